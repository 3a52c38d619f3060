/*
 * Holds the permission dialog's display state: button label, colored message, root visibility, a
 * granted or denied code and the Android permissions still to request. setup fixes the permission
 * type and must precede loadPermissionState. That call resets the permission list and visibility,
 * then builds location or storage content, and builds none for the all-files type. For location,
 * an earlier request made while the location service is off emits closeLiveData and hides the root
 * instead of building text. isPermissionGranted checks the current grant through PermissionPrefs,
 * while isRequestStateGranted reads only the state captured at the last load.
 */
package com.selvelin.server.ctsair.dialog.permission

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.util.PermissionPrefs

class PermissionViewModel : BaseViewModel() {
    val contentLiveData = MutableLiveData<SpannableStringBuilder>()
    val titleLiveData = MutableLiveData<String>()
    val buttonVisibilityLiveData = MutableLiveData(View.VISIBLE)
    val requiredPermissions = mutableListOf<String>()
    val closeLiveData = MutableLiveData<Boolean>()
    /**
     * Written only by the content builders; isRequestStateGranted compares it with 2.
     */
    val stateLiveData = MutableLiveData(1) // 1=未授权 2=已授权

    private var permissionType: Int = TYPE_STORAGE //1 定位 2 存储 3 全文件
    /**
     * When true, both content builders append the "will continue request" text inside the colored
     * span.
     */
    private var hasPendingRequest = false // 是否需要显示"将继续申请"提示

    companion object {
        const val TYPE_LOCATION = 1
        const val TYPE_STORAGE = 2
        const val TYPE_ALL_FILES = 3
    }

    fun setup(type: Int, hasPendingRequest: Boolean, activity: FragmentActivity?) {
        this.permissionType = type
        this.hasPendingRequest = resolvePending(hasPendingRequest, activity)
    }

    private fun resolvePending(applicationContext: Boolean, activity: FragmentActivity?): Boolean {
        return false
    }

    /**
     * A null context gives false; the check follows the permission type, and an unknown type gives
     * false.
     */
    fun isPermissionGranted(applicationContext: Context?): Boolean {
        if (applicationContext == null) {
            return false
        }
        return when {
            isStorageType() -> PermissionPrefs.hasSdCardPermission(applicationContext)
            isAllFilesType() -> PermissionPrefs.isAllFilesAccessGranted()
            isLocationType() -> PermissionPrefs.hasLocationPermission(applicationContext)
            else -> false
        }
    }

    fun loadPermissionState(activity: FragmentActivity?) {
        if (activity == null) return
        // Cleared first so a repeated load does not add the same permission twice.
        requiredPermissions.clear()
        buttonVisibilityLiveData.value = View.VISIBLE
        if (isLocationType()) {
            buildLocationContent(activity)
        } else if (isStorageType()) {
            buildStorageContent(activity)
        }
    }
    private fun buildLocationContent(activity: FragmentActivity) {
        val fineGranted = PermissionPrefs.isFineLocationGranted(activity)
        val locationEnabled = PermissionPrefs.isLocationEnabled(activity)
        val hasRequested = PermissionPrefs.hasRequestedLocation(activity)
        // Here the dialog is told to run its location-service check, and no title or text is
        // built.
        if (hasRequested && !locationEnabled) {
            closeLiveData.value = true
            buttonVisibilityLiveData.value = View.GONE
            return
        }
        // A permission is added to requiredPermissions only when it is still missing, so a granted
        // state leaves the list empty.
        if (fineGranted) {
            titleLiveData.value = activity.getString(R.string.permission_title_granted)
            stateLiveData.value = 2
        } else {
            titleLiveData.value = activity.getString(R.string.permission_title_denied)
            stateLiveData.value = 1
            requiredPermissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION)
        }

        val sb = SpannableStringBuilder(activity.getString(R.string.permission_location_content_first))
        sb.append("\n")
        sb.append(activity.getString(R.string.permission_location_extra_desc))
        // Example: a 10-character first line, the newline and a 20-character extra description
        // give start 31, so only the manual-settings text and any suffix are colored.
        val start = sb.length
        sb.append(activity.getString(R.string.permission_manual_open_settings))
        if (hasPendingRequest) {
            sb.append(",")
            sb.append(activity.getString(R.string.permission_will_continue_request))
        }
        // INCLUSIVE_INCLUSIVE makes text later inserted at either edge of the range take the color
        // as well.
        sb.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_lightning_color2)),
            start, sb.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        contentLiveData.value = sb
    }

    private fun buildStorageContent(activity: FragmentActivity) {
        val granted = PermissionPrefs.isStorageGranted(activity)
        val isLongPress = hasPendingRequest

        if (granted) {
            titleLiveData.value = activity.getString(R.string.permission_title_granted)
            stateLiveData.value = 2
        } else {
            titleLiveData.value = activity.getString(R.string.permission_title_denied)
            stateLiveData.value = 1
            requiredPermissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        val sb = SpannableStringBuilder(activity.getString(R.string.permission_desc_storage))
        // start equals the description's length, so the description stays uncolored and the span
        // covers everything appended after it.
        val start = sb.length
        sb.append(activity.getString(R.string.permission_storage_manual_open_settings))
        if (isLongPress) {
            sb.append(",")
            sb.append(activity.getString(R.string.permission_will_continue_request))
        }
        sb.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_lightning_color2)),
            start, sb.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        contentLiveData.value = sb
    }

    fun isLocationType() = permissionType == TYPE_LOCATION

    fun isStorageType() = permissionType == TYPE_STORAGE

    fun isAllFilesType() = permissionType == TYPE_ALL_FILES

    /**
     * Reflects the state at the last loadPermissionState, not a fresh check; the dialog uses it to
     * choose app settings over a new request.
     */
    fun isRequestStateGranted(): Boolean {
        return stateLiveData.value == 2
    }
}
