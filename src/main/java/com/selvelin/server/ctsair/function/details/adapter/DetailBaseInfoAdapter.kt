/*
 * Shows a list of title and content pairs in a RecyclerView. setDataList replaces the whole
 * backing list and redraws it. onCreateViewHolder inflates one row layout per holder, and
 * onBindViewHolder hands the entry at each position to its holder, which writes the two text
 * views.
 */
package com.selvelin.server.ctsair.function.details.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.recyclerview.widget.RecyclerView
import com.selvelin.server.ctsair.R
import model.BaseInfoItem

class DetailBaseInfoAdapter(context: Context) : RecyclerView.Adapter<DetailBaseInfoAdapter.NormalViewHolder>(){
    private val mLayoutInflater = LayoutInflater.from(context)
    private val mDataList = ArrayList<BaseInfoItem>()
    @MainThread
    fun setDataList(list: List<BaseInfoItem>) {
        mDataList.clear()
        mDataList.addAll(list)
        // Full refresh with no diffing, so every visible row rebinds from the new list.
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: NormalViewHolder, position: Int) {
        // Positions past the end of the list are skipped rather than indexed, so a bind that
        // arrives after the list shrank leaves the row untouched.
        if (position >= mDataList.size) return
        holder.onBindDataToView(mDataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalViewHolder {
        val itemView = mLayoutInflater.inflate( R.layout.item_base_info_layout,parent,false)
        return NormalViewHolder(itemView)
    }

    override fun getItemCount(): Int = mDataList.size

    inner class NormalViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        private val mTitleTxt : TextView = itemView.findViewById(R.id.tv_title)
        private val mContentTxt : TextView = itemView.findViewById(R.id.tv_value)
        fun onBindDataToView(info : BaseInfoItem){
            mTitleTxt.text = info.title
            mContentTxt.text = info.content
        }
    }
}
