/*
 * The view switches panels by visibility. showLoading and showError make the view visible and show
 * just one of llLoading and llError. hide and hideError collapse the whole view and leave both
 * panels as they were, so the next show call decides which panel appears.
 */
package com.selvelin.server.ctsair.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.selvelin.server.ctsair.databinding.ViewNetworkStateLayoutBinding

/**
 * Covers a page while its data loads (a spinner and a line of text) or after loading failed (an
 * error message and a reload button).
 */
class NetworkStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewNetworkStateLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private var reloadListener: (() -> Unit)? = null

    init {
        // Being clickable, the view takes taps that land on it, so while it covers the page the
        // views underneath get no clicks.
        isClickable = true
        binding.tvReload.setOnClickListener {
            // Until setReloadButListener has given a listener, tapping reload does nothing and
            // stays on the error panel.
            val listener = reloadListener ?: return@setOnClickListener
            // The loading panel is shown before the listener runs, so a listener that fails at
            // once can call showError and that panel stays.
            showLoading()
            listener.invoke()
        }
    }

    fun showLoading() {
        visibility = View.VISIBLE
        binding.llLoading.visibility = View.VISIBLE
        binding.llError.visibility = View.GONE
    }

    fun showError() {
        visibility = View.VISIBLE
        binding.llLoading.visibility = View.GONE
        binding.llError.visibility = View.VISIBLE
    }

    fun hideError() {
        hide()
    }

    fun hide() {
        visibility = View.GONE
    }

    fun setReloadButListener(listener: () -> Unit) {
        reloadListener = listener
    }

    fun setLoadingDes(@StringRes res: Int) {
        binding.tvLoadingDes.setText(res)
    }
}
