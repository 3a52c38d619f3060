/*
 * Base map container that inflates a layout holding a TextureMapView, passes map and POI taps to
 * optional callbacks, and ties the map to the lifecycle of its screen. The init block wires the
 * listeners before it calls the subclass's onInit. Attaching to a window registers the view as an
 * observer of the view tree's lifecycle owner, or of the context if it is one. Lifecycle resume,
 * pause and destroy are passed on to the map, and resetLonLat moves the location marker.
 */
package com.selvelin.server.ctsair.function.air.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseLifecycleObserver

/**
 *
 * @ClassName      BaseMapView
 * @Description    地图
 */
abstract class BaseMapView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    BaseLifecycleObserver {

    lateinit var mMap: TextureMapView

    private var mPoiClick: ((MapPoi?) -> Unit)? = null
    private var onMapClick: ((LatLng?) -> Unit)? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.view_base_map, this, true)
        mMap = findViewById(R.id.map_inner)
        initListener()
        onInit()
    }

    private fun initListener() {
        // The callbacks are read at tap time, so the setters can be called after init, and setting
        // null stops delivery.
        mMap.map.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(lng: LatLng?) {
                onMapClick?.invoke(lng)
            }

            override fun onMapPoiClick(poi: MapPoi?) {
                mPoiClick?.invoke(poi)
            }

        })
    }


    abstract fun onInit()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaches the map to the lifecycle of the screen that shows it (adding twice is a no-op).
        (findViewTreeLifecycleOwner() ?: context as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    override fun onLifecycleResume() {
        super.onLifecycleResume()
        mMap.onResume()
    }

    override fun onLifecyclePause() {
        super.onLifecyclePause()
        mMap.onPause()
    }

    override fun onLifecycleDestroy() {
        super.onLifecycleDestroy()
        mMap.onDestroy()
    }

    /**
     * Takes longitude first but builds LatLng as latitude then longitude; the point is converted
     * from the COMMON coordinate type before it is set as the location data, and the work is
     * posted to run on the view's message queue.
     */
    fun resetLonLat(lon: Double, lat: Double) {
        post {
            val sourceLatLng = LatLng(lat, lon)

            val converter = CoordinateConverter()
                .from(CoordinateConverter.CoordType.COMMON)
                .coord(sourceLatLng)

            val desLatLng = converter.convert()

            val locData = MyLocationData.Builder()
                .longitude(desLatLng.longitude)
                .latitude(desLatLng.latitude)
                .build()
            mMap.map.setMyLocationData(locData)
        }
    }

    fun setZoomControlsEnabled(enabled: Boolean) {
        mMap.showZoomControls(enabled)
    }

    fun setOnMapClickListener(listener: ((LatLng?) -> Unit)?) {
        this.onMapClick = listener
    }

    fun setPoiClickListener(listener: ((MapPoi?) -> Unit)?) {
        this.mPoiClick = listener
    }

}
