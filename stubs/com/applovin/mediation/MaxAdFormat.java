// Stand-in for AppLovin MAX's MaxAdFormat (com.applovin, not served here): only the members this
// app calls. Sizes are in dp: a 50 dp banner on phones, 90 dp on screens 600 dp wide or more; MREC 300x250.
package com.applovin.mediation;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat(0, 0);
    public static final MaxAdFormat MREC = new MaxAdFormat(300, 250);

    private final int width, height;

    private MaxAdFormat(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
        android.util.DisplayMetrics m = activity.getResources().getDisplayMetrics();
        return getAdaptiveSize((int) (m.widthPixels / m.density), activity);
    }

    public AppLovinSdkUtils.Size getAdaptiveSize(int widthDp, Context context) {
        if (height > 0) return new AppLovinSdkUtils.Size(width, height);
        android.util.DisplayMetrics m = context.getResources().getDisplayMetrics();
        return new AppLovinSdkUtils.Size(widthDp, m.widthPixels / m.density >= 600 ? 90 : 50);
    }
}
