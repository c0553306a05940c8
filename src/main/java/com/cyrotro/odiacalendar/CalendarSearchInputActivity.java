package com.cyrotro.odiacalendar;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * The search box of the month view: an EditText typed on the app's own Odia/English keyboard.
 * The keyboard's return key or the search button starts CalendarSearchActivity with the text.
 */
public class CalendarSearchInputActivity extends Activity {

    private EditText searchText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_input);
        searchText = (EditText) findViewById(R.id.search_edittext);
        // Only the app's keyboard types here, not the system one.
        searchText.setShowSoftInputOnFocus(false);
        CustomKeyboard customKeyboard = new CustomKeyboard(this, R.id.keyboardview, null,
                new CustomKeyboard.OnKeyboardReturnKeyListener() {
                    @Override
                    public void OnReturnKey(View editText, KeyboardView keyboardView) {
                        search();
                    }
                });
        customKeyboard.registerEditText(R.id.search_edittext);
        findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        searchText.requestFocus();
    }

    void search() {
        String query = searchText.getText().toString().trim();
        // An empty query would list every day of every year.
        if (query.isEmpty())
            return;
        Intent i = new Intent(this, CalendarSearchActivity.class);
        i.putExtra("query", query);
        startActivity(i);
    }
}
