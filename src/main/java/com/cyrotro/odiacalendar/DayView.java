package com.cyrotro.odiacalendar;

/**
 * One cell of a month grid (CalendarCellAdapter, RashiphalaCellAdapter): the date it shows, with a
 * 0-based month, its text colour and weight, and whether the cell holds an ad instead of a day.
 */
public class DayView {
    public int day;
    public int month;
    public int year;
    public int color;
    public boolean isBold;
    public boolean isAd;
}
