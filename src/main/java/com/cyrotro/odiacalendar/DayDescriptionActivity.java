/*
 * Fills a fixed screen from intent extras: a drawable looked up by its name and up to ten text
 * lines, each hidden when it is absent. The background and the text colour follow MainActivity's
 * theme index. The Odia font loaded from the assets is set on every line that is shown, with only
 * the first in bold.
 */
package com.cyrotro.odiacalendar;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * Details of one day, sent by CalendarCellAdapter.displayDayDescriptionOr/En: the drawable named by
 * the extra "Image" and the texts "Text1" to "Text10". The Odia screen (language 0) sends its texts
 * in the transliteration, except Text4, the user's own event titles.
 */
public class DayDescriptionActivity extends AppCompatActivity {

    /**
     * Index i reads the extra "Text" + (i + 1), so index 3 is Text4, the event titles.
     */
    private static final int[] TEXT_VIEWS = {R.id.day_text1, R.id.day_text2, R.id.day_text3,
            R.id.day_text4, R.id.day_text5, R.id.day_text6, R.id.day_text7, R.id.day_text8,
            R.id.day_text9, R.id.day_text10};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_description);
        findViewById(R.id.day_description).setBackgroundResource(MainActivity.theme_backgrounds[MainActivity.theme]);
        Intent intent = getIntent();
        // This screen loads its own copy of the font from the assets on each create, without using
        // HoroscopeActivity's shared font.
        Typeface fontOriya = Typeface.createFromAsset(getAssets(), "fonts/ODIA-OT-V2.TTF");

        String image = intent.getStringExtra("Image");
        // getIdentifier returns 0 for an unknown name, so a blank name and an unknown name both
        // hide the image.
        int imageId = (image == null || image.trim().isEmpty()) ? 0
                : getResources().getIdentifier(image, "drawable", getPackageName());
        ImageView imageView = findViewById(R.id.day_image);
        if (imageId != 0) {
            imageView.setImageResource(imageId);
        } else {
            imageView.setVisibility(View.GONE);
        }

        for (int i = 0; i < TEXT_VIEWS.length; i++) {
            TextView textView = findViewById(TEXT_VIEWS[i]);
            String text = intent.getStringExtra("Text" + (i + 1));
            // A missing or empty line is removed with GONE, so it leaves no blank gap.
            if (text == null || text.isEmpty()) {
                textView.setVisibility(View.GONE);
                continue;
            }
            // In Odia mode every line except the event titles is converted to Unicode Odia and
            // parsed as HTML, so any markup in the converted text is rendered. The event titles
            // are shown exactly as typed.
            textView.setText((MainActivity.language == 0 && i != 3)
                    ? Html.fromHtml(CalendarAdapter.convertToUnicodeOriya(text)) : text);
            textView.setTypeface(fontOriya, i == 0 ? Typeface.BOLD : Typeface.NORMAL);
            textView.setTextColor(ContextCompat.getColor(this, MainActivity.theme_heading_font_color[MainActivity.theme]));
        }
    }
}
