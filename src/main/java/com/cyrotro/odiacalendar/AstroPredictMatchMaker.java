/*
 * Judges marriage compatibility for a groom and a bride from their rashi indices (0..11) and
 * nakshatra indices (0..26), plus the planetary longitudes in MatchMakingData for the Mars and
 * placement checks. Each kuta has a check method that gives its verdict and one or two builders
 * that label the same verdict in English or in Odia. Odia text is written in a transliteration
 * scheme, converted by OdiaTransliterator.convertToUnicodeOriya and parsed with Html.fromHtml.
 * Many pair checks reduce to the groom's position counted from the bride's through REV_RASHI or
 * REV_NAKSHATRA, so a check and its builder must use the same distance and the same good set.
 * doDashaMelaka appends one line per kuta, totals a score from the checks, applies Kuja, Nadi and
 * Shada Nadi rules that can end the report early, then adds a verdict and a per-person analysis.
 * MainActivity.language, read throughout, picks the output language, with 0 meaning Odia.
 */
package com.cyrotro.odiacalendar;

import android.text.Html;
import android.util.Log;

/**
 * The methods here read the instance fields and static tables but never write them, so the result
 * for a pair depends only on the arguments, those tables and MainActivity.language.
 */
public class AstroPredictMatchMaker {

  /**
   * Varna codes as stored in rashiVarna, also used as indexes into varnaNamesOr and varnaNamesEn,
   * whose order Shudra, Vashya, Kshatriya, Vipra matches 0..3. checkVarna compares the numbers
   * directly, so a higher code ranks above a lower one.
   */
  public static int VARNA_VASHYA = 1;
  public static int VARNA_KSHATRIYA = 2;
  public static int VARNA_VIPRA = 3;
  public static int VARNA_SHUDRA = 0;

  /**
   * Three-way result of checkBhavanadhipa. doDashaMelaka adds one point for GOOD, subtracts one
   * for BAD and leaves the score unchanged for MEDIUM.
   */
  public static int BHAVANADHIPA_GOOD = 1;
  public static int BHAVANADHIPA_MEDIUM = 0;
  public static int BHAVANADHIPA_BAD = -1;

  /**
   * Varna code per rashi index 0..11, repeating the cycle 2, 1, 0, 3 every four rashis. So rashis
   * 3, 7 and 11 get VARNA_VIPRA and rashis 2, 6 and 10 get VARNA_SHUDRA.
   */
  public static int rashiVarna[] = {2, 1, 0, 3, 2, 1, 0, 3, 2, 1, 0, 3};

  /**
   * Yoni animal per nakshatra index 0..26, in the transliteration scheme fed to
   * OdiaTransliterator. Each animal occurs on two nakshatras except nakULa, which occurs once. It
   * must stay parallel to nakshtraYoniEn, and the hard-coded enemy pairs in checkYoni are written
   * against these positions.
   */
  public static String nakshtraYoniOr[] = {
    "aSba", "hastI", "CAgaLa/meSha", "sarpa", "sarpa", "SbAna", "biDALa",
    "CAgaLa/meSha", "biDALa", "mUShika", "mUShika", "go", "mahiSha",
    "byAGra", "mahiSha", "byAGra", "hariNa", "hariNa", "SbAna", "bAnara",
    "nakULa", "bAnara", "siMha", "aSba", "siMha", "go", "hastI"
  };

  /**
   * English names for the same animals, index for index. yoniStringEn takes its labels from here,
   * while the verdict comes from checkYoni.
   */
  public static String nakshtraYoniEn[] = {
    "Horse", "Elephant", "Sheep/Goat", "Snake", "Snake", "Dog", "Cat",
    "Sheep/Goat", "Cat", "Mouse", "Mouse", "Cow", "Buffalo",
    "Tiger", "Buffalo", "Tiger", "Deer", "Deer", "Dog", "Monkey",
    "Mongoose", "Monkey", "Lion", "Horse", "Lion", "Cow", "Elephant"
  };

  /**
   * Gana codes as stored in nakshtraGana. Being final compile-time constants lets ganaStringOr and
   * ganaStringEn use them as switch case labels.
   */
  public static final int NARA_GANA = 0;
  public static final int DEVA_GANA = 1;
  public static final int RAKSHASA_GANA = -1;
  /**
   * Gana code per nakshatra index 0..26. Every entry is one of the three gana constants, with nine
   * nakshatras for each.
   */
  public static int nakshtraGana[] = {1, 0, -1, 0, 1, 0, 1,
    1, -1, -1, 0, 0, 1, -1, 1, -1, 1, -1,
    -1, 0, 0, 1, -1, -1, 0, 0, 1};

  /**
   * Thirteen entries each, read with a 0..11 rashi distance plus one, so the Odia and English
   * arrays must keep the same length and order.
   */
  String chandraNamesOr[] = {"SrI", "prathama", "dbitIya", "tRtIya", "caturtha",
    "pa~Ncama", "ShaShTha", "saptama", "aShTama", "nabama", "daSama", "ekAdaSa", "dbAdaSa"};

  String chandraNamesEn[] = {"Sri", "Prathama", "Dwitiya", "Tritiya", "Chaturtha",
    "Panchama", "Shashtha", "Saptama", "Ashtama", "Navama", "Dashama", "Ekadasha", "Dwadasha"};

  /**
   * Varna names indexed by varna code 0..3. varnaStringOr and varnaStringEn reach them through
   * rashiVarna.
   */
  String varnaNamesOr[] = {"Sudra", "baSya", "kShatriya", "bipra"};

  String varnaNamesEn[] = {"Shudra", "Vashya", "Kshatriya", "Vipra"};

  /**
   * Nadi groups: row 0 is ADYA_NADI, row 1 MADHYA_NADI and row 2 PRUSHTHA_NADI. The 27 cells hold
   * each nakshatra index 0..26 exactly once, so the scans in checkNagaNadi and nagaNadiString
   * assign exactly one nadi to any nakshatra in range.
   */
  public static int nadiArray[][] = {
    {2, 7, 8, 13, 14, 19, 20, 25, 26},
    {3, 6, 9, 12, 15, 18, 21, 24, 0},
    {4, 5, 10, 11, 16, 17, 22, 23, 1}
  };

  /**
   * Codes returned by checkNagaNadi. 1..3 name the shared nadi when groom and bride fall in the
   * same row of nadiArray, and DIFFERENT_NADI (0) means they do not.
   */
  int ADYA_NADI = 1;
  int MADHYA_NADI = 2;
  int PRUSHTHA_NADI = 3;
  int DIFFERENT_NADI = 0;

  /**
   * Score bounds used by doDashaMelaka. A total above 4 is reported as successful, a total below 0
   * as unsuccessful, and 0 through 4 inclusive as neutral. The double total is compared with these
   * ints by widening.
   */
  int MATCH_MAKING_UPPER_THRESHOLD = 4;
  int MATCH_MAKING_LOWER_THRESHOLD = 0;

  /**
   * Folds any int, including a negative difference, into 0..26. Java's % keeps the sign of the
   * dividend, so -5 % 27 is -5 and becomes 22. This lets callers pass groom minus bride directly.
   */
  int REV_NAKSHATRA(int n) {
    int res = n % 27;
    if( res < 0 ) {
      res = 27 + res;
    }
    if( res >= 27 ) {
      res -= 27;
    }
    return res;
  }

  /**
   * Same folding into 0..11 for rashis: REV_RASHI(2 - 9) gives -7 % 12 = -7, then 5. Callers treat
   * the result as a zero-based count of the first rashi from the second, where 0 is the 1st and 5
   * the 6th.
   */
  int REV_RASHI(int n) {
    int res = n % 12;
    if( res < 0 ) {
      res = 12 + res;
    }
    if( res >= 12 ) {
      res -= 12;
    }
    return res;
  }

  //**********************************************************************************************

  public boolean checkTara(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {
    // 1 to 9 count, then repeat
    // 2, 4, 6, 8, 9 are good taras
    int pos = REV_NAKSHATRA(groom_nakshatra - bride_nakshatra) % 9;
    // pos is the groom's nakshatra counted from the bride's, taken modulo 9 and zero-based, so 1,
    // 3, 5, 7 and 8 are the 2nd, 4th, 6th, 8th and 9th. Example: groom 3 with bride 10 gives
    // REV_NAKSHATRA(-7) = 20 and 20 % 9 = 2, a failing tara. Swapping them gives 7, which passes.
    // The rashi arguments play no part.
    if( (pos == 1) || (pos == 3) || (pos == 5) || (pos == 7) || (pos == 8) ) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Labels the same pos as checkTara with one of nine tara names and a SuBa or aSuBa tag, and
   * those tags must stay in step with checkTara's good set. The transliterated text is converted
   * by OdiaTransliterator and parsed by Html.fromHtml, and String.valueOf returns the plain text
   * of the result.
   */
  public String taraKutaStringOr(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {
    int pos = REV_NAKSHATRA(groom_nakshatra - bride_nakshatra) % 9;
    String s = "tArA: ";
    switch( pos ) {
      case 0:
        s += "janma tArA (aSuBa)";
        break;
      case 1:
        s += "sampada tArA (SuBa)";
        break;
      case 2:
        s += "bipat tArA (aSuBa)";
        break;
      case 3:
        s += "kShema tArA (SuBa)";
        break;
      case 4:
        s += "pratyari tArA (aSuBa)";
        break;
      case 5:
        s += "sAdhaka tArA (SuBa)";
        break;
      case 6:
        s += "nidhana tArA (aSuBa)";
        break;
      case 7:
        s += "mitra tArA (SuBa)";
        break;
      case 8:
        s += "paramamitra tArA (SuBa)";
        break;
    }
    return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(s)));
  }

  /**
   * English counterpart, returned without conversion. pos is always 0..8 because REV_NAKSHATRA
   * yields 0..26, so every input hits one case.
   */
  public String taraKutaStringEn(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {
    int pos = REV_NAKSHATRA(groom_nakshatra - bride_nakshatra) % 9;
    String s = "Tara: ";
    switch( pos ) {
      case 0: s += "Janma Tara (Bad)"; break;
      case 1: s += "Sampat Tara (Good)"; break;
      case 2: s += "Vipat Tara (Bad)"; break;
      case 3: s += "Kshema Tara (Good)"; break;
      case 4: s += "Pratyari Tara (Bad)"; break;
      case 5: s += "Sadhaka Tara (Good)"; break;
      case 6: s += "Nidhana Tara (Bad)"; break;
      case 7: s += "Mitra Tara (Good)"; break;
      case 8: s += "Paramamitra Tara (Good)"; break;
    }
    return s;
  }

  //******************************************************************************************

  public boolean checkChandra(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {
    // n is the groom's rashi counted from the bride's, zero-based. Example: groom 4 with bride 1
    // gives n = 3, the 4th, which is outside the good set. Groom 1 with bride 4 gives
    // REV_RASHI(-3) = 9, the 10th, which is good.
    int n = REV_RASHI(groom_rashi - bride_rashi);
    // 1st, 3rd, 6th, 7th, 10th, 11th are good chandras
    // 2nd, 4th, 5th, 8th, 9th, 12th are bad chandras
    if( (n == 0) || (n == 2) || (n == 5) || (n == 6) || (n == 9) || (n == 10) ) {
      return true;
    }
    else {
      return false;
    }
  }

  public String chandraKutaString(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {
    // n is 0..11, 0 being the 1st; the chandraNames arrays hold "Sri" at 0, so they are indexed
    // with n + 1. The good set must stay identical to checkChandra.
    int n = REV_RASHI(groom_rashi - bride_rashi);
    // Chooses the language itself from MainActivity.language (0 is Odia), so doDashaMelaka calls
    // this same method on both paths.
    if( MainActivity.language != 0 ) {
      String s = "Chandra: ";
      s += chandraNamesEn[n + 1];
      if( (n == 0) || (n == 2) || (n == 5) || (n == 6) || (n == 9) || (n == 10) ) {
        s += " (Good)";
      }
      else {
        s += " (Bad)";
      }
      return s;
    }
    else {
      String s = "candra: ";
      s += chandraNamesOr[n + 1];
      if( (n == 0) || (n == 2) || (n == 5) || (n == 6) || (n == 9) || (n == 10) ) {
        s += " (SuBa)";
        return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(s)));
      }
      else {
        s += " (aSuBa)";
        return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(s)));
      }
    }
  }

  /**
   * Reports checkVishamaSaptaka as present or absent in the language set by MainActivity.language.
   * Only the rashi pair decides it.
   */
  public String vishamaSaptakaString(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {
    if( MainActivity.language == 0 ) {
      if( checkVishamaSaptaka(groom_rashi, groom_nakshatra, bride_rashi, bride_nakshatra) == true ) {
        return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("biShamasaptaka: aCi")));
      }
      else {
        return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("biShamasaptaka: nAhi~M")));
      }
    }
    else {
      if( checkVishamaSaptaka(groom_rashi, groom_nakshatra, bride_rashi, bride_nakshatra) == true ) {
        return "Vishamasaptaka: Present";
      }
      else {
        return "Vishamasaptaka: Absent";
      }
    }
  }

  /**
   * Vishama saptaka is tested first because every pair it flags has n = 6, which would otherwise
   * pass as the 7th-7th case. For example, groom 0 with bride 6 is refused, while groom 1 with
   * bride 7 passes. The accepted n values 0, 2, 3, 6, 9 and 10 are the 1st, 3rd, 4th, 7th, 10th
   * and 11th.
   */
  public boolean checkRajaYotaka(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {
    if( checkVishamaSaptaka(groom_rashi, groom_nakshatra, bride_rashi, bride_nakshatra) == true ) {
      return false;
    }
    int n = REV_RASHI(groom_rashi - bride_rashi);
    if( (n == 0) || (n == 6) || (n == 3) || (n == 9) || (n == 2) || (n == 10) ) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Must follow checkRajaYotaka exactly: the vishama saptaka guard comes first, then n selects the
   * kind, with 3 grouped with 9 and 2 with 10 since each pair is the same relation seen from
   * either side. Any other n keeps the absent text set before the switch.
   */
  public String rajaYotakaStringOr(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {
    if( checkVishamaSaptaka(groom_rashi, groom_nakshatra, bride_rashi, bride_nakshatra) == true ) {
      return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("rajaYoTaka: nAhi~M")));
    }
    String s = "rAjaYoTaka: nAhi~M";
    int n = REV_RASHI(groom_rashi - bride_rashi);
    switch( n ) {
      case 0:
        s = "rAjaYoTaka: eka-eka rASi rAjaYoTaka";
        break;
      case 6:
        s = "rAjaYoTaka: samasaptaka rAjaYoTaka";
        break;
      case 3:
      case 9:
        s = "rAjaYoTaka: caturtha-daSama rAjaYoTaka";
        break;
      case 2:
      case 10:
        s = "rAjaYoTaka: tRtIya-ekAdaSa rAjaYoTaka";
        break;
    }
    return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(s)));
  }

  /**
   * English version with the same branch order. Falling out of the switch returns the absent text,
   * matching checkRajaYotaka returning false.
   */
  public String rajaYotakaStringEn(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {
    if( checkVishamaSaptaka(groom_rashi, groom_nakshatra, bride_rashi, bride_nakshatra) == true ) {
      return "Raja Yotaka: Absent";
    }
    int n = REV_RASHI(groom_rashi - bride_rashi);
    switch( n ) {
      case 0:
        return "Raja Yotaka: Same Rashi Raja Yotaka";
      case 6:
        return "Raja Yotaka: 7th-7th Raja Yotaka";
      case 3:
      case 9:
        return "Raja Yotaka: 4th-10th Raja Yotaka";
      case 2:
      case 10:
        return "Raja Yotaka: 3rd-11th Raja Yotaka";
    }
    return "Raja Yotaka: Absent";
  }

  /**
   * Returns an empty string unless the rashis differ and the nakshatras are equal. doDashaMelaka
   * still appends a newline after it, which leaves a blank line in the report. Only the Odia text
   * goes through conversion.
   */
  public String sameNakshatraDifferentRashiString(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {
    String s = "";
    if( (groom_rashi != bride_rashi) && (groom_nakshatra == bride_nakshatra) ) {
      if( MainActivity.language != 0 ) {
        s = "Same Nakshatra with Different Rashis";
      }
      else {
        s = "eka nakShatra Binna rASi";
        return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(s)));
      }
    }
    return s;
  }

  //*******************************************************************************************


  public boolean checkMitraShadashtaka(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {

    // True only for n = 5, the groom in the 6th from the bride. The mirrored 8th relation is n =
    // 7, tested by checkAriShadashtaka, so at most one of the two holds for a pair.
    int n = REV_RASHI(groom_rashi - bride_rashi);
    if( n == 5 ) {
      return true;
    }
    else {
      return false;
    }
  }


  public boolean checkAriShadashtaka(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {

    // Example: groom 9 with bride 2 gives n = 7, the 8th, which doDashaMelaka scores as minus one.
    int n = REV_RASHI(groom_rashi - bride_rashi);
    if( n == 7 ) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Three outcomes in a fixed order. Because n is a single value the mitra and ari branches
   * exclude each other, and every other distance is reported as absent and good.
   */
  public String shadashtakaStringOr(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {
    if( checkMitraShadashtaka(groom_rashi, groom_nakshatra, bride_rashi, bride_nakshatra) == true ) {
      return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("ShaDAShTaka: mitra (SuBa)")));
    }
    else if( checkAriShadashtaka(groom_rashi, groom_nakshatra, bride_rashi, bride_nakshatra) == true ) {
      return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("ShaDAShTaka: ari (aSuBa)")));
    }
    else {
      return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("ShaDAShTaka: nAhi~M (SuBa)")));
    }
  }

  public String shadashtakaStringEn(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {
    if( checkMitraShadashtaka(groom_rashi, groom_nakshatra, bride_rashi, bride_nakshatra) == true ) {
      return "Shadashtaka: Mitra (Good)";
    }
    else if( checkAriShadashtaka(groom_rashi, groom_nakshatra, bride_rashi, bride_nakshatra) == true ) {
      return "Shadashtaka: Ari (Bad)";
    }
    else {
      return "Shadashtaka: Absent (Good)";
    }
  }

  //******************************************************************************************

  public boolean checkNavamaPanchama(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {

    // n = 4 or 8 is the 5th or 9th in either order: groom 5 with bride 1 gives 4, and groom 1 with
    // bride 5 gives REV_RASHI(-4) = 8. doDashaMelaka adds 0.5 for it.
    int n = REV_RASHI(groom_rashi - bride_rashi);
    if( (n == 4) || (n == 8) ) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Odia text for the result of checkNavamaPanchama. navamaPanchamaStringEn reports the same check
   * in English.
   */
  public String navamaPanchamaStringOr(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {
    if( checkNavamaPanchama(groom_rashi, groom_nakshatra, bride_rashi, bride_nakshatra) == true ) {
      return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("nabama pa~Ncama: aCi")));
    }
    else {
      return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("nabama pa~Ncama: nAhi~M")));
    }
  }

  public String navamaPanchamaStringEn(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {
    if( checkNavamaPanchama(groom_rashi, groom_nakshatra, bride_rashi, bride_nakshatra) == true ) {
      return "Navama-Panchama: Present";
    }
    else {
      return "Navama-Panchama: Absent";
    }
  }

  //******************************************************************************************


  public boolean checkDwiDwadasha(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {

    // n = 1 or 11 means the rashis are adjacent, each 2nd or 12th from the other. Like
    // navama-panchama it earns 0.5 in doDashaMelaka, and it never coincides with a raja yotaka
    // distance.
    int n = REV_RASHI(groom_rashi - bride_rashi);

    if( (n == 1) || (n == 11) ) {
      return true;
    }
    else {
      return false;
    }
  }


  public String dwiDwadashaStringOr(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {

    if( checkDwiDwadasha(groom_rashi, groom_nakshatra, bride_rashi, bride_nakshatra) == true ) {
      return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("dbidbAdaSa: aCi")));
    }
    else {
      return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("dbidbAdaSa: nAhi~M")));
    }
  }

  public String dwiDwadashaStringEn(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {

    if( checkDwiDwadasha(groom_rashi, groom_nakshatra, bride_rashi, bride_nakshatra) == true ) {
      return "Dwi-Dwadasha: Present";
    }
    else {
      return "Dwi-Dwadasha: Absent";
    }
  }
  //******************************************************************************************

  public int checkBhavanadhipa(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {
    // A: groom's lord and bride's lord are the same planet or friends
    // Z: groom's lord and bride's lord are mutual enemies
    // Y: otherwise
    int g_graha = AstroPredictCore.rashiLords[groom_rashi];
    int b_graha = AstroPredictCore.rashiLords[bride_rashi];

    //A
    if( (AstroPredictCore.planetaryNaisargikaRelationship[g_graha][b_graha] == AstroPredictCore.PlanetRelation.SELF) ||
            (AstroPredictCore.planetaryNaisargikaRelationship[g_graha][b_graha] == AstroPredictCore.PlanetRelation.FRIEND) ||
            (AstroPredictCore.planetaryNaisargikaRelationship[b_graha][g_graha] == AstroPredictCore.PlanetRelation.FRIEND) ) {
      return BHAVANADHIPA_GOOD;
    }
    //Z
    else if( (AstroPredictCore.planetaryNaisargikaRelationship[g_graha][b_graha] == AstroPredictCore.PlanetRelation.ENEMY) &&
            (AstroPredictCore.planetaryNaisargikaRelationship[b_graha][g_graha] == AstroPredictCore.PlanetRelation.ENEMY) ) {
      return BHAVANADHIPA_BAD;
    }
    //Y
    else {
      return BHAVANADHIPA_MEDIUM;
    }
  }

  /**
   * Splits the good case of checkBhavanadhipa into same planet and friend, testing SELF before
   * FRIEND, and otherwise keeps the same order, so its tag agrees with checkBhavanadhipa for every
   * lord pair.
   */
  public String bhavanadhipaStringOr(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {

    String s = "BabanAdhIpa: ";

    int g_lord = AstroPredictCore.rashiLords[groom_rashi];
    int b_lord = AstroPredictCore.rashiLords[bride_rashi];

    //A
    if( (AstroPredictCore.planetaryNaisargikaRelationship[g_lord][b_lord] == AstroPredictCore.PlanetRelation.SELF) ) {
      s = s + "eka graha (SuBa)";
      return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(s)));
    }
    if( (AstroPredictCore.planetaryNaisargikaRelationship[g_lord][b_lord] == AstroPredictCore.PlanetRelation.FRIEND) ||
            (AstroPredictCore.planetaryNaisargikaRelationship[b_lord][g_lord] == AstroPredictCore.PlanetRelation.FRIEND) ) {
      s = s + "mitra (SuBa)";
      return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(s)));
    }
    //Z
    else if( (AstroPredictCore.planetaryNaisargikaRelationship[g_lord][b_lord] == AstroPredictCore.PlanetRelation.ENEMY) &&
            (AstroPredictCore.planetaryNaisargikaRelationship[b_lord][g_lord] == AstroPredictCore.PlanetRelation.ENEMY) ) {
      s = s + "Satru (aSuBa)";
      return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(s)));
    }
    //Y
    else {
      s = s + "mitra nuhe~M ki Satru nuhe~M (madhyama)";
      return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(s)));
    }
  }

  /**
   * English version with the same branch order as bhavanadhipaStringOr. It labels the medium case
   * Neutral.
   */
  public String bhavanadhipaStringEn(int groom_rashi, int groom_nakshatra, int bride_rashi, int bril_nakshatra) {
    String s = "Bhavanadheepa: ";
    int g_graha = AstroPredictCore.rashiLords[groom_rashi];
    int b_graha = AstroPredictCore.rashiLords[bride_rashi];

    if( (AstroPredictCore.planetaryNaisargikaRelationship[g_graha][b_graha] == AstroPredictCore.PlanetRelation.SELF) ) {
      return s + "Same Planet (Good)";
    }
    //A
    else if( (AstroPredictCore.planetaryNaisargikaRelationship[g_graha][b_graha] == AstroPredictCore.PlanetRelation.FRIEND) ||
            (AstroPredictCore.planetaryNaisargikaRelationship[b_graha][g_graha] == AstroPredictCore.PlanetRelation.FRIEND) ) {
      return s + "Friend (Good)";
    }
    //Z
    else if( (AstroPredictCore.planetaryNaisargikaRelationship[g_graha][b_graha] == AstroPredictCore.PlanetRelation.ENEMY) &&
            (AstroPredictCore.planetaryNaisargikaRelationship[b_graha][g_graha] == AstroPredictCore.PlanetRelation.ENEMY) ) {
      return s + "Enemy (Bad)";
    }
    //Y
    else {

      return s + "Neutral";
    }
  }

  //*******************************************************************************************

  public boolean checkMandala(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {
    // mandalaSum % 5 selects the mandala: 0, 1 vayu, 2 varuni, 3 agni, 4 mahendra
    int mandalaSum = groom_nakshatra * 5 % 27 + (bride_nakshatra + 2) * 5 % 27;

    // mandalaSum is at most 26 + 26 = 52. Example: groom 22, bride 0 gives 110 % 27 = 2 plus 10 = 12, and
    // 12 % 5 = 2, varuni (good). Only 2 and 4 pass.
    if( (mandalaSum % 5 == 3) || (mandalaSum % 5 == 0) || (mandalaSum % 5 == 1) ) {
      return false;
    }
    else {
      return true;
    }
  }

  /**
   * Builds its own language-specific prefix, and on the English path the Odia prefix is replaced.
   * Remainders 0 and 1 are tested first, then 3, then 2, and remainder 4 falls through to
   * mahendra.
   */
  public String mandalaString(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {

    String s = "maNDaLa: ";

    // Same sum as checkMandala, and the branches below must classify remainders exactly as
    // checkMandala does. Each product is reduced mod 27 before adding, so for bride index 25 the
    // bride's term is (27 * 5) % 27 = 0.
    int mandalaSum = groom_nakshatra * 5 % 27 + (bride_nakshatra + 2) * 5 % 27;

    if( MainActivity.language == 0 ) {
      if( (mandalaSum % 5 == 0) || (mandalaSum % 5 == 1) ) {
        s = s + "bAyu (aSuBa)";
        return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(s)));
      }
      if( mandalaSum % 5 == 3 ) {
        s = s + "agni (aSuBa)";
        return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(s)));
      }
      if( mandalaSum % 5 == 2 ) {
        s = s + "bAruNI (SuBa)";
        return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(s)));
      }
      s = s + "mAhendra (SuBa)";
      return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(s)));
    }
    else {
      s = "Mandala: ";
      if( (mandalaSum % 5 == 0) || (mandalaSum % 5 == 1) ) {
        return s + "Vayu (Bad)";
      }
      if( mandalaSum % 5 == 3 ) {
        return s + "Agni (Bad)";
      }
      if( mandalaSum % 5 == 2 ) {
        return s + "Varuni (Good)";
      }
      return s + "Mahendra (Good)";
    }
  }

  //*******************************************************************************************

  public boolean checkVarna(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {

    // groom_varna >= bride_varna

    boolean answer = false;

    int bride_varna = rashiVarna[bride_rashi];
    int groom_varna = rashiVarna[groom_rashi];

    // Example: groom rashi 3 has code 3 and bride rashi 0 has code 2, so the check passes. Groom
    // rashi 2 (code 0) with bride rashi 4 (code 2) fails. Equal codes pass.
    answer = (groom_varna >= bride_varna);

    return answer;
  }


  /**
   * Shows both varna names by looking up each rashi through rashiVarna. As in checkVarna, a rashi
   * outside 0..11 throws ArrayIndexOutOfBoundsException.
   */
  public String varnaStringOr(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {

    if( checkVarna(groom_rashi, groom_nakshatra, bride_rashi, bride_nakshatra) == false ) {
      return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("barNNakUTa: aSuBa (bara: " + varnaNamesOr[rashiVarna[groom_rashi]] + ", kanyA: " + varnaNamesOr[rashiVarna[bride_rashi]] + ")")));
    }
    else {
      return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("barNNakUTa: SuBa (bara: " + varnaNamesOr[rashiVarna[groom_rashi]] + ", kanyA: " + varnaNamesOr[rashiVarna[bride_rashi]] + ")")));
    }
  }

  public String varnaStringEn(int groom_rashi, int groom_nakshatra, int bride_rashi, int bril_nakshatra) {

    if( checkVarna(groom_rashi, groom_nakshatra, bride_rashi, bril_nakshatra) == false ) {
      return "Varna: Bad (Groom: " + varnaNamesEn[rashiVarna[groom_rashi]] + ", Bride: " + varnaNamesEn[rashiVarna[bride_rashi]] + ")";
    }
    else {
      return "Varna: Good (Groom: " + varnaNamesEn[rashiVarna[groom_rashi]] + ", Bride: " + varnaNamesEn[rashiVarna[bride_rashi]] + ")";
    }
  }

  /**
   * Text for checkVashya. Only the failing Odia label carries an explanation in parentheses.
   */
  public String vashyaStringOr(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {

    if( checkVashya(groom_rashi, groom_nakshatra, bride_rashi, bride_nakshatra) == false ) {
      return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("baSyakUTa: aSuBa (bara kanyAra baSya)")));
    }
    else {
      return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("baSyakUTa: SuBa")));
    }
  }

  public String vashyaStringEn(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {

    if( checkVashya(groom_rashi, groom_nakshatra, bride_rashi, bride_nakshatra) == false ) {
      return "Vashya: Bad";
    }
    else {
      return "Vashya: Good";
    }
  }

  /**
   * The animal names come from nakshtraYoniOr by nakshatra index, while the verdict comes from
   * checkYoni. A failing pair gets its own label rather than the aSuBa tag used elsewhere.
   */
  public String yoniStringOr(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {

    if( checkYoni(groom_rashi, groom_nakshatra, bride_rashi, bride_nakshatra) == false ) {
      return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("YonikUTa: bEraYoni (bara: " + nakshtraYoniOr[groom_nakshatra] + ", kanyA: " + nakshtraYoniOr[bride_nakshatra] + ")")));
    }
    else {
      return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("YonikUTa: SuBa (bara: " + nakshtraYoniOr[groom_nakshatra] + ", kanyA: " + nakshtraYoniOr[bride_nakshatra] + ")")));
    }
  }

  /**
   * English version. It indexes the bride's animal through bril_nakshatra, the same value
   * checkYoni receives as bride_nakshatra.
   */
  public String yoniStringEn(int groom_rashi, int groom_nakshatra, int bride_rashi, int bril_nakshatra) {

    if( checkYoni(groom_rashi, groom_nakshatra, bride_rashi, bril_nakshatra) == false ) {
      return "Yoni: Bad (Groom: " + nakshtraYoniEn[groom_nakshatra] + ", Bride: " + nakshtraYoniEn[bril_nakshatra] + ")";
    }
    else {
      return "Yoni: Good (Groom: " + nakshtraYoniEn[groom_nakshatra] + ", Bride: " + nakshtraYoniEn[bril_nakshatra] + ")";
    }
  }

  public int checkNagaNadi(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {

    int n = 0;
    // The two sentinels differ (-2 and -1), so a pair in which neither nakshatra is found in
    // nadiArray does not compare equal.
    int brideNadi = -2;
    int groomNadi = -1;

    // find the row of nadiArray holding each nakshatra
    for( n = 0; n < 9; n++ ) {
      // The loop runs all nine columns without breaking. Since each index appears only once, each
      // of groomNadi and brideNadi is written at most once, and the two lookups are independent.
      if( groom_nakshatra == nadiArray[0][n] ) {
        groomNadi = ADYA_NADI;
      }
      else if( groom_nakshatra == nadiArray[1][n] ) {
        groomNadi = MADHYA_NADI;
      }
      else if( groom_nakshatra == nadiArray[2][n] ) {
        groomNadi = PRUSHTHA_NADI;
      }

      if( bride_nakshatra == nadiArray[0][n] ) {
        brideNadi = ADYA_NADI;
      }
      else if( bride_nakshatra == nadiArray[1][n] ) {
        brideNadi = MADHYA_NADI;
      }
      else if( bride_nakshatra == nadiArray[2][n] ) {
        brideNadi = PRUSHTHA_NADI;
      }
    }

    // Returns the shared nadi code 1..3, or DIFFERENT_NADI. Example: groom 2 and bride 25 are both
    // in row 0, giving ADYA_NADI. Groom 0 (row 1) with bride 1 (row 2) gives DIFFERENT_NADI.
    if( groomNadi == brideNadi ) {
      return brideNadi;
    }
    return DIFFERENT_NADI;
  }


  /**
   * Repeats the row scan of checkNagaNadi instead of calling it, so a change to the nadi lookup
   * has to be made in both places. Madhya nadi is tagged very bad (ati aSuBa), in line with
   * doDashaMelaka rejecting it outright.
   */
  public String nagaNadiString(int groom_rashi, int groom_nakshatra, int bride_rashi, int bril_nakshatra) {

    int n = 0;
    int brideNadi = -2;
    int groomNadi = -1;

    for( n = 0; n < 9; n++ ) {
      if( groom_nakshatra == nadiArray[0][n] ) {
        groomNadi = ADYA_NADI;
      }
      else if( groom_nakshatra == nadiArray[1][n] ) {
        groomNadi = MADHYA_NADI;
      }
      else if( groom_nakshatra == nadiArray[2][n] ) {
        groomNadi = PRUSHTHA_NADI;
      }

      if( bril_nakshatra == nadiArray[0][n] ) {
        brideNadi = ADYA_NADI;
      }
      else if( bril_nakshatra == nadiArray[1][n] ) {
        brideNadi = MADHYA_NADI;
      }
      else if( bril_nakshatra == nadiArray[2][n] ) {
        brideNadi = PRUSHTHA_NADI;
      }
    }

    if( MainActivity.language == 0 ) {
      if( groomNadi == brideNadi ) {
        if( groomNadi == ADYA_NADI ) {
          return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("nAganADI: Adya nADI (aSuBa)")));
        }
        if( groomNadi == MADHYA_NADI ) {
          return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("nAganADI: madhya nADI (ati aSuBa)")));
        }
        if( groomNadi == PRUSHTHA_NADI ) {
          return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("nAganADI: pRShTha nADI (aSuBa)")));
        }
        return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("nAganADI: ")));
      }
      else {
        return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("nAganADI: nAhi~M (SuBa)")));
      }
    }
    else {
      if( groomNadi == brideNadi ) {
        if( groomNadi == ADYA_NADI ) {
          return "Naga Nadi: Adya Nadi (Bad)";
        }
        if( groomNadi == MADHYA_NADI ) {
          return "Naga Nadi: Madhya Nadi (Very Bad)";
        }
        if( groomNadi == PRUSHTHA_NADI ) {
          return "Naga Nadi: Prushtha Nadi (Bad)";
        }
      }
      else {
        return "Naga Nadi: Absent (Good)";
      }
    }
    return "Naga Nadi: ";
  }

  public boolean checkShadaNadi(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {

    boolean ShadaNadi = false;

    // n1 is the groom's nakshatra counted from the bride's, zero-based, so 0, 9, 15 and 24 are the
    // 1st, 10th, 16th and 25th. The count runs one way: groom 20 with bride 5 gives 15 and is
    // flagged, while groom 5 with bride 20 gives REV_NAKSHATRA(-15) = 12 and is not. n1 = 0 means
    // the same nakshatra.
    int n1 = REV_NAKSHATRA(groom_nakshatra - bride_nakshatra);

    if( (n1 == 0) || (n1 == 24) || (n1 == 9) || (n1 == 15) ) {
      ShadaNadi = true;
    }

    return ShadaNadi;
  }


  /**
   * Names the shada nadi kind for each flagged n1, and it must flag the same four values as
   * checkShadaNadi. Any other distance is reported as absent and good.
   */
  public String shadaNadiStringOr(int groom_rashi, int groom_nakshatra, int bride_rashi, int bril_nakshatra) {

    String s = "ShaDanADI: ";

    int n1 = REV_NAKSHATRA(groom_nakshatra - bril_nakshatra);

    if( n1 == 0 ) {
      s = s + "janma nADI (aSuBa)";
      return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(s)));
    }

    if( n1 == 9 ) {
      s = s + "karma nADI (aSuBa)";
      return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(s)));
    }

    if( n1 == 15 ) {
      s = s + "sA~GGAtika nADI (aSuBa)";
      return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(s)));
    }

    if( n1 == 9 ) {
      s = s + "binAsa nADI (aSuBa)";
      return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(s)));
    }

    if( n1 == 24 ) {
      s = s + "mAnasa nADI (aSuBa)";
      return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(s)));
    }

    s = s + "nAhi~M (SuBa)";
    return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(s)));
  }

  /**
   * English labels for the same n1 values as shadaNadiStringOr.
   */
  public String shadaNadiStringEn(int groom_rashi, int groom_nakshatra, int bride_rashi, int bril_nakshatra) {

    String s = "Shada Nadi: ";

    int n1 = REV_NAKSHATRA(groom_nakshatra - bril_nakshatra);

    if( n1 == 0 ) {
      return s + "Janma Nadi (Bad)";
    }

    if( n1 == 9 ) {
      return s + "Karma Nadi (Bad)";
    }

    if( n1 == 15 ) {
      return s + "Sanghatika Nadi (Bad)";
    }

    if( n1 == 9 ) {
      return s + "Vinasha Nadi (Bad)";
    }

    if( n1 == 24 ) {
      return s + "Manasa Nadi (Bad)";
    }

    return s + "Absent (Good)";
  }


  public boolean checkGana(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {

    // Only the nara-rakshasa pairing, in either order, fails. Deva with rakshasa passes here even
    // though ganaStringOr and ganaStringEn call it medium.
    int groomGana = nakshtraGana[groom_nakshatra];
    int brideGana = nakshtraGana[bride_nakshatra];

    if( ((groomGana == NARA_GANA) && (brideGana == RAKSHASA_GANA)) || ((brideGana == NARA_GANA) && (groomGana == RAKSHASA_GANA)) ) {
      return false;
    }
    return true;
  }


  /**
   * Three-way reading of the gana pair that refines checkGana. It is bad for nara with rakshasa in
   * either order and good for the same gana or a deva groom with a nara bride. The rest, deva with
   * rakshasa in either order and a nara groom with a deva bride, are medium. Example: groom index
   * 2 (rakshasa) with bride index 1 (nara) is bad.
   */
  public String ganaStringOr(int groom_rashi, int groom_nakshatra, int bride_rashi, int bril_nakshatra) {

    String s = "";
    int groomGana = nakshtraGana[groom_nakshatra];
    int brideGana = nakshtraGana[bril_nakshatra];

    // The groom switch appends the bride prefix too. nakshtraGana holds only the three gana codes,
    // so the bride switch always appends a name.
    switch( groomGana ) {
      case DEVA_GANA:
        s = s + "bara: debagaNa, kanyA: ";
        break;
      case NARA_GANA:
        s = s + "bara: naragaNa, kanyA: ";
        break;
      case RAKSHASA_GANA:
        s = s + "bara: rAkShasagaNa, kanyA: ";
        break;
      default:
        s = s + "bara: ";
    }

    switch( brideGana ) {
      case DEVA_GANA:
        s = s + "debagaNa";
        break;
      case NARA_GANA:
        s = s + "naragaNa";
        break;
      case RAKSHASA_GANA:
        s = s + "rAkShasagaNa";
        break;
    }

    if( ((groomGana == NARA_GANA) && (brideGana == RAKSHASA_GANA)) || ((brideGana == NARA_GANA) && (groomGana == RAKSHASA_GANA)) ) {
      // nara and rakshasa
      s = s + " (aSuBa)";
      return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(s)));
    }
    else if( ((groomGana == DEVA_GANA) && (brideGana == NARA_GANA)) || (groomGana == brideGana) ) {
      // deva groom with nara bride, or same gana
      s = s + " (SuBa)";
      return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(s)));
    }
    else {
      // remaining combinations
      s = s + " (madhyama)";
      return String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(s)));
    }
  }

  /**
   * English counterpart. It assembles the whole string and returns once, instead of converting
   * inside each branch.
   */
  public String ganaStringEn(int groom_rashi, int groom_nakshatra, int bride_rashi, int bril_nakshatra) {

    String s = "";
    int groomGana = nakshtraGana[groom_nakshatra];
    int brideGana = nakshtraGana[bril_nakshatra];

    switch( groomGana ) {
      case DEVA_GANA:
        s = s + "Groom: Deva Gana, Bride: ";
        break;
      case NARA_GANA:
        s = s + "Groom: Nara Gana, Bride: ";
        break;
      case RAKSHASA_GANA:
        s = s + "Groom: Rakshasha Gana, Bride: ";
        break;
      default:
        s = s + "Groom: ";
    }

    switch( brideGana ) {
      case DEVA_GANA:
        s = s + "Deva Gana";
        break;
      case NARA_GANA:
        s = s + "Nara Gana";
        break;
      case RAKSHASA_GANA:
        s = s + "Rakshasha Gana";
        break;
    }

    if( ((groomGana == NARA_GANA) && (brideGana == RAKSHASA_GANA)) || ((brideGana == NARA_GANA) && (groomGana == RAKSHASA_GANA)) ) {
      // nara and rakshasa
      s = s + " (Bad)";
    }
    else if( ((groomGana == DEVA_GANA) && (brideGana == NARA_GANA)) || (groomGana == brideGana) ) {
      // deva groom with nara bride, or same gana
      s = s + " (Good)";
    }
    else {
      // remaining combinations
      s = s + " (Medium)";
    }
    return s;
  }

  //***********************************************************************************************

  public boolean checkForKujaDosha(MatchMakingData data) {

    // Existence and cancellation are gathered separately, and the dosha is reported only when it
    // exists and no cancellation applies. Several cancellations at once have the same effect as
    // one.
    boolean kujaExists = false;
    boolean kujaCancelled = false;

    // Each longitude is divided by 30 and truncated to a sign index, then folded by REV_RASHI. So
    // 95.0 gives rashi 3, and 360.0 lands in 0 just like 0.0.
    int lagnaRashi = REV_RASHI((int)(data.ascLon / 30));
    int marsRashi = REV_RASHI((int)(data.marsLon / 30));
    int moonRashi = REV_RASHI((int)(data.moonLon / 30));
    int jupiterRashi = REV_RASHI((int)(data.jupiterLon / 30));
    int saturnRashi = REV_RASHI((int)(data.saturnLon / 30));

    int marsFromLagna = 0;
    int jupiterFromMars = 0;
    int saturnFromMars = 0;
    int moonFromMars = 0;

    // marsFromLagna is Mars counted from lagna, zero-based. The values 1, 3, 6, 7 and 11 are the 2nd, 4th,
    // 7th, 8th and 12th houses.
    marsFromLagna = REV_RASHI(marsRashi - lagnaRashi);
    // REV_RASHI leaves an already folded value unchanged, so each test compares marsFromLagna
    // itself.
    if( REV_RASHI(marsFromLagna) == 7 ) {
      kujaExists = true;
    }
    if( REV_RASHI(marsFromLagna) == 1 ) {
      kujaExists = true;
    }
    if( REV_RASHI(marsFromLagna) == 3 ) {
      kujaExists = true;
    }
    if( REV_RASHI(marsFromLagna) == 6 ) {
      kujaExists = true;
    }
    if( REV_RASHI(marsFromLagna) == 11 ) {
      kujaExists = true;
    }

    // Jupiter in the 5th, 7th or 9th from Mars (4, 6, 8) cancels the dosha.
    jupiterFromMars = REV_RASHI(jupiterRashi - marsRashi);
    if( (REV_RASHI(jupiterFromMars) == 4) || (REV_RASHI(jupiterFromMars) == 6) || (REV_RASHI(jupiterFromMars) == 8) ) {
      kujaCancelled = true;
    }

    // Saturn in the 3rd, 7th or 10th from Mars (2, 6, 9) also cancels it.
    saturnFromMars = REV_RASHI(saturnRashi - marsRashi);

    if( (REV_RASHI(saturnFromMars) == 2) || (REV_RASHI(saturnFromMars) == 6) || (REV_RASHI(saturnFromMars) == 9) ) {
      kujaCancelled = true;
    }

    // The Moon in the 7th from Mars cancels it as well. Example: lagna 0 with Mars in 7 sets
    // kujaExists (the 8th), but Jupiter in 11 is 4 from Mars, so the result is false.
    moonFromMars = REV_RASHI(moonRashi - marsRashi);
    if( REV_RASHI(moonFromMars) == 6 ) {
      kujaCancelled = true;
    }

    // mars in the same rashi as the moon cancels the dosha
    if( (marsRashi == moonRashi) ) {
      kujaCancelled = true;
    }

    if( kujaExists && !kujaCancelled ) {
      return true;
    }
    return false;
  }

  /**
   * Returns false as soon as one of five placement problems is found and true otherwise, so true
   * means no problem. doDashaMelaka uses it for the per-person lines after the verdict, and it
   * does not affect total_points.
   */
  boolean checkForOtherProblems(MatchMakingData data) {

    // Same sign conversion as in checkForKujaDosha, here also covering Venus, Rahu and Ketu.
    int lagnaRashi = REV_RASHI((int)(data.ascLon / 30));
    int marsRashi = REV_RASHI((int)(data.marsLon / 30));
    int jupiterRashi = REV_RASHI((int)(data.jupiterLon / 30));
    int venusRashi = REV_RASHI((int)(data.venusLon / 30));
    int saturnRashi = REV_RASHI((int)(data.saturnLon / 30));
    int rahuRashi = REV_RASHI((int)(data.rahuLon / 30));
    int ketuRashi = REV_RASHI((int)(data.ketuLon / 30));

    // positions counted from lagna
    int marsFromLagna = REV_RASHI(marsRashi - lagnaRashi);
    int saturnFromLagna = REV_RASHI(saturnRashi - lagnaRashi);
    int rahuFromLagna = REV_RASHI(rahuRashi - lagnaRashi);
    int ketuFromLagna = REV_RASHI(ketuRashi - lagnaRashi);

    // a planet is relieved when jupiter is 5th, 7th or 9th, or venus is 7th, counted from it
    int jupiterFromMars = REV_RASHI(jupiterRashi - marsRashi);
    // Example: Mars in 3 with Jupiter in 7 gives jupiterFromMars = 4, the 5th, so Mars is
    // relieved. Venus in 9 would relieve it as well, being 6 from Mars.
    boolean marsRelieved = (jupiterFromMars == 4) || (jupiterFromMars == 6) || (jupiterFromMars == 8) || (REV_RASHI(venusRashi - marsRashi) == 6);

    int jupiterFromSaturn = REV_RASHI(jupiterRashi - saturnRashi);
    boolean saturnRelieved = (jupiterFromSaturn == 4) || (jupiterFromSaturn == 6) || (jupiterFromSaturn == 8) || (REV_RASHI(venusRashi - saturnRashi) == 6);

    int jupiterFromRahu = REV_RASHI(jupiterRashi - rahuRashi);
    boolean rahuRelieved = (jupiterFromRahu == 4) || (jupiterFromRahu == 6) || (jupiterFromRahu == 8) || (REV_RASHI(venusRashi - rahuRashi) == 6);

    int jupiterFromKetu = REV_RASHI(jupiterRashi - ketuRashi);
    boolean ketuRelieved = (jupiterFromKetu == 4) || (jupiterFromKetu == 6) || (jupiterFromKetu == 8) || (REV_RASHI(venusRashi - ketuRashi) == 6);

    // Rahu or Ketu in the 7th or 8th from lagna (6 or 7) fails unless relieved, while Mars and
    // Saturn fail only in the 7th.
    if( ((rahuFromLagna == 7) || (rahuFromLagna == 6)) && !rahuRelieved ) {
      return false;
    }

    if( ((ketuFromLagna == 7) || (ketuFromLagna == 6)) && !ketuRelieved ) {
      return false;
    }

    if( (marsFromLagna == 6) && !marsRelieved ) {
      return false;
    }

    if( (saturnFromLagna == 6) && !saturnRelieved ) {
      return false;
    }

    // Saturn in the 8th from lagna with Mars 4th from Saturn fails with no relief test. The checks
    // stop at the first problem, so their order decides which problem ends the evaluation but not
    // the result.
    if( (saturnFromLagna == 7) && (REV_RASHI(marsRashi - saturnRashi) == 3) ) {
      return false;
    }

    return true;
  }


  /**
   * Boolean form of the condition that sameNakshatraDifferentRashiString reports. Equal nakshatras
   * with equal rashis give false.
   */
  public boolean isSameNakshatraDifferentRashi(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {

    return ((groom_rashi != bride_rashi) && (groom_nakshatra == bride_nakshatra));
  }

  /**
   * Builds the whole report as one string in a fixed order: one line per kuta, a raja yotaka note,
   * the Kuja lines, at most one early rejection, then the score verdict and the per-person
   * analysis. The score is computed before any rejection but appears only through the verdict, so
   * an early return leaves it out. Rashi and nakshatra in both data objects must be in range,
   * since they index the static tables.
   */
  public String doDashaMelaka(MatchMakingData groomData, MatchMakingData brideData) {

    // A double, because navama-panchama and dwi-dwadasha each add 0.5.
    double total_points = 0.0;

    // Logging only. It reads names from AstroPredictCore and has no effect on the result.
    if( MainActivity.LOGGING ) {
      Log.v(MainActivity.LOGTAG, "AstroPredictMatchMaker: Groom: " + Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(AstroPredictCore.nakshatra_names_or[groomData.nakshatra] + " " + AstroPredictCore.rashi_names_or[groomData.rashi])) + ", Bride: " + Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(AstroPredictCore.nakshatra_names_or[brideData.nakshatra] + " " + AstroPredictCore.rashi_names_or[brideData.rashi])));
    }

    String ret = "";
    // The sixteen report lines come in the same order on both paths. chandraKutaString,
    // mandalaString, nagaNadiString, vishamaSaptakaString and sameNakshatraDifferentRashiString
    // choose their language themselves, so they serve both branches.
    if( MainActivity.language != 0 ) {
      ret += taraKutaStringEn(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) + "\n";
      ret += chandraKutaString(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) + "\n";
      ret += varnaStringEn(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) + "\n";
      ret += ganaStringEn(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) + "\n";
      ret += vashyaStringEn(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) + "\n";
      ret += yoniStringEn(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) + "\n";
      ret += mandalaString(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) + "\n";
      ret += bhavanadhipaStringEn(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) + "\n";
      ret += nagaNadiString(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) + "\n";
      ret += shadaNadiStringEn(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) + "\n";
      ret += shadashtakaStringEn(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) + "\n";
      ret += vishamaSaptakaString(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) + "\n";
      ret += dwiDwadashaStringEn(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) + "\n";
      ret += navamaPanchamaStringEn(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) + "\n";
      ret += sameNakshatraDifferentRashiString(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) + "\n";
      ret += rajaYotakaStringEn(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) + "\n";
    }
    else {
      // On the Odia path each builder's result is passed through convertToUnicodeOriya and
      // Html.fromHtml again before appending. Concatenating the returned Spanned keeps only its
      // text.
      ret += Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(taraKutaStringOr(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra))) + "\n";
      ret += Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(chandraKutaString(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra))) + "\n";
      ret += Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(varnaStringOr(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra))) + "\n";
      ret += Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(ganaStringOr(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra))) + "\n";
      ret += Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(vashyaStringOr(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra))) + "\n";
      ret += Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(yoniStringOr(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra))) + "\n";
      ret += Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(mandalaString(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra))) + "\n";
      ret += Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(bhavanadhipaStringOr(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra))) + "\n";
      ret += Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(nagaNadiString(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra))) + "\n";
      ret += Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(shadaNadiStringOr(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra))) + "\n";
      ret += Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(shadashtakaStringOr(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra))) + "\n";
      ret += Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(vishamaSaptakaString(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra))) + "\n";
      ret += Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(dwiDwadashaStringOr(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra))) + "\n";
      ret += Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(navamaPanchamaStringOr(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra))) + "\n";
      ret += Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(sameNakshatraDifferentRashiString(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra))) + "\n";
      ret += Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(rajaYotakaStringOr(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra))) + "\n";
    }

    // The note is added whenever raja yotaka holds. The same check adds 7 points below, so such a
    // pair reaches the successful verdict whenever the other items sum to more than -3.
    if( checkRajaYotaka(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) == true ) {
      if( MainActivity.language != 0 ) {
        ret += "(Above Doshas will be cancelled due to the presense of raja Yotaka.)\n\n";
      }
      else {
        ret += "(" + Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("rAjaYoTaka thile uparokta doSha sabu kaTiYAe")) + ")\n\n";
      }
    }

    // Tara, chandra, varna, gana, vashya, yoni and mandala each add 1 when they pass and subtract
    // 1 when they fail. Example: tara, varna, gana, vashya and yoni good, chandra and mandala bad,
    // a medium bhavanadhipa and different nadis total 4, which is neutral. A navama-panchama pair
    // then adds 0.5, giving 4.5, which is above the threshold.
    if( checkTara(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) == true ) {
      total_points += 1.0;
    }
    else {
      total_points -= 1.0;
    }

    if( checkChandra(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) == true ) {
      total_points += 1.0;
    }
    else {
      total_points -= 1.0;
    }

    if( checkVarna(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) == true ) {
      total_points += 1.0;
    }
    else {
      total_points -= 1.0;
    }

    if( checkGana(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) == true ) {
      total_points += 1.0;
    }
    else {
      total_points -= 1.0;
    }

    if( checkVashya(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) == true ) {
      total_points += 1.0;
    }
    else {
      total_points -= 1.0;
    }

    // Bhavanadhipa scores +1, -1 or 0. checkBhavanadhipa is called a second time only when the
    // first result is not GOOD.
    if( checkBhavanadhipa(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) == BHAVANADHIPA_GOOD ) {
      total_points += 1.0;
    }
    else if( checkBhavanadhipa(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) == BHAVANADHIPA_BAD ) {
      total_points -= 1.0;
    }

    if( checkYoni(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) == true ) {
      total_points += 1.0;
    }
    else {
      total_points -= 1.0;
    }

    if( checkMandala(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) == true ) {
      total_points += 1.0;
    }
    else {
      total_points -= 1.0;
    }

    // checkNagaNadi 0 ebe naahiM, 1 ebe AdyA, 2 ebe maddhyA, 3 ebe antya naaDI
    if( (checkNagaNadi(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) == MADHYA_NADI) ||
            (checkNagaNadi(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) == ADYA_NADI) ||
            (checkNagaNadi(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) == PRUSHTHA_NADI) ) {
      total_points -= 1.0;
    }
    else {
      total_points += 1.0;
    }

    // Shada nadi only subtracts, and its absence adds nothing. Naga nadi, by contrast, gives -1
    // when both share any nadi and +1 otherwise.
    if( checkShadaNadi(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) == true ) {
      total_points -= 1.0;
    }

    // n takes a single value and the rashi distances of these relations do not overlap. So at most
    // one of mitra (+1), ari (-1), navama-panchama (+0.5), dwi-dwadasha (+0.5) and raja yotaka
    // (+7) applies to a pair.
    if( checkMitraShadashtaka(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) == true ) {
      total_points += 1.0;
    }

    if( checkAriShadashtaka(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) == true ) {
      total_points -= 1.0;
    }

    if( checkNavamaPanchama(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) == true ) {
      total_points += 0.5;
    }

    if( checkDwiDwadasha(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) == true ) {
      total_points += 0.5;
    }

    // With nine items worth at most +1 each and this +7, the total cannot exceed 16.
    if( checkRajaYotaka(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) == true ) {
      total_points += 7.0;
    }

    if( MainActivity.LOGGING ) {
      Log.v(MainActivity.LOGTAG, "AstroPredictMatchMaker:doDashaMelaka: Total point = " + total_points);
    }

    // Kuja dosha is judged for each person separately from the planetary longitudes, whatever the
    // rashi and nakshatra pair.
    boolean KujaBride = checkForKujaDosha(brideData);
    boolean KujaGroom = checkForKujaDosha(groomData);

    if( MainActivity.language != 0 ) {
      if( KujaGroom == true ) {
        ret = ret + "Groom: Mars Dosha is present" + "\n";
      }
      else {
        ret = ret + "Groom: Mars Dosha is absent" + "\n";
      }

      if( KujaBride == true ) {
        ret = ret + "Bride: Mars Dosha is present" + "\n";
      }
      else {
        ret = ret + "Bride: Mars Dosha is absent" + "\n";
      }
    }
    else {

      if( KujaGroom == true ) {
        ret = ret + Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("bara: ma~GgaLa doSha aCi")) + "\n";
      }
      else {
        ret = ret + Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("bara: ma~GgaLa doSha nAhi~M")) + "\n";
      }

      if( KujaBride == true ) {
        ret = ret + Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("kanyA: ma~GgaLa doSha aCi")) + "\n";
      }
      else {
        ret = ret + Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("kanyA: ma~GgaLa doSha nAhi~M")) + "\n";
      }
    }

    // A mismatch ends the report here, before the nadi rules and the score verdict. When both have
    // the dosha, or neither does, evaluation continues.
    if( KujaGroom != KujaBride ) {
      if( MainActivity.language != 0 ) {
        ret = ret + "Marriage is not advisable as one has Mars Dosha and other doesn't have." + "\n";
      }
      else {
        ret = ret + Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("jaNa~Gkara ma~GgaLa doSha thibAru bibAha karaNIya nuhe~M")) + "\n";
      }
      return ret;
    }

    // Madhya nadi rejects the match with no exception, even with raja yotaka or a high total.
    int nagaNadi = checkNagaNadi(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra);
    if( nagaNadi == MADHYA_NADI ) {
      if( MainActivity.language != 0 ) {
        ret = ret + "\n" + "Marriage is not advisable due to the presence of Madhya Nadi.";
      }
      else {
        ret = ret + "\n" + Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("madhya nADI Yogu bibAha karaNIya nuhe~M"));
      }
      return ret;
    }

    // Example: both in row 0 (Adya nadi), with mutually hostile lords, a failing checkVashya and
    // different rashis, the match is rejected. The same pair in a single rashi would pass on to
    // the next rule.
    if( (nagaNadi == ADYA_NADI) || (nagaNadi == PRUSHTHA_NADI) ) {
      // nadi dosha is cancelled by a not bad bhavanadhipa, vashya or the same rashi
      if( (checkBhavanadhipa(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) == BHAVANADHIPA_BAD) &&
              (checkVashya(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) == false) && (groomData.rashi != brideData.rashi) ) {
        if( MainActivity.language != 0 ) {
          ret = ret + "\n" + "Marriage is not advisable due to the presence of Nadi Dosha.";
        }
        else {
          ret = ret + "\n" + Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("nADI doSha thibAru bibAha karaNIya nuhe~M"));
        }
        return ret;
      }
    }

    // Shada nadi rejects only when neither raja yotaka nor a passing mandala offsets it. Example:
    // n1 = 0 with the same rashi has n = 0, a raja yotaka, so evaluation continues.
    if( checkShadaNadi(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) == true ) {
      if( checkRajaYotaka(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) == false ) {
        if( checkMandala(groomData.rashi, groomData.nakshatra, brideData.rashi, brideData.nakshatra) == false ) {
          if( MainActivity.language != 0 ) {
            ret = ret + "\n" + "Marriage is not advisable due to the presence of Shada Nadi";
          }
          else {
            ret = ret + "\n" + Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("ShaDa nADI Yogu bibAha karaNIya nuhe~M"));
          }
          return ret;
        }
      }
    }

    // Reached only when no rule above has returned. The verdict compares total_points with the two
    // thresholds.
    if( MainActivity.language != 0 ) {
      if( total_points > MATCH_MAKING_UPPER_THRESHOLD ) {
        ret = ret + "\n" + "As per Dashamelaka, marriage will be successful";
      }
      else if( total_points < MATCH_MAKING_LOWER_THRESHOLD ) {
        ret = ret + "\n" + "As per Dashamelaka, marriage will NOT be successful.";
      }
      else {
        ret = ret + "\n" + "As per Dashamelaka, marriage will result in neutral results.";
      }
    }
    else {
      if( total_points > MATCH_MAKING_UPPER_THRESHOLD ) {
        ret = ret + "\n" + Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("daSameLaka anusAre bibAha SuBaprada aTe"));
      }
      else if( total_points < MATCH_MAKING_LOWER_THRESHOLD ) {
        ret = ret + "\n" + Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("daSameLaka anusAre bibAha karaNIya nuhe~M"));
      }
      else {
        ret = ret + "\n" + Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("daSameLaka anusAre bibAha PaLa madhyama rahiba"));
      }
    }

    // anya dRShTi

    if( MainActivity.language != 0 ) {
      // This analysis is reached only on this path. It appends one line for each person from
      // checkForOtherProblems, groom first.
      ret = ret + "\n\n" + "Some other analysis:";
    }
    else {
      ret = ret + "\n\n" + Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("anya biSLeShaNa dRShTiru:"));
    }

    // A false result from checkForOtherProblems means a placement problem was found.
    if( checkForOtherProblems(groomData) == false ) {
      if( MainActivity.language != 0 ) {
        ret = ret + "\n" + "Groom: Married life will not be successful.";
      }
      else {
        ret = ret + "\n" + Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("bara: bEbAhika jIbanare saPaLatA miLi na pAre"));
      }
    }
    else {
      if( MainActivity.language != 0 ) {
        ret = ret + "\n" + "Groom: Married life will be successful.";
      }
      else {
        ret = ret + "\n" + Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("bara: bEbAhika jIbanare saPaLa heba"));
      }
    }

    if( checkForOtherProblems(brideData) == false ) {
      if( MainActivity.language != 0 ) {
        ret = ret + "\n" + "Bride: Married life will not be successful.";
      }
      else {
        ret = ret + "\n" + Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("kanyA: bEbAhika jIbanare saPaLatA miLi na pAre"));
      }
    }
    else {
      if( MainActivity.language != 0 ) {
        ret = ret + "\n" + "Bride: Married life will be successful.";
      }
      else {
        ret = ret + "\n" + Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("kanyA: bEbAhika jIbanare saPaLa heba"));
      }
    }

    return ret;
  }

  //******************************************************************************************************************

  public boolean checkVashya(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {

    // vashyaProblem starts true. Each bride group clears it only for the grooms listed, and brides
    // outside the groups clear it at once. Rashi 8 joins the first group only with nakshatra index
    // 18, the one-based 19th; rashi 8 with any other nakshatra falls to the last branch and
    // passes.
    boolean vashyaProblem = true;

    if( (bride_rashi == 6) || (bride_rashi == 5) || (bride_rashi == 2) ||
            (((bride_rashi == 8) && ((bride_nakshatra == 19 - 1) || (bride_nakshatra == 19 - 1))))
            ) {
      // Example: bride 5 with groom 4 passes, and bride 5 with groom 0 fails.
      if( (groom_rashi == 6) || (groom_rashi == 5) || (groom_rashi == 2) || (groom_rashi == 8) ||
              (groom_rashi == 4) ) {
        vashyaProblem = false;
      }
    }
    else if( bride_rashi == 4 ) {
      // Bride 4 passes only with groom 4 or 7.
      if( (groom_rashi == 4) || (groom_rashi == 7) ) {
        vashyaProblem = false;
      }
    }
    else if( (bride_rashi == 1) ) {
      // Bride 1 fails only with groom 0.
      if( (groom_rashi != 0) ) {
        vashyaProblem = false;
      }
    }
    else {
      vashyaProblem = false;
    }
    // Inverted so that true means compatible, as doDashaMelaka and the string builders expect.
    return !vashyaProblem;
  }

  //******************************************************************************************************************

  public boolean checkVishamaSaptaka(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {

    // Flags three unordered rashi pairs, {0, 6}, {2, 8} and {4, 10}, each in both orders. All are
    // 6 apart, while other 7th-7th pairs such as {1, 7} are not flagged. The nakshatras play no
    // part.
    boolean viShamasaptaka = false;

    if( (groom_rashi == 0) && (bride_rashi == 6) ) {
      viShamasaptaka = true;
    }
    if( (groom_rashi == 6) && (bride_rashi == 0) ) {
      viShamasaptaka = true;
    }
    if( (groom_rashi == 2) && (bride_rashi == 8) ) {
      viShamasaptaka = true;
    }
    if( (groom_rashi == 8) && (bride_rashi == 2) ) {
      viShamasaptaka = true;
    }
    if( (groom_rashi == 4) && (bride_rashi == 10) ) {
      viShamasaptaka = true;
    }
    if( (groom_rashi == 10) && (bride_rashi == 4) ) {
      viShamasaptaka = true;
    }

    return viShamasaptaka;
  }

  //*************************************************************************************************

  public boolean checkYoni(int groom_rashi, int groom_nakshatra, int bride_rashi, int bride_nakshatra) {

    // Every branch assigns bad_yoni. The fourteen tests cover seven hostile animal pairs in both
    // orders, written as one-based nakshatra numbers minus one so they match the zero-based
    // positions in nakshtraYoniOr.
    boolean bad_yoni = true;

    if( ((groom_nakshatra == 1 - 1) || (groom_nakshatra == 24 - 1)) && ((bride_nakshatra == 13 - 1) || (bride_nakshatra == 15 - 1)) ) {
      // aSba and mahiSha
      bad_yoni = true;
    }
    else if( ((groom_nakshatra == 13 - 1) || (groom_nakshatra == 15 - 1))
            && ((bride_nakshatra == 1 - 1) || (bride_nakshatra == 24 - 1)) ) {
      // mahiSha and aSba
      bad_yoni = true;
    }
    else if( ((groom_nakshatra == 23 - 1) || (groom_nakshatra == 25 - 1)) && ((bride_nakshatra == 2 - 1) || (bride_nakshatra == 27 - 1)) ) {
      // siMha and hastI
      bad_yoni = true;
    }
    else if( ((groom_nakshatra == 2 - 1) || (groom_nakshatra == 27 - 1)) && ((bride_nakshatra == 23 - 1) || (bride_nakshatra == 25 - 1)) ) {
      // hastI and siMha
      bad_yoni = true;
    }
    else if( ((groom_nakshatra == 3 - 1) || (groom_nakshatra == 8 - 1)) && ((bride_nakshatra == 20 - 1) || (bride_nakshatra == 22 - 1)) ) {
      // CAgaLa and bAnara
      bad_yoni = true;
    }
    else if( ((groom_nakshatra == 20 - 1) || (groom_nakshatra == 22 - 1))
            && ((bride_nakshatra == 3 - 1) || (bride_nakshatra == 8 - 1)) ) {
      // bAnara and CAgaLa
      bad_yoni = true;
    }
    else if( (((groom_nakshatra == 7 - 1) || (groom_nakshatra == 9 - 1)) && ((bride_nakshatra == 10 - 1) || (bride_nakshatra == 11 - 1))) ) {
      // biDALa and mUShika
      bad_yoni = true;
    }
    else if( (((groom_nakshatra == 10 - 1) || (groom_nakshatra == 11 - 1)) && ((bride_nakshatra == 7 - 1) || (bride_nakshatra == 9 - 1))) ) {
      // mUShika and biDALa
      bad_yoni = true;
    }
    else if( (((groom_nakshatra == 17 - 1) || (groom_nakshatra == 18 - 1)) && ((bride_nakshatra == 6 - 1) || (bride_nakshatra == 19 - 1))) ) {
      // hariNa and SbAna
      bad_yoni = true;
    }
    else if( (((groom_nakshatra == 6 - 1) || (groom_nakshatra == 19 - 1)) && ((bride_nakshatra == 17 - 1) || (bride_nakshatra == 18 - 1))) ) {
      // SbAna and hariNa
      bad_yoni = true;
    }
    else if( (((groom_nakshatra == 12 - 1) || (groom_nakshatra == 26 - 1)) && ((bride_nakshatra == 14 - 1) || (bride_nakshatra == 16 - 1))) ) {
      // go and byAGra
      bad_yoni = true;
    }
    else if( (((groom_nakshatra == 14 - 1) || (groom_nakshatra == 16 - 1)) && ((bride_nakshatra == 12 - 1) || (bride_nakshatra == 26 - 1))) ) {
      // byAGra and go
      bad_yoni = true;
    }
    else if( (((groom_nakshatra == 4 - 1) || (groom_nakshatra == 5 - 1)) && (bride_nakshatra == 21 - 1)) ) {
      // sarpa and nakULa
      bad_yoni = true;
    }
    else if( ((groom_nakshatra == 21 - 1) && ((bride_nakshatra == 4 - 1) || (bride_nakshatra == 5 - 1))) ) {
      // nakULa and sarpa
      bad_yoni = true;
    }
    else {
      // Every other pairing, including two nakshatras of the same animal, is a good yoni. Example:
      // groom 6 with bride 9 is biDALa with mUShika and fails, and groom 9 with bride 6 fails
      // through the mirrored test.
      bad_yoni = false;
    }

    // Returns the negation, so true means compatible, matching the other check methods.
    if( bad_yoni ) {
      return false;
    }

    return true;
  }
}
