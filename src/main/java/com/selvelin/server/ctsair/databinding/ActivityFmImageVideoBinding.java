/*
 * Declares the binding contract for one layout: public final references to its views, assigned
 * once in the constructor, plus a bindable selectAll flag whose setter a subclass supplies. Every
 * static bind and inflate overload passes the same layout id to the base class and casts the
 * result. The overloads without a component argument use DataBindingUtil's default component.
 */
package com.selvelin.server.ctsair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityFmImageVideoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final LinearLayout layoutBottom;
    @NonNull
    public final LinearLayout layoutTitle;
    @NonNull
    public final LinearLayout llSelectAll;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Read through getSelectAll; write it through setSelectAll so the subclass can mark itself
     * dirty and rebind.
     */
    @Bindable
    public boolean mSelectAll;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvFileSize;
    @NonNull
    public final TextView tvFileVideoCount;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ConstraintLayout videoTitle;
    @NonNull
    public final View viewLine;
    @NonNull
    public final View viewTopLine;
    /**
     * _localFieldCount is the number of observable slots the subclass watches; each view argument
     * is the instance already found in the inflated hierarchy.
     */
    public ActivityFmImageVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSelect, LinearLayout layoutBottom, LinearLayout layoutTitle
        , LinearLayout llSelectAll, RecyclerView recyclerView, TabLayout tabLayout, TextView tvDelete, TextView tvFileSize
        , TextView tvFileVideoCount, TextView tvTitle, ConstraintLayout videoTitle, View viewLine, View viewTopLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelect = ivSelect;
        this.layoutBottom = layoutBottom;
        this.layoutTitle = layoutTitle;
        this.llSelectAll = llSelectAll;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.tvDelete = tvDelete;
        this.tvFileSize = tvFileSize;
        this.tvFileVideoCount = tvFileVideoCount;
        this.tvTitle = tvTitle;
        this.videoTitle = videoTitle;
        this.viewLine = viewLine;
        this.viewTopLine = viewTopLine;
    }

    /**
     * Binds an already inflated view using the default component.
     */
    public static ActivityFmImageVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFmImageVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFmImageVideoBinding bind(
            @NonNull View view, @Nullable Object component) {
        // The layout id tells the base class which binding to return for this view.
        return (ActivityFmImageVideoBinding) bind(component, view, 2114584587);
    }

    public boolean getSelectAll() {
        return mSelectAll;
    }

    /**
     * Implemented by the subclass, which stores the value and requests a rebind.
     */
    public abstract void setSelectAll(boolean selectAll);

    @Deprecated
    @NonNull
    public static ActivityFmImageVideoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout with the given parent and attach choice and returns its binding.
        return (ActivityFmImageVideoBinding) inflateInternal(inflater, 2114584587, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFmImageVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFmImageVideoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return (ActivityFmImageVideoBinding) inflateInternal(inflater, 2114584587, null, false, component);
    }
}
