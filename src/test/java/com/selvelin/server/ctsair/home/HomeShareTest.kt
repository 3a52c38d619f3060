/*
 * Checks the share flow from the weather tab. Once Beijing's weather shows, tapping share brings
 * up a prompt fragment, and its action starts the share activity. The test then builds that
 * activity itself from the captured intent. It reads the share page's location, date, temperature
 * and air text for today. It then switches to tomorrow and expects the date to move on by one day,
 * along with the other values.
 */
package com.selvelin.server.ctsair.home

import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.function.share.LZShareActivity
import com.selvelin.server.ctsair.home.HomeScreen.Companion.BEIJING
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Share from the weather tab's toolbar. */
@RunWith(RobolectricTestRunner::class)
class HomeShareTest {
    private var screen: HomeScreen? = null

    @After
    fun tearDown() {
        screen?.close()
    }

    @Test
    fun shareOpensWithTodayAndTomorrow() {
        // Kept in screen so tearDown closes the activity even when an assertion below fails.
        val s = HomeScreen(BEIJING).also { screen = it }
        s.waitForWeather("晴")
        s.click(s.root, R.id.tv_share)
        val prompt = s.home.childFragmentManager.findFragmentByTag("write_external_storage_inner")!!
        s.click(prompt.view, R.id.tv_action)
        // Robolectric records a started activity without launching it, so the share screen is
        // built below from this recorded intent.
        val intent = shadowOf(s.app).nextStartedActivity
        assertEquals(LZShareActivity::class.java.name, intent.component!!.className)

        val share = Robolectric.buildActivity(LZShareActivity::class.java, intent).setup().get()
        val day = Calendar.getInstance()
        // Formats whatever day holds at call time, so after day.add it yields tomorrow's date,
        // e.g. 2 days apart gives two different strings from the same lambda.
        val date = { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.time) }
        s.waitFor("city name") { s.text(share.window.decorView, R.id.tv_location_name) == "北京" }
        // Only the text before the first space is compared, so whatever follows the date on that
        // line is ignored.
        assertEquals(date(), s.text(share.window.decorView, R.id.tv_date)!!.substringBefore(' '))
        assertEquals("1--8°", s.text(share.window.decorView, R.id.tv_temperature))
        assertEquals("空气优", s.text(share.window.decorView, R.id.tv_weather_state))

        s.click(share.window.decorView, R.id.tv_tomorrow_title)
        day.add(Calendar.DAY_OF_MONTH, 1)
        assertEquals(date(), s.text(share.window.decorView, R.id.tv_date)!!.substringBefore(' '))
        assertEquals("4--8°", s.text(share.window.decorView, R.id.tv_temperature))
        assertEquals("空气轻度污染", s.text(share.window.decorView, R.id.tv_weather_state))
    }
}
