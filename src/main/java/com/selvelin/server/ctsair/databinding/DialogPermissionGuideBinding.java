/*
 * Holds two text views, an image view and a BaseRecyclerView of a layout, so code can reach them
 * directly. A subclass finds the views, and this constructor stores each one in the field of its
 * name.
 */
package com.selvelin.server.ctsair.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvelin.server.ctsair.widget.BaseRecyclerView;

public abstract class DialogPermissionGuideBinding extends ViewDataBinding {
    @NonNull
    public final TextView bottom;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final BaseRecyclerView recyclerView;
    @NonNull
    public final TextView tvTitle;

    /**
     * bottom and tvTitle share a type, so the compiler will not catch them arriving in
     * swapped order.
     */
    public DialogPermissionGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView bottom, ImageView ivBack, BaseRecyclerView recyclerView,
                                 TextView tvTitle) {
        // The parent receives the binding component, the root view and the observed-field count
        // unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottom = bottom;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }
}
