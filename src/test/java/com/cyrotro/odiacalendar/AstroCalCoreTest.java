/*
 * Checks AstroCalCore against almanac values for one place, and against rules that must hold
 * between its methods. Times are hours as doubles. A timezone argument of 5.5 means local time,
 * and 0 means the hour is UT. Checks that ask for lunar months or full moons first run
 * calculatePresentYearShankrantis and populatePoornimaAmavasyaDates on the same instance. Tithi,
 * paksha, month, karana and nakshatra results are 0-based indexes.
 */
package com.cyrotro.odiacalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Almanac facts for Bhubaneswar (2025-2026) and the rules the calendar rests on. */
public class AstroCalCoreTest {
    /**
     * Longitude east and latitude north in degrees; timezone in hours ahead of UTC.
     */
    private static final double LON = 85.8245, LAT = 20.2961, TZ = 5.5;
    /**
     * JUnit makes a new instance for each check, so sankranti and full-moon state filled on c
     * never carries over.
     */
    private final AstroCalCore c = new AstroCalCore();

    private static void near(double expected, double actual, double tolerance) {
        assertEquals(expected, actual, tolerance);
    }

    @Test
    public void sunriseAndSunsetAtBhubaneswar() {
        AstroCalCore.RiseSetTimes jan = c.calculateSunrise(1, 1, 2025, LON, LAT, TZ), jun = c.calculateSunrise(21, 6, 2025, LON, LAT, TZ);
        // Four minutes as a fraction of an hour. Expected times are hour + minutes/60, so 6 +
        // 22/60 = 6.367.
        double min = 4 / 60.0;
        near(6 + 22 / 60.0, jan.localRiseTime, min);
        near(17 + 18 / 60.0, jan.localSetTime, min);
        near(5 + 8 / 60.0, jun.localRiseTime, min);
        near(18 + 29 / 60.0, jun.localSetTime, min);
    }

    @Test
    public void fullMoonsChangeTheTithi() {
        // 2025-03-14 06:54 UTC and 2025-09-07 18:09 UTC
        assertEquals(14, (int) c.calculateTithi(14, 3, 2025, 6.8, LON, 0));
        // With tz 0 the hour is UT. 6.8 is 06:48 and 7.0 is 07:00, either side of the 06:54 full
        // moon, so the index steps from 14 to 15.
        assertEquals(15, (int) c.calculateTithi(14, 3, 2025, 7.0, LON, 0));
        // 18.05 is 18:03 and 18.25 is 18:15, either side of the 18:09 full moon.
        assertEquals(14, (int) c.calculateTithi(7, 9, 2025, 18.05, LON, 0));
        assertEquals(15, (int) c.calculateTithi(7, 9, 2025, 18.25, LON, 0));
        c.populatePoornimaAmavasyaDates(2025, LON, LAT, TZ);
        // One full moon in each calendar month of that year gives exactly 12 dates.
        assertEquals(12, c.getPoornimaDates().size());
    }

    @Test
    public void sankrantisStartTheSolarMonths() {
        c.calculatePresentYearShankrantis(2025, LON, LAT, TZ);
        // shankranti[0] is January's and shankranti[3] April's, and its month field is 1-based.
        assertEquals(14, c.shankranti[0].date);
        assertEquals(1, c.shankranti[0].month);
        assertEquals(14, c.shankranti[3].date);
        assertEquals(4, c.shankranti[3].month);
        // makara sankranti (09:03) and pANA sankranti (03:30, before sunrise) are day 1 of their months
        assertEquals(9, c.calculateSolarMonth(14, 1, 2025, 6.5, LON, TZ));
        assertEquals(1, c.calculateDay(14, 1, 2025, 6.5, LON, TZ));
        // The day before makara, solar month 8 is still running and is on its 30th day.
        assertEquals(8, c.calculateSolarMonth(13, 1, 2025, 6.5, LON, TZ));
        assertEquals(30, c.calculateDay(13, 1, 2025, 6.5, LON, TZ));
        // With the crossing at 03:30 before a 5.5 sunrise, that day already counts as day 1 of
        // month 0.
        assertEquals(0, c.calculateSolarMonth(14, 4, 2025, 5.5, LON, TZ));
        assertEquals(1, c.calculateDay(14, 4, 2025, 5.5, LON, TZ));
        // across the year's end the solar month runs on: dhanu began on 2024-12-15
        assertEquals(8, c.calculateSolarMonth(1, 1, 2025, 6.5, LON, TZ));
        // Dhanu's day 1 is the 15th, so the 31st is day 17 and the first of January is day 18.
        assertEquals(18, c.calculateDay(1, 1, 2025, 6.5, LON, TZ));
    }

    @Test
    public void rathaYatraIsAshadhaSuklaDbitiya() {
        // calculateLunarMonth and the purnimanta variant read the sankrantis and full and new
        // moons filled here.
        c.calculatePresentYearShankrantis(2025, LON, LAT, TZ);
        c.populatePoornimaAmavasyaDates(2025, LON, LAT, TZ);
        double rise = c.calculateSunrise(27, 6, 2025, LON, LAT, TZ).localRiseTime;
        // This method takes the sunrise hour and longitude but no timezone.
        AstroCalCore.LunarMonth lm = c.calculateLunarMonth(27, 6, 2025, rise, LON);
        assertEquals(2, lm.month);
        assertFalse(lm.isMala);
        // Tithi 1 is the second lunar day, and paksha 0 is the bright half.
        assertEquals(1, (int) c.calculateTithi(27, 6, 2025, rise, LON, TZ));
        assertEquals(0, c.calculatePaksha(27, 6, 2025, rise, LON, TZ));
        // In the bright half, purnimanta and amanta reckoning name the same month.
        assertEquals(2, c.calculateLunarMonthPoornimanta(27, 6, 2025, rise, LON, TZ).month);
    }

    @Test
    public void adhikaJyeshthaIn2026() {
        c.calculatePresentYearShankrantis(2026, LON, LAT, TZ);
        // Both dates give lunar month 1. isMala marks only the first as the extra month.
        AstroCalCore.LunarMonth adhika = c.calculateLunarMonth(20, 5, 2026, 6, LON), nija = c.calculateLunarMonth(20, 6, 2026, 6, LON);
        assertEquals(1, adhika.month);
        assertTrue(adhika.isMala);
        assertEquals(1, nija.month);
        assertFalse(nija.isMala);
        // purnimanta: the mala month keeps its dark half; an ordinary dark half goes to the next month
        AstroCalCore.LunarMonth malaDark = c.calculateLunarMonthPoornimanta(5, 6, 2026, 6, LON, TZ);
        assertEquals(1, malaDark.month);
        assertTrue(malaDark.isMala);
        // The same day is month 0 in amanta reckoning, as checked below, but purnimanta moves this
        // dark half into month 1.
        AstroCalCore.LunarMonth dark = c.calculateLunarMonthPoornimanta(10, 5, 2026, 6, LON, TZ);
        assertEquals(1, dark.month);
        assertFalse(dark.isMala);
        assertEquals(0, c.calculateLunarMonth(10, 5, 2026, 6, LON).month);
    }

    @Test
    public void lahiriAyanamsaMakesLongitudesSidereal() {
        // Integer arithmetic with y=2025, m=7, D=1: 743175 - 14182/4 (=3545) + 1925/9 (=213) + 1 -
        // 730530 = 9314.
        double dayNumber = 367 * 2025 - (7 * (2025 + (7 + 9) / 12)) / 4 + (275 * 7) / 9 + 1 - 730530;
        double ayanamsa = c.calc_ayanamsa(dayNumber);
        // The ayanamsa comes back negative, so it is added to tropical longitudes below to make
        // them sidereal.
        near(-24.2, ayanamsa, 0.05);
        // tropical + calc_ayanamsa is the sidereal Sun of calcPlanetLongitude (2025-07-01 0h UT)
        near(c.calcPlanetLongitude(1, 7, 2025, 0, 0, 0), AstroCalCore.rev(c.sun_long(dayNumber) + ayanamsa), 0.01);
        // Ketu minus Rahu, passed through rev, is 180: the two nodes are opposite.
        near(180, AstroCalCore.rev(c.calcKetuLongitude(1, 7, 2025, 0, 0) - c.calcRahuLongitude(1, 7, 2025, 0, 0)), 1e-9);
        // Planet index 7 in calcPlanetLongitude returns Rahu's longitude.
        near(c.calcRahuLongitude(1, 7, 2025, 0, 0), c.calcPlanetLongitude(1, 7, 2025, 0, 0, 7), 1e-9);
    }

    @Test
    public void lagnaAtSunriseAndMidheavenAtNoonAreTheSunsPlace() {
        AstroCalCore.RiseSetTimes r = c.calculateSunrise(10, 10, 2025, LON, LAT, TZ);
        // Noon is taken halfway between sunrise and sunset.
        double noon = (r.localRiseTime + r.localSetTime) / 2, sun = c.calcPlanetLongitude(10, 10, 2025, noon, TZ, 0);
        // At sunrise the rising sign holds the Sun within 1.5 degrees, and at noon the midheaven
        // holds it within 0.5.
        near(sun, c.calculateAscendant(10, 10, 2025, r.localRiseTime, TZ, LAT, LON), 1.5);
        near(sun, c.calculateMidHeaven(10, 10, 2025, noon, TZ, LON), 0.5);
        // on a Saturday Saturn rules the first eighth of the day: Gulika rises with the Sun
        near(c.calculateAscendant(11, 10, 2025, c.calculateSunrise(11, 10, 2025, LON, LAT, TZ).localRiseTime, TZ, LAT, LON),
                c.calcGulikaLongitude(11, 10, 2025, 6, 9, LON, LAT, TZ), 1e-6);
    }

    @Test
    public void detailsStartAndEndWhereTheValueChanges() {
        // Hour 12 with tz 0 is noon UT on the full-moon day, so the tithi is 15.
        AstroCalCore.TithiDetails td = c.calculateTithiDetails(14, 3, 2025, 12, LON, 0);
        assertEquals(15, td.tithi);
        double[] edges = {td.startTime.hr, td.endTime.hr};
        int[] days = {td.startTime.dd, td.endTime.dd};
        // Each edge is probed 0.01 hour (36 seconds) either side. Tithi 14 turns to 15 at the
        // start, and 15 turns to 16 at the end.
        assertEquals(14, (int) c.calculateTithi(days[0], 3, 2025, edges[0] - 0.01, LON, 0));
        assertEquals(15, (int) c.calculateTithi(days[0], 3, 2025, edges[0] + 0.01, LON, 0));
        assertEquals(15, (int) c.calculateTithi(days[1], 3, 2025, edges[1] - 0.01, LON, 0));
        assertEquals(16, (int) c.calculateTithi(days[1], 3, 2025, edges[1] + 0.01, LON, 0));
        // a lunar day has two karanas; the fixed ones sit around amAbAsyA
        AstroCalCore.KaranaDetails kd = c.calculateKaranaDetails(td);
        assertEquals(1, kd.karana1);
        assertEquals(2, kd.karana2);
        // The first karana's end is exactly the second's start, with a tolerance of 0.
        assertEquals(kd.endTime1.hr, kd.startTime2.hr, 0);
        AstroCalCore.TithiDetails amavasya = c.calculateTithiDetails(29, 3, 2025, 6, LON, 0);
        assertEquals(29, amavasya.tithi);
        kd = c.calculateKaranaDetails(amavasya);
        // Tithi 29 is the last of the month, so its karanas are the fixed ones, 8 and 9, and index
        // 10 follows later that day.
        assertEquals(8, kd.karana1);
        assertEquals(9, kd.karana2);
        assertEquals(10, c.calculateKarana(29, 3, 2025, 15, LON, 0));
        AstroCalCore.NakshatraDetails nd = c.calculateNakshatraDetails(14, 3, 2025, 12, LON, 0);
        // Just before riseTime the previous nakshatra holds, and just after setTime the next. The
        // modulo wraps 26 to 0.
        assertEquals(nd.nakshatra - 1, c.calculateNakshatra(nd.riseTime.dd, 3, 2025, nd.riseTime.hr - 0.01, LON, 0));
        assertEquals((nd.nakshatra + 1) % 27, c.calculateNakshatra(nd.setTime.dd, 3, 2025, nd.setTime.hr + 0.01, LON, 0));
    }

    @Test
    public void kshayaAndRepeatedTithisAtSunrise() {
        // prev starts at -1 so the first day is counted as neither repeated nor skipped.
        int kshaya = 0, repeated = 0, prev = -1;
        for (int d = 1; d <= 365; d++) {
            // Day d of January runs up to 365, so every date of the year is reached only if these
            // methods roll excess days into later months.
            double rise = c.calculateSunrise(d, 1, 2025, LON, LAT, TZ).localRiseTime;
            int t = (int) c.calculateTithi(d, 1, 2025, rise, LON, TZ);
            if (t == prev) repeated++;
            else if (prev >= 0 && (t - prev + 30) % 30 == 2) kshaya++;
            prev = t;
        }
        // 365 sunrises hold 12.4 lunar months of 30 tithis: about 6 more kShaya than repeated tithis
        assertTrue(repeated > 0 && kshaya > repeated);
        // 365 steps plus skipped minus repeated tithis counts the tithis that passed: 12.37 × 30 =
        // 371.1, within 3.
        assertEquals(365 + kshaya - repeated, 12.37 * 30, 3);
    }
}
