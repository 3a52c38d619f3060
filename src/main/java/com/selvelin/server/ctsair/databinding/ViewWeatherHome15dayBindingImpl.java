/*
 * Concrete binding for view_weather_home_15day that finds its views once at construction and
 * tracks one dirty flag. mapBindings fills a four-slot array from the root. Slot 0 is the root
 * ConstraintLayout, which becomes llAirQuality, and slots 1 to 3 come from sViewsWithIds. With no
 * variables or observed fields, executeBindings only clears the flag that invalidateAll set.
 */
package com.selvelin.server.ctsair.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewWeatherHome15dayBindingImpl extends ViewWeatherHome15dayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selvelin.server.ctsair.R.id.view_home_15day_bg, 1);
        sViewsWithIds.put(com.selvelin.server.ctsair.R.id.tv_home_15day_title, 2);
        sViewsWithIds.put(com.selvelin.server.ctsair.R.id.rv_home_15day_day, 3);
    }

    public ViewWeatherHome15dayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewWeatherHome15dayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: rv_home_15day_day is slot 3 and becomes rvHome15dayDay,
        // tv_home_15day_title is slot 2 and view_home_15day_bg is slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.selvelin.server.ctsair.widget.RecyclerViewAtViewPager2) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        // llAirQuality is the root here, so this clears the root's tag before setRootTag puts this
        // binding on it.
        this.llAirQuality.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
