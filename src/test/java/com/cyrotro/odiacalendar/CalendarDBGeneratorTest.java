package com.cyrotro.odiacalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalendarDBGeneratorTest {

    private static String[] row(CalendarDB db, String month, int day) {
        Cursor c = db.getOneRow(month, day);
        assertTrue(c.moveToFirst());
        String[] r = {c.getString(CalendarDB.COL_DINA), c.getString(CalendarDB.COL_TITHI), c.getString(CalendarDB.COL_INFO), c.getString(CalendarDB.COL_REMINDER_TEXT),
                c.getString(CalendarDB.COL_NAKSHATRA)};
        c.close();
        return r;
    }

    /** Generates the year on the device, as the month pager does for a year not shipped, and opens it. */
    private static CalendarDB generated(int year) {
        Context context = RuntimeEnvironment.getApplication();
        CalendarDBGenerator generator = new CalendarDBGenerator(context, year);
        assertTrue(generator.open());
        assertTrue(generator.populateDB());
        generator.close();
        CalendarDB db = new CalendarDB(context, year, false);
        assertTrue(db.open());
        return db;
    }

    @Test
    public void generatesAYearWithItsFestivals() {
        CalendarDB db = generated(2025);
        String[] ratha = row(db, "June", 27);
        assertEquals("SukLa dbitIyA", ratha[1]);
        assertTrue(ratha[2].contains("ratha YAtrA"));
        // Counted on across the month end: Bahuda 8 days after the ratha yatra
        assertTrue(row(db, "July", 5)[3].contains("Bahuda Yatra"));
        assertEquals("meSha(bESAkha) sa~GkrAnti", row(db, "April", 14)[0]);
        assertEquals("makara(mAgha) sa~GkrAnti", row(db, "January", 14)[0]);
        // Sandhi Puja: the ASbina aShTamI that ends on this day (30 September 2025)
        assertTrue(row(db, "September", 30)[2].contains("sandhipUjA"));
        // 1 cEtra of the national calendar is 22 March in a common year
        assertTrue(row(db, "March", 22)[3].contains("Indian New Year"));
        assertFalse(row(db, "March", 21)[3].contains("Indian New Year"));
        // rebatI, the last nakshatra, at this sunrise and BaraNI at the next: aSbinI is kShaya
        assertEquals("rebatI aSbinI kShaH", row(db, "March", 3)[4]);
        assertEquals(31, db.getNoOfEntries("December"));
        db.close();
    }

    // The adhika jyeShTha of 2026 ends on an amAbAsyA whose next pratipada is kShaya.
    @Test
    public void malaMonthEndIsNotLabelledAsItsStart() {
        CalendarDB db = generated(2026);
        assertEquals("Mala Masa Starts", row(db, "May", 17)[3]);
        assertEquals("Raja Sankranti, Mala Masa Ends", row(db, "June", 15)[3]);
        db.close();
    }

    // The widget and the notifications copy the year from the assets; a year with none fails softly.
    @Test
    public void yearWithoutAssetFailsToOpenAndLeavesNoFile() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(new CalendarDB(context, 2030, true).open());
        assertFalse(context.getDatabasePath("odia_calendar_2030.db").exists());
    }
}
