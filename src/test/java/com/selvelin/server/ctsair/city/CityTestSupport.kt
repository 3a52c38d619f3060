package com.selvelin.server.ctsair.city

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Shared steps of the city tests: wait on a condition, read and tap list rows, close what was started. */
internal class CityScreens {
    val app: Application = ApplicationProvider.getApplicationContext()
    private val started = mutableListOf<ActivityController<*>>()

    fun <T : Activity> launch(cls: Class<T>, intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { started.add(it) }.setup().get()

    /** Destroys the screens the test started, so their fragments stop listening to WeatherUtil. */
    fun closeAll() {
        started.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        idle()
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    fun waitUntil(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (cond()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** The texts of the shown rows, read from the row's view [textId]. */
    fun rows(list: RecyclerView, textId: Int): List<String> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(textId)?.text?.toString() }

    fun row(list: RecyclerView, textId: Int, text: String): View {
        waitUntil("row $text in ${rows(list, textId)}") { rows(list, textId).contains(text) }
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(textId)?.text?.toString() == text }
    }

    fun tapRow(list: RecyclerView, textId: Int, text: String) {
        row(list, textId, text).performClick()
        idle()
    }
}
