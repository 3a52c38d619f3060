/*
 * Fits the provider-based multi-type adapter to a single data-bound item layout. One private item
 * provider is registered during construction, and every position reports TYPE_SINGLE, so all rows
 * go through it. The provider creates a binding for each new holder and passes it to the
 * subclass's onBind and click hooks. Subclasses supply the layout and onBind, may override the
 * click hooks, and register child click ids through addChildClickIds.
 */
package com.selvelin.server.ctsair.common.base.adapter

import android.view.View
import androidx.annotation.IdRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseSingleAdapter<T, Binding : ViewDataBinding> : BaseAdapter<T>() {

    abstract fun onBind(holder: BaseViewHolder, item: T, binding: Binding)

    abstract fun getLayoutResId(): Int

    /**
     * 初始化完成
     */
    open fun onInit() {}

    /**
     * The layout id is read from getLayoutResId each time layoutId is accessed.
     */
    private val provider = object : BaseItemProvider<T>() {

        override val layoutId: Int
            get() = getLayoutResId()

        override val itemViewType: Int
            get() = TYPE_SINGLE

        override fun convert(helper: BaseViewHolder, item: T) {
            // If the item view has no binding, onBind is skipped and the row stays unbound.
            val binding = bindingOf(helper) ?: return
            onBind(helper, item, binding)
        }

        override fun onChildClick(helper: BaseViewHolder, view: View, item: T, position: Int) {
            super.onChildClick(helper, view, item, position)
            val binding = bindingOf(helper) ?: return
            onChildClick(helper, view, item, position, binding)
        }

        override fun onChildLongClick(
            helper: BaseViewHolder,
            view: View,
            item: T,
            position: Int
        ): Boolean {
            // With no binding, the long click is reported as not consumed.
            val binding = bindingOf(helper) ?: return false
            return onChildLongClick(helper, view, item, position, binding)
        }

        override fun onClick(helper: BaseViewHolder, view: View, item: T, position: Int) {
            val binding = bindingOf(helper) ?: return
            onClick(helper, view, item, position, binding)
        }

        /**
         * view holder 已经被初始化
         */
        override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            super.onViewHolderCreated(viewHolder, viewType)
            // Creates the binding once per holder so that bindingOf can later fetch it from the
            // item view.
            DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        }

        // The unchecked cast relies on the layout from getLayoutResId producing the subclass's
        // Binding type.
        @Suppress("UNCHECKED_CAST")
        private fun bindingOf(helper: BaseViewHolder): Binding? {
            return DataBindingUtil.getBinding(helper.itemView)
        }
    }

    private fun init() {
        addItemProvider(provider)
    }

    /**
     * Forwards the ids to the single provider, which delivers clicks on those child views to
     * onChildClick and onChildLongClick.
     */
    fun addChildClickIds(@IdRes vararg ids: Int) {
        provider.addChildClickViewIds(*ids)
    }


    /**
     * recycler view 子条目被点击
     */
    open fun onChildClick(
        holder: BaseViewHolder, view: View, item: T, position: Int, binding: Binding,
    ) {

    }

    /**
     * recycler view 子条目被长按，需要返回是否消费事件
     */
    open fun onChildLongClick(
        holder: BaseViewHolder, view: View, item: T, position: Int, binding: Binding
    ): Boolean {
        return false
    }

    /**
     * recycler view 子条目被点击
     */
    open fun onClick(holder: BaseViewHolder, view: View, item: T, position: Int, binding: Binding) {

    }

    /**
     * Runs in the base constructor, after provider is initialized because it is declared above,
     * but before subclass property initializers, so an onInit override cannot rely on subclass
     * fields.
     */
    init {
        init()
        onInit()
    }

    /**
     * Every position maps to TYPE_SINGLE, which matches the provider's itemViewType.
     */
    override fun getItemType(data: List<T>, position: Int): Int {
        return TYPE_SINGLE
    }
}
