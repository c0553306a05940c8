/*
 * Builds the cells of one month's grid for an Android calendar view, and opens the detail or
 * reminder screen for a tapped cell. The constructor computes the day list once: grey trailing
 * days of the previous month, then the month's own days coloured from a per-year database and
 * today's date, then grey days of the next month. getView binds each entry to a button tagged
 * "day-month-year" with a 0-based month, and onClick and onLongClick parse that tag. The
 * description builders merge a year database row with AstroCalCore results for the saved location
 * into extras for DayDescriptionActivity. getEventTitles matches lunar-calendar values against an
 * events database.
 */
package com.cyrotro.odiacalendar;

import static com.cyrotro.odiacalendar.MainActivity.LOGGING;
import static com.cyrotro.odiacalendar.MainActivity.LOGTAG;
import static com.cyrotro.odiacalendar.MainActivity.language;
import static com.cyrotro.odiacalendar.MainActivity.presentLocLatitude;
import static com.cyrotro.odiacalendar.MainActivity.presentLocLongitude;
import static com.cyrotro.odiacalendar.MainActivity.presentLocTimeZoneOffset;
import static com.cyrotro.odiacalendar.MainActivity.theme;
import static com.cyrotro.odiacalendar.MainActivity.theme_normal_day_font_color;
import static com.cyrotro.odiacalendar.MainActivity.theme_special_day_font_color;
import static com.cyrotro.odiacalendar.MainActivity.theme_today_font_color;
import static com.cyrotro.odiacalendar.MainActivity.themes;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.Typeface;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cyrotro.odiacalendar.AstroCalCore.KaranaDetails;
import com.cyrotro.odiacalendar.AstroCalCore.LunarMonth;
import com.cyrotro.odiacalendar.AstroCalCore.NakshatraDetails;
import com.cyrotro.odiacalendar.AstroCalCore.PoornimaDate;
import com.cyrotro.odiacalendar.AstroCalCore.RasiDetails;
import com.cyrotro.odiacalendar.AstroCalCore.RiseSetTimes;
import com.cyrotro.odiacalendar.AstroCalCore.TithiDetails;
import com.cyrotro.odiacalendar.AstroCalCore.YogaDetails;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Serves as the click and long-click listener of every cell it binds, so each handler reads its
 * date only from the tag on the view it receives.
 */
public class CalendarCellAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {

	/**
	 * Added when numbering the grey previous-month days so that the last one equals
	 * daysInPrevMonth; see the worked example in printMonth.
	 */
	private static final int DAY_OFFSET = 1;
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday is 0; in this class it feeds only log
	 * text.
	 */
	public static final String[] weekdays = new String[]{
		"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
	/**
	 * Indexed by 0-based month. The English name is also passed as the month key to
	 * getNoOfEntries, getAllRows and getOneRow on the per-year databases.
	 */
	public static final String[] months = {
		"January", "February", "March", "April", "May", "June", "July",
		"August", "September", "October", "November", "December" };
/**
 * Indexed by 0-based month and used in the first line of the Odia detail screen.
 */
public static final String[] monthOdiya={
	"jAnuArI", "phebRArI", "mArcca", "aprela", "mai", "juna", "julAi",
	"agaShTa", "sepTembara", "akTobara", "nabhembara", "Disembara"};
        /**
         * Indexed by the month field of a LunarMonth result; the English builder uses the same
         * index into CalendarDBGenerator.indian_month_names_en.
         */
        public static final String[] indian_month_names ={
	"bESAkha", "jyeShTha", "AShADha", "SrAbaNa", "bhAdraba", "ASbina",
	"kArttika", "mArgaSIra", "pOSha", "mAgha", "PAlguna", "cEtra"};
        public static final String[] paksha_names ={
        "SukLa", "kRShNa"};
	/**
	 * Days per 0-based month with February at 28; printMonth adds the leap day itself.
	 */
	private final int[] daysOfMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

	private final Context _context;
	private final Activity _activity;
	/**
	 * One entry per grid cell in display order, filled once by printMonth from the constructor;
	 * getCount, getItem and getView read it by position.
	 */
	private final List<DayView> list;
	/**
	 * 1-based month of this page, as passed to the constructor; printMonth and the constructor
	 * subtract one before indexing arrays.
	 */
	private final int month;
	private final int year;
        private final SimpleDateFormat dateFormatter = new SimpleDateFormat(
            "dd-MMM-yyyy");
	private int daysInMonth;
	private int prevMonthDays;
	private int currentDayOfMonth;
	private int currentWeekDay;
	/**
	 * Reassigned on every getView call, so it refers only to the last cell bound.
	 */
	private Button gridcell;
        /**
         * Device zone offset in hours, including daylight saving when that is in effect at
         * construction time.
         */
        private double mTimeZoneOffset = 0;
	private Typeface fontOriya ;
	private CalendarDB calendarDB;
	/**
	 * Shared by printMonth, setReminder, the description builders and getImage. Each of them
	 * assigns a fresh cursor and closes it before returning, so between calls the field holds a
	 * closed cursor or null.
	 */
	private Cursor calendarCursor = null;
	/**
	 * Row count for this month from the page database, or 0 when no database was passed in.
	 */
	private long noOfEntries;
	/**
	 * Prefix of the per-year database file names; isYearDBPresent looks for files named with this
	 * prefix, a four-digit year and ".db".
	 */
	private static final String CALENDAR_DB_NAME = "odia_calendar_";
	/**
	 * Column positions in a row of a year database, read through getString in printMonth,
	 * setReminder, getImage and the description builders.
	 */
	public static final int COL_DATE = 0;
	public static final int COL_DINA = 1;
	public static final int COL_TITHI = 2;
	public static final int COL_RASI = 3;
	public static final int COL_NAKSHATRA = 4;
	public static final int COL_INFO = 5;
	public static final int COL_IMAGE = 6;
	public static final int COL_REMINDER_TEXT = 7;
	/**
	 * Column positions in rows returned by CalendarEventsDB.queryRows. getEventTitles counts a
	 * value of -1 in the month, tithi or nakshatra column as unset.
	 */
	public static final int COL_EVENT_MONTH = 0;
	public static final int COL_EVENT_TITHI = 1;
	public static final int COL_EVENT_RASHI = 2;
	public static final int COL_EVENT_NAKSHATRA = 3;
	public static final int COL_EVENT_TITLE = 4;
	/**
	 * Indexed by the rasi field of RasiDetails, 0 to 11, in the Odia texts; NUM_RASHI gives the
	 * same count.
	 */
	public static final int NUM_RASHI = 12; public static final String[] rashi_names = {"meSha", "bRSha", "mithuna", "karkaTa", "siMha", "kanyA", "tuLA", "bRScika", "dhanu", "makara", "kumbha", "mIna"};
	/**
	 * Indexed by the nakshatra field of NakshatraDetails, 0 to 26; NUM_NAKSHATRA gives the same
	 * count.
	 */
	public static final int NUM_NAKSHATRA = 27; public static final String[] nakshatra_names ={"aSbinI", "dbijA", "kRttikA", "rohiNI", "mRgaSirA", "ArdrA","punarbasu", "puShyA", "aSLeShA", "maGA", "pUrbAPAlgunI", "uttarAPAlgunI", "hastA", "citrA", "sbAtI", "biSAKA", "anurAdhA", "jyeShThA", "mULA", "pUrbAShADhA", "uttarAShADhA", "SrabaNA", "dhaniShThA", "SataBiShA", "pUrbaBAdra", "uttaraBAdra", "rebatI"};

/**
 * Created in the constructor and used by both description builders for the ghata, tara, bela and
 * special-time texts.
 */
private SpecialTimeCalculator spTimeCalculator = null;
/**
 * Drawable id for cell backgrounds, looked up by name from the active theme; it stays -1 until the
 * constructor sets it.
 */
private int cellBackgroundResId = -1;
/**
 * Counts taps on day cells over this adapter's life; onClick uses it to pace interstitials.
 */
private int clickCount = 0;

/**
 * Indexed by Calendar.DAY_OF_WEEK minus one, Sunday first; displayDayDescriptionOr appends a
 * suffix to form the weekday text.
 */
public static final String[] day_names = {
"rabi", "soma", "ma~GgaLa", "budha", "guru", "Sukra", "Sani"};
/**
 * Thirty tithi names: indexes 0 to 14 form the first paksha and 15 to 29 the second, which matches
 * the tithi <= 14 test used to pick the paksha label.
 */
public static final String[] tithi_names = {
"pratipada", "dbitIyA", "tRtIyA", "caturthI", "pa~NcamI", "ShaShThI", "saptamI", "aShTamI", "nabamI", "daSamI", "ekAdaSI", "dbAdaSI", "trayodaSI", "caturddaSI", "pUrNNimA", "pratipada", "dbitIyA", "tRtIyA", "caturthI", "pa~NcamI", "ShaShThI", "saptamI", "aShTamI", "nabamI", "daSamI", "ekAdaSI", "dbAdaSI", "trayodaSI", "caturddaSI", "amAbAsyA"};

/**
 * Indexed by the yoga field of YogaDetails, 0 to 26.
 */
public static final String[] yoga_names = {
"biShkamBa", "prIti", "AyuShmAna", "sOBAgya", "SoBana", "atigaNDa", "sUkarmA", "dhRti", "SULa", "gaNDa", "bRddhi", "dhruba", "byAGata", "harShaNa", "bajra", "siddhi", "byatIpAta", "barIyAna", "pariGa", "Siba", "siddha", "sAdhya", "SuBa", "SukLa", "brahmA", "indra", "bEdhRti"};
/**
 * Indexed by karana1 and karana2 of KaranaDetails, 0 to 10.
 */
public static final String[] karan_names = {
"baba", "bALaba", "kOLaba", "tEtuLa", "garaja", "baNija", "biShTi", "Sakuni", "catuShpada", "nAga", "kiMstuGna" };
private String qurekaUrl = "https://161.win.qureka.com/";
	/**
	 * Captures today's day and weekday, works out the zone offset, loads the Odia font and the
	 * theme background, then builds the whole cell list for the given 1-based month and year.
	 * calendarDB may be null; then noOfEntries is 0 and no day is coloured as special.
	 */
	public CalendarCellAdapter(Context context, Activity activity, int textViewResourceId, int month, int year,CalendarDB calendarDB)
	{
		super();
		this._context = context;
		this._activity = activity;
		this.list = new ArrayList<DayView>();
		this.month = month;
		this.year = year;
this.calendarDB = calendarDB;
if(LOGGING)Log.d(LOGTAG, "Initialized GridCellAdapter for Month: "+month + " Year: "+ year);
		// Today's day of month is read once here, while getCurrentMonth and getCurrentYear read
		// the clock again on each call.
		Calendar calendar = Calendar.getInstance();
		setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
		setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
                TimeZone timeZone = calendar.getTimeZone();
                int mTZOffset = 0;
                // DST savings are added only when daylight time is in effect now. For example, a
                // raw offset of 19800000 ms with no daylight time gives 19800000 / 3600000 = 5.5
                // hours.
                if (timeZone.inDaylightTime(new Date())) {
                    mTZOffset = timeZone.getDSTSavings();
                }
                mTimeZoneOffset = (timeZone.getRawOffset() + mTZOffset) / 3600000.0;
		if(LOGGING)Log.d(LOGTAG, "New Calendar:= " + calendar.getTime().toString());
		if(LOGGING)Log.d(LOGTAG, "CurrentDayOfWeek :" + getCurrentWeekDay());
		if(LOGGING)Log.d(LOGTAG, "CurrentDayOfMonth :" + getCurrentDayOfMonth());
	// Loaded from the app assets; getView uses it for the cell text.
	fontOriya = Typeface.createFromAsset(context.getAssets(),"fonts/ODIA-OT-V2.TTF");
		if(calendarDB != null)
			noOfEntries = calendarDB.getNoOfEntries(months[month-1]);
		else
			noOfEntries = 0;
		// getIdentifier resolves the drawable named by the second entry of the current theme row.
		cellBackgroundResId = context.getResources().getIdentifier(
				themes[theme][1], "drawable",
                context.getPackageName());
		spTimeCalculator = new SpecialTimeCalculator();
		// Runs after _context, year and calendarDB are set, because printMonth reads all of them.
		printMonth(month, year);
	}
	/**
	 * Index is 0-based; a value outside 0 to 11 throws ArrayIndexOutOfBoundsException.
	 */
	private String getMonthAsString(int i)
	{
		return months[i];
	}

	/**
	 * Index 0 is Sunday; a value outside 0 to 6 throws ArrayIndexOutOfBoundsException.
	 */
	private String getWeekDayAsString(int i)
	{
		return weekdays[i];
	}

	/**
	 * Gives February as 28; callers add the leap day where it applies.
	 */
	private int getNumberOfDaysOfMonth(int i)
	{
		return daysOfMonth[i];
	}

	/**
	 * Fills list with the cells of one page for 1-based month mm of year yy: grey trailing days
	 * from the previous month, this month's days with colour and bold set, then grey days of the
	 * next month. Each DayView keeps a 0-based month, so getView can write it straight into the
	 * tag.
	 */
	private void printMonth(int mm, int yy)
	{
		if(LOGGING)Log.d(LOGTAG, "==> printMonth: mm: " + mm + " yy: " + yy);
		int trailingSpaces = 0;
		int daysInPrevMonth = 0;
		int prevMonth = 0;
		int prevYear = 0;
		int nextMonth = 0;
		int nextYear = 0;

		// Converted to 0-based for the arrays and for GregorianCalendar, whose months also start
		// at 0.
		int currentMonth = mm - 1;
		String currentMonthName = getMonthAsString(currentMonth);
		daysInMonth = getNumberOfDaysOfMonth(currentMonth);

		if(LOGGING)Log.d(LOGTAG, "Current Month:  " + currentMonthName + " having " + daysInMonth + " days.");

		// First day of the month. It is used only to learn which weekday the month starts on and
		// whether the year is a leap year.
		GregorianCalendar cal = new GregorianCalendar(yy, currentMonth, 1);
		if(LOGGING)Log.d(LOGTAG, "Gregorian Calendar:= " + cal.getTime().toString());

		// December and January need year rollover for their neighbouring months; for example,
		// January 2025 gives previous month 11 of 2024 and next month 1 of 2025.
		if (currentMonth == 11)
		{
			prevMonth = currentMonth - 1;
			daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
			nextMonth = 0;
			prevYear = yy;
			nextYear = yy + 1;
			if(LOGGING)Log.d(LOGTAG, "*->PrevYear: " + prevYear + " PrevMonth:"
					+ prevMonth + " NextMonth: " + nextMonth + " NextYear: " + nextYear);
		}
		else if (currentMonth == 0)
		{
			prevMonth = 11;
			prevYear = yy - 1;
			nextYear = yy;
			daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
			nextMonth = 1;
			if(LOGGING)Log.d(LOGTAG, "**--> PrevYear: " + prevYear + " PrevMonth:"
					+ prevMonth + " NextMonth: " + nextMonth + " NextYear: " + nextYear);
		}
		else
		{
			prevMonth = currentMonth - 1;
			nextMonth = currentMonth + 1;
			nextYear = yy;
			prevYear = yy;
			daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
			if(LOGGING)Log.d(LOGTAG, "***---> PrevYear: " + prevYear + " PrevMonth:"
					+ prevMonth + " NextMonth: " + nextMonth + " NextYear: " + nextYear);
		}

		// 0 for Sunday through 6 for Saturday. That many grey cells are placed before day 1, so
		// day 1 lands under its own weekday column.
		int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
		trailingSpaces = currentWeekDay;
		if(LOGGING)Log.d(LOGTAG, "Week Day:" + currentWeekDay + " is " + getWeekDayAsString(currentWeekDay));
		if(LOGGING)Log.d(LOGTAG, "No. Trailing space to Add: " + trailingSpaces);
		if(LOGGING)Log.d(LOGTAG, "No. of Days in Previous Month: " + daysInPrevMonth);

		// daysOfMonth holds 28 for February; the leap day is added here when mm, which is
		// 1-based, is 2, and to the grey days of February before March.
		if (cal.isLeapYear(cal.get(Calendar.YEAR)))
		{
			if (mm == 2)
			{
				++daysInMonth;
			}
		}
		if (cal.isLeapYear(yy) && prevMonth == 1) ++daysInPrevMonth;

		// Trailing Month days
		for (int i = 0; i < trailingSpaces; i++)
		{
			if(LOGGING)Log.d(LOGTAG,
					"PREV MONTH:= " + prevMonth + " => " + getMonthAsString(prevMonth) + " " + (String.valueOf((daysInPrevMonth
							- trailingSpaces + DAY_OFFSET)
							+ i)));
			DayView dv = new DayView();
			// Counts up to the last day of the previous month. If the month starts on a Wednesday
			// there are 3 cells, and with a 30-day previous month they get 30 - 3 + 1 + i, that is
			// 28, 29 and 30.
			dv.day = (daysInPrevMonth - trailingSpaces + DAY_OFFSET) + i;
			dv.month = prevMonth;
			dv.year = prevYear;
			dv.color = Color.GRAY;
			dv.isBold = false;
			list.add(dv);
		}
		// Current Month Days
		 String specialDay = null;
		 // With a database, each day's colour depends on the info column of its row; otherwise
		 // only today is highlighted.
		 if(calendarDB != null)
		 {
			 // getAllRows returns this month's rows. The loop below reads them in order, one per
			 // day, so row k is taken as day k + 1.
			 if( (calendarCursor = calendarDB.getAllRows(months[currentMonth])) != null) {
				 if(LOGGING)Log.w(LOGTAG, "Year: " + year + ", Month: " + months[currentMonth] + "(" + daysInMonth
							+ " days):: Retrieved Cursor with " + calendarCursor.getColumnCount()
							+ " columns and " + calendarCursor.getCount() + " rows");
				 // Puts the cursor on the first row, which day 1 reads.
				 calendarCursor.moveToFirst();
				for (int i = 1; i <= daysInMonth; i++)
				{
                                        DayView dv = new DayView();
					dv.day = i;
					dv.month = currentMonth;
					dv.year = year;
											dv.isBold = false;

					// If the cursor has fewer rows than the month has days, the remaining days get
					// no info and are coloured as normal days.
					if(!calendarCursor.isAfterLast())
					specialDay = calendarCursor.getString(COL_INFO);
					else
						specialDay = null;
					// Advanced whether or not the day is today, so rows stay in step with day
					// numbers.
					calendarCursor.moveToNext();
					// Today's colour and bold take priority over an event flag; the month test
					// uses the 0-based month from getCurrentMonth.
					if (i == getCurrentDayOfMonth() && currentMonth == getCurrentMonth() && year == getCurrentYear())
					{
						dv.color = ContextCompat.getColor(_context, theme_today_font_color[theme]);
						dv.isBold = true;
						list.add(dv);

					}
					else
					{
						// Non-blank info marks a special day; null or whitespace-only info gives
						// the normal colour.
						if (specialDay != null)
						{
						// Print Day with Event Flag colour
							if (!specialDay.trim().isEmpty())
							{
								dv.color = ContextCompat.getColor(_context, theme_special_day_font_color[theme]);

							}
							else
							{
								dv.color = ContextCompat.getColor(_context, theme_normal_day_font_color[theme]);
							}
						}
						else
						{
						// Print Day as usual
						dv.color = ContextCompat.getColor(_context, theme_normal_day_font_color[theme]);
						}
						list.add(dv);
					}
				}
                                // Closed here, which leaves calendarCursor referring to a closed
                                // cursor.
                                calendarCursor.close();
			 }
			 else
			 {
                                // getAllRows returned null, so days are coloured the same way as
                                // when there is no database at all.
                                for (int i = 1; i <= daysInMonth; i++)
				{
					DayView dv = new DayView();
					dv.day = i;
					dv.month = currentMonth;
					dv.year = year;
					dv.isBold = false;
					dv.color = ContextCompat.getColor(_context, theme_normal_day_font_color[theme]);
					if (i == getCurrentDayOfMonth() && currentMonth == getCurrentMonth() && year == getCurrentYear())
					{
						dv.color = ContextCompat.getColor(_context, theme_today_font_color[theme]);
						dv.isBold = true;
					}
					list.add(dv);
				}
			 }
		 }
		 else
		 {
			 // No database was passed to the constructor: every day uses the normal colour except
			 // today.
			 for (int i = 1; i <= daysInMonth; i++)
				{
					DayView dv = new DayView();
					dv.day = i;
					dv.month = currentMonth;
					dv.year = year;
			        dv.isBold = false;
					dv.color = ContextCompat.getColor(_context, theme_normal_day_font_color[theme]);
					if (i == getCurrentDayOfMonth() && currentMonth == getCurrentMonth() && year == getCurrentYear())
					{
						dv.color = ContextCompat.getColor(_context, theme_today_font_color[theme]);
						dv.isBold = true;
					}
					list.add(dv);
				}
		 }

		// Leading Month days
		for (int i = 0; i < list.size() % 7; i++)
		{
			if(LOGGING)Log.d(LOGTAG, "NEXT MONTH:= " + getMonthAsString(nextMonth));
			// Grey cells for the next month are numbered from 1 and carry nextMonth and nextYear,
			// so their tags point at the right date.
			DayView dv = new DayView();
			dv.day = i + 1;
			dv.month = nextMonth;
			dv.year = nextYear;
			dv.color = Color.GRAY;
			dv.isBold = false;
			list.add(dv);
		}
	}

	/**
	 * One cell per list entry, including the grey days of the neighbouring months.
	 */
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
		// Positions double as ids. The list is never rebuilt after the constructor, so the ids
		// stay stable.
		return position;
	}

	/**
	 * Binds the entry at position to the button inside a cell view, and inflates a view only when
	 * there is no recycled one to reuse. Text, colour, typeface and the date tag are reset on
	 * every call, because a recycled view still carries the previous cell's values.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		LayoutInflater inflater;

		if (row == null)
		{
			// Inflated without attaching to parent, because the grid adds the returned view
			// itself.
			inflater = (LayoutInflater)_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflate the Grid View Layout we have designed
			row = inflater.inflate(R.layout.calendar_day_gridcell, parent, false);
		}

		// Get a reference to the Day gridcell
		gridcell = (Button) row.findViewById(R.id.calendar_day_gridcell);
		// Applied on each bind so that recycled views also carry the theme background.
		if (cellBackgroundResId != -1)
			gridcell.setBackgroundResource(cellBackgroundResId);
		gridcell.setLongClickable(true);
		gridcell.setClickable(true);
		gridcell.setOnClickListener(this);
		gridcell.setOnLongClickListener(this);
		// language 0 shows the day number through OdiaTransliterator and Html.fromHtml; any other
		// value shows the plain number.
		if((language != 0) )
		{
			gridcell.setText(String.valueOf(list.get(position).day));
			if(list.get(position).isBold == true)
			gridcell.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
			else
			gridcell.setTypeface(Typeface.DEFAULT,Typeface.NORMAL);
		}
		else
		{
			gridcell.setText(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(String.valueOf(list.get(position).day))));
			if(list.get(position).isBold == true)
			gridcell.setTypeface(fontOriya,Typeface.BOLD);
			else
			gridcell.setTypeface(fontOriya,Typeface.NORMAL);
		}

		// The tag format is day-month-year with a 0-based month; for example, 5 January 2025
		// becomes "5-0-2025". onClick and onLongClick split it on '-' to get the date back.
		gridcell.setTag(list.get(position).day + "-"+ list.get(position).month + "-" + list.get(position).year);
		gridcell.setTextColor(list.get(position).color);
		if(list.get(position).isBold == true)
		{
			gridcell.setTypeface(fontOriya,Typeface.BOLD);

		}
			else
			{
				gridcell.setTypeface(fontOriya,Typeface.NORMAL);
			}
		return row;
	}

	/**
	 * Opens the detail screen for the tapped cell's date, in Odia when language is 0 and through
	 * the English builder otherwise, and then may show an interstitial.
	 */
	@Override
	public void onClick(View view)
	{
		int day,month,year;
		String date_month_year = (String) view.getTag();
clickCount++;
		// The parts are day, 0-based month and year, in the order getView wrote them.
		String[] parts = date_month_year.split("-");
		day = Integer.parseInt(parts[0]);
		month = Integer.parseInt(parts[1]);
		year = Integer.parseInt(parts[2]);
		if(language != 0)
		displayDayDescriptionEn(day,month,year);
		else
		displayDayDescriptionOr(day,month,year);
		// Every getNumTapsToShowAd-th tap on a day also shows an interstitial, once the remote config is in.
		if (MainActivity.admobAds != null && clickCount % MainActivity.remoteCfgChecker.getNumTapsToShowAd() == 0) MainActivity.admobAds.displayInterstitial();
	}
	/**
	 * Returning true consumes the long press, so the cell's click listener does not also fire.
	 */
	@Override
	public boolean onLongClick(View view) {
		if(LOGGING)Log.v(LOGTAG, "onLongClick");
		setReminder((String)view.getTag());
		return true;

	}
	/**
	 * Opens the system calendar's insert-event screen for the tag date, starting at 08:00 and
	 * lasting one hour, with the reminder text from that year's database as title and description.
	 * Without a database file for the year the text is a single space; with a database but no row
	 * it is empty.
	 */
	public void setReminder(String date_month_year )
	{
		Calendar when = Calendar.getInstance();
		{
				String[] parts = date_month_year.split("-");
				int day = Integer.parseInt(parts[0]);
				int month = Integer.parseInt(parts[1]);
				int year = Integer.parseInt(parts[2]);
				// The month is already 0-based, as Calendar.set expects. Seconds and milliseconds
				// keep the current time's values, because this overload sets only year through
				// minute.
				when.set(year, month, day, 8, 00);
	if(LOGGING)Log.v(LOGTAG, "setReminder: " + day + "/" + month + "/" + year);
	String dayOfEvent = null;
	String reminderText = null;
	// Grey days of a neighbouring year read that year's database when its file exists.
	if(isYearDBPresent(year))
	{
		if( (calendarCursor = yearDB(year).getOneRow(months[month],day)) != null) {
			if(LOGGING)Log.w(LOGTAG, "setReminder:Retrieved Cursor with " + calendarCursor.getColumnCount()
						+ " columns and " + calendarCursor.getCount() + " rows");
			calendarCursor.moveToFirst();
			calendarCursor.getString(COL_DINA);
			calendarCursor.getString(COL_TITHI);
			calendarCursor.getString(COL_RASI);
			calendarCursor.getString(COL_NAKSHATRA);
			dayOfEvent = calendarCursor.getString(COL_INFO);
			calendarCursor.getString(COL_IMAGE);
			reminderText = calendarCursor.getString(COL_REMINDER_TEXT);
			calendarCursor.close();

		}
		else
		{
			dayOfEvent = "";
			reminderText = "";
		}
	}
	else
	{
		dayOfEvent = " ";
		reminderText = " ";
	}


	// dayOfEvent is null only when a found row has a null info column; in that case no insert
	// screen opens.
	if(dayOfEvent != null)
	{
	// FLAG_ACTIVITY_NEW_TASK lets the adapter's context start the activity even when that context
	// is not an Activity.
	Intent intent = new Intent(Intent.ACTION_INSERT)
	.setData(Events.CONTENT_URI)
    .putExtra(Events.TITLE, reminderText)
    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, when.getTimeInMillis())
    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, when.getTimeInMillis()+DateUtils.HOUR_IN_MILLIS)
    .putExtra(CalendarContract.Events.DESCRIPTION, reminderText);

// On a device with no app handling ACTION_INSERT for events, the call ends in the catch and shows
// a toast instead.
try {
	_context.startActivity(intent);
} catch (ActivityNotFoundException e) {
	Toast.makeText(_activity, "Activity to add reminder is not found",Toast.LENGTH_LONG).show();
}
	}
		}
	}

/**
 * Day of month captured in the constructor and not refreshed afterwards.
 */
public int getCurrentDayOfMonth()
{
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

public int getCurrentMonth()
{
	// 0-based month read fresh from the clock, comparable to the 0-based months stored in each
	// DayView.
	return Calendar.getInstance(Locale.getDefault()).get(Calendar.MONTH);
}
public int getCurrentYear()
{
	return Calendar.getInstance(Locale.getDefault()).get(Calendar.YEAR);
}

/**
 * Builds the Odia detail screen for day, 0-based month and year. Text1 and the image come from the
 * year database row when there is one, and sunrise and sunset come from AstroCalCore for the saved
 * location. Text2 and Text4 to Text10 are filled only when both location permissions are granted;
 * otherwise they are empty strings. The intent then goes to DayDescriptionActivity.
 */
public void displayDayDescriptionOr(int day,int month,int year)
{
	String dayOfEvent;
	String tithiOfEvent;
	String rasiOfEvent;
	String nakshatraOfEvent;
	String eventDescription;
	String imageName = null;
	Calendar calendar   = Calendar.getInstance();
    // Set at 06:00 only to read the weekday. DAY_OF_WEEK is 1 for Sunday, hence the minus one when
    // indexing day_names.
    calendar.set(year, month, day,6,00);
	int dayNo = calendar.get(Calendar.DAY_OF_WEEK);
	String dayDescription = day_names[dayNo-1]+"bAra";
 	// The row is looked up only when isYearDBPresent finds a file for the year; otherwise every
 	// field stays null.
 	if( isYearDBPresent(year) && (calendarCursor = yearDB(year).getOneRow(months[month],day)) != null) {
		if(LOGGING)Log.w(LOGTAG, "displayDayDescription:Retrieved Cursor with " + calendarCursor.getColumnCount()
						+ " columns and " + calendarCursor.getCount() + " rows");
		calendarCursor.moveToFirst();
		dayOfEvent = null;
		tithiOfEvent = null;
		rasiOfEvent = null;
		nakshatraOfEvent = null;
		eventDescription = null;
		imageName = null;
		// A cursor with no columns leaves every field null, and those fields become placeholders
		// further down.
		if(calendarCursor.getColumnCount() != 0)
		{
		dayOfEvent = calendarCursor.getString(COL_DINA);
		tithiOfEvent = calendarCursor.getString(COL_TITHI);
		rasiOfEvent = calendarCursor.getString(COL_RASI);
		nakshatraOfEvent = calendarCursor.getString(COL_NAKSHATRA);
		eventDescription = calendarCursor.getString(COL_INFO);
		imageName = calendarCursor.getString(COL_IMAGE);
		}
		calendarCursor.close();
	}
	else
	{

		dayOfEvent = null;
		tithiOfEvent = null;
		rasiOfEvent = null;
		nakshatraOfEvent = null;
		eventDescription = null;
		imageName = null;
	}

	if(LOGGING)Log.v(LOGTAG, "Using local longitude("+presentLocLongitude+") and lattitude("+presentLocLatitude+") for sunrise and sunset");
	AstroCalCore calculator = new AstroCalCore();
	// AstroCalCore takes a 1-based month, hence month + 1; the times come back as decimal hours in
	// local time.
	RiseSetTimes set = calculator.calculateSunrise(day, month+1, year, presentLocLongitude, presentLocLatitude, presentLocTimeZoneOffset);
	double sunrise_time = set.localRiseTime;
	double sunset_time = set.localSetTime;
	// Hours and minutes are truncated, not rounded, and are not zero-padded: 6.25 gives "6:15" and
	// 6.125 gives "6:7".
	String srise_dd = (int)Math.floor(sunrise_time)+":"+(int)((sunrise_time - Math.floor(sunrise_time))*60.0);
	String sset_dd =  (int)Math.floor(sunset_time)+":"+(int)((sunset_time - Math.floor(sunset_time))*60.0);
	// calculatePresentYearShankrantis and populatePoornimaAmavasyaDates run on this calculator
	// before calculateLunarMonthPoornimanta. Every lunar-month lookup in this class follows the
	// same order.
	calculator.calculatePresentYearShankrantis(year,MainActivity.presentLocLongitude,MainActivity.presentLocLatitude,MainActivity.presentLocTimeZoneOffset);
	calculator.populatePoornimaAmavasyaDates(year,MainActivity.presentLocLongitude,MainActivity.presentLocLatitude,MainActivity.presentLocTimeZoneOffset);
	LunarMonth lm = calculator.calculateLunarMonthPoornimanta(day,month+1,year,sunrise_time,presentLocLongitude,presentLocTimeZoneOffset);
	// The lunar month index picks the name, and a mala month gets a prefix.
	String lunarMonthText = (lm.isMala ? "maLa " : "")+indian_month_names[lm.month];
	Intent intent = new Intent(_context,DayDescriptionActivity.class);
	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	intent.putExtra("Image", imageName);
	// Missing row fields become a single space so the joined line keeps its separators.
	if(dayOfEvent == null) dayOfEvent = " ";
	if(tithiOfEvent == null) tithiOfEvent = " ";
    if(nakshatraOfEvent == null) nakshatraOfEvent = " ";
    if(rasiOfEvent == null) rasiOfEvent = " ";
	// Joins the date and weekday with the row's dina, the lunar month, tithi, nakshatra and rasi
	// fields.
	intent.putExtra("Text1", ""+day+" "+monthOdiya[month]+" "+year+",\n" +
	dayDescription+", "+dayOfEvent+", "+lunarMonthText+" "+tithiOfEvent+", "+nakshatraOfEvent+" "+rasiOfEvent);
	// Both coarse and fine location permission are required; without them Text2 is left empty.
	if (ActivityCompat.checkSelfPermission(_context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
		ActivityCompat.checkSelfPermission(_context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED )
	{
	// Midday is halfway between sunrise and sunset, and midnight is halfway through the night.
	// Sunrise 6.0 and sunset 18.0 give noon 12.0 and midnight 18 + 6 = 24, which wraps to 0.0 and
	// shows as "0:0".
	double dayLength = (sunset_time - sunrise_time);
	double daNightLength = 24.0 - dayLength;

	double noonHour = sunrise_time+dayLength/2.0;
	double midnightHour = sunset_time + daNightLength/2.0;
	if(midnightHour >= 24.0) midnightHour = midnightHour-24.0;
	String noon_dd =  (int)Math.floor(noonHour)+":"+(int)((noonHour - Math.floor(noonHour))*60.0);
	String midnite_dd =  (int)Math.floor(midnightHour)+":"+(int)((midnightHour - Math.floor(midnightHour))*60.0);
	intent.putExtra("Text2", "sUrYyodaya: Ga"+srise_dd+" sUrYyAsta: Ga"+sset_dd+" dinArddha: Ga"+noon_dd+" niSArddha: Ga"+midnite_dd);
	}
	else
	intent.putExtra("Text2","");
	// Text3 is put only when the row had info; otherwise the extra is absent.
	if(eventDescription != null)
	intent.putExtra("Text3", eventDescription);



// The same permission test guards the tithi, nakshatra, rasi, yoga and karana details, all
// computed at this day's local sunrise.
if (ActivityCompat.checkSelfPermission(_context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
		ActivityCompat.checkSelfPermission(_context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED )
			{
				TithiDetails td = calculator.calculateTithiDetails(day, month + 1, year, sunrise_time, presentLocLongitude,  presentLocTimeZoneOffset);
				// A tithi of 0 to 14 gets the first paksha label and 15 to 29 the second. Start
				// and end are shown as day-month-year with a truncated hour:minute.
				String tithiDet =  (td.tithi <= 14 ? "SukLa" : "kRShNa")+" "+tithi_names[td.tithi]+"("+td.startTime.dd+"-"+td.startTime.mm+"-"+td.startTime.yy+" Ga"+(int)(td.startTime.hr)+":"+(int)((td.startTime.hr - (int)td.startTime.hr)*60.0)+" -- "+td.endTime.dd+"-"+td.endTime.mm+"-"+td.endTime.yy+" Ga"+(int)(td.endTime.hr)+":"+(int)((td.endTime.hr - (int)td.endTime.hr)*60.0)+")";

				NakshatraDetails nd = calculator.calculateNakshatraDetails(day, month + 1, year, sunrise_time, presentLocLongitude,  presentLocTimeZoneOffset);
				String nakshatraDet =  nakshatra_names[nd.nakshatra]+" nakShatra ("+nd.riseTime.dd+"-"+nd.riseTime.mm+"-"+nd.riseTime.yy+" Ga"+(int)(nd.riseTime.hr)+":"+(int)((nd.riseTime.hr - (int)nd.riseTime.hr)*60.0)+" -- "+nd.setTime.dd+"-"+nd.setTime.mm+"-"+nd.setTime.yy+" Ga"+(int)(nd.setTime.hr)+":"+(int)((nd.setTime.hr - (int)nd.setTime.hr)*60.0)+")";

				RasiDetails rd = calculator.calculateRasiDetails(day, month + 1, year, sunrise_time, presentLocLongitude,  presentLocTimeZoneOffset);
				String rasiDet =  rashi_names[rd.rasi]+" rASi ("+rd.riseTime.dd+"-"+rd.riseTime.mm+"-"+rd.riseTime.yy+" Ga"+(int)(rd.riseTime.hr)+":"+(int)((rd.riseTime.hr - (int)rd.riseTime.hr)*60.0)+" -- "+rd.setTime.dd+"-"+rd.setTime.mm+"-"+rd.setTime.yy+" Ga"+(int)(rd.setTime.hr)+":"+(int)((rd.setTime.hr - (int)rd.setTime.hr)*60.0)+")";

				YogaDetails yd = calculator.calculateYogaDetails(day, month + 1, year, sunrise_time, presentLocLongitude,  presentLocTimeZoneOffset);
				String yogaDet =  yoga_names[yd.yoga]+" Yoga ("+yd.startTime.dd+"-"+yd.startTime.mm+"-"+yd.startTime.yy+" Ga"+(int)(yd.startTime.hr)+":"+(int)((yd.startTime.hr - (int)yd.startTime.hr)*60.0)+" -- "+yd.endTime.dd+"-"+yd.endTime.mm+"-"+yd.endTime.yy+" Ga"+(int)(yd.endTime.hr)+":"+(int)((yd.endTime.hr - (int)yd.endTime.hr)*60.0)+")";

				// Karanas are derived from the tithi result rather than from the date, giving two
				// karanas, each with its own start and end.
				KaranaDetails kd = calculator.calculateKaranaDetails(td);
				String karanaDet =  karan_names[kd.karana1]+" karaNa ("+kd.startTime1.dd+"-"+kd.startTime1.mm+"-"+kd.startTime1.yy+" Ga"+(int)(kd.startTime1.hr)+":"+(int)((kd.startTime1.hr - (int)kd.startTime1.hr)*60.0)+" -- "+kd.endTime1.dd+"-"+kd.endTime1.mm+"-"+kd.endTime1.yy+" Ga"+(int)(kd.endTime1.hr)+":"+(int)((kd.endTime1.hr - (int)kd.endTime1.hr)*60.0)+"), "+karan_names[kd.karana2]+" karaNa ("+kd.startTime2.dd+"-"+kd.startTime2.mm+"-"+kd.startTime2.yy+" Ga"+(int)(kd.startTime2.hr)+":"+(int)((kd.startTime2.hr - (int)kd.startTime2.hr)*60.0)+" -- "+kd.endTime2.dd+"-"+kd.endTime2.mm+"-"+kd.endTime2.yy+" Ga"+(int)(kd.endTime2.hr)+":"+(int)((kd.endTime2.hr - (int)kd.endTime2.hr)*60.0)+")";
				// The events database is opened only for the title lookup and is closed right
				// after it.
				CalendarEventsDB eDB = new CalendarEventsDB(_context);
				eDB.open();
				String eDesc = "";
				String eventTitles = null;
				// A null result from getEventTitles leaves Text4 as an empty string.
				if(lm.isMala == false && (eventTitles = getEventTitles(day, month, year, eDB)) != null)
				{
					eDesc = eventTitles;
				}
				eDB.close();
				// Event calculation
				intent.putExtra("Text4", eDesc);
				intent.putExtra("Text5", tithiDet+", "+rasiDet+", "+nakshatraDet+", "+yogaDet+", "+karanaDet);
				// Yogini details
				String ghaDet = spTimeCalculator.getGhataDetails((rd.rasi), dayNo-1,  td.tithi, nd.nakshatra);
				// The yogini of this tithi holds until the tithi ends, and then comes the next
				// index, which wraps from 29 to 0 through the modulo.
				String yoginiText = SpecialTimeCalculator.yoginiDetails[td.tithi] + "  Ga"+(int)(td.endTime.hr)+":"+(int)((td.endTime.hr - (int)td.endTime.hr)*60.0) + " parYyanta, tApare "+SpecialTimeCalculator.yoginiDetails[(td.tithi+1)%SpecialTimeCalculator.yoginiDetails.length] + " | ";
				intent.putExtra("Text6", yoginiText+ghaDet+"(bi.dra.: YoginI bAma bA puShTha BAgare thile YAtrA SuBa hue)");
				// Tara details
				intent.putExtra("Text7",spTimeCalculator.getTaraDetails(nd.nakshatra,nd.setTime.hr));
				// BaraBela and KalaBela
				String extraInfo = spTimeCalculator.getBaraBela(dayNo-1,sunrise_time,sunset_time);
				// The bara and kala bela texts are built from the weekday index and this day's
				// local sunrise and sunset.
				extraInfo += spTimeCalculator.getKalaBela(dayNo-1,sunrise_time,sunset_time);
				intent.putExtra("Text8",extraInfo+"(bi.dra.: kALabeLA, kALarAtrI o bArabeLAre SuBakarma barjanIya |)");
				String dina_special = null;
				// Run again on the same calculator before calculateSolarMonth asks for the solar
				// month at sunrise.
				calculator.calculatePresentYearShankrantis(year,MainActivity.presentLocLongitude,MainActivity.presentLocLatitude,MainActivity.presentLocTimeZoneOffset);
				int solarMonth = calculator.calculateSolarMonth(day,month+1,year,sunrise_time,presentLocLongitude,presentLocTimeZoneOffset);
				// The gap between day length and night length decides which times feed
				// calculateOdiaSpecialTimesOfADay. Sunrise 4.0 and sunset 20.0 give 16 against 8,
				// a gap of 8 above the 7-hour limit, so the else branch runs. Sunrise 6.0 and
				// sunset 18.0 give a gap of 0 and keep the local times.
				if((Math.abs((sunset_time - sunrise_time)-(24-(sunset_time - sunrise_time)))) <= 7.0)
				dina_special = spTimeCalculator.calculateOdiaSpecialTimesOfADay(day, month, year, (sunrise_time),(sunset_time),solarMonth);
				else
				{
				// Day and night lengths differ too much here, so use the sunrise and sunset of a fixed place in Odisha
				RiseSetTimes defaultSet = calculator.calculateSunrise(day, month+1, year, CalendarDBGenerator.LONGITUDE_FOR_ASTRO_CAL, CalendarDBGenerator.LATTITUDE_FOR_ASTRO_CAL, 5.5);
				double default_sunrise_time = defaultSet.localRiseTime;
				double default_sunset_time = defaultSet.localSetTime;
				dina_special = spTimeCalculator.calculateOdiaSpecialTimesOfADay(day, month, year, (default_sunrise_time),(default_sunset_time),solarMonth);
				}
				intent.putExtra("Text9",dina_special==null?"":dina_special);
				// Text10 is always computed from the local sunrise and sunset, whatever the day
				// and night lengths.
				dina_special = spTimeCalculator.getSpecialTimesOfTheDay(day, month, year, sunrise_time, sunset_time);
				intent.putExtra("Text10",dina_special==null?"":dina_special);
			}
			else
			{
			// Without location permission every detail line is empty, so the screen shows no
			// astronomical values beyond the lunar month in Text1.
			intent.putExtra("Text4","");
			intent.putExtra("Text5","");
			intent.putExtra("Text6","");
			intent.putExtra("Text7","");
			intent.putExtra("Text8","");
			intent.putExtra("Text9","");
			intent.putExtra("Text10","");
			}

			// If DayDescriptionActivity cannot be found, ActivityNotFoundException is caught and
			// shown as a toast.
			try {
	_context.startActivity(intent);
} catch (ActivityNotFoundException e) {
	Toast.makeText(_activity, "Activity to show details of the day is not found",Toast.LENGTH_LONG).show();
}

}

/**
 * Builds the detail screen for any language other than 0. Language 2 gives English followed by
 * Odia in parentheses, converted through OdiaTransliterator and Html.fromHtml; any other value
 * gives English only. When language is 1 and permission is granted, the tithi with its paksha is
 * appended to Text1. Permission rules match displayDayDescriptionOr, and Text3 carries the
 * reminder text column.
 */
public void displayDayDescriptionEn(int day,int month,int year)
{
	String dayOfEvent;
	String tithiOfEvent;
	String rasiOfEvent;
	String nakshatraOfEvent;
	String eventDescription;
	String imageName = null;
	String remText = null;
	Calendar calendar   = Calendar.getInstance();
    calendar.set(year, month, day,6,00);
	int dayNo = calendar.get(Calendar.DAY_OF_WEEK);
	// The weekday name comes from CalendarDBGenerator.weekdays_en, indexed by DAY_OF_WEEK minus
	// one.
	String dayDescription = CalendarDBGenerator.weekdays_en[dayNo-1];
 	if( isYearDBPresent(year) && (calendarCursor = yearDB(year).getOneRow(months[month],day)) != null) {

		if(LOGGING)Log.w(LOGTAG, "displayDayDescription:Retrieved Cursor with " + calendarCursor.getColumnCount()
						+ " columns and " + calendarCursor.getCount() + " rows");
		calendarCursor.moveToFirst();
		dayOfEvent = null;
		tithiOfEvent = null;
		rasiOfEvent = null;
		nakshatraOfEvent = null;
		eventDescription = null;
		imageName = null;
		remText = null;
		if(calendarCursor.getColumnCount() != 0)
		{
		dayOfEvent = calendarCursor.getString(COL_DINA);
		tithiOfEvent = calendarCursor.getString(COL_TITHI);
		rasiOfEvent = calendarCursor.getString(COL_RASI);
		nakshatraOfEvent = calendarCursor.getString(COL_NAKSHATRA);
		eventDescription = calendarCursor.getString(COL_INFO);
		imageName = calendarCursor.getString(COL_IMAGE);
		remText = calendarCursor.getString(COL_REMINDER_TEXT);
		}
		calendarCursor.close();
	}
	else
	{
		dayOfEvent = null;
		tithiOfEvent = null;
		rasiOfEvent = null;
		nakshatraOfEvent = null;
		eventDescription = null;
		imageName = null;
		remText = null;
	}

	if(LOGGING)Log.v(LOGTAG, "Using local longitude("+presentLocLongitude+") and lattitude("+presentLocLatitude+") for sunrise and sunset");
	AstroCalCore calculator = new AstroCalCore();
	RiseSetTimes set = calculator.calculateSunrise(day, month+1, year, presentLocLongitude, presentLocLatitude, presentLocTimeZoneOffset);
	double sunrise_time = set.localRiseTime;
	double sunset_time = set.localSetTime;
	String srise_dd = (int)Math.floor(sunrise_time)+":"+(int)((sunrise_time - Math.floor(sunrise_time))*60.0);
	String sset_dd =  (int)Math.floor(sunset_time)+":"+(int)((sunset_time - Math.floor(sunset_time))*60.0);
	calculator.calculatePresentYearShankrantis(year,MainActivity.presentLocLongitude,MainActivity.presentLocLatitude,MainActivity.presentLocTimeZoneOffset);
	calculator.populatePoornimaAmavasyaDates(year,MainActivity.presentLocLongitude,MainActivity.presentLocLatitude,MainActivity.presentLocTimeZoneOffset);
	// Unlike in the Odia builder, the lunar month here is computed at a fixed 6.0 hours rather
	// than at the day's sunrise.
	LunarMonth lm = calculator.calculateLunarMonthPoornimanta(day,month+1,year,6.0,presentLocLongitude,presentLocTimeZoneOffset);
	String lunarMonthText = (lm.isMala ? "maLa " : "")+indian_month_names[lm.month];
	// Setting the days details here
	Intent intent = new Intent(_context,DayDescriptionActivity.class);
	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	intent.putExtra("Image", imageName);
	if(dayOfEvent == null) dayOfEvent = " ";
	if(tithiOfEvent == null) tithiOfEvent = " ";
	if(rasiOfEvent == null) rasiOfEvent = " ";
	if(nakshatraOfEvent == null) nakshatraOfEvent = " ";

	// For language 2 the line carries the row fields converted to Odia script. Otherwise it holds
	// only the date, weekday, English lunar month name and a Mala marker, without the row fields.
	String dateText = (language ==  2 ? ""+day+" "+months[month]+" "+year+",\n" +
	dayDescription+", "+Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(dayOfEvent))+", "+
	Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(lunarMonthText))+" "+Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(tithiOfEvent))+", "+
	Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(nakshatraOfEvent))+" "+Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(rasiOfEvent)) : ""+day+" "+months[month]+" "+year+","+dayDescription+", "+
	CalendarDBGenerator.indian_month_names_en[lm.month]+(lm.isMala ? "(Mala) " : ""));
	intent.putExtra("Text1", dateText);
if (ActivityCompat.checkSelfPermission(_context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
		ActivityCompat.checkSelfPermission(_context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED )
{
	double dayLength = (sunset_time - sunrise_time);
	double daNightLength = 24.0 - dayLength;

	double noonHour = sunrise_time+dayLength/2.0;
	double midnightHour = sunset_time + daNightLength/2.0;
	if(midnightHour >= 24.0) midnightHour = midnightHour-24.0;
	String noon_dd =  (int)Math.floor(noonHour)+":"+(int)((noonHour - Math.floor(noonHour))*60.0);
	String midnite_dd =  (int)Math.floor(midnightHour)+":"+(int)((midnightHour - Math.floor(midnightHour))*60.0);
	// Same midday and midnight arithmetic as in the Odia builder; language 2 adds an Odia label
	// after each English one.
	intent.putExtra("Text2", (language == 2 ? "Sunrise "+Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("(sUrYyodaya):"))+srise_dd+" Sunset "+Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("(sUrYyAsta):"))+sset_dd+" Midday "+Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("(dinArddha):"))+noon_dd+" Midnight "+Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("(niSArddha):"))+midnite_dd : "Sunrise: "+srise_dd+" Sunset: "+sset_dd+" Midday: "+noon_dd+" Midnight: "+midnite_dd));
}
else
intent.putExtra("Text2","");
	// Text3 is the reminder text, followed by the Odia info in parentheses only when language is 2
	// and the row had non-empty info.
	if(remText == null)remText = "";
	intent.putExtra("Text3", (eventDescription != null && !eventDescription.isEmpty() && language == 2 ? remText+"("+Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(eventDescription))+")" : remText));
if (ActivityCompat.checkSelfPermission(_context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
		ActivityCompat.checkSelfPermission(_context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED )
	{
				TithiDetails td = calculator.calculateTithiDetails(day, month + 1, year, sunrise_time, presentLocLongitude,  presentLocTimeZoneOffset);
				// Index 0 to 14 gives Shukla and 15 to 29 gives Krishna, matching the split of the
				// tithi name tables.
				String paksha =  (td.tithi <= 14 ? "Shukla" : "Krishna");
				String tithiDet =  paksha+" "+CalendarDBGenerator.tithi_names_en[td.tithi];
				tithiDet = (language == 2 ? tithiDet+"("+(td.tithi <= 14 ? Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("SukLa")) : Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("kRShNa")))+" "+Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(tithi_names[td.tithi]))+")" : tithiDet);
				tithiDet = tithiDet +"("+td.startTime.dd+"-"+td.startTime.mm+"-"+td.startTime.yy+" "+(int)(td.startTime.hr)+":"+(int)((td.startTime.hr - (int)td.startTime.hr)*60.0)+" -- "+td.endTime.dd+"-"+td.endTime.mm+"-"+td.endTime.yy+" "+(int)(td.endTime.hr)+":"+(int)((td.endTime.hr - (int)td.endTime.hr)*60.0)+")";

				NakshatraDetails nd = calculator.calculateNakshatraDetails(day, month + 1, year, sunrise_time, presentLocLongitude,  presentLocTimeZoneOffset);
				String nakshatraDet =  CalendarDBGenerator.nakshatra_names_en[nd.nakshatra]+" Nakshatra ";
				nakshatraDet = (language == 2 ? nakshatraDet+"("+Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(nakshatra_names[nd.nakshatra]+" nakShatra "))+")" : nakshatraDet)+"("+nd.riseTime.dd+"-"+nd.riseTime.mm+"-"+nd.riseTime.yy+" "+(int)(nd.riseTime.hr)+":"+(int)((nd.riseTime.hr - (int)nd.riseTime.hr)*60.0)+" -- "+nd.setTime.dd+"-"+nd.setTime.mm+"-"+nd.setTime.yy+" "+(int)(nd.setTime.hr)+":"+(int)((nd.setTime.hr - (int)nd.setTime.hr)*60.0)+")";

				RasiDetails rd = calculator.calculateRasiDetails(day, month + 1, year, sunrise_time, presentLocLongitude,  presentLocTimeZoneOffset);
				String rasiDet =  CalendarDBGenerator.rashi_names_en[rd.rasi]+" Rashi ";
				rasiDet =  (language == 2 ? rasiDet+"("+Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(rashi_names[rd.rasi]+" rASi "))+")" : rasiDet)+"("+rd.riseTime.dd+"-"+rd.riseTime.mm+"-"+rd.riseTime.yy+" "+(int)(rd.riseTime.hr)+":"+(int)((rd.riseTime.hr - (int)rd.riseTime.hr)*60.0)+" -- "+rd.setTime.dd+"-"+rd.setTime.mm+"-"+rd.setTime.yy+" "+(int)(rd.setTime.hr)+":"+(int)((rd.setTime.hr - (int)rd.setTime.hr)*60.0)+")";

				YogaDetails yd = calculator.calculateYogaDetails(day, month + 1, year, sunrise_time, presentLocLongitude,  presentLocTimeZoneOffset);
				String yogaDet =  CalendarDBGenerator.yoga_names_en[yd.yoga]+" Yoga ";
				yogaDet = (language == 2 ? yogaDet+"("+Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(yoga_names[yd.yoga]+" Yoga "))+")" : yogaDet)+"("+yd.startTime.dd+"-"+yd.startTime.mm+"-"+yd.startTime.yy+" "+(int)(yd.startTime.hr)+":"+(int)((yd.startTime.hr - (int)yd.startTime.hr)*60.0)+" -- "+yd.endTime.dd+"-"+yd.endTime.mm+"-"+yd.endTime.yy+" "+(int)(yd.endTime.hr)+":"+(int)((yd.endTime.hr - (int)yd.endTime.hr)*60.0)+")";

				KaranaDetails kd = calculator.calculateKaranaDetails(td);
				String karanaDet =  CalendarDBGenerator.karan_names_en[kd.karana1]+" Karana ";
				karanaDet = (language == 2 ? karanaDet+"("+Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(karan_names[kd.karana1]+" karaNa "))+")" : karanaDet)+"("+kd.startTime1.dd+"-"+kd.startTime1.mm+"-"+kd.startTime1.yy+" "+(int)(kd.startTime1.hr)+":"+(int)((kd.startTime1.hr - (int)kd.startTime1.hr)*60.0)+" -- "+kd.endTime1.dd+"-"+kd.endTime1.mm+"-"+kd.endTime1.yy+" "+(int)(kd.endTime1.hr)+":"+(int)((kd.endTime1.hr - (int)kd.endTime1.hr)*60.0)+"), "+CalendarDBGenerator.karan_names_en[kd.karana2]+" Karana ";
				karanaDet = (language == 2 ? karanaDet+"("+Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(karan_names[kd.karana2]+" karaNa "))+")" : karanaDet)+"("+kd.startTime2.dd+"-"+kd.startTime2.mm+"-"+kd.startTime2.yy+" "+(int)(kd.startTime2.hr)+":"+(int)((kd.startTime2.hr - (int)kd.startTime2.hr)*60.0)+" -- "+kd.endTime2.dd+"-"+kd.endTime2.mm+"-"+kd.endTime2.yy+" "+(int)(kd.endTime2.hr)+":"+(int)((kd.endTime2.hr - (int)kd.endTime2.hr)*60.0)+")";

				// Overwrites the Text1 put earlier, so for language 1 the date line ends with the
				// tithi and its paksha.
				if(language == 1)
				intent.putExtra("Text1", dateText+" "+CalendarDBGenerator.tithi_names_with_paksha_en[td.tithi]);
				CalendarEventsDB eDB = new CalendarEventsDB(_context);
				eDB.open();
				String eDesc;
				String eventTitles;
				eDesc = "";
				// No events in a Mala month
				if(lm.isMala == false && (eventTitles = getEventTitles(day, month, year, eDB)) != null)
				{
					eDesc += eventTitles;
				}
				eDB.close();
				intent.putExtra("Text4", eDesc);
				intent.putExtra("Text5", tithiDet+", "+rasiDet+", "+nakshatraDet+", "+yogaDet+", "+karanaDet);
				String ghaDet = spTimeCalculator.getGhataDetails((rd.rasi), dayNo-1,  td.tithi, nd.nakshatra);
				// The English yogini text includes the tithi's end date as well as its end time;
				// the next index wraps using the length of yoginiDetails.
				String yoginiText = SpecialTimeCalculator.yoginiDetailsEn[td.tithi] + " on "+td.endTime.dd+"-"+td.endTime.mm+"-"+td.endTime.yy+" till " + (int)(td.endTime.hr)+":"+(int)((td.endTime.hr - (int)td.endTime.hr)*60.0) + ", then "+SpecialTimeCalculator.yoginiDetailsEn[(td.tithi+1)%SpecialTimeCalculator.yoginiDetails.length] + ". ";
				yoginiText = (MainActivity.language == 2 ? yoginiText + "("+Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(SpecialTimeCalculator.yoginiDetails[td.tithi] + " "+td.endTime.dd+"-"+td.endTime.mm+"-"+td.endTime.yy+" Ga"+(int)(td.endTime.hr)+":"+(int)((td.endTime.hr - (int)td.endTime.hr)*60.0) + " parYyanta, tApare "+SpecialTimeCalculator.yoginiDetails[(td.tithi+1)%SpecialTimeCalculator.yoginiDetails.length])) +"). " : yoginiText);
				intent.putExtra("Text6", yoginiText+ghaDet+"(Note: Travel should be avoided if Yogini is in the right or front.)");
				// Tara details
				intent.putExtra("Text7",spTimeCalculator.getTaraDetails(nd.nakshatra,nd.setTime.hr));
				// BaraBela and KalaBela
				String extraInfo = spTimeCalculator.getBaraBela(dayNo-1,sunrise_time,sunset_time)+spTimeCalculator.getKalaBela(dayNo-1,sunrise_time,sunset_time);
				extraInfo += "(Note: Please avoid Kalabela, Kalaratri and Barabela for auspicious work.)";
				intent.putExtra("Text8",extraInfo);
				String dina_special = null;
				calculator.calculatePresentYearShankrantis(year,MainActivity.presentLocLongitude,MainActivity.presentLocLatitude,MainActivity.presentLocTimeZoneOffset);
				int solarMonth = calculator.calculateSolarMonth(day,month+1,year,sunrise_time,presentLocLongitude,presentLocTimeZoneOffset);
				// Same 7-hour rule as in the Odia builder for choosing between the local and the
				// reference sunrise and sunset.
				if((Math.abs((sunset_time - sunrise_time)-(24-(sunset_time - sunrise_time)))) <= 7.0)
				dina_special = spTimeCalculator.calculateOdiaSpecialTimesOfADay(day, month, year, (sunrise_time),(sunset_time),solarMonth);
				else
				{
				// Day and night lengths differ too much here, so use the sunrise and sunset of a fixed place in Odisha
				RiseSetTimes defaultSet = calculator.calculateSunrise(day, month+1, year, CalendarDBGenerator.LONGITUDE_FOR_ASTRO_CAL, CalendarDBGenerator.LATTITUDE_FOR_ASTRO_CAL, 5.5);
				double default_sunrise_time = defaultSet.localRiseTime;
				double default_sunset_time = defaultSet.localSetTime;
				dina_special = spTimeCalculator.calculateOdiaSpecialTimesOfADay(day, month, year, (default_sunrise_time),(default_sunset_time),solarMonth);
				}
				intent.putExtra("Text9",dina_special==null?"":dina_special);
				// For special days
				dina_special = spTimeCalculator.getSpecialTimesOfTheDay(day, month, year, sunrise_time, sunset_time);
				intent.putExtra("Text10",dina_special==null?"":dina_special);
	}
	else
	{
		// Without both location permissions, every detail extra is an empty string.
		intent.putExtra("Text4","");
		intent.putExtra("Text5","");
		intent.putExtra("Text6","");
		intent.putExtra("Text7","");
		intent.putExtra("Text8","");
		intent.putExtra("Text9","");
		intent.putExtra("Text10","");

	}

			try {
	_context.startActivity(intent);
} catch (ActivityNotFoundException e) {
	Toast.makeText(_activity, "Activity to show details of the day is not found",Toast.LENGTH_LONG).show();
}


}

/**
 * Returns the image column of the year database row for day and 0-based month. It returns null
 * when the year has no database file or no row is found.
 */
public String getImage(int day,int month,int year)
{
	String imageName = null;
	if(isYearDBPresent(year))
	{
 	if( (calendarCursor = yearDB(year).getOneRow(months[month],day)) != null) {
		if(LOGGING)Log.w(LOGTAG, "getImage:Retrieved Cursor with " + calendarCursor.getColumnCount()
						+ " columns and " + calendarCursor.getCount() + " rows");
		calendarCursor.moveToFirst();
		calendarCursor.getString(COL_DINA);
		calendarCursor.getString(COL_TITHI);
		calendarCursor.getString(COL_RASI);
		calendarCursor.getString(COL_NAKSHATRA);
		calendarCursor.getString(COL_INFO);
		imageName = calendarCursor.getString(COL_IMAGE);
		calendarCursor.close();
		}
	}
	return imageName;
}

	/**
	 * The database of year: the page's own, or for a grey day of the previous or next year that
	 * year's file, which the caller has found present.
	 */
	private CalendarDB yearDB(int year)
	{
		// The page's own year uses the database handed to the constructor.
		if (year == this.year) return calendarDB;
		// Other years get a new CalendarDB for that year; when open() returns false, the page's
		// own database is returned instead.
		CalendarDB db = new CalendarDB(_context, year, false);
		return db.open() ? db : calendarDB;
	}

	/**
	 * Scans the app's database folder for a file whose name holds CALENDAR_DB_NAME followed by a
	 * four-digit year equal to year. A missing or unreadable folder returns false, and names whose
	 * four characters are not a number are skipped.
	 */
	boolean isYearDBPresent(int year)
	{
	String dbName = CALENDAR_DB_NAME+year+".db";
	// Folder holding the databases, with its trailing separator
	String path = _context.getDatabasePath(dbName).getAbsolutePath().replace(dbName,"");
	if(LOGGING)Log.v(LOGTAG, "DB Path: "+path);
	// listFiles returns null when the path is not a readable directory, which ends the search with
	// false.
	File dbFiles[] = new File(path).listFiles();
	if(dbFiles == null) return false;
	for(int i = 0; i < dbFiles.length; i++)
	{
		String fName = dbFiles[i].toString();
		if(fName.endsWith(".db"))
		{
			if(fName.contains(CALENDAR_DB_NAME))
			{
				// Takes the four characters after the folder path and the prefix; for a file named
				// with the prefix and "2025.db" in that folder, this yields "2025".
				String dbYear = fName.substring(CALENDAR_DB_NAME.length()+path.length(),CALENDAR_DB_NAME.length()+path.length()+4);
				if(LOGGING)Log.v(LOGTAG, "FileName:"+fName+", year = "+dbYear);
				try
				{
					if(Integer.valueOf(dbYear) == year)
					{
						if(LOGGING)Log.v(LOGTAG,"isYearDBPresent:Found DB for the year "+year);
						return true;
					}
				}
				catch(NumberFormatException nfe)
				{
					if(LOGGING)Log.v(LOGTAG, "isYearDBPresent:Skipping the db "+fName);
				}
			}
		}
	}
	return false;
	}
	/**
	 * Returns whether the lunar month containing day, 0-based month and year is mala, computed at
	 * that day's local sunrise for the saved location.
	 */
	public static boolean isMalaMasa(int day,int month,int year)
	{
		boolean isMala = false;
		AstroCalCore calculator = new AstroCalCore();
		RiseSetTimes rst = calculator.calculateSunrise(day, month+1, year, presentLocLongitude,presentLocLatitude,presentLocTimeZoneOffset);
		double sunrise_time = rst.localRiseTime;
		double sunset_time = rst.localSetTime;
		
		// LunarMonth calculations
		calculator.calculatePresentYearShankrantis(year,presentLocLongitude,presentLocLatitude,presentLocTimeZoneOffset);
		calculator.populatePoornimaAmavasyaDates(year,presentLocLongitude,presentLocLatitude,presentLocTimeZoneOffset);
		LunarMonth lm = calculator.calculateLunarMonthPoornimanta(day,month+1,year,sunrise_time,presentLocLongitude,presentLocTimeZoneOffset);		
		if(lm.isMala) isMala = true;
		return isMala;
	}
/**
 * True when yesterday and today have the same tithi index, both computed at today's sunrise hour.
 * add on DAY_OF_YEAR rolls across month and year, so for 1 March 2024 yesterday is 29 February.
 */
public static boolean isTodayMalaTithi(int day, int month, int year)
	{
		boolean isTodayMalaTithi = false;
		AstroCalCore calculator = new AstroCalCore();
		RiseSetTimes rst = calculator.calculateSunrise(day, month+1, year, presentLocLongitude,presentLocLatitude,presentLocTimeZoneOffset);
		double sunrise_time = rst.localRiseTime;
		double sunset_time = rst.localSetTime;
		
		TithiDetails tTithiDetails = calculator.calculateTithiDetails(day, month+1, year, sunrise_time, presentLocLongitude, presentLocTimeZoneOffset);
		Calendar calendar = Calendar.getInstance(Locale.getDefault());
		 // month starts from 0
		calendar.set(year, month, day,0,0,0);
		calendar.add(Calendar.DAY_OF_YEAR,-1);
		int monthBefore = calendar.get(Calendar.MONTH);
		int yearBefore = calendar.get(Calendar.YEAR);
		int dateBefore = calendar.get(Calendar.DAY_OF_MONTH);
		// Yesterday's tithi is computed at today's sunrise hour, not at yesterday's own sunrise.
		TithiDetails yTithiDetails = calculator.calculateTithiDetails(dateBefore, monthBefore+1, yearBefore, sunrise_time, presentLocLongitude, presentLocTimeZoneOffset);
		if(LOGGING)Log.w(LOGTAG,"isTodayMalaTithi: Today: "+day+"-"+months[month]+"-"+year+", "+CalendarDBGenerator.tithi_names_with_paksha_en[tTithiDetails.tithi]);
		if(LOGGING)Log.w(LOGTAG,"isTodayMalaTithi: Yesterday: "+dateBefore+"-"+months[monthBefore]+"-"+yearBefore+", "+CalendarDBGenerator.tithi_names_with_paksha_en[yTithiDetails.tithi]);
		if(yTithiDetails.tithi == tTithiDetails.tithi) isTodayMalaTithi = true;
		return isTodayMalaTithi;
	}
/**
 * Returns a comma-separated list of event titles for day, 0-based month and year, or null when
 * none apply. An event row names a lunar month, tithi and nakshatra, and any of these may be -1
 * for unset. The day's values are computed at sunrise and midday, and comparisons with yesterday
 * and tomorrow decide which of two days sharing a value gets the event. On full-moon days the
 * month precheck is skipped, and a second pass may match on midday values.
 */
public static String getEventTitles(int day,int month,int year, CalendarEventsDB db)
		{
			AstroCalCore calculator = new AstroCalCore();
				RiseSetTimes rst = calculator.calculateSunrise(day, month+1, year, presentLocLongitude,presentLocLatitude,presentLocTimeZoneOffset);

				double sunrise_time = rst.localRiseTime;
				double sunset_time = rst.localSetTime;

				// LunarMonth calculations
				calculator.calculatePresentYearShankrantis(year,presentLocLongitude,presentLocLatitude,presentLocTimeZoneOffset);
				calculator.populatePoornimaAmavasyaDates(year,presentLocLongitude,presentLocLatitude,presentLocTimeZoneOffset);
				LunarMonth lm = calculator.calculateLunarMonthPoornimanta(day,month+1,year,sunrise_time,presentLocLongitude,presentLocTimeZoneOffset);

				// Lunar month at sunrise, compared with each row's month column in the sunrise
				// pass.
				int mmonth = lm.month;
				String eDesc = null;
				// Poornima check
				boolean isPoornima = false;
				Calendar cal = Calendar.getInstance(Locale.getDefault());
				// Full-moon dates come from populatePoornimaAmavasyaDates above and are compared
				// by calendar year, 0-based month and day in the default zone.
				for(PoornimaDate ptr : calculator.getPoornimaDates())
				{
					cal.setTime(ptr.date);
					if(year == cal.get(Calendar.YEAR) && month == cal.get(Calendar.MONTH) && day == cal.get(Calendar.DAY_OF_MONTH))
					{isPoornima = true;break;}
				}

				// In a mala month nothing is matched and the method returns null.
				if(lm.isMala == false )
				{
					if(isPoornima == false )
					{
						// Outside full-moon days, a lunar month with no event rows at all ends the
						// lookup with null before any tithi, rasi or nakshatra is computed.
						Cursor cr = db.queryRows(mmonth);
						// Check if there is any event at this month
						if(cr == null) return null;
						if(cr.getCount() == 0)
						{
							cr.close();
							return null;
						}
						cr.close();
					}

					// Check all details of the day

					TithiDetails td = calculator.calculateTithiDetails(day, month + 1, year, sunrise_time, presentLocLongitude,  presentLocTimeZoneOffset);
					int tithi = td.tithi;
					RasiDetails rd = calculator.calculateRasiDetails(day, month + 1, year, sunrise_time, presentLocLongitude,  presentLocTimeZoneOffset);
					int rasi = rd.rasi;
					NakshatraDetails nd = calculator.calculateNakshatraDetails(day, month + 1, year, sunrise_time, presentLocLongitude,  presentLocTimeZoneOffset);
					int nakshatra = nd.nakshatra;

					// Check also at MIDDAY
					double noonHour = sunrise_time + ((sunset_time - sunrise_time)/2.0);
					// Midday values are used when the sunrise values match an event only in part,
					// and in the full-moon midday pass.
					TithiDetails noonTimeTithiDetails = calculator.calculateTithiDetails(day, month + 1, year, noonHour, presentLocLongitude,  presentLocTimeZoneOffset);
					RasiDetails noonTimeRasiDetails = calculator.calculateRasiDetails(day, month + 1, year, noonHour, presentLocLongitude,  presentLocTimeZoneOffset);

					NakshatraDetails noonTimeNakshatraDetails = calculator.calculateNakshatraDetails(day, month + 1, year, noonHour, presentLocLongitude,  presentLocTimeZoneOffset);
					LunarMonth lm_noontime = calculator.calculateLunarMonthPoornimanta(day, month + 1, year, noonHour, presentLocLongitude,  presentLocTimeZoneOffset);
					// Yesterday's date is found by stepping a calendar back one day from midnight
					// of the given date.
					Calendar calendarBefore = Calendar.getInstance(Locale.getDefault());
					 // month starts from 0
					calendarBefore.set(year, month, day,0,0,0);
					calendarBefore.add(Calendar.DAY_OF_YEAR,-1);
					int monthBefore = calendarBefore.get(Calendar.MONTH);
					int yearBefore = calendarBefore.get(Calendar.YEAR);
					int dateBefore = calendarBefore.get(Calendar.DAY_OF_MONTH);
					// Yesterday's values are computed at today's sunrise hour. monthBefore holds
					// yesterday's 0-based month, and add() carries across month and year, e.g. 1
					// January 2025 gives 31 December 2024 with month 11.
					TithiDetails beforeTithiDetails = calculator.calculateTithiDetails(dateBefore, monthBefore+1, yearBefore, sunrise_time, presentLocLongitude, presentLocTimeZoneOffset);
					NakshatraDetails beforeNakshatraDetails = calculator.calculateNakshatraDetails(dateBefore, monthBefore+1, yearBefore, sunrise_time, presentLocLongitude, presentLocTimeZoneOffset);
					RasiDetails beforeRasiDetails = calculator.calculateRasiDetails(dateBefore, monthBefore+1, yearBefore, sunrise_time, presentLocLongitude, presentLocTimeZoneOffset);

if(LOGGING)
{
	Log.w(LOGTAG,"getEventTitle: Today (sunrise): "+day+"-"+months[month]+"-"+year+", "+CalendarDBGenerator.tithi_names_with_paksha_en[td.tithi]+", "+CalendarDBGenerator.nakshatra_names_en[nd.nakshatra]+" "+CalendarDBGenerator.rashi_names_en[rd.rasi]);

	Log.w(LOGTAG,"getEventTitle: Today (mid-day): "+day+"-"+months[month]+"-"+year+", "+CalendarDBGenerator.tithi_names_with_paksha_en[noonTimeTithiDetails.tithi]+", "+CalendarDBGenerator.nakshatra_names_en[noonTimeNakshatraDetails.nakshatra]+" "+CalendarDBGenerator.rashi_names_en[noonTimeRasiDetails.rasi]);
	Log.w(LOGTAG,"getEventTitle: Yesterday (sunrise): "+dateBefore+"-"+months[monthBefore]+"-"+yearBefore+", "+CalendarDBGenerator.tithi_names_with_paksha_en[beforeTithiDetails.tithi]+", "+CalendarDBGenerator.nakshatra_names_en[beforeNakshatraDetails.nakshatra]+" "+CalendarDBGenerator.rashi_names_en[beforeRasiDetails.rasi]);
}

					// Same tithi or nakshatra as yesterday: the event belongs to yesterday
					if(!isPoornima)
					{
						if(beforeTithiDetails.tithi == td.tithi)
						{
							return null;
						}

						if(beforeNakshatraDetails.nakshatra == nd.nakshatra)
						{
							return null;
						}
					}

					// check at sunrise
					Cursor cursor = db.queryRows(mmonth,tithi,rasi,nakshatra);
					// On a full-moon day, a tithi or nakshatra repeated from yesterday drops the
					// sunrise matches, which leaves only the midday pass.
					if(cursor != null && isPoornima && (beforeTithiDetails.tithi == td.tithi || beforeNakshatraDetails.nakshatra == nd.nakshatra))
					{
						cursor.close();
						cursor = null;
					}

					if(cursor != null)
					{
						if(cursor.getCount() > 0)
						{
if(LOGGING)Log.v(LOGTAG,"getEventTitle: Event is present (at sunrise), cursor = \n"+DatabaseUtils.dumpCursorToString(cursor));
							for(int i = 0;i < cursor.getCount(); i++)
							{
								// Rows are walked by index, moving to the first row at i == 0 and
								// one row forward after that.
								if(i == 0) cursor.moveToFirst();
								else cursor.moveToNext();

								int colMonth = cursor.getInt(COL_EVENT_MONTH);

								int colTithi = cursor.getInt(COL_EVENT_TITHI);

								int colRasi = cursor.getInt(COL_EVENT_RASHI);

								int colNakshatra = cursor.getInt(COL_EVENT_NAKSHATRA);

								// Rasi is not taken into account for matching
								int totalNotNill = 0;
								// Counts the set columns among month, tithi and nakshatra, then
								// how many of them equal today's sunrise values. A row with all
								// three at -1 matches nothing and is skipped.
								if(colMonth > -1) totalNotNill++;
								if(colTithi > -1) totalNotNill++;
								if(colNakshatra > -1) totalNotNill++;
								int totalMatched = 0;
								if(colMonth > -1 && colMonth == mmonth) totalMatched++;
								if(colTithi > -1 && colTithi == tithi) totalMatched++;
								if(colNakshatra > -1 && colNakshatra == nakshatra) totalMatched++;

								if(totalMatched != 0)
								{
									// On a partial match at sunrise, the row is kept only if all
									// set columns match at midday and tomorrow would not match all
									// of them. Example: a row with month 5, tithi -1 and nakshatra
									// 10 has two set columns. Sunrise month 5 with nakshatra 9
									// matches one, midday nakshatra 10 matches both, and the title
									// is added unless tomorrow's nakshatra is also 10.
									if(totalMatched < totalNotNill)
									{
										int noonMatched = 0;
										if(colMonth > -1 && colMonth == mmonth) noonMatched++;
										if(colTithi > -1 && colTithi == noonTimeTithiDetails.tithi) noonMatched++;
										if(colNakshatra > -1 && colNakshatra == noonTimeNakshatraDetails.nakshatra) noonMatched++;
										if(noonMatched < totalNotNill) continue;

										// Check for any matching in the cursor for a tithi and nakshatra for the next day
										// Find the tithi for the next day
										Calendar calendarNext = Calendar.getInstance(Locale.getDefault());
										 // month starts from 0
										calendarNext.set(year, month, day,0,0,0);
										// add rolls into the next month or year as needed; for
										// example, 31 December 2024 gives 1 January 2025.
										calendarNext.add(Calendar.DAY_OF_YEAR,1);
										int monthNext = calendarNext.get(Calendar.MONTH);
										int yearNext = calendarNext.get(Calendar.YEAR);
										int dateNext = calendarNext.get(Calendar.DAY_OF_MONTH);
										TithiDetails nextTithiDetails = calculator.calculateTithiDetails(dateNext, monthNext+1, yearNext, sunrise_time, presentLocLongitude, presentLocTimeZoneOffset);
										NakshatraDetails nextNakshatraDetails = calculator.calculateNakshatraDetails(dateNext, monthNext+1, yearNext, sunrise_time, presentLocLongitude, presentLocTimeZoneOffset);
										RasiDetails nextRasiDetails = calculator.calculateRasiDetails(dateNext, monthNext+1, yearNext, sunrise_time, presentLocLongitude, presentLocTimeZoneOffset);
if(LOGGING)Log.w(LOGTAG,"getEventTitle: Tomorrow (sunrise): "+dateNext+"-"+months[monthNext]+"-"+yearNext+", "+CalendarDBGenerator.tithi_names_with_paksha_en[nextTithiDetails.tithi]+", "+CalendarDBGenerator.nakshatra_names_en[nextNakshatraDetails.nakshatra]+" "+CalendarDBGenerator.rashi_names_en[nextRasiDetails.rasi]);

										// The month column is compared with today's lunar month
										// here, not tomorrow's.
										int nextDayMatched = 0;
										if(colMonth > -1 && colMonth == mmonth) nextDayMatched++;
										if(colTithi > -1 && colTithi == nextTithiDetails.tithi) nextDayMatched++;
										if(colNakshatra > -1 && colNakshatra == nextNakshatraDetails.nakshatra) nextDayMatched++;
										if(nextDayMatched == totalNotNill) continue;
									}

									// Titles are joined with ", " in the order the cursor returns
									// them.
									if(eDesc == null) eDesc = cursor.getString(COL_EVENT_TITLE);
									else eDesc = eDesc+", "+ cursor.getString(COL_EVENT_TITLE);
								}
							}
						}
						cursor.close();
					}
					// check at noon
					if(isPoornima && (lm_noontime.month != mmonth || noonTimeTithiDetails.tithi != tithi || noonTimeRasiDetails.rasi != rasi || noonTimeNakshatraDetails.nakshatra != nakshatra))
					{
						// Full-moon days whose midday values differ from the sunrise values in any
						// of month, tithi, rasi or nakshatra get a second query that uses the
						// midday values.
						cursor = db.queryRows(lm_noontime.month,noonTimeTithiDetails.tithi,noonTimeRasiDetails.rasi,noonTimeNakshatraDetails.nakshatra);
						if(cursor != null)
						{
							if(cursor.getCount() > 0)
							{
if(LOGGING)Log.v(LOGTAG,"getEventTitle: Event is present (at midday), cursor = \n"+DatabaseUtils.dumpCursorToString(cursor));
								for(int i = 0;i < cursor.getCount(); i++)
								{
									if(i == 0) cursor.moveToFirst();
									else cursor.moveToNext();

									int colMonth = cursor.getInt(COL_EVENT_MONTH);

									int colTithi = cursor.getInt(COL_EVENT_TITHI);

									int colRasi = cursor.getInt(COL_EVENT_RASHI);

									int colNakshatra = cursor.getInt(COL_EVENT_NAKSHATRA);

									int totalNotNill = 0;
									if(colMonth > -1) totalNotNill++;
									if(colTithi > -1) totalNotNill++;
									if(colNakshatra > -1) totalNotNill++;
									int totalMatched = 0;
									if(colMonth > -1 && colMonth == lm_noontime.month) totalMatched++;
									if(colTithi > -1 && colTithi == noonTimeTithiDetails.tithi) totalMatched++;
									if(colNakshatra > -1 && colNakshatra == noonTimeNakshatraDetails.nakshatra) totalMatched++;
									// Here every set column must match at midday. A full match by
									// tomorrow's values, including tomorrow's lunar month, skips
									// the row.
									if(totalMatched >= totalNotNill)
									{
										// Check for any matching for the next day

										// Find the tithi for the next day
										Calendar calendarNext = Calendar.getInstance(Locale.getDefault());
										 // month starts from 0
										calendarNext.set(year, month, day,0,0,0);
										calendarNext.add(Calendar.DAY_OF_YEAR,1);
										int monthNext = calendarNext.get(Calendar.MONTH);
										int yearNext = calendarNext.get(Calendar.YEAR);
										int dateNext = calendarNext.get(Calendar.DAY_OF_MONTH);
										TithiDetails nextTithiDetails = calculator.calculateTithiDetails(dateNext, monthNext+1, yearNext, sunrise_time, presentLocLongitude, presentLocTimeZoneOffset);
										NakshatraDetails nextNakshatraDetails = calculator.calculateNakshatraDetails(dateNext, monthNext+1, yearNext, sunrise_time, presentLocLongitude, presentLocTimeZoneOffset);
										RasiDetails nextRasiDetails = calculator.calculateRasiDetails(dateNext, monthNext+1, yearNext, sunrise_time, presentLocLongitude, presentLocTimeZoneOffset);
										LunarMonth nextLunarMonth = calculator.calculateLunarMonthPoornimanta(dateNext,monthNext+1,yearNext,sunrise_time,MainActivity.presentLocLongitude,MainActivity.presentLocTimeZoneOffset);
if(LOGGING)Log.w(LOGTAG,"getEventTitle: Tomorrow (sunrise): "+dateNext+"-"+months[monthNext]+"-"+yearNext+", "+CalendarDBGenerator.tithi_names_with_paksha_en[nextTithiDetails.tithi]+", "+CalendarDBGenerator.nakshatra_names_en[nextNakshatraDetails.nakshatra]+" "+CalendarDBGenerator.rashi_names_en[nextRasiDetails.rasi]);

										int nextDayMatched = 0;
										if(colMonth > -1 && colMonth == nextLunarMonth.month) nextDayMatched++;
										if(colTithi > -1 && colTithi == nextTithiDetails.tithi) nextDayMatched++;
										if(colNakshatra > -1 && colNakshatra == nextNakshatraDetails.nakshatra) nextDayMatched++;
										if(nextDayMatched == totalNotNill) continue;

										// Midday titles are appended after any titles found at
										// sunrise.
										if(eDesc == null) eDesc = cursor.getString(COL_EVENT_TITLE);
										else eDesc = eDesc+", "+ cursor.getString(COL_EVENT_TITLE);
									}
								}
							}
							cursor.close();
						}
					}

 // Close the cursor if it is not already closed
				if(cursor != null && cursor.isClosed() == false) cursor.close();
					}

				// null when no row was kept; otherwise the joined titles.
				return eDesc;
	}

}
