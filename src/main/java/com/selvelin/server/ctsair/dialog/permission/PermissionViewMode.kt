/*
 * Holds what the single-permission dialog shows and decides for one permission type. bindArgument
 * stores the type and the read-phone flag, and must run before init, because init branches on that
 * type. init clears the permission list, makes the dialog visible again, and fills in the button
 * text, click type, permission list and coloured content for location or storage. The dialog
 * observes these LiveData values. It asks checkRequirePermissionEnable after a request returns and
 * isToSetting when a non-location button is clicked.
 */
package com.selvelin.server.ctsair.dialog.permission

import android.Manifest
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
import com.selvelin.server.ctsair.util.PermissionUtils

class PermissionViewMode : BaseViewModel() {

    /**
     * These are the values of mClickType. Only isToSetting reads them, and the dialog calls it
     * only for types other than location.
     */
    companion object {
        // 直接点击即可获取（此时需要先走权限流程）
        private const val CLICK_TYPE_REQUIRE = 1

        // 点击后跳转设置页
        private const val CLICK_TYPE_TO_SETTING = 2
    }

    /**
     * 三个 type 均在 PermissionDialog 的 companion 中定义
     */
    private var type = PermissionDialog.TYPE_DEF

    val content = MutableLiveData<SpannableStringBuilder>()
    /**
     * The dialog copies this into the action button. For a type that init does not handle, it is
     * never posted.
     */
    val btnContent = MutableLiveData<String>()
    /**
     * Starts as REQUIRE, so types that init does not handle never go to the settings page.
     */
    private val mClickType = MutableLiveData<Int>(CLICK_TYPE_REQUIRE)

    // 是否需要附加读取手机权限
    private var realAppendReadPhone = false

    /**
     * 控制整个弹窗显示（默认显示，根据需要切换）
     */
    val rootVisibility = MutableLiveData(View.VISIBLE)

    /**
     * 需要申请的权限（动态变化）
     */
    val mRequirePermission = mutableListOf<String>()

    /**
     * 跳转系统定位服务
     */
    val toService = MutableLiveData<Boolean>()

    /**
     * 内容的发送，根据需要展示的权限不一样，进行初始化
     */
    private fun initLocation(activity: FragmentActivity) {
        // 已获取定位权限
        val hasLocationPermission = PermissionUtils.hasLocationPermission(activity)
        // 定位服务打开
        val serviceEnable = PermissionUtils.isLocationEnabled(activity)

        // This is checked apart from hasLocationPermission because only fine location allows going
        // straight to the system location switch.
        val fineLocation = PermissionUtils.isFineLocationGranted(activity)
        // With fine location granted and the service off, the only step left is the system switch.
        // Button text and the permission list stay unset.
        if (fineLocation && !serviceEnable) {
            // 已有精准定位权限但定位服务未打开，只需要去打开系统定位服务即可
            toService.value = true
            // 然后隐藏弹窗
            rootVisibility.value = View.GONE
        } else {
            // 按钮内容初始化
            if (hasLocationPermission) {
                btnContent.value = activity.getString(R.string.px_dialog_single_permission_toset)
                // For location, the dialog's click handler makes its own checks and does not read
                // this value.
                mClickType.value = CLICK_TYPE_TO_SETTING
            } else {
                btnContent.value = activity.getString(R.string.px_dialog_single_permission_request)
                mClickType.value = CLICK_TYPE_REQUIRE
                // 如果没有权限，则添加需要申请的权限
                mRequirePermission.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }

            // 内容默认设置
            val contentStr = activity.getString(R.string.px_dialog_single_permission_location_content_first)
            // The content is laid out as the first paragraph, a line break, the second location
            // text, and then the coloured part.
            val builder = SpannableStringBuilder(contentStr)
                .append("\n")
                .append(activity.getString(R.string.test_des_location_sec)).also {
                    // 从 secStart 开始变色
                    val secStart = it.length
                    // secStart is taken before the wifi text is appended, so the span covers the
                    // wifi text and any read-phone suffix. For example, with 30 chars before it
                    // and 10 of wifi text, the span runs from 30 to 40.
                    it.append(activity.getString(R.string.test_des_wifi))
                    if (realAppendReadPhone) {
                        it.append(",")
                        it.append(activity.getString(R.string.test_des_read_phone))
                    }
                    // Because the span is inclusive at both ends, text inserted later at either
                    // edge also takes the colour.
                    it.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(activity, R.color.px_dialog_single_permission_content_sec_color)
                        ),
                        secStart,
                        it.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            // Posting this makes the dialog's observer set tvContentFirst.
            content.value = builder
        }
    }

    private fun initWriteExternalStorage(activity: FragmentActivity) {
        // 已获取 sd 权限
        val hasWriteExternalStorage = PermissionUtils.hasStoragePermission(activity)
        // The flag is copied once, so the whole of this build sees one value.
        val appendReadPhone = realAppendReadPhone

        if (hasWriteExternalStorage) {
            // When storage is already held, the button opens settings instead of requesting again,
            // and the permission list stays empty.
            btnContent.value = activity.getString(R.string.px_dialog_single_permission_toset)
            mClickType.value = CLICK_TYPE_TO_SETTING
        } else {
            btnContent.value = activity.getString(R.string.px_dialog_single_permission_request)
            mClickType.value = CLICK_TYPE_REQUIRE
            // 如果没有权限，则添加需要申请的权限
            mRequirePermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        // 内容默认设置
        val contentStr = activity.getString(R.string.px_dialog_single_permission_write_external_storage)
        val builder = SpannableStringBuilder(contentStr)
            .append(activity.getString(R.string.test_des_storage)).also {
                if (appendReadPhone) {
                    it.append(",")
                    it.append(activity.getString(R.string.test_des_read_phone))
                }
                // No separator is added here, so the colour starts at contentStr.length. For
                // example, with a 20-char contentStr and 8 chars of storage text, the span runs
                // from 20 to 28.
                it.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(activity, R.color.px_dialog_single_permission_content_sec_color)
                    ),
                    contentStr.length,
                    it.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        content.value = builder
    }

    /**
     * 初始化绑定的参数
     */
    fun bindArgument(type: Int, requireRelatedReadPhone: Boolean, activity: FragmentActivity?) {
        // The qualifier is needed because the parameter shadows the property.
        this@PermissionViewMode.type = type
        // 计算最终是否需要添加读取权限
        realAppendReadPhone = isRealAppendReadPhone(requireRelatedReadPhone, activity)
    }

    /**
     * An unknown type or a null context counts as not granted. Storage is checked first, then
     * phone, then location.
     */
    fun checkRequirePermissionEnable(context: Context?): Boolean {
        // A false result lets onRequireResult go on to its own location and fail checks.
        context ?: return false
        return when {
            isWriteExternalStorage -> {
                PermissionUtils.isStorageGranted(context)
            }
            isReadPhone -> {
                // Unlike the other checks, this one is given no context.
                PermissionUtils.isPhoneStateGranted()
            }
            isLocation -> {
                PermissionUtils.isLocationReady(context)
            }
            else -> false
        }
    }

    fun init(activity: FragmentActivity?) {
        // With a null activity, nothing is reset, so any earlier permission list and visibility
        // remain.
        activity ?: return
        // Clearing keeps a repeated init from adding the same permission twice.
        mRequirePermission.clear()
        // The reset is needed because a button click sets GONE. initLocation may set GONE again
        // right after.
        rootVisibility.value = View.VISIBLE
        // TYPE_READ_PHONE, or any other type, reaches the empty branch. It gets no content and no
        // button text, and the permission list stays empty.
        when {
            isLocation -> {
                initLocation(activity)
            }
            isWriteExternalStorage -> {
                initWriteExternalStorage(activity)
            }
            else -> { }
        }
    }

    /**
     * 点击按钮是否需要跳转系统
     */
    fun isToSetting() = mClickType.value == CLICK_TYPE_TO_SETTING

    /**
     * 是否是定位类型
     */
    val isLocation get() = type == PermissionDialog.TYPE_LOCATION

    /**
     * 是否是读取 sd 卡类型
     */
    private val isWriteExternalStorage get() = type == PermissionDialog.TYPE_WRITE_EXTERNAL_STORAGE

    /**
     * 是否是读取电话类型
     */
    private val isReadPhone get() = type == PermissionDialog.TYPE_READ_PHONE

    /**
     * 是否需要附加读取手机权限
     */
    private fun isRealAppendReadPhone(policy: Boolean, activity: FragmentActivity?): Boolean {
        // This returns false for every input, so realAppendReadPhone is false after each
        // bindArgument, and neither builder appends the read-phone text.
        return false
    }
}
