package com.cyrotro.odiacalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The calendar's astronomy: sidereal (Lahiri) positions from compact series (Meeus' Sun and Moon,
 * Schlyter's planetary elements with the main perturbations), the panchanga at a time, sunrise and
 * sunset, and the yearly sankranti and full-moon tables. Gregorian months are 1..12, times are
 * local decimal hours and tz is in hours east of UTC; "day numbers" count days from 2000 Jan 0.0.
 */
public class AstroCalCore
{
	/** The month pager reaches the present and generates the years it has no DB for. */
	public static final boolean ASTRO_CORE_EN = true;
	public static int[] days_in_eng_months = {31,28,31,30,31,30,31,31,30,31,30,31};

	/** [month][tithi or day-1] = {Odia text or null, image name or null, English text}. */
	public static final String[][][] lunarFestivals = new String[12][30][3];
	public static final String[][][] solarFestivals = new String[12][32][3];
	public static final String[][][] gregorianFestivals = new String[12][31][3];

	public static class DateTime { public int dd, mm, yy; public double hr; }
	public static class RiseSetTimes { public double localRiseTime, localSetTime; }
	public static class LunarMonth { public int month; public boolean isMala; }
	public static class TithiDetails { public int tithi; public DateTime startTime, endTime; double start, end, tz; }
	public static class NakshatraDetails { public int nakshatra; public DateTime riseTime, setTime; }
	public static class RasiDetails { public int rasi; public DateTime riseTime, setTime; }
	public static class YogaDetails { public int yoga; public DateTime startTime, endTime; }
	public static class KaranaDetails { public int karana1, karana2; public DateTime startTime1, endTime1, startTime2, endTime2; }
	public static class PoornimaDate { public Date date; }
	public static class Shankranti { public int date, month; }

	/** Per Gregorian month 0..11: the day and month (1..12) of the sun's sidereal ingress. */
	public Shankranti[] shankranti = new Shankranti[12];
	private final List<PoornimaDate> poornimaDates = new ArrayList<>();
	private double yearTz = Double.NaN;

	// ---------------------------------------------------------------- basic astronomy

	private static final double D2R = Math.PI / 180;
	private static double sin(double x) { return Math.sin(x * D2R); }
	private static double cos(double x) { return Math.cos(x * D2R); }
	private static double atan2(double y, double x) { return Math.atan2(y, x) / D2R; }
	static double rev(double x) { return x - 360 * Math.floor(x / 360); }
	private static double rev180(double x) { return rev(x + 180) - 180; }

	/** Julian day (UT) of local time t on d-m-y; d may run past the month's end. */
	static double jd(int d, int m, int y, double t, double tz)
	{
		if (m <= 2) { y--; m += 12; }
		int a = y / 100;
		return Math.floor(365.25 * (y + 4716)) + Math.floor(30.6001 * (m + 1)) + d + 2 - a + a / 4 - 1524.5 + (t - tz) / 24.0;
	}

	/** Julian centuries of dynamical time from J2000 (with an approximate delta T). */
	private static double T(double jd)
	{
		double t = (jd - 2451545) / 36525, y = 100 * t;
		return t + (64 + 0.32 * y + 0.0056 * y * y) / 86400 / 36525;
	}

	/** Lahiri (Chitrapaksha) ayanamsa in degrees. */
	static double ayanamsa(double jd) { double t = (jd - 2451545) / 36525; return 23.857 + 1.39689 * t + 0.0003 * t * t; }

	private static double obliquity(double jd) { return 23.4393 - 0.013 * (jd - 2451545) / 36525; }

	/** The Sun's apparent tropical longitude (Meeus, low precision; about 0.01 degree). */
	static double sunTropical(double jd)
	{
		double t = T(jd), M = 357.52911 + 35999.05029 * t;
		return rev(280.46646 + 36000.76983 * t + (1.914602 - 0.004817 * t) * sin(M) + 0.019993 * sin(2 * M)
				+ 0.000289 * sin(3 * M) - 0.00569 - 0.00478 * sin(125.04 - 1934.136 * t));
	}

	private static double sunDistance(double jd)
	{
		double t = T(jd), M = 357.52911 + 35999.05029 * t, e = 0.016708634 - 0.000042037 * t;
		double v = M + 1.914602 * sin(M) + 0.019993 * sin(2 * M);
		return 1.000001018 * (1 - e * e) / (1 + e * cos(v));
	}

	// Meeus table 47.A, the largest terms: D, M, M', F, coefficient in 1e-6 degree
	private static final int[] MOON_LON = {
		0,0,1,0,6288774, 2,0,-1,0,1274027, 2,0,0,0,658314, 0,0,2,0,213618, 0,1,0,0,-185116, 0,0,0,2,-114332,
		2,0,-2,0,58793, 2,-1,-1,0,57066, 2,0,1,0,53322, 2,-1,0,0,45758, 0,1,-1,0,-40923, 1,0,0,0,-34720,
		0,1,1,0,-30383, 2,0,0,-2,15327, 0,0,1,2,-12528, 0,0,1,-2,10980, 4,0,-1,0,10675, 0,0,3,0,10034,
		4,0,-2,0,8548, 2,1,-1,0,-7888, 2,1,0,0,-6766, 1,0,-1,0,-5163, 1,1,0,0,4987, 2,-1,1,0,4036,
		2,0,2,0,3994, 4,0,0,0,3861, 2,0,-3,0,3665, 0,1,-2,0,-2689, 2,0,-1,2,-2602, 2,-1,-2,0,2390,
		1,0,1,0,-2348, 2,-2,0,0,2236, 0,1,2,0,-2120, 0,2,0,0,-2069, 2,-2,-1,0,2048, 2,0,1,-2,-1773,
		2,0,0,2,-1595, 4,-1,-1,0,1215, 0,0,2,2,-1110 };
	// Meeus table 47.B, the largest latitude terms (only the declination needs them)
	private static final int[] MOON_LAT = {
		0,0,0,1,5128122, 0,0,1,1,280602, 0,0,1,-1,277693, 2,0,0,-1,173237, 2,0,-1,1,55413, 2,0,-1,-1,46271,
		2,0,0,1,32573, 0,0,2,1,17198, 2,0,1,-1,9266, 0,0,2,-1,8822 };

	private static double moonSeries(int[] terms, double t, double D, double M, double Mp, double F)
	{
		double E = 1 - 0.002516 * t, s = 0;
		for (int i = 0; i < terms.length; i += 5)
			s += terms[i + 4] * (terms[i + 1] == 0 ? 1 : Math.abs(terms[i + 1]) == 1 ? E : E * E)
					* sin(terms[i] * D + terms[i + 1] * M + terms[i + 2] * Mp + terms[i + 3] * F);
		return s / 1e6;
	}

	/** The Moon's apparent tropical longitude (lat=false) or latitude (lat=true), degrees. */
	static double moonTropical(double jd, boolean lat)
	{
		double t = T(jd);
		double L = 218.3164477 + 481267.88123421 * t - 0.0015786 * t * t, D = 297.8501921 + 445267.1114034 * t - 0.0018819 * t * t,
				M = 357.5291092 + 35999.0502909 * t, Mp = 134.9633964 + 477198.8675055 * t + 0.0087414 * t * t,
				F = 93.272095 + 483202.0175233 * t - 0.0036539 * t * t;
		if (lat) return moonSeries(MOON_LAT, t, D, M, Mp, F);
		return rev(L + moonSeries(MOON_LON, t, D, M, Mp, F) + 0.003958 * sin(119.75 + 131.849 * t) + 0.001962 * sin(L - F)
				+ 0.000318 * sin(53.09 + 479264.29 * t) - 0.00478 * sin(125.04452 - 1934.136261 * t));
	}

	static double sunSidereal(double jd) { return rev(sunTropical(jd) - ayanamsa(jd)); }
	static double moonSidereal(double jd) { return rev(moonTropical(jd, false) - ayanamsa(jd)); }

	/** Mean longitude of the Moon's ascending node (Rahu), tropical. */
	private static double meanNode(double jd) { double t = T(jd); return rev(125.04452 - 1934.136261 * t + 0.0020708 * t * t); }

	// Schlyter's orbital elements (equinox of date) for Mercury, Venus, Mars, Jupiter, Saturn, Uranus,
	// Neptune, and Pluto (J2000 mean elements, precessed by the node): N, i, w, a, e, M at day 0 and per day.
	private static final double[][] ELEMENTS = {
		{48.3313, 3.24587E-5, 7.0047, 5.00E-8, 29.1241, 1.01444E-5, 0.387098, 0, 0.205635, 5.59E-10, 168.6562, 4.0923344368},
		{76.6799, 2.46590E-5, 3.3946, 2.75E-8, 54.8910, 1.38374E-5, 0.723330, 0, 0.006773, -1.302E-9, 48.0052, 1.6021302244},
		{49.5574, 2.11081E-5, 1.8497, -1.78E-8, 286.5016, 2.92961E-5, 1.523688, 0, 0.093405, 2.516E-9, 18.6021, 0.5240207766},
		{100.4542, 2.76854E-5, 1.3030, -1.557E-7, 273.8777, 1.64505E-5, 5.20256, 0, 0.048498, 4.469E-9, 19.8950, 0.0830853001},
		{113.6634, 2.38980E-5, 2.4886, -1.081E-7, 339.3939, 2.97661E-5, 9.55475, 0, 0.055546, -9.499E-9, 316.9670, 0.0334442282},
		{74.0005, 1.3978E-5, 0.7733, 1.9E-8, 96.6612, 3.0565E-5, 19.18171, -1.55E-8, 0.047318, 7.45E-9, 142.5905, 0.011725806},
		{131.7806, 3.0173E-5, 1.7700, -2.55E-7, 272.8461, -6.027E-6, 30.05826, 3.313E-8, 0.008606, 2.15E-9, 260.2471, 0.005995147},
		{110.3039, 3.8246E-5, 17.1400, 0, 113.7650, 0, 39.48212, 0, 0.248827, 0, 14.8542, 0.00397557} };
	/** ELEMENTS row of each planet index 2..11 (Mars, Mercury, Jupiter, Venus, Saturn, -, -, Uranus, Neptune, Pluto). */
	private static final int[] ROW = {-1, -1, 2, 0, 3, 1, 4, -1, -1, 5, 6, 7};

	private static double meanAnomaly(int row, double d) { return ELEMENTS[row][10] + ELEMENTS[row][11] * d; }

	/** Heliocentric ecliptic {x, y, z} (AU, equinox of date) of ELEMENTS row k at day number d. */
	private static double[] helio(int k, double d)
	{
		double[] p = ELEMENTS[k];
		double N = p[0] + p[1] * d, i = p[2] + p[3] * d, w = p[4] + p[5] * d, a = p[6] + p[7] * d, e = p[8] + p[9] * d, M = rev(p[10] + p[11] * d);
		double E = M + e / D2R * sin(M) * (1 + e * cos(M));
		for (int n = 0; n < 8; n++) E -= (E - e / D2R * sin(E) - M) / (1 - e * cos(E));
		double xv = a * (cos(E) - e), yv = a * Math.sqrt(1 - e * e) * sin(E), r = Math.hypot(xv, yv), u = atan2(yv, xv) + w;
		double lon = atan2(sin(u) * cos(i), cos(u)) + N, lat = Math.asin(sin(u) * sin(i)) / D2R;
		double Mj = meanAnomaly(3, d), Ms = meanAnomaly(4, d), Mu = meanAnomaly(5, d);
		if (k == 3)
			lon += -0.332 * sin(2 * Mj - 5 * Ms - 67.6) - 0.056 * sin(2 * Mj - 2 * Ms + 21) + 0.042 * sin(3 * Mj - 5 * Ms + 21)
					- 0.036 * sin(Mj - 2 * Ms) + 0.022 * cos(Mj - Ms) + 0.023 * sin(2 * Mj - 3 * Ms + 52) - 0.016 * sin(Mj - 5 * Ms - 69);
		else if (k == 4) {
			lon += 0.812 * sin(2 * Mj - 5 * Ms - 67.6) - 0.229 * cos(2 * Mj - 4 * Ms - 2) + 0.119 * sin(Mj - 2 * Ms - 3)
					+ 0.046 * sin(2 * Mj - 6 * Ms - 69) + 0.014 * sin(Mj - 3 * Ms + 32);
			lat += -0.020 * cos(2 * Mj - 4 * Ms - 2) + 0.018 * sin(2 * Mj - 6 * Ms - 49);
		} else if (k == 5)
			lon += 0.040 * sin(Ms - 2 * Mu + 6) + 0.035 * sin(Ms - 3 * Mu + 33) - 0.015 * sin(Mj - Mu + 20);
		return new double[] {r * cos(lon) * cos(lat), r * sin(lon) * cos(lat), r * sin(lat)};
	}

	/** Geocentric tropical {longitude, latitude} of planet index 0..11 (7 Rahu, 8 Ketu) at jd. */
	static double[] geocentric(int planet, double jd)
	{
		if (planet == 0) return new double[] {sunTropical(jd), 0};
		if (planet == 1) return new double[] {moonTropical(jd, false), moonTropical(jd, true)};
		if (planet == 7 || planet == 8) return new double[] {rev(meanNode(jd) + (planet == 8 ? 180 : 0)), 0};
		double d = jd - 2451543.5 + (T(jd) - (jd - 2451545) / 36525) * 36525, ls = sunTropical(jd), rs = sunDistance(jd);
		double[] h = helio(ROW[planet], d);
		double x = h[0] + rs * cos(ls), y = h[1] + rs * sin(ls);
		return new double[] {rev(atan2(y, x)), atan2(h[2], Math.hypot(x, y))};
	}

	private static double declination(int planet, double jd)
	{
		double[] g = geocentric(planet, jd);
		double eps = obliquity(jd);
		return Math.asin(sin(g[1]) * cos(eps) + cos(g[1]) * sin(eps) * sin(g[0])) / D2R;
	}

	/** Greenwich mean sidereal time in degrees. */
	private static double gmst(double jd) { double t = (jd - 2451545) / 36525; return rev(280.46061837 + 360.98564736629 * (jd - 2451545) + 0.000387933 * t * t); }

	// ---------------------------------------------------------------- quantities and their changes

	private static final int TITHI = 0, MOON = 1, YOGA = 2, SUN = 3;
	private static final double[] RATE = {12.19, 13.18, 14.17, 0.9856};

	/** The angle whose steps give tithi (12 degrees), nakshatra/rasi (moon), yoga and sankranti (sun). */
	private static double angle(int kind, double jd)
	{
		switch (kind) {
			case TITHI: return rev(moonTropical(jd, false) - sunTropical(jd));
			case MOON: return moonSidereal(jd);
			case YOGA: return rev(moonSidereal(jd) + sunSidereal(jd));
			default: return sunSidereal(jd);
		}
	}

	/** The moment near jd at which angle(kind) equals target. */
	private static double cross(int kind, double jd, double target)
	{
		for (int n = 0; n < 40; n++) {
			double step = rev180(target - angle(kind, jd)) / RATE[kind];
			jd += step;
			if (Math.abs(step) < 1e-6) break;
		}
		return jd;
	}

	/** {index, start jd, end jd} of the span of width degrees that holds angle(kind) at jd. */
	private static double[] span(int kind, double jd, double width)
	{
		int k = (int) (angle(kind, jd) / width);
		return new double[] {k, cross(kind, jd, k * width), cross(kind, jd, (k + 1) * width)};
	}

	/** Local date and time of jd. */
	static DateTime local(double jd, double tz)
	{
		double z = jd + 0.5 + tz / 24;
		long Z = (long) Math.floor(z), A = Z;
		if (Z >= 2299161) { long al = (long) ((Z - 1867216.25) / 36524.25); A = Z + 1 + al - al / 4; }
		long B = A + 1524, C = (long) ((B - 122.1) / 365.25), D = (long) (365.25 * C), E = (long) ((B - D) / 30.6001);
		DateTime t = new DateTime();
		t.dd = (int) (B - D - (long) (30.6001 * E));
		t.mm = (int) (E < 14 ? E - 1 : E - 13);
		t.yy = (int) (t.mm > 2 ? C - 4716 : C - 4715);
		t.hr = (z - Z) * 24;
		return t;
	}

	/** The time zone of the place: the one given with the yearly tables, else the nearest half hour of the longitude. */
	private double zone(double lon) { return Double.isNaN(yearTz) ? Math.round(lon / 7.5) / 2.0 : yearTz; }

	// ---------------------------------------------------------------- panchanga

	public RiseSetTimes calculateSunrise(int d, int m, int y, double lon, double lat, double tz)
	{
		RiseSetTimes r = new RiseSetTimes();
		r.localRiseTime = riseOrSet(d, m, y, lon, lat, tz, -1);
		r.localSetTime = riseOrSet(d, m, y, lon, lat, tz, 1);
		return r;
	}

	/** Local time at which the Sun's upper limb touches the horizon (refraction 34'), sign -1 rise, 1 set. */
	private static double riseOrSet(int d, int m, int y, double lon, double lat, double tz, int sign)
	{
		double t = 12 + 6 * sign;
		for (int n = 0; n < 4; n++) {
			double j = jd(d, m, y, t, tz), l = sunTropical(j), eps = obliquity(j);
			double ra = atan2(cos(eps) * sin(l), cos(l)), dec = Math.asin(sin(eps) * sin(l)) / D2R;
			double cosH = (sin(-0.8333) - sin(lat) * sin(dec)) / (cos(lat) * cos(dec));
			double H = Math.acos(Math.max(-1, Math.min(1, cosH))) / D2R;
			t += rev180(sign * H - (gmst(j) + lon - ra)) / 15.0;
		}
		return t;
	}

	public double calculateTithi(int d, int m, int y, double t, double lon, double tz) { return angle(TITHI, jd(d, m, y, t, tz)) / 12; }

	public int calculatePaksha(int d, int m, int y, double t, double lon, double tz) { return calculateTithi(d, m, y, t, lon, tz) < 15 ? 0 : 1; }

	public int calculateRasi(int d, int m, int y, double t, double lon, double tz) { return (int) (moonSidereal(jd(d, m, y, t, tz)) / 30); }

	public int calculateNakshatra(int d, int m, int y, double t, double lon, double tz) { return (int) (moonSidereal(jd(d, m, y, t, tz)) * 27 / 360); }

	public int calculateYoga(int d, int m, int y, double t, double lon, double tz) { return (int) (angle(YOGA, jd(d, m, y, t, tz)) * 27 / 360); }

	public int calculateKarana(int d, int m, int y, double t, double lon, double tz) { return karana((int) (angle(TITHI, jd(d, m, y, t, tz)) / 6)); }

	/** Karana of half-tithi h (0..59): kiMstuGna, then the seven movable ones eight times, then Sakuni, catuShpada, nAga. */
	private static int karana(int h) { return h == 0 ? 10 : h >= 57 ? h - 50 : (h - 1) % 7; }

	public TithiDetails calculateTithiDetails(int d, int m, int y, double t, double lon, double tz)
	{
		double[] s = span(TITHI, jd(d, m, y, t, tz), 12);
		TithiDetails td = new TithiDetails();
		td.tithi = (int) s[0]; td.start = s[1]; td.end = s[2]; td.tz = tz;
		td.startTime = local(s[1], tz); td.endTime = local(s[2], tz);
		return td;
	}

	public KaranaDetails calculateKaranaDetails(TithiDetails td)
	{
		double mid = cross(TITHI, (td.start + td.end) / 2, td.tithi * 12 + 6);
		KaranaDetails kd = new KaranaDetails();
		kd.karana1 = karana(2 * td.tithi); kd.karana2 = karana(2 * td.tithi + 1);
		kd.startTime1 = td.startTime; kd.endTime1 = local(mid, td.tz);
		kd.startTime2 = kd.endTime1; kd.endTime2 = td.endTime;
		return kd;
	}

	public NakshatraDetails calculateNakshatraDetails(int d, int m, int y, double t, double lon, double tz)
	{
		double[] s = span(MOON, jd(d, m, y, t, tz), 360.0 / 27);
		NakshatraDetails nd = new NakshatraDetails();
		nd.nakshatra = (int) s[0]; nd.riseTime = local(s[1], tz); nd.setTime = local(s[2], tz);
		return nd;
	}

	public RasiDetails calculateRasiDetails(int d, int m, int y, double t, double lon, double tz)
	{
		double[] s = span(MOON, jd(d, m, y, t, tz), 30);
		RasiDetails rd = new RasiDetails();
		rd.rasi = (int) s[0]; rd.riseTime = local(s[1], tz); rd.setTime = local(s[2], tz);
		return rd;
	}

	public YogaDetails calculateYogaDetails(int d, int m, int y, double t, double lon, double tz)
	{
		double[] s = span(YOGA, jd(d, m, y, t, tz), 360.0 / 27);
		YogaDetails yd = new YogaDetails();
		yd.yoga = (int) s[0]; yd.startTime = local(s[1], tz); yd.endTime = local(s[2], tz);
		return yd;
	}

	// ---------------------------------------------------------------- months and the year

	/**
	 * Solar month 0..11 (0 = meSha/bESAkha): the Sun's sidereal sign at the end of the local day,
	 * since an Odia solar month begins on the day of its sankranti, whatever the hour.
	 */
	public int calculateSolarMonth(int d, int m, int y, double t, double lon, double tz) { return (int) (sunSidereal(jd(d, m, y, 24, tz)) / 30); }

	/** Day of the solar month, 1 on the sankranti day. */
	public int calculateDay(int d, int m, int y, double t, double lon, double tz)
	{
		double end = jd(d, m, y, 24, tz);
		int sign = (int) (sunSidereal(end) / 30);
		DateTime s = local(cross(SUN, end - (sunSidereal(end) - sign * 30) / RATE[SUN], sign * 30), tz);
		return (int) Math.round(jd(d, m, y, 0, 0) - jd(s.dd, s.mm, s.yy, 0, 0)) + 1;
	}

	/** Amanta month of jd: named by the Sun's sign at the new moon that began it; mala if no sankranti falls in it. */
	private static LunarMonth lunarMonth(double jd)
	{
		double start = cross(TITHI, jd - angle(TITHI, jd) / RATE[TITHI], 0);
		if (start > jd) start = cross(TITHI, start - 29.5, 0);
		double end = cross(TITHI, start + 29.5, 0);
		LunarMonth lm = new LunarMonth();
		lm.month = (int) (sunSidereal(start) / 30);
		lm.isMala = lm.month == (int) (sunSidereal(end) / 30);
		return lm;
	}

	public LunarMonth calculateLunarMonth(int d, int m, int y, double t, double lon) { return lunarMonth(jd(d, m, y, t, zone(lon))); }

	/** Purnimanta month: the dark half belongs to the next month, except in a mala month. */
	public LunarMonth calculateLunarMonthPoornimanta(int d, int m, int y, double t, double lon, double tz)
	{
		double j = jd(d, m, y, t, tz);
		LunarMonth lm = lunarMonth(j);
		if (!lm.isMala && angle(TITHI, j) >= 180) lm.month = (lm.month + 1) % 12;
		return lm;
	}

	public void calculatePresentYearShankrantis(int y, double lon, double lat, double tz)
	{
		yearTz = tz;
		for (int i = 0; i < 12; i++) {
			DateTime t = local(cross(SUN, jd(15, i + 1, y, 12, tz), ((i + 9) % 12) * 30), tz);
			shankranti[i] = new Shankranti();
			shankranti[i].date = t.dd;
			shankranti[i].month = t.mm;
		}
	}

	/** Fills the full moons of year y (getPoornimaDates), each as the local day it falls on. */
	public void populatePoornimaAmavasyaDates(int y, double lon, double lat, double tz)
	{
		yearTz = tz;
		poornimaDates.clear();
		double j = jd(1, 1, y, 0, tz);
		j = cross(TITHI, j + rev(180 - angle(TITHI, j)) / RATE[TITHI], 180);
		for (DateTime t = local(j, tz); t.yy <= y; t = local(j, tz)) {
			if (t.yy == y) {
				Calendar cal = Calendar.getInstance();
				cal.clear();
				cal.set(t.yy, t.mm - 1, t.dd);
				PoornimaDate p = new PoornimaDate();
				p.date = cal.getTime();
				poornimaDates.add(p);
			}
			j = cross(TITHI, j + 29.53, 180);
		}
	}

	public List<PoornimaDate> getPoornimaDates() { return poornimaDates; }

	// ---------------------------------------------------------------- horoscope

	/** Sidereal longitude of planet 0 Sun, 1 Moon, 2 Mars, 3 Mercury, 4 Jupiter, 5 Venus, 6 Saturn, 7 Rahu, 8 Ketu, 9 Uranus, 10 Neptune, 11 Pluto. */
	public double calcPlanetLongitude(int d, int m, int y, double t, double tz, int planet)
	{
		double j = jd(d, m, y, t, tz);
		return rev(geocentric(planet, j)[0] - ayanamsa(j));
	}

	public double calcRahuLongitude(int d, int m, int y, double t, double tz) { return calcPlanetLongitude(d, m, y, t, tz, 7); }

	public double calcKetuLongitude(int d, int m, int y, double t, double tz) { return calcPlanetLongitude(d, m, y, t, tz, 8); }

	public double calculateAscendant(int d, int m, int y, double t, double tz, double lat, double lon)
	{
		double j = jd(d, m, y, t, tz), th = gmst(j) + lon, eps = obliquity(j);
		return rev(atan2(cos(th), -(sin(th) * cos(eps) + Math.tan(lat * D2R) * sin(eps))) - ayanamsa(j));
	}

	public double calculateMidHeaven(int d, int m, int y, double t, double tz, double lon)
	{
		double j = jd(d, m, y, t, tz), th = gmst(j) + lon;
		return rev(atan2(sin(th), cos(th) * cos(obliquity(j))) - ayanamsa(j));
	}

	/**
	 * Gulika: the ascendant at the start of Saturn's eighth of the day (counted from the weekday's
	 * lord) or of the night (counted from the lord of the fifth weekday).
	 */
	public double calcGulikaLongitude(int d, int m, int y, int weekday, double t, double lon, double lat, double tz)
	{
		double[] n = dayOrNight(d, m, y, t, lon, lat, tz);
		int part = n[2] > 0 ? (6 - weekday + 7) % 7 : (2 - weekday + 7) % 7;
		return calculateAscendant(d, m, y, n[0] + part * n[1] / 8, tz, lat, lon);
	}

	/** Mandi: the ascendant at 26, 22, ... 2 ghaTi (of 30) of the day from Sunday on, or 10, 6, 2, 26, ... of the night. */
	public double calcMandiLongitude(int d, int m, int y, int weekday, double t, double lon, double lat, double tz)
	{
		double[] n = dayOrNight(d, m, y, t, lon, lat, tz);
		int ghati = n[2] > 0 ? 26 - 4 * weekday : (38 - 4 * weekday) % 28;
		return calculateAscendant(d, m, y, n[0] + ghati * n[1] / 30, tz, lat, lon);
	}

	/** {start, length, 1 for day or 0 for night} of the day or night holding local time t. */
	private double[] dayOrNight(int d, int m, int y, double t, double lon, double lat, double tz)
	{
		RiseSetTimes r = calculateSunrise(d, m, y, lon, lat, tz);
		if (t >= r.localRiseTime && t < r.localSetTime) return new double[] {r.localRiseTime, r.localSetTime - r.localRiseTime, 1};
		if (t >= r.localSetTime) return new double[] {r.localSetTime, calculateSunrise(d + 1, m, y, lon, lat, tz).localRiseTime + 24 - r.localSetTime, 0};
		double set = calculateSunrise(d - 1, m, y, lon, lat, tz).localSetTime - 24;
		return new double[] {set, r.localRiseTime - set, 0};
	}

	// ---------------------------------------------------------------- day-number ephemeris (planet strengths)

	private static double dayJd(double dayNumber) { return dayNumber + 2451543.5; }

	/** Minus the Lahiri ayanamsa, so that tropical + calc_ayanamsa is sidereal. */
	public double calc_ayanamsa(double dayNumber) { return -ayanamsa(dayJd(dayNumber)); }

	public double sun_declination(double d) { return declination(0, dayJd(d)); }
	public double moon_declination(double d) { return declination(1, dayJd(d)); }
	public double mars_declination(double d) { return declination(2, dayJd(d)); }
	public double mercury_declination(double d) { return declination(3, dayJd(d)); }
	public double jupiter_declination(double d) { return declination(4, dayJd(d)); }
	public double venus_declination(double d) { return declination(5, dayJd(d)); }
	public double saturn_declination(double d) { return declination(6, dayJd(d)); }

	/** Heliocentric mean longitudes (tropical): N + w + M of the elements. */
	private static double meanLong(int row, double d) { double[] p = ELEMENTS[row]; return rev(p[0] + p[4] + p[10] + (p[1] + p[5] + p[11]) * d); }

	public double sun_mean_long(double d) { return rev(278.9874 + 0.98564736 * d); }
	public double mercury_mean_long(double d) { return meanLong(0, d); }
	public double venus_mean_long(double d) { return meanLong(1, d); }
	public double mars_mean_long(double d) { return meanLong(2, d); }
	public double jupiter_mean_long(double d) { return meanLong(3, d); }
	public double saturn_mean_long(double d) { return meanLong(4, d); }

	/** The Sun's true tropical longitude. */
	public double sun_long(double d) { return sunTropical(dayJd(d)); }

	// ---------------------------------------------------------------- festivals

	private static void put(String[][][] table, int month, int day, String text, String image, String en) { table[month][day] = new String[] {text, image, en}; }

	/** The widely kept observances that CalendarDBGenerator.insertRow's own rules do not add. */
	static {
		String[] sukla = {"mohinI", "nirjaLA", "hariSayana", "pabitrA", "pArSbaparibarttana", "pASA~GkuSA", "prabodhinI", "mokShadA", "putradA", "jayA", "AmalakI", "kAmadA"},
				suklaEn = {"Mohini", "Nirjala", "Harishayana", "Pavitra", "Parshva Parivartana", "Papankusha", "Prabodhini", "Mokshada", "Putrada", "Jaya", "Amalaki", "Kamada"},
				krishna = {"aparA", "yoginI", "kAmikA", "ajA", "indirA", "ramA", "utpannA", "saPaLA", "ShaTTilA", "bijayA", "pApamocanI", "baruthinI"},
				krishnaEn = {"Apara", "Yogini", "Kamika", "Aja", "Indira", "Rama", "Utpanna", "Saphala", "Shattila", "Vijaya", "Papamochani", "Varuthini"};
		for (int m = 0; m < 12; m++) {
			put(lunarFestivals, m, 10, sukla[m] + " ekAdaSI", null, suklaEn[m] + " Ekadashi");
			put(lunarFestivals, m, 25, krishna[m] + " ekAdaSI", null, krishnaEn[m] + " Ekadashi");
		}
		put(lunarFestivals, 0, 2, "akShaya tRtIyA, candana YAtrA AramBa", null, "Akshaya Tritiya, Chandan Yatra begins");
		put(lunarFestivals, 0, 13, "nRsiMha janma", null, "Narasimha Jayanti");
		put(lunarFestivals, 0, 14, "buddha pUrNNimA", null, "Buddha Purnima");
		put(lunarFestivals, 0, 29, "sAbitrI brata", null, "Savitri Brata");
		put(lunarFestivals, 1, 5, "SItaLa ShaShThI", "lordshiva", "Sitala Sasthi");
		put(lunarFestivals, 1, 14, "debasnAna pUrNNimA", null, "Snana Purnima");
		put(lunarFestivals, 2, 1, "ratha YAtrA", "bahudayatra", "Ratha Yatra");
		put(lunarFestivals, 2, 14, "guru pUrNNimA", null, "Guru Purnima");
		put(lunarFestivals, 3, 3, "nAga caturthI", null, "Naga Chaturthi");
		put(lunarFestivals, 3, 14, "gamhA pUrNNimA, rAKI pUrNNimA, SrI baLabhadra janma", null, "Gamha Purnima, Rakhi Purnima, Balabhadra Jayanti");
		put(lunarFestivals, 3, 29, "citAlAgi amAbAsyA", null, "Chitalagi Amavasya");
		put(lunarFestivals, 4, 3, "gaNeSa caturthI", null, "Ganesha Chaturthi");
		put(lunarFestivals, 4, 4, "nuAKAi, RShi pa~NcamI", null, "Nuakhai, Rishi Panchami");
		put(lunarFestivals, 4, 7, "rAdhAShTamI", null, "Radhashtami");
		put(lunarFestivals, 4, 13, "ananta caturddaSI", "mahavishnu", "Ananta Chaturdashi");
		put(lunarFestivals, 4, 22, "jiuntiA", null, "Jiuntia");
		put(lunarFestivals, 4, 29, "mahAlayA", "maadurga", "Mahalaya");
		put(lunarFestivals, 5, 14, "kumAra pUrNNimA", null, "Kumar Purnima");
		put(lunarFestivals, 5, 27, "dhanatrayodaSI", "mahalakshmi", "Dhanteras");
		put(lunarFestivals, 6, 0, "goberddhana pUjA", "lordkrishna", "Govardhan Puja");
		put(lunarFestivals, 6, 1, "BrAtRdbitIyA", null, "Bhai Dooj");
		put(lunarFestivals, 6, 5, "ChaTha pUjA", null, "Chhath Puja");
		put(lunarFestivals, 6, 14, "kArttika pUrNNimA, bOita bandANa, rAsa pUrNNimA", null, "Kartika Purnima, Boita Bandana, Rasa Purnima");
		put(lunarFestivals, 6, 22, "prathamAShTamI", null, "Prathamastami");
		put(lunarFestivals, 9, 4, "basanta pa~NcamI, sarasbatI pUjA", null, "Basanta Panchami, Saraswati Puja");
		put(lunarFestivals, 9, 6, "mAgha saptamI", null, "Magha Saptami");
		put(lunarFestivals, 9, 7, "BIShmAShTamI", null, "Bhishmashtami");
		put(lunarFestivals, 9, 14, "mAgha pUrNNimA", null, "Magha Purnima");
		put(lunarFestivals, 10, 14, "dola pUrNNimA", "lordkrishna", "Dola Purnima");
		put(lunarFestivals, 10, 15, "holI", null, "Holi");
		put(lunarFestivals, 11, 7, "aSokAShTamI", "lordshiva", "Ashokashtami");
		put(lunarFestivals, 11, 8, "SrIrAma nabamI", null, "Sri Rama Navami");

		put(solarFestivals, 0, 0, "mahAbiShuba sa~GkrAnti, pANA sa~GkrAnti, oDiA nababarSha, hanumAna jayantI", null, "Maha Vishuva Sankranti, Pana Sankranti, Odia New Year, Hanuman Jayanti");
		put(solarFestivals, 2, 0, "raja sa~GkrAnti", null, "Raja Sankranti");
		put(solarFestivals, 2, 1, "bAsi raja", null, "Basi Raja");
		put(solarFestivals, 5, 0, "biSbakarmA pUjA", null, "Vishwakarma Puja");
		put(solarFestivals, 6, 0, "garbhANA sa~GkrAnti", null, "Garbhana Sankranti");
		put(solarFestivals, 9, 0, "makara sa~GkrAnti", null, "Makara Sankranti");

		put(gregorianFestivals, 0, 0, "iMrAjI nababarSha", null, "New Year's Day");
		put(gregorianFestivals, 0, 22, "netAjI jayantI", null, "Netaji Jayanti");
		put(gregorianFestivals, 0, 25, "gaNatantra dibasa", "indianflag", "Republic Day");
		put(gregorianFestivals, 2, 4, "biju paTTanAyaka jayantI", null, "Biju Patnaik Jayanti");
		put(gregorianFestivals, 3, 0, "utkaLa dibasa", null, "Utkal Divas");
		put(gregorianFestivals, 4, 0, "Sramika dibasa", null, "May Day");
		put(gregorianFestivals, 9, 1, "gAndhI jayantI", null, "Gandhi Jayanti");
		put(gregorianFestivals, 11, 24, "baDadina", "lordjesus", "Christmas");
	}
}
