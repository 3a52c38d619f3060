/*
 * Exposes typed references to three views of the view_weather_day_state_display layout (a
 * RecyclerViewAtViewPager2 and two TextViews), plus static factories that produce them. The
 * inflate overloads lead to ViewDataBinding.inflateInternal with this layout's resource id, and
 * the bind overloads lead to ViewDataBinding.bind. Each fills in DataBindingUtil's default
 * component when none is given. The constructor only stores the views it is handed, so the
 * concrete subclass decides which view goes in which field.
 */
package com.selvelin.server.ctsair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvelin.server.ctsair.widget.RecyclerViewAtViewPager2;

public abstract class ViewWeatherDayStateDisplayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerViewAtViewPager2 dayRecyclerView;

  @NonNull
  public final TextView tvList;

  @NonNull
  public final TextView tvTrend;

  /**
   * Arguments reach the fields by position alone; tvList and tvTrend share a type, so swapping
   * them still compiles but wires the wrong views.
   */
  public ViewWeatherDayStateDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerViewAtViewPager2 dayRecyclerView, TextView tvList, TextView tvTrend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayRecyclerView = dayRecyclerView;
    this.tvList = tvList;
    this.tvTrend = tvTrend;
  }

  @NonNull
  public static ViewWeatherDayStateDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWeatherDayStateDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWeatherDayStateDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated view is returned unattached, and a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<ViewWeatherDayStateDisplayBinding>inflateInternal(
        inflater, com.selvelin.server.ctsair.R.layout.view_weather_day_state_display, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewWeatherDayStateDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewWeatherDayStateDisplayBinding>inflateInternal(
        inflater, com.selvelin.server.ctsair.R.layout.view_weather_day_state_display, null, false, component);
  }

  public static ViewWeatherDayStateDisplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWeatherDayStateDisplayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library pick the matching binding class, and the result is cast to
    // this type on the assumption that view came from view_weather_day_state_display.
    return (ViewWeatherDayStateDisplayBinding)bind(component, view, com.selvelin.server.ctsair.R.layout.view_weather_day_state_display);
  }
}
