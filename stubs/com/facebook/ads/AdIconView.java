// Stand-in for the Audience Network SDK, whose ads come from a server that cannot be reached here:
// an ad loads empty at once and shows nothing. Only the members the app calls.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
