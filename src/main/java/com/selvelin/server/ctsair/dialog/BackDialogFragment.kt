/*
 * Shows a frameless dialog with cancel and confirm buttons. Each button dismisses the dialog, runs
 * its callback and logs an analytics event. initView reads an optional "source" argument and logs
 * it with the show event.
 */
package com.selvelin.server.ctsair.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import analytics.Analytics
import callback.Action0
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.databinding.DialogBackBinding

class BackDialogFragment : BaseDialogFragment<BaseViewModel, DialogBackBinding>() {

    /**
     * Set by the host before the buttons are tapped; when null, a tap only dismisses the dialog
     * and logs the event.
     */
    var onCancel: Action0<Unit>? = null;
    var onConfirm: Action0<Unit>? = null

    private var source: String? = null

    override fun dismiss() {
        // Skips dismissal when the fragment has no fragment manager, which happens when it is not
        // attached.
        if (fragmentManager == null) return
        super.dismiss()
    }

    override fun applyDialog(dialog: Dialog) {

    }

    override fun getLayoutId(): Int = R.layout.dialog_back

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initView() {

        // A missing key gives an empty string, while a missing arguments bundle gives null.
        source = arguments?.getString("source", "")

        binding?.run {
            tvCancel.setOnClickListener {
                // The dialog is dismissed before the cancel callback runs.
                dismiss()
                onCancel?.invoke()
                Analytics.logEvent("event_return_break_close_click")
            }
            tvConfirm.setOnClickListener {
                dismiss()
                onConfirm?.invoke()
                Analytics.logEvent("event_return_break_continue_click")
            }
        }

        Analytics.logEvent("event_return_break_show", "source", source)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_fragment)
    }
}
