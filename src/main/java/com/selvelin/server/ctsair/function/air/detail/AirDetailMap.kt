/*
 * Draws air-quality stations on the base view's Baidu map as markers built from inflated layouts,
 * and moves the camera to the nearest station. putMarket removes the overlays recorded earlier. It
 * then adds one small AQI marker for each other station, and finally the larger marker for the
 * nearest station, which shows its AQI, name and the located city. Adding that last marker stores
 * the station's position and animates the camera there. The overlay list and the stored centre are
 * the state these methods share, and resetFirstLocation can be called again later to go back to
 * that centre.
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
import com.selvelin.server.ctsair.util.AirQualityUtils

/**
 * 气泡地图
 */
class AirDetailMap(context: Context, attrs: AttributeSet?) : BaseMapView(context, attrs) {

    private val mInflater = LayoutInflater.from(context)

    /**
     * Each overlay this view adds to the map is recorded here, and this list is what putMarket
     * passes to removeOverLays.
     */
    private val mTotalMarket = mutableListOf<Overlay>()

    /**
     * 地图中心点坐标
     */
    private var latLng: LatLng = LatLng(0.0, 0.0)

    override fun onInit() {

    }

    /**
     * 添加最近站点的标记，并以其为地图中心
     */
    private fun addFirstStation(bean: StationDistanceBean, city: String) {

        // Inflated without a parent because the view is only turned into a marker bitmap and never
        // attached to the hierarchy.
        val view = mInflater.inflate(R.layout.item_air_detail_map_city, null)

        //设置AQI
        view.findViewById<TextView>(R.id.tv_aqi).text = bean.entity.quality.aqi.toString()

        //设置背景色
        val level = AirQualityUtils.AirQualityLevels.getLevel(bean.entity.quality.aqi)
        // getLevel can return null for an AQI outside its bands; the layout's default background
        // then stays.
        level?.apply {
            view.findViewById<View>(R.id.v_bg).setBackgroundResource(backgroundRes)
        }

        //设置名字
        view.findViewById<TextView>(R.id.tv_station_name).text = bean.entity.name

        //设置定位的城市
        view.findViewById<TextView>(R.id.tv_location_city).text = city

        // fromView renders the filled-in view into the icon at this point, so the text and
        // background must already be set.
        val fromView = BitmapDescriptorFactory.fromView(view)
        val markerOptions = MarkerOptions()
            .position(LatLng(bean.entity.latitude, bean.entity.longitude))
            .icon(fromView)
            .draggable(false)

        mTotalMarket.add(mMap.map.addOverlay(markerOptions))
        // Stored so resetFirstLocation can return the camera to this station later.
        latLng = LatLng(bean.entity.latitude, bean.entity.longitude)
        resetFirstLocation()
    }

    private fun addNormalMarket(bean: StationDistanceBean) {
        // The smaller marker layout shows only the AQI, with no station name or city.
        val view = mInflater.inflate(R.layout.item_air_detail_map_market, null)
        //设置AQI
        view.findViewById<TextView>(R.id.tv_aqi).text = bean.entity.quality.aqi.toString()
        val level = AirQualityUtils.AirQualityLevels.getLevel(bean.entity.quality.aqi)
        // A null level from getLevel leaves the layout's default background on fl_aqi_bg.
        level?.apply {
            view.findViewById<View>(R.id.fl_aqi_bg).setBackgroundResource(backgroundRes)
        }

        val fromView = BitmapDescriptorFactory.fromView(view)
        val markerOptions = MarkerOptions()
            .position(LatLng(bean.entity.latitude, bean.entity.longitude))
            .icon(fromView)
            .draggable(false)


        mTotalMarket.add(mMap.map.addOverlay(markerOptions))
    }


    /**
     * The old overlays are removed first, then the other stations are added, and the nearest
     * station comes last, which also moves the camera to it.
     */
    fun putMarket(entity: AirMapViewMode.AirMarketEntity) {
        mMap.map.removeOverLays(mTotalMarket)
        entity.list.forEach { addNormalMarket(it) }
        addFirstStation(entity.first, entity.city)
    }


    /**
     * Animates the camera to the stored centre at zoom 18. Called before any marker is added, it
     * targets the initial 0,0 point.
     */
    fun resetFirstLocation() {
        val mapStatus = MapStatus.Builder()
            .target(latLng)
            .zoom(18.0f)
            .build()

        val update = MapStatusUpdateFactory.newMapStatus(mapStatus)

        mMap.map.animateMapStatus(update)
    }
}
