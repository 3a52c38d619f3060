/*
 * Routes the resume, pause and destroy callbacks to hooks that take no owner and are empty by
 * default, so an implementer overrides only the hooks it needs. Create, start and stop keep
 * DefaultLifecycleObserver's empty defaults.
 */
package com.selvelin.server.ctsair.common.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A lifecycle observer that only cares about resume, pause and destroy.
 */
interface BaseLifecycleObserver : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        onLifecycleResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        onLifecyclePause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onLifecycleDestroy()
    }

    fun onLifecycleResume() {}

    fun onLifecyclePause() {}

    fun onLifecycleDestroy() {}
}
