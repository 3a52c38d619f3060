/*
 * Logout confirmation dialog that reports its showing and the logout tap to Analytics. Cancel
 * dismisses it. Logout leaves the dialog open and restarts the app through AppUtils one second
 * later.
 */
package ui.dialog

import analytics.Analytics
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.DialogLogoutBinding
import base.BaseDialog
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.util.AppUtils

class LogoutDialog(mContext: Context) :
    BaseDialog(mContext) {

    private lateinit var binding: DialogLogoutBinding

    init {
        getDialogBinding().container.setBackground(null)
    }


    override fun onShow(di: DialogInterface?) {
        super.onShow(di)
        // Logged on every show, not once per dialog instance.
        Analytics.logEvent("event_logout_dialog_show")
    }

    override fun createView(parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent!!.context),
            R.layout.dialog_logout, parent, false
        )

        with(binding){
            btnCancel.setOnClickListener {
                dismissDialog()
            }
            btnLogout.setOnClickListener {
                Analytics.logEvent("event_logout_click")
                // The restart runs 1000 ms later through the parent view's message queue, and the
                // dialog is not dismissed first.
                parent.postDelayed({
                    restartApp()
                }, 1000L)
            }
        }
        return binding.root
    }
    private fun restartApp() {
        AppUtils.restartApp(mContext.packageName)
    }

    companion object

}
