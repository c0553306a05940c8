// Stand-in for Meta Audience Network's AudienceNetworkAds (com.facebook.ads, not served here): only
// the member this app calls. There is no network to start.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) { }
}
