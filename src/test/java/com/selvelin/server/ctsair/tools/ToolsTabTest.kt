/*
 * Robolectric tests of the tools tab on the main screen, using the shared helpers for the app, the
 * looper and the list rows. toolsTab() grants location plus any extra permissions, builds
 * LZMainActivity, switches to the tools tab, and returns the fragment with its laid-out cards.
 * Clicking a card either starts its activity or, when storage permission is missing, shows a
 * permission dialog in the fragment.
 */
package com.selvelin.server.ctsair.tools

import android.Manifest
import androidx.recyclerview.widget.RecyclerView
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.dialog.permission.PermissionDialog
import com.selvelin.server.ctsair.function.antivirus.LZAntiVirusActivity
import com.selvelin.server.ctsair.function.filemanager.LZPhoneLighteningActivity
import com.selvelin.server.ctsair.function.main.LZMainActivity
import com.selvelin.server.ctsair.function.tool.LZPlayWayActivity
import com.selvelin.server.ctsair.function.tool.ToolManagerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tools tab of the main screen: one card per tool. */
@RunWith(RobolectricTestRunner::class)
class ToolsTabTest {

    /**
     * Location is always granted; the other permissions come from the caller, and none are added
     * when the caller passes nothing.
     */
    private fun toolsTab(vararg granted: String): Pair<ToolManagerFragment, List<android.view.View>> {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, *granted)
        val main = Robolectric.buildActivity(LZMainActivity::class.java).setup().get()
        main.findViewById<android.view.View>(R.id.tab_tool).performClick()
        idle()
        // The cast fails the test if the fragment under TAB_TOOL is missing or has another type.
        val tab = main.supportFragmentManager.findFragmentByTag(LZMainActivity.TAB_TOOL) as ToolManagerFragment
        assertTrue(tab.isVisible)
        return tab to tab.requireView().findViewById<RecyclerView>(R.id.recycler_view).rows()
    }

    @Test
    fun cardsOpenTheirScreens() {
        val (_, cards) = toolsTab(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        assertEquals(listOf("文件清理", "病毒查杀", "省电优化", "玩机指南", "生活指南"), cards.map { it.text(R.id.tv_title) })
        // The power-saving card: antivirus/PowerSavingTest.
        val opened = listOf(0, 1, 3).map { cards[it] }.map { card ->
            card.performClick()
            idle()
            // Each click must start an activity; if none starts, the `!!`-free access to component
            // throws, which fails the test.
            shadowOf(app).nextStartedActivity.component!!.className
        }
        assertEquals(
            listOf(LZPhoneLighteningActivity::class, LZAntiVirusActivity::class, LZPlayWayActivity::class).map { it.java.name },
            opened
        )
    }

    @Test
    fun fileCardWithoutStoragePermissionAsksForIt() {
        // Storage permission is not granted here, so the file card must not open its screen.
        val (tab, cards) = toolsTab()
        cards[0].performClick()
        idle()
        assertNull(shadowOf(app).nextStartedActivity)
        // The request appears as the only child fragment of the tools fragment.
        val dialog = tab.childFragmentManager.fragments.single()
        assertTrue(dialog is PermissionDialog)
        assertTrue(dialog.requireView().text(R.id.tv_content_first).contains("清理文件"))
    }
}
