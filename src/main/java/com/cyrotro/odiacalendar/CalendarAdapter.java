/*
 * Builds the month pages of a ViewPager calendar, one page per month for years counted from 1940,
 * by inflating a month layout and filling its header, era-year panel, day grid, special-days list,
 * marriage and thread-ceremony lines and two side images. instantiateItem turns a page position
 * into a year and month and picks that year's CalendarDB: either a database shipped in the assets,
 * or, when AstroCalCore.ASTRO_CORE_EN is set, one generated through CalendarDBGenerator and then
 * cached in the calendarDB array. It then calls displaySamvat, displaySpecialDays and one of the
 * two image routines, in that order, because displaySpecialDays fills imagesOfMonth, which
 * displayMonthImageDynamic picks from. Views, the cursor and currentDB sit in fields that each new
 * page overwrites, and destroyItem strips drawables and closes the last cursor. Oriya text is kept
 * in an ASCII spelling and turned into HTML character references by convertToUnicodeOriya before
 * Html.fromHtml renders it.
 */
package com.cyrotro.odiacalendar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * PagerAdapter whose page count and page-to-year mapping come from getCount and instantiateItem;
 * each page object is the inflated month view itself.
 */
public class CalendarAdapter extends PagerAdapter
{

    /**
     * Both typefaces load the same font asset; fontOriyaHeading is used only for the Oriya month
     * header, and fontOriya for the special-days header and the two text panels.
     */
    private Typeface fontOriya;
    private Typeface fontOriyaHeading;

    // Define the context, activity and Database class (one for each year)
    private Context _context;
    /**
     * Kept so the adapter can reach the window manager, resources and system services when pages
     * are built.
     */
    private Activity activity;
    /**
     * Indexed by years since 1940 (index 10 is 1950). The constructor stores the caller's array
     * itself, so entries that instantiateItem opens for unshipped years are written into that same
     * array.
     */
    private CalendarDB[] calendarDB;
    /**
     * A new generator is created each time a page is built for a year with no database file, and
     * it is closed within the same call.
     */
    private CalendarDBGenerator calendarDBGenerator;
    /**
     * The database of the page built last; displaySpecialDays reads it, so instantiateItem sets it
     * before that call.
     */
    private CalendarDB currentDB;

    /**
     * Overwritten by every instantiateItem call; the image log line in displaySpecialDays reads
     * this field, not the month parameter.
     */
    private int month;
    private int year;
    /**
     * One Calendar shared by all pages; instantiateItem calls set on it for every page, so its
     * fields hold the last page's date.
     */
    private Calendar calendar;
  /* Grid View for Days of the week*/
    private ExpandableGridView weekdaysView;
    /**
     * Found by the same id as calendarView, so both fields refer to one grid.
     */
    private ExpandableGridView calendarDayGridView;

    private final DateFormat dateFormatter = new DateFormat();
    private static final String dateTemplate = "MMMM yyyy";

    /* Date Adapter */
    private CalendarCellAdapter adapter;

    /**
     * Era-year text panel filled by displaySamvat.
     */
    private TextView samvatView;
    /**
     * Display size in pixels, read on each page build and used to cap the side images' width.
     */
    private int MeasuredWidth = 0;
    private int MeasuredHeight = 0;

    /**
     * Cursor for the last page built; displaySpecialDays closes it after its loop, and destroyItem
     * closes it again only if it is still open.
     */
    private Cursor calendarCursor = null;

    /**
     * Left side image of the page built last.
     */
    private ImageView imageView1;
    /**
     * Right side image of the page built last.
     */
    private ImageView imageView2;
    /**
     * Replaced with a fresh list by each displaySpecialDays call and holds drawable names in the
     * order their days appear in the month, with no repeats.
     */
    private List<String> imagesOfMonth;

    // Banner Ad View
    private AdView adaptiveBannerView;
    private FrameLayout adaptiveBannerContainer;

    // Database Content related variables
    public static final int COL_DATE = 0;
    /**
     * Column indexes into the rows from CalendarDB.getAllRows; this file reads only COL_INFO,
     * COL_REMINDER_TEXT and COL_IMAGE.
     */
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
     * Row count for the page's month, used as the number of days in the special-days loop.
     */
    private long noOfEntries;

    /**
     * For years above this value, the marriage and thread-ceremony panel is replaced by a fixed
     * notice.
     */
    private final int PAPER_CALENDAR_PUBLISHED_YEAR = 2026;

    // Marriage and Brata dates text view
    private TextView specialDayTextView;
    /**
     * Header button above the special-days list; its text depends on MainActivity.language.
     */
    private Button specialDaysHeaderView;
    /**
     * Shows the marriage and thread-ceremony lines, a not-available message or the notice for
     * later years.
     */
    private TextView vivahaVrataTextView;

    // Max values
    public static final int NUM_YEARS = 10;
    /**
     * Page positions are year index times NUM_MONTHS plus a zero-based month.
     */
    public static final int NUM_MONTHS = 12;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, since Sunday is 1 in java.util.Calendar; the
     * entries are appended as written.
     */
    public static final String[] weekdays = new String[] { "Sun", "Mon",
            "Tue", "Wed", "Thu", "Fri ", "Sat " };

    /**
     * English month names, used both for the header and as the key passed to getNoOfEntries and
     * getAllRows.
     */
    public static final String[] months = { "January", "February", "March",
            "April", "May", "June", "July", "August", "September", "October",
            "November", "December" };
    /**
     * ASCII spellings passed through convertToUnicodeOriya for the first header line when language
     * is 0, indexed by zero-based month.
     */
    public static final String[] monthOdiya = { "jAnuArI", "phebRArI",
            "mArcca", "aprela", "mai", "juna", "julAi", "agaShTa",
            "sepTembara", "akTobara", "nabhembara", "Disembara" };

    /**
     * ASCII spellings indexed like weekdays and converted together with the day number.
     */
    public static final String[] weekDaysOriya = { "rabi", "soma", "ma~GgaLa",
            "budha", "guru", "Sukra", "Sani" };

    /**
     * Second line of the Oriya header, one entry per zero-based month.
     */
    private final String[] odiaMonths = { "(pOSha-mAgha)", "(mAgha-PAlguna)",
            "(PAlguna-cEtra)", "(cEtra-bESAkha)", "(bESAkha-jyeShTha)",
            "(jyeShTha-AShADha)", "(AShADha-SrAbaNa)", "(SrAbaNa-bhAdraba)",
            "(bhAdraba-ASbina)", "(ASbina-kArttika)",
            "(kArttika-mArgaSIra)", "(mArgaSIra-pOSha)" };

    /**
     * Two rows of twelve drawable names, one name per month.
     */
    private final String[][] main_images1 =
            {
                    { "maabiraja", "maasaraswati", "holi", "lordrama", "lordbuddha",
                            "lordjagannath", "bahudayatra", "lordkrishna", "vishwakarma",
                            "mahalakshmi", "lordshiva", "lordjesus" },
                    { "maasaraswati", "lordshiva", "holi", "lordhanuman", "savitri",
                            "raja", "rathyatra", "indianflag", "lordkrishna", "maadurga",
                            "kalipuja", "gita" } };

    /**
     * Two more rows of twelve drawable names, laid out like main_images1.
     */
    private final String[][] main_images2 =
            {
                    { "indianflag", "lordshiva", "mahadevi", "lordhanuman",
                            "maasamaleswari", "rathyatra", "light", "lordganesha",
                            "maadurga", "kalipuja", "kartikpurnuma", "venkateshwara" },
                    { "suryanarayana", "ramakrishna", "lordrama", "lordbuddha",
                            "universe", "lordjagannath", "light", "rakshabandhan",
                            "lordganesha", "mahalakshmi", "kartikpurnuma", "lordjesus", } };

    /**
     * Drawable used by displayMonthImageDynamic for any side that gets no index from
     * imagesOfMonth.
     */
    private String DEFAULT_IMAGE = "universe";

    /**
     * Root of the page being built; returned from instantiateItem and added to the pager.
     */
    private View viewPagerMonthView;
    private ExpandableGridView calendarView;
    /**
     * Month header button; it gets either the English name and year, or two lines of Oriya text.
     */
    private Button currentMonth;
    private TextView currentMonthOdia;
    private int dbForYearOpened = 0;
    /**
     * One flag per year index, 180 in all, matching the 180 years getCount allows with the core; a
     * flag is set only after populateDB succeeds, so a failed population is tried again on a later
     * visit.
     */
    private boolean[] dbGenerated = new boolean[180];

    /**
     * Takes the caller's database array and reads today's month and year from the default-locale
     * Calendar.
     */
    public CalendarAdapter(Activity activity,
                           Context context,
                           CalendarDB[] bd)
    {
        super();

        // Also the calendar that instantiateItem later compares against to decide whether to keep
        // the day of the month.
        calendar = Calendar.getInstance(Locale.getDefault());
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);

        if (MainActivity.LOGGING) {
            Log.v(MainActivity.LOGTAG, "Calendar Instance:= " + "Month: "
                    + month + " Year: " + year);
        }
        this._context = context;
        this.activity = activity;

        Arrays.fill(dbGenerated, false);

        // Both fonts load from the assets at construction, so every page reuses these two Typeface
        // objects.
        fontOriya = Typeface.createFromAsset(activity.getAssets(),
                "fonts/ODIA-OT-V2.TTF");
        fontOriyaHeading = Typeface.createFromAsset(activity.getAssets(),
                "fonts/ODIA-OT-V2.TTF");

        // Stored by reference, not copied.
        calendarDB = bd;
    }

    /**
     * Page count is twelve per year. Without the core, n shipped databases give n times 12 pages,
     * which instantiateItem maps to years 1940 onward; for example, 3 files give 36 pages covering
     * 1940 to 1942.
     */
    public int getCount()
    {
        // Lists the asset root on every call.
        int numDBShipped = numDBShipped();
        if (!AstroCalCore.ASTRO_CORE_EN) {
            return (numDBShipped * NUM_MONTHS);
        } else {
            // With the core, 180 years times 12 gives 2160 pages, so the last page is December
            // 2119.
            return (180 * NUM_MONTHS);
        }
    }

    /****** Called to create the page for the given position. *************/
    @Override
    public Object instantiateItem(ViewGroup collection, int position) {

        // Example: position 123 gives year index 123 / 12 = 10, and the month line below gives 123
        // % 12 = 3, that is April of 1940 + 10 = 1950.
        int selectedItemYear = position / NUM_MONTHS;
        /* Month ranges from 0(January) to 11(December) */
        month = position % NUM_MONTHS;
        // Year index 0 is 1940, the same base that calendarDB and dbGenerated are indexed from.
        int positionYear = 1940 + selectedItemYear;

        if (MainActivity.LOGGING) {
            Log.v(MainActivity.LOGTAG,
                    "CalendarAdapter: instantiateItem for position " + position
                            + "(" + months[month] + " " + positionYear + ")");
        }

        // 0 means the last open succeeded and -1 means it failed; it is reset by each open attempt
        // below.
        int dbOpenStatus = 0;
        // A shipped year uses the caller's entry at the same index with no open or generation step
        // here.
        if (isDBShipped(positionYear)) {
            // This entry is used as currentDB without a null check.
            currentDB = calendarDB[selectedItemYear];
            if (MainActivity.LOGGING) {
                Log.v(MainActivity.LOGTAG, "Using existing DB for year " + positionYear);
            }
        } else {
            // DB not shipped, then generate db if EN Core is present
            if (!AstroCalCore.ASTRO_CORE_EN) {
                // With no core, an unshipped year yields no page object and no view is added to
                // the collection.
                return null;
            } else {
                // Generation runs only when the databases directory has no file for this year; if
                // the file exists, it goes straight to opening it.
                if (!isYearDBPresent(positionYear)) {
                    // DB is not present
                    calendarDBGenerator = new CalendarDBGenerator(_context,
                            positionYear);
                    // open returns a boolean, mapped to the 0/-1 status used below.
                    dbOpenStatus = calendarDBGenerator.open() ? 0 : -1;
                    if (dbOpenStatus == 0) {
                        if (MainActivity.LOGGING) {
                            Log.v(MainActivity.LOGTAG,
                                    "Calendar DB for year " + positionYear + " has been opened successfully for generation.");
                        }
                        // DB has been opened, populate it for this year only once.
                        if (dbGenerated[selectedItemYear] == false) {
                            // populateDB runs at most once per year within this adapter, because
                            // dbGenerated is set only on success.
                            if (!calendarDBGenerator.populateDB()) {
                                if (MainActivity.LOGGING) {
                                    Log.v(MainActivity.LOGTAG, "Failed to populate Calendar DB for year " + positionYear);
                                }
                            } else {
                                // Marks the year so a later visit to any of its twelve pages skips
                                // population.
                                dbGenerated[selectedItemYear] = true;
                            }
                        }
                    } else {
                        if (MainActivity.LOGGING) {
                            Log.v(MainActivity.LOGTAG, "Failed to open Calendar DB for year " + positionYear);
                        }
                    }
                    // Close the dbGenerator since it is not required now
                    calendarDBGenerator.close();
                } else {
                    if (MainActivity.LOGGING) {
                        Log.v(MainActivity.LOGTAG, "DB for year "
                                + positionYear + " is present");
                    }
                }

                // The first successful open of an unshipped year is kept in its array entry, and
                // later visits reuse that CalendarDB.
                if (calendarDB[selectedItemYear] == null) {
                    // Opened only when the slot is empty, so the first successful open is kept and
                    // reused; a failed open leaves the slot null and is retried next time.
                    CalendarDB yearDB = new CalendarDB(_context, positionYear, false);
                    dbOpenStatus = yearDB.open() ? 0 : -1;
                    if (dbOpenStatus == 0) {
                        calendarDB[selectedItemYear] = yearDB;
                    }
                }
                // Success here is decided by the array slot, not by dbOpenStatus, so an entry
                // cached by an earlier visit is used even when no open was tried now.
                if (calendarDB[selectedItemYear] != null) {
                    currentDB = calendarDB[selectedItemYear];
                } else {
                    if (MainActivity.LOGGING) {
                        Log.e(MainActivity.LOGTAG,
                                "Calendar Database for year " + positionYear
                                        + " failed to open");
                    }
                    // A year whose database cannot be opened gets no page, the same as the no-core
                    // case.
                    return null;
                }
            }
        }

        // Each page gets a new view tree, so none of the field views are reused between pages.
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate the ViewPager layout
        viewPagerMonthView = inflater.inflate(R.layout.activity_month_view, null);
        // The root and its inner RelativeLayout both take the theme background indexed by
        // MainActivity.theme.
        viewPagerMonthView.setBackgroundResource(MainActivity.theme_backgrounds[MainActivity.theme]);

        // Inner layout that also takes the theme background.
        RelativeLayout layout = viewPagerMonthView.findViewById(R.id.month_View);
        layout.setBackgroundResource(MainActivity.theme_backgrounds[MainActivity.theme]);

        // Header button that receives the month text, font and colours below.
        currentMonth = viewPagerMonthView.findViewById(R.id.currentMonth);

        // Compares against the shared calendar, which the previous page already set, so the day is
        // kept only when the month matches that calendar's month; otherwise the date moves to the
        // 1st.
        if (month == calendar.get(Calendar.MONTH)) {
            // keep the current day of the month
            calendar.set(positionYear, month, calendar.get(Calendar.DATE));
        } else {
            // Other months start on the first day.
            calendar.set(positionYear, month, 1);
        }

        if (MainActivity.LOGGING) {
            Log.v(MainActivity.LOGTAG, "instantiateItem: position "
                    + position + ", Month " + month + ", Year: "
                    + positionYear);
        }

        // Language 0 shows the Oriya header; any other value shows the English month name and
        // year.
        if (MainActivity.language != 0) {
            currentMonth
                    .setText(months[month] + " "
                            + positionYear);
        } else {
            // The year is converted together with the month name, so its digits come out as Oriya
            // digits; the Spanned result turns into a plain String through concatenation.
            String firstLine = Html.fromHtml(convertToUnicodeOriya(monthOdiya[month] + " " + positionYear)) + "\n";

            // Second header line from odiaMonths, converted the same way.
            String secondLine =
                    Html.fromHtml(convertToUnicodeOriya(odiaMonths[month])).toString();
            // Two lines in one button: month and year, then the Oriya month range.
            currentMonth.setText(firstLine + secondLine);

            // Bold Oriya font is set only on this branch; the English header keeps the layout's
            // default typeface.
            currentMonth.setTypeface(fontOriyaHeading, Typeface.BOLD);
        }
        // The header takes the theme background and heading colour whichever language is shown.
        currentMonth.setBackgroundResource(MainActivity.theme_backgrounds[MainActivity.theme]);
        // Heading colour from the theme table.
        currentMonth.setTextColor(ContextCompat.getColor(_context, MainActivity.theme_heading_font_color[MainActivity.theme]));

        // Era-year panel, styled before displaySamvat writes to it.
        samvatView = viewPagerMonthView.findViewById(R.id.samvat_view);
        // Looks up a drawable by the name in themes[theme][0]; getIdentifier returns 0 when no
        // drawable has that name.
        int id = _context.getResources().getIdentifier(MainActivity.themes[MainActivity.theme][0], "drawable", _context.getPackageName());
        samvatView.setBackgroundResource(id);
        // Text colour from the theme's font colour table.
        samvatView.setTextColor(ContextCompat.getColor(_context, MainActivity.theme_font_color[MainActivity.theme]));

        // Must follow the findViewById above, since displaySamvat writes to the samvatView field.
        displaySamvat(month, positionYear);

        // Grid for the days of the month.
        calendarView = viewPagerMonthView.findViewById(R.id.calendar);

        // Set Weekdays Header
        weekdaysView = viewPagerMonthView.findViewById(R.id.weekdays_view);
        // Weekday header adapter, built anew for every page.
        WeekDaysAdapter weekDaysAdapter = new WeekDaysAdapter(
                activity.getApplicationContext());
        // Expanded mode is set before the adapter is attached.
        weekdaysView.setExpanded(true);
        weekdaysView.setAdapter(weekDaysAdapter);

        // Same view as calendarView above.
        calendarDayGridView = viewPagerMonthView.findViewById(R.id.calendar);
        // Expanded mode for the day grid.
        calendarDayGridView.setExpanded(true);

        // CalendarCellAdapter receives a 1-based month (April is 4) together with the year and the
        // database chosen above.
        adapter = new CalendarCellAdapter(activity.getApplicationContext(),
                activity, R.id.calendar_day_gridcell, month + 1,
                positionYear, currentDB);
        // The adapter is also kept in the field that displayDayDescription forwards to.
        calendarView.setAdapter(adapter);

        // Set Special Days and vivaha and Dates
        specialDayTextView = viewPagerMonthView.findViewById(R.id.special_days_view);
        // Header button above the special-days list.
        specialDaysHeaderView = viewPagerMonthView.findViewById(R.id.special_days_header);
        // Panel for marriage and thread-ceremony dates.
        vivahaVrataTextView = viewPagerMonthView.findViewById(R.id.vivaha_vrata_view);

        // Has to run before the image step, because it rebuilds imagesOfMonth from the month's
        // rows.
        displaySpecialDays(month, positionYear);

        // Get the width and height of the screen so that we can compress the images to fit the screen.
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Full display width and height in pixels, read again on every page.
        MeasuredWidth = display.getWidth();
        // Height from the same display, applied as the max height of both images below.
        MeasuredHeight = display.getHeight();

        if (MainActivity.LOGGING) {
            Log.v(MainActivity.LOGTAG, "Screen width and height: (" + MeasuredWidth + ", " + MeasuredHeight + ")");
        }

        // Left side image of this page.
        imageView1 = viewPagerMonthView.findViewById(R.id.image_view1);
        // Right side image of this page.
        imageView2 = viewPagerMonthView.findViewById(R.id.image_view2);

        // Check the orientation and specify the max values of image height and width.
        Configuration configuration = activity.getResources().getConfiguration();
        // Landscape caps each image, and the header button, at a fifth of the width (216 px on a
        // 1080 px display); portrait caps the images at a third (360 px) and leaves the header
        // uncapped.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            imageView1.setMaxHeight(MeasuredHeight);
            // Right image gets the same fifth-of-width cap.
            imageView1.setMaxWidth(MeasuredWidth / 5);
            imageView2.setMaxHeight(MeasuredHeight);
            imageView2.setMaxWidth(MeasuredWidth / 5);
            // Adjust the width of the month header button
            currentMonth.setMaxWidth(MeasuredWidth / 5);
        } else {
            // Portrait images keep the full display height as their limit.
            imageView1.setMaxHeight(MeasuredHeight);
            // Third of the display width for each portrait image.
            imageView1.setMaxWidth(MeasuredWidth / 3);
            imageView2.setMaxHeight(MeasuredHeight);
            imageView2.setMaxWidth(MeasuredWidth / 3);
        }

        // Check if the monthly images are available for that year.
        // If monthly images are available then do not use the dynamic image addition.
        if (!isMonthlyImagesAvailable(positionYear)) {
            // Years without both per-year image arrays draw from the near-square images collected
            // from the month's rows.
            displayMonthImageDynamic();

        } else {
            // Years with both arrays show the left and right names listed for this month.
            displayMonthImage(month, positionYear);
        }

        // Inserted at index 0 of the pager's container.
        collection.addView(viewPagerMonthView, 0);

        if (MainActivity.LOGGING) {
            Log.v(MainActivity.LOGTAG, "CalendarAdapter: instantiateItem called");
        }
        // The view doubles as the page key that isViewFromObject compares.
        return viewPagerMonthView;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and recreate every page on notifyDataSetChanged,
        // which picks up theme or language changes.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the view itself as the page key, so identity comparison is
        // enough.
        return arg0 == arg1;
    }

    // SamvatView
    private void displaySamvat(int month, int positionYear) {

        // Built as one string of seven era years in four lines and written to samvatView at the
        // end.
        String samvatData;

        // Each era has two candidate years for a Gregorian year and switches at a fixed zero-based
        // month. Before that month the first value is shown, in it both appear as "a/b", and after
        // it the second. For 2000: Vikram 2056 or 2057 switching in March (2), Shaka 1921 or 1922
        // and Kali 5100 or 5101 also in March, Bengali 1406 or 1407 in April (3), Swadhinata 53 or
        // 54 in August (7), Sal 1407 or 1408 in September (8), Nepali 1119 or 1120 in October (9).
        int vikramSamvat1 = positionYear + 56;
        int vikramSamvat2 = positionYear + 57;
        int shakaBda1 = positionYear - 78 - 1;
        int shakaBda2 = positionYear - 78;
        int kalyatitaAbda1 = (positionYear + 3101 - 1);
        int kalyatitaAbda2 = positionYear + 3101;
        int bengaliSamvat1 = positionYear - 593 - 1;
        int bengaliSamvat2 = positionYear - 593;
        // For years before 1947 these come out negative or zero, for example -7 and -6 for 1940.
        int swadhinataBda1 = positionYear - 1947;
        int swadhinataBda2 = positionYear - 1947 + 1;
        // sal1 equals bengaliSamvat2 and sal2 is one more, but Sal switches five months after
        // Bengali.
        int sal1 = positionYear - 593;
        int sal2 = positionYear - 592;
        int nepaliSamvat1 = positionYear - 880 - 1;
        int nepaliSamvat2 = positionYear - 880;

        String vikram;
        String shaka;
        String kalyatita;
        String bengali;
        String swadhinata;
        String sal;
        String nepali;

        // Language 0 builds ASCII Oriya spellings; every other language value uses the English
        // labels below with the same thresholds.
        if (MainActivity.language == 0) {
            // March (2) is the switch month for Vikram, Shaka and Kali.
            if (month < 2) {
                vikram = "bikrama sambata " + vikramSamvat1;
                shaka = "SakAbda " + shakaBda1;
                kalyatita = "kalyAtItAbda " + kalyatitaAbda1;
            } else if (month > 2) {
                vikram = "bikrama sambata " + vikramSamvat2;
                shaka = "SakAbda " + shakaBda2;
                kalyatita = "kalyAtItAbda " + kalyatitaAbda2;
            } else {
                vikram = "bikrama sambata " + vikramSamvat1 + "/" + vikramSamvat2;
                shaka = "SakAbda " + shakaBda1 + "/" + shakaBda2;
                kalyatita = "kalyAtItAbda " + kalyatitaAbda1 + "/" + kalyatitaAbda2;
            }

            // April (3) is the switch month for Bengali.
            if (month < 3) {
                bengali = "ba~GgaLA sambata " + bengaliSamvat1;
            } else if (month > 3) {
                bengali = "ba~GgaLA sambata " + bengaliSamvat2;
            } else {
                bengali = "ba~GgaLA sambata " + bengaliSamvat1 + "/" + bengaliSamvat2;
            }

            // August (7) is the switch month for Swadhinata.
            if (month < 7) {
                swadhinata = "sbAdhInatAbda " + swadhinataBda1;
            } else if (month > 7) {
                swadhinata = "sbAdhInatAbda " + swadhinataBda2;
            } else {
                swadhinata = "sbAdhInatAbda " + swadhinataBda1 + "/" + swadhinataBda2;
            }

            // September (8) is the switch month for Sal.
            if (month < 8) {
                sal = "sAla " + sal1;
            } else if (month > 8) {
                sal = "sAla " + sal2;
            } else {
                sal = "sAla " + sal1 + "/" + sal2;
            }

            // October (9) is the switch month for Nepali.
            if (month < 9) {
                nepali = "nepALI sambata " + nepaliSamvat1;
            } else if (month > 9) {
                nepali = "nepALI sambata " + nepaliSamvat2;
            } else {
                nepali = "nepALI sambata " + nepaliSamvat1 + "/" + nepaliSamvat2;
            }

            // Each label is converted and rendered on its own, with its digits in Oriya, and then
            // joined as plain text. String concatenation calls toString on each Spanned, so only
            // the characters are kept, and the layout is Sal and Swadhinata, then Shaka and
            // Vikram, then Kali and Bengali, then Nepali.
            samvatData = Html.fromHtml(convertToUnicodeOriya(sal)) + ",\n"
                    + Html.fromHtml(convertToUnicodeOriya(swadhinata)) + ", "
                    + Html.fromHtml(convertToUnicodeOriya(shaka)) + ",\n"
                    + Html.fromHtml(convertToUnicodeOriya(vikram)) + ", "
                    + Html.fromHtml(convertToUnicodeOriya(kalyatita)) + ",\n"
                    + Html.fromHtml(convertToUnicodeOriya(bengali)) + ", "
                    + Html.fromHtml(convertToUnicodeOriya(nepali));

        } else {
            // English labels with the same switch months as the Oriya branch.
            if (month < 2) {
                vikram = "Vikram Samvat " + vikramSamvat1;
                shaka = "Shakabda " + shakaBda1;
                kalyatita = "Kalyatitavda " + kalyatitaAbda1;
            } else if (month > 2) {
                vikram = "Vikram Samvat " + vikramSamvat2;
                shaka = "Shakabda " + shakaBda2;
                kalyatita = "Kalyatitavda " + kalyatitaAbda2;
            } else {
                vikram = "Vikram Samvat " + vikramSamvat1 + "/" + vikramSamvat2;
                shaka = "Shakabda " + shakaBda1 + "/" + shakaBda2;
                kalyatita = "Kalyatitavda " + kalyatitaAbda1 + "/" + kalyatitaAbda2;
            }

            if (month < 3) {
                bengali = "Bengali Samvat " + bengaliSamvat1;
            } else if (month > 3) {
                bengali = "Bengali Samvat " + bengaliSamvat2;
            } else {
                bengali = "Bengali Samvat " + bengaliSamvat1 + "/" + bengaliSamvat2;
            }

            if (month < 7) {
                swadhinata = "Swadhinatavda " + swadhinataBda1;
            } else if (month > 7) {
                swadhinata = "Swadhinatavda " + swadhinataBda2;
            } else {
                swadhinata = "Swadhinatavda " + swadhinataBda1 + "/" + swadhinataBda2;
            }

            if (month < 8) {
                sal = "Sal " + sal1;
            } else if (month > 8) {
                sal = "Sal " + sal2;
            } else {
                sal = "Sal " + sal1 + "/" + sal2;
            }

            if (month < 9) {
                nepali = "Nepali Samvat " + nepaliSamvat1;
            } else if (month > 9) {
                nepali = "Nepali Samvat " + nepaliSamvat2;
            } else {
                nepali = "Nepali Samvat " + nepaliSamvat1 + "/" + nepaliSamvat2;
            }

            // Same four-line layout and separators as the Oriya branch, without conversion.
            samvatData = sal + ",\n" + swadhinata + ", " + shaka + ",\n"
                    + vikram + ", " + kalyatita + ",\n" + bengali + ", " + nepali;
        }

        // Overwrites whatever text the panel had.
        samvatView.setText(samvatData);
    }

    /**
     * Fills the special-days list from the year's database rows and events, collects near-square
     * images for the dynamic image step, and builds the marriage and thread-ceremony text from
     * per-year string arrays.
     */
    private void displaySpecialDays(int month, int positionYear) {

        // Used only to find the weekday of each day k in the loop.
        Calendar specialDayCalendar = Calendar.getInstance();

        // Accumulates one line per day that has database info or events.
        String temp = "";
        // Still empty when the marriage lookup starts, so s below starts from "".
        String vivahaVrata = "";

        // Displaying headers for the specialDays and vivaha&vrata
        if (MainActivity.language == 0) {
            // Language 0 shows the Oriya heading, 1 shows English, and any other value shows
            // English with the Oriya word in parentheses.
            specialDaysHeaderView.setText(Html.fromHtml(convertToUnicodeOriya("parbaparbANI")));
            specialDaysHeaderView.setTypeface(fontOriya, Typeface.BOLD);
        } else if (MainActivity.language == 1) {
            specialDaysHeaderView.setText("Special Days");
        } else {
            // Oriya heading rendered to plain text so it can sit inside the English label.
            String braces = Html.fromHtml(convertToUnicodeOriya("parbaparbANI")).toString();
            specialDaysHeaderView.setText("Special Days" + " (" + braces + ")");
            specialDaysHeaderView.setTypeface(fontOriya, Typeface.BOLD);
        }
        // Same theme-named drawable lookup as the era-year panel.
        int id = _context.getResources().getIdentifier(MainActivity.themes[MainActivity.theme][0], "drawable", _context.getPackageName());
        specialDaysHeaderView.setBackgroundResource(id);
        specialDaysHeaderView.setTextColor(ContextCompat.getColor(_context, MainActivity.theme_font_color[MainActivity.theme]));

        // Reset for each page before any row is read, so the dynamic images come only from this
        // month.
        imagesOfMonth = new ArrayList<>();

        // Displaying the specialDays Information
        if ((isYearDBPresent(positionYear))) {
            // The DB-present check looks for a file in the databases directory, but the queries go
            // to currentDB; both use the English month name as the key.
            noOfEntries = currentDB.getNoOfEntries(months[month]);
            // Cursor kept in the field so destroyItem can close it if it is still open.
            calendarCursor = currentDB.getAllRows(months[month]);

            if (calendarCursor != null) {
                // Rows are read in cursor order, and row k is treated as day k of the month.
                calendarCursor.moveToFirst();
                temp = "";
                // Runs noOfEntries times, calling moveToNext at the end of every pass, including
                // passes that add nothing.
                for (int k = 1; k <= noOfEntries; k++) {

                    String bigInfo = "";
                    String reminderText = "";
                    String eventInfo = null;

                    // Sets day k of this page's month so DAY_OF_WEEK below gives its weekday.
                    specialDayCalendar.set(positionYear, month, k);
                    // With no columns, both strings stay empty and only events can produce a line.
                    if (calendarCursor.getColumnCount() != 0) {
                        // Oriya-spelling description shown for language 0 and 2.
                        bigInfo = calendarCursor.getString(COL_INFO);
                        // English text shown for languages other than 0.
                        reminderText = calendarCursor.getString(COL_REMINDER_TEXT);
                    }

                    // Get Events from the Events DB if present
                    CalendarEventsDB eventDB = new CalendarEventsDB(_context);
                    // The events database is opened and closed once per day of the month.
                    eventDB.open();
                    if (!eventDB.isDbEmpty()) {
                        // A non-null result means the day gets a line even without database info.
                        eventInfo = CalendarCellAdapter.getEventTitles(k, month, positionYear, eventDB);
                    }
                    eventDB.close();

                    // A day prefix is written only when there is info or an event, so empty days
                    // add nothing.
                    if (((bigInfo != null && !bigInfo.trim().isEmpty()))
                            || (eventInfo != null)) {
                        if (MainActivity.language != 0) {
                            // English prefix, for example "5: Mon: ".
                            temp += k + ": " + weekdays[specialDayCalendar.get(Calendar.DAY_OF_WEEK) - 1] + ": ";
                        } else {
                            // Day number and weekday are converted together, so the digits come
                            // out as Oriya digits.
                            temp += Html.fromHtml(convertToUnicodeOriya(k + "  " + weekDaysOriya[specialDayCalendar.get(Calendar.DAY_OF_WEEK) - 1]
                                    + ": "));
                        }
                    }

                    // Language 0 appends the converted description, 2 appends the English text
                    // followed by the converted description in parentheses, and any other value
                    // appends the English text only.
                    if (bigInfo != null && !bigInfo.trim().isEmpty()) {
                        if (MainActivity.language == 0) {
                            temp += Html.fromHtml(convertToUnicodeOriya(bigInfo));
                        } else if (MainActivity.language == 2) {
                            temp += (reminderText);
                            temp += ("(");
                            temp += Html.fromHtml(convertToUnicodeOriya(bigInfo));
                            temp += (")");
                        } else {
                            temp += (reminderText);
                        }
                    }

                    // Both present gives "info, event" plus a newline; only one gives that one
                    // plus a newline. A day with nothing adds no newline.
                    if ((eventInfo != null) && (bigInfo != null && !bigInfo.trim().isEmpty())) {
                        temp += (", " + eventInfo + "\n");
                    } else if (eventInfo != null) {
                        temp += (eventInfo + "\n");
                    } else if (bigInfo != null && !bigInfo.trim().isEmpty()) {
                        temp += "\n";
                    }

                    // Check if the monthly Images are available. If available then no need to add the images to the list
                    if (!isMonthlyImagesAvailable(positionYear))
                    {
                        // Image collection happens only when no per-year image arrays exist, since
                        // otherwise the names come from the arrays.
                        String imageFileName = null;
                        if (calendarCursor.getColumnCount() != 0) {
                            // Drawable name stored in the row, if any.
                            imageFileName = calendarCursor.getString(COL_IMAGE);
                        }

                        // Add new images whose width and height differ by less than 5px into the imagesOfMonth.
                        if ((imageFileName != null) && (!imageFileName.trim().isEmpty())
                                && !imagesOfMonth.contains(imageFileName)) {
                            // A drawable name not yet in the list is looked up as
                            // "package:drawable/name"; a name with no drawable gives a null bitmap
                            // and is skipped.
                            int imageResource = activity.getResources().getIdentifier(activity.getApplicationContext().getPackageName() + ":drawable/" + imageFileName, null, null);
                            // The full image is decoded only to read its size, then recycled.
                            Bitmap forHeightAndWidth = BitmapFactory.decodeResource(activity.getResources(), imageResource);

                            if (forHeightAndWidth != null) {
                                // Only near-square images pass: 300 by 302 (difference 2) is
                                // added, 300 by 400 (difference 100) is not.
                                if (Math.abs(forHeightAndWidth.getHeight() - forHeightAndWidth.getWidth()) < 5) {
                                    // Added in day order, which displayMonthImageDynamic keeps by
                                    // putting the lower index on the left.
                                    imagesOfMonth.add(imageFileName);
                                    if (MainActivity.LOGGING) {
                                        Log.v(MainActivity.LOGTAG, "displaySpecialDays:Added Image " + imageFileName + " to the image list for monthly display for " + (this.month + 1) + "-" + positionYear);
                                    }
                                }
                                // Recycling the bitmap created for checking the height and width of the images
                                forHeightAndWidth.recycle();
                            }
                        }
                    }
                    // Advances even when this day added nothing, so row k always stays paired with
                    // day k.
                    calendarCursor.moveToNext();
                }
                // Closed here; the later check in destroyItem finds it already closed.
                calendarCursor.close();

            } else {
                // A null cursor leaves the list empty, while the marriage and thread-ceremony
                // panel is still built.
                temp = "";
            }

            // Read the vivahaData
            String s = "";
            // Per-year string array named vivaha_dates_ plus the year, read by zero-based month.
            String vivahaFileName = "vivaha_dates_" + positionYear;
            // 0 means the app has no such array, and the marriage line is left out.
            int vivahaArrayId = _context.getResources().getIdentifier(vivahaFileName, "array", _context.getPackageName());
            // Skipped entirely when the array does not exist.
            if (vivahaArrayId != 0) {
                // Indexed by zero-based month, so the array needs at least twelve entries.
                String vivahaData[] = _context.getResources().getStringArray(vivahaArrayId);

                // An empty entry writes a fixed "none" text in the active language; otherwise the
                // entry is wrapped in a prefix and suffix, or written as "D." plus the entry in
                // English.
                if (MainActivity.language == 0) {
                    if (vivahaData[month] != null) {
                        // Starts s from vivahaVrata, which is still empty here.
                        s = vivahaVrata + Html.fromHtml(convertToUnicodeOriya("bibAha: "));
                        if (vivahaData[month].length() == 0) {
                            s += (Html.fromHtml(convertToUnicodeOriya("nAsti")) + "\n");
                        } else {
                            // The entry sits inside the converted text, so its digits are
                            // converted too.
                            s += (Html.fromHtml(convertToUnicodeOriya("tA" + vivahaData[month] + " rikha")) + "\n");
                        }
                    }
                } else if (MainActivity.language == 1) {
                    // English marriage line; language 2 below uses the same English text.
                    if (vivahaData[month] != null) {
                        s = vivahaVrata + ("Marriage: ");
                        if (vivahaData[month].length() == 0) {
                            s += ("Absent\n");
                        } else {
                            // Non-empty entries are shown after a "D." prefix.
                            s += ("D." + vivahaData[month] + "\n");
                        }
                    }
                } else {
                    // Language 2 writes the same English marriage line.
                    if (vivahaData[month] != null) {
                        s = vivahaVrata + ("Marriage: ");
                        if (vivahaData[month].length() == 0) {
                            s += ("Absent\n");
                        } else {
                            s += ("D." + vivahaData[month] + "\n");
                        }
                    }
                }
            }

            // Read the vrata Data
            String vrataFileName = "vrata_dates_" + positionYear;
            // Same lookup with the vrata_dates_ prefix; its line is appended after the marriage
            // line.
            int vrataArrayId = _context.getResources().getIdentifier(vrataFileName, "array", _context.getPackageName());
            if (vrataArrayId != 0) {
                // Indexed by zero-based month like the marriage array.
                String vrataData[] = _context.getResources().getStringArray(vrataArrayId);
                // Same language branching and empty-entry handling as the marriage block.
                if (MainActivity.language == 0) {
                    if (vrataData[month] != null) {
                        // Appended to s, so the thread-ceremony line follows any marriage line.
                        s += (Html.fromHtml(convertToUnicodeOriya("brata: ")));
                        if (vrataData[month].length() == 0) {
                            s += (Html.fromHtml(convertToUnicodeOriya("nAsti")) + "\n");
                        } else {
                            // Wrapped the same way as the marriage entry.
                            s += (Html.fromHtml(convertToUnicodeOriya("tA" + vrataData[month] + " rikha")) + "\n");
                        }
                    }
                } else if (MainActivity.language == 1) {
                    if (vrataData[month] != null) {
                        // English label for the thread-ceremony line.
                        s += ("Thread Ceremony: ");
                        if (vrataData[month].length() == 0) {
                            s += ("Absent\n");
                        } else {
                            s += ("D." + vrataData[month] + "\n");
                        }
                    }
                } else {
                    if (vrataData[month] != null) {
                        // Language 2 repeats the English label.
                        s += ("Thread Ceremony: ");
                        if (vrataData[month].length() == 0) {
                            s += ("Absent\n");
                        } else {
                            s += ("D." + vrataData[month] + "\n");
                        }
                    }
                }
            }
            // s holds zero, one or two lines, depending on which arrays exist.
            vivahaVrata = s;

            // When neither array exists, s is still the empty literal it started as, and a
            // not-available line is written instead.
            if (vivahaVrata == "") {
                if (MainActivity.language == 0) {
                    vivahaVrata += Html.fromHtml(convertToUnicodeOriya("bibaraNI upalabdha hoi nAhi~M"));
                    vivahaVrata += "\n";
                } else {
                    vivahaVrata += "Information is not available\n";
                }
            }

            // For these later years, the notice replaces both date lines entirely.
            if (positionYear > PAPER_CALENDAR_PUBLISHED_YEAR) {
                if (MainActivity.language != 0) {
                    // English notice naming the page's year.
                    vivahaVrata = "This calendar data will be validated with the the paper calendar of the year "
                            + positionYear + ", and necessary correction will be done if required.\n";
                } else {
                    // Oriya notice; the year inside it is converted to Oriya digits.
                    vivahaVrata = Html.fromHtml(convertToUnicodeOriya("uparokta kyAleNDara ku "
                            + positionYear +
                            " ra pa~NjikA prakASita hebApare pUnarbAra YA~Nca karAYiba o kiCi truTi miLile tAku madhya saMSodhana karAYiba |"))
                            + "\n";
                }
            }
        } else {
            // No database file for the year: both panels show the not-available text and
            // imagesOfMonth stays empty, so the dynamic step falls back to DEFAULT_IMAGE.
            if (MainActivity.language != 0) {
                temp += "Information is not available\n";
                vivahaVrata += "Information is not available\n";
            } else {
                // Oriya not-available text, followed by a newline.
                temp += Html.fromHtml(convertToUnicodeOriya("bibaraNI upalabdha hoi nAhi~M"));
                temp += "\n";
                vivahaVrata += Html.fromHtml(convertToUnicodeOriya("bibaraNI upalabdha hoi nAhi~M"));
                vivahaVrata += "\n";
            }

            // Logged only when logging is enabled.
            if (MainActivity.LOGGING) {
                Log.v(MainActivity.LOGTAG, "displaySpecialDays:DB doesn't exit for year " + positionYear);
            }
        }

        // The special-days list text is applied after both branches.
        specialDayTextView.setText(temp);
        // The Oriya font is used for the list in every language.
        specialDayTextView.setTypeface(fontOriya, Typeface.NORMAL);
        specialDayTextView.setBackgroundResource(MainActivity.theme_backgrounds[MainActivity.theme]);
        specialDayTextView.setTextColor(ContextCompat.getColor(_context, MainActivity.theme_heading_font_color[MainActivity.theme]));

        // The marriage and thread-ceremony panel takes the same font, background and colour as the
        // list.
        vivahaVrataTextView.setText(vivahaVrata);
        vivahaVrataTextView.setTypeface(fontOriya, Typeface.NORMAL);
        vivahaVrataTextView.setBackgroundResource(MainActivity.theme_backgrounds[MainActivity.theme]);
        vivahaVrataTextView.setTextColor(ContextCompat.getColor(_context, MainActivity.theme_heading_font_color[MainActivity.theme]));
    }

    // Check if the monthly images are available for this year or not
    public boolean isMonthlyImagesAvailable(int year) {
        // True only when both the left and the right per-year string arrays exist; the right array
        // is looked up only after the left is found.
        String monthlyImagesLeftFileName = "month_image_left_" + year;
        String monthlyImagesRightFileName = "month_image_right_" + year;

        // Both the left and the right image arrays must be present for that year.
        int monthlyImagesLeftId = _context.getResources().getIdentifier(monthlyImagesLeftFileName, "array", _context.getPackageName());

        // With no left array, the right one is not looked up.
        if (monthlyImagesLeftId == 0) {
            return false;
        } else {
            int monthlyImagesRightId = _context.getResources().getIdentifier(monthlyImagesRightFileName, "array", _context.getPackageName());

            // A left array without a right one still counts as unavailable.
            if (monthlyImagesRightId == 0) {
                return false;
            }
        }

        // Both arrays exist.
        return true;
    }

    /**
     * Shows the drawables named for this month in the per-year left and right arrays, each side on
     * its own; a missing drawable or failed decode only logs and leaves that side as it was.
     */
    public void displayMonthImage(int month, int year) {
        // Empty unless the array exists; the caller checks first with isMonthlyImagesAvailable.
        String[] monthImagesLeft = new String[0];
        String[] monthImagesRight = new String[0];

        String monthImagesLeftFileName = "month_image_left_" + year;
        String monthImagesRightFileName = "month_image_right_" + year;

        // Left array for the year.
        int monthImagesLeftId = _context.getResources().getIdentifier(monthImagesLeftFileName, "array", _context.getPackageName());
        if (monthImagesLeftId != 0) {
            monthImagesLeft = _context.getResources().getStringArray(monthImagesLeftId);
        }

        // Right array for the year.
        int monthImagesRightId = _context.getResources().getIdentifier(monthImagesRightFileName, "array", _context.getPackageName());
        if (monthImagesRightId != 0) {
            monthImagesRight = _context.getResources().getStringArray(monthImagesRightId);
        }

        int resourceId;
        Bitmap bitmap;

        // LEFT
        resourceId = activity.getResources().getIdentifier(activity.getApplicationContext().getPackageName() + ":drawable/" + monthImagesLeft[month], null, null);

        // getIdentifier returns 0 when the named drawable does not exist.
        if (resourceId != 0) {
            // Decoded at full size; the view's max width and height set earlier limit how it is
            // shown.
            bitmap = BitmapFactory.decodeResource(activity.getResources(), resourceId);
            if (bitmap != null) {
                // A successful decode replaces the left image.
                imageView1.setImageBitmap(bitmap);
                if (MainActivity.LOGGING)
                    Log.v(MainActivity.LOGTAG, "CalendarAdapter:Displayed image: " + monthImagesLeft[month]);
            } else {
                if (MainActivity.LOGGING)
                    Log.e(MainActivity.LOGTAG, "CalendarAdapter:Decode image failed: " + monthImagesLeft[month]);
            }
        } else {
            if (MainActivity.LOGGING)
                Log.e(MainActivity.LOGTAG, "Error - CalendarAdapter:Image resource id: " + resourceId);
        }

        // RIGHT
        resourceId = activity.getResources().getIdentifier(activity.getApplicationContext().getPackageName() + ":drawable/" + monthImagesRight[month], null, null);

        // Right image handled the same way, independently of the left.
        if (resourceId != 0) {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), resourceId);
            if (bitmap != null) {
                // A successful decode replaces the right image.
                imageView2.setImageBitmap(bitmap);
                if (MainActivity.LOGGING)
                    Log.v(MainActivity.LOGTAG, "CalendarAdapter:Displayed image: " + monthImagesRight[month]);
            } else {
                if (MainActivity.LOGGING)
                    Log.e(MainActivity.LOGTAG, "CalendarAdapter:Decode image failed: " + monthImagesRight[month]);
            }
        } else {
            if (MainActivity.LOGGING)
                Log.e(MainActivity.LOGTAG, "Error - CalendarAdapter:Image resource id: " + resourceId);
        }
    }

    /**
     * Picks up to two different random names from imagesOfMonth, keeps their list order left to
     * right, and uses DEFAULT_IMAGE for a side without an index.
     */
    public void displayMonthImageDynamic() {
        int randomNumber1;
        int randomNumber2;

        String file1;
        String file2;

        // With an empty list, both indexes stay -1 and both sides show DEFAULT_IMAGE.
        if (imagesOfMonth.size() > 0) {
            // Uniform index from 0 to size - 1.
            randomNumber1 = (int) (Math.random() * imagesOfMonth.size());

            // A second index is drawn only when the list holds two or more names.
            if (imagesOfMonth.size() > 1) {
                // Generate a different random number for the Right
                randomNumber2 = (int) (Math.random() * imagesOfMonth
                        .size());
                // Up to 50 redraws to get a different right index; if all match, both sides show
                // the same image.
                int i = 50;
                while ((randomNumber1 == randomNumber2) && (i > 0)) {
                    randomNumber2 = (int) (Math.random() * imagesOfMonth
                            .size());
                    // Counts down the redraw budget.
                    i--;
                }
            } else {
                // With one image, the right index is -1; the swap below moves it left, so the left
                // shows DEFAULT_IMAGE and the right shows the single image.
                randomNumber2 = -1;
            }
        } else {
            // No images at all: both sides use the default.
            randomNumber1 = -1;
            randomNumber2 = -1;
        }

        // Maintain the order of the file numbers selected on the left and right

        int tempNumber;
        // Puts the smaller index on the left; for example, 3 and 1 become left 1 and right 3,
        // keeping day order, and a -1 always ends up on the left.
        if (randomNumber1 > randomNumber2) {
            tempNumber = randomNumber2;
            randomNumber2 = randomNumber1;
            randomNumber1 = tempNumber;
        }
        int id;

        // Get the file name for the LEFT image, if not found then use the default image.
        file1 = DEFAULT_IMAGE;
        // -1 keeps the default name.
        if (randomNumber1 > -1) {
            file1 = imagesOfMonth.get(randomNumber1);
        }

        // Get the file name for the RIGHT image, if not found then use the default image.
        file2 = DEFAULT_IMAGE;
        // Same fallback for the right side.
        if (randomNumber2 > -1) {
            file2 = imagesOfMonth.get(randomNumber2);
        }

        // Logs the chosen pair when logging is on.
        if (MainActivity.LOGGING) {
            Log.v(MainActivity.LOGTAG, "CalendarAdapter:Left Image: " + file1 + ", Right Image: " + file2);
        }

        // Display the image on the left
        id = activity.getResources()
                .getIdentifier(activity.getApplicationContext().getPackageName() + ":drawable/" + file1, null, null);
        // A 0 id means no drawable by that name; the decode below then yields no bitmap and only
        // logs.
        if (MainActivity.LOGGING) {
            Log.v(MainActivity.LOGTAG, "CalendarAdapter:Image resource id: " + id);
        }

        // Using the Bitmap
        Bitmap bitmap1 = BitmapFactory.decodeResource(activity.getResources(), id);

        // The left view is updated only on a successful decode.
        if (bitmap1 != null) {
            imageView1.setImageBitmap(bitmap1);
            if (MainActivity.LOGGING) {
                Log.v(MainActivity.LOGTAG, "CalendarAdapter:Displayed image: " + file1);
            }
        } else {
            // A failed decode leaves the left view as it was.
            if (MainActivity.LOGGING) {
                Log.e(MainActivity.LOGTAG, "CalendarAdapter:Decode image failed: " + file1);
            }
        }

        // Display the image on the right
        id = activity.getResources().getIdentifier(activity.getApplicationContext().getPackageName() + ":drawable/" + file2, null, null);

        // Logs the right resource id.
        if (MainActivity.LOGGING) {
            Log.v(MainActivity.LOGTAG, "CalendarAdapter:Image resource id: " + id);
        }

        // Right image decoded the same way.
        Bitmap bitmap2 = BitmapFactory.decodeResource(activity.getResources(), id);

        // The right view is updated only on a successful decode.
        if (bitmap2 != null) {
            imageView2.setImageBitmap(bitmap2);
            if (MainActivity.LOGGING) {
                Log.v(MainActivity.LOGTAG, "CalendarAdapter:Displayed image: " + file2);
            }
        } else {
            // A failed decode leaves the right view as it was.
            if (MainActivity.LOGGING) {
                Log.e(MainActivity.LOGTAG, "CalendarAdapter:Decode image failed: " + file2);
            }
        }
    }

    /**
     * Releases the page's drawables and removes it from the pager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        // Logs which position is being destroyed.
        if (MainActivity.LOGGING) {
            Log.v(MainActivity.LOGTAG, "CalendarAdapter: destroyItem called for position " + position);
        }
        // The page key is the view, as isViewFromObject expects.
        View pageView = (View) view;
        // recycle imageviews
        unbindDrawables(pageView);

        // The cursor field belongs to the page built most recently, which need not be the one
        // being destroyed; the isClosed check avoids a second close.
        if (calendarCursor != null) {
            if (!calendarCursor.isClosed()) {
                calendarCursor.close();
            }
        }

        // Removal comes after unbinding, so the whole tree is stripped first.
        container.removeView(pageView);
    }

    // Function to recycle the ImageView and the background
    private void unbindDrawables(View view) {
        // Walks the tree depth-first, clearing backgrounds and image drawables and detaching their
        // callbacks, then empties each ViewGroup.
        if (view != null) {
            // Unbind Background
            if (view.getBackground() != null) {
                // Clearing the callback detaches the drawable from this view before the view lets
                // go of it.
                view.getBackground().setCallback(null);
                view.setBackground(null);
            }
            // ImageViews also drop their foreground drawable.
            if (view instanceof ImageView) {
                // Unbind Foreground
                if (((ImageView) view).getDrawable() != null) {
                    ((ImageView) view).getDrawable().setCallback(null);
                    ((ImageView) view).setImageDrawable(null);
                }
            }

            // Children are unbound before the group is emptied.
            if (view instanceof ViewGroup) {
                if (((ViewGroup) view).getChildCount() != 0) {
                    // getChildCount is read on each pass, and children are unbound before
                    // removeAllViews runs.
                    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                    {
                        unbindDrawables(((ViewGroup) view).getChildAt(i));
                    }
                }

                // AdapterView throws UnsupportedOperationException from removeAllViews, so its
                // children are unbound but left attached.
                if (!(view instanceof AdapterView))
                {
                    ((ViewGroup) view).removeAllViews();
                }
            }
        }
    }

    /**
     * Forwards to the CalendarCellAdapter of the page built last, and only while CalendarActivity
     * reports itself active; before any page exists, adapter is null and nothing happens.
     */
    public void displayDayDescription(int day, int month, int year) {
        if ((adapter != null) && (CalendarActivity.bCalendarActivityActive)) {
            // Any non-zero language uses the English description and 0 uses the Oriya one.
            if (MainActivity.language != 0) {
                if (MainActivity.LOGGING) {
                    Log.v(MainActivity.LOGTAG, "CalendarAdapter: displaying day description in English");
                }
                // English day description.
                adapter.displayDayDescriptionEn(day, month, year);
            } else {
                if (MainActivity.LOGGING) {
                    Log.v(MainActivity.LOGTAG, "CalendarAdapter: displaying day description in Oriya");
                }
                // Oriya day description.
                adapter.displayDayDescriptionOr(day, month, year);
            }
        }
    }

    /**
     * Scans the app's databases directory for a file whose name is CALENDAR_DB_NAME followed by a
     * four-digit year and ".db", and returns true on the first year match.
     */
    boolean isYearDBPresent(int year) {
        // Built only to find the directory; the scan below does not open this exact name.
        String dbName = MainActivity.CALENDAR_DB_NAME + year + ".db";
        String dbDir = _context.getDatabasePath(dbName).getAbsolutePath();
        // Removing the file name leaves the directory path with its trailing separator, so
        // dbDir.length() below is exactly where the file name starts.
        dbDir = dbDir.replace(dbName, "");

        if (MainActivity.LOGGING) {
            Log.v(MainActivity.LOGTAG, "isYearDBPresent:DB Path: " + dbDir);
        }

        File file;
        String fName;
        int dbYear = 0;
        File dirPath = new File(dbDir);
        // Full paths are compared below, which is why the prefix length is added to the offsets.
        File[] files = dirPath.listFiles();
        for (int i = 0; i < files.length; i++) {
            file = files[i];
            fName = file.toString();
            // If the file name is ".db" and contains the name of the db
            // file then go ahead and check the year
            if (fName.endsWith(".db") && fName.contains(MainActivity.CALENDAR_DB_NAME)) {
                // Takes the four characters right after the prefix; for a name
                // "<dir><NAME>1950.db" it yields "1950".
                String strYear = fName.substring((dbDir.length() + MainActivity.CALENDAR_DB_NAME.length()),
                        (dbDir.length() + MainActivity.CALENDAR_DB_NAME.length() + 4));
                if (MainActivity.LOGGING) {
                    Log.v(MainActivity.LOGTAG, "isYearDBPresent:FileName:" + fName
                            + ", year = " + strYear);
                }
                try {
                    // Names whose four characters are not a number throw NumberFormatException and
                    // are skipped.
                    dbYear = Integer.valueOf(strYear);
                    if (dbYear == year) {
                        if (MainActivity.LOGGING) {
                            Log.v(MainActivity.LOGTAG, "isYearDBPresent:Found DB for the year " + year);
                        }
                        // Returns on the first matching year.
                        return true;
                    }
                } catch (NumberFormatException nfex) {
                    if (MainActivity.LOGGING) {
                        Log.v(MainActivity.LOGTAG, "isYearDBPresent:Skipping the db " + fName);
                    }
                }
            }
        }
        // No file matched.
        return false;
    }

    /**
     * Same year check as isYearDBPresent, but over the asset root listing, whose entries are bare
     * names, so the year starts right after the prefix.
     */
    boolean isDBShipped(int year) {
        String[] files;
        String dbName = MainActivity.CALENDAR_DB_NAME;
        try {
            // Lists the asset root on every call.
            files = _context.getAssets().list("");
            if (files.length > 0) {
                for (String filename : files) {
                    // If the file name ends with ".db" and contains the name
                    // of the db, then check the year
                    if (filename.endsWith(".db") && filename.contains(MainActivity.CALENDAR_DB_NAME)) {
                        // The four characters after the prefix, for example "1950".
                        String strYear = filename.substring(MainActivity.CALENDAR_DB_NAME.length(),
                                (MainActivity.CALENDAR_DB_NAME.length() + 4));
                        int dbYear;
                        if (MainActivity.LOGGING) {
                            Log.v(MainActivity.LOGTAG, "isDBShipped: FileName:" + filename
                                    + ", year = " + strYear);
                        }
                        // Parsed without its own catch, unlike the directory scan.
                        dbYear = Integer.valueOf(strYear);
                        if (dbYear == year) {
                            if (MainActivity.LOGGING) {
                                Log.v(MainActivity.LOGTAG, "isDBShipped: Found DB for the year " + year);
                            }
                            // Returns on the first match.
                            return true;
                        }
                    }
                }
            }
        } catch (IOException e) {
            // An I/O failure on the listing is printed and treated as not shipped.
            e.printStackTrace();
        }
        // No asset matched.
        return false;
    }

    /**
     * Counts asset names ending in ".db" and containing the prefix, whatever their year; getCount
     * multiplies this by 12.
     */
    int numDBShipped() {
        int dbCount = 0;
        String[] files;
        try {
            // Same asset root listing as isDBShipped.
            files = _context.getAssets().list("");
            if (files.length > 0) {
                for (String name : files) {
                    // Count the files ending with ".db" that contain the name of the db
                    if (name.endsWith(".db") && name.contains(MainActivity.CALENDAR_DB_NAME))
                    {
                        // Each matching name adds one year to the count.
                        dbCount++;
                    }
                }
            }
        } catch (IOException e) {
            // An I/O failure leaves the count as it stood.
            e.printStackTrace();
        }
        // 0 when nothing matched or the listing failed.
        return dbCount;
    }

    // This function converts the string from the ascii format to unicode (Oriya)
    public static String convertToUnicodeOriya(String in)
    {
        // These are the vowels which form a corresponding matra
        Character a = 'a';
        // Turns ASCII-spelled text into a string of HTML numeric character references from the
        // Unicode Oriya block, one character at a time. previous holds the last input character; a
        // consonant followed by a consonant or a space gets a halant between them, and a vowel
        // after a consonant becomes its sign while elsewhere it becomes the independent letter.
        // Callers must pass the result through Html.fromHtml to get displayable text, and an empty
        // input returns an empty string.
        Character A = 'A';
        Character i = 'i';
        Character I = 'I';
        Character u = 'u';
        Character U = 'U';
        Character e = 'e';
        Character E = 'E';
        Character o = 'o';
        Character O = 'O';
        Character R = 'R';
        Character n0 = '0';
        Character n1 = '1';
        Character n2 = '2';
        Character n3 = '3';
        Character n4 = '4';
        Character n5 = '5';
        Character n6 = '6';
        Character n7 = '7';
        Character n8 = '8';
        Character n9 = '9';

        // Character set for consonants
        Character[] cArr = {'b', 'c', 'd', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'p', 'r', 's', 't', 'v', 'y', 'B', 'C', 'D', 'G', 'J', 'K', 'L', 'N', 'P', 'S', 'T', 'V', 'Y', '~'};

        // The conversion code starts here
        char[] instring = in.toCharArray();

        // Grows by concatenation, and the 'h' case reads its tail back, so entity lengths matter.
        String joined = "";

        // Starting with a space means the first character is never treated as following a
        // consonant.
        char previous = ' ';
        // Each pass may add a halant first, then the switch output for next, and finally records
        // next as previous.
        for (char next : instring)
        {
            // Halant before a space following a consonant
            if (Arrays.asList(cArr).contains(previous) && next == ' ') {
                // A consonant before a space gets a halant; for "tat ", one is added after the
                // final t.
                joined += "&#x0B4D;";
            }

            // Adjacent consonants get a halant between them, so "kt" gives k, halant, t. After '~'
            // no halant is added, and 'h' also gets one here, which its own case then cuts back.
            if (Arrays.asList(cArr).contains(previous) && Arrays.asList(cArr).contains(next)
                    && !(previous == '~')) {
                // inserts the halant in case of multiple consecutive consonants
                joined += "&#x0B4D;";
            }

            // Digits and the listed letters map to fixed references, some letters depend on
            // previous, and anything unlisted is copied unchanged.
            switch (next) {
                case 'a':
                    // After a consonant, 'a' adds nothing, since the consonant already carries the
                    // inherent vowel; elsewhere it adds the independent letter.
                    joined = (Arrays.asList(cArr).contains(previous)) ? joined
                            : joined + "&#x0B05;";
                    break;

                case 'A':
                    // Each vowel case below chooses its sign after a consonant and its independent
                    // letter otherwise.
                    joined = (Arrays.asList(cArr).contains(previous)) ? joined
                            + "&#x0B3E;" : joined + "&#x0B06;";
                    break;

                case 'i':
                    joined = (Arrays.asList(cArr).contains(previous)) ? joined
                            + "&#x0B3F;" : joined + "&#x0B07;";
                    break;
                case 'I':
                    joined = (Arrays.asList(cArr).contains(previous)) ? joined
                            + "&#x0B40;" : joined + "&#x0B08;";
                    break;
                case 'u':
                    joined = (Arrays.asList(cArr).contains(previous)) ? joined
                            + "&#x0B41;" : joined + "&#x0B09;";
                    break;
                case 'U':
                    joined = (Arrays.asList(cArr).contains(previous)) ? joined
                            + "&#x0B42;" : joined + "&#x0B0A;";
                    break;
                case 'R':
                    // 'R' follows the same consonant test as the vowels, and also logs when it
                    // adds the sign.
                    if (Arrays.asList(cArr).contains(previous)) {
                        joined += "&#x0B43;";
                        if (MainActivity.LOGGING) {
                            Log.v(MainActivity.LOGTAG, "Inserted ru matra");
                        }
                    } else {
                        joined += "&#x0B0B;";
                    }
                    break;

                case 'e':
                    joined = (Arrays.asList(cArr).contains(previous)) ? joined
                            + "&#x0B47;" : joined + "&#x0B0F;";
                    break;
                case 'E':
                    joined = (Arrays.asList(cArr).contains(previous)) ? joined
                            + "&#x0B48;" : joined + "&#x0B10;";
                    break;
                case 'o':
                    joined = (Arrays.asList(cArr).contains(previous)) ? joined
                            + "&#x0B4B;" : joined + "&#x0B13;";
                    break;
                case 'O':
                    joined = (Arrays.asList(cArr).contains(previous)) ? joined
                            + "&#x0B4C;" : joined + "&#x0B14;";
                    break;
                // After '~', 'M' gives the first reference; otherwise it gives the second.
                case 'M':
                    joined = (previous == '~') ? joined + "&#x0B01;" : joined
                            + "&#x0B02;";
                    break;
                case 'H':
                    // 'H' appends one fixed reference regardless of previous.
                    joined += "&#x0B03;";
                    break;

                case 'k':
                    // Each plain consonant appends exactly one 8-character reference, which the
                    // 'h' case depends on.
                    joined += "&#x0B15;";
                    break;
                case 'K':
                    joined += "&#x0B16;";
                    break;
                case 'g':
                    joined += "&#x0B17;";
                    break;
                case 'G':
                    // '~' before 'G' chooses a different reference, like 'M' and 'N'.
                    joined = (previous == '~') ? joined + "&#x0B19;"
                            : joined + "&#x0B18;";
                    break;

                case 'c':
                    joined += "&#x0B1A;";
                    break;
                case 'C':
                    joined += "&#x0B1B;";
                    break;
                case 'j':
                    joined += "&#x0B1C;";
                    break;
                case 'J':
                    joined += "&#x0B1D;";
                    break;
                case 'N':
                    // After '~', 'N' gives a different reference than on its own.
                    joined = (previous == '~') ? joined + "&#x0B1E;" : joined
                            + "&#x0B23;";
                    break;

                case 't':
                    joined += "&#x0B24;";
                    break;
                case 'T':
                    joined += "&#x0B1F;";
                    break;
                case 'd':
                    joined += "&#x0B26;";
                    break;
                case 'D':
                    joined += "&#x0B21;";
                    break;
                case 'n':
                    joined += "&#x0B28;";
                    break;

                case 'p':
                    joined += "&#x0B2A;";
                    break;
                case 'P':
                    joined += "&#x0B2B;";
                    break;
                case 'b':
                    joined += "&#x0B2C;";
                    break;
                case 'B':
                    joined += "&#x0B2D;";
                    break;
                case 'm':
                    joined += "&#x0B2E;";
                    break;

                case 'y':
                    // Lowercase and uppercase 'y' map to different references.
                    joined += "&#x0B5F;";
                    break;
                case 'Y':
                    joined += "&#x0B2F;";
                    break;
                case 'r':
                    joined += "&#x0B30;";
                    break;
                case 'l':
                    joined += "&#x0B32;";
                    break;
                case 'L':
                    joined += "&#x0B33;";
                    break;
                case 'v':
                    joined += "&#x0B35;";
                    break;
                case 's':
                    joined += "&#x0B38;";
                    break;
                case 'S':
                    joined += "&#x0B36;";
                    break;
                case 'h':
                    // Aspirated consonants replace the previous consonant and its halant
                    if (previous == 'S')
                    {
                        // Both 'h' and the consonant before it are in cArr, so a halant was
                        // appended just before this switch. The tail is therefore the consonant
                        // entity plus "&#x0B4D;", 8 characters each, 16 in all. For "kha", 'k'
                        // adds "&#x0B15;" and the halant follows. Both are cut and "&#x0B16;" is
                        // added, and the final 'a' adds nothing.
                        joined = joined.substring(0, (joined.length() - 16))
                                + "&#x0B37;";
                    } else if (previous == 'k') {
                        joined = joined.substring(0, (joined.length() - 16))
                                + "&#x0B16;";
                    } else if (previous == 'g') {
                        joined = joined.substring(0, (joined.length() - 16))
                                + "&#x0B18;";
                    } else if (previous == 'c') {
                        joined = joined.substring(0, (joined.length() - 16))
                                + "&#x0B1B;";
                    } else if (previous == 'j') {
                        joined = joined.substring(0, (joined.length() - 16))
                                + "&#x0B1D;";
                    } else if (previous == 't') {
                        joined = joined.substring(0, (joined.length() - 16))
                                + "&#x0B25;";
                    } else if (previous == 'T') {
                        joined = joined.substring(0, (joined.length() - 16));
                        if (MainActivity.LOGGING) {
                            Log.v(MainActivity.LOGTAG, "Substring after deleting last character: " + joined);
                        }
                        joined += "&#x0B20;";
                    } else if (previous == 'd') {
                        joined = joined.substring(0, (joined.length() - 16));
                        if (MainActivity.LOGGING) {
                            Log.v(MainActivity.LOGTAG, "Substring after deleting last character: " + joined);
                        }
                        joined += "&#x0B27;";
                    } else if (previous == 'D') {
                        joined = joined.substring(0, (joined.length() - 16))
                                + "&#x0B22;";
                    } else if (previous == 'p') {
                        joined = joined.substring(0, (joined.length() - 16))
                                + "&#x0B2B;";
                    } else if (previous == 'b') {
                        joined = joined.substring(0, (joined.length() - 16))
                                + "&#x0B2D;";
                    } else {
                        // 'h' after anything not handled above, such as a vowel, a space or the
                        // start of the string, adds its own letter; for "ha" that is one reference
                        // followed by nothing for 'a'.
                        joined += "&#x0B39;";
                    }
                    break;

                // Transliteration for numbers
                case '0':
                    // Digits map in order to the ten Oriya digit references; they are not in cArr,
                    // so a consonant right before a digit gets no halant.
                    joined += "&#x0B66;";
                    break;
                case '1':
                    joined += "&#x0B67;";
                    break;
                case '2':
                    joined += "&#x0B68;";
                    break;
                case '3':
                    joined += "&#x0B69;";
                    break;
                case '4':
                    joined += "&#x0B6A;";
                    break;
                case '5':
                    joined += "&#x0B6B;";
                    break;
                case '6':
                    joined += "&#x0B6C;";
                    break;
                case '7':
                    joined += "&#x0B6D;";
                    break;
                case '8':
                    joined += "&#x0B6E;";
                    break;
                case '9':
                    joined += "&#x0B6F;";
                    break;

                // '~' writes nothing itself, but since it is in cArr a consonant before it still
                // gets a halant. As previous, it switches 'M', 'G' and 'N' to their alternate
                // references and turns a following vowel into a sign.
                case '~':
                    // We will not read any character
                    break;

                // Characters not found in the panjika
                case 'q':
                    // These letters write nothing; 'f' and 'V' are still in cArr, so they can
                    // trigger halants and turn a following vowel into a sign.
                    break;
                case 'Q':
                    break;
                case 'w':
                    break;
                case 'W':
                    break;
                case 'x':
                    break;
                case 'X':
                    break;
                case 'z':
                    break;
                case 'Z':
                    break;
                case 'f':
                    break;
                case 'F':
                    break;
                case 'V':
                    break;

                case '\n':
                    // Html.fromHtml folds raw newlines into spaces, so a newline is written as a
                    // <br> tag to keep the break.
                    joined += ("<br>");
                    break;

                default:
                    // Other characters, such as punctuation, slashes and parentheses, pass through
                    // unchanged and are read as HTML by the caller.
                    joined += next;
                    break;
            }

            // Recorded after the switch, so the next character's halant and sign choices see this
            // one.
            previous = next;
        }

        // Still HTML markup at this point; every caller wraps it in Html.fromHtml.
        return joined;
    }
}
