package com.cyrotro.odiacalendar;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The day-detail times and signs from the traditional rules: yogini direction by tithi, the ghAta
 * chakra, tArA bala, bArabeLA / kALabeLA / kALarAtrI (eighths of the day and night), the Odia
 * lagna times of the day and the daily muhUrtta periods. Months are 0-based, weekdays 0 = Sunday,
 * times local decimal hours. Texts are Odia transliteration when MainActivity.language is 0,
 * English otherwise.
 */
public class SpecialTimeCalculator
{
	public static DecimalFormat df3 = new DecimalFormat("0.000");

	private static final String[] DIR = {"pUrbba", "uttara", "agni", "nairRta", "dakShiNa", "paScima", "bAyu", "ISAna"};
	private static final String[] DIR_EN = {"East", "North", "South-East", "South-West", "South", "West", "North-West", "North-East"};
	/** Yogini of tithi 0..29: pratipada and nabamI east, dbitIyA and daSamI north, ... pUrNNimA north-west, amAbAsyA north-east. */
	public static final String[] yoginiDetails = new String[30], yoginiDetailsEn = new String[30];
	static {
		for (int i = 0; i < 30; i++) {
			int k = i == 29 ? 7 : (i % 15) % 8;
			yoginiDetails[i] = "YoginI " + DIR[k] + (k == 2 || k == 3 || k >= 6 ? " koNare" : "re");
			yoginiDetailsEn[i] = "Yogini in the " + DIR_EN[k];
		}
	}

	// ghAta chakra by janma rasi (meSha..mIna): moon rasi, weekday, tithi group (nandA 0 .. pUrNNA 4), nakshatra
	private static final int[] GHATA_RASI = {0, 5, 10, 4, 9, 2, 8, 1, 11, 4, 8, 10};
	private static final int[] GHATA_DAY = {0, 6, 1, 3, 6, 6, 4, 5, 5, 2, 4, 5};
	private static final int[] GHATA_TITHI = {0, 4, 1, 1, 2, 4, 3, 0, 2, 3, 2, 4};
	private static final int[] GHATA_NAKSHATRA = {9, 12, 14, 16, 18, 21, 23, 26, 1, 3, 5, 8};

	private static boolean odia() { return MainActivity.language == 0; }

	private static String hm(double h)
	{
		h = (h % 24 + 24) % 24;
		int m = (int) Math.round(h * 60);
		return (odia() ? "Ga" : "") + (m / 60 % 24) + ":" + String.format(Locale.US, "%02d", m % 60);
	}

	private static String span(String or, String en, double from, double to)
	{
		return odia() ? or + " " + hm(from) + " ru " + hm(to) + " parYyanta | " : en + " " + hm(from) + " to " + hm(to) + ". ";
	}

	/** The janma rasis for which today's moon rasi, weekday, tithi or nakshatra is ghAta (fatal). */
	public String getGhataDetails(int rasi, int weekday, int tithi, int nakshatra)
	{
		StringBuilder s = new StringBuilder();
		for (int r = 0; r < 12; r++)
			if (GHATA_RASI[r] == rasi || GHATA_DAY[r] == weekday || GHATA_TITHI[r] == tithi % 15 % 5 || GHATA_NAKSHATRA[r] == nakshatra)
				s.append(s.length() == 0 ? "" : ", ").append(odia() ? CalendarDBGenerator.rashi_names[r] : CalendarDBGenerator.rashi_names_en[r]);
		if (s.length() == 0) return "";
		return odia() ? "GAta: " + s + " rASi | " : "Ghata for " + s + ". ";
	}

	/** The janma nakshatras for which today's nakshatra gives a good tArA (sampat, kShema, sAdhaka, mitra, atimitra). */
	public String getTaraDetails(int nakshatra, double nakshatraEndHour)
	{
		StringBuilder s = new StringBuilder();
		for (int n = 0; n < 27; n++) {
			int tara = (nakshatra - n + 27) % 9;
			if (tara == 1 || tara == 3 || tara == 5 || tara == 7 || tara == 8)
				s.append(s.length() == 0 ? "" : ", ").append(odia() ? CalendarDBGenerator.nakshatra_names[n] : CalendarDBGenerator.nakshatra_names_en[n]);
		}
		return odia() ? "SuBatArA " + hm(nakshatraEndHour) + " parYyanta: " + s + " |" : "Good Tara till " + hm(nakshatraEndHour) + " for " + s + ".";
	}

	/** bArabeLA: eighth 4, 7, 2, 5, 8, 3, 6 of the day from Sunday on. */
	public String getBaraBela(int weekday, double sunrise, double sunset)
	{
		double part = (sunset - sunrise) / 8, start = sunrise + (3 * weekday + 3) % 8 * part;
		return span("bArabeLA", "Barabela", start, start + part);
	}

	/**
	 * kALabeLA: Saturn's eighths of the day, whose lords run from the weekday's lord, each the sixth
	 * from the one before; kALarAtrI: Saturn's eighth of the night, each lord the fifth from the one before.
	 */
	public String getKalaBela(int weekday, double sunrise, double sunset)
	{
		String s = "";
		double day = (sunset - sunrise) / 8, night = (24 - sunset + sunrise) / 8;
		for (int i = 0, lord = weekday; i < 8; i++, lord = (lord + 5) % 7)
			if (lord == 6) s += span("kALabeLA", "Kalabela", sunrise + i * day, sunrise + (i + 1) * day);
		for (int i = 0, lord = weekday; i < 8; i++, lord = (lord + 4) % 7)
			if (lord == 6) { s += span("kALarAtrI", "Kalaratri", sunset + i * night, sunset + (i + 1) * night); break; }
		return s;
	}

	/**
	 * The Odia lagna times of the day: the rising sign starts at the Sun's place at sunrise and each
	 * sign rises in its oblique ascension at Odisha's latitude. solarMonth is the Sun's sign.
	 */
	public String calculateOdiaSpecialTimesOfADay(int day, int month, int year, double sunrise, double sunset, int solarMonth)
	{
		double j = AstroCalCore.jd(day, month + 1, year, sunrise, 5.5), ayan = AstroCalCore.ayanamsa(j);
		double sun = solarMonth * 30 + Math.max(0, Math.min(29.999, AstroCalCore.sunSidereal(j) - solarMonth * 30));
		StringBuilder s = new StringBuilder(odia() ? "lagna: " : "Lagna: ");
		double oa0 = obliqueAscension(sun + ayan);
		for (int k = 1; k <= 12; k++) {
			int sign = (solarMonth + k) % 12;
			double end = sunrise + AstroCalCore.rev(obliqueAscension(sign * 30 + ayan) - oa0) / 15.041;
			s.append(odia() ? CalendarDBGenerator.rashi_names[(sign + 11) % 12] + " " + hm(end) + " parYyanta" : CalendarDBGenerator.rashi_names_en[(sign + 11) % 12] + " till " + hm(end))
					.append(k < 12 ? ", " : odia() ? " |" : ".");
		}
		return s.toString();
	}

	private static double obliqueAscension(double lon)
	{
		double l = Math.toRadians(lon), e = Math.toRadians(23.44), dec = Math.asin(Math.sin(e) * Math.sin(l));
		return Math.toDegrees(Math.atan2(Math.cos(e) * Math.sin(l), Math.cos(l)) - Math.asin(Math.tan(Math.toRadians(CalendarDBGenerator.LATTITUDE_FOR_ASTRO_CAL)) * Math.tan(dec)));
	}

	/** rAhukALa, yamaGaNTa and gulikakALa (eighths of the day), abhijit muhUrtta and brAhma muhUrtta. */
	public String getSpecialTimesOfTheDay(int day, int month, int year, double sunrise, double sunset)
	{
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month, day);
		int w = c.get(Calendar.DAY_OF_WEEK) - 1;
		double part = (sunset - sunrise) / 8, muhurta = (sunset - sunrise) / 15, night = (24 - sunset + sunrise) / 15;
		int[] rahu = {7, 1, 6, 4, 5, 3, 2}, yama = {4, 3, 2, 1, 0, 6, 5};
		return span("rAhukALa", "Rahu Kala", sunrise + rahu[w] * part, sunrise + (rahu[w] + 1) * part)
				+ span("yamaGaNTa", "Yamaganda", sunrise + yama[w] * part, sunrise + (yama[w] + 1) * part)
				+ span("gulikakALa", "Gulika Kala", sunrise + (6 - w) * part, sunrise + (7 - w) * part)
				+ span("abhijit muhUrtta", "Abhijit Muhurta", sunrise + 7 * muhurta, sunrise + 8 * muhurta)
				+ span("brAhma muhUrtta", "Brahma Muhurta", sunrise - 2 * night, sunrise - night);
	}
}
