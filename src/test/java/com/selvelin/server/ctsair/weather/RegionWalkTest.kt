/*
 * Robolectric tests that walk the region data of WeatherCityDbUtil from province to city to
 * district. provinceCode() looks up a province's code by its name. The first test checks that 浙江省
 * lists exactly two cities and that Hangzhou's districts carry codes derived from its own code.
 * The second test checks that 北京市 has no city level but lists districts directly, and that for 广东省
 * the province-level district list equals the districts of all its cities, in order.
 */
package com.selvelin.server.ctsair.weather

import com.selvelin.server.ctsair.function.city.WeatherCityDbUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The region data walk: province → city → district, and a municipality's districts. */
@RunWith(RobolectricTestRunner::class)
class RegionWalkTest {

    /**
     * first() throws if no province has this name, which fails the test.
     */
    private fun provinceCode(name: String) = WeatherCityDbUtil.getProvinces().first { it.name == name }.code

    @Test
    fun provinceListsItsCitiesAndACityItsDistricts() {
        val cities = WeatherCityDbUtil.getCitiesByProvince(provinceCode("浙江省"))
        assertEquals(listOf("杭州市", "宁波市"), cities.map { it.name })
        val hangzhou = cities[0]
        // areaCode is a separate field from code; the district checks below use code.
        assertEquals("101210101", hangzhou.areaCode)
        val districts = WeatherCityDbUtil.getDistrictsByCity(hangzhou.code)
        assertTrue(districts.isNotEmpty())
        // Every district code starts with the first four characters of the city's code and differs
        // from the city's own code.
        assertTrue(districts.all { it.code.startsWith(hangzhou.code.take(4)) && it.code != hangzhou.code })
    }

    @Test
    fun municipalityHasNoCityLevelAndListsItsDistricts() {
        val beijing = provinceCode("北京市")
        // A municipality returns an empty city list, so its districts come from
        // getDistrictsByProvince.
        assertEquals(emptyList<String>(), WeatherCityDbUtil.getCitiesByProvince(beijing).map { it.name })
        val districts = WeatherCityDbUtil.getDistrictsByProvince(beijing).map { it.name }
        assertTrue(districts.toString(), districts.containsAll(listOf("东城区", "海淀区")))
        // A province's districts are those of all its cities.
        val guangdong = provinceCode("广东省")
        // List equality also compares order, so the province's districts must follow the order of
        // its cities.
        assertEquals(
            WeatherCityDbUtil.getCitiesByProvince(guangdong).flatMap { WeatherCityDbUtil.getDistrictsByCity(it.code) },
            WeatherCityDbUtil.getDistrictsByProvince(guangdong)
        )
    }
}
