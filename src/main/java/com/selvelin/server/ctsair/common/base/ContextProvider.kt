package com.selvelin.server.ctsair.common.base

import android.content.Context

/**
 * Something that can hand out a [Context]: activities always, fragments while attached.
 */
interface ContextProvider {
    fun getContext(): Context?
}
