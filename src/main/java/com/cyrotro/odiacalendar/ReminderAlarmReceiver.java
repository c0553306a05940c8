/*
 * Runs when its broadcast arrives: it loads the saved tithi reminders from a private XML file,
 * computes today's tithi, paksha and lunar month for the location held in MainActivity's static
 * fields, and posts at most one notification when a reminder matches. onReceive fixes the order:
 * readReminderXml fills the reminders list first, then sendNotification walks it. The reminders
 * list and _context are instance state shared by these methods, and the list is appended to on
 * each read without being cleared. A match can come from a heads-up offset or from today's or a
 * skipped tithi, and when both occur their texts are joined in one message.
 */
package com.cyrotro.odiacalendar;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.cyrotro.odiacalendar.ReminderActivity.TithiReminderPair;

import java.io.CharArrayReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ReminderAlarmReceiver extends BroadcastReceiver {
    /**
     * Channel id used both when the channel is registered and when the notification is built; the
     * two must agree for the notification to land in this channel on API 26 and above.
     */
    private String CHANNEL_ID =
        "Cyrotro Reminder";

    /**
     * Filled by readReminderXml and scanned by sendNotification; nothing clears it, so a second
     * read on the same instance appends a second copy of the file's entries.
     */
    public ArrayList<TithiReminderPair> reminders = new ArrayList<TithiReminderPair>();
    Context _context;

    /**
     * Fixed id for every reminder notification, so a newer post replaces one still showing instead
     * of stacking beside it.
     */
    private int NOTIFICATION_ID_REMINDER = 5;
    /**
     * Month lengths indexed by Calendar.MONTH (0 for January); sendNotification raises February to
     * 29 in leap years, and the array is used to find a month's last day and the day before a 1st.
     */
    private final int [] daysOfMonth = {31,28,31,30,31,30,31,31,30,31,30,31};

    @Override
    public void onReceive(Context context, Intent intent) {

        _context = context;
        // If the app's own package cannot be looked up, the receiver unregisters itself and
        // returns without reading reminders or posting anything.
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo("com.cyrotro.odiacalendar", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            _context.unregisterReceiver(this);
            return;
        }
        // The list must be filled before sendNotification scans it, so these two calls cannot swap
        // places.
        readReminderXml();
        sendNotification();
    }

    /**
     * Called first in sendNotification so the channel exists before the builder refers to
     * CHANNEL_ID; registering an id that already exists does not add a second channel.
     */
    private void createNotificationChannel() {
    // Create the NotificationChannel, but only on API 26+ because
    // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = _context.getString(R.string.reminder_channel);
            String description = _context.getString(R.string.reminder_channel_desc);
	        int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel =
		        new NotificationChannel(CHANNEL_ID, name, importance);
	        channel.setDescription(description);
	        // Register the channel with the system; you can't change the importance
	        // or other notification behaviors after this
	        NotificationManager notificationManager = _context.getSystemService(NotificationManager.class);
	        notificationManager.createNotificationChannel(channel);
	    }
    }

    /**
     * Computes today's calendar values and decides whether to notify. The first pass matches a
     * reminder whose shifted tithi index minus its heads-up days equals today's tithi in the
     * matching month. The second pass, run only when the month is not flagged isMala and today
     * starts a new tithi, matches a reminder whose index equals today's tithi or a tithi skipped
     * before tomorrow. Any match posts a single notification.
     */
    private void sendNotification() {
        createNotificationChannel();
        // Uses the device's current date; mon is 0-based, so each astro call below passes mon+1.
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        int mon = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
	    int day = cal.get(Calendar.DAY_OF_MONTH);
	    int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);

	    AstroCalCore astroCalCore = new AstroCalCore();

	    // Gregorian leap rule: a year divisible by 4 but not by 100, or divisible by 400, gets a
	    // 29-day February; a year divisible by 100 but not 400 keeps 28.
	    if ((year % 100) != 0) {
	        if ((year % 4) == 0) {
                daysOfMonth[1] = 29;
            }
	    } else {
	        if ((year % 400) == 0) {
                daysOfMonth[1] = 29;
            }
        }

	    // Year-wide data is prepared in astroCalCore before any per-day calculation; the
	    // longitude, latitude and time-zone offset come from MainActivity's static fields.
	    astroCalCore.calculatePresentYearShankrantis(year, MainActivity.presentLocLongitude, MainActivity.presentLocLatitude, MainActivity.presentLocTimeZoneOffset);
	    astroCalCore.populatePoornimaAmavasyaDates(year, MainActivity.presentLocLongitude, MainActivity.presentLocLatitude, MainActivity.presentLocTimeZoneOffset);

        double localSunrise;
        double localSunset;
        double localSunriseNextDay;
        double localSunsetNextDay;

        double floorSunrise;
        double floorSunset;
        double floorSunriseNextDay;
        double floorSunsetNextDay;
	    // localSunrise from this call is the time input for every tithi, paksha and month
	    // calculation that follows.
	    AstroCalCore.RiseSetTimes riseSetTimes = astroCalCore.calculateSunrise(day, mon+1, year, MainActivity.presentLocLongitude, MainActivity.presentLocLatitude, MainActivity.presentLocTimeZoneOffset);
        localSunrise = riseSetTimes.localRiseTime;
        localSunset = riseSetTimes.localSetTime;
        riseSetTimes = astroCalCore.calculateSunrise(day, mon+1, year, MainActivity.presentLocLongitude, MainActivity.presentLocLatitude, MainActivity.presentLocTimeZoneOffset);
        localSunriseNextDay = riseSetTimes.localRiseTime;
        localSunsetNextDay = riseSetTimes.localSetTime;

        floorSunrise = Math.floor(localSunrise);
        floorSunset = Math.floor(localSunrise);
        floorSunriseNextDay = Math.floor(localSunset);
        floorSunsetNextDay = Math.floor(localSunset);

	    astroCalCore.calculateSolarMonth(day,mon+1,year, localSunrise, MainActivity.presentLocLongitude, MainActivity.presentLocTimeZoneOffset);
	    astroCalCore.calculateDay(day,mon+1,year,localSunrise,MainActivity.presentLocLongitude, MainActivity.presentLocTimeZoneOffset);
	    double tithi_todays = astroCalCore.calculateTithi(day,mon+1,year,localSunrise,MainActivity.presentLocLongitude,MainActivity.presentLocTimeZoneOffset);
	    // The integer part of the fractional tithi is the index compared against the reminder
	    // indexes below.
	    int presentTithi = (int) tithi_todays;
	    AstroCalCore.LunarMonth lunarMonth = astroCalCore.calculateLunarMonth(day,mon+1,year,localSunrise,MainActivity.presentLocLongitude);
	    int presentPaksha = astroCalCore.calculatePaksha(day,mon+1,year,localSunrise,MainActivity.presentLocLongitude, MainActivity.presentLocTimeZoneOffset);

	    //are notification messages present for current date
        boolean presentDateInList = false;
	    // Holds the first reminder whose heads-up day is today; the loop breaks on the first hit,
	    // so later matches are ignored.
	    TithiReminderPair adjustedReminderRecord = null;
	    for(TithiReminderPair rp : reminders){
		    int validTithi = rp._tithi;
		    int validMonth = rp._lunarMonth;
		    // Index used for matching: a tithi below 29 in paksha 1 is shifted by 15. The heads-up
		    // days are then taken off, and below zero it wraps into the previous lunar month. For
		    // example, tithi 2, paksha 1, heads-up 5 gives 17 - 5 = 12. Tithi 1, paksha 0,
		    // heads-up 3 gives -2 + 30 = 28 in the month before, and month 0 wraps to 11.
		    if(rp._tithi < 29) {
		        validTithi += rp._paksha == 1 ? 15 : 0;
            }
		    validTithi -= rp._headsupDays;
            if(validTithi < 0) {
                validMonth = (validMonth-1) < 0 ? 11 : validMonth-1;
                validTithi  += 30;
            }
            // Both the adjusted tithi and the possibly wrapped month must match; with tithi 2,
            // paksha 1 and heads-up 5, the reminder fires when today's index is 12 in the
            // reminder's own month.
            if(presentTithi == validTithi && lunarMonth.month == validMonth ) {
                adjustedReminderRecord = rp;
                presentDateInList = true;
                break;
            }
	    }
	    // The neighbouring days' tithis are computed with today's sunrise time and used to tell
	    // whether today starts a new tithi and whether one is skipped.
	    int nextTithi=-1, prevTithi=-1;
	    double tithi_next;
	    double tithi_prev;
	
	    // On a month's last day the next day is the 1st of the following month, and after December
	    // it is January 1 of the next year; the leap-year February above must already be set for
	    // this test.
	    if(day == daysOfMonth[mon]) {
	        if (mon == 11) {

	            tithi_next = astroCalCore.calculateTithi(1,1,year+1,localSunrise,MainActivity.presentLocLongitude, MainActivity.presentLocTimeZoneOffset);
	        } else {
	            tithi_next = astroCalCore.calculateTithi(1,mon + 2,year,localSunrise,MainActivity.presentLocLongitude, MainActivity.presentLocTimeZoneOffset);
	        }
	    } else {
	        tithi_next = astroCalCore.calculateTithi(day + 1,mon + 1,year,localSunrise,MainActivity.presentLocLongitude, MainActivity.presentLocTimeZoneOffset);
	    }

	    // Mirror case for the previous day: January 1 steps back to December 31 of the year
	    // before, any other 1st to the last day of the previous month, with the 0-based mon passed
	    // as the 1-based previous month.
	    if(day == 1) {
	        if (mon == 0) {
	            tithi_prev = astroCalCore.calculateTithi(31,12,year-1,localSunrise,MainActivity.presentLocLongitude, MainActivity.presentLocTimeZoneOffset);
	        } else {
            	tithi_prev = astroCalCore.calculateTithi(daysOfMonth[mon-1],mon,year,localSunrise,MainActivity.presentLocLongitude, MainActivity.presentLocTimeZoneOffset);
	        }
	    } else {
	        tithi_prev = astroCalCore.calculateTithi(day - 1,mon+1,year,localSunrise,MainActivity.presentLocLongitude, MainActivity.presentLocTimeZoneOffset);
	    }
	    nextTithi = (int) tithi_next;
	    prevTithi = (int) tithi_prev;

	    boolean nextTithiInList = false;
	    boolean malaDate = lunarMonth.isMala;
	
	    // All posting is nested inside this test and the next, so when the month is flagged isMala
	    // or today has the same tithi as yesterday nothing is posted, even for a heads-up match
	    // found above.
	    if(malaDate == false) {
	        if(prevTithi != presentTithi) {
		        // Finds a tithi that starts and ends between today's and tomorrow's sunrises:
		        // today 7 and tomorrow 9 gives 8, and at the wrap today 28 and tomorrow 0 gives
		        // 29. Otherwise -1, which no reminder index of zero or more can equal.
		        if((nextTithi - presentTithi) > 1) {
		            nextTithi = presentTithi + 1;
		        } else if(nextTithi == 0 && presentTithi == 28) {
		            nextTithi = 29;
		        } else {
		            nextTithi = -1;
		        }
			
		        TithiReminderPair nextReminderRecord = null;
		        // Same paksha shift as the first pass but with no heads-up offset and no month
		        // wrap; tithi 3, paksha 1 gives 18, matched when today is 18, or when today is 17
		        // and tomorrow is 19.
		        for(TithiReminderPair rp : reminders){
		            int validTithi = rp._tithi;
		            if(rp._tithi < 29) {
			            validTithi += rp._paksha == 1 ? 15 : 0;
                    }
			        if((presentTithi == validTithi || nextTithi == validTithi) && lunarMonth.month == rp._lunarMonth ) {
				        nextReminderRecord = rp;
                        nextTithiInList = true;
                        break;
                    }
		        }

	            // When both passes match, the day text comes first, ends in a newline, and the
	            // heads-up line is appended after it.
	            if((nextTithiInList || presentDateInList)){
                    if(MainActivity.LOGGING) {
                        Log.d(MainActivity.LOGTAG, "ReminderAlarmReceiver for:= " + day + "-" + (mon + 1) + "-" + year + ", weekday = " + dayOfWeek);
                    }
                    // The title is today's date in day-month-year form, e.g. day 5 with month
                    // index 2 gives 5-3 and the year, converted by convertToUnicodeOriya and then
                    // reduced to plain text by Html.fromHtml.
                    String contentTitle = Html.fromHtml(CalendarAdapter.convertToUnicodeOriya(day+"-"+(mon+1)+"-"+year)).toString();
                    String contentText = null;
                    if (nextTithiInList) {
                        // Calendar numbers weekdays from 1, hence the -1 index; the names come
                        // from today's lunar month, paksha and tithi, not from the matched
                        // reminder's fields.
                        contentText = CalendarCellAdapter.day_names[dayOfWeek-1] + "bAra, " + CalendarCellAdapter.indian_month_names[lunarMonth.month] + " " + CalendarCellAdapter.paksha_names[presentPaksha] + " " + CalendarCellAdapter.tithi_names[presentTithi];
                        // A null or blank message adds nothing after the day description.
                        if(nextReminderRecord._message != null && !nextReminderRecord._message.trim().isEmpty())
                            contentText = contentText + ", " + nextReminderRecord._message;
                        contentText = Html.fromHtml(CalendarAdapter.convertToUnicodeOriya(contentText)).toString() + "\n";
                    }
                    if(presentDateInList) {
                        // Moves cal forward by the heads-up days to show the date the reminder is
                        // for; heads-up 3 on the 29th of a 30-day month shows the 2nd of the next
                        // month.
                        cal.add(Calendar.DAY_OF_YEAR, adjustedReminderRecord._headsupDays);
                        contentText = (contentText == null ? "" : contentText) + Html.fromHtml(CalendarAdapter.convertToUnicodeOriya("AsuaCi:" + cal.get(Calendar.DAY_OF_MONTH) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.YEAR) + ":" + adjustedReminderRecord._message)).toString();
                    }
                    // Tapping opens MainActivity in a fresh task; NEW_TASK is needed to start an
                    // activity from a receiver's context.
                    Intent intent = new Intent(_context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across
                    // posts; FLAG_IMMUTABLE gives it the explicit mutability that API 31 and above
                    // require.
                    PendingIntent contentIntent = PendingIntent.getActivity(_context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                    // BigTextStyle lets the possibly two-line text expand; the same PendingIntent
                    // serves as the content and full-screen intent, and auto-cancel removes the
                    // notification once tapped.
                    NotificationCompat.Builder builder =
                        new NotificationCompat.Builder(_context, CHANNEL_ID)
                            .setSmallIcon(R.drawable.ic_stat_name)
                            .setContentTitle(contentTitle)
                            .setContentText(contentText)
                            .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(contentText))
                            .setColor(Color.WHITE)
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                            .setContentIntent(contentIntent)
                            .setAutoCancel(true)
                            .setFullScreenIntent(contentIntent, true);

                    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(_context);
                    notificationManager.notify(NOTIFICATION_ID_REMINDER, builder.build());
                }
	        }
	    }
    }

    /**
     * Reads the reminder XML that ReminderActivity writes to the app's files directory. Each start
     * tag must carry numeric month, paksha, tithi and headsup attributes, plus an optional
     * message; each one becomes a reminder.
     */
    public void readReminderXml() {
        FileInputStream inputStream;
        char[] inputBuffer;
        int charsRead;
        try {
             // A missing or unreadable file returns early, leaving reminders as they were, so
             // sendNotification finds nothing new to match.
             inputStream = new FileInputStream(new File(_context.getFilesDir(), ReminderActivity.REMINDER_XML_FILE_NAME));
            InputStreamReader inputreader = new InputStreamReader(inputStream);
            inputBuffer = new char[inputStream.available()];
            // read returns -1 when nothing is read; the parser input below clamps that to a
            // zero-length buffer.
            charsRead = inputreader.read(inputBuffer);
            inputreader.close();
            inputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        XmlPullParserFactory factory = null;
        try {
            factory = XmlPullParserFactory.newInstance();
            // Namespace awareness is on, so the attribute lookups below ask for attributes with no
            // namespace.
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            // The file has already been read and closed, so parse the buffered content
            xpp.setInput(new CharArrayReader(inputBuffer, 0, Math.max(charsRead, 0)));
            int eventType = xpp.getEventType();
            // Any start tag, whatever its name, is turned into a reminder; end tags are only
            // logged.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if(eventType == XmlPullParser.START_DOCUMENT) {
                    System.out.println("Start document");
                } else if(eventType == XmlPullParser.START_TAG) {
                    String tag = xpp.getName();
		            int month = Integer.parseInt(xpp.getAttributeValue("", "month"));
		            int paksha = Integer.parseInt(xpp.getAttributeValue("", "paksha"));
		            int tithi = Integer.parseInt(xpp.getAttributeValue("", "tithi"));
		            int headsupDays = Integer.parseInt(xpp.getAttributeValue("", "headsup"));
                    // The message attribute stays a string and is null when absent, which
                    // sendNotification checks before appending it.
                    String message = xpp.getAttributeValue("", "message");
		            // Argument order is month, paksha, tithi, heads-up days, message, the fields
		            // sendNotification reads back.
		            TithiReminderPair trp = new TithiReminderPair(month,paksha, tithi,headsupDays,message);
		            reminders.add(trp);
		            System.out.println("Start tag "+xpp.getName());
                } else if(eventType == XmlPullParser.END_TAG) {
                    xpp.getName();
                    System.out.println("End tag "+xpp.getName());
                }
                eventType = xpp.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
