/*
 * Pages through a list of media items in a ViewPager, building one preview page per position. The
 * media_type given at construction chooses what each page shows. For video or audio, the page
 * shows a Glide thumbnail and a play button that opens the file in another app through a
 * FileProvider URI. For any other type, it shows an icon chosen by file type, with name, size,
 * path and modification date. Bindings are cached by position until destroyItem. Because
 * getItemPosition returns POSITION_NONE, every page is rebuilt after setVideoList.
 */
package com.selvelin.server.ctsair.function.filemanager

import android.content.Intent
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.meet.module_base.BaseApp
import com.simplemobiletools.commons.extensions.formatSize
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.ItemFmFilePreviewBinding
import model.MediaItem
import java.io.File
import java.text.DateFormat
import java.util.Date
import java.util.Locale

class FilePagerAdapter(media_type: String?) : PagerAdapter() {
    var media_type: String? = null
    var videoItems: List<MediaItem>? = null
    private var layoutArray:SparseArray<ItemFmFilePreviewBinding> = SparseArray()
    override fun isViewFromObject(
        view: View,
        any: Any
    ): Boolean {
        return view === any
    }

    override fun getCount(): Int {
        return videoItems?.size ?: 0
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val cx = container.context
        // A new binding is inflated straight into the container; a cached one is reused without
        // being added again, since destroyItem evicts it when its view is removed.
        val dataBinding = layoutArray[position]?:
            DataBindingUtil.inflate<ItemFmFilePreviewBinding>(LayoutInflater.from(cx),
                R.layout.item_fm_file_preview,container,true).also {
                    layoutArray.put(position,it)
            }
        // getCount reports 0 when videoItems is null, so the pager asks for positions only while a
        // list is set.
        val item = videoItems?.get(position)!!

        if (media_type=="media_type_video" || media_type=="media_type_audio"){
            //display video or audio
            dataBinding.clOtherFile.isVisible = false
            dataBinding.ivPlay.isVisible = true
            dataBinding.imageview.isVisible = true
            Glide.with(cx)
                .load(item.fileInfo.path)
                .into(dataBinding.imageview)
            if (media_type == "media_type_video"){
                dataBinding.ivPlay.visibility = View.VISIBLE
            }else if (media_type == "media_type_image"){
                dataBinding.ivPlay.visibility = View.GONE
            }
            dataBinding.ivPlay.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW)

                val file = File(item.fileInfo.path)
                // getUriForFile needs an authority that matches a FileProvider declared by the
                // app. The two flags let the receiving app read and write through the URI.
                val contentUri = FileProvider.getUriForFile(BaseApp.getApp(),
                    "com.selvelin.server.ctsair.file.provider", file)
                val flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                intent.setFlags(flags)
                intent.setDataAndType(contentUri, if (media_type == "media_type_audio") "audio/*" else "video/*")
                cx.startActivity(intent);
            }
        }else{
            dataBinding.clOtherFile.isVisible = true
            //其他类型文件
            dataBinding.ivPlay.isVisible = false
            dataBinding.imageview.isVisible = false
            val fileInfo = item.fileInfo
            // Types 1 and 2 are loaded from the path with Glide. Types 8 and 16 get fixed icons,
            // and any other value gets the generic icon.
            if (fileInfo.getType() == 2 || fileInfo.getType() == 1) {
                Glide.with(cx).load(fileInfo.path).into(dataBinding.ivTitle)

            } else {
                if (fileInfo.getType() == 8) {
                    dataBinding.ivTitle.setImageResource(R.drawable.file_icon_doc)
                } else if (fileInfo.getType() == 16) {
                    dataBinding.ivTitle.setImageResource(R.drawable.file_icon_apk)
                } else {
                    dataBinding.ivTitle.setImageResource(R.drawable.file_icon_other)
                }
            }
            dataBinding.tvTitle.text = fileInfo.getName()
            dataBinding.tvSize.text = fileInfo.getSize().formatSize()
            dataBinding.tvPath.text = "路径:${fileInfo.path}"
            // A modified time of zero or less is read from disk and stored back on fileInfo, so
            // later binds skip the lookup. File.lastModified returns 0 for a missing file, which
            // keeps the value at 0.
            if (fileInfo.modified <= 0){
                try {
                    fileInfo.modified = File(fileInfo.path).lastModified()
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
            dataBinding.tvDate.text = "上次修改时间: ${DateFormat.getDateInstance(DateFormat.LONG, Locale.CHINA).format(Date(fileInfo.modified))}"
        }
        return dataBinding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View?)
        // Evicting the binding makes the next instantiateItem for this position inflate a fresh
        // page.
        layoutArray.remove(position)
    }

    fun setVideoList(items: List<MediaItem>) {
        videoItems = items
        notifyDataSetChanged()
    }

    fun getCurrentVideo(currentPosition: Int): MediaItem? {
        return videoItems?.get(currentPosition)
    }

    init {
        this.media_type = media_type
    }
}
