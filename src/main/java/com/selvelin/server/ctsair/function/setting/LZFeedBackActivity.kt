/*
 * Hosts the feedback form backed by FeedBackViewModel. Text watchers on both fields track whether
 * each is non-empty and push the combination into etEnable. The activity observes the view model's
 * LiveData to close the screen, show toasts, or finish a successful submission. initView binds the
 * view model first, then registers the listeners and observers.
 */
package com.selvelin.server.ctsair.function.setting

import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import com.zenralix.matrix.SystemInfo
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseActivity
import com.selvelin.server.ctsair.databinding.ActivityFeedBackBinding

open class LZFeedBackActivity : BaseActivity<FeedBackViewModel, ActivityFeedBackBinding>() {

    private var hasTextInContent = false
    private var hasTextInContacts = false

    override fun getBindLayout(): Int {
        return R.layout.activity_feed_back
    }

    override fun getViewModelClass(): Class<FeedBackViewModel> {
        return FeedBackViewModel::class.java
    }

    //用于反馈提交显示
    private fun submit() {
        // When SystemInfo.u returns false, no toast is shown and the screen stays open.
        if (!SystemInfo.u(this)) return
        Toast.makeText(this, R.string.feedback_success, Toast.LENGTH_SHORT).show()
        onBackPressed()
    }

    //初始化：
    override fun initView() {

        binding.viewModel = viewModel

        with(binding.etContent) {

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Unlike the view model's blank check, any character including whitespace
                    // counts as text here, so the button can enable for input that submission
                    // still turns away.
                    hasTextInContent = !s?.toString().isNullOrEmpty()
                    changeBtnState()
                }

            })

        }

        with(binding.etContacts){
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    hasTextInContacts = !s?.toString().isNullOrEmpty()
                    changeBtnState()
                }

            })
        }

        with(viewModel) {

            submit.observe(this@LZFeedBackActivity)
            {
                submit()
            }
            back.observe(this@LZFeedBackActivity){
                onBackPressed()
            }
            showToast.observe(this@LZFeedBackActivity){
                // Zero is skipped, so 0 can be posted without a toast; other values are taken as
                // string resource ids.
                if (it != 0) {
                    Toast.makeText(this@LZFeedBackActivity, it, Toast.LENGTH_SHORT).show()
                }
            }

        }
        binding.toolbar.ivBackBut.setOnClickListener {
            finish()
        }
        binding.toolbar.tvTitle.text = getString(R.string.me_feedback)
        // Pushes the flag once before any text change, so the button starts from the tracked state
        // of both fields.
        changeBtnState()
    }

    private fun changeBtnState() {
        viewModel.etEnable.set(hasTextInContacts && hasTextInContent)
    }

    companion object {

    }

}
