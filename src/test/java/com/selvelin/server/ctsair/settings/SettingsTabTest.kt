/*
 * Robolectric tests for the settings tab of LZMainActivity: each test builds the main screen,
 * switches to the settings tab and checks what it shows or starts. settingsTab() prepares the tab
 * and empties the queue of started activities, so that open() and the null check at the end read
 * only the intents that the test's own clicks start. The ad-free test turns on the limited flag in
 * AppStatus, and tearDown turns it off again after every test.
 */
package com.selvelin.server.ctsair.settings

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.meet.module_base.AppStatus
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.function.calendar.LZCalendarActivity
import com.selvelin.server.ctsair.function.main.LZMainActivity
import com.selvelin.server.ctsair.function.outside.LZNewsWebActivity
import com.selvelin.server.ctsair.function.setting.LZAdSetUpActivity
import com.selvelin.server.ctsair.function.setting.LZFeedBackActivity
import com.selvelin.server.ctsair.function.setting.LZSettingFragment
import com.zenralix.weather.data.ext.fetchCalendar
import com.zenralix.weather.data.ext.weatherRepository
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
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The settings tab ("我的") on the main screen: its entries, version, calendar card and revoke. */
@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * This is a getter, so each use fetches the shadow of the current main looper instead of
     * keeping one from construction.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * adFreeHidesTheAdSettingsEntry sets the limited flag on AppStatus, so it is reset here and
     * later tests start with it off.
     */
    @After
    fun tearDown() = AppStatus.setLimited(false)

    private fun settingsTab(): View {
        // The permissions are granted before the activity is built, so its setup already sees them
        // as held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = Robolectric.buildActivity(LZMainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_setting).performClick()
        looper.idle()
        val tab = main.supportFragmentManager.findFragmentByTag(LZMainActivity.TAB_SETTING)
        // One check covers both the fragment's type and its visibility; a missing fragment fails
        // here rather than at the `!!` below.
        assertTrue(tab is LZSettingFragment && tab.isVisible)
        // Drains every intent that the main activity started during setup. Without this, open()
        // and the null check in revokeAsksBeforeClearing would pick up those intents instead of
        // the ones that clicks start.
        while (shadowOf(app).nextStartedActivity != null) Unit
        return tab!!.requireView()
    }

    /**
     * Clicks the view with this id and runs the posted main-looper tasks, then returns the next
     * started intent; the `!!` fails the test if nothing was started.
     */
    private fun open(root: View, id: Int): Intent {
        root.findViewById<View>(id).performClick()
        looper.idle()
        return shadowOf(app).nextStartedActivity!!
    }

    @Test
    fun everyEntryOpensItsPage() {
        val root = settingsTab()
        // Each Triple holds the entry's view id, the title extra it must send and the string
        // resource whose text must arrive as the url extra.
        val pages = listOf(
            Triple(R.id.tv_privacy_policy, "隐私政策", R.string.lizhi_privacy_policy_page_url),
            Triple(R.id.tv_user_agreement, "用户协议", R.string.lizhi_terms_of_service_page_url),
            Triple(R.id.tv_collection_msg, "收集个人信息说明", R.string.lizhi_ry_personal_phone_info),
            Triple(R.id.tv_app_permission, "应用权限", R.string.lizhi_ry_app_permission),
            Triple(R.id.tv_third_service, "第三方服务列表", R.string.lizhi_ry_third_party_service)
        )
        // The map returns the five intents, so the https check and the page built below can reuse
        // them.
        val web = pages.map { (id, title, url) ->
            open(root, id).also {
                assertEquals(LZNewsWebActivity::class.java.name, it.component!!.className)
                assertEquals(title, it.getStringExtra("title"))
                assertEquals(app.getString(url), it.getStringExtra("url"))
            }
        }
        assertTrue(web.all { it.getStringExtra("url")!!.startsWith("https://") })
        // The page shows the title it was given and hands the address to its WebView (which loads nothing here).
        val page = Robolectric.buildActivity(LZNewsWebActivity::class.java, web[0]).setup().get()
        assertEquals("隐私政策", page.findViewById<TextView>(R.id.tv_news_title).text.toString())
        assertEquals(web[0].getStringExtra("url"), shadowOf(page.mBinding.wvNews).lastLoadedUrl)

        // Feedback, ad settings and the calendar card's tv_detail each start their own activity
        // and send no web address.
        assertEquals(LZFeedBackActivity::class.java.name, open(root, R.id.tv_use_feedback).component!!.className)
        assertEquals(LZAdSetUpActivity::class.java.name, open(root, R.id.tv_ad_setting).component!!.className)
        assertEquals(LZCalendarActivity::class.java.name, open(root, R.id.tv_detail).component!!.className)
    }

    @Test
    fun showsTheVersionAndTodaysAlmanac() {
        val root = settingsTab()
        assertEquals("1.0", root.findViewById<TextView>(R.id.tv_app_version).text.toString())
        val card = root.findViewById<View>(R.id.weather_suggestion)
        val date = card.findViewById<TextView>(R.id.tv_date)
        // The date on the card is filled in later, so this loop sleeps 20 ms and runs looper tasks
        // until text appears or 5 s have passed; on timeout the date check below fails.
        val deadline = System.currentTimeMillis() + 5000
        while (date.text.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            looper.idle()
        }
        // Today's date in the yyyy-MM-dd pattern with the CHINA locale, which is what the card's
        // tv_date must show.
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date()), date.text.toString())
        assertTrue(card.findViewById<TextView>(R.id.tv_should).text.isNotEmpty())
        // The year label must match ganZhiYear of the first entry that the repository's
        // fetchCalendar returns.
        assertEquals(app.weatherRepository().fetchCalendar()!![0].ganZhiYear, card.findViewById<TextView>(R.id.tv_year_type).text.toString())
    }

    @Test
    fun adFreeHidesTheAdSettingsEntry() {
        // The flag is set before the tab is built, so the tab reads it while it sets up its views.
        AppStatus.setLimited(true)
        val root = settingsTab()
        // The entry and its divider are INVISIBLE rather than GONE, so they still take up their
        // place in the layout.
        assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.tv_ad_setting).visibility)
        assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.line_ad_setting).visibility)
        assertTrue(root.findViewById<View>(R.id.tv_privacy_policy).isShown)
    }

    @Test
    fun revokeAsksBeforeClearing() {
        val root = settingsTab()
        root.findViewById<View>(R.id.tv_cancel_privacy).performClick()
        looper.idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The dialog window is sized to the full width of the screen.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.window!!.attributes.width)
        // Gathers the text of every TextView under the dialog's root view, so the check below does
        // not depend on which view holds each sentence.
        val text = dialog.findViewById<TextView>(R.id.action_determine).rootView.let { collectText(it) }
        assertTrue(text, text.contains("撤回隐私授权") && text.contains("清除本应用的全部数据"))
        // Cancel only closes the dialog.
        dialog.findViewById<View>(R.id.action_cancel).performClick()
        looper.idle()
        assertFalse(dialog.isShowing)
        // Cancel starts no activity either.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /**
     * Walks the tree depth first and puts out each TextView's text followed by a newline. Buttons
     * count as TextViews; any other leaf view adds nothing.
     */
    private fun collectText(v: View): String = when (v) {
        is TextView -> v.text.toString() + "\n"
        is android.view.ViewGroup -> (0 until v.childCount).joinToString("") { collectText(v.getChildAt(it)) }
        else -> ""
    }
}
