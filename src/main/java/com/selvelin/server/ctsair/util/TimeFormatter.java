package com.selvelin.server.ctsair.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Date and hour labels of the weather lists.
 */
public class TimeFormatter {

    private static final Pattern DATE = Pattern.compile("(\\d{4})-?(\\d{2})-?(\\d{2})");
    private static final Pattern CLOCK = Pattern.compile("(\\d{1,2}):(\\d{1,2})");

    /**
     * "yyyy-MM-dd" (or "yyyyMMdd") becomes "MM/dd"; other text is returned as given.
     */
    @NonNull
    public static String formatDate(@Nullable String date) {
        if (date == null) return "";
        Matcher matcher = DATE.matcher(date);
        if (!matcher.find()) return date;
        return matcher.group(2) + "/" + matcher.group(3);
    }

    /**
     * "现在" when the time's hour is the current hour (and its date, if any, is today); else "HH:00".
     */
    @NonNull
    public static String formatHour(@Nullable String time) {
        String hour = getHour(time);
        if (hour.isEmpty()) return time == null ? "" : time;
        Calendar now = Calendar.getInstance();
        boolean today = true;
        Matcher date = DATE.matcher(time);
        if (date.find()) {
            today = Integer.parseInt(date.group(1)) == now.get(Calendar.YEAR)
                    && Integer.parseInt(date.group(2)) == now.get(Calendar.MONTH) + 1
                    && Integer.parseInt(date.group(3)) == now.get(Calendar.DAY_OF_MONTH);
        }
        if (today && Integer.parseInt(hour) == now.get(Calendar.HOUR_OF_DAY)) {
            return "现在";
        }
        return hour + ":00";
    }

    /**
     * The hour of the last clock time in the text as two digits, or "" when there is none.
     */
    @NonNull
    public static String getHour(@Nullable String time) {
        if (time == null) return "";
        Matcher matcher = CLOCK.matcher(time);
        String hour = "";
        while (matcher.find()) {
            hour = String.format(Locale.ROOT, "%02d", Integer.parseInt(matcher.group(1)));
        }
        return hour;
    }
}
