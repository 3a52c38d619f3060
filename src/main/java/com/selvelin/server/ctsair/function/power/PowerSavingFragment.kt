/*
 * Shows the power-saving item list and lets the user start an optimisation. initView fills a
 * MultiTypeAdapter with PowerManager's items, rendered by PowerItemBinder, which reports taps back
 * to this fragment through OnItemClickListener. It also shows PowerManager's selected text and
 * power number. Tapping tvClean asks the hosting LZPowerSavingActivity to switch to the optimise
 * screen. Back presses, from the button or the system, are forwarded to the host's
 * onBackViewClick.
 */
package com.selvelin.server.ctsair.function.power

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import com.drakeet.multitype.MultiTypeAdapter
import com.zenralix.matrix.SystemInfo
import com.torsavio.library.common.base.BaseFragment
import com.torsavio.library.common.base.BaseViewModel
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.PowerSaveLayoutBinding
import app.dialog.ConfirmStopDialog
import ui.BaseDialog
import listener.OnItemClickListener
import analytics.Analytics
import powerdata.PowerItem
import powerdata.PowerManager
import binder.PowerItemBinder
import toast.ToastUtils

class PowerSavingFragment : BaseFragment<BaseViewModel, PowerSaveLayoutBinding>(),
    OnItemClickListener<PowerItem> {

    /**
     * Assigned in initView before initData reads it. Accessing it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: MultiTypeAdapter
    /**
     * Kept so onDestroy can dismiss a dialog that is still open.
     */
    private var deterrentDialog: BaseDialog? = null
    private var source: String? = null

    companion object {

        fun newInstance(source: String): PowerSavingFragment {
            val fragment = PowerSavingFragment()
            val args = Bundle()
            args.putString("source", source)
            fragment.arguments = args
            return fragment
        }
    }

    private fun initData() {
        // Needs mAdapter to have been created and its PowerItem binder registered first, which
        // initView does.
        mAdapter.items = PowerManager.getItems()
    }

    private fun showDeterrentDialog() {
        // Returns without building anything when the fragment is not attached to an activity.
        val context = activity ?: return
        val dialog = ConfirmStopDialog(context)
        deterrentDialog = dialog
        dialog.setStopClickListener {
            dialog.dismiss()
            loadInterruptAd()
        }
        dialog.setContinueClickListener {
            Analytics.logEvent("event_clean_cancel_dialog_cancel_click")
            dialog.dismiss()
        }
        // The dialog is shown, and its show event logged, only when SystemInfo.u(activity) is
        // true. Otherwise it is built but stays hidden.
        if (SystemInfo.u(activity)) {
            dialog.show()
            Analytics.logEvent("event_clean_cancel_dialog_show")
        }
    }

    /**
     * Asks the PackageManager whether this app's own package holds WRITE_SETTINGS, and returns
     * true only for PERMISSION_GRANTED.
     */
    fun checkSystemSettingsPermission(context: Context): Boolean {
        val result =
            context.packageManager.checkPermission(
                Manifest.permission.WRITE_SETTINGS,
                context.packageName
            )
        return result == PackageManager.PERMISSION_GRANTED


    }

    private fun loadInterruptAd() {
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        SystemInfo.e(binding.llTop)
        // Leaves the view unbound, with no listeners or adapter, when the fragment has no context.
        val context = context ?: return
        source = arguments?.getString("source") ?: "home"
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        val selectedText = PowerManager.getSelectedText()
        // TextUtils.isEmpty covers both null and "", and either case shows the placeholder text
        // instead.
        binding.tvSelected.text = if (TextUtils.isEmpty(selectedText)) "请选择" else selectedText
        // The adapter is created and its binder registered before initData sets items, so every
        // PowerItem has a binder when the list binds.
        mAdapter = MultiTypeAdapter()
        binding.recycler.adapter = mAdapter
        mAdapter.register(PowerItem::class.java, PowerItemBinder(context, this))
        binding.tvPowerNumber.text = PowerManager.getPowerNumber().toString()
        binding.vClick.setOnClickListener {
            showSelectLockTime()
        }
        initData()
        binding.tvClean.setOnClickListener {
            Analytics.logEvent("event_battery_saving_scan_click")
            val host = activity
            // Switches screens only when SystemInfo.u(host) is true and the host is
            // LZPowerSavingActivity. Otherwise the tap only logs its event.
            if (SystemInfo.u(host) && host is LZPowerSavingActivity) {
                host.showOptimizeFragment()
            }
        }

        Analytics.logEvent("event_battery_saving_scan_result")
    }


    override fun getBindLayout(): Int {
        return R.layout.power_save_layout
    }

    override fun onBackPressed(): Boolean {
        val context = activity

        if (context is LZPowerSavingActivity) {
            context.onBackViewClick()
        }
        // Always returns false after forwarding the press to the host.
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses after super.onDestroy so that no dialog outlives the fragment.
        deterrentDialog?.dismiss()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val context = activity ?: return
        // Shows the toast for any request code other than 1, or when WRITE_SETTINGS is still not
        // granted. For example, request code 1 with the permission granted shows nothing.
        if (requestCode != 1 || !checkSystemSettingsPermission(context)) {
            ToastUtils.makeText(context, "没有授予更改的权限", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onItemClick(item: PowerItem?) {
        // A null item returns at once. Only items that report isSystemSetting continue.
        val isSystemSetting = item?.isSystemSetting() ?: return
        if (isSystemSetting && SystemInfo.u(activity)) {
            // Items other than the lock-time one finish the host activity. The lock-time item
            // falls through with no action.
            if (!TextUtils.equals(
                    item.getTitle(),
                    "锁屏时间"
                ) && SystemInfo.u(activity)
            ) {
                val index = PowerManager.getItems().indexOf(item)
                val args =
                    Bundle()
                args.putInt("index", index)
                requireActivity().finish()
                return
            }
        }

    }

    private fun showSelectLockTime() {
    }
}
