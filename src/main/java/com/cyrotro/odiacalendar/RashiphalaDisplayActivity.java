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

/**
 * Shows a rashiphala forecast for each of the twelve janma rashis. "Type" selects the forecast:
 * ANNUAL hands over to RashiphalaAnnualActivity; SUN and MOON transits take the transit effect of
 * the sun's or the moon's rashi ("Rasi") counted from each janma rashi. The half-month buttons
 * also send "Half" (1 first, 2 second), "Month" (0-based) and "Year".
 */
public class RashiphalaDisplayActivity extends AppCompatActivity {

    public static final int ANNUAL_PREDICTION = 0;
    public static final int SUN_TRANSIT_PREDICTION = 1;
    public static final int MOON_TRANSIT_PREDICTION = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            Log.e(MainActivity.LOGTAG, "RashiphalaDisplayActivity: Error - Extras not present in the " +
                    "Intent, exiting...");
            finish();
            return;
        }
        int type = bundle.getInt("Type");
        String heading = bundle.getString("Header");
        if (type == ANNUAL_PREDICTION) {
            Intent annual = new Intent(this, RashiphalaAnnualActivity.class);
            annual.putExtra("Year", bundle.getInt("Year"));
            annual.putExtra("Header", heading);
            startActivity(annual);
            finish();
            return;
        }
        int rasi = bundle.getInt("Rasi");
        if (MainActivity.LOGGING) {
            Log.v(MainActivity.LOGTAG, "RashiphalaDisplayActivity: Header = " + heading + ", Type = "
                    + type + ", Rasi = " + rasi + ", Half = " + bundle.getInt("Half", -1)
                    + ", Month = " + bundle.getInt("Month") + ", Year = " + bundle.getInt("Year"));
        }

        setContentView(R.layout.activity_rashiphala_display);
        LinearLayout activity_window = findViewById(R.id.rashiphala_display_layout);
        TextView mHeaderTextView = findViewById(R.id.rashiphala_display_header);
        RecyclerView mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mHeaderTextView.setText(Html.fromHtml(CalendarAdapter.convertToUnicodeOriya(heading)));

        // Index k of a transit table is the (k+1)-th rashi from the janma rashi.
        boolean odia = MainActivity.language == 0;
        boolean sun = type == SUN_TRANSIT_PREDICTION;
        String[] effects = sun ? (odia ? AstroPredictTransitEffectOr.sunTransitEffect
                : AstroPredictTransitEffectEn.sunTransitEffect)
                : (odia ? AstroPredictTransitEffectOr.moonTransitEffect
                : AstroPredictTransitEffectEn.moonTransitEffect);
        String[] predictions = new String[12];
        for (int janmaRasi = 0; janmaRasi < 12; janmaRasi++) {
            String effect = effects[RashiphalaAdapter.getRashiDistance(janmaRasi, rasi)];
            predictions[janmaRasi] = odia
                    ? CalendarDBGenerator.rashi_names[janmaRasi] + " rASi: " + (sun ? "rabi " : "candra ")
                    + CalendarDBGenerator.rashi_names[rasi] + " rASire aCanti " + effect
                    : CalendarDBGenerator.rashi_names_en[janmaRasi] + " Rashi: " + (sun ? "Sun" : "Moon")
                    + " is in " + CalendarDBGenerator.rashi_names_en[rasi] + effect;
        }
        mRecyclerView.setAdapter(new RashiphalaDisplayAdapter(this, predictions));

        activity_window.setBackgroundResource(MainActivity.theme_backgrounds[MainActivity.theme]);
        mHeaderTextView.setBackgroundResource(MainActivity.theme_backgrounds[MainActivity.theme]);
        mHeaderTextView.setTextColor(ContextCompat.getColor(this, MainActivity.theme_heading_font_color[MainActivity.theme]));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_rashiphala_display, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.exit_menu) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
