/*
 * Binds one MediaItem as a file row: an icon or thumbnail, the file name, a modification date with
 * size, and a checkbox image. A modification time of zero or less is read from disk and stored
 * back in the item. The checkbox calls the listener's onItemSelected. A row tap calls onItemAction
 * with the item and its bind-time position, once FastClickChecker has filtered repeats.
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
import com.torsavio.library.function.filemanager.extensions.DateExtensions
import com.simplemobiletools.commons.extensions.formatSize
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.ItemFmOtherFileBinding
import com.selvelin.server.ctsair.function.filemanager.ItemActionListener
import model.MediaItem
import java.io.File

class FileItemBinder(onclickListener: ItemActionListener<MediaItem>) :
    ItemViewBinder<MediaItem, FileItemBinder.ViewHolder>() {

    val listener: ItemActionListener<MediaItem>? = onclickListener

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemBinding: ItemFmOtherFileBinding? = DataBindingUtil.bind(itemView)
    }


    private fun onItemClick(binder: FileItemBinder, item: MediaItem, position: Int, view: View) {
        val clickUtil = FastClickChecker.getInstance()!!
        // Throws if FastClickChecker has no instance. Repeated fast row taps are dropped, while checkbox
        // taps are not.
        if (clickUtil.isFastClick(view)) return
        binder.listener?.onItemAction(item, position)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MediaItem) {
        // Asserted once up front, so a view that DataBindingUtil cannot bind fails here rather
        // than in a branch below.
        val binding: ItemFmOtherFileBinding = holder.itemBinding!!
        val position = getPosition(holder)
        // Video and image files load a thumbnail from their own path. Audio loads icon_video,
        // while docs and all other files load icon_doc.
        if (item.fileInfo.isVideo || item.fileInfo.isImage) {
            Glide.with(holder.itemView.context).load(File(item.fileInfo.path)).into(binding.ivIcon)
        } else if (item.fileInfo.isAudio) {
            Glide.with(holder.itemView.context).load(R.mipmap.icon_video).into(binding.ivIcon)
        } else if (item.fileInfo.isDoc) {
            Glide.with(holder.itemView.context).load(R.mipmap.icon_doc).into(binding.ivIcon)
        } else {
            Glide.with(holder.itemView.context).load(R.mipmap.icon_doc).into(binding.ivIcon)
        }
        // Keeps the text after the last slash, so /sdcard/a/b.jpg gives b.jpg. A path with no
        // slash has lastIndexOf -1 and is shown whole.
        binding.tvName.text =
            item.fileInfo.path.substring(item.fileInfo.path.lastIndexOf("/") + 1)
        // File.lastModified() returns 0 for a missing file, so such an item stays at 0 and is read
        // again on each bind.
        if (item.fileInfo.modified <= 0L) {
            try {
                item.fileInfo.modified = File(item.fileInfo.path).lastModified()
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The formatted date and size are joined with one space into a single text view.
        binding.tvTimeSize.text =
            DateExtensions.formatDate(
                item.fileInfo.modified
            ) + " " + item.fileInfo.size.formatSize()
        if (item.isChecked) {
            binding.ivCheckBox.setImageResource(R.drawable.icon_checkbox_select)
        } else {
            binding.ivCheckBox.setImageResource(R.drawable.icon_checkbox_default)
        }
        // Checkbox and row listeners are replaced on every bind, so a recycled view reports the
        // item it now shows.
        binding.ivCheckBox.setOnClickListener(View.OnClickListener { view: View ->
            onCheckBoxClick(
                this,
                item,
                view
            )
        })
        holder.itemView.setOnClickListener(View.OnClickListener { view: View ->
            onItemClick(
                this,
                item,
                position,
                view
            )
        })
    }

    private fun onCheckBoxClick(binder: FileItemBinder, item: MediaItem, view: View) {
        binder.listener?.onItemSelected(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_fm_other_file, parent, false)
        return ViewHolder(root)
    }
}
