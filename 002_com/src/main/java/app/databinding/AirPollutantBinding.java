package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selvelin.server.ctsair.function.air.widget.AirPollutantItemView;

/**
 * 包含六个{@link AirPollutantItemView}的布局绑定
 */
public abstract class AirPollutantBinding extends ViewDataBinding {
    /**
     * All seven fields are final and set once by the constructor, so each keeps the view the
     * subclass found for it for the life of the binding.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AirPollutantItemView pollutantItem1;
    @NonNull
    public final AirPollutantItemView pollutantItem2;
    @NonNull
    public final AirPollutantItemView pollutantItem3;
    @NonNull
    public final AirPollutantItemView pollutantItem4;
    @NonNull
    public final AirPollutantItemView pollutantItem5;
    @NonNull
    public final AirPollutantItemView pollutantItem6;

    /**
     * The six item parameters share one type, so swapping two of them still compiles but changes
     * which on-screen item each field points to.
     */
    public AirPollutantBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ConstraintLayout rootLayout, AirPollutantItemView pollutantItem1, AirPollutantItemView pollutantItem2, AirPollutantItemView pollutantItem3, AirPollutantItemView pollutantItem4, AirPollutantItemView pollutantItem5, AirPollutantItemView pollutantItem6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.pollutantItem1 = pollutantItem1;
        this.pollutantItem2 = pollutantItem2;
        this.pollutantItem3 = pollutantItem3;
        this.pollutantItem4 = pollutantItem4;
        this.pollutantItem5 = pollutantItem5;
        this.pollutantItem6 = pollutantItem6;
    }
}
