/*
 * Shows one group of duplicate files, chosen by the md5 passed in the launching intent, as a list
 * whose first row is the group header and whose other rows are its files, and deletes the files
 * the user checks. On each emission of the provider's duplicate data, the observer rebuilds the
 * rows and selectFiles, and it closes the screen once no group matches the md5. The header and
 * file click listeners change checked flags and selectFiles, then call checkDeleteView and
 * checkAutoChoose so the delete button, total size and header check match the file rows. Deletion
 * runs on a background thread, removes each deleted row on the UI thread and then reports the
 * freed size.
 */
package com.selvelin.server.ctsair.function.filemanager

import analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.zenralix.matrix.SystemInfo
import com.torsavio.library.common.base.BaseActivity
import com.torsavio.library.common.base.BaseViewModel
import com.torsavio.library.common.utils.FastClickChecker
import com.torsavio.library.function.filemanager.control.FileDataProvider
import com.torsavio.library.function.filemanager.extensions.deleteFromMediaStore
import com.simplemobiletools.commons.extensions.formatSize
import com.simplemobiletools.commons.helpers.ensureBackgroundThread
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.ActivityDuplicatePreviewFileBinding
import com.selvelin.server.ctsair.function.filemanager.viewitem.DuplicateContentViewBinder
import com.selvelin.server.ctsair.function.filemanager.viewitem.DuplicateTopViewBinder
import app.dialog.ConfirmStopDialog
import logging.Logger
import model.DuplicateGroup
import model.MediaItem
import org.json.JSONObject
import toast.ToastUtils
import ui.BaseDialog
import java.io.File

open class LZFileManagerDuplicatePreActivity :
    BaseActivity<BaseViewModel, ActivityDuplicatePreviewFileBinding>() {

    //选中的文件
    private val selectFiles = arrayListOf<MediaItem>()
    /**
     * Set in initView; deleteFiles later uses it to refresh the duplicate data.
     */
    private lateinit var fileDataProvider: FileDataProvider

    /**
     * Created on first use by showProgressInner and reused afterwards, so hideProgress only has to
     * dismiss it.
     */
    private var mDialog: LoadingDialog? = null

    /**
     * Set from the required "file_md5" extra in initView; the observer uses it to pick this
     * screen's group.
     */
    private lateinit var file_md5: String

    /**
     * Its items hold the DuplicateGroup header at index 0, followed by that group's MediaItem
     * rows; checkAutoChoose and the listeners rely on this layout.
     */
    var multiTypeAdapter: MultiTypeAdapter? = null

    override fun getBindLayout(): Int {
        return R.layout.activity_duplicate_preview_file
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    private var deterrentDialog: BaseDialog? = null
    /**
     * The dialog is kept in deterrentDialog; stop dismisses it and closes the activity, while
     * continue only dismisses it.
     */
    fun showDeterrentDialog() {
        val dialog = ConfirmStopDialog(this)
        deterrentDialog = dialog
        dialog.setStopClickListener {
            dialog.dismiss()
            finish()
        }
        dialog.setContinueClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * 检查自动选择
     */
    private fun checkAutoChoose() {
        // size is the number of file rows, that is, every item after the header.
        val size = multiTypeAdapter!!.items.size - 1

        val subList = multiTypeAdapter!!.items.subList(1, size + 1)
        // If the first file is checked, the header is shown unchecked, because the header check
        // means "every file except the first" is selected.
        if ((subList[0] as MediaItem).isChecked()) {
            (multiTypeAdapter!!.items[0] as DuplicateGroup).setChecked(false)
        } else {
            var selected = 0
            for (i in 0 until size) {
                if ((subList[i] as MediaItem).isChecked()) {
                    selected++
                }
            }
            // Example: with 3 files, the first unchecked and the other two checked, selected is 2
            // and 2 + 1 == 3, so the header is checked.
            if (selected + 1 == size) {
                (multiTypeAdapter!!.items[0] as DuplicateGroup).setChecked(true)
            } else {
                (multiTypeAdapter!!.items[0] as DuplicateGroup).setChecked(false)
            }
        }
    }

    /**
     * checiked deletefile button
     */
    private fun checkDeleteView() {
        // The delete button is enabled only while at least one file is selected.
        binding.layoutBottom.isEnabled = selectFiles.size != 0
        if (selectFiles.size == 0) {
            binding.tvFileSize.setText("0KB")
            binding.tvFileSize.setTextColor(Color.parseColor("#ffffff"))
        } else {
            // Example: selected files of 1024 and 2048 bytes sum to 3072, and formatSize turns
            // that into the text shown.
            var size = 0L
            for (f in selectFiles) {
                size += f.fileInfo.size
            }

            binding.tvFileSize.setText(size.formatSize())
            binding.tvFileSize.setTextColor(Color.parseColor("#FFFFFB00"))
        }
    }

    override fun initView() {
        binding.tvTitle.setText("重复文件")
        binding.layoutTitle.setOnClickListener {
            finish()
        }

        // The !! throws if the launching intent has no "file_md5" extra.
        file_md5 = intent.getStringExtra("file_md5")!!

        binding.layoutBottom.isEnabled = false
        Analytics.trackEvent("event_file_preview_click",
            JSONObject().put(
                "source", "feature"
            ).put("type", "duplicate_file"))


        val groupListener = object : ItemActionListener<DuplicateGroup> {
            override fun onItemAction(d: DuplicateGroup?, position: Int) {
                // When the header is tapped, its current state decides the action: if checked,
                // every file is unchecked; if unchecked, every file but the first is checked.
                val subList = multiTypeAdapter!!.items.subList(1, multiTypeAdapter!!.items.size)
                if (d!!.isChecked()) {
                    for (item in subList) {
                        (item as MediaItem).setChecked(false)
                    }
                    selectFiles.clear()
                } else {
                    selectFiles.clear()
                    var p = 0
                    for (item in subList) {

                        // Example: with 3 files, the first stays unchecked, and the second and
                        // third are checked and added, so selectFiles holds 2 items.
                        if (p == 0) {
                            (item as MediaItem).setChecked(false)
                        } else {
                            (item as MediaItem).setChecked(true)
                            selectFiles.add(item)
                        }
                        p++
                    }

                }
                checkDeleteView()
                checkAutoChoose()

                multiTypeAdapter!!.notifyDataSetChanged()
            }

            override fun onItemSelected(d: DuplicateGroup?) {

            }

        }

        val fileListener = object : ItemActionListener<MediaItem> {
            override fun onItemAction(d: MediaItem?, position: Int) {
                // The old checked state decides whether d leaves or joins selectFiles, and only
                // then is the flag flipped.
                if (d!!.isChecked()) {
                    selectFiles.remove(d)
                } else {
                    Analytics.trackEvent(
                        "event_file_selected_click",
                        JSONObject()
                            .put("source", "feature")
                            .put("type", "duplicate_file")
                    )
                    selectFiles.add(d)
                }
                d.setChecked(!d.isChecked())
                checkDeleteView()
                checkAutoChoose()
                multiTypeAdapter!!.notifyDataSetChanged()
            }

            override fun onItemSelected(d: MediaItem?) {

            }

        }


        fileDataProvider = FileDataProvider.getInstance()
        // The observer uses multiTypeAdapter, so it relies on the adapter assigned below being set
        // before the first emission is delivered.
        fileDataProvider.duplicateData().observe(this) {
            Logger.log("file md5:%s", file_md5)
            // lastOrNull picks the last group with this md5 if several match; if none match, the
            // screen is closed.
            var data = it.lastOrNull { it.getMd5() == file_md5 }
            if (data != null) {
                for (v in data.getFiles()) {
                    v.fileInfo.size
                }

                val rows = arrayListOf<Any>()
                rows.add(data)
                // Rebuilt from the new data, so files of an earlier emission are not counted twice.
                selectFiles.clear()
                for (v in data.getFiles()) {
                    if (v.isChecked()) {
                        selectFiles.add(v)
                    }
                    rows.add(v)
                }
                // rows is an ArrayList, which is what the cast in deleteFiles expects when it
                // removes rows.
                multiTypeAdapter!!.items = rows
                multiTypeAdapter!!.notifyDataSetChanged()
                checkDeleteView()
                checkAutoChoose()
            } else {
                finish()
            }
        }

        multiTypeAdapter = MultiTypeAdapter()
        multiTypeAdapter!!.apply {
            register(MediaItem::class.java, DuplicateContentViewBinder(fileListener))
            register(DuplicateGroup::class.java, DuplicateTopViewBinder(groupListener))
        }

        binding.recyclerView.layoutManager =
            LinearLayoutManager(this)
        binding.recyclerView.adapter = multiTypeAdapter

        binding.layoutBottom.setOnClickListener {

            // Repeated taps within FastClickChecker's window are ignored, so only one confirm
            // dialog opens.
            if (FastClickChecker.getInstance()!!.isFastClick(it)) return@setOnClickListener
            val build = JSONObject().put("type", "dulicate_file")
            Analytics.trackEvent(
                "event_file_delete_click",
                build
            )
            Analytics.trackEvent(
                "event_file_delete_dialog_show",
                build
            )
            DeleteConfirmDialog.showDialog(
                this,
                getString(R.string.text_confirm_delete_files),
                getString(R.string.text_fm_delete),
                {
                    Logger.log("delete files")
                    Analytics.trackEvent(
                        "event_file_delete_dialog_confirm",
                        build
                    )
                    // This catches only what deleteFiles throws before its background block
                    // starts; exceptions inside that block are not caught here.
                    try {

                        deleteFiles()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                {
                    Analytics.trackEvent(
                        "event_file_delete_dialog_cancel",
                        build
                    )
                },
            )
        }
    }

    private fun deleteFiles() {
        // Not cancelable, so the dialog stays up until hideProgress runs after the loop.
        showProgressInner(false)
        ensureBackgroundThread {
            var size = 0L
            for (f in selectFiles) {
                // A file that cannot be deleted keeps its record and is not counted.
                val file = File(f.fileInfo.path)
                if (file.exists() && !file.delete()) continue
                // Size is summed so the freed amount can be reported afterwards.
                size += f.fileInfo.size
                // The file record is removed whether or not the file still existed on disk.
                applicationContext?.deleteFromMediaStore(f.fileInfo.path)
                // Adapter items may only be changed on the UI thread, so each deleted row is
                // removed there.
                runOnUiThread {
                    (multiTypeAdapter!!.items as ArrayList<Any>).remove(f)
                    multiTypeAdapter!!.notifyDataSetChanged()
                }
            }
            // If the refreshed data no longer holds a group with this md5, the observer closes the
            // screen.
            fileDataProvider.refresh()

            runOnUiThread {
                // size counts only the files whose record was removed, so files that could not be
                // deleted are left out of the freed amount.
                ToastUtils.makeText(this, size.formatSize() + " 空间已经释放", Toast.LENGTH_SHORT).show()
                hideProgress()
            }
        }
    }

    private fun hideProgress() {
        if (mDialog != null) {
            mDialog!!.dismiss()
        }
    }

    private fun showProgressInner(cancelable: Boolean) {
        // When SystemInfo.u returns false, no dialog is created or shown.
        if (!SystemInfo.u(this)) {
            return
        }
        if (mDialog == null) {
            mDialog = LoadingDialog(this@LZFileManagerDuplicatePreActivity)
        }
        mDialog!!.show(cancelable)
    }

    companion object {

        /**
         * 打开重复文件预览页
         *
         * @param ctx       上下文
         */
        @JvmStatic
        fun launch(
            ctx: Activity, file_md5: String, isChecked: Boolean
        ) {
            // The md5 selects the group shown; the result is requested with code 0.
            val intent = Intent(ctx, LZFileManagerDuplicatePreActivity::class.java)
            intent.putExtra("file_md5", file_md5)
            intent.putExtra("is_checked", isChecked)
            ctx.startActivityForResult(intent, 0)
        }

    }
}
