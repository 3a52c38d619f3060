/*
 * Concrete binding for the layout with a LinearLayout root. mapBindings fills four slots, the root
 * in slot 0 and three id-matched children, and all four go straight to the parent constructor.
 * invalidateAll sets a single dirty flag and executeBindings clears it, since there are no view
 * updates to perform.
 */
package com.selvelin.server.ctsair.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemDetailDateLayoutBindingImpl extends ItemDetailDateLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 becomes tvWeek, slot 2 becomes tvDate and slot 3 becomes ivWeatherState, as the
        // casts in the private constructor show.
        sViewsWithIds.put(2114519477, 1);
        sViewsWithIds.put(2114519362, 2);
        sViewsWithIds.put(2114519206, 3);
    }

    public ItemDetailDateLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDetailDateLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root comes from bindings[0] through the parent's rootView field, so no separate root
        // field is kept here. Its tag is cleared before setRootTag records this binding on it.
        this.rootView.setTag(null);
        setRootTag(root);
        // Leaves the flag at 0x1 after the initializer's all-ones value and requests a rebind.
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
