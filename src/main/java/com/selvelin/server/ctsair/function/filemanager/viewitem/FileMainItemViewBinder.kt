/*
 * Fills one card of a file clean-up summary list from a CleanItem and makes the card open the
 * matching file screen. onCreateViewHolder inflates the row, and ViewHolder binds it to its data
 * binding class once. Each onBindViewHolder call then rewrites the card: the title and icon come
 * from the mediaType string, the size text comes from item.size, and two preview slots are filled
 * with Glide according to firstType/secondType and their paths. A tap on cl3 calls openCategory,
 * which uses the same mediaType strings to decide which activity to start.
 */
package com.selvelin.server.ctsair.function.filemanager.viewitem

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import com.simplemobiletools.commons.extensions.formatSize
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.ItemFmCleanLayoutBinding
import com.selvelin.server.ctsair.function.filemanager.LZFileManagerActivity
import com.selvelin.server.ctsair.function.filemanager.LZFileManagerDuplicateFileActivity
import model.CleanItem
import java.io.File

/**
 * The binder keeps no per-item state, so one instance can serve every CleanItem row the adapter
 * shows.
 */
class FileMainItemViewBinder :
    ItemViewBinder<CleanItem, FileMainItemViewBinder.ViewHolder>() {

    /**
     * attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
     * gives the row layout params that fit the list.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder = ViewHolder(
        inflater.inflate(
            R.layout.item_fm_clean_layout,
            parent,
            false
        )
    )

    /**
     * A recycled holder still shows the previous item's views, so every view that can differ is
     * set again here. The exception is the title and icon, which an unknown mediaType leaves
     * unchanged.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: CleanItem) {
        // DataBindingUtil.bind returns null when the layout has no data binding root, so this
        // throws if item_fm_clean_layout loses its layout tag.
        val itemBinding = holder.itemBinding!!
        // Any mediaType not listed here leaves the title and icon as they were.
        when (item.mediaType) {
            "media_type_image" -> {
                itemBinding.tvTitle.setText(R.string.lzz_file_manager_base_label_similar_images)
                itemBinding.ivIcon.setImageResource(R.drawable.lzz_file_manager_clean_img_similar)
            }
            "media_type_video" -> {
                itemBinding.tvTitle.setText(R.string.lzz_file_manager_base_label_similar_videos)
                itemBinding.ivIcon.setImageResource(R.drawable.lzz_file_manager_clean_img_video)
            }
            "media_type_audio" -> {
                itemBinding.tvTitle.setText(R.string.lzz_file_manager_base_label_audio)
                itemBinding.ivIcon.setImageResource(R.drawable.lzz_file_manager_clean_img_music)
            }

            "media_type_doc" -> {
                itemBinding.tvTitle.setText(R.string.lzz_file_manager_base_label_doc)
                itemBinding.ivIcon.setImageResource(R.drawable.lzz_file_manager_clean_img_doc)
            }
            "media_type_bigfile" -> {
                itemBinding.tvTitle.setText(R.string.lzz_file_manager_base_label_bigfile)
                itemBinding.ivIcon.setImageResource(R.drawable.lzz_file_manager_clean_img_bigfile)
            }
            "media_type_duplicate_file" -> {
                itemBinding.tvTitle.setText(R.string.lzz_file_manager_base_label_similar_file)
                itemBinding.ivIcon.setImageResource(R.drawable.lzz_file_manager_clean_img_duplicate)
            }
            else -> {
            }
        }
        // formatSize turns the numeric item.size into display text with a unit. It is applied for
        // every mediaType, including unknown ones.
        itemBinding.tvSize.setText(item.size.formatSize())
        // The video marker is shown only for type 2; for other types it is hidden.
        if (item.firstType == 2) {
            itemBinding.ivVideo1.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so the card layout does not
            // shift between items with and without the marker.
            itemBinding.ivVideo1.visibility = View.INVISIBLE
        }
        if (item.secondType == 2) {
            itemBinding.ivVideo2.visibility = View.VISIBLE
        } else {
            itemBinding.ivVideo2.visibility = View.INVISIBLE
        }
        // Types 1 and 2 are previewed from the file itself, the others get a placeholder
        if (item.firstType != -1 && !TextUtils.isEmpty(item.firstPath)) {
            // A slot is shown only when its type is not -1 and its path is neither null nor empty.
            // For example, firstType 8 with a non-empty path shows the slot with the group
            // placeholder, while firstType -1 hides the slot whatever the path holds.
            itemBinding.cl1.visibility = View.VISIBLE
            if (item.firstType == 2 || item.firstType == 1) {
                Glide.with(holder.itemView.context).load(File(item.firstPath))
                    .into(itemBinding.ivImg1)
            } else if (item.firstType == 8) {
                // Types 8 and 16 load fixed mipmap placeholders, and the file at firstPath is not
                // read for them.
                Glide.with(holder.itemView.context)
                    .load(R.mipmap.lzz_file_manager_default_item_hezhao)
                    .into(itemBinding.ivImg1)
            } else if (item.firstType == 16) {
                Glide.with(holder.itemView.context)
                    .load(R.mipmap.lzz_file_manager_default_item_music)
                    .into(itemBinding.ivImg1)
            } else {
                // Any other type except -1 falls through to the generic image placeholder here, so
                // an unexpected type still shows something in the slot.
                Glide.with(holder.itemView.context).load(R.mipmap.lzz_file_manager_default_item_img)
                    .into(itemBinding.ivImg1)
            }
        } else {
            // Only the slot's visibility changes here. ivImg1 keeps whatever Glide last loaded
            // into it, but that image stays hidden.
            itemBinding.cl1.visibility = View.INVISIBLE
        }
        // The second slot follows exactly the same rules as the first, using secondType and
        // secondPath. A change to one block usually needs the same change in the other.
        if (item.secondType != -1 && !TextUtils.isEmpty(item.secondPath)) {
            itemBinding.cl2.visibility = View.VISIBLE
            if (item.secondType == 2 || item.secondType == 1) {
                Glide.with(holder.itemView.context).load(File(item.secondPath))
                    .into(itemBinding.ivImg2)
            } else if (item.secondType == 8) {
                Glide.with(holder.itemView.context)
                    .load(R.mipmap.lzz_file_manager_default_item_hezhao)
                    .into(itemBinding.ivImg2)
            } else if (item.secondType == 16) {
                Glide.with(holder.itemView.context)
                    .load(R.mipmap.lzz_file_manager_default_item_music)
                    .into(itemBinding.ivImg2)
            } else {
                Glide.with(holder.itemView.context).load(R.mipmap.lzz_file_manager_default_item_img)
                    .into(itemBinding.ivImg2)
            }
        } else {
            itemBinding.cl2.visibility = View.INVISIBLE
        }
        // The listener is set again on every bind, so a recycled row opens the category of the
        // item it now shows.
        itemBinding.cl3.setOnClickListener { openCategory(item, holder, it) }
    }

    /**
     * Five media types start LZFileManagerActivity with their own mediaType string, -1 and
     * "feature". The duplicate-file type starts a separate activity instead. Unknown types do
     * nothing on click.
     */
    private fun openCategory(
        item: CleanItem,
        holder: ViewHolder,
        it: View?
    ) {
        // These cases must match the mediaType strings in onBindViewHolder. A type added only
        // there gets a title and icon but does nothing when tapped.
        when (item.mediaType) {
            "media_type_image" -> {
                LZFileManagerActivity.launch(
                    holder.itemView.context,
                    "media_type_image",
                    -1,
                    "feature"
                )
            }
            "media_type_video" -> {
                LZFileManagerActivity.launch(
                    holder.itemView.context,
                    "media_type_video",
                    -1,
                    "feature"
                )
            }
            "media_type_audio" -> {
                LZFileManagerActivity.launch(
                    holder.itemView.context,
                    "media_type_audio",
                    -1,
                    "feature"
                )
            }
            "media_type_doc" -> {
                LZFileManagerActivity.launch(
                    holder.itemView.context,
                    "media_type_doc",
                    -1,
                    "feature"
                )
            }
            "media_type_bigfile" -> {
                LZFileManagerActivity.launch(
                    holder.itemView.context,
                    "media_type_bigfile",
                    -1,
                    "feature"
                )
            }
            "media_type_duplicate_file" -> {
                // This launch passes only the context and "feature". The mediaType and -1
                // arguments that the other branches pass are not sent here.
                LZFileManagerDuplicateFileActivity.launch(
                    holder.itemView.context!!,
                    "feature"
                )
            }
            else -> {
            }
        }
    }

    /**
     * The binding is created once per holder. Because of this, onBindViewHolder reuses the same
     * binding object on every bind instead of looking up views again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * This is nullable because bind returns null for a view that is not a data binding layout.
         * onBindViewHolder asserts it non-null.
         */
        val itemBinding: ItemFmCleanLayoutBinding? = DataBindingUtil.bind(itemView)
    }
}
