/*
 * Creates a year's calendar database with one empty table per month, for filling with calendar
 * data. The open-helper callbacks do no schema work, so a caller must get a database from this
 * helper and pass it to createTablesExplicitly. That method then logs every table now in the file.
 */
package com.cyrotro.odiacalendar;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class CalendarDBGenHelper extends SQLiteOpenHelper {
	public static final int CALENDAR_DB_VERSION = 1;
	private static final String CALENDAR_DB_NAME = "odia_calendar_";
	private Context _context = null;
	/**
	 * Month names that become the table suffixes; CalendarDB builds the same names, such as
	 * odia_calendar_January, from the month strings it is given.
	 */
	public static final String[] months = { "January", "February", "March",
		"April", "May", "June", "July", "August", "September", "October",
		"November", "December" };

	// Column names
	private static final String KEY_DATE = "Date";
	private static final String KEY_TITHI = "Tithi";
	private static final String KEY_DINA = "Dina";
	private static final String KEY_RASI = "Rasi";
	private static final String KEY_NAKSHATRA = "Nakshatra";
	private static final String KEY_INFO = "Info";
	private static final String KEY_IMAGE = "Image";
	private static final String KEY_REMINDER_TEXT = "ReminderText";

	private int _year;

	public CalendarDBGenHelper(Context context, int year) {
		super(context, CALENDAR_DB_NAME + year + ".db", null,
				CALENDAR_DB_VERSION);
		this._year = year;
		this._context = context;
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// We are not creating tables from here for this helper.
		return;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onUpgrade(db, oldVersion, newVersion);
	}

	public void createTablesExplicitly(SQLiteDatabase db) {
		String table, createtable, showtables;
		if (MainActivity.LOGGING) {
			Log.v(MainActivity.LOGTAG, "createTablesExplicitly: onCreate - DB path = "
					+ db.getPath());
		}
		// Makes twelve tables, one per month, with Date as the integer primary key and all other
		// columns as text.
		for (int i = 0; i < 12; i++) {
			table = CALENDAR_DB_NAME + months[i];
			createtable = "CREATE TABLE " + table + " (" + KEY_DATE
					+ " INTEGER PRIMARY KEY," + KEY_TITHI + " TEXT," + KEY_DINA
					+ " TEXT," + KEY_RASI + " TEXT," + KEY_NAKSHATRA + " TEXT,"
					+ KEY_INFO + " TEXT," + KEY_IMAGE + " TEXT,"
					+ KEY_REMINDER_TEXT + " TEXT)";
			try {
				db.execSQL(createtable);
			} catch (SQLiteException ex) {
				if (MainActivity.LOGGING) {
					Log.e(MainActivity.LOGTAG,
							"createTablesExplicitly: onCreate failed: "
									+ ex.toString());
				}
			}
		}
		// List the tables
		showtables = "SELECT name FROM sqlite_master WHERE type='table' ORDER BY name";
		Cursor tabcursor = db.rawQuery(showtables, null);
		try {
			if (tabcursor.moveToFirst()) {
				while (tabcursor.isAfterLast() == false) {
					if (MainActivity.LOGGING) {
						Log.v(MainActivity.LOGTAG,
								"createTablesExplicitly: onCreate - Table entered = "
										+tabcursor.getString(0));
					}
					tabcursor.moveToNext();
				}
			} else {
				if (MainActivity.LOGGING) {
					Log.v(MainActivity.LOGTAG,
							"createTablesExplicitly: Cursor is empty");
				}
			}
		} catch (SQLiteException ex) {
			if (MainActivity.LOGGING) {
				Log.e(MainActivity.LOGTAG,
						"CalendarEventsDBHelper: checkTableExists failed: "
								+ ex.toString());
			}
		} finally {
			// The cursor is closed in finally so it is released even if reading a row throws.
			if (tabcursor != null && !tabcursor.isClosed()) {
				tabcursor.close();
			}
		}
	}
}
