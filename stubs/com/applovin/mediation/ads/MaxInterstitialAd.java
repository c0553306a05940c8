// Stand-in for AppLovin MAX's MaxInterstitialAd (com.applovin, not served here): only the members
// this app calls. A load makes it ready (or fails without an ad unit id); showing it opens an
// in-app full-screen placeholder that closes on a tap.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private final Activity activity;
    private MaxAdViewAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = !TextUtils.isEmpty(adUnitId);
            if (ready) listener.onAdLoaded(new MaxAd(adUnitId, null));
            else listener.onAdLoadFailed(adUnitId, new MaxError("No ad unit id"));
        });
    }

    public boolean isReady() { return ready; }

    public void showAd() {
        if (!ready) return;
        ready = false;
        final MaxAd ad = new MaxAd(adUnitId, null);
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView label = new TextView(activity);
        label.setText("AppLovin interstitial (stand-in)\n" + adUnitId + "\n\nTap to close");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        label.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(label);
        dialog.setOnDismissListener(d -> listener.onAdHidden(ad));
        dialog.show();
        listener.onAdDisplayed(ad);
    }
}
