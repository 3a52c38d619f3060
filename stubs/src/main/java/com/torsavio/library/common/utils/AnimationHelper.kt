// Stand-in for the phone-tools library's (com.torsavio.library, not served) animator helper.
package com.torsavio.library.common.utils

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

object AnimationHelper {

    /** A linear int animator from [from] to [to] calling [update] on each frame; not started. */
    @JvmStatic
    fun createIntAnimator(from: Int, to: Int, update: (ValueAnimator) -> Unit): ValueAnimator? =
        ValueAnimator.ofInt(from, to).apply {
            interpolator = LinearInterpolator()
            addUpdateListener { update(it) }
        }

    /** A linear float animator from [from] to [to] calling [update] on each frame; not started. */
    @JvmStatic
    fun valueAnimator(from: Float, to: Float, update: (ValueAnimator) -> Unit): ValueAnimator? =
        ValueAnimator.ofFloat(from, to).apply {
            interpolator = LinearInterpolator()
            addUpdateListener { update(it) }
        }
}
