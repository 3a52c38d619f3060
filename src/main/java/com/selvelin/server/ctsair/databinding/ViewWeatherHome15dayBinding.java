/*
 * Exposes typed references to four views of the view_weather_home_15day layout, plus static
 * factories that create them. The inflate overloads pass this layout's resource id to
 * ViewDataBinding.inflateInternal, and the bind overloads pass it to ViewDataBinding.bind. Both
 * supply DataBindingUtil's default component when the caller gives none. The constructor stores
 * whatever views it is handed, so what each field holds depends entirely on the subclass that
 * calls it.
 */
package com.selvelin.server.ctsair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvelin.server.ctsair.widget.RecyclerViewAtViewPager2;

public abstract class ViewWeatherHome15dayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout llAirQuality;

  @NonNull
  public final RecyclerViewAtViewPager2 rvHome15dayDay;

  @NonNull
  public final TextView tvHome15dayTitle;

  @NonNull
  public final View viewHome15dayBg;

  public ViewWeatherHome15dayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout llAirQuality, RecyclerViewAtViewPager2 rvHome15dayDay,
      TextView tvHome15dayTitle, View viewHome15dayBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAirQuality = llAirQuality;
    this.rvHome15dayDay = rvHome15dayDay;
    this.tvHome15dayTitle = tvHome15dayTitle;
    this.viewHome15dayBg = viewHome15dayBg;
  }

  @NonNull
  public static ViewWeatherHome15dayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWeatherHome15dayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is not attached and gets no layout parameters from
    // a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWeatherHome15dayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewWeatherHome15dayBinding>inflateInternal(
        inflater, com.selvelin.server.ctsair.R.layout.view_weather_home_15day, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewWeatherHome15dayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewWeatherHome15dayBinding>inflateInternal(
        inflater, com.selvelin.server.ctsair.R.layout.view_weather_home_15day, null, false, component);
  }

  public static ViewWeatherHome15dayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWeatherHome15dayBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build, and the result is cast to this
    // type on the assumption that view was inflated from view_weather_home_15day.
    return (ViewWeatherHome15dayBinding)bind(component, view, com.selvelin.server.ctsair.R.layout.view_weather_home_15day);
  }
}
