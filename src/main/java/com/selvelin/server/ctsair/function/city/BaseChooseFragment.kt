/*
 * Base fragment for choice screens that can use the current location. checkAndLoadLocation asks
 * the view model for one fix behind a progress dialog. Observers set up in onCreateView close that
 * dialog on success or on failure. If the permission result for REQUEST_PERMISSION_LOCATION comes
 * back without fine location, the hosting activity is closed.
 */
package com.selvelin.server.ctsair.function.city

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.dialog.ProgressDialog
import com.selvelin.server.ctsair.common.base.BaseFragment
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.dialog.permission.PermissionDialog
import com.selvelin.server.ctsair.util.PermissionUtils
import ui.BaseDialog

abstract class BaseChooseFragment<T : BaseViewModel, S : ViewDataBinding> : BaseFragment<T, S>() {

    companion object {

        private const val REQUEST_PERMISSION_LOCATION = 1

    }

    private var mLoadingDialog: BaseDialog? = null

    /**
     * With permission, one progress dialog is reused and a single location fix is requested.
     * Without it, the permission dialog is shown and, once granted, locating starts the same way.
     */
    open fun checkAndLoadLocation() {
        // A detached fragment has no context, so nothing happens.
        val context = context ?: return
        if (PermissionDialog.isLocationPermissionGranted(context)) {
            if (mLoadingDialog == null) {
                mLoadingDialog = ProgressDialog(context)
            }
            mLoadingDialog?.show()
            viewModel.startLocationOnce()
        } else {
            PermissionDialog.showLocationDialog(childFragmentManager) {
                // Re-enters this method, so permission is checked again before locating.
                checkAndLoadLocation()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = super.onCreateView(inflater, container, savedInstanceState)
        // Bound to viewLifecycleOwner, so these observers go away with the view. dismiss is
        // null-safe when locating was never started.
        viewModel.onceLocationFailure.observe(viewLifecycleOwner) {
            mLoadingDialog?.dismiss()
        }
        viewModel.onceLocationSuccess.observe(viewLifecycleOwner) {
            mLoadingDialog?.dismiss()
        }
        return result
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val context = context ?: return
        // Results for other request codes get only the superclass handling.
        if (requestCode == REQUEST_PERMISSION_LOCATION) {
            if (!PermissionUtils.isFineLocationGranted(context)) {
                activity?.finish()
            }
        }
    }
}
