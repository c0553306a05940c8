package com.cyrotro.odiacalendar;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 1990-08-15 10:30 IST at Bhubaneswar: tropical Sun Leo 22, Moon Gemini 12, Mars Taurus 21, Chiron Cancer 20, ascendant Scorpio 1. */
@RunWith(RobolectricTestRunner.class)
public class WesternAndMatchTest {
    static final double LAT = 20.2961, LON = 85.8245, TZ = 5.5;

    @Test
    public void westernChartAspectsAndProgression() {
        AstroPredictWestern w = new AstroPredictWestern(AstroPredictWestern.GENDER_MALE, 1990, 7, 15, 10.5, 3, LAT, LON, TZ, 25, 5.3, 18.4);
        assertEquals(4, AstroPredictWestern.planetDataNatal[0].rashi);
        assertEquals(2, AstroPredictWestern.planetDataNatal[1].rashi);
        assertEquals(7, AstroPredictWestern.houseDataNatal[0].rashi);
        assertNotEquals(AstroPredictWestern.planetDataNatal[0].rashiNature, AstroPredictWestern.planetDataNatal[1].rashiNature);   // fire, air
        assertEquals(AstroPredictWestern.ASPECT_SQUARE, AstroPredictWestern.planetNatalAspectedByNatal[0][2]);   // Sun and Mars 91 degrees apart

        assertEquals(0, w.setProgYearForPrediction(2020, 7, 15));   // 30 years on: the Sun of 30 days later
        assertEquals(29.5, AstroPredictWestern.planetDataProg[0].longitude - AstroPredictWestern.planetDataNatal[0].longitude, 1.0);
        assertEquals(-1, w.setProgYearForPrediction(2200, 7, 15));

        // 1985-01-26 05:45 at Cuttack: Moon 2.07 and Mars 354.18, conjunct across 0 Aries
        new AstroPredictWestern(AstroPredictWestern.GENDER_MALE, 1985, 0, 26, 5.75, 6, 20.4625, 85.8830, TZ, 25, 5.3, 18.4);
        assertEquals(AstroPredictWestern.ASPECT_CONJUCTION, AstroPredictWestern.planetNatalAspectedByNatal[1][2]);
        assertEquals(AstroPredictWestern.ASPECT_CONJUCTION, AstroPredictWestern.checkAspectProg(359.6, 0.3));
    }

    @Test
    public void predictAllNamesTheSigns() {
        WesternAstroPredictGeneral g = new WesternAstroPredictGeneral();
        g.calculateWesternHoroscope(1990, 7, 15, 10.5, 3, LAT, LON, TZ);
        String text = g.predictAll();
        for (String s : new String[]{"Sun: Leo", "Moon: Gemini", "Mars: Taurus", "Pluto: Scorpio", "Chiron: Cancer", "House 1: Scorpio"})
            assertTrue(s, text.contains(s));
        // 2000-04-20 00:06 IST, minutes after the Sun enters Taurus (an ayanamsa of a month before leaves it in Aries)
        g.calculateWesternHoroscope(2000, 3, 20, 0.1, 4, LAT, LON, TZ);
        assertTrue(g.predictAll().contains("Sun: Taurus"));
    }

    static MatchMakingData birth(int d, int m, int y, double t) {
        AstroCalCore c = new AstroCalCore();
        MatchMakingData md = new MatchMakingData();
        md.moonLon = c.calcPlanetLongitude(d, m, y, t, TZ, 1);
        md.marsLon = c.calcPlanetLongitude(d, m, y, t, TZ, 2);
        md.jupiterLon = c.calcPlanetLongitude(d, m, y, t, TZ, 4);
        md.venusLon = c.calcPlanetLongitude(d, m, y, t, TZ, 5);
        md.saturnLon = c.calcPlanetLongitude(d, m, y, t, TZ, 6);
        md.rahuLon = c.calcRahuLongitude(d, m, y, t, TZ);
        md.ketuLon = c.calcKetuLongitude(d, m, y, t, TZ);
        md.ascLon = c.calculateAscendant(d, m, y, t, TZ, LAT, LON);
        md.rashi = (int) (md.moonLon / 30);
        md.nakshatra = (int) (md.moonLon * 27 / 360);
        return md;
    }

    @Test
    public void matchOfTwoBirthsWithMarsDoshaOnOneSide() {
        MainActivity.language = 1;
        // Groom: Tula lagna, Mars in meSha (7th): Mars dosha. Bride: 1992-03-10 08:00.
        String text = new AstroPredictMatchMaker().doDashaMelaka(birth(15, 8, 1990, 10.5), birth(10, 3, 1992, 8.0));
        for (String s : new String[]{"Tara: ", "Yoni: ", "Raja Yotaka: ", "Groom: Mars Dosha is present", "Bride: Mars Dosha is absent",
                "Marriage is not advisable"})
            assertTrue(s, text.contains(s));
        // The bride's rashi two before the groom's is his 3rd chandra
        assertEquals("Chandra: Tritiya (Good)", new AstroPredictMatchMaker().chandraKutaString(2, 0, 0, 0));
    }
}
