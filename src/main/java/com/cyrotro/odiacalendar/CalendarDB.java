/*
 * Gives read access to one year's calendar database, with one table per month, through the helper
 * that copies and opens the file. Callers construct it with a year, call open() before any query,
 * and close() when done, since every query method uses the database handle set by open(). Each
 * method builds its table name from the month it is given, so a month string such as "March" reads
 * table odia_calendar_March. The row queries return Cursors over the same eight columns, which the
 * callers own and must close.
 */
package com.cyrotro.odiacalendar;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

public class CalendarDB {
	/**
	 * Prefix of the per-year file name; the constructor appends the year and ".db", so year 2024
	 * gives odia_calendar_2024.db.
	 */
	private static final String CALENDAR_DB_NAME = "odia_calendar_";
	private static final String CALENDAR_TABLE_NAME = "odia_calendar";
	private static final int DATABASE_VERSION = 1;

	/**
	 * Cursor column indexes for rows returned by the query methods; indexes 0 to 7 follow the
	 * order of the eight-column projection those methods pass.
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

	// Column names
	private static final String KEY_DATE = "Date";
	private static final String KEY_DINA = "Dina";
	private static final String KEY_TITHI = "Tithi";
	private static final String KEY_RASI = "Rasi";
	private static final String KEY_NAKSHATRA = "Nakshatra";
	private static final String KEY_INFO = "Info";
	private static final String KEY_IMAGE = "Image";
	private static final String KEY_REMINDER_TEXT = "ReminderText";
	private static final String KEY_TITHIE = "TithiE";
	private static final String KEY_RASIE = "RasiE";
	private static final String KEY_NAKSHATRAE = "NakshatraE";

	private final Context context;

	private CalendarDBHelper calendarDBHelper;
	private SQLiteDatabase calendarDB;
	private int currentYear;
	/**
	 * When true, open() copies the year's database out of the app assets over the local file
	 * before opening it.
	 */
	private boolean bCopyFromAssets = true;

	public CalendarDB(Context context, int year, boolean bAssets) {
		// Add the year to the catalog name to get the DB name
		String DBNAME = CALENDAR_DB_NAME + year + ".db";
		this.context = context;
		currentYear = year;
		bCopyFromAssets = bAssets;

		// Instantiate the DatabaseHelper
		calendarDBHelper = new CalendarDBHelper(context.getApplicationContext(),
				DBNAME, null, DATABASE_VERSION);
		if (MainActivity.LOGGING) {
			Log.w(MainActivity.LOGTAG, "DatabaseHelper was instantiated");
		}
	}

	/*
	 * Open the calendar database for reading, copying it from the assets
	 * first if requested.
	 */
	public boolean open() throws SQLiteException {

		try {
			calendarDB = calendarDBHelper.openDataBase(currentYear,
					bCopyFromAssets);
		} catch (SQLException e) {
			if (MainActivity.LOGGING) {
				Log.e(MainActivity.LOGTAG,
						"CalendarDB: Failed to open the database for reading");
			}
			return false;
		}

		if (calendarDB != null) {
			if (MainActivity.LOGGING) {
				Log.v(MainActivity.LOGTAG,
						"CalendarDB: Successfully opened the database");
			}
			return true;
		}

		if (MainActivity.LOGGING) {
			Log.e(MainActivity.LOGTAG,
					"CalendarDB: Failed to open the database for reading");
		}
		return false;
	}

	/**
	 * Closes the helper and the directly opened handle separately, because openDataBase opens its
	 * handle outside the helper's own connection.
	 */
	public void close() {
		if (calendarDBHelper != null)
			calendarDBHelper.close();
		if (calendarDB != null)
			calendarDB.close();
		if (MainActivity.LOGGING) {
			Log.w(MainActivity.LOGTAG, "CalendarDB: Database closed");
		}
	}

	public void remove(String month, int date) {
		String table = CALENDAR_TABLE_NAME + "_" + month;
		if (calendarDB.delete(table, KEY_DATE + " = " + date, null) == -1) {
			if (MainActivity.LOGGING) {
				Log.e(MainActivity.LOGTAG, "Delete from database table "
						+ table + ":" + date + " failed.");
			}
		} else {
			if (MainActivity.LOGGING) {
				Log.w(MainActivity.LOGTAG, "Delete from database table "
						+ table + ":" + date + " was successful.");
			}
		}
	}

	/**
	 * Returns null rather than throwing when the query fails, for example when the month's table
	 * does not exist, so callers must check for null.
	 */
	public Cursor getAllRows(String month) {
		Cursor cursor = null;
		String table = CALENDAR_TABLE_NAME + "_" + month;
		try {
			cursor = calendarDB.query(table, (new String[] { KEY_DATE, KEY_DINA,
					KEY_TITHI, KEY_RASI, KEY_NAKSHATRA, KEY_INFO, KEY_IMAGE,
					KEY_REMINDER_TEXT }), null, null, null, null, null);
		} catch (SQLiteException e) {
			if (MainActivity.LOGGING) {
				Log.e(MainActivity.LOGTAG, "CalendarDB:getAllRows: "
						+ "Exception occured - " + e.toString());
			}
		}
		return (cursor);
	}

	// Return all data in table matched with the query
	public Cursor queryAllRows(String month, String query) {
		Cursor cursor;
		String table = CALENDAR_TABLE_NAME + "_" + month;
		// Query using the SQL LIKE statement inorder to do partial search.
		String pattern = "%" + query + "%";
		String column_query = KEY_DATE + " LIKE ?" + " OR "
				+ KEY_DINA + " LIKE ?" + " OR " + KEY_TITHI
				+ " LIKE ?" + " OR " + KEY_RASI + " LIKE ?"
				+ " OR " + KEY_NAKSHATRA + " LIKE ?"
				+ " OR " + KEY_INFO + " LIKE ?";

		// The pattern is bound once for each of the six "LIKE ?" placeholders, so the search text
		// is passed as an argument and not spliced into the SQL.
		cursor = calendarDB.query(table, (new String[] { KEY_DATE, KEY_DINA,
				KEY_TITHI, KEY_RASI, KEY_NAKSHATRA, KEY_INFO, KEY_IMAGE,
				KEY_REMINDER_TEXT }), column_query, new String[] { pattern,
				pattern, pattern, pattern, pattern, pattern }, null, null, null);
		return (cursor);
	}

	/**
	 * rowID is matched against the Date key, so rowID 5 builds the selection "Date=5" and gives at
	 * most one row; returns null when the query fails.
	 */
	public Cursor getOneRow(String month, int rowID) {
		Cursor cursor = null;
		String table = CALENDAR_TABLE_NAME + "_" + month;
		String key = KEY_DATE + "=" + rowID;
		try {
			cursor = calendarDB.query(table, (new String[] { KEY_DATE, KEY_DINA,
					KEY_TITHI, KEY_RASI, KEY_NAKSHATRA, KEY_INFO, KEY_IMAGE,
					KEY_REMINDER_TEXT }), key, null, null, null, null);
		} catch (SQLiteException e) {
			if (MainActivity.LOGGING) {
				Log.e(MainActivity.LOGTAG, "CalendarDB:getOneRow: "
						+ "Exception occured - " + e.toString());
			}
		}
		return (cursor);
	}

	/**
	 * Logs the database path and each table name from sqlite_master even when MainActivity.LOGGING
	 * is off.
	 */
	public void listTables() {
		// Debugging purposes
		Cursor cursor;
		Log.v(MainActivity.LOGTAG, "DB: " + calendarDB.getPath());
		cursor = calendarDB.rawQuery(
				"SELECT name FROM sqlite_master WHERE type='table'", null);
		if (cursor.moveToFirst()) {
			while (cursor.isAfterLast() == false) {
				Log.v(MainActivity.LOGTAG, "Table: " + cursor.getString(0));
				cursor.moveToNext();
			}
		} else {
			Log.v(MainActivity.LOGTAG, "listTables: cursor is empty");
		}
		cursor.close();
		return;
	}

	/**
	 * Returns 0 when counting fails, so a failed count cannot be told apart from an empty month
	 * table.
	 */
	public long getNoOfEntries(String month) {
		long noOfRows = 0;
		try {
			noOfRows = DatabaseUtils.queryNumEntries(calendarDB,
					CALENDAR_TABLE_NAME + "_" + month);
			if (MainActivity.LOGGING) {
				Log.w(MainActivity.LOGTAG, "Table '" + CALENDAR_TABLE_NAME
						+ "_" + month + "' size: " + noOfRows);
			}
		} catch (SQLException e) {
			if (MainActivity.LOGGING) {
				Log.e(MainActivity.LOGTAG, "Get Size of the Table '"
						+ CALENDAR_TABLE_NAME + "_" + month + " failed...");
			}
		}
		return noOfRows;
	}

}
