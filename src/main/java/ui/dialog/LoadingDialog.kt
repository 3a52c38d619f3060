/*
 * Loading dialog whose rocket image spins while it is shown. createView clears the container
 * background and inflates the layout. onShow starts the rotation each time the dialog appears.
 */
package ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.databinding.DialogLoadingBinding
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseDialogHolder

class LoadingDialog(context: Context) : BaseDialogHolder(context) {

    override fun onShow(di: DialogInterface?) {
        super.onShow(di)
        // The animation is loaded again on every show. The linear interpolator keeps the spin at a
        // constant speed instead of easing in and out.
        val rotate = AnimationUtils.loadAnimation(mContext, R.anim.clockwise_rotation)
        rotate.interpolator = LinearInterpolator()
        // The binding is local to createView, so the image is looked up in the holder's container.
        getDialogBinding().container.findViewById<ImageView>(R.id.dialog_loading_rocket_iv)
            .startAnimation(rotate)
    }

    override fun createView(parent: ViewGroup?): View {
        getDialogBinding().container.setBackground(null)
        val binding: DialogLoadingBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent!!.context),
            R.layout.dialog_loading,
            parent,
            false
        )
        return binding.root
    }

}
