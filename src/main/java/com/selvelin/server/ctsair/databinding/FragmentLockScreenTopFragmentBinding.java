/*
 * Holds a ConstraintLayout and three text views of a layout for direct access. A subclass finds
 * the views, and this constructor stores each one in the field of its name.
 */
package com.selvelin.server.ctsair.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * 布局包含三个展示文本
 */
public abstract class FragmentLockScreenTopFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvAppInfo;
    @NonNull
    public final TextView tvDay;
    @NonNull
    public final TextView tvTime;

    public FragmentLockScreenTopFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ConstraintLayout rootLayout, TextView tvAppInfo,
                                   TextView tvDay, TextView tvTime) {
        // The parent receives the component, the root view and the observed-field count unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.tvAppInfo = tvAppInfo;
        this.tvDay = tvDay;
        this.tvTime = tvTime;
    }
}
