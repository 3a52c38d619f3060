package com.selvelin.server.ctsair.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.bean.CityProvider
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.bean.LocationProvider
import com.selvelin.server.ctsair.bean.ScenicProvider
import com.selvelin.server.ctsair.bean.WeatherCityBean
import com.selvelin.server.ctsair.bean.WeatherScenicBean
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.zenralix.weather.data.ext.weatherRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The one store of saved places, kept in preferences: the located (GPS) city first, then the added
 * cities and scenic spots (at most [MAX_ADDED]); which one is the default, which one is shown, and the
 * listeners told of date changes and of every change to the list.
 */
object WeatherUtil {

    const val MAX_ADDED = 8

    private const val TYPE_GPS = 1
    private const val TYPE_CITY = 2
    private const val TYPE_SCENIC = 3

    private const val PREFS = "weather_cities"
    private const val KEY_NODES = "nodes"
    private const val KEY_CURRENT = "current_index"
    private const val KEY_LOCATION = "gps_location"

    private val gson = Gson()
    private val lock = Any()
    private val listeners = CopyOnWriteArrayList<DateChangeListener>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private var dateReceiver: BroadcastReceiver? = null
    private var lastDate: String = today()

    /** Told of a new day and of every change to the saved places (called on the main thread). */
    interface DateChangeListener {
        /** The date changed, or the saved list changed: reload it. */
        fun onDateChange()
        fun onGpsChange(oldTitle: HomeTitleLocationBean?, curr: HomeTitleLocationBean)
        fun onWeatherAdd(bean: HomeTitleLocationBean, index: Int)
        fun onWeatherRemoved(index: Int)
    }

    /**
     * One saved place as the city list shows it. [type]: 1 located city, 2 city, 3 scenic spot.
     * [code], [low], [high], [sunrise] and [sunset] are the place's weather now, filled by [getNodes]
     * ([code] stays null when the weather service has nothing for the place).
     */
    class Node(
        var type: Int = TYPE_CITY,
        var isDefault: Boolean = false,
        var name: String = "",
        var areaCode: String = "",
        var idCode: String = "",
        var regionCode: String = "",
        var latitude: Double = 0.0,
        var longitude: Double = 0.0,
        var province: String = "",
        var city: String = "",
        var district: String = "",
        var street: String = ""
    ) : MultiItemEntity {
        @Transient
        var code: Int? = null
        @Transient
        var low: Int = 0
        @Transient
        var high: Int = 0
        @Transient
        var sunrise: String = ""
        @Transient
        var sunset: String = ""

        override val itemType: Int
            get() = type

        /** The code that identifies the place in the list. */
        internal fun key(): String = when (type) {
            TYPE_GPS -> "gps"
            TYPE_SCENIC -> "scenic:$idCode"
            else -> "city:${regionCode.ifEmpty { areaCode }}"
        }

        internal fun toBean(): HomeTitleLocationBean = HomeTitleLocationBean(
            when (type) {
                TYPE_GPS -> LocationProvider(
                    BaseViewModel.LocationInfo(name, longitude, latitude, province, city, district), street
                )
                TYPE_SCENIC -> ScenicProvider(WeatherScenicBean(areaCode, idCode, name, longitude, latitude))
                else -> CityProvider(WeatherCityBean(areaCode, name, longitude, latitude, regionCode))
            }
        )
    }

    // ---------------------------------------------------------------- reading

    /** The saved places, the located city first. */
    @JvmStatic
    fun getCityList(): List<HomeTitleLocationBean> = readNodes().map { it.toBean() }

    /** The saved places with their weather now, in the order of [getCityList]. */
    @JvmStatic
    fun getNodes(): List<Node> {
        val nodes = readNodes()
        val repository = BaseApp.getApp().weatherRepository()
        for (node in nodes) {
            val weather = repository.getIndexWeatherInfo(
                node.latitude, node.longitude, node.city, node.district, node.province, areaCode = node.areaCode
            )
            val now = weather?.realtimeWeather ?: continue
            val today = weather.dayWeathers.firstOrNull()
            node.code = now.code
            node.low = today?.lowTemperature?.toInt() ?: now.minTemp.toIntOrNull() ?: now.temperature
            node.high = today?.highTemperature?.toInt() ?: now.maxTemp.toIntOrNull() ?: now.temperature
            node.sunrise = now.sunrise
            node.sunset = now.sunset
        }
        return nodes
    }

    /** The index of the place shown; -1 when none is saved. */
    @JvmStatic
    fun getCurrentCityIndex(): Int {
        val size = readNodes().size
        if (size == 0) return -1
        return prefs().getInt(KEY_CURRENT, 0).coerceIn(0, size - 1)
    }

    @JvmStatic
    fun setCurrentCityIndex(index: Int) {
        synchronized(lock) {
            val size = readNodes().size
            if (index < 0 || index >= size) return
            prefs().edit().putInt(KEY_CURRENT, index).apply()
        }
    }

    /** Shows the place at [index] (chosen in the city drawer) and tells the listeners. */
    @JvmStatic
    fun selectCity(index: Int) {
        setCurrentCityIndex(index)
        notify { it.onDateChange() }
    }

    /** The place shown, else the default place ([HomeTitleLocationBean.setDefault]). */
    @JvmStatic
    fun getCurrentLocation(): HomeTitleLocationBean? {
        val nodes = readNodes()
        if (nodes.isEmpty()) return HomeTitleLocationBean.getDefault()
        return nodes[prefs().getInt(KEY_CURRENT, 0).coerceIn(nodes.indices)].toBean()
    }

    /** The located city and its node; null before the first location. */
    @JvmStatic
    fun getGpsTitle(): Pair<HomeTitleLocationBean, Node>? {
        val node = readNodes().firstOrNull { it.type == TYPE_GPS } ?: return null
        return Pair(node.toBean(), node)
    }

    /** The last location saved by [saveLocation]. */
    @JvmStatic
    fun getLocationInfo(): BaseViewModel.LocationInfo? {
        val json = prefs().getString(KEY_LOCATION, null) ?: return null
        return try {
            gson.fromJson(json, BaseViewModel.LocationInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /** Whether one more city or scenic spot may be added (the located city is not counted). */
    @JvmStatic
    fun canAddCity(): Boolean = readNodes().count { it.type != TYPE_GPS } < MAX_ADDED

    // ---------------------------------------------------------------- writing

    /** Saves the device's location as the located city, first in the list. */
    @JvmStatic
    fun saveLocation(info: BaseViewModel.LocationInfo) {
        val old: HomeTitleLocationBean?
        val node = Node(
            TYPE_GPS, name = info.name, latitude = info.lat, longitude = info.lon,
            province = info.province, city = info.city, district = info.district
        )
        synchronized(lock) {
            val nodes = readNodes().toMutableList()
            val index = nodes.indexOfFirst { it.type == TYPE_GPS }
            old = if (index >= 0) nodes[index].toBean() else null
            if (index >= 0) {
                nodes[index] = node
            } else {
                nodes.add(0, node)
                // The entries after it moved one place down: keep showing the same one.
                if (nodes.size > 1) prefs().edit().putInt(KEY_CURRENT, getStoredIndex() + 1).apply()
            }
            prefs().edit().putString(KEY_LOCATION, gson.toJson(info)).apply()
            writeNodes(nodes)
        }
        val curr = node.toBean()
        notify { it.onGpsChange(old, curr) }
        notify { it.onDateChange() }
    }

    /** Adds a city (or keeps the one already saved); false when [MAX_ADDED] are saved. */
    @JvmStatic
    fun saveCity(bean: WeatherCityBean): Boolean = add(
        Node(
            TYPE_CITY, name = bean.name, areaCode = bean.areaCode, regionCode = bean.code,
            latitude = bean.lat, longitude = bean.lon, city = bean.name
        )
    )

    /** Adds a scenic spot (or keeps the one already saved); false when [MAX_ADDED] are saved. */
    @JvmStatic
    fun saveScenic(bean: WeatherScenicBean): Boolean = add(
        Node(
            TYPE_SCENIC, name = bean.name, areaCode = bean.areaCode, idCode = bean.idCode,
            latitude = bean.lat, longitude = bean.lon
        )
    )

    private fun add(node: Node): Boolean {
        val index: Int
        synchronized(lock) {
            val nodes = readNodes().toMutableList()
            val existing = nodes.indexOfFirst { it.key() == node.key() }
            if (existing >= 0) {
                // Already saved: it is shown instead.
                prefs().edit().putInt(KEY_CURRENT, existing).apply()
                index = -1
            } else {
                if (nodes.count { it.type != TYPE_GPS } >= MAX_ADDED) return false
                node.isDefault = nodes.none { it.isDefault }
                nodes.add(node)
                index = nodes.size - 1
                writeNodes(nodes)
                prefs().edit().putInt(KEY_CURRENT, index).apply()
            }
        }
        if (index >= 0) {
            val bean = node.toBean()
            notify { it.onWeatherAdd(bean, index) }
        }
        notify { it.onDateChange() }
        return true
    }

    /** Shows the saved place whose weather area code, region code or scenic id is [code]. */
    @JvmStatic
    fun saveSelectedCode(code: String) {
        synchronized(lock) {
            val index = readNodes().indexOfFirst {
                it.type != TYPE_GPS && (it.areaCode == code || it.regionCode == code || it.idCode == code)
            }
            if (index < 0) return
            prefs().edit().putInt(KEY_CURRENT, index).apply()
        }
        notify { it.onDateChange() }
    }

    /** Removes a saved place; the located city cannot be removed (false). */
    @JvmStatic
    fun deleteNode(node: Node): Boolean {
        val index: Int
        synchronized(lock) {
            if (node.type == TYPE_GPS) return false
            val nodes = readNodes().toMutableList()
            index = nodes.indexOfFirst { it.key() == node.key() }
            if (index < 0) return false
            val removed = nodes.removeAt(index)
            if (removed.isDefault) nodes.firstOrNull { it.type != TYPE_GPS }?.isDefault = true
            val current = getStoredIndex()
            if (current > index || current >= nodes.size) {
                prefs().edit().putInt(KEY_CURRENT, (current - 1).coerceAtLeast(0)).apply()
            }
            writeNodes(nodes)
        }
        notify { it.onWeatherRemoved(index) }
        notify { it.onDateChange() }
        return true
    }

    /**
     * Makes [node] the default place: it moves to the head of the added places (after the located
     * city) and is shown. [position] is the node's place in the list the caller shows.
     */
    @JvmStatic
    fun setDefault(node: Node, position: Int) {
        synchronized(lock) {
            val nodes = readNodes().toMutableList()
            val index = nodes.indexOfFirst { it.key() == node.key() }.takeIf { it >= 0 }
                ?: position.takeIf { it in nodes.indices && nodes[it].type == node.type } ?: return
            val target = nodes.removeAt(index)
            nodes.forEach { it.isDefault = false }
            target.isDefault = true
            val head = if (nodes.firstOrNull()?.type == TYPE_GPS) 1 else 0
            nodes.add(head, target)
            writeNodes(nodes)
            prefs().edit().putInt(KEY_CURRENT, head).apply()
        }
        notify { it.onDateChange() }
    }

    // ---------------------------------------------------------------- listeners

    @JvmStatic
    fun addDateChangeListener(listener: DateChangeListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
        registerDateReceiver()
    }

    @JvmStatic
    fun removeDateChangeListener(listener: DateChangeListener) {
        listeners.remove(listener)
    }

    private fun notify(action: (DateChangeListener) -> Unit) {
        mainHandler.post { listeners.forEach(action) }
    }

    /** Listens for the system's date, time and time-zone changes and tells the listeners of a new day. */
    private fun registerDateReceiver() {
        if (dateReceiver != null) return
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val date = today()
                if (date != lastDate) {
                    lastDate = date
                    notify { it.onDateChange() }
                }
            }
        }
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_DATE_CHANGED)
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BaseApp.getApp().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            BaseApp.getApp().registerReceiver(receiver, filter)
        }
        dateReceiver = receiver
    }

    private fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    // ---------------------------------------------------------------- storage

    private fun prefs(): SharedPreferences = BaseApp.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun getStoredIndex(): Int = prefs().getInt(KEY_CURRENT, 0)

    private fun readNodes(): List<Node> {
        val json = prefs().getString(KEY_NODES, null) ?: return emptyList()
        return try {
            gson.fromJson<List<Node>>(json, object : TypeToken<List<Node>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    private fun writeNodes(nodes: List<Node>) {
        prefs().edit().putString(KEY_NODES, gson.toJson(nodes)).apply()
    }
}
