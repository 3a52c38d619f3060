/*
 * Shows a file cleanup summary screen. On start it observes six FileDataProvider streams (images,
 * videos, audio, documents, big files and duplicates) and triggers each load. Every emission
 * replaces that category's entry in a map of CleanItem summaries keyed by a media-type string, and
 * the adapter is rebuilt from the whole map, switching between the list and a placeholder. Leaving
 * with a non-empty list first asks for confirmation; confirming hands a cached back ad to the view
 * model, whose callback finishes the activity.
 */
package com.selvelin.server.ctsair.function.filemanager

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.zenralix.matrix.SystemInfo
import com.torsavio.library.common.base.BaseActivity
import com.torsavio.library.function.filemanager.control.FileDataProvider
import com.torsavio.library.function.filemanager.models.Medium
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseAdViewModel
import com.selvelin.server.ctsair.databinding.ActivityPhoneLightenLayoutBinding
import com.selvelin.server.ctsair.function.filemanager.viewitem.FileMainItemViewBinder
import analytics.Analytics
import app.dialog.ConfirmStopDialog
import logging.Logger
import model.CleanItem
import model.DuplicateGroup
import ui.BaseDialog

class LZPhoneLighteningActivity : BaseActivity<BaseAdViewModel, ActivityPhoneLightenLayoutBinding>() {

    /**
     * Null until initView; the handlers use !!, so emissions are only safe once initView has
     * created it, which holds because the observers are registered there.
     */
    var multiTypeAdapter : MultiTypeAdapter? = null
    private lateinit var fileDataProvider: FileDataProvider
    private var deterrentDialog: BaseDialog? = null

    companion object{
        @JvmStatic
        fun launch(ctx: Context) {
            ctx.startActivity(Intent(ctx, LZPhoneLighteningActivity::class.java))
        }
    }

    /**
     * Sums every item's size and takes preview path and type from the first two items; an empty
     * list drops the category. Example: images of 100 and 300 bytes give one CleanItem with both
     * previews and total 400, while a single image fills the second slot with -1 and an empty
     * path.
     */
    fun handData(mediaType:String,list: List<Medium>) {
        Logger.log("handData "+mediaType)

        var totalSize = 0L
        list.map { totalSize += it.size }
        if (list.isEmpty()) {
            map.remove(mediaType)
        } else if (list.size == 1) {
            map[mediaType] = CleanItem(mediaType, list[0].path,list[0].type,-1,"",totalSize)
        } else if (list.size > 1) {
            map[mediaType] = CleanItem(mediaType, list[0].path,list[0].type,list[1].type,list[1].path,totalSize)
        }
        // Rebuilt from all categories on each emission, so row order follows HashMap iteration,
        // not arrival order.
        val fileList = mutableListOf<CleanItem>()
        map.entries.map {
            fileList.add(it.value)
        }
        Logger.log("handData:"+fileList.size.toString())
        multiTypeAdapter!!.items = fileList
        multiTypeAdapter!!.notifyDataSetChanged()

        if (multiTypeAdapter!!.items.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.ivPlaceholder.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.ivPlaceholder.visibility = View.GONE
        }
    }
    /**
     * Same summary as handData, but over DuplicateGroup, using each group's fileSize, filePath and
     * fileType.
     */
    fun handDuplicate(mediaType:String,list: List<DuplicateGroup>) {
        Logger.log("handDuplicate "+mediaType)

        var totalSize = 0L
        list.map { totalSize += it.fileSize }
        if (list.isEmpty()) {
            map.remove(mediaType)
        } else if (list.size == 1) {
            map[mediaType] = CleanItem(mediaType, list[0].filePath,list[0].fileType,-1,"",totalSize)
        } else if (list.size > 1) {
            map[mediaType] = CleanItem(mediaType, list[0].filePath,list[0].fileType,list[1].fileType,list[1].filePath,totalSize)
        }
        val fileList = mutableListOf<CleanItem>()
        map.entries.map {
            fileList.add(it.value)
        }
        Logger.log("handDuplicate:"+fileList.size.toString())
        multiTypeAdapter!!.items = fileList
        multiTypeAdapter!!.notifyDataSetChanged()

        if (multiTypeAdapter!!.items.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.ivPlaceholder.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.ivPlaceholder.visibility = View.GONE
        }
    }

    /**
     * Holds at most one CleanItem per media-type key; it is created with the instance, before
     * initView attaches the observers that fill it.
     */
    val map = HashMap<String,CleanItem>()

    override fun initView() {

        binding.layoutTitle.setOnClickListener {
            // Ignores taps once the activity is finishing or destroyed, so no dialog opens on a
            // closing window.
            if(isFinishing||isDestroyed ) return@setOnClickListener
            // An empty list means nothing to clean, so the screen closes without asking.
            if(multiTypeAdapter!!.items.isEmpty()){
                finish()
            }else{
                showDeterrentDialog()
            }
        }
        binding.tvTitle.setText(R.string.file)

        multiTypeAdapter = MultiTypeAdapter()
        fileDataProvider = FileDataProvider.getInstance()

        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager

        // The binder must be registered before items are set, or the adapter has no view type for
        // CleanItem.
        multiTypeAdapter!!.register(
            CleanItem::class,
            FileMainItemViewBinder()
        )

        binding.recyclerView.adapter = multiTypeAdapter

        // Each observer is attached before its load call, and each key string names the map entry
        // its results replace.
        fileDataProvider.imageData().observe(this) { handData("media_type_image",it) }
        fileDataProvider.loadImages()
        fileDataProvider.videoData().observe(this) { handData("media_type_video",it) }
        fileDataProvider.loadVideos()
        fileDataProvider.audioData().observe(this) { handData("media_type_audio",it) }
        fileDataProvider.loadAudios()
        fileDataProvider.docData().observe(this) { handData("media_type_doc",it) }
        fileDataProvider.loadDocs()
        fileDataProvider.bigFileData().observe(this) { handData("media_type_bigfile",it) }
        fileDataProvider.loadBigFiles()
        fileDataProvider.duplicateData().observe(this) { handDuplicate("media_type_duplicate_file",it) }
        fileDataProvider.loadDuplicates()
        // Uses the same ad key that loadInterruptAd reads back from the cache.
        viewModel.preloadAd("file_return_standalone", this)
        Analytics.logEvent("event_file_show")
    }

    override fun onBackPressed() {
        if(multiTypeAdapter!!.items.isEmpty()){
            super.onBackPressed()
        }else{
            showDeterrentDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Analytics.logEvent("event_file_close")
        // Dismissing here keeps a still-open confirmation dialog from outliving its window.
        deterrentDialog?.dismiss()
    }

    /**
     * Stop logs, requests the back ad and dismisses; continue only logs and dismisses, leaving the
     * screen open.
     */
    fun showDeterrentDialog() {
        val dialog = ConfirmStopDialog(this).apply {
            setStopClickListener {
                Analytics.logEvent("event_clean_cancel_dialog_confirm_click")
                loadInterruptAd()
                this.dismiss()
            }
            setContinueClickListener {
                Analytics.logEvent("event_clean_cancel_dialog_cancel_click")
                this.dismiss()
            }
        }
        // Stored even when not shown, so onDestroy can always dismiss it.
        deterrentDialog = dialog
        // Shown, and the show event logged, only when SystemInfo.u returns true for this activity.
        dialog.takeIf { SystemInfo.u(this) }?.apply {
            show()
            Analytics.logEvent("event_clean_cancel_dialog_show")
        }
    }

    private fun loadInterruptAd() {
        // finish() is deferred to the view model's callback, so the activity stays open until that
        // callback runs.
        viewModel.loadBackAdFromCache("file_return_standalone", this) {
            finish()
        }
    }

    override fun getBindLayout(): Int {
        return R.layout.activity_phone_lighten_layout
    }

    override fun getViewModelClass(): Class<BaseAdViewModel> {
        return BaseAdViewModel::class.java
    }
}
