/*
 * Builds the weekday heading row for a month grid. Each of the seven cells is a centred, bold
 * TextView. Its text comes from CalendarAdapter's name tables and is chosen by
 * MainActivity.language when the view is built. Its colour is the heading colour of the current
 * MainActivity.theme.
 */
package com.cyrotro.odiacalendar;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The weekday row above a month grid: seven names, Sunday first like the grid, in Odia for
 * language 0 and in English otherwise (as the special-days list names them).
 */
public class WeekDaysAdapter extends BaseAdapter {

    private final Context context;
    private final Typeface fontOriya;

    public WeekDaysAdapter(Context context) {
        this.context = context;
        // The typeface is loaded from assets once and shared by every cell, in both languages,
        // because getView runs for each position on every redraw.
        fontOriya = Typeface.createFromAsset(context.getAssets(), "fonts/ODIA-OT-V2.TTF");
    }

    @Override
    public int getCount() {
        return 7;
    }

    @Override
    public Object getItem(int position) {
        // Odia names pass through convertToUnicodeOriya and then Html.fromHtml, so markup is
        // resolved and plain text comes back. English names are trimmed of padding. Position must
        // be 0..6 to index either table.
        return MainActivity.language == 0
                ? Html.fromHtml(CalendarAdapter.convertToUnicodeOriya(CalendarAdapter.weekDaysOriya[position])).toString()
                : CalendarAdapter.weekdays[position].trim();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused when the grid offers one. Text, font and colour are all
        // set again below, so a reused cell never keeps an old language or theme.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText((String) getItem(position));
        view.setTypeface(fontOriya, Typeface.BOLD);
        view.setTextColor(ContextCompat.getColor(context, MainActivity.theme_heading_font_color[MainActivity.theme]));
        return view;
    }
}
