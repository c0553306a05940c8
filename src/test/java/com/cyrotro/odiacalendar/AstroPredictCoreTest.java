/*
 * Builds a birth chart from AstroCalCore results and checks what AstroPredictCore derives: rashi
 * placements, the dasha sequence, yogas and prediction texts, plus its static classical tables.
 * Every input setter runs before doAllCalculations. A fresh object that skips it returns 0 and
 * empty strings. The text language follows the static MainActivity.language, so each group of text
 * checks sets it first.
 */
package com.cyrotro.odiacalendar;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AstroPredictCoreTest {

    /** A chart set up as HoroscopeActivity.CreateHoroscope does: d, month 1..12, y, local time, at Bhubaneswar. */
    static AstroPredictCore chart(int d, int m, int y, double t) {
        double lat = 20.2961, lon = 85.8245, tz = 5.5;
        AstroCalCore c = new AstroCalCore();
        AstroCalCore.RiseSetTimes rise = c.calculateSunrise(d, m, y, lon, lat, tz);
        // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 gives 0 for Sunday. GregorianCalendar
        // takes a 0-based month, hence m - 1.
        int weekday = new java.util.GregorianCalendar(y, m - 1, d).get(java.util.Calendar.DAY_OF_WEEK) - 1;
        AstroPredictCore a = new AstroPredictCore();
        // The tithi is taken at the birth hour t, not at sunrise.
        a.setBirthData(y, m, d, t, weekday, lat, lon, tz, c.calculateTithiDetails(d, m, y, t, lon, tz).tithi, rise.localRiseTime, rise.localSetTime);
        // Planet indexes 0..11 each get the sidereal longitude calcPlanetLongitude returns.
        for (int p = 0; p < 12; p++) a.setPlanetLongitude(p, c.calcPlanetLongitude(d, m, y, t, tz, p));
        a.setLagna(c.calculateAscendant(d, m, y, t, tz, lat, lon));
        a.setDashamaBhava(c.calculateMidHeaven(d, m, y, t, tz, lon));
        a.setGulikaLongitude(c.calcGulikaLongitude(d, m, y, weekday, t, lon, lat, tz));
        a.setMandiLongitude(c.calcMandiLongitude(d, m, y, weekday, t, lon, lat, tz));
        a.doAllCalculations();
        return a;
    }

    @Test
    public void knownBirthGivesLagnaMoonDashaAndTexts() {
        AstroPredictCore fresh = new AstroPredictCore();
        assertEquals(0, fresh.getNavamshaLagna());
        // The three results concatenate to "", so each is empty before doAllCalculations.
        assertEquals("", fresh.getDashaHeader(0) + fresh.predictWealth() + fresh.getPlanetStrengthIndex(0));

        // Language 1 gives the English texts matched below.
        MainActivity.language = 1;
        AstroPredictCore a = chart(15, 8, 1990, 10.5);
        assertEquals(6, a.getRashiLagna());       // Tula lagna
        assertEquals(1, a.getPlanetRashi(1));     // Moon in Brusha, Rohini: Moon's dasha runs at birth
        String[] lords = {"Moon", "Mars", "Rahu", "Jupiter", "Saturn", "Mercury", "Ketu", "Venus", "Sun"};
        // The nine lords follow from the Moon's dasha at birth, in Vimshottari order.
        for (int i = 0; i < 9; i++) assertTrue(a.getDashaHeader(i), a.getDashaHeader(i).startsWith(lords[i] + " Mahadasha"));
        assertTrue(a.getDashaHeader(0).endsWith(" - 02-12-1993"));   // 3.3 of its 10 years left
        assertNull(a.getAntardashaHeader(0, 0));                      // Moon-Moon ended before birth
        assertTrue(a.getAntardashaHeader(0, 8).startsWith("Moon-Sun: 02-06-1993"));
        assertTrue(a.predictMarriage().startsWith("House 7 (Mesha), lord Mars Mesha (house 7, Krittika)"));
        assertTrue(a.tenthHousePrediction().contains("occupied by Sun, Jupiter, Venus, Ketu"));
        assertTrue(a.checkYogas().contains("Hamsa Yoga"));
        assertEquals("Yogakaraka planets: Saturn", a.getYogakarakaPlanets());
        assertTrue(a.predictSaturnTransit(12, 1, 0, 2025, 5.5).startsWith("Saturn in Kumbha, 10th from Janma Rashi."));
        // Language 0 switches the same chart's texts to Odia script, with no recalculation.
        MainActivity.language = 0;
        assertTrue(a.predictWealth().startsWith("\u0B68 \u0B2D\u0B3E\u0B2C"));   // "2 BAba" in Odia
    }

    @Test
    public void classicalTables() {
        // Exaltation points are absolute degrees: division by 30 gives the 0-based rashi and the
        // remainder gives the degree within it.
        assertEquals(0, AstroPredictCore.planetExaltationPoints[0] / 30);   // Sun exalted in meSha at 10
        assertEquals(10, AstroPredictCore.planetExaltationPoints[0] % 30);
        assertArrayEquals(new int[]{2, 5, 3, 1, 0, 3, 5, 2, 4, 6, 6, 4}, AstroPredictCore.rashiLords);
        assertEquals(AstroPredictCore.PlanetRelation.SELF, AstroPredictCore.planetaryNaisargikaRelationship[6][6]);
        // -9 + 12 = 3, so REV_RASHI folds negative rashis into 0..11.
        assertEquals(3, AstroPredictCore.REV_RASHI(-9));
        PlanetDetails d = new PlanetDetails();
        // 95.5 / 30 = 3 (karkaTa). 95.5 / 13.33 = 7.16, giving nakshatra 7. 95.5 / 3.33 = 28.65,
        // giving navamsha 28, and 28 % 12 = 4.
        AstroPredictCore.fillVargas(d, 95.5);   // karkaTa 5.5: Pushya, navamsha siMha
        assertEquals(3, d.rashi);
        assertEquals(7, d.nakshatra);
        assertEquals(4, d.navamshaRashi);
        // aspectValue takes a planet and a house counted from it: 1.0 is a full aspect and 0.25 a
        // quarter.
        assertEquals(1.0, AstroPredictCore.aspectValue(2, 8), 0);   // Mars aspects the 8th fully
        assertEquals(0.25, AstroPredictCore.aspectValue(0, 3), 0);
    }
}
