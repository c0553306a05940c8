// Stand-in for InMobi's InterstitialAdEventListener (com.inmobi, not served here): the callbacks this app overrides.
package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;

/**
 * Each of the eight interstitial callbacks is abstract, so subclasses must implement all.
 */
public abstract class InterstitialAdEventListener {
    public abstract void onAdLoadSucceeded(InMobiInterstitial ad);
    public abstract void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status);
    public abstract void onAdDisplayFailed(InMobiInterstitial ad);
    public abstract void onAdDisplayed(InMobiInterstitial ad);
    public abstract void onAdDismissed(InMobiInterstitial ad);
    public abstract void onUserLeftApplication(InMobiInterstitial ad);
    public abstract void onAdReceived(InMobiInterstitial ad);
    public abstract void onAdWillDisplay(InMobiInterstitial ad);
}
