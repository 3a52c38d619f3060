/*
 * Binds one MediaItem row in a list of duplicate files: an icon or thumbnail, a checkbox image,
 * the full path and a last-modified date, plus a prompt on one row only. A missing or very small
 * modification time is refreshed from the file on disk and written back into the item. A tap
 * anywhere on the row calls the listener's onItemAction with the item and the position read at
 * bind time. There is no separate checkbox handler.
 */
package com.selvelin.server.ctsair.function.filemanager.viewitem

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import com.torsavio.library.function.filemanager.extensions.DateExtensions
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.ItemDuplicateContentBinding
import com.selvelin.server.ctsair.function.filemanager.ItemActionListener
import model.MediaItem
import java.io.File

class DuplicateContentViewBinder(onclickListener: ItemActionListener<MediaItem>) :
    ItemViewBinder<MediaItem, DuplicateContentViewBinder.ViewHolder>() {

    val listener: ItemActionListener<MediaItem> = onclickListener

    /**
     * The view argument is unused, and no fast-click filter applies, so every tap reaches the
     * listener.
     */
    private fun dispatchClick(
        binder: DuplicateContentViewBinder,
        item: MediaItem, position: Int, view: View
    ) {
        binder.listener.onItemAction(item, position)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val itemBinding: ItemDuplicateContentBinding? = DataBindingUtil.bind(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MediaItem) {
        val binding: ItemDuplicateContentBinding? = holder.itemBinding
        if (item.fileInfo.isVideo || item.fileInfo.isImage) {
            // The !! in whichever branch runs smart-casts binding to non-null for the lines below,
            // and if DataBindingUtil.bind returned null the method throws here.
            Glide.with(holder.itemView.context).load(File(item.fileInfo.path)).into(binding!!.ivIcon)
        } else if (item.fileInfo.isAudio) {
            // Audio loads the bundled icon_video resource, while docs and every other file load
            // icon_doc.
            Glide.with(holder.itemView.context).load(R.mipmap.icon_video).into(binding!!.ivIcon)
        } else if (item.fileInfo.isDoc) {
            Glide.with(holder.itemView.context).load(R.mipmap.icon_doc).into(binding!!.ivIcon)
        } else {
            Glide.with(holder.itemView.context).load(R.mipmap.icon_doc).into(binding!!.ivIcon)
        }

        if (item.isChecked) {
            binding.ivCheckBox.setImageResource(R.drawable.icon_checkbox_select)
        } else {
            binding.ivCheckBox.setImageResource(R.drawable.icon_checkbox_default)
        }
        binding.tvContent.text = item.fileInfo.path
        // Timestamps at or below this value are reloaded from disk, so 0 becomes the file's
        // lastModified(). That call itself returns 0 for a missing file, so the check repeats on
        // the next bind.
        if (item.fileInfo.modified <= 315504000000L) {
            try {
                item.fileInfo.modified = File(item.fileInfo.path).lastModified()
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }
       binding.tvLastTime.text = "上次修改时间:" + DateExtensions.formatDate(item.fileInfo.modified)
        val position = getPosition(holder)

        // Only the row at adapter position 1 shows the prompt, with text and color chosen by
        // isChecked. Other rows set it GONE so a recycled view does not keep it.
        if (position == 1) {
            binding.tvPrompt.visibility = View.VISIBLE
            if (item.isChecked) {
                binding.tvPrompt.text = "建议您保留此文件"
                binding.tvPrompt.setTextColor(Color.RED)
            } else {
                binding.tvPrompt.text = "推荐保留"
                binding.tvPrompt.setTextColor(Color.parseColor("#FF1FD600"))
            }
        } else {
            binding.tvPrompt.visibility = View.GONE
        }

        // The position captured above is what the listener receives, even if the row moves later
        // without a rebind.
        holder.itemView.setOnClickListener { view ->
            dispatchClick(this, item, position, view)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_duplicate_content, parent, false)
        return ViewHolder(root)
    }

}
