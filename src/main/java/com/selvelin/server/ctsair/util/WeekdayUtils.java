/*
 * Names today's weekday in Chinese, taking the date in the fixed GMT+8 zone rather than the
 * device's own zone.
 */
package com.selvelin.server.ctsair.util;

import java.util.Calendar;
import java.util.TimeZone;

public final class WeekdayUtils {
    public static final WeekdayUtils INSTANCE = new WeekdayUtils();

    private WeekdayUtils() {
    }

    public static final String getWeekdayName() {
        Calendar calendar;
        String weekday = "";
        calendar = Calendar.getInstance();
        // Setting the zone before reading makes the day follow GMT+8: at 23:30 UTC on a Monday it
        // is already 07:30 Tuesday there, so 星期二 is returned.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int today = calendar.get(Calendar.DAY_OF_WEEK);
        switch (today) {
            case Calendar.SUNDAY:
                weekday = "星期日";
                break;
            case Calendar.MONDAY:
                weekday = "星期一";
                break;
            case Calendar.TUESDAY:
                weekday = "星期二";
                break;
            case Calendar.WEDNESDAY:
                weekday = "星期三";
                break;
            case Calendar.THURSDAY:
                weekday = "星期四";
                break;
            case Calendar.FRIDAY:
                weekday = "星期五";
                break;
            case Calendar.SATURDAY:
                weekday = "星期六";
                break;
            // DAY_OF_WEEK only ranges from SUNDAY to SATURDAY, all matched above, so the empty
            // initial string would only be returned for a value outside that range.
            default:
                break;
        }
        return weekday;
    }
}
