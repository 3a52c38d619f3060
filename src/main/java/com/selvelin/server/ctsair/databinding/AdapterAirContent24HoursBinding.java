/*
 * Wraps a row layout whose only view exposed as a field is a BaseRecyclerView, reached through
 * rvHours. The inflate overloads create the row from a LayoutInflater, and the bind overloads wrap
 * an existing view. Every path goes through ViewDataBinding with one shared layout id constant.
 */
package com.selvelin.server.ctsair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvelin.server.ctsair.widget.BaseRecyclerView;

public abstract class AdapterAirContent24HoursBinding extends ViewDataBinding {
  @NonNull
  public final BaseRecyclerView rvHours;

  /**
   * Stores the recycler view that a subclass has already found. The local field count goes to
   * ViewDataBinding for tracking observed fields.
   */
  public AdapterAirContent24HoursBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BaseRecyclerView rvHours) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvHours = rvHours;
  }

  /**
   * Uses the default component. With attachToRoot false, root only gives layout parameters.
   */
  @NonNull
  public static AdapterAirContent24HoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterAirContent24HoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterAirContent24HoursBinding>inflateInternal(inflater, 2114584608, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller adds the returned root to a container.
   */
  @NonNull
  public static AdapterAirContent24HoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterAirContent24HoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterAirContent24HoursBinding>inflateInternal(inflater, 2114584608, null, false, component);
  }

  public static AdapterAirContent24HoursBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view came from the layout that this id constant names.
   */
  @Deprecated
  public static AdapterAirContent24HoursBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AdapterAirContent24HoursBinding)bind(component, view, 2114584608);
  }
}
