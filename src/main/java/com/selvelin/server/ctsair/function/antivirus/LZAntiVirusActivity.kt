/*
 * Hosts the anti-virus flow. The companion decides whether to open a fresh scan or go straight to
 * the result screen, using a stored last-scan timestamp and a stored risk count. The activity
 * shows the scan fragment in its container. It also supplies its layout, view model class, back ad
 * name and back event config to the base class.
 */
package com.selvelin.server.ctsair.function.antivirus

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torsavio.library.common.utils.PreferenceStore
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseTaskRunActivity
import com.selvelin.server.ctsair.common.base.BaseTaskRunActivity.BackEventConfig
import com.selvelin.server.ctsair.databinding.ActivityAntiVirusBinding
import com.selvelin.server.ctsair.function.antivirus.fragment.VirusScanFragment
import com.selvelin.server.ctsair.function.result.LZOptResultActivity
import java.util.concurrent.TimeUnit

open class LZAntiVirusActivity :
    BaseTaskRunActivity<AntiVirusViewModel, ActivityAntiVirusBinding>() {

    companion object {

        /**
         * Six hours, which is 21,600,000 ms.
         */
        private var mScanIntervalTime = TimeUnit.HOURS.toMillis(6)

        fun getScanInterval() = mScanIntervalTime

        const val PRE_ANTI_VIRUS_TIME = "pre_anti_virus_time"
        const val PRE_ANTI_VIRUS_COUNT = "pre_anti_virus_count"

        /**
         * A missing timestamp defaults to 0, so a first run is always due. The comparison is
         * strict: a last scan at 10:00 checked at 16:00 (exactly 6 h) is not due, while a check
         * one millisecond later is due.
         */
        fun isScanDue(): Boolean {
            val lastTime = PreferenceStore.getLong(PRE_ANTI_VIRUS_TIME, 0L)
            val interval = System.currentTimeMillis() - lastTime
            return interval > getScanInterval()
        }

        /**
         * A null context is ignored and nothing opens.
         */
        fun start(context: Context?) {
            if (null == context) return
            // Within the scan interval the last result is shown instead of a new scan
            if (isScanDue()) {
                val intent = Intent(context, LZAntiVirusActivity::class.java)
                // CLEAR_TOP means that, if this activity is already in the task, the activities
                // above it are cleared instead of a second copy being stacked.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(intent)
            } else {
                // The count is stored as a Long and shown as text. With no stored count, the
                // cached result shows "0".
                val count = PreferenceStore.getLong(PRE_ANTI_VIRUS_COUNT, 0L).toString()
                val resultProvider = VirusResultProvider(count, "finished")
                LZOptResultActivity.start(context, resultProvider)
            }
        }
    }

    override fun getBindLayout(): Int {
        return R.layout.activity_anti_virus
    }

    override fun getViewModelClass(): Class<AntiVirusViewModel> {
        return AntiVirusViewModel::class.java
    }

    override fun getBackAdName(): String {
        return "antivirus_after_standalone"
    }

    override fun getBackEventConfig(): BackEventConfig {
        return AntiVirusBackEventConfig()
    }

    override fun initView() {
        val scanFragment = VirusScanFragment.newInstance()
        showCurrentFragment(scanFragment)
        binding.toolbar.tvTitle.setText(R.string.lizhi_anti_virus)
        binding.toolbar.ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Does nothing once the activity is finishing. The fragment is given an empty arguments Bundle
     * if it has none. commitAllowingStateLoss lets the replace go through even after state was
     * saved, but the change may then be lost on restore.
     */
    fun showCurrentFragment(fragment: Fragment) {
        if (isFinishing) {
            return
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment.also { f ->
                if (f.arguments == null) {
                    f.arguments = Bundle()
                }
            })
            .commitAllowingStateLoss()
    }
}
