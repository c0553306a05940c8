/*
 * Wraps the SQLite table of calendar events, opening it through CalendarEventsDBHelper and
 * offering inserts, a delete by title, a row count and several filtered cursor queries over the
 * month, tithi, rashi, nakshatra and title columns. open() must run first: it fills the shared
 * calendarEventsDB handle that every other method reads. Because the helper's onCreate is empty,
 * open() is also where the table gets created when the existing-table check finds none. Query
 * methods hand back live cursors that the caller has to close, and close() releases the helper and
 * the handle together.
 */
package com.cyrotro.odiacalendar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

/**
 * @brief CalendarEventsDB
 * This class is used to interact with the Database 'odia_calendar_events' table.
 * This database  has additional information relating to an Odia Calendar Event.
 */
public class CalendarEventsDB
{
	private static final String CALENDAR_EVENT_TABLE_NAME = "odia_calendar_events";

	public static final String CALENDAR_EVENT_DB_NAME = "odia_calendar_events.db";
	private String sCalendarDbName = CALENDAR_EVENT_DB_NAME;

	private static final String KEY_MONTH = "Month";
	private static final String KEY_TITHI = "Tithi";
	private static final String KEY_RASHI = "Rashi";
	private static final String KEY_NAKSHATRA = "Nakshatra";
	private static final String KEY_TITLE = "Title";
	private static final String KEY_OPTIONAL_1 = "Optional1";
	private static final String KEY_OPTIONAL_2 = "Optional2";
	private static final String KEY_OPTIONAL_3 = "Optional3";

	/**
	 * Null until open() succeeds; every query, insert and delete dereferences it, so those methods
	 * cannot work before a successful open().
	 */
	private SQLiteDatabase calendarEventsDB = null;

	// Use a custom db helper class to manage the table.
	private CalendarEventsDBHelper calendarEventsDBHelper = null;

	private final Context context; // field to hold the context passed in by the caller.
	
	public CalendarEventsDB(Context ctx)
	{
		this.context = ctx;
		// The helper is built on the application context, so it stores that context rather than
		// ctx itself.
		this.calendarEventsDBHelper = new CalendarEventsDBHelper(context.getApplicationContext());
	}

	/*******************************************************************************/
	/************************** User Defined Functions *****************************/
	/*******************************************************************************/

	public boolean open() throws SQLiteException
	{
		// getWritableDatabase creates the file on first use and throws an SQLiteException, a
		// subclass of SQLException, when it cannot open it; the catch turns that into a false
		// return.
		try
		{
			//	Create and/or open a database.
			this.calendarEventsDB = this.calendarEventsDBHelper.getWritableDatabase();
			if (calendarEventsDB != null)
			{
				if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "CalendarEventsDB: Successfully opened the database");
				if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "CalendarEventsDB: DB Path = " + calendarEventsDB.getPath());
				// The helper's onCreate is empty, so this check is what creates the table on a
				// fresh database; on later opens the table is found and nothing is created.
				if(!calendarEventsDBHelper.checkTableExists(this.calendarEventsDB)) calendarEventsDBHelper.createTableExplicitly(this.calendarEventsDB);
				return true;
			}
			else
			{
				if (MainActivity.LOGGING) Log.e(MainActivity.LOGTAG, "CalendarEventsDB: Failed to open the database for writing");
				return false;
			}
		}
		catch (SQLException ex)
		{
			if (MainActivity.LOGGING) Log.e(MainActivity.LOGTAG, "CalendarEventsDB: Failed to open the database for writing");
			return false;
		}
	}

	/**
	 * Return a cursor over all rows in the odia_calendar_events table
	 */
	public Cursor getAllRows()
	{
		try
		{
			// Returns every column, including the three optional ones, unlike the query methods
			// below that project five columns; null means the query itself raised an error.
			return calendarEventsDB.rawQuery("SELECT * FROM " + CALENDAR_EVENT_TABLE_NAME, null);
		}
		catch (SQLiteException ex)
		{
			if (MainActivity.LOGGING) Log.e(MainActivity.LOGTAG, "CalendarEventsDB: getAllRows: Exception occured - " + ex.toString());
			return null;
		}
	}

	public Cursor queryAllRows(String queryString)
	{
		// Bind the search text as an argument instead of splicing it into the SQL.
		String sLikeArg = "%" + queryString + "%";
		// The same %text% pattern is bound to all five placeholders, so a row qualifies if any of
		// the columns contains the text anywhere; e.g. "pur" becomes %pur% and matches a title or
		// a month containing it.
		Cursor cursor = calendarEventsDB.query(CALENDAR_EVENT_TABLE_NAME, new String[]{KEY_MONTH, KEY_TITHI , KEY_RASHI, KEY_NAKSHATRA, KEY_TITLE},
				KEY_MONTH + " LIKE ?" + " OR " +
				KEY_TITHI + " LIKE ?" + " OR " +
				KEY_RASHI + " LIKE ?" + " OR " +
				KEY_NAKSHATRA + " LIKE ?" + " OR " +
				KEY_TITLE + " LIKE ?",
				new String[]{sLikeArg, sLikeArg, sLikeArg, sLikeArg, sLikeArg}, null, null, null);
		return cursor;
	}

	public Cursor queryRows(int iMonth, int iTithi)
	{
		// Both numbers are spliced into LIKE patterns, so a row qualifies when its month text
		// contains the digits of iMonth and its tithi text contains the digits of iTithi.
		Cursor cursor = calendarEventsDB.query(CALENDAR_EVENT_TABLE_NAME, new String[]{KEY_MONTH, KEY_TITHI , KEY_RASHI, KEY_NAKSHATRA, KEY_TITLE},
				KEY_MONTH + " LIKE'%" + iMonth + "%'" + " AND " + KEY_TITHI + " LIKE'%" + iTithi + "%'",
				null, null, null, null);
		return cursor;
	}

	public Cursor queryRows(int iMonth, int iTithi, int iRashi, int iNakshatra)
	{
		// Uses OR, so a row is returned when any single column equals its argument; e.g. (3, 5, 7,
		// 9) returns every row of month 3 and also rows of any month whose tithi is 5.
		Cursor cursor = calendarEventsDB.query(CALENDAR_EVENT_TABLE_NAME, new String[]{KEY_MONTH, KEY_TITHI , KEY_RASHI, KEY_NAKSHATRA, KEY_TITLE},
				KEY_MONTH + "=" + iMonth + " OR " + KEY_TITHI + "=" + iTithi + " OR " +
				KEY_RASHI + "=" + iRashi + " OR " + KEY_NAKSHATRA + "=" + iNakshatra,
				null, null, null, null);
		return cursor;
	}

	public Cursor queryRows(int iMonth)
	{
		// The helper declares the columns TEXT, so values are stored as text; SQLite applies that
		// text affinity to the bare integer literal before comparing, which lets Month=4 match a
		// row stored as "4".
		Cursor cursor = calendarEventsDB.query(CALENDAR_EVENT_TABLE_NAME, new String[]{KEY_MONTH, KEY_TITHI , KEY_RASHI, KEY_NAKSHATRA, KEY_TITLE},
				KEY_MONTH+ "=" + iMonth,
				null, null, null, null);
		return cursor;
	}

	public Cursor queryRows(String searchString)
	{
		// Bind the search text as an argument instead of splicing it into the SQL.
		Cursor cursor = calendarEventsDB.query(CALENDAR_EVENT_TABLE_NAME, new String[]{KEY_MONTH, KEY_TITHI , KEY_RASHI, KEY_NAKSHATRA, KEY_TITLE},
				KEY_TITLE + " LIKE ?",
				new String[]{"%" + searchString + "%"}, null, null, null);
		return cursor;
	}

	public Cursor getRows(int iRowId)
	{
		try
		{
			// Looks up one row by SQLite's implicit ROWID, which exists because the table is not
			// created WITHOUT ROWID; the cursor is empty if no row has that id.
			return calendarEventsDB.rawQuery("SELECT * FROM " + CALENDAR_EVENT_TABLE_NAME + " WHERE ROWID=" + iRowId, null);
		}
		catch (SQLiteException ex)
		{
			if (MainActivity.LOGGING) Log.e(MainActivity.LOGTAG, "CalendarEventsDB: getAllRows: Exception occured - " + ex.toString());
			return null;
		}
	}

	public long getNoOfEntries()
	{
		// Stays 0 when the count fails, so a failure reads the same as an empty table.
		long lNumEntries	= 0;

		try
		{
			lNumEntries = DatabaseUtils.queryNumEntries(calendarEventsDB, CALENDAR_EVENT_TABLE_NAME);
			if(MainActivity.LOGGING) Log.w(MainActivity.LOGTAG, "Table 'odia_calendar_events' size: " + lNumEntries);
		}
		catch (SQLException e)
		{
			if(MainActivity.LOGGING) Log.e(MainActivity.LOGTAG, "CalendarEventsDB:Get Size of the Table '" + CALENDAR_EVENT_TABLE_NAME + "failed...");
		}
		return lNumEntries;
	}

	public void close()
	{
		if(this.calendarEventsDBHelper != null) this.calendarEventsDBHelper.close();

		// The null check lets close() be called even when open() never produced a handle.
		if(this.calendarEventsDB != null) this.calendarEventsDB.close();
		if (MainActivity.LOGGING) Log.w(MainActivity.LOGTAG, "CalendarEventsDB: Database closed");
	}

	public boolean insertRow(int iMonth, int iTithi, String sTitle)
	{
		if(MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "CalendarEventsDB:Inserting row for table " + CALENDAR_EVENT_TABLE_NAME + ": "
				+ "month " + iMonth + ", " + "tithi " + iTithi + ", " + "title: " + sTitle);

		// Create a ContentValues Object
		ContentValues initialValues = new ContentValues();

		// We need to pass column name as key and the column data as value
		initialValues.put(KEY_MONTH, iMonth);
		initialValues.put(KEY_TITHI, iTithi);
		// This form has no rashi or nakshatra, so it stores -1 in both where the five-argument
		// form stores real values.
		initialValues.put(KEY_RASHI, -1);
		initialValues.put(KEY_NAKSHATRA, -1);
		initialValues.put(KEY_TITLE, sTitle);

		// Insert into the database
		if (calendarEventsDB.insert(CALENDAR_EVENT_TABLE_NAME, null, initialValues) == -1)
		{
			// Title is the table's primary key, so inserting a second row with an existing title
			// makes insert() return -1 and this method return false rather than throw.
			if (MainActivity.LOGGING) Log.e(MainActivity.LOGTAG, "CalendarEventsDB:insertRow failed for (" + sTitle + ") !!!");
			return false;
		}
		else
			return true;
	}

	public boolean insertRow(int iMonth, int iTithi, int iRashi, int iNakshatra, String sTitle)
	{
		if(MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "CalendarEventsDB:Inserting row for table " + CALENDAR_EVENT_TABLE_NAME + ": "
				+ "month " + iMonth + ", " + "tithi " + iTithi + ", "  + "rashi " + iRashi + ", " + "nakshatra " + iNakshatra + ", " + "title: " + sTitle);

		// Create a ContentValues Object
		ContentValues initialValues = new ContentValues();

		// We need to pass column name as key and the column data as value
		initialValues.put(KEY_MONTH, iMonth);
		initialValues.put(KEY_TITHI, iTithi);
		initialValues.put(KEY_RASHI, iRashi);
		initialValues.put(KEY_NAKSHATRA, iNakshatra);
		initialValues.put(KEY_TITLE, sTitle);

		// Insert into the database
		if (calendarEventsDB.insert(CALENDAR_EVENT_TABLE_NAME, null, initialValues) == -1)
		{
			if (MainActivity.LOGGING) Log.e(MainActivity.LOGTAG, "CalendarEventsDB:insertRow failed for (" + sTitle + ") !!!");
			return false;
		}
		else
			return true;
	}

	public void deleteRow(String sTitle)
	{
		// The title is matched exactly through a bound argument, and since Title is the primary
		// key at most one row is removed.
		if (this.calendarEventsDB.delete(CALENDAR_EVENT_TABLE_NAME, KEY_TITLE + "=?", new String[] {sTitle}) == -1)
			Log.e(MainActivity.LOGTAG, "Delete from database table " + CALENDAR_EVENT_TABLE_NAME + ", Title '" + sTitle + "' failed.");
		else if(MainActivity.LOGGING) Log.w(MainActivity.LOGTAG, "Delete from database table " + CALENDAR_EVENT_TABLE_NAME + ", Title '" + sTitle + "' was successful.");
	}

	// Function to check if the calendar DB is empty or not.
	public boolean isDbEmpty()
	{
		int rows = 0;
		boolean isEmpty = true;
		Cursor cursor = null;

		try
		{
			cursor = getAllRows();
			rows = cursor.getCount();
			if(rows == 0) isEmpty = true;
			else isEmpty = false;
		}
		catch (SQLiteException ex)
		{
			if (MainActivity.LOGGING) Log.e(MainActivity.LOGTAG, "CalendarEventsDB: isDbEmpty failed: " + ex.toString());
			// A query failure is reported as empty, so callers cannot tell a failed check from an
			// empty table.
			isEmpty = true;
		}
		finally
		{
			// Closing here covers both the normal and the exception path, so no cursor stays open
			// after the check.
			if((cursor != null) && (!cursor.isClosed())) cursor.close();
		}
		return isEmpty;
	}

}
