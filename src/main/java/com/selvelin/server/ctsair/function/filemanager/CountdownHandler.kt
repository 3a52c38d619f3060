/*
 * Runs a once-per-second countdown on the delete dialog's confirm button. Each message shows the
 * remaining count, decrements the IntRef shared with the caller and reposts itself after 1000 ms;
 * at zero the button is recolored, enabled and relabeled.
 */
package com.selvelin.server.ctsair.function.filemanager

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.DialogDeleteConfirmLayoutBinding
import kotlin.jvm.internal.Ref

class CountdownHandler(
        private val countdown: Ref.IntRef,
        private val context: Context?,
        private val binding: DialogDeleteConfirmLayoutBinding,
        looper: Looper
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (countdown.element > 0) {
            binding.tvConfirm.text = context!!.getString(R.string.delay_delete,countdown.element)
            binding.tvConfirm.setTextColor(Color.parseColor("#FF028FFB"))
            countdown.element--
            sendEmptyMessageDelayed(0, 1000)
        } else if (countdown.element == 0) {
            binding.tvConfirm.setTextColor(Color.parseColor("#FF00B548"))
            binding.tvConfirm.isEnabled = true
            binding.tvConfirm.setText(R.string.delete)
        }
    }
}
