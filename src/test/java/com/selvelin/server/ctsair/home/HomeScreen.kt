/*
 * Drives the main activity under Robolectric for the weather-tab tests. The constructor grants
 * location and storage permissions unless told not to. It then saves the given cities and selects
 * the first, and only after that builds and sets up the activity, so the screen starts with that
 * state in place. The getters look up the activity, weather fragment, its view, pager and resumed
 * page again on every read. The helpers read shown text, click, drain the main looper, poll for a
 * condition and answer a pending permission request. close should be called at the end so the
 * activity is paused, stopped and destroyed.
 */
package com.selvelin.server.ctsair.home

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.bean.WeatherCityBean
import com.selvelin.server.ctsair.function.home.HomeFragment
import com.selvelin.server.ctsair.function.main.LZMainActivity
import com.selvelin.server.ctsair.util.WeatherUtil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The main screen with the weather tab, started as the app starts it, and what the tests read from it. */
class HomeScreen(vararg cities: WeatherCityBean, granted: Boolean = true) {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val controller: ActivityController<LZMainActivity>

    init {
        // Granting before setup means the main screen finds both permissions already held when it
        // starts; with granted false this class grants nothing.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        cities.forEach { WeatherUtil.saveCity(it) }
        // Index 0 selects the first city passed in, so HomeScreen(BEIJING, SHANGHAI) starts on
        // BEIJING's page, as HomeTabTest expects.
        WeatherUtil.setCurrentCityIndex(0)
        // setup() takes the activity through create, start, resume and visible, so the returned
        // controller holds a fully shown screen.
        controller = Robolectric.buildActivity(LZMainActivity::class.java).setup()
    }

    val activity: LZMainActivity get() = controller.get()
    /**
     * Looked up by the weather tab's tag on each read; the cast throws if no fragment carries that
     * tag.
     */
    val home get() = activity.supportFragmentManager.findFragmentByTag(LZMainActivity.TAB_WEATHER) as HomeFragment
    val root: View get() = home.requireView()
    val pager: ViewPager get() = root.findViewById(R.id.view_pager)

    /** The weather page the user sees (the pager resumes only the current one). */
    val page: View? get() = home.childFragmentManager.fragments.firstOrNull { it.isResumed && it.view != null }?.view

    /**
     * Null when the view or child is missing or the child is not shown (isShown also checks its
     * ancestors), so hidden text reads as null rather than as stale content.
     */
    fun text(view: View?, id: Int): String? = view?.findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString()

    fun click(view: View?, id: Int) {
        // The !! fails at once on a null page. The idle after the click runs the work the click
        // posted.
        view!!.findViewById<View>(id).performClick()
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits (letting the main looper run) until [cond] holds. */
    fun waitFor(what: String, cond: () -> Boolean) {
        // Polls every 20 ms for up to 15 s, draining the main looper each round so results posted
        // back to it get applied; on timeout check throws IllegalStateException naming what.
        val end = System.currentTimeMillis() + 15_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            idle()
        }
    }

    /**
     * Reads the state from the visible page only, so after a page change it waits for that page's
     * weather, not the previous one.
     */
    fun waitForWeather(state: String) = waitFor("weather $state") { text(page, R.id.tv_weather_state) == state }

    /** The icon resource shown at [position] of a list on the current page. */
    fun icon(listId: Int, position: Int): Int {
        val list = page!!.findViewById<RecyclerView>(listId)
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the !! fails for
        // a position outside the drawn rows.
        val holder = list.findViewHolderForAdapterPosition(position)!!
        return shadowOf(holder.itemView.findViewById<ImageView>(R.id.iv_weather_state).drawable).createdFromResId
    }

    /** Answers the permission request the screen made last (the system's prompt pauses the screen meanwhile). */
    fun answerPermissionRequest(grant: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission!!
        // Pausing before the result and resuming after it follows how the system prompt takes the
        // screen out of the foreground. Granting through the shadow first lets later permission
        // checks see the grant.
        controller.pause()
        if (grant) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Every requested permission gets the same answer; for example, two permissions denied
        // give an array of two PERMISSION_DENIED values.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        controller.resume()
        idle()
    }

    fun close() = controller.pause().stop().destroy()

    companion object {
        val BEIJING = WeatherCityBean("101010100", "北京", 116.4074, 39.9042, "110000")
        val SHANGHAI = WeatherCityBean("101020100", "上海", 121.4737, 31.2304, "310000")
    }
}
