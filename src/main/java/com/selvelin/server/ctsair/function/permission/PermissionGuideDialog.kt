/*
 * Builds a dialog that lists the runtime permissions the app asks for, with an icon, a title and a
 * reason on each row. It hands their permission strings to a callback when the bottom button is
 * tapped. createView inflates the binding, then initViews fills the RecyclerView from
 * getPermissionList, whose phone-state row depends on a stored flag, the channel number and the
 * version code. Callers may set permissionCallback and closeListener at any time before a tap,
 * because both are read only when the user taps.
 */
package com.selvelin.server.ctsair.function.permission

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meet.module_base.AppConfig
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.ContextBase
import com.selvelin.server.ctsair.databinding.DialogPermissionGuideBinding
import prefs.PreferenceHelper
import java.util.regex.Pattern

class PermissionGuideDialog(context: Context) : ContextBase(context) {

    lateinit var binding: DialogPermissionGuideBinding
    var permissionCallback: ((Array<String>) -> Unit)? = null

    var closeListener: View.OnClickListener? = null

    init {
        // ui.BaseDialog has no setWidthPercent: the window takes 91% of the screen width.
        getDialog()?.window?.setLayout(
            (mContext.resources.displayMetrics.widthPixels * 0.91f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Sends every row's permission, in list order, to the callback. It does nothing when no
     * callback is set or the adapter is not a PermissionAdapter. The dialog stays open, so closing
     * it after the request is left to the callback.
     */
    private fun onConfirmClick(view: View?) {
        val callback = permissionCallback ?: return
        val adapter = binding.recyclerView.adapter
        if (adapter !is PermissionAdapter) {
            return
        }
        val data = adapter.data
        val list = ArrayList<String>()
        for (datum in data) {
            list.add(datum.permission)
        }
        callback(list.toTypedArray())
    }

    /**
     * The dialog is dismissed first, then closeListener gets a null view, so listeners must not
     * rely on the view argument.
     */
    private fun onBackClick(view: View?) {
        dismiss()
        closeListener?.onClick(null)
    }

    override fun createView(parent: ViewGroup?): View {
        // binding must be assigned before setupWindow and initViews run, because initList reads
        // binding.recyclerView. A null parent throws here.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent!!.context),
            R.layout.dialog_permission_guide,
            parent,
            false
        )
        setupWindow()
        initViews()
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.bottom.setOnClickListener { onConfirmClick(it) }
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    fun setupTexts() {
    }

    fun initViews() {
        setupTexts()
        initList()
    }

    fun initList() {
        val list = getPermissionList()
        val adapter = PermissionAdapter()
        adapter.setNewInstance(list)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Location and storage rows are always present. The phone-state row is added third only when
     * needsPhoneStatePermission is true, so the list holds two or three entries.
     */
    fun getPermissionList(): MutableList<PermissionEntity> {
        val list = mutableListOf<PermissionEntity>()

        list.add(
            PermissionEntity(
                R.drawable.icon_permission_location,
                R.string.lz_permission_location,
                R.string.lz_permission_location_need,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
        list.add(
            PermissionEntity(
                R.drawable.icon_permission_storage,
                R.string.lz_permission_storage,
                R.string.lz_permission_storage_need,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        )
        if (needsPhoneStatePermission()) {
            list.add(
                PermissionEntity(
                    R.drawable.icon_permission_phone_state,
                    R.string.lz_permission_phone_state,
                    R.string.lz_permission_phone_state_need,
                    Manifest.permission.READ_PHONE_STATE
                )
            )
        }
        return list
    }

    /**
     * Returns false when verified. Otherwise every non-digit is stripped from the channel. An
     * empty or too-long result fails toIntOrNull and gives true, as does any number under 100:
     * "abc12" gives 12 and true. A channel like "ch205" gives 205, and then a version code of
     * 10000 or less throws IllegalArgumentException while a higher one gives false.
     */
    fun needsPhoneStatePermission(): Boolean {
        if (isVerified()) {
            return false
        }
        val channel = AppConfig.getChannel()
        val pattern = Pattern.compile("[^0-9]")
        val matcher = pattern.matcher(channel)
        val channelNumber = matcher.replaceAll("").toIntOrNull() ?: return true
        return if (channelNumber >= 100) {
            val app = BaseApp.getApp()
            val versionCode = getVersionCode(app)
            if (versionCode <= 10000) {
                throw IllegalArgumentException("渠道包的VersionCode未按要求处理")
            }
            false
        } else {
            true
        }
    }

    /**
     * Any exception while reading the package info returns -1, which needsPhoneStatePermission
     * counts as a version code of 10000 or less.
     */
    fun getVersionCode(context: Context): Int {
        return try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionCode
        } catch (e: Exception) {
            -1
        }
    }

    fun setOnPermissionRequestListener(callback: ((Array<String>) -> Unit)?) {
        permissionCallback = callback
    }

    fun setOnCloseListener(listener: View.OnClickListener) {
        closeListener = listener
    }

    override fun allowBackPress(): Boolean {
        return false
    }

    /**
     * Binds each entry's icon and string resources to iv_icon, tv_title and tv_desc; the
     * permission string itself is not shown.
     */
    class PermissionAdapter : BaseQuickAdapter<PermissionEntity, BaseViewHolder>(R.layout.item_permission_guide) {
        override fun convert(holder: BaseViewHolder, item: PermissionEntity) {
            holder.setImageResource(R.id.iv_icon, item.iconRes)
            holder.setText(R.id.tv_title, item.titleRes)
            holder.setText(R.id.tv_desc, item.desRes)
        }
    }

    data class PermissionEntity(
        @DrawableRes val iconRes: Int,
        @StringRes val titleRes: Int,
        @StringRes val desRes: Int,
        val permission: String
    )

    /**
     * Reads "key_is_verify" from the helper's SharedPreferences and counts a missing key as
     * verified, so the phone-state row can appear only once the flag is stored as false.
     */
    fun isVerified(): Boolean {
        return (PreferenceHelper.getInstance(BaseApp.getApp()).getPreferences() as SharedPreferences).getBoolean(
            "key_is_verify",
            true
        )
    }
}
