package com.selvelin.server.ctsair.antivirus

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.dialog.BackDialogFragment
import com.selvelin.server.ctsair.function.main.LZMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

val app: Application get() = ApplicationProvider.getApplicationContext()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Waits for the scan/clean threads until [done]; with [clock] the app's clock moves on too (posted delays). */
fun waitFor(what: String, clock: Boolean = true, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        if (clock) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) else idle()
        if (done()) return
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        Thread.sleep(20)
    }
}

/** Builds the activity that the app asked to start last. */
fun <T : Activity> started(type: Class<T>): ActivityController<T> {
    val intent = shadowOf(app).nextStartedActivity
    assertEquals(type.name, intent?.component?.className)
    return Robolectric.buildActivity(type, intent).setup()
}

/** The main screen's tools tab; storage is granted, which the antivirus card asks for first. */
class ToolsTab {
    private val cards: RecyclerView

    init {
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val main = Robolectric.buildActivity(LZMainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_tool).performClick()
        idle()
        val tab = main.supportFragmentManager.findFragmentByTag(LZMainActivity.TAB_TOOL) as Fragment
        cards = tab.requireView().findViewById(R.id.recycler_view)
        shadowOf(app).clearNextStartedActivities()
    }

    fun <T : Activity> open(title: String, type: Class<T>): ActivityController<T> {
        cards.rows().single { it.text(R.id.tv_title) == title }.performClick()
        idle()
        return started(type)
    }
}

/** Lays the list out and returns its rows. */
fun ViewGroup.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return (0 until childCount).map { getChildAt(it) }
}

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** The texts of every TextView under this view. */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The Back dialog of a task screen, when it is showing. */
fun AppCompatActivity.backDialog(): BackDialogFragment? =
    (supportFragmentManager.findFragmentByTag("back") as BackDialogFragment?)?.takeIf { it.dialog?.isShowing == true }

/** Answers the showing Back dialog: R.id.tv_confirm stays, R.id.tv_cancel quits. */
fun AppCompatActivity.answerBack(button: Int) {
    backDialog()!!.requireDialog().findViewById<View>(button).performClick()
    idle()
}
