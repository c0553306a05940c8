// Stand-in for InMobi's BannerAdEventListener (com.inmobi, not served here): the callbacks this app overrides.
package com.inmobi.ads.listeners;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;

import java.util.Map;

/**
 * All eight banner callbacks are abstract here, so each subclass must implement every one.
 */
public abstract class BannerAdEventListener {
    public abstract void onAdFetchSuccessful(InMobiBanner ad, AdMetaInfo info);
    public abstract void onAdLoadSucceeded(InMobiBanner ad, AdMetaInfo info);
    public abstract void onAdLoadFailed(InMobiBanner ad, InMobiAdRequestStatus status);
    public abstract void onAdClicked(InMobiBanner ad, Map<Object, Object> params);
    public abstract void onAdDisplayed(InMobiBanner ad);
    public abstract void onAdDismissed(InMobiBanner ad);
    public abstract void onUserLeftApplication(InMobiBanner ad);
    public abstract void onRewardsUnlocked(InMobiBanner ad, Map<Object, Object> rewards);
}
