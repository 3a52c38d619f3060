/*
 * Renders the station section: a map centred on the current location above an inner list that
 * shows the first three stations and can unfold the rest. Fold state lives in CacheNode objects
 * cached per station list. A single AirStationAdapter is shared by every view holder, so
 * seededNode records which list it currently holds. A click on stationAll flips the fold: it adds
 * or removes the hidden tail, updates the bottom bar, tells expandListener and, when unfolding,
 * scrolls the outer recyclerView. The caller has to assign location and recyclerView; without them
 * the map is not moved and no scroll happens.
 */
package com.selvelin.server.ctsair.function.air.content

import analytics.Analytics
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.function.air.StationDistanceBean
import com.selvelin.server.ctsair.function.air.detail.LZAirMapActivity
import app.databinding.StationBinding
import extensions.gone
import extensions.visible
import kotlin.math.min
import listener.OnStationExpandListener

class AirStationContentProvider :
    AirContentProvider<List<StationDistanceBean>, StationBinding>() {

    init {
        // Registering the id makes the parent adapter route taps on it to onChildClick.
        addChildClickViewIds(R.id.stationAll)
    }

    /**
     * source is the full list and hide is its tail past the first three; isSetNewInstance marks
     * that the shared inner adapter has been seeded from this node.
     */
    data class CacheNode(
        val source: List<StationDistanceBean>,
        val hide: List<StationDistanceBean>,
        var isUnfold: Boolean = false,
        var isSetNewInstance: Boolean = false
    )

    var location: HomeTitleLocationBean? = null

    var recyclerView: RecyclerView? = null

    var expandListener: OnStationExpandListener? = null

    /**
     * Keys compare by List equality, so a new list with equal elements reuses the old node and
     * keeps its fold state.
     */
    private val cacheNodes = mutableMapOf<List<StationDistanceBean>, CacheNode>()

    private val stationAdapter = AirStationAdapter()

    // The node whose stations the shared inner adapter currently holds.
    private var seededNode: CacheNode? = null

    // The first three stations are always shown; the rest can be unfolded.
    private fun getCacheNode(data: List<StationDistanceBean>): CacheNode {
        if (cacheNodes.containsKey(data)) {
            return cacheNodes[data]!!
        }
        // hide is a subList view of data, not a copy; with 5 stations it holds the ones at indices
        // 3 and 4.
        val hideData = if (data.size <= 3) mutableListOf() else data.subList(3, data.size)
        val node = CacheNode(data, hideData)
        cacheNodes[data] = node
        return node
    }

    override val itemViewType: Int
        get() = AirContentAdapter.Type.STATION.ordinal

    override val layoutId: Int
        get() = R.layout.station

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        // Every holder gets the same adapter instance, so whatever is seeded last is what all
        // holders show.
        getBinding(viewHolder).stationList.adapter = stationAdapter
    }

    private fun updateBottomState(
        holder: BaseViewHolder,
        data: List<StationDistanceBean>
    ) {
        val binding = getBinding(holder)
        val node = getCacheNode(data)
        if (data.size <= 3) {
            binding.llBottom.gone()
        } else {
            binding.llBottom.visible()
            if (node.isUnfold) {
                binding.stationAllTv.setText(R.string.collapse)
                binding.stationAllIcon.setImageResource(R.mipmap.icon_ss_jt)
            } else {
                binding.stationAllTv.setText(R.string.expand)
                binding.stationAllIcon.setImageResource(R.mipmap.icon_zk_jt)
            }
        }
    }

    override fun convert(
        helper: BaseViewHolder,
        container: AirContentAdapter.ContainerEntity,
        item: List<StationDistanceBean>
    ) {
        val node = getCacheNode(item)
        val binding = getBinding(helper)
        val location = location
        if (location != null) {
            binding.map.moveTo(location.latitude, location.longitude)
        }
        // The inner list is seeded on a node's first bind or when another node was shown last,
        // keeping the node's fold state, so rebinding does not collapse an unfolded list.
        if (!node.isSetNewInstance || seededNode !== node) {
            // Example: 5 stations folded shows stations 0 to 2; unfolded shows all 5; with 2
            // stations min keeps the slice at 2.
            val shown = if (node.isUnfold) item else item.subList(0, min(3, item.size))
            stationAdapter.setNewInstance(shown.toMutableList())
            (binding.stationList as ViewGroup).isFocusable = false
            node.isSetNewInstance = true
            seededNode = node
        }
        updateBottomState(helper, item)
        // The listener is set again on every bind and reads this.location at click time, so it
        // does nothing while location is null.
        binding.map.setOnMapClickListener {
            val location = this.location ?: return@setOnMapClickListener
            LZAirMapActivity.start(context, item, location)
        }
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: AirContentAdapter.ContainerEntity,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)
        if (view.id == R.id.stationAll) {
            toggleUnfold(helper, data)
        }
    }

    private fun toggleUnfold(
        holder: BaseViewHolder,
        container: AirContentAdapter.ContainerEntity
    ) {
        val data = container.data as MutableList<StationDistanceBean>
        val node = getCacheNode(data)
        // anim is the fold state before the toggle: true means the list is open and is about to
        // collapse.
        val anim = node.isUnfold
        if (anim) {
            val hideCount = node.hide.size
            // Example: 5 stations unfolded, so hideCount is 2, and rows 3 and 4 starting at 5 - 2
            // = 3 are removed.
            val startPosition = stationAdapter.itemCount - hideCount
            expandListener?.onExpandChanged(false)
            stationAdapter.data.removeAll(node.hide)
            stationAdapter.notifyItemRangeRemoved(startPosition, hideCount)
        } else {
            Analytics.logEvent("event_all_site_click")
            // The hidden tail is appended after the three visible stations, so they line up with
            // source again.
            stationAdapter.addData(node.hide)
            expandListener?.onExpandChanged(true)
            postScroll()
        }
        // The flag changes only after the list edit, and updateBottomState reads it to pick the
        // collapse or expand label.
        node.isUnfold = !anim
        updateBottomState(holder, node.source)
    }

    private fun postScroll() {
        recyclerView?.apply {
            // The scroll is skipped unless the outer list uses a LinearLayoutManager.
            if (layoutManager !is LinearLayoutManager) {
                return@apply
            }
            this@AirStationContentProvider.handler.postDelayed({
                // Int.MAX_VALUE scrolls as far as the list allows, so the freshly added stations
                // come into view; the 10 ms delay lets the new rows lay out first.
                recyclerView!!.smoothScrollBy(0, Int.MAX_VALUE)
            }, 10)
        }
    }

    /**
     * Although declared last, the handler is created with the object, before any click can call
     * postScroll.
     */
    private val handler = Handler(Looper.getMainLooper())
}
