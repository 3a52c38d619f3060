/*
 * Exercises the lock-screen activity. A saved location, or the weather.location system property,
 * feeds its weather part, and the tests poll for that text because it shows up only after setup.
 * The clock part and the weather part both show a date and time, checked against the real clock
 * with a one-minute allowance. Other tests set the suggestions extra or the logo preference and
 * check the views each one turns on. Each activity built is kept in controller so tearDown can
 * pause, stop and destroy it and clear the location property.
 */
package com.selvelin.server.ctsair.lock

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.function.outside.screen.LZLockScreenActivity
import com.selvelin.server.ctsair.function.outside.screen.LockScreenWeatherInfoFragment
import com.selvelin.server.ctsair.util.WeatherUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import prefs.PreferenceHelper
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The lock-screen weather: LZLockScreenActivity with its clock part and its weather part. */
@RunWith(RobolectricTestRunner::class)
class LockScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * Null until lockScreen runs; the safe calls in tearDown skip tests that never built the
     * activity.
     */
    private var controller: ActivityController<LZLockScreenActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        System.clearProperty("weather.location")
    }

    /**
     * The default intent carries no extras, so the suggestion cards stay off unless a test passes
     * its own intent.
     */
    private fun lockScreen(intent: Intent = Intent(app, LZLockScreenActivity::class.java)): LZLockScreenActivity =
        Robolectric.buildActivity(LZLockScreenActivity::class.java, intent).setup().also { controller = it }.get()

    private fun saveBeijing() =
        WeatherUtil.saveLocation(BaseViewModel.LocationInfo("北京", 116.4074, 39.9042, "北京市", "北京市", "东城区"))

    /** The shown text of [id] inside this part, null while it is hidden. */
    private fun View.text(id: Int): String? = findViewById<TextView>(id).takeIf { it.isShown }?.text?.toString()

    /**
     * Returns the container of one part, so the lookups below stay inside that part even where
     * both parts use the same ids, such as tv_time.
     */
    private fun LZLockScreenActivity.part(id: Int): View = findViewById(id)

    /** The weather arrives from the IO dispatcher: let the main looper run until it shows. */
    private fun waitForTemperature(weather: View, expected: String) {
        // Same polling as HomeScreen.waitFor, up to 15 s in 20 ms steps draining the main looper;
        // the timeout message includes what the view shows instead.
        val end = System.currentTimeMillis() + 15_000
        while (weather.text(R.id.tv_current_temperature) != expected) {
            check(System.currentTimeMillis() < end) { "no temperature, shows " + weather.text(R.id.tv_current_temperature) }
            Thread.sleep(20)
            looper.idle()
        }
    }

    /** [actual] is [pattern] of the time just before or just after [since] (a minute may turn meanwhile). */
    private fun assertNow(pattern: String, since: Date, actual: String?) {
        fun at(d: Date): String {
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the minus one indexes this
            // array, which starts with 星期日.
            val weekday = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")[
                Calendar.getInstance().apply { time = d }[Calendar.DAY_OF_WEEK] - 1]
            // W is quoted in the pattern, so SimpleDateFormat leaves it as a literal letter, which
            // is then swapped for the weekday name.
            return SimpleDateFormat(pattern, Locale.US).format(d).replace("W", weekday)
        }
        // Accepting either the time at since or the time now lets a minute boundary crossed during
        // the test pass; for example, since 09:59:59 and now 10:00:01 accept both 09:59 and 10:00.
        assertTrue("$actual is not $pattern now", actual in setOf(at(since), at(Date())))
    }

    @Test
    fun showsTheSavedCitysWeatherAndATickingClock() {
        saveBeijing()
        // Taken before the activity starts, so the shown date lies between since and the Date()
        // inside assertNow.
        val since = Date()
        val lock = lockScreen()
        val top = lock.part(R.id.fl_lock_top)
        val weather = lock.part(R.id.fl_lock_weather)
        waitForTemperature(weather, "-3°")
        assertEquals("-8°~1°", weather.text(R.id.tv_temperature_range))
        assertEquals("晴", weather.text(R.id.tv_weather_des))
        assertEquals("空气优", weather.text(R.id.tv_quality))
        // Only checks that some icon is set, not which one.
        assertNotNull(weather.findViewById<ImageView>(R.id.iv_weather).drawable)
        // Asked for nothing more: no suggestions, no app info; shown over the lock screen.
        assertFalse(weather.findViewById<View>(R.id.suggest_gm).isShown)
        assertFalse(top.findViewById<View>(R.id.tv_app_info).isShown)
        assertFalse(weather.findViewById<View>(R.id.ll_app_info).isShown)
        assertTrue(shadowOf(lock).showWhenLocked)

        assertNow("yyyy年MM月dd日", since, top.text(R.id.tv_day))
        assertNow("yyyy-MM-dd 'W' HH:mm", since, weather.text(R.id.tv_day_new))
        val clocks = listOf(top, weather).map { it.findViewById<TextView>(R.id.tv_time) }
        // Blanking both clocks first shows that the text checked below was written during the
        // idled second, not left over from setup.
        clocks.forEach { it.text = "" }
        val tick = Date()
        // idleFor advances the looper's clock one second so due tasks run; the text is still
        // compared with real time around tick.
        looper.idleFor(Duration.ofSeconds(1))
        clocks.forEach { assertNow("HH:mm", tick, it.text.toString()) }

        // Stopped (screen off), the clock no longer ticks.
        controller!!.pause().stop()
        // Blanked again: if either clock still updated during the three idled seconds, it would no
        // longer be empty.
        clocks.forEach { it.text = "" }
        looper.idleFor(Duration.ofSeconds(3))
        clocks.forEach { assertEquals("", it.text.toString()) }
    }

    @Test
    fun showsTheThreeSuggestionsWhenAsked() {
        saveBeijing()
        // With KEY_SHOW_SUGGEST set, the three suggestion cards are expected to show, unlike with
        // the default intent.
        val intent = Intent(app, LZLockScreenActivity::class.java).putExtra(LockScreenWeatherInfoFragment.KEY_SHOW_SUGGEST, true)
        val weather = lockScreen(intent).part(R.id.fl_lock_weather)
        waitForTemperature(weather, "-3°")
        val shown = listOf(R.id.suggest_gm, R.id.suggest_fs, R.id.suggest_comfort).map {
            val item = weather.findViewById<View>(it)
            // text returns null for a hidden view, so a hidden title or content turns into "null"
            // in this string and fails the comparison.
            item.text(R.id.tv_title) + " " + item.text(R.id.tv_content)
        }
        assertEquals(listOf("感冒 较易发", "防晒 弱", "舒适度 较不舒适"), shown)
    }

    @Test
    fun theAppInfoShowsWhenThePreferenceSaysSo() {
        // apply updates the in-memory preferences at once, so the activity built on the next line
        // already reads true.
        PreferenceHelper.getInstance(app).preferences.edit().putBoolean("lockscreen_logo_show", true).apply()
        val lock = lockScreen()
        assertTrue(lock.part(R.id.fl_lock_top).findViewById<View>(R.id.tv_app_info).isShown)
        assertTrue(lock.part(R.id.fl_lock_weather).findViewById<View>(R.id.ll_app_info).isShown)
    }

    @Test
    fun withoutASavedPlaceItLocatesOnceAndShowsThatPlace() {
        // Nothing is saved in this test; the property and the granted location permission are what
        // the screen has to locate with.
        System.setProperty("weather.location", "31.2304,121.4737")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val weather = lockScreen().part(R.id.fl_lock_weather)
        waitForTemperature(weather, "7°")
        assertEquals("多云", weather.text(R.id.tv_weather_des))
    }
}
