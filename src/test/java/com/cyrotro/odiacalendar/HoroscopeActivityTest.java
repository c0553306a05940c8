/*
 * Robolectric tests cover the horoscope screens. The input activity returns a birth to
 * HoroscopeActivity, which builds tabs for basic details, divisional charts, predictions,
 * Vimshottari dashas and transits. Charts are saved, opened and deleted as .bga files in the
 * external Pictures folder, and the theme and chart style are kept after a restart. Settings pass
 * between activities through static fields of MainActivity and HoroscopeActivity, so they are set
 * before each test and reset after it. enterBirth goes through the same menu, input screen and
 * result that a user does.
 */
package com.cyrotro.odiacalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class HoroscopeActivityTest {

    private HoroscopeActivity activity;

    @Before
    public void setUp() {
        MainActivity.language = 1;
        MainActivity.theme = 0;
        // With this flag true, HoroscopeActivity opens the input screen for a result as soon as it
        // starts, which enterBirth depends on.
        MainActivity.bHinActivityNotInvoked = true;
        HoroscopeActivity.chartStyle = 0;
    }

    @After
    public void restoreDefaults() {
        // Language goes back to 0 after each test, although setUp sets it to 1.
        MainActivity.language = 0;
        MainActivity.theme = 0;
        HoroscopeActivity.chartStyle = 0;
    }

    /** Opens the horoscope from the month view's menu and enters a birth on the input screen. */
    private void enterBirth() {
        Activity month = Robolectric.buildActivity(MainActivity.class).setup().get();
        month.onOptionsItemSelected(new RoboMenuItem(R.id.menu_horoscope));
        Intent started = shadowOf(month).getNextStartedActivity();
        activity = Robolectric.buildActivity(HoroscopeActivity.class, started).setup().get();

        // The input screen was started for a result by HoroscopeActivity itself.
        Intent inputIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        HoroscopeInputActivity input = Robolectric.buildActivity(HoroscopeInputActivity.class, inputIntent).setup().get();
        ((EditText) input.findViewById(R.id.hin_edittext_name)).setText("Ravi");
        // The year spinner starts at 1900; the month (7 is August) and the date (14 is the 15th)
        // are zero-based, matching the birth described above the first test.
        select(input, R.id.hin_spinner_year, 1990 - 1900);
        select(input, R.id.hin_spinner_month, 7);
        select(input, R.id.hin_spinner_date, 14);
        select(input, R.id.hin_spinner_hr, 11);
        select(input, R.id.hin_spinner_min, 0);
        selectPlace(input, "Bhubaneswar");
        input.findViewById(R.id.hin_btn_ok).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        // The input's result is delivered as a returning activity would deliver it, and idling
        // lets the tabs build.
        shadowOf(activity).receiveResult(inputIntent, Activity.RESULT_OK, shadowOf(input).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void select(Activity a, int id, int position) {
        Spinner spinner = a.findViewById(id);
        spinner.setSelection(position);
        // The listener is called directly with the same position, so the screen's own handling of
        // the choice runs at once.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    private static void selectPlace(Activity input, String name) {
        Spinner places = input.findViewById(R.id.hin_spinner_place);
        int position = 0;
        while (!places.getAdapter().getItem(position).toString().startsWith(name)) position++;
        select(input, R.id.hin_spinner_place, position);
    }

    private <T extends Fragment> T showTab(int position, Class<T> type) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    // 15 Aug 1990, 11:00 IST, Bhubaneswar: lagna Libra (Tula) about 15 degrees, Moon in Taurus
    // (Brusha) about 19 degrees (sidereal, Lahiri).
    @Test
    public void enteredBirthShowsLagnaMoonAndChart() {
        enterBirth();
        BasicDetailsFragment basics = showTab(0, BasicDetailsFragment.class);

        String planets = text(basics, R.id.horoscope_text_view);
        // Index 6 of rashi_names_en is Libra; index 1 of planetNamesEnglish is the Moon, and index
        // 1 of rashi_names_en is Taurus.
        assertTrue(planets, planets.contains("Asc: " + CalendarDBGenerator.rashi_names_en[6]));
        assertTrue(planets, planets.contains(AstroPredictCore.planetNamesEnglish[1] + ": " + CalendarDBGenerator.rashi_names_en[1]));
        assertTrue(text(basics, R.id.horoscope_input_text_view).contains("Name: Ravi\nBirth place: Bhubaneswar, India"));
        assertTrue(text(basics, R.id.affliction_view).startsWith("Afflicted houses: "));
        HoroscopeImageView chart = basics.getView().findViewById(R.id.horoscope_image_view);
        // Longitudes are in degrees, so dividing by 30 gives the sign: Libra at about 15 degrees
        // is about 195, which gives 6; Taurus at about 19 degrees is about 49, which gives 1.
        assertEquals(6, (int) (chart.planetLongitudes.get(14) / 30));
        assertEquals(1, (int) (chart.planetLongitudes.get(1) / 30));

        // Built again from its arguments, as after a restart, once another chart has been worked out.
        AstroPredictCoreTest.chart(1, 1, 2000, 0.0);
        BasicDetailsFragment again = new BasicDetailsFragment();
        again.setArguments(basics.getArguments());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, again).commitNow();
        assertEquals(text(basics, R.id.bhava_drishti_view), text(again, R.id.bhava_drishti_view));
    }

    @Test
    public void otherTabsShowChartsPredictionsAndDashas() {
        enterBirth();
        DivisionalChartFragment vargas = showTab(1, DivisionalChartFragment.class);
        LinearLayout charts = vargas.getView().findViewById(R.id.divisional_chart_layout);
        assertEquals(26, charts.getChildCount());
        assertTrue(charts.getChildAt(1) instanceof HoroscopeImageView);
        // Index 14 of the "rashi" argument holds the ascendant's sign, 6 for Libra, as in the
        // chart above.
        assertEquals(6, vargas.getArguments().getIntArray("rashi")[14]);

        String prediction = text(showTab(2, BasicPredictionsFragment.class), R.id.prediction_text_view);
        assertTrue(prediction.contains("General Prediction"));
        // Every house has its prediction, the sixth included.
        assertTrue(prediction.contains("Sixth House Prediction: "));
        assertTrue(prediction.contains("Twelfth House Prediction: "));

        VimshottariDashaFragment dasha = showTab(3, VimshottariDashaFragment.class);
        ExpandableListView list = dasha.getView().findViewById(R.id.dasha_list_view);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // One group per mahadasha, nine in all.
        assertEquals(9, adapter.getGroupCount());
        // The birth dasha lists only the antardashas left after birth; the next has all nine.
        assertTrue(list.expandGroup(1));
        assertEquals(9, adapter.getChildrenCount(1));
        TextView antardasha = adapter.getChildView(1, 0, false, null, list).findViewById(R.id.list_title);
        assertFalse(antardasha.getText().toString().isEmpty());
    }

    // 14 Apr 2023 06:00 IST: the Sun moves on from about 359.6 to 0.6 degrees by the next day.
    @Test
    public void sunCrossingAriesIsNotRetrograde() throws Exception {
        activity = Robolectric.buildActivity(HoroscopeActivity.class).setup().get();
        // Arguments are longitude, latitude, day, zero-based month (3 is April), year, hour and
        // time-zone offset.
        activity.CreateHoroscope(85.8245, 20.2961, 14, 3, 2023, 6.0, 5.5);
        String prediction = text(showTab(2, BasicPredictionsFragment.class), R.id.prediction_text_view);
        // At 359.6 degrees the Sun is in Pisces (index 11).
        assertTrue(prediction, prediction.contains("\nSun " + CalendarDBGenerator.rashi_names_en[11] + " (house"));
        for (String line : prediction.split("\n")) {
            // The raw difference 0.6 - 359.6 is negative, yet the Sun moved forward; Rahu is shown
            // as retrograde in every chart.
            if (line.startsWith("Sun ")) assertFalse(line, line.contains("retrograde"));
            if (line.startsWith("Rahu ")) assertTrue(line, line.contains("retrograde"));
        }
    }

    @Test
    public void changeInputsShowsTheHeading() {
        // False, so the input screen opens here only from the menu item.
        MainActivity.bHinActivityNotInvoked = false;
        activity = Robolectric.buildActivity(HoroscopeActivity.class).setup().get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.change_inputs_menu));
        Intent inputIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        HoroscopeInputActivity input = Robolectric.buildActivity(HoroscopeInputActivity.class, inputIntent).setup().get();
        assertEquals(input.getString(R.string.hin_header), ((TextView) input.findViewById(R.id.hin_heading_text_view)).getText().toString());
    }

    @Test
    public void transitsFollowThePickerAlsoAfterARefresh() {
        enterBirth();
        TransitPredictionFragment transits = showTab(4, TransitPredictionFragment.class);
        String today = text(transits, R.id.transit_text_view);
        DatePicker picker = transits.getView().findViewById(R.id.transit_date_picker);
        // Moving the picker recomputes the transit text for that date.
        picker.updateDate(2030, 0, 15);
        String in2030 = text(transits, R.id.transit_text_view);
        assertFalse(in2030.isEmpty());
        assertNotEquals(today, in2030);

        // A chart-style change rebuilds the pages, with the picker back at today; the rebuilt pages
        // still carry the death-transit text.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.south_indian));
        transits = showTab(4, TransitPredictionFragment.class);
        assertTrue(transits.getArguments().containsKey("death_transit_prediction"));
        assertEquals(today, text(transits, R.id.transit_text_view));
    }

    @Test
    public void savedBirthOpensAgainAndIsDeleted() {
        enterBirth();
        String planets = text(showTab(0, BasicDetailsFragment.class), R.id.horoscope_text_view);
        // Saved charts are kept in the app's external Pictures folder.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.save_menu));
        AlertDialog save = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) save.findViewById(R.id.fileName)).setText("ravi");
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(dir, "ravi.bga").exists());

        // Set to another year, so opening the file has to restore 1990.
        MainActivity.horoscopeYear = 2000;
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.open_menu));
        // The first item is the only file saved.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1990, MainActivity.horoscopeYear);
        assertEquals(planets, text(showTab(0, BasicDetailsFragment.class), R.id.horoscope_text_view));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.delete_menu));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertFalse(new File(dir, "ravi.bga").exists());
    }

    @Test
    public void anEmptyFolderOrADamagedChartShowsOnlyTheFailureAlert() throws Exception {
        activity = Robolectric.buildActivity(HoroscopeActivity.class).setup().get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.open_menu));
        // The empty folder gives the same failure message, with its trailing space, as a damaged
        // file.
        assertEquals("Failed to open file ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        FileWriter damaged = new FileWriter(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ravi.bga"));
        // Fields are separated by underscores; the date field "l4" is not a number, so opening the
        // file fails.
        damaged.write("1990_7_l4_11_0_85.8_20.3_5.5_Ravi");
        damaged.close();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.open_menu));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("Failed to open file ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void cancelInTheSaveDialogWritesNoFile() {
        activity = Robolectric.buildActivity(HoroscopeActivity.class).setup().get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.save_menu));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String[] files = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).list();
        // Counts on the folder being empty at the start of the test.
        assertEquals(0, files.length);
    }

    @Test
    public void emptyLatitudeIsRefused() {
        Intent intent = new Intent().putExtra(HoroscopeInputActivity.HIN_YEAR_TAG, 1990)
                .putExtra(HoroscopeInputActivity.HIN_TIMEZONE_TAG, 5.5);
        HoroscopeInputActivity input = Robolectric.buildActivity(HoroscopeInputActivity.class, intent).setup().get();
        ((EditText) input.findViewById(R.id.hin_edittext_lon)).setText("85.8");
        ((EditText) input.findViewById(R.id.hin_edittext_lat)).setText("");
        // An empty latitude cannot be read, so the screen finishes cancelled with an error toast.
        input.findViewById(R.id.hin_btn_ok).performClick();

        assertTrue(input.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(input).getResultCode());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Unexpected error"));
    }

    @Test
    public void otherPlaceAfterAWinterInLondonKeepsItsTimeZone() {
        HoroscopeInputActivity input = Robolectric.buildActivity(HoroscopeInputActivity.class).setup().get();
        select(input, R.id.hin_spinner_year, 1990 - 1900);
        select(input, R.id.hin_spinner_month, 0);
        // London in January has a time-zone offset of 0.
        selectPlace(input, "London");
        shadowOf(Looper.getMainLooper()).idle();
        // Position 0 is chosen after London, and the offset from London must stay; 9 is only a
        // default that shows when the extra is missing.
        select(input, R.id.hin_spinner_place, 0);
        shadowOf(Looper.getMainLooper()).idle();
        input.findViewById(R.id.hin_btn_ok).performClick();
        assertEquals(0.0, shadowOf(input).getResultIntent().getDoubleExtra(HoroscopeInputActivity.HIN_TIMEZONE_TAG, 9), 0);
    }

    @Test
    public void themeAndChartStyleAreKeptAfterARestart() {
        activity = Robolectric.buildActivity(HoroscopeActivity.class).setup().get();
        // The crane theme and north Indian style are chosen and applied to the tab bar at once.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.crane_theme));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.north_indian));
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(ContextCompat.getColor(activity, R.color.crane_background), ((ColorDrawable) tabs.getBackground()).getColor());

        // A new process starts with the static defaults.
        MainActivity.theme = 0;
        HoroscopeActivity.chartStyle = 0;
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(HoroscopeActivity.class).setup();
        // Starting MainActivity restored theme 13, and starting HoroscopeActivity restored the
        // chart style.
        assertEquals(13, MainActivity.theme);
        assertEquals(HoroscopeImageView.CHART_STYLE_NORTH_INDIAN, HoroscopeActivity.chartStyle);
    }
}
