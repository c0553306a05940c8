/*
 * Opens a year's calendar database read-only, first copying the prepared file for that year out of
 * the app assets when asked. openDataBase works out the folder for database files, stores it in a
 * static path field, and may call createDataBase. That method makes the empty file through the
 * open helper and then writes the asset bytes over it with copyDataBase. The handle that is
 * returned is opened directly by path and not through the helper, so the caller closes it apart
 * from the helper.
 */
package com.cyrotro.odiacalendar;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CalendarDBHelper extends SQLiteOpenHelper {

	private static final String CALENDAR_DB_NAME = "odia_calendar_";

	/**
	 * Static and shared by every instance; openDataBase sets it, and createDataBase and
	 * copyDataBase rely on it, so openDataBase must run first.
	 */
	private static String CALENDAR_DB_PATH;

	private String dbName;
	private int dbVersion;

	Context dbHelperContext = null;

	public CalendarDBHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		dbName = name;
		dbHelperContext = context;
		dbVersion = version;

	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		// From API 28 up, write-ahead logging is turned off for connections this helper opens.
		if (Build.VERSION.SDK_INT >= 28) {
			db.disableWriteAheadLogging();
		}
	}

	/**
	 * Left empty because the schema comes with the copied asset file and is never built here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * The readable database is opened first so that the database folder and an empty file exist
	 * before the asset is copied onto that path.
	 */
	public void createDataBase(int year) throws IOException {

		this.getReadableDatabase();
		try {
			// Copy the database from assests
			copyDataBase(year);
		} catch (IOException e) {
			// No asset for the year: the empty file made above goes, and openDataBase returns null.
			dbHelperContext.deleteDatabase(CALENDAR_DB_NAME + year + ".db");
			throw e;
		}
	}

	/**
	 * Reports whether the year's file opens read-only; any open error is swallowed and yields
	 * false.
	 */
	private boolean checkDataBase(int year) {
		SQLiteDatabase checkDB = null;
		String dbName = CALENDAR_DB_NAME + year + ".db";
		try {
			String myPath = CALENDAR_DB_PATH + dbName;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {

		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null ? true : false;
	}

	/**
	 * Copies in 1024-byte chunks until read returns no more bytes, replacing whatever is in the
	 * local file.
	 */
	private void copyDataBase(int year) throws IOException {
		String dbName = CALENDAR_DB_NAME + year + ".db";
		InputStream myInput = dbHelperContext.getAssets().open(dbName);
		// Path to the just created empty db
		String outFileName = CALENDAR_DB_PATH + dbName;
		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		if (MainActivity.LOGGING) {
			Log.v(MainActivity.LOGTAG,
					"Copied the database " + dbName + " from the db file");
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	/**
	 * Throws SQLException when the final open fails, which CalendarDB.open catches.
	 */
	public SQLiteDatabase openDataBase(int year, boolean copyCheck)
			throws SQLException {
		String CalendarDBName = CALENDAR_DB_NAME + year + ".db";
		File databaseFile = dbHelperContext.getDatabasePath(CalendarDBName);
		// Taken from the platform's database path for this file name, plus a trailing slash so
		// file names can be appended.
		CALENDAR_DB_PATH = databaseFile.getParent() + "/";
		if (CALENDAR_DB_PATH != null) {
			if (copyCheck) {
				try {
					createDataBase(year);
					if (MainActivity.LOGGING) {
						Log.v(MainActivity.LOGTAG,
								"Database " + CalendarDBName + " was created.");
					}
				} catch (IOException e) {
					if (MainActivity.LOGGING) {
						Log.e(MainActivity.LOGTAG,
								"Creating database failed.");
					}
					// Returns null when the asset copy fails, and open() in CalendarDB reports
					// that as failure.
					return null;
				}
			}
		} else {
			if (MainActivity.LOGGING) {
				Log.e(MainActivity.LOGTAG,
						"Creating database failed- DB Path not found");
			}
			return null;
		}
		String myPath = CALENDAR_DB_PATH + CalendarDBName;
		// Opened read-only; NO_LOCALIZED_COLLATORS means the file does not need the
		// android_metadata locale table.
		SQLiteDatabase calendarDatabase = SQLiteDatabase.openDatabase(myPath,
				null, SQLiteDatabase.OPEN_READONLY
						| SQLiteDatabase.NO_LOCALIZED_COLLATORS);

		return calendarDatabase;
	}
}
