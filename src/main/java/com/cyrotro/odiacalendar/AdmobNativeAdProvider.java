package com.cyrotro.odiacalendar;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The app's ad helper, held in MainActivity.admobAds once the remote config is fetched. It puts a
 * banner of the provider the remote config names into a screen's container, and shows an
 * interstitial of the provider it names, or the app's own Qureka screen where that provider has
 * none ready. Provider numbers, as the remote config gives them: 0 AdMob, 1 AppLovin, 2 InMobi.
 */
public class AdmobNativeAdProvider {

    static final int AD_PROVIDER_ADMOB = 0;
    static final int AD_PROVIDER_APPLOVIN = 1;
    static final int AD_PROVIDER_INMOBI = 2;

    /** The type of BasicDetailsFragment's native ad listener; nothing in the app loads native ads. */
    public interface OnNativeAdLoadedListener {
    }

    private Activity _activity;
    private int bannerAdProvider;
    private int interstitialAdProvider;
    AppLovinAdProvider appLovinAds = null;
    InMobiAdProvider inMobiAds = null;

    /**
     * Starts the providers the remote config names. The exit listener runs when InMobi's exit
     * interstitial is closed.
     */
    public AdmobNativeAdProvider(Activity activity, RemoteConfigChecker remoteCfg, InMobiAdProvider.OnExitAdDisplayListener exitListener) {
        _activity = activity;
        bannerAdProvider = remoteCfg.getBannerAdProvider();
        interstitialAdProvider = remoteCfg.getInterstitialAdProvider();
        if (bannerAdProvider == AD_PROVIDER_APPLOVIN || interstitialAdProvider == AD_PROVIDER_APPLOVIN) {
            appLovinAds = new AppLovinAdProvider(activity, activity);
            if (interstitialAdProvider == AD_PROVIDER_APPLOVIN)
                appLovinAds.createInterstitialAd(activity.getString(R.string.applovin_interstitial_unit_id));
        }
        if (bannerAdProvider == AD_PROVIDER_INMOBI || interstitialAdProvider == AD_PROVIDER_INMOBI) {
            inMobiAds = new InMobiAdProvider(activity, activity);
            if (interstitialAdProvider == AD_PROVIDER_INMOBI)
                inMobiAds.initInterstitial(activity.getString(R.string.inmobi_interstitial_placement_id), exitListener);
        }
    }

    /**
     * Puts a banner into the container: an MREC-sized one when bMrec is true, else an adaptive
     * banner across the screen. AdMob's banner uses the given unit id; the others their own ids.
     */
    public void initAdaptiveBanner(FrameLayout container, String adUnitId, boolean bMrec) {
        if (bannerAdProvider == AD_PROVIDER_APPLOVIN) {
            if (bMrec) appLovinAds.createMrecAd(container, _activity.getString(R.string.applovin_mrec_unit_id));
            else appLovinAds.createBannerAd(container, _activity.getString(R.string.applovin_banner_unit_id));
        } else if (bannerAdProvider == AD_PROVIDER_INMOBI) {
            inMobiAds.initAdaptiveBanner(container, _activity.getString(R.string.inmobi_banner_placement_id));
        } else {
            AdView adView = new AdView(container.getContext());
            adView.setAdUnitId(adUnitId);
            float density = container.getResources().getDisplayMetrics().density;
            adView.setAdSize(bMrec ? AdSize.MEDIUM_RECTANGLE : AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    container.getContext(), (int) (container.getResources().getDisplayMetrics().widthPixels / density)));
            container.removeAllViews();
            container.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /** Shows the named provider's interstitial and loads the next, or the Qureka screen if it has none ready. */
    public void displayInterstitial() {
        if (interstitialAdProvider == AD_PROVIDER_APPLOVIN && appLovinAds.displayInterstitial()) {
            appLovinAds.loadInterstitialAd();
        } else if (interstitialAdProvider == AD_PROVIDER_INMOBI && inMobiAds.displayInterstitial()) {
            inMobiAds.requestNewInterstitial();
        } else {
            _activity.startActivity(new Intent(_activity, QurekaInterstitalActivity.class));
        }
    }

    /** Shows InMobi's exit interstitial if InMobi is the interstitial provider and has one ready. */
    public boolean displayExitInterstitial() {
        return interstitialAdProvider == AD_PROVIDER_INMOBI && inMobiAds.displayExitInterstitial();
    }
}
