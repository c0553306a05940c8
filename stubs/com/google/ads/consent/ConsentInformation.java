// Stand-in for the Google consent library's ConsentInformation (com.google.ads.consent, not served
// here): only the members this app calls. Nothing is fetched: the status is the one last chosen in
// ConsentForm's stand-in (kept in shared preferences), and the request location is in the EEA only
// when the debug geography says so.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static ConsentInformation instance;
    private SharedPreferences prefs;
    private DebugGeography debugGeography;

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) instance = new ConsentInformation();
        instance.prefs = context.getApplicationContext().getSharedPreferences("consent_stand_in", 0);
        return instance;
    }

    /** No device here has an id to match, so test devices change nothing. */
    public void addTestDevice(String deviceId) {
    }

    public void setDebugGeography(DebugGeography debugGeography) {
        this.debugGeography = debugGeography;
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return debugGeography == DebugGeography.DEBUG_GEOGRAPHY_EEA;
    }

    /** Reports the stored status on the main thread; fails without a publisher id. */
    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        final boolean ok = publisherIds != null && publisherIds.length > 0 && publisherIds[0] != null && !publisherIds[0].isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) listener.onConsentInfoUpdated(getConsentStatus());
            else listener.onFailedToUpdateConsentInfo("No publisher id");
        });
    }

    ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(prefs.getString("status", ConsentStatus.UNKNOWN.name()));
    }

    void setConsentStatus(ConsentStatus status) {
        prefs.edit().putString("status", status.name()).apply();
    }
}
