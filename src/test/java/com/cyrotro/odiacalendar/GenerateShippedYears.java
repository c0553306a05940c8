package com.cyrotro.odiacalendar;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Makes the shipped years, src/main/assets/odia_calendar_2017.db to odia_calendar_2027.db, with the
 * app's own CalendarDBGenerator.populateDB. Run by `mvn -q -B test -Dtest=GenerateShippedYears`;
 * the ordinary test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class GenerateShippedYears {

    @Test
    public void generate() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (int year = 2017; year <= 2027; year++) {
            String name = MainActivity.CALENDAR_DB_NAME + year + ".db";
            CalendarDBGenerator generator = new CalendarDBGenerator(context, year);
            if (!generator.open() || !generator.populateDB()) throw new AssertionError("Generating " + year + " failed");
            generator.close();
            // One plain file (no write-ahead log) in small pages, as CalendarDBHelper copies and reads it.
            SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(name).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            db.disableWriteAheadLogging();
            db.execSQL("PRAGMA page_size = 1024");
            db.execSQL("VACUUM");
            db.close();
            Files.copy(context.getDatabasePath(name).toPath(), new File("src/main/assets", name).toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.out.println("Wrote src/main/assets/" + name);
        }
    }
}
