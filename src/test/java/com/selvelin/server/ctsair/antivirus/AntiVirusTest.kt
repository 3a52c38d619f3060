/*
 * Walks the antivirus feature from the tools tab: scan, risk list, clean, result page, the quick
 * rescan and Back during a scan. Shared helpers build the tools tab, wait on background threads
 * and answer the Back dialog. With clock = false the looper only runs tasks already due, so delays
 * posted by the app stay pending until a test advances time itself. AntiVirusManager.release()
 * runs after each test, so scans from one test do not carry on into the next.
 */
package com.selvelin.server.ctsair.antivirus

import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.function.antivirus.LZAntiVirusActivity
import com.selvelin.server.ctsair.function.antivirus.fragment.ScanVirusResultFragment
import com.selvelin.server.ctsair.function.antivirus.fragment.VirusCleanFragment
import com.selvelin.server.ctsair.function.antivirus.fragment.VirusScanFragment
import com.selvelin.server.ctsair.function.antivirus.manager.AntiVirusManager
import com.selvelin.server.ctsair.function.result.LZOptResultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** Antivirus: scan → risk list → clean → result page; the fast rescan; Back while it runs. */
@RunWith(RobolectricTestRunner::class)
class AntiVirusTest {

    @After
    fun stopScans() = AntiVirusManager.release()

    private fun LZAntiVirusActivity.shown() = supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun ToolsTab.scan() = open("病毒查杀", LZAntiVirusActivity::class.java).get()

    @Test
    fun scanReachesHundredAndListsItsRisks() {
        // Turning on USB debugging makes it the first risk the scan reports.
        Settings.Global.putInt(app.contentResolver, Settings.Global.ADB_ENABLED, 1)
        val scan = ToolsTab().scan()
        assertEquals("病毒查杀", scan.binding.toolbar.tvTitle.text)
        // At 100 the last item is on screen; the list follows 200 ms later on the app's clock.
        waitFor("the last item", clock = false) { scan.text(R.id.tv_scan_item) == "存储加密" }
        assertTrue(scan.shown() is VirusScanFragment)
        // Moving the clock exactly 200 ms swaps the scan fragment for the result fragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(scan.shown() is ScanVirusResultFragment)
        val rows = scan.findViewById<RecyclerView>(R.id.recycler_view).rows().map { it.text(R.id.tv_title) }
        assertEquals("病毒风险：USB调试", rows[0])
        assertTrue(rows.drop(1).all { it.startsWith("安全提示：") })
        // No row mentions developer options while USB debugging is itself reported.
        assertFalse(rows.any { it.endsWith("开发者选项") })
        // The header count equals the number of listed rows, risks and tips together.
        assertEquals(rows.size.toString(), scan.text(R.id.tv_anti_virus_count))
    }

    @Test
    fun cleanEndsOnTheResultPageThatTheCardReopensWithinSixHours() {
        val tools = ToolsTab()
        val scan = tools.scan()
        waitFor("the scan") { scan.shown() is ScanVirusResultFragment }
        val risks = scan.text(R.id.tv_anti_virus_count)
        scan.findViewById<View>(R.id.tv_action_but).performClick()
        // Runs the fragment transaction to the clean step without advancing the clock.
        idle()
        assertTrue(scan.shown() is VirusCleanFragment)
        // The clean finishes its activity once it ends and starts the result page in its place.
        waitFor("the clean") { scan.isFinishing }
        val result = started(LZOptResultActivity::class.java).get()
        assertEquals("病毒查杀", result.text(R.id.tv_title))
        assertEquals(listOf("${risks}个风险", "本次解决手机安全"), result.findViewById<View>(R.id.container).texts())
        assertNull(result.findViewById<View>(R.id.ll_header).background) // the virus provider has no icon
        // The count is stored as the clean ends; within six hours the card shows it instead of scanning.
        val again = tools.open("病毒查杀", LZOptResultActivity::class.java).get()
        assertEquals("${risks}个风险", again.text(R.id.tv_content))
    }

    @Test
    fun secondScanInsideTheWindowIsFast() {
        val tools = ToolsTab()
        val first = tools.scan()
        waitFor("the first scan") { first.shown() is ScanVirusResultFragment }
        val second = tools.scan()
        // No pause between the items and none before the list: it shows while the app's clock stands still.
        waitFor("the second scan", clock = false) { second.shown() is ScanVirusResultFragment }
        // The fast rescan reports the same count as the first full scan.
        assertEquals(first.text(R.id.tv_anti_virus_count), second.text(R.id.tv_anti_virus_count))
    }

    @Test
    fun backDuringTheScanAsksFirst() {
        val scan = ToolsTab().scan()
        scan.findViewById<View>(R.id.iv_back).performClick()
        idle()
        // Confirm keeps the scan running and closes the dialog.
        scan.answerBack(R.id.tv_confirm)
        assertNull(scan.backDialog())
        assertFalse(scan.isFinishing)
        assertTrue(scan.shown() is VirusScanFragment)
        scan.onBackPressed()
        idle()
        // Cancel quits the running scan and closes the page.
        scan.answerBack(R.id.tv_cancel)
        waitFor("the page to close") { scan.isFinishing }
    }
}
