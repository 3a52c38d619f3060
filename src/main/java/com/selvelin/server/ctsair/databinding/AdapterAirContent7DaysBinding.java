/*
 * Wraps a row layout that exposes one BaseRecyclerView through the rvHours field. Its inflate and
 * bind overloads work the same way as the other row bindings, but they pass their own layout id
 * constant to ViewDataBinding. The field is set once in the constructor.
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

public abstract class AdapterAirContent7DaysBinding extends ViewDataBinding {
  @NonNull
  public final BaseRecyclerView rvHours;

  /**
   * Stores the recycler view that a subclass has already located. The local field count is passed
   * on to ViewDataBinding.
   */
  public AdapterAirContent7DaysBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BaseRecyclerView rvHours) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvHours = rvHours;
  }

  /**
   * Uses the default component. With attachToRoot true, the row is added to root at once.
   */
  @NonNull
  public static AdapterAirContent7DaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterAirContent7DaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterAirContent7DaysBinding>inflateInternal(inflater, 2114584609, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller is responsible for attaching the returned root.
   */
  @NonNull
  public static AdapterAirContent7DaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterAirContent7DaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterAirContent7DaysBinding>inflateInternal(inflater, 2114584609, null, false, component);
  }

  public static AdapterAirContent7DaysBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having been inflated from the layout that this id constant names.
   */
  @Deprecated
  public static AdapterAirContent7DaysBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterAirContent7DaysBinding)bind(component, view, 2114584609);
  }
}
