package com.selvelin.server.ctsair.tools

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.selvelin.server.ctsair.R
import com.torsavio.library.function.filemanager.control.FileDataProvider
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration

val app: Application get() = ApplicationProvider.getApplicationContext()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Waits on other threads (the file scan, deletes) until [done] holds. */
fun waitFor(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        idle()
        if (done()) return
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        Thread.sleep(20)
    }
}

/** A test on a test storage folder, with storage permission granted. */
abstract class StorageTest {
    @get:Rule
    val tmp = TemporaryFolder()
    lateinit var storage: TestStorage

    @Before
    fun setUpStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        storage = TestStorage(tmp.root)
    }
}

/**
 * A storage folder as the shared storage root (ShadowEnvironment's external storage directory,
 * which the file scanner walks): images (one right under the root), a video, a document and two
 * identical files, the older one kept by duplicate cleaning.
 */
class TestStorage(val root: File) {
    val imageA = put("DCIM/Camera/a.jpg", 1200, 'a', 0)
    val imageB = put("DCIM/b.jpg", 1700, 'b', 1)
    val imageRoot = put("r.jpg", 600, 'r', 2)
    val video = put("Movies/v.mp4", 5000, 'v', 0)
    val doc = put("Documents/d.pdf", 700, 'd', 0)
    val pairKept = put("Download/pair.zip", 1024, 'z', 3)
    val pairCopy = put("Download/copy/pair.zip", 1024, 'z', 1)

    private fun put(path: String, size: Int, fill: Char, age: Int) = File(root, path).apply {
        parentFile!!.mkdirs()
        writeBytes(ByteArray(size) { fill.code.toByte() })
        setLastModified(1_700_000_000_000L - age * 86_400_000L)
    }

    init {
        ShadowEnvironment.setExternalStorageDirectory(root.toPath())
        // The tools tab warms the scanner's lists; screens then start from this storage, not an
        // earlier test's.
        FileDataProvider.getInstance().refresh()
        settle()
    }
}

/** Waits until the scans asked for so far have reached the screens (the scanner runs them in order). */
fun settle() {
    val provider = FileDataProvider.getInstance()
    val before = provider.duplicateData().value
    provider.loadDuplicates()
    waitFor("the scans") { provider.duplicateData().value !== before }
}

/** Lays the list out and returns its rows. */
fun ViewGroup.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return (0 until childCount).map { getChildAt(it) }
}

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** Builds the activity that the app asked to start last. */
fun <T : Activity> startedActivity(type: Class<T>): T {
    val intent = shadowOf(app).nextStartedActivity
    assertTrue("expected ${type.simpleName}, got $intent", intent?.component?.className == type.name)
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** Confirms the delete dialog: the first time ever its button unlocks after a 5 s countdown. */
fun confirmDelete() {
    val dialog = ShadowDialog.getLatestDialog()
    val confirm = dialog.findViewById<TextView>(R.id.tv_confirm)
    assertTrue(dialog.isShowing && !confirm.isEnabled)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
    assertTrue(confirm.isEnabled)
    confirm.performClick()
    idle()
}
