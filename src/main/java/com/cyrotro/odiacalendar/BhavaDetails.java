package com.cyrotro.odiacalendar;

/**
 * Plain per-bhava record: bhava 0 is the lagna. longitude is the bhava's middle (cusp), and
 * startLongitude/endLongitude its span, in degrees.
 */
class BhavaDetails {
    int bhavaNum;
    int rashi;
    double longitude;
    double startLongitude;
    double endLongitude;
    double[] planetInfluence;
}
