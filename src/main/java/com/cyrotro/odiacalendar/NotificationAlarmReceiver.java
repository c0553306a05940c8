/*
 * Posts a notification for today's calendar entry and, when location permissions are granted, up
 * to three more for events today, tomorrow and the day after. onReceive stores the context in
 * _context, confirms the app's own package is still installed, then calls sendNotification. That
 * method reads today's row from CalendarDB, turns it into Odia text through
 * CalendarAdapter.convertToUnicodeOriya and Html.fromHtml, and posts it. It then queries
 * CalendarEventsDB for each of the three days. Every notification shares one channel and one
 * PendingIntent that opens MainActivity, and each uses a fixed ID, so a later run replaces the
 * earlier one.
 */
package com.cyrotro.odiacalendar;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.Calendar;
import java.util.Locale;

public class NotificationAlarmReceiver extends BroadcastReceiver {
    /**
     * Position of the info column in the row from getOneRow.
     */
    private final int COL_INFO=5;
    /**
     * Used both to register the channel and in every builder below; on API 26+ a notification
     * whose channel ID was never registered is not shown, so the two uses must stay equal.
     */
    private String CHANNEL_ID = "Cyrotro Notification";
    /**
     * Four distinct IDs let the calendar notification and the three event notifications be visible
     * together; posting again with the same ID replaces the old notification instead of adding
     * another.
     */
    private int NOTIFICATION_ID_CALENDAR = 1;
    private int NOTIFICATION_ID_EVENT_TODAY = 2;
    private int NOTIFICATION_ID_EVENT_TOMORROW = 3;
    private int NOTIFICATION_ID_EVENT_NEXTDAY = 4;

    /**
     * Assigned at the start of every onReceive and read by createNotificationChannel and
     * sendNotification, so those methods must run only after onReceive has set it.
     */
    Context _context;

    @Override
    public void onReceive(Context context, Intent intent) {
        _context=context;
        // Looks up this app's own package by name; a NameNotFoundException unregisters this
        // receiver and ends the broadcast before any notification is built.
        PackageManager m = context.getPackageManager();
        try {
            m.getPackageInfo("com.cyrotro.odiacalendar", PackageManager.GET_ACTIVITIES);

        } catch (PackageManager.NameNotFoundException e) {
            _context.unregisterReceiver(this);
            return;
        }

        sendNotification();
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            CharSequence name = _context.getString(R.string.notification_channel);
            String description = _context.getString(R.string.notification_channel_desc);
            // Default importance lets the notification make sound but does not show it as a
            // heads-up banner.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = _context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void sendNotification() {

        // Create the notification channel
        createNotificationChannel();

        // Calendar.MONTH is zero-based, hence month + 1 in every displayed date; DAY_OF_WEEK runs
        // from 1 for Sunday to 7 for Saturday, hence day_names[day_week - 1], so Sunday reads
        // index 0.
        Calendar c = Calendar.getInstance(Locale.getDefault());
        final int month = c.get(Calendar.MONTH);
        final int year = c.get(Calendar.YEAR);

        final int day=c.get(Calendar.DATE);
        final int day_week=c.get(Calendar.DAY_OF_WEEK);
        if (MainActivity.LOGGING)
            Log.d(MainActivity.LOGTAG, "NotificationAlarmReceiver for:= " + day + "-" + (month + 1) + "-" + year+", weekday = "+day_week);
        // The database is opened for the current year; if open fails the method returns before
        // posting anything, so the event notifications are skipped as well.
        CalendarDB cdb=new CalendarDB(_context.getApplicationContext(),year,true);
        if (!cdb.open()) {
            if (MainActivity.LOGGING)
                Log.e(MainActivity.LOGTAG, "NotificationAlarmReceiver:Database failed to open");
            return;
        }

        // The month goes in as CalendarAdapter.months[month] together with the day of month, and
        // only the first row of the cursor is read.
        Cursor cursor = cdb.getOneRow(CalendarAdapter.months[month], day);
        cursor.moveToFirst();
        String strinfo = cursor.getString(COL_INFO);
        String strtithi = cursor.getString(CalendarDB.COL_TITHI);
        String strname = cursor.getString(CalendarDB.COL_DINA);

        // For day 5 and month index 2 the string is "5-3-" followed by the year; transliteration
        // turns the digits into Odia digits and keeps the hyphens, and Html.fromHtml resolves the
        // character references into plain text for the title.
        String strcaption = Html.fromHtml(CalendarAdapter.convertToUnicodeOriya(day + "-" + (month + 1) + "-" + year)).toString();
        // The body is the weekday name plus "bAra", then the name column and the tithi column, and
        // the info column only when it is non-null and not blank, all joined by ", ". The whole
        // string, database values included, goes through transliteration.
        final String mystring = CalendarCellAdapter.day_names[day_week - 1] + "bAra, " + strname + ", " + strtithi +
                ((strinfo == null || strinfo.trim().isEmpty()) ? "" : ", " + strinfo);
        String stringbody = Html.fromHtml(CalendarAdapter.convertToUnicodeOriya(mystring)).toString();
        if (MainActivity.LOGGING)
            Log.v(MainActivity.LOGTAG,"NotificationAlarmReceiver:sendNotification: for "+strcaption+" as "+stringbody);

        // Cursor and database are closed once the three strings have been copied out, before any
        // notification work starts.
        cursor.close();
        cdb.close();

        // Create an explicit intent for an Activity in your app
        Intent intent = new Intent(_context, MainActivity.class);
        // NEW_TASK is needed to start an activity from a receiver context, and CLEAR_TASK makes a
        // tap open MainActivity as the only activity in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT means one PendingIntent serves all four
        // notifications; FLAG_IMMUTABLE is required for PendingIntents on API 31 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(_context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // BigTextStyle shows the full body when the notification is expanded, since the
        // single-line content text gets cut off; setAutoCancel dismisses the notification when it
        // is tapped.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(_context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setContentTitle(strcaption)
                .setContentText(stringbody)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(stringbody))
                .setColor(Color.WHITE)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(_context);

        // From API 33, posting needs the POST_NOTIFICATIONS runtime grant. Without it the calendar
        // notification is only logged as skipped, and the method still goes on to the event
        // checks.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(_context, android.Manifest.permission.POST_NOTIFICATIONS)== PackageManager.PERMISSION_GRANTED)
                notificationManager.notify(NOTIFICATION_ID_CALENDAR, mBuilder.build());
            else {
                if (MainActivity.LOGGING)
                    Log.e(MainActivity.LOGTAG,"NotificationAlarmReceiver:sendNotification:Not able to send notifications due to absence of permission.");
            }
        } else {
            // Older versions have no runtime notification permission, so the notification is
            // posted directly.
            notificationManager.notify(NOTIFICATION_ID_CALENDAR, mBuilder.build());
        }

        //if event present today, tomorrow or the day after, send another notification.
        CalendarEventsDB eventsdb = new CalendarEventsDB(_context);
        // Opened whether or not the location permissions below are granted, and closed at the end
        // of the method.
        eventsdb.open();
        // Event notifications are tried only when both coarse and fine location are granted;
        // otherwise only the calendar notification is posted.
        if (ActivityCompat.checkSelfPermission(_context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(_context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // A null result means no event on that date, and no notification is posted for it.
            String eventText = CalendarCellAdapter.getEventTitles(day, month, year, eventsdb);
            String caption = null;
            String stringmessage = null;
            if (eventText != null) {//event is present today, send a notification for it
                //prepare today's event notification
                caption = Html.fromHtml(CalendarAdapter.convertToUnicodeOriya(day + "-" + (month + 1) + "-" + year)).toString();
                // Only the weekday part is transliterated; eventText is appended exactly as
                // getEventTitles returned it.
                stringmessage = Html.fromHtml(CalendarAdapter.convertToUnicodeOriya(CalendarCellAdapter.day_names[day_week - 1] + "bAra")).toString() + ", " + eventText;
                NotificationCompat.Builder mBuilder2 = new NotificationCompat.Builder(_context, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_stat_name)
                        .setContentTitle(caption)
                        .setContentText(stringmessage)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(stringmessage))
                        .setColor(Color.WHITE)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);

                NotificationManagerCompat notificationManager2 = NotificationManagerCompat.from(_context);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ActivityCompat.checkSelfPermission(_context, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                        notificationManager2.notify(NOTIFICATION_ID_EVENT_TODAY, mBuilder2.build());
                    } else {
                        if (MainActivity.LOGGING)
                            Log.e(MainActivity.LOGTAG, "NotificationAlarmReceiver:sendNotification:Not able to send notifications due to absence of permission.");
                    }
                } else {
                    notificationManager2.notify(NOTIFICATION_ID_EVENT_TODAY, mBuilder2.build());
                }
            }

            // Calendar.add rolls over month and year, so the last day of a month gives day 1 of
            // the next month, and the last day of the year also moves y2 on; c is changed in place
            // and advanced again below.
            c.add(Calendar.DATE, 1);
            final int mon2 = c.get(Calendar.MONTH);
            final int y2 = c.get(Calendar.YEAR);
            final int d2 = c.get(Calendar.DATE);
            final int day_c2 = c.get(Calendar.DAY_OF_WEEK);
            // eventText is reused for each of the three days.
            eventText = CalendarCellAdapter.getEventTitles(d2, mon2, y2, eventsdb);
            // Built the same way as today's notification, using the next day's date and weekday,
            // and posted under ID 3.
            if (eventText != null) {//event is found for tomorrow
                //prepare tomorrow's event notification
                caption = Html.fromHtml(CalendarAdapter.convertToUnicodeOriya(d2 + "-" + (mon2+1) + "-" + y2)).toString();
                stringmessage = Html.fromHtml(CalendarAdapter.convertToUnicodeOriya(CalendarCellAdapter.day_names[day_c2 - 1] + "bAra")).toString() + ", " + eventText;
                NotificationCompat.Builder mBuilder2 = new NotificationCompat.Builder(_context, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_stat_name)
                        .setContentTitle(caption)
                        .setContentText(stringmessage)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(stringmessage))
                        .setColor(Color.WHITE)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);

                NotificationManagerCompat notificationManager2 = NotificationManagerCompat.from(_context);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ActivityCompat.checkSelfPermission(_context, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                        notificationManager2.notify(NOTIFICATION_ID_EVENT_TOMORROW, mBuilder2.build());
                    } else {
                        if (MainActivity.LOGGING)
                            Log.e(MainActivity.LOGTAG, "NotificationAlarmReceiver:sendNotification:Not able to send notifications due to absence of permission.");
                    }
                } else {
                    notificationManager2.notify(NOTIFICATION_ID_EVENT_TOMORROW, mBuilder2.build());
                }
            }

            // The second add leaves c two days after the original date.
            c.add(Calendar.DATE, 1);
            final int mon3 = c.get(Calendar.MONTH);
            final int y3 = c.get(Calendar.YEAR);
            final int d3 = c.get(Calendar.DATE);
            final int day_c3 = c.get(Calendar.DAY_OF_WEEK);
            eventText = CalendarCellAdapter.getEventTitles(d3, mon3, y3, eventsdb);
            // Posted under ID 4, so up to three event notifications can stand alongside the
            // calendar one.
            if (eventText != null) {//event is found for the day after tomorrow
                //prepare the day after tomorrow's event notification
                caption = Html.fromHtml(CalendarAdapter.convertToUnicodeOriya(d3 + "-" + (mon3+1) + "-" + y3)).toString();
                stringmessage = Html.fromHtml(CalendarAdapter.convertToUnicodeOriya(CalendarCellAdapter.day_names[day_c3 - 1] + "bAra")).toString() + ", " + eventText;
                NotificationCompat.Builder mBuilder2 = new NotificationCompat.Builder(_context, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_stat_name)
                        .setContentTitle(caption)
                        .setContentText(stringmessage)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(stringmessage))
                        .setColor(Color.WHITE)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);

                NotificationManagerCompat notificationManager2 = NotificationManagerCompat.from(_context);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ActivityCompat.checkSelfPermission(_context, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                        notificationManager2.notify(NOTIFICATION_ID_EVENT_NEXTDAY, mBuilder2.build());
                    } else {
                        if (MainActivity.LOGGING)
                            Log.e(MainActivity.LOGTAG, "NotificationAlarmReceiver:sendNotification:Not able to send notifications due to absence of permission.");
                    }
                } else {
                    notificationManager2.notify(NOTIFICATION_ID_EVENT_NEXTDAY, mBuilder2.build());
                }
            }

        }
        eventsdb.close();
    }

}
