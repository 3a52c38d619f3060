/*
 * Shows a dialog at 91% of the width that lists a fixed set of permissions, each with an icon,
 * title and description. onCreateView inflates the layout, sets up the window, fills the
 * RecyclerView from createPermissionList, and wires two taps. The icon tap dismisses the dialog
 * and notifies the close listener. The title tap passes every listed permission string to the
 * selection callback. Both callbacks come from the setters and are read only at tap time, so they
 * may be set before or after the view is built.
 */
package com.selvelin.server.ctsair.function.permission

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ListSectionBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseDialogHolder

class PermissionGuideDialog(context: Context) : BaseDialogHolder(context) {
    /**
     * Assigned in onCreateView, so reading it before the view is created throws.
     */
    lateinit var binding: ListSectionBinding
    private var onPermissionsSelected: ((Array<String>) -> Unit)? = null
    private var closeListener: View.OnClickListener? = null

    init {
        setWidthRatio(0.91f)
    }

    override fun onCreateView(parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent!!.context), R.layout.list_section, parent, false
        )
        setupWindow()
        setupViews()
        binding.run {
            iconImage.setOnClickListener { _ ->
                dismiss()
                // This runs after dismiss and passes a null view, so listeners must not rely on
                // the view argument.
                closeListener?.onClick(null)
            }
            titleText.setOnClickListener { view ->
                onPermissionsSelected ?: return@setOnClickListener
                val adapter = (binding.recyclerView.adapter as? PermissionAdapter) ?: return@setOnClickListener
                // Sends the whole adapter list, not a chosen subset: ACCESS_FINE_LOCATION, then
                // WRITE_EXTERNAL_STORAGE, in the order createPermissionList adds them.
                onPermissionsSelected?.invoke(adapter.data.map { it.permission }.toTypedArray())
            }
        }
        return binding.root
    }

    private fun setupViews() {
        setupText()
        setupAdapter()
    }

    @SuppressLint("SetTextI18n")
    private fun setupText() {
    }

    /**
     * Back presses leave the dialog open, and the icon tap dismisses it.
     */
    override fun isCancelableOnBack(): Boolean = false

    private fun setupAdapter() {
        val permissionList = createPermissionList()
        binding.recyclerView.adapter = PermissionAdapter().apply {
            setNewInstance(permissionList)
        }
    }

    data class PermissionEntity(
        val iconRes: Int,
        val titleRes: Int,
        val desRes: Int,
        val permission: String
    )

    private class PermissionAdapter :
        BaseQuickAdapter<PermissionEntity, BaseViewHolder>(R.layout.list_item_permission) {
        override fun convert(holder: BaseViewHolder, item: PermissionEntity) {
            holder.setImageResource(R.id.item_image, item.iconRes)
            holder.setText(R.id.title_text, item.titleRes)
            holder.setText(R.id.description_text, item.desRes)
        }
    }

    private fun createPermissionList(): MutableList<PermissionEntity> {
        return mutableListOf<PermissionEntity>().apply {
            add(
                PermissionEntity(
                    R.drawable.cts_permission_loc,
                    R.string.air_permission_title0,
                    R.string.air_permission_des0,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
            add(
                PermissionEntity(
                    R.drawable.cts_permission_storage,
                    R.string.air_permission_title1,
                    R.string.air_permission_des1,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        }
    }

    fun setOnPermissionsSelected(callback: ((Array<String>) -> Unit)?) {
        this.onPermissionsSelected = callback
    }

    fun setCloseListener(listener: View.OnClickListener) {
        this.closeListener = listener
    }
}
