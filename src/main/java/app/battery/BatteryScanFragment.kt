/*
 * Shows the battery scan result. initView fills the mode label and item count from
 * BatteryRepository, binds the repository's items through BatteryItemBinder, and wires the back,
 * rescan and optimize buttons. Optimize hands off to the host LZPowerSavingActivity by calling
 * startOptimize, and back closes the page through the same activity. A WRITE_SETTINGS check backs
 * the permission result handler.
 */
package app.battery

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.drakeet.multitype.MultiTypeAdapter
import com.zenralix.matrix.SystemInfo
import com.selvelin.server.ctsair.function.power.LZPowerSavingActivity
import analytics.Analytics
import app.R
import app.battery.model.BatteryItem
import app.battery.model.BatteryRepository
import app.databinding.FragmentBatteryScanBinding
import dialog.BaseDialog
import mvvm.BaseVmFragment
import mvvm.BatteryScanViewModel
import toast.ToastUtils

/**
 * 节电扫描结果页
 */
class BatteryScanFragment : BaseVmFragment<BatteryScanViewModel, FragmentBatteryScanBinding>() {

    companion object {
        fun newInstance(source: String): BatteryScanFragment {
            val fragment = BatteryScanFragment()
            val bundle = Bundle()
            bundle.putString("source", source)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getVmClazz(): Class<BatteryScanViewModel> {
        return BatteryScanViewModel::class.java
    }

    override fun getLayoutId() = R.layout.fragment_battery_scan

    private lateinit var mAdapter: MultiTypeAdapter

    // 来源，默认 home
    private var source: String? = null
    private var scanTask: BaseDialog? = null

    @SuppressLint("SetTextI18n")
    override fun initView() {
        SystemInfo.fitStatusBar(getBinding().statusBar)
        // Without an attached context initView stops here, which leaves mAdapter uninitialized and
        // no listeners set.
        val context = context ?: return

        arguments?.getString("source")?.let { source = it } ?: kotlin.run { source = "home" }

        // 点击返回
        getBinding().ivBack.setOnClickListener {
            onBackClick(it)
        }

        val executeMode = BatteryRepository.getSelectedMode()
        // TextUtils.isEmpty treats a null mode and an empty mode alike and shows the 请选择
        // placeholder.
        getBinding().tvMode.text = if (TextUtils.isEmpty(executeMode)) "请选择" else executeMode

        mAdapter = MultiTypeAdapter()
        val recyclerView = getBinding().recyclerView

        recyclerView.adapter = mAdapter
        mAdapter.register(BatteryItem::class.java, BatteryItemBinder(context, this))

        getBinding().tvCount.text = BatteryRepository.getTotalCount().toString()
        // 重新扫描
        getBinding().tvRescan.setOnClickListener {
            onRescanClick(it)
        }
        // The list is filled only after the adapter has been created and attached above.
        refreshList()
        // 前往优化
        getBinding().tvOptimize.setOnClickListener {
            onScanClick(it)
        }

        // 记录进入扫描结果页
        Analytics.logEvent("event_battery_saving_scan_result")
    }

    private fun onScanClick(view: View) {
        // 记录点击节电优化扫描按钮
        Analytics.logEvent("event_battery_saving_scan_click")
        val activity = activity
        // startOptimize runs only when the host is alive and is an LZPowerSavingActivity;
        // otherwise the click is just logged.
        if (SystemInfo.isActivityAlive(activity) && activity is LZPowerSavingActivity) {
            activity.startOptimize()
        }
    }

    fun hasWriteSettingsPermission(context: Context): Boolean {
        val packageManager = context.packageManager
        // Asks PackageManager whether this package holds WRITE_SETTINGS; true only for
        // PERMISSION_GRANTED.
        val checkPermission = packageManager.checkPermission(Manifest.permission.WRITE_SETTINGS, context.packageName)
        return checkPermission == PackageManager.PERMISSION_GRANTED
    }

    override fun onDestroy() {
        super.onDestroy()
        scanTask?.dismiss()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val activity = activity ?: return
        // A toast shows whenever the request code is not 0x01 or the check fails; only a 0x01
        // result with the permission held stays silent.
        if (requestCode != 0x01 || !hasWriteSettingsPermission(activity)) {
            // 权限不允许
            ToastUtils.makeText(activity, "没有授予更改的权限", Toast.LENGTH_SHORT).show()
        }
    }

    /*
     * 刷新列表数据
     */
    fun refreshList() {
        val list: List<BatteryItem> = BatteryRepository.getBatteryItems()
        // mAdapter is lateinit, so calling this before initView creates the adapter throws
        // UninitializedPropertyAccessException.
        mAdapter.items = list
    }

    /**
     * Both branches return false; an LZPowerSavingActivity host is also asked to close the page.
     */
    override fun handleBack(): Boolean {
        val activity = activity
        return if (activity is LZPowerSavingActivity) {
            activity.closePage()
            false
        } else {
            false
        }
    }

    fun onBackClick(view: View) {
        handleBack()
    }

    fun onRescanClick(view: View) {
        onRetry()
    }

    fun onRetry() {}

}
