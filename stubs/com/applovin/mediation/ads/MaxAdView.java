// Stand-in for AppLovin MAX's MaxAdView (com.applovin, not served here): only the members this app
// calls. The banner or MREC is a labelled placeholder; a load reports to the listener on the main
// thread, failing without an ad unit id.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends TextView {
    private final String adUnitId;
    private final MaxAdFormat adFormat;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        this(adUnitId, MaxAdFormat.BANNER, context);
    }

    public MaxAdView(String adUnitId, MaxAdFormat adFormat, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }

    /** The placeholder has no use for extra parameters. */
    public void setExtraParameter(String key, String value) { }

    public void setLocalExtraParameter(String key, Object value) { }

    public MaxAdFormat getAdFormat() { return adFormat; }

    /** The placeholder never changes, so there is nothing to refresh. */
    public void startAutoRefresh() { }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError("No ad unit id"));
                return;
            }
            setText((adFormat == MaxAdFormat.MREC ? "AppLovin MREC" : "AppLovin banner") + " (stand-in)\n" + adUnitId);
            if (listener != null) listener.onAdLoaded(new MaxAd(adUnitId, adFormat.getAdaptiveSize(320, getContext())));
        });
    }
}
