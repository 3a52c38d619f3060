package listener

import nano.Weather.LMLiveSuggestionEntity

/**
 * Click on a life-index entry of a list.
 */
interface AdapterItemClickListener {
    fun onItemClick(index: Int, dataInfo: LMLiveSuggestionEntity)
}
