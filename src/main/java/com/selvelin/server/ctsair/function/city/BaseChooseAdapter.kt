/*
 * Base list adapter for choice rows. Every row uses one layout: its data binding is attached when
 * the holder is created, and convert fills it from the subclass's getContent and isSelected.
 * Clicks reach onItemClick with the tapped item. An optional shared LiveData flag and a finish
 * callback let subclasses record that something was added and close the screen.
 */
package com.selvelin.server.ctsair.function.city

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.AdapterChooseItemBinding

abstract class BaseChooseAdapter<T>(private val finishCall: (() -> Unit)?) : BaseQuickAdapter<T,BaseViewHolder>(R.layout.adapter_choose_item){

    init {
        setOnItemClickListener { adapter, view, p ->
            onItemClick(getItem(p))
        }
    }

    private var addState :MutableLiveData<Boolean>? = null

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Without this bind, getBinding in convert returns null and the row is left unfilled.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        val binding = DataBindingUtil.getBinding<AdapterChooseItemBinding>(holder.itemView)
        binding?.run {
            tvContent.text = getContent(item)
            tvContent.isSelected = this@BaseChooseAdapter.isSelected(item)
        }
    }

    abstract fun getContent(item: T):String

    abstract fun onItemClick(item: T)

    abstract fun isSelected(item: T):Boolean

    fun bindAddState(addState: MutableLiveData<Boolean>){
        this.addState = addState
    }

    open fun changeStateToTrue(){
        // Uses setValue, so this must run on the main thread.
        addState?.value = true
    }

    open fun executeFinishCall(){
        finishCall?.invoke()
    }

    open fun isAdd():Boolean{
        // Returns false when no flag is bound or when its value is null.
        return if (addState?.value != true){
            false
        }else{
            true
        }
    }
}
