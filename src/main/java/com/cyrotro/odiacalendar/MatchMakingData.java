/*
 * Plain data holder for one chart: nakshatra and rashi integers, plus a double longitude for each
 * of fifteen named bodies.
 */
package com.cyrotro.odiacalendar;

class MatchMakingData
{
    int     nakshatra;
    int     rashi;
    double sunLon;
    double moonLon;
    double ascLon;
    double marsLon;
    double jupiterLon;
    double venusLon;
    double saturnLon;
    double rahuLon;
    double ketuLon;

    double mercuryLon;
    double uranusLon;
    double neptuneLon;
    double plutoLon;
    double mandiLon;
    double gulikaLon;
}
