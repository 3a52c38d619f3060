/*
 * Wraps an AlertDialog that shows the dialog_progress layout as a full-screen, borderless overlay
 * for an activity. The constructor builds the dialog once. show() displays it and then stretches
 * its window. dismiss() hides it only while the activity is alive, and release() tears it down so
 * later show() calls return at once.
 */
package com.selvelin.server.ctsair.function.filemanager

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.DialogProgressBinding
import com.selvelin.server.ctsair.util.DialogWindowUtils
import java.lang.ref.WeakReference

class LoadingDialog(activity: Activity) {
    /**
     * Held weakly so the dialog does not keep the activity reachable, and dismiss() checks it
     * before touching the window.
     */
    private val activityRef: WeakReference<Activity> = WeakReference<Activity>(activity)
    private var dialog: AlertDialog? = null
    private var binding: DialogProgressBinding? = null

    init {
        // Cannot be null here, because the constructor parameter still references the activity.
        val host: Activity = activityRef.get()!!
        dialog = AlertDialog.Builder(host).create()
        binding =
            DataBindingUtil.inflate(LayoutInflater.from(activityRef.get()), R.layout.dialog_progress, null, false)
        dialog!!.setView(binding!!.getRoot())
    }

    fun expandWindow() {
        val params: WindowManager.LayoutParams = WindowManager.LayoutParams()
        params.copyFrom(dialog!!.window!!.getAttributes())
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog!!.window!!.setAttributes(params)
        // Cleared decor padding, plus a ColorDrawable whose default color 0 is transparent, let
        // the layout fill the screen with no dialog frame.
        dialog!!.getWindow()!!.getDecorView().setPadding(0, 0, 0, 0)
        dialog!!.getWindow()!!.setBackgroundDrawable(ColorDrawable())
    }

    fun show(cancelable: Boolean) {
        try {
            // Null after release(), and a visible dialog is not shown twice.
            if (dialog == null || dialog!!.isShowing()) {
                return
            }
            dialog!!.setCancelable(cancelable)
            dialog!!.show()
            expandWindow()
        } catch (e: Exception) {
            // failures to show the dialog are ignored
        }
    }

    fun dismiss() {
        val activity: Activity? = activityRef.get()
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (dialog != null && dialog!!.isShowing()) {
                dialog!!.dismiss()
            }
        }
    }

    fun release() {
        dismiss()
        // Dismissed even while the activity finishes, so the window does not outlive it.
        DialogWindowUtils.dismissSafely(dialog)
        // Later show() calls see null and return, and dismiss() skips it.
        dialog = null
    }
}
