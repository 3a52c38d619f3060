/*
 * Shows the user's saved weather cities in a list that supports drag sorting, deletion, selection
 * and adding new cities. initData sets things up in a fixed order: it optionally registers a
 * WeatherUtil listener, binds the view model, attaches a DragSortCallback through ItemTouchHelper,
 * wires the click listeners, observes the view model's LiveData and finally loads the data. The
 * observers switch between the list and the empty layout, feed the adapter, and refresh the drag
 * callback after each change. Adding a city checks the count limit off the main thread, then opens
 * LZChooseCityActivity; successful results and taps on a city are reported to the host activity
 * through ActivityCallback.
 */
package com.selvelin.server.ctsair.function.city

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import analytics.Analytics
import com.zenralix.matrix.SystemInfo
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.common.base.BaseFragment
import com.selvelin.server.ctsair.function.main.LZMainActivity
import com.selvelin.server.ctsair.util.WeatherUtil
import databinding.FragmentAddWeatherBinding
import ui.dialog.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddWeatherFragment : BaseFragment<AddWeatherViewModel, FragmentAddWeatherBinding>() {

    /**
     * Stays null until initRecyclerView runs, so any refresh call made before then is skipped by
     * the safe call.
     */
    private var itemTouchCallback: DragSortCallback? = null
    private var cityListController: LoadingDialog? = null
    /**
     * Read from the arguments in registerWeatherObserver. When true, WeatherUtil list changes
     * reload everything, so the emptyVisibility and gpsLocation observers skip their in-place
     * edits.
     */
    private var changeObserverEnabled: Boolean = false

    /**
     * Only list changes matter here; each one reloads all data through the view model, and the
     * other callbacks do nothing.
     */
    private val weatherListener = object : WeatherUtil.WeatherListener {
        override fun onLocationListChanged() {
            viewModel.loadData()
        }

        override fun onLocationIndexChanged(i: Int) {
        }

        override fun onLocationChanged(
            last: HomeTitleLocationBean?,
            curr: HomeTitleLocationBean,
        ) {
        }

        override fun onLocationAdded(bean: HomeTitleLocationBean, i: Int) {
        }
    }

    private val adapterListener = object : CityPreviewAdapter.Callback {
        override fun onDeleteClick(i: Int, node: WeatherUtil.Node, adapter: CityPreviewAdapter) {
            val ctx = context ?: return
            // Type 1 is the located city, which cannot be removed
            if (node.type == 1) {
                Toast.makeText(ctx, "定位城市不可以删除", Toast.LENGTH_SHORT).show()
            } else {
                viewModel.deleteItem(node, i)
            }
        }
    }

    /**
     * Built during property initialization, so adapterListener has to be declared above it or the
     * adapter would receive an uninitialized callback.
     */
    private val previewAdapter = CityPreviewAdapter(adapterListener)

    companion object {
        // Sets change_observer to true, which means this instance listens to WeatherUtil and
        // ignores the direct removal and GPS insertion events.
        fun newInstance(): AddWeatherFragment {
            val fragment = AddWeatherFragment()
            val args = Bundle()
            args.putBoolean("change_observer", true)
            fragment.arguments = args
            return fragment
        }
    }

    private fun observeViewModel() {
        // Both locations and nodes toggle the list against the empty layout; locations go through
        // setLocations, while nodes replace the adapter's whole data set.
        viewModel.locations.observe(this) { locations ->
            if (locations.isNullOrEmpty()) {
                binding.recyclerView.visibility = View.GONE
                binding.emptyLayout.visibility = View.VISIBLE
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.emptyLayout.visibility = View.GONE
                previewAdapter.setLocations(locations)
                itemTouchCallback?.refresh()
            }
        }

        viewModel.nodes.observe(this) { nodeList ->
            if (nodeList.isNullOrEmpty()) {
                binding.recyclerView.visibility = View.GONE
                binding.emptyLayout.visibility = View.VISIBLE
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.emptyLayout.visibility = View.GONE
                previewAdapter.setNewInstance(nodeList)
                cityListController?.dismiss()
                // After a fresh node list arrives, the pending delete flag is cleared and the
                // loading dialog is closed.
                viewModel.deletePosition.value = false
                itemTouchCallback?.refresh()
            }
        }

        // Only used when not observing WeatherUtil: the emitted Int is taken as an adapter
        // position, and that row is removed in place without a reload. Positions at or beyond the
        // bound are ignored. Later rows are rebound, and row 0 is redrawn whenever a row after it
        // was removed.
        viewModel.emptyVisibility.observe(this) { visibility ->
            if (changeObserverEnabled) return@observe
            val adapter = previewAdapter
            val size1 = minOf(adapter.getItemCount() + 1, adapter.getItemCount() + 1)
            val position: Int = visibility
            if (size1 <= position) return@observe
            adapter.data.removeAt(position)
            adapter.notifyItemRangeRemoved(position, 1)
            if (position < size1 - 1) {
                adapter.notifyItemRangeChanged(position, size1 - position + 1)
            }
            if (position > 0) {
                adapter.notifyItemChanged(0)
            }
            itemTouchCallback?.refresh()
        }

        // Any index change redraws every row, because the displayed order depends on it.
        viewModel.indexPair.observe(this) { pair ->
            previewAdapter.notifyDataSetChanged()
            itemTouchCallback?.refresh()
        }

        viewModel.gpsLocation.observe(this) { pair ->
            pair ?: return@observe
            if (changeObserverEnabled) return@observe
            // The GPS city is inserted at the top of the list, and only in non-observer mode.
            previewAdapter.addData(0, pair.second)
        }
    }

    private fun initRecyclerView() {
        SystemInfo.d(binding.topBar, true)
        binding.recyclerView.adapter = previewAdapter
        val callback = DragSortCallback()
        itemTouchCallback = callback
        ItemTouchHelper(callback).attachToRecyclerView(binding.recyclerView)
    }

    private fun addCity() {
        Analytics.logEvent("event_select_city_click")
        // canAddCity runs on the IO dispatcher. The result is shown on Main only if the coroutine
        // is still active and the fragment is still attached; otherwise a toast tells the user the
        // city limit was reached.
        lifecycleScope.launch(Dispatchers.IO) {
            val canAdd = WeatherUtil.canAddCity()
            if (!isActive) return@launch
            withContext(Dispatchers.Main) {
                val act = activity ?: return@withContext
                if (canAdd) {
                    openCityChooser()
                } else {
                    Toast.makeText(act, "最多只可添加8个城市", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun openCityChooser() {
        val act = activity ?: return
        val intent = Intent(act, LZChooseCityActivity::class.java)
        // Uses request code 1; onActivityResult accepts 1 or 2 with RESULT_OK and forwards either
        // one to the host.
        startActivityForResult(intent, 1)
    }

    override fun initData() {
        // A detached fragment skips all setup, including listener registration.
        if (getContext() == null) {
            return
        }
        Analytics.logEvent("event_city_list_show")
        registerWeatherObserver()
        binding.setViewModel(viewModel)
        initRecyclerView()
        initListeners()
        observeViewModel()
        viewModel.loadData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == 1 || requestCode == 2) && resultCode == Activity.RESULT_OK) {
            notifyActivityResult()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the adapter and unregisters the listener. removeListener is called even when the
        // listener was never added.
        previewAdapter.setNewInstance(ArrayList())
        WeatherUtil.removeListener(weatherListener)
    }

    override fun onResume() {
        super.onResume()
        itemTouchCallback?.refresh()
    }

    private fun notifyActivityResult() {
        val act = activity
        // Hosts that do not implement ActivityCallback are not notified.
        if (act is ActivityCallback) {
            act.onCitiesChanged()
        }
    }

    private fun registerWeatherObserver() {
        val args = arguments
        // A missing arguments bundle or a missing key both default to true.
        changeObserverEnabled = if (args != null) {
            args.getBoolean("change_observer", true)
        } else {
            true
        }
        if (changeObserverEnabled) {
            WeatherUtil.addListener(weatherListener)
        }
    }

    private fun initListeners() {
        binding.addCityText.setOnClickListener { addCity() }
        previewAdapter.setOnItemClickListener { _, _, position ->
            lifecycleScope.launch(Dispatchers.IO) {
                WeatherUtil.selectCity(position)
                lifecycleScope.launch(Dispatchers.Main) {
                    val act = activity ?: return@launch
                    if (!SystemInfo.u(act)) return@launch
                    if (act is LZMainActivity) {
                        (context as LZMainActivity).switchTab("tab_weather", "home")
                        notifyActivityResult()
                    }
                }
            }
        }
    }

    /**
     * Implemented by the host activity to learn when the city set or the selected city has
     * changed.
     */
    interface ActivityCallback {
        fun onCitiesChanged()
    }

    override fun getLayoutId(): Int = R.layout.fragment_add_weather

    override fun getViewModelClass(): Class<AddWeatherViewModel> = AddWeatherViewModel::class.java
}
