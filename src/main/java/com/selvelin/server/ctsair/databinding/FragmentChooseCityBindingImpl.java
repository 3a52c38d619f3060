/*
 * Binds the choose-city layout, which has no variables of its own and nests one included location
 * binding. invalidateAll invalidates that child, hasPendingBindings also asks it,
 * setLifecycleOwner passes the owner down, and executeBindings runs it after clearing the local
 * flags. Change events from the child arrive in local field slot 0 and mark bit 0x1.
 */
package com.selvelin.server.ctsair.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentChooseCityBindingImpl extends FragmentChooseCityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root, the included binding and five id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits under slot 0 (the root), and its binding goes into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_choose_location"},
            new int[] {1},
            new int[] {2114584693});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2114519237, 2);
        sViewsWithIds.put(2114519382, 3);
        sViewsWithIds.put(2114519463, 4);
        sViewsWithIds.put(2114519285, 5);
        sViewsWithIds.put(2114519115, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentChooseCityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentChooseCityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 leaves slot 0 for the included binding, which setContainedBinding
        // registers.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (com.selvelin.server.ctsair.databinding.LayoutChooseLocationBinding) bindings[1]
            , (com.selvelin.server.ctsair.widget.BaseRecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Must run after super assigns location, so that the child's changes reach onFieldChange.
        setContainedBinding(this.location);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind also refreshes the included views.
        location.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (location.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared; the value is ignored and true is returned for any id.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        location.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeLocation((com.selvelin.server.ctsair.databinding.LayoutChooseLocationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocation(com.selvelin.server.ctsair.databinding.LayoutChooseLocationBinding Location, int fieldId) {
        // Only fieldId 0, the whole-object change, marks the child dirty; other field ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings in the same pass, after the local flags are cleared.
        ViewDataBinding.executeBindingsOn(location);
    }
    /* flag mapping
        flag 0 (0x1L): location
        flag 1 (0x2L): null
    flag mapping end*/
}
