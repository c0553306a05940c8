// Stand-in for Google Mobile Ads' AdSize (play-services-ads is not served here): only the members
// this app calls. Sizes are in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(250);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    /** An anchored adaptive banner, about a sixth of the screen's shorter side high, 50 to 90 dp; the placeholder takes the width its parent gives it. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        android.util.DisplayMetrics m = context.getResources().getDisplayMetrics();
        int shortDp = (int) (Math.min(m.widthPixels, m.heightPixels) / m.density);
        return new AdSize(Math.max(50, Math.min(90, shortDp / 6)));
    }

    public int getHeight() { return height; }
}
