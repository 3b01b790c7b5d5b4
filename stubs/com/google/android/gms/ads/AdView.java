/*
 * Stand-in for the ad service's banner view. The ad service is not rebuilt here: loadAd fetches
 * nothing and paints the banner one solid colour, so a screen shows whether an ad was asked for.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private static final int PLACEHOLDER_COLOR = 0xFFFFC107;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(PLACEHOLDER_COLOR);
    }
}
