/*
 * Robolectric tests drive LZMainActivity through an ActivityController and check which page shows,
 * the bottom bar's colour, the exit dialog, the city drawer and the permission guide. Each test
 * builds the screen through main(), which stores the controller that tearDown later pauses, stops
 * and destroys, so main() must run before @After does. The tabs map ties each tab name to its tab
 * view id and the fragment class it should show, and assertShows compares both with the live
 * screen. Time is moved by idling the main looper's shadow rather than by waiting.
 */
package com.selvelin.server.ctsair.base

import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.dialog.BackDialogFragment
import com.selvelin.server.ctsair.function.air.AirMainFragment
import com.selvelin.server.ctsair.function.city.LZChooseCityActivity
import com.selvelin.server.ctsair.function.consult.NewsFragment
import com.selvelin.server.ctsair.function.forecast.Forecast15DayFragment
import com.selvelin.server.ctsair.function.home.HomeFragment
import com.selvelin.server.ctsair.function.main.LZMainActivity
import com.selvelin.server.ctsair.function.main.LZMainActivity.Companion.TAB_AIR
import com.selvelin.server.ctsair.function.main.LZMainActivity.Companion.TAB_FORECAST
import com.selvelin.server.ctsair.function.main.LZMainActivity.Companion.TAB_NEWS
import com.selvelin.server.ctsair.function.main.LZMainActivity.Companion.TAB_SETTING
import com.selvelin.server.ctsair.function.main.LZMainActivity.Companion.TAB_TOOL
import com.selvelin.server.ctsair.function.main.LZMainActivity.Companion.TAB_WEATHER
import com.selvelin.server.ctsair.function.permission.LZPermissionsActivity
import com.selvelin.server.ctsair.function.setting.LZSettingFragment
import com.selvelin.server.ctsair.function.tool.ToolManagerFragment
import com.selvelin.server.ctsair.util.PermissionUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The rules of the main screen: tabs by name, the bar's background, the drawer, the first-run permission guide. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * The application context, whose shadow grants runtime permissions before the activity is
     * built.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each use takes the main looper's shadow at that moment; tests idle it to run
     * posted and timed work.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * Set by main(); tearDown reads it, so a test that never calls main() would throw an
     * uninitialized-property exception there.
     */
    private lateinit var controller: ActivityController<LZMainActivity>

    /**
     * Tab name to (tab view id, fragment class); a linked map keeps this order, so the loop in
     * tabsSwitchByNameAndByTap ends on the weather tab.
     */
    private val tabs = linkedMapOf(
        TAB_FORECAST to (R.id.tab_forecast to Forecast15DayFragment::class.java),
        TAB_AIR to (R.id.tab_air to AirMainFragment::class.java),
        TAB_NEWS to (R.id.tab_news to NewsFragment::class.java),
        TAB_TOOL to (R.id.tab_tool to ToolManagerFragment::class.java),
        TAB_SETTING to (R.id.tab_setting to LZSettingFragment::class.java),
        TAB_WEATHER to (R.id.tab_weather to HomeFragment::class.java)
    )

    @After
    fun tearDown() {
        // Runs the rest of the lifecycle so the activity and its fragments are torn down before
        // the next test starts.
        controller.pause().stop().destroy()
    }

    /**
     * grant = false leaves both permissions missing, the state the permission-guide tests start
     * from.
     */
    private fun main(grant: Boolean = true): LZMainActivity {
        if (grant) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // setup() runs create, start, post-create, resume and visible, so the returned activity is
        // on screen with its first fragment transactions done.
        controller = Robolectric.buildActivity(LZMainActivity::class.java).setup()
        return controller.get()
    }

    /**
     * Only fragments tagged with a tab name count, so dialogs and the drawer fragment are ignored;
     * a hidden tab page stays in the manager but is not visible.
     */
    private fun LZMainActivity.shownPages(): List<Fragment> =
        supportFragmentManager.fragments.filter { it.tag in tabs.keys && it.isVisible }

    /**
     * Passes only if exactly one tab page is visible and is of the expected class, and exactly one
     * tab view is selected and is the expected one; for TAB_AIR both lists must be
     * [AirMainFragment] and [R.id.tab_air].
     */
    private fun LZMainActivity.assertShows(tab: String) {
        val (tabId, page) = tabs.getValue(tab)
        assertEquals(listOf(page), shownPages().map { it.javaClass })
        assertEquals(listOf(tabId), tabs.values.map { it.first }.filter { findViewById<View>(it).isSelected })
    }

    @Test
    fun tabsSwitchByNameAndByTap() {
        val main = main()
        // Taken before any switch so assertSame below can check that the same instance survives.
        val home = main.supportFragmentManager.findFragmentByTag(TAB_WEATHER)
        for (tab in tabs.keys) {
            // Selects every tab by name in map order; the last is TAB_WEATHER, so the loop ends
            // back on the weather page.
            main.setSelectedItemFragment(tab, "test")
            main.assertShows(tab)
        }
        // The weather page is kept while other tabs show, not built again.
        assertSame(home, main.supportFragmentManager.findFragmentByTag(TAB_WEATHER))
        // Tapping the tab view must reach the same state as selecting it by name.
        main.findViewById<View>(R.id.tab_air).performClick()
        main.assertShows(TAB_AIR)
        // At this point the air tab shows, so an unknown name is expected to move the screen to
        // the weather page, not leave it on air.
        main.setSelectedItemFragment("no_such_tab", "test")
        main.assertShows(TAB_WEATHER)
    }

    @Test
    fun aRecreatedMainScreenKeepsItsTab() {
        main().setSelectedItemFragment(TAB_TOOL, "test")
        // Destroys and rebuilds the activity as on a configuration change, passing its saved state
        // to the new instance.
        controller.recreate()
        val main = controller.get()
        main.assertShows(TAB_TOOL)
        // Counting by tag checks that the restored page is not joined by a second, newly built
        // one.
        assertEquals(1, main.supportFragmentManager.fragments.count { it.tag == TAB_TOOL })
    }

    @Test
    fun theWeatherPageColoursTheBarOnlyWhileItShows() {
        val main = main()
        val bar = main.findViewById<View>(R.id.main_bottom_bar)
        // Reads the colour on each call, since the bar's drawable may be replaced on each change;
        // the cast expects a ColorDrawable.
        fun barColour() = (bar.background as ColorDrawable).color
        // The colour set here is expected to hold only while the weather tab shows: the air tab
        // gives main_bottom_bar_bg and going back to weather restores black.
        main.setMainBottomBarBackgroundResource(android.R.color.black)
        // 0xFF000000 is opaque black as ARGB; the literal is a Long because it is above
        // Int.MAX_VALUE, hence toInt().
        assertEquals(0xFF000000.toInt(), barColour())
        main.setSelectedItemFragment(TAB_AIR, "test")
        assertEquals(ContextCompat.getColor(main, R.color.main_bottom_bar_bg), barColour())
        main.setSelectedItemFragment(TAB_WEATHER, "test")
        assertEquals(0xFF000000.toInt(), barColour())
    }

    @Test
    fun theExitDialogStillClosesTheAppAfterTheScreenIsRecreated() {
        @Suppress("DEPRECATION") main().onBackPressed()
        // Runs the transaction that shows the dialog before the screen is recreated.
        looper.idle()
        controller.recreate()
        looper.idle()
        val main = controller.get()
        // Found by tag in the new activity's manager, so the dialog was restored by recreate
        // rather than shown by a fresh back press.
        val dialog = main.supportFragmentManager.findFragmentByTag("back") as BackDialogFragment
        assertTrue(main.isShowTopDialog())
        // A click on the restored dialog's cancel view must still reach the new activity and
        // finish it.
        dialog.dialog!!.findViewById<View>(R.id.tv_cancel).performClick()
        looper.idle()
        assertTrue(main.isFinishing)
    }

    @Test
    fun backClosesTheOpenCityDrawerFirst() {
        val main = main()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        // Robolectric draws no frames: step the drawer's slide as drawing would.
        fun settle() = repeat(40) { drawer.computeScroll(); looper.idleFor(Duration.ofMillis(16)) }
        main.openDrawer()
        settle()
        // With the drawer open isShowTopDialog reports true, so the drawer counts as a top layer
        // like the dialogs.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START) && main.isShowTopDialog())
        // With the drawer open, back closes it instead of showing the exit dialog, which the null
        // lookup of "back" checks.
        @Suppress("DEPRECATION") main.onBackPressed()
        settle()
        assertFalse(drawer.isDrawerVisible(GravityCompat.START))
        assertNull(main.supportFragmentManager.findFragmentByTag("back"))
        assertFalse(main.isShowTopDialog())
    }

    @Test
    fun firstStartGuidesToThePermissionRequest() {
        val main = main(grant = false)
        // getLatestDialog gives the most recent dialog Robolectric saw shown, here the guide shown
        // during setup.
        val guide = ShadowDialog.getLatestDialog()
        assertTrue(guide.isShowing && main.isShowTopDialog())
        // Tapping the guide's bottom view must dismiss it and start the permission screen for a
        // result.
        guide.findViewById<View>(R.id.bottom).performClick()
        looper.idle()
        assertFalse(guide.isShowing)
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(LZPermissionsActivity::class.java.name, request.intent.component!!.className)
        assertEquals(4097, request.requestCode)
        // Denied: the weather page, having no city and no location, sends the user to choose one.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertChoosesCity(main)
    }

    @Test
    fun closingThePermissionGuideLetsTheWeatherPageAskForACity() {
        val main = main(grant = false)
        // A second of looper time passes with the guide still up; the null check below expects no
        // chooser started in that time.
        looper.idleFor(Duration.ofSeconds(1))
        // The weather page waits while the guide covers it.
        assertNull(shadowOf(main).nextStartedActivityForResult)
        // Closing the guide by its back view, not its button, must also let the weather page go
        // on.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_back).performClick()
        assertFalse(main.isShowTopDialog())
        assertChoosesCity(main)
    }

    private fun assertChoosesCity(main: LZMainActivity) {
        // Gives 200 ms of looper time for the chooser to be started; it must then be the next
        // start for a result, with request code 4098.
        looper.idleFor(Duration.ofMillis(200))
        val choose = shadowOf(main).nextStartedActivityForResult
        assertEquals(LZChooseCityActivity::class.java.name, choose.intent.component!!.className)
        assertEquals(4098, choose.requestCode)
    }

    @Test
    fun thePermissionGuideShowsOnlyUntilThePermissionsWereAsked() {
        // Marks the location permission as already requested, so with nothing granted the guide is
        // still expected to stay away.
        PermissionUtils.markPermissionsRequested(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = main(grant = false)
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(main.isShowTopDialog())
    }
}
