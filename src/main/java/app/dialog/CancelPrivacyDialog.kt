/*
 * Asks the user to confirm logging out. Showing the dialog logs an analytics event, and cancel
 * just dismisses it. Confirm logs a click event, then calls ShellUtils.clearAppData with the app's
 * own package name one second later. Confirm does not dismiss the dialog, so it stays on screen
 * during the delay.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import analytics.Analytics
import ui.BaseDialog
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.DialogCancelPrivacyBinding
import com.selvelin.server.ctsair.util.ShellUtils

class CancelPrivacyDialog(mContext: Context) :
    BaseDialog(mContext) {

    private lateinit var binding: DialogCancelPrivacyBinding

    init {
        mBinding.container.background = null
    }

    override fun onShow(di: DialogInterface?) {
        super.onShow(di)
        Analytics.logEvent("event_logout_dialog_show")
    }

    override fun createView(group: ViewGroup?): View {
        binding =
            DataBindingUtil.inflate(LayoutInflater.from(group!!.context), R.layout.dialog_cancel_privacy, group, false)
        binding.actionCancel.setOnClickListener {
            dismiss()
        }

        binding.actionDetermine.setOnClickListener {
            Analytics.logEvent("event_logout_click")
            // The call is posted on the parent view and runs after 1000 ms. Each extra tap posts
            // another call.
            group?.postDelayed({
                ShellUtils.clearAppData(mContext.packageName)
            }, 1000)
        }
        return binding.root
    }

    companion object
}
