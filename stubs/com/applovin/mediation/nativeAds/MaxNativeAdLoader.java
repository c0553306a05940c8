// Stand-in for AppLovin MAX's MaxNativeAdLoader (com.applovin, not served here): only the members
// this app calls. A load hands the listener a placeholder view on the main thread, or fails without
// an ad unit id.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) listener.onNativeAdLoadFailed(adUnitId, new MaxError("No ad unit id"));
            else listener.onNativeAdLoaded(new MaxNativeAdView(context, adUnitId), new MaxAd(adUnitId, null));
        });
    }

    /** A placeholder holds nothing to free. */
    public void destroy(MaxAd ad) { }
}
