/*
 * Covers power saving from the tools tab. Tests seed system settings to fix which items are
 * pending, run the optimisation by advancing the main looper's clock, and check the result page
 * and the settings written back. A second test opens Back mid-run: confirming keeps the run going,
 * and once it ends Back closes the page without any dialog or result page.
 */
package com.selvelin.server.ctsair.antivirus

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.function.power.LZPowerSavingActivity
import com.selvelin.server.ctsair.function.result.LZOptResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Power saving: item list → optimise → result page; Back asks only while it runs. */
@RunWith(RobolectricTestRunner::class)
class PowerSavingTest {

    private fun setting(key: String, value: Int) = Settings.System.putInt(app.contentResolver, key, value)

    private fun appClock(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun listsItemsOptimisesThemAndEndsOnItsResultPage() {
        // Brightness 200, a two-minute timeout and haptics on are pending items, while rotation
        // off counts as already optimised.
        setting(Settings.System.SCREEN_BRIGHTNESS, 200)
        setting(Settings.System.SCREEN_OFF_TIMEOUT, 120_000)
        setting(Settings.System.ACCELEROMETER_ROTATION, 0)
        setting(Settings.System.HAPTIC_FEEDBACK_ENABLED, 1)
        val tools = ToolsTab()
        val power = tools.open("省电优化", LZPowerSavingActivity::class.java).get()
        val rows = power.findViewById<RecyclerView>(R.id.recycler).rows().map { "${it.text(R.id.tv_title)} ${it.text(R.id.tv_status)}" }
        assertEquals(listOf("屏幕亮度 待优化", "锁屏时间 待优化", "自动旋转 已优化", "触摸振动 待优化", "省电模式 待优化", "蓝牙 已优化"), rows)
        // Four of the six items are pending: brightness, timeout, haptics and power-saving mode.
        assertEquals("4", power.text(R.id.tv_power_number))
        assertEquals("2分钟", power.text(R.id.tv_selected))
        power.findViewById<View>(R.id.tv_clean).performClick()
        // With six items, 2 s + 6 × 0.8 s + 1 s = 7.8 s, which fits in 8 s.
        appClock(8000) // the run (2 s + up to 0.8 s an item), then 1 s before the result page
        assertTrue(power.isFinishing)
        val result = started(LZOptResultActivity::class.java).get()
        assertEquals("省电优化", result.text(R.id.tv_title))
        assertEquals(Color.WHITE, (result.findViewById<View>(R.id.ll_header).background as ColorDrawable).color)
        assertEquals(listOf("耗电项已优化，续航更持久"), result.findViewById<View>(R.id.container).texts())
        // The pending settings now hold their saving values, so the card opens the finished page.
        assertEquals(77, Settings.System.getInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS))
        assertEquals("省电优化", tools.open("省电优化", LZOptResultActivity::class.java).get().text(R.id.tv_title))
    }

    @Test
    fun backAsksWhileOptimisingAndClosesOnceDone() {
        setting(Settings.System.SCREEN_BRIGHTNESS, 200)
        val power = ToolsTab().open("省电优化", LZPowerSavingActivity::class.java).get()
        power.findViewById<View>(R.id.tv_clean).performClick()
        // Only the fragment change runs here; advancing time would complete the optimisation
        // before Back is pressed.
        power.supportFragmentManager.executePendingTransactions() // idling would run the whole optimisation
        power.onBackPressed()
        idle()
        power.answerBack(R.id.tv_confirm)
        val done = power.findViewById<View>(R.id.iv_complete)
        var waited = 0L
        // The check icon fades in when the run ends, so 100 ms steps are polled up to 6 s of app
        // time.
        while (done.alpha == 0f && waited < 6000) { appClock(100); waited += 100 }
        assertTrue(done.alpha > 0f)
        power.onBackPressed()
        idle()
        assertTrue(power.isFinishing)
        assertNull(power.backDialog())
        // Every queued start intent is drained, so the check covers all of them, not only the
        // latest.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(LZOptResultActivity::class.java.name in opened) // closed by Back, before the result page
    }
}
