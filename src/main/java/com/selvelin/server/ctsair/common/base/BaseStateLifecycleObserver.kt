/*
 * Lifecycle observer that forwards each event to an overridable hook and records the latest stage
 * as an ordered integer, so isResumed can be answered with a range check. Subclasses that override
 * a hook must call super, or mCurrentState stops tracking the owner.
 */
package com.selvelin.server.ctsair.common.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

open class BaseStateLifecycleObserver : LifecycleEventObserver {

    companion object {
        const val STATE_IDLE = 1
        const val STATE_CREATE = 2
        const val STATE_START = 3
        const val STATE_RESUME = 4
        const val STATE_PAUSE = 5
        const val STATE_STOP = 6
        const val STATE_DESTROY = 7
    }

    /**
     * Values rise in lifecycle order from STATE_IDLE (1) to STATE_DESTROY (7), and isRange depends
     * on that ordering.
     */
    private var mCurrentState = STATE_IDLE

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_ANY -> {
                onAny(source)
            }
            Lifecycle.Event.ON_CREATE -> {
                onCreate(source)
            }
            Lifecycle.Event.ON_START -> {
                onStart(source)
            }
            Lifecycle.Event.ON_RESUME -> {
                onResume(source)
            }
            Lifecycle.Event.ON_PAUSE -> {
                onPause(source)
            }
            Lifecycle.Event.ON_STOP -> {
                onStop(source)
            }
            Lifecycle.Event.ON_DESTROY -> {
                onDestroy(source)
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Inclusive on both ends: isRange(4, 5) is true for states 4 and 5 only.
     */
    private fun isRange(startState: Int, endState: Int): Boolean {
        return (startState <= mCurrentState && mCurrentState <= endState)
    }

    open fun onAny(source: LifecycleOwner) {
        // do nothing
    }

    open fun onCreate(source: LifecycleOwner) {
        mCurrentState = STATE_CREATE
    }

    open fun onStart(source: LifecycleOwner) {
        mCurrentState = STATE_START
    }

    open fun onResume(source: LifecycleOwner) {
        mCurrentState = STATE_RESUME
    }

    open fun onPause(source: LifecycleOwner) {
        mCurrentState = STATE_PAUSE
    }

    open fun onStop(source: LifecycleOwner) {
        mCurrentState = STATE_STOP
    }

    open fun onDestroy(source: LifecycleOwner) {
        mCurrentState = STATE_DESTROY
    }

    open fun isResumed(): Boolean {
        // Counts STATE_PAUSE as still resumed. After onPause the state is 5 and this returns true;
        // after onStop it is 6 and this returns false.
        return isRange(STATE_RESUME, STATE_PAUSE)
    }
}
