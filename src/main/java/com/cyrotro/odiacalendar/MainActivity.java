package com.cyrotro.odiacalendar;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * The launcher, showing the month view of CalendarActivity. Holds the process-wide state that the other screens, the widget and the alarm
 * receivers read as static members; their initial values are usable before this activity runs.
 */
public class MainActivity extends CalendarActivity {

    static final boolean LOGGING = false;
    static final String LOGTAG = "Odia Calendar";

    static final String SHARED_PREF_NAME = "OdiaCalendarPrefs";
    static final String SHARED_PREF_KEY_THEME = "Theme";
    static final String SHARED_PREF_KEY_LANGUAGE = "Language";
    static final String CALENDAR_DB_NAME = "odia_calendar_";
    // Fields 0 to 8 of a saved birth data file are read unconditionally.
    static final int NUM_MIN_INPUTS = 9;
    static final boolean NOADS = false;

    /** 0 Odia, 1 English, 2 English with Odia. */
    static int language = 0;
    /** Index 0..15 into every theme array below. */
    static int theme = 0;

    // Theme order: default, red, blue, yellow, white, green, pinkpurple, orange, night, basil,
    // shrine, teal, ruby, crane, blueyellow, redwhite (the ids HoroscopeActivity's menu sets).
    static final String[] THEME_NAMES = {"default", "red", "blue", "yellow", "white", "green",
            "pinkpurple", "orange", "night", "basil", "shrine", "teal", "ruby", "crane",
            "blueyellow", "redwhite"};
    /** Drawable names per theme: [0] header and bar, [1] day cell, [2] button. */
    static final String[][] themes = new String[16][3];
    static {
        for (int i = 0; i < 16; i++) {
            themes[i][0] = "theme_" + THEME_NAMES[i] + "_bar";
            themes[i][1] = "theme_" + THEME_NAMES[i] + "_cell";
            themes[i][2] = "theme_" + THEME_NAMES[i] + "_button";
        }
    }
    static final int[] theme_backgrounds = {R.color.default_background, R.color.red_background,
            R.color.blue_background, R.color.yellow_background, R.color.white_background,
            R.color.green_background, R.color.pinkpurple_background, R.color.orange_background,
            R.color.night_background, R.color.basil_background, R.color.shrine_background,
            R.color.teal_background, R.color.ruby_background, R.color.crane_background,
            R.color.blueyellow_background, R.color.redwhite_background};
    static final int[] theme_heading_font_color = {R.color.default_heading, R.color.red_heading,
            R.color.blue_heading, R.color.yellow_heading, R.color.white_heading,
            R.color.green_heading, R.color.pinkpurple_heading, R.color.orange_heading,
            R.color.night_heading, R.color.basil_heading, R.color.shrine_heading,
            R.color.teal_heading, R.color.ruby_heading, R.color.crane_heading,
            R.color.blueyellow_heading, R.color.redwhite_heading};
    static final int[] theme_font_color = {R.color.default_font, R.color.red_font,
            R.color.blue_font, R.color.yellow_font, R.color.white_font, R.color.green_font,
            R.color.pinkpurple_font, R.color.orange_font, R.color.night_font, R.color.basil_font,
            R.color.shrine_font, R.color.teal_font, R.color.ruby_font, R.color.crane_font,
            R.color.blueyellow_font, R.color.redwhite_font};
    static final int[] theme_normal_day_font_color = {R.color.default_normal_day,
            R.color.red_normal_day, R.color.blue_normal_day, R.color.yellow_normal_day,
            R.color.white_normal_day, R.color.green_normal_day, R.color.pinkpurple_normal_day,
            R.color.orange_normal_day, R.color.night_normal_day, R.color.basil_normal_day,
            R.color.shrine_normal_day, R.color.teal_normal_day, R.color.ruby_normal_day,
            R.color.crane_normal_day, R.color.blueyellow_normal_day, R.color.redwhite_normal_day};
    static final int[] theme_special_day_font_color = {R.color.default_special_day,
            R.color.red_special_day, R.color.blue_special_day, R.color.yellow_special_day,
            R.color.white_special_day, R.color.green_special_day, R.color.pinkpurple_special_day,
            R.color.orange_special_day, R.color.night_special_day, R.color.basil_special_day,
            R.color.shrine_special_day, R.color.teal_special_day, R.color.ruby_special_day,
            R.color.crane_special_day, R.color.blueyellow_special_day, R.color.redwhite_special_day};
    static final int[] theme_today_font_color = {R.color.default_today, R.color.red_today,
            R.color.blue_today, R.color.yellow_today, R.color.white_today, R.color.green_today,
            R.color.pinkpurple_today, R.color.orange_today, R.color.night_today, R.color.basil_today,
            R.color.shrine_today, R.color.teal_today, R.color.ruby_today, R.color.crane_today,
            R.color.blueyellow_today, R.color.redwhite_today};
    static final int[] theme_dialog_styles = {R.style.RegularDialog, R.style.RegularDialog,
            R.style.RegularDialog, R.style.RegularDialog, R.style.RegularDialog};

    static final String[] months = {"January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};

    /** [4] full topic and house predictions, [5] special yogas. */
    static boolean[] enabledFeatureSet = {true, true, true, true, true, true};
    static boolean isAppForeground = false;
    /** The ad helper and the remote config it was made from; both set once the config is fetched. */
    static AdmobNativeAdProvider admobAds = null;
    static RemoteConfigChecker remoteCfgChecker = null;

    // The present location, a fixed place in Odisha until the device's location is known.
    static double presentLocLongitude = 85.8245;
    static double presentLocLatitude = 20.2961;
    static double presentLocTimeZoneOffset = 5.5;
    static double currentTimeInHr = nowInHours();

    // Horoscope inputs: the present date, time and place until the user enters a birth.
    static String name = "";
    static String place = "Other";
    static String country = "";
    static int placeIndex = 0;
    static int horoscopeYear, horoscopeMonth, horoscopeDate, horoscopeHour, horoscopeMinute;
    static {
        Calendar now = Calendar.getInstance();
        horoscopeYear = now.get(Calendar.YEAR);
        horoscopeMonth = now.get(Calendar.MONTH);
        horoscopeDate = now.get(Calendar.DAY_OF_MONTH);
        horoscopeHour = now.get(Calendar.HOUR_OF_DAY);
        horoscopeMinute = now.get(Calendar.MINUTE);
    }
    static double horoscopeLongitude = presentLocLongitude;
    static double horoscopeLatitude = presentLocLatitude;
    static double horoscopeTimeZoneOffset = presentLocTimeZoneOffset;
    static boolean bHinActivityNotInvoked = true;

    private static final int LOCATION_PERMISSION_REQUEST = 1;

    static double nowInHours() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.HOUR_OF_DAY) + now.get(Calendar.MINUTE) / 60.0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE);
        theme = prefs.getInt(SHARED_PREF_KEY_THEME, theme);
        language = prefs.getInt(SHARED_PREF_KEY_LANGUAGE, language);
        currentTimeInHr = nowInHours();
        super.onCreate(savedInstanceState);
        initAds();
        // The day's notification at 05:30 and every 12 h after, and the festival on a date change.
        new NotificationHelper(this).startAtSpecificTime();
        startService(new Intent(this, CalendarNotificationService.class));

        // Location for the day details and the widget; on Android 13 and later the daily
        // notifications need their own permission, asked for in the same request.
        List<String> wanted = new ArrayList<>();
        if (!locationGranted()) {
            wanted.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            wanted.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            wanted.add(Manifest.permission.POST_NOTIFICATIONS);
        }
        if (locationGranted()) readPresentLocation();
        if (!wanted.isEmpty()) {
            ActivityCompat.requestPermissions(this, wanted.toArray(new String[0]), LOCATION_PERMISSION_REQUEST);
        }
    }

    private boolean locationGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_REQUEST && locationGranted()) {
            readPresentLocation();
        }
    }

    /** Sets the present location from the device's last known location and time zone. */
    @SuppressWarnings("MissingPermission")
    void readPresentLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locationManager == null) return;
        Location best = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
        }
        if (best == null) return;
        presentLocLongitude = best.getLongitude();
        presentLocLatitude = best.getLatitude();
        presentLocTimeZoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000.0;
        if (LOGGING) Log.d(LOGTAG, "Present location " + presentLocLongitude + "," + presentLocLatitude + " tz " + presentLocTimeZoneOffset);
    }

    // Ads and remote config: the settings are fetched at start, and the ad helper is made from
    // them once they arrive. The update dialog appears when they name another app version.
    private RemoteConfigChecker configChecker = null;

    void initAds() {
        configChecker = new RemoteConfigChecker(this, this, new RemoteConfigChecker.OnRemoteConfigParamsFetchedListener() {
            @Override
            public void OnRemoteConfigParamsFetched() {
                remoteCfgChecker = configChecker;
                if (!NOADS) admobAds = new AdmobNativeAdProvider(MainActivity.this, remoteCfgChecker, MainActivity.this::finish);
            }
        });
        configChecker.checkForUpdates(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isAppForeground = true;
        // Back from the horoscope screen after SHOW_INTERSTITIAL_AFTER_TAB_COUNTS tabs, an interstitial shows.
        if (admobAds != null && HoroscopeActivity.tabSelectCnt >= HoroscopeActivity.SHOW_INTERSTITIAL_AFTER_TAB_COUNTS) {
            HoroscopeActivity.tabSelectCnt = 1;
            admobAds.displayInterstitial();
        }
    }

    @Override
    protected void onPause() {
        isAppForeground = false;
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // InMobi's exit interstitial finishes this screen when it is closed.
        if (admobAds == null || !admobAds.displayExitInterstitial()) super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        configChecker.cancelDialogIfOpen();
        if (admobAds != null && admobAds.inMobiAds != null) admobAds.inMobiAds.exitAdProvider();
        super.onDestroy();
    }
}
