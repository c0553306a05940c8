package com.cyrotro.odiacalendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.io.IOException;
import java.util.Calendar;

/**
 * The month view: a ViewPager of CalendarAdapter pages, one per month from January 1940, over one
 * CalendarDB per year (index year - 1940). Shipped years are opened from the assets; CalendarAdapter
 * generates the others. The extras Date, Month (0-based) and Year, as CalendarSearchActivity sends
 * them, move to that month and open the day's details.
 */
public class CalendarActivity extends AppCompatActivity {

    static boolean bCalendarActivityActive = false;

    private static final int FIRST_YEAR = 1940;
    // CalendarSearchActivity reads the shipped years as consecutive from this one.
    private static final int FIRST_SHIPPED_YEAR = 2017;
    private static final int[] LANGUAGE_ITEMS = {R.id.menu_language_odia,
            R.id.menu_language_english, R.id.menu_language_both};

    private final CalendarDB[] calendarDB = new CalendarDB[180];
    private ViewPager viewPager;
    private CalendarAdapter calendarAdapter;
    private int shownTheme;
    private boolean restarted;
    private Intent pendingDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        for (int year = FIRST_SHIPPED_YEAR; year < FIRST_SHIPPED_YEAR + numDBShipped(this); year++) {
            calendarDB[year - FIRST_YEAR] = new CalendarDB(this, year, true);
            calendarDB[year - FIRST_YEAR].open();
        }
        calendarAdapter = new CalendarAdapter(this, getApplicationContext(), calendarDB);
        viewPager = findViewById(R.id.calendar_pager);
        viewPager.setAdapter(calendarAdapter);
        Calendar today = Calendar.getInstance();
        viewPager.setCurrentItem((today.get(Calendar.YEAR) - FIRST_YEAR) * CalendarAdapter.NUM_MONTHS + today.get(Calendar.MONTH));
        shownTheme = MainActivity.theme;
        pendingDate = getIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        pendingDate = intent;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        restarted = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        bCalendarActivityActive = true;
        // A theme chosen, or an event added or deleted, on another screen is applied to the pages
        // already built.
        if (restarted || shownTheme != MainActivity.theme) {
            restarted = false;
            shownTheme = MainActivity.theme;
            calendarAdapter.notifyDataSetChanged();
        }
        // A date sent by the search: its month is shown and, once the pages are built, the day's
        // details (CalendarAdapter.displayDayDescription acts only while this activity is active).
        if (pendingDate != null && pendingDate.hasExtra("Year")) {
            final int day = pendingDate.getIntExtra("Date", 1);
            final int month = pendingDate.getIntExtra("Month", 0);
            final int year = pendingDate.getIntExtra("Year", FIRST_YEAR);
            viewPager.setCurrentItem((year - FIRST_YEAR) * CalendarAdapter.NUM_MONTHS + month, false);
            viewPager.post(() -> calendarAdapter.displayDayDescription(day, month, year));
        }
        pendingDate = null;
    }

    @Override
    protected void onPause() {
        bCalendarActivityActive = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        for (CalendarDB db : calendarDB) {
            if (db != null) db.close();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_calendar, menu);
        menu.findItem(LANGUAGE_ITEMS[MainActivity.language]).setChecked(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_search:
                startActivity(new Intent(this, CalendarSearchInputActivity.class));
                return true;
            case R.id.menu_language_odia:
            case R.id.menu_language_english:
            case R.id.menu_language_both:
                for (int language = 0; language < LANGUAGE_ITEMS.length; language++) {
                    if (LANGUAGE_ITEMS[language] == item.getItemId()) MainActivity.language = language;
                }
                item.setChecked(true);
                getSharedPreferences(MainActivity.SHARED_PREF_NAME, MODE_PRIVATE).edit()
                        .putInt(MainActivity.SHARED_PREF_KEY_LANGUAGE, MainActivity.language).apply();
                calendarAdapter.notifyDataSetChanged();
                return true;
            case R.id.menu_events:
                startActivity(new Intent(this, CalendarEventActivity.class));
                return true;
            case R.id.menu_reminders:
                startActivity(new Intent(this, ReminderActivity.class));
                return true;
            case R.id.menu_horoscope:
                startActivity(new Intent(this, HoroscopeActivity.class));
                return true;
            case R.id.menu_rashiphala:
                startActivity(new Intent(this, RashiphalaActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /** The number of odia_calendar_<year>.db assets, counted as CalendarAdapter.numDBShipped does. */
    static int numDBShipped(Context context) {
        int dbCount = 0;
        try {
            for (String name : context.getAssets().list("")) {
                if (name.endsWith(".db") && name.contains(MainActivity.CALENDAR_DB_NAME)) dbCount++;
            }
        } catch (IOException e) {
            if (MainActivity.LOGGING) Log.e(MainActivity.LOGTAG, "numDBShipped: " + e);
        }
        return dbCount;
    }
}
