// Stand-in for the Audience Network SDK, whose ads come from a server that cannot be reached here:
// an ad loads empty at once and shows nothing. Only the members the app calls.
package com.facebook.ads;

public interface NativeAdListener {
    void onMediaDownloaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
