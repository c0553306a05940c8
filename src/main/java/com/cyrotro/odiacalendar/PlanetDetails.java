/*
 * Holds the computed values for one planet as package-private mutable fields, with no methods or
 * logic of its own. Numbers start at 0, booleans at false and gender at null until other code in
 * the package assigns them. No field checks its range.
 */
package com.cyrotro.odiacalendar;

class PlanetDetails {
    int planetId;
    double longitude;
    int rashi;
    int nakshatra;
    int nakshatraPada;
    boolean isRetrograde;
    int bhava;
    int modifiedBhava;
    int navamshaRashi;
    int navamshaBhava;
    double kashtaPhala;
    int nature;
    double ishtaPhala;
    double naturePoint;
    double ochhabala;
    double saptaVargajaBala;
    boolean isVargottama;
    /**
     * Typed by an enum nested in AstroPredictCore; reading it before it is assigned yields null.
     */
    AstroPredictCore.PlanetGender gender;
    double strength;
    int strengthIndex;
    // Support for Trimshamsha and Dwadashamsha
    int trimshamshaRashi;
    int trimshamshaBhava;
    int dwadashamshaRashi;
    int dwadashamshaBhava;
    int hora;
    int drekkana;
    int drekkanaRashi;
    int dashamshaRashi;
    int dashamshaBhava;
    int saptamamshaRashi;
    int saptamamshaBhava;
    int shashthiamshaRashi;
    int shashthiamshaBhava;
    int shashthiamshaIndex;
    int shodashamshaRashi;
    int shodashamshaBhava;
    int chaturthamshaRashi;
    int chaturthamshaBhava;
    int vimshamshaRashi;
    int vimshamshaBhava;
    int chaturvimshamshaRashi;
    int chaturvimshamshaBhava;
    int vamshaRashi;
    int vamshaBhava;

    // Graha Bala related fields
    double naisargikaBala;
    double sthanaBala;
    double digBala;
    double kalaBala;
    double chestaBala;
    double drikBala;
    double residentialStrength;
    boolean defeatedInGrahaYuddha;

    /**
     * These flags are independent booleans, and nothing in this class stops several of them from
     * being true at once.
     */
    boolean isPrimaryMaraka;
    boolean isSecondaryMaraka;
    boolean isTertiaryMaraka;
    boolean isFourthLevelMaraka;
    /**
     * Stored separately from the flags above, so this class does not keep the score in step with
     * them.
     */
    int marakaScore;

    boolean isPrimaryMarriageKaraka;
    boolean isSecondaryMarriageKaraka;
    boolean isTertiaryMarriageKaraka;
    boolean is4thLevelMarriageKaraka;
    boolean isYogaKaraka;
    boolean isAfflicted;
    boolean isHemmedBetweenBenefics;
    boolean isHemmedBetweenMalefics;
    boolean is5thLevelMarriageKaraka;
    boolean isChhidraGraha;
}
