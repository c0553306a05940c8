/*
 * Lists every saved calendar event and deletes the one the user confirms. onCreate opens
 * CalendarEventsDB and calls getAllEvents, which rebuilds two parallel lists from the cursor: a
 * display string per row and that row's title. The list adapter is built over the display list
 * itself, so refilling it and calling notifyDataSetChanged refreshes the screen after a delete.
 * Deletion goes by title through eventDb.deleteRow, and the activity finishes whenever
 * getAllEvents finds no events.
 */
package com.cyrotro.odiacalendar;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class CalendarEventDeleteActivity extends ListActivity {
    /**
     * Positional column indices into the cursor from getAllRows, so they depend on that query's
     * column order.
     */
    public static final int COL_EVENT_MONTH = 0;
	public static final int COL_EVENT_TITHI = 1;
	public static final int COL_EVENT_RASHI = 2;
	public static final int COL_EVENT_NAKSHATRA = 3;
	public static final int COL_EVENT_TITLE = 4;

	/**
	 * eventTexts (display text) and titleList are filled together, so the same index refers to
	 * the same row. onListItemClick relies on that.
	 */
	ArrayList<String> eventTexts = new ArrayList<String>();
	ArrayList<String> titleList = new ArrayList<String>();
	SearchResultListAdapter listAdapter = null;

	private CalendarEventsDB eventDb = null;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_result);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        	createAttributionContext("calendar");
        }

        eventDb = new CalendarEventsDB(this);
		eventDb.open();
        // Try to retrieve all events
		getAllEvents();
		if(eventTexts.isEmpty()){
			Toast.makeText(this, "No events found", Toast.LENGTH_LONG).show();
			finish();
		}
		listAdapter = new SearchResultListAdapter(this, R.layout.search_list_adapter, eventTexts);
		setListAdapter(listAdapter);
    }

    /**
     * Clears and refills both lists. On a null or empty cursor it shows a toast and finishes the
     * activity instead, leaving the lists empty.
     */
    public void getAllEvents(){
    	eventTexts.clear();
    	titleList.clear();
    	Cursor cursor = eventDb.getAllRows();
    	if(cursor == null){
    		Toast.makeText(this, "No events found", Toast.LENGTH_LONG).show();
			finish();
			return;
    	}
    	if(cursor.getCount() <= 0){
    		Toast.makeText(this, "No events found", Toast.LENGTH_LONG).show();
			cursor.close();
    		finish();
			return;
    	}
    	if(MainActivity.LOGGING){
			Log.v(MainActivity.LOGTAG,
					"getAllEvents: "+DatabaseUtils.dumpCursorToString(cursor));
		}
    	// The cursor has at least one row here, so the do-while visits each row exactly once.
    	cursor.moveToFirst();
    	try{
		 do {
			 String event = "";
			 // Each row becomes "month tithi nakshatra rashi: title", with nakshatra shown before
			 // rashi even though its column comes after. A stored -1 becomes an empty name but
			 // keeps its separator, so a missing tithi leaves a double space between month and
			 // nakshatra.
			 if (MainActivity.language == 0) {
					event = String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya((cursor.getInt(COL_EVENT_MONTH) > -1)?CalendarCellAdapter.indian_month_names[cursor.getInt(COL_EVENT_MONTH)]:""))) + " ";
					event += String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya((cursor.getInt(COL_EVENT_TITHI) > -1)?CalendarDBGenerator.tithi_names_with_paksha[cursor.getInt(COL_EVENT_TITHI)]:""))) + " ";
					event += String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya((cursor.getInt(COL_EVENT_NAKSHATRA) > -1)?CalendarCellAdapter.nakshatra_names[cursor.getInt(COL_EVENT_NAKSHATRA)]:""))) + " ";
					event += String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya((cursor.getInt(COL_EVENT_RASHI) > -1)?CalendarCellAdapter.rashi_names[cursor.getInt(COL_EVENT_RASHI)]:"")))+ ": ";
					event += cursor.getString(COL_EVENT_TITLE);
				 } else {
						event = ((cursor.getInt(COL_EVENT_MONTH) > -1)?CalendarDBGenerator.indian_month_names_en[cursor.getInt(COL_EVENT_MONTH)]:"")+" ";
						event += ((cursor.getInt(COL_EVENT_TITHI) > -1)?CalendarDBGenerator.tithi_names_with_paksha_en[cursor.getInt(COL_EVENT_TITHI)]:"")+" ";
						event += ((cursor.getInt(COL_EVENT_NAKSHATRA) > -1)?CalendarDBGenerator.nakshatra_names_en[cursor.getInt(COL_EVENT_NAKSHATRA)]:"")+" ";
						event += ((cursor.getInt(COL_EVENT_RASHI) > -1)?CalendarDBGenerator.rashi_names_en[cursor.getInt(COL_EVENT_RASHI)]:"");
						event += ": "+cursor.getString(COL_EVENT_TITLE);
				 }
					 eventTexts.add(event);
					 if(MainActivity.LOGGING){
						 Log.i(MainActivity.LOGTAG, "CalendarEventDeleteActivity: event string- "+event);
					 }
					 // The raw title is kept at the same index as its display text, so a clicked
					 // position maps back to the title that deleteRow needs.
					 titleList.add(cursor.getString(COL_EVENT_TITLE));
	        } while (cursor.moveToNext());
    	}finally{
    		cursor.close();
    	}

		// Close the cursor if necessary
    	if (cursor != null && !cursor.isClosed()) {
    		cursor.close();
	    }
    }

    @Override
    protected void onListItemClick(ListView lv, View v, int position, long id) {
    	super.onListItemClick(lv, v, position, id);
    	// Made final for the dialog listener. The position indexes titleList because that list is
    	// kept in step with eventTexts, which the adapter shows.
    	final String title = titleList.get(position);
    	if(MainActivity.LOGGING){
   		 Log.i(MainActivity.LOGTAG, "CalendarEventDeleteActivity:onListItemClick() Selected "+position+":"+title);
   		}
    	AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.RegularDialog);
    	// Not cancelable, so the dialog closes only through OK or Cancel.
    	builder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
    		@Override
    		public void onClick(DialogInterface dialog, int id) {
                // Proceed with deleting the event
    			eventDb.deleteRow(title);
    			// Reloads both lists in place, and because the adapter wraps eventTexts,
    			// notifyDataSetChanged then redraws it. If the deleted event was the last one,
    			// getAllEvents finishes the activity.
    			getAllEvents();
    			listAdapter.notifyDataSetChanged();
            }
        });
    	builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
	            // User cancelled the dialog
				dialog.cancel();
	        }
		});

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    
    @Override
    public void onDestroy() {
        // Closes the database opened in onCreate.
        if (eventDb != null)
        	eventDb.close();
        super.onDestroy();
    }
}
