/*
 * Builds the main activity with nothing granted and takes the latest dialog as the permission
 * guide. Both are fields, so each test gets a fresh activity and dialog. One test reads the
 * guide's rows and presses its bottom button. It then checks that the permissions activity is
 * started for a result, carrying both permissions as a string array extra. The other test checks
 * that back leaves the guide open.
 */
package com.selvelin.server.ctsair.lock

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.function.main.LZMainActivity
import com.selvelin.server.ctsair.function.permission.LZPermissionsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** PermissionGuideDialog as the main screen shows it on the first run (nothing granted or asked yet). */
@RunWith(RobolectricTestRunner::class)
class PermissionGuideTest {
    private val controller = Robolectric.buildActivity(LZMainActivity::class.java).setup()
    /**
     * Read right after setup, so it relies on the guide being the most recent dialog shown during
     * start-up.
     */
    private val guide = ShadowDialog.getLatestDialog()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    @Test
    fun listsItsPermissionsAndHandsThemToItsCallback() {
        val rows = guide.findViewById<RecyclerView>(R.id.recycler_view)
        // The rows are laid out only once the main looper runs, so view holders exist only after
        // this idle.
        shadowOf(Looper.getMainLooper()).idle()
        val titles = (0 until rows.adapter!!.itemCount).map {
            rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_title).text.toString()
        }
        assertEquals(listOf("位置信息", "存储空间"), titles)

        guide.findViewById<View>(R.id.bottom).performClick()
        assertFalse(guide.isShowing)
        // nextStartedActivityForResult returns the recorded intent and request code without
        // launching anything; the extra's order matters for the list comparison below.
        val request = shadowOf(controller.get()).nextStartedActivityForResult
        assertEquals(LZPermissionsActivity::class.java.name, request.intent.component!!.className)
        assertEquals(
            listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            request.intent.getStringArrayExtra("com.apowersoft.extra.permission")!!.toList()
        )
    }

    @Test
    fun backDoesNotCloseIt() {
        @Suppress("DEPRECATION") guide.onBackPressed()
        // Both the dialog and the activity's own top-dialog flag must still report it as showing
        // after back.
        assertTrue(guide.isShowing && controller.get().isShowTopDialog())
    }
}
