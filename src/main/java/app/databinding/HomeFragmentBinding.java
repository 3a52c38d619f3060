/*
 * Abstract data-binding holder that exposes the home screen's views as public final fields: a
 * refresh layout with its header, a nested scroll view, air, 15-day, life, wind and two state
 * display widgets, three frame containers, a network state view and a divider. A subclass locates
 * these views and passes them to the single constructor. The constructor forwards the component,
 * root and observed-field count to ViewDataBinding and then assigns each field once, so the fields
 * never change afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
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

public abstract class HomeFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ClassicsHeader refreshHeader;
    @NonNull
    public final WeatherHomeAirView airView;
    @NonNull
    public final WeatherHome15DayView forecast15DayView;
    @NonNull
    public final WeatherHomeLifeView lifeView;
    @NonNull
    public final WeatherHomeWind windView;
    @NonNull
    public final NestedExpressLayout expressLayout;
    @NonNull
    public final FrameLayout containerFrame1;
    @NonNull
    public final FrameLayout containerFrame2;
    @NonNull
    public final FrameLayout containerFrame3;
    @NonNull
    public final WeatherStateDisplayView stateDisplayView;
    @NonNull
    public final WeatherHourStateDisplay hourStateDisplay;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final NetworkStateView networkStateView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final View divider;

    /**
     * Parameters follow the field order, and a subclass must cast its found views in this same
     * order. The three FrameLayout parameters share a type, so the compiler cannot catch them
     * being swapped.
     */
    public HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ClassicsHeader refreshHeader, WeatherHomeAirView airView,
                                  WeatherHome15DayView forecast15DayView, WeatherHomeLifeView lifeView,
                                  WeatherHomeWind windView, NestedExpressLayout expressLayout,
                                  FrameLayout containerFrame1, FrameLayout containerFrame2,
                                  FrameLayout containerFrame3, WeatherStateDisplayView stateDisplayView,
                                  WeatherHourStateDisplay hourStateDisplay, ConstraintLayout rootLayout,
                                  NetworkStateView networkStateView, NestedScrollView scrollView,
                                  SmartRefreshLayout refreshLayout, View divider) {
        // Java requires the base constructor to run first, so ViewDataBinding's state exists
        // before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshHeader = refreshHeader;
        this.airView = airView;
        this.forecast15DayView = forecast15DayView;
        this.lifeView = lifeView;
        this.windView = windView;
        this.expressLayout = expressLayout;
        this.containerFrame1 = containerFrame1;
        this.containerFrame2 = containerFrame2;
        this.containerFrame3 = containerFrame3;
        this.stateDisplayView = stateDisplayView;
        this.hourStateDisplay = hourStateDisplay;
        this.rootLayout = rootLayout;
        this.networkStateView = networkStateView;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.divider = divider;
    }
}
