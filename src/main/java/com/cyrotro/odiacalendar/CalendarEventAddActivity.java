/*
 * Presents a form for defining a calendar event by title plus lunar month, tithi, rashi and
 * nakshatra, and saves it through CalendarEventsDB. onCreate themes the labels and buttons from
 * MainActivity's current theme. It also fills four spinners with names in the language chosen by
 * MainActivity.language and installs listeners that copy each spinner position into the matching
 * field. The OK handler validates those fields and inserts a row, returning RESULT_OK only on
 * success, while Cancel returns RESULT_CANCELED. The database is opened in onCreate and closed in
 * onDestroy, so it stays open for the whole life of the screen.
 */
package com.cyrotro.odiacalendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

public class CalendarEventAddActivity extends Activity {
	Context _context;
	private EditText titleInputView;

	private String _title = "";
	/**
	 * Month holds the spinner position directly, because the month list has no "Not needed" entry;
	 * it ranges over the indices of the month name arrays.
	 */
	private int _month = 0;
	/**
	 * Tithi, rashi and nakshatra hold the spinner position minus one, so -1 means the user picked
	 * the leading "Not needed" entry and 0 is the first real name.
	 */
	private int _tithi = 0;
	private int _rashi = 0;
	private int _nakshatra = 0;
	private Spinner spinnerMonth;
	private Spinner spinnerTithi;
	private Spinner spinnerRashi;
	private Spinner spinnerNakshatra;

	/**
	 * Opened in onCreate and closed in onDestroy; the OK handler writes through it.
	 */
	private CalendarEventsDB eventDb = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_input);

        _context = getApplicationContext();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        	createAttributionContext("calendar");
        }

        RelativeLayout eventLayout = (RelativeLayout)findViewById(R.id.event_input_layout);
        // Input and selected-item text use the active theme's heading colour, and labels use its
        // normal-day font colour; both are resource ids picked from MainActivity arrays by
        // MainActivity.theme.
        final int textColor = ContextCompat.getColor(this, MainActivity.theme_heading_font_color[MainActivity.theme]);
        final int labelTextColor = ContextCompat.getColor(this, MainActivity.theme_normal_day_font_color[MainActivity.theme]);
        if(MainActivity.LOGGING){
   		 Log.v(MainActivity.LOGTAG, "CalendarEventAddActivity: textColor = "+textColor+", labelTextColor = "+labelTextColor);
   		}
        TextView headingLabel = (TextView)findViewById(R.id.event_heading_text_view);
		TextView titleLabel = (TextView)findViewById(R.id.event_title_text_view);
		TextView lunarMonthLabel = (TextView)findViewById(R.id.lunar_month_text_view);
		TextView tithiLabel = (TextView)findViewById(R.id.lunar_tithi_text_view);
		TextView rashiLabel = (TextView)findViewById(R.id.lunar_rashi_text_view);
		TextView nakshatraLabel = (TextView)findViewById(R.id.lunar_nakshatra_text_view);
		headingLabel.setTextColor(labelTextColor);
		titleLabel.setTextColor(labelTextColor);
		lunarMonthLabel.setTextColor(labelTextColor);
		tithiLabel.setTextColor(labelTextColor);
		rashiLabel.setTextColor(labelTextColor);
		nakshatraLabel.setTextColor(labelTextColor);
		eventDb = new CalendarEventsDB(this);
		eventDb.open();

		titleInputView = (EditText)findViewById(R.id.event_edittext_title);
		// Hides the soft keyboard when the title field loses focus, so it closes once the user
		// moves to another control.
		titleInputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
              switch(v.getId()){
              case R.id.event_edittext_title:
                if (!hasFocus) {
                	// Hide virtual keyboard
                	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                	imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                break;
              }
            }
		});
		titleInputView.setTextColor(textColor);

		spinnerMonth = (Spinner)findViewById(R.id.event_spinner_month);
		ArrayAdapter<String> month_adapter;
		// Language 0 shows month names converted by OdiaTransliterator and rendered through
		// Html.fromHtml, and any other value uses the English array directly. Both arrays
		// therefore need the same order for a stored position to mean the same month.
		if (MainActivity.language == 0){
			String month_unicode[] = new String[CalendarDBGenerator.indian_month_names.length];
			for(int i = 0; i < CalendarDBGenerator.indian_month_names.length; i++){
				month_unicode[i] = String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(CalendarDBGenerator.indian_month_names[i])));
			}
			month_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, month_unicode);
		}else{
			month_adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, CalendarDBGenerator.indian_month_names_en);
		}
		
		month_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerMonth.setAdapter(month_adapter);
		// _month starts at 0, so the first month is preselected.
		spinnerMonth.setSelection(_month);
		spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
				CalendarEventAddActivity.this._month = position;
				if(MainActivity.LOGGING){
		   		 // Logs the English name whatever the display language, since position indexes
		   		 // both arrays alike.
		   		 Log.v(MainActivity.LOGTAG, "CalendarEventAddActivity: Selected month "+
		   		CalendarDBGenerator.indian_month_names_en[position]);
		   		}
				// The view can be null, so the colour is applied only when a row view exists; it
				// recolours the item shown in the closed spinner to the theme text colour.
				if(view != null){
					((TextView)view).setTextColor(textColor);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		spinnerTithi = (Spinner)findViewById(R.id.event_spinner_tithi);
		// One slot larger than the name list: index 0 holds the "Not needed" entry and name i goes
		// to index i+1, which the listener undoes with position - 1.
		String tithi_unicode[] = new String[CalendarDBGenerator.tithi_names_with_paksha.length + 1];
		if (MainActivity.language == 0){
			tithi_unicode[0] = String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("debA darakAra nahi~M")));
		}else{
			tithi_unicode[0] = "Not needed";
		}
		for(int i = 0; i < CalendarDBGenerator.tithi_names_with_paksha.length; i++){
			if (MainActivity.language == 0){
				tithi_unicode[i+1] = String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(CalendarDBGenerator.tithi_names_with_paksha[i])));
			}else{
				tithi_unicode[i+1] = CalendarDBGenerator.tithi_names_with_paksha_en[i];
			}
		}

		ArrayAdapter<String> tithi_adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, tithi_unicode);
		tithi_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerTithi.setAdapter(tithi_adapter);
		spinnerTithi.setSelection(_tithi);
		spinnerTithi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
				// Example: choosing position 3 stores 2, the index of
				// tithi_names_with_paksha_en[2]; choosing the first entry stores -1.
				CalendarEventAddActivity.this._tithi = position - 1;
				if(view != null){
					((TextView)view).setTextColor(textColor);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		spinnerRashi = (Spinner)findViewById(R.id.event_spinner_rashi);
		// Laid out like the tithi list. Odia mode reads CalendarCellAdapter.rashi_names while
		// English mode reads CalendarDBGenerator.rashi_names_en, so the two arrays must line up
		// index for index.
		String rashi_unicode[] = new String[CalendarCellAdapter.rashi_names.length + 1];
		if (MainActivity.language == 0){
			rashi_unicode[0] = String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("debA darakAra nahi~M")));
		}else{
			rashi_unicode[0] = "Not needed";
		}
		for(int i = 0; i < CalendarCellAdapter.rashi_names.length; i++){
			if (MainActivity.language == 0){
				rashi_unicode[i+1] = String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(CalendarCellAdapter.rashi_names[i])));
			}else{
				rashi_unicode[i+1] = CalendarDBGenerator.rashi_names_en[i];
			}
		}

		ArrayAdapter<String> rashi_adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, rashi_unicode);
		rashi_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerRashi.setAdapter(rashi_adapter);
		spinnerRashi.setSelection(_rashi);
		spinnerRashi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
				CalendarEventAddActivity.this._rashi = position - 1;
				if(view != null){
					((TextView)view).setTextColor(textColor);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		spinnerNakshatra = (Spinner)findViewById(R.id.event_spinner_nakshatra);
		// Built like the rashi list, taking Odia names from CalendarCellAdapter and English names
		// from CalendarDBGenerator.
		String nakshatra_unicode[] = new String[CalendarCellAdapter.nakshatra_names.length + 1];
		if (MainActivity.language == 0){
			nakshatra_unicode[0] = String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya("debA darakAra nahi~M")));
		}else{
			nakshatra_unicode[0] = "Not needed";
		}
		for(int i = 0; i < CalendarCellAdapter.nakshatra_names.length; i++){
			if (MainActivity.language == 0){
				nakshatra_unicode[i+1] = String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(CalendarCellAdapter.nakshatra_names[i])));
			}else{
				nakshatra_unicode[i+1] = CalendarDBGenerator.nakshatra_names_en[i];
			}
		}

		ArrayAdapter<String> nakshatra_adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, nakshatra_unicode);
		nakshatra_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerNakshatra.setAdapter(nakshatra_adapter);
		spinnerNakshatra.setSelection(_nakshatra);
		spinnerNakshatra.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
				CalendarEventAddActivity.this._nakshatra = position - 1;
				if(view != null){
					((TextView)view).setTextColor(textColor);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		Button ok = (Button)findViewById(R.id.event_btn_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The title is read at click time rather than tracked while typing.
				CalendarEventAddActivity.this._title = titleInputView.getText().toString();
				// An event needs at least one of tithi or nakshatra. Rashi may stay -1 and month
				// always has a value, so only these two are checked together.
				if(_tithi == -1 && _nakshatra == -1){
					Toast.makeText(_context, "Failed to add the event, you must provide a valid Tithi or Nakshatra", Toast.LENGTH_LONG).show();
					return;
				}else if(CalendarEventAddActivity.this._title == null){
					Toast.makeText(_context, "Failed to add the event, invalid title", Toast.LENGTH_LONG).show();
					return;
				}else if(CalendarEventAddActivity.this._title.isEmpty()){
					Toast.makeText(_context, "Failed to add the event, invalid title", Toast.LENGTH_LONG).show();
					return;
				}else
				if(eventDb.insertRow(_month, _tithi, _rashi, _nakshatra, _title) == false){
					Toast.makeText(_context, "Failed to add the event", Toast.LENGTH_LONG).show();
					return;
				}
				// Reached only when validation and the insert succeeded; failures show a toast
				// and keep the screen open.
				Intent intent = new Intent();
				CalendarEventAddActivity.this.setResult(Activity.RESULT_OK, intent);
				CalendarEventAddActivity.this.finish();
			}
		});

		Button cancel = (Button)findViewById(R.id.event_btn_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Cancel returns RESULT_CANCELED without touching the database.
				CalendarEventAddActivity.this.setResult(Activity.RESULT_CANCELED, intent);
				CalendarEventAddActivity.this.finish();
			}
		});

		// Each button is set to half the display width in pixels; for example, a 1080-pixel-wide
		// display gives 540 each.
		int ok_cancel_width = getWindowManager().getDefaultDisplay().getWidth() / 2;
		ok.setWidth(ok_cancel_width);
		cancel.setWidth(ok_cancel_width);
		
		eventLayout.setBackgroundResource(MainActivity.theme_backgrounds[MainActivity.theme]);

		// The button background is a drawable whose name is the third entry of the active theme
		// row, resolved by name at runtime.
		int resId = getResources().getIdentifier(MainActivity.themes[MainActivity.theme][2], "drawable", getPackageName());
		ok.setBackgroundResource(resId);
		cancel.setBackgroundResource(resId);
		ok.setTextColor(textColor);
		cancel.setTextColor(textColor);
    }

    @Override
    public void onDestroy() {
        // Closes the database opened in onCreate; the null check covers a destroy that happens
        // before it was created.
        if (eventDb != null)
        	eventDb.close();
        super.onDestroy();
    }
}
