package com.selvelin.server.ctsair.dialog.permission

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.selvelin.server.ctsair.util.PermissionUtils

/**
 * Asks for permissions from a fragment, or opens the app's settings page, and calls [onResult]
 * when the user comes back from either. [init] must run before the fragment is started.
 */
class PermissionRequestHelper(private val fragment: Fragment, private val onResult: () -> Unit) {

    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var settingLauncher: ActivityResultLauncher<Intent>

    fun init() {
        permissionLauncher = fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            onResult()
        }
        settingLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onResult()
        }
    }

    fun requestPermissions(permissions: List<String>) {
        val names = permissions.toTypedArray()
        // Records that the app asked, so a later refusal reads as "denied for good" (settings).
        PermissionUtils.markPermissionsRequested(*names)
        permissionLauncher.launch(names)
    }

    fun toSetting() {
        val context = fragment.context ?: return
        settingLauncher.launch(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        )
    }
}
