// Stand-in for the Audience Network SDK, whose ads come from a server that cannot be reached here:
// an ad loads empty at once and shows nothing. Only the members the app calls.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
