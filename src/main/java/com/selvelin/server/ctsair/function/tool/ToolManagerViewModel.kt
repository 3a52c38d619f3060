/*
 * Builds the fixed list of five tool entries and holds the click actions they carry. loadItem
 * posts the list to data for the fragment's adapter. The file and virus actions first check
 * storage permission. When permission is missing, they post true to showSdCardPermission instead
 * of opening their screen, and the fragment shows the dialog and clears the flag. The remaining
 * actions open a screen, log analytics or both.
 */
package com.selvelin.server.ctsair.function.tool

import android.content.Context
import androidx.lifecycle.MutableLiveData
import analytics.Analytics
import android.widget.Toast
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.dialog.permission.PermissionDialog
import com.selvelin.server.ctsair.function.antivirus.LZAntiVirusActivity
import com.selvelin.server.ctsair.function.filemanager.LZPhoneLighteningActivity
import com.selvelin.server.ctsair.function.main.LZMainActivity
import com.selvelin.server.ctsair.function.power.LZPowerSavingActivity
import toast.ToastUtils

class ToolManagerViewModel : BaseViewModel() {

    /**
     * Stays null until loadItem posts the first list.
     */
    val data = MutableLiveData<MutableList<ToolManagerEntity>>()

    //是否显示读写sd卡权限申请dialog，值为true时需置空
    val showSdCardPermission = MutableLiveData<Boolean?>(null)

    /**
     * With permission, the file tool opens LZPhoneLighteningActivity; without it, the tool only
     * requests the dialog. postValue can be called from any thread, and observers see the value
     * later on the main thread.
     */
    private val onFileClickListener: (Context) -> Unit = {
        if (!checkSdPermissionGranted(it)) {
            showSdCardPermission.postValue(true)
        } else {
            LZPhoneLighteningActivity.launch(it)
        }
    }

    /**
     * Uses the same permission gate as the file action, but leads to the antivirus screen.
     */
    private val onVirusClickListener: (Context) -> Unit = {
        if (!checkSdPermissionGranted(it)) {
            showSdCardPermission.postValue(true)
        } else {
            LZAntiVirusActivity.start(it)
        }
    }

    /**
     * Needs no permission: it launches the power saving screen first, then logs the click.
     */
    private val onSavingClickListener: (Context) -> Unit = {
        LZPowerSavingActivity.launch(it)
        Analytics.logEvent("event_battery_saving_click")
    }

    private val onPlayingClickListener: (Context) -> Unit = {
        LZPlayWayActivity.start(it)
    }

    /**
     * The toast appears only when the tapped context is LZMainActivity, while the analytics event
     * is logged on every tap.
     */
    private val onSuggestClickListener: (Context) -> Unit = {
        if (it is LZMainActivity) {
            ToastUtils.makeText(it, "", Toast.LENGTH_SHORT).show()
        }
        //生活指南点击
        Analytics.logEvent(
            "event_life_index_click", "location",
            "hold_all_page"
        )
    }

    /**
     * Screen order follows insertion order: file, virus, saving, play, suggest. Each call builds a
     * fresh list, so calling it again replaces the shown rows rather than appending to them.
     */
    fun loadItem() {
        val result = ArrayList<ToolManagerEntity>()
        result.add(
            ToolManagerEntity(
                R.drawable.icon_tool_manager_file,
                R.string.tool_manager_file_title,
                R.string.tool_manager_file_des,
                R.string.tool_manager_file_next,
                onFileClickListener
            )
        )
        result.add(
            ToolManagerEntity(
                R.drawable.icon_tool_manager_virus,
                R.string.tool_manager_virus_title,
                R.string.tool_manager_virus_des,
                R.string.tool_manager_virus_next,
                onVirusClickListener
            )
        )
        result.add(
            ToolManagerEntity(
                R.drawable.icon_tool_manager_saving,
                R.string.tool_manager_saving_title,
                R.string.tool_manager_saving_des,
                R.string.tool_manager_saving_next,
                onSavingClickListener
            )
        )
        result.add(
            ToolManagerEntity(
                R.drawable.icon_tool_manager_play,
                R.string.tool_manager_play_title,
                R.string.tool_manager_play_des,
                R.string.tool_manager_play_next,
                onPlayingClickListener
            )
        )
        result.add(
            ToolManagerEntity(
                R.drawable.icon_tool_manager_suggest,
                R.string.tool_manager_suggest_title,
                R.string.tool_manager_suggest_des,
                R.string.tool_manager_suggest_next,
                onSuggestClickListener
            )
        )
        // postValue delivers on the main thread asynchronously; if two lists are posted before
        // delivery, only the last one reaches observers.
        data.postValue(result)
    }

    /**
     * Shared by the file and virus actions so both gate on the same PermissionDialog check.
     */
    private fun checkSdPermissionGranted(activity: Context): Boolean {
        return PermissionDialog.isSdCardPermissionGranted(activity)
    }
}
