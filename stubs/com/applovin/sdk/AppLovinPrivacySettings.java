// Stand-in for AppLovin MAX's AppLovinPrivacySettings (com.applovin, not served here): only the
// member this app calls. The consent is kept for the process.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    private static boolean hasUserConsent;

    public static void setHasUserConsent(boolean consent, Context context) {
        hasUserConsent = consent;
    }
}
