/*
 * Runs the battery-saving progress screen. initView reads the source argument, subscribes to the
 * view model's progress LiveData and starts the boost, while an icon rotates without end. When
 * progress reaches 100, the finish view scales in and the rotating parts scale out, and the host
 * activity is told that optimization is complete. One second later the result screen opens and the
 * host activity is finished. onDestroy cancels the rotation.
 */
package app.battery

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.zenralix.matrix.SystemInfo
import com.torsavio.library.common.utils.AnimationHelper
import com.selvelin.server.ctsair.function.ads.OriginalAdOwner
import com.selvelin.server.ctsair.function.power.LZPowerSavingActivity
import com.selvelin.server.ctsair.function.power.PowerOptResultProvider
import com.selvelin.server.ctsair.function.result.LZOptResultActivity
import analytics.Analytics
import app.R
import app.battery.model.BatteryBoostViewModel
import app.databinding.FragmentBatteryBoostBinding
import mvvm.BaseVmFragment

/**
 * 节电优化页面，绑定 ViewModel、LiveData、动画及广告
 */
class BatteryBoostFragment : BaseVmFragment<BatteryBoostViewModel, FragmentBatteryBoostBinding>() {

    companion object {
        /**
         * The source goes into the arguments bundle so initView can read it back; a missing value
         * falls back to home.
         */
        fun newInstance(source: String): BatteryBoostFragment {
            val fragment = BatteryBoostFragment()
            val bundle = Bundle()
            bundle.putString("source", source)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var source: String? = null
    private var progress = -1

    // 旋转动画
    private var iconAnimator: ValueAnimator? = null

    private val adOwner = OriginalAdOwner()

    override fun getVmClazz(): Class<BatteryBoostViewModel> {
        return BatteryBoostViewModel::class.java
    }

    override fun getLayoutId() = R.layout.fragment_battery_boost

    override fun initView() {
        SystemInfo.fitStatusBar(getBinding().statusBar)
        // 来源，默认 home
        arguments?.getString("source")?.let { source = it } ?: kotlin.run { source = "home" }

        // 观察进度变化加以反馈
        observeProgress()

        lifecycle.addObserver(adOwner)

        getBinding().ivClose.setOnClickListener {
            onCloseClicked(it)
        }

        Analytics.logEvent("event_battery_saving_show")

        // Posting defers startRotation to a later message on the view's thread, after initView has
        // returned.
        getBinding().ivAnimCircle.post {
            startRotationDelayed()
        }
    }

    override fun onDestroy() {
        if (iconAnimator != null) {
            iconAnimator?.cancel()
        }
        super.onDestroy()
    }

    fun observeProgress() {
        // The fragment is the lifecycle owner, so values arrive only while it is started; the
        // observer is attached before startBoost is called.
        getViewModel().progressData().observe(this, Observer { value ->
            onProgressChanged(value)
        })
        getViewModel().startBoost()
    }

    private fun onProgressChanged(value: Int?) {
        // Only the exact value 100 starts the finish; null and every other value are ignored.
        if (value == 100) {
            // 进度完成
            playFinishAnimation()
        }
    }

    fun playFinishAnimation() {
        // 放大显示完成视图，同时缩小隐藏旋转图标
        val expandAnimator = AnimationHelper.getLineAnimator(0.0f, 1.0f) {
            val value = it.animatedValue as Float
            getBinding().finishView.scaleX = value
            getBinding().finishView.scaleY = value
            getBinding().finishView.alpha = value
        }
        expandAnimator?.setDuration(800)?.start()

        val shrinkAnimator = AnimationHelper.getLineAnimator(0.0f, 1.0f) {
            // Inverts the animated value: 0.25 gives alpha and scale 0.75, and 1.0 gives 0, so the
            // icon is gone within 400 ms while the finish view takes 800 ms.
            val ration = 1 - it.animatedValue as Float
            getBinding().ivAnimCircle.alpha = ration
            getBinding().ivAnimCircle.scaleX = ration
            getBinding().ivAnimCircle.scaleY = ration

            getBinding().animCenterView.alpha = ration
            getBinding().animCenterView.scaleX = ration
            getBinding().animCenterView.scaleY = ration
        }
        shrinkAnimator?.setDuration(400)?.start()

        // The activity is captured now so that the delayed callback checks the same instance it
        // was posted from.
        val activity = activity
        (activity as? LZPowerSavingActivity)?.onOptimizeComplete()

        // 1秒后进入结果页
        getBinding().root.postDelayed(Runnable {
            // The result screen opens only when isActivityAlive accepts the captured activity;
            // otherwise the delayed step does nothing.
            if (SystemInfo.isActivityAlive(activity)) {
                LZOptResultActivity.start(
                    requireActivity(),
                    PowerOptResultProvider("need")
                )
                requireActivity().finish()
            }
        }, 1000)
    }

    /*
     * 顶部图标旋转动画
     */
    fun startRotation() {
        val iconView = getBinding().ivAnimCircle
        val animator = AnimationHelper.getLineAnimator(0.0f, 360.0f) {
            val value = it.animatedValue as? Float
            if (value != null) {
                iconView.rotation = value
            }
        }

        // getLineAnimator may return null, and then no rotation starts and iconAnimator keeps its
        // previous value.
        if (animator == null) {
            return
        }
        iconAnimator = animator
        animator.duration = 1000
        // Each cycle restarts at 0 degrees, which gives one full turn per second until onDestroy
        // cancels it.
        iconAnimator?.repeatCount = ValueAnimator.INFINITE
        iconAnimator?.repeatMode = ValueAnimator.RESTART

        iconAnimator?.start()
    }

    private fun startRotationDelayed() {
        startRotation()
    }

    private fun onCloseClicked(view: View) {
        (activity as? LZPowerSavingActivity)?.closePage()
    }

}
