package com.cyrotro.odiacalendar;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The yoga, strength and placement rules, on charts with lagna meSha unless set otherwise. */
@RunWith(RobolectricTestRunner.class)
public class PredictEngineTest {

    /** Planets 0..12 in the given rashis (the rest in rashi 5), bhava counted from lagna rashi 0. */
    static PlanetDetails[] planets(int... rashi) {
        PlanetDetails[] p = new PlanetDetails[13];
        for (int i = 0; i < 13; i++) {
            p[i] = new PlanetDetails();
            p[i].planetId = i;
            p[i].rashi = p[i].bhava = p[i].dashamshaRashi = i < rashi.length ? rashi[i] : 5;
        }
        return p;
    }

    static BhavaDetails[] bhavas() {
        BhavaDetails[] b = new BhavaDetails[12];
        for (int h = 0; h < 12; h++) { b[h] = new BhavaDetails(); b[h].rashi = h; AstroPredictCore.rashiChakra[h] = h; }
        AstroPredictCore.planetAspectValue = new double[9][9];
        return b;
    }

    @Test
    public void placementRules() {
        PlanetDetails[] p = planets(0, 0, 0, 0, 0, 0, 0, 0, 0);
        assertTrue(AstroPredictorGeneral.isBhavaUnOccupied(p, 5));
        assertFalse(AstroPredictorGeneral.isBhavaUnOccupied(p, 0));
        assertFalse(AstroPredictorGeneral.areAllPlanetsInBhavaFriends(p, 0));   // Sun and Saturn are enemies

        p = planets(3, 4);   // Sun in karkaTa, Moon in siMha, with lagna bRSha
        p[0].bhava = 2; p[1].bhava = 3;
        assertTrue(AstroPredictorGeneral.doPlanetsExchangePos(p, 0, 1));

        // Lagna bRSha, Moon in meSha: the 9th lord Saturn (kala 1) and the 9th from the Moon's lord Jupiter (10); the 11th from the Moon (bhava 11) is bhava 9.
        bhavas();
        for (int h = 0; h < 12; h++) AstroPredictCore.rashiChakra[h] = (h + 1) % 12;
        p = planets(5, 0);
        p[1].bhava = 11;
        assertEquals(9, AstroPredictorGeneral.calcInduLagna(p, null));

        // Jupiter (a friend) aspects the Sun in the dashamsha from the 7th.
        p = planets(1, 1, 1, 1, 7, 1, 1, 1, 1);
        AstroPredictCore.planetaryFinalRelationship[0][4] = AstroPredictCore.PlanetRelation.FRIEND;
        AstroPredictCore.planetaryFinalRelationship[0][5] = AstroPredictCore.PlanetRelation.ENEMY;
        assertTrue(AstroPredictorGeneral.isPlanetStrongInDashamshaChart(p, 0));
    }

    @Test
    public void yogasAroundMoonAndSun() {
        BhavaDetails[] b = bhavas();
        AstroPredictYogas y = new AstroPredictYogas();
        assertEquals(2, y.checkSunaphaYoga(planets(6, 0, 1), b).primaryPlanet);     // Mars 2nd from the Moon
        assertEquals(2, y.checkAnaphaYoga(planets(6, 0, 11), b).primaryPlanet);     // Mars 12th from the Moon
        AstroPredictYogas.Yogakarakas d = y.checkDhurdhuraYoga(planets(6, 0, 11, 1), b);
        assertTrue(d.primaryPlanet == 2 && d.secondaryPlanet == 3);
        assertTrue(y.checkVesiYoga(planets(0, 5, 5, 5, 5, 5, 1), b).splCondition);   // only Saturn: Papa Vesi

        // Sun in meSha for lagna meSha: 5th lord (+1), exalted (+1), in a friend's sign (+1).
        AstroPredictCore.planetaryFinalRelationship[0][2] = AstroPredictCore.PlanetRelation.FRIEND;
        assertEquals(3.0, AstroPredictYogas.returnYogakarakaStrength(planets(0), b, 0), 0);
    }

    @Test
    public void rahuWithModerateOchhabalaIsNotWeak() {
        PlanetDetails[] p = planets(0, 0, 0, 0, 0, 0, 0, 2);   // Rahu in mithuna, a good sign for it
        p[7].ochhabala = 30;
        new AstroPredictPlanetStrengthCal().calcPlanetStrengthIndex(p, 7);
        assertEquals(1, p[7].strengthIndex);
    }

    @Test
    public void shadbalaParts() {
        AstroPredictPlanetStrengthCal sc = new AstroPredictPlanetStrengthCal();
        // Friday 18 Dec 2026 at 5:00, before a 6:18 sunrise, is still Thursday: Jupiter's day, and
        // 22.7 hours after its sunrise the hora is Mars's.
        sc.setBirthData(2026, 12, 18, 5.0, 20.3, 85.8, 5.5, 28, 6.3, 17.2);
        assertEquals(60.0, sc.calcPlanetHoraBala(2), 0);

        // The odd signs meSha, mithuna... have the even indices 0, 2...
        PlanetDetails[] p = planets(0, 1);
        assertEquals(30.0, sc.calcPlanetOjayugmarasyamsaBala(p[0], 0), 0);   // Sun in meSha, navamsha meSha
        p[1].navamshaRashi = 1;
        assertEquals(30.0, sc.calcPlanetOjayugmarasyamsaBala(p[1], 1), 0);   // Moon in bRSha, navamsha bRSha

        // The Sun in siMha, its moolatrikona, has an Ochcha Bala above 60 and so no Kashta Phala.
        p[0].longitude = 135;
        assertEquals(0.0, sc.calcKashtaPhala(p, 0), 0);
    }

    @Test
    public void afflictionLeavesThePlanetItselfOut() {
        PlanetDetails[] p = planets(0, 2, 10, 1, 5, 8, 6, 3, 9);
        BhavaDetails[] b = bhavas();
        AstroPredictCore.planetDristiBoolean = new boolean[9][9];
        p[0].longitude = 15; p[2].longitude = 315; p[4].longitude = 165;
        p[2].nakshatra = p[4].nakshatra = 11;   // uttara phalguni, the Sun's
        // Jupiter in the 6th, lord of the 12th and the 9th, joined by no benefic: afflicted.
        assertTrue(AstroPredictPlanetStrengthCal.isPlanetAfflicted(p, b, 4));
        // Mars, lord of the 8th and the 1st, joined by no malefic: not afflicted.
        assertFalse(AstroPredictPlanetStrengthCal.isPlanetAfflicted(p, b, 2));
    }
}
