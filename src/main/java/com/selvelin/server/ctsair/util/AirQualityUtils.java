package com.selvelin.server.ctsair.util;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvelin.server.ctsair.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nano.Weather.LMLiveSuggestionEntity;

/**
 * Maps weather codes, AQI values and life-index keys to their texts, icons and backgrounds.
 * Weather codes are the ones the weather service sends (CMA phenomenon codes): 0 晴, 1 多云, 2 阴,
 * 3 阵雨, 4 雷阵雨, 5 雷阵雨伴有冰雹, 6 雨夹雪, 7-12 and 21-25 rain, 13-17 and 26-28 snow, 18/32/49/57/58 fog,
 * 19 冻雨, 20 and 29-31 dust, 53-56 霾, 301 雨, 302 雪, anything else (99) unknown. A code names no time
 * of day: night comes from the clock (sunrise/sunset).
 */
public class AirQualityUtils {

    private static final int KIND_SUNNY = 0;
    private static final int KIND_CLOUDY = 1;
    private static final int KIND_OVERCAST = 2;
    private static final int KIND_RAIN = 3;
    private static final int KIND_THUNDER = 4;
    private static final int KIND_SNOW = 5;
    private static final int KIND_DUST = 6;
    private static final int KIND_FOG = 7;
    private static final int KIND_HAZE = 8;
    private static final int KIND_WIND = 9;
    private static final int KIND_UNKNOWN = 10;

    private static final Pattern CLOCK = Pattern.compile("(\\d{1,2}):(\\d{1,2})");

    /** Display order of the life-index keys; unknown keys go last. */
    private static final List<String> SUGGESTION_ORDER =
            Arrays.asList("cl", "gm", "xc", "ct", "ys", "uv", "yd", "ls", "fs", "ssd", "gj", "jt", "dy", "ag");

    private static int kindOf(int code) {
        switch (code) {
            case 0: return KIND_SUNNY;
            case 1: return KIND_CLOUDY;
            case 2: return KIND_OVERCAST;
            case 4: case 5: return KIND_THUNDER;
            case 3: case 7: case 8: case 9: case 10: case 11: case 12: case 19: case 301: return KIND_RAIN;
            case 6: case 13: case 14: case 15: case 16: case 17: case 302: return KIND_SNOW;
            case 18: case 32: case 49: case 57: case 58: return KIND_FOG;
            case 20: case 29: case 30: case 31: return KIND_DUST;
            case 53: case 54: case 55: case 56: return KIND_HAZE;
            default:
                if (code >= 21 && code <= 25) return KIND_RAIN;
                if (code >= 26 && code <= 28) return KIND_SNOW;
                return KIND_UNKNOWN;
        }
    }

    @DrawableRes
    private static int iconOf(int kind, boolean night) {
        switch (kind) {
            case KIND_SUNNY:
                return night ? R.drawable.home_ic_weather_sunny_night : R.drawable.home_ic_weather_sunny;
            case KIND_CLOUDY:
                return night ? R.drawable.home_ic_weather_cloudy_night : R.drawable.home_ic_weather_cloudy;
            case KIND_OVERCAST:
                return R.drawable.home_ic_weather_overcast;
            case KIND_RAIN:
                return R.drawable.home_ic_weather_rain;
            case KIND_THUNDER:
                return R.drawable.home_ic_weather_thunder;
            case KIND_SNOW:
                return R.drawable.home_ic_weather_snow;
            case KIND_DUST:
                return R.drawable.home_ic_weather_dust;
            case KIND_FOG:
                return R.drawable.home_ic_weather_fog;
            case KIND_HAZE:
                return R.drawable.home_ic_weather_haze;
            case KIND_WIND:
                return R.drawable.home_ic_weather_wind;
            default:
                return R.drawable.home_ic_weather_unknown;
        }
    }

    @DrawableRes
    private static int backgroundOf(int kind, boolean night) {
        if (night && (kind == KIND_SUNNY || kind == KIND_CLOUDY)) return R.drawable.home_bg_weather_night;
        switch (kind) {
            case KIND_SUNNY:
                return R.drawable.home_bg_weather_sunny;
            case KIND_OVERCAST:
                return R.drawable.home_bg_weather_overcast;
            case KIND_RAIN:
            case KIND_THUNDER:
                return R.drawable.home_bg_weather_rain;
            case KIND_SNOW:
                return R.drawable.home_bg_weather_snow;
            case KIND_DUST:
                return R.drawable.home_bg_weather_dust;
            case KIND_FOG:
            case KIND_HAZE:
                return R.drawable.home_bg_weather_fog;
            default:
                return R.drawable.home_bg_weather_cloudy;
        }
    }

    private static final String[] ANIM_NAMES = {
            "sunny", "cloudy", "overcast", "rain", "thunder", "snow", "dust", "fog", "haze", "wind", "unknown"
    };

    /**
     * The day icon of a weather code.
     */
    @DrawableRes
    public static int getWeatherIconRes(int code) {
        return iconOf(kindOf(code), false);
    }

    /**
     * The icon and page background of a weather code at a time of day: night is before sunrise or
     * from sunset on. Times are "HH:mm"; for {@code time} the last clock time in the string is used.
     */
    @NonNull
    public static WeatherIcon getWeatherIcon(int code, @Nullable String sunrise, @Nullable String sunset, @Nullable String time) {
        int rise = minutesOf(sunrise);
        int set = minutesOf(sunset);
        int now = minutesOf(time);
        boolean night = rise >= 0 && set >= 0 && now >= 0 && (now < rise || now >= set);
        int kind = kindOf(code);
        return new WeatherIcon(iconOf(kind, night), backgroundOf(kind, night));
    }

    /** Minutes since midnight of the last "H:mm" in the text, or -1. */
    private static int minutesOf(@Nullable String text) {
        if (TextUtils.isEmpty(text)) return -1;
        Matcher matcher = CLOCK.matcher(text);
        int result = -1;
        while (matcher.find()) {
            int hour = Integer.parseInt(matcher.group(1));
            int minute = Integer.parseInt(matcher.group(2));
            if (hour < 24 && minute < 60) result = hour * 60 + minute;
        }
        return result;
    }

    /**
     * The home page style of the current weather. Heavy pollution (AQI over 200) turns a clear or
     * cloudy sky into haze; wind of level 6 or more turns it into the wind style.
     */
    @NonNull
    public static WeatherRes getWeatherStyle(int code, int aqi, int temperature, @Nullable String windLevel) {
        int kind = kindOf(code);
        if (kind == KIND_SUNNY || kind == KIND_CLOUDY || kind == KIND_OVERCAST) {
            if (aqi > 200) {
                kind = KIND_HAZE;
            } else if (firstNumber(windLevel) >= 6) {
                kind = KIND_WIND;
            }
        }
        int background = backgroundOf(kind, false);
        int barColor;
        if (background == R.drawable.home_bg_weather_sunny) barColor = R.color.home_weather_sunny;
        else if (background == R.drawable.home_bg_weather_overcast) barColor = R.color.home_weather_overcast;
        else if (background == R.drawable.home_bg_weather_rain) barColor = R.color.home_weather_rain;
        else if (background == R.drawable.home_bg_weather_snow) barColor = R.color.home_weather_snow;
        else if (background == R.drawable.home_bg_weather_dust) barColor = R.color.home_weather_dust;
        else if (background == R.drawable.home_bg_weather_fog) barColor = R.color.home_weather_fog;
        else barColor = R.color.home_weather_cloudy;
        String animType = ANIM_NAMES[kind] + "_day";
        return new WeatherRes(new WeatherDisplay(animType, background, null), barColor);
    }

    private static int firstNumber(@Nullable String text) {
        if (TextUtils.isEmpty(text)) return -1;
        Matcher matcher = Pattern.compile("\\d+").matcher(text);
        return matcher.find() ? Integer.parseInt(matcher.group()) : -1;
    }

    /** UV index as a word. */
    @NonNull
    public static String uvLevelText(int uvIndex) {
        if (uvIndex <= 2) return "最弱";
        if (uvIndex <= 4) return "弱";
        if (uvIndex <= 6) return "中等";
        if (uvIndex <= 9) return "强";
        return "很强";
    }

    /** The icon of a life-index entry, by its key. */
    @DrawableRes
    public static int suggestionIconRes(@Nullable LMLiveSuggestionEntity entity) {
        String key = entity == null ? "" : entity.a;
        switch (key == null ? "" : key) {
            case "cl":
                return R.drawable.home_ic_life_cl;
            case "gm":
                return R.drawable.home_ic_life_gm;
            case "xc":
                return R.drawable.home_ic_life_xc;
            case "ct":
                return R.drawable.home_ic_life_ct;
            case "ys":
                return R.drawable.home_ic_life_ys;
            case "uv":
            case "fs":
                return R.drawable.home_ic_life_uv;
            case "yd":
                return R.drawable.home_ic_life_yd;
            case "ls":
                return R.drawable.home_ic_life_ls;
            default:
                return R.drawable.home_ic_life_default;
        }
    }

    /** The short title of a life-index entry, by its key; else the entry's own name. */
    @NonNull
    public static String getTypeName(@Nullable LMLiveSuggestionEntity entity) {
        if (entity == null) return "";
        String key = entity.a == null ? "" : entity.a;
        switch (key) {
            case "cl": return "晨练";
            case "gm": return "感冒";
            case "xc": return "洗车";
            case "ct": return "穿衣";
            case "ys": return "雨伞";
            case "uv": return "紫外线";
            case "yd": return "运动";
            case "ls": return "晾晒";
            case "fs": return "防晒";
            case "ssd": return "舒适度";
            case "gj": return "逛街";
            case "jt": return "交通";
            case "dy": return "钓鱼";
            case "ag": return "过敏";
            default: return entity.b == null ? "" : entity.b;
        }
    }

    /** The event name logged when a life-index entry is tapped. */
    @NonNull
    public static String suggestionTrackKey(@Nullable LMLiveSuggestionEntity entity) {
        String key = entity == null || TextUtils.isEmpty(entity.a) ? "other" : entity.a;
        return "event_life_index_" + key + "_click";
    }

    /** Sorts life-index entries in place into the display order; unknown keys keep their order last. */
    public static void sortSuggestions(@Nullable List<LMLiveSuggestionEntity> list) {
        if (list == null || list.size() < 2) return;
        List<LMLiveSuggestionEntity> sorted = new ArrayList<>(list);
        Collections.sort(sorted, (o1, o2) -> Integer.compare(orderOf(o1), orderOf(o2)));
        for (int i = 0; i < sorted.size(); i++) {
            list.set(i, sorted.get(i));
        }
    }

    private static int orderOf(LMLiveSuggestionEntity entity) {
        int index = entity == null ? -1 : SUGGESTION_ORDER.indexOf(entity.a);
        return index < 0 ? SUGGESTION_ORDER.size() : index;
    }

    /** Icon and page background of a weather code at a time of day. */
    public static class WeatherIcon {
        private final int resId;
        private final int backgroundRes;

        WeatherIcon(int resId, int backgroundRes) {
            this.resId = resId;
            this.backgroundRes = backgroundRes;
        }

        @DrawableRes
        public int getResId() {
            return resId;
        }

        @DrawableRes
        public int getBackgroundRes() {
            return backgroundRes;
        }
    }

    /** The home page style: the background display and the bar colour. */
    public static class WeatherRes {
        private final WeatherDisplay display;
        private final int toolbarRes;

        WeatherRes(WeatherDisplay display, int toolbarRes) {
            this.display = display;
            this.toolbarRes = toolbarRes;
        }

        @NonNull
        public WeatherDisplay getDisplay() {
            return display;
        }

        public int getToolbarRes() {
            return toolbarRes;
        }
    }

    /** Background of the home page: an animation bundle name, a plain image and an optional overlay. */
    public static class WeatherDisplay {
        private final String animType;
        private final int imageRes;
        private final Integer overlayRes;

        WeatherDisplay(@Nullable String animType, int imageRes, @Nullable Integer overlayRes) {
            this.animType = animType;
            this.imageRes = imageRes;
            this.overlayRes = overlayRes;
        }

        @Nullable
        public String getAnimType() {
            return animType;
        }

        @DrawableRes
        public int getImageRes() {
            return imageRes;
        }

        @Nullable
        public Integer getOverlayRes() {
            return overlayRes;
        }
    }

    /** The six AQI levels of the national standard. */
    public enum AirQualityLevel {
        EXCELLENT(0, 50, "优", "空气很好，可以正常活动", R.drawable.home_bg_aqi_level_1),
        GOOD(51, 100, "良", "空气尚可，极少数敏感人群减少户外活动", R.drawable.home_bg_aqi_level_2),
        LIGHT(101, 150, "轻度污染", "敏感人群减少长时间户外活动", R.drawable.home_bg_aqi_level_3),
        MODERATE(151, 200, "中度污染", "减少户外运动，外出佩戴口罩", R.drawable.home_bg_aqi_level_4),
        HEAVY(201, 300, "重度污染", "避免户外活动，关好门窗", R.drawable.home_bg_aqi_level_5),
        SEVERE(301, Integer.MAX_VALUE, "严重污染", "留在室内，停止户外活动", R.drawable.home_bg_aqi_level_6);

        private final int min;
        private final int max;
        private final String levelText;
        private final String advice;
        private final int backgroundRes;

        AirQualityLevel(int min, int max, String levelText, String advice, int backgroundRes) {
            this.min = min;
            this.max = max;
            this.levelText = levelText;
            this.advice = advice;
            this.backgroundRes = backgroundRes;
        }

        @NonNull
        public String getLevelText() {
            return levelText;
        }

        @NonNull
        public String getAdvice() {
            return advice;
        }

        @ColorInt
        public int getTextColor() {
            return Color.WHITE;
        }

        @DrawableRes
        public int getBackgroundRes() {
            return backgroundRes;
        }
    }

    /** Finds the AQI level of a value. */
    public static class AirQualityLevels {

        /** The level of an AQI value, or null for a negative one. */
        @Nullable
        public static AirQualityLevel getLevel(int aqi) {
            for (AirQualityLevel level : AirQualityLevel.values()) {
                if (aqi >= level.min && aqi <= level.max) {
                    return level;
                }
            }
            return null;
        }
    }
}
