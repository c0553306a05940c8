/*
 * Builds a Vedic birth chart screen from birth inputs held in MainActivity's static fields.
 * AstroCalCore supplies the panchang values, body longitudes, ascendant, Gulika and Mandi, which
 * are handed to one AstroPredictCore instance that derives strengths, divisional placements,
 * dashas and prediction text. Everything is packed into a Bundle for a five-tab ViewPager.
 * onCreate, a returned input screen and a loaded .bga file each write the MainActivity inputs
 * first and then call CreateHoroscope, which ends by pushing a fresh bundle to the pager adapter.
 * The options menu changes theme or chart style (kept in SharedPreferences), reopens the input
 * screen, or saves, opens and deletes charts as underscore-separated text files through a simple
 * AlertDialog picker. The Transits tab calls back through onDateMonthYearSelected, which reuses
 * the chart already loaded into AstroPredictCore.
 */
package com.cyrotro.odiacalendar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

/**
 * Implements the Transits fragment's listener so that fragment can ask this activity for transit
 * text for a chosen date.
 */
public class HoroscopeActivity extends AppCompatActivity implements TransitPredictionFragment.OnDateMonthYearSelectionListener {
    /**
     * Set to this in onCreate; used for ContextCompat color lookups and for inflating the save
     * dialog.
     */
    private Context _context = null;
    private RelativeLayout mHoroscopeLayout = null;
    private TextView mHoroscopeInputDetailsView = null;
    private TextView mHoroscopeTextView = null;
    private TextView mHoroscopeHeaderView = null;
    private HoroscopeImageView mHoroscopeImageView = null;
    private View horizontalBarView1 = null;
    private View horizontalBarView2 = null;
    private View horizontalBarView3 = null;
    private View horizontalBarView4 = null;
    private View horizontalBarView5 = null;
    private TabLayout tabLayout = null;
    /**
     * Request code for the share chooser; onActivityResult acts only on HIN_ACTIVITY_CREATE, so
     * nothing happens when sharing returns.
     */
    private final int SHARE_ACTIVITY_CREATE = 3;
    /**
     * Request code for HoroscopeInputActivity; onActivityResult recomputes the chart only for this
     * code together with RESULT_OK.
     */
    private final int HIN_ACTIVITY_CREATE = 10;
    private final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MMM-yyyy");
    /**
     * Ids passed straight to onCreateDialog, which builds and shows the matching dialog; the three
     * values only need to differ from each other.
     */
    private static final int DIALOG_LOAD_FILE = 1000;
    private static final int DIALOG_LOAD_FAILED = 1001;
    private static final int DIALOG_DELETE_FILE = 1002;
    /**
     * File name (not path) last picked in the open or delete dialogs or typed in the save dialog,
     * with its .bga extension; saveFile prefills its input by dropping the last four characters.
     */
    private String mChosenFile;
    /**
     * Entries of mPath that passed loadFileList's filter; null until the first listing, and
     * onCreateDialog treats null differently from an empty array.
     */
    private String[] mFileList;
    /**
     * Directory last listed by loadFileList; the pickers resolve a tapped entry against it to test
     * whether it is a subdirectory.
     */
    private File mPath;
    /**
     * Directory a picked file is read from or deleted in; each open or delete resets it to the
     * storage root, and tapping a subdirectory appends that name to it.
     */
    private String mParentDir = "/";
    /**
     * Field separator for .bga files: writeToBGAFile joins with it and the open dialog splits on
     * it, so both sides use this one value and the same field order. String.split treats it as a
     * regular expression, so a value with regex metacharacters would parse differently.
     */
    private String itemSeparatorInSavedFiles = "_";
    public static String SHARED_PREF_KEY_CHART_STYLE = "ChartStyle";
    private SharedPreferences pref = null;
    private SharedPreferences.Editor editor = null;
    /**
     * Chooses getFilesDir over the app's external pictures directory for images and .bga files;
     * every save, share, open and delete path branches on it, so all of them agree for any one
     * value.
     */
    private boolean useInternalStorage = false;
    /**
     * Must match a FileProvider authority declared for the app; FileProvider.getUriForFile throws
     * IllegalArgumentException for an unknown authority or for a file outside its configured
     * paths.
     */
    private String fileProviderAuthority = "com.cyrotro.odiacalendar.provider";
    /**
     * Birth panchang indices set by CreateHoroscope and copied into the bundle under b_* keys; the
     * logging lines use them to index English name tables, so each must stay within its table.
     */
    private int birthMonthLunar = 0;
    private boolean isBirthMonthMala = false;
    private int birthWeekday = 0;
    private int birthTithi = 0;
    private int birthPaksha = 0;
    private int birthRashi = 0;
    private int birthNakshatra = 0;
    private int birthYoga = 0;
    private int birthKarana = 0;
    /**
     * Static so the style outlives one activity instance and can be read without the bundle;
     * onCreate overwrites it from SharedPreferences, keeping the current value when no preference
     * is stored.
     */
    public static int chartStyle = HoroscopeImageView.CHART_STYLE_EAST_INDIAN;
    /**
     * Both are loaded from the same asset font in onCreate and shared statically.
     */
    public static Typeface fontOriya, fontOriyaHeading;
    /**
     * Longitudes in degrees narrowed to float: slots 0-11 hold the bodies in the order
     * CreateHoroscope passes them to setPlanetLongitude, 12 Gulika, 13 Mandi and 14 the ascendant.
     */
    private float[] planetLongitudes = new float[15];
    /**
     * These four per-body arrays have nine slots, filled by CreateHoroscope for indices 0-8, Sun
     * through Ketu in the setPlanetLongitude order.
     */
    private float[] planetStrengths = new float[9];
    private String[] planetStrengthIndex = new String[9];
    private float[] planetIshtaPhala = new float[9];
    private float[] planetOchhabala = new float[9];
    /**
     * Twelve per-house values from getBhavaStrength and getBhavaStrengthIndex.
     */
    private float[] bhavaStrengths = new float[12];
    private String[] bhavaStrengthIndex = new String[12];
    private String[] planetProperties = new String[9];
    /**
     * Rows are the twelve houses and columns the nine bodies; addDataToBundle splits it into
     * twelve float arrays keyed bhava_drishti_0 to bhava_drishti_11.
     */
    private float[][] bhavaDrishti = new float[12][9];
    /**
     * Divisional placements in fifteen slots: addDataToBundle fills 0-13 from the per-planet
     * getters and slot 14 from the matching lagna getter.
     */
    private int[] planetRashi = new int[15];
    private int[] planetHora = new int[15];
    private int[] planetDrekkana = new int[15];
    private int[] planetChaturthamsha = new int[15];
    private int[] planetSaptamamsha = new int[15];
    private int[] planetNavamsha = new int[15];
    private int[] planetDashamsha = new int[15];
    private int[] planetDwdashamsha = new int[15];
    private int[] planetShodashamsha = new int[15];
    private int[] planetVimshamsha = new int[15];
    private int[] planetChaturvimshamsha = new int[15];
    private int[] planetVamsha = new int[15];
    private int[] planetTrimshamsha = new int[15];
    /**
     * One header and one effect string per main period; CreateHoroscope leaves nine entries in
     * each.
     */
    private ArrayList<String> dashaHeaderList = new ArrayList<String>();
    private ArrayList<String> dashaTextList = new ArrayList<String>();
    /**
     * Nine inner lists, one per main period, each holding only the sub-periods whose header was
     * non-null, so an inner list can have fewer than nine entries.
     */
    private ArrayList<ArrayList<String> > dashaDetailsHeaderList = new ArrayList<ArrayList<String> >();
    private ArrayList<ArrayList<String> > dashaDetailsTextList = new ArrayList<ArrayList<String> >();
    private String afflictedPlanets = "";
    private String afflictedBhavas = "";
    private String yogakarakaPlanets = "";
    private String marakaPlanets = "";
    /**
     * Assembled prediction text; CreateHoroscope clears and rebuilds it on every run.
     */
    private String prediction = "";
    private String ghataItemsString = "";
    /**
     * Transit texts stay empty until the Transits tab calls onDateMonthYearSelected; after that,
     * every full refresh carries the last computed values.
     */
    private String saturnTransitPrediction = "";
    private String jupiterTransitPrediction = "";
    private String sunTransitPrediction = "";
    private String moonTransitPrediction = "";
    private String marsTransitPrediction = "";
    private String venusTransitPrediction = "";
    private String mercuryTransitPrediction = "";
    private String rahuTransitPrediction = "";
    private String ketuTransitPrediction = "";
    private String deathTransitPrediction = "";
    /**
     * Count of tab selections since the last onCreate, starting at 1; public and static so other
     * classes can read it.
     */
    public static int tabSelectCnt = 1;
    private ViewPager viewPager = null;
    public static int SHOW_INTERSTITIAL_AFTER_TAB_COUNTS = 4;
    /**
     * Container for the adaptive banner; it is filled only when ads are enabled and
     * MainActivity.admobAds exists.
     */
    private FrameLayout adaptiveBannerContainer = null;

    /**
     * One instance for the activity's life: CreateHoroscope loads it, and addDataToBundle and the
     * transit callback read from it, so both see whatever chart was computed last.
     */
    private AstroPredictCore astroPredictCore = null;

    /**
     * Name typed in the save dialog, without extension; Cancel sets it to null so the dismiss
     * listener skips saving.
     */
    private String filePath;
    private int MeasuredWidth;
    private int MeasuredHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EdgeToEdge is enabled before setContentView; setDisplayCutouts below then pads the root
        // layout to keep content clear of the system bars.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_horoscope);
        _context = this;
        MainActivity.isAppForeground = true;

        // These preferences hold the theme and chart style; the editor is reused by changeTheme
        // and changeChartStyle.
        pref = getApplicationContext().getSharedPreferences(MainActivity.SHARED_PREF_NAME, MODE_PRIVATE);
        editor = pref.edit();
        chartStyle = pref.getInt(SHARED_PREF_KEY_CHART_STYLE, chartStyle);
        fontOriya = Typeface.createFromAsset(getAssets(), "fonts/ODIA-OT-V2.TTF");
        fontOriyaHeading = Typeface.createFromAsset(getAssets(), "fonts/ODIA-OT-V2.TTF");

        // Attribution tag for this feature's data access
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            // createAttributionContext exists only from API 30, hence the version check.
            createAttributionContext("astrology");
        }

        adaptiveBannerContainer = (FrameLayout) findViewById(R.id.horoscope_ad_container_view);
        // Banner setup is skipped entirely when NOADS is set or when there is no shared ads
        // object.
        if (!MainActivity.NOADS) {
            if (MainActivity.LOGGING) Log.i(MainActivity.LOGTAG, "HoroscopeActivity: Admob banner will be displayed");
            if (MainActivity.admobAds != null) {
                MainActivity.admobAds.initAdaptiveBanner(adaptiveBannerContainer, this.getResources().getString(R.string.admob_banner_horoscope_unit_id), false);
            }
        }
        // Created before any chart so that the first addDataToBundle call can already query it.
        astroPredictCore = new AstroPredictCore();

        // While MainActivity's flag is set, the input screen is launched for a result, prefilled
        // with the current inputs. The flag is cleared straight away so a later creation does not
        // launch it again. The rest of onCreate still builds a chart from the present inputs, and
        // the values the user enters arrive later through onActivityResult.
        if (MainActivity.bHinActivityNotInvoked) {
            // Show the input activity inline
            Intent intent = new Intent(this, HoroscopeInputActivity.class);
            intent.putExtra(HoroscopeInputActivity.HIN_TITLE_TAG, this.getResources().getString(R.string.hin_header));
            intent.putExtra(HoroscopeInputActivity.HIN_YEAR_TAG, MainActivity.horoscopeYear);
            intent.putExtra(HoroscopeInputActivity.HIN_MONTH_TAG, MainActivity.horoscopeMonth);
            intent.putExtra(HoroscopeInputActivity.HIN_DATE_TAG, MainActivity.horoscopeDate);
            intent.putExtra(HoroscopeInputActivity.HIN_HOUR_TAG, MainActivity.horoscopeHour);
            intent.putExtra(HoroscopeInputActivity.HIN_MINUTE_TAG, MainActivity.horoscopeMinute);
            intent.putExtra(HoroscopeInputActivity.HIN_LONGITUDE_TAG, MainActivity.horoscopeLongitude);
            intent.putExtra(HoroscopeInputActivity.HIN_LATITUDE_TAG, MainActivity.horoscopeLatitude);
            intent.putExtra(HoroscopeInputActivity.HIN_TIMEZONE_TAG, MainActivity.horoscopeTimeZoneOffset);
            intent.putExtra(HoroscopeInputActivity.HIN_NAME_TAG, MainActivity.name);
            intent.putExtra(HoroscopeInputActivity.HIN_PLACE_TAG, MainActivity.place);
            intent.putExtra(HoroscopeInputActivity.HIN_COUNTRY_TAG, MainActivity.country);
            intent.putExtra(HoroscopeInputActivity.HIN_PLACE_INDEX_TAG, MainActivity.placeIndex);
            startActivityForResult(intent, HIN_ACTIVITY_CREATE);
            MainActivity.bHinActivityNotInvoked = false;
        }

        String packageName = this.getPackageName();
        // getIdentifier returns 0 when the theme's drawable name is not found, and
        // setBackgroundResource(0) then removes the background.
        int resourceId = this.getResources().getIdentifier(MainActivity.themes[MainActivity.theme][0], "drawable", packageName);

        // Only bars 2 and 3 are looked up and themed here; changeTheme recolors the same two.
        horizontalBarView2 = (View) findViewById(R.id.horoscope_horizontal_bar_view2);
        horizontalBarView2.setBackgroundResource(resourceId);
        horizontalBarView3 = (View) findViewById(R.id.horoscope_horizontal_bar_view3);
        horizontalBarView3.setBackgroundResource(resourceId);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Five tabs; the adapter is created with tabLayout.getTabCount(), so adding or removing a
        // tab here also changes the page count.
        tabLayout.addTab(tabLayout.newTab().setText("Basics"));
        tabLayout.addTab(tabLayout.newTab().setText("Div Charts"));
        tabLayout.addTab(tabLayout.newTab().setText("Predictions"));
        tabLayout.addTab(tabLayout.newTab().setText("Dasha"));
        tabLayout.addTab(tabLayout.newTab().setText("Transits"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = (ViewPager) findViewById(R.id.pager);

        // This first bundle is built before CreateHoroscope runs, from zero-initialised fields and
        // a fresh AstroPredictCore. The real chart replaces it when CreateHoroscope ends with
        // refreshViewPager at the bottom of onCreate.
        Bundle bundle = addDataToBundle();
        if (bundle == null) {
            if (MainActivity.LOGGING) Log.e(MainActivity.LOGTAG, "HoroscopeActivity:onCreate:Bundle is null, can't create ViewPager, exiting...");
            return;
        }

        // Create an adapter with the fragments we show on the ViewPager
        AstroPredictPagerAdapter adapter = new AstroPredictPagerAdapter (
            getSupportFragmentManager(), tabLayout.getTabCount(), bundle);
        viewPager.setAdapter(adapter);
        // Swipes move the tab strip through this listener and taps move the pager through
        // onTabSelected, so the two stay in step either way.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Reset for each activity instance; every later tab selection adds one.
        tabSelectCnt = 1;
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pager position is the tab index, so tab order and the adapter's page order
                // must match.
                viewPager.setCurrentItem(tab.getPosition());
                tabSelectCnt++;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Unselected tab text uses the theme's normal-day font color, while the selected tab and
        // the indicator use its heading color; changeTheme repeats these three calls.
        tabLayout.setBackgroundResource(MainActivity.theme_backgrounds[MainActivity.theme]);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(_context, MainActivity.theme_heading_font_color[MainActivity.theme]));
        tabLayout.setTabTextColors(ContextCompat.getColor(_context, MainActivity.theme_normal_day_font_color[MainActivity.theme]),
            ContextCompat.getColor(_context, MainActivity.theme_heading_font_color[MainActivity.theme]));

        // This handles the display cut-outs (gesture system on landscape mode is an example)
        setDisplayCutouts();

        // Minutes become a decimal fraction: 14:45 gives 14 + 45/60 = 14.75.
        double localTimeInHr = MainActivity.horoscopeHour + (MainActivity.horoscopeMinute/60.0);
        // CreateHoroscope runs after setAdapter because it ends in refreshViewPager, which reads
        // back and casts the adapter.
        try {
            CreateHoroscope(MainActivity.horoscopeLongitude, MainActivity.horoscopeLatitude, MainActivity.horoscopeDate,
                    MainActivity.horoscopeMonth, MainActivity.horoscopeYear, localTimeInHr, MainActivity.horoscopeTimeZoneOffset);
        } catch (ExecutionException e) {
            // Checked exceptions from the calculation are rethrown unchecked, so they propagate
            // out of onCreate.
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Pads the root on every inset pass by the combined system bar and display cutout insets,
     * taking the larger value on each side. Returning CONSUMED keeps the same insets from reaching
     * child views, which would otherwise pad a second time.
     */
    public void setDisplayCutouts() {
        View view = (View) findViewById(R.id.vedic_top_layout);
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                            | WindowInsetsCompat.Type.displayCutout()
            );
            v.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return WindowInsetsCompat.CONSUMED;
        });
    }


    /**
     * Copies the current inputs, the CreateHoroscope results and the divisional placements read
     * from astroPredictCore into one new Bundle under the keys the pager's fragments read. It also
     * rewrites MainActivity.place and country from the places resource as a side effect.
     */
    private Bundle addDataToBundle() {
        Bundle bundle = new Bundle();

        // Find place from the index
        int placesArrayId = getResources().getIdentifier("places", "array", getPackageName());
        if (placesArrayId != 0) { // If the resource id was found
            // Sorting and then inserting Other at index 0 fixes what placeIndex means: 0 is Other
            // and n is the n-th place in sorted order. Entries are comma-separated, and fields 0,
            // 3, 5 and 6 are read below.
            ArrayList<String> placesList = new ArrayList(Arrays.asList(getResources().getStringArray(placesArrayId)));
            Collections.sort(placesList);
            placesList.add(0, "Other,0,0,Other,0,anya,anya,48");
            // A placeIndex at or beyond the list size throws IndexOutOfBoundsException here.
            String place = placesList.get(MainActivity.placeIndex);
            String []splitStr = place.split(",");
            String placeStr = splitStr[0];
            String countryStr = splitStr[3];
            String placeOriya = splitStr[5];
            String countryOriya = splitStr[6];
            // Fields 5 and 6 pass through OdiaTransliterator and then Html.fromHtml, so any HTML
            // entities the converter emits become plain characters.
            String placeUni = String.valueOf(Html.fromHtml(com.cyrotro.odiacalendar.OdiaTransliterator.convertToUnicodeOriya(placeOriya)));
            String countryUni = String.valueOf(Html.fromHtml(com.cyrotro.odiacalendar.OdiaTransliterator.convertToUnicodeOriya(countryOriya)));

            // Language 0 uses the converted names when the converted place is non-empty, and other
            // languages use fields 0 and 3. Both tests check placeUni, so the country follows the
            // place's choice even when countryUni is empty.
            if ((placeUni != null) && !placeUni.isEmpty() && (MainActivity.language == 0)) {
                MainActivity.place = placeUni;
            } else {
                MainActivity.place = placeStr;
            }

            if ((placeUni != null) && !placeUni.isEmpty() && (MainActivity.language == 0)) {
                MainActivity.country = countryUni;
            } else {
                MainActivity.country = countryStr;
            }
        }

        bundle.putInt(HoroscopeInputActivity.HIN_YEAR_TAG, MainActivity.horoscopeYear); // in AD
        bundle.putInt(HoroscopeInputActivity.HIN_MONTH_TAG, MainActivity.horoscopeMonth); // 0 - 11
        bundle.putInt(HoroscopeInputActivity.HIN_DATE_TAG, MainActivity.horoscopeDate);
        bundle.putInt(HoroscopeInputActivity.HIN_HOUR_TAG, MainActivity.horoscopeHour);
        bundle.putInt(HoroscopeInputActivity.HIN_MINUTE_TAG, MainActivity.horoscopeMinute);
        bundle.putDouble(HoroscopeInputActivity.HIN_LONGITUDE_TAG, MainActivity.horoscopeLongitude);
        bundle.putDouble(HoroscopeInputActivity.HIN_LATITUDE_TAG, MainActivity.horoscopeLatitude);
        bundle.putDouble(HoroscopeInputActivity.HIN_TIMEZONE_TAG, MainActivity.horoscopeTimeZoneOffset);
        bundle.putString(HoroscopeInputActivity.HIN_NAME_TAG, MainActivity.name);
        bundle.putString(HoroscopeInputActivity.HIN_PLACE_TAG, MainActivity.place);
        bundle.putString(HoroscopeInputActivity.HIN_COUNTRY_TAG, MainActivity.country);
        bundle.putInt(HoroscopeInputActivity.HIN_PLACE_INDEX_TAG, MainActivity.placeIndex);

        // Keys with the b_ prefix carry the birth panchang indices set by CreateHoroscope.
        bundle.putInt("b_weekday", birthWeekday);
        bundle.putInt("b_lunar_month", birthMonthLunar);
        bundle.putBoolean("b_is_mala", isBirthMonthMala);
        bundle.putInt("b_paksha", birthPaksha);
        bundle.putInt("b_tithi", birthTithi);
        bundle.putInt("b_rashi", birthRashi);
        bundle.putInt("b_nakshatra", birthNakshatra);
        bundle.putInt("b_yoga", birthYoga);
        bundle.putInt("b_karana", birthKarana);
        if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "HoroscopeActivity: addDataToBundle: "+"Tithi: "+CalendarDBGenerator.indian_month_names_en[birthMonthLunar] + (isBirthMonthMala ? "(Mala) " : " ")+AstroPredictCore.paksha_names_en[birthPaksha]+" "
            +CalendarDBGenerator.tithi_names_en[birthTithi]+", Rashi: "+CalendarDBGenerator.rashi_names_en[birthRashi]+", Nakshatra: "
            +CalendarDBGenerator.nakshatra_names_en[birthNakshatra]+", Yoga: "+CalendarDBGenerator.yoga_names_en[birthYoga]+", Karana: "+CalendarDBGenerator.karan_names_en[birthKarana]);

        bundle.putFloatArray("planet_longitudes", planetLongitudes);
        bundle.putFloatArray("planet_strengths", planetStrengths);
        bundle.putStringArray("planet_strength_indexes", planetStrengthIndex);
        bundle.putFloatArray("planet_ochhabala", planetOchhabala);
        bundle.putFloatArray("planet_ishtaphala", planetIshtaPhala);
        bundle.putFloatArray("bhava_strengths", bhavaStrengths);
        bundle.putStringArray("bhava_strength_indexes", bhavaStrengthIndex);
        // One key per house row, twelve in all.
        for (int i=0; i<12; i++) {
            bundle.putFloatArray("bhava_drishti_"+i, bhavaDrishti[i]);
        }

        bundle.putString("afflicted_planets", afflictedPlanets);
        bundle.putString("afflicted_bhavas", afflictedBhavas);
        bundle.putString("yogakaraka_planets", yogakarakaPlanets);
        bundle.putString("maraka_planets", marakaPlanets);
        bundle.putStringArray("planet_properties", planetProperties);

        bundle.putString("ghata", ghataItemsString);
        bundle.putString("prediction", prediction);

        // This loop passes indices 0 to 13 and slot 14 is filled from the lagna getters below, so
        // all fifteen slots of every divisional array are written on each call.
        for (int planetIndex=0; planetIndex<14; planetIndex++) {
            planetRashi[planetIndex] = astroPredictCore.getPlanetRashi(planetIndex);
            planetHora[planetIndex] = astroPredictCore.getPlanetHora(planetIndex);
            planetDrekkana[planetIndex] = astroPredictCore.getPlanetDrekkanaRashi(planetIndex);
            planetChaturthamsha[planetIndex] = astroPredictCore.getPlanetChaturthamshaRashi(planetIndex);
            planetSaptamamsha[planetIndex] = astroPredictCore.getPlanetSaptamamshaRashi(planetIndex);
            planetNavamsha[planetIndex] = astroPredictCore.getPlanetNavamshaRashi(planetIndex);
            planetDashamsha[planetIndex] = astroPredictCore.getPlanetDashamshaRashi(planetIndex);
            planetDwdashamsha[planetIndex] = astroPredictCore.getPlanetDwadashamshaRashi(planetIndex);
            planetShodashamsha[planetIndex] = astroPredictCore.getPlanetShodashamshaRashi(planetIndex);
            planetVimshamsha[planetIndex] = astroPredictCore.getPlanetVimshamshaRashi(planetIndex);
            planetChaturvimshamsha[planetIndex] = astroPredictCore.getPlanetChaturvimshamshaRashi(planetIndex);
            planetVamsha[planetIndex] = astroPredictCore.getPlanetVamshaRashi(planetIndex);
            planetTrimshamsha[planetIndex] = astroPredictCore.getPlanetTrimshamshaRashi(planetIndex);
        }

        // Lagna
        planetRashi[14] = astroPredictCore.getRashiLagna();
        planetHora[14] = astroPredictCore.getHoraLagna();
        planetDrekkana[14] = astroPredictCore.getDrekkanaLagna();
        planetChaturthamsha[14] = astroPredictCore.getChaturthamshaLagna();
        planetSaptamamsha[14] = astroPredictCore.getSaptamamshaLagna();
        planetNavamsha[14] = astroPredictCore.getNavamshaLagna();
        planetDashamsha[14] = astroPredictCore.getDashamshaLagna();
        planetDwdashamsha[14] = astroPredictCore.getDwadashamshaLagna();
        planetShodashamsha[14] = astroPredictCore.getShodashamshaLagna();
        planetVimshamsha[14] = astroPredictCore.getVimshamshaLagna();
        planetChaturvimshamsha[14] = astroPredictCore.getChaturvimshamshaLagna();
        planetVamsha[14] = astroPredictCore.getVamshaLagna();
        planetTrimshamsha[14] = astroPredictCore.getTrimshamshaLagna();

        // Keys must match the ones the fragments read, including the spelling chatrurvimshamsha.
        bundle.putIntArray("rashi", planetRashi);
        bundle.putIntArray("hora", planetHora);
        bundle.putIntArray("drekkana", planetDrekkana);
        bundle.putIntArray("chaturthamsha", planetChaturthamsha);
        bundle.putIntArray("saptamamsha", planetSaptamamsha);
        bundle.putIntArray("navamsha", planetNavamsha);
        bundle.putIntArray("dashamsha", planetDashamsha);
        bundle.putIntArray("dwadashamsha", planetDwdashamsha);
        bundle.putIntArray("shodashamsha", planetShodashamsha);
        bundle.putIntArray("vimshamsha", planetVimshamsha);
        bundle.putIntArray("chatrurvimshamsha", planetChaturvimshamsha);
        bundle.putIntArray("vamsha", planetVamsha);
        bundle.putIntArray("trimshamsha", planetTrimshamsha);

        bundle.putStringArrayList("dasha_header_list", dashaHeaderList);
        bundle.putStringArrayList("dasha_text_list", dashaTextList);

        // When either side has fewer than nine detail lists, as before the first CreateHoroscope,
        // all eighteen dasha_N keys share one empty list, so a reader finds every key. Otherwise
        // dasha_1 maps to index 0 and dasha_9 to index 8.
        if ((dashaDetailsHeaderList.size() < 9) || (dashaDetailsTextList.size() < 9)) {
            ArrayList<String> list = new ArrayList<String>();
            bundle.putStringArrayList("dasha_1_header_list", list);
            bundle.putStringArrayList("dasha_1_text_list", list);
            bundle.putStringArrayList("dasha_2_header_list", list);
            bundle.putStringArrayList("dasha_2_text_list", list);
            bundle.putStringArrayList("dasha_3_header_list", list);
            bundle.putStringArrayList("dasha_3_text_list", list);
            bundle.putStringArrayList("dasha_4_header_list", list);
            bundle.putStringArrayList("dasha_4_text_list", list);
            bundle.putStringArrayList("dasha_5_header_list", list);
            bundle.putStringArrayList("dasha_5_text_list", list);
            bundle.putStringArrayList("dasha_6_header_list", list);
            bundle.putStringArrayList("dasha_6_text_list", list);
            bundle.putStringArrayList("dasha_7_header_list", list);
            bundle.putStringArrayList("dasha_7_text_list", list);
            bundle.putStringArrayList("dasha_8_header_list", list);
            bundle.putStringArrayList("dasha_8_text_list", list);
            bundle.putStringArrayList("dasha_9_header_list", list);
            bundle.putStringArrayList("dasha_9_text_list", list);
        } else {
            bundle.putStringArrayList("dasha_1_header_list", dashaDetailsHeaderList.get(0));
            bundle.putStringArrayList("dasha_1_text_list", dashaDetailsTextList.get(0));
            bundle.putStringArrayList("dasha_2_header_list", dashaDetailsHeaderList.get(1));
            bundle.putStringArrayList("dasha_2_text_list", dashaDetailsTextList.get(1));
            bundle.putStringArrayList("dasha_3_header_list", dashaDetailsHeaderList.get(2));
            bundle.putStringArrayList("dasha_3_text_list", dashaDetailsTextList.get(2));
            bundle.putStringArrayList("dasha_4_header_list", dashaDetailsHeaderList.get(3));
            bundle.putStringArrayList("dasha_4_text_list", dashaDetailsTextList.get(3));
            bundle.putStringArrayList("dasha_5_header_list", dashaDetailsHeaderList.get(4));
            bundle.putStringArrayList("dasha_5_text_list", dashaDetailsTextList.get(4));
            bundle.putStringArrayList("dasha_6_header_list", dashaDetailsHeaderList.get(5));
            bundle.putStringArrayList("dasha_6_text_list", dashaDetailsTextList.get(5));
            bundle.putStringArrayList("dasha_7_header_list", dashaDetailsHeaderList.get(6));
            bundle.putStringArrayList("dasha_7_text_list", dashaDetailsTextList.get(6));
            bundle.putStringArrayList("dasha_8_header_list", dashaDetailsHeaderList.get(7));
            bundle.putStringArrayList("dasha_8_text_list", dashaDetailsTextList.get(7));
            bundle.putStringArrayList("dasha_9_header_list", dashaDetailsHeaderList.get(8));
            bundle.putStringArrayList("dasha_9_text_list", dashaDetailsTextList.get(8));
        }

        // The same transit keys as in onDateMonthYearSelected, so a full refresh and a
        // transit-only update fill the same values.
        bundle.putString("saturn_transit_prediction", saturnTransitPrediction);
        bundle.putString("jupiter_transit_prediction", jupiterTransitPrediction);
        bundle.putString("sun_transit_prediction", sunTransitPrediction);
        bundle.putString("moon_transit_prediction", moonTransitPrediction);
        bundle.putString("mars_transit_prediction", marsTransitPrediction);
        bundle.putString("venus_transit_prediction", venusTransitPrediction);
        bundle.putString("mercury_transit_prediction", mercuryTransitPrediction);
        bundle.putString("rahu_transit_prediction", rahuTransitPrediction);
        bundle.putString("ketu_transit_prediction", ketuTransitPrediction);
        bundle.putString("death_transit_prediction", deathTransitPrediction);

        return bundle;
    }

    /**
     * Rebuilds the whole bundle and hands it to the existing adapter instead of creating a new
     * one. It needs the adapter set in onCreate, and it runs after each chart computation, theme
     * change and chart-style change.
     */
    private void refreshViewPager() {
        Bundle bundle = addDataToBundle();
        if (bundle == null) return;

        AstroPredictPagerAdapter adapter = (AstroPredictPagerAdapter) viewPager.getAdapter();
        adapter.setData(bundle);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply to the input request changes anything; a cancelled input screen
        // leaves the previous inputs and chart in place.
        if (requestCode == HIN_ACTIVITY_CREATE) {
            if (resultCode == RESULT_OK) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // Values are copied into MainActivity's statics first, because
                    // CreateHoroscope's callers, addDataToBundle and the save format all read them
                    // from there.
                    MainActivity.horoscopeYear = extras.getInt(HoroscopeInputActivity.HIN_YEAR_TAG); // AD
                    MainActivity.horoscopeMonth = extras.getInt(HoroscopeInputActivity.HIN_MONTH_TAG); // 0 - 11
                    MainActivity.horoscopeDate = extras.getInt(HoroscopeInputActivity.HIN_DATE_TAG);
                    MainActivity.horoscopeHour = extras.getInt(HoroscopeInputActivity.HIN_HOUR_TAG);
                    MainActivity.horoscopeMinute = extras.getInt(HoroscopeInputActivity.HIN_MINUTE_TAG);
                    MainActivity.horoscopeLongitude = extras.getDouble(HoroscopeInputActivity.HIN_LONGITUDE_TAG);
                    MainActivity.horoscopeLatitude = extras.getDouble(HoroscopeInputActivity.HIN_LATITUDE_TAG);
                    MainActivity.horoscopeTimeZoneOffset = extras.getDouble(HoroscopeInputActivity.HIN_TIMEZONE_TAG);
                    MainActivity.name = extras.getString(HoroscopeInputActivity.HIN_NAME_TAG);
                    MainActivity.place = extras.getString(HoroscopeInputActivity.HIN_PLACE_TAG);
                    MainActivity.country = extras.getString(HoroscopeInputActivity.HIN_COUNTRY_TAG);
                    MainActivity.placeIndex = extras.getInt(HoroscopeInputActivity.HIN_PLACE_INDEX_TAG);

                    double localTimeInHr = MainActivity.horoscopeHour + (MainActivity.horoscopeMinute/60.0);
                    try {
                        CreateHoroscope(MainActivity.horoscopeLongitude, MainActivity.horoscopeLatitude, MainActivity.horoscopeDate,
                                MainActivity.horoscopeMonth, MainActivity.horoscopeYear, localTimeInHr, MainActivity.horoscopeTimeZoneOffset);
                    } catch (ExecutionException e) {
                        throw new RuntimeException(e);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    if (MainActivity.LOGGING) Log.e(MainActivity.LOGTAG, "HoroscopeActivity: Error - Extras not present in the  HIN_ACTIVITY_CREATE Return Intent");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The adapter is detached before super.onDestroy, so the pager releases its pages through
        // the adapter while the activity is still being torn down.
        viewPager.setAdapter(null);
        super.onDestroy();
    }

    /**
     * month is 0-11 here. Every AstroCalCore call receives month + 1, which is 1-12. localTimeInHr
     * is in decimal hours, and 14:45 is 14.75. The method fills every field that addDataToBundle
     * reads and ends with refreshViewPager, so it touches the pager and must run on the main
     * thread.
     */
    public void CreateHoroscope(double longitude, double latitude, int date, int month, int year, double localTimeInHr, double timeZoneOffset) throws ExecutionException, InterruptedException {
        // Cleared here and again before the text is assembled, so no text from an earlier chart
        // carries over.
        prediction = "";

        // 1. Do the calculations on AstroCalCore
        // 2. Get the prediction derived from the calculations
        // 3. Draw the horoscope

        int localTimeHour = (int)localTimeInHr, localTimeMinute = (int)((localTimeInHr - localTimeHour)*60);

        // clear() resets every field, so only the fields set below decide the weekday; month is
        // 0-11, as Calendar expects.
        Calendar currentDate = Calendar.getInstance(Locale.getDefault());
        currentDate.clear();
        currentDate.set(Calendar.YEAR, year);
        currentDate.set(Calendar.MONTH, month);
        currentDate.set(Calendar.DATE, date);
        currentDate.set(Calendar.HOUR_OF_DAY, localTimeHour);
        currentDate.set(Calendar.MINUTE, localTimeMinute);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the index below is 0 for Sunday
        // through 6 for Saturday.
        int day = currentDate.get(Calendar.DAY_OF_WEEK); // 1 - Sunday, 2 - Monday
        int birthWeekdayIndex = day - 1;
        if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "HoroscopeActivity: CreateHoroscope: "+date+"-"+(month+1)+"-"+year+", "+localTimeHour+":"+localTimeMinute
            +", lon = "+AstroPredictCore.df3.format(longitude)+", lat = "+AstroPredictCore.df3.format(latitude)+", time zone = "+AstroPredictCore.df3.format(timeZoneOffset));
        AstroCalCore astroCalCore = new AstroCalCore();
        astroCalCore.calculatePresentYearShankrantis(year, longitude, latitude, timeZoneOffset);
        astroCalCore.populatePoornimaAmavasyaDates(year, longitude, latitude, timeZoneOffset);
        // The tithi from this call feeds both birthTithi and setBirthData.
        AstroCalCore.TithiDetails tithiDetails = astroCalCore.calculateTithiDetails(date, month+1, year, localTimeInHr, longitude, timeZoneOffset);
        // These local sunrise and sunset hours decide the weekday correction below and also go to
        // setBirthData.
        AstroCalCore.RiseSetTimes riseSetTimes = astroCalCore.calculateSunrise(date, (month+1), year, longitude, latitude, timeZoneOffset);
        // A birth before local sunrise belongs to the previous weekday. Example: Monday (day 2) at
        // 4.5 h with sunrise at 5.8 h gives index 0, Sunday. A Sunday-morning birth (day 1) gives
        // -1, which wraps to day + 5 = 6, Saturday.
        if (localTimeInHr < riseSetTimes.localRiseTime) {
            birthWeekdayIndex = day - 2; // Previous weekday (Sunday to Saturday)
            if (birthWeekdayIndex < 0) birthWeekdayIndex = day + 5;
        }

        birthTithi = tithiDetails.tithi;

        astroCalCore.calculateLunarMonth(date, month+1, year, localTimeInHr, longitude);

        // Calculate other panchang details for the declared date
        birthPaksha = astroCalCore.calculatePaksha(date, month+1, year, localTimeInHr, longitude, timeZoneOffset);
        // Its month and isMala fields become b_lunar_month and b_is_mala in the bundle.
        AstroCalCore.LunarMonth lunarMonth = astroCalCore.calculateLunarMonthPoornimanta(date, month+1, year, localTimeInHr, longitude, timeZoneOffset);
        birthMonthLunar = lunarMonth.month;
        isBirthMonthMala = lunarMonth.isMala;
        birthRashi = astroCalCore.calculateRasi(date, month+1, year, localTimeInHr, longitude, timeZoneOffset);
        birthNakshatra = astroCalCore.calculateNakshatra(date, month+1, year, localTimeInHr, longitude, timeZoneOffset);
        birthYoga = astroCalCore.calculateYoga(date, month+1, year, localTimeInHr, longitude, timeZoneOffset);
        birthKarana = astroCalCore.calculateKarana(date, month+1, year, localTimeInHr, longitude, timeZoneOffset);
        birthWeekday = birthWeekdayIndex;

        if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "HoroscopeActivity: CreateHoroscope: "+"Tithi: "+CalendarDBGenerator.indian_month_names_en[birthMonthLunar] + (isBirthMonthMala ? "(Mala) " : " ")+AstroPredictCore.paksha_names_en[birthPaksha]+" "
            +CalendarDBGenerator.tithi_names_en[birthTithi]+", Rashi: "+CalendarDBGenerator.rashi_names_en[birthRashi]+", Nakshatra: "
            +CalendarDBGenerator.nakshatra_names_en[birthNakshatra]+", Yoga: "+CalendarDBGenerator.yoga_names_en[birthYoga]+", Karana: "+CalendarDBGenerator.karan_names_en[birthKarana]);

        // Calculate Astrology related values for the declared date
        double SunLongitude = astroCalCore.calcPlanetLongitude(date, month+1, year, localTimeInHr, timeZoneOffset, 0);
        double MoonLongitude = astroCalCore.calcPlanetLongitude(date, month+1, year, localTimeInHr, timeZoneOffset, 1);
        double MarsLongitude = astroCalCore.calcPlanetLongitude(date, month+1, year, localTimeInHr, timeZoneOffset, 2);
        double MercuryLongitude = astroCalCore.calcPlanetLongitude(date, month+1, year, localTimeInHr, timeZoneOffset, 3);
        double JupiterLongitude = astroCalCore.calcPlanetLongitude(date, month+1, year, localTimeInHr, timeZoneOffset, 4);
        double VenusLongitude = astroCalCore.calcPlanetLongitude(date, month+1, year, localTimeInHr, timeZoneOffset, 5);
        double SaturnLongitude = astroCalCore.calcPlanetLongitude(date, month+1, year, localTimeInHr, timeZoneOffset, 6);
        double RahuLongitude = astroCalCore.calcRahuLongitude(date, month+1, year, localTimeInHr, timeZoneOffset);
        double KetuLongitude = astroCalCore.calcKetuLongitude(date, month+1, year, localTimeInHr, timeZoneOffset);
        double UranusLongitude = astroCalCore.calcPlanetLongitude(date, month+1, year, localTimeInHr, timeZoneOffset, 9);
        double NeptuneLongitude = astroCalCore.calcPlanetLongitude(date, month+1, year, localTimeInHr, timeZoneOffset, 10);
        double PlutoLongitude = astroCalCore.calcPlanetLongitude(date, month+1, year, localTimeInHr, timeZoneOffset, 11);
        // The ascendant takes latitude and longitude, the midheaven only longitude. Gulika and
        // Mandi take the sunrise-adjusted weekday index, so they must come after the weekday
        // correction above.
        double ascendantLongitude = astroCalCore.calculateAscendant(date, month+1, year, localTimeInHr, timeZoneOffset, latitude, longitude);
        double midHeaven = astroCalCore.calculateMidHeaven(date, month+1, year, localTimeInHr, timeZoneOffset, longitude);
        double gulikaLongitude = astroCalCore.calcGulikaLongitude(date, month+1, year, birthWeekdayIndex, localTimeInHr, longitude, latitude, timeZoneOffset);
        double mandiLongitude = astroCalCore.calcMandiLongitude(date, month+1, year, birthWeekdayIndex, localTimeInHr, longitude, latitude, timeZoneOffset);

        // Populate the data to the AstroPredict core
        astroPredictCore.setBirthData(year, (month+1), date, localTimeInHr, birthWeekdayIndex, latitude, longitude, timeZoneOffset, tithiDetails.tithi, riseSetTimes.localRiseTime, riseSetTimes.localSetTime);
        astroPredictCore.setPlanetLongitude(0, SunLongitude);
        astroPredictCore.setPlanetLongitude(1, MoonLongitude);
        astroPredictCore.setPlanetLongitude(2, MarsLongitude);
        astroPredictCore.setPlanetLongitude(3, MercuryLongitude);
        astroPredictCore.setPlanetLongitude(4, JupiterLongitude);
        astroPredictCore.setPlanetLongitude(5, VenusLongitude);
        astroPredictCore.setPlanetLongitude(6, SaturnLongitude);
        astroPredictCore.setPlanetLongitude(7, RahuLongitude);
        astroPredictCore.setPlanetLongitude(8, KetuLongitude);
        astroPredictCore.setPlanetLongitude(9, UranusLongitude);
        astroPredictCore.setPlanetLongitude(10, NeptuneLongitude);
        astroPredictCore.setPlanetLongitude(11, PlutoLongitude);
        astroPredictCore.setLagna(ascendantLongitude);
        astroPredictCore.setDashamaBhava(midHeaven);
        astroPredictCore.setGulikaLongitude(gulikaLongitude);
        astroPredictCore.setMandiLongitude(mandiLongitude);

        // A planet is retrograde when its longitude decreases by the next day
        int daysInPresentMonth = AstroCalCore.days_in_eng_months[month];
        for (int index=0; index<9; index++) {
            // For each index 0-8 the longitude at the birth moment is computed again and compared
            // with the one at the same clock time one day later.
            double previousDayPlanetLongitude = astroCalCore.calcPlanetLongitude(date, month+1, year, localTimeInHr, timeZoneOffset, index);
            double nextDayPlanetLongitude;
            if ((date+1) <= daysInPresentMonth) {
                nextDayPlanetLongitude = astroCalCore.calcPlanetLongitude(date+1, month+1, year, localTimeInHr, timeZoneOffset, index);
            } else {
                int monthInIndia = month + 2;
                if (monthInIndia <= 12) { // Not in December
                    nextDayPlanetLongitude = astroCalCore.calcPlanetLongitude(1, monthInIndia, year, localTimeInHr, timeZoneOffset, index);
                } else {
                    nextDayPlanetLongitude = astroCalCore.calcPlanetLongitude(1, 1, year+1, localTimeInHr, timeZoneOffset, index);
                }
            }
            // Only a next-day longitude behind the present one (the shorter way round, so 359 to
            // 0 degrees is forward) marks the planet retrograde. An equal value counts as direct
            // motion. Every one of indices 0-8 gets an explicit flag, so flags left over from an
            // earlier chart are overwritten.
            if (AstroPredictCore.REV_LONGITUDE(nextDayPlanetLongitude - previousDayPlanetLongitude) > 180) {
                astroPredictCore.setPlanetRetrograde(index, true);
            } else {
                astroPredictCore.setPlanetRetrograde(index, false);
            }
        }

        // doAllCalculations runs only after every longitude, the lagna, midheaven, Gulika, Mandi
        // and all nine retrograde flags are set.
        astroPredictCore.doAllCalculations();

        // Print the astrology birth chart information
        astroPredictCore.printData();
        astroPredictCore.checkYogas();

        // Collect the dasha and antardasha details for the Dasha tab
        dashaHeaderList.clear();
        dashaTextList.clear();
        dashaDetailsHeaderList.clear();
        dashaDetailsTextList.clear();
        for (int dashaIndex=0; dashaIndex<9; dashaIndex++) {
            dashaHeaderList.add(astroPredictCore.getDashaHeader(dashaIndex));
            dashaTextList.add(astroPredictCore.getDashaEffect(dashaIndex));
            ArrayList<String> antardashaHeaders = new ArrayList<String>();
            ArrayList<String> antardashaEffects = new ArrayList<String>();
            for (int antardashaIndex=0; antardashaIndex<9; antardashaIndex++) {
                String antardashaHeader = astroPredictCore.getAntardashaHeader(dashaIndex, antardashaIndex);
                String antardashaEffect = astroPredictCore.getAntardashaEffect(dashaIndex, antardashaIndex);
                // A null sub-period header drops both its header and its effect, so the two inner
                // lists keep the same length and stay aligned index for index.
                if (antardashaHeader != null) {
                    antardashaHeaders.add(antardashaHeader);
                    antardashaEffects.add(antardashaEffect);
                }
            }
            dashaDetailsHeaderList.add(antardashaHeaders);
            dashaDetailsTextList.add(antardashaEffects);
        }

        // The yoga text placed in the prediction is the return value of this call.
        String yogas = astroPredictCore.checkYogas();
        String wealth = astroPredictCore.predictWealth();
        String health = astroPredictCore.predictHealth();
        String career = astroPredictCore.predictCareer();
        String griha = astroPredictCore.predictGriha();
        String marriage = astroPredictCore.predictMarriage();
        String progeny = astroPredictCore.predictProgeny();
        String travel = astroPredictCore.predictTravel();
        prediction = "";
        String firstHousePrediction = astroPredictCore.firstHousePrediction();
        String secondHousePrediction = astroPredictCore.secondHousePrediction();
        String thirdHousePrediction = astroPredictCore.thirdHousePrediction();
        String fourthHousePrediction = astroPredictCore.fourthHousePrediction();
        String fifthHousePrediction = astroPredictCore.fifthHousePrediction();
        String sixthHousePrediction = astroPredictCore.sixthHousePrediction();
        String seventhHousePrediction = astroPredictCore.seventhHousePrediction();
        String eighthHousePrediction = astroPredictCore.eighthHousePrediction();
        String ninthHousePrediction = astroPredictCore.ninthHousePrediction();
        String tenthHousePrediction = astroPredictCore.tenthHousePrediction();
        String eleventhHousePrediction = astroPredictCore.eleventhHousePrediction();
        String twelvthHousePrediction = astroPredictCore.twelfthHousePrediction();

        String planetaryPosition = astroPredictCore.planetaryEffect();
        String general = astroPredictCore.predictGeneral();

        // Feature flag 5 adds the yoga section, and flag 4 chooses between the short general text
        // and the full set of topic and house sections. Any language other than 0 gets English
        // labels; language 0 passes transliterated labels through LangConvert.
        if (MainActivity.enabledFeatureSet[5]) {
            if (MainActivity.language != 0) {
                prediction += "Special Yogas:\n\n"+yogas+"\n\n";
            } else {
                prediction += LangConvert.convert("Yoga", MainActivity.language, true)+":\n\n"+yogas+"\n\n";
            }
        }

        if (!MainActivity.enabledFeatureSet[4]) {
            if (MainActivity.language != 0) {
                prediction += "General Prediction: \n\n"+planetaryPosition+"\n\n";
            } else {
                prediction += LangConvert.convert("sAdhAraNa PaLAPaLa: \n\n", MainActivity.language, true)+planetaryPosition+"\n\n";
            }
        } else {
            if (MainActivity.language != 0) {
                prediction += "General Prediction: \n\n" + planetaryPosition + "\n\n"
                        + "Health: " + health + "\n\n"
                        + "Wealth: " + wealth + "\n\n"
                        + "Career: " + career + "\n\n"
                        + "House: " + griha + "\n\n"
                        + "Marriage: " + marriage + "\n\n"
                        + "Progeny: " + progeny + "\n\n"
                        + "Travel: " + travel + "\n\n"
                        + "First House Prediction: " + firstHousePrediction + "\n\n"
                        + "Second House Prediction: " + secondHousePrediction + "\n\n"
                        + "Third House Prediction: " + thirdHousePrediction + "\n\n"
                        + "Fourth House Prediction: " + fourthHousePrediction + "\n\n"
                        + "Fifth House Prediction: " + fifthHousePrediction + "\n\n"
                        + "Sixth House Prediction: " + sixthHousePrediction + "\n\n"
                        + "Seventh House Prediction: " + seventhHousePrediction + "\n\n"
                        + "Eighth House Prediction: " + eighthHousePrediction + "\n\n"
                        + "Ninth House Prediction: " + ninthHousePrediction + "\n\n"
                        + "Tenth House Prediction: " + tenthHousePrediction + "\n\n"
                        + "Eleventh House Prediction: " + eleventhHousePrediction + "\n\n"
                        + "Twelfth House Prediction: " + twelvthHousePrediction + "\n\n\n\n";
            } else {
                prediction += LangConvert.convert("sAdhAraNa PaLAPaLa: \n\n", MainActivity.language, true) + planetaryPosition + "\n\n"
                        + LangConvert.convert("sbAsthya: ", MainActivity.language, true) + health + "\n\n"
                        + LangConvert.convert("dhana: ", MainActivity.language, true) + wealth + "\n\n"
                        + LangConvert.convert("kyAriyar: ", MainActivity.language, true) + career + "\n\n"
                        + LangConvert.convert("gRha: ", MainActivity.language, true) + griha + "\n\n"
                        + LangConvert.convert("bibAha: ", MainActivity.language, true) + marriage + "\n\n"
                        + LangConvert.convert("santAna: ", MainActivity.language, true) + progeny + "\n\n"
                        + LangConvert.convert("BramaNa: ", MainActivity.language, true) + travel + "\n\n"
                        + LangConvert.convert("prathama BAba PaLAPaLa: ", MainActivity.language, true) + firstHousePrediction + "\n\n"
                        + LangConvert.convert("dbitIya BAba PaLAPaLa: ", MainActivity.language, true) + secondHousePrediction + "\n\n"
                        + LangConvert.convert("tRtIya BAba PaLAPaLa: ", MainActivity.language, true) + thirdHousePrediction + "\n\n"
                        + LangConvert.convert("caturtha BAba PaLAPaLa: ", MainActivity.language, true) + fourthHousePrediction + "\n\n"
                        + LangConvert.convert("pa~Ncama BAba PaLAPaLa: ", MainActivity.language, true) + fifthHousePrediction + "\n\n"
                        + LangConvert.convert("ShaShTha BAba PaLAPaLa: ", MainActivity.language, true) + sixthHousePrediction + "\n\n"
                        + LangConvert.convert("saptama BAba PaLAPaLa: ", MainActivity.language, true) + seventhHousePrediction + "\n\n"
                        + LangConvert.convert("aShTama BAba PaLAPaLa: ", MainActivity.language, true) + eighthHousePrediction + "\n\n"
                        + LangConvert.convert("nabama BAba PaLAPaLa: ", MainActivity.language, true) + ninthHousePrediction + "\n\n"
                        + LangConvert.convert("daSama BAba PaLAPaLa: ", MainActivity.language, true) + tenthHousePrediction + "\n\n"
                        + LangConvert.convert("ekAdaSa BAba PaLAPaLa: ", MainActivity.language, true) + eleventhHousePrediction + "\n\n"
                        + LangConvert.convert("dbAdaSa BAba PaLAPaLa: ", MainActivity.language, true) + twelvthHousePrediction + "\n\n\n\n";
            }
        }

        // Doubles are narrowed to float for the bundle; slots 12-14 hold Gulika, Mandi and the
        // ascendant.
        planetLongitudes[0] = (float)SunLongitude;
        planetLongitudes[1] = (float)MoonLongitude;
        planetLongitudes[2] = (float)MarsLongitude;
        planetLongitudes[3] = (float)MercuryLongitude;
        planetLongitudes[4] = (float)JupiterLongitude;
        planetLongitudes[5] = (float)VenusLongitude;
        planetLongitudes[6] = (float)SaturnLongitude;
        planetLongitudes[7] = (float)RahuLongitude;
        planetLongitudes[8] = (float)KetuLongitude;
        planetLongitudes[9] = (float)UranusLongitude;
        planetLongitudes[10] = (float)NeptuneLongitude;
        planetLongitudes[11] = (float)PlutoLongitude;
        planetLongitudes[12] = (float)gulikaLongitude;
        planetLongitudes[13] = (float)mandiLongitude;
        planetLongitudes[14] = (float)ascendantLongitude;
        for (int index=0; index<9; index++) {
            planetStrengths[index] = (float) astroPredictCore.getPlanetStrength(index);
            planetStrengthIndex[index] = astroPredictCore.getPlanetStrengthIndex(index);
            planetIshtaPhala[index] = (float) astroPredictCore.getPlanetIshtaPhala(index);
            planetOchhabala[index] = (float) astroPredictCore.getPlanetOchhaBala(index);
            // Jupiter and Venus are always marked benefic, the Moon when isMoonSubha is true, and
            // Mercury when it is not afflicted. Indices 0, 2, 6, 7 and 8 are always marked
            // malefic. Language 0 uses the transliterated labels.
            boolean isPlanetSubha = false;
            if (index == 4) { // Jupiter
                isPlanetSubha = true;
            } else if (index == 5) { // Venus
                isPlanetSubha = true;
            } else if (index == 1) { // Moon
                if (AstroPredictCore.isMoonSubha()) isPlanetSubha = true;
            }else if (index == 3) { // Mercury
                if (!astroPredictCore.isPlanetAfflicted(index)) isPlanetSubha = true;
            }
            if (isPlanetSubha) {
                if (MainActivity.language != 0) {
                    planetProperties[index] = LangConvert.convert("Benefic", MainActivity.language, true);
                } else {
                    planetProperties[index] = LangConvert.convert("Subha", MainActivity.language, true);
                }
            } else {
                if (MainActivity.language != 0) {
                    planetProperties[index] = LangConvert.convert("Malefic", MainActivity.language, true);
                } else {
                    planetProperties[index] = LangConvert.convert("pApa", MainActivity.language, true);
                }
            }
        }

        for (int index=0; index<12; index++) {
            bhavaStrengths[index] = (float) astroPredictCore.getBhavaStrength(index);
            bhavaStrengthIndex[index] = astroPredictCore.getBhavaStrengthIndex(index);
        }

        for (int i=0; i<12; i++) {
            for (int j=0; j<9; j++) {
                bhavaDrishti[i][j] = (float) astroPredictCore.getBhavaDrishti(i, j);
            }
        }

        // Moon sign 0-11 from its longitude: 95 degrees gives (int)(95 / 30) = 3. It indexes all
        // four Ghata lookups.
        int rashi = (int)(MoonLongitude/30.0);
        if (MainActivity.language != 0) {
            ghataItemsString = "Ghata Chandra: "+CalendarDBGenerator.rashi_names_en[AstroPredictCore.getGhataChandra(rashi)]+"\n"
                +"Ghata Vara: "+AstroPredictCore.weekdaysFull[AstroPredictCore.getGhataVara(rashi)]+"\n"
                +"Ghata Tithi: "+CalendarDBGenerator.tithi_names_en[AstroPredictCore.getGhataTithi(rashi)]+"\n"
                +"Ghata Nakshatra: "+CalendarDBGenerator.nakshatra_names_en[AstroPredictCore.getGhataNakshatra(rashi)];
        } else {
            ghataItemsString = "GAtacandra: " + AstroPredictCore.rashi_names_or[AstroPredictCore.getGhataChandra(rashi)] + "\n"
                + "GAtabAra: " + AstroPredictCore.weekdays_or[AstroPredictCore.getGhataVara(rashi)] + "bAra\n"
                +"GAtatithi: "+AstroPredictCore.tithi_names_or[AstroPredictCore.getGhataTithi(rashi)]+"\n"
                + "GAta nakShatra: "+ AstroPredictCore.nakshatra_names_or[AstroPredictCore.getGhataNakshatra(rashi)];
        }
        // Whichever branch built the text, it passes through LangConvert once more for the current
        // language.
        ghataItemsString = LangConvert.convert(ghataItemsString, MainActivity.language, true);
        afflictedPlanets = astroPredictCore.getAfflictedPlanets();
        afflictedBhavas = astroPredictCore.getAfflictedBhavas();
        yogakarakaPlanets = astroPredictCore.getYogakarakaPlanets();
        marakaPlanets = astroPredictCore.getMarakaPlanets();

        // Pushes all the recomputed fields to the fragments, so callers do not need a separate
        // refresh.
        refreshViewPager();
    }

    // Short form of a longitude: rashi, degrees, minutes and nakshatra
    public static String convertLongitudeToRasiNakshatra(double longitude) {
        // Expects 0 <= longitude < 360 so that both the sign index and the nakshatra index stay in
        // range. Example: 45.5 gives sign 1, 15.5 degrees into it, shown as 15 degrees and 30
        // minutes, with nakshatra index (int)(45.5 * 27 / 360) = 3.
        int rashiS = (int)(longitude / 30.0); // 0 to 11 for Aries to Pisces
        double degreesInRashi = longitude - (rashiS * 30);
        String longitudeString;
        if (MainActivity.language != 0) {
            String rashi = CalendarDBGenerator.rashi_names_en[rashiS];
            String nakshatra = CalendarDBGenerator.nakshatra_names_en[(int) (longitude * 27.0 / 360.0)];
            int degrees = (int) degreesInRashi;
            // Minutes are truncated, not rounded; the two branches differ only in the name tables
            // and in the character placed after the degrees.
            longitudeString = rashi + " " + degrees + "\u0B02" + (int) ((degreesInRashi - degrees) * 60) + "' (" + nakshatra + ")";
        } else {
            String rashi = AstroPredictCore.rashi_names_or[rashiS];
            String nakshatra = AstroPredictCore.nakshatra_names_or[(int) (longitude * 27.0 / 360.0)];
            int degrees = (int) degreesInRashi;
            longitudeString = rashi + " " + degrees + "M" + (int) ((degreesInRashi - degrees) * 60) + "' (" + nakshatra + ")";
        }
        return (longitudeString);
    }

    /**
     * Takes a 1-12 month. The daytime span from sunrise to sunset is split into eight equal parts,
     * a weekday lord picks one part, and the ascendant at that part's start becomes the Gulika
     * longitude. The weekday is moved back one day for births before sunrise, as in
     * CreateHoroscope.
     */
    public double calcGulikaLongitude(int localDay, int localMonth, int localYear, double localTime, double localTimeZone, double locationLatitude, double locationLongitude) {
        AstroCalCore astroCalCore = new AstroCalCore();
        AstroCalCore.RiseSetTimes riseSetTimes = astroCalCore.calculateSunrise(localDay, localMonth, localYear, locationLongitude, locationLatitude, localTimeZone);

        // Example: sunrise at 6.0 and sunset at 18.0 give 12 / 8 = 1.5 hours per part.
        double eighthPart = (riseSetTimes.localSetTime - riseSetTimes.localRiseTime) / 8.0;

        Calendar currentDate = Calendar.getInstance(Locale.getDefault());
        currentDate.clear();
        currentDate.set(Calendar.YEAR, localYear);
        currentDate.set(Calendar.MONTH, localMonth-1);
        currentDate.set(Calendar.DATE, localDay);
        currentDate.set(Calendar.HOUR_OF_DAY, (int)localTime);
        // Minutes stay at zero; only the date and hour affect DAY_OF_WEEK.
        currentDate.set(Calendar.MINUTE, 0);
        int day = currentDate.get(Calendar.DAY_OF_WEEK); // 1 - Sunday, 2 - Monday
        int birthWeekdayIndex = day - 1;
        if (localTime < riseSetTimes.localRiseTime) {
            day--; // Previous weekday (Sunday to Saturday)
            // Sunday (1) steps back to Saturday (7), so birthWeekdayIndex stays in 0-6 and always
            // indexes weekdayLords.
            if (day < 1) day = 7;
            birthWeekdayIndex = day-1;
        }

        // Start of the Saturn part of the day, counted from sunrise by the weekday lord
        int weekdayLord = AstroPredictPlanetStrengthCal.weekdayLords[birthWeekdayIndex];
        // The offset is (6 - lord) parts after sunrise: with a lord index of 2 and 1.5-hour parts,
        // the start is sunrise + 4 * 1.5 = sunrise + 6 hours.
        double saturnPartStart = riseSetTimes.localRiseTime + (6-weekdayLord)*eighthPart;

        // The ascendant is computed at that start time on the birth date and place, not at the
        // birth time.
        double gulikaLongitude = astroCalCore.calculateAscendant(localDay, localMonth, localYear, saturnPartStart, localTimeZone, locationLatitude, locationLongitude);
        if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "Gulika: Weekday Lord = "+AstroPredictCore.planetNamesEnglish[weekdayLord]
                +", 8th part of the day = "+AstroPredictCore.df3.format(eighthPart)+", Saturn part start = "+AstroPredictCore.df3.format(saturnPartStart)
                +", Gulika longitude = "+AstroPredictCore.df3.format(gulikaLongitude)
                +", Sunrise = "+AstroPredictCore.df3.format(riseSetTimes.localRiseTime)+", Sunset = "+AstroPredictCore.df3.format(riseSetTimes.localSetTime));
        return (gulikaLongitude);
    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        // Pass the menu resource ID to the inflater
        getMenuInflater().inflate (R.menu.activity_horoscope, menu);
        return super.onCreateOptionsMenu (menu);
    }
 
    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        // React to the different items in the action bar
        switch (item.getItemId()) {
            // Each theme item stores its fixed index in MainActivity.theme before changeTheme,
            // which also saves it. The index must exist in themes, theme_backgrounds and both font
            // color arrays.
            case R.id.crane_theme:
                MainActivity.theme = 13;
                changeTheme(MainActivity.theme);
                return true;
            case R.id.shrine_theme:
                MainActivity.theme = 10;
                changeTheme(MainActivity.theme);
                return true;
            case R.id.teal_theme:
                MainActivity.theme = 11;
                changeTheme(MainActivity.theme);
                return true;
            case R.id.ruby_theme:
                MainActivity.theme = 12;
                changeTheme(MainActivity.theme);
                return true;
            case R.id.basil_theme:
                MainActivity.theme = 9;
                changeTheme(MainActivity.theme);
                return true;
            case R.id.orange_theme:
                MainActivity.theme = 7;
                changeTheme(MainActivity.theme);
                return true;
            case R.id.pinkpurple_theme:
                MainActivity.theme = 6;
                changeTheme(MainActivity.theme);
                return true;
            case R.id.green_theme:
                MainActivity.theme = 5;
                changeTheme(MainActivity.theme);
                return true;
            case R.id.blue_theme:
                MainActivity.theme = 2;
                changeTheme(MainActivity.theme);
                return true;
            case R.id.red_theme:
                MainActivity.theme = 1;
                changeTheme(MainActivity.theme);
                return true;
            case R.id.yellow_theme:
                MainActivity.theme = 3;
                changeTheme(MainActivity.theme);
                return true;
            case R.id.white_theme:
                MainActivity.theme = 4;
                changeTheme(MainActivity.theme);
                return true;
            case R.id.night_theme:
                MainActivity.theme = 8;
                changeTheme(MainActivity.theme);
                return true;
            case R.id.default_theme:
                MainActivity.theme = 0;
                changeTheme(MainActivity.theme);
                return true;
            case R.id.blueyellow_theme:
                MainActivity.theme = 14;
                changeTheme(MainActivity.theme);
                return true;
            case R.id.redwhite_theme:
                MainActivity.theme = 15;
                changeTheme(MainActivity.theme);
                return true;
            // Chart-style items change only how the chart is drawn; the chart data is not
            // recomputed.
            case R.id.east_indian:
                // User chose the "East Indian" item
                changeChartStyle(HoroscopeImageView.CHART_STYLE_EAST_INDIAN);
                return true;
            case R.id.north_indian:
                changeChartStyle(HoroscopeImageView.CHART_STYLE_NORTH_INDIAN);
                return true;
            case R.id.south_indian:
                changeChartStyle(HoroscopeImageView.CHART_STYLE_SOUTH_INDIAN);
                return true;
            case R.id.open_menu:
                // User chose the "Open" item
                if (MainActivity.LOGGING) Log.w(MainActivity.LOGTAG, "HoroscopeActivity: Open menu pressed");
                openFile();
                return true;
            case R.id.save_menu:
                // User chose the "Save" item
                if (MainActivity.LOGGING) Log.w(MainActivity.LOGTAG, "HoroscopeActivity: Save menu pressed");
                saveFile();
                return true;
            case R.id.change_inputs_menu:
                // User chose the "Change Inputs" item
                if (MainActivity.LOGGING) Log.w(MainActivity.LOGTAG, "HoroscopeActivity: Enter inputs menu pressed");
                // The same prefilled launch as in onCreate; the result comes back through
                // onActivityResult.
                Intent intent = new Intent(this, HoroscopeInputActivity.class);
                intent.putExtra(HoroscopeInputActivity.HIN_TITLE_TAG, this.getResources().getString(R.string.hin_header));
                intent.putExtra(HoroscopeInputActivity.HIN_YEAR_TAG, MainActivity.horoscopeYear);
                intent.putExtra(HoroscopeInputActivity.HIN_MONTH_TAG, MainActivity.horoscopeMonth);
                intent.putExtra(HoroscopeInputActivity.HIN_DATE_TAG, MainActivity.horoscopeDate);
                intent.putExtra(HoroscopeInputActivity.HIN_HOUR_TAG, MainActivity.horoscopeHour);
                intent.putExtra(HoroscopeInputActivity.HIN_MINUTE_TAG, MainActivity.horoscopeMinute);
                intent.putExtra(HoroscopeInputActivity.HIN_LONGITUDE_TAG, MainActivity.horoscopeLongitude);
                intent.putExtra(HoroscopeInputActivity.HIN_LATITUDE_TAG, MainActivity.horoscopeLatitude);
                intent.putExtra(HoroscopeInputActivity.HIN_TIMEZONE_TAG, MainActivity.horoscopeTimeZoneOffset);
                intent.putExtra(HoroscopeInputActivity.HIN_NAME_TAG, MainActivity.name);
                intent.putExtra(HoroscopeInputActivity.HIN_PLACE_TAG, MainActivity.place);
                intent.putExtra(HoroscopeInputActivity.HIN_COUNTRY_TAG, MainActivity.country);
                intent.putExtra(HoroscopeInputActivity.HIN_PLACE_INDEX_TAG, MainActivity.placeIndex);
                startActivityForResult(intent, HIN_ACTIVITY_CREATE);
                MainActivity.bHinActivityNotInvoked = false;
                return true;
            case R.id.delete_menu:
                // User chose the "Delete" item
                if (MainActivity.LOGGING) Log.w(MainActivity.LOGTAG, "HoroscopeActivity: Delete menu pressed");
                deleteFile();
                return true;
            case R.id.exit_menu:
                // User chose the "Exit" item
                finish();
                return true;
            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Recolors the two bars and the tabs, rebuilds the pager bundle so the fragments can redraw,
     * then saves the index. commit writes the preference synchronously on the calling thread.
     */
    public void changeTheme(int themeSelected) {
        if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "HoroscopeActivity: changeTheme for theme "+themeSelected+" has been called");
        String packageName = this.getPackageName();
        int resourceId = this.getResources().getIdentifier(MainActivity.themes[themeSelected][0], "drawable", packageName);
        horizontalBarView2.setBackgroundResource(resourceId);
        horizontalBarView3.setBackgroundResource(resourceId);
        tabLayout.setBackgroundResource(MainActivity.theme_backgrounds[themeSelected]);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(_context, MainActivity.theme_heading_font_color[themeSelected]));
        tabLayout.setTabTextColors(ContextCompat.getColor(_context, MainActivity.theme_normal_day_font_color[themeSelected]),
        ContextCompat.getColor(_context, MainActivity.theme_heading_font_color[themeSelected]));

        refreshViewPager();
        editor.putInt(MainActivity.SHARED_PREF_KEY_THEME, themeSelected); // Set the theme into the Shared Preferences
        editor.commit();
    }

    public void changeChartStyle(int chartStyle) {
        if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "HoroscopeActivity: changeChartStyle for style "+chartStyle+" has been called");
        // The parameter shadows the static field, so the class name is needed to write the static.
        // The bundle does not carry the style.
        HoroscopeActivity.chartStyle = chartStyle;

        refreshViewPager();
        editor.putInt(SHARED_PREF_KEY_CHART_STYLE, HoroscopeActivity.chartStyle);
        editor.commit();
    }

    /**
     * Draws the scroll view into a bitmap sized to its content and writes it as JPEG at quality
     * 100. Returns true only when the write finished; on any exception it shows a modal alert and
     * returns false. The directory chosen here must match the one shareImage builds its URI from.
     */
    boolean saveCanvasToImage(String fileName) {

        if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "HoroscopeActivity: saveCanvasToImage: Saving the canvas to image");
        ScrollView scrollView = (ScrollView) findViewById(R.id.horoscope_scroll_view);
        // Uses the child's size rather than the scroll view's, so content scrolled out of view is
        // included in the image.
        int totalHeight = scrollView.getChildAt(0).getHeight();
        int totalWidth = scrollView.getChildAt(0).getWidth();
        Bitmap bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);

        try {
            File outputFile;
            String imagePath;
            // From API 24 the image goes in a subdirectory of getFilesDir, which shareImage turns
            // into a FileProvider URI. Older releases write straight into the same root directory
            // the .bga files use.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                if (useInternalStorage) {
                    File externalRootDir = new File(getFilesDir(), "images");
                    // mkdir creates only the last level; getFilesDir already exists, so one level
                    // is enough.
                    if (!externalRootDir.exists()) {
                        externalRootDir.mkdir();
                    }

                    outputFile = new File(externalRootDir, fileName+".jpg");
                    imagePath = outputFile.getAbsolutePath();
                } else {
                    File externalRootDir = new File(getFilesDir(), "external_images");
                    if (!externalRootDir.exists()) {
                        externalRootDir.mkdir();
                    }

                    outputFile = new File(externalRootDir, fileName+".jpg");
                    imagePath = outputFile.getAbsolutePath();

                }
            } else {
                if (!useInternalStorage) {
                    outputFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName+".jpg");
                    imagePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString()+"/"+fileName+".jpg";
                } else {
                    outputFile = new File(getFilesDir(), fileName+".jpg");
                    imagePath = getFilesDir().toString()+"/"+fileName+".jpg";

                }
            }

            if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "HoroscopeActivity: saveCanvasToImage: Stored file location: "+imagePath);
            FileOutputStream outStream = new FileOutputStream(outputFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (MainActivity.LOGGING) Log.e(MainActivity.LOGTAG, "HoroscopeActivity: Error writing "+fileName, e);
            AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
            // The title is the same for both storage modes; only the message names the storage
            // that was used.
            dlgAlert.setTitle("External Storage Error");
            if (useInternalStorage) {
                dlgAlert.setMessage("Failed to write to internal storage")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            } else {
                dlgAlert.setMessage("Failed to write to external storage")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            }
            AlertDialog dlg = dlgAlert.create();
            dlg.show();
        }

        return false;
    }

    /**
     * Overwrites the fixed file shared_image.jpg each time and offers it through a chooser. From
     * API 24 the URI comes from FileProvider using the same directory rule as saveCanvasToImage;
     * older releases use a plain file URI.
     */
    void shareImage() {
        String fileName = "shared_image";
        boolean saved = saveCanvasToImage(fileName);
        if (!saved) {
            if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "HoroscopeActivity: Can't convert canvas to image: "+fileName);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        // Opens the chosen share target as a separate document task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        Uri fileProviderUri = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            File path, tmpFile;
            if (useInternalStorage) {
                path = new File(getFilesDir(), "images");
                tmpFile = new File(path, fileName+".jpg");
            } else {
                path = new File(getFilesDir(), "external_images");
                tmpFile = new File(path, fileName+".jpg");
            }
            fileProviderUri = FileProvider.getUriForFile(this, fileProviderAuthority, tmpFile);
        } else {
            if (useInternalStorage) {
                fileProviderUri = Uri.fromFile(new File(getFilesDir(), fileName+".jpg"));
            } else {
                fileProviderUri = Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName+".jpg"));
            }
        }

        intent.putExtra(Intent.EXTRA_STREAM, fileProviderUri);
        startActivityForResult(Intent.createChooser(intent, "Share"), SHARE_ACTIVITY_CREATE);
    }

    /**
     * Lists .bga entries from the storage root and shows the delete picker. This method and
     * openFile reset mParentDir first, so browsing always starts at the root.
     */
    void deleteFile() {
        if (!useInternalStorage) {
            mParentDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString();
        } else {
            mParentDir = getFilesDir().toString();
        }

        loadFileList(mParentDir, ".bga");
        onCreateDialog(DIALOG_DELETE_FILE);
    }

    /**
     * Same listing as deleteFile, but shows the picker that loads the chosen file and recomputes
     * the chart.
     */
    void openFile() {
        if (!useInternalStorage) {
            mParentDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString();
        } else {
            mParentDir = getFilesDir().toString();
        }

        loadFileList(mParentDir, ".bga");
        onCreateDialog(DIALOG_LOAD_FILE);
    }

    /**
     * Asks for a name, prefilled with noname or with the last chosen file minus its four-character
     * .bga extension, so chart.bga becomes chart. OK stores the name and Cancel clears it. The
     * dialog can only close through these buttons, and the dismiss listener then saves whenever a
     * name is set, so the save runs after the dialog is gone.
     */
    void saveFile() {
        LayoutInflater factory = LayoutInflater.from(_context);
        final View textEntryView = factory.inflate(R.layout.save_dialog, null);
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this, R.style.RegularDialog);
        dlgAlert.setView(textEntryView);
        final EditText userInput = (EditText) textEntryView.findViewById(R.id.fileName);

        String fileName;
        if (mChosenFile == null) {
            fileName = "noname";
            userInput.setText(fileName);
        } else {
            fileName = mChosenFile.substring(0, mChosenFile.length()-4);
            userInput.setText(fileName);
        }

        dlgAlert.setCancelable(false)
            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    filePath = userInput.getText().toString();
                    if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "HoroscopeActivity: saveFile: File selected: "+filePath);
                    // mChosenFile keeps the new name so the next save dialog is prefilled with it.
                    mChosenFile = filePath+".bga";
                }
            })
            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    filePath = null;
                    dialog.cancel();
                }
            });
        AlertDialog dlgBox = dlgAlert.create();

        dlgBox.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (filePath != null) saveAsBGAFile(filePath);
            }
        });

        dlgBox.show();
    }

    /**
     * Resolves name + .bga in the current storage root and writes it directly, or asks first when
     * that file already exists. A true result means either the write was done or the confirmation
     * was shown; the write's own result is not passed back here.
     */
    boolean saveAsBGAFile(String fileName) {
        try {
            File outputFile;

            if (!useInternalStorage) {
                outputFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName+".bga");
            } else {
                outputFile = new File(getFilesDir(), fileName+".bga");
            }

            if (outputFile.exists()) {
                AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this, R.style.RegularDialog);
                final File newFile = outputFile;
                dlgAlert.setMessage(R.string.file_overwrite_msg)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            writeToBGAFile(newFile);
                            if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "HoroscopeActivity: saveAsBGAFile: Overwrote the existing file");
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                AlertDialog dlgBox = dlgAlert.create();

                dlgBox.show();
            } else {
                writeToBGAFile(outputFile);
                if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "HoroscopeActivity: saveAsBGAFile: Created new file");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(MainActivity.LOGTAG, "HoroscopeActivity: saveAsBGAFile: Error writing "+fileName, e);
        }

        return false;
    }

    /**
     * Writes one line of twelve fields joined by the separator: year, 0-11 month, date, hour,
     * minute, longitude, latitude, time-zone offset, name, place, country and place index.
     * Example: 1990_4_15_14_45_85.83_20.27_5.5_Name_Place_Country_3. The open dialog reads fields
     * by position, so the order here must stay in step with it.
     */
    boolean writeToBGAFile(File fileWriter) {
        try {
            FileOutputStream outStream = new FileOutputStream(fileWriter);

            // Write inputs to this file
            String output = "";
            output += Integer.toString(MainActivity.horoscopeYear);
            output += itemSeparatorInSavedFiles;
            output += Integer.toString(MainActivity.horoscopeMonth);
            output += itemSeparatorInSavedFiles;
            output += Integer.toString(MainActivity.horoscopeDate);
            output += itemSeparatorInSavedFiles;
            output += Integer.toString(MainActivity.horoscopeHour);
            output += itemSeparatorInSavedFiles;
            output += Integer.toString(MainActivity.horoscopeMinute);
            output += itemSeparatorInSavedFiles;
            output += Double.toString(MainActivity.horoscopeLongitude);
            output += itemSeparatorInSavedFiles;
            output += Double.toString(MainActivity.horoscopeLatitude);
            output += itemSeparatorInSavedFiles;
            output += Double.toString(MainActivity.horoscopeTimeZoneOffset);
            output += itemSeparatorInSavedFiles;
            output += MainActivity.name;
            output += itemSeparatorInSavedFiles;
            output += MainActivity.place;
            output += itemSeparatorInSavedFiles;
            output += MainActivity.country;
            output += itemSeparatorInSavedFiles;
            output += MainActivity.placeIndex;

            // OutputStreamWriter without a charset uses the platform default, which is UTF-8 on
            // Android.
            OutputStreamWriter myOutWriter = new OutputStreamWriter(outStream);
            myOutWriter.append(output);
            myOutWriter.close();

            outStream.flush();
            outStream.close();
            if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "HoroscopeActivity: writeToBGAFile: Saved string in the file: \n"+output);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(MainActivity.LOGTAG, "HoroscopeActivity: writeToBGAFile: Error writing output file");
        }

        return false;
    }

/******************************************************************************************************************/
    /// File IO Alerts (simple file picker) - begin
/******************************************************************************************************************/

    private void loadFileList(String parentDir, final String FTYPE) {
        // Keeps entries whose name contains the extension anywhere, not only at the end, plus
        // every subdirectory. File.list returns null when the path cannot be listed, leaving
        // mFileList null, while a missing directory gives an empty array; onCreateDialog handles
        // the two cases differently.
        mPath = new File(parentDir);
        if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "HoroscopeActivity: loadFileList: Parent directory: "+parentDir);

        if (mPath.exists()) {
            FilenameFilter filter = new FilenameFilter() {

                @Override
                public boolean accept(File dir, String filename) {
                    File sel = new File(dir, filename);
                    return (filename.contains(FTYPE)) || (sel.isDirectory());
                }

            };

            mFileList = mPath.list(filter);

        }       else {
            mFileList = new String[0];
            Log.e(MainActivity.LOGTAG, "HoroscopeActivity: loadFileList: Parent directory path doesn't exist");
        }
    }

    /**
     * This class calls it directly, and it shows the dialog itself through builder.show() at the
     * end, so every call opens a new dialog. Both pickers follow one pattern: a null list returns
     * an unshown empty dialog after resetting mParentDir, an empty list gives the failure alert,
     * and otherwise the entries are shown as items.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.RegularDialog);

        if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "HoroscopeActivity: onCreateDialog: onCreateDialog called");
        switch(id) {
            case DIALOG_LOAD_FILE:
                builder.setTitle("Choose your file");
                if(mFileList == null) {
                    Log.e(MainActivity.LOGTAG, "HoroscopeActivity: onCreateDialog: Showing file picker before loading the file list");
                    dialog = builder.create();
                    if (!useInternalStorage) {
                        mParentDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString();
                    } else {
                        mParentDir = getFilesDir().toString();
                    }
                    return dialog;
                } else if(mFileList.length == 0) {
                    Log.e(MainActivity.LOGTAG, "HoroscopeActivity: onCreateDialog: File list is empty");
                    // Calling itself with DIALOG_LOAD_FAILED shows the failure alert and returns
                    // that dialog.
                    return onCreateDialog(DIALOG_LOAD_FAILED);
                }

                builder.setItems(mFileList, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes the mFileList the picker was built with. A tapped
                        // directory is resolved against mPath and entered by listing it and
                        // reopening the same picker.
                        mChosenFile = mFileList[which];
                        if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "HoroscopeActivity: onCreateDialog: Chosen File: " + mChosenFile);
                        File sel = new File(mPath, mChosenFile);
                        if (sel.isDirectory()) {
                            if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "HoroscopeActivity: onCreateDialog: Directory selected");
                            // Appending keeps mParentDir in step with the directory just listed,
                            // so a file picked at this depth is read from the right place.
                            mParentDir = mParentDir + "/" + mChosenFile;
                            loadFileList(mParentDir, ".bga");
                            onCreateDialog(DIALOG_LOAD_FILE);
                        } else { // File selected
                            // The file is read from mParentDir, which follows mPath after each
                            // descent.
                            File inputFile = new File(mParentDir, mChosenFile);
                            StringBuilder text = new StringBuilder();

                            try {
                                BufferedReader br = new BufferedReader(new FileReader(inputFile));
                                String line;

                                while ((line = br.readLine()) != null) {
                                    // Lines are joined without separators, so the one-line format
                                    // written by writeToBGAFile parses unchanged.
                                    text.append(line);
                                }
                                br.close();

                                if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "HoroscopeActivity: onCreateDialog: File content string: " + text.toString());
                                String[] splitStr = text.toString().split(itemSeparatorInSavedFiles);

                                // A file with fewer than NUM_MIN_INPUTS fields is rejected before
                                // any input is changed.
                                if (splitStr.length < MainActivity.NUM_MIN_INPUTS) {
                                    if (MainActivity.LOGGING) Log.e(MainActivity.LOGTAG, "HoroscopeActivity: onCreateDialog: File is corrupted");
                                    onCreateDialog(DIALOG_LOAD_FAILED);
                                    return;
                                }

                                // Fields are written to MainActivity in order. A bad number throws
                                // NumberFormatException at that field, after the earlier fields
                                // are already stored, and the catch below then shows the failure
                                // alert.
                                MainActivity.horoscopeYear = Integer.valueOf(splitStr[0]);
                                MainActivity.horoscopeMonth = Integer.valueOf(splitStr[1]);
                                MainActivity.horoscopeDate = Integer.valueOf(splitStr[2]);
                                MainActivity.horoscopeHour = Integer.valueOf(splitStr[3]);
                                MainActivity.horoscopeMinute = Integer.valueOf(splitStr[4]);
                                MainActivity.horoscopeLongitude = Double.valueOf(splitStr[5]);
                                MainActivity.horoscopeLatitude = Double.valueOf(splitStr[6]);
                                MainActivity.horoscopeTimeZoneOffset = Double.valueOf(splitStr[7]);
                                MainActivity.name = splitStr[8];
                                // Place, country and place index are optional: each is read only
                                // when present; otherwise the current MainActivity value stays.
                                if (splitStr.length >= 10) {
                                    MainActivity.place = splitStr[9];
                                }
                                if (splitStr.length >= 11) {
                                    MainActivity.country = splitStr[10];
                                }
                                if (splitStr.length >= 12) {
                                    MainActivity.placeIndex = Integer.valueOf(splitStr[11]);
                                }

                                double localTimeInHr = MainActivity.horoscopeHour + (MainActivity.horoscopeMinute/60.0);
                                CreateHoroscope(MainActivity.horoscopeLongitude, MainActivity.horoscopeLatitude, MainActivity.horoscopeDate,
                                        MainActivity.horoscopeMonth, MainActivity.horoscopeYear, localTimeInHr, MainActivity.horoscopeTimeZoneOffset);

                                // Clearing the flag stops onCreate from launching the input screen
                                // over a loaded chart on a later creation.
                                MainActivity.bHinActivityNotInvoked = false;
                            } catch (IOException | NumberFormatException e) {
                                onCreateDialog(DIALOG_LOAD_FAILED);
                            } catch (ExecutionException e) {
                                throw new RuntimeException(e);
                            } catch (InterruptedException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                });
                break;

            case DIALOG_LOAD_FAILED:
                // Failed to open file - Alert
                if (!useInternalStorage) {
                    mParentDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString();
                } else {
                    mParentDir = getFilesDir().toString();
                }

                builder.setMessage("Failed to open file ")
                    .setCancelable(false)
                    .setNeutralButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                break;

            case DIALOG_DELETE_FILE:
                // Delete files
                builder.setTitle("Choose your file to delete");
                if(mFileList == null) {
                    Log.e(MainActivity.LOGTAG, "HoroscopeActivity: onCreateDialog: Showing file picker before loading the file list");
                    dialog = builder.create();
                    if (!useInternalStorage) {
                        mParentDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString();
                    } else {
                        mParentDir = getFilesDir().toString();
                    }
                    return dialog;
                } else if(mFileList.length == 0) {
                    Log.e(MainActivity.LOGTAG, "Filelist is empty");
                    return onCreateDialog(DIALOG_LOAD_FAILED);
                }

                builder.setItems(mFileList, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mChosenFile = mFileList[which];
                        if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "HoroscopeActivity: onCreateDialog: Chosen File: " + mChosenFile);
                        File sel = new File(mPath, mChosenFile);
                        if (sel.isDirectory()) {
                            if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "HoroscopeActivity: onCreateDialog: Directory selected");
                            mParentDir = mParentDir + "/" + mChosenFile;
                            loadFileList(mParentDir, ".bga");
                            onCreateDialog(DIALOG_DELETE_FILE);
                        } else {
                            File inputFile = new File(mParentDir, mChosenFile);

                            // delete returns false on failure, and the shared failure alert is
                            // then shown. A successful delete gives no confirmation and does not
                            // reopen the picker.
                            if (!inputFile.delete()) {
                                if (MainActivity.LOGGING) Log.e(MainActivity.LOGTAG, "HoroscopeActivity: onCreateDialog: Unable to delete "+mChosenFile);
                                onCreateDialog(DIALOG_LOAD_FAILED);
                            }
                        }
                    }
                });
                break;
        }

        dialog = builder.show();
        return dialog;
    }
    /// File IO Alerts (simple file picker) - ends
/***********************************************************************************************************************/

    @Override
    public void onDateMonthYearSelected(TransitPredictionFragment f, int date, int month, int year) {
        // Computes the ten transit texts for the chosen date against the chart already in
        // astroPredictCore. It uses MainActivity's current time and present-location time-zone
        // offset, not the birth ones. The results are kept in fields so later full refreshes carry
        // them, and only the calling fragment receives this small bundle.
        if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "HoroscopeActivity:onDateMonthYearSelected");

        saturnTransitPrediction = astroPredictCore.predictSaturnTransit(MainActivity.currentTimeInHr, date, month, year, MainActivity.presentLocTimeZoneOffset);
        jupiterTransitPrediction = astroPredictCore.predictJupiterTransit(MainActivity.currentTimeInHr, date, month, year, MainActivity.presentLocTimeZoneOffset);
        sunTransitPrediction = astroPredictCore.predictSunTransit(MainActivity.currentTimeInHr, date, month, year, MainActivity.presentLocTimeZoneOffset);
        moonTransitPrediction = astroPredictCore.predictMoonTransit(MainActivity.currentTimeInHr, date, month, year, MainActivity.presentLocTimeZoneOffset);
        marsTransitPrediction = astroPredictCore.predictMarsTransit(MainActivity.currentTimeInHr, date, month, year, MainActivity.presentLocTimeZoneOffset);
        venusTransitPrediction = astroPredictCore.predictVenusTransit(MainActivity.currentTimeInHr, date, month, year, MainActivity.presentLocTimeZoneOffset);
        mercuryTransitPrediction = astroPredictCore.predictMercuryTransit(MainActivity.currentTimeInHr, date, month, year, MainActivity.presentLocTimeZoneOffset);
        rahuTransitPrediction = astroPredictCore.predictRahuTransit(MainActivity.currentTimeInHr, date, month, year, MainActivity.presentLocTimeZoneOffset);
        ketuTransitPrediction = astroPredictCore.predictKetuTransit(MainActivity.currentTimeInHr, date, month, year, MainActivity.presentLocTimeZoneOffset);
        deathTransitPrediction = astroPredictCore.predictTransitDeathEffect(MainActivity.currentTimeInHr, date, month, year, MainActivity.presentLocTimeZoneOffset);

        Bundle bundle = new Bundle();
        bundle.putString("saturn_transit_prediction", saturnTransitPrediction);
        bundle.putString("jupiter_transit_prediction", jupiterTransitPrediction);
        bundle.putString("sun_transit_prediction", sunTransitPrediction);
        bundle.putString("moon_transit_prediction", moonTransitPrediction);
        bundle.putString("mars_transit_prediction", marsTransitPrediction);
        bundle.putString("venus_transit_prediction", venusTransitPrediction);
        bundle.putString("mercury_transit_prediction", mercuryTransitPrediction);
        bundle.putString("rahu_transit_prediction", rahuTransitPrediction);
        bundle.putString("ketu_transit_prediction", ketuTransitPrediction);
        bundle.putString("death_transit_prediction", deathTransitPrediction);

        f.updateContent(bundle);
    }
}
