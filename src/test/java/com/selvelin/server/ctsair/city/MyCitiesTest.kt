/*
 * Robolectric tests of the saved-city list in LZAddWeatherActivity and in the main screen's
 * drawer, both fed from WeatherUtil's static list. Cities are saved straight through WeatherUtil
 * before or while a screen is open, and the tests wait through CityScreens until the views catch
 * up. They cover deleting, the GPS entry that refuses deletion, the empty state, the cap of eight
 * cities, one list after recreate, and a drawer pick that brings the weather tab back on that
 * city.
 */
package com.selvelin.server.ctsair.city

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.bean.WeatherCityBean
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.function.city.AddWeatherFragment
import com.selvelin.server.ctsair.function.city.LZAddWeatherActivity
import com.selvelin.server.ctsair.function.city.LZChooseCityActivity
import com.selvelin.server.ctsair.function.home.HomeFragment
import com.selvelin.server.ctsair.function.main.LZMainActivity
import com.selvelin.server.ctsair.util.WeatherUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** My cities: the list in its own screen and in the main screen's drawer. */
@RunWith(RobolectricTestRunner::class)
class MyCitiesTest {
    private val s = CityScreens()

    @After
    fun tearDown() = s.closeAll()

    /**
     * For "110000" the first field becomes "1010" + "110000" + "00"; the coordinates are the same
     * for every city and the code goes in the last field too.
     */
    private fun city(name: String, code: String) =
        WeatherUtil.saveCity(WeatherCityBean("1010${code}00", name, 116.0, 39.0, code))

    /**
     * Names in WeatherUtil's order, read through provider().name().
     */
    private fun names() = WeatherUtil.getCityList().map { it.provider().name() }

    @Test
    fun deletingACityRemovesItButTheGpsCityRefuses() {
        // A location saved before any city becomes entry 0, the GPS city, ahead of the two saved
        // cities.
        WeatherUtil.saveLocation(BaseViewModel.LocationInfo("西湖区  西湖区", 120.13, 30.2595, "浙江省", "杭州市", "西湖区"))
        city("北京", "110000")
        city("上海", "310000")
        val screen = s.launch(LZAddWeatherActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits until the list is filled before clicking a row's delete view.
        s.row(list, R.id.item_weather_city, "上海")
        s.row(list, R.id.item_weather_city, "北京").findViewById<View>(R.id.iv_weather_delete).performClick()
        s.waitUntil("北京 gone from the list") { !s.rows(list, R.id.item_weather_city).contains("北京") }
        assertEquals(listOf("西湖区  西湖区", "上海"), names())
        assertEquals(2, list.adapter!!.itemCount)

        // Position 0 holds the GPS city; its delete must be refused with a toast, leaving two
        // entries.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_weather_delete).performClick()
        s.idle()
        assertEquals("定位城市不可以删除", ShadowToast.getTextOfLatestToast())
        assertEquals(2, names().size)
        assertTrue(WeatherUtil.getCityList()[0].isGps())
    }

    @Test
    fun turningTheScreenKeepsOneList() {
        city("北京", "110000")
        // Built without CityScreens, so this test closes the controller itself in finally.
        val screen = Robolectric.buildActivity(LZAddWeatherActivity::class.java).setup()
        try {
            screen.recreate()
            s.idle()
            // Exactly one AddWeatherFragment must remain, not a restored one plus a new one.
            assertEquals(1, screen.get().supportFragmentManager.fragments.count { it is AddWeatherFragment })
        } finally {
            screen.pause().stop().destroy()
        }
    }

    @Test
    fun anEmptyListInvitesAddingAndTheNinthCityIsRefused() {
        val screen = s.launch(LZAddWeatherActivity::class.java)
        val empty = screen.findViewById<View>(R.id.cl_empty)
        s.waitUntil("the empty state") { empty.isShown }
        // Seven cities are added while the screen is open, and the list must grow from empty to
        // seven.
        listOf("110000", "120000", "310000", "500000", "330100", "330200", "440100").forEach { city("城$it", it) }
        s.waitUntil("the seven cities listed") { screen.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 7 }
        assertFalse(empty.isShown)

        val add = screen.findViewById<View>(R.id.tv_input)
        add.performClick()
        var next: android.content.Intent? = null
        // The started intent is taken inside the wait, since it may appear only after posted work
        // runs.
        s.waitUntil("the chooser to open") { shadowOf(s.app).nextStartedActivity?.also { next = it } != null }
        assertEquals(LZChooseCityActivity::class.java.name, next!!.component!!.className)

        // The eighth city reaches the cap, so the next tap must show the refusal toast and start
        // nothing.
        city("深圳", "440300")
        add.performClick()
        s.waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "最多只可添加8个城市" }
        assertNull(shadowOf(s.app).nextStartedActivity)
        assertEquals(8, names().size)
    }

    @Test
    fun pickingACityInTheMainDrawerShowsTheWeatherTabOnThatCity() {
        shadowOf(s.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        city("北京", "110000")
        city("上海", "310000")
        val main = s.launch(LZMainActivity::class.java)
        val home = main.supportFragmentManager.findFragmentByTag(LZMainActivity.TAB_WEATHER) as HomeFragment
        val shown = home.requireView().findViewById<TextView>(R.id.tv_location_name)
        // Waits until the weather tab shows 上海, the last city saved.
        s.waitUntil("上海 on the weather tab") { shown.text.toString() == "上海" }
        // Moves to another tab so the weather page is hidden before the drawer pick.
        main.findViewById<View>(R.id.tab_setting).performClick()
        main.openDrawer()
        s.idle()
        assertFalse(home.isVisible)

        // The drawer's list lives in a fragment tagged "drawer_city".
        val drawer = main.supportFragmentManager.findFragmentByTag("drawer_city")!!.requireView()
        s.tapRow(drawer.findViewById(R.id.recycler_view), R.id.item_weather_city, "北京")
        // The pick must switch back to the weather tab and show 北京, which is entry 0.
        s.waitUntil("北京 on the weather tab") { home.isVisible && shown.text.toString() == "北京" }
        assertTrue(main.findViewById<View>(R.id.tab_weather).isSelected)
        assertEquals(0, WeatherUtil.getCurrentCityIndex())
        s.waitUntil("the drawer to close") { !main.isShowTopDialog() }
    }
}
