/*
 * Binds a DuplicateGroup summary row: a type-dependent icon, a checkbox image, total size, file
 * count and title. The two click targets lead to different listener calls. The checkbox calls
 * onItemSelected with the group. The row calls onItemAction with the group and its bind-time
 * position, after a fast-click filter. The listener is a nullable var, so both handlers do nothing
 * while it is null.
 */
package com.selvelin.server.ctsair.function.filemanager.viewitem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import com.torsavio.library.common.utils.FastClickChecker
import com.simplemobiletools.commons.extensions.formatSize
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.ItemDupliateFileLayoutBinding
import com.selvelin.server.ctsair.function.filemanager.ItemActionListener
import model.DuplicateGroup
import java.io.File

class DuplicateFileItemBinder(onItemClickListener: ItemActionListener<DuplicateGroup>) :
    ItemViewBinder<DuplicateGroup, DuplicateFileItemBinder.ViewHolder>() {

    var listener: ItemActionListener<DuplicateGroup>? = onItemClickListener

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemBinding: ItemDupliateFileLayoutBinding? = DataBindingUtil.bind(itemView)
    }

    private fun onCheckBoxClick(binder: DuplicateFileItemBinder, item: DuplicateGroup, view: View) {
        binder.listener?.onItemSelected(item)
    }

    private fun onItemClick(binder: DuplicateFileItemBinder, item: DuplicateGroup, position: Int, view: View) {
        // Throws if FastClickChecker has no instance.
        val atClickUtil = FastClickChecker.getInstance()!!

        // When isFastClick reports true for this view, the tap is dropped; checkbox taps skip this
        // check.
        if (atClickUtil.isFastClick(view)) return

        binder.listener?.onItemAction(item, position)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: DuplicateGroup) {
        val binding: ItemDupliateFileLayoutBinding? = holder.itemBinding
        val position = getPosition(holder)
        // types 1 and 2 show a thumbnail of the file itself
        if (item.fileType == 2 || item.fileType == 1) {
            // The !! here and in each other branch smart-casts binding to non-null for the rest of
            // the method.
            Glide.with(holder.itemView.context).load(File(item.filePath)).into(binding!!.ivFileType)
        } else if (item.fileType == 8) {
            // Type 8 loads icon_video, while type 16 and every other value load icon_doc.
            Glide.with(holder.itemView.context).load(R.mipmap.icon_video).into(binding!!.ivFileType)
        } else if (item.fileType == 16) {
            Glide.with(holder.itemView.context).load(R.mipmap.icon_doc).into(binding!!.ivFileType)
        } else {
            Glide.with(holder.itemView.context).load(R.mipmap.icon_doc).into(binding!!.ivFileType)
        }
        if (item.isChecked) {
            binding.ivCheckBox.setImageResource(R.drawable.icon_checkbox_select)
        } else {
            binding.ivCheckBox.setImageResource(R.drawable.icon_checkbox_default)
        }
        binding.tvSize.text = item.fileSize.formatSize()
        // tvCount and the formatted tvDuplicate string both come from files.size, so a group of 3
        // files shows 3 in both.
        binding.tvCount.text = item.files.size.toString()
        // Both listeners are replaced on every bind, so a recycled row reports the group and
        // position it now shows.
        binding.ivCheckBox.setOnClickListener(View.OnClickListener { view ->
            onCheckBoxClick(this, item, view)
        })
        binding.tvDuplicate.text =
            holder.itemView.context.getString(R.string.text_duplicate_file, item.files.size)
        binding.tvFileTitle.text = item.title
        holder.itemView.setOnClickListener(View.OnClickListener { view ->
            onItemClick(this, item, position, view)
        })
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_dupliate_file_layout, parent, false)
        return ViewHolder(root)
    }
}
