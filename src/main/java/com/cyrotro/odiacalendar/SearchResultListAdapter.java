package com.cyrotro.odiacalendar;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of a result list (search results, stored events). The caller's own list is kept, so
 * refilling it and calling notifyDataSetChanged shows the new rows. Rows holding Odia letters
 * are shown in the Odia font.
 */
public class SearchResultListAdapter extends ArrayAdapter<String> {

    private final Typeface fontOriya;

    public SearchResultListAdapter(Context context, int layoutResId, ArrayList<String> items) {
        super(context, layoutResId, items);
        fontOriya = Typeface.createFromAsset(context.getAssets(), "fonts/ODIA-OT-V2.TTF");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setTypeface(getItem(position).matches("(?s).*[\u0B00-\u0B7F].*") ? fontOriya : Typeface.DEFAULT);
        return row;
    }
}
