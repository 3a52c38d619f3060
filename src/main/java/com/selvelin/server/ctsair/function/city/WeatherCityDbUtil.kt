/*
 * Loads the region tree from the app's assets on first use and answers lookups by code and
 * searches by name by walking that tree. Each result is a new mutable list of WeatherCityBean
 * built from the parsed regions. A province counts as a municipality when none of its children
 * have children of their own.
 */
package com.selvelin.server.ctsair.function.city

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.bean.WeatherCityBean

/**
 * The region data (assets/region.json): provinces → cities → districts. A municipality lists its
 * districts directly, with no city level.
 */
object WeatherCityDbUtil {

    private const val REGION_FILE = "region.json"

    /**
     * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can use, and a
     * key missing from the JSON keeps its default. toBean passes areaCode, name, lon, lat, code in
     * the bean's constructor order.
     */
    private class Region(
        val code: String = "",
        val name: String = "",
        val areaCode: String = "",
        val lat: Double = 0.0,
        val lon: Double = 0.0,
        val children: List<Region>? = null
    ) {
        fun toBean() = WeatherCityBean(areaCode, name, lon, lat, code)
    }

    /**
     * Parsed once, on first access. The stream is closed by use. A null parse becomes an empty
     * list, while a missing asset throws from open.
     */
    private val regions: List<Region> by lazy {
        BaseApp.getApp().assets.open(REGION_FILE).use { input ->
            val json = input.readBytes().toString(Charsets.UTF_8)
            Gson().fromJson<List<Region>>(json, object : TypeToken<List<Region>>() {}.type) ?: emptyList()
        }
    }

    /**
     * Matches only top-level entries.
     */
    private fun province(code: String): Region? = regions.firstOrNull { it.code == code }

    /**
     * Looks only at the second level, which holds a province's cities or a municipality's
     * districts.
     */
    private fun city(code: String): Region? =
        regions.asSequence().flatMap { (it.children ?: emptyList()).asSequence() }.firstOrNull { it.code == code }

    @JvmStatic
    fun getProvinces(): MutableList<WeatherCityBean> = regions.map { it.toBean() }.toMutableList()

    /** The province's cities; empty for a municipality (it has no city level). */
    @JvmStatic
    fun getCitiesByProvince(code: String): MutableList<WeatherCityBean> =
        (province(code)?.children ?: emptyList()).filter { it.children != null }.map { it.toBean() }.toMutableList()

    /**
     * A municipality's district sits at the second level with null children, so its code yields an
     * empty list.
     */
    @JvmStatic
    fun getDistrictsByCity(code: String): MutableList<WeatherCityBean> =
        (city(code)?.children ?: emptyList()).map { it.toBean() }.toMutableList()

    /** Every district of the province: a municipality's own, or those of all its cities. */
    @JvmStatic
    fun getDistrictsByProvince(code: String): MutableList<WeatherCityBean> =
        (province(code)?.children ?: emptyList())
            .flatMap { it.children ?: listOf(it) }
            .map { it.toBean() }.toMutableList()

    /** Cities and districts whose name contains [keyword] (municipalities count as cities). */
    @JvmStatic
    fun searchCity(keyword: String): MutableList<WeatherCityBean> {
        val key = keyword.trim()
        // A blank keyword returns an empty list instead of matching every name.
        if (key.isEmpty()) return mutableListOf()
        val result = mutableListOf<WeatherCityBean>()
        for (province in regions) {
            val children = province.children ?: emptyList()
            // none is true on an empty list, so a province with no children is also treated as a
            // municipality.
            val municipality = children.none { it.children != null }
            if (municipality && province.name.contains(key)) result.add(province.toBean())
            for (child in children) {
                if (child.name.contains(key)) result.add(child.toBean())
                // Each district is tested on its own name, so a matching city does not bring its
                // districts along.
                child.children?.filter { it.name.contains(key) }?.forEach { result.add(it.toBean()) }
            }
        }
        return result
    }
}
