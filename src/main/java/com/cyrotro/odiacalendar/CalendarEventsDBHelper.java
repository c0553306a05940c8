package com.cyrotro.odiacalendar;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * @brief CalendarEventsDBHelper
 * This class extends SQLiteOpenHelper.
 * Used for Creating the database for the first time.
 */
public class CalendarEventsDBHelper extends SQLiteOpenHelper
{
	/**
	 * These names must match CalendarEventsDB, which declares its own copies.
	 */
	private static final String CALENDAR_EVENT_TABLE_NAME = "odia_calendar_events";

	/** In case of any modification in the events table following points are to be noted viz. -
	 *  1.	Versioning in database is done via a version number. This is an integer value of type int,
	 *  	starting at 1 and incrementing whenever the database is changed.
	 *  2.	Override onUpgrade(SQLiteDatabase, int oldVersion, int newVersion) method in the CalendarEventsDBHelper class,
	 *  	carrying out the modifications done on the database.
	 *  3. 	Increment the predefined constant CALENDAR_EVENT_DB_VERSION.
	 */
	public static final int CALENDAR_EVENT_DB_VERSION = 1;
	private static final String CALENDAR_EVENT_DB_NAME = "odia_calendar_events.db";

	// Columns in odia_calendar_events table. DO NOT DELETE any columns.
	private static final String KEY_MONTH = "Month";
	private static final String KEY_TITHI = "Tithi";
	private static final String KEY_RASHI = "Rashi";
	private static final String KEY_NAKSHATRA = "Nakshatra";
	private static final String KEY_TITLE = "Title";
	private static final String KEY_OPTIONAL_1 = "Optional1";
	private static final String KEY_OPTIONAL_2 = "Optional2";
	private static final String KEY_OPTIONAL_3 = "Optional3";

	// 1st argument of super: context - to use to open or create the database
	// 2nd argument of super: CALENDAR_EVENT_DB_NAME - of the database file, or null for an in-memory database
	// 3rd argument of super: CursorFactory - to use when creating cursors, or null for the default
	// 4th argument of super: CALENDAR_EVENT_DB_VERSION indicating the version of the database schema

	private Context _context;

	public CalendarEventsDBHelper(Context context)
	{
		// The file name and version passed here decide when onUpgrade or onDowngrade run.
		super(context, CALENDAR_EVENT_DB_NAME, null, CALENDAR_EVENT_DB_VERSION);
		this._context = context;
	}

	// Function to check if the events table exists in the DB or not.
	public boolean checkTableExists(SQLiteDatabase oDb)
	{
		// Looks the table up in sqlite_master. Returns false both when it is absent and when the
		// lookup fails.
		boolean doesTableExists = false;

		if (MainActivity.LOGGING)
			Log.v(MainActivity.LOGTAG, "CalendarEventsDBHelper: checkTableExists - DB path = " + oDb.getPath());

		Cursor cursor = null;
		try
		{
			cursor = oDb.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='" + CALENDAR_EVENT_TABLE_NAME + "'", null);
			if(cursor == null)
			{
				//Table doesn't exist
				if(MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "CalendarEventsDBHelper: Table " + CALENDAR_EVENT_TABLE_NAME + " doesn't exist");
				doesTableExists = false;
			}
			else
			{
				if (cursor.getCount() > 0)
				{
					if(MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "CalendarEventsDBHelper: Table " + CALENDAR_EVENT_TABLE_NAME + " exists");
					doesTableExists = true;
				}
				else
				{
					// Table doesn't exists
					if(MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "CalendarEventsDBHelper: Table " + CALENDAR_EVENT_TABLE_NAME + " doesn't exist");
					doesTableExists = false;
					// Closed early here. The isClosed check in finally keeps it from being closed
					// twice.
					cursor.close();
				}
			}
		}
		catch (SQLiteException ex)
		{
			if (MainActivity.LOGGING) Log.e(MainActivity.LOGTAG, "CalendarEventsDBHelper: checkTableExists failed: " + ex.toString());
			doesTableExists = false;
		}
		finally
		{
			if((cursor != null) && (!cursor.isClosed())) cursor.close();
		}
		return doesTableExists;
	}

	/*	The table is created in createTableExplicitly(), not here. */
	@Override
	public void onCreate(SQLiteDatabase db) { }

	public void createTableExplicitly(SQLiteDatabase db)
	{
		if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "CalendarEventsDBHelper: createTableExplicitly - DB path = " + db.getPath());

		// Every column is TEXT, so integers are stored as text. Title is the PRIMARY KEY, so
		// titles must be unique. CalendarEventsDB's inserts leave the Optional columns NULL.
		String CALENDAR_EVENT_TABLE_CREATE_SQL = "CREATE TABLE " + CALENDAR_EVENT_TABLE_NAME + " ("
									+ KEY_MONTH		+ " TEXT"
									+ "," + KEY_TITHI		+ " TEXT"
									+ "," + KEY_RASHI		+ " TEXT"
									+ "," + KEY_NAKSHATRA		+ " TEXT"
									+ "," + KEY_TITLE		+ " TEXT" + " PRIMARY KEY"
									+ "," + KEY_OPTIONAL_1 	+ " TEXT"
									+ "," + KEY_OPTIONAL_2 	+ " TEXT"
									+ "," + KEY_OPTIONAL_3 	+ " TEXT"
									+ ")";
		if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "CalendarEventsDBHelper: onCreate SQL Schema: " + CALENDAR_EVENT_TABLE_CREATE_SQL);

		// CREATE TABLE fails if the table already exists. The error is only logged, so callers
		// check checkTableExists first.
		try
		{
			// Use execSQL() rather than rawQuery for DDL/DML commands.
			db.execSQL(CALENDAR_EVENT_TABLE_CREATE_SQL);
		}
		catch (SQLiteException ex)
		{
			if (MainActivity.LOGGING) Log.e(MainActivity.LOGTAG, "CalendarEventsDBHelper: onCreate failed: " + ex.toString());
		}

		Cursor cursor = null;

		// Check if the table is created or not.
		// Run a query on the master table - Hint: sqlite_master
		try
		{
			// Lists every table only for logging. Nothing here depends on the result.
			cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' ORDER BY name", null);
			if(cursor==null)
			{
				// empty
				if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "CalendarEventsDBHelper: Cursor is empty");
			}
			else
			{
				if(cursor.moveToFirst())
				{
					while(!cursor.isAfterLast())
					{
						if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "CalendarEventsDBHelper: onCreate - Table entered = " + cursor.getString(0));
						cursor.moveToNext();
					}
				}
				else
				{
					// empty
					cursor.close();
					if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "CalendarEventsDBHelper: Cursor is empty");
				}
			}
		}
		catch (SQLiteException ex)
		{
			if (MainActivity.LOGGING) Log.e(MainActivity.LOGTAG, "CalendarEventsDBHelper: checkTableExists failed: " + ex.toString());
		}
		finally
		{
			if((cursor != null) && (!cursor.isClosed())) cursor.close();
		}
	}

	/**
	 * onCreate is empty, so a version change leaves the existing table and its rows untouched.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		onCreate(db);
	}

	/**
	 * SQLiteOpenHelper's default onDowngrade throws. Routing to onUpgrade lets an older version
	 * number open the file.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		onUpgrade(db, oldVersion, newVersion);
	}
}
