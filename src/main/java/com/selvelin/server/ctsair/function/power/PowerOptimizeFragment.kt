/*
 * Runs the power-optimising screen. initView starts an endless rotation of the circle, subscribes
 * to the view model's progress and then calls doSavePower. When progress reports 100, showComplete
 * grows the check mark while the circle and phone shrink away, notifies the hosting
 * LZPowerSavingActivity, and one second later opens the result activity and finishes the host. The
 * rotation animator is kept in a field so that onDestroy can stop it.
 */
package com.selvelin.server.ctsair.function.power

import android.animation.ValueAnimator
import android.os.Bundle
import com.zenralix.matrix.SystemInfo
import com.torsavio.library.common.base.BaseFragment
import com.torsavio.library.common.utils.AnimationHelper
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.PowerOptimizeLayoutBinding
import com.selvelin.server.ctsair.function.ads.OriginalAdOwner
import com.selvelin.server.ctsair.function.result.LZOptResultActivity
import analytics.Analytics
import powerdata.PowerItem

/**
 * Shows the optimizing animation while the view model saves power, then opens the result screen.
 * The run is the app's CusPowerSavingViewModel, which optimises the pending items when it ends.
 */
class PowerOptimizeFragment :
    BaseFragment<CusPowerSavingViewModel, PowerOptimizeLayoutBinding>() {

    /**
     * Set in initView from the "source" argument, or "home" when no such argument was given.
     */
    private var source: String? = null
    /**
     * Stays null if AnimationHelper returned no animator, so every later use goes through a null
     * check.
     */
    private var startAnim: ValueAnimator? = null
    private var lastItem: PowerItem? = null

    private var changeCount = -1


    companion object {

        /**
         * Time for one 0-to-360 degree turn of the circle, which repeats without end.
         */
        private const val START_ANIM_DURATION = 1000L

        /**
         * Stores source under the "source" key, which initView reads back.
         */
        fun newInstance(source: String): PowerOptimizeFragment {
            val fragment = PowerOptimizeFragment()
            val args = Bundle()
            args.putString("source", source)
            fragment.arguments = args
            return fragment
        }
    }

    //ad
    private val owner = OriginalAdOwner()


    private fun initViewModel() {
        // The observer is tied to this fragment's lifecycle, and it is registered before
        // doSavePower starts the run. Only the exact value 100 triggers completion, so a progress
        // sequence that never emits 100 never shows the finished state.
        viewModel.progressLiveData.observe(this) {
            if (it == 100) {
                showComplete()
            }
        }
        viewModel.doSavePower()
    }

    private fun showComplete() {
        val context = activity
        // Scales and fades ivComplete from 0 to 1 over 800 ms. The ?. chain does nothing if
        // AnimationHelper returns null.
        AnimationHelper.valueAnimator(0f, 1f) {
            with(binding) {
                val progress = it.animatedValue as Float
                ivComplete.scaleX = progress
                ivComplete.scaleY = progress
                ivComplete.alpha = progress
            }
        }?.setDuration(800)?.start()

        AnimationHelper.valueAnimator(0f, 1f) {
            with(binding) {
                // Inverts the fraction so the circle and phone shrink and fade out over 400 ms.
                // For example, an animated value of 0.25 gives 0.75.
                val progress = 1 - it.animatedValue as Float
                ivAnimCircle.alpha = progress
                ivAnimCircle.scaleX = progress
                ivAnimCircle.scaleY = progress
                ivPhone.alpha = progress
                ivPhone.scaleX = progress
                ivPhone.scaleY = progress
            }
        }?.setDuration(400)?.start()
        // Notifies the host straight away, before the delayed navigation below.
        if (context is LZPowerSavingActivity) {
            context.signToFinishPage()
        }
        // Runs after 1000 ms, by which point both the 800 ms and 400 ms animations have ended. It
        // acts only if SystemInfo.u is true for the activity captured when showComplete began.
        binding.root.postDelayed({
            if (SystemInfo.u(context)) {
                LZOptResultActivity.start(
                    requireActivity(),
                    PowerOptResultProvider("need")
                )
                requireActivity().finish()
            }
        }, 1000)
    }

    private fun showStartAnim() {
        val animView = binding.ivAnimCircle
        // The ?: return skips all setup when no animator is made. The as? cast ignores any value
        // that is not a Float.
        startAnim = AnimationHelper.valueAnimator(0f, 360f) {
            val progress = it.animatedValue as? Float
            if (progress != null) {
                animView.rotation = progress
            }
        } ?: return
        startAnim?.duration = START_ANIM_DURATION
        startAnim?.repeatCount = ValueAnimator.INFINITE
        startAnim?.repeatMode = ValueAnimator.RESTART
        startAnim?.start()
    }

    override fun initView() {
        SystemInfo.e(binding.llTop)
        source = arguments?.getString("source") ?: "home"
        initViewModel()
        // Lets the ad owner follow this fragment's lifecycle events.
        lifecycle.addObserver(owner)
        binding.ivBack.setOnClickListener {
            val context = activity
            if (context is LZPowerSavingActivity) {
                context.onBackViewClick()
            }
        }
        Analytics.logEvent("event_battery_saving_show")
        // Posted to the circle view's queue, so the rotation begins only after the view has
        // processed its pending work.
        binding.ivAnimCircle.post {
            showStartAnim()
        }
    }

    override fun getBindLayout(): Int {
        return R.layout.power_optimize_layout
    }

    override fun getViewModelClass(): Class<CusPowerSavingViewModel> {
        return CusPowerSavingViewModel::class.java
    }

    /**
     * Cancels the infinite animator first, so it does not keep driving views of a destroyed
     * fragment.
     */
    override fun onDestroy() {
        startAnim?.cancel()
        super.onDestroy()
    }

    /**
     * Always returns true, whatever state the optimisation is in.
     */
    override fun onBackPressed(): Boolean {
        return true
    }
}
