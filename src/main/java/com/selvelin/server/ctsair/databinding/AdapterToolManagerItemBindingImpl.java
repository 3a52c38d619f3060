/*
 * Builds the item binding from an inflated view. mapBindings fills a five-slot array with the root
 * and the four views listed in VIEW_ID_MAP. The constructor passes slots 1 to 4 to the parent and
 * keeps slot 0 as rootLayout. With no observed field and no variable, mDirtyFlags, guarded by
 * synchronized(this), is the only state.
 */
package com.selvelin.server.ctsair.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AdapterToolManagerItemBindingImpl extends AdapterToolManagerItemBinding {
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        INCLUDES = null;
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    public static final android.util.SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new android.util.SparseIntArray();
        VIEW_ID_MAP.put(2114519179, 1);
        VIEW_ID_MAP.put(2114519456, 2);
        VIEW_ID_MAP.put(2114519366, 3);
        VIEW_ID_MAP.put(2114519420, 4);
    }

    public AdapterToolManagerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: the root in 0 and one for each VIEW_ID_MAP entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_ID_MAP));
    }
    public AdapterToolManagerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not in field order: ivIcon is 1, tvDes 3, tvNext 4 and tvTitle
        // 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.selvelin.server.ctsair.widget.MediumBoldTextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried for mapBindings.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers run as soon as super returns, so mDirtyFlags goes from all ones to
        // 0x1 before the first pass is scheduled.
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
        // With a local field count of 0 no change is observed, so false is returned.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // non-zero while a rebind is pending
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
