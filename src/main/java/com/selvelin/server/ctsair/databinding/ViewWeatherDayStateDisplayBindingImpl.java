/*
 * Concrete binding for view_weather_day_state_display that finds its views once at construction
 * and keeps a single dirty flag. The public constructor has mapBindings walk the root and fill a
 * four-slot array. Slot 0 is the root LinearLayout and slots 1 to 3 are the views listed in
 * sViewsWithIds. The layout declares no variables or observed fields, so a rebind only clears the
 * flag.
 */
package com.selvelin.server.ctsair.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewWeatherDayStateDisplayBindingImpl extends ViewWeatherDayStateDisplayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; tv_trend goes to slot 1, which the
        // private constructor passes on as tvTrend.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selvelin.server.ctsair.R.id.tv_trend, 1);
        sViewsWithIds.put(com.selvelin.server.ctsair.R.id.tv_list, 2);
        sViewsWithIds.put(com.selvelin.server.ctsair.R.id.day_recycler_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewWeatherDayStateDisplayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewWeatherDayStateDisplayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the superclass parameter order: 3 for
        // dayRecyclerView, 2 for tvList and 1 for tvTrend. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (com.selvelin.server.ctsair.widget.RecyclerViewAtViewPager2) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done, before setRootTag stores this binding on the
        // root.
        this.mboundView0.setTag(null);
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
