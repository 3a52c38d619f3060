/*
 * Shows a swipeable preview of file items from the shared preview LiveData, lets the user check
 * items one page at a time, and deletes the checked files. launch passes the mode, start position,
 * source and id as extras, and initView reads them back. Page changes and check toggles go through
 * selectPositionItem and updateSize, which keep the title, check mark and totals in step with the
 * items' checked flags. Deletion removes the files first, updates the media store on a background
 * thread, then reloads the category and closes the screen.
 */
package com.selvelin.server.ctsair.function.filemanager

import android.app.Activity
import android.content.Intent
import androidx.databinding.Observable
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.zenralix.matrix.SystemInfo
import com.torsavio.library.common.base.BaseActivity
import com.torsavio.library.common.base.BaseViewModel
import com.torsavio.library.common.utils.FastClickChecker
import com.torsavio.library.function.filemanager.control.FileDataProvider
import com.torsavio.library.function.filemanager.control.FileManagerDataProvider
import com.torsavio.library.function.filemanager.extensions.deleteFromMediaStore
import com.torsavio.library.function.filemanager.extensions.rescanPath
import com.simplemobiletools.commons.extensions.formatSize
import com.simplemobiletools.commons.helpers.ensureBackgroundThread
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.ActivityFmPreviewBinding
import analytics.Analytics
import android.widget.Toast
import app.dialog.ConfirmStopDialog
import logging.Logger
import model.MediaItem
import org.json.JSONObject
import toast.ToastUtils
import ui.BaseDialog
import java.io.File

class LZFileManagerPreviewActivity :
    BaseActivity<BaseViewModel, ActivityFmPreviewBinding>() {

    var videoPagerAdapter: FilePagerAdapter? = null
    /**
     * Index of the page shown now. The page listener and the data observer set it, and the
     * select-all button uses it to pick the item to toggle.
     */
    var selectIndex: Int = 0
    var source: String? = ""
    var type: String? = ""
    /**
     * Analytics label derived from type in initView; it stays empty for an unknown type.
     */
    var t_media_type: String = ""
    /**
     * Read from the "id" extra, with -1 when the extra is absent.
     */
    private var id: Int? = null

    private var mDialog: LoadingDialog? = null
    private var deterrentDialog: BaseDialog? = null

    companion object {

        val TAG = LZFileManagerPreviewActivity::class.simpleName

        /**
         * The extra keys must match those read in initView. Request code 0 sends any result to the
         * caller's onActivityResult.
         */
        @JvmStatic
        fun launch(
            ctx: Activity,
            mode: String?,
            position: Int,
            source: String?,
            id: Int
        ) {
            val intent = Intent(ctx, LZFileManagerPreviewActivity::class.java)
            intent.putExtra("media_type", mode)
            intent.putExtra("id", id)
            intent.putExtra("position", position)
            intent.putExtra("source", source)
            ctx.startActivityForResult(intent, 0)
        }

    }

    override fun getBindLayout(): Int {
        return R.layout.activity_fm_preview
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }


    /**
     *  删除文件
     */
    private fun deleteFiles() {
        // The progress dialog is shown as not cancelable, so the user cannot dismiss it while
        // deletion runs.
        showProgressInner(false)
        val list = ArrayList<MediaItem>()
        var selectedSize = 0L
        val selectList = ArrayList<String>()
        // Files are deleted here, on the calling thread. A checked item counts as freed if its
        // file was already gone or delete succeeded. For example, with checked items of 10 MB and
        // 5 MB where the second delete fails, selectedSize is 10 MB and only the first item goes
        // on to the media store step.
        videoPagerAdapter!!.videoItems!!.forEach {
            selectList.add(it.fileInfo.path)
            if (it.isChecked()) {
                var file = File(it.fileInfo.path)
                if (!file.exists() || file.delete()) {
                    selectedSize += it.fileInfo.size
                    list.add(it)
                }
            }
        }

        val activity = this
        // Rescanning and media store removal run off the UI thread. The UI callback then reloads
        // the category, toasts the freed size, hides the progress dialog and finishes.
        ensureBackgroundThread {
            list.forEach {
                val parentPath = it.fileInfo.parentPath
                activity.applicationContext?.rescanPath(parentPath)
                activity.applicationContext?.deleteFromMediaStore(it.fileInfo.path)
                if (it.isChecked())
                    // The path is blanked only after the media store calls above have used it, so
                    // this step must stay last in the loop.
                    it.fileInfo.path = ""//删除标记置空
            }
            runOnUiThread {
                // type comes from the launch extra, and the non-null assertion throws if that
                // extra was missing.
                updateData(type!!)
                ToastUtils.makeText(activity, "${selectedSize.formatSize()} 空间已经释放", Toast.LENGTH_SHORT).show()
                activity.hideProgress()
                finish()
            }
        }
    }

    /**
     * Does nothing if no loading dialog was ever created.
     */
    fun hideProgress() {
        mDialog?.dismiss()
    }

    /**
     * 更新页码，并显示当前页的选中状态
     */
    private fun selectPositionItem(position: Int) {
        // The page number is 1-based; position 2 of 5 items shows "3/5".
        binding!!.tvTitle.text = "${position + 1}/" + videoPagerAdapter!!.getCount()
        val item = videoPagerAdapter!!.videoItems!!.get(position)
        // Setting select fires the property callback from initView, which swaps the check icon.
        binding!!.select = item.isChecked()
        updateSize()
    }


    private fun showProgressInner(cancelable: Boolean) {
        // When SystemInfo.u(this) returns false, no dialog is created or shown.
        if (!SystemInfo.u(this))
            return
        // The dialog is created once and reused on later calls.
        if (mDialog == null) {
            mDialog = LoadingDialog(this)
        }
        mDialog!!.show(cancelable)
    }


    fun updateData(type: String) {
        // Each known type string triggers the matching reload on the FileDataProvider singleton;
        // any other string reloads nothing.
        when (type) {
            "media_type_doc" -> {
                FileDataProvider.getInstance().loadDocs()
            }
            "media_type_bigfile" -> {
                FileDataProvider.getInstance().loadBigFiles()
            }
            "media_type_audio" -> {
                FileDataProvider.getInstance().loadAudios()
            }
            "media_type_image" -> {
                FileDataProvider.getInstance().loadImages()
            }
            "media_type_video" -> {
                FileDataProvider.getInstance().loadVideos()
            }
        }

    }

    private fun updateSize() {
        var selectCount = 0
        var selectSize = 0L
        // Totals cover every item in the adapter, not just the current page. Checked items of 3 MB
        // and 2 MB give a count of 2 and a formatted size of 5 MB.
        videoPagerAdapter!!.videoItems!!.forEach {
            if (it.isChecked()) {
                selectCount++
                selectSize += it.fileInfo.size
            }
        }
        binding!!.selectTitle.text = getString(R.string.lz_fdm_txt_selected, selectCount)
        binding!!.tvHadChoose.text = getString(R.string.lz_fdm_txt_had_choose, selectSize.formatSize())
        // The folder icon shows the selected state whenever at least one item is checked.
        if (selectCount > 0) {
            binding!!.ivWechatclean.setImageResource(R.drawable.lz_fm_floder_select)
        } else {
            binding!!.ivWechatclean.setImageResource(R.drawable.lz_fm_floder_unselect)
        }
    }

    override fun initView() {
        source = intent!!.getStringExtra("source")
        type = intent!!.getStringExtra("media_type")
        val position = intent.getIntExtra("position", -1)
        id = intent.getIntExtra("id", -1)
        // The adapter starts empty; the observer below fills it.
        videoPagerAdapter = FilePagerAdapter(type)
        // The layout binds no expressions: the check mark follows `select` here.
        binding.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The callback runs on every property change, and the icon is chosen from the
                // current value of select.
                binding.ivSelect.setImageResource(if (binding.select) R.drawable.ic_checkbox_selected else R.drawable.ic_checkbox_normal)
            }
        })
        //初始化Adapter
        binding!!.viewPager.adapter = videoPagerAdapter
        //添加滑动监听
        binding!!.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // This fires on swipes and on setCurrentItem calls that change the page.
            override fun onPageSelected(position: Int) {
                selectPositionItem(position)
                selectIndex = position
            }
        })

        // Maps the internal type strings to the labels sent with analytics events.
        t_media_type = when (type) {
            "media_type_doc" -> "document"
            "media_type_bigfile" -> "big_file"
            "media_type_audio" -> "audio"
            "media_type_image" -> "picture"
            "media_type_video" -> "video"
            else -> {
                ""
            }
        }
        val jsonObject = JSONObject()
        jsonObject.put("source", source)
        jsonObject.put("type", t_media_type)
        Analytics.trackEvent("event_file_preview_click", jsonObject)

        // Each emission replaces the adapter's list. If the requested position is not below the
        // list size, for example 7 with 5 items, page 0 is shown and selectIndex keeps its earlier
        // value.
        FileManagerDataProvider.getInstance().getPreviewData()
            .observe(this, Observer {
                //初始化数据
                if (it == null || it.isEmpty()) {
                    // A null or empty list closes the screen.
                    finish()
                    return@Observer
                }
                videoPagerAdapter!!.setVideoList(it)
                //选择当前位置
                if (position < it.size) {
                    //滑动到当前
                    binding!!.viewPager.setCurrentItem(position, false)
                    selectIndex = position
                } else {
                    binding!!.viewPager.setCurrentItem(0, false)
                }
                //设置选中
                selectPositionItem(selectIndex)
            })

        binding!!.ivBack.setOnClickListener {
            finish()
        }
        binding!!.llSelectAll.setOnClickListener {
            try {
                // Flips the checked flag of the current page's item, then the check icon and
                // totals. The selection event is tracked only when an item goes from unchecked to
                // checked. Exceptions are printed and otherwise ignored.
                var item = videoPagerAdapter!!.getCurrentVideo(selectIndex)!!
                val selected = item.isChecked()
                if (!selected) {
                    val jsonObject = JSONObject()
                    jsonObject.put("type", t_media_type)
                    Analytics.trackEvent("event_file_selected_click", jsonObject)
                }
                item.setChecked(!selected)
                binding!!.setSelect(!selected)
                updateSize()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        //删除
        binding!!.llDelete.setOnClickListener {
            // Taps that FastClickChecker reports as too quick are ignored.
            if (FastClickChecker.getInstance()!!.isFastClick(it))
                return@setOnClickListener
            //过滤选中的条目
            var selectItems = videoPagerAdapter!!.videoItems!!.filter {
                it.isChecked()
            }
            // With nothing checked, the tap does nothing.
            if (selectItems.isNotEmpty()) {
                val jsonObject = JSONObject()
                jsonObject.put("type", t_media_type)
                Analytics.trackEvent("event_file_delete_click", jsonObject)
                Analytics.trackEvent("event_file_delete_dialog_show", jsonObject)
                // The first lambda runs on confirm and starts deletion; the trailing lambda only
                // tracks the cancel.
                DeleteConfirmDialog.showDialog(
                    this,
                    getString(R.string.lz_fdm_txt_delete_title),
                    getString(R.string.lz_fdm_txt_delete_desc),
                    {
                        Logger.log("delete files")
                        Analytics.trackEvent("event_file_delete_dialog_confirm", jsonObject)
                        try {
                            deleteFiles()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }) {
                    Analytics.trackEvent("event_file_delete_dialog_cancel", jsonObject)
                }
            }
        }
    }


    /**
     * Stop dismisses the dialog and finishes the activity; continue only dismisses it. The dialog
     * is built each time but shown only when SystemInfo.u(this) is true.
     */
    fun showDeterrentDialog() {
        deterrentDialog = ConfirmStopDialog(this).apply {
            setStopClickListener {
                Analytics.logEvent("event_clean_cancel_dialog_confirm_click")
                dismiss()
                this@LZFileManagerPreviewActivity.finish()
            }
            setContinueClickListener {
                Analytics.logEvent("event_clean_cancel_dialog_cancel_click")
                dismiss()
            }
        }

        if (SystemInfo.u(this)) {
            deterrentDialog?.show()
            Analytics.logEvent("event_clean_cancel_dialog_show")
        }
    }

    /**
     * Only calls super; there is no extra back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
    }


}
