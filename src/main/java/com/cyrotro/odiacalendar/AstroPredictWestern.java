/*
 * Builds western-style natal, secondarily progressed and transit charts and tables of angular
 * aspects between them. The constructor stores the birth details, fills the static planet and
 * house arrays with natal positions and fills the two natal aspect tables.
 * setProgYearForPrediction then derives a progressed moment and a transit moment from a chosen
 * date, fills the progressed and transit arrays, and fills the mixed aspect tables. Each chart
 * takes longitudes from AstroCalCore, converts them with toTropical, derives sign, nakshatra,
 * element and house cusps, and places the planets in houses. The getters and scoring methods only
 * read those static tables, so they reflect whichever instance last ran its calculations.
 */
package com.cyrotro.odiacalendar;

import android.util.Log;

/**
 * All chart data lives in static fields, so every instance shares one set of arrays and tables.
 * Constructing a new instance replaces the previous natal chart and resets every aspect table.
 */
public class AstroPredictWestern {
	
	  //these variables store calculated details in western style of the native of the birth chart
	  //Natal details: details of the natal chart, that is astrological positions on the day and time of birth
	  //progrssed details: details of the progressed chart (secondary progression)
	  //trasit details: transit details are details of the transit chart, astrological positions of the day chosed for prediction
	  public static PlanetDetailsWestern[] planetDataNatal = new PlanetDetailsWestern[AstroPredictWestern.NUM_PLANETS_WESTERN];
	  /**
	   * Each planet array holds one PlanetDetailsWestern per index 0 to 11, and every constructor
	   * call creates these objects anew. Index 7 is filled from calcRahuLongitude, index 8 from
	   * calcKetuLongitude, and every other index from calcPlanetLongitude with its own number. The
	   * Natal set is written once per instance; the Prog and Transit sets are written by
	   * setProgYearForPrediction.
	   */
	  public static PlanetDetailsWestern[] planetDataProg = new PlanetDetailsWestern[AstroPredictWestern.NUM_PLANETS_WESTERN];
	  public static PlanetDetailsWestern[] planetDataTransit = new PlanetDetailsWestern[AstroPredictWestern.NUM_PLANETS_WESTERN];
	  /**
	   * House arrays are sized by NUM_PLANETS_WESTERN, which is 12 and matches the twelve cusps.
	   * Index 0 holds the ascendant and index 9 the mid heaven; every other cusp is derived from
	   * those two.
	   */
	  public static HouseDetailsWestern[] houseDataNatal = new HouseDetailsWestern[AstroPredictWestern.NUM_PLANETS_WESTERN];
	  public static HouseDetailsWestern[] houseDataProg = new HouseDetailsWestern[AstroPredictWestern.NUM_PLANETS_WESTERN];
	  public static HouseDetailsWestern[] houseDataTransit = new HouseDetailsWestern[AstroPredictWestern.NUM_PLANETS_WESTERN];
	    
	  /**
	   * Twelve entries indexed by sign, each a planet index. The lord lookups in planetsInExchange
	   * and isPlanetAfflicted read AstroPredictCore.rashiLords, not this table.
	   */
	  public static int[] rashiLordsWestern = {2, 5, 3, 1, 0, 3, 5, 11, 4, 6, 9, 10};
	 
	 //Earth, Water, Fire and Airy signs
	 public static final int FIERY_SIGN = 0;
	 /**
	  * Element codes stored in rashiNature. The chart methods map signs 0, 4, 8 to fiery, 1, 5, 9
	  * to earthy and 2, 6, 10 to airy; any other value, including 3, 7 and 11, falls through to
	  * watery.
	  */
	 public static final int EARTHY_SIGN = 1;
	 public static final int AIRY_SIGN = 2;
	 public static final int WATERY_SIGN = 3;
	 
	 public static final int GENDER_UNKNOWN = 0;
	 public static final int GENDER_MALE = 1;
	 public static final int GENDER_FEMALE = 2;
	 
	 //Natal to Natal aspect
	 public static final int NUM_PLANETS_WESTERN = 12;
	 public static final double NATAL_ORB1 = 8;        //orb for conjunction, opposition, trine and square
	 public static final double NATAL_ORB2 = 4;        //orb for sextile
	 
	 /**
	  * Cell [i][j] holds the ASPECT_* code between natal planets i and j from checkAspectNatal.
	  * That check uses the absolute difference, so the table is symmetric. Its diagonal is
	  * ASPECT_CONJUCTION because the difference there is zero.
	  */
	 public static int[][] planetNatalAspectedByNatal;
	//orb for aspects involving progressed and transit positions
	 public static final double PROGRESSIVE_ORB = 1;
	 
	 /**
	  * These tables use the 1 degree orb of checkAspectProg. The chart named first indexes rows
	  * and the chart after "By" indexes columns, so planetNatalAspectedByTransit[i][j] relates
	  * natal i to transit j. The mixed tables are therefore not symmetric. They stay ASPECT_NONE
	  * until setProgYearForPrediction succeeds.
	  */
	 public static int[][] planetProgAspectedByProg;
	 public static int[][] planetNatalAspectedByProg; 
	 public static int[][] planetProgAspectedByTransit; 
	 public static int[][] planetNatalAspectedByTransit; 
	 /**
	  * House tables are indexed [house][planet]. They compare a single cusp longitude with a
	  * planet longitude, not the whole span of the house.
	  */
	 public static int[][] houseNatalAspectedByPlanetNatal;
	 public static int[][] houseProgAspectedByPlanetProg; 
	 public static int[][] houseNatalAspectedByPlanetProg; 
	 public static int[][] houseProgAspectedByPlanetTransit; 
	 public static int[][] houseNatalAspectedByPlanetTransit;
	  
	 /**
	  * Return codes of the type getters and the overall methods. Conjunction, trine and sextile
	  * count as soft, opposition and square as hard, and no aspect as neutral. SAME_PLANET comes
	  * only from the getters that test for equal indices.
	  */
	 public static final int ASPECT_TYPE_SAME_PLANET = 0;
	 public static final int ASPECT_TYPE_SOFT = 2;
	 public static final int ASPECT_TYPE_HARD = 3;
	 public static final int ASPECT_TYPE_NEUTRAL = 1;
	 
	 /**
	  * Aspect codes stored in the tables. ASPECT_NONE is 0, which also matches the zero fill of a
	  * newly allocated int array.
	  */
	 public static final int ASPECT_NONE = 0;
	 public static final int ASPECT_CONJUCTION = 1;
	 public static final int ASPECT_OPPOSITION = 2;
	 public static final int ASPECT_TRINE = 3;
	 public static final int ASPECT_SQUARE = 4;
	 public static final int ASPECT_SEXTILE = 5;
	 
	 static{
		 // The tables are allocated once when the class loads and are only overwritten afterwards.
		 // A reference to a row obtained earlier therefore keeps seeing the values of later
		 // charts.
		 planetNatalAspectedByNatal = new int[NUM_PLANETS_WESTERN][NUM_PLANETS_WESTERN];
		 planetProgAspectedByProg = new int[NUM_PLANETS_WESTERN][NUM_PLANETS_WESTERN];
		 planetNatalAspectedByProg = new int[NUM_PLANETS_WESTERN][NUM_PLANETS_WESTERN];
		 planetProgAspectedByTransit = new int[NUM_PLANETS_WESTERN][NUM_PLANETS_WESTERN];
		 planetNatalAspectedByTransit = new int[NUM_PLANETS_WESTERN][NUM_PLANETS_WESTERN];
		 houseNatalAspectedByPlanetNatal = new int[NUM_PLANETS_WESTERN][NUM_PLANETS_WESTERN];
		 houseProgAspectedByPlanetProg = new int[NUM_PLANETS_WESTERN][NUM_PLANETS_WESTERN];
		 houseNatalAspectedByPlanetProg = new int[NUM_PLANETS_WESTERN][NUM_PLANETS_WESTERN];
		 houseProgAspectedByPlanetTransit = new int[NUM_PLANETS_WESTERN][NUM_PLANETS_WESTERN];
		 houseNatalAspectedByPlanetTransit = new int[NUM_PLANETS_WESTERN][NUM_PLANETS_WESTERN];
			
	 }
	 
	 //maximum number of years for which secondary progression data can be generated
	  private int MAX_YEARS_FOR_CALCULATION = 120;
	  private int yearForCalculation = 0;
	  /**
	   * Becomes true only when setProgYearForPrediction accepts a date, and false when it rejects
	   * one. A rejected date leaves the previously computed progressed and transit data in the
	   * static arrays.
	   */
	  private boolean inputDataReady = false;
	  
	  //Birthday details variables
	  private int genderOfTheNative;
	  private int birthYear;
	  private int birthMonth;
	  private int birthDate;
	  private double birthTimeInHr;
	  private int birthWeekday;
	  private double birthPlaceLatitude;
	  private double birthPlaceLongitude;
	  private double birthPlaceTimeZoneOffset;
	  private int birthDayTithi;
	  private double birthDaySunrise;
	  private double birthDaySunset;
	  
	  /**
	   * Both use the same hour clock as sunrise and sunset. Midday is the midpoint of sunrise and
	   * sunset, and midnight lies twelve hours after midday, wrapped below 24.
	   */
	  private double birthDayMidday = 0;
	  private double birthDayMidnight = 0;
	  
	  private AstroPredictCore.Paksha birthDayPaksha;
	  
	  
	  //Progressed details calculations variables
	  private int progYear = 1940;
	  /**
	   * The progressed and transit moments start at fixed placeholders that
	   * setProgYearForPrediction replaces. Months here are 0-based like birthMonth, so the chart
	   * methods add 1 before calling AstroCalCore.
	   */
	  private int progMonth = 1;
	  private int progDate = 1;
	  private double progTimeInHr = 0.0;
	  
	  //Transit details variables 
	  private int transitYear = 1940;
	  private int transitMonth = 1;
	  private int transitDate = 1;
	  private double transitTimeInHr = 0.0;
	  
	  /**
	   * Expects birthMonth to be 0-based: it is passed to AstroCalCore as birthMonth+1 and to
	   * Calendar.set unchanged. birthTimeInHr is in decimal hours. The steps run in a fixed order:
	   * store the inputs, derive paksha and midday/midnight, create fresh detail objects, clear
	   * all aspect tables, then compute the natal chart and its two aspect tables. Progressed and
	   * transit data need a later call to setProgYearForPrediction.
	   */
	  public AstroPredictWestern(int genderOfTheNative,
							            int birthYear,
							            int birthMonth,
							            int birthDate,
							            double birthTimeInHr,
							            int birthWeekday,
							            double birthPlaceLatitude,
							            double birthPlaceLongitude,
							            double birthPlaceTimeZoneOffset,
							            int birthDayTithi,
							            double birthDaySunrise,
							            double birthDaySunset)
	 {
	 	this.genderOfTheNative = genderOfTheNative;
		this.birthYear = birthYear;
		this.birthMonth = birthMonth;
		this.birthDate = birthDate;
		this.birthTimeInHr = birthTimeInHr;
		this.birthWeekday = birthWeekday;
		this.birthPlaceLatitude = birthPlaceLatitude;
		this.birthPlaceLongitude = birthPlaceLongitude;
		this.birthPlaceTimeZoneOffset = birthPlaceTimeZoneOffset;
		this.birthDayTithi = birthDayTithi;
		this.birthDaySunrise = birthDaySunrise;
		this.birthDaySunset = birthDaySunset;
		
		// Tithi values 0 to 14 give SHUKLA and any higher value gives KRISHNA. When logging is on,
		// birthDayTithi is also used as an index into tithi_names_en, so it must be a valid index
		// there.
		if(this.birthDayTithi <= 14){
			birthDayPaksha = AstroPredictCore.Paksha.SHUKLA;
		}else
			birthDayPaksha = AstroPredictCore.Paksha.KRISHNA;
		
		 birthDayMidday = (this.birthDaySunset - this.birthDaySunrise)/2 + this.birthDaySunrise;
		 // (24 + sunrise - sunset)/2 + sunset equals midday plus 12. With sunrise 6.5 and sunset
		 // 18.3, midday is 12.4 and this gives 24.4, which the next line wraps to 0.4.
		 birthDayMidnight = (24.00 + this.birthDaySunrise - this.birthDaySunset)/2 + birthDaySunset;
		 if(birthDayMidnight >= 24) birthDayMidnight = birthDayMidnight - 24.00;
		 
		 if(MainActivity.LOGGING) Log.v(MainActivity.LOGTAG,"SecondaryProgressionCal: Birth Date Details: "+birthDate+"-"+birthMonth+"-"+birthYear+
					", "+AstroPredictCore.df3.format(birthTimeInHr)+
					" Hrs, Longitude = "+	AstroPredictCore.df3.format(birthPlaceLongitude)+
					", Latitude = "+	AstroPredictCore.df3.format(birthPlaceLatitude)+
					", "+(birthDayTithi <= 14?"Shukla ":"Krishna ")+AstroPredictCore.tithi_names_en[birthDayTithi]+
					" ,Sunrise = "+	AstroPredictCore.df3.format(birthDaySunrise)+
					", Sunset = "+AstroPredictCore.df3.format(birthDaySunset)+
					", Mid Day = "+AstroPredictCore.df3.format(birthDayMidday)+
					", Mid Night = "+AstroPredictCore.df3.format(birthDayMidnight));
			
		
		//Setting planetData and houseData objects
	 	for(int i=0;i<NUM_PLANETS_WESTERN ;i++){
			// New objects are made on every call, so values from a previous instance are dropped
			// rather than mixed in. houseNum is set here and again in the chart methods; planetId
			// is set only here.
			houseDataNatal[i] = new HouseDetailsWestern();
			houseDataProg[i] = new HouseDetailsWestern();
			houseDataTransit[i] = new HouseDetailsWestern();
			
			houseDataNatal[i].houseNum = i;
			houseDataProg[i].houseNum = i;
			houseDataTransit[i].houseNum = i;
		}
	 	
	 	for(int i=0;i<NUM_PLANETS_WESTERN ;i++){
			planetDataNatal[i] = new PlanetDetailsWestern();
			planetDataProg[i] = new PlanetDetailsWestern();
			planetDataTransit[i] =new PlanetDetailsWestern();
			planetDataNatal[i].planetId = i;
			planetDataProg[i].planetId = i;
			planetDataTransit[i].planetId= i;
		}
		
		//Clearing the aspect tables
	 	for(int i=0;i<NUM_PLANETS_WESTERN ;i++){
			// Resets the five planet tables here and the five house tables in the next loop. The
			// progressed and transit tables are not recomputed until a date is chosen, so without
			// this reset they would still hold the previous instance's results.
			for(int j=0;j<NUM_PLANETS_WESTERN ;j++){
				planetNatalAspectedByNatal[i][j] = ASPECT_NONE;
				planetProgAspectedByProg[i][j] = ASPECT_NONE;
				planetNatalAspectedByProg[i][j] = ASPECT_NONE;
				planetProgAspectedByTransit[i][j] = ASPECT_NONE; 
				planetNatalAspectedByTransit[i][j] = ASPECT_NONE; 
				
			 }
		}
		
		for(int i=0;i<NUM_PLANETS_WESTERN ;i++){
			for(int j=0;j<NUM_PLANETS_WESTERN ;j++){
				houseNatalAspectedByPlanetNatal[i][j] = ASPECT_NONE;
				houseProgAspectedByPlanetProg[i][j] = ASPECT_NONE;
				houseNatalAspectedByPlanetProg[i][j] = ASPECT_NONE;
				houseProgAspectedByPlanetTransit[i][j] = ASPECT_NONE; 
				houseNatalAspectedByPlanetTransit[i][j] = ASPECT_NONE; 
				
			 }
		}
		// Aspects need longitudes, so calcNatalData must run first. calHouseAspectsByPlanetsNatal
		// also needs the house cusps that calcNatalData sets.
		calcNatalData();
		calPlanetaryAspectsNatal();
	 	calHouseAspectsByPlanetsNatal();
		
		 
	 }
	  
	  /**
	   * Accepts a date whose year is 0 to MAX_YEARS_FOR_CALCULATION years after the birth year,
	   * inclusive, and then returns 0. Otherwise it logs, clears inputDataReady and returns -1
	   * without touching any chart. selectedMonth is taken as 0-based like birthMonth. On success
	   * it sets the transit moment, derives the progressed moment, recomputes both charts and then
	   * fills every progressed and transit aspect table. The tables come last because they read
	   * both charts.
	   */
	  public int setProgYearForPrediction(int selectedYear, int selectedMonth, int selectedDate){
			  // Only the year is range-checked. For a birth year B, years B-1 and B+121 are
			  // rejected, while month and day pass through unchecked.
			  if((selectedYear- birthYear) > MAX_YEARS_FOR_CALCULATION || (selectedYear - birthYear) < 0 ){
				  if(MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "SecondaryProgressionCal: year passed is invalid, year value should be between 0 and " + MAX_YEARS_FOR_CALCULATION);
				  inputDataReady = false;
				  return -1;
			  }else{
				  transitYear = selectedYear;
				  transitMonth = selectedMonth;
				  transitDate = selectedDate;
				  // The transit chart is always cast for 6.0 hours on the selected day.
				  transitTimeInHr = 6.0;
				  
				  //calculations for secondary progression
				  progYear = birthYear;
				  // Progression starts from the birth date at midnight; the birth time and one day
				  // per elapsed year are added below.
				  progMonth = birthMonth;
				  progDate = birthDate;
				  // The years from birth to the selected date, one day after birth per year
				  // (secondary progression).
				  double daysToAdd = (selectedYear - birthYear) + (selectedMonth - birthMonth)/12.00 + (selectedDate - birthDate)/365.25;
				  // Example: a date 30 years and 6 months after birth, on the same day of the
				  // month, gives daysToAdd 30.5. With birth time 10.0 h that is 30.5*24+10 = 742
				  // hours, or 44520 minutes, so the progressed moment falls 30 days after the
				  // birth date at 22:00. The int cast truncates partial minutes. A negative month
				  // or day term simply lowers the total.
				  java.util.Calendar prog = new java.util.GregorianCalendar(java.util.TimeZone.getTimeZone("UTC"));
				  // clear() zeroes every field, so set() yields midnight of the birth date. The
				  // UTC zone has no daylight-saving shifts to disturb the minute arithmetic.
				  prog.clear();
				  prog.set(progYear, progMonth, progDate);
				  // Calendar.add carries any overflow of minutes into hours, days, months and
				  // years, so a large count still lands on a real calendar date.
				  prog.add(java.util.Calendar.MINUTE, (int)((daysToAdd*24 + birthTimeInHr)*60));
				  progYear = prog.get(java.util.Calendar.YEAR);
				  progMonth = prog.get(java.util.Calendar.MONTH);
				  progDate = prog.get(java.util.Calendar.DATE);
				  // Calendar.MONTH is 0-based, matching what the chart methods expect. Seconds are
				  // dropped, so progTimeInHr is a whole number of minutes.
				  progTimeInHr = prog.get(java.util.Calendar.HOUR_OF_DAY) + prog.get(java.util.Calendar.MINUTE)/60.0;
				  inputDataReady = true;
				  // Both charts must be recalculated before the two aspect methods, which read
				  // natal, progressed and transit positions together.
				  calcProgressedData();
				  calcTransitData();
				  calPlanetaryAspectsProgessedTransit();
				  calHouseAspectsByPlanetsProgessedTransit();
			}
			  return 0;
		  }
	  
	  /** AstroCalCore gives sidereal longitudes; a western chart is tropical, so the ayanamsa is taken off again. */
	  static void toTropical(PlanetDetailsWestern[] planets, HouseDetailsWestern[] houses, AstroCalCore core, int date, int month0, int year){
		  // m converts the 0-based month to 1 to 12. The integer expression yields a day count
		  // that steps by one per calendar day. (m+9)/12 is 0 for months 1 and 2 and 1 for later
		  // months, which moves the leap-day term to after February. calc_ayanamsa receives that
		  // count.
		  int m = month0 + 1;
		  double ayanamsa = core.calc_ayanamsa(367*year - (7*(year + ((m + 9)/12)))/4 + (275*m)/9 + date - 730530);
		  for(int i=0;i<NUM_PLANETS_WESTERN ;i++)
			  planets[i].longitude = AstroPredictCore.REV_LONGITUDE(planets[i].longitude - ayanamsa);
		  // Only cusps 0 and 9 are converted because they are the only cusps taken from
		  // AstroCalCore. The chart methods derive the other cusps from them afterwards, so this
		  // call must come first.
		  houses[0].longitude = AstroPredictCore.REV_LONGITUDE(houses[0].longitude - ayanamsa);
		  houses[9].longitude = AstroPredictCore.REV_LONGITUDE(houses[9].longitude - ayanamsa);
	  }

	  /*****************************************************************************
	   Input: englishYear
	   Output: array of days in each month from jan to dec
	   *******************************************************************************/
	  public int[] getDaysInEngMonths(int englishYear){
		 // Returns a fresh array on every call, with index 0 for January. February becomes 29 when
		 // the year is divisible by 4 but not by 100, or divisible by 400. So a century year is a
		 // leap year only when it is divisible by 400.
		 int daysInEngMonths[] = {31,28,31,30,31,30,31,31,30,31,30,31};
		 
		 if (englishYear%100 != 0){
			if (englishYear%4 == 0){
			 daysInEngMonths[1] = 29;
			}
		 }else{
			if (englishYear%400 == 0){
			 daysInEngMonths[1] = 29;
			}
		 }
		 return daysInEngMonths;
	 }
	  
	 //these methods does the calculations of the natal chart
	 public void calcNatalData(){
		  // Makes a new AstroCalCore per call and computes every position from the birth date,
		  // time and time zone, with the month passed 1-based. The steps must keep this order: raw
		  // longitudes, tropical conversion, sign data, cusps, house spans, house placement, then
		  // planetary war, which reads rashi and longitude.
		  AstroCalCore core = new AstroCalCore();
	  	  planetDataNatal[0].longitude = core.calcPlanetLongitude(birthDate,birthMonth+1,birthYear,birthTimeInHr,birthPlaceTimeZoneOffset,0);
		  planetDataNatal[1].longitude = core.calcPlanetLongitude(birthDate,birthMonth+1,birthYear,birthTimeInHr,birthPlaceTimeZoneOffset,1);
		  planetDataNatal[2].longitude = core.calcPlanetLongitude(birthDate,birthMonth+1,birthYear,birthTimeInHr,birthPlaceTimeZoneOffset,2);
		  planetDataNatal[3].longitude = core.calcPlanetLongitude(birthDate,birthMonth+1,birthYear,birthTimeInHr,birthPlaceTimeZoneOffset,3);
		  planetDataNatal[4].longitude = core.calcPlanetLongitude(birthDate,birthMonth+1,birthYear,birthTimeInHr,birthPlaceTimeZoneOffset,4);
		  planetDataNatal[5].longitude = core.calcPlanetLongitude(birthDate,birthMonth+1,birthYear,birthTimeInHr,birthPlaceTimeZoneOffset,5);
		  planetDataNatal[6].longitude = core.calcPlanetLongitude(birthDate,birthMonth+1,birthYear,birthTimeInHr,birthPlaceTimeZoneOffset,6);
		  // Indices 7 and 8 use their own AstroCalCore methods; every other index is passed to
		  // calcPlanetLongitude as its planet number.
		  planetDataNatal[7].longitude = core.calcRahuLongitude(birthDate,birthMonth+1,birthYear,birthTimeInHr,birthPlaceTimeZoneOffset);
		  planetDataNatal[8].longitude = core.calcKetuLongitude(birthDate,birthMonth+1,birthYear,birthTimeInHr,birthPlaceTimeZoneOffset);
		  planetDataNatal[9].longitude = core.calcPlanetLongitude(birthDate,birthMonth+1,birthYear,birthTimeInHr,birthPlaceTimeZoneOffset,9);
		  planetDataNatal[10].longitude = core.calcPlanetLongitude(birthDate,birthMonth+1,birthYear,birthTimeInHr,birthPlaceTimeZoneOffset,10);
		  planetDataNatal[11].longitude = core.calcPlanetLongitude(birthDate,birthMonth+1,birthYear,birthTimeInHr,birthPlaceTimeZoneOffset,11);
		  
		  //house 0 is the ascendant, house 9 the mid heaven
		  houseDataNatal[0].longitude = core.calculateAscendant(birthDate,birthMonth+1,birthYear,birthTimeInHr,birthPlaceTimeZoneOffset,birthPlaceLatitude,birthPlaceLongitude);
		  // The mid heaven needs only the birthplace longitude, while the ascendant also uses the
		  // latitude.
		  houseDataNatal[9].longitude = core.calculateMidHeaven(birthDate,birthMonth+1,birthYear,birthTimeInHr,birthPlaceTimeZoneOffset,birthPlaceLongitude);
		  toTropical(planetDataNatal, houseDataNatal, core, birthDate, birthMonth, birthYear);
		  
		  // Example: longitude 125 gives rashi 4 (125/30 truncated), nakshatra 9 (125/13.333
		  // truncated) and FIERY_SIGN. Both indices assume the longitude lies below 360 after
		  // toTropical.
		  for(int j=0;j<NUM_PLANETS_WESTERN ;j++){
			  planetDataNatal[j].rashi = (int)(planetDataNatal[j].longitude/30.0);
			  planetDataNatal[j].nakshatra = (int)(planetDataNatal[j].longitude/13.333333333333334);
			  if(planetDataNatal[j].rashi == 0 || planetDataNatal[j].rashi == 4 || planetDataNatal[j].rashi == 8)
				  planetDataNatal[j].rashiNature = FIERY_SIGN;
			  else if(planetDataNatal[j].rashi == 1 || planetDataNatal[j].rashi == 5 || planetDataNatal[j].rashi == 9)
				  planetDataNatal[j].rashiNature = EARTHY_SIGN;
			  else if(planetDataNatal[j].rashi == 2 || planetDataNatal[j].rashi == 6 || planetDataNatal[j].rashi == 10)
				  planetDataNatal[j].rashiNature = AIRY_SIGN;
			  else
				  planetDataNatal[j].rashiNature = WATERY_SIGN;
		  }
		  //house 6 is opposite the ascendant, house 3 opposite the mid heaven; the other cusps trisect each quadrant
		  houseDataNatal[6].longitude = AstroPredictCore.REV_LONGITUDE(houseDataNatal[0].longitude + 180);
		  // Example: ascendant 100 and mid heaven 355 put cusp 6 at 280 and cusp 3 at 175. The
		  // four quadrant steps then come out as 25, 35, 25 and 35 degrees. That places cusps 1
		  // and 2 at 125 and 150, cusps 4 and 5 at 210 and 245, cusps 7 and 8 at 305 and 330, and
		  // cusps 10 and 11 at 30 and 65 after REV_LONGITUDE.
		  houseDataNatal[3].longitude = AstroPredictCore.REV_LONGITUDE(houseDataNatal[9].longitude + 180);
		  double step1;
		  // Each step measures forward from one angle to the next. When the next angle has the
		  // smaller longitude, the arc crosses 0 degrees, so 360 is added before dividing by
		  // three.
		  if(houseDataNatal[3].longitude > houseDataNatal[0].longitude)
			  step1 = (houseDataNatal[3].longitude - houseDataNatal[0].longitude)/3.0;
		  else
			  step1 = (houseDataNatal[3].longitude + 360 - houseDataNatal[0].longitude)/3.0;
		  
		  houseDataNatal[1].longitude = AstroPredictCore.REV_LONGITUDE(houseDataNatal[0].longitude + step1);
		  houseDataNatal[2].longitude = AstroPredictCore.REV_LONGITUDE(houseDataNatal[0].longitude + 2*step1);
		  
		  double step2;
		  if(houseDataNatal[6].longitude > houseDataNatal[3].longitude)
			  step2 = (houseDataNatal[6].longitude - houseDataNatal[3].longitude)/3.0;
		  else
			  step2 = (houseDataNatal[6].longitude + 360 - houseDataNatal[3].longitude)/3.0;
		  
		  houseDataNatal[4].longitude = AstroPredictCore.REV_LONGITUDE(houseDataNatal[3].longitude + step2);
		  houseDataNatal[5].longitude = AstroPredictCore.REV_LONGITUDE(houseDataNatal[3].longitude + 2*step2);
		  
		  double step3;
		  if(houseDataNatal[9].longitude > houseDataNatal[6].longitude)
			  step3 = (houseDataNatal[9].longitude - houseDataNatal[6].longitude)/3.0;
		  else
			  step3 = (houseDataNatal[9].longitude + 360 - houseDataNatal[6].longitude)/3.0;
		  
		  houseDataNatal[7].longitude = AstroPredictCore.REV_LONGITUDE(houseDataNatal[6].longitude + step3);
		  houseDataNatal[8].longitude = AstroPredictCore.REV_LONGITUDE(houseDataNatal[6].longitude + 2*step3);
			
		  double step4;
		  if(houseDataNatal[0].longitude > houseDataNatal[9].longitude)
			  step4 = (houseDataNatal[0].longitude - houseDataNatal[9].longitude)/3.0;
		  else
			  step4 = (houseDataNatal[0].longitude + 360 - houseDataNatal[9].longitude)/3.0;
		  
		  houseDataNatal[10].longitude = AstroPredictCore.REV_LONGITUDE(houseDataNatal[9].longitude + step4);
		  houseDataNatal[11].longitude = AstroPredictCore.REV_LONGITUDE(houseDataNatal[9].longitude + 2*step4);
		  
		  // Each house span runs from the midpoint with the previous cusp to the midpoint with the
		  // next cusp. House 0 pairs with cusp 11 as its previous cusp, and house 11 pairs with
		  // cusp 0 as its next.
		  for(int i=0;i<NUM_PLANETS_WESTERN ;i++){
				houseDataNatal[i].houseNum = i;
				houseDataNatal[i].rashi = (int)(houseDataNatal[i].longitude / 30.0);
				double nextBhavaStartDeg;
				double currentBhavaStartDeg;
				if( i > 0)
				  currentBhavaStartDeg = houseDataNatal[i-1].longitude;
				else
				  currentBhavaStartDeg = houseDataNatal[NUM_PLANETS_WESTERN-1].longitude;
				 
				if( i < (NUM_PLANETS_WESTERN-1) )
				  nextBhavaStartDeg = houseDataNatal[i+1].longitude;
				else
				  nextBhavaStartDeg = houseDataNatal[0].longitude;
				
				// Adding 360 makes the midpoint follow the forward arc across 0 degrees. Example:
				// previous cusp 355 and this cusp 30 give (715+30)/2 = 372.5, which REV_LONGITUDE
				// turns into 12.5.
				if(currentBhavaStartDeg > houseDataNatal[i].longitude)
				  currentBhavaStartDeg = currentBhavaStartDeg + 360.00;
				   
				if(houseDataNatal[i].longitude > nextBhavaStartDeg)
				   nextBhavaStartDeg = nextBhavaStartDeg + 360.00;
				
				houseDataNatal[i].startLongitude = AstroPredictCore.REV_LONGITUDE((currentBhavaStartDeg + houseDataNatal[i].longitude)/2.00);
				// When a span crosses 0 degrees, its endLongitude comes out smaller than its
				// startLongitude. The placement loop below tests for that case.
				houseDataNatal[i].endLongitude = AstroPredictCore.REV_LONGITUDE((houseDataNatal[i].longitude + nextBhavaStartDeg)/2.00);
			
				if(MainActivity.LOGGING) Log.v(MainActivity.LOGTAG,"AstroPredictWestern: Bhava "+i+":Longitude = "+AstroPredictCore.df3.format(houseDataNatal[i].longitude)+
				 							     "(" + AstroPredictCore.df3.format(houseDataNatal[i].startLongitude)+","+AstroPredictCore.df3.format(houseDataNatal[i].endLongitude)+
				 							     "), Rashi = "+ AstroPredictCore.rashiNamesEnglish[houseDataNatal[i].rashi]);
				
		  }
			
		  // For an ordinary span, a planet must lie in [start, end), and the first such match ends
		  // the search. For a span crossing 0 degrees, a planet below the end is recorded without
		  // stopping, so a later span can still replace it. A planet at or above the start is
		  // recorded and stops the search. If no span matches, house keeps its previous value.
		  for(int i=0;i<NUM_PLANETS_WESTERN ;i++){
		    for(int j=0;j<NUM_PLANETS_WESTERN;j++){
		    	 if(houseDataNatal[j].endLongitude > houseDataNatal[j].startLongitude){
		    		 if(planetDataNatal[i].longitude >= houseDataNatal[j].startLongitude && planetDataNatal[i].longitude < houseDataNatal[j].endLongitude){
		    			 planetDataNatal[i].house = j;
		    			 break;
		    		 }
		    	 }else{
		    		 if(planetDataNatal[i].longitude < houseDataNatal[j].endLongitude){
	    				 planetDataNatal[i].house = j;
		    	     }else if(planetDataNatal[i].longitude >= houseDataNatal[j].startLongitude){
		    	    	 planetDataNatal[i].house = j;
		    	    	 break;
		    	     }
		    	}
		   }
		   if(MainActivity.LOGGING) Log.v(MainActivity.LOGTAG,"AstroPredictWestern: House for "+AstroPredictCore.planetNamesEnglish[i]+"(longitude="+AstroPredictCore.df3.format(planetDataNatal[i].longitude)+"):"+
				   planetDataNatal[i].house);
		   if(MainActivity.LOGGING) Log.v(MainActivity.LOGTAG,"AstroPredictWestern: House "+ planetDataNatal[i].house +":Longitude = "+ AstroPredictCore.df3.format(houseDataNatal[planetDataNatal[i].house].longitude)+
				   "(" + AstroPredictCore.df3.format(houseDataNatal[planetDataNatal[i].house].startLongitude)+"," + AstroPredictCore.df3.format(houseDataNatal[planetDataNatal[i].house].endLongitude)+")");
		   
		  }
		// Must run after the sign loop, because defeatedInPlanetaryWar compares rashi and
		// longitude. A planet is marked as soon as any partner defeats it. Comparing a planet with
		// itself never counts as a defeat.
		for(int i=0;i<NUM_PLANETS_WESTERN ;i++){
			boolean defeat = false;
			for(int j=0;j<NUM_PLANETS_WESTERN ;j++){
				defeat = defeatedInPlanetaryWar(i,j);
				if(defeat) break;
			}
			planetDataNatal[i].defeatedInGrahaYuddha = defeat;
		}
	  }//end of calculating Rasi and Bhava chart details
	  
	  /**
	   * Follows the same steps as calcNatalData, but for the progressed moment, while keeping the
	   * birthplace coordinates and time zone. It relies on progYear, progMonth, progDate and
	   * progTimeInHr set by setProgYearForPrediction. It does not evaluate planetary war.
	   */
	  public void calcProgressedData(){
		  AstroCalCore core = new AstroCalCore();
		  planetDataProg[0].longitude = core.calcPlanetLongitude(progDate,progMonth+1,progYear,progTimeInHr,birthPlaceTimeZoneOffset,0);
		  planetDataProg[1].longitude = core.calcPlanetLongitude(progDate,progMonth+1,progYear,progTimeInHr,birthPlaceTimeZoneOffset,1);
		  planetDataProg[2].longitude = core.calcPlanetLongitude(progDate,progMonth+1,progYear,progTimeInHr,birthPlaceTimeZoneOffset,2);
		  planetDataProg[3].longitude = core.calcPlanetLongitude(progDate,progMonth+1,progYear,progTimeInHr,birthPlaceTimeZoneOffset,3);
		  planetDataProg[4].longitude = core.calcPlanetLongitude(progDate,progMonth+1,progYear,progTimeInHr,birthPlaceTimeZoneOffset,4);
		  planetDataProg[5].longitude = core.calcPlanetLongitude(progDate,progMonth+1,progYear,progTimeInHr,birthPlaceTimeZoneOffset,5);
		  planetDataProg[6].longitude = core.calcPlanetLongitude(progDate,progMonth+1,progYear,progTimeInHr,birthPlaceTimeZoneOffset,6);
		  planetDataProg[7].longitude = core.calcRahuLongitude(progDate,progMonth+1,progYear,progTimeInHr,birthPlaceTimeZoneOffset);
		  planetDataProg[8].longitude = core.calcKetuLongitude(progDate,progMonth+1,progYear,progTimeInHr,birthPlaceTimeZoneOffset);
		  planetDataProg[9].longitude = core.calcPlanetLongitude(progDate,progMonth+1,progYear,progTimeInHr,birthPlaceTimeZoneOffset,9);
		  planetDataProg[10].longitude = core.calcPlanetLongitude(progDate,progMonth+1,progYear,progTimeInHr,birthPlaceTimeZoneOffset,10);
		  planetDataProg[11].longitude = core.calcPlanetLongitude(progDate,progMonth+1,progYear,progTimeInHr,birthPlaceTimeZoneOffset,11);
		  
		  houseDataProg[0].longitude = core.calculateAscendant(progDate,progMonth+1,progYear,progTimeInHr,birthPlaceTimeZoneOffset,birthPlaceLatitude,birthPlaceLongitude);
		  houseDataProg[9].longitude = core.calculateMidHeaven(progDate,progMonth+1,progYear,progTimeInHr,birthPlaceTimeZoneOffset,birthPlaceLongitude);
		  // Must precede the sign and cusp steps, which assume tropical longitudes.
		  toTropical(planetDataProg, houseDataProg, core, progDate, progMonth, progYear);
		  
		  for(int j=0;j<NUM_PLANETS_WESTERN ;j++){
			  planetDataProg[j].rashi = (int)(planetDataProg[j].longitude/30.0);
			  planetDataProg[j].nakshatra = (int)(planetDataProg[j].longitude/13.333333333333334);
			  if(planetDataProg[j].rashi == 0 || planetDataProg[j].rashi == 4 || planetDataProg[j].rashi == 8)
				  planetDataProg[j].rashiNature = FIERY_SIGN;
			  else if(planetDataProg[j].rashi == 1 || planetDataProg[j].rashi == 5 || planetDataProg[j].rashi == 9)
				  planetDataProg[j].rashiNature = EARTHY_SIGN;
			  else if(planetDataProg[j].rashi == 2 || planetDataProg[j].rashi == 6 || planetDataProg[j].rashi == 10)
				  planetDataProg[j].rashiNature = AIRY_SIGN;
			  else
				  planetDataProg[j].rashiNature = WATERY_SIGN;
		  }
		  houseDataProg[6].longitude = AstroPredictCore.REV_LONGITUDE(houseDataProg[0].longitude + 180);
		  houseDataProg[3].longitude = AstroPredictCore.REV_LONGITUDE(houseDataProg[9].longitude + 180);
		  double step1;
		  if(houseDataProg[3].longitude > houseDataProg[0].longitude)
			  step1 = (houseDataProg[3].longitude - houseDataProg[0].longitude)/3.0;
		  else
			  step1 = (houseDataProg[3].longitude + 360 - houseDataProg[0].longitude)/3.0;
		  
		  houseDataProg[1].longitude = AstroPredictCore.REV_LONGITUDE(houseDataProg[0].longitude + step1);
		  houseDataProg[2].longitude = AstroPredictCore.REV_LONGITUDE(houseDataProg[0].longitude + 2*step1);
		  
		  double step2;
		  if(houseDataProg[6].longitude > houseDataProg[3].longitude)
			  step2 = (houseDataProg[6].longitude - houseDataProg[3].longitude)/3.0;
		  else
			  step2 = (houseDataProg[6].longitude + 360 - houseDataProg[3].longitude)/3.0;
		  
		  houseDataProg[4].longitude = AstroPredictCore.REV_LONGITUDE(houseDataProg[3].longitude + step2);
		  houseDataProg[5].longitude = AstroPredictCore.REV_LONGITUDE(houseDataProg[3].longitude + 2*step2);
		  
		  double step3;
		  if(houseDataProg[9].longitude > houseDataProg[6].longitude)
			  step3 = (houseDataProg[9].longitude - houseDataProg[6].longitude)/3.0;
		  else
			  step3 = (houseDataProg[9].longitude + 360 - houseDataProg[6].longitude)/3.0;
		  
		  houseDataProg[7].longitude = AstroPredictCore.REV_LONGITUDE(houseDataProg[6].longitude + step3);
		  houseDataProg[8].longitude = AstroPredictCore.REV_LONGITUDE(houseDataProg[6].longitude + 2*step3);
			
		  double step4;
		  if(houseDataProg[0].longitude > houseDataProg[9].longitude)
			  step4 = (houseDataProg[0].longitude - houseDataProg[9].longitude)/3.0;
		  else
			  step4 = (houseDataProg[0].longitude + 360 - houseDataProg[9].longitude)/3.0;
		  
		  houseDataProg[10].longitude = AstroPredictCore.REV_LONGITUDE(houseDataProg[9].longitude + step4);
		  houseDataProg[11].longitude = AstroPredictCore.REV_LONGITUDE(houseDataProg[9].longitude + 2*step4);
		  
		  for(int i=0;i<NUM_PLANETS_WESTERN ;i++){
				houseDataProg[i].houseNum = i;
				houseDataProg[i].rashi = (int)(houseDataProg[i].longitude / 30.0);
				double nextBhavaStartDeg;
				double currentBhavaStartDeg;
				if( i > 0)
				  currentBhavaStartDeg = houseDataProg[i-1].longitude;
				else
				  currentBhavaStartDeg = houseDataProg[NUM_PLANETS_WESTERN-1].longitude;
				 
				if( i < (NUM_PLANETS_WESTERN-1) )
				  nextBhavaStartDeg = houseDataProg[i+1].longitude;
				else
				  nextBhavaStartDeg = houseDataProg[0].longitude;
				
				if(currentBhavaStartDeg > houseDataProg[i].longitude)
				  currentBhavaStartDeg = currentBhavaStartDeg + 360.00;
				   
				if(houseDataProg[i].longitude > nextBhavaStartDeg)
				  nextBhavaStartDeg = nextBhavaStartDeg + 360.00;
				
				houseDataProg[i].startLongitude = AstroPredictCore.REV_LONGITUDE((currentBhavaStartDeg + houseDataProg[i].longitude)/2.00);
				houseDataProg[i].endLongitude = AstroPredictCore.REV_LONGITUDE((houseDataProg[i].longitude + nextBhavaStartDeg)/2.00);
			
				if(MainActivity.LOGGING) Log.v(MainActivity.LOGTAG,"AstroPredictWestern: Bhava "+i+":Longitude = "+AstroPredictCore.df3.format(houseDataProg[i].longitude)+
				 							     "(" + AstroPredictCore.df3.format(houseDataProg[i].startLongitude)+","+AstroPredictCore.df3.format(houseDataProg[i].endLongitude)+
				 							     "), Rashi = "+ AstroPredictCore.rashiNamesEnglish[houseDataProg[i].rashi]);
				
		  }
			
		  // There is no break in this loop, so each planet ends up in the last house index whose
		  // span contains it. For a span crossing 0 degrees, either side of 0 counts as inside.
		  for(int i=0;i<NUM_PLANETS_WESTERN ;i++){
		    for(int j=0;j<NUM_PLANETS_WESTERN;j++){
		    	 if(houseDataProg[j].endLongitude > houseDataProg[j].startLongitude){
		    		 if(planetDataProg[i].longitude >= houseDataProg[j].startLongitude && planetDataProg[i].longitude < houseDataProg[j].endLongitude){
		    			 planetDataProg[i].house = j;
		    		 }
		    	 }else{
		    		 if(planetDataProg[i].longitude < houseDataProg[j].endLongitude){
	    				 planetDataProg[i].house = j;
		    	     }else if(planetDataProg[i].longitude >= houseDataProg[j].startLongitude){
		    	    	 planetDataProg[i].house = j;
		    	     }
		    	}
		   }
		   if(MainActivity.LOGGING) Log.v(MainActivity.LOGTAG,"AstroPredictWestern: House for "+AstroPredictCore.planetNamesEnglish[i]+"(longitude="+AstroPredictCore.df3.format(planetDataProg[i].longitude)+"):"+
				   planetDataProg[i].house);
		   if(MainActivity.LOGGING) Log.v(MainActivity.LOGTAG,"AstroPredictWestern: House "+ planetDataProg[i].house +":Longitude = "+ AstroPredictCore.df3.format(houseDataProg[planetDataProg[i].house].longitude)+
				   "(" + AstroPredictCore.df3.format(houseDataProg[planetDataProg[i].house].startLongitude)+"," + AstroPredictCore.df3.format(houseDataProg[planetDataProg[i].house].endLongitude)+")");
		   
		  }
	  }//end of calculating Rasi and Bhava chart details
	  
	  /**
	   * Repeats the progressed steps for the transit moment, which setProgYearForPrediction fixes
	   * at 6.0 hours on the selected day. Houses are still cast for the birthplace.
	   */
	  public void calcTransitData(){
		  AstroCalCore core = new AstroCalCore();
		  planetDataTransit[0].longitude = core.calcPlanetLongitude(transitDate,transitMonth+1,transitYear,transitTimeInHr,birthPlaceTimeZoneOffset,0);
		  planetDataTransit[1].longitude = core.calcPlanetLongitude(transitDate,transitMonth+1,transitYear,transitTimeInHr,birthPlaceTimeZoneOffset,1);
		  planetDataTransit[2].longitude = core.calcPlanetLongitude(transitDate,transitMonth+1,transitYear,transitTimeInHr,birthPlaceTimeZoneOffset,2);
		  planetDataTransit[3].longitude = core.calcPlanetLongitude(transitDate,transitMonth+1,transitYear,transitTimeInHr,birthPlaceTimeZoneOffset,3);
		  planetDataTransit[4].longitude = core.calcPlanetLongitude(transitDate,transitMonth+1,transitYear,transitTimeInHr,birthPlaceTimeZoneOffset,4);
		  planetDataTransit[5].longitude = core.calcPlanetLongitude(transitDate,transitMonth+1,transitYear,transitTimeInHr,birthPlaceTimeZoneOffset,5);
		  planetDataTransit[6].longitude = core.calcPlanetLongitude(transitDate,transitMonth+1,transitYear,transitTimeInHr,birthPlaceTimeZoneOffset,6);
		  planetDataTransit[7].longitude = core.calcRahuLongitude(transitDate,transitMonth+1,transitYear,transitTimeInHr,birthPlaceTimeZoneOffset);
		  planetDataTransit[8].longitude = core.calcKetuLongitude(transitDate,transitMonth+1,transitYear,transitTimeInHr,birthPlaceTimeZoneOffset);
		  planetDataTransit[9].longitude = core.calcPlanetLongitude(transitDate,transitMonth+1,transitYear,transitTimeInHr,birthPlaceTimeZoneOffset,9);
		  planetDataTransit[10].longitude = core.calcPlanetLongitude(transitDate,transitMonth+1,transitYear,transitTimeInHr,birthPlaceTimeZoneOffset,10);
		  planetDataTransit[11].longitude = core.calcPlanetLongitude(transitDate,transitMonth+1,transitYear,transitTimeInHr,birthPlaceTimeZoneOffset,11);
		  
		  houseDataTransit[0].longitude = core.calculateAscendant(transitDate,transitMonth+1,transitYear,transitTimeInHr,birthPlaceTimeZoneOffset,birthPlaceLatitude,birthPlaceLongitude);
		  houseDataTransit[9].longitude = core.calculateMidHeaven(transitDate,transitMonth+1,transitYear,transitTimeInHr,birthPlaceTimeZoneOffset,birthPlaceLongitude);
		  toTropical(planetDataTransit, houseDataTransit, core, transitDate, transitMonth, transitYear);
		  
		  for(int j=0;j<NUM_PLANETS_WESTERN ;j++){
			  planetDataTransit[j].rashi = (int)(planetDataTransit[j].longitude/30.0);
			  planetDataTransit[j].nakshatra = (int)(planetDataTransit[j].longitude/13.333333333333334);
			  if(planetDataTransit[j].rashi == 0 || planetDataTransit[j].rashi == 4 || planetDataTransit[j].rashi == 8)
				  planetDataTransit[j].rashiNature = FIERY_SIGN;
			  else if(planetDataTransit[j].rashi == 1 || planetDataTransit[j].rashi == 5 || planetDataTransit[j].rashi == 9)
				  planetDataTransit[j].rashiNature = EARTHY_SIGN;
			  else if(planetDataTransit[j].rashi == 2 || planetDataTransit[j].rashi == 6 || planetDataTransit[j].rashi == 10)
				  planetDataTransit[j].rashiNature = AIRY_SIGN;
			  else
				  planetDataTransit[j].rashiNature = WATERY_SIGN;
		  }
		  houseDataTransit[6].longitude = AstroPredictCore.REV_LONGITUDE(houseDataTransit[0].longitude + 180);
		  houseDataTransit[3].longitude = AstroPredictCore.REV_LONGITUDE(houseDataTransit[9].longitude + 180);
		  double step1;
		  if(houseDataTransit[3].longitude > houseDataTransit[0].longitude)
			  step1 = (houseDataTransit[3].longitude - houseDataTransit[0].longitude)/3.0;
		  else
			  step1 = (houseDataTransit[3].longitude + 360 - houseDataTransit[0].longitude)/3.0;
		  
		  houseDataTransit[1].longitude = AstroPredictCore.REV_LONGITUDE(houseDataTransit[0].longitude + step1);
		  houseDataTransit[2].longitude = AstroPredictCore.REV_LONGITUDE(houseDataTransit[0].longitude + 2*step1);
		  
		  double step2;
		  if(houseDataTransit[6].longitude > houseDataTransit[3].longitude)
			  step2 = (houseDataTransit[6].longitude - houseDataTransit[3].longitude)/3.0;
		  else
			  step2 = (houseDataTransit[6].longitude + 360 - houseDataTransit[3].longitude)/3.0;
		  
		  houseDataTransit[4].longitude = AstroPredictCore.REV_LONGITUDE(houseDataTransit[3].longitude + step2);
		  houseDataTransit[5].longitude = AstroPredictCore.REV_LONGITUDE(houseDataTransit[3].longitude + 2*step2);
		  
		  double step3;
		  if(houseDataTransit[9].longitude > houseDataTransit[6].longitude)
			  step3 = (houseDataTransit[9].longitude - houseDataTransit[6].longitude)/3.0;
		  else
			  step3 = (houseDataTransit[9].longitude + 360 - houseDataTransit[6].longitude)/3.0;
		  
		  houseDataTransit[7].longitude = AstroPredictCore.REV_LONGITUDE(houseDataTransit[6].longitude + step3);
		  houseDataTransit[8].longitude = AstroPredictCore.REV_LONGITUDE(houseDataTransit[6].longitude + 2*step3);
			
		  double step4;
		  if(houseDataTransit[0].longitude > houseDataTransit[9].longitude)
			  step4 = (houseDataTransit[0].longitude - houseDataTransit[9].longitude)/3.0;
		  else
			  step4 = (houseDataTransit[0].longitude + 360 - houseDataTransit[9].longitude)/3.0;
		  
		  houseDataTransit[10].longitude = AstroPredictCore.REV_LONGITUDE(houseDataTransit[9].longitude + step4);
		  houseDataTransit[11].longitude = AstroPredictCore.REV_LONGITUDE(houseDataTransit[9].longitude + 2*step4);
		  
		  for(int i=0;i<NUM_PLANETS_WESTERN ;i++){
				houseDataTransit[i].houseNum = i;
				houseDataTransit[i].rashi = (int)(houseDataTransit[i].longitude / 30.0);
				double nextBhavaStartDeg;
				double currentBhavaStartDeg;
				if( i > 0)
				  currentBhavaStartDeg = houseDataTransit[i-1].longitude;
				else
				  currentBhavaStartDeg = houseDataTransit[NUM_PLANETS_WESTERN-1].longitude;
				 
				if( i < (NUM_PLANETS_WESTERN-1) )
				  nextBhavaStartDeg = houseDataTransit[i+1].longitude;
				else
				  nextBhavaStartDeg = houseDataTransit[0].longitude;
				
				if(currentBhavaStartDeg > houseDataTransit[i].longitude)
				  currentBhavaStartDeg = currentBhavaStartDeg + 360.00;
				   
				if(houseDataTransit[i].longitude > nextBhavaStartDeg)
					nextBhavaStartDeg = nextBhavaStartDeg + 360.00;
				
				houseDataTransit[i].startLongitude = AstroPredictCore.REV_LONGITUDE((currentBhavaStartDeg + houseDataTransit[i].longitude)/2.00);
				houseDataTransit[i].endLongitude = AstroPredictCore.REV_LONGITUDE((houseDataTransit[i].longitude + nextBhavaStartDeg)/2.00);
			
				if(MainActivity.LOGGING) Log.v(MainActivity.LOGTAG,"AstroPredictWestern: Bhava "+i+":Longitude = "+AstroPredictCore.df3.format(houseDataTransit[i].longitude)+
				 							     "(" + AstroPredictCore.df3.format(houseDataTransit[i].startLongitude)+","+AstroPredictCore.df3.format(houseDataTransit[i].endLongitude)+
				 							     "), Rashi = "+ AstroPredictCore.rashiNamesEnglish[houseDataTransit[i].rashi]);
				
		  }
			
		  // As in the progressed chart, the last matching house index wins because the loop does
		  // not stop early.
		  for(int i=0;i<NUM_PLANETS_WESTERN ;i++){
		    for(int j=0;j<NUM_PLANETS_WESTERN;j++){
		    	 if(houseDataTransit[j].endLongitude > houseDataTransit[j].startLongitude){
		    		 if(planetDataTransit[i].longitude >= houseDataTransit[j].startLongitude && planetDataTransit[i].longitude < houseDataTransit[j].endLongitude){
		    			 planetDataTransit[i].house = j;
		    		 }
		    	 }else{
		    		 if(planetDataTransit[i].longitude < houseDataTransit[j].endLongitude){
	    				 planetDataTransit[i].house = j;
		    	     }else if(planetDataTransit[i].longitude >= houseDataTransit[j].startLongitude){
		    	    	 planetDataTransit[i].house = j;
		    	     }
		    	}
		   }
		   if(MainActivity.LOGGING) Log.v(MainActivity.LOGTAG,"AstroPredictWestern: House for "+AstroPredictCore.planetNamesEnglish[i]+"(longitude="+AstroPredictCore.df3.format(planetDataTransit[i].longitude)+"):"+
				   planetDataTransit[i].house);
		   if(MainActivity.LOGGING) Log.v(MainActivity.LOGTAG,"AstroPredictWestern: House "+ planetDataTransit[i].house +":Longitude = "+ AstroPredictCore.df3.format(houseDataTransit[planetDataTransit[i].house].longitude)+
				   "(" + AstroPredictCore.df3.format(houseDataTransit[planetDataTransit[i].house].startLongitude)+"," + AstroPredictCore.df3.format(houseDataTransit[planetDataTransit[i].house].endLongitude)+")");
		   
		  }
	  }//end of calculating Rasi and Bhava chart details
	  
	  
	  public static int checkAspectNatal(double planetLongitude1, double planetLongitude2){
		  // Returns exactly one ASPECT_* code. The bands with orbs of 8 and 4 never overlap, so
		  // the order of the tests does not change the result, and swapping the two arguments
		  // gives the same code.
		  int aspect = ASPECT_NONE;
		  if(MainActivity.LOGGING) Log.v(MainActivity.LOGTAG,"AstroPredictWestern: checkAspectNatal: Diff = planet 1 lon "+AstroPredictCore.df3.format(planetLongitude1)+", planet 2 lon "+AstroPredictCore.df3.format(planetLongitude2));
		  
		  // The difference is taken without wrapping, so it runs from 0 up to just under 360. The
		  // 240, 270 and 300 bands catch trines, squares and sextiles measured the long way round,
		  // and a difference above 360 less the orb is a conjunction across 0 Aries.
		  // For 10 and 280 the difference is 270, which is reported as a square.
		  double difference1;
		  if(planetLongitude1 > planetLongitude2) difference1 = planetLongitude1 - planetLongitude2;
		  else  difference1 = planetLongitude2 - planetLongitude1;
		  
		  // Example: longitudes 10 and 185 differ by 175, which lies inside 172 to 188, so the
		  // result is an opposition. Longitudes 10 and 357 differ by 347, which is not above 352,
		  // so no aspect is reported. The conjunction test is strict, so a difference of exactly 8
		  // gives ASPECT_NONE, while every other band includes its edges.
		  if(difference1 < NATAL_ORB1 || difference1 > (360 - NATAL_ORB1)){
			  aspect = ASPECT_CONJUCTION;
		  }else if((difference1 >= (180 - NATAL_ORB1)) && (difference1 <= (180 + NATAL_ORB1))){
			  aspect = ASPECT_OPPOSITION; 
		  } else if(( difference1 >= (120 - NATAL_ORB1)) && (difference1 <= (120 + NATAL_ORB1)) ||
					  ( difference1 >= (240 - NATAL_ORB1)) && (difference1 <= (240 + NATAL_ORB1))){
			  aspect = ASPECT_TRINE; 
		  } else if(( difference1 >= (90 - NATAL_ORB1)) && (difference1 <= (90 + NATAL_ORB1)) ||
					  ( difference1 >= (270 - NATAL_ORB1)) && (difference1 <= (270 + NATAL_ORB1))){
			  aspect = ASPECT_SQUARE; 
		  } else if(( difference1 >= (60 - NATAL_ORB2)) && (difference1 <= (60 + NATAL_ORB2)) ||
					  ( difference1 >= (300 - NATAL_ORB2)) && (difference1 <= (300 + NATAL_ORB2))){
			  aspect = ASPECT_SEXTILE; 
		  }
		  if(MainActivity.LOGGING) Log.v(MainActivity.LOGTAG,"AstroPredictWestern: checkAspectNatal: Diff = "+AstroPredictCore.df3.format(difference1)+", Aspect = "+aspect);		  
		  return aspect;
	  }//end of method checkAspectNatal
	  
	  public static int checkAspectProg(double planetLongitude1, double planetLongitude2){
		  int aspect = ASPECT_NONE;
		  if(MainActivity.LOGGING) Log.v(MainActivity.LOGTAG,"AstroPredictWestern: checkAspectProg: Diff = planet 1 lon "+AstroPredictCore.df3.format(planetLongitude1)+", planet 2 lon "+AstroPredictCore.df3.format(planetLongitude2));
		  // Uses the same band layout as checkAspectNatal, with PROGRESSIVE_ORB for every aspect.
		  // The result does not depend on argument order.
		  double difference1;
		  if(planetLongitude1 > planetLongitude2) difference1 = planetLongitude1 - planetLongitude2;
		  else  difference1 = planetLongitude2 - planetLongitude1;
		  
		  // With the 1 degree orb every aspect, sextile included, has the same width. A
		  // conjunction needs a difference under 1 (or above 359) and an opposition 179 to 181.
		  if(difference1 < PROGRESSIVE_ORB || difference1 > (360 - PROGRESSIVE_ORB)){
			  // Example: natal 100 and transit 221 differ by 121, which is a trine. A transit at
			  // 222 differs by 122 and gives ASPECT_NONE.
			  aspect = ASPECT_CONJUCTION;
		  }else if((difference1 >= (180 - PROGRESSIVE_ORB)) && (difference1 <= (180 + PROGRESSIVE_ORB))){
			  aspect = ASPECT_OPPOSITION; 
		  } else if(( difference1 >= (120 - PROGRESSIVE_ORB)) && (difference1 <= (120 + PROGRESSIVE_ORB)) ||
					  ( difference1 >= (240 - PROGRESSIVE_ORB)) && (difference1 <= (240 + PROGRESSIVE_ORB))){
			  aspect = ASPECT_TRINE; 
		  } else if(( difference1 >= (90 - PROGRESSIVE_ORB)) && (difference1 <= (90 + PROGRESSIVE_ORB)) ||
					  ( difference1 >= (270 - PROGRESSIVE_ORB)) && (difference1 <= (270 + PROGRESSIVE_ORB))){
			  aspect = ASPECT_SQUARE; 
		  } else if(( difference1 >= (60 - PROGRESSIVE_ORB)) && (difference1 <= (60 + PROGRESSIVE_ORB)) ||
					  ( difference1 >= (300 - PROGRESSIVE_ORB)) && (difference1 <= (300 + PROGRESSIVE_ORB))){
			  aspect = ASPECT_SEXTILE; 
		  }
		  if(MainActivity.LOGGING) Log.v(MainActivity.LOGTAG,"AstroPredictWestern: checkAspectProg: Diff = "+AstroPredictCore.df3.format(difference1)+", Aspect = "+aspect);
		  return aspect;
	  }//end of method checkAspectProg
	  
	  public void calPlanetaryAspectsNatal(){
			for(int i=0;i<NUM_PLANETS_WESTERN ;i++){
				for(int j=0;j<NUM_PLANETS_WESTERN ;j++){
					// Fills every cell, including the diagonal, where the zero difference records
					// a conjunction. getAspectTypeNatalNatal screens out that case by comparing
					// indices.
					planetNatalAspectedByNatal[i][j] = checkAspectNatal(planetDataNatal[i].longitude, planetDataNatal[j].longitude);
				}
			}
	  }//end of method calPlanetaryAspectsNatal
	  
	  public void calHouseAspectsByPlanetsNatal(){
			for(int i=0;i<NUM_PLANETS_WESTERN ;i++){
				for(int j=0;j<NUM_PLANETS_WESTERN ;j++){
					// Rows are houses and columns are planets. Only the cusp point is compared, so
					// a planet deep inside a house may have no aspect to that house's cusp.
					houseNatalAspectedByPlanetNatal[i][j] = checkAspectNatal(houseDataNatal[i].longitude, planetDataNatal[j].longitude);
				}
			}
	  }//end of method calHouseAspectsByPlanetsNatal
	  
	  public void calPlanetaryAspectsProgessedTransit(){
			for(int i=0;i<NUM_PLANETS_WESTERN ;i++){
				for(int j=0;j<NUM_PLANETS_WESTERN ;j++){
					// Needs the natal, progressed and transit arrays all current, which holds only
					// after both chart methods in setProgYearForPrediction have run. In the mixed
					// tables the diagonal compares two positions of the same planet index.
					planetProgAspectedByProg[i][j] = checkAspectProg(planetDataProg[i].longitude, planetDataProg[j].longitude);
					planetNatalAspectedByProg[i][j] = checkAspectProg(planetDataNatal[i].longitude, planetDataProg[j].longitude);
					planetProgAspectedByTransit[i][j] = checkAspectProg(planetDataProg[i].longitude, planetDataTransit[j].longitude); 
					planetNatalAspectedByTransit[i][j] = checkAspectProg(planetDataNatal[i].longitude, planetDataTransit[j].longitude); 
				}
			}
	  }//end of method calPlanetaryAspectsProgessedTransit
	  
	  public void calHouseAspectsByPlanetsProgessedTransit(){
			for(int i=0;i<NUM_PLANETS_WESTERN ;i++){
				for(int j=0;j<NUM_PLANETS_WESTERN ;j++){
					// Both natal and progressed cusps are compared with progressed and transit
					// planets. Transit cusps are not used in any table.
					houseProgAspectedByPlanetProg[i][j] = checkAspectProg(houseDataProg[i].longitude, planetDataProg[j].longitude);
					houseNatalAspectedByPlanetProg[i][j] = checkAspectProg(houseDataNatal[i].longitude, planetDataProg[j].longitude);
					houseProgAspectedByPlanetTransit[i][j] = checkAspectProg(houseDataProg[i].longitude, planetDataTransit[j].longitude);
					houseNatalAspectedByPlanetTransit[i][j] = checkAspectProg(houseDataNatal[i].longitude, planetDataTransit[j].longitude);
				}
			}
	  }//end of method calHouseAspectsByPlanetsProgessedTransit
	  
	  
	  /**
	   * Maps the stored code to an aspect type. Equal indices return ASPECT_TYPE_SAME_PLANET
	   * before the table is read, so the diagonal conjunction never reaches the caller as soft.
	   */
	  public int getAspectTypeNatalNatal(int planet1, int planet2){
		  if(planet1 == planet2) return ASPECT_TYPE_SAME_PLANET; //same planet
		  if( (planetNatalAspectedByNatal[planet1][planet2] == ASPECT_CONJUCTION) ||
			   (planetNatalAspectedByNatal[planet1][planet2] == ASPECT_TRINE) ||
			   (planetNatalAspectedByNatal[planet1][planet2] == ASPECT_SEXTILE) )
			  return ASPECT_TYPE_SOFT; //soft 
		  if( (planetNatalAspectedByNatal[planet1][planet2] == ASPECT_OPPOSITION) ||
				   (planetNatalAspectedByNatal[planet1][planet2] == ASPECT_SQUARE) )
				  return ASPECT_TYPE_HARD; //difficult
		      return ASPECT_TYPE_NEUTRAL; //none
	  }
	  
	  /**
	   * The same-index shortcut applies here too. A natal planet's relation to its own progressed
	   * position is therefore never reported as soft or hard by this method.
	   */
	  public int getAspectTypeNatalProg(int planet1, int planet2){
		  if(planet1 == planet2) return ASPECT_TYPE_SAME_PLANET; //same planet
		  if( (planetNatalAspectedByProg[planet1][planet2] == ASPECT_CONJUCTION) ||
			   (planetNatalAspectedByProg[planet1][planet2] == ASPECT_TRINE) ||
			   (planetNatalAspectedByProg[planet1][planet2] == ASPECT_SEXTILE) )
			  return ASPECT_TYPE_SOFT; //soft 
		  if( (planetNatalAspectedByProg[planet1][planet2] == ASPECT_OPPOSITION) ||
				   (planetNatalAspectedByProg[planet1][planet2] == ASPECT_SQUARE) )
				  return ASPECT_TYPE_HARD; //difficult
		      return ASPECT_TYPE_NEUTRAL; //none
	  }
	  
	  /**
	   * Reads planetProgAspectedByProg, which is all ASPECT_NONE until setProgYearForPrediction
	   * succeeds. Before that it returns neutral for every pair of different indices.
	   */
	  public int getAspectTypeProgProg(int planet1, int planet2){
		  if(planet1 == planet2) return ASPECT_TYPE_SAME_PLANET; //same planet
		  if( (planetProgAspectedByProg[planet1][planet2] == ASPECT_CONJUCTION) ||
			   (planetProgAspectedByProg[planet1][planet2] == ASPECT_TRINE) ||
			   (planetProgAspectedByProg[planet1][planet2] == ASPECT_SEXTILE) )
			  return ASPECT_TYPE_SOFT; //soft 
		  if( (planetProgAspectedByProg[planet1][planet2] == ASPECT_OPPOSITION) ||
				   (planetProgAspectedByProg[planet1][planet2] == ASPECT_SQUARE) )
				  return ASPECT_TYPE_HARD; //difficult
		      return ASPECT_TYPE_NEUTRAL; //none
	  }
	  
	  /**
	   * Rows are progressed planets and columns are transit planets. Equal indices still return
	   * ASPECT_TYPE_SAME_PLANET, even though the two positions differ.
	   */
	  public int getAspectTypeProgTransit(int planet1, int planet2){
		  if(planet1 == planet2) return ASPECT_TYPE_SAME_PLANET; //same planet
		  if( (planetProgAspectedByTransit[planet1][planet2] == ASPECT_CONJUCTION) ||
			   (planetProgAspectedByTransit[planet1][planet2] == ASPECT_TRINE) ||
			   (planetProgAspectedByTransit[planet1][planet2] == ASPECT_SEXTILE) )
			  return ASPECT_TYPE_SOFT; //soft 
		  if( (planetProgAspectedByTransit[planet1][planet2] == ASPECT_OPPOSITION) ||
				   (planetProgAspectedByTransit[planet1][planet2] == ASPECT_SQUARE) )
				  return ASPECT_TYPE_HARD; //difficult
		      return ASPECT_TYPE_NEUTRAL; //none
	  }
	  
	  /**
	   * Rows are natal planets and columns are transit planets. The mapping matches the other
	   * aspect-type getters.
	   */
	  public int getAspectTypeNatalTransit(int planet1, int planet2){
		  if(planet1 == planet2) return ASPECT_TYPE_SAME_PLANET; //same planet
		  if( (planetNatalAspectedByTransit[planet1][planet2] == ASPECT_CONJUCTION) ||
			   (planetNatalAspectedByTransit[planet1][planet2] == ASPECT_TRINE) ||
			   (planetNatalAspectedByTransit[planet1][planet2] == ASPECT_SEXTILE) )
			  return ASPECT_TYPE_SOFT; //soft 
		  if( (planetNatalAspectedByTransit[planet1][planet2] == ASPECT_OPPOSITION) ||
				   (planetNatalAspectedByTransit[planet1][planet2] == ASPECT_SQUARE) )
				  return ASPECT_TYPE_HARD; //difficult
		      return ASPECT_TYPE_NEUTRAL; //none
	  }
	  
	  /**
	   * There is no same-index test, because house and planet indices are independent: house 3 and
	   * planet 3 form an ordinary pair.
	   */
	  public int getHouseAspectedByPlanetNatalNatal(int house, int planet1){
		  if( (houseNatalAspectedByPlanetNatal[house][planet1] == ASPECT_CONJUCTION) ||
			   (houseNatalAspectedByPlanetNatal[house][planet1] == ASPECT_TRINE) ||
			   (houseNatalAspectedByPlanetNatal[house][planet1] == ASPECT_SEXTILE) )
			  return ASPECT_TYPE_SOFT; //soft 
		  if( (houseNatalAspectedByPlanetNatal[house][planet1] == ASPECT_OPPOSITION) ||
				   (houseNatalAspectedByPlanetNatal[house][planet1] == ASPECT_SQUARE) )
				  return ASPECT_TYPE_HARD; //difficult
		      return ASPECT_TYPE_NEUTRAL; //none
	  }
	  
	  /**
	   * Reads the progressed-cusp table against progressed planets. It stays neutral until a date
	   * has been accepted.
	   */
	  public int getHouseAspectedByPlanetProgProg(int house, int planet1){
		  if( (houseProgAspectedByPlanetProg[house][planet1] == ASPECT_CONJUCTION) ||
			   (houseProgAspectedByPlanetProg[house][planet1] == ASPECT_TRINE) ||
			   (houseProgAspectedByPlanetProg[house][planet1] == ASPECT_SEXTILE) )
			  return ASPECT_TYPE_SOFT; //soft 
		  if( (houseProgAspectedByPlanetProg[house][planet1] == ASPECT_OPPOSITION) ||
				   (houseProgAspectedByPlanetProg[house][planet1] == ASPECT_SQUARE) )
				  return ASPECT_TYPE_HARD; //difficult
		      return ASPECT_TYPE_NEUTRAL; //none
	  }
	  
	  /**
	   * Compares natal cusps with progressed planets using the 1 degree orb.
	   */
	  public int getHouseAspectedByPlanetNatalProg(int house, int planet1){
		  if( (houseNatalAspectedByPlanetProg[house][planet1] == ASPECT_CONJUCTION) ||
			   (houseNatalAspectedByPlanetProg[house][planet1] == ASPECT_TRINE) ||
			   (houseNatalAspectedByPlanetProg[house][planet1] == ASPECT_SEXTILE) )
			  return ASPECT_TYPE_SOFT; //soft 
		  if( (houseNatalAspectedByPlanetProg[house][planet1] == ASPECT_OPPOSITION) ||
				   (houseNatalAspectedByPlanetProg[house][planet1] == ASPECT_SQUARE) )
				  return ASPECT_TYPE_HARD; //difficult
		      return ASPECT_TYPE_NEUTRAL; //none
	  }
	  
	  /**
	   * Compares natal cusps with transit planets. Transit positions are cast for 6.0 hours on the
	   * selected day.
	   */
	  public int getHouseAspectedByPlanetNatalTransit(int house, int planet1){
		  if( (houseNatalAspectedByPlanetTransit[house][planet1] == ASPECT_CONJUCTION) ||
			   (houseNatalAspectedByPlanetTransit[house][planet1] == ASPECT_TRINE) ||
			   (houseNatalAspectedByPlanetTransit[house][planet1] == ASPECT_SEXTILE) )
			  return ASPECT_TYPE_SOFT; //soft 
		  if( (houseNatalAspectedByPlanetTransit[house][planet1] == ASPECT_OPPOSITION) ||
				   (houseNatalAspectedByPlanetTransit[house][planet1] == ASPECT_SQUARE) )
				  return ASPECT_TYPE_HARD; //difficult
		      return ASPECT_TYPE_NEUTRAL; //none
	  }
	  
	  //returns ASPECT_TYPE_SOFT, ASPECT_TYPE_HARD, ASPECT_TYPE_NEUTRAL
	  public int checkPlanetOverallAspectNatal(int planet){
		  // Counts soft aspects only from planets 0, 1, 3, 4 and 5, and hard aspects only from the
		  // other indices: 2 and 6 to 11. Other combinations add nothing. Example: a soft aspect
		  // from 4, hard aspects from 6 and 7, and a soft aspect from 9 give 1 good against 2
		  // difficult, so the result is ASPECT_TYPE_HARD. Equal counts, including zero on both
		  // sides, give neutral.
		  int goodaspectCount = 0;
		  int difficultaspectCount = 0;
		  
		  for(int i=0;i<NUM_PLANETS_WESTERN;i++){
			  // Skipping i == planet drops the diagonal conjunction. Without the skip it would
			  // count as soft whenever the planet is 0, 1, 3, 4 or 5.
			  if(i == planet || planetNatalAspectedByNatal[planet][i] == ASPECT_NONE) continue;
			  if( (planetNatalAspectedByNatal[planet][i] == ASPECT_CONJUCTION) ||
					   (planetNatalAspectedByNatal[planet][i] == ASPECT_TRINE) ||
					   (planetNatalAspectedByNatal[planet][i] == ASPECT_SEXTILE) ){
				  if(i == 0 || i == 4 ||
					         i == 5 || i == 3 || i == 1)
				       goodaspectCount++; //soft
			  }else if( (planetNatalAspectedByNatal[planet][i] == ASPECT_OPPOSITION) ||
					   (planetNatalAspectedByNatal[planet][i] == ASPECT_SQUARE) ){
				  if(!(i == 0 || i == 4 ||
				         i == 5 || i == 3 || i == 1))
				       difficultaspectCount++; //difficult
				  }
			  }
		  if(goodaspectCount > difficultaspectCount) return ASPECT_TYPE_SOFT;
		  if(goodaspectCount < difficultaspectCount) return ASPECT_TYPE_HARD;
		  return ASPECT_TYPE_NEUTRAL; 
	  }
	  
	  //returns ASPECT_TYPE_SOFT, ASPECT_TYPE_HARD, ASPECT_TYPE_NEUTRAL
	  public int checkHouseOverallAspectNatal(int house){
		  // Applies the same counting rule as the planet version to one row of
		  // houseNatalAspectedByPlanetNatal. No index is skipped, since every planet may aspect
		  // the cusp.
		  int goodaspectCount = 0;
		  int difficultaspectCount = 0;
		  
		  for(int i=0;i<NUM_PLANETS_WESTERN;i++){
			  if(houseNatalAspectedByPlanetNatal[house][i] == ASPECT_NONE) continue;
			  if( (houseNatalAspectedByPlanetNatal[house][i] == ASPECT_CONJUCTION) ||
					   (houseNatalAspectedByPlanetNatal[house][i] == ASPECT_TRINE) ||
					   (houseNatalAspectedByPlanetNatal[house][i] == ASPECT_SEXTILE) ){
				  if(i == 0 || i == 4 ||
					         i == 5 || i == 3 || i == 1)
				       goodaspectCount++; //soft
			  }else if( (houseNatalAspectedByPlanetNatal[house][i] == ASPECT_OPPOSITION) ||
					   (houseNatalAspectedByPlanetNatal[house][i] == ASPECT_SQUARE) ){
				  if(!(i == 0 || i == 4 ||
				         i == 5 || i == 3 || i == 1))
				       difficultaspectCount++; //difficult
				  }
			  }
		  if(goodaspectCount > difficultaspectCount) return ASPECT_TYPE_SOFT;
		  if(goodaspectCount < difficultaspectCount) return ASPECT_TYPE_HARD;
		  return ASPECT_TYPE_NEUTRAL; 
	  }
	  
	  boolean planetsInExchange(int planet1, int planet2){
		  // True when the lord of planet1's natal sign is planet2 and the lord of planet2's sign
		  // is planet1, using AstroPredictCore.rashiLords. Passing the same index twice gives true
		  // only when that planet rules its own sign.
		  if(AstroPredictCore.rashiLords[planetDataNatal[planet1].rashi] == planet2 && AstroPredictCore.rashiLords[planetDataNatal[planet2].rashi] == planet1)
				return true;
		  else 
			  return false;
		}
	  
		//Graha Yuddha (planetary war): only planets 2 to 6 take part.
		//Returns true when both planets are in the same sign, within one degree of longitude,
		//and planet1 has the higher longitude.
	  boolean defeatedInPlanetaryWar(int planet1, int planet2){
		// Indices 0, 1 and 7 to 11 are excluded on either side, which leaves 2 to 6. The plain
		// difference used below needs no wrap across 0 degrees, because both planets already share
		// a sign.
		if(planet1 == 0 || planet1 == 1 || planet1 == 7 || planet1 == 8 || planet1 == 9 || planet1 == 10 || planet1 == 11)
			return false;
		if(planet2 == 0 || planet2 == 1 || planet2 == 7 || planet2 == 8 || planet2 == 9 || planet2 == 10 || planet2 == 11)
			return false;
		  
		if(!(planetDataNatal[planet1].rashi == planetDataNatal[planet2].rashi))
			return false;
		if(Math.abs(planetDataNatal[planet1].longitude - planetDataNatal[planet2].longitude) < 1 ){
			// The comparison is strictly greater, so equal longitudes, and a planet compared with
			// itself, give false.
			if(planetDataNatal[planet1].longitude > planetDataNatal[planet2].longitude)
				return true;
		}
		return false;
	  }
	  
	  // score >0 means planet is afflicted
	  boolean isPlanetAfflicted(int planet){
		  // Each of the ten tests below changes the score by at most one, so the score ranges from
		  // -4 to +6, and any positive total means afflicted. Example: placement in house 7 (+1)
		  // and combustion (+1), offset by a soft aspect to planet 4 (-1), scores 1 and returns
		  // true.
		  int score = 0;
		  //Hard aspects with the lords of houses 5, 7 and 11, placement in those houses, hard aspects with planets 6 and 2,
		  //sharing a sign with planets 6, 2, 7 or 8, combustion and defeat in planetary war raise the score.
		  //Soft aspects with the lords of houses 0, 4 and 8, placement in those houses, soft aspects with planets 4, 5 and 3
		  //and sharing a sign with them lower it.
		  
		  if (getAspectTypeNatalNatal(planet, AstroPredictCore.rashiLords[houseDataNatal[5].rashi]) == ASPECT_TYPE_HARD 
				  || getAspectTypeNatalNatal(planet, AstroPredictCore.rashiLords[houseDataNatal[7].rashi]) == ASPECT_TYPE_HARD
				  || getAspectTypeNatalNatal(planet, AstroPredictCore.rashiLords[houseDataNatal[11].rashi]) == ASPECT_TYPE_HARD){
			  // getAspectTypeNatalNatal returns SAME_PLANET for equal indices. A planet that is
			  // itself the lord of house 5, 7 or 11 therefore gains nothing from its own lordship
			  // in this test.
			  score++;
		  }
		  
		  if (planetDataNatal[planet].house == 5 || planetDataNatal[planet].house == 7
				  || planetDataNatal[planet].house == 11){
			  score++;
		  }
		  
		  if (getAspectTypeNatalNatal(planet, 6) == ASPECT_TYPE_HARD
				  || getAspectTypeNatalNatal(planet, 2) == ASPECT_TYPE_HARD){
			  score++;
		  }
		  
		  // A planet always shares its own sign, so planets 6, 2, 7 and 8 always get this point.
		  // Likewise, planets 4, 5 and 3 always lose one in the matching test further down.
		  if (planetDataNatal[planet].rashi == planetDataNatal[6].rashi
				  || planetDataNatal[planet].rashi == planetDataNatal[2].rashi
				  || planetDataNatal[planet].rashi == planetDataNatal[7].rashi
				  || planetDataNatal[planet].rashi == planetDataNatal[8].rashi){
			  score++;
		  }
		  
		  // Passes the natal longitude of index 0, the planet's own longitude and its index to
		  // AstroPredictPlanetStrengthCal.isPlanetCombust.
		  if(AstroPredictPlanetStrengthCal.isPlanetCombust(planetDataNatal[0].longitude,planetDataNatal[planet].longitude,planet)){
			  score++;
		  }
		  
		  // Set by calcNatalData from defeatedInPlanetaryWar, so this method needs a completed
		  // natal chart.
		  if(planetDataNatal[planet].defeatedInGrahaYuddha){
			  score++;
		  }
		  
		  // Each house lord is looked up from the sign of its natal cusp, so it depends on the
		  // tropical cusp longitudes.
		  if (getAspectTypeNatalNatal(planet, AstroPredictCore.rashiLords[houseDataNatal[0].rashi]) == ASPECT_TYPE_SOFT 
				  || getAspectTypeNatalNatal(planet, AstroPredictCore.rashiLords[houseDataNatal[4].rashi]) == ASPECT_TYPE_SOFT
				  || getAspectTypeNatalNatal(planet, AstroPredictCore.rashiLords[houseDataNatal[8].rashi]) == ASPECT_TYPE_SOFT){
			  score--;
		  }
		  
		  if (planetDataNatal[planet].house == 0 || planetDataNatal[planet].house == 4
				  || planetDataNatal[planet].house == 8){
			  score--;
		  }
		  
		  if (getAspectTypeNatalNatal(planet, 4) == ASPECT_TYPE_SOFT
				  || getAspectTypeNatalNatal(planet, 5) == ASPECT_TYPE_SOFT
				  || getAspectTypeNatalNatal(planet, 3) == ASPECT_TYPE_SOFT){
			  score--;
		  }
		  
		  if (planetDataNatal[planet].rashi == planetDataNatal[4].rashi
				  || planetDataNatal[planet].rashi == planetDataNatal[5].rashi
				  || planetDataNatal[planet].rashi == planetDataNatal[3].rashi){
			  score--;
		  }
		  
		  if(score > 0) return true;
		  else
			  return false;
	  }

	  /**
	   * Takes the plain absolute difference, with no wrap across 0 degrees, and includes the orb
	   * edge. Example: 10 and 15 with orb 5 give true. 359 and 1 differ by 358, so they give false
	   * for any orb below 358.
	   */
	  public static boolean compareLongitudes(double long1, double long2, double orb){
		  double diff;
		  if(long1 > long2) diff = long1 - long2;
		  else diff = long2 - long1;
		  if(diff <= orb) return true;
		  else
			  return false;
	  }
	  
}
