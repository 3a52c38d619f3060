/*
 * Drives the 15-day forecast tab of the main screen. Each test saves cities, turns the shadow
 * network on, opens the main activity through its own start call, taps the forecast tab and waits
 * for the data, which loads in the background. Expected values are read from the same weather
 * repository the screen uses, so the assertions check layout and formatting rather than fixed
 * numbers. The tests cover the day list and selected-day cards, reloads on refresh, resume and
 * city change, the location icon for a GPS city, the error view for a city with no data, and
 * trend-line drawing around a 0° midpoint.
 */
package com.selvelin.server.ctsair.details

import android.Manifest
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.function.calendar.LZCalendarActivity
import com.selvelin.server.ctsair.function.forecast.Forecast15DayFragment
import com.selvelin.server.ctsair.function.main.LZMainActivity
import com.selvelin.server.ctsair.function.outside.LZNewsWebActivity
import com.zenralix.weather.data.ext.weatherRepository
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.util.WeatherUtil
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/** The "15日天气" tab of the main screen. */
@RunWith(RobolectricTestRunner::class)
class ForecastTabTest {
    /**
     * Gives the trend-line test a writable copy of one city's data file.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    @After
    fun tearDown() {
        // Only the trend-line test sets this property; clearing it sends later tests back to the
        // default data.
        System.clearProperty("weather.data.dir")
    }

    /**
     * Granted before each test, so the tab runs with location and storage permission.
     */
    @Before
    fun grant() = shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    private lateinit var controller: ActivityController<LZMainActivity>
    private lateinit var main: LZMainActivity

    /**
     * The controller is kept so tests can pause and resume the activity; the fragment is created
     * by the tab tap and looked up by its tag.
     */
    private fun openTab(): Forecast15DayFragment {
        controller = openedBy<LZMainActivity> { LZMainActivity.start(it) }
        main = controller.get()
        main.binding.tabForecast.tap()
        return main.supportFragmentManager.findFragmentByTag(LZMainActivity.TAB_FORECAST) as Forecast15DayFragment
    }

    private fun Forecast15DayFragment.days() =
        binding.forecast15Day.findViewById<RecyclerView>(R.id.day_recycler_view)

    @Test
    fun listsFifteenDaysAndTheSelectedDay() {
        saveCities(BEIJING)
        network(true)
        val f = openTab()
        val b = f.binding
        // Both lists fill asynchronously, so the test waits for both before asserting on either.
        waitFor("the forecast") { b.dateRecyclerView.adapter!!.itemCount > 0 && f.days().adapter!!.itemCount > 0 }
        assertEquals("北京", b.tvTitle.text.toString())
        // Index 2 of the relative drawables is the end drawable; a saved city shows none, unlike
        // the GPS city checked further down.
        assertNull(b.tvTitle.compoundDrawablesRelative[2])
        assertTrue(b.tvRefreshDate.text.endsWith("更新"))
        val index = app.weatherRepository().getIndexWeatherInfo(BEIJING.lat, BEIJING.lon, areaCode = BEIJING.areaCode)!!
        assertEquals(15, f.days().adapter!!.itemCount)
        index.dayWeathers.forEachIndexed { i, d ->
            val row = f.days().row(i)
            assertEquals("${d.highTemperature.toInt()}°", row.text(R.id.tv_weather_temperature_top))
            assertEquals("${d.lowTemperature.toInt()}°", row.text(R.id.tv_weather_temperature_bottom))
        }
        // tv_list switches the list to the row form, where each row shows the low and high
        // temperatures together in tv_temperature.
        b.forecast15Day.findViewById<View>(R.id.tv_list).tap()
        val d = index.dayWeathers[0]
        assertEquals("${d.lowTemperature.toInt()}-${d.highTemperature.toInt()}°", f.days().row(0).text(R.id.tv_temperature))
        // the selected day (today): its 24 hours and its lunar card
        val detail = detailOf(BEIJING)
        assertEquals(15, b.dateRecyclerView.adapter!!.itemCount)
        assertEquals(View.VISIBLE, b.weather24Hours.visibility)
        assertEquals(detail[0].b.size, b.weather24Hours.findViewById<RecyclerView>(R.id.rv_hourly).adapter!!.itemCount)
        assertEquals(detail[0].c.lunarDate, b.lunarCalendar.text(R.id.tv_lunar_date))
        // Selecting the third date moves the lunar card and the base info to that day.
        b.dateRecyclerView.row(2).tap()
        assertEquals(detail[2].c.lunarDate, b.lunarCalendar.text(R.id.tv_lunar_date))
        assertEquals("${detail[2].realTime.e}%", b.baseInfoView.row(1).text(R.id.tv_value))
        // the lunar card opens the calendar, the forecast picture the forecast page
        b.lunarCalendar.findViewById<View>(R.id.calendar_container).tap()
        assertEquals(LZCalendarActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        b.ivWeatherForecast.tap()
        // The forecast page's start is read from the application's list of started activities, and
        // its url extra must equal the string resource.
        val web = shadowOf(app).nextStartedActivity
        assertEquals(LZNewsWebActivity::class.java.name, web.component!!.className)
        assertEquals(main.getString(R.string.weather_forecast_15d_url), web.getStringExtra("url"))
    }

    @Test
    fun refreshResumeAndShowingReloadTheSelectedCity() {
        saveCities(BEIJING)
        network(true)
        val b = openTab().binding
        waitFor("the forecast") { b.tvTitle.text.toString() == "北京" }
        // The test expects a reload after saving a second city to show that city.
        saveCities(SHANGHAI)
        // The refresh layout must return to the None state from the first load before the next
        // autoRefresh call.
        waitFor("the first load's refresh to close") { b.smartRefresh.state == RefreshState.None }
        b.smartRefresh.autoRefresh()
        waitFor("the reload") { b.tvTitle.text.toString() == "上海" }
        val sh = detailOf(SHANGHAI)[0]
        waitFor("Shanghai's day") { b.baseInfoView.row(1).text(R.id.tv_value) == "${sh.realTime.e}%" }
        saveCities(HANGZHOU)
        // A pause and resume alone must trigger a reload that picks up the newly saved Hangzhou.
        controller.pause().resume()
        waitFor("the reload on resume") { b.tvTitle.text.toString() == "杭州" }
        // a city chosen (as the drawer chooses it) while another tab is shown
        main.binding.tabWeather.tap()
        // Index 0 is Beijing, the first city saved here, chosen while the weather tab is showing.
        WeatherUtil.selectCity(0)
        main.binding.tabForecast.tap()
        waitFor("the chosen city") { b.tvTitle.text.toString() == "北京" }
    }

    @Test
    fun gpsCityShowsTheLocationIcon() {
        // Saving a location instead of a city makes the shown city the GPS one.
        WeatherUtil.saveLocation(BaseViewModel.LocationInfo("东城区", BEIJING.lon, BEIJING.lat, "北京市", "北京市", "东城区"))
        network(true)
        val b = openTab().binding
        waitFor("the forecast") { b.dateRecyclerView.adapter!!.itemCount == 15 }
        assertNotNull(b.tvTitle.compoundDrawablesRelative[2])
    }

    @Test
    fun noDataShowsTheErrorView() {
        // A city missing from the weather data leaves the date list empty and shows the error
        // view.
        saveCities(CHONGQING)
        network(true)
        val b = openTab().binding
        waitFor("the error view") { b.networkStateView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, b.networkStateView.findViewById<View>(R.id.ll_error).visibility)
        assertEquals(0, b.dateRecyclerView.adapter!!.itemCount)
    }

    /** A midpoint of exactly 0° between two days still joins the trend line; only the list's edges end it. */
    @Test
    fun aZeroDegreeMidpointKeepsTheTrendLineJoined() {
        val file = tmp.newFolder("cities").resolve("101010100.json")
        File("stubs/weather-data/cities/101010100.json").copyTo(file)
        // the second day's high of -1 meets the first day's high of 1 at 0°
        file.writeText(file.readText().replace("\"lowTemperature\":-8,\"highTemperature\":4", "\"lowTemperature\":-8,\"highTemperature\":-1"))
        // Points the weather data at the temporary folder holding the edited copy.
        System.setProperty("weather.data.dir", tmp.root.path)
        saveCities(BEIJING)
        network(true)
        val f = openTab()
        waitFor("the forecast") { f.days().adapter!!.itemCount == 15 }
        // Counts drawLine calls by drawing a row's trend view onto a Canvas that overrides
        // drawLine.
        fun lines(position: Int): Int {
            var count = 0
            val canvas = object : Canvas() {
                override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) { count++ }
            }
            f.days().row(position).findViewById<View>(R.id.wea_line).draw(canvas)
            return count
        }
        // The first day, at the list's edge, draws 2 lines; the second day, joined across the 0°
        // midpoint, draws 4.
        assertEquals(2, lines(0))
        assertEquals(4, lines(1))
    }
}
