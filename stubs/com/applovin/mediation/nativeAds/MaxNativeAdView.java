// Stand-in for AppLovin MAX's MaxNativeAdView (com.applovin, not served here): a labelled placeholder view.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class MaxNativeAdView extends TextView {
    public MaxNativeAdView(Context context, String adUnitId) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setText("AppLovin native ad (stand-in)\n" + adUnitId);
    }
}
