/*
 * Reads mahadasha headers and texts from the fragment arguments, together with each mahadasha's
 * antardasha headers and texts, and gives them to DashaExpandableListAdapter as a two-level list.
 * The antardasha lists are stored in maps keyed by the mahadasha header.
 */
package com.cyrotro.odiacalendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The Dasha tab: the nine Vimshottari mahadashas, each expanding to its antardashas, shown by
 * DashaExpandableListAdapter from the lists AstroPredictPagerAdapter passes.
 */
public class VimshottariDashaFragment extends Fragment {

    public VimshottariDashaFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vimshottari_dasha, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        ArrayList<String> headerList = new ArrayList<String>();
        ArrayList<String> textList = new ArrayList<String>();
        HashMap<String, List<String>> childHeaderMap = new HashMap<String, List<String>>();
        HashMap<String, List<String>> childTextMap = new HashMap<String, List<String>>();

        // Without arguments or a dasha_header_list, all four collections stay empty and the list
        // shows nothing.
        if (args != null && args.getStringArrayList("dasha_header_list") != null) {
            headerList = args.getStringArrayList("dasha_header_list");
            textList = args.getStringArrayList("dasha_text_list");
            // Mahadasha i has its antardashas under dasha_(i+1), keyed here by its header.
            for (int i = 0; i < headerList.size(); i++) {
                // The first header (i = 0) takes dasha_1_header_list and dasha_1_text_list; a key
                // that is absent puts null into the map.
                childHeaderMap.put(headerList.get(i), args.getStringArrayList("dasha_" + (i + 1) + "_header_list"));
                childTextMap.put(headerList.get(i), args.getStringArrayList("dasha_" + (i + 1) + "_text_list"));
            }
        }

        ExpandableListView listView = view.findViewById(R.id.dasha_list_view);
        // The list background follows the current theme entry in MainActivity.theme_backgrounds.
        listView.setBackgroundColor(ContextCompat.getColor(getActivity(), MainActivity.theme_backgrounds[MainActivity.theme]));
        listView.setAdapter(new DashaExpandableListAdapter(getLayoutInflater(), headerList, textList, childHeaderMap, childTextMap));
    }
}
