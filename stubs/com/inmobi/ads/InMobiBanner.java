// Stand-in for InMobi's InMobiBanner (com.inmobi, not served here): only the members this app calls.
// The banner is a labelled placeholder; a load reports to the listener on the main thread, failing
// for a placement id that is not positive.
package com.inmobi.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.inmobi.ads.listeners.BannerAdEventListener;

public class InMobiBanner extends TextView {
    private final long placementId;
    private BannerAdEventListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    /** The placeholder never changes, so there is nothing to refresh. */
    public void setRefreshInterval(int seconds) { }

    public void setEnableAutoRefresh(boolean enable) { }

    public void setListener(BannerAdEventListener listener) { this.listener = listener; }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId <= 0) {
                if (listener != null) listener.onAdLoadFailed(this, new InMobiAdRequestStatus("Invalid placement id"));
                return;
            }
            setText("InMobi banner (stand-in)\n" + placementId);
            if (listener != null) {
                listener.onAdFetchSuccessful(this, new AdMetaInfo());
                listener.onAdLoadSucceeded(this, new AdMetaInfo());
            }
        });
    }

    public void destroy() {
        setText("");
        listener = null;
    }
}
