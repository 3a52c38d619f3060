/*
 * Runs the scan step: it observes scan progress, the scanned item list and the virus app count on
 * the shared view model, then starts the scan with the scan items array. Text views show the
 * latest scanned item's name and the count, and at 100 percent the host activity swaps in
 * ScanVirusResultFragment.
 */
package com.selvelin.server.ctsair.function.antivirus.fragment

import android.os.Bundle
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.FragmentVirusScanBinding
import com.selvelin.server.ctsair.function.antivirus.AntiVirusViewModel
import com.selvelin.server.ctsair.function.antivirus.LZAntiVirusActivity
import com.selvelin.server.ctsair.function.antivirus.manager.AntiVirusManager
import com.selvelin.server.ctsair.function.antivirus.manager.PrivacyItem
import analytics.Analytics

class VirusScanFragment : BaseVirusFragment<AntiVirusViewModel, FragmentVirusScanBinding>(){

    companion object{
        fun newInstance(bundle: Bundle? = null): VirusScanFragment {
            val fragment = VirusScanFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView() {
        initViewModel()
        Analytics.logEvent("event_antivirus_scan_page_show")

    }

    private fun initViewModel() {
        mActivityViewModel.getScanPercent().observe(this) {
            it?.let { percent ->
                if (percent == 100) {
                    // At 100 the switch is posted on the item text view after 0 ms for a fast scan
                    // or 200 ms otherwise, and is skipped if the activity is finishing or is not
                    // an LZAntiVirusActivity.
                    binding.tvScanItem.postDelayed({
                        activity?.run {
                            if (!isFinishing && this is LZAntiVirusActivity) {
                                showCurrentFragment(ScanVirusResultFragment.newInstance())
                            }
                        }
                    },if (AntiVirusManager.getInstance().isFastScan()) 0L else 200L)
                }
            }
        }

        // 显示最后一个已扫描的条目
        mActivityViewModel.getScanItemList().observe(this) {
            it?.run {
                var current: PrivacyItem? = null
                // Keeps the last scanned item in list order, not the first; if none is scanned the
                // text is left as it was.
                this.forEach {
                    if (it.isScanned()) current = it
                }
                current?.let {
                    binding.tvScanItem.text = it.getName()
                }
            }
        }

        mActivityViewModel.getVirusApp().observe(this) {
            it?.let {
                binding.tvAntiVirusCount.text = it.toString()
            }
        }

        mActivityViewModel.startScan(R.array.anti_virus_scan_items)
    }

    override fun getBindLayout(): Int = R.layout.fragment_virus_scan

    override fun getViewModelClass(): Class<AntiVirusViewModel> = AntiVirusViewModel::class.java
}
