/*
 * Builds the cells for one month's calendar grid and binds them to buttons, and a tap on a day
 * opens the moon-sign prediction screen for that date. The constructor records today's day and
 * weekday, stores the device's raw time-zone offset in hours, loads the Odia typeface and calls
 * prepareData once. prepareData fills the list with greyed days from the previous month, then the
 * month's own days (today in a theme colour), then greyed days from the next month. getView turns
 * each DayView into a button whose tag packs day, 0-based month, year and an ad flag. onClick
 * unpacks that tag, computes the rasi through AstroCalCore and starts RashiphalaDisplayActivity
 * with it.
 */
package com.cyrotro.odiacalendar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class RashiphalaCellAdapter extends BaseAdapter implements
        View.OnClickListener {
    /**
     * Converts Calendar's 1-based DAY_OF_WEEK (Sunday = 1) into a 0-based column count, and turns
     * a 0-based loop index into a 1-based day number.
     */
    private static final int DAY_OFFSET = 1;
    public static final String[] weekdays = new String[]{"Sun", "Mon", "Tue",
            "Wed", "Thu", "Fri", "Sat"};
    public static final String[] months = {"January", "February", "March",
            "April", "May", "June", "July", "August", "September", "October",
            "November", "December"};

    public static final String[] monthOdiya = {"jAnuArI", "phebRArI", "mArcc",
            "aprel", "mai", "jun", "julAi", "agaShT", "sepTembar", "akTobar",
            "nabhembar", "Disembar"};

    public static final String[] indian_month_names = {"bESAkha", "jyeShTha",
            "AShADha", "SrAbaNa", "bhAdraba", "ASbina", "kArttika",
            "mArgaSIra", "pOSha", "mAgha", "PAlguna", "cEtra"};
    public static final String[] day_names = {"rabi", "soma", "ma~GgaLa",
            "budha", "guru", "Sukra", "Sani"};
    /**
     * Non-leap lengths indexed by 0-based month; prepareData adds one day for February in leap
     * years, both for the shown month and for the previous month.
     */
    private final int[] daysOfMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31,
            30, 31};

    /**
     * Cells in grid order, filled once by prepareData in the constructor; getCount, getItem,
     * getView and the tag used by onClick all read it by position.
     */
    private final List<DayView> list;
    private final Context _context;
    private final SimpleDateFormat dateFormatter = new SimpleDateFormat(
            "dd-MMM-yyyy");
    private final int month;
    private final int year;
    // Days in Current Month
    private int daysInMonth;
    // Days in Previous Month
    private int prevMonthDays;
    private int currentDayOfMonth;
    private int currentWeekDay;
    private Button gridcell;
    private Typeface fontOriya;
    /**
     * Raw UTC offset in hours, without daylight saving, e.g. 19800000 ms divided by 3600000 gives
     * 5.5; passed to the rasi calculation.
     */
    private double mTimeZoneOffset = 0.0;

    /**
     * month is 1-based here (3 = March) and year is the full year; prepareData converts the month
     * to 0-based.
     */
    public RashiphalaCellAdapter(Context context, int textViewResourceId,
                                 int month, int year) {
        _context = context;
        list = new ArrayList<DayView>();
        this.month = month;
        this.year = year;
        if (MainActivity.LOGGING) {
            Log.d(MainActivity.LOGTAG, "Initialized GridCellAdapter for Month: " + month
                    + " Year: " + year);
        }
        Calendar calendar = Calendar.getInstance();
        setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
        setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));

        mTimeZoneOffset = (calendar.getTimeZone().getRawOffset() / (3600000.0));
        if (MainActivity.LOGGING) {
            Log.d(MainActivity.LOGTAG, "New Calendar:= " + calendar.getTime().toString());
        }
        if (MainActivity.LOGGING) {
            Log.d(MainActivity.LOGTAG, "CurrentDayOfWeek :" + getCurrentWeekDay());
        }
        if (MainActivity.LOGGING) {
            Log.d(MainActivity.LOGTAG, "CurrentDayOfMonth :" + getCurrentDayOfMonth());
        }
        // Devices at KITKAT or later load one font file and older ones another; the typeface is
        // created once per adapter and shared by every cell.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            fontOriya = Typeface.createFromAsset(context.getAssets(),
                    "fonts/ODIA-OT-V2.TTF");
        } else
            fontOriya = Typeface.createFromAsset(context.getAssets(),
                    "fonts/utkal.ttf");

        prepareData(month, year);
    }

    private String getMonthAsString(int i) {
        return months[i];
    }

    private String getWeekDayAsString(int i) {
        return weekdays[i];
    }

    private int getNumberOfDaysOfMonth(int i) {
        return daysOfMonth[i];
    }

    /**
     * Worked example: mm = 3, yy = 2024 gives currentMonth 2, prevMonth 1 (February, 29 days after
     * the leap check) and firstDay 5, because 1 March 2024 is a Friday, so five grey cells for 25
     * to 29 February come first.
     */
    private void prepareData(int mm, int yy) {
        int prevYear = yy;
        int nextMonth = 0;
        int currentMonth = mm - 1;
        int nextYear = yy;
        int prevMonth = currentMonth - 1;
        // Find the total number of Days for the given month to be displayed in
        // the Calendar View
        if (MainActivity.LOGGING) {
            Log.d(MainActivity.LOGTAG, "==> printMonth: mm: " + mm + " yy: " + yy);
        }
        String month = getMonthAsString(currentMonth);
        daysInMonth = getNumberOfDaysOfMonth(currentMonth);
        if (MainActivity.LOGGING) {
            Log.d(MainActivity.LOGTAG, "Current Month:  " + month + " having " + daysInMonth
                    + " days.");
        }
        GregorianCalendar gcalendar = new GregorianCalendar(yy, currentMonth,
                1);
        if (MainActivity.LOGGING) {
            Log.d(MainActivity.LOGTAG, "Gregorian Calendar:= " + gcalendar.getTime().toString());
        }
        // December's neighbours are November of the same year and January of the next year.
        if (currentMonth == 11) {
            prevMonth = currentMonth - 1;
            prevMonthDays = getNumberOfDaysOfMonth(prevMonth);
            nextMonth = 0;
            prevYear = yy;
            nextYear = yy + 1;
            if (MainActivity.LOGGING) {
                Log.d(MainActivity.LOGTAG, "*->PrevYear: " + prevYear + " PrevMonth:"
                        + prevMonth + " NextMonth: " + nextMonth
                        + " NextYear: " + nextYear);
            }
        } else if (currentMonth == 0) {
            // January wraps back to December of the previous year, and that year decides the leap
            // check for the previous-month days.
            prevMonth = 11;
            prevYear = yy - 1;
            nextYear = yy;
            prevMonthDays = getNumberOfDaysOfMonth(prevMonth);
            nextMonth = 1;
            if (MainActivity.LOGGING) {
                Log.d(MainActivity.LOGTAG, "**--> PrevYear: " + prevYear + " PrevMonth:"
                        + prevMonth + " NextMonth: " + nextMonth
                        + " NextYear: " + nextYear);
            }
        } else {
            prevYear = yy;
            nextYear = yy;
            prevMonth = currentMonth - 1;
            nextMonth = currentMonth + 1;
            prevMonthDays = getNumberOfDaysOfMonth(prevMonth);
            if (MainActivity.LOGGING) {
                Log.d(MainActivity.LOGTAG, "***---> PrevYear: " + prevYear + " PrevMonth:"
                        + prevMonth + " NextMonth: " + nextMonth
                        + " NextYear: " + nextYear);
            }

        }
        // Calendar's day begin with 1 (Sunday)
        int firstDay = gcalendar.get(Calendar.DAY_OF_WEEK) - DAY_OFFSET;
        if (MainActivity.LOGGING) {
            Log.d(MainActivity.LOGTAG, "Week Day:" + firstDay + " is "
                    + getWeekDayAsString(firstDay));
        }
        if (MainActivity.LOGGING) {
            Log.d(MainActivity.LOGTAG, "No. Trailing space to Add: " + firstDay);
        }
        if (MainActivity.LOGGING) {
            Log.d(MainActivity.LOGTAG, "No. of Days in Previous Month: " + prevMonthDays);
        }
        // Only February gains a day; the check uses the year of the displayed month.
        if (gcalendar.isLeapYear(gcalendar.get(Calendar.YEAR))) {
            if (currentMonth == 1) {
                ++daysInMonth;
            }
        }
        // February of a leap year has 29 days when shown as the previous month
        if (gcalendar.isLeapYear(prevYear) && prevMonth == 1) {
            ++prevMonthDays;
        }
        // Trailing Month days
        for (int i = 0; i < firstDay; i++) {
            if (MainActivity.LOGGING) {
                Log.d(MainActivity.LOGTAG, "PREV MONTH:= " + prevMonth + " => "
                        + getMonthAsString(prevMonth) + " "
                        + String.valueOf(i + prevMonthDays - firstDay + DAY_OFFSET));
            }
            DayView dayView = new DayView();
            // Counts up to the last day of the previous month: the final iteration i = firstDay -
            // 1 gives exactly prevMonthDays.
            dayView.day = i + prevMonthDays - firstDay + DAY_OFFSET;
            dayView.month = prevMonth;
            dayView.year = prevYear;
            dayView.color = Color.GRAY;
            dayView.isBold = false;
            dayView.isAd = false;
            list.add(dayView);
        }
        // Current Month Days
        for (int i = 1; i <= daysInMonth; i++) {
            DayView dayView = new DayView();
            dayView.day = i;
            dayView.month = currentMonth;
            dayView.year = yy;
            if (MainActivity.LOGGING) {
                Log.d(month, i + " " + getMonthAsString(currentMonth) + " "
                        + yy);
            }
            // Today is highlighted only when day, 0-based month and year all match the device
            // clock; getCurrentMonth and getCurrentYear read the clock again on each call.
            if (i == getCurrentDayOfMonth() && currentMonth == getCurrentMonth() && yy == getCurrentYear()) {
                dayView.color = ContextCompat.getColor(_context,
                        MainActivity.theme_today_font_color[MainActivity.theme]);
                list.add(dayView);
            } else {
                dayView.color = ContextCompat.getColor(_context,
                        MainActivity.theme_normal_day_font_color[MainActivity.theme]);
                list.add(dayView);
            }
        }
        // Leading Month days

        for (int i = 0; i < list.size() % 7; i++) {
            if (MainActivity.LOGGING) {
                Log.d(MainActivity.LOGTAG, "NEXT MONTH:= " + getMonthAsString(nextMonth));
            }
            // Next-month cells are numbered from 1, carry the next month and year worked out
            // above, and are greyed like the previous-month cells.
            DayView dayView = new DayView();
            dayView.day = i + 1;
            dayView.month = nextMonth;
            dayView.year = nextYear;
            dayView.color = Color.GRAY;
            dayView.isBold = false;
            dayView.isAd = false;
            list.add(dayView);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; the list is filled only once, in the constructor, so
        // positions do not shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only a null convertView inflates a new cell layout,
        // and every property is set again below.
        View row = convertView;

        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) _context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.calendar_day_gridcell, parent,
                    false);
        }
        // Get a reference to the Day gridcell
        gridcell = (Button) row.findViewById(R.id.calendar_day_gridcell);
        // gridcell is a shared field that ends up pointing at whichever cell was bound last, so
        // per-cell data travels in the tag rather than in the field.
        gridcell.setClickable(true);

        gridcell.setOnClickListener(this);
        if (MainActivity.LOGGING) {
            Log.d(MainActivity.LOGTAG, "Current Day: " + getCurrentDayOfMonth());
        }
        // The day number is converted to Odia text by CalendarAdapter, and the result is parsed as
        // HTML before it is shown.
        gridcell.setText(Html.fromHtml(CalendarAdapter
                .convertToUnicodeOriya(String.valueOf(list.get(position).day))));
        // Tag format is day-month-year-ad or day-month-year-noad with a 0-based month, e.g. 5
        // March 2024 becomes "5-2-2024-noad"; onClick relies on this order and reads only the
        // first three parts.
        gridcell.setTag(list.get(position).day + "-" + list.get(position).month
                + "-" + list.get(position).year + "-" + (list.get(position).isAd ? "ad" : "noad"));
        gridcell.setTextColor(list.get(position).color);
        gridcell.setTypeface(fontOriya, Typeface.BOLD);
        // The theme's background drawable is looked up by name from the second column of
        // MainActivity.themes; getIdentifier returns 0 when no drawable has that name.
        int backgroundImageId = _context.getResources().getIdentifier(
                MainActivity.themes[MainActivity.theme][1], "drawable", _context.getPackageName());
        gridcell.setBackgroundResource(backgroundImageId);
        // Ad cells show no day number and take a randomly chosen drawable as their background
        // instead of the theme drawable.
        if (list.get(position).isAd) {
            gridcell.setText("");
            gridcell.setBackgroundColor(ContextCompat.getColor(_context,
                    MainActivity.theme_backgrounds[MainActivity.theme]));
            gridcell.setBackgroundResource(selectQurekaIconRandomly());
        }
        return row;
    }

    public int getCurrentDayOfMonth() {
        return currentDayOfMonth;
    }

    private void setCurrentDayOfMonth(int currentDayOfMonth) {
        this.currentDayOfMonth = currentDayOfMonth;
    }

    public void setCurrentWeekDay(int currentWeekDay) {
        this.currentWeekDay = currentWeekDay;
    }

    public int getCurrentWeekDay() {
        return currentWeekDay;
    }

    /**
     * Returns a 0-based month, the same scale as currentMonth in prepareData, so the two can be
     * compared directly.
     */
    public int getCurrentMonth() {
        return Calendar.getInstance(Locale.getDefault()).get(Calendar.MONTH);

    }

    public int getCurrentYear() {
        return Calendar.getInstance(Locale.getDefault()).get(Calendar.YEAR);

    }

    /**
     * month arrives 0-based and is passed to calculateRasi as 1-based; the returned value indexes
     * CalendarDBGenerator.rashi_names in the log line, so it has to fall within that array.
     */
    public int getCurrentRasiNumber(int day, int month, int year) {
        AstroCalCore mAstroCalCore = new AstroCalCore();
        int rasi = mAstroCalCore.calculateRasi(day, month + 1, year, 12,
                85.883, mTimeZoneOffset);
        if (MainActivity.LOGGING) {
            Log.d(MainActivity.LOGTAG, "Rashi on " + day + "-" + (month + 1) + "-" + year
                    + ": " + CalendarDBGenerator.rashi_names[rasi]);
        }
        return rasi;
    }

    private int selectQurekaIconRandomly() {
        // nextInt(7) yields 0 to 6; values 0 to 5 map to the first six drawables and 6 falls
        // through to the seventh, so each drawable is equally likely.
        int randomNum = new Random().nextInt(7);
        if (randomNum == 0) {
            return R.drawable.qureka1;
        } else if (randomNum == 1) {
            return R.drawable.qureka2;
        } else if (randomNum == 2) {
            return R.drawable.qureka3;
        } else if (randomNum == 3) {
            return R.drawable.qureka4;
        } else if (randomNum == 4) {
            return R.drawable.qureka5;
        } else if (randomNum == 5) {
            return R.drawable.qureka6;
        }
        return R.drawable.qureka7;
    }

    @Override
    public void onClick(View view) {
        // Expects the tag written in getView; a missing or non-numeric part makes indexing or
        // parseInt throw, so any change to the tag format must be made in both places.
        String tags[] = ((String) view.getTag()).split("-");
        int day = Integer.parseInt(tags[0]);
        int month = Integer.parseInt(tags[1]);
        int year = Integer.parseInt(tags[2]);
        int rasi = getCurrentRasiNumber(day, month, year);

        Intent i = new Intent(_context, RashiphalaDisplayActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when _context is not an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The header shows a 1-based month, so tag month 2 is displayed as 3, e.g. "(5-3-2024)".
        i.putExtra("Header", _context.getString(R.string.rashiphala_day_header_text) + "(" + day + "-" + (month + 1) + "-" + year + ")");
        i.putExtra("Type", RashiphalaDisplayActivity.MOON_TRANSIT_PREDICTION);
        i.putExtra("Rasi", rasi);
        _context.startActivity(i);
    }
}
