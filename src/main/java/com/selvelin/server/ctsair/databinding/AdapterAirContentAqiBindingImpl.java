/*
 * Builds the pollutant-grid binding from an inflated view. mapBindings puts the root and each view
 * whose id is in VIEW_ID_MAP into an eight-slot array, and the constructor gives slots 1 to 7 to
 * the parent and keeps slot 0. No field is observed and no variable is held, so mDirtyFlags is the
 * only state. invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it,
 * each under synchronized(this).
 */
package com.selvelin.server.ctsair.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AdapterAirContentAqiBindingImpl extends AdapterAirContentAqiBinding {
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        // No layouts are included, so every slot past 0 comes from VIEW_ID_MAP.
        INCLUDES = null;
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout2;
    @Nullable
    public static final android.util.SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new android.util.SparseIntArray();
        VIEW_ID_MAP.put(2114519131, 1);
        VIEW_ID_MAP.put(2114519271, 2);
        VIEW_ID_MAP.put(2114519270, 3);
        VIEW_ID_MAP.put(2114519272, 4);
        VIEW_ID_MAP.put(2114519268, 5);
        VIEW_ID_MAP.put(2114519267, 6);
        VIEW_ID_MAP.put(2114519269, 7);
    }

    public AdapterAirContentAqiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are eight slots: the root in 0 and the seven mapped views in 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_ID_MAP));
    }
    public AdapterAirContentAqiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Items are not taken in slot order. pollutantCo is slot 6, pollutantNo2 slot 5, pollutantO3
        // slot 7, pollutantPm10 slot 3, pollutantPm25 slot 2 and pollutantSo2 slot 4. Any change to
        // an id-to-slot entry must be mirrored here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.selvelin.server.ctsair.function.air.widget.AirPollutantItemView) bindings[6]
            , (com.selvelin.server.ctsair.function.air.widget.AirPollutantItemView) bindings[5]
            , (com.selvelin.server.ctsair.function.air.widget.AirPollutantItemView) bindings[7]
            , (com.selvelin.server.ctsair.function.air.widget.AirPollutantItemView) bindings[3]
            , (com.selvelin.server.ctsair.function.air.widget.AirPollutantItemView) bindings[2]
            , (com.selvelin.server.ctsair.function.air.widget.AirPollutantItemView) bindings[4]
            );
        // The outer LinearLayout in slot 0 is kept here. The parent's clAqiContent is the inner
        // ConstraintLayout from slot 1.
        this.rootLayout2 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried for mapBindings.
        this.rootLayout2.setTag(null);
        setRootTag(root);
        // Field initializers run as soon as super returns, so this call turns the all-ones start
        // value into 0x1 before it schedules the first pass.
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
        // Neither argument is read or stored, and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing observed can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared; nothing in the views is set by this pass.
            mDirtyFlags = 0;
        }
    }
    // non-zero while a rebind is pending
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
