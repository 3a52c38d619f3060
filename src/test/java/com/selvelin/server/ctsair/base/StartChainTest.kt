/*
 * Robolectric tests follow the launch path: the launcher intent opens LZSplashActivity, which
 * without agreement moves to LZAgreeGuideActivity, and after agreement the splash starts
 * LZMainActivity after three seconds of looper time. Nothing is started for real: each test reads
 * the next started intent from the application's shadow and builds that activity itself, so
 * nextStarted() consumes the queued starts one by one, in order. Consent state sits in
 * PrivacyAgreementChecker, read with shouldShowAgreement and set by updateAgreement or the agree
 * button. Only the main screen is kept in a field, so tearDown can close it.
 */
package com.selvelin.server.ctsair.base

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.dialog.BackDialogFragment
import com.selvelin.server.ctsair.function.guide.LZAgreeGuideActivity
import com.selvelin.server.ctsair.function.home.HomeFragment
import com.selvelin.server.ctsair.function.main.LZMainActivity
import com.selvelin.server.ctsair.function.splash.LZSplashActivity
import android.text.style.ClickableSpan
import android.text.Spanned
import android.widget.TextView
import com.selvelin.server.ctsair.function.outside.LZNewsWebActivity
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
import privacy.PrivacyAgreementChecker
import java.time.Duration

/** The user's first steps: splash, consent, main screen, exit. */
@RunWith(RobolectricTestRunner::class)
class StartChainTest {
    /**
     * The application context, whose shadow records started activities and granted permissions.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * Nullable because only the tests that open the main screen set it; tearDown skips it when
     * null.
     */
    private var main: org.robolectric.android.controller.ActivityController<LZMainActivity>? = null

    /** The weather page listens to WeatherUtil (static): close the main screen after each test. */
    @After
    fun tearDown() {
        main?.pause()?.stop()?.destroy()
    }

    private fun launchSplash(): LZSplashActivity {
        // The test starts from the real launcher intent, so it also checks that the launcher entry
        // points at the splash.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(LZSplashActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(LZSplashActivity::class.java, intent).setup().get()
    }

    /**
     * Each call removes the next intent from the shadow's queue, so a start can be read only once;
     * null means nothing more was started.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * Builds the consent screen from the intent the splash starts when no agreement is stored.
     */
    private fun consentScreen(): LZAgreeGuideActivity {
        launchSplash()
        val next = nextStarted()!!
        assertEquals(LZAgreeGuideActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(LZAgreeGuideActivity::class.java, next).setup().get()
    }

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        // Runs the work the click posted to the main looper before the test reads the result.
        looper.idle()
    }

    @Test
    fun firstStartShowsTheConsentScreen() {
        val splash = launchSplash()
        // Without agreement the splash finishes at once instead of waiting.
        assertTrue(splash.isFinishing)
        val consent = Robolectric.buildActivity(LZAgreeGuideActivity::class.java, nextStarted()).setup().get()
        val text = consent.findViewById<android.widget.TextView>(R.id.tv_content).text.toString()
        // Passing the text as the message shows the real content if either bracketed title is
        // missing.
        assertTrue(text, text.contains("《用户服务协议》") && text.contains("《隐私政策》"))
        assertTrue(consent.findViewById<View>(R.id.bottom_ok).isShown)
        assertTrue(consent.findViewById<View>(R.id.bottom_abort).isShown)
    }

    @Test
    fun agreeLeadsThroughTheSplashToTheMainScreenWithItsTabBar() {
        val consent = consentScreen()
        click(consent, R.id.bottom_ok)
        // Agreeing is stored at once, so shouldShowAgreement turns false before any further screen
        // is built.
        assertFalse(PrivacyAgreementChecker.shouldShowAgreement(app))
        assertTrue(consent.isFinishing)
        val toSplash = nextStarted()!!
        assertEquals(LZSplashActivity::class.java.name, toSplash.component!!.className)

        val splash = Robolectric.buildActivity(LZSplashActivity::class.java, toSplash).setup().get()
        // Right after setup the splash has started nothing; only after three seconds of looper
        // time does it start the main screen.
        assertNull(nextStarted())
        looper.idleFor(Duration.ofSeconds(3))
        val toMain = nextStarted()!!
        assertEquals(LZMainActivity::class.java.name, toMain.component!!.className)
        assertTrue(splash.isFinishing)

        // Granted before the main screen is built, so the screen starts without the permission
        // guide.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        main = Robolectric.buildActivity(LZMainActivity::class.java, toMain).setup()
        val main = main!!.get()
        assertTrue(main.findViewById<View>(R.id.main_bottom_bar).isShown)
        val tabs = listOf(R.id.tab_weather, R.id.tab_forecast, R.id.tab_air, R.id.tab_news, R.id.tab_tool, R.id.tab_setting)
            .map { main.findViewById<android.widget.TextView>(it) }
        assertEquals(listOf("天气", "15日", "空气", "资讯", "工具", "我的"), tabs.map { it.text.toString() })
        // The list follows the order above, so only the first, weather, tab is selected at start.
        assertEquals(listOf(true, false, false, false, false, false), tabs.map { it.isSelected })
        val home = main.supportFragmentManager.findFragmentByTag(LZMainActivity.TAB_WEATHER)
        assertTrue(home is HomeFragment && home.isVisible)
    }

    @Test
    fun declineClosesTheAppAndTheNextStartAsksAgain() {
        val consent = consentScreen()
        click(consent, R.id.bottom_abort)
        assertTrue(consent.isFinishing)
        // Declining starts no other screen and leaves the agreement unset, so consentScreen()
        // below reaches the consent screen again.
        assertNull(nextStarted())
        assertTrue(PrivacyAgreementChecker.shouldShowAgreement(app))
        consentScreen()
    }

    @Test
    fun secondStartSkipsConsentAndKeepsTheSplashUpForThreeSeconds() {
        // Agrees on the same consent instance; the next call drops the splash intent that agreeing
        // queued, so later nextStarted() checks see only the new splash's starts.
        consentScreen().also { click(it, R.id.bottom_ok) }
        nextStarted()
        val splash = launchSplash()
        // With agreement stored, the splash stays up instead of finishing at once.
        assertFalse(splash.isFinishing)
        assertNull(nextStarted())
        // 2900 ms then 100 ms more: nothing by 2.9 s, the main screen exactly at 3 s.
        looper.idleFor(Duration.ofMillis(2900))
        assertNull(nextStarted())
        looper.idleFor(Duration.ofMillis(100))
        assertEquals(LZMainActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun backOnTheMainScreenAsksBeforeLeaving() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        main = Robolectric.buildActivity(LZMainActivity::class.java).setup()
        val main = main!!.get()
        fun pressBack(): BackDialogFragment {
            @Suppress("DEPRECATION") main.onBackPressed()
            looper.idle()
            // The exit dialog lives as a fragment tagged "back".
            val dialog = main.supportFragmentManager.findFragmentByTag("back") as BackDialogFragment
            assertTrue(dialog.dialog!!.isShowing && main.isShowTopDialog())
            return dialog
        }

        val first = pressBack()
        val title = first.dialog!!.findViewById<android.widget.TextView>(R.id.tv_confirm).text.toString()
        assertEquals("再看看", title)
        // The first dialog is closed with tv_confirm, which keeps the app open and removes the
        // dialog fragment.
        first.dialog!!.findViewById<View>(R.id.tv_confirm).performClick()
        looper.idle()
        assertFalse(main.isFinishing)
        assertNull(main.supportFragmentManager.findFragmentByTag("back"))
        assertFalse(main.isShowTopDialog())

        // A second back press builds a new dialog; this time tv_cancel finishes the activity.
        val second = pressBack()
        assertEquals("残忍离开", second.dialog!!.findViewById<android.widget.TextView>(R.id.tv_cancel).text.toString())
        second.dialog!!.findViewById<View>(R.id.tv_cancel).performClick()
        looper.idle()
        assertTrue(main.isFinishing)
    }

    @Test
    fun consentLinksOpenTheirPagesInTheAppBrowser() {
        val content = consentScreen().findViewById<TextView>(R.id.tv_content)
        val text = content.text as Spanned
        // Collects every clickable span over the whole text; two are expected, and the last is the
        // one clicked below.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        assertEquals(2, links.size)
        // onClick is called on the span itself rather than through a touch on the text.
        links.last().onClick(content)
        val page = nextStarted()!!
        assertEquals(LZNewsWebActivity::class.java.name, page.component!!.className)
        assertEquals("《隐私政策》", page.getStringExtra("title"))
        // Compared with the string resource, so the test holds whatever that URL is.
        assertEquals(app.getString(R.string.lizhi_privacy_policy_page_url), page.getStringExtra("url"))
    }

    @Test
    fun aSplashLeftBeforeItsTimeGoesOnWhenTheUserComesBack() {
        // Stores agreement first, so the splash takes the timed path to the main screen.
        PrivacyAgreementChecker.updateAgreement(app)
        val controller = Robolectric.buildActivity(LZSplashActivity::class.java).setup()
        // Pausing and stopping moves the splash to the background before its three seconds are up.
        controller.pause().stop()
        // Four seconds pass while stopped, past the three-second wait, yet no start is expected.
        looper.idleFor(Duration.ofSeconds(4))
        assertNull(nextStarted())
        // After restart and resume, running only the pending work is enough for the main screen to
        // be started.
        controller.restart().resume()
        looper.idle()
        assertEquals(LZMainActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
