/*
 * Computes a western-style birth chart and turns it into text readings. setBirthData stores birth
 * details in static fields shared by every instance and derives the paksha, midday and midnight
 * from them. calculateWesternHoroscope takes its own date and place arguments instead of those
 * static fields. It gets thirteen body longitudes plus the ascendant and midheaven from
 * AstroCalCore and subtracts the ayanamsa. It then splits each quadrant into house cusps, places
 * each body in a house, and fills the aspect and angular tables through checkDistance. predictAll
 * reads those signs and houses through six counting methods that map counts to fixed sentences, so
 * it must run after calculateWesternHoroscope.
 */
package com.cyrotro.odiacalendar;

import android.util.Log;

/**
 * Birth details are static and so shared by all instances. Chart results (planets, houses, aspect
 * tables) are per instance and are only valid after calculateWesternHoroscope has run on that
 * instance.
 */
public class WesternAstroPredictGeneral {
	// Declare all the variables for general Kundali details
	public static int birthYear = 1940;
	public static int birthMonth = 1;
	public static int birthDate = 1;
	public static double birthTimeInHr;
	public static double birthPlaceLattitude;
	public static double birthPlaceLongitude;
	public static double birthPlaceTimeZoneOffset;
	/**
	 * Set only by setBirthData from the tithi index: 0 to 14 gives SHUKLA, anything higher
	 * KRISHNA.
	 */
	public static AstroPredictCore.Paksha birthDayPaksha;

	public static int birthWeekday;

	public static int birthDayTithi;

	/**
	 * Sizes each per-body array in the constructor and bounds the per-body loops. The arrays are
	 * created once, so changing this static after an instance exists makes those loops run past
	 * the arrays.
	 */
	public static int NUM_WESTERN_PLANETS = 13;
	/**
	 * Pairs with the j * 3 lookup in calculateWesternHoroscope, so the four angles are houses 0,
	 * 3, 6 and 9.
	 */
	public static int NUM_ANGLES = 4;

	// sunrise - sunset based data calculation for the birth date
	public static double birthDaySunrise;
	/**
	 * Hours of the day, derived in setBirthData from sunrise and sunset rather than passed in.
	 */
	public static double birthDaySunset;
	public static double birthDayMidday;
	public static double birthDayMidnight;

	/**
	 * Codes that are compared against the values stored in rashiElement, rashiMode and
	 * rashiPolarity, which use the same numbers.
	 */
	public int ELEMENT_FIRE, ELEMENT_EARTH, ELEMENT_AIR, ELEMENT_WATER;
	public int MODE_CARDINAL, MODE_FIXED, MODE_MUTABLE;
	public int POLARITY_MASCULINE, POLARITY_FEMININE;
	/**
	 * Indexed by rashi 0 to 11, so a rashi outside that range throws in the imbalance methods.
	 */
	public int[] rashiElement;
	public int[] rashiMode;
	public int[] rashiPolarity;

	/*
	 * 0 - Sun 1 - Moon 2 - Mars 3 - Mercury 4 - Jupiter 5 - Venus 6 - Saturn 7
	 * - North Node 8 - South Node 9 - Uranus 10 - Neptune 11 - Pluto 12 - Chiron
	 */

	private PlanetDetails[] planetData;
	/*
	 * 0 - Bhava 1 .. 11 - Bhava 12
	 */
	private BhavaDetails[] bhavaData;

	/**
	 * Only cells with row index less than column index are filled, so a lookup must put the lower
	 * body index first; the mirrored cell stays false.
	 */
	private boolean[][] planetConjunctions;
	private boolean[][] planetOppositions;
	private boolean[][] planetTrine;
	private boolean[][] planetSquare;
	private boolean[][] planetSextile;
	/**
	 * Each row is {aspect angle in degrees, orb in degrees}. Rows 0 to 4 are conjunction,
	 * opposition, trine, square and sextile, the order the aspect loops index them by.
	 */
	public double[][] aspectDetails;

	// Angular Planets are the planets conjunct the cusps of House 1, 4, 7 and 10
	private boolean[][] planetAngular;

	/**
	 * Allocates the per-body and per-house objects that calculateWesternHoroscope later fills in
	 * place; no chart values are computed here.
	 */
	public WesternAstroPredictGeneral() {
		int i;
		planetData = new PlanetDetails[NUM_WESTERN_PLANETS];
		bhavaData = new BhavaDetails[12];
		planetConjunctions = new boolean[NUM_WESTERN_PLANETS][NUM_WESTERN_PLANETS];
		planetOppositions = new boolean[NUM_WESTERN_PLANETS][NUM_WESTERN_PLANETS];
		planetTrine = new boolean[NUM_WESTERN_PLANETS][NUM_WESTERN_PLANETS];
		planetSquare = new boolean[NUM_WESTERN_PLANETS][NUM_WESTERN_PLANETS];
		planetSextile = new boolean[NUM_WESTERN_PLANETS][NUM_WESTERN_PLANETS];
		// Sextile gets a 4 degree orb, the other four aspects 8 degrees.
		aspectDetails = new double[][] { { 0, 8 }, { 180, 8 }, { 120, 8 },
				{ 90, 8 }, { 60, 4 } };
		planetAngular = new boolean[NUM_WESTERN_PLANETS][NUM_ANGLES];

		ELEMENT_FIRE = 0;
		ELEMENT_EARTH = 1;
		ELEMENT_AIR = 2;
		ELEMENT_WATER = 3;
		MODE_CARDINAL = 0;
		MODE_FIXED = 1;
		MODE_MUTABLE = 2;
		POLARITY_MASCULINE = 0;
		POLARITY_FEMININE = 1;
		// The tables repeat with the sign index: element cycles every 4 signs, mode every 3,
		// polarity every 2. For example rashi 5 gives element 1 (earth), mode 2 (mutable) and
		// polarity 1 (feminine).
		rashiElement = new int[] { 0, 1, 2, 3, 0, 1, 2, 3, 0, 1, 2, 3 };
		rashiMode = new int[] { 0, 1, 2, 0, 1, 2, 0, 1, 2, 0, 1, 2 };
		rashiPolarity = new int[] { 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1 };

		// Gender is assigned only for ids 0 to 8; ids 9 to 12 fall to the default branch and keep
		// whatever PlanetDetails starts with.
		for (i = 0; i < NUM_WESTERN_PLANETS; i++) {
			planetData[i] = new PlanetDetails();
			planetData[i].planetId = i;
			switch (i) {
			case 0:
				planetData[i].gender = AstroPredictCore.PlanetGender.MALE;
				break;
			case 1:
				planetData[i].gender = AstroPredictCore.PlanetGender.FEMALE;
				break;
			case 2:
				planetData[i].gender = AstroPredictCore.PlanetGender.MALE;
				break;
			case 3:
				planetData[i].gender = AstroPredictCore.PlanetGender.HERMAPHRODITE;
				break;
			case 4:
				planetData[i].gender = AstroPredictCore.PlanetGender.MALE;
				break;
			case 5:
				planetData[i].gender = AstroPredictCore.PlanetGender.FEMALE;
				break;
			case 6:
				planetData[i].gender = AstroPredictCore.PlanetGender.HERMAPHRODITE;
				break;
			case 7:
				planetData[i].gender = AstroPredictCore.PlanetGender.HERMAPHRODITE;
				break;
			case 8:
				planetData[i].gender = AstroPredictCore.PlanetGender.HERMAPHRODITE;
				break;
			default:
				break;
			}

			planetData[i].naturePoint = 0.0;
			planetData[i].isRetrograde = false;

		}

		// Now for initialize House object
		for (i = 0; i < 12; i++) {
			bhavaData[i] = new BhavaDetails();
			bhavaData[i].planetInfluence = new double[9];
		}

	}

	// Set birth date and time data
	public void setBirthData(int year, int month, int date, double timeInHr,
			int weekday, double latitude, double longitude, double tzOffset,
			int tithi, double sunrise, double sunset) {
		// Writes static fields, so a call on any instance replaces the birth data seen by all of
		// them. calculateWesternHoroscope does not read these values.
		birthYear = year;
		birthMonth = month;
		birthDate = date;
		birthTimeInHr = timeInHr;
		birthWeekday = weekday;
		birthPlaceLattitude = latitude;
		birthPlaceLongitude = longitude;
		birthPlaceTimeZoneOffset = tzOffset;
		birthDayTithi = tithi;
		birthDaySunrise = sunrise;
		birthDaySunset = sunset;

		// Same split as the log text below: tithi indices 0 to 14 are the bright half.
		birthDayPaksha = ((tithi <= 14) ? AstroPredictCore.Paksha.SHUKLA : AstroPredictCore.Paksha.KRISHNA);
		// Midpoint of daylight; for sunrise 6.0 and sunset 18.0 this gives 12.0.
		birthDayMidday = birthDaySunrise + (birthDaySunset - birthDaySunrise)
				/ 2.0;
		// Midpoint of the night, measured from sunset to the next sunrise (sunrise plus 24). With
		// sunrise 6.0 and sunset 18.0 this gives 18 + (30 - 18) / 2 = 24.0, which the wrap below
		// turns into 0.0.
		birthDayMidnight = birthDaySunset + (birthDaySunrise + 24.0 - birthDaySunset) / 2.0;
		if (birthDayMidnight >= 24.0)
			birthDayMidnight -= 24.0;

		// The log indexes tithi_names with the raw tithi, so it only runs when
		// MainActivity.LOGGING is on.
		if (MainActivity.LOGGING)
			Log.v(MainActivity.LOGTAG,
					"AstroPredictCore: Birth Date Details: "
							+ birthDate
							+ "-"
							+ birthMonth
							+ "-"
							+ birthYear
							+ ", "
							+ SpecialTimeCalculator.df3.format(birthTimeInHr)
							+ " Hrs, "
							+ ((birthDayTithi <= 14) ? "Shukla " : "Krishna ")
							+ CalendarCellAdapter.tithi_names[birthDayTithi]
							+ " ,Sunrise = "
							+ SpecialTimeCalculator.df3.format(birthDaySunrise)
							+ ", Sunset = "
							+ SpecialTimeCalculator.df3.format(birthDaySunset)
							+ ", Mid Day = "
							+ SpecialTimeCalculator.df3.format(birthDayMidday)
							+ ", Mid Night = "
							+ SpecialTimeCalculator.df3.format(birthDayMidnight));

	}

	// For calculating western Horoscope
	public void calculateWesternHoroscope(int theYear, int theMonth,
			int theDate, double theTimeInHr, int theWeekday, double thePlaceLat,
			double thePlaceLong, double thePlaceTimeZoneOffset) {
		// Despite the names, these hold the width of one third of a quadrant, reused for each
		// quadrant in turn.
		double startLongitude, endLongitude;
		int i, j;

		// Obtain all planet longitudes from astrocore module
		AstroCalCore astrocore = new AstroCalCore();

		// Fetches indices 0 to 12 in planetData order; 7 and 8 are replaced just below.
		for (i = 0; i < NUM_WESTERN_PLANETS; i++)
			planetData[i].longitude = astrocore.calcPlanetLongitude(theDate,
					theMonth + 1, theYear, theTimeInHr, thePlaceTimeZoneOffset,
					i);

		// theMonth is zero-based here, as the theMonth + 1 passed to AstroCalCore shows.
		int r;
		// Integer arithmetic, so every division truncates. For example year 2000, month index 0
		// and date 1 give 734000 - 3500 + 30 + 1 - 730530 = 1.
		r = (theYear * 367) - (((theYear + (theMonth + 1 + 9) / 12) * 7) / 4)
				+ (((theMonth + 1) * 275) / 9) + theDate - 730530;
		// One ayanamsa value, from the date only, is applied to every body and angle below.
		double ayanamsa = astrocore.calc_ayanamsa(r);

		// AstroCalCore gives sidereal longitudes; the ayanamsa is taken off
		// all of them for the tropical chart
		planetData[7].longitude = astrocore.calcRahuLongitude(theDate,
				theMonth + 1, theYear, theTimeInHr, thePlaceTimeZoneOffset);
		planetData[8].longitude = astrocore.calcKetuLongitude(theDate,
				theMonth + 1, theYear, theTimeInHr, thePlaceTimeZoneOffset);
		for (i = 0; i < NUM_WESTERN_PLANETS; i++)
			planetData[i].longitude = AstroPredictCore.REV_LONGITUDE(planetData[i].longitude - ayanamsa);
		// The cast floors, so 0 to 11 comes out only if the normalized longitude lies in [0, 360).
		// For example 95.4 degrees gives rashi 3.
		for (i = 0; i < NUM_WESTERN_PLANETS; i++)
			planetData[i].rashi = (int) (planetData[i].longitude / 30.0);

		// Calculate Ascendent and Mid Heaven
		double ascendantf = AstroPredictCore.REV_LONGITUDE(astrocore.calculateAscendant(theDate,
				theMonth + 1, theYear,
				theTimeInHr, thePlaceTimeZoneOffset, thePlaceLat, thePlaceLong)
				- ayanamsa);

		// Ayanamsa is taken off the angles as well, the same way as for the planets above.
		double midHeaven = AstroPredictCore.REV_LONGITUDE(astrocore.calculateMidHeaven(theDate, theMonth + 1,
				theYear, theTimeInHr, thePlaceTimeZoneOffset, thePlaceLong)
				- ayanamsa);

		double descendant, imumCoeli;

		// The descendant and imum coeli are exact opposites of the ascendant and midheaven, which
		// fixes four of the twelve cusps before any splitting.
		descendant = AstroPredictCore.REV_LONGITUDE(ascendantf + 180);
		imumCoeli = AstroPredictCore.REV_LONGITUDE(midHeaven + 180);

		// Houses are zero-based here: 0 is the first house, 3 the fourth, 6 the seventh and 9 the
		// tenth.
		bhavaData[0].longitude = ascendantf;
		bhavaData[9].longitude = midHeaven;
		bhavaData[6].longitude = descendant;
		bhavaData[3].longitude = imumCoeli;

		// Calculating Bhava between Ascendant and Nadir
		if (ascendantf > imumCoeli)
			startLongitude = (360.0 + imumCoeli - ascendantf) / 3;
		else
			startLongitude = (imumCoeli - ascendantf) / 3;
		// Each quadrant arc is measured forward from its first angle and split into equal thirds.
		// The 360 is added when the arc crosses 0 degrees. For example, ascendant 300 and imum
		// coeli 30 give (360 + 30 - 300) / 3 = 30, so the cusps are 330 and 360 before
		// REV_LONGITUDE.
		bhavaData[1].longitude = AstroPredictCore
				.REV_LONGITUDE(ascendantf + 1 * startLongitude);
		bhavaData[2].longitude = AstroPredictCore
				.REV_LONGITUDE(ascendantf + 2 * startLongitude);

		// Now bhava between Nadir and Descendant
		if (imumCoeli > descendant)
			endLongitude = (360.0 + descendant - imumCoeli) / 3;
		else
			endLongitude = (descendant - imumCoeli) / 3;
		// Same forward-arc trisection for the second quadrant, from imum coeli to descendant.
		bhavaData[4].longitude = AstroPredictCore
				.REV_LONGITUDE(imumCoeli + 1 * endLongitude);
		bhavaData[5].longitude = AstroPredictCore
				.REV_LONGITUDE(imumCoeli + 2 * endLongitude);

		// Now bhava between Descendant and Mid Heaven
		if (descendant > midHeaven)
			startLongitude = (360.0 + midHeaven - descendant) / 3;
		else
			startLongitude = (midHeaven - descendant) / 3;
		// Third quadrant, from descendant to midheaven.
		bhavaData[7].longitude = AstroPredictCore
				.REV_LONGITUDE(descendant + 1 * startLongitude);
		bhavaData[8].longitude = AstroPredictCore
				.REV_LONGITUDE(descendant + 2 * startLongitude);

		// Now bhava between Midheaven & Ascendant
		if (midHeaven > ascendantf)
			endLongitude = (360.0 + ascendantf - midHeaven) / 3.0;
		else
			endLongitude = (ascendantf - midHeaven) / 3.0;
		// Fourth quadrant closes the circle from midheaven back to the ascendant.
		bhavaData[10].longitude = AstroPredictCore
				.REV_LONGITUDE(midHeaven + 1 * endLongitude);
		bhavaData[11].longitude = AstroPredictCore
				.REV_LONGITUDE(midHeaven + 2 * endLongitude);

		// Now that we have bhava 1 longitude calc the rashis
		for (i = 0; i < 12; i++) {
			// Each house spans from its own cusp to the next cusp, with house 11 wrapping to house
			// 0.
			bhavaData[i].bhavaNum = i;
			// Sign of the cusp itself, which is what predictAll prints as the house sign.
			bhavaData[i].rashi = (int) (bhavaData[i].longitude / 30.0);
			double lastLongitude = (i > 0) ? bhavaData[i - 1].longitude
					: bhavaData[11].longitude;
			double nextLongitude = (i < 11) ? bhavaData[i + 1].longitude
					: bhavaData[0].longitude;
			double thisLongitude = bhavaData[i].longitude;
			// Adding 360 keeps the span forward when the next cusp lies past 0 degrees. The stored
			// end is normalized again, so a house spanning 0 degrees ends up with endLongitude
			// below startLongitude, the case the placement loop checks for.
			if (bhavaData[i].longitude > nextLongitude)
				nextLongitude += 360.0;
			// startLongitude and endLongitude are written only here and read by the house
			// placement loop below.
			bhavaData[i].startLongitude = bhavaData[i].longitude;
			bhavaData[i].endLongitude = AstroPredictCore
					.REV_LONGITUDE(nextLongitude);
			// The log indexes rashi_names with the cusp rashi, so it depends on that index being 0
			// to 11.
			if (MainActivity.LOGGING)
				Log.v(MainActivity.LOGTAG,
						"AstroPredictCore: House "
								+ i
								+ ":Longitude = "
								+ SpecialTimeCalculator.df3.format(bhavaData[i].longitude)
								+ "("
								+ SpecialTimeCalculator.df3.format(bhavaData[i].startLongitude)
								+ ","
								+ SpecialTimeCalculator.df3.format(bhavaData[i].endLongitude)
								+ "), Rashi = "
								+ CalendarCellAdapter.rashi_names[bhavaData[i].rashi]);
		}

		// Populate the house that each planet belongs to
		for (i = 0; i < NUM_WESTERN_PLANETS; i++) {
			// All twelve houses are scanned with no break, so if ranges overlap, the last matching
			// house wins.
			for (j = 0; j < 12; j++) {
				// Normal case: the house does not cross 0 degrees, so the test is a half-open
				// range [start, end).
				if (bhavaData[j].endLongitude > bhavaData[j].startLongitude) {
					if ((planetData[i].longitude >= bhavaData[j].startLongitude)
							&& (planetData[i].longitude < bhavaData[j].endLongitude))
						planetData[i].bhava = j;
					// Skips the wrap test so that a house with a normal range never matches
					// through the branch below.
					continue;
				}
				// The house crosses 0 degrees. For start 350 and end 20, a body at 5 matches
				// through end and a body at 355 matches through start.
				if (planetData[i].longitude < bhavaData[j].endLongitude)
					planetData[i].bhava = j;
				else if (planetData[i].longitude >= bhavaData[j].startLongitude)
					planetData[i].bhava = j;
			}
			// The log uses the bhava value as an array index into bhavaData.
			if (MainActivity.LOGGING)
				Log.v(MainActivity.LOGTAG,
						"AstroPredictCore: House for "
								+ AstroPredictCore.planetNamesEnglish[i]
								+ "(longitude="
								+ SpecialTimeCalculator.df3.format(planetData[i].longitude)
								+ "):"
								+ planetData[i].bhava
								+ "("
								+ SpecialTimeCalculator.df3.format(bhavaData[planetData[i].bhava].startLongitude)
								+ "-"
								+ SpecialTimeCalculator.df3.format(bhavaData[planetData[i].bhava].endLongitude)
								+ ")");
		}

		// Calculate Conjunction Details for Planets
		// Conjunction of Planets
		for (i = 0; i < NUM_WESTERN_PLANETS; i++)
			for (j = i + 1; j < NUM_WESTERN_PLANETS; j++)
				planetConjunctions[i][j] = checkDistance(
						planetData[i].longitude, planetData[j].longitude,
						aspectDetails[0][0], aspectDetails[0][1]);

		// Opposition of Planets
		for (i = 0; i < NUM_WESTERN_PLANETS; i++)
			for (j = i + 1; j < NUM_WESTERN_PLANETS; j++)
				planetOppositions[i][j] = checkDistance(planetData[i].longitude,
						planetData[j].longitude, aspectDetails[1][0],
						aspectDetails[1][1]);

		// Trine of Planets
		for (i = 0; i < NUM_WESTERN_PLANETS; i++)
			for (j = i + 1; j < NUM_WESTERN_PLANETS; j++)
				planetTrine[i][j] = checkDistance(planetData[i].longitude,
						planetData[j].longitude, aspectDetails[2][0],
						aspectDetails[2][1]);

		// Square of Planets
		for (i = 0; i < NUM_WESTERN_PLANETS; i++)
			for (j = i + 1; j < NUM_WESTERN_PLANETS; j++)
				planetSquare[i][j] = checkDistance(planetData[i].longitude,
						planetData[j].longitude, aspectDetails[3][0],
						aspectDetails[3][1]);

		// Sextile of Planets
		for (i = 0; i < NUM_WESTERN_PLANETS; i++)
			for (j = i + 1; j < NUM_WESTERN_PLANETS; j++)
				planetSextile[i][j] = checkDistance(planetData[i].longitude,
						planetData[j].longitude, aspectDetails[4][0],
						aspectDetails[4][1]);

		// Now find the Angular Planets
		for (i = 0; i < NUM_WESTERN_PLANETS; i++)
			for (j = 0; j < NUM_ANGLES; j++)
				planetAngular[i][j] = checkDistance(planetData[i].longitude,
						bhavaData[j * 3].longitude, aspectDetails[0][0],
						aspectDetails[0][1]);

	}

	// calculate the hemisphere effect
	String getHemispehereEffect() {
		// Houses 0 to 5 count as south and 6 to 11 as north, so the two counts always add up to
		// NUM_WESTERN_PLANETS.
		int southPlanets = 0;
		int northPlanets = 0;
		String effect;

		for (int i = 0; i < NUM_WESTERN_PLANETS; i++) {
			if (planetData[i].bhava < 6)
				southPlanets++;
			else
				northPlanets++;
		}
		// Now interpret it
		effect = " North planets: " + northPlanets + ", South planets: "
				+ southPlanets + "\n";

		// With 13 bodies, more than 10 means at least 11 in one half, leaving at most 2 in the
		// other.
		if (southPlanets > 10)
			effect += "The person will focus mostly on oneself only and is likely to be an introvert.";
		else if (northPlanets > 10)
			effect += "The person will involve most of the time in the outside world, will have concern for others and is likely to be an extrovert.";
		else if (southPlanets > northPlanets)
			effect += "The person will focus on own private life and self growth.";
		else if (southPlanets < northPlanets)
			effect += "The person will focus on more of his/her external life and will be involved with the world.";
		else
			effect += "The person will balance both personal and social life.";

		return effect;
	}

	// calculate the East West effect
	String getEastWestEffect() {
		// Houses 3 to 8 (the fourth to ninth houses) count as west and the other six as east.
		// Every body is counted on one side.
		int eastPlanets = 0;
		int westPlanets = 0;
		String effect;

		for (int i = 0; i < NUM_WESTERN_PLANETS; i++) {
			if ((planetData[i].bhava <= 8) && (planetData[i].bhava >= 3))
				westPlanets++;
			else
				eastPlanets++;
		}
		// Now interpret it
		effect = " East planets: " + eastPlanets + ", West planets: "
				+ westPlanets + "\n";
		// The strong-side thresholds are checked before the plain majority, so 11 east and 2 west
		// gives only the first sentence.
		if (eastPlanets > 10)
			effect += "The person will largely be self-reflective and may bring relationship issues.";
		else if (westPlanets > 10)
			effect += "Other people's influence will have a lot of importance in the person's life and sometimes it may act negatively.";
		else if (eastPlanets > westPlanets)
			effect += "The person's own experience will overpower other people's influence in decision making.";
		else if (eastPlanets < westPlanets)
			effect += "Other people's influence will play an important role in the person's decision making.";
		else
			effect += "The person will have a balanced approach while considering own views and other's views.";

		return effect;
	}

	// calculate the Quadrant distribution effect
	String getQudrantEffect() {
		// Quadrants are consecutive groups of three houses: 0 to 2, 3 to 5, 6 to 8 and 9 to 11.
		int q1Planets = 0;
		int q2Planets = 0;
		int q3Planets = 0;
		int q4Planets = 0;

		String effect;

		for (int i = 0; i < NUM_WESTERN_PLANETS; i++) {
			if (planetData[i].bhava < 3)
				q1Planets++;
			else if (planetData[i].bhava < 6)
				q2Planets++;
			else if (planetData[i].bhava < 9)
				q3Planets++;
			else
				q4Planets++;
		}
		// Now interpret it
		effect = " Q1 planets: " + q1Planets + ", Q2 planets: "
				+ q2Planets + ", Q3 planets: " + q3Planets
				+ ", Q4 planets: " + q4Planets + "\n";
		// These checks are independent ifs, so several sentences can be appended. A quadrant
		// holding exactly 2 bodies adds no sentence.
		if (q1Planets <= 1)
			effect += "The person is likely to lack self-reflection and may often caught up with others.";
		if (q2Planets <= 1)
			effect += "The person's personal creativity is likely to be a source of concern.";
		if (q3Planets <= 1)
			effect += "The person is likely to have few or no meaningful relationships or friendships.";
		if (q4Planets <= 1)
			effect += "The person is likely to have concerns over his/her approaches to deal with the society and the external world.";

		// The strong-quadrant sentences are appended after all the sparse ones, each starting with
		// a space.
		if (q1Planets >= 3)
			effect += " The person is likely to have quest for self-development and will make efforts in this direction.";
		if (q2Planets >= 3)
			effect += " The person is likely to express his/her personal creative talents and work on polishing these abilities.";
		if (q3Planets >= 3)
			effect += " The person is likely to expand his/her awareness through close relationships.";
		if (q4Planets >= 3)
			effect += " The person is likely to be involved in larger movements rather than matters related to personal selves.";

		return effect;
	}

	// calculate the Elements imbalance effect
	String getElementsImbalanceEffect() {
		// Counts nine items: bodies 0 to 6 (Sun to Saturn) plus the ascendant and midheaven signs.
		// The nodes and outer bodies are left out.
		int firePlanets = 0;
		int airPlanets = 0;
		int waterPlanets = 0;
		int earthPlanets = 0;

		String effect;

		// Now calculate the element effect of all the other planets
		for (int i = 0; i <= 6; i++) {
			// Any element that is not fire, water or air falls into the final else branch and
			// counts as earth.
			if (rashiElement[planetData[i].rashi] == ELEMENT_FIRE)
				firePlanets++;
			else if (rashiElement[planetData[i].rashi] == ELEMENT_WATER)
				waterPlanets++;
			else if (rashiElement[planetData[i].rashi] == ELEMENT_AIR)
				airPlanets++;
			else
				earthPlanets++;
		}
		// Add Ascendant and Mid Heaven rashi as extra planets
		if (rashiElement[bhavaData[0].rashi] == ELEMENT_FIRE)
			firePlanets++;
		else if (rashiElement[bhavaData[0].rashi] == ELEMENT_WATER)
			waterPlanets++;
		else if (rashiElement[bhavaData[0].rashi] == ELEMENT_AIR)
			airPlanets++;
		else
			earthPlanets++;

		// Uses the house 9 cusp sign, which is the midheaven because bhavaData[9] holds that
		// angle.
		if (rashiElement[bhavaData[9].rashi] == ELEMENT_FIRE)
			firePlanets++;
		else if (rashiElement[bhavaData[9].rashi] == ELEMENT_WATER)
			waterPlanets++;
		else if (rashiElement[bhavaData[9].rashi] == ELEMENT_AIR)
			airPlanets++;
		else
			earthPlanets++;

		effect = " Fire planets: " + firePlanets + ", Water planets: "
				+ waterPlanets + ", Air planets: " + airPlanets
				+ ", Earth planets: " + earthPlanets + "\n";

		// For each element, 3 or more gives the strong sentence, 1 or fewer the weak one, and
		// exactly 2 adds nothing. For example counts of 4 fire, 2 water, 2 air and 1 earth append
		// the strong fire and weak earth sentences.
		if (firePlanets >= 3)
			effect += "The person has high self-confidence, high enthusiasm and high energy levels.";
		else if (firePlanets <= 1)
			effect += "The person lacks self-confidence and is of low energy levels.";

		if (waterPlanets >= 3)
			effect += "The person feels for everyone and supports other's feelings.";
		else if (waterPlanets <= 1)
			effect += "The person shows disconnection from feelings and unable to express own feelings.";

		if (airPlanets >= 3)
			effect += "The person has a speedy mind, abstract thinking capabilities and is good in networking and connecting thing to another.";
		else if (airPlanets <= 1)
			effect += "The person don't easily look within himself/herself and lacks interest in purely logical or academic subjects.";

		if (earthPlanets >= 3)
			effect += "The person is down to earth and focusses on the practicalities of life.";
		else if (earthPlanets <= 1)
			effect += "The person quite ungrounded and is usually disconnected from the physical needs.";
		return effect;
	}

	// calculate the Modes imbalance effect
	String getModesImbalanceEffect() {
		// Same nine items as the element count: bodies 0 to 6, ascendant and midheaven.
		int cardinalPlanets = 0;
		int mutablePlanets = 0;
		int fixedPlanets = 0;

		String effect;

		// Now calculate the Mode effect of all the other planets
		for (int i = 0; i <= 6; i++) {
			// Anything that is neither cardinal nor fixed counts as mutable.
			if (rashiMode[planetData[i].rashi] == MODE_CARDINAL)
				cardinalPlanets++;
			else if (rashiMode[planetData[i].rashi] == MODE_FIXED)
				fixedPlanets++;
			else
				mutablePlanets++;
		}
		// Add Ascendant and Mid Heaven rashi as extra planets
		if (rashiMode[bhavaData[0].rashi] == MODE_CARDINAL)
			cardinalPlanets++;
		else if (rashiMode[bhavaData[0].rashi] == MODE_FIXED)
			fixedPlanets++;
		else
			mutablePlanets++;

		if (rashiMode[bhavaData[9].rashi] == MODE_CARDINAL)
			cardinalPlanets++;
		else if (rashiMode[bhavaData[9].rashi] == MODE_FIXED)
			fixedPlanets++;
		else
			mutablePlanets++;

		effect = " Cardinal planets: " + cardinalPlanets + ", Fixed planets: "
				+ fixedPlanets + ", Mutable planets: " + mutablePlanets + "\n";

		// Modes use a threshold of 4 for strong, unlike the 3 used for elements, since nine items
		// are spread over three modes instead of four. Exactly 2 or 3 in a mode adds nothing.
		if (cardinalPlanets >= 4)
			effect += "The person is dynamic and has high energy and drive.";
		else if (cardinalPlanets <= 1)
			effect += "The person can't' drive things and is not a fit for leadership position.";

		if (fixedPlanets >= 4)
			effect += "The person has a sense of responsibility ans executes things thoroughly.";
		else if (fixedPlanets <= 1)
			effect += "The person tends to be irresponsible and unreliable.";

		if (mutablePlanets >= 4)
			effect += "The person tends to go with the flow and has an easy-going attitude.";
		else if (mutablePlanets <= 1)
			effect += "The person is hard to bend and tends to be stubborn often.";

		return effect;
	}

	// calculate the Polarity imbalance effect
	String getPolarityImbalanceEffect() {
		int masculinePlanets = 0;
		int femininePlanets = 0;

		String effect;
		// Now calculate the Polarity effect of all the other planets
		for (int i = 0; i <= 6; i++) {
			// Same nine items again; every one lands in exactly one of the two counts.
			if (rashiPolarity[planetData[i].rashi] == POLARITY_MASCULINE)
				masculinePlanets++;
			else
				femininePlanets++;
		}
		// Add Ascendant and Mid Heaven rashi as extra planets
		if (rashiPolarity[bhavaData[0].rashi] == POLARITY_MASCULINE)
			masculinePlanets++;
		else
			femininePlanets++;

		// Midheaven sign, read from house 9 as in the other imbalance methods.
		if (rashiPolarity[bhavaData[9].rashi] == POLARITY_MASCULINE)
			masculinePlanets++;
		else
			femininePlanets++;

		effect = " Masculine planets: " + masculinePlanets
				+ ", Feminine planets: " + femininePlanets + "\n";
		// With nine items the difference is always odd. 6 masculine against 3 feminine gives 3 and
		// the active sentence; 5 against 4 gives 1 and the balanced one.
		int difference = masculinePlanets - femininePlanets;
		if (difference >= 3)
			effect += "The person is very active in all fronts and may be of a dominating character.";
		else if (difference <= -3)
			effect += "The person is likely to be passive and may be quite emotional.";
		else
			effect += "The person is of balanced nature.";

		return effect;
	}

	/**
	 * Reads the rashi and bhava values that calculateWesternHoroscope sets, so it must follow a
	 * call to that method on the same instance.
	 */
	String predictAll() {
		String predict = "";

		predict = "\nWestern calculation:\n";
		// Rashi values are used directly as indexes into rashiNamesEnglish.
		predict += "Sun: " + AstroPredictCore.rashiNamesEnglish[planetData[0].rashi] + "\n";
		predict += "Moon: " + AstroPredictCore.rashiNamesEnglish[planetData[1].rashi] + "\n";
		predict += "Mars: " + AstroPredictCore.rashiNamesEnglish[planetData[2].rashi] + "\n";
		predict += "Mercury: " + AstroPredictCore.rashiNamesEnglish[planetData[3].rashi] + "\n";
		// Venus is printed before Jupiter, so the lines follow the index list near the fields (4
		// Jupiter, 5 Venus), not array order.
		predict += "Venus: " + AstroPredictCore.rashiNamesEnglish[planetData[5].rashi] + "\n";
		predict += "Jupiter: " + AstroPredictCore.rashiNamesEnglish[planetData[4].rashi] + "\n";
		predict += "Saturn: " + AstroPredictCore.rashiNamesEnglish[planetData[6].rashi] + "\n";
		predict += "Uranus: " + AstroPredictCore.rashiNamesEnglish[planetData[9].rashi] + "\n";
		predict += "Neptune: " + AstroPredictCore.rashiNamesEnglish[planetData[10].rashi] + "\n";
		predict += "Pluto: " + AstroPredictCore.rashiNamesEnglish[planetData[11].rashi] + "\n";
		predict += "Chiron: " + AstroPredictCore.rashiNamesEnglish[planetData[12].rashi] + "\n";
		predict += "North Node: " + AstroPredictCore.rashiNamesEnglish[planetData[7].rashi] + "\n";
		predict += "South Node: " + AstroPredictCore.rashiNamesEnglish[planetData[8].rashi] + "\n";
		predict += "House 1: " + AstroPredictCore.rashiNamesEnglish[bhavaData[0].rashi] + "\n";
		predict += "House 2: " + AstroPredictCore.rashiNamesEnglish[bhavaData[1].rashi] + "\n";
		predict += "House 3: " + AstroPredictCore.rashiNamesEnglish[bhavaData[2].rashi] + "\n";
		predict += "House 4: " + AstroPredictCore.rashiNamesEnglish[bhavaData[3].rashi] + "\n";
		predict += "House 5: " + AstroPredictCore.rashiNamesEnglish[bhavaData[4].rashi] + "\n";
		predict += "House 6: " + AstroPredictCore.rashiNamesEnglish[bhavaData[5].rashi] + "\n";
		predict += "House 7: " + AstroPredictCore.rashiNamesEnglish[bhavaData[6].rashi] + "\n";
		predict += "House 8: " + AstroPredictCore.rashiNamesEnglish[bhavaData[7].rashi] + "\n";
		predict += "House 9: " + AstroPredictCore.rashiNamesEnglish[bhavaData[8].rashi] + "\n";
		predict += "House 10: " + AstroPredictCore.rashiNamesEnglish[bhavaData[9].rashi] + "\n";
		predict += "House 11: " + AstroPredictCore.rashiNamesEnglish[bhavaData[10].rashi] + "\n";
		predict += "House 12: " + AstroPredictCore.rashiNamesEnglish[bhavaData[11].rashi] + "\n";
		// Each effect string starts with a count summary and ends with its reading sentences; a
		// space is put in front of each one.
		predict += " " + getHemispehereEffect();
		predict += " " + getEastWestEffect();
		predict += " " + getQudrantEffect();
		predict += " " + getElementsImbalanceEffect();
		predict += " " + getModesImbalanceEffect();
		predict += " " + getPolarityImbalanceEffect();
		return predict;
	}

	// Function to check the angular difference between 2 planets and decide
	// whether they form a specific Aspect or not
	// Input : double angleA, double angleB - two angle, whose difference is to
	// be found
	// double theAspect - the aspect feature : conjunction - 0 deg, opposition -
	// 180 deg, trine - 120 deg, square - 90 deg, sextile - 60 deg
	// double orb - the maximum orb to use for the aspect
	// Return : boolean - true if the two objects form the aspect specified
	boolean checkDistance(double angleA, double angleB, double theAspect,
			double orb) {
		// Returns true when the shortest arc between the two angles is within orb of theAspect.
		// Both branches below test the absolute gap the same way.
		double anglediff;

		// The absolute difference is taken first; with inputs in [0, 360) it lies in [0, 360).
		if (angleA > angleB)
			anglediff = angleA - angleB;
		else
			anglediff = angleB - angleA;
		// Use the shorter arc between the two angles
		if (anglediff > 180)
			anglediff = 360 - anglediff;
		// Example: angles 115 and 0 give a shortest arc of 115; for a trine, 120 - 115 = 5, which
		// is within an orb of 8, so the result is true. Angles 350 and 10 fold to 20, which is 20
		// away from a conjunction and so false with an orb of 8.
		if (anglediff > theAspect) {
			if ((anglediff - theAspect) <= orb)
				return true;
			else
				return false;
		} else {
			if ((theAspect - anglediff) <= orb)
				return true;
			else
				return false;
		}
	}

}
