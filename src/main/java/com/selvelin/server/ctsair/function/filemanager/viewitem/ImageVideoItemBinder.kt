/*
 * Shows media files in a MultiType RecyclerView list with each file's name, a Glide-loaded
 * preview, a checked state and a video badge. The ViewHolder attaches a data binding to the
 * inflated layout; onBindViewHolder fills it and sends checkbox taps to onItemSelected and row
 * taps to onItemAction on the shared listener.
 */
package com.selvelin.server.ctsair.function.filemanager.viewitem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.ItemFmImageVideoBinding
import com.selvelin.server.ctsair.function.filemanager.ItemActionListener
import logging.Logger
import model.MediaItem
import java.io.File

class ImageVideoItemBinder(
    itemClickListener: ItemActionListener<MediaItem>,
    var mediaType: String?
) : ItemViewBinder<MediaItem, ImageVideoItemBinder.ViewHolder>() {

    /**
     * Nullable, so it can be cleared; taps then do nothing.
     */
    var itemClickListener: ItemActionListener<MediaItem>? = itemClickListener

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(
            inflater.inflate(
                R.layout.item_fm_image_video,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, item: MediaItem) {
        val itemVideoBinding = holder.itemVideoBinding!!
        itemVideoBinding.tvTitle.text = item.fileInfo.name
        val file = File(item.fileInfo.path)
        // Captured at bind time, so if items move without a rebind, onItemAction gets the old
        // index.
        val position = getPosition(holder)
        Glide.with(holder.itemView.context).load(file).into(itemVideoBinding.ivCover)
        // Both branches set the icon and the overlay, because a recycled holder keeps the previous
        // item's state.
        if (item.isChecked) {
            itemVideoBinding.ivCheckBox.setImageResource(R.drawable.lzz_file_manager_check_sel)
            itemVideoBinding.ivShape.visibility = View.VISIBLE
        } else {
            itemVideoBinding.ivCheckBox.setImageResource(R.drawable.lzz_file_manager_check_default)
            itemVideoBinding.ivShape.visibility = View.GONE
        }
        // For any other mediaType, including null, ivVideo keeps the visibility from the layout or
        // a previous bind.
        if (mediaType == "media_type_video") {
            itemVideoBinding.ivVideo.visibility = View.VISIBLE
        } else if (mediaType == "media_type_image") {
            itemVideoBinding.ivVideo.visibility = View.GONE
        }
        itemVideoBinding.ivCheckBox.setOnClickListener {
            itemClickListener?.onItemSelected(item)
        }
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemAction(item, position)
            Logger.log("onClick:$item $position")
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Null if the view is not a data-binding layout, and the !! in onBindViewHolder then
         * throws.
         */
        val itemVideoBinding: ItemFmImageVideoBinding? = DataBindingUtil.bind(itemView)
    }
}
