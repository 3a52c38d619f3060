// Stand-in for the Baidu location SDK's LocationClientOption (not served): the request's options.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    public boolean openGps;
    private boolean needAddress;
    private boolean onceLocation;
    private boolean needPoiList;
    private LocationMode locationMode = LocationMode.Hight_Accuracy;

    public void setIsNeedAddress(boolean need) {
        needAddress = need;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public LocationMode getLocationMode() {
        return locationMode;
    }

    public void setOnceLocation(boolean once) {
        onceLocation = once;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public void setIsNeedLocationPoiList(boolean need) {
        needPoiList = need;
    }

    public boolean isNeedLocationPoiList() {
        return needPoiList;
    }
}
