/*
 * Binds the header row for one DuplicateGroup: a cover image chosen by file type, total size, a
 * file-count string, title and a choose button. The button label follows the group's isChecked
 * flag. Tapping the button calls the listener's onItemAction with the group and the position read
 * at bind time. The row itself gets no click handler.
 */
package com.selvelin.server.ctsair.function.filemanager.viewitem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import com.simplemobiletools.commons.extensions.formatSize
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.ItemDuplicateTopLayoutBinding
import com.selvelin.server.ctsair.function.filemanager.ItemActionListener
import model.DuplicateGroup
import java.io.File

class DuplicateTopViewBinder(onclickListener: ItemActionListener<DuplicateGroup>) :
    ItemViewBinder<DuplicateGroup, DuplicateTopViewBinder.ViewHolder>() {

    val listener: ItemActionListener<DuplicateGroup>? = onclickListener

    private fun onChooseClick(binder: DuplicateTopViewBinder, item: DuplicateGroup, position: Int, view: View) {
        binder.listener?.onItemAction(item, position)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemBinding: ItemDuplicateTopLayoutBinding? = DataBindingUtil.bind(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: DuplicateGroup) {
        val binding: ItemDuplicateTopLayoutBinding? = holder.itemBinding
        val position = getPosition(holder)
        // types 1 and 2 show a thumbnail of the file itself
        if (item.fileType == 2 || item.fileType == 1) {
            // The !! in each branch smart-casts binding for the lines below. Type 8 loads
            // icon_video, while 16 and any other type load icon_doc.
            Glide.with(holder.itemView.context).load(File(item.filePath)).into(binding!!.ivCover)
        } else if (item.fileType == 8) {
            Glide.with(holder.itemView.context).load(R.mipmap.icon_video).into(binding!!.ivCover)
        } else if (item.fileType == 16) {
            Glide.with(holder.itemView.context).load(R.mipmap.icon_doc).into(binding!!.ivCover)
        } else {
            Glide.with(holder.itemView.context).load(R.mipmap.icon_doc).into(binding!!.ivCover)
        }
        val list = item.files
        // The label is rewritten on every bind from isChecked, so it flips after the listener
        // changes the flag and the row is rebound.
        if (!item.isChecked) {
            binding.tvChoose.text = "自动选择"
        } else {
            binding.tvChoose.text = "取消选择"
        }
        binding.tvSize.text = item.fileSize.formatSize()
        binding.tvFileCounts.text =
            holder.itemView.context.getString(R.string.text_duplicate_file, list.size)
        binding.tvTitle.text = item.title
        // Set on every bind, so a recycled header reports the group and position it now shows; no
        // fast-click filter applies here.
        holder.itemBinding!!.tvChoose.setOnClickListener(View.OnClickListener { view ->
            onChooseClick(this, item, position, view)

        })
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_duplicate_top_layout, parent, false)
        return ViewHolder(view)
    }
}
