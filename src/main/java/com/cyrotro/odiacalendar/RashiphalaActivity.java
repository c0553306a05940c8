/*
 * Shows a full-screen ViewPager of monthly rashiphala pages and opens it on the current month.
 */
package com.cyrotro.odiacalendar;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.Calendar;

/**
 * Hosts the rashiphala month pager (RashiphalaAdapter), opened on today's month.
 */
public class RashiphalaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager pager = new ViewPager(this);
        // The pager is created in code, so it gets a generated id, which a ViewPager needs to save
        // and restore its page.
        pager.setId(View.generateViewId());
        setContentView(pager);
        pager.setAdapter(new RashiphalaAdapter(this, getApplicationContext()));
        // Page 0 is January 1940.
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so March 2024 gives (2024 - 1940) * 12 + 2 = 1010.
        pager.setCurrentItem((today.get(Calendar.YEAR) - 1940) * 12 + today.get(Calendar.MONTH));
    }
}
