// Stand-in for the Audience Network SDK, whose ads come from a server that cannot be reached here:
// an ad loads empty at once and shows nothing. Only the members the app calls.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Reports loaded before returning, unlike the real SDK, which loads asynchronously.
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Drops the listener, and with it the screen that set it. */
    public void destroy() {
        listener = null;
        loaded = false;
    }

    /** Displays and dismisses at once: an empty ad is used up like a shown one. */
    public void show() {
        loaded = false;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
    }
}
