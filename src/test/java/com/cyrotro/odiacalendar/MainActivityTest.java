package com.cyrotro.odiacalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithTheSavedThemeAndLanguage() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(MainActivity.SHARED_PREF_NAME, 0).edit()
                .putInt(MainActivity.SHARED_PREF_KEY_THEME, 8)
                .putInt(MainActivity.SHARED_PREF_KEY_LANGUAGE, 1).commit();

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        assertTrue(controller.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
        assertEquals(8, MainActivity.theme);
        assertEquals(1, MainActivity.language);
    }
}
