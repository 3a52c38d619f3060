/*
 * Hosts a single PlayWayFragment under a toolbar whose back button closes the screen. Other
 * screens open it through the companion start helper.
 */
package com.selvelin.server.ctsair.function.tool

import android.content.Context
import android.content.Intent
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseActivity
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.databinding.ActivityPlayWayBinding
import com.selvelin.server.ctsair.function.play.PlayWayFragment

class LZPlayWayActivity : BaseActivity<BaseViewModel, ActivityPlayWayBinding>() {
    override fun initView() {
        binding.toolbar.ivBackBut.setOnClickListener { finish() }
        binding.toolbar.tvTitle.text =
            ""
        // commitAllowingStateLoss lets the fragment swap go through even after the activity state
        // is saved, at the cost of that change not being restored.
        supportFragmentManager.beginTransaction()
            .replace(binding.flContainer.id, PlayWayFragment())
            .commitAllowingStateLoss()
    }

    override fun getBindLayout(): Int {
        return R.layout.activity_play_way
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    companion object {

        fun start(context: Context?) {
            // A null context makes start a silent no-op instead of a crash.
            context ?: return
            val intent = Intent(context, LZPlayWayActivity::class.java)
            context.startActivity(intent)
        }
    }
}
