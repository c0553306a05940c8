// Stand-in for Google Mobile Ads' AdSize (play-services-ads is not served here): only the members
// this app calls. Sizes are in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored adaptive banner: the given width, about a sixth of the screen's shorter side high, 50 to 90 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        android.util.DisplayMetrics m = context.getResources().getDisplayMetrics();
        int shortDp = (int) (Math.min(m.widthPixels, m.heightPixels) / m.density);
        return new AdSize(width, Math.max(50, Math.min(90, shortDp / 6)));
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
