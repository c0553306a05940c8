/*
 * Computes a natal chart and turns it into text. Static tables hold the classical data (sign
 * lords, exaltation points, aspects, natural friendships, functional nature per lagna). An
 * instance receives the birth data, longitudes, lagna and tenth-house cusp through its setters.
 * doAllCalculations then fills the planet and bhava details and writes the static per-chart
 * tables, in an order where each step reads the results of earlier ones. It grades strength,
 * afflictions and marakas, runs the yoga finder and fixes the Vimshottari start. Every text getter
 * returns an empty string until that run sets calculated, and each one picks English or converted
 * Odia from MainActivity.language.
 */
package com.cyrotro.odiacalendar;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The Vedic horoscope: the classical tables the prediction engine reads, and the per-chart driver
 * HoroscopeActivity calls (set..., doAllCalculations, then the getters and predictions). The
 * engine's methods are static, so the per-chart tables (rashiChakra, the drishti tables, the final
 * relationships, the 22nd drekkana and 64th navamsha lords) are static and overwritten by each
 * doAllCalculations. Planet index 0 Sun … 8 Ketu, 9 Uranus, 10 Neptune, 11 Pluto, 12 Gulika,
 * 13 Mandi; rashi 0 is Aries; bhava 0 is the lagna.
 */
public class AstroPredictCore {
    /**
     * Within this class only SELF, FRIEND, ENEMY and NEUTRAL are ever assigned.
     */
    public enum PlanetRelation { FRIEND, ENEMY, NEUTRAL, SELF, ADHIMITRA, ADHISHATRU }
    /**
     * Assigned per planet in doAllCalculations from a one-letter code string.
     */
    public enum PlanetGender { MALE, FEMALE, HERMAPHRODITE }
    public enum Paksha { SHUKLA, KRISHNA }

    /**
     * Three decimals, used for the longitudes in the log and for strengths in planetText.
     */
    public static final DecimalFormat df3 = new DecimalFormat("0.000");

    /**
     * Indexed by planet number, so the order must match the 0 Sun to 13 Mandi numbering used
     * everywhere.
     */
    public static final String[] planetNamesEnglish = {"Sun", "Moon", "Mars", "Mercury", "Jupiter", "Venus", "Saturn",
            "Rahu", "Ketu", "Uranus", "Neptune", "Pluto", "Gulika", "Mandi"};
    /**
     * Transliterated names, returned raw by pn; callers wrap them in out() so LangConvert renders
     * them in Odia script.
     */
    public static final String[] planetNamesOdia = {"rabi", "candra", "ma~GgaLa", "budha", "bRhaspati", "Sukra", "Sani",
            "rAhu", "ketu", "yurenas", "nepcun", "pluTo", "guLika", "mAndi"};
    /** Tropical sign names, as the western charts show them. */
    public static final String[] rashiNamesEnglish = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra",
            "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    public static final String[] paksha_names_en = {"Shukla", "Krishna"};
    /**
     * These names share the generator's arrays rather than copying them, so a write through either
     * name is seen by both.
     */
    public static final String[] paksha_names_or = CalendarDBGenerator.paksha_names;
    public static final String[] rashi_names_or = CalendarDBGenerator.rashi_names;
    public static final String[] nakshatra_names_or = CalendarDBGenerator.nakshatra_names;
    public static final String[] tithi_names_or = CalendarDBGenerator.tithi_names;
    public static final String[] tithi_names_en = CalendarDBGenerator.tithi_names_en;
    public static final String[] weekdaysFull = CalendarDBGenerator.weekdays_en;
    public static final String[] weekdays_or = CalendarDBGenerator.day_names;
    public static final String[] monthOdiya = CalendarDBGenerator.monthOdiya;
    public static final String[] indian_month_names_or = CalendarDBGenerator.indian_month_names;
    public static final String[] yoga_names_or = CalendarDBGenerator.yoga_names;
    public static final String[] karan_names_or = CalendarDBGenerator.karan_names;

    /** Lord (planet 0..6) of each rashi. */
    public static final int[] rashiLords = {2, 5, 3, 1, 0, 3, 5, 2, 4, 6, 6, 4};
    /** Exaltation and debilitation points in degrees, planets 0..8. */
    public static final int[] planetExaltationPoints = {10, 33, 298, 165, 95, 357, 200, 50, 230};
    /**
     * Each debilitation point is its exaltation point plus 180 degrees, folded into 0..360: 298 +
     * 180 = 478, minus 360 gives 118.
     */
    public static final int[] planetDebilitationsPoints = {190, 213, 118, 345, 275, 177, 20, 230, 50};
    /**
     * One rashi index per planet 0..8; for example the Sun's 4 is Leo, because rashi 0 is Aries.
     */
    public static final int[] planetMoolatrikonaRashis = {4, 1, 0, 5, 8, 6, 10, 2, 8};
    /** Minimum shadbala in Rupa for a planet to count as strong. */
    public static final double[] planetStrenghtThreshold = {6.5, 6.0, 5.0, 7.0, 6.5, 5.5, 5.0, 5.0, 5.0};
    /**
     * Non-leap month lengths, January first.
     */
    public static final int[] daysOfMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    /** Vimshottari years of planets 0..8, and the dasha order starting from Ketu. */
    static final int[] dashaYears = {6, 10, 7, 17, 16, 20, 19, 18, 7};
    /**
     * The years add up to 120, the divisor for antardasha lengths. A nakshatra index taken mod 9
     * indexes this order, so nakshatras 0, 9 and 18 begin with Ketu's dasha.
     */
    static final int[] dashaOrder = {8, 5, 0, 1, 2, 7, 4, 6, 3};
    /** Ghata chakra by janma rashi: the sign, weekday, tithi (first of its group) and nakshatra. */
    static final int[] ghataChandra = {0, 5, 10, 4, 9, 2, 8, 1, 11, 4, 8, 10};
    static final int[] ghataVara = {0, 6, 1, 3, 6, 6, 4, 5, 5, 2, 4, 5};
    static final int[] ghataTithi = {0, 4, 1, 1, 2, 4, 3, 0, 2, 3, 2, 4};
    static final int[] ghataNakshatra = {9, 12, 14, 16, 18, 21, 23, 26, 1, 3, 5, 8};

    /** Natural relationship [planet][other]: S self, F friend, E enemy, N neutral. */
    private static final String[] NATURAL = {"SFFNFEEEE", "FSNFNNNEE", "FFSEFNNEF", "FENSNFNFN", "FFFESENNN",
            "EENFNSFFF", "EEEFNFSFF", "EEEFNFFSE", "EEFNNFFES"};
    /**
     * Filled once by the static block and never changed afterwards.
     */
    public static final PlanetRelation[][] planetaryNaisargikaRelationship = new PlanetRelation[9][9];
    /** Compound relationship of the current chart, filled by AstroPredictPlanetStrengthCal.calcPlanetRelations. */
    public static final PlanetRelation[][] planetaryFinalRelationship = new PlanetRelation[9][9];
    /** Functional nature of planets 0..8 for each lagna rashi: 1 benefic, -1 malefic, 0 neutral. */
    public static final int[][] planetNatureForAscendant = new int[12][9];

    // Per-chart tables of the current chart.
    /** rashiChakra[bhava] is the rashi on that bhava; [0] is the lagna rashi. */
    public static int[] rashiChakra = new int[12];
    /** Full aspect [aspected planet][aspecting planet]. */
    public static boolean[][] planetDristiBoolean = new boolean[9][9];
    /** Full aspect [bhava][aspecting planet]. */
    public static boolean[][] bhavaDristiBoolean = new boolean[12][9];
    /** Aspect value 0..1 [aspected planet][aspecting planet]. */
    public static double[][] planetAspectValue = new double[9][9];
    /**
     * Lord of the drekkana sign at lagna + 210 degrees, which is the 22nd drekkana counted from
     * the lagna's own.
     */
    public static int drekkana22Lord;
    /**
     * Lord of the fourth sign from the Moon's navamsha sign. Sixty-three navamshas span seven
     * signs and advance the navamsha sign by 63 mod 12 = 3.
     */
    public static int navamsha64Lord;
    /**
     * Set only by doAllCalculations, so it describes the last chart calculated.
     */
    private static boolean moonSubha;

    static {
        // Decodes each NATURAL letter into both the natural table and the initial final table.
        for (int i = 0; i < 9; i++)
            for (int j = 0; j < 9; j++) {
                char c = NATURAL[i].charAt(j);
                planetaryNaisargikaRelationship[i][j] = planetaryFinalRelationship[i][j] = c == 'S' ? PlanetRelation.SELF
                        : c == 'F' ? PlanetRelation.FRIEND : c == 'E' ? PlanetRelation.ENEMY : PlanetRelation.NEUTRAL;
            }
        // Lords of trikonas (1, 5, 9) are benefic; lords of 3, 6, 8 and 11 are malefic unless they also own a trikona.
        for (int l = 0; l < 12; l++)
            for (int h = 0; h < 12; h++) {
                // p is the lord of the (h+1)-th house for lagna rashi l. Rahu and Ketu never
                // appear in rashiLords, so their nature stays 0.
                int p = rashiLords[(l + h) % 12];
                // h of 0, 4 or 8 is the 1st, 5th or 9th house. A later trikona overwrites an
                // earlier -1, and the != 1 test stops a later dusthana from undoing a trikona. For
                // an Aries lagna, Mercury (3rd and 6th) gets -1 and Jupiter (9th) gets 1.
                if (h % 4 == 0) planetNatureForAscendant[l][p] = 1;
                else if ((h == 2 || h == 5 || h == 7 || h == 10) && planetNatureForAscendant[l][p] != 1)
                    planetNatureForAscendant[l][p] = -1;
            }
    }

    /** Folds any sign count, negative or above 11, into 0..11. */
    public static int REV_RASHI(int n) {
        // The second modulo fixes negative input: -1 % 12 is -1, plus 12 gives 11, and 11 % 12 is
        // 11.
        return ((n % 12) + 12) % 12;
    }

    /** Folds any longitude into [0, 360). */
    public static double REV_LONGITUDE(double x) {
        // For example -30 gives 330 and 360 gives 0.
        return ((x % 360.0) + 360.0) % 360.0;
    }

    /** The Moon is benefic from the 8th tithi of Shukla to the 8th of Krishna paksha (bright Moon) at birth. */
    public static boolean isMoonSubha() {
        return moonSubha;
    }

    /**
     * True when the planet occupies the same sign in the rashi and navamsha charts.
     */
    public static boolean isPlanetVarogottama(PlanetDetails planet) {
        return planet.rashi == planet.navamshaRashi;
    }

    /** Two planets are associated when they share a sign, aspect each other, or exchange signs. */
    public static boolean arePlanetsAssociated(PlanetDetails[] planets, int p1, int p2) {
        // Reads planetDristiBoolean from the last doAllCalculations, and that table only covers
        // planets 0..8. The exchange test can only match lords 0..6.
        return p1 != p2 && (planets[p1].rashi == planets[p2].rashi || planetDristiBoolean[p1][p2] || planetDristiBoolean[p2][p1]
                || (rashiLords[planets[p1].rashi] == p2 && rashiLords[planets[p2].rashi] == p1));
    }

    /**
     * moonRashi must be 0..11.
     */
    public static int getGhataChandra(int moonRashi) { return ghataChandra[moonRashi]; }
    public static int getGhataVara(int moonRashi) { return ghataVara[moonRashi]; }
    public static int getGhataTithi(int moonRashi) { return ghataTithi[moonRashi]; }
    public static int getGhataNakshatra(int moonRashi) { return ghataNakshatra[moonRashi]; }

    /**
     * Aspect value of a planet on the sign n-th from it (1..12): the 7th is full for all, Mars also
     * aspects the 4th and 8th fully, Jupiter (and Rahu, Ketu) the 5th and 9th, Saturn the 3rd and 10th;
     * otherwise the 4th/8th are 3/4, the 5th/9th 1/2 and the 3rd/10th 1/4.
     */
    static double aspectValue(int planet, int n) {
        // n counts signs from the planet, with 1 being its own sign. The special full aspects
        // return before the table lookup, so Mars with n = 8 gives 1.0 while Venus with n = 8
        // gives 0.75.
        if ((planet == 2 && (n == 4 || n == 8)) || ((planet == 4 || planet == 7 || planet == 8) && (n == 5 || n == 9))
                || (planet == 6 && (n == 3 || n == 10))) return 1.0;
        // Index 0 is padding so n can be used directly. The own sign (n = 1) and the 2nd, 6th,
        // 11th and 12th give 0, and n above 12 throws.
        return new double[]{0, 0, 0, 0.25, 0.75, 0.5, 0, 1, 0.75, 0.5, 0.25, 0, 0}[n];
    }

    /** Fills the sign, nakshatra and every divisional sign of a longitude. */
    static void fillVargas(PlanetDetails d, double lon) {
        // Expects lon in [0, 360), giving r in 0..11 and deg in [0, 30).
        int r = (int) (lon / 30.0);
        double deg = lon - 30 * r;
        // Rashi 0 (Aries) is the 1st sign, so an even index means an odd sign.
        boolean odd = r % 2 == 0;
        d.longitude = lon;
        d.rashi = r;
        // Each nakshatra spans 360/27 degrees and each pada a quarter of that. At lon 100,
        // nakshatra is (int) 7.5 = 7 and pada is 30 % 4 = 2, both 0-based.
        d.nakshatra = (int) (lon * 27.0 / 360.0);
        d.nakshatraPada = (int) (lon * 108.0 / 360.0) % 4;
        // 0 marks the first half of an odd sign or the second half of an even sign, and
        // getPlanetHora maps 0 to Leo. Taurus at 20 degrees: odd is false, deg < 15 is false, they
        // are equal, so the hora is 0.
        d.hora = (deg < 15) == odd ? 0 : 1;
        // Ten-degree thirds 0..2, each moving the sign on by 4: the 1st, 5th and 9th signs.
        d.drekkana = (int) (deg / 10);
        d.drekkanaRashi = (r + 4 * d.drekkana) % 12;
        // Four 7.5-degree parts, each moving the sign on by 3 (the kendras).
        d.chaturthamshaRashi = (r + 3 * (int) (deg / 7.5)) % 12;
        // Odd signs count from themselves and even signs from the 7th, in 30/7-degree parts.
        d.saptamamshaRashi = (r + (odd ? 0 : 6) + (int) (deg * 7 / 30)) % 12;
        // lon * 9 / 30 counts navamshas from 0 degrees Aries, and every sign holds nine of them,
        // so mod 12 gives the sign. At lon 100 this is 30, and 30 % 12 = 6, Libra.
        d.navamshaRashi = (int) (lon * 9 / 30) % 12;
        // Three-degree parts; odd signs start from themselves and even signs from the 9th (r + 8).
        d.dashamshaRashi = (r + (odd ? 0 : 8) + (int) (deg / 3)) % 12;
        d.dwadashamshaRashi = (r + (int) (deg / 2.5)) % 12;
        // r % 3 sorts signs into movable, fixed and dual, and these start from Aries, Leo and
        // Sagittarius (0, 4, 8).
        d.shodashamshaRashi = (4 * (r % 3) + (int) (deg * 16 / 30)) % 12;
        // Starts from Aries, Sagittarius or Leo (0, 8, 16 mod 12 = 4), in 1.5-degree parts.
        d.vimshamshaRashi = (8 * (r % 3) + (int) (deg / 1.5)) % 12;
        // Counts from Leo for odd signs and Cancer for even signs, not from r, in 1.25-degree
        // parts.
        d.chaturvimshamshaRashi = ((odd ? 4 : 3) + (int) (deg / 1.25)) % 12;
        // Parts of 30/27 degrees counted from 0 degrees Aries, folded into a sign.
        d.vamshaRashi = (int) (lon * 27 / 30) % 12;
        // Upper bounds of the five unequal trimshamsha parts. Odd and even signs use mirrored
        // boundaries.
        int[] ends = odd ? new int[]{5, 10, 18, 25, 30} : new int[]{5, 12, 20, 25, 30};
        int k = 0;
        while (deg >= ends[k]) k++;
        d.trimshamshaRashi = (odd ? new int[]{0, 10, 8, 2, 6} : new int[]{1, 5, 11, 9, 7})[k];
        // Half-degree parts, 0..59.
        d.shashthiamshaIndex = (int) (deg * 2);
        d.shashthiamshaRashi = (r + d.shashthiamshaIndex) % 12;
        // Must come after navamshaRashi is set, because it compares against it.
        d.isVargottama = isPlanetVarogottama(d);
    }


    // ---------------------------------------------------------------------------------------
    // The chart

    private static final double YEAR_MS = 365.25 * 86400000.0;
    private int birthYear, birthMonth, birthDate, birthTithi;
    private double birthTime, latitude, longitude, timeZone, sunrise, sunset, lagna, dashamaBhava;
    /**
     * Indices 0..8 come from setPlanetLongitude; 12 and 13 can also be set by their own setters.
     */
    private final double[] longitudes = new double[14];
    /**
     * Only the nine grahas carry a retrograde flag.
     */
    private final boolean[] retrograde = new boolean[9];
    private final PlanetDetails[] planets = new PlanetDetails[14];
    private final BhavaDetails[] bhavas = new BhavaDetails[12];
    /** The lagna's divisional signs. */
    private final PlanetDetails lagnaDetails = new PlanetDetails();
    /**
     * Bhava strength in Rupa, together with the afflicted flags, one per bhava and filled in
     * doAllCalculations.
     */
    private final double[] bhavaStrength = new double[12];
    private final boolean[] bhavaAfflicted = new boolean[12];
    /**
     * Aspect value [bhava][planet]; the same numbers are written into each bhava's
     * planetInfluence.
     */
    private final double[][] bhavaDrishti = new double[12][9];
    /** Index in dashaOrder of the dasha running at birth, the years of it gone by then, and the birth instant. */
    private int firstDasha;
    /**
     * Measured in years, from the dasha's start to the moment of birth.
     */
    private double dashaElapsed;
    private long birthMs;
    /**
     * Set once the first doAllCalculations finishes; every text getter checks it.
     */
    private boolean calculated;

    /**
     * Every slot is allocated up front, so later runs reuse these objects and overwrite their
     * fields.
     */
    public AstroPredictCore() {
        for (int i = 0; i < 14; i++) planets[i] = new PlanetDetails();
        for (int i = 0; i < 12; i++) bhavas[i] = new BhavaDetails();
    }

    /** month is 1..12, weekday 0 = Sunday, sunrise and sunset in local hours. */
    public void setBirthData(int year, int month, int date, double timeInHr, int weekday, double latitude, double longitude,
                             double timeZone, int tithi, double sunrise, double sunset) {
        // These are kept only to pass on to AstroPredictPlanetStrengthCal and to date the dasha
        // periods; weekday is not stored.
        birthYear = year; birthMonth = month; birthDate = date; birthTime = timeInHr; birthTithi = tithi;
        this.latitude = latitude; this.longitude = longitude; this.timeZone = timeZone;
        this.sunrise = sunrise; this.sunset = sunset;
    }

    /**
     * Planet indices 0..13 are accepted; setPlanetRetrograde only accepts 0..8.
     */
    public void setPlanetLongitude(int planet, double lon) { longitudes[planet] = REV_LONGITUDE(lon); }
    public void setLagna(double lon) { lagna = REV_LONGITUDE(lon); }
    public void setDashamaBhava(double lon) { dashamaBhava = REV_LONGITUDE(lon); }
    public void setGulikaLongitude(double lon) { longitudes[12] = REV_LONGITUDE(lon); }
    public void setMandiLongitude(double lon) { longitudes[13] = REV_LONGITUDE(lon); }
    public void setPlanetRetrograde(int planet, boolean isRetrograde) { retrograde[planet] = isRetrograde; }

    /** Fills the planets and bhavas, this chart's static tables, the strengths, afflictions, marakas and yogas, and the dasha. */
    public void doAllCalculations() {
        // The lagna must be filled first, since its rashi, navamsha and dashamsha anchor every
        // bhava count below.
        fillVargas(lagnaDetails, lagna);
        int lagnaRashi = lagnaDetails.rashi;
        // Bhava middles: lagna, IC, descendant and midheaven, each quadrant trisected.
        double[] cusp = new double[12];
        // The four angles are placed first: cusp 9 is the tenth-house longitude, cusp 3 its
        // opposite, cusp 6 the descendant.
        cusp[0] = lagna; cusp[3] = REV_LONGITUDE(dashamaBhava + 180); cusp[6] = REV_LONGITUDE(lagna + 180); cusp[9] = dashamaBhava;
        // Each quadrant is cut into thirds. REV_LONGITUDE keeps the arc positive across 0 degrees.
        // With lagna 100 and MC 20, cusp 3 is 200, the arc is 100, and cusps 1 and 2 are 133.333
        // and 166.667.
        for (int q = 0; q < 12; q += 3) {
            double arc = REV_LONGITUDE(cusp[(q + 3) % 12] - cusp[q]);
            cusp[q + 1] = REV_LONGITUDE(cusp[q] + arc / 3);
            cusp[q + 2] = REV_LONGITUDE(cusp[q] + 2 * arc / 3);
        }
        for (int h = 0; h < 12; h++) {
            BhavaDetails b = bhavas[h];
            b.bhavaNum = h;
            // The bhava sign is counted whole-sign from the lagna rashi, independently of the cusp
            // longitudes.
            b.rashi = rashiChakra[h] = REV_RASHI(lagnaRashi + h);
            b.longitude = cusp[h];
            // Each bhava starts halfway back to the previous cusp and ends halfway to the next,
            // both wrapped through 0 degrees.
            b.startLongitude = REV_LONGITUDE(cusp[h] - REV_LONGITUDE(cusp[h] - cusp[(h + 11) % 12]) / 2);
            b.endLongitude = REV_LONGITUDE(cusp[h] + REV_LONGITUDE(cusp[(h + 1) % 12] - cusp[h]) / 2);
            b.planetInfluence = new double[9];
        }
        for (int p = 0; p < 14; p++) {
            PlanetDetails d = planets[p];
            d.planetId = p;
            fillVargas(d, longitudes[p]);
            d.isRetrograde = p < 9 && retrograde[p];
            // The whole-sign bhava, 0 being the lagna sign; the next two lines count the same way
            // within the navamsha and dashamsha charts.
            d.bhava = REV_RASHI(d.rashi - lagnaRashi);
            d.navamshaBhava = REV_RASHI(d.navamshaRashi - lagnaDetails.navamshaRashi);
            d.dashamshaBhava = REV_RASHI(d.dashamshaRashi - lagnaDetails.dashamshaRashi);
            // Letters follow planets 0..8, and Math.min makes 9..13 reuse index 8.
            char g = "MFMHMFHHH".charAt(Math.min(p, 8));
            d.gender = g == 'M' ? PlanetGender.MALE : g == 'F' ? PlanetGender.FEMALE : PlanetGender.HERMAPHRODITE;
            d.nature = p < 9 ? planetNatureForAscendant[lagnaRashi][p] : 0;
        }
        for (int a = 0; a < 9; a++) {
            for (int b = 0; b < 9; b++) {
                // The sign of aspected planet a is counted from aspecting planet b, plus 1. With b
                // in Aries and a in Libra the count is 7, which gives 1.0.
                planetAspectValue[a][b] = a == b ? 0 : aspectValue(b, REV_RASHI(planets[a].rashi - planets[b].rashi) + 1);
                planetDristiBoolean[a][b] = planetAspectValue[a][b] == 1.0;
                // Resets the compound table to the natural one, so relations from a previous chart
                // don't carry over.
                planetaryFinalRelationship[a][b] = a == b ? PlanetRelation.SELF : planetaryNaisargikaRelationship[a][b];
            }
            for (int h = 0; h < 12; h++) {
                // A planet in the bhava's own sign gives n = 1 and so 0: occupancy is not counted
                // as an aspect.
                bhavaDrishti[h][a] = bhavas[h].planetInfluence[a] = aspectValue(a, REV_RASHI(rashiChakra[h] - planets[a].rashi) + 1);
                bhavaDristiBoolean[h][a] = bhavaDrishti[h][a] == 1.0;
            }
            // A yogakaraka owns both a kendra and a trikona counted from the lagna.
            boolean kendra = false, trikona = false;
            // h starts at 1, so owning the lagna sign alone does not count. For a Taurus lagna,
            // Saturn owns the 9th (h = 8) and the 10th (h = 9) and becomes yogakaraka.
            for (int h = 1; h < 12; h++)
                if (rashiLords[rashiChakra[h]] == a) { kendra |= h % 3 == 0; trikona |= h % 4 == 0; }
            planets[a].isYogaKaraka = kendra && trikona;
        }
        // birthTithi is 0-based, so indices 7 to 22 cover the 8th of Shukla through the 8th of
        // Krishna.
        moonSubha = birthTithi >= 7 && birthTithi < 23;
        PlanetDetails v = new PlanetDetails();
        // 210 degrees is seven signs at the lagna's own degree. Lagna 15 degrees Aries gives 15
        // degrees Scorpio, drekkana 1, sign (7 + 4) % 12 = 11 and lord 4.
        fillVargas(v, REV_LONGITUDE(lagna + 210));
        drekkana22Lord = rashiLords[v.drekkanaRashi];
        navamsha64Lord = rashiLords[REV_RASHI(planets[1].navamshaRashi + 3)];

        // Shadbala in Rupa, then the strength grades and afflictions.
        AstroPredictPlanetStrengthCal sc = new AstroPredictPlanetStrengthCal();
        sc.setBirthData(birthYear, birthMonth, birthDate, birthTime, latitude, longitude, timeZone, birthTithi, sunrise, sunset);
        for (int p = 0; p < 9; p++) {
            PlanetDetails d = planets[p];
            d.sthanaBala = sc.calcPlanetSthanabala(planets, p);
            d.digBala = sc.calcPlanetDigbala(planets, bhavas, p);
            d.kalaBala = sc.calcPlanetKalaBala(planets, bhavas, p);
            d.chestaBala = sc.calcPlanetChestaBala(planets, p, true);
            d.naisargikaBala = sc.calcPlanetNaisargikaBala(p);
            d.drikBala = sc.calcPlanetDrikBala(planets, bhavas, p);
            // The six balas are in virupas and 60 virupas make one Rupa, so a total of 390 gives
            // 6.5.
            d.strength = (d.sthanaBala + d.digBala + d.kalaBala + d.chestaBala + d.naisargikaBala + d.drikBala) / 60.0;
            d.ochhabala = sc.calcPlanetOchhabala(d.longitude, p);
            d.ishtaPhala = sc.calcIshtaPhala(planets, p);
            d.kashtaPhala = sc.calcKashtaPhala(planets, p);
        }
        // Deducted only after every base strength is in place. A positive value marks the planet
        // as the one defeated.
        double[] yuddha = sc.calcYuddhaBala(planets);
        for (int p = 0; p < 9; p++) {
            planets[p].strength -= yuddha[p] / 60.0;
            planets[p].defeatedInGrahaYuddha = yuddha[p] > 0;
            planets[p].naturePoint = AstroPredictYogas.returnYogakarakaStrength(planets, bhavas, p);
        }
        // A separate loop, so every planet's strength includes its yuddha deduction before any
        // grade is set.
        for (int p = 0; p < 9; p++) sc.calcPlanetStrengthIndex(planets, p);
        for (int p = 0; p < 9; p++) planets[p].isAfflicted = AstroPredictPlanetStrengthCal.isPlanetAfflicted(planets, bhavas, p);
        for (int h = 0; h < 12; h++) {
            bhavaStrength[h] = (sc.calcBhavaDigBala(h, bhavas[h].longitude) + sc.calcBhavaDrishtiBala(planets, bhavas[h].longitude)
                    + sc.calcBhavadhipatiBala(planets, bhavas[h])) / 60.0;
            bhavaAfflicted[h] = sc.isHouseAfflicted(planets, bhavas, h);
        }
        // Marakas are stored level by level: each level reads the flags of the ones before.
        for (int p = 0; p < 9; p++) planets[p].isPrimaryMaraka = AstroPredictorGeneral.isPrimaryMaraka(planets, p);
        for (int p = 0; p < 9; p++) planets[p].isSecondaryMaraka = AstroPredictorGeneral.isSecondaryMaraka(planets, p);
        for (int p = 0; p < 9; p++) planets[p].isTertiaryMaraka = AstroPredictorGeneral.isTertiaryMaraka(planets, p);
        // Runs after all maraka levels, since these flags are derived from planets already marked.
        for (int p = 0; p < 9; p++) {
            planets[p].isChhidraGraha = AstroPredictorGeneral.isChhidraGraha(planets, p);
            planets[p].isPrimaryMarriageKaraka = AstroPredictorGeneral.isPrimaryMarriageKaraka(planets, p);
        }
        // Must come last among the chart steps; the yoga results it stores in
        // AstroPredictYogas.yogas are read by checkYogas, topic and getDashaEffect.
        new AstroPredictYogas().calculateYogas(planets, bhavas);

        // Vimshottari: the Moon's nakshatra gives the dasha running at birth and how much of it had gone by.
        double nak = longitudes[1] * 27.0 / 360.0;
        firstDasha = (int) nak % 9;
        // Moon at 100 degrees gives nak 7.5, firstDasha 7 (Saturn, 19 years) and 9.5 years
        // elapsed.
        dashaElapsed = (nak - (int) nak) * dashaYears[dashaOrder[firstDasha]];
        Calendar c = Calendar.getInstance(UTC, Locale.US);
        // clear() zeroes the time fields, so the hours come only from birthTime.
        c.clear();
        c.set(birthYear, birthMonth - 1, birthDate);
        birthMs = c.getTimeInMillis() + (long) (birthTime * 3600000.0);
        calculated = true;
    }

    public void printData() {
        // LOGGING is part of the loop condition, so nothing runs when logging is off.
        for (int p = 0; MainActivity.LOGGING && p < 14; p++)
            android.util.Log.v(MainActivity.LOGTAG, "AstroPredictCore: " + planetNamesEnglish[p] + " " + df3.format(planets[p].longitude)
                    + ", rashi " + planets[p].rashi + ", bhava " + planets[p].bhava + ", strength " + df3.format(planets[p].strength));
    }

    // Divisional signs, planets 0..13 and the lagna
    public int getPlanetRashi(int p) { return planets[p].rashi; }
    /** The hora chart sign: Leo (4) for the Sun's hora, Cancer (3) for the Moon's. */
    public int getPlanetHora(int p) { return planets[p].hora == 0 ? 4 : 3; }
    public int getPlanetDrekkanaRashi(int p) { return planets[p].drekkanaRashi; }
    public int getPlanetChaturthamshaRashi(int p) { return planets[p].chaturthamshaRashi; }
    public int getPlanetSaptamamshaRashi(int p) { return planets[p].saptamamshaRashi; }
    public int getPlanetNavamshaRashi(int p) { return planets[p].navamshaRashi; }
    public int getPlanetDashamshaRashi(int p) { return planets[p].dashamshaRashi; }
    public int getPlanetDwadashamshaRashi(int p) { return planets[p].dwadashamshaRashi; }
    public int getPlanetShodashamshaRashi(int p) { return planets[p].shodashamshaRashi; }
    public int getPlanetVimshamshaRashi(int p) { return planets[p].vimshamshaRashi; }
    public int getPlanetChaturvimshamshaRashi(int p) { return planets[p].chaturvimshamshaRashi; }
    public int getPlanetVamshaRashi(int p) { return planets[p].vamshaRashi; }
    public int getPlanetTrimshamshaRashi(int p) { return planets[p].trimshamshaRashi; }
    public int getRashiLagna() { return lagnaDetails.rashi; }
    public int getHoraLagna() { return lagnaDetails.hora == 0 ? 4 : 3; }
    public int getDrekkanaLagna() { return lagnaDetails.drekkanaRashi; }
    public int getChaturthamshaLagna() { return lagnaDetails.chaturthamshaRashi; }
    public int getSaptamamshaLagna() { return lagnaDetails.saptamamshaRashi; }
    public int getNavamshaLagna() { return lagnaDetails.navamshaRashi; }
    public int getDashamshaLagna() { return lagnaDetails.dashamshaRashi; }
    public int getDwadashamshaLagna() { return lagnaDetails.dwadashamshaRashi; }
    public int getShodashamshaLagna() { return lagnaDetails.shodashamshaRashi; }
    public int getVimshamshaLagna() { return lagnaDetails.vimshamshaRashi; }
    public int getChaturvimshamshaLagna() { return lagnaDetails.chaturvimshamshaRashi; }
    public int getVamshaLagna() { return lagnaDetails.vamshaRashi; }
    public int getTrimshamshaLagna() { return lagnaDetails.trimshamshaRashi; }

    // Strengths in Rupa (ochhabala and ishta phala in Shashthiamsha), planets 0..8 and bhavas 0..11
    public double getPlanetStrength(int p) { return planets[p].strength; }
    /**
     * Any positive index reads as strong and any negative one as weak.
     */
    public String getPlanetStrengthIndex(int p) { return calculated ? strengthWord(planets[p].strengthIndex) : ""; }
    public double getPlanetIshtaPhala(int p) { return planets[p].ishtaPhala; }
    public double getPlanetOchhaBala(int p) { return planets[p].ochhabala; }
    public boolean isPlanetAfflicted(int p) { return planets[p].isAfflicted; }
    public double getBhavaStrength(int h) { return bhavaStrength[h]; }
    /** Strong from 7 Rupa, weak below 5. */
    public String getBhavaStrengthIndex(int h) {
        // 6.2 Rupa maps to 0, which reads as Moderate.
        return calculated ? strengthWord(bhavaStrength[h] >= 7.0 ? 1 : bhavaStrength[h] >= 5.0 ? 0 : -1) : "";
    }
    public double getBhavaDrishti(int h, int p) { return bhavaDrishti[h][p]; }

    // BasicDetailsFragment shows these four as they are, one a line, so each names what it lists.
    public String getAfflictedPlanets() { return planetList(0, t("Afflicted planets: ", "pIDita graha: ")); }
    public String getYogakarakaPlanets() { return planetList(1, t("Yogakaraka planets: ", "YogakAraka graha: ")); }
    public String getMarakaPlanets() { return planetList(2, t("Maraka planets: ", "mAraka graha: ")); }
    public String getAfflictedBhavas() {
        String s = "";
        // Houses are listed 1-based, joined with commas.
        for (int h = 0; calculated && h < 12; h++) if (bhavaAfflicted[h]) s += (s.isEmpty() ? "" : ", ") + (h + 1);
        return calculated ? out(t("Afflicted houses: ", "pIDita BAba: ") + s) : "";
    }
    /**
     * kind 0 lists afflicted planets, 1 yogakarakas, anything else a maraka of any level; only
     * planets 0..8 are checked.
     */
    private String planetList(int kind, String label) {
        String s = "";
        for (int p = 0; calculated && p < 9; p++) {
            PlanetDetails d = planets[p];
            if (kind == 0 ? d.isAfflicted : kind == 1 ? d.isYogaKaraka : d.isPrimaryMaraka || d.isSecondaryMaraka || d.isTertiaryMaraka)
                s += (s.isEmpty() ? "" : ", ") + pn(p);
        }
        return calculated ? out(label + s) : "";
    }

    /** The yogas AstroPredictYogas found in this chart, with their effects. */
    public String checkYogas() {
        if (!calculated) return "";
        String s = "";
        for (int i = 0; i < AstroPredictYogas.NUM_YOGAS; i++) {
            if (!yogaPresent(i)) continue;
            AstroPredictYogas.Yogakarakas y = AstroPredictYogas.yogas[i];
            // The special text replaces the normal one only when splCondition holds and its entry
            // is non-empty.
            String[] spl = or() ? AstroPredictYogaEffectOr.yogaResultsSpl : AstroPredictYogaEffectEn.yogaResultsSpl;
            s += (y.splCondition && !spl[i].isEmpty() ? spl[i] : (or() ? AstroPredictYogaEffectOr.yogaResults : AstroPredictYogaEffectEn.yogaResults)[i])
                    + "(" + out(pn(y.primaryPlanet) + (y.secondaryPlanet >= 0 ? ", " + pn(y.secondaryPlanet) : "") + ", "
                    + (y.yogaState == AstroPredictYogas.YOGA_STRONG ? t("strong", "balabAna") : t("weak", "durbaLa"))) + ")\n\n";
        }
        // The fallback sentence stands in for an empty list.
        return s.isEmpty() ? out(t("No special yoga is present.", "kouNasi biSeSha Yoga nAhi~M |")) : s;
    }
    private static boolean yogaPresent(int i) {
        AstroPredictYogas.Yogakarakas y = AstroPredictYogas.yogas[i];
        // Skips empty slots, absent yogas and entries with no primary planet.
        return y != null && y.yogaState != AstroPredictYogas.YOGA_ABSENT && y.primaryPlanet >= 0;
    }

    // Vimshottari dasha: the nine mahadashas from the one running at birth.
    private long dashaStart(int d) {
        // Starts negative so that dasha 0 begins before birth. With firstDasha 7 and 9.5 years
        // elapsed, dasha 1 (Mercury) starts 9.5 years after birth and dasha 2 at 26.5.
        double years = -dashaElapsed;
        for (int i = 0; i < d; i++) years += dashaYears[dashaOrder[(firstDasha + i) % 9]];
        // YEAR_MS is a 365.25-day year.
        return birthMs + (long) (years * YEAR_MS);
    }
    /** Dates are counted on the birth's own clock, so the zone used for the arithmetic is UTC. */
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");
    /**
     * Each call creates its own formatter, set to UTC so the date matches how birthMs was built.
     */
    private static String date(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        f.setTimeZone(UTC);
        return f.format(ms);
    }
    /**
     * d may go past 8 and wraps round to the start of the cycle, while dashaStart keeps adding
     * years.
     */
    private int dashaLord(int d) { return dashaOrder[(firstDasha + d) % 9]; }

    public String getDashaHeader(int d) {
        if (!calculated) return "";
        return out(pn(dashaLord(d)) + t(" Mahadasha: ", " mahAdaSA: ") + date(dashaStart(d)) + " - " + date(dashaStart(d + 1)));
    }
    /** The lord's placement and strength, and the dasha effects of the yogas it forms. */
    public String getDashaEffect(int d) {
        if (!calculated) return "";
        String s = planetText(dashaLord(d)) + ". ";
        for (int i = 0; i < AstroPredictYogas.NUM_YOGAS; i++)
            if (yogaPresent(i) && (AstroPredictYogas.yogas[i].primaryPlanet == dashaLord(d) || AstroPredictYogas.yogas[i].secondaryPlanet == dashaLord(d)))
                s += (or() ? AstroPredictYogaEffectOr.yogaDashaResults : AstroPredictYogaEffectEn.yogaDashaResults)[i] + " ";
        return s;
    }
    /** Null for an antardasha that ended before birth. */
    public String getAntardashaHeader(int d, int a) {
        if (!calculated) return "";
        long start = dashaStart(d), length = dashaStart(d + 1) - start;
        // Each antardasha takes a share years/120 of its mahadasha, starting with the mahadasha
        // lord itself. Saturn within Saturn lasts 19 × 19 / 120 ≈ 3.01 years. Multiplying before
        // dividing keeps whole milliseconds.
        for (int i = 0; i < a; i++) start += length * dashaYears[dashaLord(d + i)] / 120;
        long end = start + length * dashaYears[dashaLord(d + a)] / 120;
        // Callers must handle null here, not just the empty string.
        if (end <= birthMs) return null;
        return out(pn(dashaLord(d)) + "-" + pn(dashaLord(d + a)) + ": " + date(start) + " - " + date(end));
    }
    /** The antardasha lord's placement, and its sign counted from the mahadasha lord's. */
    public String getAntardashaEffect(int d, int a) {
        if (!calculated) return "";
        // n is 0-based, so 5, 7 and 11 are the 6th, 8th and 12th signs from the mahadasha lord.
        int n = REV_RASHI(planets[dashaLord(d + a)].rashi - planets[dashaLord(d)].rashi);
        return planetText(dashaLord(d + a)) + out(", " + (or() ? pn(dashaLord(d)) + " ru " + (n + 1) : (n + 1) + " from " + pn(dashaLord(d))) + ": "
                + (n == 5 || n == 7 || n == 11 ? t("difficult period.", "kaShTakara samaya |") : t("favourable period.", "SuBa samaya |")));
    }

    // Topic and house predictions: each names its houses' signs, lords, occupants, aspects and
    // afflictions, its karakas, and the yogas these planets form.
    public String predictWealth() { return topic(new int[]{1, 10}, 4); }
    /**
     * Houses are 0-based here, so health reads the 1st and 6th with the Sun as karaka.
     */
    public String predictHealth() { return topic(new int[]{0, 5}, 0); }
    public String predictCareer() { return topic(new int[]{9, 5}, 6); }
    public String predictGriha() { return topic(new int[]{3}, 2); }
    public String predictMarriage() { return topic(new int[]{6}, 5); }
    public String predictProgeny() { return topic(new int[]{4}, 4); }
    public String predictTravel() { return topic(new int[]{2, 8, 11}, 1); }
    public String predictGeneral() { return topic(new int[]{0}, 1); }
    /** Natural karaka of each bhava. */
    private static final int[] bhavaKaraka = {0, 4, 2, 1, 4, 6, 5, 6, 4, 0, 4, 6};
    /**
     * Uses the bhava's own natural karaka from the table above.
     */
    private String house(int h) { return topic(new int[]{h}, bhavaKaraka[h]); }
    public String firstHousePrediction() { return house(0); }
    public String secondHousePrediction() { return house(1); }
    public String thirdHousePrediction() { return house(2); }
    public String fourthHousePrediction() { return house(3); }
    public String fifthHousePrediction() { return house(4); }
    public String sixthHousePrediction() { return house(5); }
    public String seventhHousePrediction() { return house(6); }
    public String eighthHousePrediction() { return house(7); }
    public String ninthHousePrediction() { return house(8); }
    public String tenthHousePrediction() { return house(9); }
    public String eleventhHousePrediction() { return house(10); }
    public String twelfthHousePrediction() { return house(11); }
    public String planetaryEffect() {
        String s = "";
        // Planets 0..8 only, one per line.
        for (int p = 0; calculated && p < 9; p++) s += planetText(p) + ".\n";
        return s;
    }

    private String topic(int[] houses, int karaka) {
        if (!calculated) return "";
        String s = "";
        int good = 0;
        for (int h : houses) {
            // The lord comes from the whole-sign rashi on the house.
            int lord = rashiLords[rashiChakra[h]];
            String occupants = "", aspects = "";
            for (int p = 0; p < 9; p++) {
                // Occupancy uses whole-sign bhavas; the aspect list only includes full aspects.
                if (planets[p].bhava == h) occupants += (occupants.isEmpty() ? "" : ", ") + pn(p);
                if (bhavaDristiBoolean[h][p]) aspects += (aspects.isEmpty() ? "" : ", ") + pn(p);
            }
            s += out(t("House ", "") + (h + 1) + t(" (", " BAba (") + rn(rashiChakra[h]) + t("), lord ", "), adhipati ")) + planetText(lord)
                    + out((occupants.isEmpty() ? "" : t("; occupied by ", "; sthita graha: ") + occupants)
                    + (aspects.isEmpty() ? "" : t("; aspected by ", "; dRShTi: ") + aspects)
                    + (bhavaAfflicted[h] ? t("; the house is afflicted", "; BAba pIDita") : "")) + ". ";
            // A house counts as good when neither it nor its lord is afflicted and the lord is not
            // graded weak.
            if (!bhavaAfflicted[h] && !planets[lord].isAfflicted && planets[lord].strengthIndex >= 0) good++;
        }
        s += out(t("Karaka ", "kAraka ")) + planetText(karaka) + ". ";
        for (int i = 0; i < AstroPredictYogas.NUM_YOGAS; i++) {
            if (!yogaPresent(i)) continue;
            int y = AstroPredictYogas.yogas[i].primaryPlanet;
            boolean ours = y == karaka;
            // A yoga belongs to the topic when its primary planet is the karaka or a lord of one
            // of the topic's houses; secondary planets are not checked.
            for (int h : houses) ours |= y == rashiLords[rashiChakra[h]];
            String r = (or() ? AstroPredictYogaEffectOr.yogaResults : AstroPredictYogaEffectEn.yogaResults)[i];
            // Only the yoga's name is used, taken as the text before the first colon, so each
            // result string must contain one.
            if (ours) s += out("Yoga: ") + r.substring(0, r.indexOf(':')) + ". ";
        }
        // At least half the houses must be good: one of two suffices for wealth, but travel needs
        // two of three.
        return s + out(2 * good >= houses.length ? t("Overall favourable.", "sAmagrika BAbare SuBa |")
                : t("Overall this needs care.", "sAmagrika BAbare sAbadhAna rahantu |"));
    }

    // Transits: the planet's sign on the given day (month 0..11), counted from the janma rashi, picks the text.
    public String predictSunTransit(double t, int date, int month, int year, double tz) { return transit(0, t, date, month, year, tz); }
    public String predictMoonTransit(double t, int date, int month, int year, double tz) { return transit(1, t, date, month, year, tz); }
    public String predictMarsTransit(double t, int date, int month, int year, double tz) { return transit(2, t, date, month, year, tz); }
    public String predictMercuryTransit(double t, int date, int month, int year, double tz) { return transit(3, t, date, month, year, tz); }
    public String predictJupiterTransit(double t, int date, int month, int year, double tz) { return transit(4, t, date, month, year, tz); }
    public String predictVenusTransit(double t, int date, int month, int year, double tz) { return transit(5, t, date, month, year, tz); }
    public String predictSaturnTransit(double t, int date, int month, int year, double tz) { return transit(6, t, date, month, year, tz); }
    public String predictRahuTransit(double t, int date, int month, int year, double tz) { return transit(7, t, date, month, year, tz); }
    public String predictKetuTransit(double t, int date, int month, int year, double tz) { return transit(8, t, date, month, year, tz); }

    private static int transitRashi(int p, double t, int date, int month, int year, double tz) {
        // month arrives 0..11 and the calculator is given month + 1. The longitude in degrees
        // divided by 30 gives the sign.
        return (int) (new AstroCalCore().calcPlanetLongitude(date, month + 1, year, t, tz, p) / 30.0);
    }

    private String transit(int p, double t, int date, int month, int year, double tz) {
        if (!calculated) return "";
        // i is the transit sign counted 0-based from the natal Moon's sign. Natal Moon in Leo with
        // Saturn in Aries gives REV_RASHI(-4) = 8, the 9th from the Moon.
        int r = transitRashi(p, t, date, month, year, tz), i = REV_RASHI(r - planets[1].rashi);
        // The Odia text goes through out(); the English branch is returned unconverted.
        if (or()) return out(pn(p) + " " + rn(r) + " rASire " + new String[][]{AstroPredictTransitEffectOr.sunTransitEffect,
                AstroPredictTransitEffectOr.moonTransitEffect, AstroPredictTransitEffectOr.marsTransitEffect,
                AstroPredictTransitEffectOr.mercuryTransitEffect, AstroPredictTransitEffectOr.jupiterTransitEffect,
                AstroPredictTransitEffectOr.venusTransitEffect, AstroPredictTransitEffectOr.saturnTransitEffect,
                AstroPredictTransitEffectOr.rahuTransitEffect, AstroPredictTransitEffectOr.ketuTransitEffect}[p][i]);
        return pn(p) + " in " + rn(r) + new String[][]{AstroPredictTransitEffectEn.sunTransitEffect,
                AstroPredictTransitEffectEn.moonTransitEffect, AstroPredictTransitEffectEn.marsTransitEffect,
                AstroPredictTransitEffectEn.mercuryTransitEffect, AstroPredictTransitEffectEn.jupiterTransitEffect,
                AstroPredictTransitEffectEn.venusTransitEffect, AstroPredictTransitEffectEn.saturnTransitEffect,
                AstroPredictTransitEffectEn.rahuTransitEffect, AstroPredictTransitEffectEn.ketuTransitEffect}[p][i];
    }

    /** Saturn, Mars and Rahu transiting the 8th house or the sign of a maraka or chhidra graha. */
    public String predictTransitDeathEffect(double t, int date, int month, int year, double tz) {
        if (!calculated) return "";
        String s = "";
        // Saturn, Mars and Rahu, in that order.
        for (int p : new int[]{6, 2, 7}) {
            int r = transitRashi(p, t, date, month, year, tz);
            // rashiChakra[7] is the sign on the 8th house.
            boolean hit = r == rashiChakra[7];
            for (int q = 0; q < 9; q++)
                hit |= planets[q].rashi == r && (planets[q].isPrimaryMaraka || planets[q].isSecondaryMaraka || planets[q].isChhidraGraha);
            if (hit) s += out(pn(p) + " " + rn(r) + t(": over the 8th house or a maraka; guard health. ", " rASire aShTama BAba bA mAraka upare; sbAsthya pratI sAbadhAna rahantu | "));
        }
        // The reassurance is used only when no planet matched.
        return s.isEmpty() ? out(t("No malefic transits the 8th house or a maraka.", "aShTama BAba bA mAraka upare kouNasi pApa graha nAhA~nti |")) : s;
    }

    // Text: language 0 is written in the transliteration and converted to Odia.
    private static boolean or() { return MainActivity.language == 0; }
    private static String t(String en, String or) { return or() ? or : en; }
    /**
     * Language 0 text is written in the transliteration, and this call renders it in Odia script.
     */
    private static String out(String s) { return LangConvert.convert(s, MainActivity.language, true); }
    private static String pn(int p) { return or() ? planetNamesOdia[p] : planetNamesEnglish[p]; }
    private static String rn(int r) { return or() ? rashi_names_or[r] : CalendarDBGenerator.rashi_names_en[r]; }
    private static String strengthWord(int index) {
        // Only the sign of the index matters here.
        int i = index > 0 ? 2 : index < 0 ? 0 : 1;
        return out(or() ? new String[]{"durbaLa", "madhyama", "balabAna"}[i] : new String[]{"Weak", "Moderate", "Strong"}[i]);
    }

    /** The planet's sign, house, nakshatra, strength and afflictions. */
    private String planetText(int p) {
        PlanetDetails d = planets[p];
        // strengthWord is already converted, so it is joined outside out() to avoid converting it
        // twice.
        return out(pn(p) + " " + rn(d.rashi) + t(" (house ", " rASi (") + (d.bhava + 1) + t(", ", " BAba, ")
                + (or() ? nakshatra_names_or : CalendarDBGenerator.nakshatra_names_en)[d.nakshatra] + "), ")
                + strengthWord(d.strengthIndex) + " " + df3.format(d.strength) + out(t(" Rupa", " rUpa")
                + (d.isRetrograde ? t(", retrograde", ", bakrI") : "") + (d.isAfflicted ? t(", afflicted", ", pIDita") : ""));
    }
}
