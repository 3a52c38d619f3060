/*
 * Shows life suggestion rows and forwards taps on them to one listener. setAdapterListener stores
 * that listener. Each holder installs its click handler once, when it is created, and the handler
 * reads the entity from the holder's latest bind. Clicks therefore report the current item.
 * releaseData drops the list and the listener, so later taps reach no one.
 */
package com.selvelin.server.ctsair.function.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.ItemWeatherLifeIndexLayoutBinding
import com.selvelin.server.ctsair.util.AirQualityUtils
import com.selvelin.server.ctsair.util.ClickThrottle
import listener.AdapterItemClickListener
import nano.Weather.LMLiveSuggestionEntity

class WeatherLifeIndexAdapter(cxt: Context) : RecyclerView.Adapter<WeatherLifeIndexAdapter.NormalViewHolder>() {

    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(cxt)
    private val mDataList = mutableListOf<LMLiveSuggestionEntity>()
    /**
     * This stays null until setAdapterListener is called. While it is null, taps are checked and
     * then ignored.
     */
    private var mAdapterListener: AdapterItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalViewHolder {
        val binding = DataBindingUtil.inflate<ItemWeatherLifeIndexLayoutBinding>(mLayoutInflater,
                R.layout.item_weather_life_index_layout,
                parent,
                false)
        return NormalViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NormalViewHolder, position: Int) {
        // A position past the end skips the bind, which leaves mDataInfo at its previous value.
        if (position >= mDataList.size) {
            return
        }
        val dataInfo = mDataList[position]
        holder.onBindDataToView(dataInfo)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    fun releaseData() {
        mDataList.clear()
        mAdapterListener = null
    }

    @MainThread
    fun setDataList(dataList: List<LMLiveSuggestionEntity>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }

    fun setAdapterListener(adapterListener: AdapterItemClickListener) {
        mAdapterListener = adapterListener
    }

    inner class NormalViewHolder(private val binding: ItemWeatherLifeIndexLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

        private var mDataInfo: LMLiveSuggestionEntity? = null

        /**
         * The listener is set once per holder rather than on every bind. The row's data is read
         * when the tap happens, not when the handler is created.
         */
        init {
            binding.root.setOnClickListener {
                // The throttle runs before anything else, so a tap it rejects reaches no listener.
                if (!ClickThrottle.isClickAllowed()) {
                    return@setOnClickListener
                }
                // A holder that has never been bound has no data, so its taps are dropped.
                val data = mDataInfo ?: return@setOnClickListener
                // The holder's current adapterPosition is sent along with the entity it last
                // bound.
                mAdapterListener?.onItemClick(adapterPosition, data)
            }
        }

        fun onBindDataToView(dataInfo: LMLiveSuggestionEntity) {
            // The entity is stored here so the click handler set up in init sees it.
            mDataInfo = dataInfo
            binding.ivIcon.setImageResource(AirQualityUtils.suggestionIconRes(dataInfo))
            binding.tvLifeIndexTitle.text = dataInfo.c
            binding.tvLifeIndexContent.text = AirQualityUtils.getTypeName(dataInfo)
        }

    }
}
