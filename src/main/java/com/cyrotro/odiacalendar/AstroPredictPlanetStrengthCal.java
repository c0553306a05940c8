/*
 * Computes a planet's strength components and some house strengths for one birth chart, using
 * arrays of PlanetDetails (planets 0 to 8) and BhavaDetails (houses 0 to 11) that the caller
 * passes in. setBirthData must run first: it stores the birth date, time, place and tithi and
 * derives the paksha, noon and midnight that the time-based methods read. Position strengths are
 * summed in calcPlanetSthanabala and time strengths in calcPlanetKalaBala, while the directional,
 * motional, aspect, war and natural strengths come from separate methods that the caller combines.
 * Planet relationships and aspect flags live in static tables on AstroPredictCore, which
 * calcPlanetRelations rewrites and the varga, affliction and paksha methods read. One AstroCalCore
 * instance supplies shankranti dates, declinations, mean longitudes and ayanamsha from the stored
 * birth date.
 */
package com.cyrotro.odiacalendar;

import android.util.Log;

import java.util.Calendar;
import java.util.Locale;

/**
 * An instance keeps one chart's birth data. The planet and house arrays are never stored and are
 * passed to each method, but relationship results go into AstroPredictCore's static tables, so two
 * charts computed at once would share them.
 */
public class AstroPredictPlanetStrengthCal {

    /**
     * These are the values written to strengthIndex. In calcPlanetStrengthIndex the node branch
     * adds or subtracts 1 after choosing one of them, so nodes can end at 2 or -2.
     */
    public static final int PLANET_STRONG=1;
	public static final int PLANET_WEAK=-1;
	public static final int PLANET_NEUTRAL=0;

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, which is 0 for Sunday through 6 for Saturday, and
     * gives the planet index of that weekday's lord. The mapping is the identity, so weekday 3
     * gives planet 3.
     */
    public static int[] weekdayLords={0, 1, 2, 3, 4, 5, 6};
    /**
     * Gives the lord of each of the 27 nakshatras (index 0 to 26): a cycle of nine lords repeated
     * three times, so nakshatras 0, 9 and 18 all give 8. isPlanetAfflicted compares these lords
     * with the malefic set 2, 6, 7, 8 and the benefic set 1, 3, 4, 5.
     */
    public static int[] nakshatraLords={8, 5, 0, 1, 2, 7, 4, 6, 3, 8, 5, 0, 1, 2, 7, 4, 6, 3, 8, 5, 0, 1, 2, 7, 4, 6, 3};

    /**
     * The birth date fields keep these defaults until setBirthData overwrites them. birthMonth is
     * 1-based and the Calendar code subtracts 1 from it.
     */
    private int birthYear=1940;
    private int birthMonth=1;
    private int birthDate=1;
    /**
     * Local clock time as decimal hours, for example 14.75 for 14:45. The Ahargana and Hora
     * methods split it back into hour and minute.
     */
    private double birthTimeInHr;
    private double birthPlaceLattitude;
    private double birthPlaceLongitude;
    /**
     * Only passed on to AstroCalCore.calculatePresentYearShankrantis, together with latitude and
     * longitude.
     */
    private double birthPlaceTimeZoneOffset;
    private int birthDayTithi;
    /**
     * Derived in setBirthData from the tithi number and never set on its own.
     */
    private AstroPredictCore.Paksha birthDayPaksha;
    /**
     * Sunrise and sunset are decimal hours on the same clock as birthTimeInHr. Tribhaga, Hora and
     * Ahargana compare the birth time with them.
     */
    private double birthDaySunrise;
    private double birthDaySunset;
    /**
     * Noon and midnight are derived in setBirthData. Of the two, only noon is read by the strength
     * methods, in calcPlanetDivaratriBala.
     */
    private double birthDayNoon;
    private double birthDayMidnight;


    /**
     * Hora lord table: the row is the weekday lord of the birth day, the column is whole hours
     * since sunrise modulo 7, and the value is the planet ruling that hour. Each row starts with
     * its own index and then follows the cycle 0, 5, 3, 1, 6, 4, 2, so row 2 reads 2, 0, 5, 3, 1,
     * 6, 4.
     */
    int horaBalaPlanetSequence[][]={
        { 0,5,3,1,6,4,2, },
        { 1,6,4,2,0,5,3, },
        { 2,0,5,3,1,6,4, },
        { 3,1,6,4,2,0,5, },
        { 4,2,0,5,3,1,6, },
        { 5,3,1,6,4,2,0, },
        { 6,4,2,0,5,3,1, },
    };


    /**
     * Indexed by planet. Only entries 2 to 6 are read, in calcYuddhaBala, where the absolute
     * difference of two entries divides the difference in strength.
     */
    double diameterofDisces[]={0.0, 0.0, 9.4, 6.6, 190.4, 16.16, 158.0, 0.0, 0.0};

    /*
    Solar Mean Longitude Table
     */
    double SolarDailyMotionTable[][]={
        {0.0,0.0,0.0,0.0},
        {0.9856,98.5602,265.6026,146.0265},
        {1.9712,197.1205,71.2053,272.0531},
        {2.9568,295.6808,76.808,48.0796},
        {3.9524,34.2411,342.4106,184.1062},
        {4.928,132.8013,248.0133,320.1327},
        {5.9136,231.3616,153.6159,96.1593},
        {6.8992,329.9218,59.2186,232.1868},
        {7.8848,68.4821,324.8212,8.2124},
        {8.8704,167.0424,230.4239,144.2389}
    };

    /**
     * Rows are a decimal digit 0 to 9 and columns are a place value. calculateMercuryApogee reads
     * column 4 for the ten-thousands digit of the day count, then 3, 2 and 1 for thousands,
     * hundreds and tens, and column 0 for units. Row 0 is all zero, so a zero digit adds nothing.
     */
    double MercuryAphelionTable[][]={
        { 0,0,0,0,0, },
        { 4.09,40.92,49.23,133.32,243.18, },
        { 8.18,81.84,98.46,264.64,126.36, },
        { 12.28,122.77,147.69,36.95,9.54, },
        { 16.37,163.69,196.93,169.27,252.72, },
        { 20.46,204.62,246.16,301.59,135.9, },
        { 24.55,245.54,295.39,73.91,19.08, },
        { 28.65,286.46,344.62,206.34,262.26, },
        { 32.74,327.38,33.85,338.5,145.44, },
        { 36.83,8.31,83.09,110.86,28.63, },
    };

    /**
     * Has the same layout as the Mercury table and is read the same way by calculateVenusApogee.
     * Rows must stay 0 to 9 because each digit of the day count picks a row directly.
     */
    double VenusAphelionTable[][]={
        { 0,0,0,0,0, },
        { 1.6,16.02,160.21,162.15,181.46, },
        { 3.2,32.04,320.43,324.29,2.93, },
        { 4.81,48.06,120.64,246.44,184.39, },
        { 6.41,64.09,280.86,288.52,5.86, },
        { 8.01,80.11,81.07,90.73,187.32, },
        { 9.61,96.13,241.29,252.88,8.87, },
        { 11.21,116.15,41.5,55.02,190.25, },
        { 12.82,128.17,201.72,217.17,11.71, },
        { 14.42,144.19,1.93,19.32,193.18, },
    };

    /**
     * There is a single instance for the object's lifetime. Each calculatePresentYearShankrantis
     * call overwrites its shankranti array, so any read of shankranti sees the year passed most
     * recently.
     */
    private AstroCalCore astroCalCore;


    /**
     * Only creates the calculator. Birth data keeps its defaults until setBirthData is called.
     */
    public AstroPredictPlanetStrengthCal(){
        astroCalCore =new AstroCalCore();
    }

    /**
     * Must be called before any time-based strength. Tithi 0 to 14 counts as Shukla and anything
     * higher as Krishna. Noon is the midpoint of sunrise and sunset: 6.0 and 18.0 give 12.0.
     * Midnight is the midpoint of sunset and the next sunrise, wrapped below 24.
     */
    public void setBirthData(int birthYear, int birthMonth, int birthDate, double birthTimeInHr, double birthPlaceLattitude, double birthPlaceLongitude, double birthPlaceTimeZoneOffset, int birthDayTithi, double birthDaySunrise, double birthDaySunset){
        this.birthYear=birthYear;
        this.birthMonth=birthMonth;
        this.birthDate=birthDate;
        this.birthTimeInHr=birthTimeInHr;
        this.birthPlaceLattitude=birthPlaceLattitude;
        this.birthPlaceLongitude=birthPlaceLongitude;
        this.birthPlaceTimeZoneOffset =birthPlaceTimeZoneOffset;
        this.birthDayTithi=birthDayTithi;
        this.birthDaySunrise=birthDaySunrise;
        this.birthDaySunset=birthDaySunset;
        // Tithi 14 is still Shukla and tithi 15 is the first Krishna value.
        this.birthDayPaksha=birthDayTithi<=14? AstroPredictCore.Paksha.SHUKLA: AstroPredictCore.Paksha.KRISHNA;
        this.birthDayNoon=birthDaySunrise+(birthDaySunset-birthDaySunrise)/2.0;
        // With sunrise 6.0 and sunset 18.0 this gives 18 + (6 + 24 - 18) / 2 = 24.0, which the
        // wrap below turns into 0.0.
        this.birthDayMidnight=birthDaySunset+(birthDaySunrise+24-birthDaySunset)/2.0;
        if(birthDayMidnight>=24)
            birthDayMidnight=birthDayMidnight-24;
    }


    /**
     * Scores closeness to exaltation as the angular distance from the planet's debilitation point,
     * folded into 0 to 180 and divided by 3, which gives 0 to 60. A planet in its Moolatrikona
     * rashi gets 45 more, so the result can reach 105. Example: debilitation point 190 and
     * longitude 10 give a distance of 180 and a score of 60.
     */
    public double calcPlanetOchhabala(double planetLongitude, int planet){

        double ochchaBala;

        // The absolute difference can reach 360. A difference of 300 is folded to 60 below, which
        // gives 20.
        double distanceFromDebilitation=StrictMath.abs(planetLongitude- AstroPredictCore.planetDebilitationsPoints[planet]);
        if(distanceFromDebilitation>180.0)
            distanceFromDebilitation=360.0-distanceFromDebilitation;
        // Divides by 3 to put the folded 0 to 180 degrees on the 0 to 60 Shashthiamsha scale.
        ochchaBala=distanceFromDebilitation/3.0;

        // Truncating the longitude by 30 degrees gives the 0-based rashi index, so 95.0 gives
        // rashi 3.
        if(((int)(planetLongitude/30.0))== AstroPredictCore.planetMoolatrikonaRashis[planet])
            ochchaBala+=45.0;

        if(MainActivity.LOGGING)
            Log.v(MainActivity.LOGTAG,"AstroPredictCore: "+ AstroPredictCore.planetNamesEnglish[planet]+"'s Ochcha Bala =  "+ AstroPredictCore.df3.format(ochchaBala)+" Shashthiamsha");
        return ochchaBala;
    }

    /**
     * Rebuilds AstroPredictCore.planetaryFinalRelationship for every ordered pair of distinct
     * planets. The first pass writes a temporary relation from house positions, and the second
     * combines it with the natural relation into the compound one. Diagonal entries are never
     * touched, and every off-diagonal entry is overwritten in the first pass, so repeated calls
     * give the same table. This must run before getBalaPerVarga or getBalaPerHoraVarga read the
     * table.
     */
    public void calcPlanetRelations(PlanetDetails[] planetDetails){


        int houseDifference=0;
        //Calculate temporary relation from the house difference
        for(int planet1=0; planet1<9; planet1++){
            for(int planet2=0; planet2<9; planet2++){
                if(planet1==planet2)
                    continue;
                // The house count runs forward from planet1 to planet2 and wraps past 12. Planet1
                // in house 10 and planet2 in house 1 give 1 - 10 = -9, then 3.
                houseDifference=planetDetails[planet2].bhava-planetDetails[planet1].bhava;
                if (houseDifference<0)
                    houseDifference+=12;
                // Gaps of 1, 2, 3, 9, 10 and 11 houses make a temporary friend. The same house (0)
                // and gaps 4 to 8 make an enemy.
                if (houseDifference==1 || houseDifference==2 || houseDifference==3 || houseDifference==9 || houseDifference==10 || houseDifference==11){
                    AstroPredictCore.planetaryFinalRelationship[planet1][planet2]= AstroPredictCore.PlanetRelation.FRIEND;
                }else{
                    AstroPredictCore.planetaryFinalRelationship[planet1][planet2]= AstroPredictCore.PlanetRelation.ENEMY;
                }
            }
        }
        //Combine natural and temporary relations into the final relation
        for(int planet1=0; planet1<9; planet1++){
            for(int planet2=0; planet2<9; planet2++){
                if(planet1==planet2)
                    continue;

                //Switch Natural Relationship
                switch (AstroPredictCore.planetaryNaisargikaRelationship[planet1][planet2]) {
                    case FRIEND:
                        //Switch Final Relationship
                        switch (AstroPredictCore.planetaryFinalRelationship[planet1][planet2]) {
                            case FRIEND:
                                AstroPredictCore.planetaryFinalRelationship[planet1][planet2]= AstroPredictCore.PlanetRelation.ADHIMITRA;
                                break;
                            case ENEMY:
                                AstroPredictCore.planetaryFinalRelationship[planet1][planet2]= AstroPredictCore.PlanetRelation.NEUTRAL;
                                break;
                            case NEUTRAL:
                                AstroPredictCore.planetaryFinalRelationship[planet1][planet2]= AstroPredictCore.PlanetRelation.FRIEND;
                                break;
                        }
                        break;
                    case ENEMY:
                        //Switch Final Relationship
                        switch (AstroPredictCore.planetaryFinalRelationship[planet1][planet2]) {
                            case FRIEND:
                                AstroPredictCore.planetaryFinalRelationship[planet1][planet2]= AstroPredictCore.PlanetRelation.NEUTRAL;
                                break;
                            case ENEMY:
                                AstroPredictCore.planetaryFinalRelationship[planet1][planet2]= AstroPredictCore.PlanetRelation.ADHISHATRU;
                                break;
                            case NEUTRAL:
                                AstroPredictCore.planetaryFinalRelationship[planet1][planet2]= AstroPredictCore.PlanetRelation.ENEMY;
                                break;
                        }
                        break;
                    case NEUTRAL:
                        //Switch Final Relationship
                        switch (AstroPredictCore.planetaryFinalRelationship[planet1][planet2]) {
                            case FRIEND:
                                AstroPredictCore.planetaryFinalRelationship[planet1][planet2]= AstroPredictCore.PlanetRelation.FRIEND;
                                break;
                            case ENEMY:
                                AstroPredictCore.planetaryFinalRelationship[planet1][planet2]= AstroPredictCore.PlanetRelation.ENEMY;
                                break;
                            case NEUTRAL:
                                AstroPredictCore.planetaryFinalRelationship[planet1][planet2]= AstroPredictCore.PlanetRelation.NEUTRAL;
                                break;
                        }
                        break;
                }

            }
        }

    }



    /**
     * Sums one score per varga over seven divisional charts. Each score comes from the compound
     * relation between the planet and the lord of the rashi the planet occupies in that varga. The
     * hora value is passed straight through as a lord index, not a rashi. Each varga gives 1.875
     * to 30, so the total lies between 13.125 and 210 when every relation matches a case.
     */
    public double calcPlanetSaptavargajaBala(PlanetDetails planetDetails, int planet){
        double planetSaptaVargajaBala=0.0;

        //Check D1 Rashi
        planetSaptaVargajaBala+=getBalaPerVarga(planet,planetDetails.rashi);

        //Check D2 Hora Lagna
        planetSaptaVargajaBala+=getBalaPerHoraVarga(planet,planetDetails.hora);

        //Check D3 Drekkana Rashi
        planetSaptaVargajaBala+=getBalaPerVarga(planet,planetDetails.drekkanaRashi);

        //Check D9 Navamsha Rashi
        planetSaptaVargajaBala+=getBalaPerVarga(planet,planetDetails.navamshaRashi);

        //Check D12 Dwadasamsha Rashi
        planetSaptaVargajaBala+=getBalaPerVarga(planet,planetDetails.dwadashamshaRashi);

        //Check D7 Saptamsha Rashi
        planetSaptaVargajaBala+=getBalaPerVarga(planet,planetDetails.saptamamshaRashi);

        //Check D30 Trimshamsha Rashi
        planetSaptaVargajaBala+=getBalaPerVarga(planet,planetDetails.trimshamshaRashi);

        if(MainActivity.LOGGING)
            Log.v(MainActivity.LOGTAG,"AstroPredictCore: "+ AstroPredictCore.planetNamesEnglish[planet]+"'s Sapta Vargaja Bala =  "+ AstroPredictCore.df3.format(planetSaptaVargajaBala)+" Shashthiamsha");
        return planetSaptaVargajaBala;
    }

    /**
     * Example for planet 0 with rashi 4 and navamsha rashi 7: 4 is even, which is an odd sign, so
     * it scores 15, and 7 scores nothing, so the total is 15.
     */
    public double calcPlanetOjayugmarasyamsaBala(PlanetDetails planetDetails, int planet){

        double planetOjayugmaBala = 0.0;
        // Indices 7 and 8 have no case and always score 0. The others score 15 per matching rashi
        // parity and 15 per matching navamsha parity, up to 30. The odd rashis have the even
        // 0-based indices.
        switch(planet){

            // Indices 0, 2, 3, 4 and 6 gain from even 0-based indices, that is odd signs such as
            // rashi 0 or 2.
            case 0:
            case 2:
            case 3:
            case 4:
            case 6:
                if(planetDetails.rashi%2==0)
                    planetOjayugmaBala+=15.0;
                if(planetDetails.navamshaRashi%2==0)
                    planetOjayugmaBala+=15.0;
                break;
            // Indices 1 and 5 gain from odd 0-based indices. Rashi 1 and navamsha 3 together give
            // 30.
            case 1:
            case 5:
                if(planetDetails.rashi%2!=0)
                    planetOjayugmaBala+=15.0;
                if(planetDetails.navamshaRashi%2!=0)
                    planetOjayugmaBala+=15.0;
                break;
        }
        return planetOjayugmaBala;
    }


    /**
     * Uses the 0-based house number modulo 3. Houses 0, 3, 6 and 9 get 60, houses 1, 4, 7 and 10
     * get 30, and houses 2, 5, 8 and 11 get 15.
     */
    public double calcPlanetKendraBala(PlanetDetails planetDetails, int planet){
        double planetKendraBala=0.0;
        switch(planetDetails.bhava%3){
            case 0:
                planetKendraBala=60.0;
                break;
            case 1:
                planetKendraBala=30.0;
                break;
            case 2:
                planetKendraBala=15.0;
                break;

        }
        return planetKendraBala;
    }

    /**
     * Gives 15 when the planet's gender matches its drekkana: 0 with MALE, 1 with HERMAPHRODITE
     * and 2 with FEMALE. Any other combination or drekkana value gives 0.
     */
    public double calcPlanetDrekkanaBala(PlanetDetails planetDetails, int planet){
        double planetDrekkanaBala=0.0;

        //Read Drekkana
        switch(planetDetails.drekkana){

            case 0:
                if(planetDetails.gender== AstroPredictCore.PlanetGender.MALE)
                    planetDrekkanaBala=15;
                break;
            case 1:
                if(planetDetails.gender== AstroPredictCore.PlanetGender.HERMAPHRODITE)
                    planetDrekkanaBala=15;
                break;
            case 2:
                if(planetDetails.gender== AstroPredictCore.PlanetGender.FEMALE)
                    planetDrekkanaBala=15;
                break;
        }

        return planetDrekkanaBala;
    }



    /**
     * Adds five position components for one planet. Along the way it rewrites the shared
     * relationship table and stores the Saptavargaja part in
     * planetDetails[planet].saptaVargajaBala. Because the relationship table is rebuilt from the
     * whole array, every planet's bhava must be set before the first call.
     */
    public double calcPlanetSthanabala(PlanetDetails[] planetDetails, int planet){
        double planetSthanaBala=0.0;

        // Ochcha bala is taken from the longitude alone and needs no relationship data, so it can
        // run before the table is built.
        planetSthanaBala+=calcPlanetOchhabala(planetDetails[planet].longitude, planet);

        // Must come before the Saptavargaja call, which reads planetaryFinalRelationship. Moving
        // it later would score vargas against whatever the table last held.
        calcPlanetRelations(planetDetails);

        double planetSaptavargajaBala=calcPlanetSaptavargajaBala(planetDetails[planet], planet);
        // Kept on the planet record as a side effect, so later code can read this part without
        // recomputing it.
        planetDetails[planet].saptaVargajaBala =planetSaptavargajaBala;
        planetSthanaBala+=planetSaptavargajaBala;

        planetSthanaBala+=calcPlanetOjayugmarasyamsaBala(planetDetails[planet], planet);

        planetSthanaBala+=calcPlanetKendraBala(planetDetails[planet], planet);

        planetSthanaBala+=calcPlanetDrekkanaBala(planetDetails[planet], planet);

        if(MainActivity.LOGGING)
            Log.v(MainActivity.LOGTAG,"AstroPredictCore: "+ AstroPredictCore.planetNamesEnglish[planet]+"'s Sthana Bala =  "+ AstroPredictCore.df3.format(planetSthanaBala)+" Shashthiamsha");
        return planetSthanaBala;
    }

    /**
     * Looks up the compound relation from the planet to the lord of the given rashi. That means
     * SELF when the planet owns the rashi, which scores 30, down to ADHISHATRU, which scores
     * 1.875. A relation value with no case here leaves 0.0.
     */
    public double getBalaPerVarga(int planetToCheck,int rashiToCheck){

        double balaPerSaptavarga=0.0;

        // rashiLords turns the rashi index into the planet index of its lord before the table
        // lookup.
        switch(AstroPredictCore.planetaryFinalRelationship[planetToCheck][AstroPredictCore.rashiLords[rashiToCheck]]){
            case FRIEND:
                balaPerSaptavarga=15.0;
                break;
            case ENEMY:
                balaPerSaptavarga=3.75;
                break;
            case NEUTRAL:
                balaPerSaptavarga=7.5;
                break;
            case SELF:
                balaPerSaptavarga=30.0;
                break;
            case ADHIMITRA:
                balaPerSaptavarga=22.5;
                break;
            case ADHISHATRU:
                balaPerSaptavarga=1.875;
                break;
        }
        // Planet 7 in rashi 5 and planet 8 in rashi 11 always score 30, whatever the relationship
        // table holds.
        if((planetToCheck==7 && rashiToCheck==5) || (planetToCheck==8 && rashiToCheck==11))
            balaPerSaptavarga=30.0;
        return balaPerSaptavarga;
    }

    /**
     * Works like getBalaPerVarga, except that the second argument is already a planet index and
     * goes into the table without rashiLords. It has no node override, so nodes score only by the
     * table.
     */
    public double getBalaPerHoraVarga(int planetToCheck,int lordToCheck){

        double balaPerSaptavarga=0.0;

        switch(AstroPredictCore.planetaryFinalRelationship[planetToCheck][lordToCheck]){
            case FRIEND:
                balaPerSaptavarga=15.0;
                break;
            case ENEMY:
                balaPerSaptavarga=3.75;
                break;
            case NEUTRAL:
                balaPerSaptavarga=7.5;
                break;
            case SELF:
                balaPerSaptavarga=30.0;
                break;
            case ADHIMITRA:
                balaPerSaptavarga=22.5;
                break;
            case ADHISHATRU:
                balaPerSaptavarga=1.875;
                break;
        }

        return balaPerSaptavarga;
    }

    /**
     * Scores direction from the angular distance between the planet and one house cusp longitude,
     * folded to 0 to 180 and divided by 3, which gives 0 to 60. The cusp depends on the planet:
     * house 3 for planets 0 and 2, house 9 for 1 and 5, house 6 for 3 and 4, and house 0 for 6.
     * Nodes get 0. Example: planet 0 at 100 with cusp 3 at 280 gives 180 and a score of 60.
     */
    public double calcPlanetDigbala(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails, int planet){
        double digBala;
        double planetsDistance;

        switch(planet){
            case 0:
            case 2:
                planetsDistance=StrictMath.abs(planetDetails[planet].longitude-bhavaDetails[3].longitude);
                if(planetsDistance>180.0)
                    planetsDistance=360.0-planetsDistance;
                digBala=planetsDistance/3.0;
                break;
            case 1:
            case 5:
                planetsDistance=StrictMath.abs(planetDetails[planet].longitude-bhavaDetails[9].longitude);
                if(planetsDistance>180.0)
                    planetsDistance=360.0-planetsDistance;
                digBala=planetsDistance/3.0;
                break;
            case 3:
            case 4:
                planetsDistance=StrictMath.abs(planetDetails[planet].longitude-bhavaDetails[6].longitude);
                if(planetsDistance>180.0)
                    planetsDistance=360.0-planetsDistance;
                digBala=planetsDistance/3.0;
                break;
            case 6:
                planetsDistance=StrictMath.abs(planetDetails[planet].longitude-bhavaDetails[0].longitude);
                if(planetsDistance>180.0)
                    planetsDistance=360.0-planetsDistance;
                digBala=planetsDistance/3.0;
                break;
            default:
                digBala=0.0;
                break;

        }

        if(MainActivity.LOGGING)
            Log.v(MainActivity.LOGTAG,"AstroPredictCore: "+ AstroPredictCore.planetNamesEnglish[planet]+"'s Dig Bala =  "+ AstroPredictCore.df3.format(digBala)+" Shashthiamsha");
        return digBala;
    }

    /**
     * Uses the distance in hours between the birth time and noon. Planets 1, 2 and 6 get hours ×
     * 15 / 3, which grows away from noon. Planets 0, 4 and 5 get (180 - hours × 15) / 3, which
     * grows toward noon. Planet 3 always gets 60 and the nodes get 0. With noon at 12 and birth at
     * 15, the distance is 3, so planet 1 gets 15 and planet 0 gets 45.
     */
    public double calcPlanetDivaratriBala(int planet){

        double divaratribala;

        double timeInHr=birthTimeInHr;

        // Folds times on either side of noon into a non-negative distance. 9.0 and 15.0 both give
        // 3 when noon is 12.0.
        if(timeInHr>birthDayNoon)
            timeInHr-=birthDayNoon;
        else
            timeInHr=birthDayNoon-timeInHr;


        switch(planet){
            case 1:
            case 2:
            case 6:
                divaratribala=(timeInHr*15.0)/3.0;
                break;
            case 3:
                divaratribala=60.0;
                break;
            case 4:
            case 5:
            case 0:
                divaratribala=(180.0-(timeInHr*15.0))/3.0;
                break;
            default:
                divaratribala=0.0;
                break;
        }
        return divaratribala;
    }

    /**
     * Uses the Sun-Moon elongation measured forward from the Sun, then folded to 0 to 180. The
     * benefic group scores elongation / 3 and every other planet scores 60 minus that. The Moon's
     * result is then doubled, so it ranges up to 120. Example: Sun at 300 and Moon at 30 give 30 -
     * 300 + 360 = 90, so a benefic scores 30.
     */
    public double calcPlanetPakshaBala(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails, int planet){

        double pakshaBala;

        // Adding 360 when the Moon is behind the Sun keeps the forward elongation between 0 and
        // 360 before folding.
        double moonSunDistance=planetDetails[1].longitude-planetDetails[0].longitude+(planetDetails[1].longitude< planetDetails[0].longitude?360:0);
        if(moonSunDistance>180.0)
            moonSunDistance=360.0-moonSunDistance;


        // Jupiter and Venus are always in the benefic group. Mercury is included only when not
        // afflicted, which depends on the static aspect tables being filled, and the Moon only
        // when isMoonSubha holds.
        if(planet==4 || planet==5 || (planet==3&& !isPlanetAfflicted(planetDetails,bhavaDetails,3)) || (planet==1 && isMoonSubha()))
            pakshaBala=(moonSunDistance/3.0);
        else
            pakshaBala=60.0-(moonSunDistance/3.0);
        if(planet==1)
            pakshaBala*=2;
        return pakshaBala;
    }

    /**
     * Splits daytime (sunrise to sunset) and night (sunset to next sunrise) into three equal
     * parts. The planet ruling the birth part gets 60: day parts 0, 1, 2 go to planets 3, 0, 6 and
     * night parts 0, 1, 2 go to planets 1, 5, 2. Planet 4 always gets 60. Example: sunrise 6,
     * sunset 18 and birth at 14 give (14 - 6) / 4 = 2, so planet 6 scores.
     */
    public double calcPlanetTribhagaBala(int planet){

        double tribhagaBala=0.0;
        double timeDuration;

        // Daytime includes the sunrise instant but not the sunset instant.
        if(birthTimeInHr>=birthDaySunrise && birthTimeInHr<birthDaySunset){
            timeDuration=(birthDaySunset-birthDaySunrise)/3.0;
            switch((int)((birthTimeInHr- birthDaySunrise)/timeDuration)){

                case 0:
                    if(planet==3)
                        tribhagaBala=60.0;
                    break;
                case 1:
                    if(planet==0)
                        tribhagaBala=60.0;
                    break;
                case 2:
                    if(planet==6)
                        tribhagaBala=60.0;
                    break;
            }
        }else {
            // Night runs to the next sunrise, taken as today's sunrise plus 24 hours.
            double nextDaySunrise=birthDaySunrise+24.0;

            timeDuration = (nextDaySunrise - birthDaySunset) / 3.0;
            double tempBirthTime=birthTimeInHr;
            // Births after midnight but before sunrise get 24 added so they count from the
            // previous evening's sunset. With sunset 18, next sunrise 30 and birth at 2.0, that
            // gives 26 and part (26 - 18) / 4 = 2, which is planet 2.
            if(birthTimeInHr> birthDaySunset)
                tempBirthTime=birthTimeInHr;
            else
                tempBirthTime=birthTimeInHr+24.0;

            switch((int)((tempBirthTime-birthDaySunset)/timeDuration)){

                case 0:
                    if(planet==1)
                        tribhagaBala=60.0;
                    break;
                case 1:
                    if(planet==5)
                        tribhagaBala=60.0;
                    break;
                case 2:
                    if(planet==2)
                        tribhagaBala=60.0;
                    break;
            }
        }

        // Set after the day/night choice, so planet 4 scores 60 in every case.
        if(planet==4)
            tribhagaBala=60.0;
        return tribhagaBala;
    }

    /**
     * Adds 15 if the planet rules the weekday at noon of the year's starting shankranti, 30 if it
     * rules the weekday of the starting shankranti of the birth month, and 60 if it rules the
     * birth weekday, where a birth before sunrise counts as the previous date. The maximum is 105.
     * The calls change astroCalCore's shankranti array as a side effect.
     */
    public double calcPlanetAharganaBala(int planet){

        double planetAharganaBala=0.0;


        //Read for First Shankranti of the year
        //Calculate First Shankrantinti for this year
        astroCalCore.calculatePresentYearShankrantis(birthYear, birthPlaceLongitude, birthPlaceLattitude, birthPlaceTimeZoneOffset);
        // Entry 3 of the shankranti array is the one falling in April, since it is compared with
        // April birth dates below and its own month field sets the calendar month.
        int firstShankrantyOfTheYear=astroCalCore.shankranti[3].date;

        //Read for First Day of Year: 12 hours of the first Shankranti day of this year
        Calendar calCurYear = Calendar.getInstance(Locale.getDefault());
        // clear() resets every Calendar field, so only the fields set below decide the date. It is
        // called again before each later date is built.
        calCurYear.clear();

        // Births from January to March, or in April before that shankranti, belong to the year
        // that began at the previous year's April shankranti. So that year is recomputed: a birth
        // on 10 April with the shankranti on 14 April uses the previous year.
        if(birthMonth<4 || (birthMonth==4 && birthDate<firstShankrantyOfTheYear)){
            //If Jan, Feb, Mar or 01-April till First Shankranti, set previous year
            astroCalCore.calculatePresentYearShankrantis(birthYear-1, birthPlaceLongitude, birthPlaceLattitude, birthPlaceTimeZoneOffset);
            firstShankrantyOfTheYear=astroCalCore.shankranti[3].date;
            calCurYear.set(Calendar.YEAR, birthYear-1);
        }else {
            calCurYear.set(Calendar.YEAR, birthYear);
        }

        // Shankranti month fields are 1-based while Calendar.MONTH is 0-based, hence the minus 1.
        calCurYear.set(Calendar.MONTH, astroCalCore.shankranti[3].month-1);
        calCurYear.set(Calendar.DAY_OF_MONTH, firstShankrantyOfTheYear);
        calCurYear.set(Calendar.HOUR_OF_DAY, 12);
        calCurYear.set(Calendar.MINUTE, 0);
        // DAY_OF_WEEK runs 1 (Sunday) to 7, so subtracting 1 gives the 0 to 6 index that
        // weekdayLords expects.
        int yearStartWeekday=calCurYear.get(Calendar.DAY_OF_WEEK)-1;
        if(planet==weekdayLords[yearStartWeekday])
            planetAharganaBala+=15.0;

        //Read for First Shankranti of the Birth Month
        //Calculate First Shankrantinti for this month
        astroCalCore.calculatePresentYearShankrantis(birthYear, birthPlaceLongitude, birthPlaceLattitude, birthPlaceTimeZoneOffset);
        // Recomputed for birthYear because the branch above may have left the previous year's
        // dates in the shared array. Entry birthMonth - 1 is the shankranti falling in the birth
        // month.
        int firstShankrantyOfTheMonth=astroCalCore.shankranti[birthMonth-1].date;

        //Read for 12 hours of the 1st day of this month: Date
        calCurYear.clear();

        // A birth before this month's shankranti still belongs to the month that began at the
        // previous shankranti. For January that is entry 11 of the previous year's list, so that
        // list is recomputed.
        if(birthDate<firstShankrantyOfTheMonth){
            //Before this month's shankranti, use the previous month
            if(birthMonth>1) {
                firstShankrantyOfTheMonth=astroCalCore.shankranti[birthMonth-2].date;
                calCurYear.set(Calendar.YEAR, birthYear);
                calCurYear.set(Calendar.MONTH, birthMonth - 2);
            }else{
                //It's January
                astroCalCore.calculatePresentYearShankrantis(birthYear-1, birthPlaceLongitude, birthPlaceLattitude, birthPlaceTimeZoneOffset);
                firstShankrantyOfTheMonth=astroCalCore.shankranti[11].date;
                calCurYear.set(Calendar.YEAR, birthYear-1);
                calCurYear.set(Calendar.MONTH, 11);
            }
        }else {
            calCurYear.set(Calendar.YEAR, birthYear);
            calCurYear.set(Calendar.MONTH, birthMonth -1);
        }

        // The day of month comes from whichever shankranti was chosen, and the year and month were
        // set in the branch above.
        calCurYear.set(Calendar.DAY_OF_MONTH, firstShankrantyOfTheMonth);
        calCurYear.set(Calendar.HOUR_OF_DAY, 12);
        calCurYear.set(Calendar.MINUTE, 0);
        int monthStartWeekday=calCurYear.get(Calendar.DAY_OF_WEEK)-1;

        if(planet==weekdayLords[monthStartWeekday])
            planetAharganaBala+=30.0;


        //Read for Birth Date and time
        calCurYear.clear();

        calCurYear.set(Calendar.YEAR, birthYear);
        calCurYear.set(Calendar.MONTH, birthMonth -1);
        // Calendar from getInstance is lenient by default, so when birthDate is 1 the value 0
        // rolls back to the last day of the previous month.
        if(birthTimeInHr< birthDaySunrise)
            //Birth occcured after midnight till Sunrise, count it as previous day
            calCurYear.set(Calendar.DAY_OF_MONTH, birthDate-1);
        else
            //Birth occuret till midnight, count it as the same day
            calCurYear.set(Calendar.DAY_OF_MONTH, birthDate);
        // Splits decimal hours into hour and minute: 14.75 gives hour 14 and minute 45.
        calCurYear.set(Calendar.HOUR_OF_DAY, (int)birthTimeInHr);
        calCurYear.set(Calendar.MINUTE, (int)(60.0*(birthTimeInHr-((int)birthTimeInHr))));
        int birthDateWeekday=calCurYear.get(Calendar.DAY_OF_WEEK)-1;

        //Read for Exact Day of Birth: Date
        if(planet==weekdayLords[birthDateWeekday])
            planetAharganaBala+=60.0;

        return planetAharganaBala;
    }

    /**
     * Finds the weekday lord of the birth day, counting a birth before sunrise as the previous
     * day. It then picks the hora lord from horaBalaPlanetSequence using whole hours since sunrise
     * modulo 7, and gives 60 only to that planet. Example: a Tuesday birth (weekday 2) 3.5 hours
     * after sunrise reads row 2, column 3, which is planet 3.
     */
    public double calcPlanetHoraBala(int planet){


        double planetHoraBala=0.0;

        //Read Date and time of birth
        Calendar calCurYear = Calendar.getInstance(Locale.getDefault());
        calCurYear.clear();

        calCurYear.set(Calendar.YEAR, birthYear);
        calCurYear.set(Calendar.MONTH, birthMonth -1);

        if(birthTimeInHr< birthDaySunrise)
            //Birth occcured after midnight till Sunrise, count it as previous day
            calCurYear.set(Calendar.DAY_OF_MONTH, birthDate-1);
        else
            //Birth occuret till midnight, count it as the same day
            calCurYear.set(Calendar.DAY_OF_MONTH, birthDate);

        calCurYear.set(Calendar.HOUR_OF_DAY, (int)birthTimeInHr);
        calCurYear.set(Calendar.MINUTE, (int)(60.0*(birthTimeInHr-((int)birthTimeInHr))));
        // This weekday already reflects the previous-day rule above, so it is used directly
        // without getVaradhipati.
        int birthDateWeekday=calCurYear.get(Calendar.DAY_OF_WEEK)-1;

        //Varadhipati
        // The weekday above already counts a birth before sunrise as the previous day.
        int varadhipatiIndex=weekdayLords[birthDateWeekday];


        double hoursSinceSunrise;
        // Hours since sunrise wrap across midnight: birth at 4.0 with sunrise 6.0 gives 22 hours,
        // and 22 % 7 = 1.
        if(birthTimeInHr>=birthDaySunrise)
            hoursSinceSunrise=birthTimeInHr-birthDaySunrise;
        else
            hoursSinceSunrise=(birthTimeInHr+24.0)-birthDaySunrise;

        // Truncating to whole hours means 3.9 hours still counts as hour 3.
        int currentHoraLord=horaBalaPlanetSequence[varadhipatiIndex][((int)hoursSinceSunrise)%7];

        if(planet==currentHoraLord)
            planetHoraBala+=60.0;

        return planetHoraBala;
    }

    /**
     * Converts the planet's declination on the birth day into 0 to 60 as (declination + 24) × 60 /
     * 48, so -24 degrees gives 0, 0 gives 30 and +24 gives 60. The Moon and Saturn use the negated
     * declination and Mercury the absolute value. Nodes score 0.
     */
    public double calcAyanaBala(int planet){


        double planetAyanaBala;

        //Day number used by the ephemeris routines
        double dayNumber=367*birthYear-(7*(birthYear+((birthMonth+9)/12)))/4+(275*birthMonth)/9+birthDate-730530;

        // The day number above uses integer arithmetic: (birthMonth + 9) / 12 is 0 for January and
        // February and 1 otherwise. It carries no time of day, and 1 January 2000 gives 734000 -
        // 3500 + 30 + 1 - 730530 = 1.
        double declination;

        switch (planet){

            case 0:
                declination = astroCalCore.sun_declination(dayNumber);
                break;
            case 1:
                declination=-astroCalCore.moon_declination(dayNumber);
                break;
            case 2:
                declination = astroCalCore.mars_declination(dayNumber);
                break;
            case 3:
                declination = (StrictMath.abs(astroCalCore.mercury_declination(dayNumber)));
                break;
            case 4:
                declination = astroCalCore.jupiter_declination(dayNumber);
                break;
            case 5:
                declination = astroCalCore.venus_declination(dayNumber);
                break;
            case 6:
                declination=-astroCalCore.saturn_declination(dayNumber);
                break;
            default:            //Nodes
                declination=0;

        }
        // Nodes already fall through to a declination of 0, but are set to 0 here instead of
        // taking the 30 the formula would give.
        if(planet==7 || planet==8){
            //Nodes
            planetAyanaBala=0;
        }else{
            // Example: a declination of 12 gives (12 + 24) × 60 / 48 = 45.
            planetAyanaBala=(declination+24.0)*60.0/48.0;
        }

        return planetAyanaBala;
    }

    /**
     * Adds six time components for one planet. setBirthData must have run, because every part
     * reads the stored birth time, sunrise, sunset, noon or date. The Ahargana part leaves
     * astroCalCore's shankranti array holding whichever year it computed last.
     */
    public double calcPlanetKalaBala(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails, int planet){
        double kalaBala=0.0;

        //Divaratri Bala
        kalaBala+=calcPlanetDivaratriBala(planet);

        //Paksha Bala
        kalaBala+=calcPlanetPakshaBala(planetDetails,bhavaDetails, planet);

        //Tribhaga Bala
        kalaBala+=calcPlanetTribhagaBala(planet);

        //Ahargana Bala
        kalaBala+=calcPlanetAharganaBala(planet);

        // Hora Bala
        kalaBala+=calcPlanetHoraBala(planet);

        // Ayana Bala
        kalaBala+=calcAyanaBala(planet);


        if(MainActivity.LOGGING)
            Log.v(MainActivity.LOGTAG,"AstroPredictCore: "+ AstroPredictCore.planetNamesEnglish[planet]+"'s Kala Bala =  "+ AstroPredictCore.df3.format(kalaBala)+" Shashthiamsha");
        return kalaBala;
    }

    /**
     * Picks the weekday lord of the given weekday (0 to 6), or of the previous weekday when the
     * birth is before sunrise, wrapping 0 back to 6. It expects the calendar weekday of the date
     * itself, unlike the Hora code, which already shifts the date.
     */
    public int getVaradhipati(double birthTimeInHr,double birthDaySunrise, int birthDateWeekday){
        int vaadhipati;
        if(birthTimeInHr>=birthDaySunrise)
            vaadhipati= weekdayLords[birthDateWeekday];
        else{
            birthDateWeekday-=1;
            if(birthDateWeekday <0)
                birthDateWeekday +=7;
            vaadhipati= weekdayLords[birthDateWeekday];
        }
        return vaadhipati;
    }


    /**
     * Checks every pair among planets 2 to 6 whose raw longitudes differ by less than 1 degree.
     * For such a pair the war value is the absolute strength difference divided by the absolute
     * difference of their diameterofDisces entries. The value is written to the planet with the
     * smaller longitude, or to planet1 on a tie. A later pair overwrites an earlier value for the
     * same planet. The strength fields must already be filled.
     */
    public double[] calcYuddhaBala(PlanetDetails[] planetDetails){

        double[] yuddhaBala={0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0};

        //Initialize Yuddha Bala as 0
        for(int planet=0; planet<9; planet++)
            yuddhaBala[planet]=0.0;

        //Check for graha Yuddha
        for(int planet1=2; planet1<7; planet1++){
            // Starting planet2 at planet1 + 1 visits each of the 10 unordered pairs once.
            for(int planet2=planet1+1; planet2<7; planet2++) {

                //Planets are close up to 1 degree apart
                if (StrictMath.abs(planetDetails[planet1].longitude - planetDetails[planet2].longitude) < 1.0) {
                    //Calculate Yuddha Bala
                    double yuddhaBalaFactor = StrictMath.abs(planetDetails[planet1].strength - planetDetails[planet2].strength) /
                            StrictMath.abs(diameterofDisces[planet1] - diameterofDisces[planet2]);

                    //Higher Planet Weakens!
                    if(planetDetails[planet1].longitude>planetDetails[planet2].longitude)
                        yuddhaBala[planet2]=yuddhaBalaFactor;
                    else
                        yuddhaBala[planet1]=yuddhaBalaFactor;
                    if (MainActivity.LOGGING)
                        Log.v(MainActivity.LOGTAG, "AstroPredictCore: " + AstroPredictCore.planetNamesEnglish[planet1] + " and " + AstroPredictCore.planetNamesEnglish[planet2] + " are at war ! Yuddhabala = " + yuddhaBalaFactor + " Shashthiamsha");

                }
            }
        }
        return yuddhaBala;

    }



    /* Calculate for Relative Displacement from Kendra
     * Make cyclic!*/
    public double calcPlanetChestaBala(PlanetDetails[] planetDetails, int planet , boolean relativeDisplacement){
        // Scores motion from a relative angle that is wrapped once into 0 to 360, folded to 0 to
        // 180 and divided by 3, which gives 0 to 60. For planet 0 the angle is the Sun's longitude
        // plus 90. For planet 1 it is Moon minus Sun. Both are 0 when relativeDisplacement is
        // false. Planets 2, 4 and 6 use the Sun's mean longitude minus the average of the planet's
        // true and mean longitudes, and 3 and 5 use a table-based apogee minus that average. Nodes
        // get 0.
        double planetChestaBala=0.0;
        double relativePosition=0.0;

        //Day number used by the ephemeris routines
        double dayNumber=367*birthYear-(7*(birthYear+((birthMonth+9)/12)))/4+(275*birthMonth)/9+birthDate-730530;

        //Calculate Ayanamsha and Sun Mean Longitude
        double ayanamsha = astroCalCore.calc_ayanamsa(dayNumber);

        // The mean Sun is shifted by the ayanamsha, as are the planets' mean longitudes below, so
        // all are compared with the true longitudes from planetDetails.
        double sunMeanLadhiamsha = AstroPredictCore.REV_LONGITUDE(astroCalCore.sun_mean_long(dayNumber) + ayanamsha);
        if(MainActivity.LOGGING)
            Log.v(MainActivity.LOGTAG,"AstroCal: Mean Longitude of Sun = "+sunMeanLadhiamsha);
        double planetMeanLongitude;
        switch(planet){
            case 0:
                if(relativeDisplacement)
                    //Sun's longitude plus 90 degrees
                    relativePosition=astroCalCore.sun_long(dayNumber)+90.0;
                else
                    relativePosition=0.0;
                break;
            case 1:
                //Displacement from the Sun
                if(relativeDisplacement)
                    relativePosition=planetDetails[1].longitude-planetDetails[0].longitude;
                else
                    relativePosition=0.0;

                break;
            case 2:
                //Mars
                planetMeanLongitude=AstroPredictCore.REV_LONGITUDE(astroCalCore.mars_mean_long(dayNumber)+ayanamsha);
                // Example: mean Sun 100, true longitude 200 and mean longitude 180 give 100 - 190
                // = -90, which wraps to 270, folds to 90 and scores 30.
                relativePosition=(sunMeanLadhiamsha-((planetDetails[planet].longitude+planetMeanLongitude)/2.0));
                break;
            case 3:
                //Mercury
                planetMeanLongitude=AstroPredictCore.REV_LONGITUDE(astroCalCore.mercury_mean_long(dayNumber)+ayanamsha);
                double mercuryRelativePosition=(planetDetails[planet].longitude+planetMeanLongitude)/2.0;
                // Here the variable is reused to hold the apogee from calculateMercuryApogee,
                // which works from the calendar date and time rather than the day number.
                planetMeanLongitude=calculateMercuryApogee(birthDate,birthMonth,birthYear,birthTimeInHr);
                relativePosition= planetMeanLongitude-mercuryRelativePosition;
                break;
            case 4:
                //Jupiter
                planetMeanLongitude=AstroPredictCore.REV_LONGITUDE(astroCalCore.jupiter_mean_long(dayNumber)+ayanamsha);
                relativePosition=sunMeanLadhiamsha-((planetDetails[planet].longitude+planetMeanLongitude)/2.0);
                break;
            case 5:
                //Venus
                planetMeanLongitude=AstroPredictCore.REV_LONGITUDE(astroCalCore.venus_mean_long(dayNumber)+ayanamsha);
                double venusRelativePosition=(planetDetails[planet].longitude+planetMeanLongitude)/2.0;
                planetMeanLongitude=calculateVenusApogee(birthDate,birthMonth,birthYear,birthTimeInHr);
                relativePosition= planetMeanLongitude-venusRelativePosition;
                break;
            case 6:
                //Saturn
                planetMeanLongitude=AstroPredictCore.REV_LONGITUDE(astroCalCore.saturn_mean_long(dayNumber)+ayanamsha);
                relativePosition=sunMeanLadhiamsha-((planetDetails[planet].longitude+planetMeanLongitude)/2.0);
                break;

            default:
                break;
        }

        //Make Cyclic
        if(relativePosition<0.0){
            // Only one wrap is applied, so the relative angle needs to start between -360 and 720
            // to land in 0 to 360.
            relativePosition+=360.0;
        }else if (relativePosition>360.0){
            relativePosition-=360.0;
        }

        //Condense to 180 degrees and divide by 3
        planetChestaBala=relativePosition;
        // Angles above 180 are folded back: 250 gives (360 - 250) / 3 = 36.67, and 120 gives 40.
        if(planetChestaBala>180.0)
            planetChestaBala=(360.0-planetChestaBala)/3.0;
        else
            planetChestaBala/=3.0;



        if(MainActivity.LOGGING)
            Log.v(MainActivity.LOGTAG,"AstroPredictCore: "+ AstroPredictCore.planetNamesEnglish[planet]+"'s Chesta Bala =  "+ AstroPredictCore.df3.format(planetChestaBala)+" Shashthiamsha");
        return planetChestaBala;
    }



    /**
     * Nodes are judged by a fixed list of favourable placements. Every other planet is scored by
     * nine affliction tests worth +1 each and nine relief tests worth -1 each, and is afflicted
     * only when the net score is above 0. The tests read AstroPredictCore.planetDristiBoolean,
     * helpers in AstroPredictorGeneral and the flags defeatedInGrahaYuddha, isYogaKaraka and
     * isVargottama, so all of those must be set first.
     */
    public static boolean isPlanetAfflicted(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails, int planet){

        // Planet 7 escapes affliction if any one of these holds: rashi 2, 5, 7 or 8; house 2, 5 or
        // 10; nakshatra 5, 14 or 23; yogakaraka; or vargottama.
        if(planet==7) {
            //Afflicted unless one of the benefic conditions holds
            if(planetDetails[planet].rashi!=2 && planetDetails[planet].rashi!=5 && planetDetails[planet].rashi!=7 && planetDetails[planet].rashi!=8 && planetDetails[planet].bhava!=2 && planetDetails[planet].bhava!=5 && planetDetails[planet].bhava!=10 && planetDetails[planet].nakshatra!=5 && planetDetails[planet].nakshatra!=14 && planetDetails[planet].nakshatra!=23&&!planetDetails[planet].isYogaKaraka && !planetDetails[planet].isVargottama) {
                return true;
            }else{
                return false;
            }
        }

        // Planet 8 uses its own list: rashi 0, 7, 8 or 11; house 2, 5, 8 or 11; nakshatra 0, 9 or
        // 18; yogakaraka; or vargottama.
        if(planet==8){

            //Afflicted unless one of the benefic conditions holds
            if(planetDetails[planet].rashi!=0 && planetDetails[planet].rashi!=7 && planetDetails[planet].rashi!=8 && planetDetails[planet].rashi!=11 && planetDetails[planet].bhava!=2 && planetDetails[planet].bhava!=5 && planetDetails[planet].bhava!=8 && planetDetails[planet].bhava!=11 && planetDetails[planet].nakshatra!=0 && planetDetails[planet].nakshatra!=9 && planetDetails[planet].nakshatra!=18&&!planetDetails[planet].isYogaKaraka && !planetDetails[planet].isVargottama) {
                return true;
            }else{
                return false;
            }

        }
        //Affliction Index
        int planetAfflictionIndex=0;

        //Point 1: Planets getting Drishti from 6/8/12 lords
        if(AstroPredictCore.planetDristiBoolean[planet][ AstroPredictCore.rashiLords[bhavaDetails[5].rashi]] || AstroPredictCore.planetDristiBoolean[planet][ AstroPredictCore.rashiLords[bhavaDetails[7].rashi]] || AstroPredictCore.planetDristiBoolean[planet][ AstroPredictCore.rashiLords[bhavaDetails[11].rashi]]){
            // Houses 5, 7 and 11 are the 6th, 8th and 12th in 0-based form, and their lords come
            // from the rashi on each house.
            planetAfflictionIndex++;
            if(MainActivity.LOGGING)
                Log.v(MainActivity.LOGTAG,"isPlanetAfflicted: Planet "+ AstroPredictCore.planetNamesEnglish[planet]+" is aspected by lords of 6, 8 or 12, so increased affliction point, afflictionPoint = "+planetAfflictionIndex);
        }

        //Point 2: Planets in 6/8/12 house
        if((planetDetails[planet].bhava==5)||(planetDetails[planet].bhava==7)||(planetDetails[planet].bhava==11)){
            planetAfflictionIndex++;
            if(MainActivity.LOGGING)
                Log.v(MainActivity.LOGTAG,"isPlanetAfflicted: Planet "+ AstroPredictCore.planetNamesEnglish[planet]+" is in 6, 8 or 12, so increased affliction point, afflictionPoint = "+planetAfflictionIndex);
        }

        //Point 3: Planets aspected by Natural Malefics (S,Ma,R,Ke)
        if(AstroPredictCore.planetDristiBoolean[planet][6] || AstroPredictCore.planetDristiBoolean[planet][2] || AstroPredictCore.planetDristiBoolean[planet][7] || AstroPredictCore.planetDristiBoolean[planet][8]){
            planetAfflictionIndex++;
            if(MainActivity.LOGGING)
                Log.v(MainActivity.LOGTAG,"isPlanetAfflicted: Planet "+ AstroPredictCore.planetNamesEnglish[planet]+" is aspected by natural malefics, so increased affliction point, afflictionPoint = "+planetAfflictionIndex);
        }

        //Point 4: Planets with Natural Malefics (S,Ma,R,Ke)
        if(AstroPredictorGeneral.isPlanetConjoinedWithAMalefic(planetDetails,planet)){
            planetAfflictionIndex++;
            if(MainActivity.LOGGING)
                Log.v(MainActivity.LOGTAG,"isPlanetAfflicted: Planet "+ AstroPredictCore.planetNamesEnglish[planet]+" is with natural malefics, so increased affliction point, afflictionPoint = "+planetAfflictionIndex);
        }

        //Point 5: Planets combust
        if(isPlanetCombust(planetDetails[0].longitude,planetDetails[planet].longitude,planet)){
            // isPlanetCombust has no case for planets 0 and 3, so this test never adds a point for
            // them.
            planetAfflictionIndex++;
            if(MainActivity.LOGGING)
                Log.v(MainActivity.LOGTAG,"isPlanetAfflicted: Planet "+ AstroPredictCore.planetNamesEnglish[planet]+" is combust, so increased affliction point, afflictionPoint = "+planetAfflictionIndex);
        }

        //Point 6: Planets defeated in Graha yuddha
        if(planetDetails[planet].defeatedInGrahaYuddha){
            planetAfflictionIndex++;
            if(MainActivity.LOGGING)
                Log.v(MainActivity.LOGTAG,"isPlanetAfflicted: Planet "+ AstroPredictCore.planetNamesEnglish[planet]+" is defeated in Graha Yuddha, so increased affliction point, afflictionPoint = "+planetAfflictionIndex);
        }

        //Point 7: Planets in Nakshatras of Natural Malefics (S,Ma,R,Ke)
        if(nakshatraLords[planetDetails[planet].nakshatra]==2 ||nakshatraLords[planetDetails[planet].nakshatra]==6 || nakshatraLords[planetDetails[planet].nakshatra]==7 || nakshatraLords[planetDetails[planet].nakshatra]==8){
            // Uses nakshatraLords, so a planet in nakshatra 0, 9 or 18 (lord 8) gains this point.
            planetAfflictionIndex++;
            if(MainActivity.LOGGING)
                Log.v(MainActivity.LOGTAG,"isPlanetAfflicted: Planet "+ AstroPredictCore.planetNamesEnglish[planet]+" is in the nakshatras of natural malefics, so increased affliction point, afflictionPoint = "+planetAfflictionIndex);
        }

        //Point 8: Planets are lords of 6, 8 or 12 Point makes sure even Yogakarakas become slightly afflicted
        if( AstroPredictCore.rashiLords[bhavaDetails[5].rashi]==planet|| AstroPredictCore.rashiLords[bhavaDetails[7].rashi]==planet|| AstroPredictCore.rashiLords[bhavaDetails[11].rashi]==planet){
            // This lordship test is independent of the yogakaraka test, so a yogakaraka that also
            // rules house 5, 7 or 11 gets +1 here and -1 at point 17.
            planetAfflictionIndex++;
            if(MainActivity.LOGGING)
                Log.v(MainActivity.LOGTAG,"isPlanetAfflicted: Planet "+ AstroPredictCore.planetNamesEnglish[planet]+" is lord of 6, 8 or 12, so increased affliction point, afflictionPoint = "+planetAfflictionIndex);
        }

        //Point 9: Planets hemmed between malefics
        if(AstroPredictorGeneral.isHemmedBetweenMalefics(planetDetails,planet)){
            planetAfflictionIndex++;
            if(MainActivity.LOGGING)
                Log.v(MainActivity.LOGTAG,"isPlanetAfflicted: Planet "+ AstroPredictCore.planetNamesEnglish[planet]+" is hemmed between malefics, so increased affliction point, afflictionPoint = "+planetAfflictionIndex);
        }

        //Lucky Points!

        //Point 10: Planets aspected by 1/5/9 lords
        if(AstroPredictCore.planetDristiBoolean[planet][ AstroPredictCore.rashiLords[bhavaDetails[0].rashi]] || AstroPredictCore.planetDristiBoolean[planet][ AstroPredictCore.rashiLords[bhavaDetails[4].rashi]] || AstroPredictCore.planetDristiBoolean[planet][ AstroPredictCore.rashiLords[bhavaDetails[8].rashi]]){
            planetAfflictionIndex--;
            if(MainActivity.LOGGING)
                Log.v(MainActivity.LOGTAG,"isPlanetAfflicted: Planet "+ AstroPredictCore.planetNamesEnglish[planet]+" is aspected bu lords of 1, 5 or 9, so reduced affliction point, afflictionPoint = "+planetAfflictionIndex);
        }

        //Point 11: Planets in 1/5/9 houses
        if((planetDetails[planet].bhava==0)||(planetDetails[planet].bhava==4)||(planetDetails[planet].bhava==8)){
            planetAfflictionIndex--;
            if(MainActivity.LOGGING)
                Log.v(MainActivity.LOGTAG,"isPlanetAfflicted: Planet "+ AstroPredictCore.planetNamesEnglish[planet]+" is placed in 1, 5 or 9, so reduced affliction point, afflictionPoint = "+planetAfflictionIndex);
        }

        //Point 12: Planets aspected by Natural Benefics (J,V,Mo,Me)
        if(AstroPredictCore.planetDristiBoolean[planet][4] || AstroPredictCore.planetDristiBoolean[planet][5] || AstroPredictCore.planetDristiBoolean[planet][3] || AstroPredictCore.planetDristiBoolean[planet][1]){
            planetAfflictionIndex--;
            if(MainActivity.LOGGING)
                Log.v(MainActivity.LOGTAG,"isPlanetAfflicted: Planet "+ AstroPredictCore.planetNamesEnglish[planet]+" is aspected by natural benefics, so reduced affliction point, afflictionPoint = "+planetAfflictionIndex);
        }

        //Point 13: Planets with Natural Benefics (J,V,Mo,Me)
        if(AstroPredictorGeneral.isPlanetConjoinedWithABenefic(planetDetails,planet)){
            planetAfflictionIndex--;
            if(MainActivity.LOGGING)
                Log.v(MainActivity.LOGTAG,"isPlanetAfflicted: Planet "+ AstroPredictCore.planetNamesEnglish[planet]+" is in union with natural benefics, so reduced affliction point, afflictionPoint = "+planetAfflictionIndex);
        }

        //Point 14: Planets are lords of 1/5/9
        if( AstroPredictCore.rashiLords[bhavaDetails[0].rashi]==planet|| AstroPredictCore.rashiLords[bhavaDetails[4].rashi]==planet|| AstroPredictCore.rashiLords[bhavaDetails[8].rashi]==planet){
            planetAfflictionIndex--;
            if(MainActivity.LOGGING)
                Log.v(MainActivity.LOGTAG,"isPlanetAfflicted: Planet "+ AstroPredictCore.planetNamesEnglish[planet]+" is lord of 1, 5 or 9, so reduced affliction point, afflictionPoint = "+planetAfflictionIndex);
        }

        //Point 15: Planets in Nakshatras of Natural Benefics (J,V,Me,Mo)
        if(nakshatraLords[planetDetails[planet].nakshatra]==4 ||nakshatraLords[planetDetails[planet].nakshatra]==5 || nakshatraLords[planetDetails[planet].nakshatra]==3 || nakshatraLords[planetDetails[planet].nakshatra]==1){
            planetAfflictionIndex--;
            if(MainActivity.LOGGING)
                Log.v(MainActivity.LOGTAG,"isPlanetAfflicted: Planet "+ AstroPredictCore.planetNamesEnglish[planet]+" is in the nakshatras of natural benefics, so reduced affliction point, afflictionPoint = "+planetAfflictionIndex);
        }

        //Point 16: Planets hemmed between Benefics
        if(AstroPredictorGeneral.isHemmedBetweenBenefics(planetDetails,planet)){
            planetAfflictionIndex--;
            if(MainActivity.LOGGING)
                Log.v(MainActivity.LOGTAG,"isPlanetAfflicted: Planet "+ AstroPredictCore.planetNamesEnglish[planet]+" is hemmed between benefics, so reduced affliction point, afflictionPoint = "+planetAfflictionIndex);
        }

        //Point 17: Planets are Yogakarakas
        if(planetDetails[planet].isYogaKaraka){
            planetAfflictionIndex--;
            if(MainActivity.LOGGING)
                Log.v(MainActivity.LOGTAG,"isPlanetAfflicted: Planet "+ AstroPredictCore.planetNamesEnglish[planet]+" is Yogakaraka, so reduced affliction point, afflictionPoint = "+planetAfflictionIndex);
        }

        //Point 18: Planets are Vargottama
        if(planetDetails[planet].isVargottama){
            planetAfflictionIndex--;
            if(MainActivity.LOGGING)
                Log.v(MainActivity.LOGTAG,"isPlanetAfflicted: Planet "+ AstroPredictCore.planetNamesEnglish[planet]+" is Vargottama, so reduced affliction point, afflictionPoint = "+planetAfflictionIndex);
        }

        // A net 0 counts as not afflicted: three affliction points and three relief points give
        // false, and three against two give true.
        return (planetAfflictionIndex>0?true:false);
    }



    /**
     * Scores a house with three affliction tests (+1 each) and three relief tests (-1 each), then
     * adds 1 if the house lord's isAfflicted flag is set and subtracts 1 otherwise. The house is
     * afflicted when the total is above 0, so the lord flags must be filled before this is called.
     */
    boolean isHouseAfflicted(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails, int bhava){

        //Affliction Index
        int bhavaAfflictionIndex=0;
        // The lord is found from the rashi occupying the house, and its planet record supplies the
        // isAfflicted flag used at the end.
        int bhavaLord =AstroPredictCore.rashiLords[bhavaDetails[bhava].rashi];

        //Point 1: House getting Drishti from 6/8/12 lords
        if(AstroPredictCore.bhavaDristiBoolean[bhava][ AstroPredictCore.rashiLords[bhavaDetails[5].rashi]] || AstroPredictCore.bhavaDristiBoolean[bhava][ AstroPredictCore.rashiLords[bhavaDetails[7].rashi]] || AstroPredictCore.bhavaDristiBoolean[bhava][ AstroPredictCore.rashiLords[bhavaDetails[11].rashi]]){
            bhavaAfflictionIndex++;
            if(MainActivity.LOGGING)
                Log.v(MainActivity.LOGTAG,"isHouseAfflicted: House "+bhava+" is aspected by lords of 6, 8 or 12, so increased affliction point, afflictionPoint = "+bhavaAfflictionIndex);
        }

        //Point 2: House occcuppied by malefics
        if(AstroPredictorGeneral.isBhavaOccupiedByMalefics(planetDetails, bhava)){
            bhavaAfflictionIndex++;
            if(MainActivity.LOGGING)
                Log.v(MainActivity.LOGTAG,"isHouseAfflicted: House "+bhava+" is occupied by malefics, so increased affliction point, afflictionPoint = "+bhavaAfflictionIndex);
        }

        //Point 3: House hemmed between malefics
        if(AstroPredictorGeneral.isBhavaHemmedBetweenMalefics(planetDetails,bhava)){
            bhavaAfflictionIndex++;
            if(MainActivity.LOGGING)
                Log.v(MainActivity.LOGTAG,"isHouseAfflicted: House "+bhava+" is hemmed between malefics, so increased affliction point, afflictionPoint = "+bhavaAfflictionIndex);
        }

        //Lucky Points!

        //Point 1: House hemmed between benefics
        if(AstroPredictorGeneral.isBhavaHemmedBetweenBenefics(planetDetails,bhava)){
            bhavaAfflictionIndex--;
            if(MainActivity.LOGGING)
                Log.v(MainActivity.LOGTAG,"isHouseAfflicted: House "+bhava+" is hemmed between benefics, so reduced affliction point, afflictionPoint = "+bhavaAfflictionIndex);
        }

        //Point 2: House occupied by benefics
        if(AstroPredictorGeneral.isBhavaOccupiedByBenefics(planetDetails, bhava)){
            bhavaAfflictionIndex--;
            if(MainActivity.LOGGING)
                Log.v(MainActivity.LOGTAG,"isHouseAfflicted: House "+bhava+" is occupied by benefics, so reduced affliction point, afflictionPoint = "+bhavaAfflictionIndex);
        }

        //Point 3: House aspected by 1/5/9 lords
        if(AstroPredictCore.bhavaDristiBoolean[bhava][ AstroPredictCore.rashiLords[bhavaDetails[0].rashi]] || AstroPredictCore.bhavaDristiBoolean[bhava][ AstroPredictCore.rashiLords[bhavaDetails[4].rashi]] || AstroPredictCore.bhavaDristiBoolean[bhava][ AstroPredictCore.rashiLords[bhavaDetails[8].rashi]]){
            bhavaAfflictionIndex--;
            if(MainActivity.LOGGING)
                Log.v(MainActivity.LOGTAG,"isHouseAfflicted: House "+bhava+" is aspected by lords of 1, 5 or 9, so reduced affliction point, afflictionPoint = "+bhavaAfflictionIndex);
        }

        //Check Lord of the House
        bhavaAfflictionIndex=(planetDetails[bhavaLord].isAfflicted?bhavaAfflictionIndex+1:bhavaAfflictionIndex-1);




        // The lord adjustment always moves the score by one, so the total runs from -4 to 4. With
        // the six house tests balanced, the lord alone decides the result.
        return (bhavaAfflictionIndex>0?true:false);
    }


    /**
     * Tithis 7 to 22 inclusive count as favourable: 14 gives true and 23 gives false. Paksha, Drik
     * and house-aspect strengths use this to put the Moon in the benefic group.
     */
    public boolean isMoonSubha(){
        return (birthDayTithi>=7 && birthDayTithi <23);
    }



    /*
    Checks whether the planet is within its combustion distance from the Sun.
     */
    public static boolean isPlanetCombust(double sunLongitude, double planetLongitude, int planet){

        // The separation from the Sun is folded to 0 to 180, and the planet is combust when it is
        // below that planet's limit: 12 for 1, 17 for 2, 11 for 4, 10 for 5 and 15 for 6. Other
        // indices are never combust. Example: Sun at 355 and a planet at 5 are 10 apart, so planet
        // 1 is combust and planet 5 is not.
        boolean isPlanetCombust=false;

        double distanceFromSun;

        if(sunLongitude>=planetLongitude)
            distanceFromSun=sunLongitude-planetLongitude;
        else
            distanceFromSun=planetLongitude- sunLongitude;

        // Folding means 350 degrees apart counts as 10, so the check works across the 0/360
        // boundary.
        if(distanceFromSun>180.0)
            distanceFromSun=360.0-distanceFromSun;

        switch(planet){
            case 1:
                if(distanceFromSun<12.0)
                    isPlanetCombust=true;
                break;
            case 2:
                if(distanceFromSun < 17.0)
                    isPlanetCombust=true;
                break;
            case 4:
                if(distanceFromSun < 11.0)
                    isPlanetCombust=true;
                break;
            case 5:
                if(distanceFromSun <10.0)
                    isPlanetCombust=true;
                break;
            case 6:
                if(distanceFromSun < 15.0)
                    isPlanetCombust=true;
                break;
            default:
                break;
        }

        if(isPlanetCombust && MainActivity.LOGGING)
            Log.v(MainActivity.LOGTAG,"AstroPredictorGeneral: Planet "+ AstroPredictCore.planetNamesEnglish[planet]+" is combust");

        return isPlanetCombust;
    }

    /**
     * Counts days since 1900 from whole years, using integer leap-day terms, then adds daysOfMonth
     * entries for indices month - 1 down to 1, the date, the time of day and a longitude
     * correction. It splits that count into decimal digits and sums one SolarDailyMotionTable
     * entry per place value onto a base value, then passes the result through REV_LONGITUDE.
     */
    double calculateSunMeanLongitude(int date, int month, int year, double hr, double currentTimeZoneOffset ){

        //Calculate number of days since 1900
        int yearsGone=year-1900;
        // The leap-day terms use integer division on years since 1900: 100 years give 25 - 1 + 0 =
        // 24 extra days.
        double numberOfDaysGone=(365*yearsGone)+(yearsGone/4)-(yearsGone/100)+(yearsGone/400);

        //number of Days since the last full year
        for(int m=month-1; m>0;m--){
            // For month 3 this adds the entries at indices 2 and 1. For January the loop does not
            // run.
            numberOfDaysGone+=AstroPredictCore.daysOfMonth[m];
        }
        //Add the number of days(0-30) in the current month
        numberOfDaysGone+=date;
        //Add the time since midnight
        numberOfDaysGone+=hr/24.0;
        //Add the time since prime meridian, given standard time of 76.0 E, 4 mts/degree
        numberOfDaysGone+=(currentTimeZoneOffset-76.0)*4.0/(24.0*60.0);


        if(MainActivity.LOGGING)
            Log.v(MainActivity.LOGTAG,"calculateSunMeanLongitude: Number of days = "+numberOfDaysGone);

        // Each digit is a row index into the 10-row table, so the day count must stay below
        // 100000. For example, 45123.25 splits into 4, 5, 1, 2, 3 with 0.25 left over.
        int numberOfDaysGoneFirstDigit=(int)(numberOfDaysGone/10000.0);
        numberOfDaysGone=numberOfDaysGone-(numberOfDaysGoneFirstDigit*10000);
        int numberOfDaysGoneSecondDigit=(int)(numberOfDaysGone/1000.0);
        numberOfDaysGone=numberOfDaysGone-(numberOfDaysGoneSecondDigit*1000);
        int numberOfDaysGoneThirdDigit=(int)(numberOfDaysGone/100.0);
        numberOfDaysGone=numberOfDaysGone-(numberOfDaysGoneThirdDigit*100);
        int numberOfDaysGoneFourthDigit=(int)(numberOfDaysGone/10.0);
        numberOfDaysGone=numberOfDaysGone-(numberOfDaysGoneFourthDigit*10);
        int numberOfDaysGoneFifthDigit=(int)(numberOfDaysGone);
        numberOfDaysGone=numberOfDaysGone-(numberOfDaysGoneFifthDigit);


        double solarMeanLongitude;

        // With digits 4, 5, 1, 2, 3 and remainder 0.25, the sum uses column 3 of row 4, column 2
        // of row 5, column 1 of row 1, ten times column 0 of row 2, column 0 of row 3, and 0.25
        // times the one-day entry.
        solarMeanLongitude=257.4568+
                SolarDailyMotionTable[numberOfDaysGoneFirstDigit][3]+
                SolarDailyMotionTable[numberOfDaysGoneSecondDigit][2]+
                SolarDailyMotionTable[numberOfDaysGoneThirdDigit][1]+
                (10.0*SolarDailyMotionTable[numberOfDaysGoneFourthDigit][0])+
                ((SolarDailyMotionTable[numberOfDaysGoneFifthDigit][0]))+
                (numberOfDaysGone*SolarDailyMotionTable[1][0]);

        // Applied after the sum because the table entries can add up to far more than one
        // revolution.
        solarMeanLongitude= AstroPredictCore.REV_LONGITUDE(solarMeanLongitude);

        if(MainActivity.LOGGING)
            Log.v(MainActivity.LOGTAG,"calculateSunMeanLongitude: Solar Mean Longitude = "+solarMeanLongitude);

        return solarMeanLongitude;
    }

    /**
     * Counts days since 1900 the same way as the solar version but without the longitude
     * correction. It looks up each decimal digit in MercuryAphelionTable, adds fixed constants,
     * subtracts 0.00133 for each year since 1900 and passes the result through REV_LONGITUDE.
     */
    double calculateMercuryApogee(int date, int month, int year, double hr){

        //Calculate number of days since 1900
        int yearsGone=year-1900;
        double numberOfDaysGone=(365*yearsGone)+(yearsGone/4)-(yearsGone/100)+(yearsGone/400);

        //number of Days since the last full year
        for(int m=month-1; m>0;m--){
            numberOfDaysGone+=AstroPredictCore.daysOfMonth[m];
        }
        //Add the number of days(0-30) in the current month
        numberOfDaysGone+=date;
        //Add the time since midnight
        numberOfDaysGone+=hr/24.0;


        // The same five-digit limit applies, since each digit indexes a 10-row table.
        int numberOfDaysGoneFirstDigit=(int)(numberOfDaysGone/10000.0);
        numberOfDaysGone=numberOfDaysGone-(numberOfDaysGoneFirstDigit*10000);
        int numberOfDaysGoneSecondDigit=(int)(numberOfDaysGone/1000.0);
        numberOfDaysGone=numberOfDaysGone-(numberOfDaysGoneSecondDigit*1000);
        int numberOfDaysGoneThirdDigit=(int)(numberOfDaysGone/100.0);
        numberOfDaysGone=numberOfDaysGone-(numberOfDaysGoneThirdDigit*100);
        // The units digit is taken inline in the sum below, and truncating it there drops the
        // fractional day.
        int numberOfDaysGoneFourthDigit=(int)(numberOfDaysGone/10.0);

        double mercuryApogee;

        mercuryApogee=164.0+
                MercuryAphelionTable[numberOfDaysGoneFirstDigit][4]+
                MercuryAphelionTable[numberOfDaysGoneSecondDigit][3]+
                MercuryAphelionTable[numberOfDaysGoneThirdDigit][2]+
                (MercuryAphelionTable[numberOfDaysGoneFourthDigit][1])+
                ((MercuryAphelionTable[(int)(numberOfDaysGone-numberOfDaysGoneFourthDigit*10)][0]))+
                (6.67);
        // yearsGone is an int, so this correction grows in whole-year steps.
        mercuryApogee-=(0.00133*yearsGone);


        mercuryApogee= AstroPredictCore.REV_LONGITUDE(mercuryApogee);

        return mercuryApogee;
    }


    /**
     * Uses the same day count and digit lookup as the Mercury version but reads
     * VenusAphelionTable. It then subtracts 0.0001 per year since 1900 plus a fixed 5.00 before
     * REV_LONGITUDE.
     */
    double calculateVenusApogee(int date, int month, int year, double hr){

        //Calculate number of days since 1900
        int yearsGone=year-1900;
        double numberOfDaysGone=(365*yearsGone)+(yearsGone/4)-(yearsGone/100)+(yearsGone/400);

        //number of Days since the last full year
        for(int m=month-1; m>0;m--){
            numberOfDaysGone+=AstroPredictCore.daysOfMonth[m];
        }
        //Add the number of days(0-30) in the current month
        numberOfDaysGone+=date;
        //Add the time since midnight
        numberOfDaysGone+=hr/24.0;


        int numberOfDaysGoneFirstDigit=(int)(numberOfDaysGone/10000.0);
        numberOfDaysGone=numberOfDaysGone-(numberOfDaysGoneFirstDigit*10000);
        int numberOfDaysGoneSecondDigit=(int)(numberOfDaysGone/1000.0);
        numberOfDaysGone=numberOfDaysGone-(numberOfDaysGoneSecondDigit*1000);
        int numberOfDaysGoneThirdDigit=(int)(numberOfDaysGone/100.0);
        numberOfDaysGone=numberOfDaysGone-(numberOfDaysGoneThirdDigit*100);
        int numberOfDaysGoneFourthDigit=(int)(numberOfDaysGone/10.0);

        double venusApogee;

        venusApogee=328.51+
                VenusAphelionTable[numberOfDaysGoneFirstDigit][4]+
                VenusAphelionTable[numberOfDaysGoneSecondDigit][3]+
                VenusAphelionTable[numberOfDaysGoneThirdDigit][2]+
                (VenusAphelionTable[numberOfDaysGoneFourthDigit][1])+
                ((VenusAphelionTable[(int)(numberOfDaysGone-numberOfDaysGoneFourthDigit*10)][0]));
        // The yearly term and the constant are subtracted together, after all the table entries
        // are added.
        venusApogee-=((0.0001*yearsGone)+5.00);


        venusApogee= AstroPredictCore.REV_LONGITUDE(venusApogee);

        return venusApogee;
    }


    /**
     * Sums the aspects cast on the planet by every other planet except index 8. Benefic aspects
     * (4, 5, Mercury if not afflicted, the Moon if isMoonSubha) are added and all others
     * subtracted. Special aspects are added for planet 4 and subtracted for 2, 6 and 7, and the
     * whole sum is divided by 4. Example: planet 4 at 0 aspecting a planet at 180 gives a full
     * aspect of 60 and no special aspect, contributing 15.
     */
    public double calcPlanetDrikBala(PlanetDetails[] planetDetails, BhavaDetails[] bhavaDetails, int planet){

        double planetDrikBala=0.0;
        double drishtiValue;


        for(int planet2=0; planet2<9; planet2++){

            // Skips self-aspect and planet 8, so planet 8 contributes neither an ordinary nor a
            // special aspect.
            if(planet2==planet || planet2==8)
                continue;

            // The aspecting planet's longitude goes first, so the angle is measured forward from
            // the caster to the target.
            drishtiValue=calcDrishtiValue(planetDetails[planet2].longitude,planetDetails[planet].longitude);

            // The Mercury test calls isPlanetAfflicted on every pass, so it relies on the static
            // aspect tables being filled.
            if(planet2==4 || planet2==5 || (planet2==3&& !isPlanetAfflicted(planetDetails,bhavaDetails,3)) || (planet2==1 && isMoonSubha()))
                planetDrikBala+=drishtiValue;
            else
                planetDrikBala-=drishtiValue;


            //Add Vishesh Drishti
            double visheshaDrishtiValue;
            // Each continue only skips the rest of the loop body, which is empty here, so it has
            // no other effect.
            if(planet2==4){
                visheshaDrishtiValue=calcVisheshaDrishtiValue(planet2,planetDetails[planet2].longitude,planetDetails[planet].longitude);
                planetDrikBala+=visheshaDrishtiValue;
                continue;
            }
            if(planet2==2 || planet2==6 || planet2==7){
                visheshaDrishtiValue=calcVisheshaDrishtiValue(planet2,planetDetails[planet2].longitude,planetDetails[planet].longitude);
                planetDrikBala-=visheshaDrishtiValue;
                continue;
            }

        }
        // Dividing by 4 applies to the whole sum, special aspects included.
        planetDrikBala/=4.0;


        return planetDrikBala;
    }

    /**
     * Sums the aspect of every planet on a house longitude. Planets 4 and 3 add the full value,
     * while planet 5 and the Moon when isMoonSubha add a quarter. All others, including the nodes
     * and the Moon otherwise, subtract a quarter. Planet 4's special aspect is added in full and
     * those of 2 and 6 subtract a quarter. Unlike calcPlanetDrikBala there is no final division.
     */
    public double calcBhavaDrishtiBala(PlanetDetails[] planetDetails, double bhavaLongitude){

        double bhavaDrshtiBala=0.0;
        double drishtiValue;


        for(int planet=0; planet<9; planet++){

            // The angle is measured forward from the planet to the house longitude.
            drishtiValue=calcDrishtiValue(planetDetails[planet].longitude,bhavaLongitude);

            if(planet==5 || (planet==1 && isMoonSubha()))
                bhavaDrshtiBala+=(drishtiValue/4.0);
            else if(planet==4 || planet==3)
                bhavaDrshtiBala+=drishtiValue;
            else
                bhavaDrshtiBala-=(drishtiValue/4.0);


            //Add Vishesha Drishti
            double visheshaDrishtiValue;
            if(planet==4){
                visheshaDrishtiValue=calcVisheshaDrishtiValue(planet,planetDetails[planet].longitude,bhavaLongitude);
                bhavaDrshtiBala+=visheshaDrishtiValue;
                continue;
            }
            // Planets 7 and 8 get no special aspect here, although calcVisheshaDrishtiValue has a
            // case for them.
            if(planet==2 || planet==6){
                visheshaDrishtiValue=calcVisheshaDrishtiValue(planet,planetDetails[planet].longitude,bhavaLongitude);
                bhavaDrshtiBala-=(visheshaDrishtiValue/4.0);
                continue;
            }
        }

        return bhavaDrshtiBala;
    }

    /**
     * Multiplies the house lord's strength field by 60, so that field must be computed before this
     * is called. A lord strength of 5.5 gives 330.
     */
    public double calcBhavadhipatiBala(PlanetDetails[] planetDetails, BhavaDetails bhavaDetails){

        double bhavadhipatiBala=0.0;

        int bhavadhipati= AstroPredictCore.rashiLords[bhavaDetails.rashi];
        bhavadhipatiBala=planetDetails[bhavadhipati].strength*60.0;


        return bhavadhipatiBala;
    }


    /**
     * The square root of Ochcha bala times the Sun-relative Chesta bala. Ochcha ranges up to 105
     * and Chesta up to 60, and 30 and 30 give 30. Both parts are recomputed on each call.
     */
    public double calcIshtaPhala(PlanetDetails[] planetDetails,int planet){
        double planetIshtaPhala=0.0;

        //Square root of the product of Ochcha bala and Chesta bala
        planetIshtaPhala=Math.sqrt((calcPlanetOchhabala(planetDetails[planet].longitude,planet)*calcPlanetChestaBala(planetDetails,planet,true)));
        if(MainActivity.LOGGING)
            Log.v(MainActivity.LOGTAG,"AstroPredictCore: "+ AstroPredictCore.planetNamesEnglish[planet]+"'s Ishta Phala =  "+ AstroPredictCore.df3.format(planetIshtaPhala)+" Shashthiamsha");
        return planetIshtaPhala;
    }


    /**
     * Example: Ochcha 45 and Chesta 15 give the square root of 15 × 45 = 675, about 25.98. When
     * Ochcha is 60 or more the product is 0.
     */
    public double calcKashtaPhala(PlanetDetails[] planetDetails,int planet){
        double planetKashtaPhala=0.0;

        //Square root of the product of the differences of Ochcha bala and Chesta bala from 60;
        //an Ochcha bala above 60 (a Moolatrikona rashi) leaves no difference
        planetKashtaPhala=Math.sqrt(Math.max(0.0,60.0-calcPlanetOchhabala(planetDetails[planet].longitude,planet))*(60.0-calcPlanetChestaBala(planetDetails,planet,true)));
        if(MainActivity.LOGGING)
            Log.v(MainActivity.LOGTAG,"AstroPredictCore: "+ AstroPredictCore.planetNamesEnglish[planet]+"'s Kashta Phala =  "+ AstroPredictCore.df3.format(planetKashtaPhala)+" Shashthiamsha");
        return planetKashtaPhala;
    }


    /*
    Residential status of planets. Between 0 and 1.
    */
    public double calcResidentialStrength(PlanetDetails planetDetails,BhavaDetails bhavaDetails){


        // Strength is 1 at the house's mid longitude and falls linearly to 0 at its start or end.
        // Example: start 10, mid 25, end 40 and planet at 31 give (40 - 31) / (40 - 25) = 0.6.
        double calculatedResidentialStrength=0.0;

        if(MainActivity.LOGGING)
            Log.v(MainActivity.LOGTAG,"AstroPredictCore: calcResidentialStrength: Bhava "+bhavaDetails.bhavaNum+":"+ AstroPredictCore.df3.format(bhavaDetails.longitude)+"("+ AstroPredictCore.df3.format(bhavaDetails.startLongitude)+","+ AstroPredictCore.df3.format(bhavaDetails.endLongitude)+"), "+ AstroPredictCore.planetNamesEnglish[planetDetails.planetId]+":"+ AstroPredictCore.df3.format(planetDetails.longitude));

        // An exact match with the mid longitude returns 1 directly and skips the division.
        if(planetDetails.longitude ==bhavaDetails.longitude)
            calculatedResidentialStrength=1.0;
        else if(planetDetails.longitude <bhavaDetails.longitude){
            // A planet below the mid point but not above the start is taken to lie on the far side
            // of 0 degrees. With start 350, mid 5 and planet at 2, this gives (2 + 360 - 350) / (5
            // + 360 - 350) = 0.8.
            if(planetDetails.longitude >bhavaDetails.startLongitude){
                //Within Bhava and deduct from 1.0
                calculatedResidentialStrength=(planetDetails.longitude - bhavaDetails.startLongitude)/ (bhavaDetails.longitude - bhavaDetails.startLongitude);
            }
            else{
                //Bhava start lies before 0 degrees
                calculatedResidentialStrength=(planetDetails.longitude +360.0 - bhavaDetails.startLongitude)/ ((bhavaDetails.longitude +360.0 )- bhavaDetails.startLongitude);
            }
        }else {
            // A planet past the mid point but not below the end is handled by adding 360 to the
            // end longitude.
            if(planetDetails.longitude <bhavaDetails.endLongitude){
                //Within Bhava and deduct from 1.0
                calculatedResidentialStrength=(bhavaDetails.endLongitude - planetDetails.longitude)/ (bhavaDetails.endLongitude - bhavaDetails.longitude);
            }
            else{
                //Bhava end lies beyond 360 degrees
                calculatedResidentialStrength=(bhavaDetails.endLongitude +360.0 - planetDetails.longitude)/((bhavaDetails.endLongitude +360.0)- bhavaDetails.longitude);
            }
        }

        if(MainActivity.LOGGING)
            Log.v(MainActivity.LOGTAG,"AstroPredictCore: Residential Strength of "+ AstroPredictCore.planetNamesEnglish[planetDetails.planetId]+" for Bhava "+bhavaDetails.bhavaNum+" = "+ AstroPredictCore.df3.format(calculatedResidentialStrength));

        return calculatedResidentialStrength;
    }


    /*
     Residential status of planets. Between 0 and 1.
     */
    public double calcResidentialStrength(PlanetDetails planetDetails, double ascendantLongitude){

        // Assumes equal 30-degree houses: the mid point is the ascendant plus 30 per house index,
        // and strength falls by 1 for every 15 degrees of raw difference. Example: ascendant 100
        // and house 2 give 160, so a planet at 166 scores 1 - 6 / 15 = 0.6. Beyond 15 degrees the
        // value goes below 0.
        double calculatedResidentialStrength=0.0;
        double bhavaMadhyaLongitude= AstroPredictCore.REV_LONGITUDE(ascendantLongitude+(planetDetails.bhava*30));

        if(MainActivity.LOGGING)
            Log.v(MainActivity.LOGTAG,"AstroPredictCore: calcResidentialStrength: Bhava Madhya : "+ AstroPredictCore.df3.format(bhavaMadhyaLongitude)+", "+ AstroPredictCore.planetNamesEnglish[planetDetails.planetId]+":"+ AstroPredictCore.df3.format(planetDetails.longitude));

        if(planetDetails.longitude ==bhavaMadhyaLongitude)
            calculatedResidentialStrength=1.0;
        else if(planetDetails.longitude <bhavaMadhyaLongitude)
            calculatedResidentialStrength=1.0-((bhavaMadhyaLongitude- planetDetails.longitude)/15.0);
        else
            calculatedResidentialStrength=1.0-((planetDetails.longitude - bhavaMadhyaLongitude)/15.0);

        if(MainActivity.LOGGING)
            Log.v(MainActivity.LOGTAG,"AstroPredictCore: Residential Strength of "+ AstroPredictCore.planetNamesEnglish[planetDetails.planetId]+" for Bhava "+planetDetails.bhava+" = "+ AstroPredictCore.df3.format(calculatedResidentialStrength));

        return calculatedResidentialStrength;
    }

    /**
     * First adds 1 for vargottama or for being hemmed between benefics, and subtracts 1 for being
     * hemmed between malefics. These changes are written into the strength field, so each call
     * shifts it again. It then compares strength with each planet's pair of limits to set
     * strengthIndex. Nodes are graded instead on the ochhabala field and then moved one step by
     * placement.
     */
    public void calcPlanetStrengthIndex(PlanetDetails[] planetDetails, int planet){

        //Adjust strength if:
        //a. Planet is Varogottama
        if(AstroPredictCore.isPlanetVarogottama(planetDetails[planet]))
            planetDetails[planet].strength +=1.0;
        //b. Planet is hemmed between Benefic
        if(AstroPredictorGeneral.isHemmedBetweenBenefics(planetDetails,planet))
            planetDetails[planet].strength +=1.0;
        //c. Planet is hemmed between Malefics
        if(AstroPredictorGeneral.isHemmedBetweenMalefics(planetDetails,planet))
            planetDetails[planet].strength -=1.0;


        // Above the upper limit is strong, below the lower limit is weak, and the limits
        // themselves are neutral. For planet 0 a strength of 5.0 or 4.0 is neutral and 5.1 is
        // strong.
        switch(planet){

            case 0:
                if(planetDetails[planet].strength >5.0)
                    planetDetails[planet].strengthIndex =PLANET_STRONG;
                else if(planetDetails[planet].strength <4.0)
                    planetDetails[planet].strengthIndex =PLANET_WEAK;
                else
                    planetDetails[planet].strengthIndex =PLANET_NEUTRAL;
                break;

            // The Moon's limits are one unit higher than the Sun's, so 5.5 is neutral for the Moon
            // but strong for the Sun.
            case 1:
                if(planetDetails[planet].strength >6.0)
                    planetDetails[planet].strengthIndex =PLANET_STRONG;
                else if(planetDetails[planet].strength <5.0)
                    planetDetails[planet].strengthIndex =PLANET_WEAK;
                else
                    planetDetails[planet].strengthIndex =PLANET_NEUTRAL;
                break;

            case 2:
                if(planetDetails[planet].strength >5.0)
                    planetDetails[planet].strengthIndex =PLANET_STRONG;
                else if(planetDetails[planet].strength <4.0)
                    planetDetails[planet].strengthIndex =PLANET_WEAK;
                else
                    planetDetails[planet].strengthIndex =PLANET_NEUTRAL;
                break;

            // Planet 3 has the highest limits of all, so 6.5 is only neutral for it.
            case 3:
                if(planetDetails[planet].strength >7.0)
                    planetDetails[planet].strengthIndex =PLANET_STRONG;
                else if(planetDetails[planet].strength <6.0)
                    planetDetails[planet].strengthIndex =PLANET_WEAK;
                else
                    planetDetails[planet].strengthIndex =PLANET_NEUTRAL;
                break;

            // Planets 4 and 5 use half-unit limits: 6.0 is neutral for 4 and strong for 5.
            case 4:
                if(planetDetails[planet].strength >6.5)
                    planetDetails[planet].strengthIndex =PLANET_STRONG;
                else if(planetDetails[planet].strength <5.5)
                    planetDetails[planet].strengthIndex =PLANET_WEAK;
                else
                    planetDetails[planet].strengthIndex =PLANET_NEUTRAL;
                break;

            case 5:
                if(planetDetails[planet].strength >5.5)
                    planetDetails[planet].strengthIndex =PLANET_STRONG;
                else if(planetDetails[planet].strength <4.5)
                    planetDetails[planet].strengthIndex =PLANET_WEAK;
                else
                    planetDetails[planet].strengthIndex =PLANET_NEUTRAL;
                break;

            case 6:
                if(planetDetails[planet].strength >5.0)
                    planetDetails[planet].strengthIndex =PLANET_STRONG;
                else if(planetDetails[planet].strength <4.0)
                    planetDetails[planet].strengthIndex =PLANET_WEAK;
                else
                    planetDetails[planet].strengthIndex =PLANET_NEUTRAL;
                break;

            // The ochhabala field must already be filled. 40 or more is strong, 20 or more is
            // neutral, and anything lower is weak.
            case 7:
                // Placements in rashi 2, 6 or 10, house 2, 5 or 10, or nakshatra 5, 14 or 23 raise
                // the index by 1, and all others lower it. So ochhabala 45 in rashi 6 gives 2, and
                // ochhabala 10 elsewhere gives -2.
                if(planetDetails[planet].ochhabala >=40.0)
                    planetDetails[planet].strengthIndex =PLANET_STRONG;
                else if(planetDetails[planet].ochhabala >=20.0)
                    planetDetails[planet].strengthIndex =PLANET_NEUTRAL;
                else
                    planetDetails[planet].strengthIndex =PLANET_WEAK;

                //Adjust by the node's favourable placements
                if(planetDetails[planet].rashi!=2 && planetDetails[planet].rashi!=6 && planetDetails[planet].rashi!=10  && planetDetails[planet].bhava!=2  && planetDetails[planet].bhava!=5 && planetDetails[planet].bhava!=10  && planetDetails[planet].nakshatra!=5  && planetDetails[planet].nakshatra!=14  && planetDetails[planet].nakshatra!=23)
                    planetDetails[planet].strengthIndex --;
                else
                    planetDetails[planet].strengthIndex ++;

                break;

            case 8:

                // Planet 8's favourable set is rashi 0, 7 or 8, house 2, 5, 8 or 11, and nakshatra
                // 0, 9 or 18.
                if(planetDetails[planet].ochhabala >=40.0)
                    planetDetails[planet].strengthIndex =PLANET_STRONG;
                else if(planetDetails[planet].ochhabala >=20.0)
                    planetDetails[planet].strengthIndex =PLANET_NEUTRAL;
                else
                    planetDetails[planet].strengthIndex =PLANET_WEAK;

                //Adjust by the node's favourable placements
                if(planetDetails[planet].rashi!=0 && planetDetails[planet].rashi!=7 && planetDetails[planet].rashi!=8 && planetDetails[planet].bhava!=2  && planetDetails[planet].bhava!=5  && planetDetails[planet].bhava!=8  && planetDetails[planet].bhava!=11 && planetDetails[planet].nakshatra!=0  && planetDetails[planet].nakshatra!=9 && planetDetails[planet].nakshatra!=18)
                    planetDetails[planet].strengthIndex --;
                else
                    planetDetails[planet].strengthIndex ++;

                break;

            default:
                break;

        }

    }



    /**
     * Scores a house from the rashi holding the given longitude. Each rashi group has a reference
     * house, and the gap from it is wrapped by 12, folded to 0 to 6 and multiplied by 10, which
     * gives 0 to 60. Example: longitude 45 (rashi 1, reference 4) and house 7 give 4 - 7 < 0, so
     * 16 - 7 = 9, folded to 3, which scores 30.
     */
    public double calcBhavaDigBala(int bhava, double longitude){


        double digBala=0.0;
        int digBalaSevenFold=0;
        int firstHalfOfRashi;

        // Only longitudes from 0 up to but not including 360 give rashi 0 to 11. Any other value
        // matches no case and scores 0.
        int rashiIndex=((int) (longitude/30.0));
        int startOfRashi= rashiIndex *30;

        // Exactly 15 degrees into the rashi still counts as the first half, because the test is
        // strictly greater than.
        if(longitude >(startOfRashi +15.0))
            firstHalfOfRashi=0;
        else
            firstHalfOfRashi=1;


        switch(rashiIndex){

            case 0:
                //Aries
            case 1:
                //Tauri

            case 4:
                //Leo
                digBalaSevenFold=4-bhava;
                // Adding 12 turns a negative gap into its forward equivalent. 16 - bhava is the
                // same as 4 - bhava + 12.
                if(digBalaSevenFold <0)
                    digBalaSevenFold=16-bhava;
                // Gaps of 7 to 11 fold to 5 to 1, so the score peaks when the house is the
                // reference house.
                if(digBalaSevenFold >6)
                    digBalaSevenFold=12-digBalaSevenFold;
                digBala=digBalaSevenFold*10;
                break;

            // This group uses reference house 7. Bhava 2 gives a gap of 5, which scores 50.
            case 2:
                //Gemini
            case 5:
                //Virgo
            case 6:
                //Libra
            case 10:
                //Aquarius
                digBalaSevenFold=7-bhava;
                if(digBalaSevenFold <0)
                    digBalaSevenFold=19-bhava;
                if(digBalaSevenFold >6)
                    digBalaSevenFold=12-digBalaSevenFold;
                digBala=digBalaSevenFold*10;
                break;

            // This group uses reference house 10. Bhava 10 gives a gap of 0 and a score of 0.
            case 3:
                //Cancer
            case 11:
                //Pisces
                digBalaSevenFold=10-bhava;
                if(digBalaSevenFold <0)
                    digBalaSevenFold=22-bhava;
                if(digBalaSevenFold >6)
                    digBalaSevenFold=12-digBalaSevenFold;
                digBala=digBalaSevenFold*10;
                break;

            // Rashi 7 alone uses reference house 1.
            case 7:
                //Scorpio
                digBalaSevenFold=1-bhava;
                if(digBalaSevenFold <0)
                    digBalaSevenFold=13-bhava;
                if(digBalaSevenFold >6)
                    digBalaSevenFold=12-digBalaSevenFold;
                digBala=digBalaSevenFold*10;
                break;

            // Rashi 8 uses reference 7 in its first half and 4 in its second.
            case 8:
                //Saggitarus
                if(firstHalfOfRashi==0){
                    //Second half
                    digBalaSevenFold=4-bhava;
                    if(digBalaSevenFold <0)
                        digBalaSevenFold=16-bhava;
                    if(digBalaSevenFold >6)
                        digBalaSevenFold=12-digBalaSevenFold;
                    digBala=digBalaSevenFold*10;
                }else{
                    //First half
                    digBalaSevenFold=7-bhava;
                    if(digBalaSevenFold <0)
                        digBalaSevenFold=19-bhava;
                    if(digBalaSevenFold >6)
                        digBalaSevenFold=12-digBalaSevenFold;
                    digBala=digBalaSevenFold*10;
                }
                break;

            // Rashi 9 uses reference 4 in its first half and 10 in its second.
            case 9:
                //Capricorn
                if(firstHalfOfRashi==0){
                    //Second half
                    digBalaSevenFold=10-bhava;
                    if(digBalaSevenFold <0)
                        digBalaSevenFold=22-bhava;
                    if(digBalaSevenFold >6)
                        digBalaSevenFold=12-digBalaSevenFold;
                    digBala=digBalaSevenFold*10;
                }else{
                    //First half
                    digBalaSevenFold=4-bhava;
                    if(digBalaSevenFold <0)
                        digBalaSevenFold=16-bhava;
                    if(digBalaSevenFold >6)
                        digBalaSevenFold=12-digBalaSevenFold;
                    digBala=digBalaSevenFold*10;
                }
                break;


        }

        return digBala;
    }


    /**
     * Aspect strength from the forward angle between caster pp and target dp. It rises from 0 to
     * 15 over 30 to 60 degrees, from 15 to 45 over 60 to 90, then falls from 45 to 30 over 90 to
     * 120 and from 30 to 0 over 120 to 150. It rises from 0 to 60 over 150 to 180 and falls from
     * 60 to 0 over 180 to 300, and is 0 below 30 or from 300 up. Example: an angle of 100 gives 30
     * + 10 = 40.
     */
    public double calcDrishtiValue(double pp, double dp){


        double drishtiValue;

        //Get longitudinal separation between planet & degree point
        drishtiValue= dp - pp;


        //Resolve if degree point is beyond planetary point
        if(drishtiValue <0.0)
            drishtiValue =360.0+drishtiValue;




        //Check for Quartile
        if(drishtiValue >=180.0 && drishtiValue <300.0){ //4th Quartile

            // At 180 this gives 60 and at 240 it gives 30.
            drishtiValue = (300.0 - drishtiValue)/2.0;

        }
        else if(drishtiValue >=150.0 && drishtiValue <180.0){//3rd Quartile, 7th Aspect

            drishtiValue = (drishtiValue -150.0)*2.0;

        }
        else if(drishtiValue >=120.0 && drishtiValue <150.0){//3rd Quartile, 5th Aspect

            drishtiValue = (150.0 - drishtiValue);

        }
        else if(drishtiValue >=90.0 && drishtiValue <120.0){//3rd Quartile, 3th Aspect

            drishtiValue = 30.0+((120.0 - drishtiValue)/2.0);

        }
        else if(drishtiValue >=60.0 && drishtiValue <90.0){//2nd Quartile, 7th Aspect

            drishtiValue = 15.0+ (drishtiValue -60.0);

        }
        else if(drishtiValue >=30.0 && drishtiValue <60.0){//2nd Quartile, 5th Aspect

            drishtiValue = (drishtiValue -30.0)/2.0;

        }
        else drishtiValue = 0.0;


        // Each piece meets its neighbours at the boundaries, so for example 150 gives 0 from both
        // sides and 60 gives 15.
        return drishtiValue;
    }



    /**
     * Fixed natural strength per planet: 60, 51.43, 42.85, 34.28, 25.7, 17.14 and 8.57 for planets
     * 0, 1, 5, 4, 3, 2 and 6. That is roughly 60/7 less at each step. Nodes and other indices get
     * 0.
     */
    public double calcPlanetNaisargikaBala(int planet){
        double naisargikabala = 0.0;
        switch(planet){

            case 0:
                naisargikabala = 60.0;
                break;

            case 1:
                naisargikabala = 51.43;
                break;

            case 2:
                naisargikabala = 17.14;
                break;

            case 3:
                naisargikabala = 25.7;
                break;

            case 4:
                naisargikabala = 34.28;
                break;

            case 5:
                naisargikabala = 42.85;
                break;

            case 6:
                naisargikabala = 8.57;
                break;
        }

        return naisargikabala;
    }

    /**
     * Adds a fixed special-aspect value when the forward angle falls in a planet's 30-degree
     * bands. Planet 4 and the nodes get 30 in 120 to 150 or 240 to 270. Planet 6 gets 45 in 60 to
     * 90 or 270 to 300, and planet 2 gets 15 in 90 to 120 or 210 to 240. Example: planet 6 at 10
     * and a target at 90 are 80 apart, which gives 45.
     */
    public double calcVisheshaDrishtiValue(int planet, double pp,double dp){

        double visheshaDrishtiValue = 0.0;

        // The angle is target minus caster, made non-negative by adding 360, the same way as in
        // calcDrishtiValue.
        double drishtiValue=dp - pp;

        //Resolve if degree point is beyond planetary point
        if(drishtiValue <0.0)
            drishtiValue =360.0+drishtiValue;


        switch(planet){

            case 4:
                if( (drishtiValue >=120.0 && drishtiValue <150.0) || ( drishtiValue >=240.0 && drishtiValue <270.0) )visheshaDrishtiValue= 30.0;
                break;
            case 6:
                if( (drishtiValue >=60.0 && drishtiValue <90.0)|| (drishtiValue >=270.0 && drishtiValue <300.0)) visheshaDrishtiValue= 45.0;
                break;
            case 2:
                if( (drishtiValue >=90.0 && drishtiValue <120.0)|| (drishtiValue >=210.0 && drishtiValue <240.0)) visheshaDrishtiValue= 15.0;
                break;
            // Nodes share planet 4's bands and value.
            case 7:
            case 8:
                if( (drishtiValue >=120.0 && drishtiValue <150.0) || ( drishtiValue >=240.0 && drishtiValue <270.0) )visheshaDrishtiValue= 30.0;
                break;
        }

        return visheshaDrishtiValue;
    }








}
