/*
 * Shows an add-city prompt that cannot be cancelled. When the base asks for the view, the layout
 * is inflated into a binding, and callers then attach handlers to its two text actions. Both
 * setters use that binding, so they work only after createView has run.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.ContextBase
import com.selvelin.server.ctsair.databinding.DialogAddCityBinding

class AddCityDialog(cxt: Context) : ContextBase(cxt) {

    private lateinit var binding: DialogAddCityBinding

    init {
        mBinding.container.background = null
    }

    override fun createView(group: ViewGroup?): View {
        // binding is lateinit and is assigned only here, so calling either setter earlier throws
        // UninitializedPropertyAccessException. group!! throws if the base passes null.
        binding =  DataBindingUtil.inflate(LayoutInflater.from(group!!.context), R.layout.dialog_add_city, group, false)
        getDialog()?.setCancelable(false)
        getDialog()?.window?.setWindowAnimations(0)
        setupWindow()
        return binding.root
    }

    fun setAddCityClickListener(listener: View.OnClickListener) {
        binding.tvAddCity.setOnClickListener(listener)
    }

    fun setActionClickListener(listener: View.OnClickListener) {
        binding.tvAction.setOnClickListener(listener)
    }

    /**
     * Returns false to the base class's back-press check.
     */
    override fun allowBackPress(): Boolean {
        return false
    }
}
