/*
 * Holds six pollutant item views inside a ConstraintLayout, so code can reach them by field and
 * not by lookup. A subclass finds the views and passes them to the constructor, which only stores
 * them.
 */
package com.selvelin.server.ctsair.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selvelin.server.ctsair.function.air.widget.AirPollutantItemView;

/**
 * 包含六个{@link AirPollutantItemView}的布局绑定
 */
public abstract class AdapterAirContentAqiBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clAqiContent;
    @NonNull
    public final AirPollutantItemView pollutantCo;
    @NonNull
    public final AirPollutantItemView pollutantNo2;
    @NonNull
    public final AirPollutantItemView pollutantO3;
    @NonNull
    public final AirPollutantItemView pollutantPm10;
    @NonNull
    public final AirPollutantItemView pollutantPm25;
    @NonNull
    public final AirPollutantItemView pollutantSo2;

    /**
     * The six AirPollutantItemView arguments share one type, so two of them in swapped order still
     * compile and fill the wrong fields.
     */
    public AdapterAirContentAqiBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ConstraintLayout clAqiContent, AirPollutantItemView pollutantCo, AirPollutantItemView pollutantNo2, AirPollutantItemView pollutantO3, AirPollutantItemView pollutantPm10, AirPollutantItemView pollutantPm25, AirPollutantItemView pollutantSo2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clAqiContent = clAqiContent;
        this.pollutantCo = pollutantCo;
        this.pollutantNo2 = pollutantNo2;
        this.pollutantO3 = pollutantO3;
        this.pollutantPm10 = pollutantPm10;
        this.pollutantPm25 = pollutantPm25;
        this.pollutantSo2 = pollutantSo2;
    }
}
