/*
 * Wraps the InMobi SDK to put banner and interstitial ads into one activity. The constructor
 * starts SDK initialization, which finishes asynchronously and records its outcome in a static
 * flag. Each banner is created, attached to a caller-supplied frame, loaded and kept in a list so
 * that exitAdProvider can destroy them together. initInterstitial must run before
 * requestNewInterstitial, displayInterstitial or displayExitInterstitial, because those
 * dereference interstitialAd, which stays null until then. The exit variant raises a flag so that
 * dismissing that ad calls back the registered exit listener.
 */
package com.cyrotro.odiacalendar;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InMobiAdProvider {

    private Context _context;
    private Activity _activity;
    InMobiInterstitial interstitialAd = null;
    /**
     * Set true when an interstitial finishes loading and false after it is displayed or fails to
     * load or display; the display methods ask the SDK's isReady() rather than reading this field.
     */
    boolean bCanShowInterstitial = false;
    /**
     * Supplied by initInterstitial; it may be null, and the dismissal callback checks for that
     * before calling it.
     */
    private InMobiAdProvider.OnExitAdDisplayListener mExitAdListener = null;
    /**
     * Written by both display methods before they try to show, and read in onAdDismissed to tell
     * an exit interstitial from an ordinary one.
     */
    private boolean bExitInterstialAd = false;

    /**
     * Holds each banner created by initAdaptiveBanner so exitAdProvider can destroy them all.
     */
    ArrayList<InMobiBanner> bannerAdList;

    /**
     * The banner size is kept in dp and converted to pixels for the current screen on each
     * initAdaptiveBanner call.
     */
    private int BANNER_WIDTH_IN_DP = 320;
    private int BANNER_HEIGHT_IN_DP = 50;

    /**
     * Static, so it is shared by all instances; it stays false until the initialization callback
     * reports success, and a later failed init sets it back to false.
     */
    public static boolean bInmobiInitiDone = false;

    /**
     * Callback fired only when an interstitial shown through displayExitInterstitial is dismissed.
     */
    public interface OnExitAdDisplayListener {
        public void OnExitAdDisplayed();
    }

    public InMobiAdProvider(Context context, Activity activity)
    {
        _context = context;
        _activity = activity;

        // Consent values passed to InMobiSdk.init; a JSONException while building them is only
        // printed, and init still runs.
        JSONObject consent = new JSONObject();
        try {
            consent.put("gdpr_consent_available", true);
            consent.put("gdpr", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // initialize the InMobiSdk
        InMobiSdk.init(_context, _activity.getResources().getString(R.string.inmobi_account_id), consent, new SdkInitializationListener() {
            @Override
            public void onInitializationComplete(Error error) {
                if (null != error) {
                    bInmobiInitiDone = false;
                    if(MainActivity.LOGGING) Log.e(MainActivity.LOGTAG, "InMobi Init failed -"+error.getMessage());
                } else {
                    bInmobiInitiDone = true;
                    if(MainActivity.LOGGING) Log.d(MainActivity.LOGTAG, "InMobi Init Successful");
                }
            }
        });

        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);

        bannerAdList = new ArrayList<InMobiBanner>();
    }

    /**
     * Does nothing when the frame is null; Long.valueOf throws NumberFormatException if the
     * placement ID is not a decimal number.
     */
    void initAdaptiveBanner(FrameLayout topadbanner, String bannerPlacementID)
    {
        if(topadbanner != null) {
            if(MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "InmobiAdProvider: Banner Initialization");
            InMobiBanner bannerAd = new InMobiBanner(_activity, Long.valueOf(bannerPlacementID));
            // applyDimension scales dp by display density and the cast truncates; at density 2.0,
            // 50 dp gives 100 px and 320 dp gives 640 px.
            int heightInPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BANNER_HEIGHT_IN_DP, _context.getResources().getDisplayMetrics());
            int widthInPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BANNER_WIDTH_IN_DP, _context.getResources().getDisplayMetrics());

            // set layout params to the above dims
            RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(widthInPixel, heightInPixel);
            // Anchors the fixed-size banner at the bottom and centres it horizontally.
            adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            topadbanner.addView(bannerAd , adLayoutParams);

            // With auto refresh on, the SDK reloads the banner every 30 seconds without further
            // calls from here.
            bannerAd.setRefreshInterval(30); // 30 seconds refresh interval
            bannerAd.setEnableAutoRefresh(true); // enable auto refresh
            bannerAd.setListener(new BannerAdEventListener() {
                @Override
                public void onAdFetchSuccessful(InMobiBanner ad, AdMetaInfo adMetaInfo) {
                    if(MainActivity.LOGGING) Log.d(MainActivity.LOGTAG, "Inmobi Banner Ad Fetch Successful!");
                }
                @Override
                public void onAdLoadSucceeded(InMobiBanner ad, AdMetaInfo adMetaInfo) {
                    if(MainActivity.LOGGING) Log.d(MainActivity.LOGTAG, "Inmobi Banner Ad Load Successful!");
                }
                @Override
                public void onAdLoadFailed(InMobiBanner ad, InMobiAdRequestStatus status) {
                    if(MainActivity.LOGGING) Log.e(MainActivity.LOGTAG, "Inmobi Banner Ad Load Failed - Reason: "+ status.getMessage());
                }
                @Override
                public void onAdClicked(InMobiBanner ad, Map<Object, Object> map) {
                    if(MainActivity.LOGGING) Log.d(MainActivity.LOGTAG, "Inmobi Banner Ad Clicked!");
                }
                @Override
                public void onAdDisplayed(InMobiBanner ad) {
                    if(MainActivity.LOGGING) Log.d(MainActivity.LOGTAG, "Inmobi Banner Ad Displayed!");
                }
                @Override
                public void onAdDismissed(InMobiBanner ad) {
                    if(MainActivity.LOGGING) Log.d(MainActivity.LOGTAG, "Inmobi Banner Ad Dismissed!");
                }
                @Override
                public void onUserLeftApplication(InMobiBanner ad) {
                    if(MainActivity.LOGGING) Log.d(MainActivity.LOGTAG, "Inmobi Banner - User Left the Application!");
                }
                @Override
                public void onRewardsUnlocked(InMobiBanner ad, Map<Object, Object> map) {
                    if(MainActivity.LOGGING) Log.d(MainActivity.LOGTAG, "Inmobi Banner Ad - Reward Unlockedl!");
                }
            });

            // The listener is set before load so the load callbacks are received; the frame is
            // made visible at once, before the load has finished.
            bannerAd.load();
            bannerAdList.add(bannerAd);
            topadbanner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the exit listener, builds the interstitial and starts its first load right away;
     * calling this again replaces the previous interstitial object.
     */
    void initInterstitial(String interstitialPlacementID, OnExitAdDisplayListener exitadlistener)
    {
        mExitAdListener = exitadlistener;

        InterstitialAdEventListener mInMobiListener = new InterstitialAdEventListener() {
            @Override
            public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
                if(MainActivity.LOGGING) Log.d(MainActivity.LOGTAG, "Inmobi Interstitial load succeeded, it can now be shown!");
                bCanShowInterstitial = true;
            }

            @Override
            public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
                if(MainActivity.LOGGING) Log.e(MainActivity.LOGTAG, "Inmobi Interstitial load failed - "+inMobiAdRequestStatus.getMessage());
                bCanShowInterstitial = false;
            }

            @Override
            public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
                if(MainActivity.LOGGING) Log.d(MainActivity.LOGTAG, "Inmobi Interstitial display failed!");
                bCanShowInterstitial = false;
            }

            @Override
            public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
                if(MainActivity.LOGGING) Log.d(MainActivity.LOGTAG, "Inmobi Interstitial was displayed!");
                bCanShowInterstitial = false;
            }

            @Override
            public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
                if(MainActivity.LOGGING) Log.d(MainActivity.LOGTAG, "Inmobi Interstitial Ad was dismissed!");
                // Ordinary interstitials set the flag false before showing, so only an ad shown by
                // displayExitInterstitial reaches the listener here.
                if(bExitInterstialAd && mExitAdListener != null) {
                    mExitAdListener.OnExitAdDisplayed();
                }
            }

            @Override
            public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
                if(MainActivity.LOGGING) Log.d(MainActivity.LOGTAG, "Inmobi interstitial - User left the application!");
            }

            @Override
            public void onAdReceived(InMobiInterstitial inMobiInterstitial) {
                if(MainActivity.LOGGING) Log.d(MainActivity.LOGTAG, "Inmobi Interstitial Ad is Received!");
            }

            @Override
            public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
                if(MainActivity.LOGGING) Log.d(MainActivity.LOGTAG, "Inmobi Interstitial will be displayed!");
            }
        };
        interstitialAd = new InMobiInterstitial(_context, Long.valueOf(interstitialPlacementID), mInMobiListener);
        requestNewInterstitial();
    }

    /** Requests a new interstitial ad. */
    public void requestNewInterstitial()
    {
        // Throws NullPointerException if initInterstitial has not created interstitialAd yet.
        interstitialAd.load();
    }

    /**
     * Returns true only when the SDK reports an ad ready and show is called; it clears the exit
     * flag first and does not request a replacement ad.
     */
    public boolean displayInterstitial() {
        boolean bInterstitialDisplayed = false;
        bExitInterstialAd = false;
        if(interstitialAd.isReady()) {
            interstitialAd.show();
            if(MainActivity.LOGGING) Log.i(MainActivity.LOGTAG, "Showing Inmobi Interstitial...");
            bInterstitialDisplayed = true;
        }

        return bInterstitialDisplayed;
    }

    /**
     * Like displayInterstitial but marks the ad as an exit ad; if nothing is ready it returns
     * false, and the flag stays true until the next display call.
     */
    public boolean displayExitInterstitial() {
        boolean bInterstitialDisplayed = false;
        bExitInterstialAd = true;
        if(interstitialAd.isReady()) {
            interstitialAd.show();
            if(MainActivity.LOGGING) Log.i(MainActivity.LOGTAG, "Showing Inmobi Exit Interstitial...");
            bInterstitialDisplayed = true;
        }
        return bInterstitialDisplayed;
    }

    /**
     * Destroys each banner and empties the list; the interstitial is left as it is.
     */
    public void exitAdProvider() {
        for (int i=0; i<bannerAdList.size(); i++) {
            bannerAdList.get(i).destroy();
        }

        bannerAdList.clear();
        System.gc();
    }
}
