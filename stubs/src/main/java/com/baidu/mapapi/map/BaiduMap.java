// Stand-in for the Baidu map SDK's BaiduMap (the map controller of a renderer, not served): keeps
// the map status, the overlays and the own-location data that the code sets, and reports taps.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    private final View mView;
    private final List<Overlay> mOverlays = new ArrayList<>();
    private MapStatus mStatus = new MapStatus.Builder().build();
    private OnMapClickListener mClickListener;
    private boolean mMyLocationEnabled;
    private MyLocationConfiguration mLocationConfiguration;
    private MyLocationData mLocationData;

    BaiduMap(View view) {
        mView = view;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mClickListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        mView.invalidate();
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        mLocationConfiguration = configuration;
    }

    /** In FOLLOWING mode the map centre moves to the new location. */
    public void setMyLocationData(MyLocationData data) {
        mLocationData = data;
        if (data != null && mMyLocationEnabled && mLocationConfiguration != null
                && mLocationConfiguration.locationMode == MyLocationConfiguration.LocationMode.FOLLOWING) {
            mStatus = new MapStatus.Builder(mStatus).target(new LatLng(data.latitude, data.longitude)).build();
        }
        mView.invalidate();
    }

    public MyLocationData getLocationData() {
        return mLocationData;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        mOverlays.add(overlay);
        mView.invalidate();
        return overlay;
    }

    public void removeOverLays(List<? extends Overlay> overlays) {
        mOverlays.removeAll(overlays);
        mView.invalidate();
    }

    /** The stand-in applies the new status at once (no animation). */
    public void animateMapStatus(MapStatusUpdate update) {
        mStatus = update.getStatus();
        mView.invalidate();
    }

    public MapStatus getMapStatus() {
        return mStatus;
    }

    /** The overlays now on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(mOverlays);
    }

    void dispatchClick(LatLng point) {
        if (mClickListener != null) mClickListener.onMapClick(point);
    }

    void release() {
        mOverlays.clear();
        mClickListener = null;
        mLocationData = null;
    }
}
