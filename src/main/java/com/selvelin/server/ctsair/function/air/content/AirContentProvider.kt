package com.selvelin.server.ctsair.function.air.content

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelin.server.ctsair.function.air.content.AirContentAdapter.ContainerEntity

abstract class AirContentProvider<T, V : ViewDataBinding> : BaseItemProvider<ContainerEntity>() {

    override fun onViewHolderCreated(holder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(holder, viewType)
        // Binding here at creation is what lets getBinding find it on later binds; getBinding
        // throws if this layout is not a data-binding layout.
        DataBindingUtil.bind<V>(holder.itemView)!!
    }

    override fun convert(holder: BaseViewHolder, item: ContainerEntity) {
        // This cast is unchecked, so if data holds the wrong type for this view type, the error
        // only appears where bindItem uses the value.
        bindItem(holder, item, item.data as T)
    }

    fun getBinding(holder: BaseViewHolder): V {
        return DataBindingUtil.getBinding<V>(holder.itemView)!!
    }

    // 绑定 Item
    abstract fun bindItem(holder: BaseViewHolder, container: ContainerEntity, item: T)

}
