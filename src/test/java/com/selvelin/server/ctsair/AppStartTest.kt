/*
 * Robolectric tests that start the app through the host application and check the shared objects
 * it sets up, a plain activity's layout, and the play/pause view's state. One test switches
 * AppStatus to limited and relies on tearDown to reset it.
 */
package com.selvelin.server.ctsair

import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.meet.module_base.AppStatus
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.ui.me.zhanghai.android.materialplaypausedrawable.MaterialPlayPauseDrawable
import com.selvelin.server.ctsair.ui.me.zhanghai.android.materialplaypausedrawable.MaterialPlayPauseView
import com.selvelin.server.ctsair.ui.nklyzc2.Cxhzhf5Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * This runs after every test, passed or failed, so a limited status never carries into the
     * next test.
     */
    @After
    fun tearDown() = AppStatus.setLimited(false)

    @Test
    fun hostStartsTheAppAndItsConfigGatesTheStorage() {
        // The host application must be the very object held by MainApplication, BaseApp and
        // StartupManager, which shows start-up ran with it.
        val host = ApplicationProvider.getApplicationContext<host.HostApplication>()
        assertSame(host, app.main.MainApplication.appContext)
        assertSame(host, BaseApp.getApp())
        assertSame(host, startup.StartupManager.application)
        val config = BaseApp.config()
        assertEquals("release", config.getChannel())
        // Ads are allowed while the status is unlimited. Setting it to limited turns the storage's
        // flag off, so the flag follows AppStatus after start-up.
        assertTrue(config.getPreferenceStorage().adsAllowed)
        AppStatus.setLimited(true)
        assertFalse(config.getPreferenceStorage().adsAllowed)
    }

    @Test
    fun filledActivityShowsItsLayout() {
        // setup() takes the activity through create, start and resume, so its layout is attached
        // before the check.
        val activity = Robolectric.buildActivity(Cxhzhf5Activity::class.java).setup().get()
        val content = activity.findViewById<FrameLayout>(android.R.id.content)!!
        assertTrue(content.getChildAt(0) is FrameLayout)
    }

    @Test
    fun playPauseViewSwitchesState() {
        val activity = Robolectric.buildActivity(Cxhzhf5Activity::class.java).setup().get()
        val view = MaterialPlayPauseView(activity)
        // A new view starts in Play. setState and jumpToState each change the state it reports.
        assertEquals(MaterialPlayPauseDrawable.State.Play, view.state)
        view.setState(MaterialPlayPauseDrawable.State.Pause)
        assertEquals(MaterialPlayPauseDrawable.State.Pause, view.state)
        view.jumpToState(MaterialPlayPauseDrawable.State.Play)
        assertEquals(MaterialPlayPauseDrawable.State.Play, view.state)
    }
}
