/*
 * Exposes an ImageView and a TextView of one layout and provides static factories that either
 * inflate that layout or bind an existing view of it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload in ViewDataBinding.bind, all with one
 * fixed layout id. The shorter overloads only add DataBindingUtil.getDefaultComponent().
 * ItemAntiVirusResultBindingImpl builds the instances and passes in the views it found.
 */
package com.selvelin.server.ctsair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAntiVirusResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass passes the two views in this order. Swapping them would break its casts.
   */
  public ItemAntiVirusResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemAntiVirusResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAntiVirusResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAntiVirusResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Must use the same layout id as the bind overloads below, or inflation and binding would
    // refer to different layouts.
    return ViewDataBinding.<ItemAntiVirusResultBinding>inflateInternal(inflater, 2114584673, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAntiVirusResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAntiVirusResultBinding>inflateInternal(inflater, 2114584673, null, false, component);
  }

  public static ItemAntiVirusResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAntiVirusResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAntiVirusResultBinding)bind(component, view, 2114584673);
  }
}
