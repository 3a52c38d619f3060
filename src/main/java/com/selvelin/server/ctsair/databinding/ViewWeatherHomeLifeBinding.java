/*
 * Exposes typed references to the twenty views of the view_weather_home_life layout, plus static
 * factories that build instances. The views include four numbered fields each of ConstraintLayout,
 * ImageView, description TextView and title TextView, together with a further ConstraintLayout, a
 * detail, a title and a background view. The inflate overloads pass this layout's resource id to
 * ViewDataBinding.inflateInternal, and the bind overloads pass it to ViewDataBinding.bind. Both
 * use DataBindingUtil's default component when none is given. The constructor copies its arguments
 * into the fields without checking them.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewWeatherHomeLifeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHomelifeLife1;

  @NonNull
  public final ConstraintLayout clHomelifeLife2;

  @NonNull
  public final ConstraintLayout clHomelifeLife3;

  @NonNull
  public final ConstraintLayout clHomelifeLife4;

  @NonNull
  public final ImageView ivHomelifeIcon1;

  @NonNull
  public final ImageView ivHomelifeIcon2;

  @NonNull
  public final ImageView ivHomelifeIcon3;

  @NonNull
  public final ImageView ivHomelifeIcon4;

  @NonNull
  public final ConstraintLayout llHomelifeQuality;

  @NonNull
  public final TextView tvHomelifeLifedesc1;

  @NonNull
  public final TextView tvHomelifeLifedesc2;

  @NonNull
  public final TextView tvHomelifeLifedesc3;

  @NonNull
  public final TextView tvHomelifeLifedesc4;

  @NonNull
  public final TextView tvHomelifeLifetitle1;

  @NonNull
  public final TextView tvHomelifeLifetitle2;

  @NonNull
  public final TextView tvHomelifeLifetitle3;

  @NonNull
  public final TextView tvHomelifeLifetitle4;

  @NonNull
  public final TextView tvHomelifedetail;

  @NonNull
  public final TextView tvHomelifetitle;

  @NonNull
  public final View viewHomelifebg;

  /**
   * Twenty positional parameters, ten of them TextViews in sequence (desc 1 to 4, title 1 to 4,
   * detail, title), so a caller that shifts one argument still compiles but binds the wrong views.
   */
  public ViewWeatherHomeLifeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHomelifeLife1, ConstraintLayout clHomelifeLife2,
      ConstraintLayout clHomelifeLife3, ConstraintLayout clHomelifeLife4,
      ImageView ivHomelifeIcon1, ImageView ivHomelifeIcon2, ImageView ivHomelifeIcon3,
      ImageView ivHomelifeIcon4, ConstraintLayout llHomelifeQuality,
      TextView tvHomelifeLifedesc1, TextView tvHomelifeLifedesc2, TextView tvHomelifeLifedesc3,
      TextView tvHomelifeLifedesc4, TextView tvHomelifeLifetitle1, TextView tvHomelifeLifetitle2,
      TextView tvHomelifeLifetitle3, TextView tvHomelifeLifetitle4, TextView tvHomelifedetail,
      TextView tvHomelifetitle, View viewHomelifebg) {
    // _localFieldCount tells the superclass how many observable fields this binding tracks, and
    // the view fields are assigned only after that call returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.clHomelifeLife1 = clHomelifeLife1;
    this.clHomelifeLife2 = clHomelifeLife2;
    this.clHomelifeLife3 = clHomelifeLife3;
    this.clHomelifeLife4 = clHomelifeLife4;
    this.ivHomelifeIcon1 = ivHomelifeIcon1;
    this.ivHomelifeIcon2 = ivHomelifeIcon2;
    this.ivHomelifeIcon3 = ivHomelifeIcon3;
    this.ivHomelifeIcon4 = ivHomelifeIcon4;
    this.llHomelifeQuality = llHomelifeQuality;
    this.tvHomelifeLifedesc1 = tvHomelifeLifedesc1;
    this.tvHomelifeLifedesc2 = tvHomelifeLifedesc2;
    this.tvHomelifeLifedesc3 = tvHomelifeLifedesc3;
    this.tvHomelifeLifedesc4 = tvHomelifeLifedesc4;
    this.tvHomelifeLifetitle1 = tvHomelifeLifetitle1;
    this.tvHomelifeLifetitle2 = tvHomelifeLifetitle2;
    this.tvHomelifeLifetitle3 = tvHomelifeLifetitle3;
    this.tvHomelifeLifetitle4 = tvHomelifeLifetitle4;
    this.tvHomelifedetail = tvHomelifedetail;
    this.tvHomelifetitle = tvHomelifetitle;
    this.viewHomelifebg = viewHomelifebg;
  }

  @NonNull
  public static ViewWeatherHomeLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience entry point: the four-argument overload does the work, using DataBindingUtil's
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWeatherHomeLifeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent and unattached, by way of the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWeatherHomeLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root matters only when it is non-null: it supplies layout parameters, and with attachToRoot
    // true it also receives the inflated view.
    return ViewDataBinding.<ViewWeatherHomeLifeBinding>inflateInternal(
        inflater, com.selvelin.server.ctsair.R.layout.view_weather_home_life, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewWeatherHomeLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload, with a null root and attachToRoot false.
    return ViewDataBinding.<ViewWeatherHomeLifeBinding>inflateInternal(
        inflater, com.selvelin.server.ctsair.R.layout.view_weather_home_life, null, false, component);
  }

  public static ViewWeatherHomeLifeBinding bind(@NonNull View view) {
    // Binds a view that already exists instead of inflating one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWeatherHomeLifeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the library builds, and the result is cast to this
    // type.
    return (ViewWeatherHomeLifeBinding)bind(component, view, com.selvelin.server.ctsair.R.layout.view_weather_home_life);
  }
}
