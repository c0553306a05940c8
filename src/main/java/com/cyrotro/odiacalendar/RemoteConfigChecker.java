/*
 * Fetches app settings from Firebase Remote Config: an update prompt, the store URL, ad provider
 * ids, native ad count and refresh interval, and a tap threshold. The constructor registers
 * in-code defaults; checkForUpdates fetches and activates remote values into string fields,
 * prompts to update when the installed version name differs from the remote one, and then calls
 * the listener. The int getters parse those strings, so they return the defaults until a fetch
 * succeeds.
 */
package com.cyrotro.odiacalendar;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigChecker {

    public static final String KEY_UPDATE_REQUIRED = "odia_calendar_update_required";
    public static final String KEY_LATEST_VERSION = "odia_calendar_latest_version";
    public static final String KEY_UPDATE_URL = "odia_calendar_url";
    public static final String KEY_INTERSTITIAL_AD_PROVIDER = "odia_calendar_interstitial_ad_provider";
    public static final String KEY_BANNER_AD_PROVIDER = "odia_calendar_banner_ad_provider";
    public static final String KEY_NATIVE_AD_PROVIDER = "odia_calendar_native_ad_provider";
    public static final String KEY_NUM_NATIVE_ADS = "num_native_ads";
    public static final String KEY_NATIVE_AD_REFRESH_INTERVAL = "native_ad_refresh_interval";
    public static final String KEY_QUREKA_PREDCHAMP_ON = "qureka_predchamp_on";
    public static final String KEY_NUM_TAPS_TO_SHOW_AD = "num_taps_to_show_ad";


    /**
     * Called after each successful fetch, once the fields below hold the new values; may be null.
     */
    OnRemoteConfigParamsFetchedListener mRemoteConfigParamsFetchedListener = null;

    public interface OnRemoteConfigParamsFetchedListener {
        public void OnRemoteConfigParamsFetched();
    }

    /**
     * Last update dialog created, kept so cancelDialogIfOpen can dismiss it.
     */
    AlertDialog dialog = null;

    Context _context;
    Activity _activity;
    private String PLAYSTORE_APP_URL = "https://play.google.com/store/apps/details?id=com.cyrotro.odiacalendar";
    private String PLAYSTORE_APP_VERSION = "8.0";
    private String INTERSTITIAL_AD_PROVIDER = String.valueOf(0);
    private String BANNER_AD_PROVIDER = String.valueOf(0);
    private String NATIVE_AD_PROVIDER = String.valueOf(0);

    private FirebaseRemoteConfig mFirebaseRemoteConfig = null;
    /**
     * These start at the same values as the registered defaults and are overwritten with strings
     * on each successful fetch; the getters parse them on every call.
     */
    private String interstitialAdProvider = INTERSTITIAL_AD_PROVIDER;
    private String bannerAdProvider = BANNER_AD_PROVIDER;
    private String nativeAdProvider = NATIVE_AD_PROVIDER;
    private String numNativeAds = "3";
    private String nativeAdRefreshInterval = "45";
    private String qurekaPredchampOn = "0";
    private String numTapsToShowAd = "4";

    public RemoteConfigChecker(Context context, Activity activity, OnRemoteConfigParamsFetchedListener mRemoteConfigParamsFetchedListener) {
        _context = context;
        _activity = activity;
        this.mRemoteConfigParamsFetchedListener = mRemoteConfigParamsFetchedListener;
        // Firebase must be initialised before getInstance is called.
        FirebaseApp.initializeApp(context);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        Map<String,Object> defs = new HashMap<String,Object>();
        defs.put(KEY_UPDATE_REQUIRED, false);
        // The default latest version is the installed one, so when the server supplies no version
        // the comparison in checkForUpdates finds the strings equal and shows no dialog.
        defs.put(KEY_LATEST_VERSION, getAppVersion(_context));
        defs.put(KEY_UPDATE_URL, PLAYSTORE_APP_URL);
        defs.put(KEY_BANNER_AD_PROVIDER,  BANNER_AD_PROVIDER);
        defs.put(KEY_INTERSTITIAL_AD_PROVIDER,   INTERSTITIAL_AD_PROVIDER);
        defs.put(KEY_NATIVE_AD_PROVIDER,   NATIVE_AD_PROVIDER);
        defs.put(KEY_NUM_NATIVE_ADS, "3");
        defs.put(KEY_NATIVE_AD_REFRESH_INTERVAL, "45");
        defs.put(KEY_QUREKA_PREDCHAMP_ON, "0");
        defs.put(KEY_NUM_TAPS_TO_SHOW_AD, "4");
        // getString returns these values for any key the server does not supply.
        mFirebaseRemoteConfig.setDefaultsAsync(defs);
    }

    public void checkForUpdates(final boolean bCheckForAppVersion) {
        if(mFirebaseRemoteConfig == null)
            return;
        // fetch(60) accepts cached values up to 60 seconds old; on failure nothing is activated,
        // no field changes and the listener is not called.
        mFirebaseRemoteConfig.fetch(60).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    if(MainActivity.LOGGING) {
                        Log.v(MainActivity.LOGTAG, "RemoteConfigChecker: Remote config is fetched.");
                    }
                    mFirebaseRemoteConfig.activate();
                    String remoteVersion = mFirebaseRemoteConfig.getString(KEY_LATEST_VERSION);
                    String appVersion = getAppVersion(_context);
                    String updateUrl = mFirebaseRemoteConfig.getString(KEY_UPDATE_URL);
                    interstitialAdProvider = mFirebaseRemoteConfig.getString(KEY_INTERSTITIAL_AD_PROVIDER);
                    bannerAdProvider = mFirebaseRemoteConfig.getString(KEY_BANNER_AD_PROVIDER);
                    nativeAdProvider = mFirebaseRemoteConfig.getString(KEY_NATIVE_AD_PROVIDER);
                    numNativeAds = mFirebaseRemoteConfig.getString(KEY_NUM_NATIVE_ADS);
                    nativeAdRefreshInterval = mFirebaseRemoteConfig.getString(KEY_NATIVE_AD_REFRESH_INTERVAL);
                    qurekaPredchampOn = mFirebaseRemoteConfig.getString(KEY_QUREKA_PREDCHAMP_ON);
                    numTapsToShowAd = mFirebaseRemoteConfig.getString(KEY_NUM_TAPS_TO_SHOW_AD);
                    if(MainActivity.LOGGING) {
                        Log.v(MainActivity.LOGTAG, "RemoteConfigChecker:\n" +
                                KEY_LATEST_VERSION + "=" + remoteVersion + "\n" +
                                KEY_UPDATE_URL + "=" + updateUrl + "\n" +
                                KEY_INTERSTITIAL_AD_PROVIDER + "=" + interstitialAdProvider + "\n" +
                                KEY_BANNER_AD_PROVIDER + "=" + bannerAdProvider + "\n" +
                                KEY_NATIVE_AD_PROVIDER + "=" + nativeAdProvider + "\n" +
                                KEY_NUM_NATIVE_ADS + "=" + numNativeAds + "\n" +
                                KEY_NATIVE_AD_REFRESH_INTERVAL + "=" + nativeAdRefreshInterval + "\n" +
                                KEY_QUREKA_PREDCHAMP_ON + "=" + qurekaPredchampOn + "\n" +
                                KEY_NUM_TAPS_TO_SHOW_AD + "=" + numTapsToShowAd + "\n");
                    }
                    // Versions are compared as exact strings: equal strings skip the prompt and
                    // any difference shows it, only when the caller asked for the check.
                    if(bCheckForAppVersion && !TextUtils.equals(appVersion, remoteVersion)) {
                        if(MainActivity.LOGGING) {
                            Log.v(MainActivity.LOGTAG, "RemoteConfigChecker: Prompting the user to update the app from " + appVersion + " to " + remoteVersion);
                        }
                        showAppUpdateDialog(updateUrl);
                    }
                    // The listener runs after the prompt decision, whether or not a version check
                    // was requested.
                    if(mRemoteConfigParamsFetchedListener != null) {
                        mRemoteConfigParamsFetchedListener.OnRemoteConfigParamsFetched();
                    }
                }
            }
        });
    }

    private void showAppUpdateDialog(String url) {
        final String updateUrl = url;
        // The dialog takes the fifth entry of MainActivity.theme_dialog_styles as its theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(_context,  MainActivity.theme_dialog_styles[4]);
        builder.setMessage(_context.getResources().getString(R.string.rcfg_dialog_message)).setTitle(_context.getResources().getString(R.string.rcfg_dialog_title));
        builder.setPositiveButton(_context.getResources().getString(R.string.rcfg_dialog_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                redirectStore(updateUrl);
            }
        });
        builder.setNegativeButton(_context.getResources().getString(R.string.rcfg_dialog_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog
                return;
            }
        });

        // Showing a dialog on a finishing activity's window can fail with a bad-token error, so no
        // dialog is created then.
        if(!_activity.isFinishing()) {
            dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Dismisses the last dialog made by showAppUpdateDialog, if one was created.
     */
    public void cancelDialogIfOpen() {
        if(dialog != null) {
            dialog.dismiss();
        }
    }

    private void redirectStore(String updateUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(updateUrl));
        // NEW_TASK is added because _context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(intent);
    }

    /**
     * Strips letters and hyphens from the version name, e.g. 8.1-beta becomes 8.1, so it can be
     * compared with the remote value; if the package lookup fails the result stays empty.
     */
    private String getAppVersion(Context context) {
        String result = "";
        try {
            result = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            result = result.replaceAll("[a-zA-Z]|-", "");
        } catch (PackageManager.NameNotFoundException e) {
            if(MainActivity.LOGGING) {
                Log.e(MainActivity.LOGTAG, e.getMessage());
            }
        }
        if(MainActivity.LOGGING) {
            Log.v(MainActivity.LOGTAG, "RemoteConfigChecker: App Version = " + result);
        }
        return result;
    }

    /**
     * Integer.valueOf throws NumberFormatException when the stored value is not an integer string;
     * the same holds for each getter below.
     */
    public int getInterstitialAdProvider(){
        return Integer.valueOf(interstitialAdProvider);
    }
    public int getBannerAdProvider(){
        return Integer.valueOf(bannerAdProvider);
    }
    public int getNativeAdProvider() { return Integer.valueOf(nativeAdProvider); }
    public int getNumNativeAds() { return Integer.valueOf(numNativeAds); }
    public int getNativeAdRefreshInterval() { return Integer.valueOf(nativeAdRefreshInterval); }
    public int getQurekaPredchampOn() { return Integer.valueOf(qurekaPredchampOn); }
    public int getNumTapsToShowAd() { return Integer.valueOf(numTapsToShowAd); }
}
