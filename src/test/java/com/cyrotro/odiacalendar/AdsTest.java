/*
 * Robolectric checks of the ad and remote-config wiring that MainActivity starts. Each check
 * writes an optional properties file into the app's files directory, builds MainActivity and
 * drains the main looper. It then inspects the static admobAds and remoteCfgChecker objects, the
 * dialogs raised and the activities started. Because that state is static, reset clears it and
 * Firebase's instances before each check. Loops that start the app more than once call reset
 * themselves.
 */
package com.cyrotro.odiacalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdView;
import com.google.firebase.FirebaseApp;
import com.inmobi.ads.InMobiBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;

    @Before
    public void reset() {
        // FirebaseApp instances outlive a single check in one JVM. Clearing them lets each new
        // MainActivity initialise Firebase afresh.
        FirebaseApp.clearInstancesForTest();
        // Nulling the statics lets the assertions prove that this start created them.
        MainActivity.admobAds = null;
        MainActivity.remoteCfgChecker = null;
    }

    /** Writes the remote config stand-in's settings file, then starts the app. */
    private MainActivity start(String settings) throws IOException {
        // With null no file is written, so every value stays at its default.
        if (settings != null) {
            try (FileWriter w = new FileWriter(new File(app.getFilesDir(), "remote_config.properties"))) {
                w.write(settings);
            }
        }
        // setup drives the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Runs whatever startup posted to the main looper, so dialogs and config values exist
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void withoutSettingsTheDefaultsApplyAndNoUpdateIsOffered() throws IOException {
        start(null);
        assertNotNull(MainActivity.admobAds);
        // Four taps and banner provider 0 are what remoteCfgChecker reports when nothing overrides
        // them.
        assertEquals(4, MainActivity.remoteCfgChecker.getNumTapsToShowAd());
        assertEquals(0, MainActivity.remoteCfgChecker.getBannerAdProvider());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndOkOpensItsUrl() throws IOException {
        // A latest version of 9.0 must raise the update dialog asserted below.
        // num_taps_to_show_ad=6 shows that a setting replaces the default of 4.
        start("odia_calendar_latest_version=9.0\nodia_calendar_url=https://example.org/odiacalendar\nnum_taps_to_show_ad=6\n");
        assertEquals(6, MainActivity.remoteCfgChecker.getNumTapsToShowAd());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        // Other activities may have started during setup, so intents are popped until the
        // ACTION_VIEW one. If none is queued, intent becomes null and getAction throws, failing
        // the check.
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(intent.getAction()));
        assertEquals("https://example.org/odiacalendar", intent.getDataString());
    }

    @Test
    public void eachBannerProviderPutsItsBannerIntoTheContainer() throws IOException {
        // The array index is the provider number, so provider 1 must put a MaxAdView first in the
        // container.
        Class<?>[] views = {AdView.class, MaxAdView.class, InMobiBanner.class};
        for (int provider = 0; provider < views.length; provider++) {
            // Each round builds a new MainActivity, so the statics are cleared before it.
            reset();
            MainActivity activity = start("odia_calendar_banner_ad_provider=" + provider + "\n");
            FrameLayout container = new FrameLayout(activity);
            // A fresh FrameLayout serves as the banner slot, and its first child shows which
            // provider was chosen.
            MainActivity.admobAds.initAdaptiveBanner(container, activity.getString(R.string.admob_banner_horoscope_unit_id), false);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(views[provider], container.getChildAt(0).getClass());
            assertTrue(((TextView) container.getChildAt(0)).getText().length() > 0);
            // Finishing this round's activity keeps it from interfering with the next start.
            activity.finish();
        }
    }

    /**
     * Depth-first search of the view tree for the first day-cell button. It returns null when no
     * grid is present, so a caller would then fail on performClick.
     */
    private static Button findDay(View view) {
        if (view.getId() == R.id.calendar_day_gridcell) return (Button) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            Button day = findDay(((ViewGroup) view).getChildAt(i));
            if (day != null) return day;
        }
        return null;
    }

    /**
     * Pops started intents until one targets cls, and returns null once the queue is empty.
     * Skipped intents are consumed, so a later call cannot see them.
     */
    private Intent nextStarted(Class<?> cls) {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null || !intent.getComponent().getClassName().equals(cls.getName())));
        return intent;
    }

    @Test
    public void theConfiguredTapsAndTabsShowTheQurekaScreenWhichShowsItsImageAndCloses() throws IOException {
        // With 3 configured, the first two day clicks start nothing and the third starts the
        // interstitial screen.
        MainActivity activity = start("num_taps_to_show_ad=3\n");
        Button day = findDay(activity.getWindow().getDecorView());
        day.performClick();
        day.performClick();
        assertNull(nextStarted(QurekaInterstitalActivity.class));
        day.performClick();
        Intent intent = nextStarted(QurekaInterstitalActivity.class);
        assertNotNull(intent);
        // Setting the horoscope tab counter to its threshold makes MainActivity's next resume also
        // start the interstitial.
        HoroscopeActivity.tabSelectCnt = HoroscopeActivity.SHOW_INTERSTITIAL_AFTER_TAB_COUNTS;
        controller.pause().resume();
        assertNotNull(nextStarted(QurekaInterstitalActivity.class));
        // The intent caught after the third tap builds the interstitial screen directly.
        QurekaInterstitalActivity qureka = Robolectric.buildActivity(QurekaInterstitalActivity.class, intent).setup().get();
        assertNotNull(((ImageView) qureka.findViewById(R.id.qureka_ad_interstitial)).getDrawable());
        qureka.findViewById(R.id.btn_close_qureka_interstitial).performClick();
        assertTrue(qureka.isFinishing());
    }

    @Test
    public void theNamedProvidersInterstitialShowsAndInMobisExitAdFinishes() throws IOException {
        start("odia_calendar_interstitial_ad_provider=1\n");
        // Provider 1's interstitial appears as a dialog, which is dismissed before the second
        // start.
        MainActivity.admobAds.displayInterstitial();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        shown.dismiss();

        reset();
        MainActivity activity = start("odia_calendar_interstitial_ad_provider=2\n");
        // With provider 2, back does not finish at once. A dialog shows first, and the activity
        // finishes only after that dialog is dismissed and the looper runs.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theConsentFlowAsksInTheEea() throws IOException {
        // isEuRegion is static, so it is forced false first to prove that starting with provider 1
        // sets it.
        AppLovinAdProvider.isEuRegion = false;
        MainActivity activity = start("odia_calendar_banner_ad_provider=1\n");
        assertTrue(AppLovinAdProvider.isEuRegion);
        android.app.AlertDialog form = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button declines, which must leave isPersonalizedAd false.
        form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppLovinAdProvider.isPersonalizedAd);
    }
}
