/*
 * Shows the tool list from ToolManagerViewModel and passes each row tap to that entry's own
 * action. initView attaches the adapter and observers before asking the view model to load, so the
 * posted list is caught. If storage access is already granted, it also starts a delayed file data
 * refresh. It then starts a lingering ad loader that follows this fragment's lifecycle.
 */
package com.selvelin.server.ctsair.function.tool

import com.torsavio.library.function.filemanager.control.FileDataProvider
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseFragment
import com.selvelin.server.ctsair.databinding.FragmentToolManagerBinding
import com.selvelin.server.ctsair.dialog.permission.PermissionDialog
import com.selvelin.server.ctsair.function.ads.screen.AdLingeringLifecycleLoader
import com.selvelin.server.ctsair.util.PermissionUtils

class ToolManagerFragment : BaseFragment<ToolManagerViewModel, FragmentToolManagerBinding>() {

    companion object {
        private const val REQUEST_EXTERNAL_STORAGE_CODE = 1088
    }

    override fun getViewModelClass(): Class<ToolManagerViewModel> {
        return ToolManagerViewModel::class.java
    }

    override fun getBindLayout(): Int {
        return R.layout.fragment_tool_manager
    }

    private val mAdapter = ToolManagerAdapter()

    private fun initLingeringAd() {
        val lifecycleLoader = AdLingeringLifecycleLoader(
            "hold_all_standalone",
            activity
        )
        // Registering the loader as an observer lets it receive this fragment's lifecycle events
        // before its countdown begins.
        lifecycle.addObserver(lifecycleLoader)
        lifecycleLoader.startCountdown()
    }

    private fun initObserver() {
        viewModel.data.observe(this) {
            // setNewInstance replaces the whole adapter list with each posted list, so reloading
            // never duplicates rows.
            mAdapter.setNewInstance(it)
        }
        viewModel.showSdCardPermission.observe(this) {
            if (it == true) {
                showSdCardPermissionDialog()
                // Resetting to null consumes the one-shot request, so a re-delivered last value,
                // for example after the view is recreated, does not reopen the dialog.
                viewModel.showSdCardPermission.value = null
            }
        }
    }


    private fun initRecyclerView() {
        binding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val context = context ?: return@setOnItemClickListener
            mAdapter.getItem(position).clickListener.invoke(context)
        }
    }

    override fun initView() {
        initRecyclerView()
        initObserver()
        viewModel.loadItem()
        // Without storage access the refresh is skipped here; the file and virus rows instead
        // route through the permission dialog.
        if (PermissionUtils.isStorageGranted(requireContext())) {
            FileDataProvider.getInstance().startUpDataRefreshDelay()
        }
        initLingeringAd()
    }


    private fun showSdCardPermissionDialog() {
        // childFragmentManager makes this fragment the owner of the dialog.
        PermissionDialog.showWriteExternalStorageDialog(childFragmentManager)
    }
}
