/*
 * Robolectric tests drive the search flow end to end. Keys on the input screen's KeyboardView are
 * tapped with simulated touches at their centres. The typed text is passed as the "query" extra to
 * CalendarSearchActivity, which lists "d-m-y:text" rows. Tapping a row opens CalendarActivity at
 * that month, which then starts DayDescriptionActivity for the day. The static
 * MainActivity.language chooses whether Odia or English text is searched, so each test that
 * depends on it sets it first.
 */
package com.cyrotro.odiacalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListAdapter;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CalendarSearchTest {

    /** Taps the key with this label on the layout KeyboardView shows. */
    private static void press(KeyboardView kv, String label) {
        for (Keyboard.Key k : kv.getKeyboard().getKeys())
            if (label.equals(String.valueOf(k.label))) {
                // The key's centre is the view padding plus the key's offset plus half its size;
                // for example, with no padding, a key at x 40 that is 20 wide is touched at x 50.
                float x = kv.getPaddingLeft() + k.x + k.width / 2f, y = kv.getPaddingTop() + k.y + k.height / 2f;
                long t = SystemClock.uptimeMillis();
                kv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                // A down and an up at the same point 50 ms apart form one tap on that key.
                kv.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        // Reached when no key of the layout now shown carries the label, for example a key of
        // another layout that has not been switched to.
        throw new AssertionError("No key " + label);
    }

    /**
     * Each character is pressed as a key of its own, so the text may hold only characters that are
     * single key labels on the current layout.
     */
    private static void type(KeyboardView kv, String text) {
        for (char c : text.toCharArray())
            press(kv, String.valueOf(c));
    }

    private static CalendarSearchActivity search(String query) {
        Intent i = new Intent().putExtra("query", query);
        // setup() runs the whole creation lifecycle, so the search has already run when the
        // activity is returned.
        return Robolectric.buildActivity(CalendarSearchActivity.class, i).setup().get();
    }

    @Test
    public void keysActOnTheFocusedEditText() {
        CalendarSearchInputActivity a = Robolectric.setupActivity(CalendarSearchInputActivity.class);
        KeyboardView kv = a.findViewById(R.id.keyboardview);
        EditText text = a.findViewById(R.id.search_edittext);
        type(kv, "ରଥ");
        press(kv, "ଅ ୧");                  // second Odia layout
        type(kv, "ଅ୧");
        press(kv, "⌫");
        // The backspace removed only the last character typed, "୧", so keys of both Odia layouts
        // edit the same field.
        assertEquals("ରଥଅ", text.getText().toString());
        press(kv, "କ ଖ");                  // back to the first
        press(kv, "ABC");
        press(kv, "⇧");
        type(kv, "a");
        press(kv, "⇧");
        type(kv, "b");
        // The first shift makes the next letter a capital, and the second turns shift off again,
        // so "a" gives A and "b" stays b.
        assertEquals("ରଥଅAb", text.getText().toString());
        press(kv, "ଅ");
        type(kv, "କ");
        press(kv, "CLR");
        // CLR empties the field regardless of how much was typed.
        assertEquals("", text.getText().toString());
    }

    @Test
    public void odiaNameTypedWithReturnListsItsDaysOfEveryShippedYear() {
        // With language 0, rows hold Odia text, so they can be matched against the Odia word.
        MainActivity.language = 0;
        CalendarActivity month = Robolectric.setupActivity(CalendarActivity.class);
        shadowOf(month).clickMenuItem(R.id.menu_search);
        CalendarSearchInputActivity a = Robolectric.buildActivity(CalendarSearchInputActivity.class,
                shadowOf(month).getNextStartedActivity()).setup().get();
        KeyboardView kv = a.findViewById(R.id.keyboardview);
        // The vowel signs and the virama are typed as separate keys, one code point each.
        type(kv, "ପୂର୍ଣ୍ଣିମା");
        press(kv, "⏎");
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("ପୂର୍ଣ୍ଣିମା", i.getStringExtra("query"));

        CalendarSearchActivity s = Robolectric.buildActivity(CalendarSearchActivity.class, i).setup().get();
        ListAdapter list = s.getListAdapter();
        assertTrue(list.getCount() > 0);
        Set<Integer> years = new HashSet<>();
        for (int n = 0; n < list.getCount(); n++) {
            String row = (String) list.getItem(n);
            assertTrue(row, row.contains("ପୂର୍ଣ୍ଣିମା"));
            // The part before the first ':' is "d-m-y", so index 2 is the year; for example,
            // "15-8-2019:..." gives 2019.
            years.add(Integer.valueOf(row.substring(0, row.indexOf(':')).split("-")[2]));
        }
        // A full moon falls in every year, so each shipped year adds at least one row and the set
        // holds one year per shipped database.
        assertEquals(CalendarActivity.numDBShipped(s), years.size());
    }

    @Test
    public void englishQueryFindsAReminderText() {
        MainActivity.language = 1;
        CalendarSearchActivity s = search("kali");
        assertTrue(s.searchResult.get(0).matches("\\d+-\\d+-2017:.*Shyama Kali Pooja.*"));
    }

    @Test
    public void tappedResultOpensThatMonthAndDay() {
        MainActivity.language = 1;
        CalendarSearchActivity s = search("kali");
        String[] dmy = s.searchResult.get(0).split(":")[0].split("-");
        s.getListView().performItemClick(null, 0, 0);
        assertTrue(s.isFinishing());
        Intent i = shadowOf(s).getNextStartedActivity();
        CalendarActivity c = Robolectric.buildActivity(CalendarActivity.class, i).setup().get();
        ViewPager pager = c.findViewById(R.id.calendar_pager);
        // The pager holds one page per month from January 1940 on, with a 1-based month in the
        // row; for example, 5-11-2017 gives (2017 - 1940) * 12 + 11 - 1 = 934.
        assertEquals((Integer.parseInt(dmy[2]) - 1940) * 12 + Integer.parseInt(dmy[1]) - 1, pager.getCurrentItem());
        // CalendarActivity starts the day details through the application, so that is where the
        // next started activity is read.
        Intent details = shadowOf(c.getApplication()).getNextStartedActivity();
        assertEquals(DayDescriptionActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(details.getStringExtra("Text1").startsWith(dmy[0] + " "));
        assertTrue(details.getStringExtra("Text3").contains("Shyama Kali Pooja"));
    }

    @Test
    public void failedOpenEndsTheSearch() {
        // A directory at the 2017 database path makes that year fail to open, and the search then
        // ends with no results.
        new File(RuntimeEnvironment.getApplication().getDatabasePath("odia_calendar_2017.db").getPath()).mkdirs();
        CalendarSearchActivity s = search("kali");
        assertTrue(s.searchResult.isEmpty());
        assertTrue(s.isFinishing());
    }

    @Test
    public void noMatchSaysSoAndCloses() {
        // A string that no row contains.
        CalendarSearchActivity s = search("zzqq");
        assertEquals("No result found", ShadowToast.getTextOfLatestToast());
        assertTrue(s.isFinishing());
    }
}
