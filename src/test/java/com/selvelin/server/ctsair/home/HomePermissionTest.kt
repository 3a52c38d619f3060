/*
 * Tests the location permission prompt as the weather tab shows it, using a HomeScreen helper that
 * exposes the app, the activity controller and the home fragment. firstRun fakes a position
 * through the weather.location property, starts with nothing granted, closes the guide dialog and
 * expects the city chooser to open. locatePrompt then cycles the activity, waits for the add-city
 * prompt and taps its action, which adds the location_inner fragment. From there the tests grant
 * or refuse the request, or start with a city and the location service off. tearDown closes the
 * screen and clears the property, even after a failure.
 */
package com.selvelin.server.ctsair.home

import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.dialog.permission.PermissionDialog
import com.selvelin.server.ctsair.function.city.LZChooseCityActivity
import com.selvelin.server.ctsair.home.HomeScreen.Companion.BEIJING
import com.selvelin.server.ctsair.util.ClickThrottle
import com.selvelin.server.ctsair.util.WeatherUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The location prompt (PermissionDialog) as the weather tab uses it. */
@RunWith(RobolectricTestRunner::class)
class HomePermissionTest {
    /**
     * Kept so that tearDown can close the screen even when a test fails partway through.
     */
    private var screen: HomeScreen? = null

    @After
    fun tearDown() {
        screen?.close()
        System.clearProperty("weather.location")
    }

    /**
     * Idles the main looper for the given time, then lets the screen run its own idle step.
     */
    private fun later(s: HomeScreen, ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)).also { s.idle() }

    private fun locationService(s: HomeScreen, on: Boolean) =
        shadowOf(s.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(on)

    /** First run with no city and nothing granted: the user closes the guide and leaves the city chooser empty. */
    private fun firstRun(): HomeScreen {
        // The same coordinates as Beijing, given as latitude then longitude.
        System.setProperty("weather.location", "39.9042,116.4074")
        val s = HomeScreen(granted = false).also { screen = it }
        locationService(s, true)
        // The latest dialog at this point is the guide; iv_back closes it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_back).performClick()
        later(s, 100)
        assertEquals(LZChooseCityActivity::class.java.name, shadowOf(s.app).nextStartedActivity.component!!.className)
        return s
    }

    /** Back on the tab without a city: the add-city prompt's "locate" opens the location prompt. */
    private fun locatePrompt(s: HomeScreen): Fragment {
        // A full pause, stop, restart and resume brings the user back to the tab.
        s.controller.pause().stop().restart().resume()
        // Polls every 100 ms and fails with a message after 10 seconds if the add-city prompt
        // never shows.
        val end = System.currentTimeMillis() + 10_000
        while (!ShadowDialog.getLatestDialog().isShowing) {
            assertTrue("no add-city prompt", System.currentTimeMillis() < end)
            later(s, 100)
        }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_action).performClick()
        s.idle()
        // !! fails the test if tapping the action did not add the prompt.
        return s.home.childFragmentManager.findFragmentByTag("location_inner")!!
    }

    @Test
    fun grantedLocationReachesThePromptsCallbackAndTheTabShowsWhereTheUserIs() {
        val s = firstRun()
        val prompt = locatePrompt(s)
        // The first time, the prompt's action offers to grant the permission.
        assertEquals("去授权", s.text(prompt.view, R.id.tv_action))
        s.click(prompt.view, R.id.tv_action)
        s.answerPermissionRequest(grant = true)
        // A granted request must end with the tab showing weather for the faked position.
        s.waitForWeather("晴")
    }

    /** The request marks the permission as asked (permission_sp): refused, the prompt closes, and next time offers settings. */
    @Test
    fun refusedLocationMakesThePromptOfferSettings() {
        val s = firstRun()
        val first = locatePrompt(s)
        // Asked again while it shows, the prompt is reused, not added twice.
        PermissionDialog.showLocationDialog(s.home.childFragmentManager)
        s.idle()
        assertSame(first, s.home.childFragmentManager.findFragmentByTag("location_inner"))
        s.click(first.view, R.id.tv_action)
        s.answerPermissionRequest(grant = false)
        // Gives the prompt time to close after the refusal.
        later(s, 300)
        assertNull(s.home.childFragmentManager.findFragmentByTag("location_inner"))
        // A refusal saves no city.
        assertTrue(WeatherUtil.getCityList().isEmpty())

        val second = locatePrompt(s)
        // Once the permission has been asked, the prompt's action offers settings instead.
        assertEquals("去设置", s.text(second.view, R.id.tv_action))
        s.click(second.view, R.id.tv_action)
        val settings = shadowOf(s.app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent targets this app through a package: URI.
        assertEquals("package:" + s.app.packageName, settings.dataString)
    }

    @Test
    fun grantedLocationWithTheServiceOffOpensLocationSettings() {
        // Starts with Beijing as the city and the helper's default grant.
        val s = HomeScreen(BEIJING).also { screen = it }
        locationService(s, false)
        // Zeroed as View.tap in the details kit does, so the click is not throttled.
        ClickThrottle.lastTimeMillis = 0
        s.click(s.root, R.id.tv_not_location_hint)
        // With permission granted but the service off, the hint opens the system location
        // settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(s.app).nextStartedActivity.action)
    }
}
