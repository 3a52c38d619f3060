/*
 * Exposes typed references to six views of the view_weather_home_air layout, among them a
 * WeatherAirSeekBar and three TextViews, plus static factories that build instances. The inflate
 * overloads reach ViewDataBinding.inflateInternal and the bind overloads reach
 * ViewDataBinding.bind. Each carries this layout's resource id, and DataBindingUtil's default
 * component when none is passed. The constructor stores the given views unchanged and leaves the
 * choice of view for each field to the subclass.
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

import com.selvelin.server.ctsair.function.home.widget.WeatherAirSeekBar;

public abstract class ViewWeatherHomeAirBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout llAirQuality;

  @NonNull
  public final WeatherAirSeekBar sbHomeairPre;

  @NonNull
  public final TextView tvHomeairAir;

  @NonNull
  public final TextView tvHomeairDetail;

  @NonNull
  public final TextView tvHomeairTitle;

  @NonNull
  public final View viewHomeairBg;

  /**
   * Three TextView parameters come in a row, so their order (air, detail, title) is the only thing
   * that keeps each field on the right view.
   */
  public ViewWeatherHomeAirBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout llAirQuality, WeatherAirSeekBar sbHomeairPre, TextView tvHomeairAir,
      TextView tvHomeairDetail, TextView tvHomeairTitle, View viewHomeairBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAirQuality = llAirQuality;
    this.sbHomeairPre = sbHomeairPre;
    this.tvHomeairAir = tvHomeairAir;
    this.tvHomeairDetail = tvHomeairDetail;
    this.tvHomeairTitle = tvHomeairTitle;
    this.viewHomeairBg = viewHomeairBg;
  }

  @NonNull
  public static ViewWeatherHomeAirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWeatherHomeAirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWeatherHomeAirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root.
    return ViewDataBinding.<ViewWeatherHomeAirBinding>inflateInternal(
        inflater, com.selvelin.server.ctsair.R.layout.view_weather_home_air, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewWeatherHomeAirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewWeatherHomeAirBinding>inflateInternal(
        inflater, com.selvelin.server.ctsair.R.layout.view_weather_home_air, null, false, component);
  }

  public static ViewWeatherHomeAirBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWeatherHomeAirBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the library choose the matching binding class, and the cast
    // assumes view belongs to view_weather_home_air.
    return (ViewWeatherHomeAirBinding)bind(component, view, com.selvelin.server.ctsair.R.layout.view_weather_home_air);
  }
}
