/*
 * Builds the binding from an inflated view. mapBindings fills a five-slot array with the root
 * LinearLayout and the four views whose ids are in VIEW_ID_MAP. The constructor passes slots 1 to
 * 4 to the parent, in the order its comment gives, and keeps slot 0. mDirtyFlags, guarded by
 * synchronized(this), is the only state, since no field is observed and no variable is held.
 */
package com.selvelin.server.ctsair.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogPermissionGuideBindingImpl extends DialogPermissionGuideBinding {
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        INCLUDES = null;
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @Nullable
    public static final android.util.SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new android.util.SparseIntArray();
        VIEW_ID_MAP.put(2114519152, 1);
        VIEW_ID_MAP.put(2114519456, 2);
        VIEW_ID_MAP.put(2114519277, 3);
        VIEW_ID_MAP.put(2114519066, 4);
    }

    public DialogPermissionGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots. An id that is absent from the inflated view leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_ID_MAP));
    }
    public DialogPermissionGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bottom is slot 4, ivBack 1, recyclerView 3 and tvTitle 2. Any change to the id
        // map must be followed here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.selvelin.server.ctsair.widget.BaseRecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried for mapBindings.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers run as soon as super returns, so this call replaces the all-ones
        // value with 0x1 and then schedules the first pass.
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
        // Neither argument is read or stored, and true is returned for any id.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so false is returned.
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
