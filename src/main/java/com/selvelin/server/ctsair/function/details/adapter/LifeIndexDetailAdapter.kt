/*
 * Lists life-index items by registering two item providers with BaseAdapter. Each item's own
 * itemType field chooses which provider renders its row.
 */
package com.selvelin.server.ctsair.function.details.adapter

import com.selvelin.server.ctsair.common.base.adapter.BaseAdapter
import model.LifeIndexItem
import weatherdetails.LifeIndexAdProvider
import weatherdetails.LifeIndexSuggestionProvider

class LifeIndexDetailAdapter : BaseAdapter<LifeIndexItem>() {

    init {
        addItemProvider(LifeIndexAdProvider())
        addItemProvider(LifeIndexSuggestionProvider())
    }

    override fun getItemType(data: List<LifeIndexItem>, position: Int): Int {
        return data[position].itemType
    }
}
