/*
 * Carries one computed horoscope from an input Bundle to five pager tabs. The constructor or
 * setData unpacks every value from the Bundle into fields, and getItem later packs the slice each
 * tab needs into a fresh argument Bundle for a newly created fragment. Position 0 gets birth
 * inputs, panchanga values, strengths and affliction data; 1 gets the divisional placements; 2 the
 * prediction text; 3 the dasha header and text lists; 4 the transit texts. Because getItemPosition
 * reports every page as gone, calling setData and then notifyDataSetChanged rebuilds all pages
 * from the new fields, while a page built earlier keeps the arguments it was created with.
 */
package com.cyrotro.odiacalendar;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * The fields are the only state, written by the constructor or setData and read by getItem, so the
 * key strings used for reading and for writing must stay in step with each other, with the
 * Bundle's producer and with the fragments that read the arguments.
 */
public class AstroPredictPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Value returned by getCount; set once in the constructor and never touched by setData, so the
     * number of tabs stays fixed for the adapter's lifetime.
     */
    int mNumTabs = 0;
    /**
     * These initial values (year 1940, month and date 1, hour and minute 0, zero coordinates and
     * offset, empty strings) survive only when the Bundle passed in is null; with a non-null
     * Bundle every field is overwritten, and a missing key gives the Bundle getter's fallback of
     * 0, 0.0, false or null instead of these values.
     */
    private int year = 1940;
    private int month = 1;
    private int date = 1;
    private int hour = 0;
    private int minute = 0;
    private double longitude = 0;
    private double latitude = 0;
    /**
     * Kept as a double so a fractional offset passes through to the details page without rounding.
     */
    private double mTimeZoneOffset = 0;
    private String name = "";
    private String place = "";
    private String country = "";

    /**
     * Panchanga values read under the literal b_ keys; getItem forwards them to the position 0
     * page and to no other page.
     */
    private int weekday = 0;
    private int monthLunar = 0;
    private boolean isMonthMala = false;
    private int paksha = 0;
    private int tithi = 0;
    private int rashi = 0;
    private int nakshatra = 0;
    private int yoga = 0;
    private int karana = 0;

    /**
     * Sizes 15 and 9 matter only until a non-null Bundle replaces the reference; after that each
     * array has whatever length the producer stored, or is null if its key was absent.
     */
    private float[] planetLongitudes = new float[15];
    private float[] planetStrengths = new float[9];
    private String[] planetStrengthIndex = new String[9];
    private float[] planetIshtaPhala = new float[9];
    private float[] planetOchhabala = new float[9];
    private float[] bhavaStrengths = new float[12];
    private String[] bhavaStrengthIndex = new String[12];
    /**
     * The outer array of 12 rows is never replaced, only its rows: each row is swapped for the
     * array stored under bhava_drishti_0 through bhava_drishti_11, so a row can become null while
     * the outer array stays non-null.
     */
    private float[][] bhavaDrishti = new float[12][9];
    /**
     * Affliction, yogakaraka and maraka texts are held as single strings and forwarded unchanged;
     * nothing in this class splits or inspects them.
     */
    private String afflictedPlanets = "";
    private String afflictedBhavas = "";
    private String yogakarakaPlanets = "";
    private String marakaPlanets = "";

    /**
     * Planet properties go to the details page, while prediction is forwarded only to the position
     * 2 page.
     */
    private String[] planetProperties = new String[9];
    private String prediction = "";

    /**
     * Forwarded under the ghata key to the pages built for position 0 and for the default branch;
     * this class never parses it.
     */
    private String ghataItemsString = "";

    /**
     * Placement arrays for the rashi chart and twelve divisional charts, thirteen in all; getItem
     * forwards all of them, and nothing else, to the position 1 page, each under the key it was
     * read with.
     */
    private int[] planetRashi = new int[15];
    private int [] planetHora = new int[15];
    private int [] planetDrekkana = new int[15];
    private int [] planetChaturthamsha = new int[15];
    private int [] planetSaptamamsha = new int[15];
    private int [] planetNavamsha = new int[15];
    private int [] planetDashamsha = new int[15];
    private int [] planetDwdashamsha = new int[15];
    private int [] planetShodashamsha = new int[15];
    private int [] planetVimshamsha = new int[15];
    private int [] planetChaturvimshamsha = new int[15];
    private int [] planetVamsha = new int[15];
    private int [] planetTrimshamsha = new int[15];

    /**
     * Ten transit texts, forwarded only to the position 4 page.
     */
    private String saturnTransitPrediction = "";
    private String jupiterTransitPrediction = "";
    private String sunTransitPrediction = "";
    private String moonTransitPrediction = "";
    private String marsTransitPrediction = "";
    private String venusTransitPrediction = "";
    private String mercuryTransitPrediction = "";
    private String rahuTransitPrediction = "";
    private String ketuTransitPrediction = "";
    private String deathTransitPrediction = "";

    /**
     * Dasha data comes in header/text pairs: one top-level pair under dasha_header_list and
     * dasha_text_list, and nine numbered pairs under dasha_N_header_list and dasha_N_text_list for
     * N from 1 to 9. These have no initialiser, so they stay null until a non-null Bundle supplies
     * them.
     */
    private ArrayList<String> dashaHeaderList;
    private ArrayList<String> dashaTextList;
    private ArrayList<String> dasha1HeaderList;
    private ArrayList<String> dasha1TextList;
    private ArrayList<String> dasha2HeaderList;
    private ArrayList<String> dasha2TextList;
    private ArrayList<String> dasha3HeaderList;
    private ArrayList<String> dasha3TextList;
    private ArrayList<String> dasha4HeaderList;
    private ArrayList<String> dasha4TextList;
    private ArrayList<String> dasha5HeaderList;
    private ArrayList<String> dasha5TextList;
    private ArrayList<String> dasha6HeaderList;
    private ArrayList<String> dasha6TextList;
    private ArrayList<String> dasha7HeaderList;
    private ArrayList<String> dasha7TextList;
    private ArrayList<String> dasha8HeaderList;
    private ArrayList<String> dasha8TextList;
    private ArrayList<String> dasha9HeaderList;
    private ArrayList<String> dasha9TextList;

    /**
     * Reads every value out of inputBundle at construction time, so entries added to that Bundle
     * afterwards are not seen unless setData is called with it. A null Bundle leaves all fields at
     * their initial values and the dasha lists null.
     */
    public AstroPredictPagerAdapter(FragmentManager fm, int NumberOfTabs, Bundle inputBundle) {
        super(fm, NumberOfTabs);
        mNumTabs = NumberOfTabs;
        if (inputBundle != null) {
            year = inputBundle.getInt(HoroscopeInputActivity.HIN_YEAR_TAG);
            month = inputBundle.getInt(HoroscopeInputActivity.HIN_MONTH_TAG);
            date = inputBundle.getInt(HoroscopeInputActivity.HIN_DATE_TAG);
            hour = inputBundle.getInt(HoroscopeInputActivity.HIN_HOUR_TAG);
            minute = inputBundle.getInt(HoroscopeInputActivity.HIN_MINUTE_TAG);
            longitude = inputBundle.getDouble(HoroscopeInputActivity.HIN_LONGITUDE_TAG);
            latitude = inputBundle.getDouble(HoroscopeInputActivity.HIN_LATITUDE_TAG);
            mTimeZoneOffset = inputBundle.getDouble(HoroscopeInputActivity.HIN_TIMEZONE_TAG);
            name = inputBundle.getString(HoroscopeInputActivity.HIN_NAME_TAG);
            place = inputBundle.getString(HoroscopeInputActivity.HIN_PLACE_TAG);
            country = inputBundle.getString(HoroscopeInputActivity.HIN_COUNTRY_TAG);

            // These keys are literal strings rather than HoroscopeInputActivity constants, so the
            // producer of the Bundle and getItem must use exactly the same spellings or the values
            // silently arrive as 0, false or null.
            weekday = inputBundle.getInt("b_weekday");
            monthLunar = inputBundle.getInt("b_lunar_month");
            isMonthMala = inputBundle.getBoolean("b_is_mala");
            paksha = inputBundle.getInt("b_paksha");
            tithi = inputBundle.getInt("b_tithi");
            rashi = inputBundle.getInt("b_rashi");
            nakshatra = inputBundle.getInt("b_nakshatra");
            yoga = inputBundle.getInt("b_yoga");
            karana = inputBundle.getInt("b_karana");
            planetLongitudes = inputBundle.getFloatArray("planet_longitudes");
            planetStrengths = inputBundle.getFloatArray("planet_strengths");
            planetStrengthIndex = inputBundle.getStringArray("planet_strength_indexes");
            planetOchhabala = inputBundle.getFloatArray("planet_ochhabala");
            planetIshtaPhala = inputBundle.getFloatArray("planet_ishtaphala");
            bhavaStrengths = inputBundle.getFloatArray("bhava_strengths");
            bhavaStrengthIndex = inputBundle.getStringArray("bhava_strength_indexes");
            // Bundle has no typed getter for a two-dimensional float array, so each of the 12 rows
            // travels under its own indexed key. The loop bound has to stay at 12, matching the
            // fixed outer length of bhavaDrishti, or the store would throw
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < 12; i++) {
                bhavaDrishti[i] = inputBundle.getFloatArray("bhava_drishti_" + i);
            }
            afflictedPlanets = inputBundle.getString("afflicted_planets");
            afflictedBhavas = inputBundle.getString("afflicted_bhavas");
            yogakarakaPlanets = inputBundle.getString("yogakaraka_planets");
            marakaPlanets = inputBundle.getString("maraka_planets");
            planetProperties = inputBundle.getStringArray("planet_properties");
            prediction = inputBundle.getString("prediction");
            ghataItemsString = inputBundle.getString("ghata");
            // Every divisional key, including the chatrurvimshamsha spelling, must match both the
            // producer's key and the string getItem writes for position 1.
            planetRashi = inputBundle.getIntArray("rashi");
            planetHora = inputBundle.getIntArray("hora");
            planetDrekkana = inputBundle.getIntArray("drekkana");
            planetChaturthamsha = inputBundle.getIntArray("chaturthamsha");
            planetSaptamamsha = inputBundle.getIntArray("saptamamsha");
            planetNavamsha = inputBundle.getIntArray("navamsha");
            planetDashamsha = inputBundle.getIntArray("dashamsha");
            planetDwdashamsha = inputBundle.getIntArray("dwadashamsha");
            planetShodashamsha = inputBundle.getIntArray("shodashamsha");
            planetVimshamsha = inputBundle.getIntArray("vimshamsha");
            planetChaturvimshamsha = inputBundle.getIntArray("chatrurvimshamsha");
            planetVamsha = inputBundle.getIntArray("vamsha");
            planetTrimshamsha = inputBundle.getIntArray("trimshamsha");

            // Each list is read on its own; one missing key leaves just that list null while the
            // others load normally.
            dashaHeaderList = inputBundle.getStringArrayList("dasha_header_list");
            dashaTextList = inputBundle.getStringArrayList("dasha_text_list");
            dasha1HeaderList = inputBundle.getStringArrayList("dasha_1_header_list");
            dasha1TextList = inputBundle.getStringArrayList("dasha_1_text_list");
            dasha2HeaderList = inputBundle.getStringArrayList("dasha_2_header_list");
            dasha2TextList = inputBundle.getStringArrayList("dasha_2_text_list");
            dasha3HeaderList = inputBundle.getStringArrayList("dasha_3_header_list");
            dasha3TextList = inputBundle.getStringArrayList("dasha_3_text_list");
            dasha4HeaderList = inputBundle.getStringArrayList("dasha_4_header_list");
            dasha4TextList = inputBundle.getStringArrayList("dasha_4_text_list");
            dasha5HeaderList = inputBundle.getStringArrayList("dasha_5_header_list");
            dasha5TextList = inputBundle.getStringArrayList("dasha_5_text_list");
            dasha6HeaderList = inputBundle.getStringArrayList("dasha_6_header_list");
            dasha6TextList = inputBundle.getStringArrayList("dasha_6_text_list");
            dasha7HeaderList = inputBundle.getStringArrayList("dasha_7_header_list");
            dasha7TextList = inputBundle.getStringArrayList("dasha_7_text_list");
            dasha8HeaderList = inputBundle.getStringArrayList("dasha_8_header_list");
            dasha8TextList = inputBundle.getStringArrayList("dasha_8_text_list");
            dasha9HeaderList = inputBundle.getStringArrayList("dasha_9_header_list");
            dasha9TextList = inputBundle.getStringArrayList("dasha_9_text_list");

            saturnTransitPrediction = inputBundle.getString("saturn_transit_prediction");
            jupiterTransitPrediction = inputBundle.getString("jupiter_transit_prediction");
            sunTransitPrediction = inputBundle.getString("sun_transit_prediction");
            moonTransitPrediction = inputBundle.getString("moon_transit_prediction");
            marsTransitPrediction = inputBundle.getString("mars_transit_prediction");
            venusTransitPrediction = inputBundle.getString("venus_transit_prediction");
            mercuryTransitPrediction = inputBundle.getString("mercury_transit_prediction");
            rahuTransitPrediction = inputBundle.getString("rahu_transit_prediction");
            ketuTransitPrediction = inputBundle.getString("ketu_transit_prediction");
            deathTransitPrediction = inputBundle.getString("death_transit_prediction");
        }
    }

    /**
     * Repeats the constructor's unpacking on an adapter that already exists, so a new horoscope
     * can be shown without a new adapter. It does not change mNumTabs and does not notify the
     * pager, so the caller must follow it with notifyDataSetChanged before existing pages reflect
     * the new data. A null Bundle leaves every field as it was.
     */
    public void setData(Bundle inputBundle) {
        if (inputBundle != null) {
            // Every field is reassigned, not merged: a key absent from the new Bundle replaces the
            // previous value with 0, false or null rather than keeping it, so a partial Bundle
            // clears data instead of updating only what it carries.
            year = inputBundle.getInt(HoroscopeInputActivity.HIN_YEAR_TAG);
            month = inputBundle.getInt(HoroscopeInputActivity.HIN_MONTH_TAG);
            date = inputBundle.getInt(HoroscopeInputActivity.HIN_DATE_TAG);
            hour = inputBundle.getInt(HoroscopeInputActivity.HIN_HOUR_TAG);
            minute = inputBundle.getInt(HoroscopeInputActivity.HIN_MINUTE_TAG);
            longitude = inputBundle.getDouble(HoroscopeInputActivity.HIN_LONGITUDE_TAG);
            latitude = inputBundle.getDouble(HoroscopeInputActivity.HIN_LATITUDE_TAG);
            mTimeZoneOffset = inputBundle.getDouble(HoroscopeInputActivity.HIN_TIMEZONE_TAG);
            name = inputBundle.getString(HoroscopeInputActivity.HIN_NAME_TAG);
            place = inputBundle.getString(HoroscopeInputActivity.HIN_PLACE_TAG);
            country = inputBundle.getString(HoroscopeInputActivity.HIN_COUNTRY_TAG);

            weekday = inputBundle.getInt("b_weekday");
            monthLunar = inputBundle.getInt("b_lunar_month");
            isMonthMala = inputBundle.getBoolean("b_is_mala");
            paksha = inputBundle.getInt("b_paksha");
            tithi = inputBundle.getInt("b_tithi");
            rashi = inputBundle.getInt("b_rashi");
            nakshatra = inputBundle.getInt("b_nakshatra");
            yoga = inputBundle.getInt("b_yoga");
            karana = inputBundle.getInt("b_karana");
            planetLongitudes = inputBundle.getFloatArray("planet_longitudes");
            planetStrengths = inputBundle.getFloatArray("planet_strengths");
            planetStrengthIndex = inputBundle.getStringArray("planet_strength_indexes");
            planetOchhabala = inputBundle.getFloatArray("planet_ochhabala");
            planetIshtaPhala = inputBundle.getFloatArray("planet_ishtaphala");
            bhavaStrengths = inputBundle.getFloatArray("bhava_strengths");
            bhavaStrengthIndex = inputBundle.getStringArray("bhava_strength_indexes");
            // Reloads row by row into the same outer array; a missing bhava_drishti_i key sets row
            // i to null instead of keeping the earlier row.
            for (int i = 0; i < 12; i++) {
                bhavaDrishti[i] = inputBundle.getFloatArray("bhava_drishti_" + i);
            }
            afflictedPlanets = inputBundle.getString("afflicted_planets");
            afflictedBhavas = inputBundle.getString("afflicted_bhavas");
            yogakarakaPlanets = inputBundle.getString("yogakaraka_planets");
            marakaPlanets = inputBundle.getString("maraka_planets");
            planetProperties = inputBundle.getStringArray("planet_properties");
            prediction = inputBundle.getString("prediction");
            ghataItemsString = inputBundle.getString("ghata");
            planetRashi = inputBundle.getIntArray("rashi");
            planetHora = inputBundle.getIntArray("hora");
            planetDrekkana = inputBundle.getIntArray("drekkana");
            planetChaturthamsha = inputBundle.getIntArray("chaturthamsha");
            planetSaptamamsha = inputBundle.getIntArray("saptamamsha");
            planetNavamsha = inputBundle.getIntArray("navamsha");
            planetDashamsha = inputBundle.getIntArray("dashamsha");
            planetDwdashamsha = inputBundle.getIntArray("dwadashamsha");
            planetShodashamsha = inputBundle.getIntArray("shodashamsha");
            planetVimshamsha = inputBundle.getIntArray("vimshamsha");
            planetChaturvimshamsha = inputBundle.getIntArray("chatrurvimshamsha");
            planetVamsha = inputBundle.getIntArray("vamsha");
            planetTrimshamsha = inputBundle.getIntArray("trimshamsha");

            dashaHeaderList = inputBundle.getStringArrayList("dasha_header_list");
            dashaTextList = inputBundle.getStringArrayList("dasha_text_list");
            dasha1HeaderList = inputBundle.getStringArrayList("dasha_1_header_list");
            dasha1TextList = inputBundle.getStringArrayList("dasha_1_text_list");
            dasha2HeaderList = inputBundle.getStringArrayList("dasha_2_header_list");
            dasha2TextList = inputBundle.getStringArrayList("dasha_2_text_list");
            dasha3HeaderList = inputBundle.getStringArrayList("dasha_3_header_list");
            dasha3TextList = inputBundle.getStringArrayList("dasha_3_text_list");
            dasha4HeaderList = inputBundle.getStringArrayList("dasha_4_header_list");
            dasha4TextList = inputBundle.getStringArrayList("dasha_4_text_list");
            dasha5HeaderList = inputBundle.getStringArrayList("dasha_5_header_list");
            dasha5TextList = inputBundle.getStringArrayList("dasha_5_text_list");
            dasha6HeaderList = inputBundle.getStringArrayList("dasha_6_header_list");
            dasha6TextList = inputBundle.getStringArrayList("dasha_6_text_list");
            dasha7HeaderList = inputBundle.getStringArrayList("dasha_7_header_list");
            dasha7TextList = inputBundle.getStringArrayList("dasha_7_text_list");
            dasha8HeaderList = inputBundle.getStringArrayList("dasha_8_header_list");
            dasha8TextList = inputBundle.getStringArrayList("dasha_8_text_list");
            dasha9HeaderList = inputBundle.getStringArrayList("dasha_9_header_list");
            dasha9TextList = inputBundle.getStringArrayList("dasha_9_text_list");

            saturnTransitPrediction = inputBundle.getString("saturn_transit_prediction");
            jupiterTransitPrediction = inputBundle.getString("jupiter_transit_prediction");
            sunTransitPrediction = inputBundle.getString("sun_transit_prediction");
            moonTransitPrediction = inputBundle.getString("moon_transit_prediction");
            marsTransitPrediction = inputBundle.getString("mars_transit_prediction");
            venusTransitPrediction = inputBundle.getString("venus_transit_prediction");
            mercuryTransitPrediction = inputBundle.getString("mercury_transit_prediction");
            rahuTransitPrediction = inputBundle.getString("rahu_transit_prediction");
            ketuTransitPrediction = inputBundle.getString("ketu_transit_prediction");
            deathTransitPrediction = inputBundle.getString("death_transit_prediction");
        }
    }

    // Always recreate pages so new data from setData is shown after notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        // With POSITION_NONE the ViewPager removes each existing fragment and calls getItem again,
        // which is how the current field values reach the pages. The default POSITION_UNCHANGED
        // would leave the old fragments and their old arguments in place.
        return POSITION_NONE;
    }

    /**
     * Creates a new fragment for the requested tab and gives it a fresh argument Bundle holding
     * only that tab's data, taken from the fields at the moment of the call. No fragment is cached
     * here; the base class decides when this method runs.
     */
    @Override
    public Fragment getItem(int position) {

        switch (position) {
            // Tab 0 gets the birth inputs under the HoroscopeInputActivity keys plus panchanga
            // codes, strengths, strength indexes, drishti rows, affliction texts, planet
            // properties and the ghata string, all under the same names the constructor reads.
            case 0:
                BasicDetailsFragment basicDetailsFragment = new BasicDetailsFragment();
                Bundle args0 = new Bundle();
                args0.putInt(HoroscopeInputActivity.HIN_YEAR_TAG, year);
                args0.putInt(HoroscopeInputActivity.HIN_MONTH_TAG, month);
                args0.putInt(HoroscopeInputActivity.HIN_DATE_TAG, date);
                args0.putInt(HoroscopeInputActivity.HIN_HOUR_TAG, hour);
                args0.putInt(HoroscopeInputActivity.HIN_MINUTE_TAG, minute);
                args0.putDouble(HoroscopeInputActivity.HIN_LONGITUDE_TAG, longitude);
                args0.putDouble(HoroscopeInputActivity.HIN_LATITUDE_TAG, latitude);
                args0.putDouble(HoroscopeInputActivity.HIN_TIMEZONE_TAG, mTimeZoneOffset);
                args0.putString(HoroscopeInputActivity.HIN_NAME_TAG, name);
                args0.putString(HoroscopeInputActivity.HIN_PLACE_TAG, place);
                args0.putString(HoroscopeInputActivity.HIN_COUNTRY_TAG, country);
                args0.putInt("b_weekday", weekday);
                args0.putInt("b_lunar_month", monthLunar);
                args0.putBoolean("b_is_mala", isMonthMala);
                args0.putInt("b_paksha", paksha);
                args0.putInt("b_tithi", tithi);
                args0.putInt("b_rashi", rashi);
                args0.putInt("b_nakshatra", nakshatra);
                args0.putInt("b_yoga", yoga);
                args0.putInt("b_karana", karana);
                args0.putFloatArray("planet_longitudes", planetLongitudes);
                args0.putFloatArray("planet_strengths", planetStrengths);
                args0.putStringArray("planet_strength_indexes", planetStrengthIndex);
                args0.putFloatArray("planet_ochhabala", planetOchhabala);
                args0.putFloatArray("planet_ishtaphala", planetIshtaPhala);
                args0.putFloatArray("bhava_strengths", bhavaStrengths);
                args0.putStringArray("bhava_strength_indexes", bhavaStrengthIndex);
                // The 12 rows are flattened again into indexed keys, mirroring how they were read,
                // so any reader must loop over bhava_drishti_0 to bhava_drishti_11 to rebuild the
                // table.
                for (int i = 0; i < 12; i++) {
                    args0.putFloatArray("bhava_drishti_" + i, bhavaDrishti[i]);
                }
                args0.putString("afflicted_planets", afflictedPlanets);
                args0.putString("afflicted_bhavas", afflictedBhavas);
                args0.putString("yogakaraka_planets", yogakarakaPlanets);
                args0.putString("maraka_planets", marakaPlanets);
                args0.putStringArray("planet_properties", planetProperties);
                args0.putString("ghata", ghataItemsString);
                basicDetailsFragment.setArguments(args0);
                return basicDetailsFragment;

            // Tab 1 receives only the thirteen placement arrays.
            case 1:
                DivisionalChartFragment divisionalChartFragment = new DivisionalChartFragment();
                Bundle args1 = new Bundle();
                args1.putIntArray("rashi", planetRashi);
                args1.putIntArray("hora", planetHora);
                args1.putIntArray("drekkana", planetDrekkana);
                args1.putIntArray("chaturthamsha", planetChaturthamsha);
                args1.putIntArray("saptamamsha", planetSaptamamsha);
                args1.putIntArray("navamsha", planetNavamsha);
                args1.putIntArray("dashamsha", planetDashamsha);
                args1.putIntArray("dwadashamsha", planetDwdashamsha);
                args1.putIntArray("shodashamsha", planetShodashamsha);
                args1.putIntArray("vimshamsha", planetVimshamsha);
                args1.putIntArray("chatrurvimshamsha", planetChaturvimshamsha);
                args1.putIntArray("vamsha", planetVamsha);
                args1.putIntArray("trimshamsha", planetTrimshamsha);
                divisionalChartFragment.setArguments(args1);
                return divisionalChartFragment;

            // Tab 2 receives just the prediction text under the prediction key.
            case 2:
                BasicPredictionsFragment basicPredictionsFragment = new BasicPredictionsFragment();
                Bundle args2 = new Bundle();
                args2.putString("prediction", prediction);
                basicPredictionsFragment.setArguments(args2);
                return basicPredictionsFragment;

            // Tab 3 receives the top-level dasha pair and the nine numbered pairs; a list that was
            // never supplied is put as null.
            case 3:
                VimshottariDashaFragment vimshottariDashaFragment = new VimshottariDashaFragment();
                Bundle args3 = new Bundle();
                args3.putStringArrayList("dasha_header_list", dashaHeaderList);
                args3.putStringArrayList("dasha_header_list", dashaHeaderList);
                args3.putStringArrayList("dasha_text_list", dashaTextList);
                args3.putStringArrayList("dasha_1_header_list", dasha1HeaderList);
                args3.putStringArrayList("dasha_1_text_list", dasha1TextList);
                args3.putStringArrayList("dasha_2_header_list", dasha2HeaderList);
                args3.putStringArrayList("dasha_2_text_list", dasha2TextList);
                args3.putStringArrayList("dasha_3_header_list", dasha3HeaderList);
                args3.putStringArrayList("dasha_3_text_list", dasha3TextList);
                args3.putStringArrayList("dasha_4_header_list", dasha4HeaderList);
                args3.putStringArrayList("dasha_4_text_list", dasha4TextList);
                args3.putStringArrayList("dasha_5_header_list", dasha5HeaderList);
                args3.putStringArrayList("dasha_5_text_list", dasha5TextList);
                args3.putStringArrayList("dasha_6_header_list", dasha6HeaderList);
                args3.putStringArrayList("dasha_6_text_list", dasha6TextList);
                args3.putStringArrayList("dasha_7_header_list", dasha7HeaderList);
                args3.putStringArrayList("dasha_7_text_list", dasha7TextList);
                args3.putStringArrayList("dasha_8_header_list", dasha8HeaderList);
                args3.putStringArrayList("dasha_8_text_list", dasha8TextList);
                args3.putStringArrayList("dasha_9_header_list", dasha9HeaderList);
                args3.putStringArrayList("dasha_9_text_list", dasha9TextList);
                vimshottariDashaFragment.setArguments(args3);
                return vimshottariDashaFragment;

            // Tab 4 receives the ten transit texts, each under the key it was read with.
            case 4:
                TransitPredictionFragment transitPredictionFragment= new TransitPredictionFragment();
                Bundle args4 = new Bundle();
                args4.putString("saturn_transit_prediction", saturnTransitPrediction);
                args4.putString("jupiter_transit_prediction", jupiterTransitPrediction);
                args4.putString("sun_transit_prediction", sunTransitPrediction);
                args4.putString("moon_transit_prediction", moonTransitPrediction);
                args4.putString("mars_transit_prediction", marsTransitPrediction);
                args4.putString("venus_transit_prediction", venusTransitPrediction);
                args4.putString("mercury_transit_prediction", mercuryTransitPrediction);
                args4.putString("rahu_transit_prediction", rahuTransitPrediction);
                args4.putString("ketu_transit_prediction", ketuTransitPrediction);
                args4.putString("death_transit_prediction", deathTransitPrediction);
                transitPredictionFragment.setArguments(args4);
                return transitPredictionFragment;

            // Taken for any position other than 0 to 4, which for a ViewPager happens only when
            // getCount exceeds five. It builds the same page type as position 0 with a smaller
            // argument set that carries no b_ panchanga values and no planet_strength_indexes.
            default:
                BasicDetailsFragment basicDetailsFragment2 = new BasicDetailsFragment();
                Bundle defaultArgs = new Bundle();
                defaultArgs.putInt(HoroscopeInputActivity.HIN_YEAR_TAG, year);
                defaultArgs.putInt(HoroscopeInputActivity.HIN_MONTH_TAG, month);
                defaultArgs.putInt(HoroscopeInputActivity.HIN_DATE_TAG, date);
                defaultArgs.putInt(HoroscopeInputActivity.HIN_HOUR_TAG, hour);
                defaultArgs.putInt(HoroscopeInputActivity.HIN_MINUTE_TAG, minute);
                defaultArgs.putDouble(HoroscopeInputActivity.HIN_LONGITUDE_TAG, longitude);
                defaultArgs.putDouble(HoroscopeInputActivity.HIN_LATITUDE_TAG, latitude);
                defaultArgs.putDouble(HoroscopeInputActivity.HIN_TIMEZONE_TAG, mTimeZoneOffset);
                defaultArgs.putString(HoroscopeInputActivity.HIN_NAME_TAG, name);
                defaultArgs.putString(HoroscopeInputActivity.HIN_PLACE_TAG, place);
                defaultArgs.putString(HoroscopeInputActivity.HIN_COUNTRY_TAG, country);
                defaultArgs.putFloatArray("planet_longitudes", planetLongitudes);
                defaultArgs.putFloatArray("planet_strengths", planetStrengths);
                defaultArgs.putFloatArray("planet_ochhabala", planetOchhabala);
                defaultArgs.putFloatArray("planet_ishtaphala", planetIshtaPhala);
                defaultArgs.putFloatArray("bhava_strengths", bhavaStrengths);
                defaultArgs.putStringArray("bhava_strength_indexes", bhavaStrengthIndex);
                for (int i = 0; i < 12; i++) {
                    defaultArgs.putFloatArray("bhava_drishti_" + i, bhavaDrishti[i]);
                }
                defaultArgs.putString("afflicted_planets", afflictedPlanets);
                defaultArgs.putString("afflicted_bhavas", afflictedBhavas);
                defaultArgs.putString("yogakaraka_planets", yogakarakaPlanets);
                defaultArgs.putString("maraka_planets", marakaPlanets);
                defaultArgs.putStringArray("planet_properties", planetProperties);
                defaultArgs.putString("ghata", ghataItemsString);
                basicDetailsFragment2.setArguments(defaultArgs);
                return basicDetailsFragment2;
        }
    }

    /**
     * The pager requests positions from 0 up to this count minus one. With a count of 5 every
     * position maps to a named case, while a count of 7, for example, also sends positions 5 and 6
     * to the default branch.
     */
    @Override
    public int getCount() {
        return mNumTabs;
    }
}
