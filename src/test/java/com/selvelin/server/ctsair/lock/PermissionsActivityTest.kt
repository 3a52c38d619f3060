/*
 * Starts the permissions activity as the app does, from a plain caller activity through its static
 * startActivityForResult. It captures the recorded intent and builds the permissions screen from
 * it. The answer extension plays the system prompt. It checks the asked permissions, pauses,
 * optionally grants, delivers one result per permission and resumes, then returns the result code
 * the finishing screen set. The tests cover a denial followed by a grant, and the case where both
 * location permissions are already held.
 */
package com.selvelin.server.ctsair.lock

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.selvelin.server.ctsair.function.permission.LZPermissionsActivity
import com.selvelin.server.ctsair.util.PermissionUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** LZPermissionsActivity started for a result as the weather page starts it (location, request 4097). */
@RunWith(RobolectricTestRunner::class)
class PermissionsActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun request(): ActivityController<LZPermissionsActivity> {
        // A bare Activity is enough as caller, since only its recorded start-for-result is read.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        LZPermissionsActivity.startActivityForResult(caller, false, 4097, *location)
        val started = shadowOf(caller).nextStartedActivityForResult
        // Confirms the request code handed to startActivityForResult reaches the recorded start
        // unchanged.
        assertEquals(4097, started.requestCode)
        return Robolectric.buildActivity(LZPermissionsActivity::class.java, started.intent).setup()
    }

    /** The user answers the system prompt (which pauses the screen meanwhile); returns the screen's result. */
    private fun ActivityController<LZPermissionsActivity>.answer(grant: Boolean): Int {
        val asked = shadowOf(get()).lastRequestedPermission!!
        assertEquals(location.toList(), asked.requestedPermissions.toList())
        // Pausing before the result and resuming after it follows the system prompt taking the
        // screen out of the foreground, as in HomeScreen.
        pause()
        if (grant) shadowOf(app).grantPermissions(*asked.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { result })
        resume()
        // The screen must finish itself after the answer; resultCode is what the caller would then
        // receive.
        assertTrue(get().isFinishing)
        return shadowOf(get()).resultCode
    }

    @Test
    fun answersDeniedThenGrantedOnceGranted() {
        // DENIED must be set: unset, the caller would read RESULT_CANCELED, the number of GRANTED.
        assertEquals(LZPermissionsActivity.PERMISSIONS_DENIED, request().answer(grant = false))
        // The request is recorded, so the first-run guide is not shown again.
        assertTrue(PermissionUtils.isPermissionMarked(Manifest.permission.ACCESS_FINE_LOCATION))
        // A second request() builds a new caller and screen; since the grant is applied inside
        // answer, this screen reports GRANTED.
        assertEquals(LZPermissionsActivity.PERMISSIONS_GRANTED, request().answer(grant = true))
    }

    @Test
    fun alreadyGrantedAnswersGrantedWithoutAsking() {
        shadowOf(app).grantPermissions(*location)
        val screen = request().get()
        // No requested permission at all means no system prompt was raised for already held
        // permissions.
        assertNull(shadowOf(screen).lastRequestedPermission)
        assertTrue(screen.isFinishing)
        assertEquals(LZPermissionsActivity.PERMISSIONS_GRANTED, shadowOf(screen).resultCode)
    }
}
