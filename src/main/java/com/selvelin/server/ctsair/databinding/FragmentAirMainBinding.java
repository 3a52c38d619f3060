/*
 * Holds typed handles for a layout built around a SmartRefreshLayout with a ClassicsHeader, a
 * RecyclerView, a NetworkStateView and title text views. It also has a bindable AirMainViewModel
 * slot whose setter a subclass supplies. The inflate and bind overloads resolve through one layout
 * id, so the data-binding library chooses the returned binding class for that layout. Calls
 * without a component fall back to DataBindingUtil.getDefaultComponent(); the deprecated forms
 * take the component explicitly.
 */
package com.selvelin.server.ctsair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selvelin.server.ctsair.function.air.AirMainViewModel;
import com.selvelin.server.ctsair.widget.NetworkStateView;

public abstract class FragmentAirMainBinding extends ViewDataBinding {
  @NonNull
  public final ClassicsHeader classicsHeader;

  @NonNull
  public final NetworkStateView empty;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Named root but distinct from getRoot(): this is a ConstraintLayout inside the tree, while
   * getRoot() returns the top view passed as _root.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView titleRefreshTime;

  @NonNull
  public final TextView tvAirTitle;

  /**
   * Returned by getVm; the subclass's setVm also requests a rebind, so bound views pick up a new
   * model.
   */
  @Bindable
  public AirMainViewModel mVm;

  public FragmentAirMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClassicsHeader classicsHeader, NetworkStateView empty, ConstraintLayout llTitle,
      RecyclerView recyclerView, ConstraintLayout root, SmartRefreshLayout smartRefresh,
      TextView titleRefreshTime, TextView tvAirTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classicsHeader = classicsHeader;
    this.empty = empty;
    this.llTitle = llTitle;
    this.recyclerView = recyclerView;
    this.root = root;
    this.smartRefresh = smartRefresh;
    this.titleRefreshTime = titleRefreshTime;
    this.tvAirTitle = tvAirTitle;
  }

  public abstract void setVm(@Nullable AirMainViewModel vm);

  @Nullable
  public AirMainViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentAirMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAirMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view has no parent layout params until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAirMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAirMainBinding>inflateInternal(inflater, 2114584654, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAirMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAirMainBinding>inflateInternal(inflater, 2114584654, null, false, component);
  }

  public static FragmentAirMainBinding bind(@NonNull View view) {
    // For a view tree already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAirMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAirMainBinding)bind(component, view, 2114584654);
  }
}
