/*
 * Robolectric tests of duplicate-file cleaning on the TestStorage files, where the two identical
 * 1024-byte pair.zip copies form the only group. duplicates() waits on the lightening overview for
 * the duplicate row, clicks it and builds the started duplicate screen. The first test checks the
 * group row, the selected size after a rescan started elsewhere, and a deletion that keeps the
 * older copy. The second test checks that dismissing the banner lasts beyond one screen instance,
 * and checks the detail list with its recommendation and auto choice.
 */
package com.selvelin.server.ctsair.tools

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.function.filemanager.LZFileManagerDuplicateFileActivity
import com.selvelin.server.ctsair.function.filemanager.LZFileManagerDuplicatePreActivity
import com.selvelin.server.ctsair.function.filemanager.LZPhoneLighteningActivity
import com.simplemobiletools.commons.extensions.formatSize
import com.torsavio.library.function.filemanager.control.FileDataProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Duplicate files: the groups, their detail and cleaning. */
@RunWith(RobolectricTestRunner::class)
class DuplicateFilesTest : StorageTest() {
    private fun duplicates(): LZFileManagerDuplicateFileActivity {
        val overview = Robolectric.buildActivity(LZPhoneLighteningActivity::class.java).setup().get()
        val list = overview.findViewById<RecyclerView>(R.id.recycler_view)
        // The overview rows appear only after the file scan, which runs on another thread, so the
        // test waits for them.
        waitFor("the duplicate row") { list.rows().any { it.text(R.id.tv_title) == "重复文件" } }
        list.rows().first { it.text(R.id.tv_title) == "重复文件" }.findViewById<View>(R.id.cl3).performClick()
        // startedActivity fails unless the last started intent names the duplicate screen.
        return startedActivity(LZFileManagerDuplicateFileActivity::class.java)
    }

    private fun groups(screen: LZFileManagerDuplicateFileActivity) = screen.findViewById<RecyclerView>(R.id.recycler_view).rows()

    @Test
    fun duplicatesFindTheIdenticalPairAndDeletingKeepsTheFirst() {
        val screen = duplicates()
        // The list fills after the scan, so the test waits for its single group.
        waitFor("the group") { groups(screen).size == 1 }
        val group = groups(screen).single()
        assertEquals("共1组重复文件", screen.findViewById<TextView>(R.id.tv_file_video_count).text.toString())
        // The size is 2048 because the group holds both 1024-byte copies; the count is 2.
        assertEquals(listOf("2", "2个重复文件", 2048L.formatSize(), "pair.zip"),
            listOf(R.id.tv_count, R.id.tv_duplicate, R.id.tv_size, R.id.tv_file_title).map { group.text(it) })

        group.findViewById<View>(R.id.iv_check_box).performClick()
        // Checking the whole group selects only 1024 bytes, one copy, because the copy to keep is
        // not selected.
        assertEquals(1024L.formatSize(), screen.findViewById<TextView>(R.id.tv_file_size).text.toString())
        // A scan started elsewhere brings new groups; the choice survives it.
        val provider = FileDataProvider.getInstance()
        // duplicateData emits a new object after each scan, so the reference check `!==` tells
        // when the scan from refresh() has finished.
        val before = provider.duplicateData().value
        provider.refresh()
        waitFor("the new groups") { provider.duplicateData().value !== before }
        idle()
        // The bottom button is still enabled after the new groups arrive, which shows that the
        // selection survived.
        assertTrue(screen.findViewById<View>(R.id.layout_bottom).isEnabled)
        screen.findViewById<View>(R.id.layout_bottom).performClick()
        idle()
        confirmDelete()
        waitFor("the list without the pair") { groups(screen).isEmpty() }
        // pairKept was given a modification time three days back and pairCopy one day back, so the
        // older file is the one left.
        assertTrue(storage.pairKept.exists())
        assertFalse(storage.pairCopy.exists())
        assertEquals("${1024L.formatSize()} 空间已经释放", ShadowToast.getTextOfLatestToast())
        assertEquals("共0组重复文件", screen.findViewById<TextView>(R.id.tv_file_video_count).text.toString())
    }

    @Test
    fun bannerShowsOnceAndTheDetailRecommendsKeepingTheFirstCopy() {
        val screen = duplicates()
        val banner = screen.findViewById<View>(R.id.ll_top)
        assertEquals(View.VISIBLE, banner.visibility)
        // Dismissing the banner hides it here, and a freshly built screen also starts with it
        // hidden, so the dismissal is stored outside the screen instance.
        screen.findViewById<View>(R.id.btn_allow).performClick()
        assertEquals(View.GONE, banner.visibility)
        val again = Robolectric.buildActivity(LZFileManagerDuplicateFileActivity::class.java).setup().get()
        assertEquals(View.GONE, again.findViewById<View>(R.id.ll_top).visibility)

        waitFor("the group") { groups(screen).size == 1 }
        groups(screen).single().performClick()
        val detail = startedActivity(LZFileManagerDuplicatePreActivity::class.java)
        val rows = detail.findViewById<RecyclerView>(R.id.recycler_view)
        // Three rows are expected: a header followed by the two copies.
        waitFor("the copies") { rows.rows().size == 3 }
        val copies = rows.rows().drop(1)
        // The copies are listed with the kept (older) file first, and only that row shows the
        // recommendation.
        assertEquals(listOf(storage.pairKept.path, storage.pairCopy.path), copies.map { it.text(R.id.tv_content) })
        assertEquals("推荐保留", copies[0].text(R.id.tv_prompt))
        assertEquals(View.GONE, copies[1].findViewById<View>(R.id.tv_prompt).visibility)
        // The header's auto choice checks every copy but the first.
        rows.rows()[0].findViewById<View>(R.id.tv_choose).performClick()
        assertEquals("取消选择", rows.rows()[0].text(R.id.tv_choose))
        // The auto choice selects the second copy, 1024 bytes, while the first row keeps its
        // recommendation.
        assertEquals(1024L.formatSize(), detail.findViewById<TextView>(R.id.tv_file_size).text.toString())
        assertEquals("推荐保留", rows.rows()[1].text(R.id.tv_prompt))
    }
}
