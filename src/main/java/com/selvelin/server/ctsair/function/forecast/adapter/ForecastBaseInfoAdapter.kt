/*
 * Shows a list of BaseInfoItem entries, each as a row with a title text and a value text.
 * setDataList replaces the adapter's own copy and redraws every row. Each holder looks up its two
 * views once and then only sets their text when bound.
 */
package com.selvelin.server.ctsair.function.forecast.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.recyclerview.widget.RecyclerView
import com.selvelin.server.ctsair.R
import model.BaseInfoItem

class ForecastBaseInfoAdapter(cxt: Context) :
    RecyclerView.Adapter<ForecastBaseInfoAdapter.NormalViewHolder>() {

    private val mLayoutInflater = LayoutInflater.from(cxt)

    private val mDataList = ArrayList<BaseInfoItem>()

    @MainThread
    fun setDataList(dataList: List<BaseInfoItem>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: NormalViewHolder, position: Int) {
        // A position beyond the list leaves the holder's previous text in place.
        if (position >= mDataList.size) {
            return
        }
        holder.onBindDataToView(mDataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalViewHolder {
        return NormalViewHolder(mLayoutInflater.inflate(R.layout.item_forecast_base_info_layout, parent, false))
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }


    inner class NormalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val mTitleTxt: TextView = itemView.findViewById(R.id.tv_title)
        private val mContentTxt: TextView = itemView.findViewById(R.id.tv_value)


        fun onBindDataToView(info: BaseInfoItem) {
            mTitleTxt.text = info.title
            mContentTxt.text = info.content
        }


    }


}
