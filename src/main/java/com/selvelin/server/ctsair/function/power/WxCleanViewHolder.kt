/*
 * A RecyclerView holder that carries a data-binding object of type T alongside its item view.
 */
package com.selvelin.server.ctsair.function.power

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class WxCleanViewHolder<T: ViewDataBinding>(view: View, val binding: T) :
    RecyclerView.ViewHolder(view) {
}
