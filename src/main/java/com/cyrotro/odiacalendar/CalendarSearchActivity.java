/*
 * Searches the shipped yearly calendar databases for a query taken from the launching intent, then
 * lists each match as a "D-M-YYYY:" prefix followed by the day's text. onCreate romanizes the
 * query with convertFromUnicodeOriya, and searchCalendarDB fills searchResult by querying every
 * month of every year. The list adapter is built from searchResult only after the search, and
 * onListItemClick reads the same list. A tap parses the date prefix back into numbers and opens
 * CalendarActivity on that day.
 */
package com.cyrotro.odiacalendar;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

public class CalendarSearchActivity extends ListActivity{

    /**
     * Column positions in the rows returned by queryAllRows; searchCalendarDB reads positions 0 to
     * 5 and 7.
     */
    public static final int COL_DATE = 0;
    public static final int COL_DINA = 1;
    public static final int COL_IMAGE = 6;
    public static final int COL_INFO = 5;
    public static final int COL_NAKSHATRA = 4;
    public static final int COL_NAKSHATRAE = 10;
    public static final int COL_RASI = 3;
    public static final int COL_RASIE = 9;
    public static final int COL_REMINDER_TEXT = 7;
    public static final int COL_TITHI = 2;
    public static final int COL_TITHIE = 8;
    /**
     * Bounds the month loop in searchCalendarDB and so sizes the use of monthNames.
     */
    public static final int NUM_MONTHS = 12;

    /**
     * Passed as the month argument to queryAllRows; index i becomes month number i+1 in the result
     * prefix.
     */
    private final String monthNames[] = {
            "January", "February", "March", "April",
            "May", "June", "July", "August", "September",
            "October", "November", "December"
    };

    private final String monthOdiya[] = {
            "jAnuArI", "phebRArI", "mArcc", "aprel",
            "mai", "jun", "julAi", "agaShT", "sepaTembar",
            "akTobar", "nabhembar", "Disembar"
    };

    /**
     * Each entry begins with "D-M-YYYY:", which onListItemClick parses, and list positions index
     * it directly because the adapter is built from this same list.
     */
    ArrayList<String> searchResult = new ArrayList<String>();

    /**
     * Set from the tapped entry in onListItemClick; month is stored zero-based there, so the
     * initial values are only placeholders.
     */
    int month = 1;
    int year = 2017;
    int date = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_result);
        // createAttributionContext exists only from API level R onward, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            createAttributionContext("calendar");
        }
        // Typing on this screen starts a local search.
        setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);
        if (MainActivity.LOGGING)
            Log.i(MainActivity.LOGTAG, "CalendarSearchActivity: onCreate()");
        String query = getIntent().getStringExtra("query");
        if (MainActivity.LOGGING)
            Log.i(MainActivity.LOGTAG, "CalendarSearchActivity: onCreate() Search query: "+ query);
        // The search runs on the romanized form of the query; results in language 0 are converted
        // back to Oriya script inside searchCalendarDB.
        searchCalendarDB(convertFromUnicodeOriya(query));
        // This is also reached when a database fails to open, since searchCalendarDB then returns
        // with the list still empty; finish() does not return, so the adapter below is still set.
        if (searchResult.isEmpty()) {
            Toast.makeText(this, "No result found", Toast.LENGTH_LONG).show();
            finish();
        }

        setListAdapter(new SearchResultListAdapter(this,R.layout.search_list_adapter, searchResult));

    }

    @Override
    protected  void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        String s = searchResult.get(position);

        if (MainActivity.LOGGING)
            Log.i(MainActivity.LOGTAG, "CalendarSearchActivity:onListItemClick() Selected " + position + ":" + s);

        Intent i = new Intent(getApplicationContext(), CalendarActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing CalendarActivity in the back stack and
        // removes activities above it instead of stacking a new copy.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Example: "14-8-2018:text" splits on '-' into "14", "8" and "2018:text", and splitting
        // the third token on ':' leaves "2018"; hyphens inside the text fall in later tokens,
        // which are never read.
        StringTokenizer st = new StringTokenizer(s, "-");
        String date1st = st.nextToken();
        date = Integer.valueOf(date1st);
        String mon1st = st.nextToken(); // Month is Human friendly
        // The prefix holds the month as 1 to 12, so subtracting one sends it zero-based, e.g. "8"
        // becomes 7.
        month = Integer.valueOf(mon1st) - 1;
        String year1st = st.nextToken();
        st = new StringTokenizer(year1st, ":");
        year1st = st.nextToken();
        year = Integer.valueOf(year1st);
        i.putExtra("Date", date);
        i.putExtra("Month", month);
        i.putExtra("Year", year);
        startActivity(i);
        finish();

    }

    void searchCalendarDB(String searchQuery) {

        // Index 77+k holds the database for year 2017+k; every other slot stays null.
        CalendarDB cdb[] = new CalendarDB[150];
        // Open the calendar databases
        for (int i = 0; i < 150; i++)
            cdb[i] = null;
        // The shipped databases are taken as consecutive years starting at 2017.
        int numDBs = CalendarActivity.numDBShipped(this);
        for (int i = 0; i < numDBs; i++) {
            cdb[77+i] = new CalendarDB(getApplicationContext(), i+2017, true);
            // On any open failure the databases opened so far are closed and the activity finishes
            // with no results.
            if (cdb[77+i].open() == false) {
                if (MainActivity.LOGGING)
                    Log.e(MainActivity.LOGTAG, "CalendarSearchActivity: Calendar Database for year "
                        + (i+2017) + " failed to open");
                for (int j = 0; j < i; j++)
                    cdb[77+j].close();
                finish();
                return;
            }
        }

        String reminderString = "";
        Cursor cursor;
        // No result can equal a single space, since each starts with a date, so the first match is
        // never dropped; only a result equal to the one just added is treated as a duplicate, so
        // repeats further apart are kept.
        String reminderPrevious = " ";

        for (int k = 0; k < numDBs; k++)
            for (int i = 0; i < NUM_MONTHS; i++) {
                int year = 2017+k;
                // Query the month for rows matching the search string
                cursor = cdb[77+k].queryAllRows(monthNames[i], searchQuery);
                if (cursor != null) {
                    int totalRows = cursor.getCount();
                    // Move to first row
                    cursor.moveToFirst();
                    // The loop counts rows instead of testing moveToNext, so every path through
                    // the body, including the continue, must advance the cursor exactly once.
                    for (int row = 1; row<=totalRows; row++) {
                        String dbDate = cursor.getString(COL_DATE);
                        String dbDina = cursor.getString(COL_DINA);
                        String dbTithi = cursor.getString(COL_TITHI);
                        String dbRasi = cursor.getString(COL_RASI);
                        String dbNaks = cursor.getString(COL_NAKSHATRA);
                        String dbInfo = cursor.getString(COL_INFO);
                        String dbReminderText = cursor.getString(COL_REMINDER_TEXT);
                        // Example: dbDate "14" in the month at i = 7 of year 2018 gives
                        // "14-8-2018:".
                        String dateString = dbDate + "-" + (i+1) + "-" + year + ":";
                        // Language 0 builds "dina, tithi, nakshatra rasi: info" from separate
                        // columns, always yielding a non-empty string; other languages use the
                        // stored reminder text, so only they can hit the empty-row skip below.
                        if (MainActivity.language == 0) {
                            if (dbDina != null) {
                                reminderString = dbDina + ", " + dbTithi + ", " + dbNaks + " "
                                        + dbRasi;
                            } else {
                                reminderString = dbTithi + ", " + dbNaks + " " + dbRasi;
                            }
                            if (dbInfo != null) {
                                reminderString += ": " + dbInfo;
                            }
                        }
                        else {
                            if (dbReminderText != null)
                                reminderString = dbReminderText;
                            else
                                reminderString = "";
                        }
                        if (reminderString.isEmpty()) {
                            cursor.moveToNext();
                            continue;
                        }
                        String resultString = dateString + reminderString;
                        // Comparison uses the string before any script conversion.
                        if (resultString.equals(reminderPrevious)) {      // Duplicate
                            if (MainActivity.LOGGING)
                                Log.v(MainActivity.LOGTAG,
                                            "CalendarSearchActivity: Duplicate row in the search result, eliminating..");
                        }
                        else {
                            // The romanized text is converted to Oriya markup and Html.fromHtml is
                            // applied, with toString keeping only the plain text for the list.
                            if (MainActivity.language == 0)
                                searchResult.add(Html.fromHtml(CalendarAdapter.convertToUnicodeOriya(resultString)).toString());
                            else
                                searchResult.add(resultString);
                            reminderPrevious = resultString;
                        }
                        cursor.moveToNext();
                    }
                }
                if (cursor != null)
                    cursor.close();
            }
        // Close the Database
        for (int k=0; k < numDBs; k++) {
            if (cdb[77+k] != null)
                cdb[77+k].close();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public static String convertFromUnicodeOriya(String s) {
        // Signs that attach to a preceding consonant; a consonant followed by one of these takes
        // the sign's vowel instead of the inherent one.
        final Character combLetters[] = {
                '\u0b01', '\u0b02', '\u0b03', '\u0b3e', '\u0b3f', '\u0b40', '\u0b41', '\u0b42', '\u0b43',
                '\u0b44', '\u0b45', '\u0b46', '\u0b47', '\u0b48', '\u0b49', '\u0b4a', '\u0b4b', '\u0b4c'
        };
        final Character vowels[] = {
                '\u0b05', '\u0b06', '\u0b07', '\u0b08', '\u0b09', '\u0b0a', '\u0b0b', '\u0b0c',
                '\u0b0d', '\u0b0e', '\u0b0f', '\u0b10', '\u0b11', '\u0b12', '\u0b13', '\u0b14'
        };
        final Character digits[] = {
                '\u0b66', '\u0b67', '\u0b68', '\u0b69', '\u0b6a', '\u0b6b', '\u0b6c', '\u0b6d', '\u0b6e', '\u0b6f'
        };
        // Membership here, tested on the previous character, triggers the inherent-vowel
        // insertion.
        final Character consonants[] = {
                '\u0b15', '\u0b16', '\u0b17', '\u0b18', '\u0b19', '\u0b1a', '\u0b1b', '\u0b1c',
                '\u0b1d', '\u0b1e', '\u0b1f', '\u0b20', '\u0b21', '\u0b22', '\u0b23', '\u0b24',
                '\u0b25', '\u0b26', '\u0b27', '\u0b28', '\u0b29', '\u0b2a', '\u0b2b', '\u0b2c',
                '\u0b2d', '\u0b2e', '\u0b2f', '\u0b30', '\u0b31', '\u0b32', '\u0b33', '\u0b34',
                '\u0b35', '\u0b36', '\u0b37', '\u0b38', '\u0b39', '\u0b5f'
        };
        char[] q = s.toCharArray();
        String newQuery = "";
        // Starting with a space keeps an "a" from being inserted before the first character.
        char prev = ' ';

        for (char ch : q) {

            // Add the inherent vowel after a consonant unless a virama, vowel sign or digit follows
            if (Arrays.asList(consonants).contains(prev) && ch != '\u0b4d' &&
                    !Arrays.asList(combLetters).contains(ch) && !Arrays.asList(digits).contains(ch))
                newQuery += "a";

            switch(ch) {

                // Independent vowels map to the same letters as their dependent signs further
                // down, so both spellings romanize alike.
                case '\u0b05':
                    newQuery += "a";
                    break;
                case '\u0b06':
                    newQuery += "A";
                    break;
                case '\u0b07':
                    newQuery += "i";
                    break;
                case '\u0b08':
                    newQuery += "I";
                    break;
                case '\u0b09':
                    newQuery += "u";
                    break;
                case '\u0b0a':
                    newQuery += "U";
                    break;
                case '\u0b0b':
                    newQuery += "R";
                    break;
                case '\u0b0f':
                    newQuery += "e";
                    break;
                case '\u0b10':
                    newQuery += "E";
                    break;
                case '\u0b13':
                    newQuery += "o";
                    break;
                case '\u0b14':
                    newQuery += "O";
                    break;
                case '\u0b15':
                    newQuery += "k";
                    break;
                case '\u0b16':
                    newQuery += "K";
                    break;
                case '\u0b17':
                    newQuery += "g";
                    break;
                case '\u0b18':
                    newQuery += "G";
                    break;
                case '\u0b19':
                    // Some letters map to two characters, so the output can be longer than the
                    // input.
                    newQuery += "~G";
                    break;
                case '\u0b1a':
                    newQuery += "c";
                    break;
                case '\u0b1b':
                    newQuery += "C";
                    break;
                case '\u0b1c':
                    newQuery += "j";
                    break;
                case '\u0b1d':
                    newQuery += "J";
                    break;
                case '\u0b1e':
                    newQuery += "~N";
                    break;
                case '\u0b1f':
                    newQuery += "T";
                    break;
                case '\u0b20':
                    newQuery += "Th";
                    break;
                case '\u0b21':
                    newQuery += "D";
                    break;
                case '\u0b22':
                    newQuery += "Dh";
                    break;
                case '\u0b23':
                    newQuery += "N";
                    break;
                case '\u0b24':
                    newQuery += "t";
                    break;
                case '\u0b25':
                    newQuery += "th";
                    break;
                case '\u0b26':
                    newQuery += "d";
                    break;
                case '\u0b27':
                    newQuery += "dh";
                    break;
                case '\u0b28':
                    newQuery += "n";
                    break;
                case '\u0b2a':
                    newQuery += "p";
                    break;
                case '\u0b2b':
                    newQuery += "P";
                    break;
                case '\u0b2c':
                    newQuery += "b";
                    break;
                case '\u0b2d':
                    newQuery += "B";
                    break;
                case '\u0b2e':
                    newQuery += "m";
                    break;
                case '\u0b2f':
                    newQuery += "Y";
                    break;
                case '\u0b30':
                    newQuery += "r";
                    break;
                case '\u0b32':
                    newQuery += "l";
                    break;
                case '\u0b33':
                    newQuery += "L";
                    break;
                case '\u0b35':
                    newQuery += "v";
                    break;
                case '\u0b36':
                    newQuery += "S";
                    break;
                case '\u0b37':
                    newQuery += "Sh";
                    break;
                case '\u0b38':
                    newQuery += "s";
                    break;
                case '\u0b39':
                    newQuery += "h";
                    break;
                case '\u0b5f':
                    newQuery += "y";
                    break;
                // These three signs have no inherent-vowel effect of their own but, being in
                // combLetters, suppress the "a" after a preceding consonant.
                case '\u0b01':
                    newQuery += "~M";
                    break;
                case '\u0b02':
                    newQuery += "M";
                    break;
                case '\u0b03':
                    newQuery += "H";
                    break;
                case '\u0b3e':
                    newQuery += "A";
                    break;
                case '\u0b3f':
                    newQuery += "i";
                    break;
                case '\u0b40':
                    newQuery += "I";
                    break;
                case '\u0b41':
                    newQuery += "u";
                    break;
                case '\u0b42':
                    newQuery += "U";
                    break;
                case '\u0b43':
                    newQuery += "R";
                    break;
                case '\u0b47':
                    newQuery += "e";
                    break;
                case '\u0b48':
                    newQuery += "E";
                    break;
                case '\u0b4b':
                    newQuery += "o";
                    break;
                case '\u0b4c':
                    newQuery += "O";
                    break;
                case '\u0b4d':
                    break;
                // Oriya digits become ASCII digits so numeric queries match date or number text.
                case '\u0b66':
                    newQuery += "0";
                    break;
                case '\u0b67':
                    newQuery += "1";
                    break;
                case '\u0b68':
                    newQuery += "2";
                    break;
                case '\u0b69':
                    newQuery += "3";
                    break;
                case '\u0b6a':
                    newQuery += "4";
                    break;
                case '\u0b6b':
                    newQuery += "5";
                    break;
                case '\u0b6c':
                    newQuery += "6";
                    break;
                case '\u0b6d':
                    newQuery += "7";
                    break;
                case '\u0b6e':
                    newQuery += "8";
                    break;
                case '\u0b6f':
                    newQuery += "9";
                    break;
                default:
                    newQuery += ch;
                    break;
            }
            prev = ch;
        }
        if (MainActivity.LOGGING)
            Log.i(MainActivity.LOGTAG, "CalendarSearchActivity: Query string = " + newQuery);
        return newQuery;
    }
}
