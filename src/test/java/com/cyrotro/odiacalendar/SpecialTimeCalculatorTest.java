package com.cyrotro.odiacalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The traditional rules of the day-detail times, on a 06:00-18:00 day (eighths of 1.5 h). */
public class SpecialTimeCalculatorTest {
    private final SpecialTimeCalculator s = new SpecialTimeCalculator();

    @Test
    public void yoginiFollowsTheTithi() {
        assertEquals(30, SpecialTimeCalculator.yoginiDetailsEn.length);
        assertEquals("Yogini in the East", SpecialTimeCalculator.yoginiDetailsEn[0]);
        assertEquals("Yogini in the East", SpecialTimeCalculator.yoginiDetailsEn[8]);
        assertEquals("Yogini in the North-West", SpecialTimeCalculator.yoginiDetailsEn[14]);
        assertEquals("Yogini in the North", SpecialTimeCalculator.yoginiDetailsEn[16]);
        assertEquals("Yogini in the North-East", SpecialTimeCalculator.yoginiDetailsEn[29]);
    }

    @Test
    public void eighthsOfTheDayAndNight() {
        MainActivity.language = 1;
        // Saturday: Saturn rules the first and last eighths of the day and the first of the night
        assertEquals("Kalabela 6:00 to 7:30. Kalabela 16:30 to 18:00. Kalaratri 18:00 to 19:30. ", s.getKalaBela(6, 6, 18));
        // Sunday: Saturn's eighth of the day is the fifth, of the night the sixth
        assertEquals("Kalabela 12:00 to 13:30. Kalaratri 1:30 to 3:00. ", s.getKalaBela(0, 6, 18));
        assertEquals("Barabela 10:30 to 12:00. ", s.getBaraBela(0, 6, 18));
        // 2025-01-06 is a Monday: rAhukALa is the second eighth, yamaGaNTa the fourth, gulikakALa the sixth
        assertTrue(s.getSpecialTimesOfTheDay(6, 0, 2025, 6, 18).startsWith("Rahu Kala 7:30 to 9:00. Yamaganda 10:30 to 12:00. Gulika Kala 13:30 to 15:00. Abhijit Muhurta 11:36 to 12:24."));
        // The first lagna is the Sun's sign; at sunrise on makara sankranti it lasts about two hours
        assertTrue(s.calculateOdiaSpecialTimesOfADay(14, 0, 2025, 6.5, 17.5, 9).startsWith("Lagna: Makara till 8:"));
        MainActivity.language = 0;
    }

    @Test
    public void ghataAndTaraByJanmaSign() {
        MainActivity.language = 1;
        // Moon in meSha, Sunday and a nandA tithi are ghAta for meSha; nandA also for bRScika
        assertEquals("Ghata for Mesha, Brushchika. ", s.getGhataDetails(0, 0, 0, 0));
        // maGA nakShatra is ghAta for meSha, a Monday for mithuna, a jayA tithi for siMha, dhanu, kumbha
        assertEquals("Ghata for Mesha, Mithuna, Simha, Dhanu, Kumbha. ", s.getGhataDetails(7, 1, 2, 9));
        // Aswini today: good tara (2nd, 4th, 6th, 8th, 9th) for Revati, Uttarabhadra ... not for Aswini itself
        String tara = s.getTaraDetails(0, 12.5);
        assertTrue(tara.startsWith("Good Tara till 12:30 for "));
        assertTrue(!tara.contains(CalendarDBGenerator.nakshatra_names_en[0] + ",") && tara.contains(CalendarDBGenerator.nakshatra_names_en[26]));
        MainActivity.language = 0;
    }
}
