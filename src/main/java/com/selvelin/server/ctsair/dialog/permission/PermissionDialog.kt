/*
 * Shows a dialog that asks for one permission (location or storage) and reuses any instance
 * already registered under the same fragment tag. The companion's show helpers put the permission
 * type into the arguments, and initView binds that type to PermissionViewMode, whose LiveData sets
 * the button text, the content text and the root visibility. Tapping the button hides the root and
 * then either requests the permission through PermissionRequestHelper, opens the settings page, or
 * opens the system location settings. Each path ends in onSuccess, which calls the listener and
 * dismisses, or in onFail, which only dismisses; two flags decide whether onRequireResult or
 * onResume does this.
 */
package com.selvelin.server.ctsair.dialog.permission

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentManager
import com.zenralix.matrix.SystemInfo
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.DialogSinglePermissionBinding
import com.selvelin.server.ctsair.dialog.BaseDialogFragment
import com.selvelin.server.ctsair.util.PermissionUtils

/**
 * 单个权限（定位或存储）申请弹窗
 */
class PermissionDialog : BaseDialogFragment<PermissionViewMode, DialogSinglePermissionBinding>() {

    companion object {
        private const val KEY_PERMISSION_TYPE = "type"

        /**
         * 定位类型
         */
        const val TYPE_LOCATION = 1

        /**
         * 存储权限
         */
        const val TYPE_WRITE_EXTERNAL_STORAGE = 2

        // 读取电话判定
        const val TYPE_READ_PHONE = 3

        /**
         * parseBundle falls back to this value when the arguments carry no type, so a missing type
         * is handled as storage.
         */
        const val TYPE_DEF = TYPE_WRITE_EXTERNAL_STORAGE

        /**
         * Each tag is used both to find an existing dialog and to show a new one, so repeated
         * calls reuse one fragment.
         */
        private const val TAG_LOCATION = "location_inner"
        private const val TAG_WRITE_EXTERNAL_STORAGE = "write_external_storage_inner"
        private const val TAG_READ_PHONE = "read_phone_inner"

        fun showLocationDialog(
            manager: FragmentManager,
            listener: ((PermissionSuccessEntity) -> Unit)? = null
        ) {
            val dialog =
                (manager.findFragmentByTag(TAG_LOCATION) as? PermissionDialog?) ?: PermissionDialog()
            dialog.arguments = Bundle().apply {
                putInt(KEY_PERMISSION_TYPE, TYPE_LOCATION)
            }
            dialog.setOnSuccessListener(listener)
            // An instance that is already added is not shown again, but it still gets the new
            // arguments and listener set above.
            if (dialog.isAdded) return
            dialog.show(manager, TAG_LOCATION)
        }

        fun showWriteExternalStorageDialog(
            manager: FragmentManager,
            listener: ((PermissionSuccessEntity) -> Unit)? = null
        ) {
            val dialog =
                (manager.findFragmentByTag(TAG_WRITE_EXTERNAL_STORAGE) as? PermissionDialog?)
                    ?: PermissionDialog()
            dialog.setOnSuccessListener(listener)
            dialog.arguments = Bundle().apply {
                putInt(KEY_PERMISSION_TYPE, TYPE_WRITE_EXTERNAL_STORAGE)
            }
            if (dialog.isAdded) return
            dialog.show(manager, TAG_WRITE_EXTERNAL_STORAGE)
        }

        /**
         * 策略：自动附加读取手机权限
         */
        private const val POLICY_AUTO_APPEND_READ_PHONE = true

        /**
         * 定位权限是否已经获取
         */
        fun isLocationPermissionGranted(context: Context?): Boolean {
            // A null context is reported as not granted rather than causing an error.
            context ?: return false
            return PermissionUtils.isLocationReady(context)
        }

        /**
         * sd卡权限是否已经获取
         */
        fun isSdCardPermissionGranted(context: Context?): Boolean {
            context ?: return false
            return PermissionUtils.isStorageGranted(context)
        }
    }

    override fun applyDialog(dialog: Dialog) {

    }

    override fun getViewModelClass(): Class<PermissionViewMode> {
        return PermissionViewMode::class.java
    }

    private fun initViewModel() {
        viewModel.btnContent.observe(viewLifecycleOwner) {
            binding.tvAction.text = it
        }
        viewModel.content.observe(viewLifecycleOwner) {
            binding.tvContentFirst.text = it
        }
        viewModel.rootVisibility.observe(viewLifecycleOwner) {
            binding.root.visibility = it
        }
        viewModel.toService.observe(viewLifecycleOwner) {
            toLocationService()
        }
    }

    private var mSuccessListener: ((PermissionSuccessEntity) -> Unit)? = null
    private fun setOnSuccessListener(listener: ((PermissionSuccessEntity) -> Unit)?) {
        mSuccessListener = listener
    }

    private lateinit var mPermissionHelper: PermissionRequestHelper

    /**
     * Called by PermissionRequestHelper when a request finishes. For location,
     * needCheckLocationService is true because the click handler set it before requesting, so this
     * returns early and onResume makes the final decision.
     */
    fun onRequireResult() {
        val activity = activity ?: return
        if (viewModel.checkRequirePermissionEnable(activity)) {
            onSuccess()
            return
        }
        if (viewModel.isLocation) {
            // 如果需要打开定位，但是没有启动状态，那么既不取消也不成功
            if (needCheckLocationService) return
            if (PermissionUtils.isLocationReady(activity)) {
                onSuccess()
            }else onFail()
        }else onFail()
    }

    private fun onSuccess() {
        val needPermission = viewModel.mRequirePermission
        // The first field is always true here, and the list is whatever permissions the view model
        // required.
        mSuccessListener?.invoke(
            PermissionSuccessEntity(
                true,
                needPermission
            )
        )
        dismissAllowingStateLoss()
    }

    /**
     * Without arguments the type is never bound, so the view model keeps its own defaults.
     */
    private fun parseBundle() {
        val arguments = arguments ?: return
        viewModel.bindArgument(
            arguments.getInt(KEY_PERMISSION_TYPE, TYPE_DEF),
            true,
            activity
        )
    }

    /**
     * Set on a location click and checked in onResume; toLocationService clears it, so each click
     * leads to at most one service check.
     */
    private var needCheckLocationService = false
    private fun toLocationService() {
        needCheckLocationService = false
        // If location services are already on, the flow succeeds at once. Otherwise the system
        // location settings are opened, and onResume decides the result when the user returns.
        if (PermissionUtils.isLocationEnabled(requireContext())) {
            onSuccess()
        } else {
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            resumeCallLocationAndDismiss = true
        }
    }

    /**
     * 返回来时，如果定位权限需要弹窗，那么监听是否需要取消或者弹出成功，或回调
     */
    private var resumeCallLocationAndDismiss = false

    override fun getLayoutId(): Int {
        return R.layout.dialog_single_permission
    }

    override fun initView() {
        // The helper is created and initialised before the type is bound, so request results
        // always have onRequireResult to report to.
        mPermissionHelper = PermissionRequestHelper(this) {
            onRequireResult()
        }
        mPermissionHelper.init()
        parseBundle()
        initViewModel()
        viewModel.init(activity)

        binding.tvAction.setOnClickListener {
            if (viewModel.isLocation) {
                val activity = activity ?: return@setOnClickListener
                val hasFinePermission = PermissionUtils.isFineLocationGranted(activity)
                val hasLocationPermission = PermissionUtils.hasLocationPermission(activity)
                // Set before any branch runs, so both the permission callback and onResume know
                // that a location service check is pending.
                needCheckLocationService = true
                when {
                    // 如果用户已经给了精准权限，跳转系统进行服务开启
                    hasFinePermission -> {
                        toLocationService()
                    }
                    // 如果给了定位权限，去设置页
                    hasLocationPermission -> {
                        mPermissionHelper.toSetting()
                    }
                    // 请求权限
                    else -> mPermissionHelper.requestPermissions(viewModel.mRequirePermission)
                }
            } else {
                if (viewModel.isToSetting()) {
                    mPermissionHelper.toSetting()
                } else {
                    mPermissionHelper.requestPermissions(viewModel.mRequirePermission)
                }
            }

            // 隐藏当前弹窗
            viewModel.rootVisibility.value = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back from location settings, the dialog succeeds only if location is now ready;
        // otherwise it dismisses.
        if (resumeCallLocationAndDismiss) {
            val activity = activity ?: return
            if (PermissionUtils.isLocationReady(activity)) {
                onSuccess()
            } else {
                onFail()
            }
        }
        // Coming back from the settings page or a permission prompt: fine location leads on to the
        // service check, and anything else clears the flag and fails.
        if (needCheckLocationService) {
            val activity = activity ?: return
            if (PermissionUtils.isFineLocationGranted(activity)) {
                toLocationService()
            } else {
                needCheckLocationService = false
                onFail()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.let {
            // The width is set to the difference between two SystemInfo values for this context;
            // without a context the layout params stay as they are.
            it.layoutParams = it.layoutParams.also {
                val context = context ?: return
                it.width = SystemInfo
                    .p(context) - SystemInfo
                    .b(context, 48)
            }
        }
    }

    /**
     * Failing only dismisses the dialog and never calls the success listener.
     */
    private fun onFail() {
        dismissAllowingStateLoss()
    }
}
