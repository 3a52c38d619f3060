/*
 * Shows the user's saved cities in a list where they can add a city, pick one to show or delete
 * one. initView reads the arguments, binds the RecyclerView with its swipe helper, registers
 * LiveData observers and then asks AddWeatherViewModel to load data. Data goes from the view
 * model's LiveData into CityPreviewAdapter, and user actions go back through viewModel or
 * WeatherUtil. Whether the fragment listens to WeatherUtil date changes is set by its arguments,
 * and the same flag turns off the incremental remove and GPS-insert updates.
 */
package com.selvelin.server.ctsair.function.city

import analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import com.zenralix.matrix.SystemInfo
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.common.base.BaseFragment
import com.selvelin.server.ctsair.databinding.FragmentAddWeatherBinding
import com.selvelin.server.ctsair.function.main.LZMainActivity
import com.selvelin.server.ctsair.util.WeatherUtil
import app.dialog.ProgressDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 城市列表页面：展示已添加的城市, 可添加、选择或删除城市
 */
class AddWeatherFragment : BaseFragment<AddWeatherViewModel, FragmentAddWeatherBinding>() {

    companion object {
        private const val REQUEST_TO_CHOOSE = 1

        private const val REQUEST_TO_SEARCH = 2

        private const val REQUEST_PERMISSION_LOCATION = 1

        private const val KEY_OBSERVER_DATE_CHANGE = "change_observer"

        /**
         * Sets the observer flag to true explicitly, which is also what initArgument assumes when
         * the key is missing.
         */
        fun newInstance(): AddWeatherFragment {
            val fragment = AddWeatherFragment()
            val bundle = Bundle()
            bundle.putBoolean(KEY_OBSERVER_DATE_CHANGE, true)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var needObserver: Boolean = false

    private var mProgressDialog: ProgressDialog? = null

    /**
     * Only onDateChange does anything: it reloads the whole list through the view model. The other
     * callbacks are left empty.
     */
    private val dateChangeObserver = object : WeatherUtil.DateChangeListener {
        override fun onDateChange() {
            viewModel.loadData()
        }

        override fun onGpsChange(oldTitle: HomeTitleLocationBean?, curr: HomeTitleLocationBean) {
        }

        override fun onWeatherAdd(bean: HomeTitleLocationBean, index: Int) {
            
        }
        
        override fun onWeatherRemoved(index: Int) {
            
        }
    }

    override fun getViewModelClass(): Class<AddWeatherViewModel> {
        return AddWeatherViewModel::class.java
    }

    override fun getBindLayout(): Int {
        return R.layout.fragment_add_weather
    }

    private val mEditAdapterCall = object : CityPreviewAdapter.OnChildClickListener {
        // The delete callback is invoked with the row's node and position, and these are passed
        // unchanged to viewModel.deleteItem. A detached fragment returns early.
        override fun onChildClick(position: Int, node: WeatherUtil.Node, adapter: CityPreviewAdapter) {
            val context = context ?: return
            // 类型 1 为定位城市
            if (node.type == 1) {
                Toast.makeText(context, "定位城市不可以删除", Toast.LENGTH_SHORT).show()
                return
            }
            viewModel.deleteItem(node, position)
        }
    }

    /**
     * This is built during construction from mEditAdapterCall, so that field must stay declared
     * above this one.
     */
    private val mPreviewAdapter = CityPreviewAdapter(mEditAdapterCall)

    private var callback: SwipeActionCallback? = null

    /**
     * The context check returns early if the fragment is detached. initRecyclerView runs before
     * initObserver so that callback already exists when the observers call resetScroll.
     */
    override fun initView() {
        val context = context ?: return
        Analytics.logEvent("event_city_list_show")
        initArgument()
        binding.vm = viewModel
        initRecyclerView()
        initListener()
        initObserver()
        viewModel.loadData()
    }

    private fun initArgument() {
        val arguments = arguments
        // The result is false only when the argument is explicitly false. Missing arguments or a
        // missing key both count as true.
        needObserver = arguments?.getBoolean(KEY_OBSERVER_DATE_CHANGE, true) != false
        if (needObserver) {
            WeatherUtil.addDateChangeListener(dateChangeObserver)
        }
    }

    private fun onAddCityClick() {
        Analytics.logEvent("event_select_city_click")
        // canAddCity runs on the IO dispatcher. The job stops if the scope was cancelled
        // meanwhile, and the UI work switches back to Main with a null-activity guard.
        lifecycleScope.launch(Dispatchers.IO) {
            val canAdd = WeatherUtil.canAddCity()
            if (!isActive) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                val context = activity ?: return@withContext
                if (canAdd) {
                    toChooseCity()
                } else {
                    // The message quotes a limit of 8. The actual decision comes only from
                    // canAddCity.
                    Toast.makeText(context, "最多只可添加8个城市", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun initListener() {
        binding.tvInput.setOnClickListener {
            toSearch()
        }
        // The selection is saved on IO first. The tab switch and the host notification happen only
        // afterwards on Main, and only when SystemInfo.u(activity) is true and the host is
        // LZMainActivity.
        mPreviewAdapter.setOnItemClickListener { _, _, position ->
            lifecycleScope.launch(Dispatchers.IO) {
                WeatherUtil.selectCity(position)
                lifecycleScope.launch(Dispatchers.Main) {
                    val activity = activity ?: return@launch
                    if (SystemInfo.u(activity) && activity is LZMainActivity) {
                        activity.setSelectedItemFragment(LZMainActivity.TAB_WEATHER,"home")
                        executeRouteCityChooseOk()
                    }
                }
            }
        }
    }

    private fun toSearch() {
        onAddCityClick()
    }

    private fun initObserver() {
        // An empty or null title list shows the empty view. A non-empty list updates the adapter's
        // titles without replacing its node data.
        viewModel.mHomeTitles.observe(this, {
            if (it.isNullOrEmpty()) {
                binding.recyclerView.visibility = View.GONE
                binding.clEmpty.visibility = View.VISIBLE
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.clEmpty.visibility = View.GONE
                mPreviewAdapter.bindTitles(it)
                callback?.resetScroll()
            }
        })
        // A new node list replaces all adapter data, dismisses any progress dialog and clears the
        // view model's isResetDef flag.
        viewModel.mNode.observe(this, {
            if (it.isNullOrEmpty()) {
                binding.recyclerView.visibility = View.GONE
                binding.clEmpty.visibility = View.VISIBLE
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.clEmpty.visibility = View.GONE
                mPreviewAdapter.setNewInstance(it)
                mProgressDialog?.dismiss()
                viewModel.isResetDef.value = false
                callback?.resetScroll()
            }
        })
        viewModel.mRemoveIndex.observe(this, {
            // Row-by-row removal is applied only when the fragment is not registered with
            // WeatherUtil.
            if (needObserver) {
                return@observe
            }
            val min = mPreviewAdapter.itemCount + 1
            if (min <= it) {
                return@observe
            }
            mPreviewAdapter.data.removeAt(it)
            mPreviewAdapter.notifyItemRangeRemoved(it, 1)
            // This rebinds the rows from the removed position to the end. Removing index 2 of 5
            // rows gives notifyItemRangeChanged(2, 4 - 2 = 2).
            if (it < mPreviewAdapter.itemCount) {
                mPreviewAdapter.notifyItemRangeChanged(it, mPreviewAdapter.itemCount - it)
            }
            // After a removal at an index above 0, row 0 is also rebound.
            if (it > 0) {
                mPreviewAdapter.notifyItemChanged(0)
            }
            callback?.resetScroll()
        })
        // A change of the default city rebinds every row.
        viewModel.mSettingToDefIndex.observe(this, {
            mPreviewAdapter.notifyDataSetChanged()
            callback?.resetScroll()
        })
        // The pair's second value is inserted at the top of the list. A null value is skipped, and
        // so is every value while the date-change listener is active.
        viewModel.mAddGps.observe(this, {
            it ?: return@observe
            if (needObserver) {
                return@observe
            }
            mPreviewAdapter.addData(0, it.second)
        })
    }

    private fun initRecyclerView() {
        SystemInfo.d(binding.title, true)
        binding.recyclerView.adapter = mPreviewAdapter
        // The callback is kept in a field so that observers and onResume can reset its scroll
        // state.
        callback = SwipeActionCallback()
        val itemTouchHelper = ItemTouchHelper(callback!!)
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
    }

    private fun showDialog() {
        val context = context ?: return
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(context)
        }
    }

    /**
     * The result comes back in onActivityResult under REQUEST_TO_CHOOSE.
     */
    internal fun toChooseCity() {
        val context = activity ?: return
        val intent = Intent(context, LZChooseCityActivity::class.java)
        startActivityForResult(intent, REQUEST_TO_CHOOSE)
    }

    interface OnChooseCityResultListener {
        /**
         * 某个操作引起的返回需要改变城市
         */
        fun onChooseCityResult()
    }

    /**
     * If the host activity does not implement OnChooseCityResultListener, nothing happens.
     */
    internal fun executeRouteCityChooseOk() {
        val activity = activity
        if (activity is OnChooseCityResultListener) {
            activity.onChooseCityResult()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For both request codes, only RESULT_OK passes the change on to the host. Cancelled
        // results are ignored.
        if (requestCode == REQUEST_TO_CHOOSE || requestCode == REQUEST_TO_SEARCH) {
            if (resultCode == Activity.RESULT_OK) {
                executeRouteCityChooseOk()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter data is cleared and the listener is removed. The removal runs whether or not
        // the listener was registered.
        mPreviewAdapter.setNewInstance(mutableListOf())
        WeatherUtil.removeDateChangeListener(dateChangeObserver)
    }

    override fun onResume() {
        super.onResume()
        // The swipe state is reset each time the page comes back to the foreground.
        callback?.resetScroll()
    }
}
