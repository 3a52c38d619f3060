/*
 * Feeds a RecyclerView with a built-in legend of air-quality index bands, one inflated item layout
 * per band. The constructor fills the list once, getItemCount reports its size, and
 * onBindViewHolder copies the entry at the requested position into that row's binding. Nothing
 * changes the list later, so no notify calls are needed.
 */
package com.selvelin.server.ctsair.function.air

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.AdapterAirDescribeItemBinding

/**
 * Fixed legend of six air-quality bands in ascending index order. The list is never changed after
 * init, so the adapter position is the band index.
 */
class AirDescribeAdapter : RecyclerView.Adapter<AirDescribeAdapter.AirViewHolder>() {
    /**
     * Declared as a MutableList but only appended to during init, so its size stays at six for the
     * adapter's life.
     */
    private val mData: MutableList<AirDescribeEntity>

    init {
        mData = ArrayList()

        // Ranges are inclusive and contiguous: 0–50, 51–100, 101–150, 151–200, 201–300, 301–500.
        // Order here is display order.
        mData.add(AirDescribeEntity(IntRange(0, 50), "优", "空气质量令人满意，基本无空气污染，各类人群可正常活动", R.color.air_quality_excellent))
        mData.add(AirDescribeEntity(IntRange(51, 100), "良", "空气质量可接受，但某些污染物可能对极少数异常敏感人群健康有较弱影响，极少数异常敏感人群应减少户外活动", R.color.air_quality_good))
        mData.add(AirDescribeEntity(IntRange(101, 150), "轻度污染", "易感人群症状有轻度加剧，健康人群出现刺激症状，儿童、老年人及心脏病、呼吸系统疾病患者应减少长时间、高强度的户外锻炼", R.color.air_quality_light_pollution))
        mData.add(AirDescribeEntity(IntRange(151, 200), "中度污染", "进一步加剧易感人群症状，可能对健康人群心脏、呼吸系统有影响，儿童、老年人及心脏病、呼吸系统疾病患者避免长时间、高强度的户外锻炼，一般人群适量减少户外运动", R.color.air_quality_moderate_pollution))
        mData.add(AirDescribeEntity(IntRange(201, 300), "重度污染", "心脏病和肺病患者症状显著加剧，运动耐受力降低，健康人群普遍出现症状，儿童、老年人及心脏病、肺病患者应停留在室内，停止户外运动，一般人群减少户外运动", R.color.air_quality_severe_pollution))
        // The last band ends at 500, and this list defines no band for values above it.
        mData.add(AirDescribeEntity(IntRange(301, 500), "严重污染", "健康人群运动耐受力降低，有明显强烈症状，提前出现某些疾病，儿童、老年人和病人应停留在室内，避免体力消耗，一般人群避免户外活动", R.color.air_quality_severe_pollution1))
    }

    override fun onBindViewHolder(holder: AirViewHolder, position: Int) {
        // Direct indexing stays in range because RecyclerView only asks for positions below
        // getItemCount.
        val data = mData[position]
        val binding = holder.binding

        // The title carries the index range with the level, e.g. "0-50 优".
        binding.ivIcon.setImageResource(data.iconResId)
        binding.tvTitle.text = data.rangeText()
        binding.tvContent.text = data.suggest

    }

    /**
     * viewType is ignored because every row uses the same layout. attachToParent is false because
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AirViewHolder {
        val binding: AdapterAirDescribeItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.adapter_air_describe_item,
            parent,
            false
        )
        return AirViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Keeps the data binding so onBindViewHolder can set views without findViewById lookups.
     */
    class AirViewHolder(val binding: AdapterAirDescribeItemBinding) : RecyclerView.ViewHolder(binding.root) {
    }
}
