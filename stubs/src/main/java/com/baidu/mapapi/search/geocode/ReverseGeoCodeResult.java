// Stand-in for the Baidu search SDK's ReverseGeoCodeResult (not served): the place found for a point.
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {

    public static class AddressComponent {
        public String city;
    }

    private final AddressComponent mAddressDetail;

    ReverseGeoCodeResult(AddressComponent addressDetail) {
        mAddressDetail = addressDetail;
    }

    /** Null when no place was found. */
    public AddressComponent getAddressDetail() {
        return mAddressDetail;
    }
}
