/*
 * Binds an array of forecast strings to TextView rows of a RecyclerView, one row per array entry,
 * in array order. Each bind converts the stored text for the current MainActivity.language and
 * reapplies the theme's normal-day font colour, so a row reflects those settings as they are when
 * it is bound.
 */
package com.cyrotro.odiacalendar;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One row per forecast. In Odia (language 0) the transliterated text is converted and shown in the
 * Odia font; other languages show the text as given.
 */
public class RashiphalaDisplayAdapter extends RecyclerView.Adapter<RashiphalaDisplayAdapter.ViewHolder> {

    private final Context _context;
    private final String[] mPredictions;
    private final Typeface fontOriya;

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTextView;

        ViewHolder(TextView textView) {
            super(textView);
            mTextView = textView;
        }
    }

    public RashiphalaDisplayAdapter(Context context, String[] predictions) {
        _context = context;
        mPredictions = predictions;
        // The Odia font is loaded from assets once per adapter, not on every bind.
        fontOriya = Typeface.createFromAsset(context.getAssets(), "fonts/ODIA-OT-V2.TTF");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of rashiphala_display_row must be a TextView, or this cast fails.
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rashiphala_display_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTextView.setText(LangConvert.convert(mPredictions[position], MainActivity.language, true));
        // Only Odia sets the typeface; other languages leave the row's typeface as inflated or as
        // last set on a recycled view.
        if (MainActivity.language == 0) {
            holder.mTextView.setTypeface(fontOriya);
        }
        holder.mTextView.setTextColor(ContextCompat.getColor(_context,
                MainActivity.theme_normal_day_font_color[MainActivity.theme]));
    }

    @Override
    public int getItemCount() {
        return mPredictions.length;
    }
}
