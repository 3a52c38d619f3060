/*
 * Renders the STATION row: a map centred on the current location, plus a nested list of stations
 * in one shared AirStationAdapter. At first only three stations show, and a bottom button folds or
 * unfolds the rest. Fold state lives in a CacheNode per station list, kept in cacheNodes. bindItem
 * seeds the nested adapter from the node. A tap on ll_bottom reaches onChildClick, then
 * toggleStations, which adds or removes the hidden tail, flips the node and refreshes the button.
 * Callers set recyclerView, location and scrollListener; map taps do nothing while location is
 * null.
 */
package com.selvelin.server.ctsair.function.air.content

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.databinding.AdapterAirContentDistanceBinding
import com.selvelin.server.ctsair.function.air.StationDistanceBean
import com.selvelin.server.ctsair.function.air.content.AirContentAdapter.ContainerEntity
import com.selvelin.server.ctsair.function.air.detail.LZAirMapActivity
import com.selvelin.server.ctsair.function.air.widget.BackgroundScrollImpl
import extensions.hide
import extensions.show
import analytics.Analytics
import kotlin.math.min

/**
 * 检测点数据
 */
class AirStationContentProvider : AirContentProvider<List<StationDistanceBean>, AdapterAirContentDistanceBinding>() {

    /**
     * Keyed by the station list itself, so lookups use the list's equals and hashCode. An equal
     * list passed again finds the same node and its fold state.
     */
    private val cacheNodes: MutableMap<List<StationDistanceBean>, CacheNode> = mutableMapOf()

    /**
     * One instance serves every view holder; onViewHolderCreated attaches it to each nested list.
     */
    private val stationAdapter: AirStationAdapter = AirStationAdapter()

    // The node whose stations the shared stationAdapter currently holds.
    private var seededNode: CacheNode? = null

    /**
     * Posts the delayed scroll on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The outer list. scrollToBottomDelayed does nothing while this or its layout manager is null,
     * or when the manager is not a LinearLayoutManager.
     */
    var recyclerView: RecyclerView? = null

    var location: HomeTitleLocationBean? = null

    var scrollListener: BackgroundScrollImpl.StationClickListener? = null

    init {
        // Registers ll_bottom so its taps reach onChildClick.
        addChildClickViewIds(R.id.ll_bottom)
    }

    private fun scrollToBottomDelayed() {
        recyclerView?.layoutManager?.let { manager ->
            if (manager !is LinearLayoutManager) return@let
            // The scroll is posted 10 ms later, after toggleStations has already added the rows.
            handler.postDelayed({ scrollToBottom() }, 10L)
        }
    }

    private fun scrollToBottom() {
        // A distance of Int.MAX_VALUE smooth-scrolls as far down as the content allows.
        recyclerView!!.smoothScrollBy(0, Int.MAX_VALUE)
    }

    override fun bindItem(
        helper: BaseViewHolder,
        container: ContainerEntity,
        item: List<StationDistanceBean>
    ) {
        // Creates the node on the first bind of this list, with nothing shown unfolded.
        val node = getCacheNode(item)

        val b = getBinding(helper)

        //根据当前定位
        this.location?.let {
            // The map is re-centred on every bind, but only once a location has been set.
            b.map.resetLonLat(it.longitude, it.latitude)
        }

        // stationAdapter is shared, so its list is set on a node's first bind, with at most the
        // first 3 stations, or when another node was shown last, keeping the node's fold state.
        // For example, 10 stations show 3 and keep 7 in hide. Later rebinds keep the folded or
        // unfolded contents.
        if (!node.isSetNewInstance || seededNode !== node) { //第一次的数据只保留3条
            val shown = if (node.isUnfold) item else item.subList(0, min(3, item.size))
            stationAdapter.setNewInstance(shown.toMutableList())
            b.station.isFocusable = false
            node.isSetNewInstance = true
            seededNode = node
        }

        //底部按钮
        updateBottomButton(helper, item)

        // The listener is replaced on every bind, so it opens the map activity with this bind's
        // station list.
        b.map.setOnMapClickListener {
            val location = this@AirStationContentProvider.location ?: return@setOnMapClickListener
            LZAirMapActivity.start(context, item, location)
        }
    }

    /**
     * 切换显示所有检测站或者收起
     */
    private fun toggleStations(helper: BaseViewHolder, container: ContainerEntity) {
        // Uses the same list key as bindItem, so it reaches the node created there.
        val node = getCacheNode(container.data as MutableList<StationDistanceBean>)
        val wasUnfolded = node.isUnfold

        if (wasUnfolded) { //要去收起
            val removeLen = node.hide.size
            // The hidden tail is always the last block of the nested list. For example, 10
            // stations unfolded gives 10 − 7 = 3 as the first removed position.
            val position = stationAdapter.itemCount - removeLen
            scrollListener?.onStationClick(false)
            stationAdapter.data.removeAll(node.hide)
            stationAdapter.notifyItemRangeRemoved(position, removeLen)
        } else {
            //打点
            Analytics.logEvent("event_all_site_click")
            // The hidden tail is appended after the three rows already shown.
            stationAdapter.addData(node.hide)
            scrollListener?.onStationClick(true)
            scrollToBottomDelayed()
        }

        // Flipped after the list changes, so updateBottomButton below reads the new state.
        node.isUnfold = !wasUnfolded

        updateBottomButton(helper, node.source)
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: ContainerEntity,
        position: Int
    ) {
        // Calls super first, then handles the bottom button tap.
        super.onChildClick(helper, view, data, position)

        when (view.id) {
            R.id.ll_bottom -> {
                toggleStations(helper, data)
            }
        }
    }

    /**
     * A new node hides everything after the first three stations. For example, 5 stations give a
     * hide list of 2 and 3 give an empty one. subList returns a view backed by the source list,
     * not a copy.
     */
    private fun getCacheNode(list: List<StationDistanceBean>): CacheNode {
        val node = if (!cacheNodes.containsKey(list)) {
            CacheNode(list,
                if (list.size <= 3) {
                    mutableListOf()
                } else {
                    list.subList(3, list.size)
                },
                false).also {
                cacheNodes[list] = it
            }
        } else {
            cacheNodes[list]
        }
        return node!!
    }

    /**
     * 更新底部按钮显示情况
     */
    private fun updateBottomButton(helper: BaseViewHolder, data: List<StationDistanceBean>) {
        val b = getBinding(helper)
        val node = getCacheNode(data)

        //显示全部检测站 or 收起
        //如果检测站只有3条或者以下，就不显示了
        if (data.size <= 3) {
            b.llBottom.hide()
            return
        }

        b.llBottom.show()

        // The label and arrow follow the fold state: "close" with an up arrow when unfolded, "view
        // more" with a down arrow when folded.
        if (node.isUnfold) {
            b.tvBottom.setText(R.string.air_content_close_stations)
            b.ivBottom.setImageResource(R.drawable.lz_ic_station_up)
        } else {
            b.tvBottom.setText(R.string.air_content_view_more)
            b.ivBottom.setImageResource(R.drawable.lz_ic_station_down)
        }

    }

    /**
     * Each holder's nested RecyclerView gets the same stationAdapter, so whichever holder binds
     * last decides its contents.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        val b = getBinding(viewHolder)
        b.station.apply {
            this.adapter = stationAdapter
        }
    }

    /**
     * Equals the view type AirContentAdapter.getItemType gives STATION rows, which routes those
     * rows to this provider.
     */
    override val itemViewType: Int
        get() = AirContentAdapter.Type.STATION.ordinal

    override val layoutId: Int
        get() = R.layout.adapter_air_content_distance

    /**
     * State for one station list: the full source, the tail beyond three that folding hides, and
     * flags for whether the tail is shown and whether the nested adapter has been seeded.
     */
    data class CacheNode(
        /**
         * 数据源
         */
        val source: List<StationDistanceBean>,
        /**
         * 需要隐藏的数据
         */
        val hide: List<StationDistanceBean>,
        /**
         * 状态 是否显示所有
         */
        var isUnfold: Boolean = false,
        /**
         * 是否已设置过初始数据
         */
        var isSetNewInstance: Boolean = false
    )

    companion object
}
