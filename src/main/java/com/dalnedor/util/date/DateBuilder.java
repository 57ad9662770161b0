package com.dalnedor.util.date;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date arithmetic on a calendar in one time zone: UTC unless given, or the device zone through
 * getDefaultTimezone. Each step changes this builder and returns it; build gives the Date.
 */
public class DateBuilder {

    private final Calendar calendar;

    public DateBuilder(Date date) {
        this(date, "UTC");
    }

    public DateBuilder(Date date, String timeZoneId) {
        calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        calendar.setTime(date);
    }

    public static DateBuilder getDefaultTimezone(Date date) {
        return new DateBuilder(date, TimeZone.getDefault().getID());
    }

    public DateBuilder minusMinutes(int minutes) {
        calendar.add(Calendar.MINUTE, -minutes);
        return this;
    }

    public DateBuilder minusDays(int days) {
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return this;
    }

    public DateBuilder plusMonths(int months) {
        calendar.add(Calendar.MONTH, months);
        return this;
    }

    /**
     * True when the date falls on the current day in this builder's time zone.
     */
    public boolean isToday() {
        return isSameDay(Calendar.getInstance(calendar.getTimeZone()));
    }

    /**
     * True when the date falls on the day before the current day in this builder's time zone.
     */
    public boolean isYesterday() {
        Calendar yesterday = Calendar.getInstance(calendar.getTimeZone());
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        return isSameDay(yesterday);
    }

    public Date build() {
        return calendar.getTime();
    }

    /**
     * The builder's own calendar, not a copy.
     */
    public Calendar getRawCalendar() {
        return calendar;
    }

    private boolean isSameDay(Calendar other) {
        return calendar.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }
}
