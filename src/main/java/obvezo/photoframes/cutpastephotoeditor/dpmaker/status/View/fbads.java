/*
 * Fetches a Facebook Audience Network native ad and, once it arrives, builds its layout inside a
 * LinearLayout the caller supplies. loadNativeAd creates the ad from the placement id in
 * R.string.fb_native, attaches a listener and starts the asynchronous load. The listener's
 * onAdLoaded passes the same ad, context and container to inflateAd, which fills the views and
 * registers them for click and impression tracking. The other callbacks only log.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.View;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.R;

public class fbads {
    public static String AdsLog = "AdsLog";
    private static InterstitialAd interstitialAd;

    public static void loadNativeAd(final Context context, final LinearLayout navigat) {
        // The ad object is final so that the anonymous listener can compare it with the ad it is
        // called back for.
        final NativeAd nativeAd = new NativeAd(context,context.getResources().getString(R.string.fb_native));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("Native_Ad", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("ad", "Native ad failed to load: " + error.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("Native_Ad", "Native ad is loaded and ready to be displayed!");
                // Ignores a callback for any ad other than the one created here, so only this
                // request's ad is drawn.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                inflateAd(nativeAd,context,navigat);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("Native_Ad", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("Native_Ad", "Native ad impression logged!");
            }

        });

        nativeAd.loadAd();
    }

    public static void inflateAd(NativeAd nativeAd, Context context, LinearLayout navigat) {
        // Detaches any views that an earlier registration tied to this ad before the new ones are
        // registered below.
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot false uses navigat only for layout params. The explicit
        // addView appends the ad, so each call adds another ad view and leaves earlier ones in
        // place.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout,navigat,false);
        navigat.addView(adView);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        TextView sponsorLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsorLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the button are made clickable. The media and icon views are passed
        // separately to the registration call.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }


}
