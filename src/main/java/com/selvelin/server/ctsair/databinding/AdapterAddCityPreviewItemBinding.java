/*
 * Exposes the four views of a city preview row: a delete icon, a weather icon, a name and a
 * temperature. The inflate overloads create the row from a LayoutInflater, and the bind overloads
 * wrap an existing row view. Every path goes through ViewDataBinding with the same layout id
 * constant, and the fields are fixed in the constructor.
 */
package com.selvelin.server.ctsair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvelin.server.ctsair.widget.MediumBoldTextView;

public abstract class AdapterAddCityPreviewItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final MediumBoldTextView tvName;

  @NonNull
  public final MediumBoldTextView tvTemperature;

  /**
   * Stores views that a subclass has already found. The local field count is passed on to
   * ViewDataBinding for tracking observed fields.
   */
  public AdapterAddCityPreviewItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDelete, ImageView ivIcon, MediumBoldTextView tvName,
      MediumBoldTextView tvTemperature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvTemperature = tvTemperature;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static AdapterAddCityPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterAddCityPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterAddCityPreviewItemBinding>inflateInternal(inflater, 2114584607, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, so the caller attaches the returned root.
   */
  @NonNull
  public static AdapterAddCityPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterAddCityPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterAddCityPreviewItemBinding>inflateInternal(inflater, 2114584607, null, false, component);
  }

  public static AdapterAddCityPreviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast requires a view inflated from the layout that this id constant names.
   */
  @Deprecated
  public static AdapterAddCityPreviewItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AdapterAddCityPreviewItemBinding)bind(component, view, 2114584607);
  }
}
