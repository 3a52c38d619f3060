// Stand-in for the Baidu location SDK's LocationClient (a device: not served). It reports the device
// location that a setting gives: system property "weather.location", else the preference "location"
// in the preference file "baidu_location", as "lat,lon" or "lat,lon,province,city,district[,street[,poi]]".
// With coordinates only, the names come from the nearest city of the weather data. Without a location
// permission, with no setting, or one that does not parse, it reports a failure (TypeCriteriaException).
// Results arrive on the main thread, as the SDK delivers them.
package com.baidu.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.zenralix.weather.data.CityRecord;
import com.zenralix.weather.data.WeatherDataFolder;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String SETTING = "weather.location";
    public static final String PREFS = "baidu_location";
    public static final String PREF_KEY = "location";

    private final Context context;
    private final LocationClientOption option;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LocationClient(Context context, LocationClientOption option) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /** Drops the fixes not yet delivered. */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Takes one fix from the setting and reports it to the listeners. */
    public void start() {
        final BDLocation location = locate();
        handler.post(() -> {
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
        });
    }

    private String setting() {
        String value = System.getProperty(SETTING);
        if (value != null && !value.trim().isEmpty()) return value;
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(PREF_KEY, null);
    }

    private BDLocation locate() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return failure("没有定位权限，无法获取有效定位依据");
        }
        String value = setting();
        if (value == null || value.trim().isEmpty()) {
            return failure("设备位置未设置，无法获取有效定位依据");
        }
        String[] parts = value.split(",", -1);
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(parts[0].trim());
            lon = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            return failure("设备位置无法识别：" + value);
        }
        String province = part(parts, 2);
        String city = part(parts, 3);
        String district = part(parts, 4);
        String street = part(parts, 5);
        String poi = part(parts, 6);
        if (province.isEmpty() && city.isEmpty() && district.isEmpty()) {
            CityRecord nearest = WeatherDataFolder.nearest(lat, lon);
            if (nearest != null) {
                province = nearest.getProvince();
                city = nearest.getCity();
                district = nearest.getDistrict();
            }
        }
        Address address = new Address(province, city, district, street);
        if (poi.isEmpty()) poi = street.isEmpty() ? city : street;
        PoiRegion region = district.isEmpty() ? null : new PoiRegion(poi);
        boolean gps = option == null || option.openGps
                || option.getLocationMode() == LocationClientOption.LocationMode.Device_Sensors;
        int type = gps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        return new BDLocation(type, gps ? "GPS定位结果" : "网络定位结果", lat, lon, address, region);
    }

    private static String part(String[] parts, int index) {
        return parts.length > index ? parts[index].trim() : "";
    }

    private static BDLocation failure(String description) {
        return new BDLocation(BDLocation.TypeCriteriaException, description, 4.9E-324, 4.9E-324, null, null);
    }
}
