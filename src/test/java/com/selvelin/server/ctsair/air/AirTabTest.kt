/*
 * Drives the main screen's air tab through the AirTab helper for a saved city. The tests check the
 * current AQI, the pollutant card, the 24-hour and 7-day strips, the legend and the suggestion
 * dialog. Pull to refresh and the no-data path point the weather.data.dir system property at a
 * temporary folder, and tearDown clears the property so later tests read the default stub data
 * again. AirTab waits for the app's IO work by alternating looper idling with real sleeps, within
 * a ten-second limit. Sections are found by matching each RecyclerView row's view type to a Type
 * ordinal.
 */
package com.selvelin.server.ctsair.air

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.meet.module_base.BaseApp
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.function.air.AirMainFragment
import com.selvelin.server.ctsair.function.air.AqiDescribeActivity
import com.selvelin.server.ctsair.function.air.content.AirContentAdapter.Type
import com.selvelin.server.ctsair.function.city.WeatherCityDbUtil
import com.selvelin.server.ctsair.function.main.LZMainActivity
import com.selvelin.server.ctsair.util.WeatherUtil
import com.zenralix.weather.data.ext.weatherRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/** The air tab of the main screen: data, legend, suggestions, no-data path. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class AirTabTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @After
    fun tearDown() {
        // Clearing here keeps a temporary data folder from leaking into later tests, even when an
        // assertion fails.
        System.clearProperty("weather.data.dir")
    }

    @Test
    fun tabShowsTheCitysAqiLevelPollutantsAndSevenDays() {
        val tab = AirTab.open("北京市")
        assertEquals("北京市", tab.fragment.binding.tvAirTitle.text.toString())
        // The update time depends on the wall clock, so only its HH:mm shape is checked.
        assertTrue(Regex("已于\\d\\d:\\d\\d 更新").matches(tab.fragment.binding.titleRefreshTime.text))

        // The current AQI is taken from the repository entry for this hour, so the expectation
        // follows the clock the app reads.
        val hour = SimpleDateFormat("HH", Locale.getDefault()).format(Date())
        val aqi = BaseApp.getApp().weatherRepository().getIndexWeatherInfo(39.9042, 116.4074, areaCode = "101010100")!!
            .hourisAqis.first { it.dataTime.startsWith("$hour:") }.aqi
        val now = tab.section(Type.NOW)
        assertEquals(aqi.toString(), text(now, R.id.tv_ari_grade))
        // This expectation covers only the first two bands, 0–50 and 51–100.
        assertEquals(if (aqi <= 50) "优" else "良", text(now, R.id.tv_air_quality))

        val card = tab.section(Type.AQI)
        val pollutants = listOf(R.id.pollutant_pm25, R.id.pollutant_pm10, R.id.pollutant_co, R.id.pollutant_o3,
            R.id.pollutant_no2, R.id.pollutant_so2).map { text(card.findViewById(it), R.id.tv_value) }
        assertEquals(listOf("34", "53", "0.6", "25", "21", "5"), pollutants)

        val strip = tab.section(Type.HOURS_24).findViewById<RecyclerView>(R.id.rv_hours)
        // itemCount counts all 24 hours, while rows would see only the laid-out ones.
        assertEquals(24, strip.adapter!!.itemCount)
        assertEquals("62", text(rows(strip)[0], R.id.tv_aqi))

        val days = rows(tab.section(Type.DAYS_7).findViewById(R.id.rv_hours))
        assertEquals(listOf("46", "105", "76", "140", "52", "121", "85"), days.map { text(it, R.id.tv_aqi) })
        assertEquals(listOf("优", "轻度污染", "良", "轻度污染", "良", "轻度污染", "良"), days.map { text(it, R.id.tv_level) })
        // Weekday labels vary with the run date, so only their prefix is checked.
        assertTrue(days.all { text(it, R.id.tv_week).startsWith("周") })
    }

    @Test
    fun ringTapOpensTheLegendWithSixLevels() {
        val tab = AirTab.open("北京市")
        tab.section(Type.NOW).findViewById<View>(R.id.container).performClick()
        val next = shadowOf(tab.app).nextStartedActivity!!
        assertEquals(AqiDescribeActivity::class.java.name, next.component!!.className)
        val legend = Robolectric.buildActivity(AqiDescribeActivity::class.java, next).setup().get()
        val levels = rows(legend.findViewById(R.id.recycler_view)).map { text(it, R.id.tv_title) }
        // The legend lists six AQI bands from 0–50 up to 301–500.
        assertEquals(listOf("0-50 优", "51-100 良", "101-150 轻度污染", "151-200 中度污染", "201-300 重度污染", "301-500 严重污染"), levels)
    }

    @Test
    fun suggestionTapOpensItsDialog() {
        val tab = AirTab.open("北京市")
        val items = rows(tab.section(Type.SUGGEST).findViewById(R.id.rv_suggest))
        assertEquals(10, items.size)
        assertEquals("晨练", text(items[0], R.id.tv_type))
        items[0].performClick()
        // The dialog is shown through a posted call, so the looper must run before getLatestDialog
        // finds it.
        tab.idle()
        val dialog = ShadowDialog.getLatestDialog()!!
        assertTrue(dialog.isShowing)
        assertEquals("晨练指数：较不宜", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("北京市", dialog.findViewById<TextView>(R.id.tv_address).text.toString())
        assertEquals("晴 -8-1°", dialog.findViewById<TextView>(R.id.tv_temperature).text.toString())
        assertEquals("早晨气温较低，建议年老体弱者适当减少晨练时间，注意保暖。", dialog.findViewById<TextView>(R.id.tv_desc).text.toString())
    }

    @Test
    fun pullToRefreshShowsTheNewData() {
        val file = tmp.newFolder("cities").resolve("101010100.json")
        // The stub file is copied so that editing it leaves the shared stub data unchanged.
        File("stubs/weather-data/cities/101010100.json").copyTo(file)
        System.setProperty("weather.data.dir", tmp.root.path)
        val tab = AirTab.open("北京市")
        // The match includes aqi 46 so that only the quality block holding pm25 34 changes, to 99.
        file.writeText(file.readText().replace("\"quality\":{\"aqi\":46,\"pm25\":34", "\"quality\":{\"aqi\":46,\"pm25\":99"))
        val refresh = tab.fragment.binding.smartRefresh
        refresh.autoRefresh()
        tab.waitFor("the new PM2.5 value") {
            text(tab.section(Type.AQI).findViewById(R.id.pollutant_pm25), R.id.tv_value) == "99"
        }
        // The assertion waits for the spinner to stop, so an ongoing refresh cannot spill into the
        // next test.
        tab.waitFor("the spinner to stop") { refresh.state == RefreshState.None }
    }

    @Test
    fun withoutDataTheErrorViewShowsAndReloadRecovers() {
        // An empty data folder leaves the repository with no data for the city, so loading fails.
        System.setProperty("weather.data.dir", tmp.root.path)
        // No sections ever appear on this path, so the default wait for data is skipped.
        val tab = AirTab.open("北京市", waitForData = false)
        val empty = tab.fragment.binding.empty
        tab.waitFor("the error view") { empty.isShown && empty.findViewById<View>(R.id.ll_error).isShown }
        assertNull(tab.sectionOrNull(Type.NOW))

        // Dropping the property lets the reload read the default stub data and succeed.
        System.clearProperty("weather.data.dir")
        empty.findViewById<View>(R.id.tv_reload).performClick()
        tab.waitFor("the data after reload") { tab.sectionOrNull(Type.AQI) != null }
        assertFalse(empty.isShown)
    }

    @Test
    fun cityChosenElsewhereShowsWhenTheTabIsShownAgain() {
        val tab = AirTab.open("北京市")
        // The city is saved behind the shown tab's back, as if it were chosen on another screen.
        WeatherUtil.saveCity(WeatherCityDbUtil.searchCity("杭州市").first())
        tab.click(R.id.tab_weather)
        // Showing the air tab again makes it read the saved city anew.
        tab.click(R.id.tab_air)
        tab.waitFor("杭州市 on the air tab") { tab.fragment.binding.tvAirTitle.text.toString() == "杭州市" }
        tab.waitFor("杭州's pollutants") {
            tab.sectionOrNull(Type.AQI)?.let { text(it.findViewById(R.id.pollutant_pm25), R.id.tv_value) } == "21"
        }
    }
}

/**
 * Fails with a cast or null error when the ID is missing or is not a TextView.
 */
internal fun text(view: View, id: Int): String = view.findViewById<TextView>(id).text.toString()

/**
 * Only children the RecyclerView has laid out are returned, which is why the tests use a 3000 dp
 * tall screen.
 */
internal fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

/** The main screen with the air tab shown, for the city [city] saved through the app's own API. */
internal class AirTab private constructor(val main: LZMainActivity) {
    val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The fragment is looked up by its tab tag on each access rather than held, so a recreated
     * fragment is still found.
     */
    val fragment get() = main.supportFragmentManager.findFragmentByTag(LZMainActivity.TAB_AIR) as AirMainFragment

    /**
     * Advances the looper's clock 20 ms and runs whatever falls due.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** Work runs on IO threads and posts back: wait on the condition, with a time limit. */
    fun waitFor(what: String, condition: () -> Boolean) {
        // The limit is ten seconds of wall time, not of the looper's clock.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (condition()) return
            // check throws IllegalStateException, which fails the test with the awaited
            // condition's name.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    fun click(id: Int) {
        main.findViewById<View>(id).performClick()
        idle()
    }

    fun sectionOrNull(type: Type): View? {
        val list = fragment.binding.recyclerView
        // This relies on the adapter using each Type's ordinal as its view type, and it returns
        // the first laid-out match or null.
        return rows(list).firstOrNull { list.getChildViewHolder(it).itemViewType == type.ordinal }
    }

    fun section(type: Type): View = sectionOrNull(type) ?: throw AssertionError("no $type section on the air tab")

    companion object {
        fun open(city: String, waitForData: Boolean = true): AirTab {
            val app = ApplicationProvider.getApplicationContext<Application>()
            // The city is saved before the activity is built, so the main screen reads it on its
            // first load, and first() fails if the search finds nothing.
            WeatherUtil.saveCity(WeatherCityDbUtil.searchCity(city).first())
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val tab = AirTab(Robolectric.buildActivity(LZMainActivity::class.java).setup().get())
            tab.click(R.id.tab_air)
            if (waitForData) tab.waitFor("the air data") {
                // HOURS_24 is not part of this wait, so tests that read it depend on it being laid
                // out with the others.
                listOf(Type.NOW, Type.AQI, Type.SUGGEST, Type.DAYS_7, Type.STATION).all { tab.sectionOrNull(it) != null }
            }
            return tab
        }
    }
}
