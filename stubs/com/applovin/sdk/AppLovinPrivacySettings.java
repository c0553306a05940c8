// Stand-in for AppLovin MAX's AppLovinPrivacySettings (com.applovin, not served here): only the
// member this app calls. No ads are fetched, so the consent has nothing to go to.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    public static void setHasUserConsent(boolean consent, Context context) {
    }
}
