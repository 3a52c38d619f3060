/*
 * Shows groups of duplicate files in a two-column grid and lets the user pick copies to delete,
 * keeping the first file of each group. FileDataProvider supplies the groups through observed
 * data; each emission replaces the adapter list and rebuilds selectFolders and selectItems by
 * matching group md5 and file path, so choices survive a refresh. selectFolders holds the chosen
 * groups and decides whether the delete bar is enabled, while selectItems holds the individual
 * copies whose sizes are totalled. Tapping a group opens the preview screen and remembers that
 * group so onResume can re-sync it with the checks made there. Deletion runs off the main thread,
 * then refreshes the provider and clears both lists.
 */
package com.selvelin.server.ctsair.function.filemanager

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.view.View
import android.widget.Toast
import androidx.databinding.Observable
import androidx.recyclerview.widget.GridLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.zenralix.matrix.SystemInfo
import com.torsavio.library.common.base.BaseActivity
import com.torsavio.library.function.filemanager.control.FileDataProvider
import com.torsavio.library.function.filemanager.extensions.deleteFromMediaStore
import com.meet.module_base.BaseApp
import com.simplemobiletools.commons.extensions.formatSize
import com.simplemobiletools.commons.helpers.ensureBackgroundThread
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseAdViewModel
import com.selvelin.server.ctsair.databinding.ActivityDuplicateFileBinding
import com.selvelin.server.ctsair.function.filemanager.viewitem.DuplicateFileItemBinder
import app.dialog.ConfirmStopDialog
import logging.Logger
import model.DuplicateGroup
import model.MediaItem
import toast.ToastUtils
import ui.BaseDialog
import java.io.File
import org.json.JSONObject

class LZFileManagerDuplicateFileActivity :
    BaseActivity<BaseAdViewModel, ActivityDuplicateFileBinding>() {

    /**
     * Tracks whether every listed group is selected; it is pushed into the binding so the
     * select-all icon follows it.
     */
    var selectAll = false

    /**
     * Groups currently selected; having at least one here is what enables the delete bar.
     */
    private val selectFolders = ArrayList<DuplicateGroup>()

    var multiTypeAdapter: MultiTypeAdapter? = null

    /**
     * Kept so onDestroy can dismiss a stop dialog that is still open.
     */
    private var deterrentDialog: BaseDialog? = null

    /**
     * Created lazily by showProgressInner and reused; released and cleared in onDestroy.
     */
    private var mDialog: LoadingDialog? = null

    /**
     * Group last opened in the preview screen; onResume re-reads its file checks, and a refresh
     * that no longer lists its md5 drops it.
     */
    private var selectDuplicateFile: DuplicateGroup? = null
    override fun getViewModelClass() = BaseAdViewModel::class.java

    override fun getBindLayout() = R.layout.activity_duplicate_file

    private lateinit var fileDataProvider: FileDataProvider

    /**
     * Ad slot name used both to preload in initView and to show the back ad when leaving through
     * the stop dialog.
     */
    var adsPageName = "file_repeat_return_standalone"

    /**
     * Individual copies marked for deletion across all selected groups; their sizes make up the
     * total shown in the bottom bar.
     */
    private val selectItems = ArrayList<MediaItem>()

    override fun initView() {
        binding!!.tvTitle.text = "重复文件"
        // Starts disabled; checkDeleteView enables it once a group is selected.
        binding!!.layoutBottom.isEnabled = false
        // The layout binds no expressions: the select-all mark follows `selectAll` here.
        binding.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                binding.ivSelect.setImageResource(if (binding.selectAll) R.drawable.ic_checkbox_selected else R.drawable.ic_checkbox_normal)
            }
        })

        val sharedPreferences: SharedPreferences =
            BaseApp.getApp().getSharedPreferences("default", Context.MODE_PRIVATE)

        // The top banner stays visible until the user taps the allow button once, which stores the
        // flag in the default preferences.
        if (
            !sharedPreferences.getBoolean(
                "is_prompt_dupliate_file",
                false
            )
        ) {
            binding!!.llTop.visibility = View.VISIBLE
        } else {
            binding!!.llTop.visibility = View.GONE
        }

        binding!!.btnAllow.setOnClickListener {
            sharedPreferences.edit().putBoolean("is_prompt_dupliate_file", true).apply()
            binding!!.llTop.visibility = View.GONE
        }

        binding!!.layoutTitle.setOnClickListener {
            showDeterrentDialog()
        }
        // Only the change to select-all is tracked; clearing the selection is not.
        binding!!.ivSelect.setOnClickListener {
            if (!selectAll) {
                JSONObject().put("source", "feature").put("type", "duplicate_file")
                    .apply {
                        Analytics.trackEvent("event_file_selected_click", this)
                    }
            }
            checkSelectItem(!selectAll)

        }
        if (SystemInfo.u(this@LZFileManagerDuplicateFileActivity)) {
            viewModel.preloadAd(adsPageName, this)
        }

        // Tapping a group opens the preview; tapping its checkbox toggles the group.
        val itemListener = object : ItemActionListener<DuplicateGroup> {
            override fun onItemAction(data: DuplicateGroup?, position: Int) {
                selectDuplicateFile = data
                // The group's md5 and current check state are passed so the preview can load the
                // same group; onResume picks up any per-file changes.
                LZFileManagerDuplicatePreActivity.launch(
                    this@LZFileManagerDuplicateFileActivity,
                    data!!.getMd5(),
                    data.isChecked()
                )
            }

            // The checks here read the state before the toggle at the end, so a checked group is
            // being deselected.
            override fun onItemSelected(data: DuplicateGroup?) {
                if (data!!.isChecked()) {
                    selectFolders.remove(data)
                    data.getFiles().forEach {
                        it.setChecked(false)
                    }
                    // Only this group's copies leave selectItems; picks in other groups are kept.
                    selectItems.removeAll(data.getFiles())
                } else {
                    JSONObject().put("source", "feature").put("type", "duplicate_file")
                        .apply {
                            Analytics.trackEvent("event_file_selected_click", this)
                        }
                    selectFolders.add(data)
                    // The first file of each group is kept as the original
                    data.getFiles().forEachIndexed { index, mediaItem ->
                        if (index > 0) {
                            mediaItem.setChecked(true)
                            selectItems.add(mediaItem)
                        } else {
                            selectItems.remove(mediaItem)
                        }

                    }
                }
                // Computed from list sizes: with 4 groups listed and 4 in selectFolders select-all
                // turns on; deselecting one gives 4 against 3 and turns it off.
                selectAll = multiTypeAdapter!!.items.size == selectFolders.size
                checkDeleteView()
                binding!!.setSelectAll(selectAll)
                // The group's own flag flips only after the lists are updated, which is why the
                // branches above read the old value.
                data.setChecked(!data.isChecked())
                multiTypeAdapter!!.notifyDataSetChanged()

            }

        }
        multiTypeAdapter = MultiTypeAdapter()
        multiTypeAdapter!!.register(
            DuplicateGroup::class,
            DuplicateFileItemBinder(itemListener)
        )
        val gridLayoutManager = GridLayoutManager(this, 2)
        binding!!.recyclerView.layoutManager = gridLayoutManager

        binding!!.recyclerView.adapter = multiTypeAdapter
        binding!!.setSelectAll(selectAll)
        fileDataProvider = FileDataProvider.getInstance()
        // Each emission is a fresh list of groups, so the selection is carried over by md5 and
        // path rather than by object reference.
        fileDataProvider.duplicateData()
            .observe(this) {
                Logger.log("duplicateFileData observe()")
                var isSelectedGroupListed = false
                // Snapshots are taken before the lists are cleared, because they are rebuilt from
                // the new objects.
                val original = ArrayList<DuplicateGroup>().apply { addAll(selectFolders) }
                val selectedPaths = selectItems.filter { it.isChecked() }.map { it.fileInfo.getPath() }.toHashSet()
                selectFolders.clear()
                selectItems.clear()
                it.forEach { data ->
                    var anySelect = original.any { it.getMd5() == data.getMd5() }
                    data.setChecked(anySelect)
                    if (data.isChecked()) {
                        selectFolders.add(data)
                        data.getFiles().forEach {
                            if (selectedPaths.contains(it.fileInfo.getPath())) {
                                it.setChecked(true)
                                selectItems.add(it)
                            }

                        }
                    }
                    if (selectDuplicateFile?.getMd5() == data.getMd5()) {
                        isSelectedGroupListed = true
                    }


                }

                // A preview group missing from the new list is forgotten, so onResume does not
                // re-sync a group that is gone.
                if (!isSelectedGroupListed) {
                    selectDuplicateFile = null
                }
                multiTypeAdapter!!.items = it
                binding!!.tvFileVideoCount.text =
                    getString(R.string.duplicate_file_default_count, it.size)
                multiTypeAdapter!!.notifyDataSetChanged()
                checkDeleteView()
            }
        // Asks the provider to reload; the observer above receives the result.
        fileDataProvider.refresh()

        binding!!.layoutBottom.setOnClickListener {
            // Rapid repeat taps are ignored so the confirm dialog opens only once.
            if (com.torsavio.library.common.utils.FastClickChecker.getInstance()!!
                    .isFastClick(it)
            ) {
                return@setOnClickListener
            }
            val json = JSONObject().put("type", "dulicate_file")
            Analytics.trackEvent("event_file_delete_click", json)
            Analytics.trackEvent("event_file_delete_dialog_show", json)
            DeleteConfirmDialog.showDialog(
                this,
                getString(R.string.clear_file_confirm_title),
                getString(R.string.clear_file_confirm_content),
                {
                    Analytics.trackEvent("event_file_delete_dialog_confirm", json)

                    Logger.log("delete files")
                    // Exceptions from starting the deletion are printed and swallowed so the
                    // dialog callback completes.
                    try {
                        deleteFiles()

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                },
                {
                    Analytics.trackEvent("event_file_delete_dialog_cancel", json)

                }
            )
        }

        val json = JSONObject().put("source", "feature").put("type", "duplicate_file")
        Analytics.trackEvent("event_file_page_show", json)
    }

    /**
     * super is not called, so Back never closes the screen directly; leaving goes through the stop
     * dialog.
     */
    override fun onBackPressed() {
        val json = JSONObject().put("source", "feature").put("type", "duplicate_file")
        Analytics.trackEvent("event_file_page_close", json)
        showDeterrentDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        deterrentDialog?.dismiss()
        fileDataProvider.refresh()
        if (mDialog != null) {
            mDialog!!.release()
            mDialog = null
        }
    }

    /**
     * Re-syncs the group opened in preview with the per-file checks that screen may have changed.
     */
    override fun onResume() {
        super.onResume()
        try {
            selectDuplicateFile?.let {
                selectFolders.remove(it)
                var isSelect = false
                Logger.log("duplicateFileData remove")
                // The group's copies are removed from selectItems and only the still-checked ones
                // re-added; a group of three with copies 2 and 3 checked, where copy 3 was
                // unchecked in preview, ends with just copy 2.
                it.getFiles().forEach {
                    selectItems.remove(it)
                    if (it.isChecked()) {
                        isSelect = it.isChecked()
                        selectItems.add(it)
                    }
                }
                // The group stays selected only if at least one copy is still checked; otherwise
                // it stays out of selectFolders.
                it.setChecked(isSelect)
                if (it.isChecked()) {
                    selectFolders.add(it)
                }
            }
            // Cleared so a later resume without a new preview changes nothing here.
            selectDuplicateFile = null


            multiTypeAdapter?.notifyDataSetChanged()
            checkDeleteView()
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }



    /**
     * Stop records the close, dismisses and shows the cached back ad, finishing from its callback;
     * Continue only dismisses.
     */
    fun showDeterrentDialog() {

        val dialog = ConfirmStopDialog(this).apply {
            setStopClickListener {
                JSONObject().put("source", "feature").put("type", "duplicate_file")
                    .apply {
                        Analytics.logEvent("event_clean_cancel_dialog_confirm_click")
                        Analytics.trackEvent("event_file_page_close", this)
                    }
                dismiss()
                loadInterruptAd()
            }
            setContinueClickListener {
                Analytics.logEvent("event_clean_cancel_dialog_cancel_click")
                dismiss()
            }
        }
        deterrentDialog = dialog
        // The dialog is shown only while SystemInfo.u returns true; otherwise it is stored but
        // never shown.
        if (SystemInfo.u(this)) {
            dialog?.show()
            Analytics.logEvent("event_clean_cancel_dialog_show")
        }
    }

    private fun loadInterruptAd() {
        // finish runs inside the ad callback, so the screen closes only after that callback fires
        // and SystemInfo.u still returns true.
        viewModel.loadBackAdFromCache(adsPageName, this) {

            if (SystemInfo.u(this)) {
                finish()
            }
        }
    }

    private fun showProgressInner(
        cancelable: Boolean,
    ) {
        if (!SystemInfo.u(this)) return
        // One LoadingDialog is reused across calls.
        if (mDialog == null) {
            mDialog = LoadingDialog(this)
        }
        mDialog!!.show(cancelable)
    }

    private fun hideProgress() {
        mDialog?.dismiss()
    }




    companion object {
        @JvmStatic
        fun launch(ctx: Context, source: String) {
            // Passes the caller's source tag as an Intent extra.
            Intent(ctx, LZFileManagerDuplicateFileActivity::class.java).apply {
                putExtra("source", source)
                ctx.startActivity(this)
            }
        }
    }

    /**
     * Selects or clears every listed group; selecting rebuilds both lists so each group's first
     * file stays unchecked and the rest are marked.
     */
    private fun checkSelectItem(
        selectAll: Boolean
    ) {
        this.selectAll = selectAll
        binding?.setSelectAll(selectAll)
        val duplicateFiles =
            multiTypeAdapter!!.items as List<DuplicateGroup>

        duplicateFiles.forEach {
            it.setChecked(selectAll)
        }
        if (selectAll) {
            selectFolders.clear()
            selectItems.clear()
            selectFolders.addAll(duplicateFiles)
            // A group of three copies adds items 2 and 3 to selectItems, and item 1 is explicitly
            // unchecked.
            duplicateFiles.forEach { group ->
                group.getFiles().forEachIndexed { index: Int, item: MediaItem ->
                    item.setChecked(index > 0)
                    if (index > 0) {
                        selectItems.add(item)
                    }

                }

            }

        }
        else {
            // Clearing resets the flags of the items and groups currently tracked, then empties
            // both lists.
            selectItems.forEach {
                it.setChecked(false)
            }
            selectFolders.forEach {
                it.setChecked(false)
            }
            selectFolders.clear()
            selectItems.clear()
        }
        checkDeleteView()
        multiTypeAdapter!!.notifyDataSetChanged()
    }



    /**
     * The bar is enabled by group count, while the size shown is the sum over selectItems; copies
     * of 2 MB and 3 MB show formatSize of 5 MB.
     */
    private fun checkDeleteView() {
        Logger.log("checkDeleteView")
        binding!!.layoutBottom.isEnabled = selectFolders.size != 0
        if (selectFolders.size == 0) {
            binding!!.tvFileSize.text = "0KB"
            binding!!.tvFileSize.setTextColor(Color.parseColor("#ffffff"))
        }
        else {
            var deleteSize = 0L
            selectItems.forEach {
                deleteSize += it.fileInfo.getSize()
            }
            binding!!.tvFileSize.text = deleteSize.formatSize()
            binding!!.tvFileSize.setTextColor(Color.parseColor("#FFFFFB00"))
        }

    }

    /**
     * Deletes the checked copies of each selected group: every copy but the first unless the
     * user changed the checks in the preview screen.
     */
    private fun deleteFiles() {
        // Not cancelable, so the progress dialog stays up while files are removed.
        showProgressInner(false)
        // Runs off the main thread; UI changes are posted back with runOnUiThread.
        ensureBackgroundThread {
            var size = 0L
            try {
                // Only items with their check set are removed, which keeps any edits made in the
                // preview.
                selectFolders.forEach {
                    it.getFiles().forEachIndexed { index: Int, mediaItem: MediaItem ->
                        if (mediaItem.isChecked()) {
                            val file = File(mediaItem.fileInfo.getPath());
                            // A copy that fails to delete keeps its record and is not counted;
                            // one already missing is.
                            if (file.exists() && !file.delete()) return@forEachIndexed
                            size += mediaItem.fileInfo.getSize()

                            // Each removed path is also removed from the media store through
                            // deleteFromMediaStore.
                            applicationContext?.apply {
                                deleteFromMediaStore(mediaItem.fileInfo.getPath()!!)
                            }

                        }
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Reloading makes the observer rebuild the list and selection from fresh data.
            fileDataProvider.refresh()
            runOnUiThread {
                hideProgress()
                // Both lists are emptied here as well, so the bottom bar reads zero before the
                // reload arrives.
                selectFolders.clear()
                selectItems.clear()
                checkDeleteView()
                loadDeleteAfterAd()
                ToastUtils.makeText(
                    this,
                    size.formatSize() + " 空间已经释放",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Only preloads the after-delete ad slot; nothing is shown here.
     */
    private fun loadDeleteAfterAd() {

        viewModel.preloadAd("file_delete_after_standalone", this)

    }




}
