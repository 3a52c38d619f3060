/*
 * Exposes the views of one city preview row that also carries a GPS label: two image views, two
 * medium-bold text views and a plain TextView for the name. The inflate overloads create the row
 * from a LayoutInflater, and the bind overloads wrap an existing row view. All of them hand over
 * to ViewDataBinding with one shared layout id constant. The fields are assigned once in the
 * constructor and are final.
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

import com.selvelin.server.ctsair.widget.MediumBoldTextView;

public abstract class AdapterAddCityGpsPreviewItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final MediumBoldTextView tvGps;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final MediumBoldTextView tvTemperature;

  /**
   * Stores views that a subclass has already located. Here tvName is a plain TextView rather than
   * the medium-bold type that the other two text fields use.
   */
  public AdapterAddCityGpsPreviewItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDelete, ImageView ivIcon, MediumBoldTextView tvGps,
      TextView tvName, MediumBoldTextView tvTemperature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.tvGps = tvGps;
    this.tvName = tvName;
    this.tvTemperature = tvTemperature;
  }

  /**
   * Uses the library's default component. With attachToRoot false, root only provides layout
   * parameters and the caller adds the row itself.
   */
  @NonNull
  public static AdapterAddCityGpsPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterAddCityGpsPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterAddCityGpsPreviewItemBinding>inflateInternal(inflater, 2114584606, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root has no layout parameters from a container until
   * it is added to one.
   */
  @NonNull
  public static AdapterAddCityGpsPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterAddCityGpsPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterAddCityGpsPreviewItemBinding>inflateInternal(inflater, 2114584606, null, false, component);
  }

  public static AdapterAddCityGpsPreviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having been inflated from the layout that this id constant names.
   */
  @Deprecated
  public static AdapterAddCityGpsPreviewItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AdapterAddCityGpsPreviewItemBinding)bind(component, view, 2114584606);
  }
}
