/*
 * Opens the life-index details screen through its own start call and checks that its list shows
 * today's suggestions for the saved city, in the order AirQualityUtils.sortSuggestions gives. This
 * is checked after a plain load, after an offline error followed by a reload, and after a second
 * load called directly. rows reads the keys of the adapter's data, and expected builds the same
 * keys from the repository's detail answer.
 */
package com.selvelin.server.ctsair.details

import android.view.View
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.function.details.LifeIndexDetailActivity
import com.selvelin.server.ctsair.util.AirQualityUtils
import model.LifeIndexItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Life-index details (opened from the home life card). */
@RunWith(RobolectricTestRunner::class)
class LifeIndexDetailTest {

    private fun open(): LifeIndexDetailActivity =
        openedBy<LifeIndexDetailActivity> { LifeIndexDetailActivity.start(it) }.get()

    @Suppress("UNCHECKED_CAST")
    private fun LifeIndexDetailActivity.rows() =
        (binding.recyclerView.adapter as BaseProviderMultiAdapter<LifeIndexItem>).data.map { it.indexItem!!.a }

    /**
     * sortSuggestions gets a mutable copy, and the order is read back from that copy afterwards,
     * so it is expected to reorder the list it receives.
     */
    private fun expected() = detailOf(BEIJING)[0].daySuggestions.toMutableList()
        .also { AirQualityUtils.sortSuggestions(it) }.map { it.a }

    @Test
    fun todaysSuggestionsAreListed() {
        saveCities(BEIJING)
        network(true)
        val a = open()
        waitFor("the suggestions") { a.binding.recyclerView.adapter!!.itemCount > 0 }
        assertEquals("北京", a.binding.tvAirTitle.text.toString())
        // The location icon stays hidden for a saved city.
        assertEquals(View.GONE, a.binding.ivLocation.visibility)
        assertEquals(expected(), a.rows())
        // The source of the first row is found by matching its key against the first expected key.
        val first = detailOf(BEIJING)[0].daySuggestions.first { it.a == expected()[0] }
        val row = a.binding.recyclerView.row(0)
        assertEquals(AirQualityUtils.getTypeName(first), row.text(R.id.tv_title))
        assertEquals(first.c, row.text(R.id.tv_level))
        assertEquals(first.detail, row.text(R.id.tv_desc))
    }

    @Test
    fun errorThenReloadListsTheSuggestions() {
        saveCities(BEIJING)
        network(false)
        val a = open()
        // Offline, the error panel is already showing right after the activity opens, with no
        // waiting.
        assertEquals(View.VISIBLE, a.binding.networkStateView.findViewById<View>(R.id.ll_error).visibility)
        network(true)
        a.binding.networkStateView.findViewById<View>(R.id.tv_reload).tap()
        waitFor("the suggestions") { a.binding.networkStateView.visibility == View.GONE }
        assertEquals(expected(), a.rows())
    }

    @Test
    fun rowsDoNotDoubleOnReload() {
        saveCities(BEIJING)
        network(true)
        val a = open()
        waitFor("the suggestions") { a.binding.recyclerView.adapter!!.itemCount > 0 }
        // A second load on the same screen must replace the rows, not append them, so the list
        // still equals expected.
        a.viewModel.loadBaseData()
        settle()
        assertEquals(expected(), a.rows())
    }
}
