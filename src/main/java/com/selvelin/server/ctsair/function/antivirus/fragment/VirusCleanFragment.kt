/*
 * Runs the cleaning step: it spins an image without end while it observes the shared view model's
 * clean progress and current item, then starts cleanRisk. When progress reaches 100 it stores the
 * time and virus count in PreferenceStore, opens the result activity with that count and finishes
 * the host activity. The animator lives from onViewCreated until onDestroy cancels it.
 */
package com.selvelin.server.ctsair.function.antivirus.fragment

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import com.torsavio.library.common.utils.PreferenceStore
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.FragmentVirusCleanBinding
import com.selvelin.server.ctsair.function.antivirus.AntiVirusViewModel
import com.selvelin.server.ctsair.function.antivirus.VirusResultProvider
import com.selvelin.server.ctsair.function.result.LZOptResultActivity
import analytics.Analytics

class VirusCleanFragment : BaseVirusFragment<AntiVirusViewModel, FragmentVirusCleanBinding>() {

    private var rotationAnimator : ObjectAnimator?=null

    companion object {
        /**
         * Bundle key for the count given to newInstance; this class does not read it back.
         */
        private const val KEY_COUNT = "count"
        fun newInstance(count: Int): VirusCleanFragment {
            return VirusCleanFragment().also {
                val bundle = Bundle()
                bundle.putInt(KEY_COUNT, count)
                it.arguments = bundle
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One full turn per second, repeated endlessly and restarting from 0 degrees each time.
        ObjectAnimator.ofFloat(binding.ivRotateview, "rotation", 0f, 360f).apply {
            rotationAnimator = this
            duration = 1000
            rotationAnimator?.repeatCount =
                ObjectAnimator.INFINITE
            rotationAnimator?.repeatMode = ObjectAnimator.RESTART
            start()
        }
    }

    override fun initView() {
        initViewModel()

        Analytics.logEvent("event_antivirus_page_show")
    }

    private fun initViewModel() {
        // Only a value of exactly 100 triggers the jump; null and lower values are ignored.
        mActivityViewModel.getCleanRiskPercent().observe(this){
            it?.let {percent->
                if(percent==100){
                    jumpCompleteActivity()
                }
            }
        }

        mActivityViewModel.getCleanRiskItem().observe(this){
            binding.tvAntiVirusName.text = it
        }
        mActivityViewModel.cleanRisk()
    }

    private fun jumpCompleteActivity() {
        PreferenceStore.run {
            putLong("pre_anti_virus_time", System.currentTimeMillis())
            // Throws if getVirusApp holds no value at this point.
            putLong("pre_anti_virus_count", mActivityViewModel.getVirusApp().value!!.toLong())

            context?.let {
                // Reads back the count just stored, so the result screen shows that same number,
                // with 0 if nothing is found.
                val antivirusCount = getLong("pre_anti_virus_count", 0L)

                LZOptResultActivity.start(
                    it,
                    VirusResultProvider(antivirusCount.toString(), "finished")
                )
                activity?.finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        rotationAnimator?.cancel()
        rotationAnimator = null
    }
    override fun getBindLayout(): Int = R.layout.fragment_virus_clean

    override fun getViewModelClass(): Class<AntiVirusViewModel> = AntiVirusViewModel::class.java
}
