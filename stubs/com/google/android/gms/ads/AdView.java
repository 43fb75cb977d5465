// Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad loads empty at once
// and shows nothing. Only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner place in a layout; the empty ad it loads draws nothing. */
public class AdView extends View {
    /**
     * Zero tall, unlike a real banner.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }
}
