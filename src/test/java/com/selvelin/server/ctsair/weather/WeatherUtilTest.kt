/*
 * Robolectric tests that build WeatherUtil's list of places from records looked up by name in
 * WeatherCityDbUtil's province, city and district tables. Each test reads the list back through
 * getCityList, getNodes, getCurrentCityIndex and getCurrentLocation. restart flushes pending
 * preference writes and makes the preferences be read anew before the checks that follow it.
 * Listener calls are checked only after the main looper is idled.
 */
package com.selvelin.server.ctsair.weather

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.bean.WeatherCityBean
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.function.city.WeatherCityDbUtil
import com.selvelin.server.ctsair.util.WeatherUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The saved-places store: its limit, the located city, the default and selection, the listeners. */
@RunWith(RobolectricTestRunner::class)
class WeatherUtilTest {

    /**
     * The first argument, with its two spaces, is the name the located place shows in names().
     */
    private val gps = BaseViewModel.LocationInfo("海淀区  中关村大街", 116.31, 39.98, "北京市", "北京市", "海淀区")

    /**
     * first throws NoSuchElementException for an unknown name, so a bad lookup fails here before
     * any assertion.
     */
    private fun province(name: String) = WeatherCityDbUtil.getProvinces().first { it.name == name }

    private fun city(province: String, name: String) =
        WeatherCityDbUtil.getCitiesByProvince(province(province).code).first { it.name == name }

    private fun names() = WeatherUtil.getCityList().map { it.provider().name() }

    /**
     * Runs the main-looper tasks that are due; posted listener calls are delivered only then.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** As after the app's process ended: pending writes reach the disk, the preferences are read anew. */
    private fun restart() {
        // Reflection reaches framework members outside the public SDK; waiting first lets the
        // reread include writes made with apply().
        Class.forName("android.app.QueuedWork").getMethod("waitToFinish").invoke(null)
        val base = ApplicationProvider.getApplicationContext<Application>().baseContext
        base.javaClass.getMethod("reloadSharedPreferences").invoke(base)
    }

    @Test
    fun ninthPlaceIsRefusedAndTheLocatedCityIsNotCounted() {
        WeatherUtil.saveLocation(gps)
        // Two tables are joined so there are distinct places beyond the eighth for the refused
        // add.
        val places: List<WeatherCityBean> = WeatherCityDbUtil.getDistrictsByProvince(province("北京市").code) +
            WeatherCityDbUtil.getDistrictsByProvince(province("天津市").code)
        places.take(8).forEach { assertTrue(it.name, WeatherUtil.saveCity(it)) }
        assertFalse(WeatherUtil.canAddCity())
        assertFalse(WeatherUtil.saveCity(places[8]))
        // Eight added places plus the located one gives 9, since the located city sits outside the
        // limit of 8.
        assertEquals(9, WeatherUtil.getCityList().size)
        // The screen's message for this refusal ("最多只可添加8个城市") is covered by city's MyCitiesTest.
    }

    @Test
    fun locatedCityCannotBeDeletedButAnAddedCityCan() {
        WeatherUtil.saveCity(city("浙江省", "杭州市"))
        WeatherUtil.saveLocation(gps)
        // The located node comes first although 杭州 was added earlier.
        val (gpsNode, hangzhou) = WeatherUtil.getNodes()
        assertFalse(WeatherUtil.deleteNode(gpsNode))
        assertEquals(listOf("海淀区  中关村大街", "杭州市"), names())
        assertTrue(WeatherUtil.deleteNode(hangzhou))
        assertEquals(listOf("海淀区  中关村大街"), names())
    }

    @Test
    fun defaultAndSelectionAreKeptAcrossRestart() {
        WeatherUtil.saveCity(city("浙江省", "杭州市"))
        WeatherUtil.saveCity(province("上海市"))
        WeatherUtil.saveCity(city("广东省", "广州市"))
        // The order here is 杭州, 上海, 广州, so index 1 selects 上海.
        WeatherUtil.setCurrentCityIndex(1)
        // The located city goes first; the selection follows 上海 one place down.
        WeatherUtil.saveLocation(gps)
        assertEquals("上海市", WeatherUtil.getCurrentLocation()!!.provider().name())
        // The default moves to the head of the added places and is shown.
        WeatherUtil.setDefault(WeatherUtil.getNodes()[3], 3)
        // setDefault gives [located, 广州, 杭州, 上海], and index 1 now points at 广州.
        assertEquals(1, WeatherUtil.getCurrentCityIndex())
        // After restart 上海, whose code is saved here, is current again, while 广州 keeps the default
        // flag.
        WeatherUtil.saveSelectedCode(province("上海市").areaCode)

        restart()
        assertEquals(listOf("海淀区  中关村大街", "广州市", "杭州市", "上海市"), names())
        assertEquals(listOf(false, true, false, false), WeatherUtil.getNodes().map { it.isDefault })
        assertEquals("上海市", WeatherUtil.getCurrentLocation()!!.provider().name())
        // Deleting a place above the selection keeps 上海 selected.
        WeatherUtil.deleteNode(WeatherUtil.getNodes()[2])
        restart()
        // Deleting 杭州 at index 2 moves 上海 from index 3 to 2.
        assertEquals(2, WeatherUtil.getCurrentCityIndex())
        assertEquals("上海市", WeatherUtil.getCurrentLocation()!!.provider().name())
    }

    @Test
    fun listenersAreToldOfAddAndRemoveOnTheMainThread() {
        val events = mutableListOf<String>()
        val listener = object : WeatherUtil.DateChangeListener {
            override fun onDateChange() { events += "reload" }
            override fun onGpsChange(oldTitle: HomeTitleLocationBean?, curr: HomeTitleLocationBean) {}
            override fun onWeatherAdd(bean: HomeTitleLocationBean, index: Int) {
                assertTrue(Looper.myLooper() == Looper.getMainLooper())
                events += "add ${bean.provider().name()} $index"
            }
            override fun onWeatherRemoved(index: Int) { events += "remove $index" }
        }
        WeatherUtil.addDateChangeListener(listener)
        try {
            WeatherUtil.saveCity(city("浙江省", "杭州市"))
            WeatherUtil.saveCity(province("上海市"))
            // No location was saved in this test, so node 0 is 杭州.
            WeatherUtil.deleteNode(WeatherUtil.getNodes()[0])
            // Nothing has arrived yet, because the calls are posted to the main looper.
            assertEquals(emptyList<String>(), events)
            idle()
            assertEquals(
                listOf("add 杭州市 0", "reload", "add 上海市 1", "reload", "remove 0", "reload"), events
            )
        } finally {
            // Removed in finally so a failed assertion does not leave this listener attached.
            WeatherUtil.removeDateChangeListener(listener)
        }
    }
}
