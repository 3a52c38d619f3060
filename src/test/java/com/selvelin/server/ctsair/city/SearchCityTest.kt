/*
 * A Robolectric test that goes from the chooser's search box to LZSearchCityActivity and back. The
 * search screen is built from the intent the chooser started, so the chooser stays alive
 * underneath. Typing part of a name fills the list, clearing empties it and hides the clear view,
 * and tapping a result saves the place to WeatherUtil and finishes with RESULT_OK. The chooser is
 * then handed that result and must finish with RESULT_OK too.
 */
package com.selvelin.server.ctsair.city

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.function.city.LZChooseCityActivity
import com.selvelin.server.ctsair.function.city.LZSearchCityActivity
import com.selvelin.server.ctsair.util.WeatherUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Search from the chooser's search box. */
@RunWith(RobolectricTestRunner::class)
class SearchCityTest {
    private val s = CityScreens()

    @After
    fun tearDown() = s.closeAll()

    @Test
    fun searchFindsPlacesByPartOfTheNameClearListsNothingAndATapSavesAndReturns() {
        val chooser = s.launch(LZChooseCityActivity::class.java)
        chooser.findViewById<View>(R.id.tv_input).performClick()
        val toSearch = shadowOf(s.app).nextStartedActivity
        assertEquals(LZSearchCityActivity::class.java.name, toSearch.component!!.className)
        // Launched through CityScreens so tearDown also destroys the search screen, after the
        // chooser in reverse order.
        val search = s.launch(LZSearchCityActivity::class.java, toSearch)
        val input = search.findViewById<EditText>(R.id.et_input)
        val list = search.findViewById<RecyclerView>(R.id.recycler_view)
        val clear = search.findViewById<View>(R.id.iv_clear)

        input.setText("海")
        // "海" matches anywhere in a name: the results include 海淀区, 海珠区 and 上海市.
        s.row(list, R.id.tv_content, "海淀区，北京市")
        assertTrue(s.rows(list, R.id.tv_content).containsAll(listOf("海珠区，广东省 广州市", "上海市")))
        assertEquals(View.VISIBLE, clear.visibility)
        clear.performClick()
        // The clear view empties the list as well as the text, then hides itself.
        s.waitUntil("an empty list") { list.adapter!!.itemCount == 0 }
        assertEquals(View.GONE, clear.visibility)

        input.setText("西湖")
        s.tapRow(list, R.id.tv_content, "西湖区，浙江省 杭州市")
        s.waitUntil("the search to close") { search.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        // single() requires that the tap saved exactly one place.
        val saved = WeatherUtil.getCityList().single()
        assertEquals("西湖区", saved.provider().name())
        assertEquals(30.2595, saved.latitude, 1e-6)
        assertEquals(120.13, saved.longitude, 1e-6)

        // receiveResult delivers the search's result to the chooser as if the search had returned,
        // and the chooser must close with the same code.
        shadowOf(chooser).receiveResult(toSearch, Activity.RESULT_OK, null)
        assertTrue(chooser.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).resultCode)
    }
}
