/*
 * Builds an on-screen keyboard inside the host activity's own layout that stands in for the system
 * soft keyboard on chosen EditText fields. The constructor loads three key layouts (two Odia, one
 * English) into the KeyboardView with id keyboardview, and registerEditText ties each field's
 * focus and clicks to showCustomKeyboard and hideCustomKeyboard. Every key press reaches one
 * shared action listener, which edits whichever view has focus in the parent window at its
 * selection start, switches layouts, toggles shift, or hides the keyboard. The optional state and
 * return-key listeners given to the constructor let the activity react when the keyboard is shown,
 * hidden or Return is pressed.
 */
package com.cyrotro.odiacalendar;

import static com.cyrotro.odiacalendar.MainActivity.LOGGING;
import static com.cyrotro.odiacalendar.MainActivity.LOGTAG;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Creates a custom soft keyboard
 */
public class CustomKeyboard
{
    /**
     * Key codes that onKey compares against primaryCode; a key in a layout only reaches a branch
     * when it uses the same value. -1, -3 and -5 match Keyboard.KEYCODE_SHIFT, KEYCODE_CANCEL and
     * KEYCODE_DELETE, and 10 is the newline character.
     */
    public final static int CodeAllLeft = 55001;
    public final static int CodeAllRight = 55004;
    public final static int CodeCancel = -3;
    public final static int CodeClear = 55006;
    public final static int CodeLeft = 55002;
    public final static int CodeReturn = 10;
    public final static int CodeRight = 55003;
    public final static int CodeDelete = -5;
    public final static int CodePrev = 55000;
    public final static int CodeNext = 55005;
    public final static int CodeShift = -1;
    public final static int CodeOriyaKeyBrd = 55010;
    public final static int CodeEngKeyBrd = 55007;
    public final static int CodeNextKeyBrd = 55008;
    public final static int CodePrevKeyBrd = 55009;
    public final static int CodeHide  = 55011;

    // A link to the parent activity
    private Activity parent;

    // State listener is add for allowing the activity to perform additional actions upon keyboard state change
    private OnKeyboardStateChangedListener mStateListener = null;
    // The list of keyboard keys
    private Keyboard mOdiaKeyboard;
    private Keyboard mOdiaExtendedKeyboard;
    private Keyboard mEnglishKeyboard;
    // The android view that holds the actual visual layout of the keyboard
    private KeyboardView      mKeyboardView;
    // The return key action listener
    private OnKeyboardReturnKeyListener mReturnKeyListener = null;

    /**
     * Shift state shared by the insertion code and the view's shifted display; it is reset only
     * when switching to the English layout, so it carries across the two Odia layouts.
     */
    private boolean capsOn = false;

    // The actual event handler
    private KeyboardView.OnKeyboardActionListener mOnKeyboardActionListener = new KeyboardView.OnKeyboardActionListener() {

        // Does nothing unless some view in the parent window has focus. The focused view is cast
        // to EditText without a check, so only EditText fields should be able to take focus while
        // the keyboard is in use.
        @Override public void onKey(int primaryCode, int[] keyCodes) {
            if (LOGGING == true)
                Log.v(LOGTAG, "OnKeyboardActionListener:onKey");
            View focusCurrent = parent.getWindow().getCurrentFocus();
            if( focusCurrent != null)
            {
                if (LOGGING == true)
                    Log.v(LOGTAG, "OnKeyboardActionListener:onKey:View is focussed");
                EditText edittext = (EditText) focusCurrent;
                Editable editable = edittext.getText();
                // The selection start can be -1 when the field has no cursor; the insertion branch
                // clamps it to 0, while delete simply skips it.
                int start = edittext.getSelectionStart();
                if( primaryCode == CodeCancel )
                {
                    hideCustomKeyboard();
                }
                else if( primaryCode == CodeReturn)
                {
                    // The keyboard is hidden before the listener runs, so the listener sees it
                    // already gone and may show it again or move focus.
                    hideCustomKeyboard();
                    if( mReturnKeyListener != null )
                        mReturnKeyListener.OnReturnKey(edittext, mKeyboardView);
                }
                else if( primaryCode == CodeDelete )
                {
                    // Removes the one character before the cursor: with "abc" and the cursor at 2,
                    // delete(1, 2) leaves "ac". At position 0 there is nothing before the cursor,
                    // so nothing happens.
                    if (editable != null && start > 0)
                        editable.delete(start - 1, start);
                }
                else if( primaryCode == CodeClear )
                {
                    if (editable != null)
                        editable.clear();
                }
                else if( primaryCode == CodeHide )
                {
                    hideCustomKeyboard();
                }
                else if( primaryCode == CodeShift )
                {
                    // setShifted changes how the keys are drawn, and invalidateAllKeys forces the
                    // redraw. Inserted text is upper-cased separately from capsOn below.
                    capsOn = !capsOn;
                    if (LOGGING == true)
                        Log.v(LOGTAG, "Caps On = " + capsOn);

                    mKeyboardView.setShifted(capsOn);
                    mKeyboardView.invalidateAllKeys();
                }
                else if( primaryCode == CodeNextKeyBrd )
                {
                    // Each layout switch repeats the constructor's setup: preview balloons off and
                    // the same listener attached again.
                    mKeyboardView.setKeyboard(mOdiaExtendedKeyboard);
                    mKeyboardView.setPreviewEnabled(false);
                    mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
                }
                else if( primaryCode == CodePrevKeyBrd )
                {
                    mKeyboardView.setKeyboard(mOdiaKeyboard);
                    mKeyboardView.setPreviewEnabled(false);
                    mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
                }
                else if( primaryCode == CodeOriyaKeyBrd )
                {
                    mKeyboardView.setKeyboard(mOdiaKeyboard);
                    mKeyboardView.setPreviewEnabled(false);
                    mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
                }
                else if( primaryCode == CodeEngKeyBrd )
                {
                    // Switching to English also turns shift off, so typing starts in lower case.
                    mKeyboardView.setKeyboard(mEnglishKeyboard);
                    mKeyboardView.setPreviewEnabled(false);
                    capsOn = false;
                    mKeyboardView.setShifted(capsOn);
                    mKeyboardView.invalidateAllKeys();
                    mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
                }
                // Any other key code is inserted as text
                else
                {
                    if(LOGGING == true)
                        Log.v(LOGTAG, "Pressed " + (char)primaryCode + " at " + start);
                    // Any code without its own branch is inserted as a character at the cursor.
                    // Upper-casing only changes characters that have a case, so Odia text is
                    // unaffected by shift.
                    try {
                        // set the actual code in the edit text field
                        // check edgecase
                        if(start < 0) start = 0;
                        // Now let us inject any other keys that were pressed for English or other non Oriya text
                        if(capsOn == false) {
                            editable.insert(start, Character.toString((char) primaryCode));
                        }
                        else
                        {
                            editable.insert(start, Character.toString((char) primaryCode).toUpperCase());
                        }

                        // Adding additional keycode pressed for Oriya alphabets
                        for (int i = 1; keyCodes[i] != -1; i++) {
                            // The loop starts at index 1, taking keyCodes[0] as the primary code
                            // already inserted. It inserts each further code up to the first -1
                            // entry just after it, so a key with codes x,y,z puts x at start, y at
                            // start+1 and z at start+2. If no -1 entry comes first, the index runs
                            // past the array and the catch below ends the insertion.
                            if(capsOn == false) {
                                editable.insert(start + i, Character.toString((char) keyCodes[i]));
                                if (LOGGING == true)
                                    Log.v(LOGTAG, "Pressed " + (char) keyCodes[i] + " at " + (start + i));
                            }
                            else
                            {
                                editable.insert(start + i, Character.toString((char) keyCodes[i]).toUpperCase());
                                if (LOGGING == true)
                                    Log.v(LOGTAG, "Pressed " + Character.toString((char) keyCodes[i]).toUpperCase() + " at " + (start + i));
                            }
                        }
                    }
                    catch(Exception e)
                    {
                        // Any failure during insertion is only logged, and only when LOGGING is
                        // on. Characters inserted before the failure stay in the field.
                        if(LOGGING == true)
                            Log.e(LOGTAG, "OnKeyboardActionListener:onKey: Exception occurred - " + e.toString());
                    }
                }
            }
        }

        // The remaining callbacks are required by the interface and are left empty, so swipes and
        // raw text events are ignored.
        @Override public void onPress(int arg0) {
        }

        @Override public void onRelease(int primaryCode) {
        }

        @Override public void onText(CharSequence text) {
        }

        @Override public void swipeDown() {
        }

        @Override public void swipeLeft() {
        }

        @Override public void swipeRight() {
        }

        @Override public void swipeUp() {
        }
    };

    /**
     * Creates a custom odiakeyboard object
     * The layout should contain the keyboard layout in the id.
     * @param host
     * @param viewid
     * @param mStateListener
     * @param mReturnKeyListener
     */
    public CustomKeyboard(Activity host, int viewid, OnKeyboardStateChangedListener mStateListener, OnKeyboardReturnKeyListener mReturnKeyListener)
    {
        // Both listeners may be null; every call site checks for null before using them.
        parent = host;
        this.mStateListener = mStateListener;
        this.mReturnKeyListener = mReturnKeyListener;
        // Original
        mOdiaKeyboard = new Keyboard(parent, R.xml.odiakeyboard1);

        // Extended
        mOdiaExtendedKeyboard = new Keyboard(parent, R.xml.odiakeyboard2);

        // English
        mEnglishKeyboard = new Keyboard(parent, R.xml.englishkeyboard);

        // The KeyboardView is found by the fixed id R.id.keyboardview in the host's current
        // layout, so the host must have set its content view before this constructor runs.
        mKeyboardView = (KeyboardView)parent.findViewById(R.id.keyboardview);
        mKeyboardView.setKeyboard(mOdiaKeyboard);
        mKeyboardView.setPreviewEnabled(false); // NOTE Do not show the preview balloons
        mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
    }

    /**
     * Register <var>EditText<var> with resource id <var>resid</var> (on the hosting activity) for using this keyboard
     * @param resid The resource id of the EditText that registers to the keyboard.
     */
    public void registerEditText(int resid)
    {
        // resid must resolve to an EditText in the parent's layout. Gaining focus shows the
        // keyboard and losing focus hides it.
        EditText edittext = (EditText) parent.findViewById(resid);
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    showCustomKeyboard(v);
                    if (LOGGING == true)
                        Log.v(LOGTAG, "onFocusChange: Focus in: Showing custom keyboard");
                } else {
                    hideCustomKeyboard();
                    if (LOGGING == true)
                        Log.v(LOGTAG, "onFocusChange: Focus out: Hiding custom keyboard");
                }
            }
        });

        // The click handler covers taps on a field that is already focused, for example after
        // Return or Hide closed the keyboard, because no focus change fires then.
        edittext.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showCustomKeyboard(v);
            }
        });

        edittext.bringToFront();
    }

    /** Hides the CustomKeyboard. */
    public void hideCustomKeyboard() {
        // GONE removes the keyboard from layout so the space it used is freed. The state listener
        // is told only after the view is hidden.
        mKeyboardView.setVisibility(View.GONE);
        mKeyboardView.setEnabled(false);
        if( mStateListener != null )
            mStateListener.OnHide(mKeyboardView);
    }

    /** Make the CustomKeyboard visible, and hide the system keyboard for view viewInFocus. */
    public void showCustomKeyboard( View viewInFocus ) {
        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setEnabled(true);
        // With a null view the keyboard still becomes visible, but the state listener is not told
        // and the system keyboard is not dismissed, because its window token comes from that view.
        if( viewInFocus != null ) {
            if (mStateListener != null)
                mStateListener.OnDisplay(viewInFocus, mKeyboardView);
            InputMethodManager imm = (InputMethodManager) parent.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(viewInFocus.getWindowToken(), 0);
            if (LOGGING == true)
                Log.v(LOGTAG, "CustomKeyboard: Hidden default keyboard");
        }
    }

    /** Returns if the CustomKeyboard is visible. */
    public boolean isCustomKeyboardVisible() {
        // True only for VISIBLE, so both GONE (set by hideCustomKeyboard) and INVISIBLE count as
        // hidden.
        return mKeyboardView.getVisibility() == View.VISIBLE; }

    /**
     * Interface keyboard listener for use in the enclosing activity
     */
    public interface OnKeyboardReturnKeyListener
    {
        /**
         * Called from onKey after the keyboard has been hidden, with the focused EditText and the
         * keyboard view.
         */
        void OnReturnKey(View editText, KeyboardView keyboardView);
    }

    /**
     * Interface keyboard listener for use in the enclosing activity
     */
    public interface OnKeyboardStateChangedListener
    {
        /**
         * OnDisplay is called before the system keyboard is dismissed; OnHide is called after the
         * keyboard view is set to GONE and disabled.
         */
        void OnDisplay(View editText, KeyboardView keyboardView);
        void OnHide(KeyboardView keyboardView);
    }

}
