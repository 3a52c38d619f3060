/*
 * Exposes an ImageView, the LinearLayout root and two TextViews of one layout, with static
 * factories to inflate it or bind an existing view. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind, all with one
 * fixed layout id. The shorter overloads only add DataBindingUtil.getDefaultComponent(). Unlike
 * the FrameLayout-rooted bindings, the root view here is also a public field.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailDateLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivWeatherState;

  /**
   * ItemDetailDateLayoutBindingImpl fills this field from slot 0 of its bindings array, which is
   * the root view itself.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvWeek;

  /**
   * The argument order is fixed by the subclass's casts: the image, then the root, then the two
   * text views. The text views share a type, so swapping them would still compile.
   */
  public ItemDetailDateLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivWeatherState, LinearLayout rootView, TextView tvDate, TextView tvWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWeatherState = ivWeatherState;
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvWeek = tvWeek;
  }

  @NonNull
  public static ItemDetailDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDetailDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDetailDateLayoutBinding>inflateInternal(inflater, 2114584674, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemDetailDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDetailDateLayoutBinding>inflateInternal(inflater, 2114584674, null, false, component);
  }

  public static ItemDetailDateLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailDateLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDetailDateLayoutBinding)bind(component, view, 2114584674);
  }
}
