// Stand-in for the weather service's protobuf-nano message classes (nano.Weather): plain public-field
// messages as the service's client hands them over. Field names are the ones the app reads;
// the JSON keys of the weather data files are the readable names in @SerializedName.
package nano;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class Weather {

    private Weather() {
    }

    private static String str(Parcel in) {
        String s = in.readString();
        return s == null ? "" : s;
    }

    /** The home page's answer: now, 24 hours, 15 days, life suggestions and air quality. */
    public static final class IndexWeatherInfoResponse {
        public LMWeatherRealTimeEntity realtimeWeather;
        public LMWeatherHourEntity[] hourisWeathers = new LMWeatherHourEntity[0];
        public LMWeatherDayEntity[] dayWeathers = new LMWeatherDayEntity[0];
        public LMLiveSuggestionEntity[] daySuggestions = new LMLiveSuggestionEntity[0];
        public LMAirRealTimeAqiEntity realtimeAqi;
        public LMAirQualityEntity[] hourisAqis = new LMAirQualityEntity[0];
        public LMAirQualityEntity[] daysAqis = new LMAirQualityEntity[0];
        public LMLiveCalendarEntity calendar;
    }

    /** The detail page's answer: one entry a day. */
    public static final class DetailWeatherInfoResponse {
        public DayWeather[] dayWeathers = new DayWeather[0];
    }

    /** One day of the detail page. */
    public static final class DayWeather {
        public LMWeatherRealTimeEntity realTime;
        /** The day's 24 hours. */
        @SerializedName("hours")
        public LMWeatherHourEntity[] b = new LMWeatherHourEntity[0];
        /** The day's almanac entry. */
        @SerializedName("calendar")
        public LMLiveCalendarEntity c;
        /** The day's 24 hourly AQI readings. */
        @SerializedName("hourAqis")
        public LMAirQualityEntity[] e = new LMAirQualityEntity[0];
        public LMLiveSuggestionEntity[] daySuggestions = new LMLiveSuggestionEntity[0];
    }

    public static final class LMWeatherRealTimeEntity {
        public int code;
        @SerializedName("weather")
        public String weatherName = "";
        public int temperature;
        public String minTemp = "";
        public String maxTemp = "";
        /** Humidity, percent. */
        @SerializedName("humidity")
        public int e;
        /** Wind level, e.g. "3级". */
        @SerializedName("windLevel")
        public String f = "";
        /** Wind direction, e.g. "东北风". */
        @SerializedName("windDirection")
        public String g = "";
        /** Visibility, metres. */
        @SerializedName("visibility")
        public int h;
        /** Pressure, hPa. */
        @SerializedName("pressure")
        public int i;
        /** UV index. */
        @SerializedName("uv")
        public int j;
        /** Precipitation probability, percent. */
        @SerializedName("precipitation")
        public int u;
        /** AQI. */
        @SerializedName("aqi")
        public int o;
        /** AQI text, e.g. "良". */
        @SerializedName("aqiDesc")
        public String p = "";
        public String sunrise = "";
        public String sunset = "";
        public String updateTime = "";
        public String week = "";
        public String date = "";
    }

    public static final class LMWeatherDayEntity implements Parcelable {
        public String week = "";
        public String date = "";
        public float lowTemperature;
        public float highTemperature;
        public int aqi;
        public int codeDay;
        public int codeNight;
        /** Day weather text. */
        public String weatherText = "";
        /** Night weather text. */
        @SerializedName("nightText")
        public String c = "";
        /** Wind, e.g. "北风3级". */
        @SerializedName("wind")
        public String g = "";
        public String sunrise = "";
        public String sunset = "";

        public LMWeatherDayEntity() {
        }

        private LMWeatherDayEntity(Parcel in) {
            week = str(in);
            date = str(in);
            lowTemperature = in.readFloat();
            highTemperature = in.readFloat();
            aqi = in.readInt();
            codeDay = in.readInt();
            codeNight = in.readInt();
            weatherText = str(in);
            c = str(in);
            g = str(in);
            sunrise = str(in);
            sunset = str(in);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(week);
            out.writeString(date);
            out.writeFloat(lowTemperature);
            out.writeFloat(highTemperature);
            out.writeInt(aqi);
            out.writeInt(codeDay);
            out.writeInt(codeNight);
            out.writeString(weatherText);
            out.writeString(c);
            out.writeString(g);
            out.writeString(sunrise);
            out.writeString(sunset);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<LMWeatherDayEntity> CREATOR = new Creator<LMWeatherDayEntity>() {
            @Override
            public LMWeatherDayEntity createFromParcel(Parcel in) {
                return new LMWeatherDayEntity(in);
            }

            @Override
            public LMWeatherDayEntity[] newArray(int size) {
                return new LMWeatherDayEntity[size];
            }
        };
    }

    public static final class LMWeatherHourEntity {
        /** "HH:mm". */
        public String dataTime = "";
        public int temperature;
        public String windDirection = "";
        public String windLevel = "";
        public int code;
    }

    public static final class LMLiveSuggestionEntity {
        /** Type key: cl, gm, xc, ct, ys, ... */
        @SerializedName("type")
        public String a = "";
        /** Index name, e.g. "穿衣指数". */
        @SerializedName("name")
        public String b = "";
        /** Brief or level, e.g. "较冷". */
        @SerializedName("brief")
        public String c = "";
        public String detail = "";
    }

    public static final class LMLiveCalendarEntity {
        /** "yyyy-MM-dd". */
        public String date = "";
        public String week = "";
        public String name = "";
        public String lunarDate = "";
        /** 宜 */
        public String suit = "";
        /** 忌 */
        public String avoid = "";
        public String ganZhiYear = "";
        public String ganZhi = "";
    }

    public static final class WeatherAlertResponse {
        public WeatherAlert[] alerts = new WeatherAlert[0];
    }

    public static final class WeatherAlert implements Parcelable {
        public String title = "";
        public String time = "";
        public String desc = "";
        public String level = "";
        /** Colour word: 蓝, 黄, 橙 or 红. */
        public String color = "";
        public String iconUrl = "";
        public String alertName = "";

        public WeatherAlert() {
        }

        private WeatherAlert(Parcel in) {
            title = str(in);
            time = str(in);
            desc = str(in);
            level = str(in);
            color = str(in);
            iconUrl = str(in);
            alertName = str(in);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(title);
            out.writeString(time);
            out.writeString(desc);
            out.writeString(level);
            out.writeString(color);
            out.writeString(iconUrl);
            out.writeString(alertName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<WeatherAlert> CREATOR = new Creator<WeatherAlert>() {
            @Override
            public WeatherAlert createFromParcel(Parcel in) {
                return new WeatherAlert(in);
            }

            @Override
            public WeatherAlert[] newArray(int size) {
                return new WeatherAlert[size];
            }
        };
    }

    public static final class LMAirRealTimeAqiEntity {
        public LMAirQualityEntity quality;
        public LMAirAqiStationEntity[] stations = new LMAirAqiStationEntity[0];
    }

    public static final class LMAirQualityEntity {
        public int aqi;
        public int pm25;
        public int pm10;
        public float co;
        public int o3;
        public int no2;
        public int so2;
        /** "HH:mm" for hourly readings, "yyyy-MM-dd" for daily ones. */
        public String dataTime = "";
        public String week = "";

        void write(Parcel out) {
            out.writeInt(aqi);
            out.writeInt(pm25);
            out.writeInt(pm10);
            out.writeFloat(co);
            out.writeInt(o3);
            out.writeInt(no2);
            out.writeInt(so2);
            out.writeString(dataTime);
            out.writeString(week);
        }

        static LMAirQualityEntity read(Parcel in) {
            LMAirQualityEntity q = new LMAirQualityEntity();
            q.aqi = in.readInt();
            q.pm25 = in.readInt();
            q.pm10 = in.readInt();
            q.co = in.readFloat();
            q.o3 = in.readInt();
            q.no2 = in.readInt();
            q.so2 = in.readInt();
            q.dataTime = str(in);
            q.week = str(in);
            return q;
        }
    }

    public static final class LMAirAqiStationEntity implements Parcelable {
        public String name = "";
        public double latitude;
        public double longitude;
        public LMAirQualityEntity quality;

        public LMAirAqiStationEntity() {
        }

        private LMAirAqiStationEntity(Parcel in) {
            name = str(in);
            latitude = in.readDouble();
            longitude = in.readDouble();
            quality = in.readInt() == 1 ? LMAirQualityEntity.read(in) : null;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(name);
            out.writeDouble(latitude);
            out.writeDouble(longitude);
            out.writeInt(quality == null ? 0 : 1);
            if (quality != null) {
                quality.write(out);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<LMAirAqiStationEntity> CREATOR = new Creator<LMAirAqiStationEntity>() {
            @Override
            public LMAirAqiStationEntity createFromParcel(Parcel in) {
                return new LMAirAqiStationEntity(in);
            }

            @Override
            public LMAirAqiStationEntity[] newArray(int size) {
                return new LMAirAqiStationEntity[size];
            }
        };
    }

    public static final class LMHotCityEntity {
        public String city = "";
        public String areaCode = "";
        /** Region code of the city, e.g. "110000". */
        public String cityGeocode = "";
        public double latitude;
        public double longitude;
    }

    public static final class LMHotScenicEntity {
        public String name = "";
        public String areaCode = "";
        public String idCode = "";
        public double latitude;
        public double longitude;
    }
}
