/*
 * Concrete binding for view_weather_home_air that resolves its six views once and keeps a single
 * dirty flag. mapBindings walks the root into a six-slot array. Slot 0 is the root
 * ConstraintLayout (llAirQuality) and slots 1 to 5 follow sViewsWithIds. The layout has no
 * variables or observed fields, so invalidateAll followed by executeBindings only sets the flag
 * and then clears it.
 */
package com.selvelin.server.ctsair.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewWeatherHomeAirBindingImpl extends ViewWeatherHomeAirBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selvelin.server.ctsair.R.id.view_homeair_bg, 1);
        sViewsWithIds.put(com.selvelin.server.ctsair.R.id.tv_homeair_title, 2);
        sViewsWithIds.put(com.selvelin.server.ctsair.R.id.tv_homeair_detail, 3);
        sViewsWithIds.put(com.selvelin.server.ctsair.R.id.tv_homeair_air, 4);
        sViewsWithIds.put(com.selvelin.server.ctsair.R.id.sb_homeair_pre, 5);
    }

    public ViewWeatherHomeAirBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 counts the root slot plus the five mapped ids, so indexes 0 to 5 are the ones read
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewWeatherHomeAirBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in reverse of the id table to fit the superclass order: 5 for the seek
        // bar, 4 for air, 3 for detail, 2 for title and 1 for the background.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.selvelin.server.ctsair.function.home.widget.WeatherAirSeekBar) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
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
        // Ignores the variable and reports true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because a local field count of 0 means there is nothing to observe.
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
