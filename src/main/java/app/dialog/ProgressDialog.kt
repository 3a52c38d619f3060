/*
 * A spinner dialog. createView clears the container background and inflates the progress layout.
 * Each time the dialog is shown, onShow loads the endless rotate animation and starts it on the
 * iv_animation image, which it finds inside the base container.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.ContextBase
import com.selvelin.server.ctsair.databinding.AppDialogProgressBinding

class ProgressDialog(context: Context) : ContextBase(context) {

    override fun onShow(di: DialogInterface?) {
        super.onShow(di)
        val rotateAnim = AnimationUtils.loadAnimation(mContext, R.anim.app_rotate_forever)
        // The linear interpolator keeps the rotation speed constant, so the loop does not slow at
        // the end of each turn.
        rotateAnim.interpolator = LinearInterpolator()
        mBinding.container.findViewById<ImageView>(R.id.iv_animation).startAnimation(rotateAnim)
    }

    override fun createView(group: ViewGroup?): View {
        mBinding.container.background = null
        // The binding is only a local, so onShow looks the image up by id instead of through a
        // field.
        val binding = DataBindingUtil.inflate<AppDialogProgressBinding>(
            LayoutInflater.from(group!!.context),
            R.layout.app_dialog_progress,
            group,
            false
        )
        return binding.root
    }
}
