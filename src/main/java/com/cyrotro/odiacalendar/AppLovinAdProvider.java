/*
 * Sets up the AppLovin MAX SDK and Audience Network, works out the user's ad consent through the
 * Google consent library, and creates banner, MREC, native and interstitial ads. The constructor
 * starts SDK initialization and an asynchronous consent update, and both finish later. The consent
 * callbacks write the static isEuRegion and isPersonalizedAd flags and pass consent to
 * AppLovinPrivacySettings; when the status is unknown in an EEA or unknown location, they fall
 * back to presentConsentForm. Banner, MREC and interstitial ads all use this object as their
 * listener, so the shared callbacks pick out interstitial events by comparing the ad unit ID with
 * interstitialUnitId. createInterstitialAd must run before loadInterstitialAd or
 * displayInterstitial do anything.
 */
package com.cyrotro.odiacalendar;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

public class AppLovinAdProvider implements MaxAdViewAdListener {

    /**
     * Used for SDK setup, privacy settings and dp-to-pixel conversion, while _activity supplies
     * resources, the adaptive banner size and the interstitial's host.
     */
    private Context _context;
    private Activity _activity;

    /**
     * Null until createInterstitialAd runs; the retry and display-failure callbacks reload
     * whichever instance this field holds at that moment.
     */
    private MaxInterstitialAd interstitial;
    /**
     * Until createInterstitialAd sets it, TextUtils.equals against this null value is false for
     * any non-null unit ID, so every callback is handled as a banner or MREC event.
     */
    private String interstitialUnitId = null;
    /**
     * Count of consecutive interstitial load failures, used as the exponent of the retry delay.
     */
    private int retryAttempt = 0;

    /**
     * Only the consent update callback writes this flag, and it only ever sets it to true.
     */
    public static boolean isEuRegion = false;
    /**
     * Starts true and stays true outside the EEA; the consent callbacks and their error paths can
     * change it.
     */
    public static boolean isPersonalizedAd = true;

    /**
     * Set from the SDK callback, which can arrive after the constructor has returned, so false
     * here can mean initialization is still in progress.
     */
    private boolean sdkInitialized = false;

    public boolean isSdkInitialized() {
        return sdkInitialized;
    }

    /**
     * The most recently loaded native ad, kept so the next load in createNativeAd can destroy it.
     */
    MaxAd nativeAd = null;

    /**
     * Kept in a field because the loaded callback shows the form only after the asynchronous load
     * has finished.
     */
    private ConsentForm consentForm;

    public AppLovinAdProvider(Context context, Activity activity) {
        _context = context;
        _activity = activity;

        AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(context);
        // The mediation provider is set before initializeSdk so that initialization runs for MAX.
        appLovinSdk.setMediationProvider("max");
        AppLovinSdk.initializeSdk(_context, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                sdkInitialized = true;
            }
        });

        // set up Audience Network
        AudienceNetworkAds.initialize(context);
        // Passing an empty array turns on no Audience Network data processing options.
        AdSettings.setDataProcessingOptions(new String[] {});

        // Request the consent status and show the consent form for the EEA region if needed
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        // A one-element array holding the publisher ID from the string resources, as
        // requestConsentInfoUpdate expects.
        String[] publisherIds = {_activity.getResources().getString(R.string.admob_publisher_id)};
        consentInformation.addTestDevice("5AC251DEAA1E1DF1C640BA65F0AAD717");
        consentInformation.addTestDevice("67793D416856709C212CE9B7B0533E8F");
        // These devices are treated as test devices, and the debug geography makes them report an
        // EEA location so they see the consent flow.
        consentInformation.setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                if (MainActivity.LOGGING) Log.e(MainActivity.LOGTAG, "Updated the consent status:" + consentStatus);
                // An unknown location is handled the same way as the EEA.
                if (ConsentInformation.getInstance(_context).isRequestLocationInEeaOrUnknown()) {
                    isEuRegion = true;
                    switch (consentStatus) {
                        case PERSONALIZED:
                            isPersonalizedAd = true;
                            AppLovinPrivacySettings.setHasUserConsent(true, _context);
                            break;
                        case NON_PERSONALIZED:
                            isPersonalizedAd = false;
                            AppLovinPrivacySettings.setHasUserConsent(false, _context);
                            break;
                        default:
                            // Any other status, such as UNKNOWN, asks the user with the consent
                            // form.
                            presentConsentForm();
                            break;
                    }
                } else {
                    // Outside the EEA, consent is granted, isPersonalizedAd keeps its current
                    // value and isEuRegion stays false.
                    AppLovinPrivacySettings.setHasUserConsent(true, _context);
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                if (MainActivity.LOGGING) Log.e(MainActivity.LOGTAG, "Failed to update the consent status, reason: " + errorDescription);
                // If the update fails, ads are personalized only when the location is known to be
                // outside the EEA; an EEA or unknown location gives false, and that value is also
                // passed to AppLovin.
                isPersonalizedAd = !ConsentInformation.getInstance(_context).isRequestLocationInEeaOrUnknown();
                AppLovinPrivacySettings.setHasUserConsent(isPersonalizedAd, _context);
            }
        });
    }

    /**
     * Each call adds a new adaptive banner to the container. Its height comes from the adaptive
     * size for the activity and is turned into pixels for a layout that fills the parent's width.
     * For example, a 50 dp height on a screen with density 2.0 becomes 100 px.
     */
    public void createBannerAd (FrameLayout bannerAdContainer, String adUnitId) {
        MaxAdView adView = new MaxAdView( adUnitId, _context );
        adView.setListener( this);

        // Stretch to the width of the screen for banners to be fully functional
        int height = MaxAdFormat.BANNER.getAdaptiveSize( _activity ).getHeight();
        int widthDp = 400;
        int heightDp = height;

        int heightPx = AppLovinSdkUtils.dpToPx( _context, heightDp );

        adView.setLayoutParams( new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, heightPx ) );

        // These extras switch the MAX banner to adaptive mode and give it a width of 400 dp for
        // sizing.
        adView.setExtraParameter( "adaptive_banner", "true" );
        adView.setLocalExtraParameter( "adaptive_banner_width", widthDp );

        adView.getAdFormat().getAdaptiveSize( widthDp, _context ).getHeight();

        // The view is attached before loading so it shows in place as soon as it fills.
        bannerAdContainer.addView( adView );

        // Load the ad
        adView.loadAd();
    }

    /**
     * The unit ID is stored before the instance is built so that the shared listener can recognize
     * this ad's callbacks. A second call replaces the previous interstitial.
     */
    void createInterstitialAd (String adUnitId) {
        interstitialUnitId = adUnitId;
        interstitial = new MaxInterstitialAd( interstitialUnitId, _activity );
        interstitial.setListener(this);
        interstitial.loadAd();
    }

    /**
     * Does nothing until createInterstitialAd has run.
     */
    void loadInterstitialAd () {
        if (interstitial != null)
            interstitial.loadAd();
    }

    /**
     * Returns true only when showing has started. It returns false while the app is in the
     * background, before the interstitial is created, or when no ad is ready, and none of these
     * cases starts a new load.
     */
    public boolean displayInterstitial () {
        if (!MainActivity.isAppForeground) {
            if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "AppLovin displayInterstitial: App is not in the foreground, can't display interstitial.");
            return false;
        }
        if (interstitial == null) {
            if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "AppLovin displayInterstitial: Interstitial has not been initialized.");
            return false;
        }
        if (interstitial.isReady()) {
            interstitial.showAd();
            return true;
        }
        return false;
    }

    /**
     * Each call builds its own loader with the given context. A successful load replaces the
     * container's contents, and a failed load leaves them as they were.
     */
    void createNativeAd (Context context, FrameLayout nativeAdContainer, String adUnitId) {

        // Create the native ad loader and set ad event listener
        MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader( adUnitId, context );
        nativeAdLoader.setNativeAdListener( new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView maxNativeAdView, final MaxAd ad)
            {
                // Clean up any pre-existing native ad to prevent memory leaks.
                if ( nativeAd != null )
                {
                    nativeAdLoader.destroy( nativeAd );
                }

                // Save ad for cleanup.
                nativeAd = ad;

                // Add ad view to view.
                nativeAdContainer.removeAllViews();
                // Clearing the container first keeps at most one native ad view inside it.
                nativeAdContainer.addView( maxNativeAdView );
            }

            // Failures are ignored and nothing retries the load.
            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                // Optional click callback
            }
        });
        nativeAdLoader.loadAd();
    }

    /**
     * The MREC has a fixed size in pixels derived from dp, so unlike the banner it does not
     * stretch to the container's width.
     */
    void createMrecAd (FrameLayout mrecAdContainer, String adUnitId) {
        MaxAdView adView = new MaxAdView( adUnitId, MaxAdFormat.MREC, _context );
        adView.setListener( this);

        // MREC width and height are 300 and 250 respectively, on tablets and phones
        int widthPx = AppLovinSdkUtils.dpToPx( _context, 300 );
        int heightPx = AppLovinSdkUtils.dpToPx( _context, 250 );

        adView.setLayoutParams( new FrameLayout.LayoutParams( widthPx, heightPx ) );

        mrecAdContainer.addView( adView );

        // Load the ad
        adView.startAutoRefresh();
        // Auto-refresh is turned on before the first load, so the view keeps reloading on its own
        // schedule after this.
        adView.loadAd();
    }

    @Override
    public void onAdExpanded(final MaxAd ad)
    {
        // Ad was expanded to cover screen
        if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "AppLovin Provider: Ad Expanded");
    }

    @Override
    public void onAdCollapsed(final MaxAd ad)
    {
        // Ad was collapsed from expanded state
        if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "AppLovin Provider: Ad Collapsed");
    }

    /**
     * Banner, MREC and interstitial loads all arrive here; comparing unit IDs decides which branch
     * runs.
     */
    @Override
    public void onAdLoaded(final MaxAd ad)
    {
        if (!TextUtils.equals(ad.getAdUnitId(), interstitialUnitId)) {
            // Banner ad is ready to be shown.
            AppLovinSdkUtils.Size size = ad.getSize();
            // The size is in dp and is used only for logging.
            int adWidthDp = size.getWidth(); // dp
            int adHeightDp = size.getHeight(); // dp
            if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "AppLovin Provider: Ad Height = " + adHeightDp + " dp, Add Width = " + adWidthDp + " dp for add unit " + ad.getAdUnitId());
        } else {
            // An interstitial loaded, so the next failure waits from 2 s again.
            retryAttempt = 0;
        }
    }

    @Override
    public void onAdDisplayed(final MaxAd ad)
    {
        // Ad is visible on screen
        if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "AppLovin Provider: Ad Displayed");
    }

    /**
     * This only logs, so after a shown interstitial is dismissed nothing here requests another; a
     * caller has to use loadInterstitialAd for that.
     */
    @Override
    public void onAdHidden(final MaxAd ad)
    {
        if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "AppLovin Provider: Ad is Hidden");
    }

    @Override
    public void onAdClicked(final MaxAd ad)
    {
        // Ad was clicked and going to open a new screen
        if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "AppLovin Provider: Ad Clicked");
    }

    /**
     * Banner and MREC failures are only logged here.
     */
    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        // Retry interstitial loads with exponentially growing delays, capped at 64 seconds.
        if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "AppLovin Provider: Ad Failed to Load with error: " + error.getMessage());
        if (TextUtils.equals(adUnitId, interstitialUnitId)) {
            retryAttempt++;
            // Worked delays: the first failure waits 2 s, the third 8 s, and the sixth and later
            // 64 s. The counter resets when an interstitial loads, so after six consecutive
            // failures every retry waits the full 64 s.
            long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );
            // new Handler() binds to the Looper of the thread that delivered this callback, so the
            // retry runs on that same thread.
            new Handler().postDelayed( new Runnable() {
                @Override
                public void run() {
                    // Reads the field when the delay runs out, not when the failure happened.
                    interstitial.loadAd();
                }
            }, delayMillis );
        }
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
    {
        // Interstitial ad failed to display, so load the next ad.
        if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "AppLovin Provider: Ad Failed to Display with error: " + error.getMessage());
        // Only the interstitial is reloaded; other display failures are only logged.
        if (TextUtils.equals(ad.getAdUnitId(), interstitialUnitId))
            interstitial.loadAd();
    }

    /**
     * Builds a form that offers the personalized and non-personalized choices and then loads it.
     * Showing it and handling the answer happen later in the listener.
     */
    public void presentConsentForm ()
    {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("http://www.calendar-app.example/privacy_policy.html");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        consentForm = new ConsentForm.Builder(_context, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        if (MainActivity.LOGGING) Log.i(MainActivity.LOGTAG, "Consent form is loaded...");
                        // The form can only be shown after it has loaded, so it is shown from this
                        // callback.
                        consentForm.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        if (MainActivity.LOGGING) Log.i(MainActivity.LOGTAG, "Consent form is opened...");
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        if (MainActivity.LOGGING) Log.i(MainActivity.LOGTAG, "Consent form is closed...");
                        // The location is checked again when the form closes, not reused from the
                        // earlier consent update.
                        if (ConsentInformation.getInstance(_context).isRequestLocationInEeaOrUnknown()) {
                            switch (consentStatus) {
                                case PERSONALIZED:
                                    isPersonalizedAd = true;
                                    AppLovinPrivacySettings.setHasUserConsent(true, _context);
                                    break;
                                case NON_PERSONALIZED:
                                    isPersonalizedAd = false;
                                    AppLovinPrivacySettings.setHasUserConsent(false, _context);
                                    break;
                                default:
                                    // Any other result, such as closing without a choice, opens
                                    // the form again, and this repeats until the user picks one of
                                    // the two options.
                                    presentConsentForm();
                            }
                        } else {
                            if (MainActivity.LOGGING) Log.e(MainActivity.LOGTAG, "Consent form closed, but it is not EEA region...");
                            // Outside the EEA, ads are personalized whatever status the form
                            // returned.
                            isPersonalizedAd = true;
                            AppLovinPrivacySettings.setHasUserConsent(true, _context);
                        }
                    }

                    @Override
                    public void onConsentFormError(String errorDescription)
                    {
                        if (MainActivity.LOGGING) Log.e(MainActivity.LOGTAG, "Consent form error - reason: " + errorDescription);
                        // Same fallback as a failed consent update: consent only when the location
                        // is known to be outside the EEA.
                        isPersonalizedAd = !ConsentInformation.getInstance(_context).isRequestLocationInEeaOrUnknown();
                        AppLovinPrivacySettings.setHasUserConsent(isPersonalizedAd, _context);
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        // Loading is asynchronous, so this returns before the form is visible.
        consentForm.load();
    }
}
