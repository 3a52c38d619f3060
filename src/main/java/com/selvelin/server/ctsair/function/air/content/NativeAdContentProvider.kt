/*
 * Base class for ad rows: it fixes the native_ad layout and, on each bind, puts the wrapped ad
 * view into the container. It is abstract, so subclasses must supply the itemViewType.
 */
package com.selvelin.server.ctsair.function.air.content

import ads.NativeAdView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelin.server.ctsair.R
import app.databinding.NativeAdBinding

abstract class NativeAdContentProvider :
    AirContentProvider<com.zenralix.uniads.a<NativeAdView>, NativeAdBinding>() {

    override val layoutId: Int
        get() = R.layout.native_ad

    override fun convert(
        helper: BaseViewHolder,
        container: AirContentAdapter.ContainerEntity,
        item: com.zenralix.uniads.a<NativeAdView>
    ) {
        getBinding(helper).container.run {
            // A recycled holder is emptied first so an earlier ad view is not left beside the new
            // one.
            removeAllViews()
            addView(item.get().adsView)
        }
    }
}
