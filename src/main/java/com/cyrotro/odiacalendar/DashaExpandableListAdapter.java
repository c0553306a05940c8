/*
 * Feeds a two-level expandable list in which each group and each child is a titled row with detail
 * text, both built from the dasha_list_item layout. Group rows take their title and text at the
 * same index from two parallel lists. Child rows look up their title and text lists in two maps
 * keyed by the group's title string. Styling reads MainActivity's static theme and language and
 * HoroscopeActivity's fonts on every bind, so recycled rows are styled again each time.
 */
package com.cyrotro.odiacalendar;

import static com.cyrotro.odiacalendar.MainActivity.language;
import static com.cyrotro.odiacalendar.MainActivity.theme;
import static com.cyrotro.odiacalendar.MainActivity.theme_backgrounds;
import static com.cyrotro.odiacalendar.MainActivity.theme_heading_font_color;
import static com.cyrotro.odiacalendar.MainActivity.themes;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.List;

public class DashaExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Text sizes are in sp, applied with COMPLEX_UNIT_SP in the view methods.
     */
    int DASHA_HEADER_TEXT_SIZE = 16; // sp
    int DASHA_TEXT_SIZE = 16;
    int ANTARDASHA_HEADER_TEXT_SIZE = 16;
    int ANTARDASHA_TEXT_SIZE = 16;


    private LayoutInflater inflater;
    /**
     * listDataHeader and listDataHeaderText must be the same length: group i shows title i and
     * text i.
     */
    List<String> listDataHeader;
    List<String> listDataHeaderText;
    /**
     * Map keys are the group title strings, so every title needs an entry in both maps, and two
     * groups with equal titles share the same children.
     */
    HashMap<String, List<String>> listDataChildHeader; // for child views
    HashMap<String, List<String>> listDataChildText; // for child views

    public DashaExpandableListAdapter(LayoutInflater inflater, List<String> listDataHeader,
                                      List<String> listDataHeaderText, HashMap<String, List<String>> listDataChildHeader, HashMap<String, List<String>> listDataChildText) {
        this.inflater = inflater;
        this.listDataHeader = listDataHeader;
        this.listDataHeaderText = listDataHeaderText;
        this.listDataChildHeader = listDataChildHeader;
        this.listDataChildText = listDataChildText;
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A title with no map entry makes get return null, and calling size on it then fails.
        return listDataChildHeader.get(listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Returns the child's title from listDataChildHeader, not its detail text.
        return this.listDataChildHeader.get(this.listDataHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        int i = groupPosition;

        if (convertView == null) {
            // Inflated without a parent, so a row is created only when the list has none to
            // recycle.
            convertView = inflater.inflate(R.layout.dasha_list_item, null);
        }

        TextView heading = convertView.findViewById(R.id.list_title);
        heading.setText(listDataHeader.get(i));
        // The background drawable is looked up by name from themes[theme][1]; getIdentifier
        // returns 0 when no drawable has that name.
        heading.setBackgroundResource(inflater.getContext().getResources().getIdentifier(themes[theme][1], "drawable", inflater.getContext().getPackageName()));
        heading.setTextColor(ContextCompat.getColor(inflater.getContext(), theme_heading_font_color[theme]));
        // Language 0 uses the Odia heading font. Any other language keeps the row's current
        // typeface and only makes it bold.
        if(language == 0)
        {
            heading.setTypeface(HoroscopeActivity.fontOriyaHeading, Typeface.BOLD);
        }
        else
        {
            heading.setTypeface(heading.getTypeface(), Typeface.BOLD);
        }
        heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, DASHA_HEADER_TEXT_SIZE);

        TextView detail = convertView.findViewById(R.id.list_text);
        detail.setText(listDataHeaderText.get(i));
        detail.setBackgroundColor(ContextCompat.getColor(inflater.getContext(), theme_backgrounds[theme]));
        detail.setTextColor(ContextCompat.getColor(inflater.getContext(), theme_heading_font_color[theme]));
        if(language == 0)
        {
            detail.setTypeface(HoroscopeActivity.fontOriya, Typeface.NORMAL);
        }
        detail.setTextSize(TypedValue.COMPLEX_UNIT_SP, DASHA_TEXT_SIZE);

        View horizontalBarView1 = convertView.findViewById(R.id.dasha_horizontal_bar_view1);
        View horizontalBarView2 = convertView.findViewById(R.id.dasha_horizontal_bar_view2);
        horizontalBarView1.setBackgroundColor(ContextCompat.getColor(inflater.getContext(), theme_heading_font_color[theme]));
        horizontalBarView2.setBackgroundColor(ContextCompat.getColor(inflater.getContext(), theme_heading_font_color[theme]));
        // Both bars are coloured to match the theme but are always hidden in this adapter.
        horizontalBarView1.setVisibility(View.GONE);
        horizontalBarView2.setVisibility(View.GONE);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dasha_list_item, null);
        }

        TextView heading = convertView.findViewById(R.id.list_title);
        // Child title and text are found by the group's title string, then indexed by
        // childPosition.
        heading.setText(listDataChildHeader.get(listDataHeader.get(groupPosition)).get(childPosition));
        heading.setBackgroundResource(inflater.getContext().getResources().getIdentifier(themes[theme][1], "drawable", inflater.getContext().getPackageName()));
        heading.setTextColor(ContextCompat.getColor(inflater.getContext(), theme_heading_font_color[theme]));
        if(language == 0)
        {
            // In Odia, child headings use the heading font in normal weight, unlike the bold group
            // headings.
            heading.setTypeface(HoroscopeActivity.fontOriyaHeading, Typeface.NORMAL);
        }
        heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, ANTARDASHA_HEADER_TEXT_SIZE);

        TextView detail = convertView.findViewById(R.id.list_text);
        detail.setText(listDataChildText.get(listDataHeader.get(groupPosition)).get(childPosition));
        detail.setBackgroundColor(ContextCompat.getColor(inflater.getContext(), theme_backgrounds[theme]));
        detail.setTextColor(ContextCompat.getColor(inflater.getContext(), theme_heading_font_color[theme]));
        if(language == 0)
        {
            detail.setTypeface(HoroscopeActivity.fontOriya, Typeface.NORMAL);
        }
        detail.setTextSize(TypedValue.COMPLEX_UNIT_SP, ANTARDASHA_TEXT_SIZE);

        View horizontalBarView1 = convertView.findViewById(R.id.dasha_horizontal_bar_view1);
        View horizontalBarView2 = convertView.findViewById(R.id.dasha_horizontal_bar_view2);
        horizontalBarView1.setBackgroundColor(ContextCompat.getColor(inflater.getContext(), theme_heading_font_color[theme]));
        horizontalBarView2.setBackgroundColor(ContextCompat.getColor(inflater.getContext(), theme_heading_font_color[theme]));
        horizontalBarView1.setVisibility(View.GONE);
        horizontalBarView2.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Every child row can be selected.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
