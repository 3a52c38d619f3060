/*
 * Holds the air-quality page's sections as typed containers in one multi-provider list; each row's
 * view type is its Type ordinal, so the provider whose itemViewType equals that ordinal renders
 * it. The add methods all go through putItem, which keeps rows sorted by ordinal and replaces a
 * row of the same type instead of adding a second one. The two remove actions drop the first row
 * of their ad type and recycle the ad view it wraps.
 */
package com.selvelin.server.ctsair.function.air.content

import ads.NativeAdView
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import nano.Weather.LMAirQualityEntity
import nano.Weather.LMAirRealTimeAqiEntity

class AirContentAdapter : BaseProviderMultiAdapter<AirContentAdapter.ContainerEntity>() {

    /**
     * Declaration order matters: ordinals set the on-screen order of sections and are the view
     * types that providers match, so reordering constants moves sections.
     */
    enum class Type {
        NOW, AQI, SUGGEST, AD_NATIVE_TOP, HOURS_24, DAYS_7, AD_NATIVE_BOTTOM, STATION, EXPRESS
    }

    data class ContainerEntity(val type: Type, val data: Any)

    /**
     * The String argument is ignored; the action always targets the top ad row.
     */
    val removeTopAdAction: (String) -> Unit = {
        removeItem(Type.AD_NATIVE_TOP)
    }

    val removeBottomAdAction: (String) -> Unit = {
        removeItem(Type.AD_NATIVE_BOTTOM)
    }

    private fun removeItem(
        type: Type
    ) {
        // Only the first matching row is removed; the break right after removeAt means the shifted
        // indices are never read.
        for (i in 0 until data.size) {
            val item = data[i]
            if (item.type == type) {
                removeAt(i)
                (item.data as com.zenralix.uniads.a<NativeAdView>).get().recycle()
                break
            }
        }
    }

    // Items stay ordered by the ordinal of their type; an item of the same type is replaced.
    private fun putItem(type: Type, data: Any) {
        val container = ContainerEntity(type, data)
        // A snapshot of the count is safe because every branch that changes the list breaks out of
        // the loop at once.
        val itemCount = itemCount
        if (itemCount == 0) {
            addData(container)
        } else {
            // Example: rows NOW(0), DAYS_7(5); putting HOURS_24(4) passes NOW, then meets 5 > 4
            // and inserts at index 1. Putting STATION(7) instead reaches the last index and
            // appends.
            for (index in 0 until itemCount) {
                val item = getData()[index]
                if (item.type.ordinal == type.ordinal) {
                    setData(index, container)
                    break
                }
                if (item.type.ordinal > type.ordinal) {
                    addData(index, container)
                    break
                }
                if (index == itemCount - 1) {
                    addData(container)
                    break
                }
            }
        }
    }

    fun addTopAd(entity: com.zenralix.uniads.a<NativeAdView>) {
        putItem(Type.AD_NATIVE_TOP, entity)
    }

    fun addAqi(entity: LMAirRealTimeAqiEntity) {
        // Only the quality part is stored, which is the item type AqiDetailContentProvider
        // expects.
        putItem(Type.AQI, entity.quality)
    }

    fun addDays7(entity: List<LMAirQualityEntity>) {
        putItem(Type.DAYS_7, entity)
    }

    fun addHours24(entity: List<LMAirQualityEntity>) {
        putItem(Type.HOURS_24, entity)
    }

    fun addNow(entity: List<LMAirQualityEntity>) {
        putItem(Type.NOW, entity)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateDefViewHolder(parent, viewType)
    }

    override fun getItemType(data: List<ContainerEntity>, position: Int): Int {
        return data[position].type.ordinal
    }
}
