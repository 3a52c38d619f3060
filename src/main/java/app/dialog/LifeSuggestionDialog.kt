/*
 * Shows a suggestion card with a title, address, temperature, description and icon. The base
 * container loses its background and gets the same padding on every side. The content is inflated
 * in createView. showContent fills the views and shows the dialog only if it is hidden, so
 * repeated calls refresh the content in place.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.ContextBase
import com.selvelin.server.ctsair.databinding.DialogLifeSuggestionBinding

class LifeSuggestionDialog(mContext: Context) : ContextBase(mContext) {
    private lateinit var binding: DialogLifeSuggestionBinding

    init {
        mBinding.container.background = null
        // This one pixel size pads all four sides of the parent container.
        val compatible = mContext.resources.getDimensionPixelSize(R.dimen.ccc_common_compatible)
        mBinding.containerParent.setPadding(compatible, compatible, compatible, compatible)
    }

    override fun createView(group: ViewGroup?): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(group!!.context), R.layout.dialog_life_suggestion, group, false)
        return binding.root
    }

    fun bindContent(title: String?, address: String?, temperature: String?, desc: String?, icon: Int) {
        binding.tvTitle.text = title
        binding.tvAddress.text = address
        binding.tvTemperature.text = temperature
        binding.tvDesc.text = desc
        // icon must be a drawable resource id.
        binding.ivIcon.setImageResource(icon)
    }

    /**
     * Calling this before createView fails, because bindContent reads the lateinit binding.
     */
    fun showContent(title: String, address: String?, temperature: String, desc: String?, icon: Int) {
        bindContent(title, address, temperature, desc, icon)
        if (!isShowing()) {
            show()
        }
    }
}
