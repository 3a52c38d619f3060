/*
 * Full-screen fragment dialog offering close or continue, reporting its showing and each button
 * tap to Analytics. Callers set the two callbacks, which run after dismissal is requested.
 * setupViews reads the source argument and logs the show event.
 */
package ui.dialog

import analytics.Analytics
import android.app.Dialog
import android.os.Bundle
import app.databinding.DialogBreakBinding
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseViewModel

class BreakDialog : BaseBindingDialog<BaseViewModel, DialogBreakBinding>() {

    private var continueCallback: (() -> Unit)? = null
    private var closeCallback: (() -> Unit)? = null
    private var source : String? = null

    override fun getViewModelClass() = BaseViewModel::class.java

    override fun getLayoutId() = R.layout.dialog_break

    override fun configureDialog(dialog: Dialog) = Unit

    override fun setupViews() {
        // A missing key gives an empty source and missing arguments give null; in either case the
        // show event below is tracked without the source parameter.
        source = arguments?.getString("source", "")
        with(binding) {
            btnClose.setOnClickListener {
                // Dismissal is requested before the callback runs and before the tap is logged.
                dismiss()
                closeCallback?.invoke()
                Analytics.logEvent("event_return_break_close_click")

            }
            btnContinue.setOnClickListener {
                dismiss()
                continueCallback?.invoke()
                Analytics.logEvent("event_return_break_continue_click")
            }
        }
        Analytics.logEvent("event_return_break_show", "source", source)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CommonFullDialogTheme)
    }

    override fun dismiss() {
        // Not attached to a FragmentManager, nothing to dismiss
        if (fragmentManager == null) {
            return
        }
        super.dismiss()
    }


    fun setContinueCallback(callback: (() -> Unit)?) {
        continueCallback = callback
    }

    fun setCloseCallback(callback: (() -> Unit)?) {
        closeCallback = callback
    }
}
