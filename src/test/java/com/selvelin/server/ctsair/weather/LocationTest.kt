/*
 * Robolectric tests of BaseViewModel.startLocationOnce. locateOnce() grants location, binds the
 * application context, starts one request and polls the looper for up to 5 s, until either
 * onceLocationSuccess or onceLocationFailure holds a value. One test sets the "weather.location"
 * system property and expects a LocationInfo; the other sets nothing and expects a failure. The
 * @After method clears the property so that it cannot leak into the next test.
 */
package com.selvelin.server.ctsair.weather

import android.os.Looper
import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.baidu.location.BDLocation
import com.selvelin.server.ctsair.common.base.BaseViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** BaseViewModel.startLocationOnce: a fix and a failure reach their LiveData. */
@RunWith(RobolectricTestRunner::class)
class LocationTest {

    @After
    fun clearLocation() {
        // Without this, the property set by one test would still be there when the failure test
        // runs.
        System.clearProperty("weather.location")
    }

    private fun locateOnce(): BaseViewModel {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val viewModel = BaseViewModel()
        viewModel.bindContext(ApplicationProvider.getApplicationContext())
        viewModel.startLocationOnce()
        // The result arrives later, so the loop sleeps 20 ms between looper runs until one
        // LiveData is set or 5 s pass; the tests then check whichever value is present.
        val end = System.currentTimeMillis() + 5000
        while (viewModel.onceLocationSuccess.value == null && viewModel.onceLocationFailure.value == null &&
            System.currentTimeMillis() < end
        ) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return viewModel
    }

    @Test
    fun fixNamesTheDistrictAndPlaceAndKeepsTheRegions() {
        // The property lists 39.98 first and 116.31 second. The expected LocationInfo lists 116.31
        // first, then 39.98, and its name joins the district and the street with two spaces.
        System.setProperty("weather.location", "39.98,116.31,北京市,北京市,海淀区,中关村大街")
        val viewModel = locateOnce()
        assertNull(viewModel.onceLocationFailure.value)
        assertEquals(
            BaseViewModel.LocationInfo("海淀区  中关村大街", 116.31, 39.98, "北京市", "北京市", "海淀区"),
            viewModel.onceLocationSuccess.value
        )
    }

    @Test
    fun noLocationReachesTheFailureLiveData() {
        // With no property set, the request ends in failure: the code is
        // BDLocation.TypeCriteriaException and the message is not empty.
        val viewModel = locateOnce()
        assertNull(viewModel.onceLocationSuccess.value)
        val error = viewModel.onceLocationFailure.value!!
        assertEquals(BDLocation.TypeCriteriaException, error.code)
        assertTrue(error.message.isNotEmpty())
    }
}
