// Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad loads empty at once
// and shows nothing. Only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * A no-op, unlike the real SDK.
     */
    public static void initialize(Context context, String appId) {
    }
}
