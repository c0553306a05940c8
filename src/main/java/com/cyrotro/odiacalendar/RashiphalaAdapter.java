/*
 * A ViewPager adapter that builds one rashiphala page per month, starting at January 1940.
 * instantiateItem turns the page position into a month and year and inflates a page with a year
 * button, a two-line month heading, two half-month buttons, a weekday row and a day grid, all
 * styled from MainActivity's current theme. Each button carries a "month-year" tag, and onClick
 * parses that tag to launch RashiphalaDisplayActivity with the prediction type, rasi index, half,
 * month and year as extras. destroyItem detaches drawables from the whole page tree before
 * removing it. The remaining helpers check for per-year calendar database files in the app's
 * database directory or in the assets, or count the shipped ones.
 */
package com.cyrotro.odiacalendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

import static com.cyrotro.odiacalendar.CalendarAdapter.convertToUnicodeOriya;
import static com.cyrotro.odiacalendar.CalendarAdapter.monthOdiya;
import static com.cyrotro.odiacalendar.MainActivity.LOGGING;
import static com.cyrotro.odiacalendar.MainActivity.LOGTAG;
import static com.cyrotro.odiacalendar.MainActivity.theme;
import static com.cyrotro.odiacalendar.MainActivity.theme_backgrounds;
import static com.cyrotro.odiacalendar.MainActivity.theme_font_color;
import static com.cyrotro.odiacalendar.MainActivity.theme_heading_font_color;
import static com.cyrotro.odiacalendar.MainActivity.themes;

public class RashiphalaAdapter extends PagerAdapter implements View.OnClickListener {

    public static final String[] weekdays = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri ", "Sat "};
    /**
     * English month names indexed 0–11 like Calendar.MONTH; here they are only used in log
     * messages.
     */
    public static final String[] months = {"January", "February", "March", "April", "May",
            "June", "July", "August", "September", "October", "November", "December"};
    public static final String[] weekDaysOriya = new String[]{"rabi", "soma", "ma~GgaLa",
            "budha", "guru", "Sukra", "Sani"};
    private final DateFormat dateFormatter = new DateFormat();
    private static final String dateTemplate = "MMMM yyyy";

    private RashiphalaCellAdapter adapter;
    private ExpandableGridView calendarView;
    private ExpandableGridView calendarDayGridView;
    private ExpandableGridView weekdaysView;
    private Button currentYear;
    private Button currentMonth;
    private TextView currentMonthOdia;
    private Button firstMonthHalf;
    private Button secondMonthHalf;
    private Typeface fontOriya;
    private Typeface fontOriyaHeading;

    private Activity activity;
    private Context _context;
    private int MeasuredWidth = 0;
    private int MeasuredHeight = 0;

    /**
     * Romanized headings indexed by 0-based English month, each passed through
     * convertToUnicodeOriya to form the second line of the month heading.
     */
    private final String[] odiaMonths = new String[]{"(pOSha-mAgha)", "(mAgha-PAlguna)",
            "(PAlguna-cEtra)", "(cEtra-bESAkha)", "(bESAkha-jyeShTha)",
            "(jyeShTha-AShADha)", "(AShADha-SrAbaNa)", "(SrAbaNa-bhAdraba)",
            "(bhAdraba-ASbina)", "(ASbina-kArttika)", "(kArttika-mArgaSIra)",
            "(mArgaSIra-pOSha)"};

    /**
     * For each 0-based English month, the rasi indices sent for the first-half button (column 0)
     * and the second-half button (column 1). The indices run 0–11 and wrap around, as April's {11,
     * 0} shows.
     */
    private final int[][] sunPosInEngMonth = new int[][]{
            {8, 9},     // January
            {9, 10},    // February
            {10, 11},   // March
            {11, 0},    // April
            {0, 1},     // May
            {1, 2},     // June
            {2, 3},     // July
            {3, 4},     // August
            {4, 5},     // September
            {5, 6},     // October
            {6, 7},     // November
            {7, 8}      // December
    };

    // Annual predictions exist between these years (inclusive)
    private int ANNUAL_PREDICTION_EXISTS_START_YEAR = 2019;
    /**
     * The year button is clickable only for years in this range; for any other year the page still
     * builds but the button is dimmed.
     */
    private int ANNUAL_PREDICTION_EXISTS_END_YEAR = 2021;

    /**
     * Shared by every page built: instantiateItem overwrites month and year and resets calendar's
     * date for each page. The two initial values below are only logged by the constructor.
     */
    private Calendar calendar = Calendar.getInstance(Locale.getDefault());
    private int month = calendar.get(Calendar.MONTH);
    private int year = calendar.get(Calendar.YEAR);

    /**
     * Takes both an Activity, used for assets, inflation and starting activities, and a Context,
     * used for resources, themes and database paths.
     */
    public RashiphalaAdapter(Activity activity, Context context) {
        if (LOGGING) {
            Log.v(LOGTAG, "Calendar Instance:= Month: " + month + " " + "Year: " + year);
        }
        this._context = context;
        this.activity = activity;

        // On KitKat and later, body and heading text use the same OpenType font; older releases
        // get two separate asset fonts for body and heading.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.fontOriya = Typeface.createFromAsset(activity.getAssets(), "fonts/ODIA-OT-V2.TTF");
            this.fontOriyaHeading = Typeface.createFromAsset(activity.getAssets(),
                    "fonts/ODIA-OT-V2.TTF");
        } else {
            this.fontOriya = Typeface.createFromAsset(activity.getAssets(), "fonts/utkal.ttf");
            this.fontOriyaHeading = Typeface.createFromAsset(activity.getAssets(),
                    "fonts/OROTBalabhadraB_Ship.ttf");
        }
    }

    @Override
    public int getCount() {
        // 1800 pages is 150 years of 12 months, so positions cover January 1940 (position 0)
        // through December 2089 (position 1799).
        return 1800;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page itself as the key object, so a page matches
        // its key only when they are the same instance.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View calendarLayout;
        // Calculate year and month
        int count = (position / 12);
        // Example: position 955 gives count 79 and remainder 7, so month 7 (August, 0-based) and
        // year 1940 + 79 = 2019.
        this.month = position % 12;
        this.year = 1940 + count;

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        int resource = R.layout.rashiphala_month_view;
        calendarLayout = inflater.inflate(resource, null);
        RelativeLayout viewLayout = (RelativeLayout) calendarLayout.findViewById(R.id.rashiphala_month_view);

        viewLayout.setBackgroundResource(theme_backgrounds[theme]);
        calendarLayout.setBackgroundResource(theme_backgrounds[theme]);

        DisplayMetrics metrics = _context.getResources().getDisplayMetrics();
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;

        // Year Info
        currentYear = calendarLayout.findViewById(R.id.currentYear);
        currentYear.setText(Html.fromHtml(convertToUnicodeOriya(this.year
                + " ra bArShika rASiphaLa")));
        // Inside the annual range the button is fully opaque and gets this adapter as listener.
        // Outside it, the button is drawn at half alpha with no listener, so taps do nothing.
        if (this.year >= ANNUAL_PREDICTION_EXISTS_START_YEAR
                && this.year <= ANNUAL_PREDICTION_EXISTS_END_YEAR) {
            currentYear.setAlpha(1.0f);
            currentYear.setOnClickListener(this);
        } else {
            currentYear.setAlpha(0.5f);
        }

        // Month Info
        currentMonth = calendarLayout.findViewById(R.id.currentMonth);
        // half-months info
        firstMonthHalf = calendarLayout.findViewById(R.id.left_half_month_btn);
        secondMonthHalf = calendarLayout.findViewById(R.id.right_half_month_btn);

        // The month heading and both half-month buttons each take a third of the screen width in
        // pixels.
        currentMonth.setWidth(widthPixels / 3);
        firstMonthHalf.setWidth(widthPixels / 3);
        secondMonthHalf.setWidth(widthPixels / 3);
        firstMonthHalf.setText(Html.fromHtml(convertToUnicodeOriya("prathama mAsArddha rASiPaLa")));
        secondMonthHalf.setText(Html.fromHtml(convertToUnicodeOriya("dbitIya mAsArddha rASiPaLa")));
        firstMonthHalf.setTypeface(fontOriyaHeading, Typeface.BOLD);
        secondMonthHalf.setTypeface(fontOriyaHeading, Typeface.BOLD);

        // Unlike the year button, the half-month buttons always get a listener, for every page.
        firstMonthHalf.setOnClickListener(this);
        secondMonthHalf.setOnClickListener(this);

        // The button background is looked up by the drawable name stored in column 0 of the
        // current theme's row in themes.
        int btn_background = _context.getResources().getIdentifier(
                themes[theme][0], "drawable", _context.getPackageName());
        currentYear.setBackgroundResource(btn_background);
        currentYear.setTextColor(ContextCompat.getColor(_context,
                theme_font_color[theme]));
        firstMonthHalf.setBackgroundResource(btn_background);
        firstMonthHalf.setTextColor(ContextCompat.getColor(_context,
                theme_font_color[theme]));
        secondMonthHalf.setBackgroundResource(btn_background);
        secondMonthHalf.setTextColor(ContextCompat.getColor(_context,
                theme_font_color[theme]));

        // Tags are "month-year", which onClick splits on '-'. The year button uses a fixed month
        // of 0 because annual predictions do not depend on the month.
        currentYear.setTag("0-" + this.year);
        firstMonthHalf.setTag(month + "-" + this.year);
        secondMonthHalf.setTag(month + "-" + this.year);

        // If month is current month, then set date
        if (month == calendar.get(Calendar.MONTH)) {
            // When the page's month equals the shared calendar's month field, the day of month is
            // kept; otherwise the date moves to the 1st of the page's month.
            calendar.set(this.year, month, calendar.get(Calendar.DATE));
        } else {
            // Set first date of the month
            calendar.set(this.year, month, 1);
        }
        if (LOGGING) {
            Log.v(LOGTAG, "instantiateItem: position " + position + ", Month " + month +
                    ", Year: " + this.year);
        }
        // Two lines: the Odia month name with the year, then the romanized span from odiaMonths
        // for the same index.
        currentMonth.setText(Html.fromHtml(convertToUnicodeOriya(monthOdiya[month] + " "
                + this.year)) + "\n" + Html.fromHtml(convertToUnicodeOriya(odiaMonths[month])));
        currentMonth.setTypeface(fontOriyaHeading, Typeface.BOLD);

        currentMonth.setBackgroundResource(theme_backgrounds[theme]);
        currentMonth.setTextColor(ContextCompat.getColor(_context,
                theme_heading_font_color[theme]));

        calendarView = calendarLayout.findViewById(R.id.calendar);
        // WeekDays set up
        weekdaysView = calendarLayout.findViewById(R.id.weekdays_view);
        // The weekday header row gets its own adapter built from the application context.
        WeekDaysAdapter dayAdapter = new WeekDaysAdapter(activity.getApplicationContext());
        weekdaysView.setExpanded(true);
        weekdaysView.setAdapter(dayAdapter);

        // Add calendar day Grid
        calendarDayGridView = calendarLayout.findViewById(R.id.calendar);
        calendarDayGridView.setExpanded(true);
        // RashiphalaCellAdapter receives a 1-based month (1–12), while month here is 0-based.
        adapter = new RashiphalaCellAdapter(activity.getApplicationContext(),
                R.id.calendar_day_gridcell, month + 1, this.year);
        adapter.notifyDataSetChanged();
        calendarView.setAdapter(adapter);

        // The page is inserted at child index 0 of the pager container; the same view is returned
        // as the key object that isViewFromObject checks.
        container.addView(calendarLayout, 0);

        System.gc();
        if (LOGGING) {
            Log.v(LOGTAG, "RashiphalaAdapter: instantiateItem called");
        }
        return calendarLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (LOGGING) {
            Log.v(LOGTAG, "RashiphalaAdapter: destroyItem called for position " + position);
        }
        View rl_cal = (View) object;
        // Drawables are detached before the view leaves the container so the page's tree no longer
        // keeps references to them.
        unbindDrawables(rl_cal);
        container.removeView(rl_cal);
    }

    /**
     * Unbinds resources used by the page at position.
     *
     * @param view The layout instantiated to show a page
     */
    private void unbindDrawables(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            // Clearing the callback breaks the drawable's link back to this view. Before Jelly
            // Bean, only setBackgroundDrawable is available for removing the background.
            view.getBackground().setCallback(null);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
                view.setBackground(null);
            else
                view.setBackgroundDrawable(null);
        }

        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            if (imageView.getDrawable() != null) {
                imageView.getDrawable().setCallback(null);
                imageView.setImageDrawable(null);
            }
        }

        if (view instanceof ViewGroup) {
            // Children are unbound depth-first, before their parent removes them. AdapterView
            // throws UnsupportedOperationException from removeAllViews, so its children are only
            // unbound.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            //adapter views (listview, gridview and spinner) cannot removeallviews
            if (!(view instanceof AdapterView))
                ((ViewGroup) view).removeAllViews();
        }
    }

    /**
     * Returns true when the database directory holds a file whose name contains CALENDAR_DB_NAME,
     * ends in ".db", and has the given year as the four characters right after the prefix.
     */
    boolean isYearDBPresent(int year) {
        String DB_name = MainActivity.CALENDAR_DB_NAME + year + ".db";
        File databasePath = this._context.getDatabasePath(DB_name);
        // Removing the file name from its absolute path leaves the directory path with its
        // trailing separator, so db_dir.length() is where each listed file name starts.
        String db_dir = databasePath.getAbsolutePath().replace(DB_name, "");
        if (LOGGING) {
            Log.v(LOGTAG, "isYearDBPresent:DB Path: " + db_dir);
        }
        File directory = new File(db_dir);
        File[] fileList = directory.listFiles();
        // Database directory may not exist yet
        if (fileList == null) {
            return false;
        }
        for (int i = 0; i < fileList.length; i++) {
            String fileName = fileList[i].toString();
            if (fileName.endsWith(".db") && fileName.contains(MainActivity.CALENDAR_DB_NAME)) {
                // With a directory of length D and a prefix of length P, the year is taken from
                // characters D+P up to D+P+4. Those four characters must be digits, or
                // Integer.valueOf throws NumberFormatException.
                String str_year = fileName.substring(db_dir.length()
                        + MainActivity.CALENDAR_DB_NAME.length(),
                        db_dir.length()
                                + MainActivity.CALENDAR_DB_NAME.length()
                                + 4);
                if (LOGGING) {
                    Log.v(LOGTAG, "isYearDBPresent:FileName:" + fileName + ", year = " + str_year);
                }

                if (Integer.valueOf(str_year) == year) {
                    if (LOGGING) {
                        Log.v(LOGTAG, "isYearDBPresent:Found DB for the year " + year);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The same year check as isYearDBPresent, but over the names at the assets root. Here the year
     * is read from index P to P+4 of the bare asset name, which assumes the name starts with the
     * prefix. An IOException from listing is printed and the method returns false.
     */
    boolean isDBShipped(int year) {
        String dbName = MainActivity.CALENDAR_DB_NAME;
        try {
            String[] files = _context.getAssets().list("");
            if (files.length > 0) {
                for (String fileName : files) {
                    if (fileName.endsWith(".db") && fileName.contains(MainActivity.CALENDAR_DB_NAME)) {
                        String str_year = fileName.substring(MainActivity.CALENDAR_DB_NAME.length(),
                                MainActivity.CALENDAR_DB_NAME.length() + 4);
                        if (LOGGING) {
                            Log.v(LOGTAG, "isDBShipped: FileName:" + fileName + ", year = " + str_year);
                        }

                        if (Integer.valueOf(str_year) == year) {
                            if (LOGGING) {
                                Log.v(LOGTAG, "isDBShipped: Found DB for the year " + year);
                            }
                            return true;
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Counts asset-root files whose names end in ".db" and contain CALENDAR_DB_NAME. Both an empty
     * listing and an IOException give 0.
     */
    int numDBShipped() {
        try {
            String[] files = _context.getAssets().list("");
            if (files.length > 0) {
                int counter = 0;
                for (String fileName : files) {
                    if (fileName.endsWith(".db") && fileName.contains(MainActivity.CALENDAR_DB_NAME)) {
                        counter++;
                    }
                }
                return counter;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onClick(View view) {
        int year, month;
        String heading;
        int rasi, predictionType;
        int half;
        int id = view.getId();
        // Every view using this listener carries a "month-year" tag set in instantiateItem. The
        // year button's tag therefore parses to month 0.
        String info = (String) view.getTag();
        String[] temp = info.split("-");
        month = Integer.parseInt(temp[0]);
        year = Integer.parseInt(temp[1]);

        switch (id) {
            case R.id.currentYear:
                // A year prediction has no half (-1) and no rasi (0).
                half = -1;
                predictionType = RashiphalaDisplayActivity.ANNUAL_PREDICTION;
                heading = _context.getString(R.string.rashiphala_year_header_text) + "-" + year;
                rasi = 0;
                if (LOGGING) {
                    Log.v(LOGTAG, "RashiphalaAdapter onClick: Year button is clicked, Year = " + year);
                }
                break;
            case R.id.left_half_month_btn:
                // A first-half tap sends column 0 of sunPosInEngMonth; for example, April (month
                // 3) sends rasi 11, and its second half sends 0.
                rasi = sunPosInEngMonth[month][0];
                half = 1;
                predictionType = RashiphalaDisplayActivity.SUN_TRANSIT_PREDICTION;
                heading = _context.getString(R.string.rashiphala_month_header_text) + "-"
                        + monthOdiya[month] + " prathamArddha";
                if (LOGGING) {
                    Log.v(LOGTAG, "RashiphalaAdapter onClick: Left button is clicked, English month = "
                            + months[month] + ", Solar month = " + rasi);
                }
                break;
            case R.id.right_half_month_btn:
                rasi = sunPosInEngMonth[month][1];
                half = 2;
                predictionType = RashiphalaDisplayActivity.SUN_TRANSIT_PREDICTION;
                heading = _context.getString(R.string.rashiphala_month_header_text) + "-"
                        + monthOdiya[month] + " dbitIyArddha";
                if (LOGGING) {
                    Log.v(LOGTAG, "RashiphalaAdapter onClick: Right button is clicked, English month = "
                            + months[month] + ", Solar month = " + rasi);
                }
                break;
            // Clicks from any view with another id are logged and ignored without starting an
            // activity.
            default:
                if (LOGGING) {
                    Log.e(LOGTAG, "RashiphalaAdapter onClick: Some unexpected error occured ...");
                }
                return;
        }
        // Six extras go to the display activity: heading text, prediction type, rasi, half (-1, 1
        // or 2), 0-based month and year.
        Intent rashiphala_intent = new Intent(activity,
                RashiphalaDisplayActivity.class);
        rashiphala_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        rashiphala_intent.putExtra("Header", heading);
        rashiphala_intent.putExtra("Type", predictionType);
        rashiphala_intent.putExtra("Rasi", rasi);
        rashiphala_intent.putExtra("Half", half);
        rashiphala_intent.putExtra("Month", month);
        rashiphala_intent.putExtra("Year", year);
        activity.startActivity(rashiphala_intent);
        if (LOGGING) {
            Log.v(LOGTAG, "RashiphalaAdapter: onClick: Started RashiPhalaDisplay Activity");
        }
    }

    /**
     * Counts forward steps from source to target around the 12-rasi cycle, giving 0–11 for inputs
     * 0–11. Example: source 10, target 2 becomes 14 - 10 = 4; equal indices give 0.
     */
    public static int getRashiDistance(int rasiSource, int rasiTarget) {
        if (rasiSource > rasiTarget)
            rasiTarget += 12;
        return rasiTarget - rasiSource;
    }
}
