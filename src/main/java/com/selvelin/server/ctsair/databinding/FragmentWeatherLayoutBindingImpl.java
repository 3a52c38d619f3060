/*
 * Concrete binding for the weather screen layout. On construction it walks the root once with
 * mapBindings, puts each view whose id is in sViewsWithIds at the slot given there, and then hands
 * those views to the parent constructor. No variables or observable fields are tracked. As a
 * result, executeBindings only clears the dirty flag that invalidateAll sets, and
 * hasPendingBindings reports whether that flag is still set.
 */
package com.selvelin.server.ctsair.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentWeatherLayoutBindingImpl extends FragmentWeatherLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array, with slot 0 kept for the
        // root. For example, the entry put at slot 1 becomes bindings[1], which the private
        // constructor casts to SmartRefreshLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2114519300, 1);
        sViewsWithIds.put(2114519091, 2);
        sViewsWithIds.put(2114519114, 3);
        sViewsWithIds.put(2114519291, 4);
        sViewsWithIds.put(2114519233, 5);
        sViewsWithIds.put(2114519135, 6);
        sViewsWithIds.put(2114519137, 7);
        sViewsWithIds.put(2114519116, 8);
        sViewsWithIds.put(2114519100, 9);
        sViewsWithIds.put(2114519104, 10);
        sViewsWithIds.put(2114519102, 11);
        sViewsWithIds.put(2114519117, 12);
        sViewsWithIds.put(2114519101, 13);
        sViewsWithIds.put(2114519496, 14);
        sViewsWithIds.put(2114519115, 15);
        sViewsWithIds.put(2114519261, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public FragmentWeatherLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: the root in slot 0 plus the 16 ids mapped above in slots 1 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentWeatherLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot that the static block assigns. The third argument,
        // 0, means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[2]
            , (com.selvelin.server.ctsair.function.home.widget.WeatherHomeAirView) bindings[9]
            , (com.selvelin.server.ctsair.function.home.widget.WeatherHome15DayView) bindings[13]
            , (com.selvelin.server.ctsair.function.home.widget.WeatherHomeLifeView) bindings[11]
            , (com.selvelin.server.ctsair.function.home.widget.WeatherHomeWind) bindings[10]
            , (com.selvelin.server.ctsair.function.air.NestedExpressLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[12]
            , (com.selvelin.server.ctsair.function.home.widget.WeatherStateDisplayView) bindings[6]
            , (com.selvelin.server.ctsair.function.home.widget.WeatherHourStateDisplay) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.selvelin.server.ctsair.widget.NetworkStateView) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (android.view.View) bindings[14]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings read from the root. setRootTag then records this binding
        // on the root view, so a later lookup of the binding for that view finds this instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer below has set every flag bit. The flag therefore ends
        // at 0x1 and a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules an executeBindings pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction, or after any invalidateAll, until executeBindings
            // resets the flag to 0.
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
            // With no views to update, this reset is the entire binding pass.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
