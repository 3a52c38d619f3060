/*
 * Robolectric tests open LZChooseCityActivity through CityScreens and pick places as a user would:
 * a hot city or scenic spot on the RecommendChooseFragment page, a province, city and district
 * walk on the ChooseCityFragment page, or the locate-me button. Each pick must finish the chooser
 * with RESULT_OK and leave the place in WeatherUtil's city list, checked by name and coordinates.
 * Rows are found by their shown text, with CityScreens waiting until the list holds them, so row
 * positions do not matter. tearDown destroys the launched screens so their fragments stop
 * listening to WeatherUtil.
 */
package com.selvelin.server.ctsair.city

import android.Manifest
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.bean.WeatherCityBean
import com.selvelin.server.ctsair.function.city.ChooseCityFragment
import com.selvelin.server.ctsair.function.city.LZChooseCityActivity
import com.selvelin.server.ctsair.function.city.RecommendChooseFragment
import com.selvelin.server.ctsair.util.WeatherUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The city chooser: hot cities and scenic spots, locate me, the step-by-step walk. */
@RunWith(RobolectricTestRunner::class)
class ChooseCityTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own list of launched controllers
     * for closeAll.
     */
    private val s = CityScreens()

    @After
    fun tearDown() = s.closeAll()

    private fun chooser() = s.launch(LZChooseCityActivity::class.java)

    /**
     * The first fragment of that type; reified lets the type be written as
     * page<RecommendChooseFragment>().
     */
    private inline fun <reified F : Fragment> LZChooseCityActivity.page(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().first()

    /**
     * Defaults to rv_city; the scenic list is asked for by passing rv_scenic.
     */
    private fun LZChooseCityActivity.list(page: Fragment, id: Int = R.id.rv_city): RecyclerView =
        page.requireView().findViewById(id)

    private fun assertReturnedOk(chooser: Activity) {
        // Waits for the chooser to finish, then reads the result code from its shadow.
        s.waitUntil("the chooser to close") { chooser.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).resultCode)
    }

    @Test
    fun pickingAHotCitySavesItAtItsCoordinatesAndReturnsOk() {
        val chooser = chooser()
        s.tapRow(chooser.list(chooser.page<RecommendChooseFragment>()), R.id.tv_content, "杭州")
        assertReturnedOk(chooser)
        // single() fails unless exactly one city is saved, so the pick must add one entry and
        // nothing else.
        val saved = WeatherUtil.getCityList().single()
        assertEquals("杭州", saved.provider().name())
        assertEquals(30.2741, saved.latitude, 1e-6)
        assertEquals(120.1551, saved.longitude, 1e-6)
    }

    @Test
    fun aHotScenicSpotIsSavedAtItsCoordinatesAndOnceAddedShowsSelectedAndIsOnlySelected() {
        val first = chooser()
        val scenic = first.list(first.page<RecommendChooseFragment>(), R.id.rv_scenic)
        // Before the spot is added its row is not selected.
        assertFalse(s.row(scenic, R.id.tv_content, "外滩").findViewById<View>(R.id.tv_content).isSelected)
        s.tapRow(scenic, R.id.tv_content, "外滩")
        assertReturnedOk(first)
        val spot = WeatherUtil.getCityList().single()
        assertTrue(spot.isScenic())
        assertEquals(31.24, spot.latitude, 1e-6)
        assertEquals(121.49, spot.longitude, 1e-6)

        // A second city saved after the spot moves the current index to 1, the new city.
        WeatherUtil.saveCity(WeatherCityBean("101010100", "北京", 116.4074, 39.9042, "110000"))
        assertEquals(1, WeatherUtil.getCurrentCityIndex())
        val second = chooser()
        val again = second.list(second.page<RecommendChooseFragment>(), R.id.rv_scenic)
        // When the chooser opens again the spot's row must turn selected, marking it as already
        // added.
        s.waitUntil("外滩 shown as added") {
            s.row(again, R.id.tv_content, "外滩").findViewById<View>(R.id.tv_content).isSelected
        }
        // Tapping an added spot saves no copy: the list stays at two and the current index goes
        // back to 0, the spot.
        s.tapRow(again, R.id.tv_content, "外滩")
        assertReturnedOk(second)
        assertEquals(2, WeatherUtil.getCityList().size)
        assertEquals(0, WeatherUtil.getCurrentCityIndex())
    }

    @Test
    fun walkingProvinceCityDistrictPicksTheDistrict() {
        val chooser = chooser()
        // Page 1 of the view pager holds the step-by-step walk.
        chooser.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        val page = chooser.page<ChooseCityFragment>()
        val list = chooser.list(page)
        val header = page.requireView().findViewById<TextView>(R.id.tv_header)
        s.tapRow(list, R.id.tv_content, "浙江省")
        // Waiting for a row of the next level shows the list has moved on before the header is
        // read.
        s.row(list, R.id.tv_content, "宁波市")
        assertEquals("已选择：浙江省", header.text.toString())
        // From the city level, 杭州市 leads to its districts, where 西湖区 completes the pick.
        s.tapRow(list, R.id.tv_content, "杭州市")
        s.row(list, R.id.tv_content, "滨江区")
        assertEquals("已选择：杭州市", header.text.toString())
        s.tapRow(list, R.id.tv_content, "西湖区")
        assertReturnedOk(chooser)
        val saved = WeatherUtil.getCityList().single()
        assertEquals("西湖区", saved.provider().name())
        assertEquals(30.2595, saved.latitude, 1e-6)
    }

    @Test
    fun aMunicipalityJumpsToItsDistrictsAndUpOneLevelGoesBack() {
        val chooser = chooser()
        chooser.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        val page = chooser.page<ChooseCityFragment>()
        val list = chooser.list(page)
        // For 北京市 the list goes straight to districts such as 朝阳区, with the header naming 北京市.
        s.tapRow(list, R.id.tv_content, "北京市")
        s.row(list, R.id.tv_content, "朝阳区")
        assertEquals("已选择：北京市", page.requireView().findViewById<TextView>(R.id.tv_header).text.toString())
        // Up one level returns to the province list and hides the header, without finishing the
        // chooser.
        page.requireView().findViewById<View>(R.id.tv_up_one_level).performClick()
        s.row(list, R.id.tv_content, "广东省")
        assertFalse(page.requireView().findViewById<View>(R.id.ll_header).isShown)
        assertFalse(chooser.isFinishing)
    }

    @Test
    fun locateMeAsksForThePermissionAndOnceGrantedSavesTheLocation() {
        // Stored before the chooser starts; the saved GPS entry's latitude, 30.2741, must match
        // the string's first field.
        s.app.getSharedPreferences("baidu_location", Context.MODE_PRIVATE).edit()
            .putString("location", "30.2741,120.1551,浙江省,杭州市,西湖区").commit()
        val chooser = chooser()
        val page = chooser.page<RecommendChooseFragment>()
        page.requireView().findViewById<View>(R.id.location).performClick()
        s.idle()
        // With no location permission the tap shows a dialog fragment tagged "location_inner" in
        // the page's child manager.
        val ask = page.childFragmentManager.findFragmentByTag("location_inner") as DialogFragment
        assertTrue(ask.dialog!!.isShowing)
        // Granted while the dialog is up, so its action view can go on to locating.
        shadowOf(s.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        ask.dialog!!.findViewById<View>(R.id.tv_action).performClick()
        assertReturnedOk(chooser)
        // getGpsTitle returns a pair whose first value is the GPS city.
        val gps = WeatherUtil.getGpsTitle()!!.first
        assertTrue(gps.isGps())
        assertEquals(30.2741, gps.latitude, 1e-6)
    }
}
