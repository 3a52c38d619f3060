/*
 * Drives the battery-saving progress and current-item display by animating a value from 0 to 100
 * and publishing it through LiveData. The full run maps progress onto PowerManager's list and
 * calls finishOptimize when its animation ends or is cancelled. The single-item run optimizes one
 * item and only animates progress.
 */
package com.selvelin.server.ctsair.function.power

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torsavio.library.common.utils.AnimationHelper
import com.selvelin.server.ctsair.common.base.BaseAdViewModel
import java.util.Random
import powerdata.PowerItem
import powerdata.PowerManager

class CusPowerSavingViewModel : BaseAdViewModel() {

    private val mutableProgress = MutableLiveData<Int>()
    val progressLiveData: LiveData<Int> = mutableProgress

    private val mutableClearingItem = MutableLiveData<PowerItem>()
    val clearingItem: LiveData<PowerItem> = mutableClearingItem

    private val random = Random()

    /**
     * 执行节省电量的操作。
     */
    fun doSavePower() {
        // Nothing runs when the list is empty, and finishOptimize is not called either. The
        // duration is 2000 ms plus size times a random 0–799: with 4 items and 500 drawn, it is
        // 4000 ms.
        val allItems = PowerManager.getOptimizeList()
        val size = allItems.size
        if (allItems.isNotEmpty()) {
            val duration = random.nextInt(800) * size + 2000
            // With 4 items the interval is 25, so progress 0–24 shows item 0 and 25–49 shows item
            // 1. Progress 100 gives index 4, which is skipped, so the last item stays. More than
            // 100 items give 0, raised to 1, and items past index 100 never show.
            val progressInterval = (100 / size).coerceAtLeast(1)
            mutableClearingItem.value = allItems[0]
            AnimationHelper.createIntAnimator(0, 100) {
                val progress = it.animatedValue as Int
                mutableProgress.value = progress
                val currentItemIndex = progress / progressInterval
                if (currentItemIndex < allItems.size) {
                    val currentItem = allItems[currentItemIndex]
                    // Publishing only on change keeps observers from getting the same item on
                    // every frame.
                    if (mutableClearingItem.value != currentItem) {
                        mutableClearingItem.value = currentItem
                    }
                }
            }!!.setDuration(duration.toLong()).apply {
                addListener(AnimationStateListener())
            }.start()
        }
    }

    /**
     * No end listener is attached, so finishOptimize is not called here; optimizeItem runs before
     * the 1000–1499 ms progress animation starts.
     */
    fun doSavePower(itemBean: PowerItem) {
        mutableClearingItem.value = itemBean
        PowerManager.optimizeItem(itemBean)
        AnimationHelper.createIntAnimator(0, 100) {
            mutableProgress.value = it.animatedValue as Int
        }!!.setDuration((1000 + random.nextInt(500)).toLong()).start()
    }

    class AnimationStateListener: AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            PowerManager.finishOptimize()
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            PowerManager.finishOptimize()
        }
    }
}
