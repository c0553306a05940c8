// Stand-in for Google Mobile Ads' AdView (play-services-ads is not served here): only the members
// this app calls. The banner is a labelled placeholder; loading fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    /** Shows the placeholder at the ad size's height in dp. */
    public void loadAd(AdRequest request) {
        setText("AdMob ad (stand-in)\n" + adUnitId);
        setMinHeight((int) (adSize.getHeight() * getResources().getDisplayMetrics().density));
    }
}
