/*
 * Schedules a repeating, inexact wake-up alarm that broadcasts to NotificationAlarmReceiver every
 * twelve hours. The PendingIntent is built once in the constructor with request code 0, so both
 * start methods and cancel act on the same alarm, and starting again replaces the previous
 * schedule.
 */
package com.cyrotro.odiacalendar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class NotificationHelper {
    private Context _context;
    private PendingIntent pendingIntent;

    public NotificationHelper(Context context) {
        _context=context;
        pendingIntent=PendingIntent.getBroadcast(_context,0,new Intent(_context,NotificationAlarmReceiver.class),PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void startNow() {
        // Being inexact, each firing may be shifted by the system.
        AlarmManager alarmManager=(AlarmManager) _context.getSystemService(Context.ALARM_SERVICE);
        //Repeat every 12 hours
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_HALF_DAY, pendingIntent);
    }

    public void startAtSpecificTime() {
        AlarmManager alarmManager=(AlarmManager)_context.getSystemService(_context.ALARM_SERVICE);
        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The first trigger is 05:30:00 today; if that time has already passed, the trigger lies
        // in the past and AlarmManager delivers it at once.
        calendar.set(Calendar.HOUR_OF_DAY, 5);//5 hours
        calendar.set(Calendar.MINUTE, 30);//30 minutes
        calendar.set(Calendar.SECOND, 0);
        //Repeat every 12 hours
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_HALF_DAY, pendingIntent);
    }

    public void cancel() {
        AlarmManager alarmManager=(AlarmManager)_context.getSystemService(_context.ALARM_SERVICE);
        // Matches by PendingIntent equality, so it also cancels an alarm set through another
        // NotificationHelper instance.
        alarmManager.cancel(pendingIntent);
    }
}
