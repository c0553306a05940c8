/*
 * Renders the current day into every instance of this home-screen widget. For each widget id,
 * onUpdate gathers three texts and two images. The header carries the date and weekday, the body
 * and info lines come from the current year's CalendarDB row, and the moon-phase and rasi images
 * are computed by AstroCalCore from the location held in MainActivity. Each helper re-reads
 * today's date into the shared month, year and date fields and opens and closes its own database,
 * so the helpers can run in any order. The images, and any event titles added to the info text,
 * appear only when both location permissions are granted.
 */
package com.cyrotro.odiacalendar;

import android.Manifest;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.ActivityCompat;

import java.util.Calendar;
import java.util.Locale;

public class CalendarWidgetProvider  extends AppWidgetProvider {
    /**
     * Saved by onUpdate so the events database can be opened inside the per-widget loop.
     */
    private Context appContext;
    private Calendar calendar;
    private CalendarDB calendarDB;
    /**
     * Shared by GetDisplayText and GetInfoText; each reassigns it to its own query result and
     * closes it before returning.
     */
    private Cursor calendarCursor = null;
    /**
     * month is zero-based as returned by Calendar.MONTH (January is 0), and date is the day of the
     * month; every helper overwrites these before use.
     */
    private int month,year,date, lmonth,paksha,tithi,nakshatra,rashi;
    private Typeface fontOriya;
    /**
     * Column positions in a CalendarDB row.
     */
    public static final int COL_DATE = 0;
    public static final int COL_DINA = 1;
    public static final int COL_TITHI = 2;
    public static final int COL_RASI = 3;
    public static final int COL_NAKSHATRA = 4;
    public static final int COL_INFO = 5;
    public static final int COL_IMAGE = 6;
    public static final int COL_REMINDER_TEXT = 7;
    public static final int COL_TITHIE = 8;
    public static final int COL_RASIE = 9;
    public static final int COL_NAKSHATRAE = 10;
    /**
     * Matches the twelve entries in each of the month-name arrays below.
     */
    public static final int NUM_MONTHS = 12;
    //object definition and handle
    AstroCalCore.TithiDetails tithiDetails;
    AstroCalCore.LunarMonth lunarMonth;
    AstroCalCore.NakshatraDetails nakshatraDetails;
    AstroCalCore.RasiDetails rashiDetails;
    AstroCalCore.RiseSetTimes sunRiseSetTimes;

    private final String[] weekdays = {
            "Sun", "Mon", "Tue", "Wed", "Thu", "Fri ", "Sat "};

    /**
     * Indexed by the zero-based month and passed to CalendarDB.getOneRow as the month key, so
     * these spellings must match the names the database uses.
     */
    private final String[] months = {
            "January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};

    /**
     * Indexed by the zero-based month and passed through CalendarAdapter.convertToUnicodeOriya to
     * build the header.
     */
    private final String[] monthOdiya = {"jAnuArI", "phebRArI", "mArcc", "aprel", "mai", "jun", "julAi", "agaShT", "sepTembar", "akTobar", "nabhembar", "Disembar"};
    private final String[] odiaMonths = {"(pOSha-mAgha)", "(mAgha-PAlguna)", "(PAlguna-cEtra)", "(cEtra-bESAkha)", "(bESAkha-jyeShTha)", "(jyeShTha-AShADha)", "(AShADha-SrAbaNa)", "(SrAbaNa-bhAdraba)", "(bhAdraba-ASbina)", "(ASbina-kArttika)", "(kArttika-mArgaSIra)", "(mArgaSIra-pOSha)"};
    /**
     * Indexed by DAY_OF_WEEK minus one, so Sunday (1) maps to index 0; GetHeaderText appends
     * "bAra" before conversion.
     */
    private final String[] weekDaysOriya = {"rabi", "soma", "ma~GgaLa", "budha", "guru", "Sukra", "Sani"};
    /**
     * Thirty drawable names indexed by tithiDetails.tithi: indexes 0 to 14 run from shukla_1 to
     * poornima, and 15 to 29 run from krishna_1 to amavasya, so tithi must lie in 0..29.
     */
    private String[] moonPhaseImage = {"shukla_1", "shukla_2", "shukla_3", "shukla_4", "shukla_5", "shukla_6", "shukla_7", "shukla_8", "shukla_9",
            "shukla_10", "shukla_11", "shukla_12", "shukla_13", "shukla_14", "poornima", "krishna_1", "krishna_2", "krishna_3", "krishna_4", "krishna_5",
            "krishna_6","krishna_7","krishna_8","krishna_9","krishna_10","krishna_11","krishna_12","krishna_13", "krishna_14","amavasya"};

    /**
     * Twelve drawable names indexed by rashiDetails.rasi, from aries at 0 to pisces at 11.
     */
    private String[] rashiImage = {"aries_2c", "taurus_2c", "gemini_2c","cancer_2c", "leo_2c", "virgo_2c", "libra_2c", "scorpio_2c", "sagittarius_2c", "capricorn_2c",
            "aquarius_2c", "pisces_2c"};

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        appContext = context;
        calendar = Calendar.getInstance(Locale.getDefault());
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        date = calendar.get(Calendar.DATE);
        ComponentName cn = new ComponentName(context, CalendarWidgetProvider.class);
        // Ids are looked up again from the provider's component rather than taken from
        // appWidgetIds, so every placed instance is redrawn.
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(cn);

        for (int widgetId : allWidgetIds) {
            RemoteViews mview = new RemoteViews(context.getPackageName(),R.layout.widget_layout_large);
            // Each text is rebuilt for every widget, so each iteration makes its own database
            // opens and astronomy calculations.
            String headerText = GetHeaderText(context);
            String displayText = GetDisplayText(context);
            String infoText = GetInfoText(context);
            //If reminders are present, append to info text
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                CalendarEventsDB calendarEventsDB = new CalendarEventsDB(appContext);
                calendarEventsDB.open();
                // The zero-based month is passed unchanged, with the day and year fields that
                // GetInfoText has just refreshed.
                String reminderForDate = CalendarCellAdapter.getEventTitles(date,month,year,calendarEventsDB);
                // A null result means no titles. When the info column was blank, infoText is ""
                // and the result starts with a comma, for example ", Title".
                if(reminderForDate != null) {
                    infoText = infoText+ ", " + reminderForDate;
                }
                calendarEventsDB.close();
            }

            // Null texts are replaced with "" so the view is cleared instead of keeping text from
            // the layout.
            if (headerText != null) {
                mview.setTextViewText(R.id.widget_header, headerText);
            } else {
                mview.setTextViewText(R.id.widget_header, "");
            }
            if (displayText != null) {
                mview.setTextViewText(R.id.widget_text,  displayText);
            } else {
                mview.setTextViewText(R.id.widget_text, "");
            }
            if (infoText != null) {
                mview.setTextViewText(R.id.widget_info_text,  infoText);
            } else {
                mview.setTextViewText(R.id.widget_info_text, "");
            }


            // A null bitmap, which comes back when the location permissions are missing, leaves
            // the layout's own image in place.
            Bitmap bmImg = GetMoonPhase(context);
            if(bmImg != null) {
                mview.setImageViewBitmap(R.id.widget_moon_phase, bmImg);
            }
            bmImg = GetRashiImage(context);
            if(bmImg != null) {
                mview.setImageViewBitmap(R.id.widget_rashi_image, bmImg);
            }

            // The broadcast carries the ids received by onUpdate, so a tap delivered through it
            // would run onUpdate again.
            Intent updateIntent = new Intent(context, CalendarWidgetProvider.class);
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for all widgets;
            // FLAG_IMMUTABLE stops the widget host from altering its extras.
            PendingIntent pendingIntentupdate = PendingIntent.getBroadcast(context, 0, updateIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            mview.setOnClickPendingIntent(R.id.widget_text, pendingIntentupdate);
            mview.setOnClickPendingIntent(R.id.widget_header, pendingIntentupdate);
            mview.setOnClickPendingIntent(R.id.widget_info_text ,  pendingIntentupdate);
            mview.setOnClickPendingIntent(R.id.widget_moon_phase, pendingIntentupdate);
            mview.setOnClickPendingIntent(R.id.widget_rashi_image, pendingIntentupdate);

            // Pushes the views with the refresh click handlers attached.
            appWidgetManager.updateAppWidget(widgetId, mview);

            // Open the Calendar Activity.
            Intent activityIntent = new Intent(context, MainActivity.class);
            PendingIntent pendingIntentForCalendar = PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            // These calls target the same five view ids, so they replace the refresh handlers.
            // After the second push, a tap opens MainActivity.
            mview.setOnClickPendingIntent(R.id.widget_text, pendingIntentForCalendar);
            mview.setOnClickPendingIntent(R.id.widget_header, pendingIntentForCalendar);
            mview.setOnClickPendingIntent(R.id.widget_info_text ,  pendingIntentForCalendar);
            mview.setOnClickPendingIntent(R.id.widget_moon_phase, pendingIntentForCalendar);
            mview.setOnClickPendingIntent(R.id.widget_rashi_image, pendingIntentForCalendar);
            appWidgetManager.updateAppWidget(widgetId, mview);
        }
    }
    /**
     * Returns three newline-terminated lines: the weekday text, the lunar month followed by the
     * tithi, and the nakshatra followed by the rasi. If the database fails to open it returns "".
     * If no row comes back it returns "\n\n\n".
     */
    public String GetDisplayText(Context context) {

        calendar = Calendar.getInstance(Locale.getDefault());
        this.month = calendar.get(Calendar.MONTH);
        this.year = calendar.get(Calendar.YEAR);
        this.date = calendar.get(Calendar.DATE);
        if(MainActivity.LOGGING) Log.d(MainActivity.LOGTAG,"Widget:Calendar Instance:= Month: " + this.month + " Year: " + this.year);

        // One CalendarDB is opened per call for the current year and closed on every return path.
        calendarDB = new CalendarDB(context, year, true);
        boolean isDBOpen=calendarDB.open();

        if (!isDBOpen ) {
            if(MainActivity.LOGGING) Log.e(MainActivity.LOGTAG, "Widget:Database failed to open");
            calendarDB.close();
            return "";
        }
        String day = "";
        String tithiText = "";
        String lMonth = "";
        String nakshatraRasi = "";

        //Use the date row from calendar dbase to get data such as tithi, nakshatra, rashi and info
        calendarCursor = calendarDB.getOneRow(months[this.month], this.date);

        if (calendarCursor != null) {

            if(MainActivity.LOGGING) Log.w(MainActivity.LOGTAG, "Widget:Retrieved Cursor with "
                    + calendarCursor.getColumnCount() + " columns");
            if(MainActivity.LOGGING) Log.w(MainActivity.LOGTAG, "Widget:Retrieved Cursor with "
                    + calendarCursor.getCount() + " rows");

            calendarCursor.moveToFirst();
            day = calendarCursor.getString(COL_DINA);

            // A null dina column becomes "" so the first line is empty and not the text "null".
            if ( day != null) {
                day =  Html.fromHtml(CalendarAdapter.convertToUnicodeOriya(day)).toString();

            } else {
                day = "";
            }
            tithiText = calendarCursor.getString(COL_TITHI);
            tithiText =  Html.fromHtml(CalendarAdapter.convertToUnicodeOriya(tithiText)).toString();
            // Nakshatra and rasi are joined with a space before conversion, so a single Unicode
            // pass covers both.
            nakshatraRasi = calendarCursor.getString(COL_NAKSHATRA) + " " + calendarCursor.getString(COL_RASI);
            nakshatraRasi = Html.fromHtml(CalendarAdapter.convertToUnicodeOriya(nakshatraRasi)).toString();

            //Calculate Lunar Month
            AstroCalCore astroCalCore = new AstroCalCore();
            //First Initialize Shankranti and Poornima/Amavasya data
            astroCalCore.calculatePresentYearShankrantis(year, MainActivity.presentLocLongitude, MainActivity.presentLocLatitude, MainActivity.presentLocTimeZoneOffset);
            astroCalCore.populatePoornimaAmavasyaDates(year, MainActivity.presentLocLongitude, MainActivity.presentLocLatitude, MainActivity.presentLocTimeZoneOffset);

            AstroCalCore.LunarMonth lunarMonth;
            //Calculate Lunar Month
            lunarMonth = astroCalCore.calculateLunarMonthPoornimanta(this.date, this.month+1, year, 6.0, MainActivity.presentLocLongitude, MainActivity.presentLocTimeZoneOffset);
            // The name comes from indian_month_names at lunarMonth.month and is prefixed with
            // "maLa " when the month is flagged isMala, before conversion.
            lMonth = ((lunarMonth.isMala) ? "maLa " : "") + CalendarDBGenerator.indian_month_names[lunarMonth.month];
            lMonth = Html.fromHtml(CalendarAdapter.convertToUnicodeOriya(lMonth)).toString();
            // The tithi is appended after conversion because tithiText has already been converted.
            lMonth = lMonth + " " + tithiText;
            calendarCursor.close();
        }
        calendarDB.close();
        return day + "\n" + lMonth + "\n" + nakshatraRasi + "\n";   // display info of Day and Lunar month detail
    }

    /**
     * Builds the day number, the Odia month name and the year as one converted string, then
     * appends a space and the converted weekday name. For day 5 and month index 2, the text before
     * conversion is "5 mArcc " followed by the year.
     */
    public String GetHeaderText(Context context) {
        String header;

        calendar = Calendar.getInstance(Locale.getDefault());
        this.month = calendar.get(Calendar.MONTH);
        this.year = calendar.get(Calendar.YEAR);
        this.date = calendar.get(Calendar.DATE);
        if(MainActivity.LOGGING) Log.d(MainActivity.LOGTAG,"Widget:Calendar Instance:= Month: " + this.month + " Year: " + this.year);

        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);


        header = date + " " + monthOdiya[month] + " " + year;
        header = Html.fromHtml(CalendarAdapter.convertToUnicodeOriya(header)).toString();
        // The space is added after conversion so it passes between the two converted parts
        // unchanged.
        header = header + " " ;
        String weekdayName  = weekDaysOriya[(weekday - 1)] +  "bAra";
        header = header + Html.fromHtml(CalendarAdapter.convertToUnicodeOriya(weekdayName)).toString();
        return header;
    }

    /**
     * Returns the converted info column for today, or "" when the database fails to open, no row
     * is returned, or the column is null or blank.
     */
    public String GetInfoText(Context context) {
        String info = "";

        calendar = Calendar.getInstance(Locale.getDefault());
        this.month = calendar.get(Calendar.MONTH);
        this.year = calendar.get(Calendar.YEAR);
        this.date = calendar.get(Calendar.DATE);
        if(MainActivity.LOGGING) Log.d(MainActivity.LOGTAG,"Widget:Calendar Instance:= Month: " + this.month + " Year: " + this.year);

        calendarDB = new CalendarDB(context, year, true);
        boolean isDBOpen=calendarDB.open();

        if (!isDBOpen ) {
            if(MainActivity.LOGGING) Log.e(MainActivity.LOGTAG, "Widget:Database failed to open");
            calendarDB.close();
            return "";
        }


        calendarCursor = calendarDB.getOneRow(months[this.month], this.date);

        if (calendarCursor != null) {

            if(MainActivity.LOGGING) Log.w(MainActivity.LOGTAG, "Widget:Retrieved Cursor with "
                    + calendarCursor.getColumnCount() + " columns");
            if(MainActivity.LOGGING) Log.w(MainActivity.LOGTAG, "Widget:Retrieved Cursor with "
                    + calendarCursor.getCount() + " rows");

            calendarCursor.moveToFirst();
            info = calendarCursor.getString(COL_INFO);  // get info col string  from calander Db
            // A whitespace-only value is treated as empty, so nothing is converted and "" is
            // returned.
            if (info != null && !info.trim().isEmpty() ) {
                info =  Html.fromHtml(CalendarAdapter.convertToUnicodeOriya(info)).toString();
            } else {
                info = "";
            }

            calendarCursor.close();
        }
        calendarDB.close();
        return info;
    }

    /**
     * Returns a moon-phase bitmap for the tithi at today's sunrise, or null when context is null
     * or the location permissions are missing.
     */
    public Bitmap GetMoonPhase (Context context) {
        if(context == null) return null;
        calendar = Calendar.getInstance(Locale.getDefault());
        this.month = calendar.get(Calendar.MONTH);
        this.year = calendar.get(Calendar.YEAR);
        this.date = calendar.get(Calendar.DATE);
        if(MainActivity.LOGGING) Log.d(MainActivity.LOGTAG,"Widget:Calendar Instance:= Month: " + this.month + " Year: " + this.year);

        AstroCalCore astroCalCore = new AstroCalCore();
        //First Sun rise set times
        AstroCalCore.RiseSetTimes sunRiseSetTimes = astroCalCore.calculateSunrise(date, month + 1, year, MainActivity.presentLocLongitude, MainActivity.presentLocLatitude, MainActivity.presentLocTimeZoneOffset);
        double localRiseTime = sunRiseSetTimes.localRiseTime;
        double localSetTime = sunRiseSetTimes.localSetTime;
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            AstroCalCore.TithiDetails tithiDetails = astroCalCore.calculateTithiDetails(date, month + 1, year, localRiseTime, MainActivity.presentLocLongitude, MainActivity.presentLocTimeZoneOffset);
            // The drawable is looked up by name at run time, so every name in moonPhaseImage must
            // exist as a drawable resource.
            int imgResource = context.getResources().getIdentifier(context.getPackageName() + ":drawable/" + moonPhaseImage[tithiDetails.tithi], null, null);
            BitmapFactory.Options o = new BitmapFactory.Options();
            // A sample size of 8 decodes at one eighth of the width and height, which keeps the
            // bitmap passed to the widget small.
            o.inSampleSize = 8;
            Bitmap bMap = BitmapFactory.decodeResource(context.getResources(), imgResource, o);
            return bMap;
        }
        return null;
    }

    /**
     * Returns the bitmap for the rasi at today's sunrise, or null when context is null or the
     * location permissions are missing.
     */
    public Bitmap GetRashiImage (Context context) {
        if(context == null) return null;
        calendar = Calendar.getInstance(Locale.getDefault());
        this.month = calendar.get(Calendar.MONTH);
        this.year = calendar.get(Calendar.YEAR);
        this.date = calendar.get(Calendar.DATE);
        if(MainActivity.LOGGING) Log.d(MainActivity.LOGTAG,"Widget:Calendar Instance:= Month: " + this.month + " Year: " + this.year);

        AstroCalCore astroCalCore = new AstroCalCore();
        //First Sun rise set times
        AstroCalCore.RiseSetTimes sunRiseSetTimes = astroCalCore.calculateSunrise(date, month + 1, year, MainActivity.presentLocLongitude, MainActivity.presentLocLatitude, MainActivity.presentLocTimeZoneOffset);
        double localRiseTime = sunRiseSetTimes.localRiseTime;
        double localSetTime = sunRiseSetTimes.localSetTime;
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The rasi index read from the result must lie in 0..11 to fit rashiImage.
            AstroCalCore.RasiDetails rashiDetails = astroCalCore.calculateRasiDetails(date, month + 1, year, localRiseTime, MainActivity.presentLocLongitude, MainActivity.presentLocTimeZoneOffset);
            int imgResource = context.getResources().getIdentifier(context.getPackageName() + ":drawable/" + rashiImage[rashiDetails.rasi], null, null);
            BitmapFactory.Options o = new BitmapFactory.Options();
            // A sample size of 2 halves the width and height, so this image stays larger than the
            // moon phase, which is decoded at one eighth.
            o.inSampleSize = 2;
            Bitmap bMap = BitmapFactory.decodeResource(context.getResources(), imgResource, o);
            return bMap;
        }
        return null;
    }
}
