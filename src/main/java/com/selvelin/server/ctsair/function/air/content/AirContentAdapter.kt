/*
 * Holds the air-quality screen's rows, at most one per Type, kept in the enum's declaration order.
 * Each put method wraps its payload in a ContainerEntity and passes it to addItem. addItem
 * replaces an existing row of the same type or inserts the new row at its sorted place.
 * getItemType reports each row's ordinal as its view type, so the provider that declares that
 * ordinal renders the row. The two ad-removal lambdas delete the matching ad row and then recycle
 * its payload.
 */
package com.selvelin.server.ctsair.function.air.content

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenralix.weather.api.protol.LMSingleLiveSuggestionEntity
import com.selvelin.server.ctsair.function.air.StationDistanceBean
import nano.Weather.LMAirQualityEntity
import nano.Weather.LMAirRealTimeAqiEntity

/**
 * 结构:
 *
 * - 当前AQI
 *
 * - Daily adv
 *
 * - 24h AQI
 *
 * - 7 Day
 *
 * - 检测站数据
 */
class AirContentAdapter :
    BaseProviderMultiAdapter<AirContentAdapter.ContainerEntity>() {

    /**
     * 类型
     */
    enum class Type {
        /**
         * 最新数据
         */
        NOW,

        /**
         * 空气质量
         */
        AQI,

        /**
         * 空气质量建议
         */
        SUGGEST,

        /**
         * 顶部原生广告
         */
        AD_NATIVE_TOP,

        /**
         * 24小时空气质量
         */
        HOURS_24,

        /**
         * 7日空气质量
         */
        DAYS_7,

        /**
         * 底部原生广告
         */
        AD_NATIVE_BOTTOM,

        /**
         * 检测站数据
         */
        STATION,

        /**
         * Express 页面
         */
        EXPRESS
    }

    /**
     * 容器
     */
    data class ContainerEntity(val type: Type, val data: Any)

    /**
     * 移除顶部广告任务
     */
    val removeTopAdRunnable: (String) -> Unit = { removeAd(Type.AD_NATIVE_TOP) }

    /**
     * 移除底部广告任务
     */
    val removeBottomAdRunnable: (String) -> Unit = { removeAd(Type.AD_NATIVE_BOTTOM) }

    /**
     * 放入空气质量
     */
    fun putAqi(entity: LMAirRealTimeAqiEntity) {
        // The AQI row stores only the entity's quality, not the whole entity, so its renderer
        // receives that type.
        addItem(Type.AQI, entity.quality)
    }

    /**
     * 放入Suggestion数据
     */
    fun putSuggest(entity: LMSingleLiveSuggestionEntity) {
        addItem(Type.SUGGEST, entity)
    }

    /**
     * 放入最新数据
     */
    fun putNow(entity: List<LMAirQualityEntity>) {
        addItem(Type.NOW, entity)
    }

    /**
     * 响应每日数据
     */
    fun putDays(entity: List<LMAirQualityEntity>) {
        addItem(Type.DAYS_7, entity)
    }

    /**
     * 响应小时数据
     */
    fun putHours(entity: List<LMAirQualityEntity>) {
        addItem(Type.HOURS_24, entity)
    }

    /**
     * 显示顶部原生广告
     */
    fun putTopNativeAd(entity: com.zenralix.uniads.a<p3.b>) {
        addItem(Type.AD_NATIVE_TOP, entity)
    }

    /**
     * 显示底部原生广告
     */
    fun putBottomNativeAd(entity: com.zenralix.uniads.a<p3.b>) {
        addItem(Type.AD_NATIVE_BOTTOM, entity)
    }

    /**
     * 放入站点数据
     */
    fun putStation(entity: List<StationDistanceBean>) {
        addItem(Type.STATION, entity)
    }

    /**
     * 放入 Express 页面
     */
    fun putExpress(fragment: Fragment) {

    }

    /**
     * 添加数据集
     */
    private fun addItem(type: Type, data: Any) {
        // Keeps the list sorted by ordinal, as long as rows only enter through this method. For
        // example, with [NOW, HOURS_24, STATION], adding DAYS_7 passes NOW and HOURS_24, then
        // meets STATION (7 > 5) and inserts at index 2. Adding HOURS_24 again replaces index 1
        // instead.
        val entry = ContainerEntity(type, data)
        val itemCount = this.itemCount

        // With no rows the loop below would never run, so the first row is appended directly.
        if (itemCount == 0) {
            addData(entry)
        } else {
            for (index in 0 until itemCount) {
                val entity = this.data[index]
                // A row of the same type already exists, so it is replaced in place; this keeps
                // one row per type.
                if (entity.type.ordinal == type.ordinal) {
                    setData(index, entry)
                    break
                }
                //排序
                if (entity.type.ordinal > type.ordinal) {
                    addData(index, entry)
                    break
                }

                //最后了，还找不到，直接插入
                if (index == itemCount - 1) {
                    addData(entry)
                }
            }
        }
    }

    /**
     * 移除广告
     */
    private fun removeAd(type: Type) {
        // Only the first row of the given type is handled. The loop breaks right after removeAt,
        // so indices shifted by the removal are never read.
        for (index in 0 until this.data.size) {
            val e = this.data[index]
            if (e.type == type) {
                removeAt(index)
                (e.data as com.zenralix.uniads.a<p3.b>?)!!.get().recycle()
                break
            }
        }
    }

    override fun getItemType(data: List<ContainerEntity>, position: Int): Int {
        // Must match each provider's itemViewType; AirStationContentProvider returns
        // STATION.ordinal.
        return data[position].type.ordinal
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateDefViewHolder(parent, viewType)
    }
}
