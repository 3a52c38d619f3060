/*
 * Shows the outcome of a scan: it lists the shared view model's selected virus entries, shows
 * their count, and on the action button moves the host activity to the clean step with that count.
 * Each list string becomes a ScanResultItem whose title resource is chosen by position, and
 * analytics events mark both the page and the click.
 */
package com.selvelin.server.ctsair.function.antivirus.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.FragmentVirusScanResultBinding
import com.selvelin.server.ctsair.function.antivirus.AntiVirusViewModel
import com.selvelin.server.ctsair.function.antivirus.LZAntiVirusActivity
import com.selvelin.server.ctsair.function.antivirus.manager.ScanResultItem
import com.selvelin.server.ctsair.util.ClickThrottle
import adapter.ScanResultAdapter
import analytics.Analytics

class ScanVirusResultFragment : BaseVirusFragment<AntiVirusViewModel, FragmentVirusScanResultBinding>() {

    private var mAdapter: ScanResultAdapter? = null

    companion object {
        fun newInstance(bundle: Bundle? = null): ScanVirusResultFragment {
            val fragment = ScanVirusResultFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView() {
        //刷新数据 展示结果
        context?.let {
            mAdapter = ScanResultAdapter(it)
            binding.recyclerView.layoutManager = LinearLayoutManager(it)
            binding.recyclerView.adapter = mAdapter
            // Reads the current LiveData value once instead of observing it, so later changes do
            // not refresh this screen; null gives an empty list and a count of 0.
            val virusList = mActivityViewModel.getSelectVirusList().value
            mAdapter?.setDataList(convertDataInfo(virusList))
            binding.tvAntiVirusCount.text = (virusList?.size ?: 0).toString()
        }

        //执行清除按钮
        binding.tvActionBut.setOnClickListener {
            // Returns early when ClickThrottle refuses the click, which skips both the navigation
            // and the event.
            if (!ClickThrottle.isClickAllowed()) return@setOnClickListener
            (activity as LZAntiVirusActivity).showCurrentFragment(
                VirusCleanFragment.newInstance(
                    mActivityViewModel.getSelectVirusList().value?.size ?: 0
                )
            )

            Analytics.logEvent("event_antivirus_scan_click")
        }

        Analytics.logEvent("event_antivirus_scan_result")
    }

    private fun convertDataInfo(dataList: List<String>?): MutableList<ScanResultItem> {
        val list: MutableList<ScanResultItem> = ArrayList()
        if (dataList != null) {
            dataList.forEachIndexed { index, s ->
                val title = if (index == 0) {
                    R.string.cts_antivirus_virus
                } else {
                    R.string.cts_antivirus_safe_result
                }
                list.add(ScanResultItem(title, s))
            }
        }
        return list
    }

    override fun getBindLayout(): Int = R.layout.fragment_virus_scan_result

    override fun getViewModelClass(): Class<AntiVirusViewModel> = AntiVirusViewModel::class.java


}
