// Stand-in for the CalendarView library (com.haibin.calendarview, not served): one day of the month
// grid, with its lunar date, solar term and festivals (filled by LunarInfo).
package com.haibin.calendarview;

import java.io.Serializable;

public final class Calendar implements Serializable {
    int year;
    int month;
    int day;
    boolean currentDay;
    boolean currentMonth;
    boolean weekend;
    String lunar = "";
    String solarTerm = "";
    String gregorianFestival = "";
    String traditionFestival = "";

    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    /** 1..12 */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    /** The day belongs to the month the grid shows. */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isWeekend() {
        return weekend;
    }

    public String getLunar() {
        return lunar;
    }

    public String getSolarTerm() {
        return solarTerm;
    }

    public String getGregorianFestival() {
        return gregorianFestival;
    }

    public String getTraditionFestival() {
        return traditionFestival;
    }

    boolean sameDay(Calendar other) {
        return other != null && other.year == year && other.month == month && other.day == day;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && sameDay((Calendar) o);
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
