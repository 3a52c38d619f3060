/*
 * Asks whether to stop or continue. By default, continue dismisses the dialog, and callers wire
 * their own stop handler once the view exists.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.ContextBase
import com.selvelin.server.ctsair.databinding.DialogConfirmStopBinding

class ConfirmStopDialog(mContext: Context) : ContextBase(mContext) {

    private lateinit var binding: DialogConfirmStopBinding

    init {
        mBinding.container.background = null
    }

    override fun createView(group: ViewGroup?): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(group!!.context), R.layout.dialog_confirm_stop, group, false)
        binding.actionContinue.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    /**
     * Needs createView to have run first, because binding is lateinit.
     */
    fun setStopClickListener(listener: View.OnClickListener) {
        binding.actionStop.setOnClickListener(listener)
    }

    fun setContinueClickListener(listener: View.OnClickListener) {
        // setOnClickListener replaces the default dismiss handler set in createView. A listener
        // passed here must dismiss the dialog itself if the dialog should close.
        binding.actionContinue.setOnClickListener(listener)
    }
}
