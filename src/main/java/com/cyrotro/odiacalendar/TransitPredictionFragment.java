package com.cyrotro.odiacalendar;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Calendar;

/**
 * The Transits tab: a date chooser and the transit effects for that date. A chosen date goes to
 * the activity through OnDateMonthYearSelectionListener, which sends the texts back through
 * updateContent.
 */
public class TransitPredictionFragment extends Fragment {

    /** Implemented by the activity that holds this fragment. The month is 0-11, as AstroPredictCore's transit methods take it. */
    public interface OnDateMonthYearSelectionListener {
        void onDateMonthYearSelected(TransitPredictionFragment f, int date, int month, int year);
    }

    /** The keys of the texts, in the order they are shown. */
    static final String[] TRANSIT_KEYS = {"sun_transit_prediction", "moon_transit_prediction",
            "mars_transit_prediction", "mercury_transit_prediction", "jupiter_transit_prediction",
            "venus_transit_prediction", "saturn_transit_prediction", "rahu_transit_prediction",
            "ketu_transit_prediction", "death_transit_prediction"};

    private DatePicker datePicker;
    private TextView transitTextView;

    public TransitPredictionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transit_prediction, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_backgrounds[MainActivity.theme]));
        transitTextView = view.findViewById(R.id.transit_text_view);
        transitTextView.setTextColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[MainActivity.theme]));
        if (MainActivity.language == 0) {
            transitTextView.setTypeface(HoroscopeActivity.fontOriya, Typeface.NORMAL);
        }

        datePicker = view.findViewById(R.id.transit_date_picker);
        Calendar today = Calendar.getInstance();
        datePicker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
                        selectDate(dayOfMonth, monthOfYear, year);
                    }
                });

        // The picker starts at today, and the bundled texts may belong to another date or an
        // earlier chart, so every showing asks for the texts of the chart on screen and that date.
        selectDate(datePicker.getDayOfMonth(), datePicker.getMonth(), datePicker.getYear());
    }

    private void selectDate(int date, int month, int year) {
        if (MainActivity.LOGGING) Log.v(MainActivity.LOGTAG, "TransitPredictionFragment: date selected " + date + "-" + month + "-" + year);
        if (getActivity() instanceof OnDateMonthYearSelectionListener) {
            ((OnDateMonthYearSelectionListener) getActivity()).onDateMonthYearSelected(this, date, month, year);
        }
    }

    /** Shows the transit texts of the bundle; called by the activity with the texts of a chosen date. */
    public void updateContent(Bundle bundle) {
        String text = "";
        for (String key : TRANSIT_KEYS) {
            String transit = bundle.getString(key);
            if (transit != null && !transit.isEmpty()) {
                text += transit + "\n\n";
            }
        }
        transitTextView.setText(text);
    }
}
