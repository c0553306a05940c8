/*
 * Builds the chart list at run time: for each varga key whose argument holds exactly 15 entries,
 * it appends a centred bold heading and a HoroscopeImageView to one LinearLayout. A varga that is
 * missing or malformed is skipped without leaving a gap. Headings come from the English names or,
 * in Odia mode, from the transliterated names passed through LangConvert, set in
 * HoroscopeActivity's heading font. All colours follow MainActivity's theme index.
 */
package com.cyrotro.odiacalendar;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * The Div Charts tab: one chart per varga, drawn by HoroscopeImageView from the sign indices
 * (planets 0-13, lagna last) that AstroPredictPagerAdapter passes under the keys below.
 */
public class DivisionalChartFragment extends Fragment {

    /** Argument keys, in the order the charts are shown. */
    static final String[] VARGA_KEYS = {"rashi", "hora", "drekkana", "chaturthamsha", "saptamamsha",
            "navamsha", "dashamsha", "dwadashamsha", "shodashamsha", "vimshamsha", "chatrurvimshamsha",
            "vamsha", "trimshamsha"};
    /**
     * The three arrays are parallel: index i names the same varga in each, so a new varga needs an
     * entry in VARGA_KEYS, VARGA_NAMES_EN and VARGA_NAMES_OR.
     */
    static final String[] VARGA_NAMES_EN = {"Rashi (D1)", "Hora (D2)", "Drekkana (D3)", "Chaturthamsha (D4)",
            "Saptamamsha (D7)", "Navamsha (D9)", "Dashamsha (D10)", "Dwadashamsha (D12)", "Shodashamsha (D16)",
            "Vimshamsha (D20)", "Chaturvimshamsha (D24)", "Vamsha (D27)", "Trimshamsha (D30)"};
    /**
     * These are transliterations that LangConvert.convert turns into Odia script at display time.
     */
    static final String[] VARGA_NAMES_OR = {"rASi", "horA", "drekkANa", "caturthAMSa", "saptamAMSa",
            "nabAMSa", "daSAMSa", "dbAdaSAMSa", "ShoDaSAMSa", "biMSAMSa", "caturbiMSAMSa", "baMSa", "triMSAMSa"};

    public DivisionalChartFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_divisional_chart, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // With no arguments at all, every chart is skipped and only the themed background shows.
        Bundle args = getArguments();
        LinearLayout layout = view.findViewById(R.id.divisional_chart_layout);
        int background = ContextCompat.getColor(getActivity(), MainActivity.theme_backgrounds[MainActivity.theme]);
        int fontColor = ContextCompat.getColor(getActivity(), MainActivity.theme_heading_font_color[MainActivity.theme]);
        view.setBackgroundColor(background);
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        for (int i = 0; i < VARGA_KEYS.length; i++) {
            int[] positions = (args == null) ? null : args.getIntArray(VARGA_KEYS[i]);
            // HoroscopeImageView draws only 15 sign indices with the lagna last.
            if (positions == null || positions.length != 15) continue;

            TextView header = new TextView(getActivity());
            header.setGravity(Gravity.CENTER);
            header.setTextColor(fontColor);
            if (MainActivity.language == 0) {
                header.setText(LangConvert.convert(VARGA_NAMES_OR[i], MainActivity.language, true));
                header.setTypeface(HoroscopeActivity.fontOriyaHeading, Typeface.BOLD);
            } else {
                header.setText(VARGA_NAMES_EN[i]);
                // English headings have no custom font, so the view's current typeface is reused
                // in bold.
                header.setTypeface(header.getTypeface(), Typeface.BOLD);
            }
            layout.addView(header);

            HoroscopeImageView chart = new HoroscopeImageView(getActivity(), null);
            // The view has no drawable, so it is given the size BasicDetailsFragment gives its chart.
            chart.setMinimumWidth(metrics.widthPixels / 2);
            chart.setMinimumHeight(metrics.heightPixels / 2);
            chart.setData(positions);
            // Each chart fills the layout's width, and its height wraps to its content but never
            // falls below the minimum set above.
            layout.addView(chart, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
