/*
 * Schedules and cancels a repeating wake-up alarm that broadcasts to ReminderAlarmReceiver. The
 * constructor builds one PendingIntent that startNow, startAtSpecificTime and cancel all share, so
 * cancel removes whichever schedule was set from the same request code and intent.
 */
package com.cyrotro.odiacalendar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class ReminderHelper {
    private Context _context;
    private PendingIntent pendingIntent;
    public ReminderHelper(Context context) {
        this._context = context;
        Intent alarmIntent = new Intent(_context, ReminderAlarmReceiver.class);
        // Request code 0 and an explicit receiver intent identify the alarm; FLAG_UPDATE_CURRENT
        // keeps a single PendingIntent, so calling a start method again replaces the earlier
        // schedule.
        pendingIntent = PendingIntent.getBroadcast(_context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }


    /**
     * First trigger is the current time, then about every twelve hours; inexact repeating lets the
     * system shift the times.
     */
    public void startNow() {
        AlarmManager alarmManager = (AlarmManager) _context.getSystemService(Context.ALARM_SERVICE);

        // Set next notification time
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis(),
                AlarmManager.INTERVAL_HALF_DAY, pendingIntent);
    }

    public void startAtSpecificTime() {
        AlarmManager alarmManager = (AlarmManager) _context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Targets 05:30:00 today; if that time has already passed, the first trigger lies in the
        // past and AlarmManager fires it soon instead of waiting a day.
        calendar.set(Calendar.HOUR_OF_DAY, 05);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);

        // Set next notification time
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_HALF_DAY, pendingIntent);
    }

    public void cancel()
    {
        AlarmManager alarmManager = (AlarmManager) _context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);

    }
}
