// Stand-in for the CalendarView library (com.haibin.calendarview, not served): the lunar date
// (android.icu ChineseCalendar), the 24 solar terms (sun's apparent longitude, Beijing time) and the
// fixed festivals of a day.
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;
import java.util.TimeZone;

final class LunarInfo {
    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    /** Index = sun longitude / 15°, from 0° (春分). */
    private static final String[] TERMS = {"春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露",
            "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至", "小寒", "大寒", "立春", "雨水", "惊蛰"};
    private static final String[][] SOLAR_FESTIVALS = {{"0101", "元旦"}, {"0214", "情人节"}, {"0308", "妇女节"}, {"0312", "植树节"},
            {"0401", "愚人节"}, {"0501", "劳动节"}, {"0504", "青年节"}, {"0601", "儿童节"}, {"0701", "建党节"}, {"0801", "建军节"},
            {"0910", "教师节"}, {"1001", "国庆节"}, {"1224", "平安夜"}, {"1225", "圣诞节"}};
    private static final String[][] LUNAR_FESTIVALS = {{"0101", "春节"}, {"0115", "元宵节"}, {"0202", "龙抬头"}, {"0505", "端午节"},
            {"0707", "七夕"}, {"0715", "中元节"}, {"0815", "中秋节"}, {"0909", "重阳节"}, {"1208", "腊八节"}};
    private static final TimeZone BEIJING = TimeZone.getTimeZone("GMT+08:00");

    private LunarInfo() {
    }

    static void fill(Calendar c) {
        GregorianCalendar noon = new GregorianCalendar(BEIJING);
        noon.clear();
        noon.set(c.year, c.month - 1, c.day, 12, 0);
        ChineseCalendar lunar = new ChineseCalendar(android.icu.util.TimeZone.getTimeZone("GMT+08:00"));
        lunar.setTimeInMillis(noon.getTimeInMillis());
        int month = lunar.get(ChineseCalendar.MONTH) + 1;
        int day = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;

        c.lunar = day == 1 ? (leap ? "闰" : "") + MONTHS[month - 1] : dayName(day);
        c.gregorianFestival = find(SOLAR_FESTIVALS, key(c.month, c.day));
        String festival = leap ? "" : find(LUNAR_FESTIVALS, key(month, day));
        if (!leap && month == 12 && day == lunar.getActualMaximum(ChineseCalendar.DAY_OF_MONTH)) {
            festival = "除夕";
        }
        c.traditionFestival = festival;
        c.solarTerm = solarTerm(noon);
    }

    private static String dayName(int day) {
        if (day <= 10) return "初" + DIGITS[day - 1];
        if (day < 20) return "十" + DIGITS[day - 11];
        if (day == 20) return "二十";
        if (day < 30) return "廿" + DIGITS[day - 21];
        return "三十";
    }

    private static String key(int month, int day) {
        return String.format(java.util.Locale.US, "%02d%02d", month, day);
    }

    private static String find(String[][] table, String key) {
        for (String[] row : table) {
            if (row[0].equals(key)) return row[1];
        }
        return "";
    }

    /** The term whose longitude (a multiple of 15°) the sun reaches during this Beijing day, else "". */
    private static String solarTerm(GregorianCalendar noon) {
        double start = (noon.getTimeInMillis() - 12 * 3600_000L) / 86400000.0 + 2440587.5;
        double from = sunLongitude(start);
        double to = sunLongitude(start + 1);
        if (to < from) to += 360;
        int a = (int) Math.floor(from / 15);
        int b = (int) Math.floor(to / 15);
        return b > a ? TERMS[b % 24] : "";
    }

    /** Apparent ecliptic longitude of the sun in degrees for a Julian day (low-precision series, ~0.01°). */
    private static double sunLongitude(double jd) {
        double n = jd - 2451545.0;
        double meanLongitude = 280.460 + 0.9856474 * n;
        double anomaly = Math.toRadians(357.528 + 0.9856003 * n);
        double longitude = meanLongitude + 1.915 * Math.sin(anomaly) + 0.020 * Math.sin(2 * anomaly);
        longitude %= 360;
        return longitude < 0 ? longitude + 360 : longitude;
    }
}
