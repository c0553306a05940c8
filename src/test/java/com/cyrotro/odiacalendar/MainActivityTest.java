/*
 * Runs MainActivity under Robolectric and checks two startup results. It reads the saved theme and
 * language from shared preferences, and it takes a granted, known location as the present
 * location. Both results land in MainActivity's static fields, so the @After method puts them back
 * after each test and no test sees another's values.
 */
package com.cyrotro.odiacalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.lifecycle.Lifecycle;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void restoreStatics() {
        // Statics outlive the activity instance, so these fixed values are written back after
        // every test, whatever it changed.
        MainActivity.theme = 0;
        MainActivity.language = 0;
        MainActivity.presentLocLongitude = 85.8245;
        MainActivity.presentLocLatitude = 20.2961;
    }

    @Test
    public void startsWithTheSavedThemeAndLanguage() {
        Context context = RuntimeEnvironment.getApplication();
        // Mode 0 is private mode. commit() writes synchronously, so both keys are stored before
        // the activity is built and reads them.
        context.getSharedPreferences(MainActivity.SHARED_PREF_NAME, 0).edit()
                .putInt(MainActivity.SHARED_PREF_KEY_THEME, 8)
                .putInt(MainActivity.SHARED_PREF_KEY_LANGUAGE, 1).commit();

        // setup() drives the activity through create, start, post-create, resume and visible, the
        // same path a normal launch takes.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        assertTrue(controller.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
        assertEquals(8, MainActivity.theme);
        assertEquals(1, MainActivity.language);
    }

    @Test
    public void grantedLocationBecomesThePresentLocation() {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted, so startup code that checks either one goes on to
        // read the location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location puri = new Location(LocationManager.GPS_PROVIDER);
        puri.setLongitude(85.8312);
        puri.setLatitude(19.8135);
        puri.setTime(System.currentTimeMillis());
        // The provider is enabled before the fix is simulated, so the fix is recorded as GPS's
        // latest location.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(puri);

        Robolectric.buildActivity(MainActivity.class).setup();

        // The expected values differ from the ones restored after each test, so this fails if
        // startup ignores the location. The 1e-9 tolerance demands the coordinates unchanged.
        assertEquals(85.8312, MainActivity.presentLocLongitude, 1e-9);
        assertEquals(19.8135, MainActivity.presentLocLatitude, 1e-9);
    }
}
