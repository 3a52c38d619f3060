/*
 * Shows a dialog where the user types a share text or picks one of three suggestions, and passes
 * the chosen text to a ShareCallback. The constructor inflates the layout and pre-fills the input.
 * onCreate wires the clicks, and the confirm button and each suggestion all go through submitText,
 * which calls the listener and then closes the dialog. setDialogListener must be called before a
 * choice is made, or the text is dropped. While the dialog is created, the root view's bottom
 * padding follows the soft-keyboard height.
 */
package com.selvelin.server.ctsair.function.share

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.KeyboardUtils
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.DialogShareIntroductionLayoutBinding
import com.selvelin.server.ctsair.util.DialogWindowUtils

/**
 * 分享文字简介弹窗
 */
class ShareIntroDialog(context: Context, defaultText: String?) : Dialog(
    context,
    R.style.StyleLZBlackDialog
) {

    private val binding: DialogShareIntroductionLayoutBinding
    /**
     * Null until setDialogListener is called; while it is null, submitText still closes the dialog
     * but the chosen text goes nowhere.
     */
    private var dialogListener: ShareCallback? = null

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_share_introduction_layout, null, false)
        setContentView(binding.root)
        // A transparent window background means only the layout's own backgrounds show around the
        // content.
        window?.setBackgroundDrawable(ColorDrawable(context.resources.getColor(android.R.color.transparent)))

        defaultText?.let {
            binding.editText.setText(it)
            // Puts the cursor after the prefilled text, so a 12-character default leaves the
            // cursor at index 12, ready for appending.
            binding.editText.setSelection(it.length)
        }
    }


    /**
     * Copies the reported keyboard height into the root view's bottom padding and keeps the other
     * three sides; the two branches differ only in the value passed, and a height of 0 removes the
     * bottom padding again.
     */
    private fun applyBottomInset(bottom: Int) {
        val view = binding.rootView
        if (bottom != 0) {
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
        } else {
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A click on the root view closes the dialog without calling the listener.
        binding.rootView.setOnClickListener { v: View? -> dismissSafely() }
        binding.tvSuggestFirst.setOnClickListener { v: View? -> selectSuggestion(0) }
        binding.tvSuggestSecond.setOnClickListener { v: View? -> selectSuggestion(1) }
        binding.tvSuggestThird.setOnClickListener { v: View? -> selectSuggestion(2) }
        // Confirm submits whatever is in the input, including an empty string.
        binding.tvDetermine.setOnClickListener { v: View? ->
            submitText(
                binding.editText.text.toString()
            )
        }
        // The keyboard listener is attached to this dialog's window, and its height values drive
        // applyBottomInset.
        window?.let { w ->
            KeyboardUtils.registerSoftInputChangedListener(w) { bottom ->
                applyBottomInset(bottom)
            }
        }
    }

    /**
     * Highlights only the chosen suggestion, clears the other two, then submits its label; any
     * index other than 0, 1 or 2 does nothing.
     */
    fun selectSuggestion(index: Int) {
        when (index) {
            0 -> {
                binding.tvSuggestFirst.isSelected = true
                binding.tvSuggestSecond.isSelected = false
                binding.tvSuggestThird.isSelected = false
                submitText(binding.tvSuggestFirst.text.toString())
            }

            1 -> {
                binding.tvSuggestFirst.isSelected = false
                binding.tvSuggestSecond.isSelected = true
                binding.tvSuggestThird.isSelected = false
                submitText(binding.tvSuggestSecond.text.toString())
            }

            2 -> {
                binding.tvSuggestFirst.isSelected = false
                binding.tvSuggestSecond.isSelected = false
                binding.tvSuggestThird.isSelected = true
                submitText(binding.tvSuggestThird.text.toString())
            }
        }
    }


    fun dismissSafely() {
        DialogWindowUtils.dismissSafely(this)
    }


    /**
     * The listener is called before dismissal, so it receives the text while the dialog is still
     * showing.
     */
    fun submitText(text: String) {
        dialogListener?.onShare(text)
        dismissSafely()
    }

    fun setDialogListener(dialogListener: ShareCallback) {
        this.dialogListener = dialogListener
    }

    fun showDialog() {
        DialogWindowUtils.showDialog(this)
    }

    override fun dismiss() {
        super.dismiss()
    }
}
