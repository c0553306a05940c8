/*
 * Answers yes/no and pick-one questions about a birth chart. The chart is held in an array of nine
 * PlanetDetails records and in static tables of AstroPredictCore: aspect matrices, rashi lords,
 * the bhava-to-rashi map rashiChakra and relationship tables. Most methods take a planet index 0
 * to 8 or a bhava index, read rashi, bhava, navamsha, dashamsha or strength fields, and compare
 * them with fixed index sets. Nothing here fills those tables or the PlanetDetails fields, so the
 * chart must be computed first. The secondary and tertiary Maraka checks also read isPrimaryMaraka
 * and isSecondaryMaraka flags that must already be stored on the planets.
 */
package com.cyrotro.odiacalendar;

import android.util.Log;

import com.cyrotro.odiacalendar.AstroPredictCore.PlanetRelation;

import java.util.ArrayList;

import static com.cyrotro.odiacalendar.AstroPredictCore.REV_RASHI;
import static com.cyrotro.odiacalendar.AstroPredictCore.planetDebilitationsPoints;
import static com.cyrotro.odiacalendar.AstroPredictCore.planetExaltationPoints;
import static com.cyrotro.odiacalendar.AstroPredictCore.planetaryFinalRelationship;
import static com.cyrotro.odiacalendar.AstroPredictCore.rashiChakra;
import static com.cyrotro.odiacalendar.AstroPredictCore.rashiLords;

/**
 * Wherever benefics are tested, indices 4, 5 and 3 are included, and index 1 joins them only when
 * isMoonSubha() is true in the aspect and association checks. The occupancy, conjunction and "all
 * benefics" checks include 1 unconditionally. Malefic sets differ by method: planet aspects use 6,
 * 2 and 0, while occupancy uses 6, 2, 7 and 8. Check the set before reusing one test in place of
 * another.
 */
public class AstroPredictorGeneral {

  /**
   * Looked up by isPlanetInCruelShashthiamsha for rashis whose 0-based index is even; all entries
   * lie between 0 and 59. Each entry of cruelShashtiamshaForEvenSigns equals 59 minus the entry at
   * the same position here (0 pairs with 59, 58 with 1), so the two tables mirror each other
   * across the 60 parts.
   */
  public static int[] cruelShashtiamshaForOddSigns = {0,  1,  6,  7,  8,  9,  10, 11, 14, 26, 29,
                                                      30, 31, 32, 33, 34, 35, 38, 39, 40, 42, 43,
                                                      48, 49, 51, 58};
  /**
   * Used when the rashi index is odd; the descending order is just the mirror of the table above,
   * and the lookup scans linearly, so order does not affect results.
   */
  public static int[] cruelShashtiamshaForEvenSigns = {59, 58, 53, 52, 51, 50, 49, 48, 45, 33, 30,
                                                       29, 28, 27, 26, 25, 24, 21, 20, 19, 17, 16,
                                                       11, 10, 8, 1};


  /**
   * Reads row num of AstroPredictCore.planetDristiBoolean at columns 4, 5 and 3, returning at the
   * first true entry; column 1 counts only when isMoonSubha() is true. Columns 0, 2 and 6 to 8 are
   * never consulted here.
   */
  public static boolean isPlanetAspectedByBenefics(int num) {
    if (AstroPredictCore.planetDristiBoolean[num][4]) {
      return true;
    } else if (AstroPredictCore.planetDristiBoolean[num][5]) {
      return true;
    } else if (AstroPredictCore.planetDristiBoolean[num][3]) {
      return true;
    } else if (AstroPredictCore.planetDristiBoolean[num][1]) {
      // Reached only when columns 4, 5 and 3 were all false, so the result then rests on column 1
      // and isMoonSubha() alone.
      if (AstroPredictCore.isMoonSubha()) {
        return true;
      }
    }
    return false;
  }


  /**
   * Malefic counterpart that checks columns 6, 2 and 0 of row num, and column 1 only when
   * isMoonSubha() is false. Columns 7 and 8 are not consulted, so those planets never make this
   * true.
   */
  public static boolean isPlanetAspectedByMalefics(int num) {
    if (AstroPredictCore.planetDristiBoolean[num][6]) {
      return true;
    } else if (AstroPredictCore.planetDristiBoolean[num][2]) {
      return true;
    } else if (AstroPredictCore.planetDristiBoolean[num][0]) {
      return true;
    } else if (AstroPredictCore.planetDristiBoolean[num][1]) {
      if (AstroPredictCore.isMoonSubha() == false)
        return true;
    }
    return false;
  }

  /**
   * Same benefic test on AstroPredictCore.bhavaDristiBoolean, whose row is a bhava index and whose
   * columns are planet indices; isBhavaAssociatedWithPlanet reads it the same way.
   */
  public static boolean isBhavaAspectedByBenefics(int num) {
    if (AstroPredictCore.bhavaDristiBoolean[num][4]) {
      return true;
    } else if (AstroPredictCore.bhavaDristiBoolean[num][5]) {
      return true;
    } else if (AstroPredictCore.bhavaDristiBoolean[num][3]) {
      return true;
    } else if (AstroPredictCore.bhavaDristiBoolean[num][1]) {
      if (AstroPredictCore.isMoonSubha())
        return true;
    }
    return false;
  }


  /**
   * The malefic columns here are 6, 2 and 7, while the planet version uses 0 in place of 7; column
   * 1 counts when isMoonSubha() is false.
   */
  public static boolean isBhavaAspectedByMalefics(int num) {
    if (AstroPredictCore.bhavaDristiBoolean[num][6]) {
      return true;
    } else if (AstroPredictCore.bhavaDristiBoolean[num][2]) {
      return true;
    } else if (AstroPredictCore.bhavaDristiBoolean[num][7]) {
      return true;
    } else if (AstroPredictCore.bhavaDristiBoolean[num][1]) {
      if (AstroPredictCore.isMoonSubha() == false)
        return true;
    }
    return false;
  }


  /**
   * Like isBhavaAspectedByBenefics, but an aspecting planet counts only if its strength is
   * strictly above its own entry in planetStrenghtThreshold. Example: planet 4 with strength 5.0
   * against a threshold of 5.0 fails its branch, and the check moves on to planet 5.
   */
  public static boolean isBhavaAspectedByPowerfulBenefics(PlanetDetails planets[], int num) {
    if (AstroPredictCore.bhavaDristiBoolean[num][4] && planets[4].strength > AstroPredictCore.planetStrenghtThreshold[4]) {
      return true;
    } else if (AstroPredictCore.bhavaDristiBoolean[num][5] && planets[5].strength > AstroPredictCore.planetStrenghtThreshold[5]) {
      return true;
    } else if (AstroPredictCore.bhavaDristiBoolean[num][3] && planets[3].strength > AstroPredictCore.planetStrenghtThreshold[3]) {
      return true;
    } else if (AstroPredictCore.bhavaDristiBoolean[num][1] && AstroPredictCore.isMoonSubha() && planets[1].strength > AstroPredictCore.planetStrenghtThreshold[1]) {
      return true;
    }
    return false;
  }


  /**
   * The powerful malefics are 6, 2 and 0, with the same strict threshold. Planet 1 needs both
   * isMoonSubha() false and strength above its threshold.
   */
  public static boolean isBhavaAspectedByPowerfulMalefics(PlanetDetails planets[], int num) {
    if (AstroPredictCore.bhavaDristiBoolean[num][6] && planets[6].strength > AstroPredictCore.planetStrenghtThreshold[6]) {
      return true;
    } else if (AstroPredictCore.bhavaDristiBoolean[num][2] && planets[2].strength > AstroPredictCore.planetStrenghtThreshold[2]) {
      return true;
    } else if (AstroPredictCore.bhavaDristiBoolean[num][0] && planets[0].strength > AstroPredictCore.planetStrenghtThreshold[0]) {
      return true;
    } else if (AstroPredictCore.bhavaDristiBoolean[num][1]) {
      if ((AstroPredictCore.isMoonSubha() == false) && planets[1].strength > AstroPredictCore.planetStrenghtThreshold[1]) {
        return true;
      }
    }
    return false;
  }


  /**
   * Association means an aspect from a benefic (via isPlanetAspectedByBenefics) or sharing a rashi
   * with one. The num != k guards stop a benefic from counting as its own companion. The last test
   * uses the non-short-circuit &, so isMoonSubha() is called whenever that line is reached, with
   * the same result as &&.
   */
  public static boolean isPlanetAssociatedWithBenefics(PlanetDetails planets[], int num) {
    if (isPlanetAspectedByBenefics(num)) {
      return true;
    } else if (planets[4].rashi == planets[num].rashi && num != 4) {
      return true;
    } else if (planets[5].rashi == planets[num].rashi && num != 5) {
      return true;
    } else if (planets[3].rashi == planets[num].rashi && num != 3) {
      return true;
    } else if (planets[1].rashi == planets[num].rashi & AstroPredictCore.isMoonSubha()) {
      return true;
    }
    return false;
  }


  /**
   * The aspect part covers 6, 2, 0 and a malefic 1. The shared-rashi part covers 6, 2, 7, 8 and a
   * malefic 1. So planet 0 counts only by aspect, and 7 and 8 only by conjunction.
   */
  public static boolean isPlanetAssociatedWithMalefics(PlanetDetails planets[], int num) {
    if (isPlanetAspectedByMalefics(num)) {
      return true;
    } else if (planets[6].rashi == planets[num].rashi && num != 6) {
      return true;
    } else if (planets[2].rashi == planets[num].rashi && num != 2) {
      return true;
    } else if (planets[7].rashi == planets[num].rashi && num != 7) {
      return true;
    } else if (planets[8].rashi == planets[num].rashi && num != 8) {
      return true;
    } else if (planets[1].rashi == planets[num].rashi & AstroPredictCore.isMoonSubha() == false) {
      return true;
    }
    return false;
  }


  /**
   * Kendra means a bhava index divisible by 3, i.e. 0, 3, 6 or 9 with the first house counted as
   * 0. Example: bhava 6 gives 6 % 3 == 0, so true; bhava 4 gives false.
   */
  public static boolean isPlanetInKendra(PlanetDetails planets[], int num) {
    boolean foundKendra = false;
    int house = planets[num].bhava;
    if (house % 3 == 0) {
      foundKendra = true;
    }
    return foundKendra;
  }


  /**
   * Trikona means a bhava index divisible by 4: 0, 4 or 8. Bhava 0 therefore satisfies both this
   * and isPlanetInKendra.
   */
  public static boolean isPlanetInTrikona(PlanetDetails planets[], int num) {
    boolean foundTrikona = false;
    int house = planets[num].bhava;
    if (house % 4 == 0) {
      foundTrikona = true;
    }
    return foundTrikona;
  }


  /**
   * The kendra test runs first, then the trikona test, so the bhavas that pass are 0, 3, 4, 6, 8
   * and 9; bhava 0 is caught by the first test.
   */
  public static boolean isPlanetInKendraOrTrikona(PlanetDetails planets[], int num) {
    boolean foundKendraOrTrikona = false;
    int house = planets[num].bhava;
    if (house % 3 == 0) {
      foundKendraOrTrikona = true;
    } else if (house % 4 == 0) {
      foundKendraOrTrikona = true;
    }
    return foundKendraOrTrikona;
  }


  /**
   * True for bhava indices 5, 7 and 11 only; isPlanetInDusthana checks exactly the same three
   * values.
   */
  public static boolean isPlanetInTrika(PlanetDetails planets[], int num) {
    boolean foundTrika = false;
    int house = planets[num].bhava;
    if (house == 5) {
      foundTrika = true;
    } else if (house == 7) {
      foundTrika = true;
    } else if (house == 11) {
      foundTrika = true;
    }
    return foundTrika;
  }


  /**
   * Rashi indices 0, 4 and 8, one every fourth rashi starting at 0. The earth, air and water tests
   * use the same step starting at 1, 2 and 3, so each rashi 0 to 11 falls in exactly one of the
   * four groups.
   */
  public static boolean isPlanetInFireSign(PlanetDetails planets[], int num) {
    if (planets[num].rashi == 0) {
      return true;
    } else if (planets[num].rashi == 4) {
      return true;
    } else if (planets[num].rashi == 8) {
      return true;
    }
    return false;
  }


  /**
   * Rashi index % 4 == 1.
   */
  public static boolean isPlanetInEarthSign(PlanetDetails planets[], int num) {
    if (planets[num].rashi == 1) {
      return true;
    } else if (planets[num].rashi == 5) {
      return true;
    } else if (planets[num].rashi == 9) {
      return true;
    }
    return false;
  }


  /**
   * Rashi index % 4 == 2.
   */
  public static boolean isPlanetInAirSign(PlanetDetails planets[], int num) {
    if (planets[num].rashi == 2) {
      return true;
    } else if (planets[num].rashi == 6) {
      return true;
    } else if (planets[num].rashi == 10) {
      return true;
    }
    return false;
  }


  /**
   * Rashi index % 4 == 3.
   */
  public static boolean isPlanetInWaterSign(PlanetDetails planets[], int num) {
    if (planets[num].rashi == 3) {
      return true;
    } else if (planets[num].rashi == 7) {
      return true;
    } else if (planets[num].rashi == 11) {
      return true;
    }
    return false;
  }


  /**
   * The same four groupings, applied to a bhava's rashi field instead of a planet's; bhavas[num]
   * must exist for the given index.
   */
  public static boolean isBhavaInFireSign(BhavaDetails bhavas[], int num) {
    if (bhavas[num].rashi == 0) {
      return true;
    } else if (bhavas[num].rashi == 4) {
      return true;
    } else if (bhavas[num].rashi == 8) {
      return true;
    }
    return false;
  }


  public static boolean isBhavaInEarthSign(BhavaDetails bhavas[], int num) {
    if (bhavas[num].rashi == 1) {
      return true;
    } else if (bhavas[num].rashi == 5) {
      return true;
    } else if (bhavas[num].rashi == 9) {
      return true;
    }
    return false;
  }


  public static boolean isBhavaInAirSign(BhavaDetails bhavas[], int num) {
    if (bhavas[num].rashi == 2) {
      return true;
    } else if (bhavas[num].rashi == 6) {
      return true;
    } else if (bhavas[num].rashi == 10) {
      return true;
    }
    return false;
  }


  public static boolean isBhavaInWaterSign(BhavaDetails bhavas[], int num) {
    if (bhavas[num].rashi == 3) {
      return true;
    } else if (bhavas[num].rashi == 7) {
      return true;
    } else if (bhavas[num].rashi == 11) {
      return true;
    }
    return false;
  }


  /**
   * Fixed rashis are 1, 4, 7 and 10, i.e. index % 3 == 1. The movable test below is index % 3 == 0
   * and the dual test is index % 3 == 2, so together they cover 0 to 11 once each.
   */
  public static boolean isPlanetInFixedSign(PlanetDetails planets[], int num) {
    if (planets[num].rashi == 1) {
      return true;
    } else if (planets[num].rashi == 4) {
      return true;
    } else if (planets[num].rashi == 7) {
      return true;
    } else if (planets[num].rashi == 10) {
      return true;
    }

    return false;
  }


  /**
   * Index % 3 == 0.
   */
  public static boolean isPlanetInMovableSign(PlanetDetails planets[], int num) {
    if (planets[num].rashi == 0) {
      return true;
    } else if (planets[num].rashi == 3) {
      return true;
    } else if (planets[num].rashi == 6) {
      return true;
    } else if (planets[num].rashi == 9) {
      return true;
    }

    return false;
  }


  /**
   * Index % 3 == 2.
   */
  public static boolean isPlanetInDualSign(PlanetDetails planets[], int num) {
    if (planets[num].rashi == 2) {
      return true;
    } else if (planets[num].rashi == 5) {
      return true;
    } else if (planets[num].rashi == 8) {
      return true;
    } else if (planets[num].rashi == 11) {
      return true;
    }

    return false;
  }


  /**
   * Counts every planet 0 to 8 whose bhava equals num. An empty bhava gives 0 and the maximum is
   * 9; planets must hold at least nine entries.
   */
  public static int numPlanetsInHouse(PlanetDetails planets[], int num) {
    int count = 0;

    for (int i = 0; i < 9; i++) {
      if (planets[i].bhava == num)
        count++;
    }

    return count;
  }


  /**
   * The same fixed/movable/dual split as the rashi tests, applied to navamshaRashi.
   */
  public static boolean isPlanetInFixedSignNavamsha(PlanetDetails planets[], int num) {
    if (planets[num].navamshaRashi == 1) {
      return true;
    } else if (planets[num].navamshaRashi == 4) {
      return true;
    } else if (planets[num].navamshaRashi == 7) {
      return true;
    } else if (planets[num].navamshaRashi == 10) {
      return true;
    }

    return false;
  }


  public static boolean isPlanetInMovableSignNavamsha(PlanetDetails planets[], int num) {
    if (planets[num].navamshaRashi == 0) {
      return true;
    } else if (planets[num].navamshaRashi == 3) {
      return true;
    } else if (planets[num].navamshaRashi == 6) {
      return true;
    } else if (planets[num].navamshaRashi == 9) {
      return true;
    }

    return false;
  }


  public static boolean isPlanetInDualSignNavamsha(PlanetDetails planets[], int num) {
    if (planets[num].navamshaRashi == 2) {
      return true;
    } else if (planets[num].navamshaRashi == 5) {
      return true;
    } else if (planets[num].navamshaRashi == 8) {
      return true;
    } else if (planets[num].navamshaRashi == 11) {
      return true;
    }

    return false;
  }


  /**
   * A rashi index divisible by 2 selects cruelShashtiamshaForOddSigns. With 0-based rashis, index
   * 0 is the first sign, so even indices are the odd-numbered signs. The planet's
   * shashthiamshaIndex is then searched linearly in the chosen table. Example: rashi 3 with
   * shashthiamshaIndex 58 uses the even table and finds 58 at position 1, so the result is true.
   */
  public static boolean isPlanetInCruelShashthiamsha(PlanetDetails planets[], int num) {
    boolean found = false;

    if ((planets[num].rashi % 2) == 0) {
      for (int i = 0; i < cruelShashtiamshaForOddSigns.length; i++) {
        if (planets[num].shashthiamshaIndex == cruelShashtiamshaForOddSigns[i]) {
          found = true;
          break;
        }
      }
    } else {
      for (int i = 0; i < cruelShashtiamshaForEvenSigns.length; i++) {
        if (planets[num].shashthiamshaIndex == cruelShashtiamshaForEvenSigns[i]) {
          found = true;
          break;
        }
      }
    }

    return found;
  }


  /**
   * Three routes are checked in order: the planet sits in the bhava, it aspects it through
   * bhavaDristiBoolean[bhava][planet], or it lords the rashi that rashiChakra assigns to that
   * bhava.
   */
  public static boolean isBhavaAssociatedWithPlanet(PlanetDetails planets[], int bhava, int planet) {
    if (planets[planet].bhava == bhava) {
      return true;
    } else if (AstroPredictCore.bhavaDristiBoolean[bhava][planet]) {
      return true;
    } else if (AstroPredictCore.rashiLords[AstroPredictCore.rashiChakra[bhava]] == planet) {
      return true;
    }

    return false;
  }

  public static boolean isBhavaAssociatedWithGulika(PlanetDetails planets[], int bhava) {
    return false;
  }

  public static boolean isBhavaAssociatedWithMandi(PlanetDetails planets[], int bhava) {
    return false;
  }


  /**
   * True for an aspect from benefics, or occupancy by 4, 5 or 3. Occupancy by 1 counts only when
   * isMoonSubha() is true, evaluated with & so both operands run.
   */
  public static boolean isBhavaAssociatedWithBenefics(PlanetDetails planets[], int num) {
    if (isBhavaAspectedByBenefics(num)) {
      return true;
    } else if (planets[4].bhava == num) {
      return true;
    } else if (planets[5].bhava == num) {
      return true;
    } else if (planets[3].bhava == num) {
      return true;
    } else if (planets[1].bhava == num & AstroPredictCore.isMoonSubha()) {
      return true;
    }
    return false;
  }


  /**
   * True for occupancy by 6, 2, 7 or 8, or by 1 when isMoonSubha() is false, plus the aspect test
   * of isBhavaAspectedByMalefics. Planet 0 counts here only through aspect, not occupancy.
   */
  public static boolean isBhavaAssociatedWithMalefics(PlanetDetails planets[], int num) {
    if (isBhavaAspectedByMalefics(num)) {
      return true;
    } else if (planets[6].bhava == num) {
      return true;
    } else if (planets[2].bhava == num) {
      return true;
    } else if (planets[7].bhava == num) {
      return true;
    } else if (planets[8].bhava == num) {
      return true;
    } else if (planets[1].bhava == num & AstroPredictCore.isMoonSubha() == false) {
      return true;
    }
    return false;
  }


  /**
   * Stops at the first occupant found; an empty bhava returns true. areNoPlanetsInBhava gives the
   * same answer through getPlanetsOccupyingBhava.
   */
  public static boolean isBhavaUnOccupied(PlanetDetails planets[], int num) {
    boolean isUnOccupied = true;

    for (int i = 0; i < 9; i++) {
      if (planets[i].bhava == num) {
        isUnOccupied = false;
        break;
      }
    }

    return isUnOccupied;
  }


  /**
   * Looks at the bhavas on either side of the planet's own bhava. For a planet in bhava 0,
   * REV_RASHI receives -1, and for bhava 11 it receives 12. Both neighbours must pass
   * isBhavaOccupiedByMalefics, so an empty neighbour means the planet is not hemmed.
   */
  public static boolean isHemmedBetweenMalefics(PlanetDetails planets[], int num) {
    boolean isSurrounded = false;
    int house1 = REV_RASHI(planets[num].bhava - 1);
    int house2 = REV_RASHI(planets[num].bhava + 1);

    if (isBhavaOccupiedByMalefics(planets, house1)) {
      if (isBhavaOccupiedByMalefics(planets, house2)) {
        isSurrounded = true;
      }
    }

    return isSurrounded;
  }


  /**
   * Benefic mirror: both neighbours must be non-empty and hold only 4, 5, 3 or 1.
   */
  public static boolean isHemmedBetweenBenefics(PlanetDetails planets[], int num) {
    boolean isSurrounded = false;
    int house1 = REV_RASHI(planets[num].bhava - 1);
    int house2 = REV_RASHI(planets[num].bhava + 1);

    if (isBhavaOccupiedByBenefics(planets, house1)) {
      if (isBhavaOccupiedByBenefics(planets, house2)) {
        isSurrounded = true;
      }
    }

    return isSurrounded;
  }


  /**
   * Requires two things. The ascendant table must mark num as 1 for the ascendant rashi
   * rashiChakra[0], and num must not regard the lord of its rashi as ENEMY or ADHISHATRU. Example:
   * nature 1 with a NEUTRAL relation to the lord gives true.
   */
  public static boolean isPlanetWellDisposed(PlanetDetails planets[], int num) {
    boolean isWell = false;

    if (AstroPredictCore.planetNatureForAscendant[AstroPredictCore.rashiChakra[0]][num] == 1) {
      if ((AstroPredictCore.planetaryFinalRelationship[num][AstroPredictCore.rashiLords[planets[num].rashi]] != PlanetRelation.ENEMY) &&
              (AstroPredictCore.planetaryFinalRelationship[num][AstroPredictCore.rashiLords[planets[num].rashi]] != PlanetRelation.ADHISHATRU)) {
        isWell = true;
      }
    }

    return isWell;
  }


  /**
   * Needs both an ascendant nature of -1 and strengthIndex equal to -1; any other strengthIndex
   * gives false.
   */
  public static boolean isPlanetIllDisposed(PlanetDetails planets[], int num) {
    boolean isIllDisposed = false;

    if (AstroPredictCore.planetNatureForAscendant[AstroPredictCore.rashiChakra[0]][num] == -1) {
      if (planets[num].strengthIndex == -1) {
        isIllDisposed = true;
      }
    }

    return isIllDisposed;
  }


  /**
   * Uses planetaryFinalRelationship from num toward the lord of num's rashi, where FRIEND and
   * ADHIMITRA count. When num lords its own rashi, the answer depends on the table's diagonal
   * entry.
   */
  public static boolean isPlanetInFriendsHouse(PlanetDetails planets[], int num) {
    boolean inFriendsHouse = false;
    int ruler = AstroPredictCore.rashiLords[planets[num].rashi];

    if ((AstroPredictCore.planetaryFinalRelationship[num][ruler] == PlanetRelation.FRIEND) ||
            (AstroPredictCore.planetaryFinalRelationship[num][ruler] == PlanetRelation.ADHIMITRA)) {
      inFriendsHouse = true;
    }

    return inFriendsHouse;
  }


  /**
   * Same lookup, but ENEMY and ADHISHATRU count. A NEUTRAL relation makes both this and
   * isPlanetInFriendsHouse false.
   */
  public static boolean isPlanetInEnemysHouse(PlanetDetails planets[], int num) {
    boolean inEnemysHouse = false;
    int ruler = AstroPredictCore.rashiLords[planets[num].rashi];

    if ((AstroPredictCore.planetaryFinalRelationship[num][ruler] == PlanetRelation.ENEMY) ||
            (AstroPredictCore.planetaryFinalRelationship[num][ruler] == PlanetRelation.ADHISHATRU)) {
      inEnemysHouse = true;
    }

    return inEnemysHouse;
  }


  /**
   * Takes a bhava index directly, unlike isHemmedBetweenMalefics, which starts from a planet's
   * bhava. The same -1 and 12 arguments reach REV_RASHI for num 0 and 11.
   */
  public static boolean isBhavaHemmedBetweenMalefics(PlanetDetails planets[], int num) {
    boolean isSurrounded = false;
    int house1 = REV_RASHI(num - 1);
    int house2 = REV_RASHI(num + 1);

    if (isBhavaOccupiedByMalefics(planets, house1)) {
      if (isBhavaOccupiedByMalefics(planets, house2)) {
        isSurrounded = true;
      }
    }

    return isSurrounded;
  }


  /**
   * Benefic version: both neighbours must be non-empty and contain only 4, 5, 3 or 1.
   */
  public static boolean isBhavaHemmedBetweenBenefics(PlanetDetails planets[], int num) {
    boolean isSurrounded = false;
    int house1 = REV_RASHI(num - 1);
    int house2 = REV_RASHI(num + 1);

    if (isBhavaOccupiedByBenefics(planets, house1)) {
      if (isBhavaOccupiedByBenefics(planets, house2)) {
        isSurrounded = true;
      }
    }

    return isSurrounded;
  }


  /**
   * The same set as isPlanetInTrika: bhava indices 5, 7 and 11.
   */
  public static boolean isPlanetInDusthana(PlanetDetails planets[], int num) {
    boolean isIn = false;

    if (planets[num].bhava == 5) {
      isIn = true;
    } else if (planets[num].bhava == 7) {
      isIn = true;
    } else if (planets[num].bhava == 11) {
      isIn = true;
    }

    return isIn;
  }


  /**
   * Each of 4, 5, 3 and 1 must sit in a bhava divisible by 3. The empty then-branches leave areIn
   * alone, and any single miss sets it false for good. Planet 1 is included whether or not
   * isMoonSubha() holds.
   */
  public static boolean areAllBeneficsInKendras(PlanetDetails planets[]) {
    boolean areIn = true;

    if (planets[4].bhava % 3 == 0) {
    } else {
      areIn = false;
    }

    if (planets[5].bhava % 3 == 0) {
    } else {
      areIn = false;
    }

    if (planets[3].bhava % 3 == 0) {
    } else {
      areIn = false;
    }

    if (planets[1].bhava % 3 == 0) {
    } else {
      areIn = false;
    }

    return areIn;
  }


  /**
   * The same pattern with divisibility by 4, so all four planets must be in bhava 0, 4 or 8.
   */
  public static boolean areAllBeneficsInTrikonas(PlanetDetails planets[]) {
    boolean areIn = true;

    if (planets[4].bhava % 4 == 0) {
    } else {
      areIn = false;
    }

    if (planets[5].bhava % 4 == 0) {
    } else {
      areIn = false;
    }

    if (planets[3].bhava % 4 == 0) {
    } else {
      areIn = false;
    }

    if (planets[1].bhava % 4 == 0) {
    } else {
      areIn = false;
    }

    return areIn;
  }


  /**
   * Each planet passes if its bhava is divisible by 3, or failing that by 4, so any of 0, 3, 4, 6,
   * 8 or 9 is accepted. Example: 4 in bhava 8, 5 in 3, 3 in 0 and 1 in 9 gives true; moving 1 to
   * bhava 10 gives false.
   */
  public static boolean areAllBeneficsInKendrasOrTrikonas(PlanetDetails planets[]) {
    boolean areIn = true;

    if (planets[4].bhava % 3 == 0) {
    } else if (planets[4].bhava % 4 == 0) {
    } else {
      areIn = false;
    }

    if (planets[5].bhava % 3 == 0) {
    } else if (planets[5].bhava % 4 == 0) {
    } else {
      areIn = false;
    }

    if (planets[3].bhava % 3 == 0) {
    } else if (planets[3].bhava % 4 == 0) {
    } else {
      areIn = false;
    }

    if (planets[1].bhava % 3 == 0) {
    } else if (planets[1].bhava % 4 == 0) {
    } else {
      areIn = false;
    }

    return areIn;
  }


  /**
   * Checks 6, 2, 7 and 8; planet 0 is not part of this set.
   */
  public static boolean areAllMaleficsInKendras(PlanetDetails planets[]) {
    boolean areIn = true;

    if (planets[6].bhava % 3 == 0) {
    } else {
      areIn = false;
    }

    if (planets[2].bhava % 3 == 0) {
    } else {
      areIn = false;
    }

    if (planets[7].bhava % 3 == 0) {
    } else {
      areIn = false;
    }

    if (planets[8].bhava % 3 == 0) {
    } else {
      areIn = false;
    }

    return areIn;
  }


  // True only if the bhava is occupied and every occupant is a benefic.
  public static boolean isBhavaOccupiedByBenefics(PlanetDetails planets[], int bhava) {

    // isOccupied starts true and is cleared once a benefic occupant is seen, so returning its
    // negation yields true only after at least one benefic and no other occupant. An empty bhava
    // leaves it true and returns false. A non-benefic occupant returns false at once. Planet 1
    // counts as benefic here regardless of isMoonSubha().
    boolean isOccupied = true;

    for (int i = 0; i < 9; i++) {
      if (planets[i].bhava == bhava) {
        if (i == 4) {
          isOccupied = false;
        } else if (i == 5) {
          isOccupied = false;
        } else if (i == 3) {
          isOccupied = false;
        } else if (i == 1) {
          isOccupied = false;
        } else {
          return false;
        }
      }
    }

    return (!isOccupied);
  }


  // True only if the bhava is occupied and every occupant is a malefic.
  public static boolean isBhavaOccupiedByMalefics(PlanetDetails planets[], int bhava) {
    // The same inverted flag: an occupant among 6, 2, 7 and 8 clears it, and any other occupant,
    // including 0 or 1, returns false immediately. Example: occupants 2 and 7 give true, while 2
    // and 0 give false.
    boolean isOccupied = true;

    for (int i = 0; i < 9; i++) {
      if (planets[i].bhava == bhava) {
        if (i == 6) {
          isOccupied = false;
        } else if (i == 2) {
          isOccupied = false;
        } else if (i == 7) {
          isOccupied = false;
        } else if (i == 8) {
          isOccupied = false;
        } else {
          return false;
        }
      }
    }

    return (!isOccupied);
  }


  /**
   * Navamsha version of isBhavaOccupiedByBenefics. It matches navamshaBhava instead of bhava, with
   * the same inverted flag, and an empty bhava again gives false.
   */
  public static boolean isNavamshaBhavaOccupiedByBenefics(PlanetDetails planets[], int bhava) {
    boolean isOccupied = true;

    for (int i = 0; i < 9; i++) {
      if (planets[i].navamshaBhava == bhava) {
        if (i == 4) {
          isOccupied = false;
        } else if (i == 5) {
          isOccupied = false;
        } else if (i == 3) {
          isOccupied = false;
        } else if (i == 1) {
          isOccupied = false;
        } else {
          return false;
        }
      }
    }

    return (!isOccupied);
  }


  /**
   * Navamsha version of isBhavaOccupiedByMalefics, with the set 6, 2, 7 and 8.
   */
  public static boolean isNavamshaBhavaOccupiedByMalefics(PlanetDetails planets[], int bhava) {
    boolean isOccupied = true;

    for (int i = 0; i < 9; i++) {
      if (planets[i].navamshaBhava == bhava) {
        if (i == 6) {
          isOccupied = false;
        } else if (i == 2) {
          isOccupied = false;
        } else if (i == 7) {
          isOccupied = false;
        } else if (i == 8) {
          isOccupied = false;
        } else {
          return false;
        }
      }
    }

    return (!isOccupied);
  }


  /**
   * Works in two stages. First, num must share its rashi with at least one of 6, 2, 0 or 8 other
   * than itself. Only then is beneficAbsent computed, and it stays true only if none of 4, 5, 3 or
   * a benefic 1 shares the rashi. Planet 7 neither qualifies nor disqualifies. Example: num 6 with
   * planet 2 in its rashi and no benefic there returns true.
   */
  public static boolean isPlanetWithMaleficsOnly(PlanetDetails planets[], int num) {
    boolean onlyMalefics = false;
    boolean beneficAbsent = false;

    if ((planets[num].rashi == planets[6].rashi) && (num != 6)) {
      onlyMalefics = true;
    } else if ((planets[num].rashi == planets[2].rashi) && (num != 2)) {
      onlyMalefics = true;
    } else if ((planets[num].rashi == planets[0].rashi) && (num != 0)) {
      onlyMalefics = true;
    } else if ((planets[num].rashi == planets[8].rashi) && (num != 8)) {
      onlyMalefics = true;
    }

    if (onlyMalefics) {
      beneficAbsent = true;
      if ((planets[num].rashi == planets[4].rashi) && (num != 4)) {
        beneficAbsent = false;
      } else if ((planets[num].rashi == planets[5].rashi) && (num != 5)) {
        beneficAbsent = false;
      } else if ((planets[num].rashi == planets[1].rashi) && (num != 1) && AstroPredictCore.isMoonSubha()) {
        beneficAbsent = false;
      } else if ((planets[num].rashi == planets[3].rashi) && (num != 3)) {
        beneficAbsent = false;
      }
    }

    return onlyMalefics && beneficAbsent;
  }


  /**
   * First needs a companion from 4, 5, 3 or a benefic 1. The result is then rejected through
   * isPlanetConjoinedWithAMalefic, whose set is 6, 2, 8 and 7, so planet 0 in the same rashi does
   * not block it.
   */
  public static boolean isPlanetWithBeneficsOnly(PlanetDetails planets[], int num) {
    boolean onlyBenefics = false;
    boolean maleficAbsent = false;

    if ((planets[num].rashi == planets[4].rashi) && (num != 4)) {
      onlyBenefics = true;
    } else if ((planets[num].rashi == planets[5].rashi) && (num != 5)) {
      onlyBenefics = true;
    } else if ((planets[num].rashi == planets[3].rashi) && (num != 3)) {
      onlyBenefics = true;
    } else if ((planets[num].rashi == planets[1].rashi) && (num != 1)) {
      if (AstroPredictCore.isMoonSubha()) {
        onlyBenefics = true;
      }
    }

    if (onlyBenefics) {
      maleficAbsent = !isPlanetConjoinedWithAMalefic(planets, num);
    }

    return onlyBenefics && maleficAbsent;
  }


  /**
   * Requires the same rashi and different indices; passing the same index twice returns false.
   */
  public static boolean arePlanetsConjoined(PlanetDetails planets[], int num1, int num2) {
    boolean areConjoined = false;

    if (planets[num1].rashi == planets[num2].rashi) {
      if (num1 != num2) {
        areConjoined = true;
      }
    }

    return areConjoined;
  }


  /**
   * num1 is a bhava index and num2 a planet index. True if the planet occupies that bhava or
   * aspects it through bhavaDristiBoolean[num1][num2]; unlike isBhavaAssociatedWithPlanet,
   * rulership does not count.
   */
  public static boolean areBhavaPlanetsAssociated(PlanetDetails planets[], int num1, int num2) {
    boolean areAssociated = false;

    if (planets[num2].bhava == num1) {
      areAssociated = true;
    } else if (AstroPredictCore.bhavaDristiBoolean[num1][num2]) {
      areAssociated = true;
    }

    return areAssociated;
  }


  /**
   * The malefic set here is 6, 2, 8 and 7, and 0 is not checked. The self-guards stop a malefic
   * from matching itself.
   */
  public static boolean isPlanetConjoinedWithAMalefic(PlanetDetails planets[], int num) {
    boolean isConjoinedWithMalefic = false;

    if ((planets[num].rashi == planets[6].rashi) && (num != 6)) {
      isConjoinedWithMalefic = true;
    } else if ((planets[num].rashi == planets[2].rashi) && (num != 2)) {
      isConjoinedWithMalefic = true;
    } else if ((planets[num].rashi == planets[8].rashi) && (num != 8)) {
      isConjoinedWithMalefic = true;
    } else if ((planets[num].rashi == planets[7].rashi) && (num != 7)) {
      isConjoinedWithMalefic = true;
    }

    return isConjoinedWithMalefic;
  }


  /**
   * Planet 1 counts without consulting isMoonSubha(), unlike the aspect and association tests.
   */
  public static boolean isPlanetConjoinedWithABenefic(PlanetDetails planets[], int num) {
    boolean isConjoinedWithBenefic = false;

    if ((planets[num].rashi == planets[4].rashi) && (num != 4)) {
      isConjoinedWithBenefic = true;
    } else if ((planets[num].rashi == planets[5].rashi) && (num != 5)) {
      isConjoinedWithBenefic = true;
    } else if ((planets[num].rashi == planets[3].rashi) && (num != 3)) {
      isConjoinedWithBenefic = true;
    } else if ((planets[num].rashi == planets[1].rashi) && (num != 1)) {
      isConjoinedWithBenefic = true;
    }

    return isConjoinedWithBenefic;
  }

  /**
   * Collects occupant indices in ascending order. Returns null rather than an empty list when
   * nobody occupies the bhava, so every caller must check for null before use.
   */
  public static ArrayList<Integer> getPlanetsOccupyingBhava(PlanetDetails planets[], int bhava) {

    ArrayList<Integer> myList = new ArrayList<Integer>();

    for (int i = 0; i < 9; i++) {
      if (planets[i].bhava == bhava) {
        myList.add(i);
      }
    }

    if (myList.size() > 0) {
      return myList;
    }

    return null;
  }


  // Returns true if two consecutive occupants of the Bhava are natural enemies.
  public static boolean arePlanetsInBhavaEnemies(PlanetDetails planets[], int bhava) {

    ArrayList<Integer> myList = getPlanetsOccupyingBhava(planets, bhava);

    if (myList == null) {
      return false;
    }

    boolean areInEnemyCamp = false;
    int num1 = -1;
    // Only neighbouring entries of the ascending list are compared, using
    // planetaryNaisargikaRelationship[later][earlier]. Example: occupants 2, 4 and 6 compare 4
    // with 2 and 6 with 4, never 6 with 2. Only ENEMY counts, not ADHISHATRU, and a single
    // occupant yields false.
    for (int i = 0; i < myList.size(); i++) {
      int num2 = myList.get(i);
      if (num1 > -1) {
        if (AstroPredictCore.planetaryNaisargikaRelationship[num2][num1] == PlanetRelation.ENEMY) {
        areInEnemyCamp = true;
        }
      }
      num1 = num2;
    }
    return areInEnemyCamp;
  }


  /**
   * An empty bhava gives false, but a lone occupant gives true because no pair is compared. Like
   * arePlanetsInBhavaEnemies, only neighbouring pairs in index order are checked, using
   * planetaryNaisargikaRelationship[later][earlier]. FRIEND, ADHIMITRA and NEUTRAL pass, and any
   * other value clears allAreFriends for good.
   */
  public static boolean areAllPlanetsInBhavaFriends(PlanetDetails planets[], int bhava) {

    ArrayList<Integer> myList = getPlanetsOccupyingBhava(planets, bhava);

    if (myList == null) {
      return false;
    }

    boolean allAreFriends = true;
    int num1 = -1;
    for (int i = 0; i < myList.size(); i++) {
      int num2 = myList.get(i);
      if (num1 > -1) {
        if (( AstroPredictCore.planetaryNaisargikaRelationship[num2][num1] != PlanetRelation.FRIEND) &&
                (AstroPredictCore.planetaryNaisargikaRelationship[num2][num1] != PlanetRelation.ADHIMITRA) &&
                (AstroPredictCore.planetaryNaisargikaRelationship[num2][num1] != PlanetRelation.NEUTRAL)) {
          allAreFriends = false;
        }
      }
      num1 = num2;
    }
    return allAreFriends;
  }


  /**
   * True exactly when getPlanetsOccupyingBhava returns null, which happens for an empty bhava.
   */
  public static boolean areNoPlanetsInBhava(PlanetDetails planets[], int bhava) {
    boolean areEmpty = false;

    ArrayList<Integer> myList = getPlanetsOccupyingBhava(planets, bhava);

    if (myList == null) {
      areEmpty = true;
    }

    return areEmpty;
  }


  /**
   * Mutual exchange: num1 sits in a rashi lorded by num2, and num2 in a rashi lorded by num1.
   * Example: if rashiLords gives 5 for num1's rashi and 3 for num2's rashi, then num1 = 3 and num2
   * = 5 pass both tests.
   */
  public static boolean doPlanetsExchangePos(PlanetDetails planets[], int num1, int num2) {

    boolean exchange = false;
    int ruler1 = AstroPredictCore.rashiLords[planets[num1].rashi];
    int ruler2 = AstroPredictCore.rashiLords[planets[num2].rashi];

    if (num2 == ruler1) {
      if (num1 == ruler2) {
        exchange = true;
        if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictorGeneral: " +
                AstroPredictCore.planetNamesEnglish[num1] + " and " + AstroPredictCore.planetNamesEnglish[num2] + " have exchange of their positions");
      }
    }

    return exchange;
  }


  /**
   * Adds the kala values of two lords and reduces the sum modulo 12. One is the lord of the ninth
   * bhava's rashi, rashiChakra[8]; the other is the lord of the ninth rashi counted from planet
   * 1's rashi. The offset is applied to planet 1's bhava, so the result is bhava-based. Example:
   * lords 0 and 4 give 30 + 10 = 40, and 40 % 12 = 4.
   */
  public static int calcInduLagna(PlanetDetails planets[], BhavaDetails bhavas[]) {

    int indu = 0;
    // Index 8 is the ninth position because bhavas and rashis count from 0. Example: planet 1 in
    // rashi 6 passes 14 to REV_RASHI for the ninth rashi from it.
    int ninthRashi = 8;

    int rulerOfNinthHouse = rashiLords[rashiChakra[ninthRashi]];
    int lordOfNinthFromMoon = rashiLords[REV_RASHI(planets[1].rashi+ninthRashi)];

    // Lords 7 and 8 contribute 0, because kalaForInduLagnaCalculation has no case for them. A sum
    // that is a multiple of 12, such as 16 + 8 from lords 1 and 3, gives offset 0, so the result
    // is REV_RASHI of planet 1's bhava minus 1.
    int totalKala = ((kalaForInduLagnaCalculation(rulerOfNinthHouse) + kalaForInduLagnaCalculation(lordOfNinthFromMoon))%12) ;

    // The offset is counted from the Moon's bhava, which counts as the first. With the Moon in
    // bhava 3 and an offset of 10, the value passed to REV_RASHI is 12.
    indu = REV_RASHI(planets[1].bhava+totalKala-1);

    if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "AstroPredictorGeneral: Indu Lagna = " + indu);

    return indu;
  }

  public static int induLagna;
  public static int arudhaLagna;

  /**
   * Starts from the ascendant rashi bhavas[0].rashi, finds the rashi its lord occupies, and
   * projects the same distance again from there. Example: ascendant 2 with its lord in rashi 5
   * gives delta 3 and REV_RASHI(8). The delta can be negative: ascendant 9 with its lord in 1
   * gives REV_RASHI(1 - 8), i.e. REV_RASHI(-7). Returns a rashi index, unlike calcInduLagna.
   */
  public static int calculateArudhaLagna(PlanetDetails planets[], BhavaDetails bhavas[]) {

    int ascendantRashi = bhavas[0].rashi;

    int lordOfAscendant = rashiLords[ascendantRashi];

    int lagnaLordRashi = planets[lordOfAscendant].rashi;

    int deltaOrder = lagnaLordRashi - ascendantRashi;
    int arudhaLagnaRashi = REV_RASHI(lagnaLordRashi + deltaOrder);

    if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "calculateArudhaLagna: Arudha Lagna = " + AstroPredictCore.rashiNamesEnglish[arudhaLagnaRashi]);

    return arudhaLagnaRashi;
  }


  /**
   * A planet with ascendant nature 1 is rejected first, and indices 0, 1, 4, 3 and 5 are then
   * always rejected, so only 2, 6, 7 and 8 can pass. Such a planet is primary if it shares a rashi
   * with the lord of rashiChakra[1] or rashiChakra[6], or is one of those lords. Falling through
   * every branch returns false.
   */
  public static boolean isPrimaryMaraka(PlanetDetails planets[], int num) {
    boolean isPM = false;

    int second = rashiLords[AstroPredictCore.rashiChakra[1]];
    int seventh = rashiLords[AstroPredictCore.rashiChakra[6]];

    if (AstroPredictCore.planetNatureForAscendant[AstroPredictCore.rashiChakra[0]][num] == 1) {
      // A planet benefic for the ascendant is not a Maraka.
      return false;
    }

    if (num == 0) {
      return false;
    } else if (num == 1) {
      return false;
    } else if (num == 4) {
      return false;
    } else if (num == 3) {
      return false;
    } else if (num == 5) {
      // When num is itself the second lord this comparison is already true, since it compares the
      // planet's rashi with its own.
      return false;
    } else if (planets[num].rashi == planets[second].rashi) {
      // planet is conjoined with the 2nd house lord (other than Sun, Moon, Jupiter, Mercury & Venus).
      if (MainActivity.LOGGING)
        Log.v(MainActivity.LOGTAG, AstroPredictCore.planetNamesEnglish[num] + " is a Primary Maraka");
      return true;
    } else if (planets[num].rashi == planets[seventh].rashi) {
      // planet is conjoined with the 7th house lord (other than Sun, Moon, Jupiter, Mercury & Venus).
      if (MainActivity.LOGGING)
        Log.v(MainActivity.LOGTAG, AstroPredictCore.planetNamesEnglish[num] + " is a Primary Maraka");
      return true;
    } else {
      // planet is the 2nd or 7th lord itself.
      if ((num == second) || (num == seventh)) {
        if ((num != 0) && (num != 1)) {
          if (MainActivity.LOGGING)
            Log.v(MainActivity.LOGTAG, AstroPredictCore.planetNamesEnglish[num] + " is a Primary Maraka");
          return true;
        }
      }
    }

    return isPM;
  }


  /**
   * Reads planets[num].isPrimaryMaraka, which isPrimaryMaraka() does not store, so that field must
   * be set beforehand. Planets 4, 3 and 5 qualify by sharing a rashi with the second or seventh
   * lord. Any planet other than 0 and 1 qualifies by being the lord of rashiChakra[2] or
   * rashiChakra[7].
   */
  public static boolean isSecondaryMaraka(PlanetDetails planets[], int num) {
    boolean isSM = false;

    if (planets[num].isPrimaryMaraka) {
      return false;
    }

    if (AstroPredictCore.planetNatureForAscendant[AstroPredictCore.rashiChakra[0]][num] == 1) {
      // A planet benefic for the ascendant is not a Maraka.
      return false;
    }

    int second = rashiLords[AstroPredictCore.rashiChakra[1]];
    int seventh = rashiLords[AstroPredictCore.rashiChakra[6]];
    int third = rashiLords[AstroPredictCore.rashiChakra[2]];
    int eighth = rashiLords[AstroPredictCore.rashiChakra[7]];

    // Indices 0 and 1 fall into the empty branches and end with false.
    if (num == 0) {
    } else if (num == 1) {
    } else {
      if (planets[num].rashi == planets[second].rashi) {
        // planet is conjoined with the 2nd house lord (other than Sun & Moon).
        if ((num == 4) || (num == 3) || (num == 5)) {
          if (MainActivity.LOGGING)
            Log.v(MainActivity.LOGTAG, AstroPredictCore.planetNamesEnglish[num] + " is a Secondary Maraka");
          return true;
        }
      }
      if (planets[num].rashi == planets[seventh].rashi) {
        // planet is conjoined with the 7th house lord (other than Sun & Moon).
        if ((num == 4) || (num == 3) || (num == 5)) {
          if (MainActivity.LOGGING)
            Log.v(MainActivity.LOGTAG, AstroPredictCore.planetNamesEnglish[num] + " is a Secondary Maraka");
          return true;
        }
      }
      // planet is the 3rd or 8th lord itself.
      if ((num == third) || (num == eighth)) {
        if ((num != 0) && (num != 1)) {
          if (MainActivity.LOGGING)
            Log.v(MainActivity.LOGTAG, AstroPredictCore.planetNamesEnglish[num] + " is a Secondary Maraka");
          return true;
        }
      }
    }

    return isSM;
  }


  /**
   * isTM can be set by any of three routes. One is being the lord of rashiChakra[5]. Another, for
   * num 6 only, is an aspect in either direction with a planet already flagged primary or
   * secondary Maraka. The third is having the lowest strength of all nine planets.
   */
  public static boolean isTertiaryMaraka(PlanetDetails planets[], int num) {
    boolean isTM = false;

    if (planets[num].isPrimaryMaraka) {
      return false;
    }

    if (planets[num].isSecondaryMaraka) {
      return false;
    }

    if (AstroPredictCore.planetNatureForAscendant[AstroPredictCore.rashiChakra[0]][num] == 1) {
      // A planet benefic for the ascendant is not a Maraka.
      return false;
    }

    int sixth = rashiLords[AstroPredictCore.rashiChakra[5]];

    if ((num == 0) || (num == 1)) {
      // Sun & Moon are not counted as the 6th house lord.
    } else if (num == sixth) {
      // Planet is the 6th house lord.
      if ((num != 0) && (num != 1)) {
        if (MainActivity.LOGGING)
          Log.v(MainActivity.LOGTAG, AstroPredictCore.planetNamesEnglish[num] + " is a Tertiary Maraka because it is 6th lord.");
        isTM = true;
      }
    }

    // Find the weakest planet; Saturn aspecting or aspected by a Primary or Secondary Maraka is also a Maraka.
    double weakStrength = planets[0].strength;
    int weakestNum = 0;
    for (int i = 0; i < 9; i++) {
      if (weakStrength > planets[i].strength) {
        weakStrength = planets[i].strength;
        weakestNum = i;
      }

      // Tested inside the same loop so that one pass covers both the weakest search and the aspect
      // rule; both planetDristiBoolean[6][i] and [i][6] are checked.
      if (num == 6) {
        if (AstroPredictCore.planetDristiBoolean[6][i] || AstroPredictCore.planetDristiBoolean[i][6]) {
          if (planets[i].isPrimaryMaraka || planets[i].isSecondaryMaraka) {
            isTM = true;
            if (MainActivity.LOGGING)
              Log.v(MainActivity.LOGTAG, AstroPredictCore.planetNamesEnglish[num] + " is a Tertiary Maraka, since it is aspected by primary or secondary Maraka");
          }
        }
      }
    }

    // Stroke of death planet is the weakest among all.
    if (weakestNum == num) {
      if (MainActivity.LOGGING)
        Log.v(MainActivity.LOGTAG, AstroPredictCore.planetNamesEnglish[num] + " is a Tertiary Maraka because it is weakest.");
      isTM = true;
    }

    return isTM;
  }


  /**
   * Does not look at num's own nature. Among planets whose ascendant nature is -1, it picks the
   * lowest naturePoint below 2.0 and returns whether that planet is num. If no planet qualifies,
   * weakestNum stays 0 and only planet 0 gets true; ties go to the lower index.
   */
  public static boolean isFourthLevelMaraka(PlanetDetails planets[], int num) {
    boolean isFLM = false;

    double weakStrength = 2.0;
    int weakestNum = 0;
    for (int i = 0; i < 9; i++) {
      if (AstroPredictCore.planetNatureForAscendant[AstroPredictCore.rashiChakra[0]][i] == -1) {
        if (planets[i].naturePoint < weakStrength) {
          weakStrength = planets[i].naturePoint;
          weakestNum = i;
        }
      }
    }

    // Stroke of death planet is the weakest among all.
    if (weakestNum == num) {
      isFLM = true;
    }

    return isFLM;
  }


  /**
   * Builds a candidate list, then narrows it to the weakest. Candidates are the lord of
   * rashiChakra[7], drekkana22Lord and navamsha64Lord. Each planet is also added for occupying
   * bhava 7, aspecting bhava 7, being associated with the eighth lord via arePlanetsAssociated, or
   * being ADHISHATRU in the eighth lord's row. A repeated entry only repeats a comparison.
   */
  public static boolean isChhidraGraha(PlanetDetails planets[], int num) {
    boolean isChhidra = false;

    double weakStrength = 2.0;
    int weakestNum = 0;

    ArrayList<Integer> myList = new ArrayList<Integer>();

    // Lord of 8th house.
    int eighthlord = rashiLords[AstroPredictCore.rashiChakra[7]];
    myList.add(eighthlord);

    // Lord of Longevity.
    myList.add(AstroPredictCore.drekkana22Lord);

    // Lord of Death Stroke
    myList.add(AstroPredictCore.navamsha64Lord);

    for (int i = 0; i < 9; i++) {
      // Planets in 8th house
      if (planets[i].bhava == 7) {
        myList.add(i);
      }

      // Planets who aspect the 8th house.
      if (AstroPredictCore.bhavaDristiBoolean[7][i]) {
        myList.add(i);
      }

      // Planets having association with the Lord of 8th house.
      if (AstroPredictCore.arePlanetsAssociated(planets, eighthlord, i)) {
        myList.add(i);
      }

      // Planets who are bitter enemies with Lord of 8th house.
      if (AstroPredictCore.planetaryFinalRelationship[eighthlord][i] == PlanetRelation.ADHISHATRU) {
        myList.add(i);
      }
    }

    // Among candidates with ascendant nature -1, the lowest naturePoint below 2.0 wins, with the
    // first found winning ties. With no qualifying candidate, weakestNum remains 0, so planet 0 is
    // reported even if it was never a candidate.
    for (int i = 0; i < myList.size(); i++) {
      if (AstroPredictCore.planetNatureForAscendant[AstroPredictCore.rashiChakra[0]][myList.get(i)] == -1) {
        if (planets[myList.get(i)].naturePoint < weakStrength) {
          weakStrength = planets[myList.get(i)].naturePoint;
          weakestNum = myList.get(i);
        }
      }
    }

    // Stroke of death planet is the weakest among all.
    if (weakestNum == num) {
      isChhidra = true;
    }

    return isChhidra;
  }


  /**
   * Runs the three Maraka tests over indices 0 to 8 in turn and appends matches, so the list reads
   * primary, then secondary, then tertiary. The later tests skip a planet only through its stored
   * isPrimaryMaraka and isSecondaryMaraka fields, not through the earlier passes here, so an index
   * can appear more than once.
   */
  public static ArrayList<Integer> returnMarakas(PlanetDetails planets[]) {
    ArrayList<Integer> myList = new ArrayList<Integer>();

    for (int i = 0; i < 9; i++) {
      if (isPrimaryMaraka(planets, i)) {
        myList.add(i);
      }
    }

    for (int i = 0; i < 9; i++) {
      if (isSecondaryMaraka(planets, i)) {
        myList.add(i);
      }
    }

    for (int i = 0; i < 9; i++) {
      if (isTertiaryMaraka(planets, i)) {
        myList.add(i);
      }
    }

    return myList;
  }


  /**
   * Primary: the planet occupies bhava index 6.
   */
  public static boolean isPrimaryMarriageKaraka(PlanetDetails planets[], int num) {
    boolean isPMM = false;

    if (planets[num].bhava == 6) {
      isPMM = true;
      if (MainActivity.LOGGING)
        Log.v(MainActivity.LOGTAG, AstroPredictCore.planetNamesEnglish[num] + " is a Primary Marriage Karaka");
    }

    return isPMM;
  }

  /**
   * Secondary: the planet aspects bhava 6 according to bhavaDristiBoolean[6][num]. Occupancy and
   * aspect are separate tests, so one planet can be both primary and secondary.
   */
  public static boolean isSecondaryMarriageKaraka(PlanetDetails planets[], int num) {
    boolean isSMM = false;

    if (AstroPredictCore.bhavaDristiBoolean[6][num]) {
      isSMM = true;
      if (MainActivity.LOGGING)
        Log.v(MainActivity.LOGTAG, AstroPredictCore.planetNamesEnglish[num] + " is a Secondary Marriage Karaka");
    }

    return isSMM;
  }


  /**
   * Tertiary: the planet is the lord of rashiChakra[6], the rashi in bhava 6.
   */
  public static boolean isTertiaryMarriageKaraka(PlanetDetails planets[], int num) {
    boolean isTMM = false;

    if (num == AstroPredictCore.rashiLords[AstroPredictCore.rashiChakra[6]]) {
      isTMM = true;
      if (MainActivity.LOGGING)
        Log.v(MainActivity.LOGTAG, AstroPredictCore.planetNamesEnglish[num] + " is a Tertiary Marriage Karaka");
    }

    return isTMM;
  }


  /**
   * Picks the strongest of four candidates: the lord of the seventh lord's rashi, the lord of its
   * navamshaRashi, planet 5 and planet 1. Strict > keeps the earlier candidate on ties, and the
   * first pass compares candidate 0 with itself and changes nothing. Example: strengths 4.0, 6.0,
   * 6.0 and 5.0 return the second candidate. Always returns some planet index.
   */
  public static int fourthLevelMarriageKaraka(PlanetDetails planets[]) {

    int resultNum = 0;

    int rulerOfSeventh = rashiLords[rashiChakra[6]];
    int rashiDispositorOfSeventhLord = rashiLords[planets[rulerOfSeventh].rashi];
    int navamshaDispositorOfSeventhLord = rashiLords[planets[rulerOfSeventh].navamshaRashi];

    // Candidates: dispositors of the 7th lord, Venus and Moon.
    int planetNums[] = {rashiDispositorOfSeventhLord, navamshaDispositorOfSeventhLord, 5, 1};

    double maxStrength = planets[(planetNums[0])].strength;
    resultNum = planetNums[0];

    for (int i = 0; i < 4; i++)

    {
      if (planets[(planetNums[i])].strength > maxStrength) {
        maxStrength = planets[(planetNums[i])].strength;
        resultNum = planetNums[i];
      }
    }

    if (MainActivity.LOGGING)
      Log.v(MainActivity.LOGTAG, AstroPredictCore.planetNamesEnglish[resultNum] + " is a 4th Level Marriage Karaka");

    return resultNum;
  }


  /**
   * Checks in order: lord of rashiChakra[2], lord of rashiChakra[8], then sharing a rashi with the
   * lord of rashiChakra[6], which includes that lord itself. The first match logs and returns
   * true.
   */
  public static boolean isFifthLevelMarriageKaraka(PlanetDetails planets[], int num) {
    boolean isFifth = false;
    int ruler = 0;

    int lord = rashiLords[AstroPredictCore.rashiChakra[2]];
    if (num == lord) {
      isFifth = true;
      if (MainActivity.LOGGING)
        Log.v(MainActivity.LOGTAG, AstroPredictCore.planetNamesEnglish[num] + " is a 5th Level Marriage Karaka");

      return isFifth;
    }

    lord = rashiLords[AstroPredictCore.rashiChakra[8]];
    if (num == lord) {
      isFifth = true;

      if (MainActivity.LOGGING)
        Log.v(MainActivity.LOGTAG, AstroPredictCore.planetNamesEnglish[num] + " is a 5th Level Marriage Karaka");

      return isFifth;
    }

    ruler = rashiLords[AstroPredictCore.rashiChakra[6]];
    if (planets[num].rashi == planets[ruler].rashi) {
      isFifth = true;

      if (MainActivity.LOGGING)
        Log.v(MainActivity.LOGTAG, AstroPredictCore.planetNamesEnglish[num] + " is a 5th Level Marriage Karaka");

      return isFifth;
    }

    return isFifth;
  }


  /**
   * Any one of four conditions is enough. The dashamshaRashi is the exaltation rashi or four
   * rashis past it; or that rashi's lord is FRIEND or ADHIMITRA to num; or num lords it; or
   * friendly plus neutral aspects outnumber hostile ones.
   */
  public static boolean isPlanetStrongInDashamshaChart(PlanetDetails planets[], int num) {
    boolean isStrong = false;

    boolean isInCondition1 = false;
    boolean isInCondition2 = false;
    boolean isInCondition3 = false;
    boolean isInCondition5 = false;

    // Turns the exaltation point into a rashi index by whole 30-unit steps. Example: 75 / 30.0 =
    // 2.5, truncated to 2.
    int myExaltationPoint = (int) (planetExaltationPoints[num] / 30.0);

    if ((planets[num].dashamshaRashi == myExaltationPoint)) {
      isInCondition1 = true;
    } else if (planets[num].dashamshaRashi == REV_RASHI(myExaltationPoint + 4)) {
      isInCondition1 = true;
    }

    int dashamshaRashiLord = rashiLords[planets[num].dashamshaRashi];

    if ((planetaryFinalRelationship[num][dashamshaRashiLord] == PlanetRelation.FRIEND) ||
            (planetaryFinalRelationship[num][dashamshaRashiLord] == PlanetRelation.ADHIMITRA)) {
      isInCondition2 = true;
    }

    if (num == rashiLords[planets[num].dashamshaRashi]) {
      isInCondition3 = true;
    }

    int numOfBeneficAspects = 0;
    int numOfNeutrals = 0;
    int numOfMaleficAspects = 0;

    // Models aspects within the dashamsha chart. Every planet reaches the rashi 6 ahead; 4 also
    // reaches 4 and 8 ahead, 2 reaches 3 and 7, 6 reaches 2 and 9, and 7 reaches 1, 4 and 9. num
    // itself and planet 8 are skipped. Example: planet 4 in dashamsha rashi 1 aspects num in rashi
    // 5, since REV_RASHI(1 + 4) is 5.
    for (int i = 0; i < 9; i++) {
      if (i == num) continue;
      if (i == 8) continue;

      boolean areAspecting = false;

      if (planets[num].dashamshaRashi == REV_RASHI(planets[i].dashamshaRashi + 6)) {
        areAspecting = true;
      }

      if (i == 4) {
        if (planets[num].dashamshaRashi == REV_RASHI(planets[i].dashamshaRashi + 4)) {
          areAspecting = true;
        } else if (planets[num].dashamshaRashi == REV_RASHI(planets[i].dashamshaRashi + 8)) {
          areAspecting = true;
        }
      } else if (i == 2) {
        if (planets[num].dashamshaRashi == REV_RASHI(planets[i].dashamshaRashi + 3)) {
          areAspecting = true;
        } else if (planets[num].dashamshaRashi == REV_RASHI(planets[i].dashamshaRashi + 7)) {
          areAspecting = true;
        }
      } else if (i == 6) {
        if (planets[num].dashamshaRashi == REV_RASHI(planets[i].dashamshaRashi + 2)) {
          areAspecting = true;
        } else if (planets[num].dashamshaRashi == REV_RASHI(planets[i].dashamshaRashi + 9)) {
          areAspecting = true;
        }
      } else if (i == 7) {
        if (planets[num].dashamshaRashi == REV_RASHI(planets[i].dashamshaRashi + 1)) {
          areAspecting = true;
        } else if (planets[num].dashamshaRashi == REV_RASHI(planets[i].dashamshaRashi + 4)) {
          areAspecting = true;
        } else if (planets[num].dashamshaRashi == REV_RASHI(planets[i].dashamshaRashi + 6)) {
          areAspecting = true;
        } else if (planets[num].dashamshaRashi == REV_RASHI(planets[i].dashamshaRashi + 9)) {
          areAspecting = true;
        }
      }

      // Each aspect is scored by how num regards the aspecting planet; a relation outside the five
      // named values adds to no count.
      if (areAspecting) {
        if ((planetaryFinalRelationship[num][i] == PlanetRelation.FRIEND) ||
                (planetaryFinalRelationship[num][i] == PlanetRelation.ADHIMITRA)) {
          numOfBeneficAspects++;
        } else if ((planetaryFinalRelationship[num][i] == PlanetRelation.ENEMY) ||
                (planetaryFinalRelationship[num][i] == PlanetRelation.ADHISHATRU)) {
          numOfMaleficAspects++;
        } else if (planetaryFinalRelationship[num][i] == PlanetRelation.NEUTRAL) {
          numOfNeutrals++;
        }
      }
    }
    // Strict >: with no aspects at all, 0 > 0 is false, so an unaspected planet never meets this
    // condition.
    if ((numOfBeneficAspects + numOfNeutrals) > numOfMaleficAspects) {
      isInCondition5 = true;
    }

    // The else-if chain returns the same result as OR-ing the four conditions; their order does
    // not matter.
    if (isInCondition1) {
      isStrong = true;
    } else if (isInCondition2) {
      isStrong = true;
    } else if (isInCondition3) {
      isStrong = true;
    } else if (isInCondition5) {
      isStrong = true;
    }

    return isStrong;
  }


  /**
   * Weak if num is in the debilitation rashi itself (with no four-rashi offset), if the rashi lord
   * is ENEMY or ADHISHATRU to num, or if hostile aspects strictly outnumber friendly plus neutral
   * ones. The aspect model is the same as in isPlanetStrongInDashamshaChart. A planet can be both
   * strong and weak, e.g. four rashis past exaltation but in an enemy's rashi.
   */
  public static boolean isPlanetWeakInDashamshaChart(PlanetDetails planets[], int num) {
    boolean isWeak = false;

    boolean isInCondition1 = false;
    boolean isInCondition2 = false;
    boolean isInCondition5 = false;

    int myDebilitationPoint = (int) (planetDebilitationsPoints[num] / 30.0);

    if (planets[num].dashamshaRashi == myDebilitationPoint) {
      isInCondition1 = true;
    }

    int dashamshaRashiLord = rashiLords[planets[num].dashamshaRashi];

    if (planetaryFinalRelationship[num][dashamshaRashiLord] == PlanetRelation.ADHISHATRU) {
      isInCondition2 = true;
    } else if (planetaryFinalRelationship[num][dashamshaRashiLord] == PlanetRelation.ENEMY) {
      isInCondition2 = true;
    }

    int numOfBeneficAspects = 0;
    int numOfNeutrals = 0;
    int numOfMaleficAspects = 0;

    for (int i = 0; i < 9; i++) {
      if (i == num) continue;
      if (i == 8) continue;

      boolean areAspecting = false;

      if (planets[num].dashamshaRashi == REV_RASHI(planets[i].dashamshaRashi + 6)) {
        areAspecting = true;
      }

      if (i == 4) {
        if (planets[num].dashamshaRashi == REV_RASHI(planets[i].dashamshaRashi + 4)) {
          areAspecting = true;
        } else if (planets[num].dashamshaRashi == REV_RASHI(planets[i].dashamshaRashi + 8)) {
          areAspecting = true;
        }
      } else if (i == 2) {
        if (planets[num].dashamshaRashi == REV_RASHI(planets[i].dashamshaRashi + 3)) {
          areAspecting = true;
        } else if (planets[num].dashamshaRashi == REV_RASHI(planets[i].dashamshaRashi + 7)) {
          areAspecting = true;
        }
      } else if (i == 6) {
        if (planets[num].dashamshaRashi == REV_RASHI(planets[i].dashamshaRashi + 2)) {
          areAspecting = true;
        } else if (planets[num].dashamshaRashi == REV_RASHI(planets[i].dashamshaRashi + 9)) {
          areAspecting = true;
        }
      } else if (i == 7) {
        if (planets[num].dashamshaRashi == REV_RASHI(planets[i].dashamshaRashi + 1)) {
          areAspecting = true;
        } else if (planets[num].dashamshaRashi == REV_RASHI(planets[i].dashamshaRashi + 4)) {
          areAspecting = true;
        } else if (planets[num].dashamshaRashi == REV_RASHI(planets[i].dashamshaRashi + 6)) {
          areAspecting = true;
        } else if (planets[num].dashamshaRashi == REV_RASHI(planets[i].dashamshaRashi + 9)) {
          areAspecting = true;
        }
      }

      if (areAspecting) {
        if ((planetaryFinalRelationship[num][i] == PlanetRelation.FRIEND) ||
                (planetaryFinalRelationship[num][i] == PlanetRelation.ADHIMITRA)) {
          numOfBeneficAspects++;
        } else if ((planetaryFinalRelationship[num][i] == PlanetRelation.ENEMY) ||
                (planetaryFinalRelationship[num][i] == PlanetRelation.ADHISHATRU)) {
          numOfMaleficAspects++;
        } else if (planetaryFinalRelationship[num][i] == PlanetRelation.NEUTRAL) {
          numOfNeutrals++;
        }
      }
    }
    // Strict <: with no aspects the counts tie at 0, so this condition stays false.
    if ((numOfBeneficAspects + numOfNeutrals) < numOfMaleficAspects) {
      isInCondition5 = true;
    }

    if (isInCondition1) {
      isWeak = true;
    } else if (isInCondition2) {
      isWeak = true;
    } else if (isInCondition5) {
      isWeak = true;
    }

    return isWeak;
  }


  public static boolean isPlanetStrongInChaturvimshamshaChart(PlanetDetails planets[], int num) {
    boolean isStrong = true;

    boolean isInOwnHouse = false;
    boolean isInFriendsHouse = false;

    int myExaltationPoint = planetExaltationPoints[num];
    int myChaturvimshamshaPoint = planets[num].chaturvimshamshaRashi;

    int rulerOfChaturvimshaPoint = rashiLords[planets[num].chaturvimshamshaRashi];

    // Friend or Better.
    if (planetaryFinalRelationship[num][rulerOfChaturvimshaPoint] == PlanetRelation.ADHIMITRA) {
      isInFriendsHouse = true;
    } else if (planetaryFinalRelationship[num][rulerOfChaturvimshaPoint] == PlanetRelation.FRIEND) {
      isInFriendsHouse = true;
    }

    // Own House
    int myRulership = rashiLords[planets[num].chaturvimshamshaRashi];
    if (num == myRulership) {
      isInOwnHouse = true;
    }

    // The checks above do not affect the result; every planet counts as strong.
    return isStrong;
  }


  public static boolean isPlanetStrongInNavamshaChart(PlanetDetails planets[], int num) {
    boolean isStrong = true;

    boolean isInOwnHouse = false;
    boolean isInFriendsHouse = false;

    int myExaltationPoint = planetExaltationPoints[num];
    int myNavamshaPoint = planets[num].navamshaRashi;

    int rulerOfNavamshaPoint = rashiLords[planets[num].navamshaRashi];

    // Friend or Better.
    if (planetaryFinalRelationship[num][rulerOfNavamshaPoint] == PlanetRelation.ADHIMITRA) {
      isInFriendsHouse = true;
    } else if (planetaryFinalRelationship[num][rulerOfNavamshaPoint] == PlanetRelation.FRIEND) {
      isInFriendsHouse = true;
    }

    // Own House
    int myRulership = rashiLords[planets[num].navamshaRashi];
    if (num == myRulership) {
      isInOwnHouse = true;
    }

    // The checks above do not affect the result; every planet counts as strong.
    return isStrong;
  }


  /**
   * Navamsha version of the weak test with one extra condition, navamshaBhava 5, 7 or 11, the set
   * used by isPlanetInTrika. Aspects use the same per-planet offsets applied to navamshaRashi,
   * with num and planet 8 excluded.
   */
  public static boolean isPlanetWeakInNavamshaChart(PlanetDetails planets[], int num) {
    boolean isWeak = false;

    boolean isInCondition1 = false;
    boolean isInCondition2 = false;
    boolean isInCondition5 = false;
    boolean isInCondition6 = false;

    // Converts the debilitation point to a rashi by truncating division by 30, as in the dashamsha
    // test.
    int myDebilitationPoint = (int) (planetDebilitationsPoints[num] / 30.0);

    if (planets[num].navamshaRashi == myDebilitationPoint) {
      isInCondition1 = true;
    }

    int navamshaRashiLord = rashiLords[planets[num].navamshaRashi];

    if (planetaryFinalRelationship[num][navamshaRashiLord] == PlanetRelation.ADHISHATRU) {
      isInCondition2 = true;
    } else if (planetaryFinalRelationship[num][navamshaRashiLord] == PlanetRelation.ENEMY) {
      isInCondition2 = true;
    }

    int numOfBeneficAspects = 0;
    int numOfNeutrals = 0;
    int numOfMaleficAspects = 0;

    for (int i = 0; i < 9; i++) {
      if (i == num) continue;
      if (i == 8) continue;

      boolean areAspecting = false;

      if (planets[num].navamshaRashi == REV_RASHI(planets[i].navamshaRashi + 6)) {
        areAspecting = true;
      }

      if (i == 4) {
        if (planets[num].navamshaRashi == REV_RASHI(planets[i].navamshaRashi + 4)) {
          areAspecting = true;
        } else if (planets[num].navamshaRashi == REV_RASHI(planets[i].navamshaRashi + 8)) {
          areAspecting = true;
        }
      } else if (i == 2) {
        if (planets[num].navamshaRashi == REV_RASHI(planets[i].navamshaRashi + 3)) {
          areAspecting = true;
        } else if (planets[num].navamshaRashi == REV_RASHI(planets[i].navamshaRashi + 7)) {
          areAspecting = true;
        }
      } else if (i == 6) {
        if (planets[num].navamshaRashi == REV_RASHI(planets[i].navamshaRashi + 2)) {
          areAspecting = true;
        } else if (planets[num].navamshaRashi == REV_RASHI(planets[i].navamshaRashi + 9)) {
          areAspecting = true;
        }
      } else if (i == 7) {
        if (planets[num].navamshaRashi == REV_RASHI(planets[i].navamshaRashi + 1)) {
          areAspecting = true;
        } else if (planets[num].navamshaRashi == REV_RASHI(planets[i].navamshaRashi + 4)) {
          areAspecting = true;
        } else if (planets[num].navamshaRashi == REV_RASHI(planets[i].navamshaRashi + 6)) {
          areAspecting = true;
        } else if (planets[num].navamshaRashi == REV_RASHI(planets[i].navamshaRashi + 9)) {
          areAspecting = true;
        }
      }

      if (areAspecting) {
        if ((planetaryFinalRelationship[num][i] == PlanetRelation.FRIEND) ||
                (planetaryFinalRelationship[num][i] == PlanetRelation.ADHIMITRA)) {
          numOfBeneficAspects++;
        } else if ((planetaryFinalRelationship[num][i] == PlanetRelation.ENEMY) ||
                (planetaryFinalRelationship[num][i] == PlanetRelation.ADHISHATRU)) {
          numOfMaleficAspects++;
        } else if (planetaryFinalRelationship[num][i] == PlanetRelation.NEUTRAL) {
          numOfNeutrals++;
        }
      }
    }
    if ((numOfBeneficAspects + numOfNeutrals) < numOfMaleficAspects) {
      isInCondition5 = true;
    }

    // Any single condition makes the planet weak; this one is reached in the chain only when the
    // other three are false.
    if ((planets[num].navamshaBhava == 5) || (planets[num].navamshaBhava == 7) || planets[num].navamshaBhava == 11) {
      isInCondition6 = true;
    }

    if (isInCondition1) {
      isWeak = true;
    } else if (isInCondition2) {
      isWeak = true;
    } else if (isInCondition5) {
      isWeak = true;
    } else if (isInCondition6) {
      isWeak = true;
    }

    return isWeak;
  }


  /**
   * Fixed set of 4, 5, 3 and 1, without consulting isMoonSubha().
   */
  public static boolean isPlanetNaturalBenefic(int num) {
    boolean isBenefic = false;
    if (num == 4) {
      isBenefic = true;
    } else if (num == 5) {
      isBenefic = true;
    } else if (num == 3) {
      isBenefic = true;
    } else if (num == 1) {
      isBenefic = true;
    }
    return isBenefic;
  }


  /**
   * Fixed set of 6, 2, 8 and 7. Index 0 is in neither natural set, so both this and
   * isPlanetNaturalBenefic return false for it.
   */
  public static boolean isPlanetNaturalMalefic(int num) {
    boolean isMalefic = false;
    if (num == 6) {
      isMalefic = true;
    } else if (num == 2) {
      isMalefic = true;
    } else if (num == 8) {
      isMalefic = true;
    } else if (num == 7) {
      isMalefic = true;
    }
    return isMalefic;
  }

  /**
   * Returns a fixed value per lord index for calcInduLagna: indices 0 to 6 map to 30, 16, 6, 8,
   * 10, 12 and 1. Any other index, including 7 and 8, leaves kala at 0.
   */
  public static int kalaForInduLagnaCalculation(int planet) {

    int kala = 0;

    switch (planet) {
      case 0:

        kala = 30;
        break;

      case 1:

        kala = 16;
        break;

      case 2:

        kala = 6;
        break;

      case 3:

        kala = 8;
        break;

      case 4:

        kala = 10;
        break;

      case 5:

        kala = 12;
        break;

      case 6:

        kala = 1;
        break;
    }

    return kala;
  }

}
