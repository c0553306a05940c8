// Stand-in for AppLovin MAX's MaxAd (com.applovin, not served here): only the members this app calls.
package com.applovin.mediation;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAd {
    private final String adUnitId;
    private final AppLovinSdkUtils.Size size;

    public MaxAd(String adUnitId, AppLovinSdkUtils.Size size) {
        this.adUnitId = adUnitId;
        this.size = size;
    }

    public String getAdUnitId() { return adUnitId; }
    public AppLovinSdkUtils.Size getSize() { return size; }
}
