/*
 * Exposes typed handles for a layout with a header row, a city list, an ad container and an
 * included location layout. The included layout appears as its own nested
 * LayoutChooseLocationBinding rather than as a plain view. No bindable variable is declared. The
 * inflate and bind overloads all resolve through one layout id, and those without a component
 * argument use DataBindingUtil.getDefaultComponent().
 */
package com.selvelin.server.ctsair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvelin.server.ctsair.widget.BaseRecyclerView;

public abstract class FragmentChooseCityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final LinearLayout llHeader;

  /**
   * Binding of the included layout; the subclass registers it as a contained binding so its
   * pending work runs together with this one.
   */
  @NonNull
  public final LayoutChooseLocationBinding location;

  @NonNull
  public final BaseRecyclerView rvCity;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvUpOneLevel;

  /**
   * Handles are stored as given; the subclass supplies them from its mapped bindings array.
   */
  public FragmentChooseCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAdContainer, LinearLayout llHeader, LayoutChooseLocationBinding location,
      BaseRecyclerView rvCity, TextView tvHeader, TextView tvUpOneLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAdContainer = flAdContainer;
    this.llHeader = llHeader;
    this.location = location;
    this.rvCity = rvCity;
    this.tvHeader = tvHeader;
    this.tvUpOneLevel = tvUpOneLevel;
  }

  @NonNull
  public static FragmentChooseCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChooseCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout params.
    return ViewDataBinding.<FragmentChooseCityBinding>inflateInternal(inflater, 2114584655, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentChooseCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseCityBinding>inflateInternal(inflater, 2114584655, null, false, component);
  }

  public static FragmentChooseCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseCityBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an existing view tree instead of inflating a new one.
    return (FragmentChooseCityBinding)bind(component, view, 2114584655);
  }
}
