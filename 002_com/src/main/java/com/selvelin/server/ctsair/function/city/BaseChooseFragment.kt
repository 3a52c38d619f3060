/*
 * Base fragment for choice screens that asks its view model for the current location while showing
 * a loading dialog. When the view model emits either an event or a location, the dialog is
 * dismissed. checkAndLoadLocation starts the load only when location permission is held; otherwise
 * it shows a permission dialog whose callback finishes the host activity.
 */
package com.selvelin.server.ctsair.function.city

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.selvelin.server.ctsair.common.base.BaseDialog
import com.selvelin.server.ctsair.common.base.BaseFragment
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.dialog.permission.PermissionDialog
import com.selvelin.server.ctsair.util.GpsUtil
import ui.dialog.LoadingDialog

abstract class BaseChooseFragment<T : BaseViewModel, S : ViewDataBinding> : BaseFragment<T, S>() {

    protected var loadingDialog: BaseDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val createView = super.onCreateView(inflater, container, savedInstanceState)
        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        // An emission on either LiveData closes the dialog.
        viewModel.eventLiveData().observe(viewLifecycleOwner) {
            loadingDialog?.dismiss()
        }
        viewModel.locationLiveData().observe(viewLifecycleOwner) {
            loadingDialog?.dismiss()
        }
        return createView
    }

    open fun checkAndLoadLocation() {
        // Does nothing while the fragment is detached from a context.
        val context = context ?: return
        if (PermissionDialog.hasLocationPermission(context)) {
            // Reuses the existing dialog instead of creating a new one on each call.
            loadingDialog = (loadingDialog ?: LoadingDialog(context)).apply { show() }
            viewModel.loadLocation()
        } else {
            PermissionDialog.show(childFragmentManager) { activity?.finish() }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val context = context ?: return
        // The host activity is finished only for request code 1 with GPS enabled. Any other result
        // leaves the page open.
        if (requestCode == 1 && GpsUtil.isGpsEnabled(context)) {
            // Closing current page
            activity?.finish()
        }
    }

    companion object {

    }
}
