/*
 * Draws one detail screen's air stations on the map held in BaseMapView's mMap. showStations first
 * removes the overlays stored in overlays, then adds a small dot for each station in the list, and
 * last a larger labelled marker for entity.first, which also moves the camera there. Each marker
 * is an inflated layout, filled with the AQI value and level background, then rendered to a bitmap
 * icon.
 */
package com.selvelin.server.ctsair.function.air.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.function.air.StationDistanceBean
import com.selvelin.server.ctsair.function.air.widget.BaseMapView
import com.selvelin.server.ctsair.util.AqiLevelTable

class AirDetailMap(context: Context, attrs: AttributeSet?) : BaseMapView(context, attrs) {

    private val inflater = LayoutInflater.from(context)
    /**
     * Holds the overlays that addOverlay returns in both add methods; showStations passes them to
     * removeOverLays so a new call clears the previous markers from the map.
     */
    private val overlays = arrayListOf<Overlay>()
    /**
     * Target used by moveToCenter; it stays at 0,0 until addStationMarker has run once.
     */
    private var center = LatLng(0.0, 0.0)


    private fun addStationMarker(stationDistanceBean: StationDistanceBean, cityName: String) {
        // Inflated with no parent only so fromView can draw it into a bitmap; the view itself is
        // not attached anywhere here.
        val markView = inflater.inflate(R.layout.station_marker, null)
        markView.findViewById<TextView>(R.id.aqi_value_tv).text =
            stationDistanceBean.station.aqiEntity.aqi.toString()
        val aqiLevel =
            AqiLevelTable.findLevel(stationDistanceBean.station.aqiEntity.aqi)
        // When findLevel gives null, the background from the layout is kept.
        if (aqiLevel != null) {
            markView.findViewById<View>(R.id.ll_marker_bg)
                .setBackgroundResource(aqiLevel.backgroundRes)
        }
        markView.findViewById<TextView>(R.id.station_name_tv).text =
            stationDistanceBean.station.name
        markView.findViewById<TextView>(R.id.distance_tv).text = "$cityName"
        val bitmapDescriptor = BitmapDescriptorFactory.fromView(markView)

        val markerOption = MarkerOptions().position(
            LatLng(
                stationDistanceBean.station.lat,
                stationDistanceBean.station.lng,

                )
        ).icon(bitmapDescriptor).draggable(false)
        overlays.add(mMap.map.addOverlay(markerOption))
        // The marked station becomes the camera target, so the map ends centred on the last marker
        // added.
        center = LatLng(stationDistanceBean.station.lat, stationDistanceBean.station.lng)
        moveToCenter()
    }

    private fun addStationDot(stationDistanceBean: StationDistanceBean) {
        val markView = inflater.inflate(R.layout.station_marker_dot, null)
        markView.findViewById<TextView>(R.id.aqi_value_tv).text =
            stationDistanceBean.station.aqiEntity.aqi.toString()
        val aqiLevel =
            AqiLevelTable.findLevel(stationDistanceBean.station.aqiEntity.aqi)
        if (aqiLevel != null) {
            markView.findViewById<View>(R.id.iv_sta)
                .setBackgroundResource(aqiLevel.backgroundRes)
        }
        val bitmapDescriptor = BitmapDescriptorFactory.fromView(markView)

        val markerOption = MarkerOptions().position(
            LatLng(
                stationDistanceBean.station.lat,
                stationDistanceBean.station.lng,

                )
        ).icon(bitmapDescriptor).draggable(false)
        overlays.add(mMap.map.addOverlay(markerOption))
    }

    /**
     * Dots are added before the marker, and the marker call also animates the camera, so after
     * this call the view is centred on entity.first at zoom 18.
     */
    fun showStations(entity: AirMapViewMode.AirMarketEntity) {
        mMap.map.removeOverLays(overlays)
        entity.list.forEach {
            addStationDot(it)
        }
        addStationMarker(entity.first, entity.city)
    }

    override fun onMapCleared() {

    }

    private fun moveToCenter() {
        // Both target and zoom are set, so every move resets the zoom to 18 whatever the user had
        // chosen.
        MapStatusUpdateFactory.newMapStatus(
            MapStatus.Builder()
                .target(center)
                .zoom(18f)
                .build()
        ).let {
            mMap.map.animateMapStatus(it)
        }

    }


}
