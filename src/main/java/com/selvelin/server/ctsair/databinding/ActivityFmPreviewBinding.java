/*
 * Declares the binding contract for a preview layout: final references to its views, among them a
 * FileViewPager, set once by the constructor, plus a bindable select flag that a subclass updates
 * through setSelect. Every static bind and inflate overload passes one fixed layout id to the base
 * class, using DataBindingUtil's default component when none is given.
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

import com.selvelin.server.ctsair.function.filemanager.FileViewPager;

public abstract class ActivityFmPreviewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final ImageView ivWechatclean;
    @NonNull
    public final ConstraintLayout layoutBottom;
    @NonNull
    public final LinearLayout layoutTitle;
    @NonNull
    public final LinearLayout llDelete;
    @NonNull
    public final LinearLayout llSelectAll;
    @NonNull
    public final TextView selectTitle;
    /**
     * Read it through getSelect and change it through setSelect, so the subclass can mark the
     * binding dirty.
     */
    @Bindable
    public boolean mSelect;
    @NonNull
    public final TextView tvHadChoose;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final FileViewPager viewPager;
    /**
     * Each view arrives already resolved from the inflated hierarchy; _localFieldCount goes
     * straight to the base class.
     */
    public ActivityFmPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, ImageView ivSelect, ImageView ivWechatclean
        , ConstraintLayout layoutBottom, LinearLayout layoutTitle, LinearLayout llDelete, LinearLayout llSelectAll, TextView selectTitle
        , TextView tvHadChoose, TextView tvTitle, FileViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivSelect = ivSelect;
        this.ivWechatclean = ivWechatclean;
        this.layoutBottom = layoutBottom;
        this.layoutTitle = layoutTitle;
        this.llDelete = llDelete;
        this.llSelectAll = llSelectAll;
        this.selectTitle = selectTitle;
        this.tvHadChoose = tvHadChoose;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    /**
     * Binds an existing view using the default component.
     */
    public static ActivityFmPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFmPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFmPreviewBinding bind(
            @NonNull View view, @Nullable Object component) {
        // Asks the base class for the binding registered under this layout id and casts it to this
        // type.
        return (ActivityFmPreviewBinding) bind(component, view, 2114584588);
    }

    public boolean getSelect() {
        return mSelect;
    }

    /**
     * Provided by a subclass that stores the value and requests a rebind.
     */
    public abstract void setSelect(boolean select);

    @NonNull
    public static ActivityFmPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFmPreviewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates with the given parent and attach choice.
        return (ActivityFmPreviewBinding) inflateInternal(inflater, 2114584588, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityFmPreviewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return (ActivityFmPreviewBinding) inflateInternal(inflater, 2114584588, null, false, component);
    }
}
