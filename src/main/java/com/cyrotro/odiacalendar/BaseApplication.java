package com.cyrotro.odiacalendar;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

/** This is a base application class that we can use to do
 * general initialisation at application level
 */
//Application class to initialise the Ad SDK
public class BaseApplication extends Application {
    /**
     * Stays false until the Mobile Ads SDK reports completion and is never reset here. Being
     * static, it can be read without holding the Application instance.
     */
    static boolean bAdInitComplete = false;

    /**
     * Runs once per process, before any activity is created, so the ad SDK starts as early as the
     * app does.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        //Initialise the Admob SDK
        initializeMobileAdsSdk();
    }

    /**
     * Initializes the Google Mobile Ads SDK.
     */
    public void initializeMobileAdsSdk() {
        // Initialisation is asynchronous: this call returns at once, and the listener runs later
        // when the SDK and its adapters have finished starting.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Set before the logging loop, so the flag reflects completion whether or not
                // logging is on.
                bAdInitComplete = true;

                //Log Adapter status
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    // Formatting is skipped entirely when MainActivity.LOGGING is false. The
                    // latency is an int, which matches the %d format.
                    if(MainActivity.LOGGING) Log.d(MainActivity.LOGTAG, String.format("Adapter name: %s, Description: %s, Latency: %d", adapterClass, status.getDescription(), status.getLatency()));
                }

            }
        });
    }
}
