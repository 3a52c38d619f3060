/*
 * Checks pages reached from the settings and news tabs. It covers the ad switch's label and stored
 * preference across two openings, and the web page's confirm dialog before an external link. It
 * also covers the play guide's web view URL and the news tab's empty container. Each test builds
 * its activity with Robolectric and drains the main looper where the page posts work. State is
 * read from views, preferences, web view shadows and recorded started activities.
 */
package com.selvelin.server.ctsair.settings

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.function.consult.NewsFragment
import com.selvelin.server.ctsair.function.main.LZMainActivity
import com.selvelin.server.ctsair.function.outside.LZNewsWebActivity
import com.selvelin.server.ctsair.function.play.PlayWayFragment
import com.selvelin.server.ctsair.function.setting.LZAdSetUpActivity
import com.selvelin.server.ctsair.function.tool.LZPlayWayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import prefs.PreferenceHelper

/** The pages behind the settings tab and the news tab: ad switch, web pages, news. */
@RunWith(RobolectricTestRunner::class)
class SettingsPagesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Test
    fun adSwitchIsKeptInPreferences() {
        // Each call builds a fresh activity, so the second one can only show what the first
        // stored.
        fun open() = Robolectric.buildActivity(LZAdSetUpActivity::class.java).setup().get()
        fun label(page: LZAdSetUpActivity) = page.findViewById<TextView>(R.id.tv_setting_switch).text.toString()
        val page = open()
        assertEquals("点击开启个性化广告推荐", label(page))
        // One click flips the switch: the label turns to the closing text and the preference
        // becomes true.
        page.findViewById<View>(R.id.ll_ad_switch).performClick()
        assertEquals("点击关闭个性化广告推荐", label(page))
        // Default false here, so only a stored true passes; the read at the end uses default true,
        // so only a stored false passes.
        assertTrue(PreferenceHelper.getInstance(app).preferences.getBoolean("is_show_allow_recommend_switch", false))
        page.finish()
        // The second instance must show the switched label, so the label comes from the stored
        // preference, not from the finished page.
        val again = open()
        assertEquals("点击关闭个性化广告推荐", label(again))
        again.findViewById<View>(R.id.ll_ad_switch).performClick()
        assertFalse(PreferenceHelper.getInstance(app).preferences.getBoolean("is_show_allow_recommend_switch", true))
    }

    @Test
    fun webPageAsksBeforeATappedLinkLeavesTheApp() {
        // With an empty title extra the page is expected to show 资讯 as its title, as the next
        // assertion checks.
        val intent = Intent(app, LZNewsWebActivity::class.java).putExtra("title", "").putExtra("url", "https://page.example/")
        val page = Robolectric.buildActivity(LZNewsWebActivity::class.java, intent).setup().get()
        assertEquals("资讯", page.findViewById<TextView>(R.id.tv_news_title).text.toString())
        val web = page.findViewById<WebView>(R.id.wv_news)
        fun tap(): AlertDialog {
            // Calling the web view client directly plays a tapped link; true means the client
            // handles it instead of the WebView loading it, and a confirm dialog must then show.
            assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://link.example/a"))
            looper.idle()
            return ShadowAlertDialog.getLatestAlertDialog()!!.also { assertTrue(it.isShowing) }
        }
        assertEquals("您将打开外部链接，内容不受我们控制", shadowOf(tap()).message.toString())
        // The web view still holds the page URL, so the tapped link was not loaded in place.
        assertEquals("https://page.example/", shadowOf(web).lastLoadedUrl)
        // Each tap shows a new latest dialog; its negative button leaves nothing started.
        tap().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        looper.idle()
        assertNull(shadowOf(app).nextStartedActivity)
        // Its positive button starts an ACTION_VIEW intent whose data is the tapped link.
        tap().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        looper.idle()
        val out = shadowOf(app).nextStartedActivity!!
        assertEquals(Intent.ACTION_VIEW, out.action)
        assertEquals("https://link.example/a", out.dataString)
    }

    @Test
    fun playGuideShowsTheGuidePage() {
        val page = Robolectric.buildActivity(LZPlayWayActivity::class.java).setup().get()
        looper.idle()
        val guide = page.supportFragmentManager.findFragmentById(R.id.fl_container) as PlayWayFragment
        val web = guide.requireView().findViewById<WebView>(R.id.web_view)
        // Compared with PlayWayFragment.getUrl, so the test follows whatever URL that method
        // returns.
        assertEquals(PlayWayFragment.getUrl(), shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun newsTabShowsItsEmptyContainerWithoutAContentAd() {
        // Both permissions are granted up front, unlike PermissionGuideTest, where the main screen
        // starts with nothing granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = Robolectric.buildActivity(LZMainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_news).performClick()
        looper.idle()
        val news = main.supportFragmentManager.findFragmentByTag(LZMainActivity.TAB_NEWS) as NewsFragment
        assertTrue(news.isVisible && main.findViewById<View>(R.id.tab_news).isSelected)
        val container = news.requireView().findViewById<ViewGroup>(R.id.root_layout)
        assertTrue(container.isShown)
        // No child views and no child fragments: the container is expected to stay empty when no
        // content ad is added to it.
        assertEquals(0, container.childCount)
        assertTrue(news.childFragmentManager.fragments.isEmpty())
    }
}
