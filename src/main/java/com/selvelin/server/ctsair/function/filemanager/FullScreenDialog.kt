/*
 * Wraps an AlertDialog whose content is a data-binding layout and shows it at full window size
 * without padding. The activity is held only through a WeakReference, and dismiss does nothing
 * once that activity is gone, finishing or destroyed. show makes the window full screen right
 * after showing it. After release the dialog is null, so later show and dismiss calls do nothing.
 */
package com.selvelin.server.ctsair.function.filemanager

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import databinding.DialogFullScreenBinding
import java.lang.ref.WeakReference

/**
 * 无间距的全屏Dialog、宽高都为MatchParent
 */
class FullScreenDialog(activity: Activity) {

    /**
     * Set to null by release.
     */
    var dialog: AlertDialog? = null
    var binding: DialogFullScreenBinding? = null

    lateinit var activityRef: WeakReference<Activity>

    init {
        activityRef = WeakReference(activity)
        dialog = AlertDialog.Builder(activityRef.get()!!).create()
        // The layout is inflated with no parent and is not attached, so setView supplies its only
        // container.
        binding = DataBindingUtil.inflate(LayoutInflater.from(activityRef.get()), 2114584648, null, false)
        dialog!!.setView(binding!!.root)
    }


    fun dismiss() {
        if (activityRef.get() == null
            || activityRef.get()!!.isFinishing
            || activityRef.get()!!.isDestroyed
        ) {
            return
        }
        dialog?.apply {
            if (this.isShowing) {
                this.dismiss()
            }
        }
    }

    /**
     * 将dialog设置为全屏
     */
    fun applyFullScreen() {
        val params = WindowManager.LayoutParams()
        dialog!!.window!!.let {
            // The current attributes are copied so only width and height change. The empty
            // ColorDrawable and the zero padding remove the default inset background so the
            // content reaches the window edges.
            params.copyFrom(it.attributes)
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = params
            it.decorView.setPadding(0,0,0,0)
            it.setBackgroundDrawable(ColorDrawable())

        }
    }

    fun release() {
        dismiss()
        dialog = null
    }

    fun show(canceledOnTouchOutside: Boolean) {
        try {
            dialog?.let {
                // A dialog that is already showing is left alone. The flag is passed to
                // setCancelable, and any exception thrown while showing is caught and ignored.
                if (!it.isShowing) {
                    it.setCancelable(canceledOnTouchOutside)
                    it.show()
                    applyFullScreen()
                }
            }
        } catch (e: Exception) {

        }
    }
}
