/*
 * Plain holder for one house: its number, longitude, rashi, and start and end longitudes.
 */
package com.cyrotro.odiacalendar;

class HouseDetailsWestern
{
    int houseNum;
    double longitude = 0;
    int rashi;
    double startLongitude = 0;
    double endLongitude = 0;
}
