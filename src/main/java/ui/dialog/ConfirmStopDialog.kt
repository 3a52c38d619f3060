/*
 * Asks the user to confirm stopping and offers cancel and confirm buttons with no container
 * background. Until a caller supplies its own handler, the confirm button only dismisses the
 * dialog. The cancel button has no handler until setCancelListener is called.
 */
package ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.DialogConfirmStopBinding
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseDialogHolder

class ConfirmStopDialog (mContext: Context) : BaseDialogHolder(mContext) {

    private lateinit var binding: DialogConfirmStopBinding


    init {
        getDialogBinding().container.setBackground(null)
    }

    override fun createView(parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent!!.context),
            R.layout.dialog_confirm_stop, parent, false
        )

        with(binding){
            btnConfirm.setOnClickListener {
                dismissDialog()
            }
        }
        return binding.root
    }

    fun setCancelListener(listener: View.OnClickListener){
        binding.btnCancel.setOnClickListener(listener)
    }

    /**
     * Replaces the built-in dismiss handler, so the given listener must dismiss the dialog itself
     * if that is wanted.
     */
    fun setConfirmListener(listener: View.OnClickListener) {
        binding.btnConfirm.setOnClickListener(listener)
    }

}
