/*
 * Exercises the weather-by-day details screen opened through its own start call: the 15-entry date
 * strip, a chosen day's values, the life-index dialog, pull-to-refresh onto a newly saved city, an
 * offline error followed by a reload, and a city with no data. loaded treats a hidden network
 * state view as the end of loading. Expected text is built from the repository's detail answer for
 * the same city.
 */
package com.selvelin.server.ctsair.details

import android.view.View
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.function.air.AqiDescribeActivity
import com.selvelin.server.ctsair.function.details.LZWeatherDetailsActivity
import com.selvelin.server.ctsair.util.AirQualityUtils
import com.selvelin.server.ctsair.util.WeatherUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Details by day (opened from the home 24-hour strip). */
@RunWith(RobolectricTestRunner::class)
class WeatherDetailsTest {

    private fun open(): LZWeatherDetailsActivity =
        openedBy<LZWeatherDetailsActivity> { LZWeatherDetailsActivity.start(it) }.get()

    private fun LZWeatherDetailsActivity.loaded() = binding.networkStateView.visibility == View.GONE

    @Test
    fun chosenDayShowsItsValues() {
        saveCities(BEIJING)
        network(true)
        val a = open()
        waitFor("the details") { a.loaded() }
        val days = detailOf(BEIJING)
        val b = a.binding
        assertEquals("北京", b.tvTitle.text.toString())
        // The refresh stamp is a time followed by 更新, for example 08:30 更新.
        assertTrue(b.tvRefreshDate.text.matches(Regex("\\d\\d:\\d\\d 更新")))
        assertEquals(15, b.dateRecyclerView.adapter!!.itemCount)
        // today: the 24-hour weather and air quality of the day
        assertEquals(View.VISIBLE, b.weather24Hours.visibility)
        assertEquals(View.VISIBLE, b.llContent24Hours.visibility)

        // Tapping row 1 selects the second day.
        b.dateRecyclerView.row(1).tap()
        val day = days[1].realTime
        // The range joins min and max with a hyphen, so a min of -3 and a max of 5 gives -3-5°.
        assertEquals("${day.minTemp}-${day.maxTemp}°", b.tvWeatherState.text.toString())
        assertEquals(day.weatherName, b.tvWeatherStateDes.text.toString())
        assertEquals("空气${day.p}", b.tvAirQuality.text.toString())
        // All six base-info cells are read; only the first four are compared, as two percentages,
        // a pressure in hPa and a plain value.
        val cells = (0 until 6).map { b.baseInfoView.row(it).text(R.id.tv_value) }
        assertEquals(listOf("${day.u}%", "${day.e}%", "${day.i}hPa", day.f), cells.take(4))
        assertEquals(days[1].c.lunarDate, b.lunarCalendar.text(R.id.tv_lunar_date))
        // that day has no hourly list in the data
        assertEquals(View.GONE, b.weather24Hours.visibility)
        b.tvAirQuality.tap()
        assertEquals(AqiDescribeActivity::class.java.name,
            org.robolectric.Shadows.shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun lifeIndexTapShowsTheSuggestion() {
        saveCities(BEIJING)
        network(true)
        val a = open()
        waitFor("the details") { a.loaded() }
        // The first life-index row; its shown name leads back to its suggestion through
        // getTypeName.
        val row = a.binding.lifeIndex.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.left_index_recycler).row(0)
        val name = row.text(R.id.tv_life_index_content)
        val e = detailOf(BEIJING)[0].daySuggestions.first { AirQualityUtils.getTypeName(it) == name }
        row.tap()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val today = detailOf(BEIJING)[0].realTime
        // The dialog title joins two of the suggestion's fields with a full-width colon.
        assertEquals("${e.b}：${e.c}", dialog.findViewById<android.widget.TextView>(R.id.tv_title).text.toString())
        assertEquals("北京", dialog.findViewById<android.widget.TextView>(R.id.tv_address).text.toString())
        // The temperature line is the weather name, a space, then the min-max range with a degree
        // sign.
        assertEquals("${today.weatherName} ${today.minTemp}-${today.maxTemp}°",
            dialog.findViewById<android.widget.TextView>(R.id.tv_temperature).text.toString())
        assertEquals(e.detail, dialog.findViewById<android.widget.TextView>(R.id.tv_desc).text.toString())
    }

    @Test
    fun pullToRefreshReloadsTheSelectedCity() {
        saveCities(BEIJING)
        network(true)
        val a = open()
        waitFor("the details") { a.loaded() }
        saveCities(SHANGHAI)
        a.binding.smartRefresh.autoRefresh()
        waitFor("the reload") { a.binding.tvTitle.text.toString() == "上海" }
        val day = detailOf(SHANGHAI)[0].realTime
        // The title and the day values are awaited separately, because the title changing alone
        // does not prove the values have updated.
        waitFor("Shanghai's day") { a.binding.tvWeatherState.text.toString() == "${day.minTemp}-${day.maxTemp}°" }
    }

    @Test
    fun offlineShowsTheErrorAndReloadLoads() {
        saveCities(BEIJING)
        network(false)
        val a = open()
        val state = a.binding.networkStateView
        // Offline, the error panel is showing at once, before any waiting.
        assertEquals(View.VISIBLE, state.visibility)
        assertEquals(View.VISIBLE, state.findViewById<View>(R.id.ll_error).visibility)
        network(true)
        state.findViewById<View>(R.id.tv_reload).tap()
        waitFor("the details") { a.loaded() }
        assertEquals(15, a.binding.dateRecyclerView.adapter!!.itemCount)
    }

    @Test
    fun cityWithoutDataShowsTheError() {
        saveCities(CHONGQING)
        network(true)
        val a = open()
        waitFor("the error view") { a.binding.networkStateView.findViewById<View>(R.id.ll_error).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, a.binding.networkStateView.visibility)
        // With one saved city that has no data, the current city index stays at 0.
        assertEquals(0, WeatherUtil.getCurrentCityIndex())
    }
}
