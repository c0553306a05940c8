/*
 * Runs as a started, unbound service that waits for the system's date-changed broadcast and, on
 * each one, opens the current year's CalendarDB, reads today's row and posts a notification with
 * that day's event text. The receiver is registered in onCreate and removed in onDestroy, while
 * onStartCommand only makes sure the notification channel exists before anything is posted. If the
 * app's own package can no longer be found, the receiver unregisters itself and the service stops.
 */
package com.cyrotro.odiacalendar;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.IBinder;
import android.text.Html;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.Calendar;
import java.util.Locale;

public class CalendarNotificationService extends Service
{
    private boolean LOGGING = true;
    private String LOGTAG = "Odia Calendar";
    /**
     * Column index read from the cursor returned by CalendarDB.getOneRow to get the day's event
     * text.
     */
    private final int COL_INFO = 5;

    /**
     * The builder in sendNotification uses this same id, so on API 26+ the notification is posted
     * into the channel registered in createNotificationChannel.
     */
    private String CHANNEL_ID = "Cyrotro Notification";
    /**
     * Every notification uses this one id, so each day's notification replaces the previous one if
     * it is still showing instead of stacking.
     */
    private int NOTIFICATION_ID_CALENDAR = 1;

    /**
     * Indexed by Calendar.MONTH, which is zero-based, so months[0] is January; the name is passed
     * to CalendarDB.getOneRow as the month key.
     */
    private String[] months = {"January","February","March","April","May","June","July","August","September","October","November","December"};

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Register for Date Changed broadcast,
        IntentFilter filter = new IntentFilter();

        // The receiver only hears the date roll over while this service is alive, so notifications
        // depend on the service staying started.
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        registerReceiver(receiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if(LOGGING) Log.d(LOGTAG,"CalendarNotificationService started");
        // Create the notification channel used for the calendar notifications.
        createNotificationChannel();
        // START_NOT_STICKY means the system does not recreate the service after killing it, and
        // the date receiver goes with it until something starts the service again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Returning null makes the service unbindable; it is only used in the started form.
        return null;
    }

    @Override
    public void onDestroy()
    {
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void createNotificationChannel()
    {
        /* Create the NotificationChannel, but only on API 26+ because
        * the NotificationChannel class is new and not in the support library
        */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            CharSequence name = getString(R.string.notification_channel);
            String description = getString(R.string.notification_channel_desc);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Registering an id that already exists does not create a second channel, so calling
            // this on every start command leaves one channel per CHANNEL_ID.
            notificationManager.createNotificationChannel(channel);
        }
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String intentAction = intent.getAction();
            if (intentAction.equals(Intent.ACTION_DATE_CHANGED))
            {
                PackageManager packageManager = getPackageManager();
                try
                {
                    // Stop the service if the app package is no longer present.
                    packageManager.getPackageInfo("com.cyrotro.odiacalendar", PackageManager.GET_ACTIVITIES);

                    // Update the Calendar
                    Calendar calendar = Calendar.getInstance(Locale.getDefault());

                    // Reads the device's current date; the month is zero-based, which is why the
                    // log adds 1 and why sendNotification can index months directly.
                    int iCurrentMonth = calendar.get(Calendar.MONTH);
                    int iCurrentYear = calendar.get(Calendar.YEAR);
                    int iCurrentDay = calendar.get(Calendar.DAY_OF_MONTH);

                    if(LOGGING) Log.d(LOGTAG,"CalendarNotificationService for:= " + iCurrentDay + "-" + (iCurrentMonth+1) + "-" + iCurrentYear);

                    // A fresh CalendarDB is opened and closed on every date change, so no database
                    // stays open between days.
                    CalendarDB oCalendarDB = new CalendarDB(getApplicationContext(), iCurrentYear, true);
                    if (oCalendarDB.open())
                    {
                        sendNotification(iCurrentYear, iCurrentMonth, iCurrentDay, oCalendarDB);
                        oCalendarDB.close();
                    } else
                    {
                        if (LOGGING) Log.e(LOGTAG, "CalendarNotificationService:" + "Database failed to open");
                    }
                }
                catch(PackageManager.NameNotFoundException e)
                {
                    unregisterReceiver(this);
                    stopSelf();
                }
            }
        }
    };

    private void sendNotification(int iYear,int iMonth, int iDay, CalendarDB oCalendarDb)
    {
        // Get the event title for this particular day.
        Cursor cursor = oCalendarDb.getOneRow(months[iMonth], iDay);
        // A null cursor means no row could be read for the day, and nothing is posted.
        if (cursor != null)
        {
            cursor.moveToFirst();
            String sEventTitle = cursor.getString(COL_INFO);

            if(LOGGING) Log.v(LOGTAG, "sendNotification: Notification for: " + iDay +  "-" + (iMonth+1) + "-" + iYear + ":" + sEventTitle);
            // Null or whitespace-only event text means the day has no event, so the cursor is just
            // closed and no notification is sent.
            if(sEventTitle != null && (!sEventTitle.trim().isEmpty()))
            {
                String sOriyaCalendarEvent = CalendarAdapter.convertToUnicodeOriya(sEventTitle);
                // Html.fromHtml parses the converted text as HTML and toString drops the markup,
                // leaving plain text for the notification, e.g. "<b>X</b>" becomes "X".
                String sTitle = Html.fromHtml(sOriyaCalendarEvent).toString();

                // The text has been copied out, so the cursor is closed before the notification is
                // built.
                cursor.close();

                // Create an explicit intent for MainActivity
                Intent intent = new Intent(this, MainActivity.class);
                // NEW_TASK is required when starting an activity from a service, and CLEAR_TASK
                // with it makes a tap replace any existing task with a fresh MainActivity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                // FLAG_IMMUTABLE is required for PendingIntents on API 31+, and
                // FLAG_UPDATE_CURRENT refreshes an existing matching PendingIntent with request
                // code 0 instead of creating another.
                int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

                PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, pendingFlags);

                // Auto-cancel removes the notification once the user taps it.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_stat_name)
                        .setContentTitle(getResources().getString(R.string.app_name))
                        .setContentText(sTitle)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(sTitle))
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true);

                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

                // Notify the notification with the notification id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                {
                    // Return if we don't have a permission for posting notifications.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
                    {
                        // From API 33 posting needs the POST_NOTIFICATIONS runtime permission;
                        // without it the day's notification is dropped and only this log entry
                        // remains.
                        if(LOGGING) Log.v(LOGTAG, "NotificationAlarmReceiver:sendNotification:" + "Not able to send notifications due to absence of permission.");
                    }
                    else notificationManager.notify(NOTIFICATION_ID_CALENDAR, notificationBuilder.build());
                }
                else notificationManager.notify(NOTIFICATION_ID_CALENDAR, notificationBuilder.build());
            }
            else cursor.close();
        }
    }
}
