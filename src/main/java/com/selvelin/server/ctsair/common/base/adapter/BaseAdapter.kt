/*
 * Provider-based multi-type adapter base that defines view type codes 0 and 1 for subclasses.
 */
package com.selvelin.server.ctsair.common.base.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter

abstract class BaseAdapter<T> : BaseProviderMultiAdapter<T>() {

    companion object {
        const val TYPE_AD = 0
        const val TYPE_SINGLE = 1
    }

}
