/*
 * Declares the typed view handles and the AddWeatherViewModel slot for one layout, and leaves
 * setVm to a subclass. Every static inflate overload funnels into inflateInternal with the same
 * layout id, and the bind overloads go to ViewDataBinding.bind with that id. The returned object
 * is therefore whatever binding the data-binding library maps to that layout. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(); the deprecated ones take the
 * component explicitly.
 */
package com.selvelin.server.ctsair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvelin.server.ctsair.function.city.AddWeatherViewModel;
import com.selvelin.server.ctsair.widget.BaseRecyclerView;
import com.selvelin.server.ctsair.widget.MediumBoldTextView;

public abstract class FragmentAddWeatherBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final BaseRecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final MediumBoldTextView tvInput;

  /**
   * Bindable view-model reference returned by getVm; the subclass's setVm decides whether changing
   * it triggers a rebind.
   */
  @Bindable
  public AddWeatherViewModel mVm;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields a subclass may register; the
   * view arguments are stored unchanged in the public final fields.
   */
  public FragmentAddWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clEmpty, ImageView ivEmpty, BaseRecyclerView recyclerView, TextView title,
      MediumBoldTextView tvInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEmpty = clEmpty;
    this.ivEmpty = ivEmpty;
    this.recyclerView = recyclerView;
    this.title = title;
    this.tvInput = tvInput;
  }

  public abstract void setVm(@Nullable AddWeatherViewModel vm);

  @Nullable
  public AddWeatherViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentAddWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return ViewDataBinding.<FragmentAddWeatherBinding>inflateInternal(inflater, 2114584653, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAddWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddWeatherBinding>inflateInternal(inflater, 2114584653, null, false, component);
  }

  public static FragmentAddWeatherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddWeatherBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that is already inflated instead of inflating a new one.
    return (FragmentAddWeatherBinding)bind(component, view, 2114584653);
  }
}
