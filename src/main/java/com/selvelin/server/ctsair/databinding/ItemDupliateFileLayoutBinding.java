/*
 * Exposes three ImageViews and four TextViews of one layout and provides static factories to
 * inflate that layout or bind an existing view of it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload in ViewDataBinding.bind, all with one
 * fixed layout id. The shorter overloads fill in DataBindingUtil.getDefaultComponent(). A subclass
 * supplies the seven views through the constructor.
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

public abstract class ItemDupliateFileLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCheckBox;

  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDuplicate;

  @NonNull
  public final TextView tvFileTitle;

  @NonNull
  public final TextView tvSize;

  /**
   * Stores the views in the order given: three images, then four text views. A subclass must pass
   * them in exactly this order, because several share a type and a swap would still compile.
   */
  public ItemDupliateFileLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBg, ImageView ivCheckBox, ImageView ivFileType,
      TextView tvCount, TextView tvDuplicate, TextView tvFileTitle, TextView tvSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivCheckBox = ivCheckBox;
    this.ivFileType = ivFileType;
    this.tvCount = tvCount;
    this.tvDuplicate = tvDuplicate;
    this.tvFileTitle = tvFileTitle;
    this.tvSize = tvSize;
  }

  @NonNull
  public static ItemDupliateFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDupliateFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDupliateFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDupliateFileLayoutBinding>inflateInternal(inflater, 2114584675, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemDupliateFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the root is returned unattached.
    return ViewDataBinding.<ItemDupliateFileLayoutBinding>inflateInternal(inflater, 2114584675, null, false, component);
  }

  public static ItemDupliateFileLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDupliateFileLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Must use the same layout id as the inflate overloads above.
    return (ItemDupliateFileLayoutBinding)bind(component, view, 2114584675);
  }
}
