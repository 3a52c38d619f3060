/*
 * Lists the user's saved locations for editing. Each row has a button that makes the location the
 * default and one that deletes it, and both are forwarded to Callback with the position and node.
 * A row's name comes from the HomeTitleLocationBean at the same index in the list passed to
 * bindTitles; it is looked up once and then kept in map.
 */
package com.selvelin.server.ctsair.function.city

import android.graphics.Color
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.databinding.AdapterAddCityEditItemBinding
import com.selvelin.server.ctsair.util.WeatherUtil
import extensions.hide
import extensions.show
import java.util.HashMap

class CityEditAdapter(private val callback: Callback) :
    BaseQuickAdapter<WeatherUtil.Node, BaseViewHolder>(R.layout.adapter_add_city_edit_item, null) {

    /**
     * Entries are never removed, so after bindTitles or a reorder a node keeps the title first
     * found for it.
     */
    private val map = HashMap<WeatherUtil.Node, HomeTitleLocationBean?>()

    init {
        addChildClickViewIds(R.id.tv_setting_to_def, R.id.iv_delete);
        setOnItemChildClickListener { adapter, view, position ->
            val item = getItem(position)
            if (view.id == R.id.tv_setting_to_def) {
                callback.onSettingDefault(position, item, this)
            } else if (view.id == R.id.iv_delete) {
                callback.onDelete(position, item)
            }
        }

    }

    /**
     * Finds the title by the node's index in data, so a node at index 2 takes home[2]. An index
     * past the end of home throws; the exception is caught and null is returned, and that miss is
     * not cached, so the lookup runs again on the next bind.
     */
    private fun getHomeTitleByNode(item: WeatherUtil.Node): HomeTitleLocationBean? {
        return if (map.containsKey(item)) {
            map[item]
        }else {
            val index = this.data.indexOf(item);
            if (index > -1) {
                try{
                    val value = home[index]
                    map[item] = value
                    value
                }catch (e:Exception){
                    null
                }
            }else{
                null
            }
        }
    }


    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Attaches the binding to the row view; without it, getBinding in convert returns null and
        // the row is left unfilled.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: WeatherUtil.Node) {
        // Type 1 marks the location entry, which is drawn with the location icon on a fixed color
        // background.
        val isLocation = item.type == 1;
        val def = item.isDefault;
        val binding = DataBindingUtil.getBinding<AdapterAddCityEditItemBinding>(holder.itemView)
        binding?.let {
            if (isLocation) {
                it.ivLocation.show();
                it.root.setBackgroundColor(Color.parseColor("#FFF4FBFF"))
            } else {
                it.ivLocation.hide()
                it.root.setBackgroundResource(R.drawable.button_random_foount_b)
            }

            if (def) {
                it.tvRemind.show()
            } else {
                it.tvRemind.hide()
            }
            // The current default row cannot be set as the default again.
            it.tvSettingToDef.isEnabled = !def;
            val title = getHomeTitleByNode(item)
            if (title != null) {
                it.tvName.text = title.provider().name()
            } else {
                it.tvName.text = ""
            }
        }
    }

    private var home: MutableList<HomeTitleLocationBean> = mutableListOf()

    interface Callback {
        fun onSettingDefault(pos: Int, item: WeatherUtil.Node, adapter: CityEditAdapter)
        fun onDelete(pos: Int, item: WeatherUtil.Node)
    }

    fun bindTitles(list: MutableList<HomeTitleLocationBean>) {
        this.home = list
    }
}
