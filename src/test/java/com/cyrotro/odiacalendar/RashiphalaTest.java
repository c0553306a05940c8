/*
 * Drives the rashiphala screens from the user's actions (menu item, year button, half-month
 * button, day cell). It checks which activity each action starts, with which extras, and that the
 * forecast list holds the right transit text for each of the 12 janma rashis. Pages are built
 * straight from RashiphalaAdapter at position (year - 1940) * 12 + zero-based month. Started
 * intents are captured through Robolectric shadows and then launched by hand. Rows are read by
 * binding every item through the list's own adapter. MainActivity.language is static and set by
 * some tests, so it is reset after each one.
 */
package com.cyrotro.odiacalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class RashiphalaTest {

    /**
     * JUnit builds a new instance per test, so each test gets a freshly set-up host. The host is
     * both the context pages are built with and the activity whose started intents are checked.
     */
    private final RashiphalaActivity host = Robolectric.buildActivity(RashiphalaActivity.class).setup().get();

    @After
    public void resetLanguage() {
        MainActivity.language = 0;
    }

    /**
     * month0 is zero-based, e.g. year 2020, month0 5 gives (2020 - 1940) * 12 + 5 = 965.
     */
    private View page(int year, int month0) {
        return (View) new RashiphalaAdapter(host, host.getApplicationContext())
                .instantiateItem(new FrameLayout(host), (year - 1940) * 12 + month0);
    }

    /**
     * Runs a screen from a captured intent through full setup, so its onCreate sees the same
     * extras the app passed.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The texts the screen's forecast list shows, bound through its own adapter. */
    private static String[] rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        String[] texts = new String[adapter.getItemCount()];
        for (int i = 0; i < texts.length; i++) {
            // View type 0 is used for every row, and each row gets a new holder, so no bound text
            // carries over between rows.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            // The row's item view must itself be a TextView; any other layout makes this cast
            // throw.
            texts[i] = ((TextView) holder.itemView).getText().toString();
        }
        return texts;
    }

    /**
     * Only pages the pager holds as children are seen, i.e. the current page and the neighbours it
     * keeps. Each page's left-half button tag has the form month-year with a zero-based month, as
     * the assertions below build it.
     */
    private static Set<Object> pageTags(ViewPager pager) {
        Set<Object> tags = new HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            tags.add(pager.getChildAt(i).findViewById(R.id.left_half_month_btn).getTag());
        }
        return tags;
    }

    @Test
    public void monthViewMenuOpensRashiphalaOnTodaysMonthAndSwipes() {
        MainActivity monthView = Robolectric.buildActivity(MainActivity.class).setup().get();
        monthView.onOptionsItemSelected(new RoboMenuItem(R.id.menu_rashiphala));
        // The menu item only starts an intent, so the intent is captured and RashiphalaActivity is
        // launched with it.
        Activity rashiphala = open(RashiphalaActivity.class, shadowOf(monthView).getNextStartedActivity());
        // The pager is taken as the first child of the content frame, i.e. it is the activity's
        // content view.
        ViewPager pager = (ViewPager) ((ViewGroup) rashiphala.findViewById(android.R.id.content)).getChildAt(0);
        Calendar now = Calendar.getInstance();
        // Same position formula as page(), applied to today's year and zero-based month.
        int today = (now.get(Calendar.YEAR) - 1940) * 12 + now.get(Calendar.MONTH);
        assertEquals(today, pager.getCurrentItem());
        assertTrue(pageTags(pager).contains(now.get(Calendar.MONTH) + "-" + now.get(Calendar.YEAR)));

        // Jumping without smooth scroll to the next month makes the pager build the page after
        // that one. The check therefore looks two months ahead; Calendar.add carries into the next
        // year, e.g. month 11 plus 2 is month 1.
        pager.setCurrentItem(today + 1, false);
        now.add(Calendar.MONTH, 2);
        assertTrue(pageTags(pager).contains(now.get(Calendar.MONTH) + "-" + now.get(Calendar.YEAR)));
    }

    @Test
    public void yearButtonOf2020ShowsTwelveAnnualForecasts() {
        page(2020, 5).findViewById(R.id.currentYear).performClick();
        // The year button starts the display screen, and that screen itself starts the annual
        // screen during setup. So the annual intent is taken from the display's shadow, not the
        // host's.
        Activity display = open(RashiphalaDisplayActivity.class, shadowOf(host).getNextStartedActivity());
        Intent annual = shadowOf(display).getNextStartedActivity();
        assertEquals(RashiphalaAnnualActivity.class.getName(), annual.getComponent().getClassName());

        RashiphalaAnnualActivity annualScreen = open(RashiphalaAnnualActivity.class, annual);
        // The heading's white text sits on the theme's bar, not on the pale page background.
        View header = annualScreen.findViewById(R.id.rashiphala_display_header);
        // Checks which drawable resource the header's background was made from, not its colour.
        assertEquals(R.drawable.theme_default_bar, shadowOf(header.getBackground()).getCreatedFromResId());
        String[] forecasts = rows(annualScreen);
        assertEquals(12, forecasts.length);
        // Each sign's forecast holds Jupiter's effect counted from it, at the start of 2020.
        int jupiter = (int) (new AstroCalCore().calcPlanetLongitude(1, 1, 2020, 0, 5.5, 4) / 30);
        for (int janma = 0; janma < 12; janma++) {
            assertTrue(forecasts[janma].contains(LangConvert.convert(
                    AstroPredictTransitEffectOr.jupiterTransitEffect[(jupiter - janma + 12) % 12], 0, true)));
        }
    }

    @Test
    public void halfMonthButtonShowsSunTransitForecastPerSign() {
        // Language 1 gives English texts, so the rows are compared with the English effect table
        // unconverted.
        MainActivity.language = 1;
        page(2020, 0).findViewById(R.id.right_half_month_btn).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(9, intent.getIntExtra("Rasi", -1)); // second half of January: makara
        assertEquals(2, intent.getIntExtra("Half", -1));

        String[] forecasts = rows(open(RashiphalaDisplayActivity.class, intent));
        assertEquals(12, forecasts.length);
        for (int janma = 0; janma < 12; janma++) {
            // Janma 9 gives index 0, which labels "1st", and janma 10 gives (9 - 10 + 12) % 12 =
            // 11, "12th"; the two assertions below check these.
            assertTrue(forecasts[janma].endsWith(AstroPredictTransitEffectEn.sunTransitEffect[(9 - janma + 12) % 12]));
        }
        assertTrue(forecasts[9].contains("1st from Janma Rashi"));
        assertTrue(forecasts[10].contains("12th from Janma Rashi"));
    }

    @Test
    public void tappingADayShowsMoonTransitForecastFromThatDaysMoon() {
        GridView days = page(2020, 0).findViewById(R.id.calendar);
        ListAdapter cells = days.getAdapter();
        for (int i = 0; i < cells.getCount(); i++) {
            View cell = cells.getView(i, null, days).findViewById(R.id.calendar_day_gridcell);
            // Each cell view is built fresh from the adapter, and only the cell whose tag matches
            // the 15th of zero-based month 0 is clicked.
            if ("15-0-2020-noad".equals(cell.getTag())) {
                cell.performClick();
            }
        }
        // The day click starts its activity outside the host, so the intent is taken from the
        // application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        int moon = intent.getIntExtra("Rasi", -1);
        double tz = TimeZone.getDefault().getRawOffset() / 3600000.0;
        // calculateRasi takes a one-based month, unlike the tag's zero-based month, and is called
        // for noon at longitude 85.883 with the default zone's raw offset in hours.
        assertEquals(new AstroCalCore().calculateRasi(15, 1, 2020, 12, 85.883, tz), moon);

        Activity display = open(RashiphalaDisplayActivity.class, intent);
        String heading = ((TextView) display.findViewById(R.id.rashiphala_display_header)).getText().toString();
        // The heading is passed as the failure message, so a mismatch shows the actual text.
        assertTrue(heading, heading.startsWith("\u0B26\u0B48\u0B28\u0B3F\u0B15 "));   // dEnika
        String[] forecasts = rows(display);
        for (int janma = 0; janma < 12; janma++) {
            assertTrue(forecasts[janma].endsWith(LangConvert.convert(
                    AstroPredictTransitEffectOr.moonTransitEffect[(moon - janma + 12) % 12], 0, true)));
        }
    }

    @Test
    public void yearsWithoutAnnualForecastKeepTheirButtonDimmedAndInert() {
        for (int year : new int[]{2018, 2022}) {
            View button = page(year, 0).findViewById(R.id.currentYear);
            assertEquals(0.5f, button.getAlpha(), 0f);
            // performClick() returns false only when no click listener ran, so the dimmed button
            // has none attached.
            assertFalse(button.performClick());
        }
        // No click on either page may have started an activity.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
