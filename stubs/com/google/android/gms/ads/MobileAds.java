// Stand-in for Google Mobile Ads' MobileAds (play-services-ads, which no registry here serves):
// only the members this app calls. Nothing is fetched; initialisation reports its one adapter.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;
import java.util.Map;

public class MobileAds {
    /** Starts the stand-in and calls the listener back on the main thread, as the SDK does. */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        final Map<String, AdapterStatus> adapters = new HashMap<>();
        adapters.put(MobileAds.class.getName(), new AdapterStatus("Stand-in ready", 0));
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(() -> adapters));
    }
}
