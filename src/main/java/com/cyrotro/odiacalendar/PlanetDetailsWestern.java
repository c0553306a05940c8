package com.cyrotro.odiacalendar;

/**
 * Plain per-planet record of a western chart (AstroPredictWestern).
 */
class PlanetDetailsWestern {
    int planetId;
    double longitude;
    int rashi;
    int nakshatra;
    int rashiNature;
    int house;
    boolean defeatedInGrahaYuddha;
}
