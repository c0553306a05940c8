/*
 * Shows one prediction string, taken from the fragment arguments, in a single TextView that uses
 * MainActivity's theme colours and, in Odia mode, HoroscopeActivity's shared Odia font. The layout
 * is inflated in onCreateView and filled in onViewCreated, so the arguments are read once, when
 * the view is built.
 */
package com.cyrotro.odiacalendar;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * The Predictions tab: shows the "prediction" text HoroscopeActivity builds, in the current theme.
 */
public class BasicPredictionsFragment extends Fragment {

    public BasicPredictionsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_basic_predictions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A missing arguments bundle and a missing key both end as an empty string, never null.
        String prediction = "";
        if (getArguments() != null) {
            prediction = getArguments().getString("prediction", "");
        }

        TextView predictionView = view.findViewById(R.id.prediction_text_view);
        view.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_backgrounds[MainActivity.theme]));
        predictionView.setTextColor(ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[MainActivity.theme]));
        // English and English-with-Odia (languages 1 and 2) keep the layout's own typeface.
        if (MainActivity.language == 0) {
            predictionView.setTypeface(HoroscopeActivity.fontOriya, Typeface.NORMAL);
        }
        predictionView.setText(prediction);
    }
}
