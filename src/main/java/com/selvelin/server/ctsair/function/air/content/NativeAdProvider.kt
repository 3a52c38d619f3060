/*
 * Base for ad cards: subclasses supply the view type, and bindItem moves the view taken from
 * item.get() into this card's container.
 */
package com.selvelin.server.ctsair.function.air.content

import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.AdapterAirNativeAdBinding
import com.selvelin.server.ctsair.function.air.content.AirContentAdapter.ContainerEntity

abstract class NativeAdProvider : AirContentProvider<com.zenralix.uniads.a<p3.b>, AdapterAirNativeAdBinding>() {

    override val layoutId: Int
        get() = R.layout.adapter_air_native_ad

    override fun bindItem(
        holder: BaseViewHolder,
        container: ContainerEntity,
        item: com.zenralix.uniads.a<p3.b>
    ) {
        val binding = getBinding(holder)
        binding.container.removeAllViews()
        val adView = item.get().adsView
        (adView.parent as? ViewGroup)?.removeView(adView)
        binding.container.addView(adView)
    }

}
