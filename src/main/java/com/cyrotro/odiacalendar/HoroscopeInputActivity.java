/*
 * Collects a birth date, time, place, coordinates and GMT offset for a horoscope, then hands them
 * back to the calling activity as intent extras. onCreate first seeds the fields, either from
 * today's date or from the launching intent's extras under the HIN_*_TAG keys. It then builds one
 * spinner per value, and each spinner listener writes its choice straight into the
 * underscore-prefixed fields. Choosing an entry from the "places" string-array fills in
 * coordinates and a time-zone index, and returnDSTOffset then shifts the offset by whole hours
 * using the place's DST rule code. The OK button parses the typed coordinates, applies the N/S and
 * E/W signs and returns everything with RESULT_OK. Cancel returns RESULT_CANCELED.
 */
package com.cyrotro.odiacalendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

public class HoroscopeInputActivity extends Activity {

	/**
	 * DST rule codes. The eighth comma-separated field of each "places" entry is parsed into one
	 * of these and passed to returnDSTOffset. Any value outside this set falls to that method's
	 * default branch and gets no correction.
	 */
	static final int DST_ZONE_NO_DST = 0;	
	static final int DST_ZONE_USA = 1;
	static final int DST_ZONE_EUROPE = 2;
	static final int DST_ZONE_MEXICO = 3;
	static final int DST_ZONE_AUSTRALIA = 4;
	static final int DST_ZONE_FIJI = 5;
	static final int DST_ZONE_JORDAN = 6;
	static final int DST_ZONE_ISRAEL = 7;
	static final int DST_ZONE_IRAN = 8;
	static final int DST_ZONE_NEWZELAND = 9;
	static final int DST_ZONE_CHILE = 10;
	static final int DST_ZONE_PARAGUAY = 11;
			

	/**
	 * The year spinner lists MAX_YEARS_FOR_HOROSCOPE consecutive years starting here, so with 1900
	 * and 200 it offers 1900 to 2099, and position p always means year 1900 + p.
	 */
	public static int STARTING_YEAR_FOR_HOROSCOPE = 1900;
	public static int MAX_YEARS_FOR_HOROSCOPE = 200;

	
	
	/**
	 * Working values for the birth moment. _month is zero-based like Calendar.MONTH, _date is the
	 * day of the month counted from 1, and _hour runs 0 to 23. Spinner listeners overwrite these
	 * as the user picks.
	 */
	private int _year = STARTING_YEAR_FOR_HOROSCOPE;
	private int _month = 0;
	private int _date = 1;
	private int _hour = 0;
	private int _minute = 0;
	
	/**
	 * Signed coordinates in degrees, with north and east positive. The N/S and E/W spinners only
	 * flip the sign; the edit boxes show magnitudes.
	 */
	private double _longitude = 0;
	private double _latitude = 0;
	/**
	 * Hours from GMT. Spinner and place changes keep it equal to TIME_ZONE_START +
	 * timezoneOffsetPosSelected * 0.25, plus any DST correction.
	 */
	private double _timezoneOffset = 0; 
	private String _place = "Other";
	private String _country = "Other";
	/**
	 * Names used when language 0 is active. The single-space default trims to empty in the OK
	 * handler, so the English names are returned until a listed place has been picked.
	 */
	private String _placeOdia = " ";
	private String _countryOdia = " ";
	/**
	 * Position in the place spinner. Position 0 is the "Other" entry, which is inserted ahead of
	 * the sorted resource list.
	 */
	private int _placeIndex = 0;
	private String _name = "";
	
	
	private Spinner spinnerYear;
	private Spinner spinnerMonth;
	private Spinner spinnerDate;
	private Spinner spinnerHour;
	private Spinner spinnerMinute;
	private Spinner spinnerTimeZone;
	private Spinner spinnerNS;
	private Spinner spinnerEW;
	private Spinner spinnerPlace;
	
	private EditText nameInputView;
	private EditText lonInputView;
	private EditText latInputView;
	
	
	/**
	 * Raw place entries, sorted, with "Other" at index 0. The place listener splits the entry at
	 * the selected position, so this list must stay in the same order as the spinner's labels.
	 */
	private ArrayList<String> placesArray = null;
	private int timezoneOffsetPosSelected=0;	//  index of the selected entry in timeZones
	
    /**
     * DST rule code of the last chosen place. It goes back to DST_ZONE_NO_DST when "Other" is
     * chosen.
     */
    private int dstZone = 0;
	
	 /**
	  * Set by the N/S and E/W spinners. The OK handler uses them to sign the values parsed from
	  * the edit boxes, which hold magnitudes only.
	  */
	 private boolean bLatN = true;
	 private boolean bLonE = true;
	 
	 private String title = "Enter Data";

	 
	 private final int daysOfMonth[] = 
		 {31,28,31,30,31,30,31,31,30,31,30,31};
	
	 private final String NS[] = 
		 {"N", "S"};

	 private final String EW[] = 
		 {"E", "W"};

	 
	 /**
	  * Offset in hours of timeZones[0]. Each later entry adds 15 minutes, so index = (offset + 12)
	  * * 4. For example, +5.5 hours gives 70, which is "GMT+5:30".
	  */
	 private double TIME_ZONE_START = -12;
	 // Time zones from  GMT-12:00 to GMT+13:00 with 15 minutes deviation
	 private final String timeZones[] = 
		 {"GMT-12:00", "GMT-11:45", "GMT-11:30", "GMT-11:15",
		  "GMT-11:00", "GMT-10:45", "GMT-10:30", "GMT-10:15",
		  "GMT-10:00", "GMT-9:45","GMT-9:30", "GMT-9:15",
		  "GMT-9:00", "GMT-8:45", "GMT-8:30", "GMT-8:15",  
		  "GMT-8:00","GMT-7:45", "GMT-7:30",  "GMT-7:15",
		  "GMT-7:00","GMT-6:45", "GMT-6:30",  "GMT-6:15",
		  "GMT-6:00", "GMT-5:45", "GMT-5:30", "GMT-5:15",
		  "GMT-5:00","GMT-4:45", "GMT-4:30",  "GMT-4:15",
		  "GMT-4:00", "GMT-3:45", "GMT-3:30", "GMT-3:15",
		  "GMT-3:00", "GMT-2:45", "GMT-2:30", "GMT-2:15",
		  "GMT-2:00", "GMT-1:45", "GMT-1:30", "GMT-1:15", 
		  "GMT-1:00", "GMT-0:45", "GMT-0:30", "GMT-0:15",
		  "GMT+0:00","GMT+0:15", "GMT+0:30",  "GMT+0:45", 
		  "GMT+1:00","GMT+1:15", "GMT+1:30",  "GMT+1:45", 
		  "GMT+2:00", "GMT+2:15", "GMT+2:30", "GMT+2:45",
		  "GMT+3:00", "GMT+3:15", "GMT+3:30", "GMT+3:45",
		  "GMT+4:00", "GMT+4:15", "GMT+4:30", "GMT+4:45",
		  "GMT+5:00", "GMT+5:15", "GMT+5:30", "GMT+5:45",
		  "GMT+6:00", "GMT+6:15", "GMT+6:30", "GMT+6:45",
		  "GMT+7:00", "GMT+7:15", "GMT+7:30", "GMT+7:45", 
		  "GMT+8:00", "GMT+8:15", "GMT+8:30", "GMT+8:45",
		  "GMT+9:00", "GMT+9:15", "GMT+9:30", "GMT+9:45", 
		  "GMT+10:00", "GMT+10:15", "GMT+10:30", "GMT+10:45", 
		  "GMT+11:00","GMT+11:15", "GMT+11:30", "GMT+11:45",
		  "GMT+12:00","GMT+12:15", "GMT+12:30", "GMT+12:45", 
		  "GMT+13:00"
		 };

	 /**
	  * Extra keys shared with the caller. The launching intent can supply all of them, and the OK
	  * result sends back every one except the title.
	  */
	 public static String HIN_TITLE_TAG = "title";
	 public static String HIN_YEAR_TAG = "year";
	 public static String HIN_MONTH_TAG = "month";
	 public static String HIN_DATE_TAG = "date";
	 public static String HIN_HOUR_TAG = "hour";
	 public static String HIN_MINUTE_TAG = "minute";
	 public static String HIN_PLACE_TAG = "place";
	 public static String HIN_COUNTRY_TAG = "country";
	 public static String HIN_PLACE_INDEX_TAG = "place_index";
	 public static String HIN_LONGITUDE_TAG = "longitude";
	 public static String HIN_LATITUDE_TAG = "latitude";
	 public static String HIN_TIMEZONE_TAG = "timezone";
	 public static String HIN_NAME_TAG = "name";

	 	 
	/**
	 * Fields must be seeded before the spinners are built, because each spinner's first selection
	 * is read from them. Theming is applied last, once every view exists.
	 */
	@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	setContentView(R.layout.activity_horoscope_input);
	
	// get current date from the system
	Calendar today = Calendar.getInstance(Locale.getDefault());;

	// These date defaults only survive when the activity starts without extras. Hour, minute and
	// time-zone index keep their initial values of 0, and index 0 is GMT-12:00.
	_month = today.get(Calendar.MONTH);
	_year = today.get(Calendar.YEAR);
	_date = today.get(Calendar.DATE);

	Bundle bundle = getIntent().getExtras();

	// With extras present, every field is overwritten. Bundle getters return 0, 0.0 or null for a
	// missing key, so the caller needs to send every tag.
	if(bundle != null)
	{
		title = bundle.getString(HIN_TITLE_TAG);
    	_year = bundle.getInt(HIN_YEAR_TAG);
    	_month = bundle.getInt(HIN_MONTH_TAG);
    	_date = bundle.getInt(HIN_DATE_TAG);
    	_hour = bundle.getInt(HIN_HOUR_TAG);
    	_minute = bundle.getInt(HIN_MINUTE_TAG);
    	_longitude = bundle.getDouble(HIN_LONGITUDE_TAG);
    	_latitude = bundle.getDouble(HIN_LATITUDE_TAG);
    	_timezoneOffset = bundle.getDouble(HIN_TIMEZONE_TAG);
    	_name = bundle.getString(HIN_NAME_TAG);
		_place = bundle.getString(HIN_PLACE_TAG);
		_country = bundle.getString(HIN_COUNTRY_TAG);
    	_placeIndex = bundle.getInt(HIN_PLACE_INDEX_TAG);
    	// Turns the passed offset back into a spinner index. The int cast truncates: +5.6 hours
    	// gives 17.6 * 4 = 70.4, then 70, which is GMT+5:30. For any offset at or above -12 this
    	// rounds down to a quarter hour.
    	timezoneOffsetPosSelected = (int)((_timezoneOffset - TIME_ZONE_START)*4);	    	
    }

	RelativeLayout layout = (RelativeLayout) 
			findViewById(R.id.horoscope_input_layout);

	 
	// The heading colour goes on spinner selections and the coordinate fields, and the normal-day
	// colour goes on the labels. Both are picked by MainActivity's current theme index.
	final int textColor = ContextCompat.getColor(this, 
			MainActivity.theme_heading_font_color[MainActivity.theme]);
	
	final int normalDayTextColor = ContextCompat.getColor(this, 
			MainActivity.theme_normal_day_font_color[MainActivity.theme]);
	
	final TextView hinHeadingTextView = (TextView) findViewById(R.id.hin_heading_text_view);
	final TextView hinNameTextView = (TextView) findViewById(R.id.hin_name_text_view); 
	final TextView birthdateTextView = (TextView) findViewById(R.id.birthdate_text_view); 
	final TextView birthTimeTextView = (TextView) findViewById(R.id.birthtime_text_view); 
	final TextView hinMinutesTextView = (TextView) findViewById(R.id.minutes_text_view); 
	final TextView birthPlaceTextView = (TextView) findViewById(R.id.birthplace_text_view); 
	final TextView hinLatTextView = (TextView) findViewById(R.id.lat_text_view);      //  Latitude text view 
	final TextView hinLonTextView = (TextView) findViewById(R.id.lon_text_view);      //  Longitude text view
	final TextView hinTimeZoneTextView = (TextView) findViewById(R.id.timezone_text_view);     //   Time Zone
		
	// The labels get fixed English text, except the time-zone label, which is read from string
	// resources.
	hinHeadingTextView.setText(title);
	hinNameTextView.setText ("Name: "); 
	birthdateTextView.setText ("Birth date: "); 
	birthTimeTextView.setText ("Birth time: Hr"); 
	hinMinutesTextView.setText("Min"); 
	birthPlaceTextView.setText("Birth place: "); 
	hinLatTextView.setText ("Lat");      //  Latitude text view 
    hinLonTextView.setText ("Lon");      //  Longitude text view
    hinTimeZoneTextView.setText (getResources().getString(R.string.time_zone));     //   Time Zone
	
	
	hinNameTextView.setText ("Name: "); 
	hinHeadingTextView.setTextColor(normalDayTextColor);
	hinNameTextView.setTextColor(normalDayTextColor);
	birthdateTextView.setTextColor(normalDayTextColor);
	birthTimeTextView.setTextColor(normalDayTextColor);
	hinMinutesTextView.setTextColor(normalDayTextColor);
	birthPlaceTextView.setTextColor(normalDayTextColor);
	hinLatTextView.setTextColor(normalDayTextColor);      //  Latitude text view 
	hinLonTextView.setTextColor(normalDayTextColor);      //  Longitude text view
	hinTimeZoneTextView.setTextColor(normalDayTextColor);     //   Time Zone

	nameInputView = (EditText) findViewById(R.id.hin_edittext_name);
	nameInputView.setText(_name);
	// Hides the soft keyboard when the name field loses focus. The id check limits this to the
	// name field.
	nameInputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		   @Override
		   public void onFocusChange(View v, boolean hasFocus) {
		      if(v.getId() == R.id.hin_edittext_name && !hasFocus) {
		         InputMethodManager imm =  (InputMethodManager)getSystemService(   Context.INPUT_METHOD_SERVICE);
		         imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		      }
		   }
		});
	
	// Year spinner. Its listener turns the position back into a year by adding the starting year.
	spinnerYear = (Spinner)findViewById(R.id.hin_spinner_year);
	
	// initialize the array of years
	int i;
	Integer years[] = new Integer[MAX_YEARS_FOR_HOROSCOPE];
	for (i=0; i<MAX_YEARS_FOR_HOROSCOPE; i++)
		years[i] = STARTING_YEAR_FOR_HOROSCOPE+i;
	
	ArrayAdapter<Integer> yearAdapter = new ArrayAdapter<Integer>(this,
			android.R.layout.simple_spinner_item, years);
	yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	spinnerYear.setAdapter(yearAdapter);
	// getPosition finds the entry equal to _year. The year list is contiguous, so the listener can
	// invert this by simple addition.
	spinnerYear.setSelection(yearAdapter.getPosition(_year));
	spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		
		boolean bFirstTime = true;
		
	    @Override
	    public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
	            long id) {
	        // For example, position 125 gives 1900 + 125 = 2025.
	        _year = STARTING_YEAR_FOR_HOROSCOPE + position;
			if (MainActivity.LOGGING) {
				Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: Selected year " + _year));
			}
	        
            // The selected view comes from simple_spinner_item, so it is a TextView and can be
            // recoloured to the theme's heading colour. It can be null, hence the check.
            if (arg1 != null) {
                ((TextView) arg1).setTextColor(textColor);
            }
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> arg0) {
	    }
	});

	spinnerMonth = (Spinner)findViewById(R.id.hin_spinner_month);
	ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(this,
			android.R.layout.simple_spinner_item, MainActivity.months);
	monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	spinnerMonth.setAdapter(monthAdapter);
	// MainActivity.months is indexed the same way as Calendar.MONTH, so the zero-based _month is
	// used directly as the position, and the listener stores the position unchanged.
	spinnerMonth.setSelection(_month);
	spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		
	    @Override
	    public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
	            long id) {
	        _month = position;
			if (MainActivity.LOGGING) {
				Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: Selected month " +
					MainActivity.months[position]));
			}
            if (arg1 != null) {
                ((TextView) arg1).setTextColor(textColor);
            }
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> arg0) {
	    }
	});
	
	spinnerDate = (Spinner) findViewById(R.id.hin_spinner_date);
	// Lists 1 to 31 for every month, so position p is day p + 1.
	Integer dates[] = new Integer[31];
	for (i=0; i<31; i++)
		dates[i] = i+1;
	ArrayAdapter<Integer> dateAdapter = new ArrayAdapter<Integer>(this,
			android.R.layout.simple_spinner_item, dates);
	dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	spinnerDate.setAdapter(dateAdapter);
	spinnerDate.setSelection(dateAdapter.getPosition(_date));
	spinnerDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		
	    @Override
	    public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
	            long id) {
	        _date = position+1;
			if (MainActivity.LOGGING) {
				Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: Selected date " +
					_date));
			}
            if (arg1 != null) {
                ((TextView) arg1).setTextColor(textColor);
            }
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> arg0) {
	    }
	});

	
	spinnerHour = (Spinner) findViewById(R.id.hin_spinner_hr);

	// Lists 0 to 23, so the position is the hour itself.
	Integer hours[] = new Integer[24];
	for (i=0; i<24; i++)
		hours[i] = i;
	
	ArrayAdapter<Integer> hourAdapter = new ArrayAdapter<Integer>(this,
			android.R.layout.simple_spinner_item, hours);
	hourAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	spinnerHour.setAdapter(hourAdapter);
	spinnerHour.setSelection(hourAdapter.getPosition(_hour));
	spinnerHour.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		
		
	    @Override
	    public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
	            long id) {
	        _hour = position;
			if (MainActivity.LOGGING) {
				Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: Selected hour " +
					_hour));
			}
            if (arg1 != null) {
                
                ((TextView) arg1).setTextColor(textColor);
            }
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> arg0) {
	    }
	});

	spinnerMinute = (Spinner) findViewById(R.id.hin_spinner_min);
	// Lists 0 to 59, so the position is the minute itself.
	Integer minutes[] = new Integer[60];

	for (i=0; i<60; i++)
		minutes[i] = i;
	
	ArrayAdapter<Integer> minuteAdapter = new ArrayAdapter<Integer>(this,
			android.R.layout.simple_spinner_item, minutes);
	minuteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	spinnerMinute.setAdapter(minuteAdapter);
	spinnerMinute.setSelection(minuteAdapter.getPosition(_minute));
	spinnerMinute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		
	    @Override
	    public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
	            long id) {
	        _minute = position;
			if (MainActivity.LOGGING) {
				Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: Selected minute " +_minute));
			}
            if (arg1 != null) {
                ((TextView) arg1).setTextColor(textColor);
            }
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> arg0) {
	    }
	});
	
	// Time-zone spinner over the 101 quarter-hour labels from GMT-12:00 to GMT+13:00.
	spinnerTimeZone = (Spinner) findViewById(R.id.hin_spinner_timezone);
	
	ArrayAdapter<String> timeZoneAdapter = new ArrayAdapter<String>(this,
			android.R.layout.simple_spinner_item, timeZones);
	timeZoneAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	spinnerTimeZone.setAdapter(timeZoneAdapter);
	// Looks the label up by text, which lands on the same position as timezoneOffsetPosSelected.
	spinnerTimeZone.setSelection(timeZoneAdapter.getPosition(timeZones[timezoneOffsetPosSelected]));
	spinnerTimeZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		
	    @Override
	    public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
	            long id) {
	    	timezoneOffsetPosSelected = position;
	    	// Rebuilds the offset from the index: position 70 gives -12 + 17.5 = +5.5. Android
	    	// also runs this when other code calls setSelection with a new position. The place and
	    	// location handlers therefore end with _timezoneOffset recomputed here from the index
	    	// they chose.
	    	_timezoneOffset = TIME_ZONE_START + (timezoneOffsetPosSelected*0.25);
			if (MainActivity.LOGGING) {
				Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: Selected time zone offset " +_timezoneOffset));
			}
            if (arg1 != null) {
                ((TextView) arg1).setTextColor(textColor);
            }
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> arg0) {
	    }
	});
	
	spinnerNS = (Spinner) findViewById(R.id.hin_spinner_NS);
	
	ArrayAdapter<String> northSouthAdapter = new ArrayAdapter<String>(this,
			android.R.layout.simple_spinner_item, NS);
	northSouthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	spinnerNS.setAdapter(northSouthAdapter);
	// Starts on "N". The place and location handlers move it to "S" when the latitude is negative.
	spinnerNS.setSelection(northSouthAdapter.getPosition(NS[0]));
	spinnerNS.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		
	    @Override
	    public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
	            long id) {
	    	// Keeps the magnitude and changes only the sign, so toggling back and forth never
	    	// alters the number. Position 0 is "N".
	    	if (position == 0) {
	    		bLatN = true;
	    		_latitude = Math.abs(_latitude);
	    	} else {
	    		bLatN = false;
	    		_latitude = - Math.abs(_latitude);
	    	}
			if (MainActivity.LOGGING) {
				Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: Selected Latitude : " +NS[position]));
			}
            if (arg1 != null) {
                ((TextView) arg1).setTextColor(textColor);
            }
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> arg0) {
	    }
	});

	spinnerEW = (Spinner) findViewById(R.id.hin_spinner_EW);	
	ArrayAdapter<String> eastWestAdapter = new ArrayAdapter<String>(this,
			android.R.layout.simple_spinner_item, EW);
	eastWestAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	spinnerEW.setAdapter(eastWestAdapter);
	// Starts on "E". The place and location handlers move it to "W" when the longitude is
	// negative.
	spinnerEW.setSelection(eastWestAdapter.getPosition(EW[0]));
	spinnerEW.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		
	    @Override
	    public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
	            long id) {
	    	// Same as for latitude: position 0 ("E") makes the longitude positive and position 1
	    	// makes it negative.
	    	if (position == 0) {
	    		bLonE = true;
	    		_longitude = Math.abs(_longitude);
	    	} else {
	    		bLonE = false;
	    		_longitude = - Math.abs(_longitude);
	    	}
			if (MainActivity.LOGGING) {
				Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: Selected Longitude : " +
			             EW[position]));
			}
            if (arg1 != null) {
                ((TextView) arg1).setTextColor(textColor);
            }
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> arg0) {
	    }
	});

	//  Set up places
	
	spinnerPlace = (Spinner) findViewById(R.id.hin_spinner_place);
	
	// Coordinate edit boxes. They hold magnitudes only; the OK handler applies the sign from the
	// spinners.
	lonInputView = (EditText) findViewById(R.id.hin_edittext_lon);
	latInputView = (EditText) findViewById(R.id.hin_edittext_lat);
	
	lonInputView.setTextColor(textColor);
	latInputView.setTextColor(textColor);
	 
	// Hides the soft keyboard when the longitude field loses focus.
	lonInputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		   @Override
		   public void onFocusChange(View v, boolean hasFocus) {
		      if(v.getId() == R.id.hin_edittext_lon && !hasFocus) {
		         InputMethodManager imm =  (InputMethodManager)getSystemService(   Context.INPUT_METHOD_SERVICE);
		         imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		      }
		   }
		});

	// Hides the soft keyboard when the latitude field loses focus.
	latInputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		   @Override
		   public void onFocusChange(View v, boolean hasFocus) {
		      if(v.getId() == R.id.hin_edittext_lat && !hasFocus) {
		         InputMethodManager imm =  (InputMethodManager)getSystemService(   Context.INPUT_METHOD_SERVICE);
		         imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		      }
		   }
		});

	// Looks up the "places" string-array by name at run time. A result of 0 means the resource is
	// absent, and the place spinner is then left without an adapter.
	int id = getResources().getIdentifier( "places",
			"array", getPackageName() );

	if ( id != 0 )
	{
		// Each entry is split on commas into name, latitude, longitude, country, time-zone index,
		// two transliteration fields and a DST code. Because the name leads the string, sorting
		// orders the entries by place name.
		placesArray = new ArrayList<String>(Arrays.asList(getResources().
				getStringArray(id)));
		
		Collections.sort(placesArray);
		
		// "Other" is inserted after sorting so it always stays first. Only the label loop reads
		// its fields; the selection listener never parses position 0.
		placesArray.add(0, "Other,0,0,Other,0,anya,anya,48");
		
		String placesString[] = new String[placesArray.size()];

		for(i=0; i<placesArray.size(); i++)
		{
			// Splits each entry for its label. Only fields 0, 3, 5 and 6 are read here.
			String place[] = placesArray.get(i).split(",");
			String placeName = place[0];
			String countryName = place[3];
			String placeOdia = place[5];
			String countryOdia = place[6];

			// Turns the transliteration fields into Unicode Oriya text, and Html.fromHtml removes
			// any markup. The result is used only for the label; the listener repeats the
			// conversion for the chosen place.
			placeOdia = String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(placeOdia)));
			countryOdia = String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(countryOdia)));
			// Language 0 shows the converted names in brackets after the English ones, for example
			// "Name(X), Country(Y)". If either converted name comes out empty, or any other
			// language is active, the label is just "name, country".
			if (MainActivity.language == 0)
			{
				if ((placeOdia==null) || placeOdia.isEmpty() || (countryOdia==null) || countryOdia.isEmpty())
					placesString[i] = placeName+", "+countryName;
				else
					placesString[i] = placeName+"("+placeOdia+"), "+countryName+"("+countryOdia+")";		
			} else {
				placesString[i] = placeName+", "+countryName;
			}
		}
		
		ArrayAdapter<String> placeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, placesString);
		placeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerPlace.setAdapter(placeAdapter);
		// _placeIndex must index this sorted list with "Other" first. That is the same value an
		// earlier OK result returned under HIN_PLACE_INDEX_TAG.
		spinnerPlace.setSelection(_placeIndex);
		spinnerPlace.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
		    public void onItemSelected(AdapterView<?> arg0, 
		    		
		    		View arg1, int position,
		            long id) {

		    	// Position 0 keeps the current coordinates and time-zone index and applies no DST
		    	// rule, so the steps below only redisplay them.
		    	if (position != 0) {
		    		// Fields 1 and 2 are decimal degrees with their sign. Field 4 is a time-zone
		    		// spinner index, not hours.
		    		String place[] = placesArray.get(position).split(",");
		    		_place = place[0];
		    		_latitude = Double.parseDouble(place[1]);
		    		_longitude = Double.parseDouble(place[2]);
		    		_country = place[3];
		    		timezoneOffsetPosSelected = Integer.valueOf(place[4]);
					_placeOdia = place[5];
					_countryOdia = place[6];
		    		_placeOdia = String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(_placeOdia)));
		    		_countryOdia = String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(_countryOdia)));
		    		
		    		// Any code not among the DST_ZONE_* values gives no correction in
		    		// returnDSTOffset.
		    		dstZone = Integer.valueOf(place[7]);
		    	} else {
		    		dstZone = DST_ZONE_NO_DST;
		    	}
		    	
		        // The edit boxes receive magnitudes and the sign spinners receive the direction.
		        // Those setSelection calls fire the N/S and E/W listeners, which then re-sign
		        // _latitude and _longitude to match.
		        _placeIndex = position;
		        lonInputView.setText(String.valueOf(Math.abs(_longitude)));
		        latInputView.setText (String.valueOf(Math.abs(_latitude)));
		        if (_longitude >= 0) {
		        	spinnerEW.setSelection(0);
		        } else {
		        	spinnerEW.setSelection(1);
		        }

		        if (_latitude >= 0) {
		        	spinnerNS.setSelection(0);
		        } else {
		        	spinnerNS.setSelection(1);
		        }
		        // Birth time in decimal hours, for example 14:45 gives 14.75. It is compared with
		        // the changeover hour in returnDSTOffset. The current date and time spinner values
		        // are used, so changing them later does not redo the correction.
		        double time = _hour + (_minute/60.0);

		        // Starts from the place's listed offset before the DST hour is added.
		        _timezoneOffset = TIME_ZONE_START + (timezoneOffsetPosSelected*0.25);

		        // The correction is a whole number of hours: 0, -1 or +1.
		        int dst = returnDSTOffset(_date, _month, _year,
						time, dstZone);
		        _timezoneOffset += dst;
		        if (dst == 0) {
		        	spinnerTimeZone.setSelection(timezoneOffsetPosSelected);
		        } else {
		        	// Moves four entries per DST hour. For example, index 72 (GMT+6:00) with dst
		        	// -1 selects 68. The spinner's listener then recomputes -12 + 68 * 0.25 = 5,
		        	// the same value set just above, and stores 68 as the selected index.
		        	spinnerTimeZone.setSelection(timezoneOffsetPosSelected+dst*4);
		        }

		        
		        if (MainActivity.LOGGING) {
		        	Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: Selected place " +
		        			_place + ", Latitude=" + _latitude + ", Longitude=" + _longitude +
		        			", Time Zone="+_timezoneOffset));
		        }

		        if (arg1 != null) {
	                
	                ((TextView) arg1).setTextColor(textColor);
	            }
	        }

		    @Override
		    public void onNothingSelected(AdapterView<?> arg0) {
		    }
		});		
	} else {
		if (MainActivity.LOGGING) {
			Log.e(MainActivity.LOGTAG, ("HoroscopeInputActivity: 'places' xml array doesn't exist"));
		}
	}

	Button btnOK = (Button) findViewById(R.id.hin_btn_ok);
	// Builds the result from the fields and the coordinate boxes, then finishes.
	btnOK.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
	    	Intent i = new Intent();
	    	i.putExtra(HIN_YEAR_TAG, _year);
	    	i.putExtra(HIN_MONTH_TAG, _month);
	    	i.putExtra(HIN_DATE_TAG, _date);
	    	i.putExtra(HIN_HOUR_TAG, _hour);
	    	i.putExtra(HIN_MINUTE_TAG, _minute);
	    	i.putExtra(HIN_PLACE_INDEX_TAG, _placeIndex);
	    	// Empty or non-numeric coordinate text makes Double.parseDouble throw. The catch then
	    	// closes the screen without setResult, so the caller gets the Activity default of
	    	// RESULT_CANCELED and no data.
	    	try {
	    		// For example, text "85.8" with "W" selected is sent as -85.8.
	    		if (bLonE)
	    			i.putExtra(HIN_LONGITUDE_TAG, Double.parseDouble(lonInputView.getText().toString()));
	    		else
	    			i.putExtra(HIN_LONGITUDE_TAG, -Double.parseDouble(lonInputView.getText().toString()));
	    		if (bLatN)
	    			i.putExtra(HIN_LATITUDE_TAG, Double.parseDouble(latInputView.getText().toString()));
	    		else
	    			i.putExtra(HIN_LATITUDE_TAG, -Double.parseDouble(latInputView.getText().toString()));
	    		// Sent exactly as held, including any DST hour added by the place handler.
	    		i.putExtra(HIN_TIMEZONE_TAG, _timezoneOffset);
	    	} catch (NumberFormatException e) {

	    		if (MainActivity.LOGGING) {
	    			Log.e(MainActivity.LOGTAG, "HoroscopeInputActivity: Exception occurred - "+ e.toString());
	    		}
	    		Toast.makeText(getApplicationContext(), "Unexpected error occurred, retry " +
	    				"entering the data again", Toast.LENGTH_LONG).show();
	    		finish();
	    		return;
	    	}
	    	// The name is read from the box at OK time, since no listener tracks typing.
	    	_name = nameInputView.getText().toString();
	    	i.putExtra(HIN_NAME_TAG, _name);

	    	// With a language other than 0, the English place and country are returned. With
	    	// language 0, each of the two is sent through LangConvert.convert when it is
	    	// non-blank, and otherwise falls back to its English name independently.
	    	if(MainActivity.language != 0) {
		    	i.putExtra(HIN_PLACE_TAG, _place);
		    	i.putExtra(HIN_COUNTRY_TAG, _country);
	    	} else {
		    	if(_placeOdia != null && !_placeOdia.trim().isEmpty()) {
			    	i.putExtra(HIN_PLACE_TAG, LangConvert.convert(_placeOdia, MainActivity.language, true));
		    	} else {
		    		i.putExtra(HIN_PLACE_TAG, _place);
		    	}
		    	if(_countryOdia != null && !_countryOdia.trim().isEmpty()) {
			    	i.putExtra(HIN_COUNTRY_TAG, LangConvert.convert(_countryOdia, MainActivity.language, true));
		    	} else {
			    	i.putExtra(HIN_COUNTRY_TAG, _country);
		    	}
	    	}
	        setResult(RESULT_OK, i);
	        finish();
	    }
	});
	
	Button btnCancel = (Button) findViewById(R.id.hin_btn_cancel);
	btnCancel.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
	    	// cancel  was pressed
	    	Intent i = new Intent();
	        // An empty intent; the caller receives no extras on cancel.
	        setResult(RESULT_CANCELED, i);
	        finish();
	    }
	});
	

	// Each button gets half the display width in pixels.
	Display display = getWindowManager().getDefaultDisplay();
	int width = display.getWidth();
	int buttonWidth = width/2;
	btnOK.setWidth(buttonWidth);
	btnCancel.setWidth(buttonWidth);
	
	// While checked, this replaces the manual location with the one MainActivity holds in its
	// presentLoc fields.
	CheckBox locCB = (CheckBox) findViewById(R.id.use_current_location_checkbox);
	locCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

	    @Override
	    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	        if(isChecked){
	        	// Mirrors the place handler's view updates, but applies no DST rule and leaves
	        	// dstZone and _placeIndex unchanged.
	        	_latitude = MainActivity.presentLocLatitude;
	        	_longitude = MainActivity.presentLocLongitude;
	        	_timezoneOffset  = MainActivity.presentLocTimeZoneOffset;
    	        lonInputView.setText(String.valueOf(Math.abs(_longitude)));
    	        latInputView.setText (String.valueOf(Math.abs(_latitude)));
    	        if (_longitude >= 0) {
    	        	spinnerEW.setSelection(0);
    	        } else {
    	        	spinnerEW.setSelection(1);
    	        }

    	        if (_latitude >= 0) {
    	        	spinnerNS.setSelection(0);
    	        } else {
    	        	spinnerNS.setSelection(1);
    	        }
    	        
    	        // 'fix' the timezone to 15 min accuracy
    	        timezoneOffsetPosSelected = (int)((_timezoneOffset - TIME_ZONE_START)*4);	    	
    	        // The spinner listener then overwrites _timezoneOffset from this index, so +5.6
    	        // hours ends up as +5.5.
    	        spinnerTimeZone.setSelection(timezoneOffsetPosSelected);
    	        
    	        // disable editing
    	        spinnerTimeZone.setEnabled(false);
    	    	// While checked, the copied values cannot be edited. Unchecking only re-enables
    	    	// the controls and leaves the copied values in place.
    	    	lonInputView.setEnabled(false);
    	    	latInputView.setEnabled(false);
    	    	spinnerNS.setEnabled(false);
    	    	spinnerEW.setEnabled(false);    
    	    	spinnerPlace.setEnabled(false);
	        } else {
	        	// re-enable editing
	        	spinnerTimeZone.setEnabled(true);
	        	lonInputView.setEnabled(true);
	        	latInputView.setEnabled(true);
	        	spinnerNS.setEnabled(true);
	        	spinnerEW.setEnabled(true);
	        	spinnerPlace.setEnabled(true);
	        }
	    }
	}); 			
	locCB.setText(R.string.use_current_location_message);
	// Theme styling: the background, plus a button drawable found by the name in themes[theme][2].
	layout.setBackgroundResource(MainActivity.theme_backgrounds[MainActivity.theme]);
	// getIdentifier returns 0 when no drawable has that name.
	int btnDrawableToUse = getResources().
			getIdentifier( MainActivity.themes[MainActivity.theme][2],
					"drawable", getPackageName() );
	btnOK.setBackgroundResource(btnDrawableToUse);
	btnCancel.setBackgroundResource(btnDrawableToUse);
	btnOK.setTextColor(ContextCompat.getColor(this, 
			MainActivity.theme_heading_font_color[MainActivity.theme]));
	btnCancel.setTextColor(ContextCompat.getColor(this, 
			MainActivity.theme_heading_font_color[MainActivity.theme]));
	locCB.setTextColor(ContextCompat.getColor(this, 
			MainActivity.theme_heading_font_color[MainActivity.theme]));
	
}



// Iran DST start day in March and end day in September, per year from 1940;
// {0, 0} means no DST, {-1, -1} means unknown
int IRAN_DST_DATES[][] = {    
		{0, 0},	// 1940
		{0, 0},	// 1941
		{0, 0},	// 1942
		{0, 0},	// 1943
		{0, 0},	// 1944
		{0, 0},	// 1945
		{0, 0},	// 1946
		{-1, -1},	// 1947
		{-1, -1},	// 1948
		{-1, -1},	// 1949
		{21, 23},	// 1950
		{0, 0},	// 1951
		{0, 0},	// 1952
		{0, 0},	// 1953
		{0, 0},	// 1954
		{0, 0},	// 1955
		{0, 0},	// 1956
		{0, 0},	// 1957
		{0, 0},	// 1958
		{0, 0},	// 1959
		{0, 0},	// 1960
		{22, 22},	// 1961
		{22, 22},	// 1962
		{22, 22},	// 1963
		{22, 22},	// 1964
		{22, 22},	// 1965
		{21, 21},	// 1966
		{22, 22},	// 1967
		{22, 22},	// 1968
		{22, 22},	// 1969
		{21, 21},	// 1970
		{22, 22},	// 1971
		{22, 22},	// 1972
		{22, 22},	// 1973
		{21, 21},	// 1974
		{22, 22},	// 1975
		{0, 0},	// 1976
		{0, 0},	// 1977
		{21, 21},	// 1978
		{22, 22},	// 1979
		{22, 22},	// 1980
		{22, 22},	// 1981
		{21, 21},	// 1982
		{22, 22},	// 1983
		{22, 22},	// 1984
		{22, 22},	// 1985
		{21, 21},	// 1986
		{22, 22},	// 1987
		{22, 22},	// 1988
		{22, 22},	// 1989
		{21, 21},	// 1990
		{22, 22},	// 1991
		{22, 22},	// 1992
		{22, 22},	// 1993
		{21, 21},	// 1994
		{22, 22},	// 1995
		{22, 22},	// 1996
		{22, 22},	// 1997
		{21, 21},	// 1998
		{21, 21},	// 1999
		{22, 22},	// 2000
		{22, 22},	// 2001
		{22, 22},	// 2002
		{22, 22},	// 2003
		{22, 22},	// 2004
		{22, 22},	// 2005
		{22, 22},	// 2006
		{22, 22},	// 2007
		{22, 22},	// 2008
		{22, 22},	// 2009
		{22, 22},	// 2010
		{22, 22},	// 2011
		{22, 22},	// 2012
		{22, 22},	// 2013
		{22, 22},	// 2014
		{22, 22},	// 2015
		{22, 22},	// 2016
		{22, 22},	// 2017
		{22, 22},	// 2018
		{22, 22},	// 2019
		{22, 22},	// 2020
		{22, 22},	// 2021
		{22, 22},	// 2022
		{22, 22},	// 2023
		{22, 22},	// 2024
		{22, 22},	// 2025
		{22, 22},	// 2026
		{22, 22},	// 2027
		{22, 22},	// 2028
		{22, 22},	// 2029
		{22, 22},	// 2030
		{22, 22},	// 2031
		{22, 22},	// 2032
		{22, 22},	// 2033
		{22, 22},	// 2034
		{22, 22},	// 2035
		{22, 22},	// 2036
		{22, 22},	// 2037
		{22, 22},	// 2038
		{22, 22},	// 2039
		{22, 22},	// 2040
		{22, 22},	// 2041
		{22, 22}	// 2042
}; 

// Returns the correction in hours to add to the place's listed time zone for the given date and time
private int returnDSTOffset(int date, int month, int year, double time, int dstZone) {
	
	// Stays 0 unless a rule below changes it. In rules that return -1, the listed offset is taken
	// to include summer time; in rules that return +1, it is taken as standard time.
	int offset = 0;
	
	// Used only to find the weekday of a fixed day. set(year, month, day) leaves the time-of-day
	// fields alone, and they do not affect DAY_OF_WEEK.
	Calendar calendar = Calendar.getInstance(Locale.getDefault());
	
	switch(dstZone) {
	
	// USA: April to October give 0 and December to February give -1. March switches at 02:00 on
	// its second Sunday, and November at 02:00 on its first Sunday.
	case HoroscopeInputActivity.DST_ZONE_USA:
		if (month > Calendar.MARCH && month < Calendar.NOVEMBER)
			offset = 0;
		else if (month == Calendar.MARCH) {
		 	calendar.set(year, Calendar.MARCH, 1);
		 	int firstDayOfTheMonth = calendar.get(Calendar.DAY_OF_WEEK);
		 	// Sunday is 1 in DAY_OF_WEEK, so 2 - weekday is the first Sunday when the 1st is a
		 	// Sunday; otherwise 9 - weekday is. For example, a 1st on a Wednesday (4) gives 9 - 4
		 	// = 5, and the second Sunday is then 12.
		 	int secondSunday = 2 - firstDayOfTheMonth;
		 	if (secondSunday < 1)
		 		secondSunday = 9 - firstDayOfTheMonth;
		 	secondSunday += 7;
		 	if (date > secondSunday || (date == secondSunday && time >= 2))
		 		offset = 0;
		 	else
		 		offset = -1;
		 	if (MainActivity.LOGGING) {
		        Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: 2nd Sunday of March is on " + secondSunday));
		 	}
		} else if (month == Calendar.NOVEMBER) {
		 	calendar.set(year, Calendar.NOVEMBER, 1);
		 	int firstDayOfTheMonth = calendar.get(Calendar.DAY_OF_WEEK);
		 	int firstSunday = 2 - firstDayOfTheMonth;
		 	if (firstSunday < 1)
		 		firstSunday = 9 - firstDayOfTheMonth;
		 	// Dates before the first Sunday, or on it before 02:00, still count as summer time and
		 	// get 0.
		 	if (date < firstSunday || (date == firstSunday && time < 2))
		 		offset = 0;
		 	else
		 		offset = -1;
			if (MainActivity.LOGGING) {
				Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: 1st Sunday of November is on " + firstSunday));
			}
		} else
			offset = -1;
		break;

	// Europe: April to September give 0. March switches on its last Sunday at 01:00 and October on
	// its last Sunday at 01:00; other months give -1.
	case HoroscopeInputActivity.DST_ZONE_EUROPE:
		if (month > Calendar.MARCH && month < Calendar.OCTOBER)
			offset = 0;
		else if (month == Calendar.MARCH) {
		 	calendar.set(year, Calendar.MARCH, 31);
		 	int lastDayOfTheMonth = calendar.get(Calendar.DAY_OF_WEEK);
		 	// For a 31-day month, 32 minus the weekday of the 31st is the last Sunday. A Sunday
		 	// 31st (1) gives 31 and a Saturday 31st (7) gives 25.
		 	int lastSunday = 32 - lastDayOfTheMonth;
		 	if (date > lastSunday || (date == lastSunday && time >= 1))
		 		offset = 0;
		 	else
		 		offset = -1;
		 	if (MainActivity.LOGGING) {
				Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: Last Sunday of March is on " + lastSunday));
		 	}
		} else if (month == Calendar.OCTOBER) {
		 	calendar.set(year, Calendar.OCTOBER, 31);
		 	int lastDayOfTheMonth = calendar.get(Calendar.DAY_OF_WEEK);
		 	int lastSunday = 32 - lastDayOfTheMonth;
		 	if (date < lastSunday || (date == lastSunday && time < 1))
		 		offset = 0;
		 	else
		 		offset = -1;
			if (MainActivity.LOGGING) {
				Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: Last Sunday of October is on " + lastSunday));
			}
		} else
			offset = -1;
		break;
		
		
	// Mexico: from the first Sunday of April to the day before the last Sunday of October gives 0.
	// Here the date alone decides the changeover day, with no hour check.
	case HoroscopeInputActivity.DST_ZONE_MEXICO:
		if (month > Calendar.APRIL && month < Calendar.OCTOBER)
			offset = 0;
		else if (month == Calendar.APRIL) {
		 	calendar.set(year, Calendar.APRIL, 1);
		 	int firstDayOfTheMonth = calendar.get(Calendar.DAY_OF_WEEK);
		 	int firstSunday = 2 - firstDayOfTheMonth;
		 	if (firstSunday < 1)
		 		firstSunday = 9 - firstDayOfTheMonth;
		 	if (date >= firstSunday) {
		 		offset = 0;
		 	} else {
		 		offset = -1;
		 	}
		 	if (MainActivity.LOGGING) {
				Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: 1st Sunday of April is on " + firstSunday));
		 	}
		} else if (month == Calendar.OCTOBER) {
		 	calendar.set(year, Calendar.OCTOBER, 31);
		 	int lastDayOfTheMonth = calendar.get(Calendar.DAY_OF_WEEK);
		 	int lastSunday = 32 - lastDayOfTheMonth;
		 	if (date < lastSunday) {
		 		offset = 0;
		 	} else {
		 		offset = -1;
		 	}
			if (MainActivity.LOGGING) {
				Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: Last Sunday of October is on " + lastSunday));
			}
		} else
			offset = -1;
		break;
		
	// Australia: the listed offset is standard time, so months outside April to October add +1. In
	// April the change is at 02:00 on its first Sunday, and in October from 02:00 on its first
	// Sunday.
	case HoroscopeInputActivity.DST_ZONE_AUSTRALIA:
		if (month >= Calendar.APRIL && month <= Calendar.OCTOBER) {
			if (month == Calendar.APRIL) {	
				 	calendar.set(year, Calendar.APRIL, 1);
				 	int firstDayOfTheMonth = calendar.get(Calendar.DAY_OF_WEEK);
				 	int firstSunday = 2 - firstDayOfTheMonth;
				 	if (firstSunday < 1)
				 		firstSunday = 9 - firstDayOfTheMonth;
				 	if (date > firstSunday || (date == firstSunday && time >= 2)) {
				 		offset = 0;
				 	} else {
				 		offset = 1;
				 	}
				 	if (MainActivity.LOGGING) {
						Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: 1st Sunday of April is on " + firstSunday));
				 	}
			} else if (month == Calendar.OCTOBER) {
				 	calendar.set(year, Calendar.OCTOBER, 1);
				 	int firstDayOfTheMonth = calendar.get(Calendar.DAY_OF_WEEK);
				 	int firstSunday = 2 - firstDayOfTheMonth;
				 	if (firstSunday < 1)
				 		firstSunday = 9 - firstDayOfTheMonth;
			 		if (date < firstSunday || (date == firstSunday && time < 2)) {
				 		offset = 0;
				 	} else {
				 		offset = 1;
				 	}
					if (MainActivity.LOGGING) {
						Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: 1st Sunday of October is on " + firstSunday));
					}
			} else {
				offset = 0;
			}
		} else {
			offset = 1;
		}

		break;
		
	// Fiji: +1 for December, for January before its third Sunday, and for November from its first
	// Sunday. Every other month gives 0.
	case HoroscopeInputActivity.DST_ZONE_FIJI:
		if (month == Calendar.DECEMBER)
			offset = 1;
		else if (month == Calendar.JANUARY) {
		 	calendar.set(year, Calendar.JANUARY, 1);
		 	int firstDayOfTheMonth = calendar.get(Calendar.DAY_OF_WEEK);
		 	int thirdSunday = 2 - firstDayOfTheMonth;
		 	if (thirdSunday < 1)
		 		thirdSunday = 9 - firstDayOfTheMonth;
		 	// The third Sunday is the first Sunday plus 14. For example, a 1st on a Friday (6)
		 	// gives 9 - 6 = 3, then 17.
		 	thirdSunday += 2 * 7;

		 	if (date >= thirdSunday) {
		 		offset = 0;
		 	} else {
		 		offset = 1;
		 	}
			if (MainActivity.LOGGING){
				Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: 3rd Sunday of January is on " + thirdSunday));
			}
		} else if (month == Calendar.NOVEMBER) {
		 	calendar.set(year, Calendar.NOVEMBER, 1);
		 	int firstDayOfTheMonth = calendar.get(Calendar.DAY_OF_WEEK);
		 	int firstSunday = 2 - firstDayOfTheMonth;
		 	if (firstSunday < 1)
		 		firstSunday = 9 - firstDayOfTheMonth;
		 	if (date < firstSunday) {
		 		offset = 0;		 		
		 	} else {
		 		offset = 1;
		 	}
			if (MainActivity.LOGGING) {
				Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: 1st Sunday of November is on " + firstSunday));
			}
		} else
			offset = 0;
		
		break;
		
	// Jordan: switches on the last Friday of March and of October, by date only.
	case HoroscopeInputActivity.DST_ZONE_JORDAN:
		if (month > Calendar.MARCH && month < Calendar.OCTOBER)
			offset = 0;
		else if (month == Calendar.MARCH) {
		 	calendar.set(year, Calendar.MARCH, 31);
		 	int lastDayOfTheMonth = calendar.get(Calendar.DAY_OF_WEEK);
		 	// Counts days from the last Friday to the 31st: Friday (6) gives 0 and Saturday (7)
		 	// gives 1. Sunday to Thursday (1 to 5) make this negative, so weekday + 1 is used
		 	// instead; for example, a Tuesday 31st (3) gives 4, so the last Friday is the 27th.
		 	int daysAfterFriday = lastDayOfTheMonth - Calendar.FRIDAY; 
		 	if (daysAfterFriday < 0)
		 		daysAfterFriday = lastDayOfTheMonth + 1;
		 	
		 	int lastFriday = 31 - daysAfterFriday;
		 	
		 	if (date >= lastFriday) {
		 			offset = 0;
		 	} else {
		 		offset = -1;
		 	}
		 	if (MainActivity.LOGGING) {
		        Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: Last Friday of March is on " + lastFriday));
		 	}
		} else if (month == Calendar.OCTOBER) {
		 	calendar.set(year, Calendar.OCTOBER, 31);
		 	int lastDayOfTheMonth = calendar.get(Calendar.DAY_OF_WEEK);
		 	int daysAfterFriday = lastDayOfTheMonth - Calendar.FRIDAY; 
		 	if (daysAfterFriday < 0)
		 		daysAfterFriday = lastDayOfTheMonth + 1;
		 	
		 	int lastFriday = 31 - daysAfterFriday;
		 	if (date < lastFriday) {
		 		offset = 0;		 		
		 	} else {
		 		offset = -1;
		 	}
			if (MainActivity.LOGGING) {
				Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: Last Friday of October is on " + lastFriday));
			}
		} else
			offset = -1;
		break;
		
	// Israel: summer time runs from the Friday before March's last Sunday until October's last
	// Sunday, by date only.
	case HoroscopeInputActivity.DST_ZONE_ISRAEL:
		if (month > Calendar.MARCH && month < Calendar.OCTOBER)
			offset = 0;
		else if (month == Calendar.MARCH) {
		 	calendar.set(year, Calendar.MARCH, 31);
		 	int lastDayOfTheMonth = calendar.get(Calendar.DAY_OF_WEEK);
		 	// Two days before the last Sunday (32 - weekday). For example, a Wednesday 31st (4)
		 	// gives a last Sunday of 28 and a Friday of 26.
		 	int fridayBeforeLastSunday = 30 - lastDayOfTheMonth;
		 	
		 	if (date >= fridayBeforeLastSunday) {
		 			offset = 0;
		 	} else {
		 		offset = -1;
		 	}
		 	if (MainActivity.LOGGING) {
		        Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: Friday before the last Sunday of October is on " + fridayBeforeLastSunday));
		 	}
		} else if (month == Calendar.OCTOBER) {
		 	calendar.set(year, Calendar.OCTOBER, 31);
		 	int lastDayOfTheMonth = calendar.get(Calendar.DAY_OF_WEEK);
		 	int lastSunday = 32 - lastDayOfTheMonth;
		 	if (date < lastSunday) {
		 		offset = 0;		 		
		 	} else {
		 		offset = -1;
		 	}
			if (MainActivity.LOGGING) {
				Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: Last Sunday of October is on " + lastSunday));
			}
		} else
			offset = -1;
		break;
		
	// Iran: looks up the table row year - 1940, which holds a March start day and a September end
	// day.
	case HoroscopeInputActivity.DST_ZONE_IRAN:
		// A year outside the table shows a toast and gets no correction.
		if (year < 1940 || year >= 1940 + IRAN_DST_DATES.length) {
			Toast.makeText(getApplicationContext(), "Please set the Time Zone properly taking DST into account",
					Toast.LENGTH_LONG).show();			
			offset = 0;
		} else {
			int[] dst = IRAN_DST_DATES[year-1940];
			// A row of -1 shows a toast and a row of 0 means no DST that year. Both leave 0 and
			// exit the switch early.
			if (dst[0] == -1) {
				Toast.makeText(this, "Please manually make sure time zone " +
						"with daylight savings is correct.", Toast.LENGTH_LONG).show();
				offset = 0;
				break;					
			} else if (dst[0] == 0) {
				offset = 0;
				break;
			}

		 	// For a row {22, 22}: from 22 March up to 21 September gives 0, and the rest of the
		 	// year gives -1.
		 	if ((month > Calendar.MARCH && month < Calendar.SEPTEMBER) || (month == Calendar.MARCH && date >= dst[0]) || 
		 			(month == Calendar.SEPTEMBER && date < dst[1]))
		 		offset = 0;
		 	else
		 		offset = -1;
		}
		break;
	// New Zealand: +1 outside April to September, in April before its first Sunday, and in
	// September from its last Sunday. Other dates in that span give 0.
	case HoroscopeInputActivity.DST_ZONE_NEWZELAND:
		if (month >= Calendar.APRIL && month <= Calendar.SEPTEMBER) {
			if (month == Calendar.APRIL) {	
				 	calendar.set(year, Calendar.APRIL, 1);
				 	int firstDayOfTheMonth = calendar.get(Calendar.DAY_OF_WEEK);
				 	int firstSunday = 2 - firstDayOfTheMonth;
				 	if (firstSunday < 1)
				 		firstSunday = 9 - firstDayOfTheMonth;
				 	if (date >= firstSunday) {
				 		offset = 0;
				 	} else {
				 		offset = 1;
				 	}
				 	if (MainActivity.LOGGING) {
						Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: 1st Sunday of April is on " + firstSunday));
				 	}
			} else if (month == Calendar.SEPTEMBER) {
				 	calendar.set(year, Calendar.SEPTEMBER, 30);
				 	int lastDayOfTheMonth = calendar.get(Calendar.DAY_OF_WEEK);
				 	// September has 30 days, so the last Sunday is 31 minus the weekday of the
				 	// 30th.
				 	int lastSunday = 31 - lastDayOfTheMonth;
			 		if (date < lastSunday) {
				 		offset = 0;
				 	} else {
				 		offset = 1;
				 	}
					if (MainActivity.LOGGING) {
						Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: Last Sunday of September is on " + lastSunday));
					}
			} else {
				offset = 0;
			}
		} else {
			offset = 1;
		}

		break;
	// Chile: +1 outside April to September, in April before its first Sunday, and in September
	// from its first Sunday.
	case HoroscopeInputActivity.DST_ZONE_CHILE:
		if (month >= Calendar.APRIL && month <= Calendar.SEPTEMBER) {
			if (month == Calendar.APRIL) {	
				 	calendar.set(year, Calendar.APRIL, 1);
				 	int firstDayOfTheMonth = calendar.get(Calendar.DAY_OF_WEEK);
				 	int firstSunday = 2 - firstDayOfTheMonth;
				 	if (firstSunday < 1)
				 		firstSunday = 9 - firstDayOfTheMonth;
				 	if (date >= firstSunday) {
				 		offset = 0;
				 	} else {
				 		offset = 1;
				 	}
				 	if (MainActivity.LOGGING) {
						Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: 1st Sunday of April is on " + firstSunday));
				 	}
			} else if (month == Calendar.SEPTEMBER) {
			 	calendar.set(year, Calendar.SEPTEMBER, 1);
			 	int firstDayOfTheMonth = calendar.get(Calendar.DAY_OF_WEEK);
			 	int firstSunday = 2 - firstDayOfTheMonth;
			 	if (firstSunday < 1)
			 		firstSunday = 9 - firstDayOfTheMonth;
		 		if (date < firstSunday) {
			 		offset = 0;
			 	} else {
			 		offset = 1;
			 	}
				if (MainActivity.LOGGING) {
					Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: 1st Sunday of September is on " + firstSunday));
				}
			} else {
				offset = 0;
			}
		} else {
			offset = 1;
		}
		break;
	// Paraguay: +1 outside March to October, in March before its fourth Sunday, and in October
	// from its first Sunday.
	case HoroscopeInputActivity.DST_ZONE_PARAGUAY:
		if (month >= Calendar.MARCH && month <= Calendar.OCTOBER) {
			if (month == Calendar.MARCH) {	
				 	calendar.set(year, Calendar.MARCH, 1);
				 	int firstDayOfTheMonth = calendar.get(Calendar.DAY_OF_WEEK);
				 	int fourthSunday = 2 - firstDayOfTheMonth;
				 	if (fourthSunday < 1)
				 		fourthSunday = 9 - firstDayOfTheMonth;
				 	// The fourth Sunday is the first Sunday plus 21. For example, a Sunday 1st
				 	// gives 22.
				 	fourthSunday += 3 * 7;
				 	if (date >= fourthSunday) {
				 		offset = 0;
				 	} else {
				 		offset = 1;
				 	}
				 	if (MainActivity.LOGGING) {
						Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: 4th Sunday of March is on " + fourthSunday));
				 	}
			} else if (month == Calendar.OCTOBER) {
			 	calendar.set(year, Calendar.OCTOBER, 1);
			 	int firstDayOfTheMonth = calendar.get(Calendar.DAY_OF_WEEK);
			 	int firstSunday = 2 - firstDayOfTheMonth;
			 	if (firstSunday < 1)
			 		firstSunday = 9 - firstDayOfTheMonth;
		 		if (date < firstSunday) {
			 		offset = 0;
			 	} else {
			 		offset = 1;
			 	}
				if (MainActivity.LOGGING) {
					Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: 1st Sunday of October is on " + firstSunday));
				}
			} else {
				offset = 0;
			}
		} else {
			offset = 1;
		}
		break;
		
	// DST_ZONE_NO_DST and any unrecognised code give no correction.
	case HoroscopeInputActivity.DST_ZONE_NO_DST:
	default:
		offset = 0;
		break;		
	}
	
	if (MainActivity.LOGGING) {
		Log.v(MainActivity.LOGTAG, ("HoroscopeInputActivity: DST Offset = " + offset));
	}
	// The caller adds this to the listed offset and moves the time-zone spinner four entries per
	// hour.
	return offset;
}

}
