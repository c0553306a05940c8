/*
 * Shows one year's annual rashiphala as a scrolling list. The year and heading come from the
 * launching Intent's extras. The predictions are the string-array resource named
 * "annual_predictions_" plus the year, fed to a RecyclerView through RashiphalaDisplayAdapter. The
 * header and window are styled from MainActivity's current theme, and the options menu's exit item
 * closes the screen.
 */
package com.cyrotro.odiacalendar;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RashiphalaAnnualActivity extends AppCompatActivity {

    private TextView mHeaderTextView;
    private RecyclerView mRecyclerView;
    private RashiphalaDisplayAdapter mAdapter;

    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rashiphala_display);

        LinearLayout activity_window = findViewById(R.id.rashiphala_display_layout);
        mHeaderTextView = findViewById(R.id.rashiphala_display_header);
        mRecyclerView = findViewById(R.id.recycler_view);

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        Intent launch_intent = getIntent();
        Bundle bundle = launch_intent.getExtras();
        // Without extras, the screen is left showing the inflated layout with no header text, no
        // list adapter and no theme styling, because the return skips everything below.
        if (bundle == null){
            Log.e(MainActivity.LOGTAG,"RashiphalaDisplayActivity: Error - Extras not present in the " +
                    "Intent, exiting...");
            return;
        }
        // Bundle.getInt returns 0 when "Year" is absent, which would produce the name
        // "annual_predictions_0".
        int year = bundle.getInt("Year");
        String heading = bundle.getString("Header");
        if(MainActivity.LOGGING) {
            Log.v(MainActivity.LOGTAG, "RashiphalaDisplayActivity: Header = " + heading);
        }
        mHeaderTextView.setText(Html.fromHtml(CalendarAdapter.convertToUnicodeOriya(heading)));

        // The array is resolved by name at run time; for example, year 2020 looks up
        // "annual_predictions_2020". getIdentifier returns 0 when no such array exists, and the
        // list then stays empty with no adapter.
        int resourceId = getResources().getIdentifier("annual_predictions_" + year,
                "array", getPackageName());
        if (resourceId != 0) {
            String[] predictions = getResources().getStringArray(resourceId);
            mAdapter = new RashiphalaDisplayAdapter(this, predictions);
            mRecyclerView.setAdapter(mAdapter);
        }

        activity_window.setBackgroundResource(MainActivity.theme_backgrounds[MainActivity.theme]);
        // The header uses the same theme drawable lookup, by name from column 0 of themes, and
        // font colour as the adapter's buttons.
        int btn_background = getResources().getIdentifier(MainActivity.themes[MainActivity.theme][0],
                "drawable", getPackageName());
        mHeaderTextView.setBackgroundResource(btn_background);
        mHeaderTextView.setTextColor(ContextCompat.getColor(this, MainActivity.theme_font_color[MainActivity.theme]));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the display activity's menu, which holds the exit item handled below.
        getMenuInflater().inflate(R.menu.activity_rashiphala_display, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Exit finishes only this activity; every other item goes to the superclass.
            case R.id.exit_menu:
                if (MainActivity.LOGGING) {
                    Log.w(MainActivity.LOGTAG, "RashiphalaDisplayActivity: Exit menu pressed");
                }
                finish();
                return (true);
        }
        return super.onOptionsItemSelected(item);
    }

}
