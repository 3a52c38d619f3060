/*
 * Shows one category of local media (images, videos, audio, documents or large files), grouped
 * into tabs by top-level storage folder, and lets the user select and delete files. The intent
 * extras pick the category, and initView registers an observer on the matching FileDataProvider
 * data and starts a load. parseVideosData turns each result into mTabMediums, updateTab builds one
 * tab per key, and tab selection fills the adapter. selectMediaFile, selectAll and selectTab are
 * shared by the item listener, the select-all button, deleteFiles and onResume. Leaving the screen
 * goes through a confirm dialog and an ad callback rather than the default back handling.
 */
package com.selvelin.server.ctsair.function.filemanager

import analytics.Analytics
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.tabs.TabLayout
import com.zenralix.matrix.SystemInfo
import com.torsavio.library.common.base.BaseActivity
import com.torsavio.library.common.utils.FastClickChecker
import com.torsavio.library.function.filemanager.control.FileDataProvider
import com.torsavio.library.function.filemanager.control.FileManagerDataProvider
import com.torsavio.library.function.filemanager.extensions.config
import com.torsavio.library.function.filemanager.extensions.deleteFromMediaStore
import com.torsavio.library.function.filemanager.extensions.rescanPath
import com.torsavio.library.function.filemanager.models.Medium
import com.simplemobiletools.commons.extensions.formatSize
import com.simplemobiletools.commons.extensions.getStorageDirectories
import com.simplemobiletools.commons.extensions.internalStoragePath
import com.simplemobiletools.commons.extensions.sdCardPath
import com.simplemobiletools.commons.helpers.ensureBackgroundThread
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseAdViewModel
import com.selvelin.server.ctsair.databinding.ActivityFmImageVideoBinding
import com.selvelin.server.ctsair.function.filemanager.viewitem.FileItemBinder
import com.selvelin.server.ctsair.function.filemanager.viewitem.ImageVideoItemBinder
import app.dialog.ConfirmStopDialog
import logging.Logger
import model.MediaItem
import org.json.JSONObject
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import toast.ToastUtils
import ui.BaseDialog
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.properties.Delegates

/**
 * Runtime storage permission results reach the PermissionCallbacks methods below through
 * onRequestPermissionsResult.
 */
open class LZFileManagerActivity : BaseActivity<BaseAdViewModel, ActivityFmImageVideoBinding>() ,
    EasyPermissions.PermissionCallbacks{
    private lateinit var context: Context
    /**
     * Set in initView; its item list is replaced with a fresh ArrayList on every tab selection,
     * which is why later code can cast it to ArrayList and change it in place.
     */
    var multiTypeAdapter: MultiTypeAdapter? = null
    private lateinit var fileDataProvider: FileDataProvider
    /**
     * One of "media_type_image", "media_type_video", "media_type_audio", "media_type_doc" or
     * "media_type_bigfile"; any other value leaves the list without a binder and loads nothing.
     */
    var media_type: String? = ""
    var source: String? = ""
    var id: Int by Delegates.notNull()
    private var selectAll = false

    /**
     * Key "" holds every medium of the category, and every other key is a first-level folder name
     * from getNameFromPath holding that folder's media, so a medium can sit in two lists at once.
     */
    private var mTabMediums = ConcurrentHashMap<String, ArrayList<Medium>>()
    /**
     * Tag of the last selected tab; "" means the all-files tab and picks the deleteFiles branch.
     */
    private var selectTab: String = ""

    companion object {

        @JvmStatic
        fun launch(ctx: Context, type: String, id: Int, source: String) {
            val intent = Intent(ctx, LZFileManagerActivity::class.java)
            intent.putExtra("media_type", type)
            intent.putExtra("id", id)
            intent.putExtra("source", source)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            ctx.startActivity(intent)
        }

    }

    override fun getBindLayout(): Int {
        return R.layout.activity_fm_image_video
    }

    override fun getViewModelClass(): Class<BaseAdViewModel> {
        return BaseAdViewModel::class.java
    }


    @SuppressLint("SetTextI18n")
    private fun checkDeleteView() {

        binding.layoutBottom.isEnabled = selectMediaFile.size != 0
        if (selectMediaFile.size == 0) {
            binding.tvFileSize.text = ""
            binding.tvFileSize.setTextColor(Color.parseColor("#ffffff"))
        } else {
            var totalSize: Long = 0
            for (f in selectMediaFile) {
                totalSize += f.fileInfo.size
            }
            binding.tvFileSize.text = totalSize.formatSize()
            binding.tvFileSize.setTextColor(Color.parseColor("#FFFFFB00"))
        }

        // Only video and image counts are refreshed here, using the adapter's current item count;
        // the other types get their count text in onTabSelected.
        multiTypeAdapter?.let {
            if (media_type == "media_type_video") {
                binding.tvFileVideoCount.text = getString(R.string.string_video_count,it.items.size)
            } else if (media_type == "media_type_image") {
                binding.tvFileVideoCount.text = getString(R.string.string_image_count, it.items.size)
            }
        }
    }


    private val selectMediaFile = ArrayList<MediaItem>()

    /**
     * Forces every item in the current list to one checked state and makes selectMediaFile match
     * it, either all items or none, before redrawing.
     */
    private fun checkSelectItem(isSelect: Boolean) {
        this.selectAll = isSelect
        binding.selectAll = isSelect

        var itemList = multiTypeAdapter!!.items as List<MediaItem>
        for (item in itemList){
            item.isChecked = isSelect
        }

        if (isSelect) {
            selectMediaFile.clear()
            selectMediaFile.addAll(itemList)
        } else {
            selectMediaFile.clear()
        }

        checkDeleteView()
        multiTypeAdapter!!.notifyDataSetChanged()

    }


    /**
     * Starts a fresh load for the current category; unknown types fall through and nothing is
     * loaded.
     */
    fun reloadData() {
        when (media_type) {
            "media_type_doc" -> {
                fileDataProvider.loadDocs()
            }
            "media_type_bigfile" -> {
                fileDataProvider.loadBigFiles()
            }

            "media_type_audio" -> {
                fileDataProvider.loadAudios()
            }

            "media_type_image" -> {
                fileDataProvider.loadImages()
            }
            "media_type_video" -> {
                fileDataProvider.loadVideos()
            }
        }
    }

    private var deterrentDialog: BaseDialog? = null
    /**
     * Builds a new ConfirmStopDialog on each call and shows it only when SystemInfo.u returns true
     * for this activity.
     */
    fun showDeterrentDialog() {
        deterrentDialog = ConfirmStopDialog(this).apply {
            // Stopping does not finish the activity here; finishing happens inside
            // loadInterruptAd's callback.
            setStopClickListener { view ->

                var obj = JSONObject()
                    .put("source", source)
                    .put("type", td_mediatype)
                Analytics.trackEvent("event_file_page_close", obj)
                Analytics.logEvent("event_clean_cancel_dialog_confirm_click")
                loadInterruptAd()

                dismiss()
            }
            setContinueClickListener { view ->
                Analytics.logEvent("event_clean_cancel_dialog_cancel_click")
                dismiss()
            }
            if (SystemInfo.u(this@LZFileManagerActivity)) {
                show()
                Analytics.logEvent("event_clean_cancel_dialog_show")
            }
        }
    }

    private var mDialog: LoadingDialog? = null

    /**
     * Creates the LoadingDialog once and reuses it; when SystemInfo.u returns false nothing is
     * shown.
     */
    private fun showProgress(cancelable: Boolean) {

        if (!SystemInfo.u(this)) {
            return
        }
        if (mDialog == null) {
            mDialog = LoadingDialog(this)
        }
        mDialog!!.show(cancelable)
    }

    /**
     * Exceptions from dismissing are printed and swallowed so that callers on the UI thread carry
     * on.
     */
    private fun hideProgress() {
        try {
            mDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The freed total is summed on the calling thread from the selection before any file is
     * touched.
     */
    private fun deleteFiles() {
        showProgress(false)
        var total: Long = 0
        for (f in selectMediaFile) {
            total += f.fileInfo.size
        }
        // Deletes files, updates the media store and mTabMediums on a worker thread, and posts all
        // view changes back with runOnUiThread.
        ensureBackgroundThread {
            val deleteFiles = ArrayList<String>()
            // An exception stops the loop, so later items are neither deleted nor removed from the
            // media store, yet they stay in the total.
            try {
                for (f in selectMediaFile) {
                    deleteFiles.add(f.fileInfo.path)
                    val file = File(f.fileInfo.path)
                    // A file that fails to delete keeps its record and is not counted as freed.
                    if (file.exists() && !file.delete()) {
                        total -= f.fileInfo.size
                        continue
                    }
                    // A path whose file is already gone still has its media store record removed
                    // and its size counted.
                    context.deleteFromMediaStore(f.fileInfo.path)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            var path: String?

            if (selectTab != "") {
                val tabItems = mTabMediums[""]
                var selectItems = mTabMediums[selectTab]

                val removeMedia = ArrayList<Medium>()
                for (m in selectMediaFile) {
                    removeMedia.add(m.fileInfo)
                }

                // Selected media are removed by value from both the all-files list and the current
                // folder list.
                tabItems?.removeAll(removeMedia)
                selectItems?.removeAll(removeMedia)

                //全部删除了
                if (selectAll) {
                    try {
                        selectItems = mTabMediums[selectTab]

                        mTabMediums.remove(selectTab)
                        mTabMediums[""]?.removeAll(selectItems!!)

                        path = selectMediaFile[0].fileInfo.parentPath

                        context.rescanPath(path)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    reloadData()

                    // No freed-space toast is shown in this path; the tabs are rebuilt and the
                    // after-delete ad page is preloaded.
                    runOnUiThread {
                        selectMediaFile.clear()

                        checkDeleteView()
                        updateTab()
                        hideProgress()

                        loadDeleteAfterAd()
                    }
                } else {
                    try{
                        // Only the parent folder of the first selected item is rescanned, since
                        // all items came from one folder tab.
                        path = selectMediaFile[0].fileInfo.parentPath

                        context.rescanPath(path)

                        for (m in selectMediaFile) {
                            // The key comes from the file path itself, so for a file under a
                            // folder it is that first folder name; a missing key throws and ends
                            // the loop through the catch.
                            val key = getNameFromPath(m.fileInfo.path)
                            mTabMediums.get(key)!!.remove(m.fileInfo)
                            mTabMediums.get("")!!.remove(m.fileInfo)
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }



                    runOnUiThread {

                        // Same list object the adapter shows, so removeAll changes the displayed
                        // data directly.
                        val dataList = multiTypeAdapter!!.items as ArrayList<MediaItem>
                        dataList.removeAll(selectMediaFile)

                        // While items remain only the two affected tab titles are relabelled; an
                        // empty list rebuilds all tabs instead.
                        if (dataList.size != 0) {
                            updateTabSize(selectTab)
                            updateTabSize("")

                            multiTypeAdapter!!.notifyDataSetChanged()
                        } else {
                            updateTab()
                        }
                        ToastUtils.makeText(context, total.formatSize() + " 空间已经释放", Toast.LENGTH_SHORT).show()
                        selectMediaFile.clear()
                        checkDeleteView()
                        hideProgress()
                        loadDeleteAfterAd()
                    }
                }

            } else {
                // All-files tab: selected media can come from any folder, so each item's parent is
                // rescanned and its folder entry updated on its own.
                try {
                    for (m in selectMediaFile) {
                        val path = m.fileInfo.parentPath

                        context.rescanPath(path)
                        val key = getNameFromPath(path)
                        mTabMediums.get(key)?.remove(m.fileInfo)
                        mTabMediums.get("")?.remove(m.fileInfo)
                        // A folder that ends up with no media loses its key, so updateTab will not
                        // create an empty tab for it.
                        if (mTabMediums.get(key) != null && mTabMediums.get(key)
                                ?.size == 0
                        ) {
                            mTabMediums.remove(key)
                        }
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }

                // Loads the category again, then rebuilds the tabs from the trimmed map on the UI
                // thread.
                reloadData()
                runOnUiThread {
                    selectMediaFile.clear()
                    checkDeleteView()
                    updateTab()
                    hideProgress()
                    ToastUtils.makeText(context, total.formatSize() + " 空间已经释放", Toast.LENGTH_SHORT).show()
                    loadDeleteAfterAd()
                }
            }

        }
    }

    override fun initView() {
        // The base context is used for storage paths, config, media store and toasts throughout
        // the class.
        this.context = baseContext
        checkOTGPath()
        this.media_type = intent.getStringExtra("media_type")
        // A missing id extra leaves -1, so the delegated property is always set before use.
        this.id = intent.getIntExtra("id", -1)
        this.source = intent.getStringExtra("source")

        // The title area offers the same exit dialog as back, but not once the activity is
        // finishing or destroyed.
        binding.layoutTitle.setOnClickListener {
            if (!isFinishing && !isDestroyed) showDeterrentDialog()
        }

        fileDataProvider = FileDataProvider.getInstance()


        multiTypeAdapter = MultiTypeAdapter()

        val itemActionListener = object : ItemActionListener<MediaItem> {
            // Toggle: membership is chosen from the old isChecked value, so the flag is flipped
            // only after the selection and counters are updated; flipping first would invert the
            // add/remove choice.
            override fun onItemSelected(item: MediaItem?) {
                if (item!!.isChecked) {
                    selectMediaFile.remove(item)
                } else {
                    selectMediaFile.add(item)

                    var obj = JSONObject()
                        .put("source", source)
                        .put("type", td_mediatype)
                    Analytics.trackEvent("event_file_selected_click", obj)
                }
                // Example: 3 items with 2 selected, tapping the third unchecked one adds it, 3 ==
                // 3, so select-all turns on.
                selectAll = multiTypeAdapter!!.items.size == selectMediaFile.size

                checkDeleteView()

                binding.selectAll = selectAll

                item.isChecked = !item.isChecked

                multiTypeAdapter!!.notifyDataSetChanged()
            }

            override fun onItemAction(item: MediaItem?, position: Int) {
                // The preview screen reads the whole current list from this shared data, and
                // position indexes into it.
                FileManagerDataProvider.getInstance().getPreviewData().value = multiTypeAdapter!!.items as List<MediaItem>

                LZFileManagerPreviewActivity.launch(
                    this@LZFileManagerActivity,
                    media_type,
                    position,
                    source,
                    id
                )
            }
        }

        // Images and videos use a 3-column grid and ImageVideoItemBinder; audio, documents and
        // large files use a vertical list and FileItemBinder.
        if ("media_type_image" == media_type || "media_type_video" == media_type) {

            if ("media_type_video" == media_type) {
                // td_mediatype is set before the page-show event below so that event carries it;
                // large files send an empty type.
                td_mediatype = "video"
                binding.tvTitle.setText(R.string.string_video)
                loadVideoData()
            } else if ("media_type_image" == media_type) {
                td_mediatype = "picture"
                binding.tvTitle.setText(R.string.string_photo)
                loadImageData()
            }

            multiTypeAdapter!!.register(MediaItem::class, ImageVideoItemBinder(itemActionListener,media_type))

            val layoutManager = GridLayoutManager(this, 3)
            binding.recyclerView.layoutManager = layoutManager

        } else if ("media_type_audio" == media_type || "media_type_doc" == media_type || "media_type_bigfile" == media_type) {
            multiTypeAdapter!!.register(MediaItem::class, FileItemBinder(itemActionListener))

            val layoutManager = LinearLayoutManager(this)
            binding.recyclerView.layoutManager = layoutManager

            when (media_type) {
                "media_type_audio" -> {
                    binding.tvTitle.setText(R.string.string_audio)
                    td_mediatype = "voice"
                    // Each category observes its own provider data, and every result, whatever its
                    // type, goes through parseVideosData.
                    fileDataProvider.audioData().observe(this, Observer { fileDirItems ->
                        parseVideosData(fileDirItems)
                    })
                    FileDataProvider.getInstance().loadAudios()
                }
                "media_type_bigfile" -> {
                    binding.tvTitle.setText(R.string.string_big_file)
                    td_mediatype = ""
                    fileDataProvider.bigFileData().observe(this, Observer { fileDirItems ->
                        parseVideosData(fileDirItems)
                    })
                    FileDataProvider.getInstance().loadBigFiles()
                }
                "media_type_doc" -> {
                    binding.tvTitle.setText(R.string.string_clean_doc)
                    td_mediatype = "document"
                    fileDataProvider.docData().observe(this, Observer { fileDirItems ->
                        parseVideosData(fileDirItems)
                    })
                    FileDataProvider.getInstance().loadDocs()
                }
            }
        }

        var obj = JSONObject()
            .put("source", source)
                .put("type",td_mediatype)
        Analytics.trackEvent("event_file_page_show", obj)

        binding.recyclerView.adapter = multiTypeAdapter
        binding.selectAll = selectAll
        // Chooses the page name used for the preload below and later by loadInterruptAd; unknown
        // types keep "".
        when (media_type) {
            "media_type_doc" -> {
                adsPageName = "file_doc_return_standalone"
            }
            "media_type_bigfile" -> {
                adsPageName = "file_big_return_standalone"
            }
            "media_type_audio" -> {
                adsPageName = "file_vioce_return_standalone"
            }

            "media_type_image" -> {
                adsPageName = "file_pic_return_standalone"
            }

            "media_type_video" -> {
                adsPageName = "file_video_return_standalone"
            }
        }

        if (SystemInfo.u(this)) {
            viewModel.preloadAd(adsPageName, this)
        }
        // The selection event is tracked only when turning select-all on, then the state is
        // flipped.
        binding.llSelectAll.setOnClickListener {
            if(!selectAll){
                var obj = JSONObject()
                    .put("source", source)
                    .put("type", td_mediatype)
                Analytics.trackEvent("event_file_selected_click", obj)
            }
            checkSelectItem(!selectAll)

        }
        binding.layoutBottom.setOnClickListener {
             // Repeated taps that FastClickChecker flags are ignored so that only one confirm
             // dialog opens.
             if (FastClickChecker.getInstance()!!.isFastClick(it)) {
                 return@setOnClickListener
             }
             var obj = JSONObject()
                 .put("type", td_mediatype)

             Analytics.trackEvent("event_file_delete_click", obj)
             Analytics.trackEvent("event_file_delete_dialog_show", obj)
             // The first lambda runs on confirm and the second on cancel; only confirm deletes.
             DeleteConfirmDialog.showDialog(this,getString(R.string.delete_album_title), getString(R.string.delete_album_tips),
                {
                    Analytics.trackEvent("event_file_delete_dialog_confirm", obj)
                    Logger.log("delete files")
                    try {
                        deleteFiles()

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, {
                    Analytics.trackEvent("event_file_delete_dialog_cancel", obj)
                }
            )
        }

        // Request code 0; the outcome arrives in onPermissionsGranted or onPermissionsDenied.
        if (!EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(this, "当前功能需要存储权限", 0, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    }

    private fun loadDeleteAfterAd(){

        // Runs after every completed delete path, with a fixed page name independent of the
        // category.
        viewModel.preloadAd("file_delete_after_standalone", this)
    }


    /**
     * Registers the observer before starting the load so the result has a receiver.
     */
    private fun loadVideoData() {
        fileDataProvider.videoData().observe(this, Observer { t ->
            parseVideosData(t)
        })

        fileDataProvider.loadVideos()
    }

    private fun loadImageData() {
        fileDataProvider.imageData().observe(this, Observer { t ->
            parseVideosData(t)
        })

        fileDataProvider.loadImages()
    }

    @SuppressLint("SetTextI18n")
    private fun updateTab() {
        context.config.otgPath


        binding.tabLayout.removeAllTabs()
        // One listener at a time: updateTab runs again after each delete.
        binding.tabLayout.clearOnTabSelectedListeners()
        // The listener is attached before any tab is added, so selections caused while adding tabs
        // also reach it.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Switching tabs drops the current selection and shows that key's media as new
            // MediaItem wrappers.
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectMediaFile.clear()
                checkDeleteView()

                selectAll = false
                binding.selectAll = selectAll

                val key = tab.tag as String

                selectTab = key

                if (mTabMediums.containsKey(key)) {
                    val mediums = ArrayList<MediaItem>()

                    for (medium in mTabMediums[key]!!) {
                        mediums.add(MediaItem(medium))
                    }
                    if ("media_type_video" == media_type) {
                        binding.tvFileVideoCount.text = getString(R.string.string_video_count, mediums.size)
                    } else if ("media_type_image" == media_type) {
                        binding.tvFileVideoCount.text = getString(R.string.string_image_count, mediums.size)
                    } else if ("media_type_doc" == media_type) {
                        binding.tvFileVideoCount.text = getString(R.string.string_doc_count, mediums.size)
                    } else if ("media_type_audio" == media_type) {
                        binding.tvFileVideoCount.text = getString(R.string.string_audio_count, mediums.size)
                    } else if ("media_type_bigfile" == media_type) {
                        binding.tvFileVideoCount.text = getString(R.string.string_big_file_count, mediums.size)
                    }

                    multiTypeAdapter!!.items = mediums
                    multiTypeAdapter!!.notifyDataSetChanged()

                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val key = tab.tag as String
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // First tab is always tagged "" and labelled with the size of the whole category; the rest
        // follow ConcurrentHashMap iteration order, not insertion order.
        if (mTabMediums.size != 0) {
            var totalSize: Long = 0
            for (f in mTabMediums[""]!!) {
                totalSize += f.size
            }
            val tab = binding.tabLayout.newTab().setText(getString(R.string.string_tab_name_format, totalSize.formatSize()))
            tab.tag = ""
            binding.tabLayout.addTab(tab)

            for ((key, value) in mTabMediums) {
                if (key == "") continue
                var totalSize: Long = 0
                for (medium in value) {
                    totalSize += medium.size
                }
                val itemTab = binding.tabLayout.newTab().setText(key + String.format("(%s)", totalSize.formatSize()))
                itemTab.tag = key
                binding.tabLayout.addTab(itemTab)
            }
        } else {
            // With no data an empty "" list is put back so later lookups of the all-files key find
            // a list.
            val tab = binding.tabLayout.newTab().setText(getString(R.string.string_tab_name_format, ""))
            tab.tag = ""

            mTabMediums[""] = ArrayList()
            binding.tabLayout.addTab(tab)
        }



        // After 100 ms the first tab, the all-files one, is selected.
        binding.tabLayout.postDelayed({
            val tab = binding.tabLayout.getTabAt(0)
            tab!!.select()
        }, 100)
    }

    /**
     * Relabels only the tab tagged key with the current summed size of its list, in the same
     * format updateTab uses; the key must still exist in mTabMediums.
     */
    private fun updateTabSize(key: String) {
        val items = mTabMediums[key]
        val tabCount = binding.tabLayout.tabCount
        for (i in 0 until tabCount) {
            val tab = binding.tabLayout.getTabAt(i)!!
            if (tab.tag == key) {
                var totalSize: Long = 0
                for (f in items!!) {
                    totalSize += f.size
                }
                if (key != "") {
                    tab.setText(key + String.format("(%s)", totalSize.formatSize()))
                } else {
                    tab.setText(getString(R.string.string_tab_name_format, totalSize.formatSize()))
                }
                break
            }
        }

    }

    var td_mediatype = ""

    /**
     * Rebuilds mTabMediums from a full load: "" gets a copy of the whole list and each medium is
     * also filed under its first-level folder, then the tabs are redrawn.
     */
    private fun parseVideosData(fileDirItems: List<Medium>) {
        // An empty result closes the screen, though the map is still reset and the tabs rebuilt
        // afterwards.
        if (fileDirItems.isEmpty()) {
            finish()
        }

        mTabMediums.clear()
        mTabMediums[""] = ArrayList(fileDirItems)

        for (medium in fileDirItems) {
            // Example: internal storage "/storage/emulated/0" and parent
            // "/storage/emulated/0/DCIM/Camera" give key "DCIM".
            val key = getNameFromPath(medium.parentPath)
            // Files right under the storage root are already in the "all" list (key "").
            if (key == "") continue
            if (mTabMediums.containsKey(key)) {
                mTabMediums[key]!!.add(medium)
            } else {
                mTabMediums[key] = arrayListOf(medium)
            }
        }

        updateTab()
    }


    /**
     * Strips the internal storage path, drops the leading slash and keeps text up to the next
     * slash; the root itself gives "". A path outside internal storage, like "/mnt/usb/x", gives
     * "mnt".
     */
    private fun getNameFromPath(path: String): String {
        val key = path.replace(context.internalStoragePath, "")
        return if (TextUtils.isEmpty(key)) {
            ""
        } else {
            var key = key.substring(1)
            if (key.contains("/")) key = key.substring(0, key.indexOf("/"))
            key
        }
    }

    private fun checkOTGPath() {
        // Looks on a worker thread for a storage directory that is neither internal nor SD card
        // and stores the first one in config; if there is none, config is left unchanged.
        ensureBackgroundThread {
            val storageDirs = context.getStorageDirectories()
            val otgPathValue = storageDirs?.firstOrNull { it != context.internalStoragePath && it != context.sdCardPath }
            if (otgPathValue != null) {
                context.config.otgHandled = true
                context.config.otgPath = otgPathValue
                context.config.saveOtgPath(otgPathValue)
            }
        }
    }

    var adsPageName = ""

    /**
     * Leaves the screen from the ad callback, and only when SystemInfo.u returns true.
     */
    private fun loadInterruptAd(){
        viewModel.loadBackAdFromCache(adsPageName, this) {
            if(SystemInfo.u(this)){
                finish()
            }
        }
    }

    /**
     * super is not called, so back only opens the exit dialog and never closes the screen by
     * itself.
     */
    override fun onBackPressed() {
        showDeterrentDialog()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

    }

    /**
     * Always shows a toast, and offers the system settings dialog once a permission is permanently
     * denied.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        ToastUtils.makeText(context, getString(R.string.custom_premission_tips), Toast.LENGTH_SHORT).show()
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * On return from another screen the selection is rebuilt from the items still checked; checked
     * items whose path has become empty are removed from the list.
     */
    override fun onResume() {
        super.onResume()
        try {
            val removeTempList = ArrayList<MediaItem>()
            if (multiTypeAdapter != null) {
                selectMediaFile.clear()
                val items = multiTypeAdapter!!.items as List<MediaItem>
                for (item in items) {
                    if (item.isChecked) {
                        if (item.fileInfo.path.length > 0) {
                            selectMediaFile.add(item)
                        } else {
                            removeTempList.add(item)
                        }
                    }
                }
            }
            val dataList = multiTypeAdapter!!.items as ArrayList<MediaItem>
            dataList.removeAll(removeTempList)
            multiTypeAdapter!!.items = dataList

            // select-all holds only when every remaining item is in the selection; exceptions here
            // are printed and ignored.
            selectAll = multiTypeAdapter!!.items.size == selectMediaFile.size
            binding.selectAll = selectAll
            checkDeleteView()
            multiTypeAdapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
