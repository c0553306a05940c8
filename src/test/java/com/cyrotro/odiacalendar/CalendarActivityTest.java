/*
 * Robolectric checks of the month view as MainActivity shows it. They cover page titles, the
 * weekday row, day colours and special-days text against the year's CalendarDB, swiping, generated
 * years, taps that open DayDescriptionActivity, long presses that insert calendar events, and
 * redraws after language, theme or event changes. The language is written to shared preferences
 * before the activity is built. page moves the ViewPager and forces a layout so the visible page
 * exists, and cell finds a day by a day-month-year tag with a 0-based month. MainActivity.language
 * and theme are static, so checks that depend on them set them explicitly.
 */
package com.cyrotro.odiacalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CalendarContract;
import android.text.Html;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

/** The month view's jobs, through MainActivity as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantLocation() {
        // Both location permissions are granted before each check, so startup runs as it does once
        // location is allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private MainActivity start(int language) {
        // commit writes synchronously, so onCreate reads the chosen language.
        app.getSharedPreferences(MainActivity.SHARED_PREF_NAME, 0).edit()
                .putInt(MainActivity.SHARED_PREF_KEY_LANGUAGE, language).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Moves the pager to (year, month), lays the window out and returns the page on screen. */
    private static View page(Activity activity, int year, int month) {
        ViewPager pager = activity.findViewById(R.id.calendar_pager);
        // A year of 0 keeps the current page. Otherwise item = (year - 1940) × NUM_MONTHS + month,
        // so January 1940 is item 0 and December 2025 is 85 × NUM_MONTHS + 11.
        if (year > 0) pager.setCurrentItem((year - 1940) * CalendarAdapter.NUM_MONTHS + month, false);
        View root = activity.getWindow().getDecorView();
        // The pager's children get positions only after a measure and layout pass, and the loop
        // below picks the page by those positions.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the pager's scroll offset.
            // The neighbours the pager keeps sit a page width away.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page on screen");
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static DayView day(View page, int index) {
        // Indexes count from the grid's first cell, grey days of the previous month included.
        return (DayView) ((GridView) page.findViewById(R.id.calendar)).getAdapter().getItem(index);
    }

    /** The cell of the grid on screen that shows day-month-year (month 0-based). */
    private static View cell(View page, String tag) {
        return page.findViewById(R.id.calendar).findViewWithTag(tag);
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void opensOnTodaysMonth() {
        MainActivity activity = start(1);
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR), month = today.get(Calendar.MONTH);
        View page = page(activity, 0, 0);

        assertEquals(CalendarAdapter.months[month] + " " + year, text(page, R.id.currentMonth));
        // The samvat year is year + 57 from April (month index above 2) and year + 56 before it.
        // For example, May 2025 gives 2082.
        assertTrue(text(page, R.id.samvat_view).contains("Vikram Samvat " + (year + (month > 2 ? 57 : 56))));
        GridView weekdays = page.findViewById(R.id.weekdays_view);
        assertEquals(7, weekdays.getAdapter().getCount());
        assertEquals("Sun", weekdays.getAdapter().getItem(0));
        // The grid always holds whole weeks.
        assertEquals(0, ((GridView) page.findViewById(R.id.calendar)).getAdapter().getCount() % 7);

        CalendarDB db = new CalendarDB(app, year, false);
        assertTrue(db.open());
        Cursor rows = db.getAllRows(CalendarAdapter.months[month]);
        int lead = 0;
        while (day(page, lead).month != month) lead++;
        boolean festival = false;
        for (rows.moveToFirst(); !rows.isAfterLast(); rows.moveToNext()) {
            int date = rows.getInt(CalendarDB.COL_DATE);
            // Day date sits at cell lead + date - 1.
            DayView dv = day(page, lead + date - 1);
            assertEquals(date, dv.day);
            // Today wins over a festival: it is bold in the today colour, and only other days with
            // info get the special-day colour.
            if (date == today.get(Calendar.DAY_OF_MONTH)) {
                assertTrue(dv.isBold);
                assertEquals(ContextCompat.getColor(app, MainActivity.theme_today_font_color[MainActivity.theme]), dv.color);
            } else if (!rows.getString(CalendarDB.COL_INFO).trim().isEmpty()) {
                festival = true;
                assertEquals(ContextCompat.getColor(app, MainActivity.theme_special_day_font_color[MainActivity.theme]), dv.color);
                // The grid starts on Sunday, so the cell index modulo 7 is the weekday. With lead
                // 3, date 10 gives 12 % 7 = 5.
                assertTrue(text(page, R.id.special_days_view).contains(date + ": "
                        + CalendarAdapter.weekdays[(lead + date - 1) % 7] + ": " + rows.getString(CalendarDB.COL_REMINDER_TEXT)));
            }
        }
        rows.close();
        // Fails for a current month whose database rows carry no info.
        assertTrue(festival);
    }

    @Test
    public void swipesAcrossAYearEnd() {
        MainActivity activity = start(1);
        page(activity, 2025, 11);
        ViewPager pager = activity.findViewById(R.id.calendar_pager);
        // One item past December 2025 is January 2026.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        View page = page(activity, 0, 0);

        assertEquals("January 2026", text(page, R.id.currentMonth));
        // 1 January 2026 is a Thursday: 28 to 31 December first, in grey.
        assertEquals(28, day(page, 0).day);
        assertEquals(2025, day(page, 0).year);
        assertEquals(1, day(page, 4).day);
        assertEquals(2026, day(page, 4).year);
    }

    @Test
    public void generatesAYearNotShipped() {
        MainActivity activity = start(1);
        // Years past the shipped databases: showing the page must create the year's CalendarDB,
        // which is then opened.
        for (int year : new int[]{2031, 2095}) {
            View page = page(activity, year, 5);
            assertEquals("June " + year, text(page, R.id.currentMonth));
            assertTrue(new CalendarDB(app, year, false).open());
            // The special-days text must be real content, not the not-available message.
            assertFalse(text(page, R.id.special_days_view).startsWith("Information is not available"));
        }
    }

    @Test
    public void tappingADayShowsItsDetails() {
        // 10 January 2025 at Bhubaneswar: Shukla Ekadashi, Krittika, sunrise 6:24.
        MainActivity activity = start(0);
        // Tag "10-0-2025" is day 10 of month index 0.
        cell(page(activity, 2025, 0), "10-0-2025").performClick();
        Intent odia = nextStarted();
        assertEquals(DayDescriptionActivity.class.getName(), odia.getComponent().getClassName());
        // Odia details travel as transliterated Latin text in extras Text1 to Text10, and are
        // converted to script only when shown, as checked below.
        assertTrue(odia.getStringExtra("Text2").startsWith("sUrYyodaya: Ga6:24"));
        assertTrue(odia.getStringExtra("Text1").contains("SukLa ekAdaSI, kRttikA"));
        assertFalse(odia.getStringExtra("Text9").isEmpty());
        DayDescriptionActivity details = Robolectric.buildActivity(DayDescriptionActivity.class, odia).setup().get();
        assertTrue(((TextView) details.findViewById(R.id.day_text2)).getText().toString()
                .startsWith(Html.fromHtml(CalendarAdapter.convertToUnicodeOriya("sUrYyodaya: Ga6:24")).toString()));

        // The menu switches to English in place, without rebuilding the activity.
        shadowOf(activity).clickMenuItem(R.id.menu_language_english);
        cell(page(activity, 0, 0), "10-0-2025").performClick();
        Intent english = nextStarted();
        assertTrue(english.getStringExtra("Text2").startsWith("Sunrise: 6:24"));
        assertTrue(english.getStringExtra("Text1").contains("Shukla Ekadashi"));
        assertTrue(english.getStringExtra("Text5").contains("Krittika Nakshatra"));
        // The pattern matches a dash, four digits, more digits and a colon, e.g. "-202506:". No
        // such run may appear in the nakshatra line.
        assertFalse(english.getStringExtra("Text5").matches(".*-\\d{4}\\d+:.*"));
        assertFalse(english.getStringExtra("Text10").isEmpty());
        details = Robolectric.buildActivity(DayDescriptionActivity.class, english).setup().get();
        // English details are shown exactly as passed.
        assertEquals(english.getStringExtra("Text2"), ((TextView) details.findViewById(R.id.day_text2)).getText().toString());
    }

    @Test
    public void greyDaysReadTheirOwnYear() {
        MainActivity activity = start(0);
        // 31 December 2025 is a Wednesday, so 1 January 2026 shows in grey on December's page.
        cell(page(activity, 2025, 11), "1-0-2026").performClick();
        CalendarDB db = new CalendarDB(app, 2026, false);
        db.open();
        Cursor row = db.getOneRow("January", 1);
        row.moveToFirst();
        // The details must come from 2026's database row, not from the page's own year.
        assertTrue(nextStarted().getStringExtra("Text1").contains(row.getString(CalendarDB.COL_TITHI)));
        row.close();

        // 1 January 1940, the first page, is a Monday; 31 December 1939 has no database of its own.
        cell(page(activity, 1940, 0), "31-11-1939").performClick();
        // Even with no database, the details open with the date line.
        assertTrue(nextStarted().getStringExtra("Text1").startsWith("31 Disembara 1939,"));
    }

    @Test
    public void aDateFromTheSearchOpensItsMonthAndDetails() {
        MainActivity.language = 1;
        // The search passes day, 0-based month and year as extras.
        Intent found = new Intent(app, CalendarActivity.class).putExtra("Date", 10).putExtra("Month", 0).putExtra("Year", 2025);
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class, found).setup().get();
        // Running the looper lets work the activity posted during startup finish before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("January 2025", text(page(activity, 0, 0), R.id.currentMonth));
        assertTrue(nextStarted().getStringExtra("Text1").startsWith("10 January 2025"));
    }

    @Test
    public void longPressAddsAReminderAtEight() {
        MainActivity activity = start(1);
        // A long click opens the system insert-event screen rather than the details screen.
        cell(page(activity, 2025, 0), "10-0-2025").performLongClick();
        Intent insert = nextStarted();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.getData());
        assertTrue(insert.getStringExtra(CalendarContract.Events.TITLE).contains("Vaikuntha Ekadashi"));
        Calendar begin = Calendar.getInstance();
        begin.setTimeInMillis(insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(10, begin.get(Calendar.DAY_OF_MONTH));
        // The event begins at 08:00 local time on the tapped day.
        assertEquals(8, begin.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, begin.get(Calendar.MINUTE));
    }

    @Test
    public void switchingLanguageRedrawsInEnglish() {
        MainActivity activity = start(0);
        Calendar today = Calendar.getInstance();
        String english = CalendarAdapter.months[today.get(Calendar.MONTH)] + " " + today.get(Calendar.YEAR);
        // In Odia the header differs from the English month and year.
        assertNotEquals(english, text(page(activity, 0, 0), R.id.currentMonth));

        shadowOf(activity).clickMenuItem(R.id.menu_language_english);

        assertEquals(english, text(page(activity, 0, 0), R.id.currentMonth));
        // The switch is also saved, as language 1, for later starts.
        assertEquals(1, app.getSharedPreferences(MainActivity.SHARED_PREF_NAME, 0).getInt(MainActivity.SHARED_PREF_KEY_LANGUAGE, 0));
    }

    @Test
    public void aThemeChosenElsewhereRedrawsTheMonth() {
        app.getSharedPreferences(MainActivity.SHARED_PREF_NAME, 0).edit().putInt(MainActivity.SHARED_PREF_KEY_THEME, 0).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause();
        // The theme is changed while the activity is paused, as another screen would change it.
        // Resume must then redraw in theme 8.
        MainActivity.theme = 8;
        controller.resume();
        TextView header = page(controller.get(), 0, 0).findViewById(R.id.currentMonth);
        // The static is restored before the assertion, so it cannot leak into later checks. The
        // header keeps the colour it was given.
        MainActivity.theme = 0;
        assertEquals(ContextCompat.getColor(app, MainActivity.theme_heading_font_color[8]), header.getCurrentTextColor());
    }

    @Test
    public void anEventAddedOnAnotherScreenShowsOnReturn() {
        // Pins the longitude so lunar dates are reckoned at Bhubaneswar.
        MainActivity.presentLocLongitude = 85.8245;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        page(controller.get(), 2026, 11);
        CalendarEventsDB events = new CalendarEventsDB(app);
        events.open();
        // 20 December 2026: mArgaSIra SukLa ekAdaSI at Bhubaneswar.
        events.insertRow(7, 10, -1, -1, "Birthday");
        events.close();
        // The full lifecycle back to resume must reload events added while the activity was away.
        controller.pause().stop().restart().start().resume();
        assertTrue(text(page(controller.get(), 0, 0), R.id.special_days_view).contains("Birthday"));
    }

    @Test
    public void leapYearMarchStartsAfterTheLeapDay() {
        // 1 March 2024 is a Friday: the grey days are 25 to 29 February.
        assertEquals(25, ((DayView) new CalendarCellAdapter(app, null, 0, 3, 2024, null).getItem(0)).day);
    }
}
