// Stand-in for the phone-tools library's (com.torsavio.library, not served) click de-bounce.
package com.torsavio.library.common.utils

import android.os.SystemClock
import android.view.View

class FastClickChecker private constructor() {

    private var lastView: Int = 0
    private var lastTime: Long = 0L

    /** True when the same view was clicked less than [INTERVAL] ms ago: the click is dropped. */
    fun isFastClick(view: View?): Boolean {
        val now = SystemClock.elapsedRealtime()
        val id = System.identityHashCode(view)
        val fast = id == lastView && now - lastTime < INTERVAL
        lastView = id
        lastTime = now
        return fast
    }

    companion object {
        const val INTERVAL = 800L
        private val instance = FastClickChecker()

        @JvmStatic
        fun getInstance(): FastClickChecker = instance
    }
}
