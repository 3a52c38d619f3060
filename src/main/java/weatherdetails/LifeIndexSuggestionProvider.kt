/*
 * The adapter uses this provider for items of type TYPE_SINGLE. It binds four views from the
 * item's suggestion entity.
 */
package weatherdetails

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.adapter.BaseAdapter
import com.selvelin.server.ctsair.util.AirQualityUtils
import model.LifeIndexItem

/**
 * A suggestion row of the life-index list: icon, index name, its level and the advice.
 */
class LifeIndexSuggestionProvider : BaseItemProvider<LifeIndexItem>() {
    override val itemViewType: Int = BaseAdapter.TYPE_SINGLE
    override val layoutId: Int = R.layout.adapter_life_index_detail_item

    override fun convert(helper: BaseViewHolder, item: LifeIndexItem) {
        // An item with no suggestion entity binds nothing.
        val entity = item.indexItem ?: return
        // The icon and the name are worked out from the entity by AirQualityUtils, while the level
        // (field c) and the detail come straight from its fields.
        helper.setImageResource(R.id.iv_icon, AirQualityUtils.suggestionIconRes(entity))
        helper.setText(R.id.tv_title, AirQualityUtils.getTypeName(entity))
        helper.setText(R.id.tv_level, entity.c)
        helper.setText(R.id.tv_desc, entity.detail)
    }
}
