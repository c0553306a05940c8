/*
 * Lets the user add and delete tithi reminders while keeping three things in step: the in-memory
 * list, the XML file in the files directory and the ReminderHelper alarm. On start the list is
 * read through ReminderAlarmReceiver's reader. Each add or delete rewrites the whole file from the
 * list, then showReminders rebuilds the visible texts and starts or cancels the alarm. Spinner
 * positions map straight to the month and tithi indexes of CalendarDBGenerator's name arrays.
 */
package com.cyrotro.odiacalendar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Keeps the user's tithi reminders: lunar month, tithi (with its paksha), heads-up days and a
 * message. They are written to REMINDER_XML_FILE_NAME in the app's files directory, one element
 * per reminder, which ReminderAlarmReceiver reads on each ReminderHelper alarm.
 */
public class ReminderActivity extends AppCompatActivity {
	public static final String REMINDER_XML_FILE_NAME = "tithi_reminders.xml";

	/**
	 * One reminder. _lunarMonth is the indian_month_names index (0..11), _paksha 0 (SukLa) or
	 * 1 (kRShNa), _tithi 0..14 within the paksha (14 is pUrNNimA or amAbAsyA).
	 */
	public static class TithiReminderPair {
		public int _lunarMonth, _paksha, _tithi, _headsupDays;
		public String _message;

		public TithiReminderPair(int lunarMonth, int paksha, int tithi, int headsupDays, String message) {
			_lunarMonth = lunarMonth;
			_paksha = paksha;
			_tithi = tithi;
			_headsupDays = headsupDays;
			_message = message;
		}
	}

	/**
	 * Assigned from the reader in onCreate, so it is the same list object that
	 * ReminderAlarmReceiver filled.
	 */
	private ArrayList<TithiReminderPair> reminders;
	/**
	 * Display texts kept in the same order as reminders, so a row's position in the list view is
	 * also the reminder's index.
	 */
	private final ArrayList<String> reminderTexts = new ArrayList<String>();
	private ArrayAdapter<String> listAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reminder);

		// The receiver's own reader loads the saved reminders.
		ReminderAlarmReceiver reader = new ReminderAlarmReceiver();
		reader._context = this;
		reader.readReminderXml();
		reminders = reader.reminders;

		final Spinner spinnerMonth = (Spinner) findViewById(R.id.reminder_spinner_month);
		final Spinner spinnerTithi = (Spinner) findViewById(R.id.reminder_spinner_tithi);
		spinnerMonth.setAdapter(spinnerAdapter(CalendarDBGenerator.indian_month_names, CalendarDBGenerator.indian_month_names_en));
		spinnerTithi.setAdapter(spinnerAdapter(CalendarDBGenerator.tithi_names_with_paksha, CalendarDBGenerator.tithi_names_with_paksha_en));
		final EditText headsupView = (EditText) findViewById(R.id.reminder_edittext_headsup);
		final EditText messageView = (EditText) findViewById(R.id.reminder_edittext_message);

		findViewById(R.id.reminder_btn_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int headsup;
				try {
					// An empty field means no heads-up (0); text that is not a number becomes -1
					// so the range check below rejects it.
					headsup = headsupView.getText().toString().trim().isEmpty() ? 0 : Integer.parseInt(headsupView.getText().toString().trim());
				} catch (NumberFormatException e) {
					headsup = -1;
				}
				// Out-of-range values stop here, so nothing is added, saved or rescheduled.
				if (headsup < 0 || headsup > 29) {
					Toast.makeText(ReminderActivity.this, "Failed to add the reminder, days ahead must be 0 to 29", Toast.LENGTH_LONG).show();
					return;
				}
				// Tithi position 0..29: 0..14 SukLa (14 pUrNNimA), 15..29 kRShNa (29 amAbAsyA).
				int position = spinnerTithi.getSelectedItemPosition();
				// Position 17, for example, gives paksha 17 / 15 = 1 (kRShNa) and tithi 17 % 15 =
				// 2; the month is the spinner position, an indian_month_names index.
				reminders.add(new TithiReminderPair(spinnerMonth.getSelectedItemPosition(), position / 15, position % 15,
						headsup, messageView.getText().toString().trim()));
				saveReminders();
			}
		});

		ListView listView = (ListView) findViewById(R.id.reminder_list);
		listAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, reminderTexts);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				new AlertDialog.Builder(ReminderActivity.this, R.style.RegularDialog)
						.setMessage(R.string.reminder_delete)
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The dialog's position is a row of reminderTexts, which matches
								// the reminders index because showReminders builds the rows in
								// list order.
								reminders.remove(position);
								saveReminders();
							}
						})
						.setNegativeButton("Cancel", null).show();
			}
		});
		showReminders();
	}

	/**
	 * Spinner positions are read as indexes into either array, so the Odia and English arrays must
	 * list their entries in the same order. In Odia the transliterated names are converted to
	 * Unicode and the HTML result is flattened to plain strings for the spinner.
	 */
	private ArrayAdapter<String> spinnerAdapter(String[] odiaNames, String[] englishNames) {
		String[] names = englishNames;
		if (MainActivity.language == 0) {
			names = new String[odiaNames.length];
			for (int i = 0; i < odiaNames.length; i++) {
				names[i] = String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(odiaNames[i])));
			}
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	/** Writes every reminder and keeps the alarm running while there are any. */
	private void saveReminders() {
		// Each reminder becomes one self-closing element; the message is HTML-encoded so quotes
		// and ampersands cannot break the attribute value.
		StringBuilder xml = new StringBuilder();
		for (TithiReminderPair rp : reminders) {
			xml.append("<reminder month=\"").append(rp._lunarMonth).append("\" paksha=\"").append(rp._paksha)
					.append("\" tithi=\"").append(rp._tithi).append("\" headsup=\"").append(rp._headsupDays)
					.append("\" message=\"").append(TextUtils.htmlEncode(rp._message)).append("\"/>\n");
		}
		try {
			// FileWriter truncates the file, so a successful write leaves it holding just the
			// current list, and an empty list leaves an empty file.
			FileWriter writer = new FileWriter(new File(getFilesDir(), REMINDER_XML_FILE_NAME));
			writer.write(xml.toString());
			writer.close();
		} catch (IOException e) {
			if (MainActivity.LOGGING) Log.e(MainActivity.LOGTAG, "ReminderActivity: failed to save the reminders: " + e);
			Toast.makeText(this, "Failed to save the reminders", Toast.LENGTH_LONG).show();
		}
		// Runs even after a failed write, so the screen and the alarm follow the in-memory list
		// rather than the file.
		showReminders();
	}

	private void showReminders() {
		reminderTexts.clear();
		for (TithiReminderPair rp : reminders) {
			// The inverse of the mapping used when adding: paksha 1 with tithi 2 gives index 17
			// into the with-paksha name arrays.
			int tithi = rp._paksha * 15 + rp._tithi;
			String text = (MainActivity.language == 0)
					? String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(CalendarDBGenerator.indian_month_names[rp._lunarMonth] + " " + CalendarDBGenerator.tithi_names_with_paksha[tithi])))
					: CalendarDBGenerator.indian_month_names_en[rp._lunarMonth] + " " + CalendarDBGenerator.tithi_names_with_paksha_en[tithi];
			// A reminder with 3 heads-up days and the message Puja shows as the month and tithi
			// followed by (-3): Puja.
			reminderTexts.add(text + " (-" + rp._headsupDays + "): " + rp._message);
		}
		listAdapter.notifyDataSetChanged();
		ReminderHelper reminderHelper = new ReminderHelper(this);
		// With no reminders the alarm is cancelled; otherwise it is started again at its set time,
		// so every add or delete reschedules it.
		if (reminders.isEmpty()) {
			reminderHelper.cancel();
		} else {
			reminderHelper.startAtSpecificTime();
		}
	}
}
