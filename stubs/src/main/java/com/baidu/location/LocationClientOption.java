// Stand-in for the Baidu location SDK's LocationClientOption (not served): the request's options.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    public boolean openGps;
    private LocationMode locationMode = LocationMode.Hight_Accuracy;

    /** Every fix here carries its address. */
    public void setIsNeedAddress(boolean need) {
    }

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public LocationMode getLocationMode() {
        return locationMode;
    }

    /** Every start here takes one fix. */
    public void setOnceLocation(boolean once) {
    }

    /** Every fix here carries its place (PoiRegion). */
    public void setIsNeedLocationPoiList(boolean need) {
    }
}
