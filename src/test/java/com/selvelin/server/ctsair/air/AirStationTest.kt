/*
 * Checks the air tab's station card and the station map page it opens. The card is expected to
 * list stations by distance, and tapping its map starts the map activity, which these tests build
 * from the captured intent. The tests wait for the asynchronously loaded markers and check that
 * refresh replaces them. A second test unfolds the list to four stations and folds it back. The
 * 3000 dp screen height keeps every section laid out, because rows reads only laid-out children.
 */
package com.selvelin.server.ctsair.air

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.Marker
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.function.air.content.AirContentAdapter.Type
import com.selvelin.server.ctsair.function.air.detail.LZAirMapActivity
import com.selvelin.server.ctsair.function.air.widget.BaseMapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The station card of the air tab and the station map it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class AirStationTest {

    /**
     * The station list is looked up again on each call, since sections can be rebound after a data
     * change.
     */
    private fun stations(tab: AirTab) = rows(tab.section(Type.STATION).findViewById<RecyclerView>(R.id.station))

    @Test
    fun cardListsTheNearestStationsInOrderAndOpensTheirMap() {
        // 杭州's data lists its stations unsorted (西溪, 朝晖五区, 滨江).
        val tab = AirTab.open("杭州市")
        val rows = stations(tab)
        // Rows are sorted by distance (1.78 < 8.59 < 8.84 km), not in the data's order.
        assertEquals(listOf("朝晖五区", "滨江", "西溪"), rows.map { text(it, R.id.title) })
        assertEquals(listOf("1.78km", "8.59km", "8.84km"), rows.map { text(it, R.id.distance) })
        assertEquals(listOf("12", "49", "26"), rows.map { text(it, R.id.aqi) })
        // Three stations: nothing more to show.
        assertFalse(tab.section(Type.STATION).findViewById<View>(R.id.ll_bottom).isShown)

        tab.section(Type.STATION).findViewById<BaseMapView>(R.id.map).mMap.performClick()
        val next = shadowOf(tab.app).nextStartedActivity!!
        assertEquals(LZAirMapActivity::class.java.name, next.component!!.className)
        val map = Robolectric.buildActivity(LZAirMapActivity::class.java, next).setup().get()
        val baidu = map.binding.map.mMap.map
        fun markers() = baidu.overlays.map { (it as Marker).position.let { p -> p.latitude to p.longitude } }
        // Markers are added after the stations load off the main thread, so the count is polled.
        tab.waitFor("the station markers") { baidu.overlays.size == 3 }
        val zhaohui = 30.29 to 120.157
        assertEquals(setOf(30.275 to 120.063, zhaohui, 30.21 to 120.205), markers().toSet())
        // The nearest station is centred.
        assertEquals(zhaohui, baidu.mapStatus.target.let { it.latitude to it.longitude })
        assertEquals(6, map.binding.recyclerView.childCount)

        // Refresh loads the stations again and replaces the markers.
        map.binding.llRefresh.performClick()
        // The refresh icon's animation is cleared once reloading ends, which marks completion.
        tab.waitFor("the refreshed markers") { map.binding.ivRefresh.animation == null }
        assertEquals(3, markers().size)
        // After refresh the nearest station's marker is the last overlay added.
        assertEquals(zhaohui, markers().last())
    }

    @Test
    fun moreStationsUnfoldAndFoldBack() {
        val tab = AirTab.open("北京市")
        val card = tab.section(Type.STATION)
        assertEquals(listOf("东城东四", "西城官园", "朝阳农展馆"), stations(tab).map { text(it, R.id.title) })
        // The footer label switches between unfolding and folding as the list grows and shrinks.
        assertEquals("查看更多", text(card, R.id.tv_bottom))

        card.findViewById<View>(R.id.ll_bottom).performClick()
        // Unfolding adds the fourth station asynchronously, so the row count is polled.
        tab.waitFor("four stations") { stations(tab).size == 4 }
        assertEquals("海淀万柳", text(stations(tab)[3], R.id.title))
        assertEquals("收起", text(tab.section(Type.STATION), R.id.tv_bottom))

        tab.section(Type.STATION).findViewById<View>(R.id.ll_bottom).performClick()
        tab.waitFor("three stations") { stations(tab).size == 3 }
        assertEquals("查看更多", text(tab.section(Type.STATION), R.id.tv_bottom))
    }
}
