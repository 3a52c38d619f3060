/*
 * Binds a layout whose root LinearLayout holds an included toolbar layout and a FrameLayout. The
 * constructor takes its views from a three-slot mapBindings array and keeps slot 0 itself.
 * mDirtyFlags, guarded by synchronized(this), records pending work. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also reach the toolbar binding.
 */
package com.selvelin.server.ctsair.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityPlayWayBindingImpl extends ActivityPlayWayBinding {
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    
    @Nullable
    public static final android.util.SparseIntArray VIEW_ID_MAP;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        // The view in slot 0 includes the toolbar layout, and that layout's binding goes in slot
        // 1. The last array holds the included layout's id.
        INCLUDES.setIncludes(0, new String[] {"view_setting_toolbar_layout"},
            new int[] {1}, new int[] {2114584709});
        VIEW_ID_MAP = new android.util.SparseIntArray();
        VIEW_ID_MAP.put(2114519120, 2);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityPlayWayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_ID_MAP));
    }
    public ActivityPlayWayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (ViewSettingToolbarLayoutBinding) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the toolbar binding to this one, so the toolbar's rebind requests go through this
        // binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Field initializers run as soon as super returns, so this call turns the all-ones start
        // value into 0x2 and then schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((ViewSettingToolbarLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onToolbarChanged(ViewSettingToolbarLayoutBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // fieldId 0 is BR._all, which marks a change to the whole toolbar binding.
                        // After a pass, the flags go from 0 to 0x1, and hasPendingBindings stays
                        // true until the next executeBindings.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the toolbar runs, so a change reported during the pass
            // sets a bit again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // bit 0x1: the included toolbar changed, bit 0x2: a full rebind was requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
