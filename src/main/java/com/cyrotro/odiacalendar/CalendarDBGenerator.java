/*
 * Builds one year of Odia calendar rows in a SQLite database and reads them back. The constructor
 * fixes the year and February's length, open() gets a writable database, and populateDB() prepares
 * one AstroCalCore instance, computes the Easter dates, then calls insertRow() once per Gregorian
 * day in date order. Afterwards it copies the database file to the public Downloads folder.
 * insertRow() takes the solar day, tithi, moon rasi and nakshatra at sunrise and assembles
 * festival text from lookup tables and rules. Fields carry the previous day's tithi and nakshatra,
 * a Janmashtami flag and a Ratha Yatra anchor between calls.
 */
package com.cyrotro.odiacalendar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

/**
 * One instance serves one year. It holds the database handle, that year's month lengths, and the
 * state that insertRow() passes from one day to the next, so a single instance should generate the
 * whole year in order.
 */
public class CalendarDBGenerator
{
	private static final String CALENDAR_DB_NAME = "odia_calendar_";
	private static final String CALENDAR_TABLE_NAME = "odia_calendar";
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private final Context context;
	/**
	 * File name of this year's database, for example odia_calendar_2024.db for year 2024.
	 * populateDB() uses it to locate the file and to name the copy.
	 */
	private String sCalendarDbName = null;
	
	/**
	 * Created in the constructor but not opened there. open() calls getWritableDatabase() on it,
	 * and close() closes it.
	 */
	private CalendarDBGenHelper calendarDBHelper;
    /**
     * Null until open() succeeds. insertRow() returns false while it is null, and the query
     * methods call straight through it.
     */
    private SQLiteDatabase calendarDB;

    /**
     * Column names shared by the projections of the three query methods and by the ContentValues
     * filled in insertRow().
     */
    private static final String KEY_DATE = "Date";
    private static final String KEY_DINA = "Dina";
    private static final String KEY_TITHI = "Tithi";
    private static final String KEY_RASI = "Rasi";
    private static final String KEY_NAKSHATRA = "Nakshatra";
    private static final String KEY_INFO = "Info";
    private static final String KEY_IMAGE = "Image";
    private static final String KEY_REMINDER_TEXT = "ReminderText";

    /**
     * Every sunrise, tithi, rasi and nakshatra call in this class passes these two values, so all
     * generated rows describe one location.
     */
    public static final double LATTITUDE_FOR_ASTRO_CAL = 20.2961; /* Bhubaneswar, India */
    public static final double LONGITUDE_FOR_ASTRO_CAL = 85.8245; /* Bhubaneswar, India */
    /**
     * Offset in hours, passed alongside the coordinates to each AstroCalCore call.
     */
    private double mTimeZoneOffset = 5.5;	// Hardcoded to GMT+5:30 - India time
    
    /**
     * Month lengths for the generated year, indexed from 0 for January. It is an instance field
     * because the constructor sets February to 29 in leap years. populateDB() iterates it to
     * decide how many rows each month gets, and insertRow() uses it to find month ends.
     */
    private final int daysOfMonth[] = {31,28,31,30,31,30,31,31,30,31,30,31};
	
    public static final String weekdays[] ={
    	"Sun", "Mon", "Tue", "Wed", "Thu", "Fri","Sat"
    };

    /**
     * These English names double as table-name suffixes. insertRow() writes to odia_calendar_ plus
     * months[mon], so callers of the query methods must pass exactly these strings.
     */
    public static final String months[] ={
        "January", "February", "March", "April", "May", "June", "July",
        "August", "September", "October", "November", "December"
    };

    public static final String monthOdiya[] ={
    	"jAnuArI", "phebRArI", "mArcc", "aprel", "mai", "jun", "julAi",
    	"agaShT", "sepTembar", "akTobar", "nabhembar", "Disembar"
    };

    /**
     * Indexed 0 to 11 by the solar month from calculateSolarMonth() when dina is built. The same
     * index selects the paired rashi_names entry, and the log line also indexes this table with
     * localLunarMonth.month.
     */
    public static final String indian_month_names[] = {
        "bESAkha", "jyeShTha", "AShADha",
        "SrAbaNa", "bhAdraba", "ASbina",
        "kArttika", "mArgaSIra", "pOSha",
        "mAgha", "PAlguna", "cEtra"
    };
    
    /**
     * Index 0 or 1 comes from calculatePaksha(). insertRow() puts it in front of a tithi name.
     */
    public static final String paksha_names[] ={
    	"SukLa", "kRShNa"
    };
    
    /**
     * Twelve entries indexed 0 to 11. They are read both by the solar month index in dina and by
     * the moon's rasi id for the Rasi column.
     */
    public static String rashi_names[] = {
        /* Sanskrit names */
        "meSha",		/* Aries */
        "bRSha",		/* Taurus */
        "mithuna",		/* Gemini */
        "karkaTa",		/* Cancer */
        "siMha",		/* Leo */
        "kanyA",		/* Virgo */
        "tuLA",			/* Libra */
        "bRScika",		/* Scorpio */
        "dhanu",		/* Sagittarius */
        "makara",		/* Capricorn */
        "kumbha",		/* Aquarius */
        "mIna"			/* Pisces */
    };

    public static final String[] day_names ={
    	"rabi"       , "soma" , "ma~GgaLa",
       "budha"		, "guru" , "Sukra"		,
       "Sani"
    };
    
    /**
     * Indexed 0 to 29 by the integer tithi. Entries 0-13 and 15-28 repeat the same fourteen names,
     * which is why insertRow() adds a paksha prefix except at 14 and 29.
     */
    public static final String tithi_names[] =
    {
        /* 1 */   "pratipada",
        /* 2 */   "dbitIyA",
        /* 3 */   "tRtIyA",
        /* 4 */   "caturthI",
        /* 5 */   "pa~NcamI",
        /* 6 */   "ShaShThI",
        /* 7 */   "saptamI",
        /* 8 */   "aShTamI",
        /* 9 */   "nabamI",
        /* 10 */   "daSamI",
        /* 11 */   "ekAdaSI",
        /* 12 */   "dbAdaSI",
        /* 13 */   "trayodaSI",
        /* 14 */   "caturddaSI",
        /* 15 */   "pUrNNimA",
        /* 16 */   "pratipada",
        /* 17 */   "dbitIyA",
        /* 18 */   "tRtIyA",
        /* 19 */   "caturthI",
        /* 20 */   "pa~NcamI",
        /* 21 */   "ShaShThI",
        /* 22 */   "saptamI",
        /* 23 */   "aShTamI",
        /* 24 */   "nabamI",
        /* 25 */   "daSamI",
        /* 26 */   "ekAdaSI",
        /* 27 */   "dbAdaSI",
        /* 28 */   "trayodaSI",
        /* 29 */   "caturddaSI",
        /* 30 */   "amAbAsyA"
    };
    
    /**
     * Same thirty positions as tithi_names, with the paksha already joined on. The full-moon and
     * new-moon slots carry no prefix.
     */
    public static final String tithi_names_with_paksha[] =
    {
        /* 1 */   "SukLa pratipada",
        /* 2 */   "SukLa dbitIyA",
        /* 3 */   "SukLa tRtIyA",
        /* 4 */   "SukLa caturthI",
        /* 5 */   "SukLa pa~NcamI",
        /* 6 */   "SukLa ShaShThI",
        /* 7 */   "SukLa saptamI",
        /* 8 */   "SukLa aShTamI",
        /* 9 */   "SukLa nabamI",
        /* 10 */   "SukLa daSamI",
        /* 11 */   "SukLa ekAdaSI",
        /* 12 */   "SukLa dbAdaSI",
        /* 13 */   "SukLa trayodaSI",
        /* 14 */   "SukLa caturddaSI",
        /* 15 */   "pUrNNimA",
        /* 16 */   "kRShNa pratipada",
        /* 17 */   "kRShNa dbitIyA",
        /* 18 */   "kRShNa tRtIyA",
        /* 19 */   "kRShNa caturthI",
        /* 20 */   "kRShNa pa~NcamI",
        /* 21 */   "kRShNa ShaShThI",
        /* 22 */   "kRShNa saptamI",
        /* 23 */   "kRShNa aShTamI",
        /* 24 */   "kRShNa nabamI",
        /* 25 */   "kRShNa daSamI",
        /* 26 */   "kRShNa ekAdaSI",
        /* 27 */   "kRShNa dbAdaSI",
        /* 28 */   "kRShNa trayodaSI",
        /* 29 */   "kRShNa caturddaSI",
        /* 30 */   "amAbAsyA"
    };

    public static final String karan_names[] =
    {
        /* 1 */  "baba",
        /* 2 */  "bALaba",
        /* 3 */  "kOLaba",
        /* 4 */  "tEtuLa",
        /* 5 */  "garaja",
        /* 6 */  "baNija",
        /* 7 */  "biShTi",
        /* 8 */  "Sakuni",
        /* 9 */  "catuShpada",
        /* 10 */  "nAga",
        /* 11 */  "kiMstuGna"
    };

    public static final String yoga_names[] =
    {
        /* 1 */  "biShkamBa",
        /* 2 */  "prIti",
        /* 3 */  "AyuShmAna",
        /* 4 */  "sOBAgya",
        /* 5 */  "SoBana",
        /* 6 */  "atigaNDa",
        /* 7 */  "sUkarmA",
        /* 8 */  "dhRti",
        /* 9 */  "SULa",
        /* 10 */  "gaNDa",
        /* 11 */  "bRddhi",
        /* 12 */  "dhruba",
        /* 13 */  "byAGata",
        /* 14 */  "harShaNa",
        /* 15 */  "bajra",
        /* 16 */  "siddhi",
        /* 17 */  "byatIpAta",
        /* 18 */  "barIyAna",
        /* 19 */  "pariGa",
        /* 20 */  "Siba",
        /* 21 */  "siddha",
        /* 22 */  "sAdhya",
        /* 23 */  "SuBa",
        /* 24 */  "SukLa",
        /* 25 */  "bramhA",
        /* 26 */  "indra",
        /* 27 */  "bEdhRti"
    };

    /**
     * Twenty-seven entries indexed 0 to 26 by calculateNakshatra(). The kshaya check in
     * insertRow() wraps from 26 back to 0.
     */
    public static final String nakshatra_names[] =
    {
        /* 1 */   "aSbinI",
        /* 2 */   "dbijA",
        /* 3 */   "kRttikA",
        /* 4 */   "rohiNI",
        /* 5 */   "mRgaSirA",
        /* 6 */   "ArdrA",
        /* 7 */   "punarbasu",
        /* 8 */   "puShyA",
        /* 9 */   "aSLeShA",
        /* 10 */   "maGA",
        /* 11 */   "pUrbAPAlgunI",
        /* 12 */   "uttarAPAlgunI",
        /* 13 */   "hastA",
        /* 14 */   "citrA",
        /* 15 */   "sbAtI",
        /* 16 */   "biSAKA",
        /* 17 */   "anurAdhA",
        /* 18 */   "jyeShThA",
        /* 19 */   "mULA",
        /* 20 */   "pUrbAShADhA",
        /* 21 */   "uttarAShADhA",
        /* 22 */   "SrabaNA",
        /* 23 */   "dhaniShThA",
        /* 24 */   "SataBiShA",
        /* 25 */   "pUrbaBAdra",
        /* 26 */   "uttaraBAdra",
        /* 27 */   "rebatI"
    };
    
    /**
     * This and the tables after it hold English spellings in the same index order as their
     * transliterated counterparts above. Any index valid for one is therefore valid for the other.
     */
    public static final String[] weekdays_en ={
    	"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday","Saturday"
    };

    public static final String indian_month_names_en[] = {
        "Vaishakha", "Jyeshtha", "Ashadha",
        "Shravana", "Bhadrapada", "Ashwina",
        "Karttika", "Margashira", "Pousha",
        "Magha", "Phalguna", "Chaitra"
    };

    public static String rashi_names_en[] = {
        /* Sanskrit names */
        "Mesha",		/* Aries */
        "Brusha",		/* Taurus */
        "Mithuna",		/* Gemini */
        "Karkata",		/* Cancer */
        "Simha",		/* Leo */
        "Kanya",		/* Virgo */
        "Tula",			/* Libra */
        "Brushchika",	/* Scorpio */
        "Dhanu",		/* Sagittarius */
        "Makara",		/* Capricorn */
        "Kumbha",		/* Aquarius */
        "Meena"			/* Pisces */
    };
    
    public static final String tithi_names_en[] =
    {
        /* 1 */   "Pratipada",
        /* 2 */   "Dwitiya",
        /* 3 */   "Tritiya",
        /* 4 */   "Chaturthi",
        /* 5 */   "Panchami",
        /* 6 */   "Shashthi",
        /* 7 */   "Saptami",
        /* 8 */   "Ashtami",
        /* 9 */   "Navami",
        /* 10 */   "Dashami",
        /* 11 */   "Ekadashi",
        /* 12 */   "Dwadashi",
        /* 13 */   "Trayodashi",
        /* 14 */   "Chaturdashi",
        /* 15 */   "Poornima",
        /* 16 */   "Pratipada",
        /* 17 */   "Dwitiya",
        /* 18 */   "Tritiya",
        /* 19 */   "Chaturthi",
        /* 20 */   "Panchami",
        /* 21 */   "Shashthi",
        /* 22 */   "Saptami",
        /* 23 */   "Ashtami",
        /* 24 */   "Navami",
        /* 25 */   "Dashami",
        /* 26 */   "Ekadashi",
        /* 27 */   "Dwadashi",
        /* 28 */   "Trayodashi",
        /* 29 */   "Chaturdashi",
        /* 30 */   "Amavasya"
    };
    
    public static final String tithi_names_with_paksha_en[] =
    {
        /* 1 */   "Shukla Pratipada",
        /* 2 */   "Shukla Dwitiya",
        /* 3 */   "Shukla Tritiya",
        /* 4 */   "Shukla Chaturthi",
        /* 5 */   "Shukla Panchami",
        /* 6 */   "Shukla Shashthi",
        /* 7 */   "Shukla Saptami",
        /* 8 */   "Shukla Ashtami",
        /* 9 */   "Shukla Navami",
        /* 10 */   "Shukla Dashami",
        /* 11 */   "Shukla Ekadashi",
        /* 12 */   "Shukla Dwadashi",
        /* 13 */   "Shukla Trayodashi",
        /* 14 */   "Shukla Chaturdashi",
        /* 15 */   "Poornima",
        /* 16 */   "Krishna Pratipada",
        /* 17 */   "Krishna Dwitiya",
        /* 18 */   "Krishna Tritiya",
        /* 19 */   "Krishna Chaturthi",
        /* 20 */   "Krishna Panchami",
        /* 21 */   "Krishna Shashthi",
        /* 22 */   "Krishna Saptami",
        /* 23 */   "Krishna Ashtami",
        /* 24 */   "Krishna Navami",
        /* 25 */   "Krishna Dashami",
        /* 26 */   "Krishna Ekadashi",
        /* 27 */   "Krishna Dwadashi",
        /* 28 */   "Krishna Trayodashi",
        /* 29 */   "Krishna Chaturdashi",
        /* 30 */   "Amavasya"
    };
    public static final String karan_names_en[] =
    {
        /* 1 */  "Bava",
        /* 2 */  "Balava",
        /* 3 */  "Kaulava",
        /* 4 */  "Taitula",
        /* 5 */  "Garija",
        /* 6 */  "Vanija",
        /* 7 */  "Visti",
        /* 8 */  "Sakuni",
        /* 9 */  "Chatuspada",
        /* 10 */  "Naga",
        /* 11 */  "Kimstughna"
    };

    public static final String yoga_names_en[] =
    {
        /* 1 */  "Vishkambha",
        /* 2 */  "Prithi",
        /* 3 */  "Ayushman",
        /* 4 */  "Saubhagya",
        /* 5 */  "Shobhana",
        /* 6 */  "Atiganda",
        /* 7 */  "Sukarman",
        /* 8 */  "Dhrithi",
        /* 9 */  "Shoola",
        /* 10 */  "Ganda",
        /* 11 */  "Vridhi",
        /* 12 */  "Dhruva",
        /* 13 */  "Vyaghata",
        /* 14 */  "Harshana",
        /* 15 */  "Vajra",
        /* 16 */  "Siddhi",
        /* 17 */  "Vyatipata",
        /* 18 */  "Variyan",
        /* 19 */  "Parigha",
        /* 20 */  "Shiva",
        /* 21 */  "Siddha",
        /* 22 */  "Sadhya",
        /* 23 */  "Shubha",
        /* 24 */  "Shukla",
        /* 25 */  "Bramha",
        /* 26 */  "Indra",
        /* 27 */  "Vaidhruthi"
    };

    public static final String nakshatra_names_en[] =
    {
        /* 1 */   "Ashwini",
        /* 2 */   "Dwija",
        /* 3 */   "Krittika",
        /* 4 */   "Rohini",
        /* 5 */   "Mrigashira",
        /* 6 */   "Ardra",
        /* 7 */   "Punarvasu",
        /* 8 */   "Pushya",
        /* 9 */   "Ashlesha",
        /* 10 */   "Magha",
        /* 11 */   "Purvaphalguni",
        /* 12 */   "Uttaraphalguni",
        /* 13 */   "Hasta",
        /* 14 */   "Chitra",
        /* 15 */   "Swati",
        /* 16 */   "Vishakha",
        /* 17 */   "Anuradha",
        /* 18 */   "Jyashtha",
        /* 19 */   "Mula",
        /* 20 */   "Purvashadha",
        /* 21 */   "Uttarashadha",
        /* 22 */   "Sharavana",
        /* 23 */   "Dhanishtha",
        /* 24 */   "Shatabhisha",
        /* 25 */   "Purvabhadra",
        /* 26 */   "Uttarabhadra",
        /* 27 */   "Revati"
    };
	
	/**
	 * Only records the year, builds the file name and creates the helper; nothing is opened until
	 * open().
	 */
	public CalendarDBGenerator(Context ctx, int year)
	{
		// Built inline rather than from CALENDAR_DB_NAME. For example, year 2025 gives
		// odia_calendar_2025.db.
		sCalendarDbName = "odia_calendar_" + year + ".db";
		context = ctx;
        _year = year;
        // The helper receives the application context, so it does not hold a reference to the
        // calling component.
        calendarDBHelper = new CalendarDBGenHelper(ctx.getApplicationContext(), _year);
        
        // check for leap year
        if (_year % 100 == 0)
        {
            // Gregorian rule for century years: 2000 divides by 400 and gets 29 days in February,
            // while 1900 divides by 100 but not 400 and keeps 28.
            if (_year % 400 == 0)
            {
            	//Now it's a leap year
            	daysOfMonth[1]=29;
            }
        }
        else
        {
            // Non-century years are leap years when they divide by 4. For example, 2024 gets a
            // 29-day February and 2023 keeps 28.
            if (_year % 4 == 0)
            {
            	//Now it's a leap year
            	daysOfMonth[1]=29;
            }
            
        }
	}
	
	/**
	 * Returns true only when getWritableDatabase() gives a non-null database. In that case
	 * createTablesExplicitly() runs on it on every open. An SQLException from either step,
	 * including SQLiteException, which extends it, ends in the false return, and so does a null
	 * database.
	 */
	public boolean open() throws SQLiteException
	{
		try
		{
			calendarDB = calendarDBHelper.getWritableDatabase();
			if( calendarDB != null )
			{
				if( MainActivity.LOGGING ) { Log.v(MainActivity.LOGTAG, "CalendarDBGenerator: Successfully opened the database"); }
				if( MainActivity.LOGGING ) { Log.v(MainActivity.LOGTAG, "CalendarDBGenerator: DB Path = " + calendarDB.getPath()); }
				calendarDBHelper.createTablesExplicitly(calendarDB);
				return true;
			}
		}
		catch(SQLException e)
		{
			// reported as a failure below
		}
		if( MainActivity.LOGGING ) { Log.e(MainActivity.LOGTAG, "CalendarDBGenerator: Failed to open the database for writing"); }
		return false;
	}
	
	/**
	 * Reads every row of one month's table, where month is an English month name from months. For
	 * example, "March" reads odia_calendar_March. Returns null when the query throws
	 * SQLiteException, so callers need to check for null as well as close the cursor.
	 */
	public Cursor getAllRows(String month)
    {
		try
		{
	        return calendarDB.query("odia_calendar_"+month, new String[]{ KEY_DATE, KEY_DINA, KEY_TITHI, KEY_RASI, KEY_NAKSHATRA, KEY_INFO, KEY_IMAGE, KEY_REMINDER_TEXT },
	                                null,
	                                null,
	                                null, null, null);
		}
		catch(SQLiteException e)
		{
			if( MainActivity.LOGGING ) { Log.e(MainActivity.LOGTAG, "CalendarDBGenerator: getAllRows: Exception occured - "+e.toString()); }
		}
        return null;
    }

    /**
     * Substring search over six columns of one month's table. The same pattern is bound to all six
     * placeholders, so a row matches when any of those columns contains the text; for example,
     * query "pUjA" becomes "%pUjA%". Image and ReminderText are returned but not searched. A % or
     * _ inside the query still acts as a LIKE wildcard. Unlike the other readers, it catches
     * nothing, so SQLite errors reach the caller.
     */
    public Cursor queryAllRows(String month, String query)
    {
        String pattern = "%" + query + "%";
        return calendarDB.query("odia_calendar_"+month, new String[]{ KEY_DATE, KEY_DINA, KEY_TITHI, KEY_RASI, KEY_NAKSHATRA, KEY_INFO, KEY_IMAGE, KEY_REMINDER_TEXT },
                KEY_DATE + " LIKE ? OR " +
                KEY_DINA + " LIKE ? OR " +
                KEY_TITHI + " LIKE ? OR " +
                KEY_RASI + " LIKE ? OR " +
                KEY_NAKSHATRA + " LIKE ? OR " +
                KEY_INFO + " LIKE ?",
                new String[]{ pattern, pattern, pattern, pattern, pattern, pattern },
                null,null,null);
    }

      /**
       * Selects rows whose Date column equals the given number. The int is concatenated into the
       * selection, so date 5 gives Date=5. A date with no match yields an empty cursor, while
       * SQLiteException yields null.
       */
      public Cursor getOneRow(String month, int date)
    {
    	if( MainActivity.LOGGING ) { Log.w(MainActivity.LOGTAG, "Querrying row "+date); }
        String selection = null;
        try
        {
        	selection = KEY_DATE + "=" + date;
        	return calendarDB.query("odia_calendar_"+month, new String[]{ KEY_DATE, KEY_DINA, KEY_TITHI, KEY_RASI, KEY_NAKSHATRA, KEY_INFO, KEY_IMAGE, KEY_REMINDER_TEXT },
                    selection, null, null, null, null);
        }
        catch(SQLiteException e)
        {
			if( MainActivity.LOGGING ) { Log.e(MainActivity.LOGTAG, "CalendarDBGenerator:getOneRow: Exception occured - "+e.toString()); }
        }
        return null;
    }
    
    /**
     * Counts the rows in one month's table with DatabaseUtils.queryNumEntries(). On SQLException
     * it logs and returns 0, so to the caller a failure looks the same as an empty table.
     */
    public long getNoOfEntries(String month)
    {
    	try
    	{
            long numEntries = DatabaseUtils.queryNumEntries(calendarDB, "odia_calendar_"+month);
    		if( MainActivity.LOGGING ) { Log.w(MainActivity.LOGTAG, "Table 'odia_calendar_"+month+"' size: "+ numEntries); }
    	    return numEntries;
    	}
    	catch(SQLException e){ if( MainActivity.LOGGING ) { Log.e(MainActivity.LOGTAG, "CalendarDBGenerator:Get Size of the Table 'odia_calendar" +"failed..."); }}
    	return 0;
	}
	
	/**
	 * Closes the helper first, then the handle obtained from it. Both steps are null-checked, so a
	 * call before open() only logs.
	 */
	public void close()
	{
		if( calendarDBHelper != null )
		{
	        calendarDBHelper.close();
		}
		if( calendarDB != null ) calendarDB.close();
		if( MainActivity.LOGGING ) { Log.w(MainActivity.LOGTAG, "CalendarDBGenerator: Database closed"); }
	}
	
	/**
	 * The tithi and nakshatra found at the previous call's sunrise. Both start at -1, which no
	 * index equals, so the first row never counts as a repeat. They drive the maLa suffixes,
	 * sameTithiAsPrevDay and the first-sunrise nakshatra checks.
	 */
	private int prevTithiNum = -1,prevNakashatraNum = -1;
	/**
	 * Set on the row that gets the smArtta Janmashtami entry. The next call that reaches the
	 * non-mala rule block appends the follow-up entry and clears it.
	 */
	private boolean bPrevDayKrishnaJanmastami = false;
	private int _year;
	/**
	 * Month (0-based) and day of month filled by calcGoodFridayEaster(). They stay 0 until it
	 * runs, and day 0 never matches a real day. populateDB() calls it before the first row.
	 */
	private int goodFridayDate, goodFridayMonth;
    private int easterDate, easterMonth;
    private int holySaturdayDate, holySaturdayMonth;
    /**
     * Day number, within the current Gregorian month, of the Ratha Yatra anchor. 32 exceeds every
     * day number and means not yet set, which the month-rollover step tests with
     * rathaYatraDate<32.
     */
    private int rathaYatraDate = 32;
    
	/**
	 * Computes and inserts one day's row, with mon 0-based and day 1-based. It returns false only
	 * when no database has been opened; a failed insert is logged and still returns true.
	 * populateDB() prepares m with the year's Sankranti and full/new-moon calls before the first
	 * row. Calls must follow date order because the previous-day fields are updated near the end.
	 */
	public boolean insertRow(int mon, int day, AstroCalCore m)
	{
		// For example, mon 2 writes to odia_calendar_March.
		String localTableName = "odia_calendar_" + months[mon];
		double riseTime;
		String dina;

		new CalendarDBGenHelper(context, _year);
		
		// Happens when open() was never called or failed. populateDB() then stops on the first
		// day.
		if(calendarDB == null )
		{
			return false;
		}
		else
		{
			if( MainActivity.LOGGING ) { Log.v(MainActivity.LOGTAG, "CalendarDBGenerator:Inserting row for table " + localTableName + " " + day); }
			ContentValues value = new ContentValues();

			// AstroCalCore takes 1-based months, while daysOfMonth, months and gregorianFestivals
			// are indexed by the 0-based mon. For example, mon 0 is passed as month 1.
			int _month = mon+1;

			// today's sunrise and sunset
			AstroCalCore.RiseSetTimes sunriseTime = m.calculateSunrise(
					day, _month, _year, 		/* day, month, year, */
					LONGITUDE_FOR_ASTRO_CAL, LATTITUDE_FOR_ASTRO_CAL,	/* longitude, lattitude */
					mTimeZoneOffset              	/* time zone offset */);
			// riseTime is the moment at which this row's tithi, rasi and nakshatra are taken.
			// setTime is kept for the midnight estimate further down.
			riseTime = sunriseTime.localRiseTime;
			final double setTime = sunriseTime.localSetTime;

			m.calculateSunrise(
					day, _month, _year, 	/* day, month, year, */
					LONGITUDE_FOR_ASTRO_CAL, LATTITUDE_FOR_ASTRO_CAL,	/* longitude, lattitude */
					mTimeZoneOffset              	/* time zone offset */);

			// solar date :
			int localSolarMonth = m.calculateSolarMonth(	day, _month, _year, riseTime, LONGITUDE_FOR_ASTRO_CAL, mTimeZoneOffset);
			// day_solar is 1-based. The value 1 selects the sa~GkrAnti wording, and solarFestivals
			// is indexed with day_solar-1.
			int day_solar = m.calculateDay(				day, _month, _year, riseTime , LONGITUDE_FOR_ASTRO_CAL, mTimeZoneOffset);

			if(day_solar == 1)
            {
                // For example, solar month 0 on day 1 gives meSha(bESAkha) sa~GkrAnti, while day 5
                // of the same month gives meSha(bESAkha) di5na.
                dina = rashi_names[localSolarMonth] + "(" + indian_month_names[localSolarMonth] + ") sa~GkrAnti"; //Day
            }
			else
            {
                dina = rashi_names[localSolarMonth] + "(" + indian_month_names[localSolarMonth] + ") di" + day_solar +"na"; //Day
            }
				
			// lunar date :
            int tithi = (int) m.calculateTithi(day, _month, _year, riseTime, LONGITUDE_FOR_ASTRO_CAL, mTimeZoneOffset);
            // localLunarMonth supplies both the month index and the isMala flag that switches
            // between the two rule sets below. It also selects the lunarFestivals row.
            AstroCalCore.LunarMonth localLunarMonth = m.calculateLunarMonth(day, _month, _year, riseTime, LONGITUDE_FOR_ASTRO_CAL);
			int paksha = m.calculatePaksha(day, _month, _year, riseTime, LONGITUDE_FOR_ASTRO_CAL, mTimeZoneOffset);

            // Read only by the puShyABiSeka check. Every other lunar-month rule uses
            // localLunarMonth.
            AstroCalCore.LunarMonth localPunarmanatLunarMonth = m.calculateLunarMonthPoornimanta(day, _month, _year, riseTime, LONGITUDE_FOR_ASTRO_CAL, mTimeZoneOffset);

		    // rasi for 'riseTime' :
			int moonRasiId = m.calculateRasi(day, _month, _year, riseTime, LONGITUDE_FOR_ASTRO_CAL, mTimeZoneOffset);
		    // The rasi id indexes rashi_names directly, so it must lie in 0 to 11.
		    String Rasi = rashi_names[moonRasiId];

			// Nakshatra for 'riseTime' :
			int sunriseNakshatra = m.calculateNakshatra(day, _month, _year, riseTime, LONGITUDE_FOR_ASTRO_CAL, mTimeZoneOffset);
			// The nakshatra id indexes nakshatra_names directly, so it must lie in 0 to 26.
			String Nakshatra = nakshatra_names[sunriseNakshatra];
			
			String fullTithi;
			
				// purnima (14) and amavasya (29) are shown without the paksha
				if(tithi == 14 || tithi == 29)
				{
					// At indices 14 and 29 the name stands alone. Elsewhere paksha selects the
					// prefix, so paksha 0 with tithi 5 reads SukLa ShaShThI.
					fullTithi = tithi_names[tithi];
				}
				else
				{
					fullTithi = paksha_names[paksha] + " " + tithi_names[tithi];
				}
			
			// the same tithi at sunrise on two consecutive days
			if(tithi == prevTithiNum)
			{
				// For example, tithi 5 at sunrise on both the 10th and the 11th makes the 11th
				// read SukLa ShaShThI maLa.
				fullTithi += " maLa";
			}

			/*
				Check for a "kshaya" tithi: a tithi that neither starts nor ends at a sunrise.
				If tomorrow's sunrise tithi is more than one ahead of today's, the one in
				between is lost; the same applies to nakshatras.
			*/
			
			int next_tithi = 0;
			// Both next-day values and the next sunrise are needed: the first two for the kshaya
			// tests, the sunrise for the midnight estimate.
			int next_nakshatravalue = 0;
			AstroCalCore.RiseSetTimes t;
			
			// On the last day of a month, "tomorrow" is the 1st of the following month. mon+2 is
			// that month's 1-based number, and after December (mon 11) the year also advances.
			if(day == daysOfMonth[mon])
			{
				if(mon == 11)
				{
	                // The next date's tithi and nakshatra are evaluated with today's riseTime
	                // value, not the next sunrise held in t.
	                next_tithi = (int) m.calculateTithi(1, 1, _year+1, riseTime, LONGITUDE_FOR_ASTRO_CAL, mTimeZoneOffset);
					next_nakshatravalue = m.calculateNakshatra(1,1,_year+1,riseTime,LONGITUDE_FOR_ASTRO_CAL, mTimeZoneOffset); //for nakshatra
					t = m.calculateSunrise(1, 1, _year+1, LONGITUDE_FOR_ASTRO_CAL, LATTITUDE_FOR_ASTRO_CAL, mTimeZoneOffset);
				}
				else
				{
					next_tithi = (int) m.calculateTithi(1,mon+2,_year,riseTime,LONGITUDE_FOR_ASTRO_CAL, mTimeZoneOffset);
					next_nakshatravalue = m.calculateNakshatra(1,mon+2,_year,riseTime,LONGITUDE_FOR_ASTRO_CAL, mTimeZoneOffset); //for nakshatra
					t = m.calculateSunrise(1, mon+2, _year, LONGITUDE_FOR_ASTRO_CAL, LATTITUDE_FOR_ASTRO_CAL, mTimeZoneOffset);
				}
			}
			else
			{
	            // Within a month, tomorrow is simply day+1 in the same month and year.
	            next_tithi = (int) m.calculateTithi(day+1, _month, _year, riseTime, LONGITUDE_FOR_ASTRO_CAL, mTimeZoneOffset);
	            next_nakshatravalue = m.calculateNakshatra(day+1,_month,_year,riseTime,LONGITUDE_FOR_ASTRO_CAL, mTimeZoneOffset);
	            // tomorrow's sunrise :
	            t = m.calculateSunrise(day+1, _month, _year, LONGITUDE_FOR_ASTRO_CAL, LATTITUDE_FOR_ASTRO_CAL, mTimeZoneOffset);
			}
	
			// For example, tithi 5 today and 7 tomorrow give 7 - 5 = 2, so tithi 6 never meets a
			// sunrise and is marked kShaH. Across the cycle boundary, 28 to 0 loses 29 and 29 to 1
			// loses 0; the plain difference would be negative in those cases, so they are tested
			// separately.
			int kshayaTomorowTithi = -1;
			if(next_tithi - tithi > 1)//there is a kshaya
			{
				kshayaTomorowTithi = tithi + 1;
			}
			else if(tithi == 28 && next_tithi == 0)
            {
                kshayaTomorowTithi = 29;
            }
			else if(tithi == 29 && next_tithi == 1)
            {
                kshayaTomorowTithi = 0;
            }

            // The lost tithi goes after today's name. For example, SukLa pa~NcamI with 6 lost
            // reads SukLa pa~NcamI ShaShThI kShaH.
            if(kshayaTomorowTithi > -1) { fullTithi += (" " + tithi_names[kshayaTomorowTithi] + " kShaH"); }

			String nakshatrastring = Nakshatra;

			// Same repeat test as for the tithi, using the previous call's sunrise nakshatra.
			if(prevNakashatraNum == sunriseNakshatra) { nakshatrastring = Nakshatra + " maLa"; }

			// For example, nakshatra 3 today and 5 tomorrow mark 4 as lost.
			int kshayaTomorowNakshatra = -1;
			// The same test for nakshatras. Across the wrap, 25 to 0 loses 26 and 26 to 1 loses 0.
			if(next_nakshatravalue - sunriseNakshatra > 1){
					kshayaTomorowNakshatra = sunriseNakshatra + 1;
			}else if(sunriseNakshatra == 25 && next_nakshatravalue == 0)
            {
					kshayaTomorowNakshatra = 26;
			}else if(sunriseNakshatra == 26 && next_nakshatravalue == 1)
            {
					kshayaTomorowNakshatra = 0;
			}
			if(kshayaTomorowNakshatra > -1) { nakshatrastring += (" " + nakshatra_names[kshayaTomorowNakshatra] + " kShaH"); }

			// festivalinfo collects the Odia text and remindertext the English text. Each rule
			// below updates both together, joining with ", " when one already has content.
			// imageName starts null so later rules and the closing fallbacks can tell whether an
			// image was chosen.
			String festivalinfo = "";
			String remindertext = "";
			String imageName = null;
			boolean sameTithiAsPrevDay;
			String[][] subarray;
            String[] linearray;

            // checking For Mala maas
            if(!localLunarMonth.isMala)
            {
                // A tithi repeated from yesterday gets no lunar-table festival, since yesterday's
                // row already carried it. imageName becomes "" rather than null, so the rules that
                // fill only a null image and the closing fallbacks leave this row's image empty
                // unless a rule sets it outright.
                if (tithi == prevTithiNum) {
                    festivalinfo = "";
                    remindertext = "";
                    imageName = "";
                    sameTithiAsPrevDay = true;
                } else {
                    // As the reads show, each lunarFestivals entry holds [0] the Odia text, [1]
                    // the image name and [2] the English text. A null [0] means there is no entry
                    // for that month and tithi.
                    if (AstroCalCore.lunarFestivals[localLunarMonth.month][tithi][0] != null) {
                        festivalinfo = AstroCalCore.lunarFestivals[localLunarMonth.month][tithi][0];
                        remindertext = AstroCalCore.lunarFestivals[localLunarMonth.month][tithi][2];
                        imageName = AstroCalCore.lunarFestivals[localLunarMonth.month][tithi][1];
                    } else {
                        imageName = null;
                        festivalinfo = "";
                        remindertext = "";
                    }
                    sameTithiAsPrevDay = false;
                }

                // festival of the lost (kshaya) tithi
                if (kshayaTomorowTithi > 0) {
                    // A lost tithi's festival is placed on today's row. Indices 1 to 29 are looked
                    // up in the current lunar month, and an existing image is kept in preference
                    // to the lost tithi's image.
                    linearray = AstroCalCore.lunarFestivals[localLunarMonth.month][kshayaTomorowTithi];
                    if (linearray[0] != null) {
                        if (festivalinfo.equals("")) {
                            festivalinfo = linearray[0];
                            remindertext = linearray[2];
                        } else {
                            festivalinfo += ", " + linearray[0];
                            remindertext += ", " + linearray[2];
                        }
                        imageName = (imageName == null) ? linearray[1] : imageName;

                        if (MainActivity.LOGGING) { Log.d(MainActivity.LOGTAG, "CalendarDBGenerator: Festival based on Kshyaya Tithi:  " + day + "-" + _month + "-" + _year + " : " + tithi_names[kshayaTomorowTithi] + "(" + linearray[0] + ")"); }
                    }
                } else if (kshayaTomorowTithi == 0) {
                    // the lost pratipada belongs to the next lunar month
                    linearray = AstroCalCore.lunarFestivals[(localLunarMonth.month + 1) % 12][kshayaTomorowTithi];
                    // (month + 1) % 12 wraps the last lunar month, index 11, back to 0.
                    if (linearray[0] != null) {
                        if (festivalinfo.equals("")) {
                            festivalinfo = linearray[0];
                            remindertext = linearray[2];
                        } else {
                            festivalinfo += ", " + linearray[0];
                            remindertext += ", " + linearray[2];
                        }
                        imageName = (imageName == null) ? linearray[1] : imageName;

                        if (MainActivity.LOGGING) { Log.d(MainActivity.LOGTAG, "CalendarDBGenerator: Festival based on Kshyaya Tithi:  " + day + "-" + _month + "-" + _year + " : " + tithi_names[kshayaTomorowTithi] + "(" + linearray[0] + ")"); }
                    }
                }
            }
            else // if it is mala maas
            {
                // In a mala month the tithi text gets a maLa prefix and that month's lunar
                // festivals are dropped. sameTithiAsPrevDay is still set because the mala-only
                // rules further down read it.
                fullTithi = "maLa " + fullTithi;
                festivalinfo = "";
                remindertext = "";
                imageName = null;
                sameTithiAsPrevDay = (tithi == prevTithiNum);
            }
            // adding gregorian festival to the previous string
            subarray = AstroCalCore.gregorianFestivals[mon];
            // Indexed by 0-based month and day-1, so 15 August reads gregorianFestivals[7][14].
            // These are added in every month, mala or not.
            if(subarray[day-1][0] != null)
            {
                if(festivalinfo == "")
                {
                    festivalinfo = subarray[day-1][0];
                    remindertext = subarray[day-1][2];
                }
                else
                {
                    festivalinfo = festivalinfo + ", " + subarray[day-1][0];
                    remindertext= remindertext + ", " + subarray[day-1][2];
                }
            }
            // adding solar festival to the previous string
            subarray = AstroCalCore.solarFestivals[localSolarMonth];
            // Indexed by solar month and solar day-1. For example, the Sankranti of solar month 3
            // reads solarFestivals[3][0].
            if(subarray[day_solar-1][0] != null)
            {
                if(festivalinfo == "")
                {
                    festivalinfo = subarray[day_solar-1][0];
                    remindertext = subarray[day_solar-1][2];
                }
                else
                {
                    festivalinfo = festivalinfo + ", " + subarray[day_solar-1][0];
                    remindertext = remindertext + ", " + subarray[day_solar-1][2];
                }
            }

            // The month passed to set() is 0-based, like mon. DAY_OF_WEEK runs from 1 for Sunday
            // to 7 for Saturday, so the rules below test 1 Sunday, 2 Monday, 3 Tuesday, 4
            // Wednesday and 5 Thursday.
            Calendar calendar = Calendar.getInstance();
            calendar.set(_year, mon, day, 0, 0, 0);
            int weekday = calendar.get(Calendar.DAY_OF_WEEK);

		    /* Some festivals follow the tithi at midnight, halfway between today's
		     * sunset and tomorrow's sunrise.
		     */
			double sunriseAdditionTime = 24.0 - setTime;

			// Midnight here is the point halfway between today's sunset and tomorrow's sunrise,
			// counted on today's clock. Example: sunset 18.5 and tomorrow's sunrise 6.0 give 24 -
			// 18.5 = 5.5, then 6.0 + 5.5 = 11.5, so midnightTime = 18.5 + 11.5 / 2 = 24.25, which
			// rolls over to 0.25 on the next day.
			double nightLength = t.localRiseTime + sunriseAdditionTime;
			// Uses setTime from today and t.localRiseTime from the next date chosen above.
			double midnightTime = setTime + nightLength / 2.0;

			// When the midpoint passes 24 it belongs to the next date, so the date rolls forward.
			// For example, 31 December with midnightTime 24.25 becomes 1 January of _year+1 at
			// 0.25. Otherwise midnight stays on today's date.
			int nextDay = day, nextMonth=_month, nextYear = _year;
			if(midnightTime > 24.0){
				midnightTime -= 24.0;
				nextDay = day +1;
				if(nextDay > daysOfMonth[_month - 1]){
					nextDay = nextDay - daysOfMonth[_month-1];
					nextMonth = _month +1;
					if(nextMonth > 12){
						nextMonth = 1;
						nextYear++;
					}
				}
			}
			// tithi at midnight :
			int midnightTithi = (int) m.calculateTithi(nextDay, nextMonth, nextYear, midnightTime, LONGITUDE_FOR_ASTRO_CAL, mTimeZoneOffset);
			m.calculateNakshatra(nextDay, nextMonth, nextYear, midnightTime, LONGITUDE_FOR_ASTRO_CAL, mTimeZoneOffset);

			// tithi in the evening (19:00) :
			int eveningTithi = (int) m.calculateTithi(day, _month, _year, 19.0, LONGITUDE_FOR_ASTRO_CAL, mTimeZoneOffset);

			// The checks in this block use three moments of the day: the sunrise tithi,
			// midnightTithi for observances kept at night, and eveningTithi at 19:00 local for
			// gajalakShmI pUjA. The block runs only outside mala months.
			if(!localLunarMonth.isMala)
			{
				// Logged as hours and whole minutes. For example, 0.25 prints as 0:15.
				if( MainActivity.LOGGING ) {
					int midnightHours = (int) midnightTime;
					Log.d(MainActivity.LOGTAG, "CalendarDBGenerator: Midnight of " + day + "-" + _month + "-" + _year + " is " + nextDay + "-" + nextMonth + "-" + nextYear + ", " + midnightHours + ":" + (int) ((midnightTime - midnightHours) * 60.0) + " - " + tithi_names[midnightTithi] + "(" + midnightTithi + ")");
				}

				// Lunar month 5 is ASbina in indian_month_names. Midnight in tithi 29 of that
				// month adds the Kali entry, and its image replaces any image chosen earlier.
				if(midnightTithi == 29 && localLunarMonth.month == 5){
					if(festivalinfo == "")
					{
						festivalinfo = "SyAmAkALI pUjA";
						remindertext = "Shyama Kali Pooja";
					}
					else
					{
						festivalinfo += ", SyAmAkALI pUjA";
						remindertext += ", Shyama Kali Pooja";
					}
					if( MainActivity.LOGGING ) { Log.d(MainActivity.LOGTAG, "CalendarDBGenerator: Shyama Kali Pooja is on  is " + nextDay + "-" + nextMonth + "-" + nextYear + " : " + tithi_names[midnightTithi] + "("+midnightTithi+")"); }
					imageName = "kalipuja";
				}

				// Durga puja festival list :
				if(midnightTithi ==  6 && localLunarMonth.month == 5)
				{
					// First of four midnight checks in month 5: midnight tithis 6, 7, 8 and 9 give
					// four separate entries on successive midnights, and each sets the maadurga
					// image.
					if(festivalinfo.equals(""))
					{
						festivalinfo = "pIThe SrIdurgAdebyAH tridinAtmaka saptamI pUjA";
						remindertext = "Pithe Mahasaptami";
					}
					else
					{
						festivalinfo += ", pIThe SrIdurgAdebyAH tridinAtmaka saptamI pUjA";
						remindertext += ", Pithe Mahasaptami";
					}
					if( MainActivity.LOGGING ) { Log.d(MainActivity.LOGTAG, "CalendarDBGenerator: Pithe Mahasaptami is on  is " + nextDay + "-" + nextMonth + "-" + nextYear + " : " + tithi_names[midnightTithi] + "("+midnightTithi+")"); }
					imageName = "maadurga";
				}
				if(midnightTithi ==  7 && localLunarMonth.month == 5)
				{
					if(festivalinfo.equals(""))
					{
						festivalinfo = "pIThe mahAShTamI";
						remindertext = "Pithe Mahashtami";
					}
					else
					{
						festivalinfo += ", pIThe mahAShTamI";
						remindertext += ", Pithe Mahashtami";
					}
					if( MainActivity.LOGGING ) { Log.d(MainActivity.LOGTAG, "CalendarDBGenerator: Pithe Mahashtami is on  is " + nextDay + "-" + nextMonth + "-" + nextYear + " : " + tithi_names[midnightTithi] + "("+midnightTithi+")"); }
					imageName = "maadurga";
				}
				if(midnightTithi ==  8 && localLunarMonth.month == 5)
				{
					if(festivalinfo.equals(""))
					{
						festivalinfo = "pIThe mahA nabamI";
						remindertext = "Pithe Maha Navami";
					}
					else
					{
						festivalinfo += ", pIThe mahA nabamI";
						remindertext += ", Pithe Maha Navami";
					}
					if( MainActivity.LOGGING ) { Log.d(MainActivity.LOGTAG, "CalendarDBGenerator: Pithe Maha Navami is on  is " + nextDay + "-" + nextMonth + "-" + nextYear + " : " + tithi_names[midnightTithi] + "("+midnightTithi+")"); }
					imageName = "maadurga";
				}
				if(midnightTithi ==  9 && localLunarMonth.month == 5)
				{
					if(festivalinfo.equals(""))
					{
						festivalinfo = "pIThe daSaharA";
						remindertext = "Pithe Dashahara";
					}
					else
					{
						festivalinfo += ", pIThe daSaharA";
						remindertext += ", Pithe Dashahara";
					}
					if( MainActivity.LOGGING ) { Log.d(MainActivity.LOGTAG, "CalendarDBGenerator: Pithe Dashahara is on  is " + nextDay + "-" + nextMonth + "-" + nextYear + " : " + tithi_names[midnightTithi] + "("+midnightTithi+")"); }
					imageName = "maadurga";
				}

				// Sandhi pooja: ashtami ends today
				if(tithi == 7 && localLunarMonth.month == 5 && m.calculateTithiDetails(day, _month, _year, riseTime, LONGITUDE_FOR_ASTRO_CAL, mTimeZoneOffset).endTime.dd == day)
				{
					// Two checks share this label. The first fires when tithi 7 at sunrise has its
					// end on this same Gregorian date; the second fires when tithi 8 at sunrise
					// started on this date. Both read .dd from calculateTithiDetails().
					if(festivalinfo.equals(""))
					{
						festivalinfo = "sandhipUjA";
						remindertext = "Sandhi Pooja";
					}
					else
					{
						festivalinfo += ", sandhipUjA";
						remindertext += ", Sandhi Pooja";
					}
					if( MainActivity.LOGGING ) { Log.d(MainActivity.LOGTAG, "CalendarDBGenerator: Sandhi Pooja is on  is " + day + "-" + _month + "-" +_year + " : " + tithi_names[tithi] + "("+tithi+")"); }
					imageName = "maadurga";
				}
				// Sandhi pooja: navami starts today
				if(tithi == 8 && localLunarMonth.month == 5 && m.calculateTithiDetails(day, _month, _year, riseTime, LONGITUDE_FOR_ASTRO_CAL, mTimeZoneOffset).startTime.dd == day)
				{
					if(festivalinfo.equals(""))
					{
						festivalinfo = "sandhipUjA";
						remindertext = "Sandhi Pooja";
					}
					else
					{
						festivalinfo += ", sandhipUjA";
						remindertext += ", Sandhi Pooja";
					}
					if( MainActivity.LOGGING ) { Log.d(MainActivity.LOGTAG, "CalendarDBGenerator: Sandhi Pooja is on  is " + day + "-" + _month + "-" +_year + " : " + tithi_names[tithi] + "("+tithi+")"); }
					imageName = "maadurga";
				}

				// Month 9 is mAgha in indian_month_names. Midnight in tithi 28 adds the jAgara
				// entry with the lordshiva image.
				if(midnightTithi == 28 && localLunarMonth.month == 9)
				{
					if(festivalinfo.equals(""))
					{
						festivalinfo = "mahA SibarAtri (jAgara)";
						remindertext = "Maha Shivaratri (Jagara)";
					}
					else
					{
						festivalinfo += ", mahA SibarAtri (jAgara)";
						remindertext += ", Maha Shivaratri (Jagara)";
					}
					if( MainActivity.LOGGING ) { Log.d(MainActivity.LOGTAG, "CalendarDBGenerator: Maha Shivaratri is on  is " + nextDay + "-" + nextMonth + "-" +nextYear + " : " + tithi_names[midnightTithi] + "("+midnightTithi+")"); }
					imageName = "lordshiva";
				}
			
				// the day after the smartta janmastami
				if(bPrevDayKrishnaJanmastami)
				{
					// Sits before the smArtta check so that the follow-up lands on the next row,
					// not on the row that sets the flag. An image already chosen for the day is
					// kept.
					if(festivalinfo.equals(""))
					{
						festivalinfo = "nandotsaba, SrI kRShNa janmAShTamI (bEShNaba)";
						remindertext = "Nandotsava, Sri Krishna Janmastami (Vaishnava)";
					}
					else
					{
						festivalinfo += ", nandotsaba, SrI kRShNa janmAShTamI (bEShNaba)";
						remindertext += ", Nandotsava, Sri Krishna Janmastami (Vaishnava)";
					}
					if(imageName == null)
					{
						imageName = "lordkrishna";
					}
					bPrevDayKrishnaJanmastami = false;
				}
				// Month 3 is bhAdraba by index, and tithi 22 is the dark-half aShTamI. The flag
				// set here is consumed by the next qualifying call.
				if(midnightTithi == 22 && localLunarMonth.month == 3)
				{
					if(festivalinfo.equals(""))
					{
						festivalinfo = "SrI kRShNa janmAShTamI (smArtta)";
						remindertext = "Sri Krishna Janmastami (Smartta)";
					}
					else
					{
						festivalinfo += ", SrI kRShNa janmAShTamI (smArtta)" ;
						remindertext += ", Sri Krishna Janmastami (Smartta)";
					}
					bPrevDayKrishnaJanmastami = true;
					if( MainActivity.LOGGING ) { Log.d(MainActivity.LOGTAG, "CalendarDBGenerator: Shri Krishna Janmastami is on  is " + nextDay + "-" + nextMonth + "-" +nextYear + " : " + tithi_names[midnightTithi] + "("+midnightTithi+")"); }
					imageName = "lordkrishna";
				}
			
				// festivals counted in days from ratha yatra (dbitIyA of the bright half)
				if(localLunarMonth.month == 2 && (tithi >= 0 && tithi <= 14))
				{
					// The dbitIyA, or a dbitIyA lost as kshaya, fixes the ratha yatra day, and the
					// next entries count from it. On the 1st of the next month the day is taken
					// back by the last month's length, so 27 June counts as -3 in July.
					if(tithi==1 || kshayaTomorowTithi==1)
						rathaYatraDate=day;
					else if(day==1 && rathaYatraDate<32)
						rathaYatraDate-=daysOfMonth[mon-1];
				
					// For example, with the anchor on 7 July, 11 July gives 4 (herA pa~NcamI), 15
					// July gives 8, 16 July 9, 17 July 10 and 18 July 11. Only the bahuDA entry
					// overwrites the image; sunAbeSa fills it only when empty.
					if(day-rathaYatraDate==4)
					{
						if(festivalinfo.equals(""))
						{
							festivalinfo = "herA pa~NcamI";
							remindertext = "Hera Panchami";
						}
						else
						{
							festivalinfo += ", " + "herA pa~NcamI";
							remindertext += ", " + "Hera Panchami";
						}
					}
					else if(day-rathaYatraDate==8)
					{
						if(festivalinfo.equals(""))
						{
							festivalinfo = "bAhuDA YatrA";
							remindertext = "Bahuda Yatra";
						}
						else
						{
							festivalinfo +=", bAhuDA YatrA";
							remindertext += ", Bahuda Yatra";
						}
						imageName = "bahudayatra";
					}
					else if(day-rathaYatraDate==9)
					{
						if(festivalinfo.equals(""))
						{
							festivalinfo = "sunAbeSa";
							remindertext = "Sunabesha";
						}
						else
						{
							festivalinfo +=", sunAbeSa";
							remindertext += ", Sunabesha";
						}
						if(imageName==null)
							imageName = "sunabesa";	
					}
					else if(day-rathaYatraDate==10)
					{
						if(festivalinfo.equals(""))
						{
							festivalinfo = "SrI jIu~Gka adharapaNA";
							remindertext = "Adharapana";
						}
						else
						{
							festivalinfo += ", SrI jIu~Gka adharapaNA";
							remindertext += ", Adharapana";
						}
					}
					else if(day-rathaYatraDate==11)
					{
						if(festivalinfo.equals(""))
						{
							festivalinfo = "niLAdribije";
							remindertext = "Niladribije";
						}
						else
						{
							festivalinfo +=", niLAdribije";
							remindertext += ", Niladribije";
						}
					}
				}
			
				// Month 4, bright half, on the first sunrise of nakshatra index 21 (SrabaNA in
				// nakshatra_names). Comparing with prevNakashatraNum keeps a nakshatra that spans
				// two sunrises from firing twice.
				if(localLunarMonth.month==4&&sunriseNakshatra == 21 && prevNakashatraNum != sunriseNakshatra && tithi<14){
					if(festivalinfo.equals("")){
						festivalinfo = "bAmana janma";
						remindertext = "Vamana Janma";
					} else{
						festivalinfo += ", bAmana janma";
						remindertext += ", Vamana Janma";
					}
					imageName = "bamana";
				}
			
				// Uses the 19:00 tithi rather than the sunrise one. Index 14 is the full moon, so
				// the entry lands on the evening that falls in that tithi.
				if(eveningTithi == 14 &&localLunarMonth.month==5)
				{				
					if(festivalinfo.equals("")){
						festivalinfo = "gajalakShmI pUjA";
						remindertext = "Gaja Lakshmi Pooja";
					} else{
						festivalinfo += ", gajalakShmI pUjA";
						remindertext += ", Gaja Lakshmi Pooja";
					}
					imageName = "mahalakshmi";
				}
				// These rules span two lunar months: the dark half (tithi above 14) of one month
				// plus the bright half (14 or below) of the next, filtered by weekday. Here that
				// means months 6 and 7 on Thursday. The inner parentheses are needed because &&
				// binds tighter than ||.
				if((localLunarMonth.month== 6 && tithi > 14|| localLunarMonth.month== 7 && tithi <= 14) && weekday == 5) {
					if(festivalinfo.equals("")){
						festivalinfo = "mANabasA gurubAra oShA";
						remindertext = "Manabasa Gurubara Osha";
					} else{
						festivalinfo += ", mANabasA gurubAra oShA";
						remindertext += ", Manabasa Gurubara Osha";
					}
					imageName = (imageName == null) ? "mahalakshmi" : imageName;
				}
    	    	// Months 3 (dark half) and 4 (bright half). Within that span a Wednesday adds one
    	    	// oShA entry and a Sunday the other, and neither touches the image.
    	    	if(localLunarMonth.month==3 && tithi>14 || localLunarMonth.month == 4 && tithi <= 14)
    	    	{
    	    		if(weekday == 4)
    	    		{
    	    			if(festivalinfo.equals("")){
    	    				festivalinfo = "budhibAmana oShA";
    	    				remindertext = "Budhibamana Osha";
    	    			} else{
    	    				festivalinfo += ", budhibAmana oShA";
    	    				remindertext += ", Budhibamana Osha";
    	    			}
    	    		}
    	    		else if(weekday == 1)
    	    		{
    	    			if(festivalinfo.equals("")){
    	    				festivalinfo = "KudurukuNI oShA";
    	    				remindertext = "Khudurukuni Osha";
    	    			} else{
    	    				festivalinfo += ", KudurukuNI oShA";
    	    				remindertext += ", Khudurukuni Osha";
    	    			}
    	    		}
    	    	}
				// Months 2 (dark half) and 3 (bright half), on Mondays only.
				if((localLunarMonth.month == 2 && tithi>14 || localLunarMonth.month == 3 && tithi <= 14) && weekday == 2 )
				{
					if(festivalinfo.equals("")){
						festivalinfo = "SrAbaNa somabAra";
						remindertext = "Shravana Somavara";
					} else{
						festivalinfo += ", SrAbaNa somabAra";
						remindertext += ", Shravana Somavara";
					}
					imageName = (imageName == null) ? "lordshiva" : imageName;
				}
				// Months 10 (dark half) and 11 (bright half), on Tuesdays only. The image is set
				// only if none was chosen earlier.
				if((localLunarMonth.month == 10 && tithi>14 || localLunarMonth.month == 11 && tithi <= 14) && weekday == 3 )
				{
					if(festivalinfo.equals("")){
						festivalinfo = "caiti ma~GgaLabAra oShA,  tArAtAriNI YAtrA";
						remindertext = "Chaiti Mangalavara Osha, Taratarini Yatra";
					} else{
						festivalinfo += ", caiti ma~GgaLabAra oShA, tArAtAriNI YAtrA";
						remindertext += ", Chaiti Mangalavara Osha, Taratarini Yatra";
					}
					imageName = (imageName == null) ? "mangalagouri" : imageName;

				}
				// Month 4, tithis 22 to 28, meaning the dark half before the new moon, on Tuesdays
				// only.
				if(localLunarMonth.month==4&&(tithi >= 22 && tithi < 29) && weekday == 3)
				{
					if(festivalinfo.equals("")){
						festivalinfo = "niSA ma~GgaLabAra oShA";
						remindertext = "Nisha Mangalavara Osha";
					}else{
						festivalinfo += ", niSA ma~GgaLabAra oShA";
						remindertext += ", Nisha Mangalavara Osha";
					}
					imageName = (imageName == null) ? "mangalagouri" : imageName;
				}

				// Month 2, tithis 2 to 8 of the bright half, on Tuesdays only.
				if(localLunarMonth.month==2&&(tithi > 1 && tithi <= 8) && weekday == 3)
				{
					if(festivalinfo.equals("")){
						festivalinfo = "bipattAriNI brata";
						remindertext = "Vipattarini Vrata";
					}else{
						festivalinfo += ", bipattAriNI brata";
						remindertext += ", Vipattarini Vrata";
					}
					imageName = (imageName == null) ? "maatarini" : imageName;
				}

				// Both of these month 3 rules follow the midnight tithi: 13 for the Siba entry and
				// 12 for the biShNu entry.
				if(localLunarMonth.month == 3 && midnightTithi == 13){
					if(festivalinfo.equals("")){
						festivalinfo = "Siba pabitrAropaNa";
						remindertext = "Shiva Pabitraropana";
					} else{
						festivalinfo += ", Siba pabitrAropaNa";
						remindertext += ", Shiva Pabitraropana";
					}
					imageName = (imageName == null) ? "lordshiva" : imageName;
				}
				if(localLunarMonth.month == 3 && midnightTithi == 12){
					if(festivalinfo.equals("")){
						festivalinfo = "biShNu pabitrAropaNa, AKeTaka parba";
						remindertext = "Vishnu Pabitraropana";
					} else{
						festivalinfo += ", biShNu pabitrAropaNa, AKeTaka parba";
						remindertext += ", Vishnu Pabitraropana";
					}
					imageName = (imageName == null) ? "mahavishnu" : imageName;
				}

				// Month 6 with midnight tithi 13. The lordshiva image overwrites any earlier
				// choice.
				if(localLunarMonth.month == 6 && midnightTithi == 13){
					if(festivalinfo.equals("")){
						festivalinfo = "baDa oShA, Siba utthApana, bEkuNTha caturddaSI";
						remindertext = "Bada Osha, Shiva Utthapana, Vaikuntha Chaturdashi";
					} else {
						festivalinfo += ", baDa oShA, Siba utthApana, bEkuNTha caturddaSI";
						remindertext += ", Bada Osha, Shiva Utthapana, Vaikuntha Chaturdashi";
					}
					imageName = "lordshiva";	
				}

				// Month 4 with midnight tithi 7. Only text is added; the image is untouched.
				if(midnightTithi == 7 && localLunarMonth.month == 4)
				{
					if(festivalinfo.equals(""))
					{
						festivalinfo = "SrI durgA Sayanotsaba";
						remindertext = "Shree Durga Sayanotsava";
					}
					else
					{
						festivalinfo += ", SrI durgA Sayanotsaba";
						remindertext += ", Shree Durga Sayanotsava";
					}
				}
			
				// Month 3 with midnight tithi 4. Only text is added.
				if(midnightTithi ==  4 && localLunarMonth.month == 3)
				{
					if(festivalinfo.equals(""))
					{
						festivalinfo = "jAgradagOrI pa~NcamI";
						remindertext = "Jagradgouri Panchami";
					}
					else
					{
						festivalinfo += ", jAgradagOrI pa~NcamI";
						remindertext += ", Jagradgouri Panchami";
					}
				}
			
				// Month 7 with midnight tithi 16. A repeated sunrise tithi keeps it from being
				// added on both days.
				if(midnightTithi == 16 && localLunarMonth.month == 7 && !sameTithiAsPrevDay) {
				    if(festivalinfo.equals("")){
	                    festivalinfo = "dANDa paha~MrA o bATa oShA";
					    remindertext = "Danda Pahanra and Bata Osha";
	                }
					else
	                {
	                    festivalinfo += ", dANDa paha~MrA o bATa oShA";
	                    remindertext += ", Danda Pahanra and Bata Osha";
	                }
	            }

				// Uses the Poornimanta month 8 with sunrise nakshatra index 7 (puShyA). Unlike the
				// Vamana and Onam checks, this one has no first-sunrise test.
				if(localPunarmanatLunarMonth.month == 8 && sunriseNakshatra == 7) {
					if(festivalinfo.equals("")){
						festivalinfo = "puShyABiSeka, rAjABiSeka";
						remindertext = "Pushyabhisheka, Rajabhisheka";
					} else {
						festivalinfo += ", puShyABiSeka, rAjABiSeka";
						remindertext +=", Pushyabhisheka, Rajabhisheka";
					}
				}

				// Tithi 0 of month 11 is the bright-half pratipada, where both year counts are
				// announced.
				if(localLunarMonth.month == 11 && tithi == 0)
				{
					// For example, year 2024 gives sambat 2081 and kalyAtItAbdaH 5125.
					int sambat = _year+57; int kalyabda = _year+3101;
					if(festivalinfo.equals("")){
						festivalinfo = "sambat "+ sambat +" prabeSa" + ", kalyAtItAbdaH " + kalyabda + " prAramBa";
						remindertext = "Samvat "+ sambat +" starts" + ", Kalyatitabda "+kalyabda + " starts";
					} else{
						festivalinfo += ", sambat "+ sambat +" prabeSa"+ ", kalyAtItAbdaH " + kalyabda + " prAramBa";
						remindertext += ", Samvat "+ sambat +" starts"+", Kalyatitabda "+kalyabda+" starts";
					}
				}
				if(localLunarMonth.month == 4 && tithi==11 && !sameTithiAsPrevDay)
				{
					// For example, year 2024 gives sana 1432. The entry needs tithi 11 of month 4
					// at a first sunrise.
					int suniyan = _year-592;
					if(festivalinfo.equals("")){
						festivalinfo = "suniA~M, sana "+ suniyan +" sAla prabeSa";
						remindertext = "Sunian, Sal "+ suniyan +" starts";
					} else{
						festivalinfo += ", suniA~M, sana "+ suniyan +" sAla prabeSa";
						remindertext += ", Sunian, Sal "+ suniyan +" starts";
					}
				}
			}
			else if((tithi == 10 || tithi == 25 || kshayaTomorowTithi == 10 || kshayaTomorowTithi == 25) && !sameTithiAsPrevDay)
			{
				// This chain runs only in a mala month, because the block above tests !isMala. At
				// most one of its four entries is added per row, checked in the order shown. Each
				// also fires when its tithi is lost as kshaya, but never on a repeated tithi.
				if(festivalinfo.equals(""))
				{
					festivalinfo = "puruShottama ekAdaSI";
					remindertext = "Purushottama Ekadashi";
				}
				else
				{
					festivalinfo += ", puruShottama ekAdaSI";
					remindertext += ", Purushottama Ekadashi";
				}
			}
			else if((tithi == 14 || kshayaTomorowTithi == 14) && !sameTithiAsPrevDay)
			{
				if(festivalinfo.equals(""))
				{
					festivalinfo = "maLa pUrNNimA";
					remindertext = "Mala Poornima";
				}
				else
				{
					festivalinfo += ", maLa pUrNNimA";
					remindertext += ", Mala Poornima";
				}
			}
			else if((tithi == 29 || kshayaTomorowTithi == 29) && !sameTithiAsPrevDay)
			{
				if(festivalinfo.equals(""))
				{
					festivalinfo = "maLamAsa samApta (maLa amAbAsyA)";
					remindertext = "Mala Masa Ends";
				}
				else
				{
					festivalinfo += ", maLamAsa samApta (maLa amAbAsyA)";
					remindertext += ", Mala Masa Ends";
				}
			}
			else if((tithi == 0 || kshayaTomorowTithi == 0) && !sameTithiAsPrevDay)
			{
				if(festivalinfo.equals(""))
				{
					festivalinfo = "maLamAsa AramBa";
					remindertext = "Mala Masa Starts";
				}
				else
				{
					festivalinfo += ", maLamAsa AramBa";
					remindertext +=", Mala Masa Starts";
				}
			}
		
			// Outside both branches, so it applies in mala months too. A midnight tithi of 13 or
			// 28 adds the caturddaSI entry.
			if(midnightTithi==13 || midnightTithi == 28)
			{
				if(festivalinfo.equals(""))
				{
					festivalinfo = "Siba caturddaSI upabAsa o beDhA parikramA";
					remindertext = "Shiva Chaturddashi";
				}
				else
				{
					festivalinfo += ", Siba caturddaSI upabAsa o beDhA parikramA";
					remindertext += ", Shiva Chaturdashi";
				}
				// Added only alongside the entry above, and only for midnight tithi 13 in a
				// non-mala month 2.
				if (!localLunarMonth.isMala && midnightTithi == 13 && localLunarMonth.month == 2)
				{
					if (festivalinfo.equals(""))
					{
						festivalinfo = "Siba Sayana";
						remindertext = "Shiva Sayana";
					}
					else
					{
						festivalinfo += ", Siba Sayana";
						remindertext += ", Shiva Sayana";
					}
				}
			}
			
			// Solar month 8 is dhanu in rashi_names. The entry needs tithi 10 at sunrise or lost
			// as kshaya, and it sets the venkateshwara image.
			if((tithi == 10 || kshayaTomorowTithi == 10) && localSolarMonth == 8 && !sameTithiAsPrevDay){
				if(festivalinfo.equals(""))
				{
					festivalinfo = "bEkuNTha ekAdaSI (da.BA.)";
					remindertext = "Vaikuntha Ekadashi";
				}
				else
				{
					festivalinfo +=", bEkuNTha ekAdaSI (da.BA.)";
					remindertext += ", Vaikuntha Ekadashi";
				}
				if(MainActivity.LOGGING ) { Log.d(MainActivity.LOGTAG, "CalendarDBGenerator: Vaikuntha Ekadashi is on  is " + day + "-" + _month + "-" +_year + " : " + tithi_names[tithi] + "("+tithi+")"); }

				imageName = "venkateshwara";
			}

			// mon 7 and 8 are August and September, so the window runs from 17 August to 16
			// September. Within it, the rule fires on the first sunrise of nakshatra index 21.
			if((mon == 7 && day >= 17 || mon == 8 && day < 17) && sunriseNakshatra == 21 && prevNakashatraNum != sunriseNakshatra)
			{
				if(festivalinfo.equals(""))
				{
					festivalinfo = "tiru oNama (keraLa)";
					remindertext = "Thiru Onam (Kerala)";
				}
				else
				{
					festivalinfo += ", tiru oNama (keraLa)";
					remindertext += ", Thiru Onam (Kerala)";
				}
				if(MainActivity.LOGGING ) { Log.d(MainActivity.LOGTAG, "CalendarDBGenerator: Thiru Onam is on  is " + day + "-" + _month + "-" +_year); }
				imageName = "bamana";
			}

			// From here the vrata rules apply in every lunar month, mala included, keyed only on
			// tithi, kshaya and weekday. This one needs tithi 9 on a Thursday.
			if((tithi == 9 || kshayaTomorowTithi == 9) && !sameTithiAsPrevDay && weekday == 5)
			{
				if(festivalinfo.equals(""))
				{
					festivalinfo = "sudaSA brata";
					remindertext = "Sudasha Vrata";
				}
				else
				{
					festivalinfo += ", sudaSA brata";
					remindertext += ", Sudasha Vrata";
				}
				imageName = (imageName == null) ? "mahalakshmi" : imageName;
			}
			// Tithi 10 on a Sunday. The next rule uses the same tithi on a Thursday, so the two
			// never meet on one row.
			if((tithi == 10 || kshayaTomorowTithi == 10) && !sameTithiAsPrevDay && weekday == 1)
			{
				if(festivalinfo.equals(""))
				{
					festivalinfo = "rabinArAyaNa brata";
					remindertext = "Ravi Narayana Vrata";
				}
				else
				{
					festivalinfo += ", rabinArAyaNa brata";
					remindertext += ", Ravi Narayana Vrata";
				}
				imageName = (imageName == null) ? "mahavishnu" : imageName;
			}
			if((tithi == 10 || kshayaTomorowTithi == 10) && !sameTithiAsPrevDay && weekday == 5)
			{
				if(festivalinfo.equals(""))
				{
					festivalinfo = "lakShmInArAyaNa brata";
					remindertext = "Lakshmi Narayana Vrata";
				}
				else
				{
					festivalinfo += ", lakShmInArAyaNa brata";
					remindertext += ", Lakshmi Narayana Vrata";
				}
				imageName = (imageName == null) ? "lakshminarayana" : imageName;
			}
			// Tithi 4 on a Thursday. Only text is added.
			if((tithi == 4 || kshayaTomorowTithi == 4) && !sameTithiAsPrevDay && weekday == 5)
			{
				if(festivalinfo.equals(""))
				{
					festivalinfo = "guru pa~NcamI brata";
					remindertext = "Guru Panchami Vrata";
				}
				else
				{
					festivalinfo += ", guru pa~NcamI brata";
					remindertext += ", Guru Panchami Vrata";
				}
			}
			// Tithi 1, the bright-half dbitIyA, at its first sunrise or lost as kshaya. Only text
			// is added.
			if((tithi == 1 || kshayaTomorowTithi == 1) && !sameTithiAsPrevDay)
			{
				if(festivalinfo.equals(""))
				{
					festivalinfo = "dbitIyAre candradarSana o pUjA";
					remindertext = "Chandra Darshana in Dwitiya and Pooja";
				}
				else
				{
					festivalinfo += ", dbitIyAre candradarSana o pUjA";
					remindertext += ", Chandra Darshana in Dwitiya and Pooja";
				}
			}

			// Sunday based days: first Sunday of August, third Sunday of June, second Sunday of May
			if(mon == 7 && weekday == 1)
			{
				// A Sunday with day 1 to 7 is always the first of its month, 8 to 14 the second
				// and 15 to 21 the third. This is why the date ranges below select a numbered
				// Sunday.
				if(day <= 7)
				{
					if(festivalinfo.equals(""))
					{
						festivalinfo = "PreNDaSipa De";
						remindertext = "Friendship Day";
					}
					else
					{
						festivalinfo += ", PreNDaSipa De";
						remindertext += ", Friendship Day";
					}
				}
			}
			else if(mon == 5 && weekday == 1)
			{
				if(day >= 15 && day <= 21)
				{
					if(festivalinfo.equals(""))
					{
						festivalinfo = "pitA dibasa";
						remindertext = "Father's Day";
					}
					else
					{
						festivalinfo += ", pitA dibasa";
						remindertext += ", Father's Day";
					}
				}
			}
			else if(mon == 4 && weekday == 1 && day >= 8 && day <= 14)
			{
				if(festivalinfo.equals(""))
				{
					festivalinfo = "mAtA dibasa";
					remindertext = "Mother's Day";
				}
				else
				{
					festivalinfo += ", mAtA dibasa";
					remindertext += ", Mother's Day";
				}
			}

			// March 22 in common years and March 21 in leap years, keyed to the February length
			// set in the constructor. Example: 2024 is a leap year, so March 21 and SakAbda 1946.
			if(mon == 2 && (day == 22 && daysOfMonth[1] == 28 || day == 21 && daysOfMonth[1] == 29))
			{
				int shakabda = _year - 78;
				if(festivalinfo.equals(""))
				{
					festivalinfo = "rAShTrIya nababarSha, SakAbda " + shakabda + " prAramBa";
					remindertext = "Indian New Year, Shakabda " + shakabda + " starts";
				}
				else
				{
					festivalinfo += ", rAShTrIya nababarSha, SakAbda " + shakabda + " prAramBa";
					remindertext += ", Indian New Year, Shakabda " + shakabda + " starts";
				}
			}

			// All three Easter comparisons use the 0-based months set by calcGoodFridayEaster(),
			// matching mon. Only Good Friday overwrites the image.
			if(mon == goodFridayMonth && day == goodFridayDate)
			{
				if(festivalinfo.equals(""))
				{
					festivalinfo = "guD PrAiDe";
					remindertext = "Good Friday";
				}
				else
				{
					festivalinfo += ", guD PrAiDe";
					remindertext += ", Good Friday";
				}
				imageName = "lordjesus";
			}
			if(mon == holySaturdayMonth && day == holySaturdayDate)
			{
				if(festivalinfo.equals(""))
				{
					festivalinfo = "IShTara saTaraDe";
					remindertext = "Easter Saturday";
				}
				else
				{
					festivalinfo += ", IShTara saTaraDe";
					remindertext += ", Easter Saturday";
				}
				imageName = (imageName == null) ? "lordjesus" : imageName;
			}
			if(mon == easterMonth && day == easterDate)
			{
				if(festivalinfo.equals(""))
				{
					festivalinfo = "iShTar saNDe";
					remindertext = "Easter Sunday";
				}
				else
				{
					festivalinfo += ", iShTar saNDe";
					remindertext += ", Easter Sunday";
				}
				imageName = (imageName == null) ? "lordjesus" : imageName;
			}

			if(mon == 7 && day == 15)
			{
				// For example, 2024 gives 78.
				int independenceDayNum = _year - 1946;
				if(festivalinfo.equals(""))
				{
					festivalinfo = independenceDayNum + "tama sbAdhInatA dibasa";
					remindertext = independenceDayNum + "th Independence Day";
				}
				else
				{
					festivalinfo += ", " + independenceDayNum + "tama sbAdhInatA dibasa";
					remindertext += ", " + independenceDayNum + "th Independence Day";
				}
				imageName = (imageName == null) ? "indianflag" : imageName;
			}

			// fall back to the solar, then the gregorian festival image
			imageName = (imageName == null) ? AstroCalCore.solarFestivals[localSolarMonth][day_solar-1][1] : imageName;
			// Fallbacks apply only to a null imageName: the solar festival image is tried first,
			// then the Gregorian one. A "" left by a repeated tithi is kept, and if both table
			// entries are null the row's image stays null.
			imageName = (imageName == null) ? AstroCalCore.gregorianFestivals[mon][day-1][1] : imageName;
							
			if( MainActivity.LOGGING ) { Log.v(MainActivity.LOGTAG, "CalendarDBGenerator:" + "(" + localSolarMonth + ", " + day_solar + ") " + indian_month_names[localLunarMonth.month] + " " + paksha_names[paksha]
								    + " " + fullTithi + ", " + Rasi + ", " + nakshatrastring + ": " +festivalinfo); }

			// Updated only after every rule has read the previous call's values. Moving these
			// earlier would make each day look like a repeat of itself.
			prevTithiNum = tithi;
			prevNakashatraNum = sunriseNakshatra;

			value.put(KEY_DINA, dina);
			value.put(KEY_TITHI, fullTithi); 
			value.put(KEY_RASI, Rasi); // the Moon's rasi
			value.put(KEY_NAKSHATRA, nakshatrastring);
			value.put(KEY_INFO, festivalinfo);
			value.put(KEY_IMAGE, imageName);
			value.put(KEY_REMINDER_TEXT, remindertext);

			// SQLiteDatabase.insert() reports failure by returning -1 rather than throwing.
			if(calendarDB.insert(localTableName,null, value) == -1)
			{			
				// a failed row is only logged, generation of the other rows goes on
				if( MainActivity.LOGGING ) { Log.e(MainActivity.LOGTAG, "CalendarDBGenerator:insertRow failed !!!"); }
			}
		}

		return true;
	}
	
	// Calculation of Date of Easter (months are 0-based: 2 = March, 3 = April)
	void calcGoodFridayEaster(int year)
	{
		// Computes Gregorian Easter with integer arithmetic so that l + 28 is its date counted
		// from 1 March. For 2024: golden 10, century 20, centuryQuarter 5, h = 214 % 30 = 4, k 0,
		// i 4, and l = 4 - 2521 % 7 = 3. That gives Easter 31 March, Good Friday 29 and Holy
		// Saturday 30, all with month 2.
		int golden = year % 19;
		int century = year / 100;
		int centuryQuarter = century / 4;
		int h = (century - centuryQuarter - (century * 8 + 13) / 25 + golden * 19 + 15) % 30;
		int k = h / 28;
		int i = h - k * (1 - 29 / (h + 1) * k * ((21 - golden) / 11));
		int l = i - (year + year / 4 + i + 2 - century + centuryQuarter) % 7;

		easterDate = l + 28;
		easterMonth = 2;
		goodFridayDate = l + 26;
		goodFridayMonth = 2;
		holySaturdayDate = l + 27;
		holySaturdayMonth = 2;
		
		// Past 31 March, each date moves to April by subtracting 31: l + 28 - 31 = l - 3, and
		// likewise l - 4 and l - 5. For 2025, l is 23, giving Easter 20 April, Holy Saturday 19
		// and Good Friday 18 April. Each of the three is tested separately because Easter can fall
		// in April while Good Friday is still in March.
		if(easterDate>31)
		{
			easterMonth = 3;
			easterDate = l - 3;
		}
		if(holySaturdayDate>31)
		{
			holySaturdayMonth = 3;
			holySaturdayDate = l - 4;
		}
		if(goodFridayDate>31)
		{
			goodFridayMonth = 3;
			goodFridayDate = l - 5;
		}
	}
	
	/**
	 * Stops and returns false as soon as insertRow() does, which happens on the first day if no
	 * database was opened. The copy to Downloads runs only after all 365 or 366 rows. Copy
	 * failures are only logged, so a true result does not confirm the copy.
	 */
	public boolean populateDB()
	{
		// One instance serves the whole year. Whatever the two year-level calls below prepare on
		// it is seen by every insertRow() call.
		AstroCalCore m = new AstroCalCore();
		
		//calculate Shankranti dates
		m.calculatePresentYearShankrantis(_year, LONGITUDE_FOR_ASTRO_CAL, LATTITUDE_FOR_ASTRO_CAL, mTimeZoneOffset);
		
		//populate pournima amavasya dates
		m.populatePoornimaAmavasyaDates(_year, LONGITUDE_FOR_ASTRO_CAL, LATTITUDE_FOR_ASTRO_CAL, mTimeZoneOffset);
		
		//calculate Gregorian festival dates
		calcGoodFridayEaster(_year);
		
		// mon counts 0 to 11 alongside the for-each over daysOfMonth. A leap-year February, set in
		// the constructor, therefore yields 29 rows.
		int mon=0;
		for(int dayOfMonth : daysOfMonth)
		{
			for(int day=1; day<=dayOfMonth; day++)
				if(insertRow(mon, day, m) == false ) return false;
			mon++;
		}
		// Copy the DB file to the Downloads folder
		String destPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/";
		// getDatabasePath() returns the full file path. Removing the file name leaves the
		// directory with its trailing separator, so copyFile() can append the name again.
		String srcPath =  context.getDatabasePath(sCalendarDbName).getAbsolutePath().replace(sCalendarDbName, "");
		if( MainActivity.LOGGING ) { Log.v(MainActivity.LOGTAG, "populateDB: copied DB file output path = " + destPath); }

		// Source and destination share the same file name, so an existing copy in Downloads is
		// overwritten.
		copyFile(srcPath, sCalendarDbName, destPath);
		
		return true;
	}
	
	/**
	 * Copies inputPath + inputFile to outputPath + inputFile. Both paths must already end with a
	 * separator, because they are joined by plain concatenation. Any exception is logged and
	 * swallowed, so the caller never learns of a failure.
	 */
	private void copyFile(String inputPath, String inputFile, String outputPath)
	{

		InputStream in = null;
		OutputStream out = null;
		try
		{
			//create output directory if it doesn't exist
			File dir = new File (outputPath); 
			// The destination directory is created before the output stream opens, since
			// FileOutputStream does not create missing parent directories.
			if (!dir.exists())
			{
				dir.mkdirs();
			}

			in = new FileInputStream(inputPath + inputFile);        
			// FileOutputStream truncates an existing file at this path before writing.
			out = new FileOutputStream(outputPath + inputFile);
			byte[] buffer = new byte[1024];
			int totalSize = 0;
			int read;
			// read() returns -1 at end of file and otherwise the count actually read. Writing only
			// read bytes keeps the final partial buffer from adding stale data.
			while((read = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, read);
				totalSize += read;
			}
			if( MainActivity.LOGGING ) { Log.v(MainActivity.LOGTAG, "populateDB: Bytes copied = " + totalSize); }
			// Each stream is set to null right after a successful close, so the finally block
			// closes only a stream left open by an exception.
			in.close();
			in = null;
			// write the output file
			out.flush();
			out.close();
			out = null;        

		}

		catch (FileNotFoundException fnfe1)
		{
			Log.e(MainActivity.LOGTAG, fnfe1.getMessage());
		}
		catch (Exception e)
		{
			Log.e(MainActivity.LOGTAG, e.getMessage());
		}
		finally
		{
			// Each close has its own try, so a failure closing the input still lets the output be
			// closed.
			try { if (in != null) in.close(); } catch (Exception e) { Log.e(MainActivity.LOGTAG, "" + e.getMessage()); }
			try { if (out != null) out.close(); } catch (Exception e) { Log.e(MainActivity.LOGTAG, "" + e.getMessage()); }
		}

	}
}
