/*
 * Shows one cell per DayWeather with its weekday and formatted date, and highlights the cell at a
 * single selected position. A click on a cell is throttled and then reported to the registered
 * DateSelectListener with the cell's position and day. The adapter does not move the highlight on
 * a click; it only moves when setSelectPosition is called. Every setter redraws all cells.
 */
package com.selvelin.server.ctsair.function.forecast.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.ItemForecastDateLayoutBinding
import com.selvelin.server.ctsair.util.ClickThrottle
import com.selvelin.server.ctsair.util.TimeFormatter
import dateselect.DateSelectListener
import nano.Weather.DayWeather
import viewanim.IndicatorAnimator

class ForecastDateAdapter(cxt: Context) :
    RecyclerView.Adapter<ForecastDateAdapter.NormalViewHolder>() {

    private val mLayoutInflater = LayoutInflater.from(cxt)

    private val mDataList = ArrayList<DayWeather>()

    /**
     * Set through setAdapterListener and cleared by releaseData; while it is null, clicks are
     * ignored.
     */
    private var mAdapterListener: DateSelectListener? = null

    /**
     * Starts at 0, so the first day is highlighted until setSelectPosition is called.
     */
    private var mCurrentSelectedPosition: Int = 0

    /**
     * Drops the days and the listener without notifying the RecyclerView.
     */
    fun releaseData() {
        mDataList.clear()
        mAdapterListener = null
    }

    fun setAdapterListener(adapterListener: DateSelectListener) {
        this.mAdapterListener = adapterListener
        notifyDataSetChanged()
    }


    @MainThread
    fun setDataList(dataList: List<DayWeather>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }


    /**
     * Any value is accepted; a value outside the list matches no cell, so no cell is highlighted.
     */
    fun setSelectPosition(position: Int) {
        mCurrentSelectedPosition = position
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: NormalViewHolder, position: Int) {
        if (position >= mDataList.size) {
            return
        }
        holder.onBindDataToView(mDataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalViewHolder {
        return NormalViewHolder(DataBindingUtil.inflate(mLayoutInflater, R.layout.item_forecast_date_layout, parent, false))
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }


    inner class NormalViewHolder(private val binding: ItemForecastDateLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

        private var mItemInfo: DayWeather? = null

        init {
            binding.root.setOnClickListener {
                if (!ClickThrottle.isClickAllowed()) {
                    return@setOnClickListener
                }
                val adapterListener = mAdapterListener
                // Both the listener and the bound day must be present. The position passed is the
                // holder's current adapter position.
                if (adapterListener != null && mItemInfo != null) {
                    adapterListener.onDateSelected(adapterPosition, mItemInfo!!)
                }
            }
        }

        fun onBindDataToView(info: DayWeather) {
            this.mItemInfo = info
            val realTime = info.realTime
            // Week and date are only written when the day has realTime data.
            if (realTime != null) {
                binding.tvWeek.text = realTime.week
                binding.tvDate.text = TimeFormatter.formatDate(realTime.date)
            }

            // Selection is decided at bind time by comparing adapterPosition with the stored
            // index, which is why setSelectPosition refreshes every cell.
            if (mCurrentSelectedPosition == adapterPosition) {
                IndicatorAnimator.show(binding.selectedIndicator)
                binding.tvWeek.isSelected = true
                binding.tvDate.isSelected = true
            } else {
                IndicatorAnimator.hide(binding.selectedIndicator)
                binding.tvWeek.isSelected = false
                binding.tvDate.isSelected = false
            }
        }
    }


}
