/*
 * Shows a permission prompt as a dialog fragment. Its button label, message text and root
 * visibility come from PermissionViewModel LiveData. The confirm button requests permissions,
 * opens app settings or checks the device location service. setupViews must run in order: it
 * creates PermissionHelper with checkPermissionAndDismiss as its callback, then applies the
 * arguments that fix the permission type, then loads state for that type. Three flags link the
 * confirm handler, onPause and onResume so that coming back from the location settings screen
 * closes the dialog. The result callback fires only after a grant check succeeds.
 */
package com.selvelin.server.ctsair.dialog.permission

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.view.View
import androidx.fragment.app.FragmentManager
import ui.dialog.BaseBindingDialog
import com.zenralix.matrix.SystemInfo
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.util.PermissionPrefs
import app.databinding.PermissionDialogBinding

/**
 * 权限弹窗
 * 用法：PermissionDialog.show2(fragmentManager) { ... }
 */
class PermissionDialog : BaseBindingDialog<PermissionViewModel, PermissionDialogBinding>() {

    /**
     * Set by show2, which may replace the callback of a reused instance; dismissWithResult invokes
     * it just before closing.
     */
    private var resultCallback: ((PermissionSuccessEntity) -> Unit)? = null
    /**
     * Becomes true in onPause only after the location settings screen was launched, so the next
     * onResume closes the dialog based on the location permission.
     */
    private var waitingSettingsReturn = false  // 跳转系统设置后等待返回
    /**
     * Set by the location branch of the confirm click and cleared at the start of
     * checkLocationSettings; while set, a denied location result is left for onResume instead of
     * closing the dialog.
     */
    private var waitingLocationCheck = false    // 等待定位服务开启检查
    private var settingsLaunched = false        // 已跳转位置设置页

    private lateinit var permissionHelper: PermissionHelper

    companion object {
        fun show2(
            fragmentManager: FragmentManager,
            result: ((PermissionSuccessEntity) -> Unit)? = null
        ) {

            // Looking up by DIALOG_TAG lets repeated calls reuse one instance rather than stack
            // dialogs; a fragment under that tag that is not a PermissionDialog is ignored and a
            // new one is created.
            val existingDialog =
                fragmentManager.findFragmentByTag(DIALOG_TAG)

            val dialog =
                existingDialog as? PermissionDialog ?: PermissionDialog()

            // Type 1 equals PermissionViewModel.TYPE_LOCATION, so dialogs opened here always take
            // the location path.
            val args = Bundle()
            args.putInt("type", 1)
            dialog.arguments = args

            dialog.setResultCallback(result)

            // A reused dialog that is already showing keeps running with the new arguments and
            // callback instead of being shown a second time.
            if (dialog.isAdded) return
            dialog.show(fragmentManager, DIALOG_TAG)
        }
        /**
         * A null context gives false; otherwise the answer comes from PermissionPrefs.
         */
        fun hasSdCardPermission2(context: Context?): Boolean {
            if (context == null) return false
            return PermissionPrefs.hasSdCardPermission(context)
        }
        fun hasLocationPermission(context: Context?): Boolean {
            if (context == null) return false
            return PermissionPrefs.hasLocationPermission(context)
        }
        private const val DIALOG_TAG = "location_inner"
    }

    override fun getLayoutId2(): Int = R.layout.permission_dialog

    override fun getViewModelClass2(): Class<PermissionViewModel> = PermissionViewModel::class.java

    override fun configureDialog(dialog: android.app.Dialog) {
    }


    override fun setupViews() {
        // The helper gets checkPermissionAndDismiss as its completion callback and is started
        // before the view model is configured.
        permissionHelper = PermissionHelper(this) {
            checkPermissionAndDismiss()
        }.apply {
            start()
        }

        // Arguments must be applied before loadPermissionState, because the content it builds
        // branches on the permission type.
        applyArguments()
        observeViewModel()
        viewModel.loadPermissionState(activity)
        binding.btnConfirm.setOnClickListener { onConfirmClicked(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = binding.root
        val lp = root.layoutParams
        // Without a context the root keeps its layout width.
        val ctx = context ?: return
        lp.width = SystemInfo.p(ctx) - SystemInfo.b(ctx, 48)
        root.layoutParams = lp
    }

    private fun applyArguments() {
        val args = arguments ?: return
        viewModel.setup(
            type = args.getInt("type", PermissionViewModel.TYPE_STORAGE),
            hasPendingRequest = true,
            activity = activity
        )
    }

    private fun observeViewModel() {
        viewModel.titleLiveData.observe(viewLifecycleOwner) { bindButtonText(it) }
        viewModel.contentLiveData.observe(viewLifecycleOwner) { bindMessageText(it) }
        viewModel.buttonVisibilityLiveData.observe(viewLifecycleOwner) { bindRootVisibility(it) }
        viewModel.closeLiveData.observe(viewLifecycleOwner) { onLocationEnabled(it) }
    }

    private fun bindButtonText(text: String?) {
        binding.btnConfirm.text = text
    }

    private fun bindMessageText(builder: SpannableStringBuilder?) {
        binding.tvContent.text = builder
    }

    private fun bindRootVisibility(visibility: Int?) {
        val root = binding.root
        root.visibility = visibility!!
    }

    /**
     * The emitted value is not read; any emission, such as the one from buildLocationContent when
     * location was requested but the service is off, starts the location-service check.
     */
    private fun onLocationEnabled(close: Boolean?) {
        checkLocationSettings()
    }

    private fun onConfirmClicked(it: View) {
        val isLocation = viewModel.isLocationType()
        if (!isLocation) {
            if (viewModel.isRequestStateGranted()) {
                permissionHelper.openAppSettings()
            } else {
                permissionHelper.requestPermissions(viewModel.requiredPermissions)
            }
        } else {
            val currentActivity = activity ?: return
            val hasRequestedLocation =
                PermissionPrefs.hasRequestedLocation(currentActivity)
            val hasRequestState = PermissionPrefs.isFineLocationGranted(currentActivity)
            // Set before branching, so a permission result that arrives while this check is
            // pending does not close the dialog early.
            waitingLocationCheck = true
            // A location permission requested earlier goes straight to the service check, an
            // already granted fine location opens app settings, and otherwise the missing
            // permissions are requested.
            if (hasRequestedLocation) {
                checkLocationSettings()
            } else if (hasRequestState) {
                permissionHelper.openAppSettings()
            } else {
                permissionHelper.requestPermissions(viewModel.requiredPermissions)
            }
        }
        // Hides the dialog root through the visibility observer while the request or settings
        // screen is in front.
        viewModel.buttonVisibilityLiveData.value = View.GONE
    }

    /**
     * 申请权限后，检查是否授予了权限，已授予则回调信息并关闭弹窗
     * 如果是地理权限且未在等待定位服务检查，则重新判断定位权限，否则直接关闭弹窗
     */
    private fun checkPermissionAndDismiss() {
        val currentActivity = activity ?: return
        if (!viewModel.isPermissionGranted(currentActivity)) {
            if (viewModel.isLocationType()) {
                // With a service check pending, nothing happens here; onResume reruns
                // checkLocationSettings instead.
                if (!waitingLocationCheck) {
                    if (PermissionPrefs.hasLocationPermission(currentActivity)) {
                        dismissWithResult()
                    } else {
                        dismissDialog()
                    }
                }
            } else {
                dismissDialog()
            }
        } else {
            dismissWithResult()
        }
    }

    private fun setResultCallback(callback: ((PermissionSuccessEntity) -> Unit)?) {
        resultCallback = callback
    }

    /**
     * Example: the user taps confirm and the location service is off, so the flag is cleared, the
     * settings screen opens and settingsLaunched is set; onPause then arms waitingSettingsReturn
     * and the next onResume closes the dialog.
     */
    private fun checkLocationSettings() {
        waitingLocationCheck = false
        if (PermissionPrefs.isLocationEnabled(context)) {
            // 已开启，回调信息并关闭弹窗
            if (hasLocationPermission(context)) dismissWithResult() else dismissDialog()
            return
        }

        // 未开启，跳转到位置设置页
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        settingsLaunched = true
    }

    /**
     * Only a pause caused by launching the location settings counts as leaving for settings.
     */
    override fun onPause() {
        super.onPause()
        if (settingsLaunched) {
            waitingSettingsReturn = true
        }
    }

    override fun onResume() {
        super.onResume()
        // On return from location settings, the dialog closes with a result only if the location
        // permission is now granted.
        if (waitingSettingsReturn) {
            val currentActivity = activity ?: return
            if (PermissionPrefs.hasLocationPermission(currentActivity)) {
                dismissWithResult()
            } else {
                dismissDialog()
            }
        }
        // Still set only when the service check has not run since the confirm click.
        if (waitingLocationCheck) {
            checkLocationSettings()
        }
    }

    private fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    private fun dismissWithResult() {
        // appendReadPhone is always true here, and the list is the view model's
        // requiredPermissions, holding what was missing at the last load.
        resultCallback?.invoke(
            PermissionSuccessEntity(
                appendReadPhone = true,
                viewModel.requiredPermissions
            )
        )
        dismissAllowingStateLoss()
    }


}
