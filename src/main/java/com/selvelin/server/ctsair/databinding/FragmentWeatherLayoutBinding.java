/*
 * Holds typed references to every view in the weather screen layout and offers static factories
 * that either inflate that layout or bind a view tree that already exists. All four inflate
 * overloads end in ViewDataBinding.inflateInternal with one fixed layout id, and both bind
 * overloads end in ViewDataBinding.bind with that same id, so the id must stay identical in all of
 * them. The overloads without a component parameter fill in DataBindingUtil.getDefaultComponent()
 * and delegate to the deprecated overloads that take one. The concrete subclass supplies the view
 * instances through the constructor, and the public fields keep them for the life of the binding.
 */
package com.selvelin.server.ctsair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selvelin.server.ctsair.function.air.NestedExpressLayout;
import com.selvelin.server.ctsair.function.home.widget.WeatherHome15DayView;
import com.selvelin.server.ctsair.function.home.widget.WeatherHomeAirView;
import com.selvelin.server.ctsair.function.home.widget.WeatherHomeLifeView;
import com.selvelin.server.ctsair.function.home.widget.WeatherHomeWind;
import com.selvelin.server.ctsair.function.home.widget.WeatherHourStateDisplay;
import com.selvelin.server.ctsair.function.home.widget.WeatherStateDisplayView;
import com.selvelin.server.ctsair.widget.NetworkStateView;

/**
 * Declared abstract: FragmentWeatherLayoutBindingImpl fills in the views, and callers get
 * instances through inflate or bind rather than by constructing one.
 */
public abstract class FragmentWeatherLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ClassicsHeader classicsHeader;

  @NonNull
  public final WeatherHomeAirView dayAir;

  @NonNull
  public final WeatherHome15DayView dayDay15;

  @NonNull
  public final WeatherHomeLifeView dayLife;

  @NonNull
  public final WeatherHomeWind dayWind;

  @NonNull
  public final NestedExpressLayout express;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final FrameLayout flAdsContainerOne;

  @NonNull
  public final FrameLayout flAdsContainerTwo;

  @NonNull
  public final WeatherStateDisplayView headerView;

  @NonNull
  public final WeatherHourStateDisplay hourView;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final NetworkStateView networkStateView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final View viewMargin;

  /**
   * Stores each view reference as passed. The subclass takes these objects from its mapped
   * bindings array, so the parameter order here must match the casts there, or a
   * ClassCastException follows.
   */
  public FragmentWeatherLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClassicsHeader classicsHeader, WeatherHomeAirView dayAir, WeatherHome15DayView dayDay15,
      WeatherHomeLifeView dayLife, WeatherHomeWind dayWind, NestedExpressLayout express,
      FrameLayout flAdContainer, FrameLayout flAdsContainerOne, FrameLayout flAdsContainerTwo,
      WeatherStateDisplayView headerView, WeatherHourStateDisplay hourView,
      ConstraintLayout llContent, NetworkStateView networkStateView, NestedScrollView scrollView,
      SmartRefreshLayout smartRefresh, View viewMargin) {
    // _localFieldCount is the number of observable fields the binding tracks. The subclass passes
    // 0, so nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.classicsHeader = classicsHeader;
    this.dayAir = dayAir;
    this.dayDay15 = dayDay15;
    this.dayLife = dayLife;
    this.dayWind = dayWind;
    this.express = express;
    this.flAdContainer = flAdContainer;
    this.flAdsContainerOne = flAdsContainerOne;
    this.flAdsContainerTwo = flAdsContainerTwo;
    this.headerView = headerView;
    this.hourView = hourView;
    this.llContent = llContent;
    this.networkStateView = networkStateView;
    this.scrollView = scrollView;
    this.smartRefresh = smartRefresh;
    this.viewMargin = viewMargin;
  }

  /**
   * Delegates to the four-argument overload with the app-wide default component. When attachToRoot
   * is true, the inflated tree is added to root.
   */
  @NonNull
  public static FragmentWeatherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root is returned unattached and the caller must add it to a
   * container.
   */
  @NonNull
  public static FragmentWeatherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeatherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same layout id as bind below. inflateInternal inflates through DataBindingUtil and
    // returns the binding created for that layout.
    return ViewDataBinding.<FragmentWeatherLayoutBinding>inflateInternal(inflater, 2114584671, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentWeatherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWeatherLayoutBinding>inflateInternal(inflater, 2114584671, null, false, component);
  }

  /**
   * Wraps a view of this layout that is already inflated, instead of inflating a new one.
   */
  public static FragmentWeatherLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWeatherLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id. The id must match the one used
    // by inflate.
    return (FragmentWeatherLayoutBinding)bind(component, view, 2114584671);
  }
}
