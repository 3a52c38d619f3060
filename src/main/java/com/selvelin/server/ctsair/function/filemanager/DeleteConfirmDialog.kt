/*
 * Builds and shows a non-cancelable delete confirmation dialog from an inflated binding. The first
 * time it is ever shown, as tracked by a SharedPreferences flag, the confirm button starts
 * disabled and a CountdownHandler on the main looper enables it after the countdown. The flag is
 * saved on dismiss, so later dialogs allow confirming at once. Both buttons clear pending
 * countdown messages before dismissing and running the caller's listener.
 */
package com.selvelin.server.ctsair.function.filemanager

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.zenralix.matrix.SystemInfo
import com.meet.module_base.BaseApp
import com.torsavio.library.common.utils.FastClickChecker
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.DialogDeleteConfirmLayoutBinding
import kotlin.jvm.internal.Ref

object DeleteConfirmDialog {

    fun showDialog(
        context: Context?,
        title: String?,
        des: String?,
        confirmClick: View.OnClickListener,
        cancelClick: View.OnClickListener?
    ) {
        val binding = DataBindingUtil.inflate<DialogDeleteConfirmLayoutBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_delete_confirm_layout,
            null,
            false
        )

        // This is the same preferences file that savePromptFlag writes, so the flag outlives the
        // dialog and the process.
        val sp = BaseApp.getApp().getSharedPreferences("default", Context.MODE_PRIVATE)

        val hadPromptDelete = sp.getBoolean("had_prompt_delete", false)

        // Passed by reference to the handler, which decrements it in place; 5 gives five visible
        // ticks before the button enables.
        val count = Ref.IntRef().apply { element = 5 }

        var handler = CountdownHandler(count, context, binding, Looper.getMainLooper())

        // With the flag already set, no message is posted and the button is enabled from the
        // start.
        if (!hadPromptDelete) {
            handler.sendEmptyMessage(0)
            binding.tvConfirm.isEnabled = false
        }

        binding.tvTitle.text = title
        binding.tvDes.text = des

        val builder = AlertDialog.Builder(context!!, R.style.CommonTransDialog)
        val dialog = builder
            .setView(binding.root)
            .setCancelable(false)
            .create()

        // Runs on every dismiss path, cancel included, so a first dialog closed mid-countdown
        // still marks the prompt as shown.
        dialog.setOnDismissListener { di ->  savePromptFlag(hadPromptDelete, sp, di) }

        binding.tvCancel.setOnClickListener {
            handler.removeCallbacksAndMessages(null)
            onCancelClick(cancelClick, dialog, it)
        }

        binding.tvConfirm.setOnClickListener {onConfirmClick(handler, dialog, confirmClick, it)  }

        dialog.show()
        // The root was inflated without a parent, so margins are applied only after show() has
        // attached it; the cast needs the parent to supply MarginLayoutParams.
        binding.root.layoutParams = (binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
            val margin = SystemInfo.b(context, 30)
            setMargins(margin, 0, margin, 0)
        }



    }

    /**
     * 首次提示后记录已提示过删除
     */

    private fun savePromptFlag(hadPromptDelete: Boolean, sp: SharedPreferences, di: DialogInterface?) {
        if (!hadPromptDelete)
            // commit() writes synchronously; the flag is written only on the first prompt, since
            // later calls pass true.
            sp.edit().putBoolean("had_prompt_delete", true).commit()

    }

    /**
     * 点击取消按钮
     *
     * @param cancelClick 取消按钮的点击事件
     * @param dialog       需要关闭的Dialog
     * @param it           点击的View
     */
    private fun onCancelClick(cancelClick: View.OnClickListener?, dialog: AlertDialog, it: View?) {
        cancelClick?.onClick(it)
        dialog.dismiss()
    }

    /**
     * 点击确定按钮
     *
     * @param handler      移除计时器回调
     * @param dialog        需要关闭的Dialog
     * @param confirmClick 确定按钮的点击事件
     * @param it           点击的View
     */
    private fun onConfirmClick(handler: Handler, dialog: AlertDialog, confirmClick: View.OnClickListener, it: View) {
        handler.removeCallbacksAndMessages(null)
        // Messages are cleared before this check, so even a click rejected as too fast still stops
        // the handler.
        if (FastClickChecker.getInstance()!!.isFastClick(it)) return
        dialog.dismiss()
        // The dialog is dismissed before the caller's confirm listener runs.
        confirmClick.onClick(it)

    }

}
