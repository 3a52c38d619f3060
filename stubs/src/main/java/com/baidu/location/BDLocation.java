// Stand-in for the Baidu location SDK's BDLocation (not served): one fix, or a failure code.
package com.baidu.location;

/**
 * One immutable fix, built only within its package; getDistrict and getStreet give null when the
 * fix carries no address, as a failure does.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final String locTypeDescription;
    private final double latitude;
    private final double longitude;
    private final Address address;
    private final PoiRegion poiRegion;

    BDLocation(int locType, String description, double latitude, double longitude, Address address, PoiRegion poiRegion) {
        this.locType = locType;
        this.locTypeDescription = description;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.poiRegion = poiRegion;
    }

    public int getLocType() {
        return locType;
    }

    public String getLocTypeDescription() {
        return locTypeDescription;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Address getAddress() {
        return address;
    }

    public PoiRegion getPoiRegion() {
        return poiRegion;
    }

    public String getDistrict() {
        return address == null ? null : address.district;
    }

    public String getStreet() {
        return address == null ? null : address.street;
    }
}
