/*
 * Detects a fixed set of yogas in one chart and records one Yogakarakas result per yoga in the
 * shared static array yogas. calculateYogas runs every checker and stores each result at the index
 * equal to its yoga ID. Each checker reads planet slots (sign, zero-based house, shadbala
 * strength, strength index) and house signs, and returns a state (strong, weak or absent) with up
 * to three planet indices, often sorted by shadbala. Slots follow the local names used throughout:
 * 0 Sun, 1 Moon, 2 Mars, 3 Mercury, 4 Jupiter, 5 Venus, 6 Saturn, 7 Rahu, 8 Ketu. The checkers
 * grade their karakas with returnYogakarakaStrength, a static unit-point score built from
 * AstroPredictCore tables.
 */
package com.cyrotro.odiacalendar;

import android.util.Log;

public class AstroPredictYogas {
        /**
         * Static switch for Log.v tracing. The guard only covers each Log.v call itself, so when
         * it is false the message arguments are not built, but the separate toPrint loops below
         * still run.
         */
        public static boolean ASTRO_PREDICT_YOGAS_LOGGING = false;
    
	/**
	 * Values stored in Yogakarakas.yogaState, ordered so that a larger number means a stronger
	 * yoga and 0 means the yoga was not found.
	 */
	public static int YOGA_STRONG = 2;
	public static int YOGA_WEAK = 1;
	public static int YOGA_ABSENT = 0;

	/**
	 * Yoga IDs are also indices into yogas, so these must stay contiguous from 0 up to NUM_YOGAS -
	 * 1; calculateYogas writes each slot from 0 to 22 exactly once.
	 */
	public static int GAJAKESHARI_YOGA = 0;
	public static int SUNAPHA_YOGA = 1;
	public static int ANAPHA_YOGA = 2;
	public static int DHURDHURA_YOGA = 3;
	public static int KEMADRUMA_YOGA = 4;
	public static int CHANDRA_MANGALA_YOGA = 5;
	public static int ADHI_YOGA = 6;
	public static int CHATUSSAGARA_YOGA = 7;
	public static int VASUMATI_YOGA = 8;
	public static int RAJALAKSHANA_YOGA = 9;
	public static int VANCHANA_CHORA_BHEETI_YOGA = 10;
	public static int SAKATA_YOGA = 11;
	public static int AMALA_YOGA = 12;
	public static int PARVATA_YOGA = 13;
	public static int KAHALA_YOGA = 14;
	public static int VESI_YOGA = 15;
	public static int VASI_YOGA = 16;
	public static int OBHAYACHARI_YOGA = 17;
	public static int HAMSA_YOGA = 18;
	public static int MALAVYA_YOGA = 19;
	public static int SASA_YOGA = 20;
	public static int RUCHAKA_YOGA = 21;
	public static int BHADRA_YOGA = 22;

	/**
	 * calculateYogas writes no slot for these IDs, and none is below NUM_YOGAS, so at its current
	 * size yogas has no index for them; several names share the value 24.
	 */
	public static int BUDHA_ADITYA_YOGA = 23;
	public static int MAHABHAGYA_YOGA = 24;
	public static int BHARATI_YOGA = 24;
	public static int GOURI_YOGA = 24;
	public static int LAKSHMI_YOGA = 24;
	public static int PUSKALA_YOGA = 24;

	/**
	 * Length of yogas, equal to the highest ID that calculateYogas fills (BHADRA_YOGA, 22) plus
	 * one.
	 */
	public static int NUM_YOGAS = 23;

	
	/**
	 * Result of one check: the yoga ID, its state and up to three planet slot indices, with -1
	 * marking an unused slot. Because it is an inner, non-static class, each instance needs an
	 * enclosing AstroPredictYogas; the checkers supply one because they are instance methods.
	 */
	public class Yogakarakas {
		public int yogaId = -1;
		/**
		 * primaryPlanet is the main karaka; in the sorted checkers it holds the highest-shadbala
		 * planet, and in the two that sort ascending it holds the lowest.
		 */
		public int yogaState,
				   primaryPlanet = -1, secondaryPlanet = -1,
				   tertiaryPlanet = -1;
		/**
		 * Set only in three cases: Chandra-Mangala when Moon or Mars sits in bhava 1, 8, 9 or 10,
		 * and Vesi or Vasi when the karaka list holds none of slots 4, 5, 3 or 1.
		 */
		public boolean splCondition = false;

	    /**
	     * Copies the arguments without validation. Every absent result built in this class passes
	     * -1 for all three planets, and every present result fills at least the primary slot.
	     */
	    public Yogakarakas(int id, int state, int first, int second, int third, boolean spl) {
		yogaId = id;
		yogaState = state;
		primaryPlanet = first;
		secondaryPlanet = second;
		tertiaryPlanet = third;
		splCondition = spl;
	    }
	    /**
	     * True when any planet slot is filled. For the results built here, that matches yogaState
	     * being non-zero, because absent results carry three -1 values and present results carry a
	     * real primary.
	     */
	    public boolean yogaExists() {
		return (primaryPlanet != -1 ||
			secondaryPlanet != -1 ||
			tertiaryPlanet != -1);
	    }
	}

	/**
	 * Shared by every instance because it is static. Entries stay null until calculateYogas runs,
	 * and a later run overwrites them.
	 */
	public static Yogakarakas[] yogas = new Yogakarakas[NUM_YOGAS];
	
	/**
	 * Both arrays must already describe the same chart. planetDetails needs at least 13 entries,
	 * because the Vanchana check reads slot 12, and bhavaDetails needs at least 12 entries,
	 * because the Parvata check reads house 11. No checker reads yogas, so the order of these
	 * calls has no effect on any result.
	 */
	public void calculateYogas(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails) {
		yogas[GAJAKESHARI_YOGA] = checkGajakeshariYoga(planetDetails, bhavaDetails);
		yogas[SUNAPHA_YOGA] = checkSunaphaYoga(planetDetails, bhavaDetails);
		yogas[ANAPHA_YOGA] = checkAnaphaYoga(planetDetails, bhavaDetails);
		yogas[DHURDHURA_YOGA] = checkDhurdhuraYoga(planetDetails, bhavaDetails);
		yogas[KEMADRUMA_YOGA] = checkKemadrumaYoga(planetDetails, bhavaDetails);
		yogas[CHANDRA_MANGALA_YOGA] = checkChandraMangalaYoga(planetDetails, bhavaDetails);
		yogas[ADHI_YOGA] = checkAdhiYoga(planetDetails, bhavaDetails);
		yogas[CHATUSSAGARA_YOGA] = checkChatussagaraYoga(planetDetails, bhavaDetails);
		yogas[VASUMATI_YOGA] = checkVasumatiYoga(planetDetails, bhavaDetails);
		yogas[RAJALAKSHANA_YOGA] = checkRajalakshanaYoga(planetDetails, bhavaDetails);
		yogas[VANCHANA_CHORA_BHEETI_YOGA] = checkVanchanaChoraBheetiYoga(planetDetails, bhavaDetails);
		yogas[SAKATA_YOGA] = checkSakataYoga(planetDetails, bhavaDetails);
		yogas[AMALA_YOGA] = checkAmalaYoga(planetDetails, bhavaDetails);
		yogas[PARVATA_YOGA] = checkParvataYoga(planetDetails, bhavaDetails);
		yogas[KAHALA_YOGA] = checkKahalaYoga(planetDetails, bhavaDetails);
		yogas[VESI_YOGA] = checkVesiYoga(planetDetails, bhavaDetails);
		yogas[VASI_YOGA] = checkVasiYoga(planetDetails, bhavaDetails);
		yogas[OBHAYACHARI_YOGA] = checkObhayachariYoga(planetDetails, bhavaDetails);
		yogas[HAMSA_YOGA] = checkHamsaYoga(planetDetails, bhavaDetails);
		yogas[MALAVYA_YOGA] = checkMalavyaYoga(planetDetails, bhavaDetails);
		yogas[SASA_YOGA] = checkSasaYoga(planetDetails, bhavaDetails);
		yogas[RUCHAKA_YOGA] = checkRuchakaYoga(planetDetails, bhavaDetails);
		yogas[BHADRA_YOGA] = checkBhadraYoga(planetDetails, bhavaDetails);
	}
	
	/**
	 * Starts at 0 and adds or subtracts unit points for the ascendant-based nature of the planet,
	 * for slots 0 to 6 sharing its sign, for weighted aspects from slots 0 to 6, for an exaltation
	 * sign, for a debilitation sign and for its dignity in the sign it occupies. Example: nature 1
	 * gives +1, one conjunct slot of nature -1 gives -1, aspects of 0.5 and 0.5 from nature-1
	 * slots and 1.0 from a nature -1 slot give 0, an exaltation sign gives +1 and an enemy lord
	 * gives -1, for a total of 0. Callers only compare the score with zero.
	 */
	public static double returnYogakarakaStrength(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails, int planet) {
		double planetStrength = 0;
		
		// bhavaDetails[0].rashi is the ascendant sign and selects the row of the nature table.
		// Only -1 and 1 move the score; any other value leaves it unchanged.
		if (AstroPredictCore.planetNatureForAscendant[bhavaDetails[0].rashi][planet] == -1)
		    planetStrength -= 1;
		else
		if (AstroPredictCore.planetNatureForAscendant[bhavaDetails[0].rashi][planet] == 1)
		    planetStrength += 1;

		//Planets in Sign
		for (int i = 0; i <= 6; ++i) {
			// Skips the planet itself so it is not scored as its own conjunct. Slots 7 and 8 are
			// outside this loop, so they never count as conjuncts.
			if (i == planet) continue;
			// Conjunction here means only sharing a sign; the degree distance plays no part.
			if (planetDetails[i].rashi == planetDetails[planet].rashi) {
			    if (AstroPredictCore.planetNatureForAscendant[bhavaDetails[0].rashi][i] == -1)
				planetStrength -= 1;
			    else
			    if (AstroPredictCore.planetNatureForAscendant[bhavaDetails[0].rashi][i] == 1)
				planetStrength += 1;
			}
		}

		//Dristi
		for (int i = 0; i <= 6; ++i) {
			// Unlike the loop above, this one scores every other slot from 0 to 6 whatever its
			// sign, weighting each by planetAspectValue[planet][i]. The sign of the weight's
			// effect comes from the aspecting slot's nature, so a nature-0 slot adds nothing even
			// if it aspects strongly.
			if (i == planet) continue;
			if (AstroPredictCore.planetNatureForAscendant[bhavaDetails[0].rashi][i] == -1)
				planetStrength -= AstroPredictCore.planetAspectValue[planet][i];
			else
			if (AstroPredictCore.planetNatureForAscendant[bhavaDetails[0].rashi][i] == 1)
				planetStrength += AstroPredictCore.planetAspectValue[planet][i];
		}
		
		//Uchha Rashi
		if (planetDetails[planet].rashi == AstroPredictCore.planetExaltationPoints[planet] / 30) {
			planetStrength += 1;
		}
		
		//Neecha Rashi
		if (planetDetails[planet].rashi == AstroPredictCore.planetDebilitationsPoints[planet] / 30) {
			planetStrength -= 1;
		}
		
		//Planetary Dignity
		switch (AstroPredictCore.planetaryFinalRelationship[planet][AstroPredictCore.rashiLords[planetDetails[planet].rashi]]) {
		    case SELF:
		    case FRIEND:
		    case ADHIMITRA:
			planetStrength += 1;
			break;
		    case ENEMY:
		    case ADHISHATRU:
			planetStrength -= 1;
			break;
		}

		// The sum has no fixed range. With the unit steps it is an integer unless
		// planetAspectValue holds fractions.
		return planetStrength;
	}
	
	//Moon and Jupiter are in kendras from each other
	public Yogakarakas checkGajakeshariYoga(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails) {
	  // Offset of the Moon's sign from Jupiter's. An offset of 0, 3, 6 or 9 passes the % 3 test,
	  // which means the same sign or a kendra. The kendra offsets pair up under reversal (3 with
	  // 9, 6 with 6), so the direction of the subtraction does not matter. Example: Moon in sign
	  // 10 and Jupiter in sign 4 give 6, which passes.
	  int moon_jup_dist = AstroPredictCore.REV_RASHI(planetDetails[1].rashi - planetDetails[4].rashi);
	  if ((moon_jup_dist % 3) == 0) {
	    // The unit-point scores decide strong or weak; the shadbala values read next only decide
	    // which planet comes first.
	    double moon_karaka_strength = returnYogakarakaStrength(planetDetails, bhavaDetails, 1);
	    double jup_karaka_strength = returnYogakarakaStrength(planetDetails, bhavaDetails, 4);
	    double moon_karaka_shadbala = planetDetails[1].strength;
	    double jup_karaka_shadbala = planetDetails[4].strength;
	    
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Gajakeshari Yoga: " + AstroPredictCore.planetNamesEnglish[1] +
			", Strength = " + AstroPredictCore.df3.format(moon_karaka_strength) + ", Shadbala = " + AstroPredictCore.df3.format(moon_karaka_shadbala));
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Gajakeshari Yoga: " + AstroPredictCore.planetNamesEnglish[4] +
			", Strength = " + AstroPredictCore.df3.format(jup_karaka_strength) + ", Shadbala = " + AstroPredictCore.df3.format(jup_karaka_shadbala));
	    // Strong unless both scores are strictly negative. A score of exactly 0 does not count as
	    // weak here, unlike most other checkers.
	    int yoga = YOGA_STRONG;
	    if (moon_karaka_strength < 0 && jup_karaka_strength < 0) {
		if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Gajakeshari Yoga is weak. Yoaga karakas are weak");
		yoga = YOGA_WEAK;
	    }
	    // The planet with the higher shadbala becomes primary. On equal shadbala the else branch
	    // runs and Jupiter leads.
	    if (moon_karaka_shadbala > jup_karaka_shadbala) {
		if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Gajakeshari Yoga is present. Yoaga karakas are: " +
			AstroPredictCore.planetNamesEnglish[1] + ", " + AstroPredictCore.planetNamesEnglish[4]);
		return new Yogakarakas(GAJAKESHARI_YOGA, yoga, 1, 4, -1, false);
	    }
	    else {
		if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Gajakeshari Yoga is present. Yoaga karakas are: " +
			AstroPredictCore.planetNamesEnglish[4] + ", " + AstroPredictCore.planetNamesEnglish[1]);
		return new Yogakarakas(GAJAKESHARI_YOGA, yoga, 4, 1, -1, false);
	    }
	  }
	  // Reached when the offset is not a kendra offset; all planet slots are -1.
	  return new Yogakarakas(GAJAKESHARI_YOGA, YOGA_ABSENT, -1, -1, -1, false);
	}
	
	//One or more planets (except Sun) are in the 2nd from Moon's house
	public Yogakarakas checkSunaphaYoga(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails) {
	  // Uses houses, not signs: the house after the Moon's house. Example: the Moon in bhava 11
	  // gives 12, which REV_RASHI is relied on to turn into house 0.
	  int second_from_moon_bhava = AstroPredictCore.REV_RASHI(planetDetails[1].bhava + 1);
	  double moon_karaka_strength = returnYogakarakaStrength(planetDetails, bhavaDetails, 1);
	  double moon_karaka_shadbala = planetDetails[1].strength;
	  // Scans slots 2 to 6 only, so the Sun, the Moon and slots 7 and 8 never qualify. The first
	  // match returns at once, so when several planets share that house only the lowest slot
	  // number is recorded.
	  for (int i = 2; i <= 6; ++i) {
	      if (planetDetails[i].bhava == second_from_moon_bhava) {
		    double planet_karaka_strength = returnYogakarakaStrength(planetDetails, bhavaDetails, i);
		    double planet_karaka_shadbala = planetDetails[i].strength;
		    // Strong only when both the Moon and the found planet score strictly above zero. The
		    // found planet is primary and the Moon is secondary.
		    return new Yogakarakas(SUNAPHA_YOGA, (moon_karaka_strength > 0 && planet_karaka_strength > 0) ? YOGA_STRONG : YOGA_WEAK, i, 1, -1, false);
      }
	  }
	  return new Yogakarakas(SUNAPHA_YOGA, YOGA_ABSENT, -1, -1, -1, false);
	}

	//One or more planets (except Sun) are in the 12th from Moon's house
	public Yogakarakas checkAnaphaYoga(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails) {
	  // Adding 11 reaches the house before the Moon's house after wrapping, the same house that
	  // subtracting 1 gives. Example: the Moon in bhava 0 gives 11.
	  int twelfth_from_moon_bhava = AstroPredictCore.REV_RASHI(planetDetails[1].bhava + 11);
	  double moon_karaka_strength = returnYogakarakaStrength(planetDetails, bhavaDetails, 1);
	  double moon_karaka_shadbala = planetDetails[1].strength;
	  // Scans the same slots as the Sunapha check and also stops at the lowest matching slot.
	  for (int i = 2; i <= 6; ++i) {
	      if (planetDetails[i].bhava == twelfth_from_moon_bhava) {
		    double planet_karaka_strength = returnYogakarakaStrength(planetDetails, bhavaDetails, i);
		    double planet_karaka_shadbala = planetDetails[i].strength;
		    return new Yogakarakas(ANAPHA_YOGA, (moon_karaka_strength > 0 && planet_karaka_strength > 0) ? YOGA_STRONG : YOGA_WEAK, i, 1, -1, false);
	      }
	  }
	  return new Yogakarakas(ANAPHA_YOGA, YOGA_ABSENT, -1, -1, -1, false);
	}

	//One or more planets are in each side of Moon's house
	public Yogakarakas checkDhurdhuraYoga(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails) {
	  // Works out both neighbours of the Moon's house. The yoga needs at least one planet in each
	  // neighbouring house.
	  int twelfth_from_moon_bhava = AstroPredictCore.REV_RASHI(planetDetails[1].bhava - 1);
	  int second_from_moon_bhava = AstroPredictCore.REV_RASHI(planetDetails[1].bhava + 1);
	  double moon_karaka_strength = returnYogakarakaStrength(planetDetails, bhavaDetails, 1);
	  double moon_karaka_shadbala = planetDetails[1].strength;
	  int left = -1, right = -1;
	  // Scans all nine slots, the Sun included. The Moon cannot match because its own house is
	  // never one of its neighbours. Each later match overwrites the earlier one, so the highest
	  // matching slot on each side is kept.
	  for (int i = 0; i < 9; ++i) {
	      if (planetDetails[i].bhava == twelfth_from_moon_bhava) {
		    double planet_karaka_strength = returnYogakarakaStrength(planetDetails, bhavaDetails, i);
		    double planet_karaka_shadbala = planetDetails[i].strength;
		    left = i;
	      } else
	      if (planetDetails[i].bhava == second_from_moon_bhava) {
		    double planet_karaka_strength = returnYogakarakaStrength(planetDetails, bhavaDetails, i);
		    double planet_karaka_shadbala = planetDetails[i].strength;
		    right = i;
	      }
	  }
	  // The state depends only on the Moon's score. The result lists the planet before the Moon,
	  // the planet after it and the Moon as tertiary.
	  if (left >= 0 && right >= 0)
	    return new Yogakarakas(DHURDHURA_YOGA, moon_karaka_strength > 0 ? YOGA_STRONG : YOGA_WEAK, left, right, 1, false);
	  return new Yogakarakas(DHURDHURA_YOGA, YOGA_ABSENT, -1, -1, -1, false);
	}
	
	//No planets in each side of Moon's house and the neighbours
	public Yogakarakas checkKemadrumaYoga(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails) {
	  // Same neighbour houses as in the Dhurdhura check, here used to look for emptiness around
	  // the Moon.
	  int twelfth_from_moon_bhava = AstroPredictCore.REV_RASHI(planetDetails[1].bhava - 1);
	  int second_from_moon_bhava = AstroPredictCore.REV_RASHI(planetDetails[1].bhava + 1);
	  int planets_in_twelfth_from_moon = 0, planets_in_second_from_moon = 0;
	  int planets_in_moons_sign = 0, planets_in_moons_kendras = 0,
	      planets_in_lagna_kendras = 0;
	  // Counts every slot except the Moon into at most one bucket, the first test it meets. The
	  // yoga is present only when all five counts stay zero.
	  for (int i = 0; i < 9; ++i) {
	      if (i == 1) continue;
	      if (planetDetails[i].bhava == twelfth_from_moon_bhava) {
		    planets_in_twelfth_from_moon++;
	      } else
	      if (planetDetails[i].bhava == second_from_moon_bhava) {
		    planets_in_second_from_moon++;
	      } else
	      if (planetDetails[i].bhava == planetDetails[1].bhava) {
		    planets_in_moons_sign++;
	      } else
	      if ((AstroPredictCore.REV_RASHI(planetDetails[i].bhava - planetDetails[1].bhava) % 3) == 0) {
		    planets_in_moons_kendras++;
	      } else
	      if ((planetDetails[i].bhava % 3) == 0) {
		    planets_in_lagna_kendras++;
	      }
	  }
	  if (planets_in_twelfth_from_moon <= 0 &&
	      planets_in_second_from_moon <= 0 &&
	      planets_in_moons_sign <= 0 &&
	      planets_in_moons_kendras <= 0 &&
	      planets_in_lagna_kendras <= 0) {
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Kemadruma Yoga is present");
	    // No strength grading is done here: a present Kemadruma is always STRONG, with the Moon as
	    // its only karaka.
	    return new Yogakarakas(KEMADRUMA_YOGA, YOGA_STRONG, 1, -1, -1, false);
	  }
	  else {
	    return new Yogakarakas(KEMADRUMA_YOGA, YOGA_ABSENT, -1, -1, -1, false);
	  }
	}

	//Moon and Mars in Conjunction or in Mutual Aspects (Drishti)
	//It is a good yoga if either occupies the 2nd, 9th, 10th or 11th house
	public Yogakarakas checkChandraMangalaYoga(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails) {
	    // Conjunction by sign, or mutual aspect. planetDristiBoolean must show the aspect in both
	    // directions, so a one-way aspect does not qualify. That table is read from
	    // AstroPredictCore, not from the parameters, so it must already hold values for this same
	    // chart.
	    if (planetDetails[1].rashi == planetDetails[2].rashi || (AstroPredictCore.planetDristiBoolean[1][2] && AstroPredictCore.planetDristiBoolean[2][1])) {
		int primary, secondary;
		// Higher shadbala becomes primary; on equal shadbala the Moon leads.
		if (planetDetails[2].strength > planetDetails[1].strength) {
		    primary = 2; secondary = 1;
		}
		else {
		    primary = 1; secondary = 2;
		}
		// Zero-based bhava 1, 8, 9 and 10 are the 2nd, 9th, 10th and 11th houses. One planet there
		// is enough. Both branches report STRONG; only splCondition tells the good form apart.
		if (planetDetails[1].bhava == 1 || planetDetails[1].bhava == 8 || planetDetails[1].bhava == 9 || planetDetails[1].bhava == 10 ||
		    planetDetails[2].bhava == 1 || planetDetails[2].bhava == 8 || planetDetails[2].bhava == 9 || planetDetails[2].bhava == 10) {
		    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: A good Chandra-Mangala Yoga is present. Yoaga karakas are: " +
			    AstroPredictCore.planetNamesEnglish[primary] + ", " + AstroPredictCore.planetNamesEnglish[secondary]);
		    return new Yogakarakas(CHANDRA_MANGALA_YOGA, YOGA_STRONG, primary, secondary, -1, true);
		}
		else {
		    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Chandra-Mangala Yoga is present. Yoaga karakas are: " +
			    AstroPredictCore.planetNamesEnglish[primary] + ", " + AstroPredictCore.planetNamesEnglish[secondary]);
		    return new Yogakarakas(CHANDRA_MANGALA_YOGA, YOGA_STRONG, primary, secondary, -1, false);
		}
	    }
	    return new Yogakarakas(CHANDRA_MANGALA_YOGA, YOGA_ABSENT, -1, -1, -1, false);
	}
	
	//Natural Benefics occupy the 6th, 7th and the 8th houses from Moon
	public Yogakarakas checkAdhiYoga(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails) {
	  // Sign offsets from the Moon. A value from 5 to 7 means the 6th, 7th or 8th sign. Example:
	  // the Moon in sign 2 and Jupiter in sign 8 give 6, the 7th.
	  int jup_from_moon = AstroPredictCore.REV_RASHI(planetDetails[4].rashi - planetDetails[1].rashi);
	  int ven_from_moon = AstroPredictCore.REV_RASHI(planetDetails[5].rashi - planetDetails[1].rashi);
	  int mer_from_moon = AstroPredictCore.REV_RASHI(planetDetails[3].rashi - planetDetails[1].rashi);
	  // All three of Jupiter, Venus and Mercury must fall in that range; two out of three gives an
	  // absent result.
	  if (jup_from_moon >= 5 && jup_from_moon <=7 &&
	      ven_from_moon >= 5 && ven_from_moon <=7 &&
	      mer_from_moon >= 5 && mer_from_moon <=7) {
	    // A fixed karaka list, so none of the -1 guards in the following log lines can fire here.
	    int yogakaraks[] = {4, 5, 3};
	    
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Adhi Yoga: Yogakaraks before sorting: " + ((yogakaraks[0] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[0]]) +
		    ", " + ((yogakaraks[1] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[1]]) +
		    ", " + ((yogakaraks[2] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[2]]));

	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Adhi Yoga: Yogakaraks strength before sorting: " +
		    ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[0]))) + ", " +
		    ((yogakaraks[1] == -1) ? "-1" : AstroPredictCore.df3.format(returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[1]))) + ", " +
		    ((yogakaraks[2] == -1) ? "-1" : AstroPredictCore.df3.format(returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[2])))
	    );
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Adhi Yoga: Yogakaraks Shadbala before sorting: " +
		    ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[0]].strength)) + ", " +
		    ((yogakaraks[1] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[1]].strength)) + ", " +
		    ((yogakaraks[2] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[2]].strength))
	    );
	    
	    // A present Adhi result is always WEAK; the unit-point scores are only logged, never used
	    // for the state.
	    int yoga = YOGA_WEAK;
	    
	    // An exchange sort into descending shadbala: each position swaps with any later entry that
	    // is stronger. Example: slots 4, 5 and 3 with strengths 3, 5 and 4 become 5, 4, 3 after
	    // swaps at (0,1) and (1,2).
	    for (int i = 0; i < 3; ++i) {
		    if (yogakaraks[i] >= 0)
			for (int j = i + 1; j < 3; ++j) {
			  if (yogakaraks[j] >= 0)
			    if (planetDetails[yogakaraks[i]].strength < planetDetails[yogakaraks[j]].strength) {
				int holding = yogakaraks[i];
				yogakaraks[i] = yogakaraks[j];
				yogakaraks[j] = holding;
			    }
			}
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Adhi Yoga is present. Yoaga karakas are: " +
		    ((yogakaraks[0] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[0]]) + ", " +
		    ((yogakaraks[1] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[1]]));
	    // After sorting, the strongest by shadbala is primary, and all three fixed karakas are
	    // returned.
	    return new Yogakarakas(ADHI_YOGA, yoga, yogakaraks[0], yogakaraks[1], yogakaraks[2], false);
	  }
	  return new Yogakarakas(ADHI_YOGA, YOGA_ABSENT, -1, -1, -1, false);
	}
	
	//Planets occupy each of the 1st, 4th, 7th and the 10th houses from Lagna
	public Yogakarakas checkChatussagaraYoga(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails) {
	  int first_houses = 0, fourth_houses = 0, seventh_houses = 0, tenth_houses = 0;
	  // Nine slots, one per planet, so ctr cannot pass the array even if every planet sits in a
	  // kendra.
	  int yogakaraks[] = {-1, -1, -1, -1, -1, -1, -1, -1, -1};
	  int ctr = 0;
	  // Records every planet in bhava 0, 3, 6 or 9 in slot order and counts each kendra
	  // separately.
	  for (int i = 0; i < 9; ++i) {
	      if (planetDetails[i].bhava == 0) {
		    yogakaraks[ctr] = i; ctr++; first_houses++;
	      } else
	      if (planetDetails[i].bhava == 3) {
		    yogakaraks[ctr] = i; ctr++; fourth_houses++;
	      } else
	      if (planetDetails[i].bhava == 6) {
		    yogakaraks[ctr] = i; ctr++; seventh_houses++;
	      } else
	      if (planetDetails[i].bhava == 9) {
		    yogakaraks[ctr] = i; ctr++; tenth_houses++;
	      }
	  }

	  // Each of the four kendras must hold at least one planet, so ctr is at least 4 inside this
	  // branch.
	  if (first_houses > 0 && fourth_houses > 0 && seventh_houses > 0 && tenth_houses > 0) {

	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Chatussagara Yoga: First 4 Yogakaraks before sorting: " +
		    ((yogakaraks[0] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[0]]) + ", " +
		    ((yogakaraks[1] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[1]]) + ", " +
		    ((yogakaraks[2] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[2]]) + ", " +
		    ((yogakaraks[3] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[3]]));

	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Chatussagara Yoga: First 4 Yogakaraks strength before sorting: " +
		    ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[0]))) + ", " +
		    ((yogakaraks[1] == -1) ? "-1" : AstroPredictCore.df3.format(returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[1]))) + ", " +
		    ((yogakaraks[2] == -1) ? "-1" : AstroPredictCore.df3.format(returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[2]))) + ", " +
		    ((yogakaraks[3] == -1) ? "-1" : AstroPredictCore.df3.format(returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[3])))
	    );
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Chatussagara Yoga: First 4 Yogakaraks Shadbala before sorting: " +
		    ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[0]].strength)) + ", " +
		    ((yogakaraks[1] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[1]].strength)) + ", " +
		    ((yogakaraks[2] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[2]].strength)) + ", " +
		    ((yogakaraks[3] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[3]].strength))
	    );
	    
	    // Strong if any karaka scores above zero: the loop stops at the first positive score and
	    // sets WEAK only when it reaches the last entry without finding one. Example: scores -1, 0
	    // and 2 stop at the third, leaving STRONG.
	    int yoga = YOGA_STRONG;
	    for (int i = 0; i < ctr; ++i) {
		  if (returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[i]) > 0)
			break;
		  if (i == (ctr-1))
			yoga = YOGA_WEAK;
	    }

	    // Sorts all ctr kendra occupants by descending shadbala, but only the three strongest
	    // reach the result.
	    for (int i = 0; i < ctr; ++i) {
		    if (yogakaraks[i] >= 0)
			for (int j = i + 1; j < ctr; ++j) {
			  if (yogakaraks[j] >= 0)
			    if (planetDetails[yogakaraks[i]].strength < planetDetails[yogakaraks[j]].strength) {
				int holding = yogakaraks[i];
				yogakaraks[i] = yogakaraks[j];
				yogakaraks[j] = holding;
			    }
			}
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Chatussagara Yoga is present. Yoaga karakas are: " +
		    ((yogakaraks[0] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[0]]) + ", " +
		    ((yogakaraks[1] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[1]]));
	    return new Yogakarakas(CHATUSSAGARA_YOGA, yoga, yogakaraks[0], yogakaraks[1], yogakaraks[2], false);
	  }
	  return new Yogakarakas(CHATUSSAGARA_YOGA, YOGA_ABSENT, -1, -1, -1, false);
	}
	
	//At least three of Jupiter, Venus, Mercury (from Lagna or Moon) and Moon (from Lagna) occupy the 3rd, 6th, 10th or the 11th house
	public Yogakarakas checkVasumatiYoga(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails) {
	  // Up to four candidates, added in the order Jupiter, Venus, Mercury, Moon, each at most
	  // once.
	  int yogakaraks[] = {-1, -1, -1, -1};
	  int bhagyabhagesha_bhava = planetDetails[4].bhava;
	  int ven_bhava = planetDetails[5].bhava;
	  int mer_bhava = planetDetails[3].bhava;
	  int moon_bhava = planetDetails[1].bhava;
	  int bhagyabhagesha_rashi = planetDetails[4].rashi;
	  int ven_rashi = planetDetails[5].rashi;
	  int mer_rashi = planetDetails[3].rashi;
	  int moon_rashi = planetDetails[1].rashi;
	  int ctr = 0;
	  
	  // Jupiter qualifies by house (bhava 2, 5, 9 or 10, i.e. the 3rd, 6th, 10th or 11th house) or
	  // by sign offset from the Moon with the same four values. Example: the Moon in sign 1 and
	  // Jupiter in sign 11 give an offset of 10, which qualifies.
	  if (bhagyabhagesha_bhava == 2 || bhagyabhagesha_bhava == 5 || bhagyabhagesha_bhava == 9 || bhagyabhagesha_bhava == 10 ||
	      (AstroPredictCore.REV_RASHI(bhagyabhagesha_rashi - moon_rashi) == 2) ||
	      (AstroPredictCore.REV_RASHI(bhagyabhagesha_rashi - moon_rashi) == 5) ||
	      (AstroPredictCore.REV_RASHI(bhagyabhagesha_rashi - moon_rashi) == 9) ||
	      (AstroPredictCore.REV_RASHI(bhagyabhagesha_rashi - moon_rashi) == 10)) {
	      yogakaraks[ctr] = 4; ctr++;
	  }

	  if ( (ven_bhava == 2 || ven_bhava == 5 || ven_bhava == 9 || ven_bhava == 10) ||
	      (AstroPredictCore.REV_RASHI(ven_rashi - moon_rashi) == 2) ||
	      (AstroPredictCore.REV_RASHI(ven_rashi - moon_rashi) == 5) ||
	      (AstroPredictCore.REV_RASHI(ven_rashi - moon_rashi) == 9) ||
	      (AstroPredictCore.REV_RASHI(ven_rashi - moon_rashi) == 10)) {
	      yogakaraks[ctr] = 5; ctr++;
	  }

	  if ( (mer_bhava == 2 || mer_bhava == 5 || mer_bhava == 9 || mer_bhava == 10) ||
	      (AstroPredictCore.REV_RASHI(mer_rashi - moon_rashi) == 2) ||
	      (AstroPredictCore.REV_RASHI(mer_rashi - moon_rashi) == 5) ||
	      (AstroPredictCore.REV_RASHI(mer_rashi - moon_rashi) == 9) ||
	      (AstroPredictCore.REV_RASHI(mer_rashi - moon_rashi) == 10)) {
	      yogakaraks[ctr] = 3; ctr++;
	  }
	  // The Moon is tested only by house from lagna, since its offset from itself is always 0.
	  if (moon_bhava == 2 || moon_bhava == 5 || moon_bhava == 9 || moon_bhava == 10) {
	      yogakaraks[ctr] = 1; ctr++;
	  }

	  // These logs run whether or not the yoga is present; unfilled entries print as NONE or -1.
	  if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Vasumati Yoga: Yogakaraks before sorting: " +
		    ((yogakaraks[0] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[0]]) + ", " +
		    ((yogakaraks[1] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[1]]) + ", " +
		    ((yogakaraks[2] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[2]]) + ", " +
		    ((yogakaraks[3] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[3]]));

	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Vasumati Yoga: Yogakaraks strength before sorting: " +
		    ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[0]))) + ", " +
		    ((yogakaraks[1] == -1) ? "-1" : AstroPredictCore.df3.format(returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[1]))) + ", " +
		    ((yogakaraks[2] == -1) ? "-1" : AstroPredictCore.df3.format(returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[2]))) + ", " +
		    ((yogakaraks[3] == -1) ? "-1" : AstroPredictCore.df3.format(returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[3])))
	    );
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Vasumati Yoga: Yogakaraks Shadbala before sorting: " +
		    ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[0]].strength)) + ", " +
		    ((yogakaraks[1] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[1]].strength)) + ", " +
		    ((yogakaraks[2] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[2]].strength)) + ", " +
		    ((yogakaraks[3] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[3]].strength))
	    );
	    
	    // Needs at least three of the four candidates; with two or fewer the result is absent.
	    if (ctr >= 3) {
	      int yoga = YOGA_STRONG;
	      // The same rule as the other checkers: STRONG if any karaka scores above zero, otherwise
	      // WEAK.
	      for (int i = 0; i < ctr; ++i) {
		  if (returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[i]) > 0)
			break;
		  if (i == (ctr-1))
			yoga = YOGA_WEAK;
	      }
		// Descending shadbala sort over the ctr candidates. With four candidates, the weakest is
		// dropped from the result.
		for (int i = 0; i < ctr; ++i) {
			if (yogakaraks[i] >= 0)
			  for (int j = i + 1; j < ctr; ++j) {
			    if (yogakaraks[j] >= 0)
				if (planetDetails[yogakaraks[i]].strength < planetDetails[yogakaraks[j]].strength) {
				  int holding = yogakaraks[i];
				  yogakaraks[i] = yogakaraks[j];
				  yogakaraks[j] = holding;
				}
			  }
		}
	      if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Vasumati Yoga is present. Yoaga karakas are: " +
			((yogakaraks[0] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[0]]) + ", " +
			((yogakaraks[1] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[1]]));
	      return new Yogakarakas(VASUMATI_YOGA, yoga, yogakaraks[0], yogakaraks[1], yogakaraks[2], false);
	    }
	  return new Yogakarakas(VASUMATI_YOGA, YOGA_ABSENT, -1, -1, -1, false);
	}
		
	//Moon, Jupiter, Venus and Mercury all occupy kendras (1st, 4th, 7th or 10th house) from Lagna
	public Yogakarakas checkRajalakshanaYoga(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails) {	
	  // Fixed list of Moon, Jupiter, Venus and Mercury. All four must be in bhava 0, 3, 6 or 9.
	  int yogakaraks[] = {1, 4, 5, 3};
	  int bhagyabhagesha_bhava = planetDetails[4].bhava;
	  int ven_bhava = planetDetails[5].bhava;
	  int mer_bhava = planetDetails[3].bhava;
	  int moon_bhava = planetDetails[1].bhava;
	  
	  if ((bhagyabhagesha_bhava == 0 || bhagyabhagesha_bhava == 3 || bhagyabhagesha_bhava == 6 || bhagyabhagesha_bhava == 9) &&
	      (ven_bhava == 0 || ven_bhava == 3 || ven_bhava == 6 || ven_bhava == 9) &&
	      (mer_bhava == 0 || mer_bhava == 3 || mer_bhava == 6 || mer_bhava == 9) &&
	      (moon_bhava == 0 || moon_bhava == 3 || moon_bhava == 6 || moon_bhava == 9)) {

	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Rajalakshna Yoga: Yogakaraks before sorting: " +
		    ((yogakaraks[0] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[0]]) + ", " +
		    ((yogakaraks[1] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[1]]) + ", " +
		    ((yogakaraks[2] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[2]]) + ", " +
		    ((yogakaraks[3] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[3]]));

	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Rajalakshna Yoga: Yogakaraks strength before sorting: " +
		    ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[0]))) + ", " +
		    ((yogakaraks[1] == -1) ? "-1" : AstroPredictCore.df3.format(returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[1]))) + ", " +
		    ((yogakaraks[2] == -1) ? "-1" : AstroPredictCore.df3.format(returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[2]))) + ", " +
		    ((yogakaraks[3] == -1) ? "-1" : AstroPredictCore.df3.format(returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[3])))
	    );
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Rajalakshna Yoga: Yogakaraks Shadbala before sorting: " +
		    ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[0]].strength)) + ", " +
		    ((yogakaraks[1] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[1]].strength)) + ", " +
		    ((yogakaraks[2] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[2]].strength)) + ", " +
		    ((yogakaraks[3] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[3]].strength))
	    );

	    // STRONG if any of the four scores above zero, using the same early-break loop as the
	    // checkers above.
	    int yoga = YOGA_STRONG;
	   for (int i = 0; i < 4; ++i) {
		  if (returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[i]) > 0)
			break;
		  if (i == 3)
			yoga = YOGA_WEAK;
	   }

	    // Descending shadbala sort. Only the three strongest are returned, so one of the four
	    // kendra planets is left out.
	    for (int i = 0; i < 4; ++i) {
		    if (yogakaraks[i] >= 0)
			for (int j = i + 1; j < 4; ++j) {
			  if (yogakaraks[j] >= 0)
			    if (planetDetails[yogakaraks[i]].strength < planetDetails[yogakaraks[j]].strength) {
				int holding = yogakaraks[i];
				yogakaraks[i] = yogakaraks[j];
				yogakaraks[j] = holding;
			    }
			}
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Vasumati Yoga is present. Yoaga karakas are: " +
		    ((yogakaraks[0] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[0]]) + ", " +
		    ((yogakaraks[1] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[1]]) + ", " +
		    ((yogakaraks[2] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[2]]));
	    return new Yogakarakas(RAJALAKSHANA_YOGA, yoga, yogakaraks[0], yogakaraks[1], yogakaraks[2], false);
	  }
	  return new Yogakarakas(RAJALAKSHANA_YOGA, YOGA_ABSENT, -1, -1, -1, false);
	}
	
	//Weak malefics in Lagna when planet 12 is in the 5th or 9th house, weak kendra lords sharing the sign of planet 12,
	//or weak Saturn, Rahu or Ketu sharing the sign of the Lagna lord
	public Yogakarakas checkVanchanaChoraBheetiYoga(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails) {
	  // Nine slots. Karakas come from three independent tests appended in order, so a planet can
	  // appear twice, for example when one planet rules both the lagna sign and the 4th house
	  // sign.
	  int yogakaraks[] = {-1, -1, -1, -1, -1, -1, -1, -1, -1};
	  // Lords of the 1st, 4th, 7th and 10th houses, found from each house's sign through
	  // rashiLords.
	  int lagna_lord = AstroPredictCore.rashiLords[bhavaDetails[0].rashi];
	  int fourth_lord = AstroPredictCore.rashiLords[bhavaDetails[3].rashi];
	  int seventh_lord = AstroPredictCore.rashiLords[bhavaDetails[6].rashi];
	  int tenth_lord = AstroPredictCore.rashiLords[bhavaDetails[9].rashi];
	  int ctr = 0;
	  // Slot 12 in bhava 4 or 8, the 5th or 9th house, enables the first test. That test collects
	  // planets in the lagna sign whose ascendant nature is -1 and whose score is at or below
	  // zero.
	  if ((planetDetails[12].bhava == 4) || (planetDetails[12].bhava == 8)) {
	    for (int i = 0; i < 9; ++i) {
		if ((bhavaDetails[0].rashi == planetDetails[i].rashi) &&
		     (AstroPredictCore.planetNatureForAscendant[bhavaDetails[0].rashi][i] == -1) &&
		     returnYogakarakaStrength(planetDetails, bhavaDetails, i) <= 0) {
			yogakaraks[ctr] = i; ctr++;
		}
	    }
	  }
	  // Each kendra lord is added when it shares slot 12's sign and scores at or below zero.
	  if (planetDetails[12].rashi == planetDetails[lagna_lord].rashi && returnYogakarakaStrength(planetDetails, bhavaDetails, lagna_lord) <= 0) {
	    yogakaraks[ctr] = lagna_lord; ctr++;
	  }
	  if (planetDetails[12].rashi == planetDetails[fourth_lord].rashi && returnYogakarakaStrength(planetDetails, bhavaDetails, fourth_lord) <= 0) {
	    yogakaraks[ctr] = fourth_lord; ctr++;
	  }
	  if (planetDetails[12].rashi == planetDetails[seventh_lord].rashi && returnYogakarakaStrength(planetDetails, bhavaDetails, seventh_lord) <= 0) {
	    yogakaraks[ctr] = seventh_lord; ctr++;
	  }
	  if (planetDetails[12].rashi == planetDetails[tenth_lord].rashi && returnYogakarakaStrength(planetDetails, bhavaDetails, tenth_lord) <= 0) {
	    yogakaraks[ctr] = tenth_lord; ctr++;
	  }
	  // Slots 6, 7 and 8 are added when they share the lagna lord's sign and score at or below
	  // zero.
	  if (planetDetails[lagna_lord].rashi == planetDetails[6].rashi && returnYogakarakaStrength(planetDetails, bhavaDetails, 6) <= 0) {
	    yogakaraks[ctr] = 6; ctr++;
	  }
	  if (planetDetails[lagna_lord].rashi == planetDetails[7].rashi && returnYogakarakaStrength(planetDetails, bhavaDetails, 7) <= 0) {
	    yogakaraks[ctr] = 7; ctr++;
	  }
	  if (planetDetails[lagna_lord].rashi == planetDetails[8].rashi && returnYogakarakaStrength(planetDetails, bhavaDetails, 8) <= 0) {
	    yogakaraks[ctr] = 8; ctr++;
	  }

	  // Present as soon as any of the tests added a karaka.
	  if (ctr > 0) {
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Vanchana Chora Bheeti Yoga: Yogakarakas before sorting: ");
	    // These toPrint strings are built even when logging is off, because only the Log.v calls
	    // are guarded.
	    String toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[i]]) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);

	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Vanchana Chora Bheeti Yoga: Yogakarakas strength before sorting: ");
	    toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[i]))) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);
	    
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Vanchana Chora Bheeti Yoga: Yogakarakas Shadbala before sorting: ");
	    toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[i]].strength)) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);
	    
	    // Unlike most checkers, this loop leaves STRONG as soon as one karaka scores at or below
	    // zero, and sets WEAK only if every karaka scores above zero. Every karaka was admitted
	    // with a score at or below zero, so with the same inputs the first one ends the loop.
	    int yoga = YOGA_STRONG;
	    for (int i = 0; i < ctr; ++i) {
		  if (returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[i]) <= 0)
			break;
		  if (i == (ctr-1))
			yoga = YOGA_WEAK;
	    }
	    
	    // Sorts into ascending shadbala (the comparison is >), so the three weakest planets are
	    // returned, with the weakest as primary. When fewer than three were found, the trailing
	    // slots keep their -1.
	    for (int i = 0; i < ctr; ++i) {
		    if (yogakaraks[i] >= 0)
			for (int j = i + 1; j < ctr; ++j) {
			  if (yogakaraks[j] >= 0)
			    if (planetDetails[yogakaraks[i]].strength > planetDetails[yogakaraks[j]].strength) {
				int holding = yogakaraks[i];
				yogakaraks[i] = yogakaraks[j];
				yogakaraks[j] = holding;
			    }
			}
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Vanchana Chora Bheeti Yoga: Yogakarakas Shadbala after sorting: ");
	    toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[i]].strength)) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);
	    
	    return new Yogakarakas(VANCHANA_CHORA_BHEETI_YOGA, yoga, yogakaraks[0], yogakaraks[1], yogakaraks[2], false);
	  }

	  return new Yogakarakas(VANCHANA_CHORA_BHEETI_YOGA, YOGA_ABSENT, -1, -1, -1, false);
	}
	
	//Moon is in the 6th, 8th or the 12th from Jupiter
	public Yogakarakas checkSakataYoga(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails) {
	  // Sign offset of the Moon from Jupiter. The values 5, 7 and 11 mean the 6th, 8th and 12th
	  // signs. Example: Jupiter in sign 3 and the Moon in sign 10 give 7, the 8th.
	  int yogakaraks[] = {1, 4};
	  int moon_from_jup = AstroPredictCore.REV_RASHI(planetDetails[1].rashi - planetDetails[4].rashi);
	  if ((moon_from_jup == 11) || (moon_from_jup == 7) || (moon_from_jup == 5)) {
	      if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Sakata Yoga: Yogakaraks before sorting: " +
		    ((yogakaraks[0] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[0]]) + ", " +
		    ((yogakaraks[1] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[1]]));

	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Sakata Yoga: Yogakaraks strength before sorting: " +
		    ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[0]))) + ", " +
		    ((yogakaraks[1] == -1) ? "-1" : AstroPredictCore.df3.format(returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[1])))
	    );
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Sakata Yoga: Yogakaraks Shadbala before sorting: " +
		    ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[0]].strength)) + ", " +
		    ((yogakaraks[1] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[1]].strength))
	    );
	    
	    // STRONG if either planet scores at or below zero; WEAK only when both are positive.
	    int yoga = YOGA_STRONG;
	    for (int i = 0; i < 2; ++i) {
		  if (returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[i]) <= 0)
			break;
		  if (i == 1)
			yoga = YOGA_WEAK;
	    }

	    // Ascending shadbala: with two entries this is a single compare, putting the planet with
	    // lower shadbala first.
	    for (int i = 0; i < 2; ++i) {
		    if (yogakaraks[i] >= 0)
			for (int j = i + 1; j < 2; ++j) {
			  if (yogakaraks[j] >= 0)
			    if (planetDetails[yogakaraks[i]].strength > planetDetails[yogakaraks[j]].strength) {
				int holding = yogakaraks[i];
				yogakaraks[i] = yogakaraks[j];
				yogakaraks[j] = holding;
			    }
			}
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Vasumati Yoga is present. Yoaga karakas are: " +
		    ((yogakaraks[0] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[0]]) + ", " +
		    ((yogakaraks[1] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[1]]));

	    return new Yogakarakas(SAKATA_YOGA, yoga, yogakaraks[0], yogakaraks[1], -1, false);
	  }
	  return new Yogakarakas(SAKATA_YOGA, YOGA_ABSENT, -1, -1, -1, false);
	}
	
	//Benefics occupy the 10th Rashi from Lagna or the 10th Rashi from Moon
	public Yogakarakas checkAmalaYoga(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails) {
	  int yogakaraks[] = {-1, -1, -1, -1, -1, -1, -1, -1, -1};
	  // rashi_x is the sign of the 10th house from lagna. rashi_x_plus_one is the 10th sign from
	  // the Moon, found by adding 9 to the Moon's sign. Example: the Moon in sign 5 gives 14,
	  // relied on to wrap to sign 2.
	  int rashi_x = bhavaDetails[9].rashi, rashi_x_plus_one = AstroPredictCore.REV_RASHI(planetDetails[1].rashi + 9);
	  int ctr = 0;
	  for (int i = 0; i < 9; ++i) {
	      if ((planetDetails[i].rashi == rashi_x) || (planetDetails[i].rashi == rashi_x_plus_one)) {
		// A planet counts as a benefic if its ascendant nature is 1, if it is slot 4, 5 or 3
		// whatever that nature, or if it is the Moon and isMoonSubha holds. isMoonSubha takes no
		// chart arguments, so it must already reflect this chart.
		if (AstroPredictCore.planetNatureForAscendant[bhavaDetails[0].rashi][i] == 1 || i == 4 || i == 5 || i == 3 || (i == 1 && AstroPredictCore.isMoonSubha())) {
		    yogakaraks[ctr] = i; ctr++;
		}
	      }
	  }

	  if (ctr > 0) {
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Amala Yoga: Yogakarakas before sorting: ");
	    String toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[i]]) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);

	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Amala Yoga: Yogakarakas strength before sorting: ");
	    toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[i]))) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);
	    
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Amala Yoga: Yogakarakas Shadbala before sorting: ");
	    toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[i]].strength)) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);
	    
	    // STRONG if any karaka scores above zero, otherwise WEAK.
	    int yoga = YOGA_STRONG;
	    for (int i = 0; i < ctr; ++i) {
		  if (returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[i]) > 0)
			break;
		  if (i == (ctr-1))
			yoga = YOGA_WEAK;
	    }
	    // Descending shadbala sort; the three strongest benefics are returned.
	    for (int i = 0; i < ctr; ++i) {
		    if (yogakaraks[i] >= 0)
			for (int j = i + 1; j < ctr; ++j) {
			  if (yogakaraks[j] >= 0)
			    if (planetDetails[yogakaraks[i]].strength < planetDetails[yogakaraks[j]].strength) {
				int holding = yogakaraks[i];
				yogakaraks[i] = yogakaraks[j];
				yogakaraks[j] = holding;
			    }
			}
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Amala Yoga: Yogakarakas Shadbala after sorting: ");
	    toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[i]].strength)) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);
	    return new Yogakarakas(AMALA_YOGA, yoga, yogakaraks[0], yogakaraks[1], yogakaraks[2], false);
	  }
	  else {
	    return new Yogakarakas(AMALA_YOGA, YOGA_ABSENT, -1, -1, -1, false);
	  }
	}
	
	//Benefics in kendras, or the Lagna and 12th lords in mutual kendras,
	//with no malefics in kendras and none in the 6th or 8th house
	public Yogakarakas checkParvataYoga(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails) {
	  // Candidates are Jupiter, Venus and Mercury in kendra houses, the Moon there if isMoonSubha
	  // holds, and the lagna and 12th lords when their houses are a kendra offset apart.
	  int yogakaraks[] = {-1, -1, -1, -1, -1, -1, -1, -1, -1};
	  // The first flag records any of slots 2, 6, 7 or 8 in a kendra house; the second records any
	  // of them in bhava 5 or 7, the 6th or 8th house. Either one blocks the yoga.
	  boolean upachaya_lord_occupy_upachaya = false, oddity_lord_occupy_oddity = false;
	  int bhagyabhagesha_bhava = planetDetails[4].bhava;
	  int ven_bhava = planetDetails[5].bhava;
	  int mer_bhava = planetDetails[3].bhava;
	  int moon_bhava = planetDetails[1].bhava;
	  int mars_bhava = planetDetails[2].bhava;
	  int sat_bhava = planetDetails[6].bhava;
	  int rahu_bhava = planetDetails[7].bhava;
	  int ketu_bhava = planetDetails[8].bhava;
	  int ctr = 0;

	  if ((bhagyabhagesha_bhava % 3) == 0) {
		yogakaraks[ctr] = 4; ctr++;
	  }
	  if ((ven_bhava % 3) == 0) {
		yogakaraks[ctr] = 5; ctr++;
	  }
	  if ((mer_bhava % 3) == 0) {
		yogakaraks[ctr] = 3; ctr++;
	  }
	  if ((moon_bhava % 3) == 0) {
	    if (AstroPredictCore.isMoonSubha()) {
		yogakaraks[ctr] = 1; ctr++;
	    }
	  }
	  if (((mars_bhava % 3) == 0) || ((sat_bhava % 3) == 0) || ((rahu_bhava % 3) == 0) || ((ketu_bhava % 3) == 0)) {
	    upachaya_lord_occupy_upachaya = true;
	  }
	  if (mars_bhava == 5 || mars_bhava == 7 || sat_bhava == 5 || sat_bhava == 7 || rahu_bhava == 5 || rahu_bhava == 7 || ketu_bhava == 5 || ketu_bhava == 7) {
	    oddity_lord_occupy_oddity = true;
	  }
	  
	  int first_rashi_lord = AstroPredictCore.rashiLords[bhavaDetails[0].rashi];
	  int twelfth_rashi_lord = AstroPredictCore.rashiLords[bhavaDetails[11].rashi];
	  // House offset between the lagna lord and the 12th lord. A result % 3 == 0 means they are in
	  // mutual kendras. If one planet rules both signs, the offset is 0 and that planet is
	  // appended twice.
	  int diff_between_lord = AstroPredictCore.REV_RASHI(planetDetails[first_rashi_lord].bhava - planetDetails[twelfth_rashi_lord].bhava);
	  if ((diff_between_lord % 3) == 0) {
	    yogakaraks[ctr] = first_rashi_lord; ctr++;
	    yogakaraks[ctr] = twelfth_rashi_lord; ctr++;
	  }

	  // Present only with at least one candidate and neither blocking flag set.
	  if (ctr > 0 && !upachaya_lord_occupy_upachaya && !oddity_lord_occupy_oddity) {
	  
	    if (ctr > 0) {
	      if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Parvata Yoga: Yogakarakas before sorting: ");
	      String toPrint = "";
	      for (int i = 0; i < ctr; ++i) {
		  if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[i]]) + ", ";
	      }
	      if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);

	      if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Parvata Yoga: Yogakarakas strength before sorting: ");
	      toPrint = "";
	      for (int i = 0; i < ctr; ++i) {
		  if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[i]))) + ", ";
	      }
	      if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);
	      
	      if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Parvata Yoga: Yogakarakas Shadbala before sorting: ");
	      toPrint = "";
	      for (int i = 0; i < ctr; ++i) {
		  if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[i]].strength)) + ", ";
	      }
	      if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);
	      
	      // Starts WEAK and switches to STRONG at the first karaka scoring above zero, the same
	      // outcome as the break pattern in the other checkers.
	      int yoga = YOGA_WEAK;
	      for (int i = 0; i < ctr; ++i) {
		  if (returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[i]) > 0) {
			yoga = YOGA_STRONG;
			break;
		  }
	      }
	      // Descending shadbala sort over all candidates before the three strongest are returned.
	      for (int i = 0; i < ctr; ++i) {
		      if (yogakaraks[i] >= 0)
			  for (int j = i + 1; j < ctr; ++j) {
			    if (yogakaraks[j] >= 0)
				if (planetDetails[yogakaraks[i]].strength < planetDetails[yogakaraks[j]].strength) {
				  int holding = yogakaraks[i];
				  yogakaraks[i] = yogakaraks[j];
				  yogakaraks[j] = holding;
				}
			  }
	      }
	      if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Parvata Yoga: Yogakarakas Shadbala after sorting: ");
	      toPrint = "";
	      for (int i = 0; i < ctr; ++i) {
		  if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[i]].strength)) + ", ";
	      }
	      if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);
	      
	      return new Yogakarakas(PARVATA_YOGA, yoga, yogakaraks[0], yogakaraks[1], yogakaraks[2], false);
	    }
	    return new Yogakarakas(PARVATA_YOGA, YOGA_ABSENT, -1, -1, -1, false);
	  }
	  return new Yogakarakas(PARVATA_YOGA, YOGA_ABSENT, -1, -1, -1, false);
	}
	
	//Lagna Lord has strength index 1, and the 4th and 10th Lords are in mutual kendras,
	//or the 4th Lord has strength index 1 and aspects the 10th Lord
	public Yogakarakas checkKahalaYoga(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails) {
	  // ninth_rashi_lord holds the lord of bhava 9, which is the 10th house.
	  int yogakaraks[] = {-1, -1, -1, -1, -1, -1, -1, -1, -1};
	  int first_rashi_lord = AstroPredictCore.rashiLords[bhavaDetails[0].rashi];
	  int fourth_rashi_lord = AstroPredictCore.rashiLords[bhavaDetails[3].rashi];
	  int ninth_rashi_lord = AstroPredictCore.rashiLords[bhavaDetails[9].rashi];
	  // Exits early unless the lagna lord's strengthIndex is exactly 1; every other value gives an
	  // absent result.
	  if (planetDetails[first_rashi_lord].strengthIndex != 1) return new Yogakarakas(KAHALA_YOGA, YOGA_ABSENT, -1, -1, -1, false);
	  int ctr = 0;
	  // A kendra offset between the houses of the 4th and 10th lords qualifies at once. Otherwise
	  // the 4th lord must have strengthIndex 1 and aspect the 10th lord in planetDristiBoolean;
	  // only that one direction of aspect is checked.
	  if ((AstroPredictCore.REV_RASHI(planetDetails[fourth_rashi_lord].bhava - planetDetails[ninth_rashi_lord].bhava) % 3) == 0) {
	    yogakaraks[ctr] = AstroPredictCore.rashiLords[bhavaDetails[3].rashi]; ctr++;
	    yogakaraks[ctr] = AstroPredictCore.rashiLords[bhavaDetails[9].rashi]; ctr++;
	  } else
	  if (planetDetails[fourth_rashi_lord].strengthIndex == 1 &&
	      AstroPredictCore.planetDristiBoolean[fourth_rashi_lord][ninth_rashi_lord]) {
	    yogakaraks[ctr] = AstroPredictCore.rashiLords[bhavaDetails[3].rashi]; ctr++;
	    yogakaraks[ctr] = AstroPredictCore.rashiLords[bhavaDetails[9].rashi]; ctr++;
	  } else {
	    return new Yogakarakas(KAHALA_YOGA, YOGA_ABSENT, -1, -1, -1, false);
	  }
	  
	  // Both qualifying branches add exactly two lords, so ctr is 2 here; the third returned slot
	  // stays -1.
	  if (ctr > 0) {
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Kahala Yoga: Yogakarakas before sorting: ");
	    String toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[i]]) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);

	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Kahala Yoga: Yogakarakas strength before sorting: ");
	    toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[i]))) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);
	    
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Kahala Yoga: Yogakarakas Shadbala before sorting: ");
	    toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[i]].strength)) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);
	    
	    // STRONG if either lord scores above zero, otherwise WEAK.
	    int yoga = YOGA_STRONG;
	    for (int i = 0; i < ctr; ++i) {
		  if (returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[i]) > 0)
			break;
		  if (i == (ctr-1))
			yoga = YOGA_WEAK;
	    }

	    // Descending shadbala sort of the two lords.
	    for (int i = 0; i < ctr; ++i) {
		    if (yogakaraks[i] >= 0)
			for (int j = i + 1; j < ctr; ++j) {
			  if (yogakaraks[j] >= 0)
			    if (planetDetails[yogakaraks[i]].strength < planetDetails[yogakaraks[j]].strength) {
				int holding = yogakaraks[i];
				yogakaraks[i] = yogakaraks[j];
				yogakaraks[j] = holding;
			    }
			}
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Kahala Yoga: Yogakarakas Shadbala after sorting: ");
	    toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[i]].strength)) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);

	    return new Yogakarakas(KAHALA_YOGA, yoga, yogakaraks[0], yogakaraks[1], yogakaraks[2], false);
	  }
	  return new Yogakarakas(KAHALA_YOGA, YOGA_ABSENT, -1, -1, -1, false);
	}
	
	//Planets occur in the 2nd Rashi from the Sun Sign, other than Moon, Rahu and Ketu
	public Yogakarakas checkVesiYoga(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails) {
	  int yogakaraks[] = {-1, -1, -1, -1, -1, -1, -1, -1, -1};
	  // The sign just after the Sun's sign.
	  int rashi_wanted = AstroPredictCore.REV_RASHI(planetDetails[0].rashi + 1);
	  int ctr = 0;
	  for (int i = 0; i < 9; ++i) {
	      // Skips slots 0, 1, 7 and 8, so only slots 2 to 6 can form the yoga.
	      if (i == 0 || i == 1 || i == 7 || i == 8) continue;
	      if (planetDetails[i].rashi == rashi_wanted) {
		yogakaraks[ctr] = i;
		ctr++;
	      }
	  }

	  if (ctr > 0) {
	    // The Sun is appended only after at least one planet has been found, so a present result
	    // has at least two karakas, and the Sun goes through the same sort.
	    yogakaraks[ctr] = 0; ctr++;
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Vesi Yoga: Yogakarakas before sorting: ");
	    String toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[i]]) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);

	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Vesi Yoga: Yogakarakas strength before sorting: ");
	    toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[i]))) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);
	    
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Vesi Yoga: Yogakarakas Shadbala before sorting: ");
	    toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[i]].strength)) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);
	    
	    // STRONG if any karaka, the Sun included, scores above zero.
	    int yoga = YOGA_STRONG;
	    for (int i = 0; i < ctr; ++i) {
		  if (returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[i]) > 0)
			break;
		  if (i == (ctr-1))
			yoga = YOGA_WEAK;
	    }

	    // Descending shadbala sort; the Sun can end up in any position.
	    for (int i = 0; i < ctr; ++i) {
		    if (yogakaraks[i] >= 0)
			for (int j = i + 1; j < ctr; ++j) {
			  if (yogakaraks[j] >= 0)
			    if (planetDetails[yogakaraks[i]].strength < planetDetails[yogakaraks[j]].strength) {
				int holding = yogakaraks[i];
				yogakaraks[i] = yogakaraks[j];
				yogakaraks[j] = holding;
			    }
			}
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Vesi Yoga: Yogakarakas Shadbala after sorting: ");
	    toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[i]].strength)) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);
	    
	    // Scans all ctr entries, including any beyond the three returned. The first one that is
	    // slot 4, 5, 3 or 1 returns with splCondition false.
	    for (int i = 0; i < ctr; ++i) {
		    if (yogakaraks[i] == 4 || yogakaraks[i] == 5 || yogakaraks[i] == 3 || yogakaraks[i] == 1)
			return new Yogakarakas(VESI_YOGA, yoga, yogakaraks[0], yogakaraks[1], yogakaraks[2], false);
	    }
	    // Reached only when no karaka is slot 4, 5, 3 or 1; the same karakas are returned with
	    // splCondition true.
	    return new Yogakarakas(VESI_YOGA, yoga, yogakaraks[0], yogakaraks[1], yogakaraks[2], true);
	  }
	  return new Yogakarakas(VESI_YOGA, YOGA_ABSENT, -1, -1, -1, false);
	}
	
	//Planets occur in the 12th Rashi from the Sun Sign, other than Moon, Rahu and Ketu
	public Yogakarakas checkVasiYoga(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails) {
	  int yogakaraks[] = {-1, -1, -1, -1, -1, -1, -1, -1, -1};
	  // The sign just before the Sun's sign; the rest mirrors the Vesi check.
	  int rashi_wanted = AstroPredictCore.REV_RASHI(planetDetails[0].rashi - 1);
	  int ctr = 0;
	  for (int i = 0; i < 9; ++i) {
	      if (i == 0 || i == 1 || i == 7 || i == 8) continue;
	      if (planetDetails[i].rashi == rashi_wanted) {
		yogakaraks[ctr] = i;
		ctr++;
	      }
	  }

	  if (ctr > 0) {
	    // The Sun joins only when a planet was found, so a present result has at least two
	    // entries.
	    yogakaraks[ctr] = 0; ctr++;
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Vasi Yoga: Yogakarakas before sorting: ");
	    String toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[i]]) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);

	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Vasi Yoga: Yogakarakas strength before sorting: ");
	    toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[i]))) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);
	    
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Vasi Yoga: Yogakarakas Shadbala before sorting: ");
	    toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[i]].strength)) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);
	    
	    // STRONG if any karaka, the Sun included, scores above zero.
	    int yoga = YOGA_STRONG;
	    for (int i = 0; i < ctr; ++i) {
		  if (returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[i]) > 0)
			break;
		  if (i == (ctr-1))
			yoga = YOGA_WEAK;
	    }

	    for (int i = 0; i < ctr; ++i) {
		    if (yogakaraks[i] >= 0)
			for (int j = i + 1; j < ctr; ++j) {
			  if (yogakaraks[j] >= 0)
			    if (planetDetails[yogakaraks[i]].strength < planetDetails[yogakaraks[j]].strength) {
				int holding = yogakaraks[i];
				yogakaraks[i] = yogakaraks[j];
				yogakaraks[j] = holding;
			    }
			}
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Vasi Yoga: Yogakarakas Shadbala after sorting: ");
	    toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[i]].strength)) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);
	    
	    // Same splCondition rule as the Vesi check, applied to every collected entry.
	    for (int i = 0; i < ctr; ++i) {
		    if (yogakaraks[i] == 4 || yogakaraks[i] == 5 || yogakaraks[i] == 3 || yogakaraks[i] == 1)
			return new Yogakarakas(VASI_YOGA, yoga, yogakaraks[0], yogakaraks[1], yogakaraks[2], false);
	    }
	    return new Yogakarakas(VASI_YOGA, yoga, yogakaraks[0], yogakaraks[1], yogakaraks[2], true);
	  }
	  return new Yogakarakas(VASI_YOGA, YOGA_ABSENT, -1, -1, -1, false);
	}
	
	//Planets occur in the 12th and 2nd Rashis from the Sun Sign
	public Yogakarakas checkObhayachariYoga(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails) {
	  int yogakaraks[] = {-1, -1, -1, -1, -1, -1, -1, -1, -1};
	  int sun_rashi = planetDetails[0].rashi; 
	  int ctr = 0, ctr_left = 0, ctr_right = 0;

	  // The name "left" here holds the sign after the Sun's sign; "right" below holds the sign
	  // before it. One planet sits in one sign, so it can be counted on one side only.
	  int rashi_wanted_left = AstroPredictCore.REV_RASHI(sun_rashi + 1);
	  for (int i = 0; i < 9; ++i) {
	      if (i == 0 || i == 1 || i == 7 || i == 8) continue;
	      if (planetDetails[i].rashi == rashi_wanted_left) {
		yogakaraks[ctr] = i;
		ctr++; ctr_left++;
	      }
	  }

	  // Matches on this side are appended after all matches from the other side, so the list is
	  // grouped by side before sorting.
	  int rashi_wanted_right = AstroPredictCore.REV_RASHI(sun_rashi - 1);
	  for (int i = 0; i < 9; ++i) {
	      if (i == 0 || i == 1 || i == 7 || i == 8) continue;
	      if (planetDetails[i].rashi == rashi_wanted_right) {
		yogakaraks[ctr] = i;
		ctr++; ctr_right++;
	      }
	  }

	  // Both sides must hold at least one planet from slots 2 to 6; one side alone gives an absent
	  // result.
	  if (ctr_left == 0 || ctr_right == 0) {
	    return new Yogakarakas(OBHAYACHARI_YOGA, YOGA_ABSENT, -1, -1, -1, false);
	  }
	  if (ctr > 0) {
	      // The Sun is appended last. At most five slots can be found, so with the Sun at most six
	      // of the nine entries are used.
	      yogakaraks[ctr] = 0; ctr++;
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Obhayachari Yoga: Yogakarakas before sorting: ");
	    String toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "NONE" : AstroPredictCore.planetNamesEnglish[yogakaraks[i]]) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);

	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Obhayachari Yoga: Yogakarakas strength before sorting: ");
	    toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[i]))) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);
	    
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Obhayachari Yoga: Yogakarakas Shadbala before sorting: ");
	    toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[i]].strength)) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);
	    
	    // STRONG if any of these karakas scores above zero.
	    int yoga = YOGA_STRONG;
	    for (int i = 0; i < ctr; ++i) {
		  if (returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[i]) > 0)
			break;
		  if (i == (ctr-1))
			yoga = YOGA_WEAK;
	    }

	    // Descending shadbala sort across both sides and the Sun; the three strongest are
	    // returned.
	    for (int i = 0; i < ctr; ++i) {
		    if (yogakaraks[i] >= 0)
			for (int j = i + 1; j < ctr; ++j) {
			  if (yogakaraks[j] >= 0)
			    if (planetDetails[yogakaraks[i]].strength < planetDetails[yogakaraks[j]].strength) {
				int holding = yogakaraks[i];
				yogakaraks[i] = yogakaraks[j];
				yogakaraks[j] = holding;
			    }
			}
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Obhayachari Yoga: Yogakarakas Shadbala after sorting: ");
	    toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[i]].strength)) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);
	    
	    return new Yogakarakas(OBHAYACHARI_YOGA, yoga, yogakaraks[0], yogakaraks[1], yogakaraks[2], false);
	  }
	  return new Yogakarakas(OBHAYACHARI_YOGA, YOGA_ABSENT, -1, -1, -1, false);
	}
	
	//Jupiter is in a kendra from Lagna, in Cancer, Sagittarius or Pisces
	public Yogakarakas checkHamsaYoga(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails) {
	  int yogakaraks[] = {-1, -1, -1};
	  int jup_bhava = planetDetails[4].bhava;
	  int jup_rashi = planetDetails[4].rashi;
	  int ctr = 0;
	  // Bhava % 3 == 0 is a kendra from lagna. Signs 3, 8 and 11 are the zero-based indices the
	  // comment above names. Both the house and the sign must hold.
	  if ((jup_bhava % 3) == 0 && (jup_rashi == 3 || jup_rashi == 8 || jup_rashi == 11)) {
	    yogakaraks[ctr] = 4; ctr++;
	  }
	  if (ctr > 0) {
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Hamsa Yoga: Yogakarakas strength: ");
	    String toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[i]))) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);

	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Hamsa Yoga: Yogakarakas Shadbala: ");
	    toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[i]].strength)) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);
	    
	    // With a single karaka, a score at or below zero gives WEAK. A score of exactly zero
	    // counts as weak here, unlike in the Gajakeshari check.
	    int yoga = YOGA_STRONG;
	    if (returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[0]) <= 0)
		yoga = YOGA_WEAK;
	  // Only the primary is filled; the secondary and tertiary stay -1 from the initialiser.
	  return new Yogakarakas(HAMSA_YOGA, yoga, yogakaraks[0], yogakaraks[1], yogakaraks[2], false);
	  }
	  return new Yogakarakas(HAMSA_YOGA, YOGA_ABSENT, -1, -1, -1, false);
	}
	
	//Venus is in a kendra from Lagna, in Pisces, Taurus or Libra
	public Yogakarakas checkMalavyaYoga(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails) {
	  int yogakaraks[] = {-1, -1, -1};
	  int ven_bhava = planetDetails[5].bhava;
	  int ven_rashi = planetDetails[5].rashi;
	  int ctr = 0;
	  // Venus in a kendra house and in sign 11, 1 or 6.
	  if ((ven_bhava % 3) == 0 && (ven_rashi == 11 || ven_rashi == 1 || ven_rashi == 6)) {
	    yogakaraks[ctr] = 5; ctr++;
	  }
	  if (ctr > 0) {
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Malavya Yoga: Yogakarakas strength: ");
	    String toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[i]))) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);

	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Malavya Yoga: Yogakarakas Shadbala: ");
	    toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[i]].strength)) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);
	    
	    // WEAK when Venus scores at or below zero.
	    int yoga = YOGA_STRONG;
	    if (returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[0]) <= 0)
		yoga = YOGA_WEAK;
	  return new Yogakarakas(MALAVYA_YOGA, yoga, yogakaraks[0], yogakaraks[1], yogakaraks[2], false);
	  }
	  return new Yogakarakas(MALAVYA_YOGA, YOGA_ABSENT, -1, -1, -1, false);
	}
	
	//Saturn is in a kendra from Lagna, in Libra, Capricorn or Aquarius
	public Yogakarakas checkSasaYoga(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails) {
	  int yogakaraks[] = {-1, -1, -1};
	  int sat_bhava = planetDetails[6].bhava;
	  int sat_rashi = planetDetails[6].rashi;
	  int ctr = 0;
	  // Saturn in a kendra house and in sign 6, 9 or 10.
	  if ((sat_bhava % 3) == 0 && (sat_rashi == 6 || sat_rashi == 9 || sat_rashi == 10)) {
	    yogakaraks[ctr] = 6; ctr++;
	  }
	  if (ctr > 0) {
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Sasa Yoga: Yogakarakas strength: ");
	    String toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[i]))) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);

	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Sasa Yoga: Yogakarakas Shadbala: ");
	    toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[i]].strength)) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);
	    
	    // WEAK when Saturn scores at or below zero.
	    int yoga = YOGA_STRONG;
	    if (returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[0]) <= 0)
		yoga = YOGA_WEAK;
	  return new Yogakarakas(SASA_YOGA, yoga, yogakaraks[0], yogakaraks[1], yogakaraks[2], false);
	  }
	  return new Yogakarakas(SASA_YOGA, YOGA_ABSENT, -1, -1, -1, false);
	}
	
	//Mars is in a kendra from Lagna, in Capricorn, Aries or Scorpio
	public Yogakarakas checkRuchakaYoga(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails) {
	  int yogakaraks[] = {-1, -1, -1};
	  int mars_bhava = planetDetails[2].bhava;
	  int mars_rashi = planetDetails[2].rashi;
	  int ctr = 0;
	  // Mars in a kendra house and in sign 9, 0 or 7.
	  if ((mars_bhava % 3) == 0 && (mars_rashi == 9 || mars_rashi == 0 || mars_rashi == 7)) {
	    yogakaraks[ctr] = 2; ctr++;
	  }
	  if (ctr > 0) {
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Ruchaka Yoga: Yogakarakas strength: ");
	    String toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[i]))) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);

	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Ruchaka Yoga: Yogakarakas Shadbala: ");
	    toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[i]].strength)) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);
	    
	    // WEAK when Mars scores at or below zero.
	    int yoga = YOGA_STRONG;
	    if (returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[0]) <= 0)
		yoga = YOGA_WEAK;
	  return new Yogakarakas(RUCHAKA_YOGA, yoga, yogakaraks[0], yogakaraks[1], yogakaraks[2], false);
	  }
	  return new Yogakarakas(RUCHAKA_YOGA, YOGA_ABSENT, -1, -1, -1, false);
	}
	
	//Mercury is in a kendra from Lagna, in Gemini or Virgo
	public Yogakarakas checkBhadraYoga(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails) {
	  int yogakaraks[] = {-1, -1, -1};
	  int mer_bhava = planetDetails[3].bhava;
	  int mer_rashi = planetDetails[3].rashi;
	  int ctr = 0;
	  // Mercury in a kendra house and in sign 2 or 5; this is the only one of these five checks
	  // that lists two signs.
	  if ((mer_bhava % 3) == 0 && (mer_rashi == 2 || mer_rashi == 5)) {
	    yogakaraks[ctr] = 3; ctr++;
	  }
	  if (ctr > 0) {
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Bhadra Yoga: Yogakarakas strength: ");
	    String toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[i]))) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);

	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: Bhadra Yoga: Yogakarakas Shadbala: ");
	    toPrint = "";
	    for (int i = 0; i < ctr; ++i) {
		if (yogakaraks[i] >= 0) toPrint += ((yogakaraks[0] == -1) ? "-1" : AstroPredictCore.df3.format(planetDetails[yogakaraks[i]].strength)) + ", ";
	    }
	    if (ASTRO_PREDICT_YOGAS_LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictYogas: " + toPrint);
	    
	    // WEAK when Mercury scores at or below zero, otherwise STRONG with Mercury as the only
	    // karaka.
	    int yoga = YOGA_STRONG;
	    if (returnYogakarakaStrength(planetDetails, bhavaDetails, yogakaraks[0]) <= 0)
		yoga = YOGA_WEAK;
	  return new Yogakarakas(BHADRA_YOGA, yoga, yogakaraks[0], yogakaraks[1], yogakaraks[2], false);
	  }
	  return new Yogakarakas(BHADRA_YOGA, YOGA_ABSENT, -1, -1, -1, false);
	}
}
