/*
 * Builds a two-button action dialog that the back key and outside touches cannot dismiss.
 * createView inflates the layout and locks the dialog. Callers attach the cancel and confirm
 * handlers once the view exists.
 */
package ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.DialogActionBinding
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseDialogHolder

class ActionDialog(cxt: Context) : BaseDialogHolder(cxt) {

    private lateinit var binding: DialogActionBinding

    init {
        getDialogBinding().container.setBackground(null)
    }

    override fun createView(parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent!!.context), R.layout.dialog_action, parent, false)
        // The safe calls skip these settings when getDialogInstance returns null; a value of 0
        // clears the window animations.
        getDialogInstance()?.setCancelable(false)
        getDialogInstance()?.window?.setWindowAnimations(0)
        initView()
        return binding.root
    }

    override fun isCancelOnOutsideTouch(): Boolean {
        return false
    }

    fun setCancelListener(listener: View.OnClickListener) {
        binding.btnCancel.setOnClickListener(listener)
    }

    fun setConfirmListener(listener: View.OnClickListener) {
        binding.btnConfirm.setOnClickListener(listener)
    }
}
