/*
 * Shows life index items as a list that mixes title rows and content rows.
 */
package com.selvelin.server.ctsair.function.details.adapter

import com.selvelin.server.ctsair.common.base.adapter.BaseAdapter
import lifeindex.LifeIndexContentProvider
import lifeindex.LifeIndexItem
import lifeindex.LifeIndexTitleProvider

class LifeIndexDetailAdapter : BaseAdapter<LifeIndexItem>() {

    init {
        addItemProvider(LifeIndexTitleProvider())
        addItemProvider(LifeIndexContentProvider())
    }

    /**
     * Each item's own `type` decides which of the two registered providers draws it.
     */
    override fun getItemType(data: List<LifeIndexItem>, position: Int): Int {
        return data[position].type
    }
}
