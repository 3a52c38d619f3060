/*
 * Robolectric tests of the lightening overview, the category browser and the preview pager on the
 * TestStorage files. The overview lists each category with the summed size of its files; browser()
 * clicks a category row, builds the started LZFileManagerActivity, waits for the scans, and lets
 * 100 ms pass so the first tab is selected. Deleting a file goes through the bottom button and
 * confirmDelete(), then a rescan. The tests wait for the new tab sizes, the new list and the new
 * overview rows, and check the files on disk.
 */
package com.selvelin.server.ctsair.tools

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.function.filemanager.LZFileManagerActivity
import com.selvelin.server.ctsair.function.filemanager.LZFileManagerPreviewActivity
import com.selvelin.server.ctsair.function.filemanager.LZPhoneLighteningActivity
import com.simplemobiletools.commons.extensions.formatSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Phone lightening (the overview), the category browser and the preview pager. */
@RunWith(RobolectricTestRunner::class)
class FileManagerTest : StorageTest() {
    /**
     * Sums the byte counts and formats the total; for example, size(1200, 1700, 600) formats 3500.
     */
    private fun size(vararg bytes: Long) = bytes.sum().formatSize()

    private fun overview() = Robolectric.buildActivity(LZPhoneLighteningActivity::class.java).setup().get()

    /**
     * Maps each overview row's title to its size text; two rows with the same title would leave
     * only the last one.
     */
    private fun categories(overview: LZPhoneLighteningActivity) =
        overview.findViewById<RecyclerView>(R.id.recycler_view).rows().associate { it.text(R.id.tv_title) to it.text(R.id.tv_size) }

    /** Opens a category from its overview row. */
    private fun browser(category: String = "图片", overview: LZPhoneLighteningActivity = overview()): LZFileManagerActivity {
        // Category rows exist only after the scan, so the test waits for the requested one.
        waitFor("the row $category") { category in categories(overview) }
        overview.findViewById<RecyclerView>(R.id.recycler_view).rows()
            .first { it.text(R.id.tv_title) == category }.findViewById<View>(R.id.cl3).performClick()
        val browser = startedActivity(LZFileManagerActivity::class.java)
        // settle() waits until the scans asked for so far have reached the screens, so the browser
        // shows the current storage.
        settle()
        // updateTab selects the first tab 100 ms after building the tabs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return browser
    }

    /**
     * Sorts the tab labels so the checks do not depend on the order of the tabs; each label is a
     * name followed by a size in brackets.
     */
    private fun tabs(browser: LZFileManagerActivity): List<String> {
        val tabs = browser.findViewById<TabLayout>(R.id.tab_layout)
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }.sorted()
    }

    /**
     * The browser's grid uses the id recyclerView, which is different from the overview's
     * recycler_view.
     */
    private fun grid(browser: LZFileManagerActivity) = browser.findViewById<RecyclerView>(R.id.recyclerView).rows()

    private fun names(browser: LZFileManagerActivity) = grid(browser).map { it.text(R.id.tv_title) }

    /**
     * Checks the file with this name, presses the bottom delete button, and confirms the dialog
     * after its countdown.
     */
    private fun deleteChecked(browser: LZFileManagerActivity, name: String) {
        grid(browser).first { it.text(R.id.tv_title) == name }.findViewById<View>(R.id.iv_check_box).performClick()
        browser.findViewById<View>(R.id.layout_bottom).performClick()
        idle()
        confirmDelete()
    }

    @Test
    fun overviewShowsEachCategorySize() {
        val overview = overview()
        // Images are a.jpg 1200, b.jpg 1700 and r.jpg 600 bytes; duplicates are the two 1024-byte
        // pair.zip copies.
        val expected = mapOf("图片" to size(1200, 1700, 600), "视频" to size(5000), "文档" to size(700), "重复文件" to size(1024, 1024))
        waitFor("the category sizes") { categories(overview) == expected }
        assertEquals(View.GONE, overview.findViewById<View>(R.id.iv_placeholder).visibility)
    }

    @Test
    fun leavingTheOverviewAsksFirstUnlessItIsEmpty() {
        val overview = overview()
        @Suppress("DEPRECATION") overview.onBackPressed()
        val ask = ShadowDialog.getLatestDialog()
        // While files are listed, back only opens a dialog and the screen stays open.
        assertTrue(ask.isShowing && !overview.isFinishing)
        ask.findViewById<View>(R.id.action_stop).performClick()
        waitFor("leaving after the stop button") { overview.isFinishing }

        // Once every file is gone, a new overview shows its placeholder, and back then finishes
        // the screen at once with no dialog.
        storage.root.listFiles()!!.forEach { it.deleteRecursively() }
        val empty = overview()
        waitFor("the placeholder") { empty.findViewById<View>(R.id.iv_placeholder).visibility == View.VISIBLE }
        @Suppress("DEPRECATION") empty.onBackPressed()
        assertTrue(empty.isFinishing)
    }

    @Test
    fun browserListsAndDeletesACheckedFile() {
        val overview = overview()
        val browser = browser(overview = overview)
        // "all" counts the file right under the storage root once; each folder tab keeps its size.
        assertEquals(listOf("DCIM(${size(1200, 1700)})", "全部(${size(1200, 1700, 600)})"), tabs(browser))
        assertEquals(listOf("a.jpg", "b.jpg", "r.jpg"), names(browser))
        assertEquals("共3张图片", browser.findViewById<TextView>(R.id.tv_file_video_count).text.toString())

        // Checking the first file shows its 1200 bytes; the second click unchecks it, so only
        // a.jpg is checked for the deletion below.
        grid(browser)[0].findViewById<View>(R.id.iv_check_box).performClick()
        assertEquals(size(1200), browser.findViewById<TextView>(R.id.tv_file_size).text.toString())
        grid(browser)[0].findViewById<View>(R.id.iv_check_box).performClick()
        // Removing the copy outside the app leaves no duplicate pair, so after the rescan the
        // overview drops the duplicate row, as the final check expects.
        storage.pairCopy.delete()
        deleteChecked(browser, "a.jpg")
        waitFor("the list without a.jpg") { names(browser) == listOf("b.jpg", "r.jpg") }
        assertFalse(storage.imageA.exists())
        assertEquals("${size(1200)} 空间已经释放", ShadowToast.getTextOfLatestToast())
        // After the deletion, DCIM keeps 1700 (b.jpg) and "all" keeps 1700 + 600.
        waitFor("the new sizes") { tabs(browser) == listOf("DCIM(${size(1700)})", "全部(${size(1700, 600)})") }
        // the rescan after the deletion renews every list the overview shows
        waitFor("the overview without the gone pair") { categories(overview) == mapOf("图片" to size(1700, 600), "视频" to size(5000), "文档" to size(700)) }
        // Each refresh of the tabs replaces their one listener.
        val listeners = TabLayout::class.java.getDeclaredField("selectedListeners").apply { isAccessible = true }
        assertEquals(1, (listeners.get(browser.findViewById(R.id.tab_layout)) as List<*>).size)
    }

    @Test
    fun deletingInAFolderTabUpdatesBothTabSizes() {
        val browser = browser()
        val tabLayout = browser.findViewById<TabLayout>(R.id.tab_layout)
        (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!! }.first { it.tag == "DCIM" }.select()
        idle()
        assertEquals(listOf("a.jpg", "b.jpg"), names(browser))
        deleteChecked(browser, "b.jpg")
        // Deleting b.jpg leaves 1200 in DCIM and 1200 + 600 in "all".
        waitFor("the tab sizes") { tabs(browser) == listOf("DCIM(${size(1200)})", "全部(${size(1200, 600)})") }
        assertEquals(listOf("a.jpg"), names(browser))
        assertFalse(storage.imageB.exists())
    }

    @Test
    fun previewPagesThroughTheItemsAndDeletesTheSelectedOne() {
        val browser = browser()
        // The second grid item is b.jpg, so the preview opens at position 2 of 3.
        grid(browser)[1].performClick()
        val preview = startedActivity(LZFileManagerPreviewActivity::class.java)
        val title = preview.findViewById<TextView>(R.id.tv_title)
        assertEquals("2/3", title.text.toString())
        // Setting currentItem updates the title straight away, without running the looper.
        preview.findViewById<ViewPager>(R.id.view_pager).currentItem = 2
        assertEquals("3/3", title.text.toString())
        preview.findViewById<ViewPager>(R.id.view_pager).currentItem = 1

        // Selects the page that is showing, b.jpg, so one item and its 1700 bytes are chosen.
        preview.findViewById<View>(R.id.ll_select_all).performClick()
        assertEquals("已选1个", preview.findViewById<TextView>(R.id.select_title).text.toString())
        assertEquals("共${size(1700)}", preview.findViewById<TextView>(R.id.tv_had_choose).text.toString())
        preview.findViewById<View>(R.id.ll_delete).performClick()
        idle()
        confirmDelete()
        waitFor("the preview to close") { preview.isFinishing }
        assertFalse(storage.imageB.exists())
        // Only the selected file is deleted; the other two images remain.
        assertTrue(storage.imageA.exists() && storage.imageRoot.exists())
        waitFor("the browser without b.jpg") { names(browser) == listOf("a.jpg", "r.jpg") }
    }

    @Test
    fun videoPreviewOpensThePlayerThroughTheFileProvider() {
        val browser = browser("视频")
        assertEquals(listOf("v.mp4"), names(browser))
        grid(browser)[0].performClick()
        val preview = startedActivity(LZFileManagerPreviewActivity::class.java)
        // The pager holds one page for the single video, and its play button starts the viewer.
        preview.findViewById<ViewPager>(R.id.view_pager).rows().single().findViewById<View>(R.id.iv_play).performClick()
        val play = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, play.action)
        assertEquals("video/*", play.type)
        // The video is handed over as a content URI under the app's FileProvider authority.
        assertEquals("com.selvelin.server.ctsair.file.provider", play.data!!.authority)
    }
}
