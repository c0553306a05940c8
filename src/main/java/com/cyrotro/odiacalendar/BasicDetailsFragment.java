/*
 * Shows a saved horoscope as a screen of formatted text plus a chart drawing. In onViewCreated it
 * reads the precomputed chart values and birth details from the fragment arguments, finds its
 * views, applies the current theme, and fills each view. The chart view receives the planet
 * longitudes. Every other view gets text built in English or in Odia-transliterated form, chosen
 * by MainActivity.language, and passed through LangConvert. Everything past the layout background
 * is done only when the longitude array has exactly 15 entries. changeTheme later recolors the
 * same views without rebuilding text, so it depends on onViewCreated having already stored the
 * view fields.
 */
package com.cyrotro.odiacalendar;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Holds its chart data and birth details in fields copied from the arguments bundle, so all text
 * is built once per view creation.
 */
public class BasicDetailsFragment extends Fragment {

    /**
     * Filled from the display size in onViewCreated and used only to give the chart view a minimum
     * of half the screen in each dimension.
     */
    private int MeasuredHeight;
    private int MeasuredWidth;
    private RelativeLayout mHoroscopeLayout;
    private TextView mHoroscopeInputDetailsView;
    private TextView mHoroscopeTextView;
    private TextView mHoroscopeHeaderView;

    private HoroscopeImageView mHoroscopeImageView;              // View for rendering the Horoscope chart
    private TextView mPlanetStrengthView;
    private TextView mBhavaStrengthView;
    private TextView mBhavaDrishtiView;
    private TextView mAfflictionView;
    private View horizontalBarView1;
    private View horizontalBarView2;
    private View horizontalBarView3;
    private View horizontalBarView4;
    private View horizontalBarView5;
    private View horizontalBarView6;
    private View horizontalBarView7;
    private View horizontalBarView8;
    private View horizontalBarView9;

    /**
     * Replaced by the "planet_longitudes" argument in onViewCreated. The drawing code runs only
     * when that array has 15 entries, so this default length of 10 means no chart or text when
     * there are no arguments. Index 14 is read as the ascendant.
     */
    private float[] planetLongitudes = new float[10];
    private float[] planetStrengths = new float[9];             // Shadbala strength of planets in Rupa
    /**
     * Per-planet label strings printed between the planet name and its Shadbala value, read from
     * "planet_strength_indexes".
     */
    private String[] planetStrengthIndex = new String[9];
    /**
     * Printed only for planet indexes 0 to 6; indexes 7 and 8 leave it out.
     */
    private float[] planetIshtaPhala = new float[9];
    /**
     * Divided by 60 before display to show Rupa; for example, a stored 45.0 prints as 0.75 Rupa
     * (subject to df3's format).
     */
    private float[] planetOchhabala = new float[9];
    private float[] bhavaStrengths = new float[12];             // for different bhava strengths in Rupa
    /**
     * Per-house label strings printed before each house's strength, in house order 1 to 12.
     */
    private String[] bhavaStrengthIndex = new String[12];
    /**
     * One row per house and one column per planet. onViewCreated replaces each row with the
     * matching "bhava_drishti_" + i argument array.
     */
    private float[][] bhavaDrishti = new float[12][9];          // drishti values for planets from different houses
    /**
     * The four affliction, yogakaraka and maraka strings are shown exactly as received, one per
     * line, in the affliction view.
     */
    private String afflictedPlanets = "";
    private String afflictedBhavas = "";
    private String yogakarakaPlanets = "";
    private String marakaPlanets = "";
    /**
     * Filled from "planet_properties" but not shown by this fragment's text views.
     */
    private String[] planetProperties = new String[9];
    private String prediction = "";
    /**
     * Appended after the planet position list in the main text view.
     */
    private String ghataItemsString = "";

    private Context _context;

    // user info received from the fragment arguments
    private int year = 1940;
    /**
     * Used both with Calendar.set, which also counts months from 0, and as an index into
     * MainActivity.months and AstroPredictCore.monthOdiya.
     */
    private int month = 1;               // Jan=0, Dec=11
    private int date = 1;                // start=1
    private int hour = 0;
    private int minute = 0;
    private double longitude = 0.0;
    private double latitude = 0.0;
    private double mTimeZoneOffset = 0.0; // +5.5 for Indian Std Time, +1 for Central Euro Time
    private String name = "";
    private String place = "";
    private String country = "";

    // birth details received from the fragment arguments
    private int monthLunar = 0;
    private boolean isMonthMala = false;
    private int weekday = 0;
    private int tithi = 0;
    private int paksha = 0;
    private int rashi = 0;
    private int nakshatra = 0;
    private int yoga = 0;
    private int karana = 0;

    private AdmobNativeAdProvider admobNativeAdProvider = null;
    private AdmobNativeAdProvider.OnNativeAdLoadedListener admobNativeAdListener = null;
    private NativeAdView admobNativeAdView = null;
    private FrameLayout admobNativeAdContainer = null;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; all data
     * arrives through the arguments bundle instead.
     */
    public BasicDetailsFragment() {
    }

    /**
     * Inflates without attaching (attachToRoot false) because the fragment manager adds the
     * returned view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_horoscope, container, false);
    }

    /**
     * Copies all arguments into fields, binds the views, and then, only for a 15-entry longitude
     * array, themes the views and fills in the chart and every text block. The blocks are built in
     * this order: birth details, header, chart, positions, planet strengths, house strengths,
     * aspects, afflictions.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The fragment is attached by the time onViewCreated runs, so getActivity() is expected to
        // return its host here.
        _context = getActivity().getApplicationContext();
        Bundle args = getArguments();

        // With no arguments every field keeps its default, and the 10-entry planetLongitudes fails
        // the length check below, so only the layout background is set.
        if (args != null) {
            // The array fields are replaced by the bundle's arrays rather than filled in place.
            // The later loops index up to 14, 8 and 11, so the arrays passed in need at least that
            // many entries.
            planetLongitudes = args.getFloatArray("planet_longitudes");
            planetStrengths = args.getFloatArray("planet_strengths");
            planetStrengthIndex = args.getStringArray("planet_strength_indexes");
            planetOchhabala = args.getFloatArray("planet_ochhabala");
            planetIshtaPhala = args.getFloatArray("planet_ishtaphala");
            bhavaStrengths = args.getFloatArray("bhava_strengths");
            bhavaStrengthIndex = args.getStringArray("bhava_strength_indexes");
            // Twelve rows, keys "bhava_drishti_0" to "bhava_drishti_11"; each row is indexed by
            // planet 0 to 8 below.
            for (int i = 0; i < 12; i++) {
                bhavaDrishti[i] = args.getFloatArray("bhava_drishti_" + i);
            }
            afflictedPlanets = args.getString("afflicted_planets");
            afflictedBhavas = args.getString("afflicted_bhavas");
            yogakarakaPlanets = args.getString("yogakaraka_planets");
            marakaPlanets = args.getString("maraka_planets");

            planetProperties = args.getStringArray("planet_properties");
            prediction = args.getString("prediction");
            ghataItemsString = args.getString("ghata");

            // Keys are the constants defined by HoroscopeInputActivity, so the sender and this
            // fragment must use the same tags.
            year = args.getInt(HoroscopeInputActivity.HIN_YEAR_TAG);
            month = args.getInt(HoroscopeInputActivity.HIN_MONTH_TAG);
            date = args.getInt(HoroscopeInputActivity.HIN_DATE_TAG);
            hour = args.getInt(HoroscopeInputActivity.HIN_HOUR_TAG);
            minute = args.getInt(HoroscopeInputActivity.HIN_MINUTE_TAG);
            longitude = args.getDouble(HoroscopeInputActivity.HIN_LONGITUDE_TAG);
            latitude = args.getDouble(HoroscopeInputActivity.HIN_LATITUDE_TAG);
            mTimeZoneOffset = args.getDouble(HoroscopeInputActivity.HIN_TIMEZONE_TAG); // +5.5 for Indian Std Time, +1 for Central Euro Time
            name = args.getString(HoroscopeInputActivity.HIN_NAME_TAG);
            place = args.getString(HoroscopeInputActivity.HIN_PLACE_TAG);
            country = args.getString(HoroscopeInputActivity.HIN_COUNTRY_TAG);

            // Panchanga values stored under "b_" keys. Display takes the weekday from a Calendar
            // instead of this field.
            weekday = args.getInt("b_weekday");
            monthLunar = args.getInt("b_lunar_month");
            isMonthMala = args.getBoolean("b_is_mala");
            paksha = args.getInt("b_paksha");
            tithi = args.getInt("b_tithi");
            rashi = args.getInt("b_rashi");
            nakshatra = args.getInt("b_nakshatra");
            yoga = args.getInt("b_yoga");
            karana = args.getInt("b_karana");
        }

        // Stored in fields so changeTheme can recolor the same views later.
        mHoroscopeLayout = view.findViewById(R.id.horoscope_layout);
        mHoroscopeInputDetailsView = view.findViewById(R.id.horoscope_input_text_view);
        mHoroscopeHeaderView = view.findViewById(R.id.horoscope_header_text_view);
        mHoroscopeImageView = view.findViewById(R.id.horoscope_image_view);
        mHoroscopeTextView = view.findViewById(R.id.horoscope_text_view);

        mPlanetStrengthView = view.findViewById(R.id.planet_strength_view);
        mBhavaStrengthView = view.findViewById(R.id.bhava_strength_view);
        mBhavaDrishtiView = view.findViewById(R.id.bhava_drishti_view);
        mAfflictionView = view.findViewById(R.id.affliction_view);

        // Bars 1 to 8 get a solid theme color; bar 9 gets a themed drawable instead.
        horizontalBarView1 = view.findViewById(R.id.horoscope_horizontal_bar_view1);
        horizontalBarView2 = view.findViewById(R.id.horoscope_horizontal_bar_view2);
        horizontalBarView3 = view.findViewById(R.id.horoscope_horizontal_bar_view3);
        horizontalBarView4 = view.findViewById(R.id.horoscope_horizontal_bar_view4);
        horizontalBarView5 = view.findViewById(R.id.horoscope_horizontal_bar_view5);
        horizontalBarView6 = view.findViewById(R.id.horoscope_horizontal_bar_view6);
        horizontalBarView7 = view.findViewById(R.id.horoscope_horizontal_bar_view7);
        horizontalBarView8 = view.findViewById(R.id.horoscope_horizontal_bar_view8);
        horizontalBarView9 = view.findViewById(R.id.horoscope_horizontal_bar_view9);


        // set background and font colors according to current theme
        mHoroscopeLayout.setBackgroundResource(MainActivity.theme_backgrounds[MainActivity.theme]);
        // A 15-entry longitude array is the only case in which the views are themed and filled;
        // any other length leaves them as inflated.
        if (planetLongitudes.length == 15) {
            mHoroscopeInputDetailsView.setTextColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[MainActivity.theme]));
            mHoroscopeInputDetailsView.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_backgrounds[MainActivity.theme]));

            mHoroscopeHeaderView.setTextColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[MainActivity.theme]));
            mHoroscopeHeaderView.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_backgrounds[MainActivity.theme]));

            mHoroscopeTextView.setTextColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[MainActivity.theme]));
            mHoroscopeTextView.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_backgrounds[MainActivity.theme]));

            mPlanetStrengthView.setTextColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[MainActivity.theme]));
            mPlanetStrengthView.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_backgrounds[MainActivity.theme]));

            mBhavaStrengthView.setTextColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[MainActivity.theme]));
            mBhavaStrengthView.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_backgrounds[MainActivity.theme]));

            mBhavaDrishtiView.setTextColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[MainActivity.theme]));
            mBhavaDrishtiView.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_backgrounds[MainActivity.theme]));

            mAfflictionView.setTextColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[MainActivity.theme]));
            mAfflictionView.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_backgrounds[MainActivity.theme]));

            horizontalBarView1.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[MainActivity.theme]));
            horizontalBarView2.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[MainActivity.theme]));
            horizontalBarView3.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[MainActivity.theme]));
            horizontalBarView4.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[MainActivity.theme]));
            horizontalBarView5.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[MainActivity.theme]));
            horizontalBarView6.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[MainActivity.theme]));
            horizontalBarView7.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[MainActivity.theme]));
            horizontalBarView8.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[MainActivity.theme]));
            // Looks up a drawable by the name in the first column of the current theme's row.
            // getIdentifier returns 0 when no drawable of that name exists.
            int drawableResource = getResources().getIdentifier(MainActivity.themes[MainActivity.theme][0], "drawable", getActivity().getPackageName());
            horizontalBarView9.setBackgroundResource(drawableResource);

            // The root view gets the theme background too, which changeTheme does not repeat.
            view.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_backgrounds[MainActivity.theme]));

            // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), hence the "- 1" when
            // indexing the weekday name tables. Only the date fields are set; the remaining fields
            // keep the current time, which does not affect the weekday.
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, date, hour, minute);
            int weekday_index = calendar.get(Calendar.DAY_OF_WEEK);

            String gmt_offset;
            // Built from the absolute value so the sign is written once; for example, 5.5 gives
            // "GMT+5.5" and -3.0 gives "GMT-3.0".
            if (mTimeZoneOffset >= 0.0) gmt_offset = "GMT+" + StrictMath.abs(mTimeZoneOffset);
            else gmt_offset = "GMT-" + StrictMath.abs(mTimeZoneOffset);

            String horoscope_input_details = "";
            // The English text uses the *_en name tables and is not passed through LangConvert.
            if (MainActivity.language != 0) {      // not Oriya
                horoscope_input_details = "Name: " + name + "\nBirth place: " + place + ", " + country + "\nLongitude: " + AstroPredictCore.df3.format(longitude) + ", Latitude: " + AstroPredictCore.df3.format(latitude)
                        + "\nTime Zone: " + gmt_offset + "\nBirth date: " + date + "-" + MainActivity.months[month] + "-" + year + ", " + AstroPredictCore.weekdaysFull[weekday_index - 1]
                        + "\nBirth time: " + hour + ":" + minute + "\nTithi: " + CalendarDBGenerator.indian_month_names_en[monthLunar] + (isMonthMala ? "(Mala) " : " ")
                        + AstroPredictCore.paksha_names_en[paksha] + " " + CalendarDBGenerator.tithi_names_en[tithi] + "\nRashi: " + CalendarDBGenerator.rashi_names_en[rashi] + ", Nakshatra: " + CalendarDBGenerator.nakshatra_names_en[nakshatra]
                        + ", Yoga: " + CalendarDBGenerator.yoga_names_en[yoga] + ", Karana: " + CalendarDBGenerator.karan_names_en[karana];
            } else {      // Oriya
                // In the Odia text only labels and table names go through LangConvert; name,
                // place, country and the GMT offset are added outside the conversion, so they
                // appear as entered. Each line ends with its own "\n".
                horoscope_input_details = LangConvert.convert("nAma: ", MainActivity.language, true) + name + "\n" +
                        LangConvert.convert("janma sthAna: ", MainActivity.language, true) + place + ", " + country + "\n" +
                        LangConvert.convert("drAGimA: " + AstroPredictCore.df3.format(longitude) + ", akShAMSa: " + AstroPredictCore.df3.format(latitude) + "\nTAim jon: ", MainActivity.language, true) + gmt_offset + "\n" +
                        LangConvert.convert("janma dina: " + date + "-" + AstroPredictCore.monthOdiya[month] + "-" + year + ", " + AstroPredictCore.weekdays_or[weekday_index - 1] + "bAra\n" +
                                "janma samaya: " + hour + ":" + minute, MainActivity.language, true) +
                        "\n" + LangConvert.convert("tithi: " + AstroPredictCore.indian_month_names_or[monthLunar] + (isMonthMala ? "(maLa) " : " ")
                        + AstroPredictCore.paksha_names_or[paksha] + " " + AstroPredictCore.tithi_names_or[tithi], MainActivity.language, true)
                        + "\n" + LangConvert.convert("rASi: " + AstroPredictCore.rashi_names_or[rashi], MainActivity.language, true) + ", " + LangConvert.convert("nakShatra: " + AstroPredictCore.nakshatra_names_or[nakshatra], MainActivity.language, true)
                        + ", " + LangConvert.convert("Yoga: " + AstroPredictCore.yoga_names_or[yoga], MainActivity.language, true) + ", " + LangConvert.convert("karaNa: " + AstroPredictCore.karan_names_or[karana], MainActivity.language, true);
            }
            mHoroscopeInputDetailsView.setText(horoscope_input_details);

            // Only the Odia header switches to the heading font from HoroscopeActivity; the
            // English header keeps its typeface and is made bold.
            if (MainActivity.language != 0) {
                mHoroscopeHeaderView.setText(LangConvert.convert("Rashi Chakra", MainActivity.language, true));
                mHoroscopeHeaderView.setTypeface(mHoroscopeHeaderView.getTypeface(), Typeface.BOLD);
            } else {  // user in Oriya
                mHoroscopeHeaderView.setText(LangConvert.convert("rASi cakra", MainActivity.language, true));
                mHoroscopeHeaderView.setTypeface(HoroscopeActivity.fontOriyaHeading, Typeface.BOLD);
            }

            // Half of the display's width and height become the chart's minimum size.
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            MeasuredWidth = display.getWidth();
            MeasuredHeight = display.getHeight();
            mHoroscopeImageView.setMinimumHeight(MeasuredHeight / 2);
            mHoroscopeImageView.setMinimumWidth(MeasuredWidth / 2);
            // Tells the chart view not to show the western planets.
            mHoroscopeImageView.setWesternPlanetsDisplayOption(false);

            // prepare planet longitude data as list of Double objects
            ArrayList<Double> planetData = new ArrayList<>();
            for (int i = 0; i < planetLongitudes.length; i++) {
                planetData.add(i, (double) planetLongitudes[i]);
            }
            mHoroscopeImageView.setData(planetData);
            // Forces a redraw with the new data.
            mHoroscopeImageView.invalidate();


            String planetLongitudeString = "";
            if (MainActivity.language != 0) {  // user in other language, like English
                int i;
                // Covers indexes 0 to 13 and skips 9, 10 and 11, giving 11 lines. When the loop
                // ends i is 14, so the ascendant line below reads planetLongitudes[14].
                for (i = 0; i < 14; i++) {
                    if (i != 9 && i != 10 && i != 11) {
                        planetLongitudeString += LangConvert.convert(AstroPredictCore.planetNamesEnglish[i] + ": " + HoroscopeActivity.convertLongitudeToRasiNakshatra(planetLongitudes[i]), MainActivity.language, true) + "\n";
                    }
                }
                // The ascendant line has no trailing newline; the newline before ghataItemsString
                // is added when the text is set.
                planetLongitudeString += LangConvert.convert("Asc: " + HoroscopeActivity.convertLongitudeToRasiNakshatra(planetLongitudes[i]), MainActivity.language, true);
            } else {  // user in Oriya
                int i;
                for (i = 0; i < 14; i++) {
                    if (i != 9 && i != 10 && i != 11) { // indexes 9 to 11 are skipped
                        planetLongitudeString += LangConvert.convert(AstroPredictCore.planetNamesOdia[i] + ": " + HoroscopeActivity.convertLongitudeToRasiNakshatra(planetLongitudes[i]), MainActivity.language, true) + "\n";
                    }
                }
                planetLongitudeString += LangConvert.convert("lagna: " + HoroscopeActivity.convertLongitudeToRasiNakshatra(planetLongitudes[i]), MainActivity.language, true);
                // The Odia font is applied only in this branch; English keeps the view's layout
                // font.
                mHoroscopeTextView.setTypeface(HoroscopeActivity.fontOriya, Typeface.NORMAL);  // set as default font
            }
            // Positions come first, then the ghata string on the following line.
            mHoroscopeTextView.setText(planetLongitudeString + "\n" + ghataItemsString);

            String planetStrengthsString = "";
            if (MainActivity.language != 0) {      // user in other language, like English
                planetStrengthsString = "Planetary Strengths:\n";
                // Nine planets, indexes 0 to 8; the strength and label arrays from the arguments
                // must cover all of them.
                for (int i = 0; i < 9; i++) {
                    if (i == 7 || i == 8) {      // indexes 7 and 8 show no Ishta Phala
                        planetStrengthsString += AstroPredictCore.planetNamesEnglish[i] + ": " + planetStrengthIndex[i] + ": Shadbala = " + AstroPredictCore.df3.format(planetStrengths[i]) + " Rupa, Positional Strength = " + AstroPredictCore.df3.format(planetOchhabala[i] / 60.0f) + " Rupa\n";
                    } else {
                        planetStrengthsString += AstroPredictCore.planetNamesEnglish[i] + ": " + planetStrengthIndex[i] + ": Shadbala = " + AstroPredictCore.df3.format(planetStrengths[i]) + " Rupa, Positional Strength = " + AstroPredictCore.df3.format(planetOchhabala[i] / 60.0f) + " Rupa, Ishta Phala = " + AstroPredictCore.df3.format(planetIshtaPhala[i]) + "\n";
                    }
                }
                // The whole block, headings and numbers included, goes through LangConvert once it
                // is built, and gets a trailing blank line.
                planetStrengthsString = LangConvert.convert(planetStrengthsString, MainActivity.language, true) + "\n";
            } else {  // user in Oriya
                planetStrengthsString = "graha mAna~Gkara baLa:\n";
                for (int i = 0; i < 9; i++) {
                    // As in the English branch, indexes 7 and 8 omit Ishta Phala.
                    if (i == 7 || i == 8) {
                        // Positional strength is again the stored value divided by 60.
                        planetStrengthsString += AstroPredictCore.planetNamesOdia[i] + ": " + planetStrengthIndex[i] + ": ShaDabaLa = " + AstroPredictCore.df3.format(planetStrengths[i]) + " rUpa, ucca baLa = " + AstroPredictCore.df3.format(planetOchhabala[i] / 60.0f) + " rUpa\n";
                    } else {
                        planetStrengthsString += AstroPredictCore.planetNamesOdia[i] + ": " + planetStrengthIndex[i] + ": ShaDabaLa = " + AstroPredictCore.df3.format(planetStrengths[i]) + " rUpa, ucca baLa = " + AstroPredictCore.df3.format(planetOchhabala[i] / 60.0f) + " rUpa, iShTa PaLa = " + AstroPredictCore.df3.format(planetIshtaPhala[i]) + "\n";
                    }
                }
                planetStrengthsString = LangConvert.convert(planetStrengthsString, MainActivity.language, true) + "\n";
                mPlanetStrengthView.setTypeface(HoroscopeActivity.fontOriya, Typeface.NORMAL);  // set as default font
            }
            mPlanetStrengthView.setText(planetStrengthsString);

            ////BhavaStrengths
            String bhavaStrengthsString = "";
            if (MainActivity.language != 0) {      // user in other language, like English
                bhavaStrengthsString = "Bhava Bala:\n";
                // Houses are printed as 1 to 12 from array indexes 0 to 11; each line is label,
                // then strength in Rupa.
                for (int i = 0; i < 12; i++) {
                    bhavaStrengthsString += (i + 1) + ": " + bhavaStrengthIndex[i] + ": " + AstroPredictCore.df3.format(bhavaStrengths[i]) + " Rupa\n";
                }
                bhavaStrengthsString = LangConvert.convert(bhavaStrengthsString, MainActivity.language, true) + "\n";
            } else {  // user in Oriya
                bhavaStrengthsString = "BAba baLa:\n";
                for (int i = 0; i < 12; i++) {
                    bhavaStrengthsString += (i + 1) + ": " + bhavaStrengthIndex[i] + ": " + AstroPredictCore.df3.format(bhavaStrengths[i]) + " rUpa\n";
                }
                bhavaStrengthsString = LangConvert.convert(bhavaStrengthsString, MainActivity.language, true) + "\n";
                // Odia font is set only for the Odia text, as in the other blocks.
                mBhavaStrengthView.setTypeface(HoroscopeActivity.fontOriya, Typeface.NORMAL);  // set as default font
            }
            mBhavaStrengthView.setText(bhavaStrengthsString);

            ////BhavaDrishti
            String bhavaDrishtiString = "";
            // One line per house, listing the planets whose entry in that house's row passes the
            // test below.
            if (MainActivity.language != 0) {      // user in other language, like English
                bhavaDrishtiString = "Planetary aspects on different houses:\n";
                for (int i = 0; i < 12; i++) {
                    bhavaDrishtiString += (i + 1) + ": ";
                    for (int k = 0; k < 9; k++) {
                        // A full aspect (1.0) in this chart's arguments is listed. A house with no
                        // aspecting planet shows only its number; any other row ends with ", ".
                        if (bhavaDrishti[i][k] == 1.0) {
                            bhavaDrishtiString += AstroPredictCore.planetNamesEnglish[k] + ", ";
                        }
                    }
                    bhavaDrishtiString += "\n";
                }
                bhavaDrishtiString = LangConvert.convert(bhavaDrishtiString, MainActivity.language, true) + "\n";
            } else {  // user in Oriya
                bhavaDrishtiString = "biBinna BAba upare graha dRShTi:\n";
                for (int i = 0; i < 12; i++) {
                    bhavaDrishtiString += (i + 1) + ": ";
                    for (int k = 0; k < 9; k++) {
                        // Same test as the English branch. Only an exact 1.0 is listed, so a
                        // partial value such as 0.75 leaves that planet out.
                        if (bhavaDrishti[i][k] == 1.0) {
                            bhavaDrishtiString += AstroPredictCore.planetNamesOdia[k] + ", ";
                        }
                    }
                    bhavaDrishtiString += "\n";
                }
                bhavaDrishtiString = LangConvert.convert(bhavaDrishtiString, MainActivity.language, true) + "\n";
                // The affliction view's Odia font is set here too, because its text is set just
                // after this block without a language branch.
                mBhavaDrishtiView.setTypeface(HoroscopeActivity.fontOriya, Typeface.NORMAL);  // set as default font
                mAfflictionView.setTypeface(HoroscopeActivity.fontOriya, Typeface.NORMAL);  // set as default font
            }
            mBhavaDrishtiView.setText(bhavaDrishtiString);

            //Show afflicted bhavas and planets, yogakaraka and maraka planets
            mAfflictionView.setText(afflictedBhavas + "\n" + afflictedPlanets + "\n" + yogakarakaPlanets + "\n" + marakaPlanets);
        }
    }

    /**
     * Applies the theme at the given index to the views bound in onViewCreated, using the same
     * color and drawable tables. It changes no text and, unlike onViewCreated, is not gated on the
     * longitude count and does not touch the root view's background. The view fields are set only
     * in onViewCreated, so calls must come after it.
     */
    public void changeTheme(int themeIndex) {
        // Logs only when MainActivity.LOGGING is enabled.
        if (MainActivity.LOGGING)
            Log.v(MainActivity.LOGTAG, "BasicDetailsFragment: changeTheme for theme " + themeIndex + " has been called");
        // Uses the passed index rather than MainActivity.theme, so the caller chooses the theme.
        mHoroscopeLayout.setBackgroundResource(MainActivity.theme_backgrounds[themeIndex]);

        mHoroscopeInputDetailsView.setTextColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[themeIndex]));
        mHoroscopeInputDetailsView.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_backgrounds[themeIndex]));

        mHoroscopeHeaderView.setTextColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[themeIndex]));
        mHoroscopeHeaderView.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_backgrounds[themeIndex]));

        mHoroscopeTextView.setTextColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[themeIndex]));
        mHoroscopeTextView.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_backgrounds[themeIndex]));

        mPlanetStrengthView.setTextColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[themeIndex]));
        mPlanetStrengthView.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_backgrounds[themeIndex]));

        mBhavaStrengthView.setTextColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[themeIndex]));
        mBhavaStrengthView.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_backgrounds[themeIndex]));

        mBhavaDrishtiView.setTextColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[themeIndex]));
        mBhavaDrishtiView.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_backgrounds[themeIndex]));

        mAfflictionView.setTextColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[themeIndex]));
        mAfflictionView.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_backgrounds[themeIndex]));

        // Bars 1 to 8 take the heading font color as a solid fill, matching onViewCreated.
        horizontalBarView1.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[themeIndex]));
        horizontalBarView2.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[themeIndex]));
        horizontalBarView3.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[themeIndex]));
        horizontalBarView4.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[themeIndex]));
        horizontalBarView5.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[themeIndex]));
        horizontalBarView6.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[themeIndex]));
        horizontalBarView7.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[themeIndex]));
        horizontalBarView8.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[themeIndex]));
        // Same name lookup as in onViewCreated, so the theme row's first column must name a
        // drawable resource.
        int drawableResource = getResources().getIdentifier(MainActivity.themes[themeIndex][0], "drawable", getActivity().getPackageName());
        horizontalBarView9.setBackgroundResource(drawableResource);

        // Asks the chart view to redraw after the theme change.
        mHoroscopeImageView.invalidate();
    }

}
