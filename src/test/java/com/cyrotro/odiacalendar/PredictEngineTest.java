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
}
