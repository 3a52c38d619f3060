/*
 * Shows a row of day forecasts in a RecyclerView, with one entry highlighted. setDataList replaces
 * the days, and setSelectPosition records which adapter position is highlighted. Each bind
 * compares its own position with that index to set the row's selected state. Taps pass through a
 * click throttle and reach the listener given to setAdapterListener, along with the position and
 * the day. releaseData drops both the days and the listener without notifying the view.
 */
package com.selvelin.server.ctsair.function.details.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.ItemDetailDateLayoutBinding
import com.selvelin.server.ctsair.util.AirQualityUtils
import com.selvelin.server.ctsair.util.ClickThrottle
import com.selvelin.server.ctsair.util.TimeFormatter
import nano.Weather.DayWeather
import weatherdetails.DateItemClickListener

class DetailDateAdapter(context: Context) : RecyclerView.Adapter<DetailDateAdapter.NormalViewHolder>(){
    private val mLayoutInflater = LayoutInflater.from(context)
    private val mDataList = ArrayList<DayWeather>()
    private var mAdapterListener : DateItemClickListener? = null
    /**
     * Starts at 0, so the first day is highlighted until setSelectPosition is called. The value is
     * not checked against the list size.
     */
    private var mCurrentSelectedPosition = 0
    override fun onBindViewHolder(holder: NormalViewHolder, position: Int) {
        if (position >= mDataList.size) return
        holder.onBindDataToView(mDataList[position])
    }

    fun releaseData(){
        mDataList.clear()
        mAdapterListener = null
    }

    fun setAdapterListener(listener : DateItemClickListener){
        mAdapterListener = listener
        notifyDataSetChanged()
    }

    @MainThread
    fun setDataList(list: List<DayWeather>) {
        mDataList.clear()
        mDataList.addAll(list)
        notifyDataSetChanged()
    }

    fun setSelectPosition(position: Int) {
        mCurrentSelectedPosition = position
        // Full refresh, so the previously selected row also rebinds and loses its selected state.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalViewHolder {
        val dataBinding =  DataBindingUtil.inflate<ItemDetailDateLayoutBinding>(mLayoutInflater, R.layout.item_detail_date_layout,parent,false)
        return NormalViewHolder(dataBinding)
    }

    override fun getItemCount(): Int = mDataList.size

    inner class NormalViewHolder(private val binding: ItemDetailDateLayoutBinding) : RecyclerView.ViewHolder(binding.root){
        private var mItemInfo : DayWeather? = null
        init {
            binding.root.setOnClickListener {
                // A click is dropped when the throttle refuses it, when the holder has not been
                // bound yet, or when no listener is set.
                if (!ClickThrottle.isClickAllowed()) return@setOnClickListener
                val info = mItemInfo ?: return@setOnClickListener
                val listener = mAdapterListener ?: return@setOnClickListener
                listener.onDateItemClick(adapterPosition,info)
            }
        }
        fun onBindDataToView(info : DayWeather){
            mItemInfo = info
            // Week, date and icon are written only when realTime is non-null; otherwise a recycled
            // row keeps what the previously bound day left in it.
            info.realTime?.apply {
                binding.tvWeek.text = info.realTime.week
                binding.tvDate.text = TimeFormatter.formatDate(info.realTime.date)
                binding.ivWeatherState.setImageResource(AirQualityUtils.getWeatherIconRes(code))
            }
            binding.root.isSelected = mCurrentSelectedPosition == adapterPosition
        }
    }
}
