// Stand-in for Google Mobile Ads' NativeAdView (play-services-ads is not served here). The app only
// declares a field of this type; nothing in it loads native ads.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) { super(context); }
}
