package model

import android.view.View
import com.selvelin.server.ctsair.common.base.adapter.BaseAdapter
import nano.Weather.LMLiveSuggestionEntity

/**
 * A row of the life-index details list: an ad row (itemType [BaseAdapter.TYPE_AD], with the ad's
 * view) or a suggestion row ([BaseAdapter.TYPE_SINGLE], with the suggestion).
 */
class LifeIndexItem(
    val itemType: Int = BaseAdapter.TYPE_SINGLE,
    val adsView: View? = null,
    val indexItem: LMLiveSuggestionEntity? = null
)
