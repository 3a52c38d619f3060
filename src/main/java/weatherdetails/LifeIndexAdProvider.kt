/*
 * convert moves the item's single ad view into the row's container. A view can have only one
 * parent, and rows are recycled between items.
 */
package weatherdetails

import android.view.ViewGroup
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.adapter.BaseAdapter
import model.LifeIndexItem

/**
 * The ad row of the life-index list: the loaded ad's view in the row's fl_ad_content.
 */
class LifeIndexAdProvider : BaseItemProvider<LifeIndexItem>() {
    override val itemViewType: Int = BaseAdapter.TYPE_AD
    override val layoutId: Int = R.layout.item_ad_life_index_detail

    override fun convert(helper: BaseViewHolder, item: LifeIndexItem) {
        val container = helper.getView<ViewGroup>(R.id.fl_ad_content)
        val adView = item.adsView
        // A row without an ad is emptied, so a recycled holder does not keep an ad from another
        // row.
        if (adView == null) {
            container.removeAllViews()
            return
        }
        // When the ad already sits in this row, a rebind leaves it in place.
        if (adView.parent === container) return
        (adView.parent as? ViewGroup)?.removeView(adView)
        // The earlier removal detached the ad from its old row, because addView rejects a view
        // that has a parent. This step then drops whatever this container held.
        container.removeAllViews()
        container.addView(adView)
    }
}
