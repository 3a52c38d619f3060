/*
 * Abstract single-choice list adapter on BaseQuickAdapter that uses the item_choose row layout.
 * Subclasses supply each row's label, selected state and click handling. A data binding is
 * attached when each view holder is created and looked up again in convert. Optional checked
 * LiveData and a callback are held for subclasses to drive.
 */
package com.selvelin.server.ctsair.function.city

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelin.server.ctsair.R
import databinding.ItemChooseBinding

abstract class BaseChooseAdapter<T>(private val callback: (() -> Unit)?) : BaseQuickAdapter<T, BaseViewHolder>(
    R.layout.item_choose) {

    abstract fun isItemSelected(item: T): Boolean

    init {
        // A row tap passes the item at that position to the subclass's onItemClicked.
        setOnItemClickListener { _, _, position ->
            onItemClicked(getItem(position))
        }
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        DataBindingUtil.getBinding<ItemChooseBinding>(holder.itemView)?.apply {
            textView.text = getLabel(item)
            // The selected flag lets the text view's state-based styling mark the chosen row.
            textView.isSelected = isItemSelected(item)
        }
    }

    abstract fun getLabel(item: T): String

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Creates the binding once per holder so that getBinding in convert finds it. Without
        // this, getBinding returns null and rows stay unlabelled.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    private var checkedLiveData: MutableLiveData<Boolean>? = null

    fun setCheckedLiveData(liveData: MutableLiveData<Boolean>) {
        checkedLiveData = liveData
    }

    open fun setChecked() {
        checkedLiveData?.value = true
    }

    /**
     * Returns false when no LiveData was set or its value is null.
     */
    open fun isChecked(): Boolean = checkedLiveData?.value ?: false

    open fun invokeCallback() {
        callback?.invoke()
    }

    abstract fun onItemClicked(item: T)
}
