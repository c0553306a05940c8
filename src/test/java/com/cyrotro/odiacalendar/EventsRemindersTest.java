/*
 * Robolectric tests cover user events and reminders, which are stored by lunar month and tithi
 * rather than by date, along with the daily and reminder notifications and the home-screen widget.
 * Helpers work out today's sunrise, tithi and lunar month with AstroCalCore at
 * MainActivity.presentLocLongitude, so that stored entries fall on the current day. Because the
 * tithi at sunrise depends on the place, locate moves that longitude until a test's condition
 * holds. Alarms are fired by receiver class through ShadowAlarmManager, and notifications are read
 * back by id or by channel. Results follow the device clock's date and the shipped database of the
 * current year.
 */
package com.cyrotro.odiacalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.FileWriter;
import java.io.File;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class EventsRemindersTest {
    /**
     * JUnit makes a new instance for each test, so these fields start fresh every time.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AstroCalCore core = new AstroCalCore();
    /**
     * Opened in setUp; it reads the same event store that the activities under test write.
     */
    private CalendarEventsDB db;

    @Before
    public void setUp() {
        MainActivity.language = 1;
        MainActivity.presentLocLongitude = 85.8245;
        // Granted up front, so notifications can be posted and location used without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        db = new CalendarEventsDB(app);
        db.open();
    }

    private static String odia(String s) {
        // Stored Odia text is a transliteration; the converter returns HTML, and fromHtml flattens
        // it to the plain text that views and notifications show.
        return Html.fromHtml(CalendarAdapter.convertToUnicodeOriya(s)).toString();
    }

    private static void idle() {
        // Runs the work posted to the main thread, such as spinner callbacks, dialog clicks and
        // receiver work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** {day, month0, year} of today + add. */
    private static int[] day(int add) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, add);
        // The month is zero-based as in Calendar.MONTH; callers add 1 before passing it to
        // AstroCalCore.
        return new int[]{c.get(Calendar.DATE), c.get(Calendar.MONTH), c.get(Calendar.YEAR)};
    }

    private double sunrise(int[] d) {
        // Latitude and time-zone offset stay as the app left them; only the longitude is changed
        // by locate.
        return core.calculateSunrise(d[0], d[1] + 1, d[2], MainActivity.presentLocLongitude,
                MainActivity.presentLocLatitude, MainActivity.presentLocTimeZoneOffset).localRiseTime;
    }

    private int tithi(int[] d, double time) {
        // Truncated to a tithi index from 0 to 29: 0 to 13 are the SukLa tithis, 14 pUrNimA, 15 to
        // 28 the kRShNa tithis, and 29 amAbAsyA, as the widget test maps them.
        return (int) core.calculateTithi(d[0], d[1] + 1, d[2], time, MainActivity.presentLocLongitude, MainActivity.presentLocTimeZoneOffset);
    }

    /** Stores an event on the day's purnimanta month and tithi; returns what that day shows. */
    private String eventOn(int[] d, String title) {
        // Cleared first, so each try in locate leaves a single event with this title.
        db.deleteRow(title);
        double sr = sunrise(d);
        db.insertRow(core.calculateLunarMonthPoornimanta(d[0], d[1] + 1, d[2], sr, MainActivity.presentLocLongitude,
                MainActivity.presentLocTimeZoneOffset).month, tithi(d, sr), -1, -1, title);
        // Takes the zero-based month and returns null when the day has no event.
        return CalendarCellAdapter.getEventTitles(d[0], d[1], d[2], db);
    }

    /** A tithi that spans two sunrises depends on the place: move east or west until ok holds. */
    private void locate(BooleanSupplier ok) {
        // Tries up to 12 longitudes in 25-degree steps westward: 85.8245, 60.8245 and so on down
        // to -189.1755.
        for (int i = 0; i < 12; i++) {
            MainActivity.presentLocLongitude = 85.8245 - 25 * i;
            if (ok.getAsBoolean()) return;
        }
        // None of the 12 places met the condition for today's date.
        fail("no place fits today");
    }

    /** Today's tithi differs from yesterday's at today's sunrise, as ReminderAlarmReceiver needs. */
    private boolean newTithiToday() {
        double sr = sunrise(day(0));
        int t = tithi(day(0), sr);
        // Both tithis are taken at the same sunrise time, on today's and yesterday's dates; t != 0
        // also rules out SukLa pratipada.
        return t != 0 && t != tithi(day(-1), sr);
    }

    private static void select(View root, int spinnerId, int position) {
        ((Spinner) root.findViewById(spinnerId)).setSelection(position);
    }

    private static String text(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private static void fireAlarmOf(Class<?> receiver) {
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Matches the alarm's PendingIntent target by class name, fires only the first match,
            // and then idles so the receiver's work runs.
            if (receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                alarms.fireAlarm(alarm);
                idle();
                return;
            }
        }
        fail("no alarm for " + receiver.getSimpleName());
    }

    @Test
    public void eventAddedFromTheMenuShowsOnItsDayAndIsDeleted() {
        CalendarActivity month = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // The events menu item starts the event list, and its add button starts the add screen.
        month.onOptionsItemSelected(new RoboMenuItem(R.id.menu_events));
        Intent events = shadowOf(month).getNextStartedActivity();
        CalendarEventActivity eventScreen = Robolectric.buildActivity(CalendarEventActivity.class, events).setup().get();
        eventScreen.findViewById(R.id.btn_add_event).performClick();
        Intent add = shadowOf(eventScreen).getNextStartedActivity();
        assertEquals(CalendarEventAddActivity.class.getName(), add.getComponent().getClassName());

        // 20 Dec 2026: mArgaSIra (7), SukLa ekAdaSI (10) at Bhubaneswar's sunrise.
        CalendarEventAddActivity input = Robolectric.buildActivity(CalendarEventAddActivity.class, add).setup().get();
        ((EditText) input.findViewById(R.id.event_edittext_title)).setText("Birthday");
        select(input.getWindow().getDecorView(), R.id.event_spinner_month, 7);
        // The tithi spinner here is one position ahead of the tithi index: ekAdaSI (10) is
        // position 11.
        select(input.getWindow().getDecorView(), R.id.event_spinner_tithi, 11);
        idle();
        input.findViewById(R.id.event_btn_ok).performClick();
        // A titled event is saved, and the add screen finishes.
        assertTrue(input.isFinishing());

        // The month extra is zero-based, so 11 is December, and the cell tags use the same "d-m-y"
        // form with that month.
        Intent dayIntent = new Intent(app, CalendarActivity.class).putExtra("Year", 2026).putExtra("Month", 11).putExtra("Date", 20);
        CalendarActivity december = Robolectric.buildActivity(CalendarActivity.class, dayIntent).setup().get();
        idle();
        ViewGroup pager = december.findViewById(R.id.calendar_pager);
        pager.findViewWithTag("20-11-2026").performClick();
        // Clicking the day cell starts the day details, with the event titles in Text4.
        assertEquals("Birthday", shadowOf(app).getNextStartedActivity().getStringExtra("Text4"));
        boolean listed = false;
        // The pager can hold several month pages at once, so the event is looked for in the
        // special-days text of each of them.
        for (int i = 0; i < pager.getChildCount(); i++) {
            listed |= ((TextView) pager.getChildAt(i).findViewById(R.id.special_days_view)).getText().toString().contains("Birthday");
        }
        assertTrue(listed);

        CalendarEventDeleteActivity delete = Robolectric.buildActivity(CalendarEventDeleteActivity.class).setup().get();
        ListView list = delete.getListView();
        // Each list row ends in ": " and the title.
        assertTrue(list.getAdapter().getItem(0).toString().endsWith(": Birthday"));
        shadowOf(list).performItemClick(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(delete.isFinishing());
        // Confirming in the dialog removes the row, so the store is empty and the day has no title
        // left.
        assertTrue(db.isDbEmpty());
        assertNull(CalendarCellAdapter.getEventTitles(20, 11, 2026, db));
    }

    @Test
    public void eventWithoutTitleIsRefused() {
        CalendarEventAddActivity input = Robolectric.buildActivity(CalendarEventAddActivity.class).setup().get();
        // Only a tithi is chosen, so the title field stays empty.
        select(input.getWindow().getDecorView(), R.id.event_spinner_tithi, 3);
        idle();
        input.findViewById(R.id.event_btn_ok).performClick();
        assertEquals("Failed to add the event, invalid title", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
        assertTrue(db.isDbEmpty());
    }

    @Test
    public void dailyAlarmPostsTheDayAndAnEventTomorrow() {
        // The event is stored on tomorrow's lunar month and tithi; locate accepts a place only
        // when tomorrow's date resolves to it.
        locate(() -> "Birthday".equals(eventOn(day(1), "Birthday")));
        Robolectric.buildActivity(MainActivity.class).setup();
        // Fails unless starting MainActivity scheduled an alarm for NotificationAlarmReceiver.
        fireAlarmOf(NotificationAlarmReceiver.class);

        int[] today = day(0);
        CalendarDB year = new CalendarDB(app, today[2], true);
        year.open();
        Cursor row = year.getOneRow(CalendarAdapter.months[today[1]], today[0]);
        row.moveToFirst();
        // Notification 1 carries today's tithi and, when the day has one, its festival text.
        String dayText = text(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1));
        assertTrue(dayText, dayText.contains(odia(row.getString(CalendarDB.COL_TITHI))));
        String info = row.getString(CalendarDB.COL_INFO);
        if (info != null && !info.trim().isEmpty()) assertTrue(dayText, dayText.contains(odia(info)));
        row.close();
        year.close();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // day_names is indexed by DAY_OF_WEEK - 1, so Sunday (1) is index 0. Notification 3 is
        // tomorrow's line: the weekday, then ", " and the event title.
        assertEquals(odia(CalendarCellAdapter.day_names[tomorrow.get(Calendar.DAY_OF_WEEK) - 1] + "bAra") + ", Birthday",
                text(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(3)));
    }

    @Test
    public void reminderForTomorrowsTithiPostsItsHeadsUpTodayBesideTheEvent() {
        // Needs both a tithi that is new today and today's event "Puja" to resolve at the chosen
        // place.
        locate(() -> newTithiToday() && "Puja".equals(eventOn(day(0), "Puja")));
        int[] today = day(0);
        double sr = sunrise(today);
        // The next tithi wraps after amAbAsyA: 29 + 1 gives 0.
        int tomorrowsTithi = (tithi(today, sr) + 1) % 30;
        AstroCalCore.LunarMonth lm = core.calculateLunarMonth(today[0], today[1] + 1, today[2], sr, MainActivity.presentLocLongitude);
        // The reminder month below assumes today is not in a mala month.
        assertFalse(lm.isMala);

        CalendarActivity month = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        month.onOptionsItemSelected(new RoboMenuItem(R.id.menu_reminders));
        ReminderActivity screen = Robolectric.buildActivity(ReminderActivity.class, shadowOf(month).getNextStartedActivity()).setup().get();
        View root = screen.getWindow().getDecorView();
        // When tomorrow is SukLa pratipada (0), the lunar month moves on by one, wrapping 11 to 0.
        select(root, R.id.reminder_spinner_month, (lm.month + (tomorrowsTithi == 0 ? 1 : 0)) % 12);
        select(root, R.id.reminder_spinner_tithi, tomorrowsTithi);
        ((EditText) root.findViewById(R.id.reminder_edittext_headsup)).setText("1");
        ((EditText) root.findViewById(R.id.reminder_edittext_message)).setText("janmadina");
        // A heads-up of 1 day means the reminder for tomorrow's tithi is due today.
        root.findViewById(R.id.reminder_btn_add).performClick();

        // The daily receiver runs first; its notification 2 is today's event line, checked below.
        new NotificationAlarmReceiver().onReceive(app, new Intent());
        fireAlarmOf(ReminderAlarmReceiver.class);
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        int[] tomorrow = day(1);
        String reminder = null;
        for (Notification n : notifications.getAllNotifications()) {
            if ("Cyrotro Reminder".equals(n.getChannelId())) reminder = text(n);
        }
        // The reminder text is "AsuaCi:", tomorrow's date as d-m-y with a 1-based month, ":" and
        // the message, all converted to Odia.
        assertEquals(odia("AsuaCi:" + tomorrow[0] + "-" + (tomorrow[1] + 1) + "-" + tomorrow[2] + ":janmadina"), reminder);
        assertTrue(text(notifications.getNotification(2)).endsWith(", Puja"));
    }

    /** Writes one reminder as ReminderActivity does, runs the alarm and returns the text it posts. */
    private String remind(int month, int paksha, int tithi, int headsup, String message) throws Exception {
        // Overwrites the file with this single reminder; paksha 0 is SukLa and 1 kRShNa, the tithi
        // counts within the paksha from 0 to 14, and headsup is in days.
        FileWriter writer = new FileWriter(new File(app.getFilesDir(), ReminderActivity.REMINDER_XML_FILE_NAME));
        writer.write("<reminder month=\"" + month + "\" paksha=\"" + paksha + "\" tithi=\"" + tithi
                + "\" headsup=\"" + headsup + "\" message=\"" + message + "\"/>\n");
        writer.close();
        // Earlier notifications are cancelled, so only what this run posts is read; null means
        // nothing was posted.
        app.getSystemService(NotificationManager.class).cancelAll();
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        new ReminderAlarmReceiver().onReceive(app, new Intent());
        return notifications.size() == 0 ? null : text(notifications.getAllNotifications().get(0));
    }

    @Test
    public void reminderMatchesKrishnaTithisAcrossTheMonthAndWithoutMessage() throws Exception {
        locate(this::newTithiToday);
        int[] today = day(0);
        double sr = sunrise(today);
        int t = tithi(today, sr);
        int month = core.calculateLunarMonth(today[0], today[1] + 1, today[2], sr, MainActivity.presentLocLongitude).month;
        // amAbAsyA (kRShNa 14) of this month, 29 - t days ahead.
        String krishna = remind(month, 1, 14, 29 - t, "amabasya");
        assertNotNull(krishna);
        assertTrue(krishna, krishna.contains(odia("AsuaCi:")));
        // SukLa pratipada of next month, 30 - t days ahead.
        String nextMonth = remind((month + 1) % 12, 0, 0, 30 - t, "pratipada");
        assertNotNull(nextMonth);
        assertTrue(nextMonth, nextMonth.contains(odia("AsuaCi:")));
        // Today's own tithi with no message: the day and tithi in Odia.
        String own = remind(month, t / 15, t % 15, 0, "");
        assertNotNull(own);
        // No Latin "bAra" may be left in the text, so the weekday has been converted to Odia.
        assertFalse(own, own.contains("bAra"));
    }

    @Test
    public void widgetShowsTheDayAndOpensTheApp() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Builds a large widget of this provider and returns the view it shows.
        View widget = widgets.getViewFor(widgets.createWidget(CalendarWidgetProvider.class, R.layout.widget_layout_large));

        int[] today = day(0);
        CalendarDB year = new CalendarDB(app, today[2], true);
        year.open();
        Cursor row = year.getOneRow(CalendarAdapter.months[today[1]], today[0]);
        row.moveToFirst();
        // The header starts with today's date number in Odia followed by a space.
        assertTrue(((TextView) widget.findViewById(R.id.widget_header)).getText().toString().startsWith(odia(today[0] + " ")));
        assertTrue(((TextView) widget.findViewById(R.id.widget_text)).getText().toString().contains(odia(row.getString(CalendarDB.COL_TITHI))));
        String info = row.getString(CalendarDB.COL_INFO);
        if (info != null && !info.trim().isEmpty()) {
            assertTrue(((TextView) widget.findViewById(R.id.widget_info_text)).getText().toString().contains(odia(info)));
        }
        row.close();
        year.close();
        int t = tithi(today, sunrise(today));
        // Maps the tithi index to the drawable name; for example, t = 3 gives shukla_4 and t = 17
        // gives krishna_3.
        String phase = t == 14 ? "poornima" : t == 29 ? "amavasya" : t < 14 ? "shukla_" + (t + 1) : "krishna_" + (t - 14);
        // Compares the resource the moon bitmap was decoded from with the one named for today's
        // phase.
        assertEquals(app.getResources().getIdentifier(phase, "drawable", app.getPackageName()), shadowOf(
                ((BitmapDrawable) ((ImageView) widget.findViewById(R.id.widget_moon_phase)).getDrawable()).getBitmap()).getCreatedFromResId());
        assertNotNull(((ImageView) widget.findViewById(R.id.widget_rashi_image)).getDrawable());

        widget.findViewById(R.id.widget_header).performClick();
        // Tapping the header opens MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
