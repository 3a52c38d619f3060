/*
 * Presents the policy consent prompt. On view creation it inflates the layout, sets up the window
 * and fills in the policy text. Callers then attach the agree and close handlers. allowBackPress
 * returns false to the base class.
 */
package app.dialog

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.ContextBase
import com.selvelin.server.ctsair.databinding.DialogPolicyGuideAgreeBinding
import com.selvelin.server.ctsair.function.home.AgreementHelper

class PolicyGuideDialog(mContext: Context) : ContextBase(mContext) {

    private lateinit var binding: DialogPolicyGuideAgreeBinding

    init {
        mBinding.container.background = null
    }

    override fun createView(group: ViewGroup?): View {
        binding =  DataBindingUtil.inflate(
            LayoutInflater.from(group!!.context),
            R.layout.dialog_policy_guide_agree,
            group,
            false
        )
        setupWindow()
        setupPolicyText()
        return binding.root
    }

    /**
     * This is public and can be called again to rebuild the text, but it reads binding, so it
     * works only after createView.
     */
    fun setupPolicyText() {
        // The helper gets the main policy description string and the primary colour's resource id,
        // not a resolved colour value.
        binding.contentPolicy.text = AgreementHelper.buildPolicyText(
            mContext.resources.getString(R.string.ccc_zhizhi_policy_desc_main_ag),
            R.color.app_colorPrimary
        )
        // Without LinkMovementMethod, clickable spans in the built text would not react to taps.
        binding.contentPolicy.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setAgreeClickListener(listener: View.OnClickListener) {
        binding.tvAction.setOnClickListener(listener)
    }

    fun setCloseClickListener(listener: View.OnClickListener) {
        binding.ivClose.setOnClickListener(listener)
    }

    override fun allowBackPress(): Boolean {
        return false
    }
}
