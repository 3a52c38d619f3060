/*
 * Tests the weather tab through HomeScreen. It covers one page per saved city and switching
 * between them, and the air card's link to the air tab. It also covers the error view when no data
 * is found or the device is offline, the reload that recovers, and the icons chosen for hours and
 * days. Each test keeps its screen in a field so tearDown can close it and clear the
 * weather.data.dir system property. One test points that property at an empty temporary folder.
 */
package com.selvelin.server.ctsair.home

import android.app.Application
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.bean.WeatherCityBean
import com.selvelin.server.ctsair.function.air.AirMainFragment
import com.selvelin.server.ctsair.function.main.LZMainActivity
import com.selvelin.server.ctsair.home.HomeScreen.Companion.BEIJING
import com.selvelin.server.ctsair.home.HomeScreen.Companion.SHANGHAI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The weather tab inside the main screen: one page per saved city, its cards, its error view. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private var screen: HomeScreen? = null

    /**
     * Stores the screen before the test goes on, so tearDown closes it even if a later waitFor
     * times out.
     */
    private fun open(vararg cities: WeatherCityBean) = HomeScreen(*cities).also { screen = it }

    @After
    fun tearDown() {
        screen?.close()
        // Cleared here as well so a test that fails midway does not leave the property set for the
        // next test.
        System.clearProperty("weather.data.dir")
    }

    @Test
    fun eachSavedCityHasAPageAndSwipingShowsTheNext() {
        val s = open(BEIJING, SHANGHAI)
        s.waitForWeather("晴")
        assertEquals("北京", s.text(s.root, R.id.tv_location_name))
        assertEquals("-8~1°", s.text(s.page, R.id.tv_temperature_range))
        // With two saved cities the circle indicator under the pager is expected to be shown.
        assertTrue(s.root.findViewById<View>(R.id.circle_indicator).isShown)
        s.click(s.root, R.id.tv_location_name)
        // the drawer slides in as the screen draws
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // computeScroll moves the drawer's slide on by hand after the idled time, after which the
        // activity is expected to report its top dialog as showing.
        s.activity.binding.drawerLayout.computeScroll()
        assertTrue(s.activity.isShowTopDialog())

        // Selecting the second item loads the second city's page, whose weather is then awaited
        // like the first.
        s.pager.currentItem = 1
        s.waitForWeather("多云")
        assertEquals("上海", s.text(s.root, R.id.tv_location_name))
        assertEquals("3~10°", s.text(s.page, R.id.tv_temperature_range))
    }

    @Test
    fun airCardLinkSelectsTheAirTab() {
        val s = open(BEIJING)
        s.waitForWeather("晴")
        assertEquals("46-优", s.text(s.page, R.id.tv_homeair_air))
        s.click(s.page, R.id.tv_homeair_detail)
        val air = s.activity.supportFragmentManager.findFragmentByTag(LZMainActivity.TAB_AIR)
        // The air tab must be the visible fragment and the weather fragment hidden, with the
        // bottom bar's selected state moved to the air tab.
        assertTrue(air is AirMainFragment && air.isVisible)
        assertFalse(s.home.isVisible)
        assertTrue(s.activity.findViewById<View>(R.id.tab_air).isSelected)
    }

    @Test
    fun withNoDataThePageShowsTheErrorViewAndReloadRecovers() {
        // newFolder gives an empty directory; with the property pointing there the page is
        // expected to show its error view instead of weather.
        System.setProperty("weather.data.dir", tmp.newFolder().path)
        val s = open(BEIJING)
        s.waitFor("error view") { s.page?.findViewById<View>(R.id.ll_error)?.isShown == true }
        // Cleared before the reload, so the reload runs without the property, as the other tests
        // do.
        System.clearProperty("weather.data.dir")
        s.click(s.page, R.id.tv_reload)
        s.waitForWeather("晴")
        assertFalse(s.page!!.findViewById<View>(R.id.network_state_view).isShown)
    }

    /** Offline at the start, nothing is loaded; once online, reload shows the saved cities (it used to open the location flow). */
    @Test
    fun offlineStartShowsTheErrorViewAndReloadShowsTheSavedCities() {
        val network = shadowOf(ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java))
        // The current network info is kept so it can be restored after the offline start; setting
        // null makes the connectivity manager report no active network.
        val online = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        network.setActiveNetworkInfo(null)
        val s = open(BEIJING)
        val error = s.home.binding.networkStateView
        // Checked right after setup with no polling, so the error view must already be shown once
        // start-up returns.
        assertTrue(error.findViewById<View>(R.id.ll_error).isShown)
        network.setActiveNetworkInfo(online)
        s.click(error, R.id.tv_reload)
        s.waitForWeather("晴")
        // The error view is taken from the fragment's binding rather than the page, and it must be
        // hidden once the weather shows.
        assertFalse(error.isShown)
    }

    /** Icons follow the service's codes (AirQualityUtils); night comes from each hour's own time. */
    @Test
    fun iconsFollowTheServiceCodesAndTheHourOfDay() {
        val s = open(BEIJING)
        s.waitForWeather("晴")
        // 00:00 is 多云 (code 1) at night; days 5 and 6 are 阴 (2) and 霾 (53), day and night alike.
        assertEquals(R.drawable.home_ic_weather_cloudy_night, s.icon(R.id.hour_recycler_view, 0))
        // Positions are zero-based, so 4 and 5 are the fifth and sixth rows of the day list.
        assertEquals(R.drawable.home_ic_weather_overcast, s.icon(R.id.rv_home_15day_day, 4))
        assertEquals(R.drawable.home_ic_weather_haze, s.icon(R.id.rv_home_15day_day, 5))
    }

}
