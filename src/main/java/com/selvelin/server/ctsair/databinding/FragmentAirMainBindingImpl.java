/*
 * Binds the air-main layout, where the only live binding drives the visibility of an inner
 * FrameLayout from the view model's emptyVisibility LiveData. setVm stores the model, marks bit
 * 0x2 and requests a rebind; a LiveData change reaches onFieldChange and marks bit 0x1.
 * executeBindings snapshots and clears the flags, re-registers the LiveData in local slot 0 so
 * later changes are observed, and pushes its unboxed value into setVisibility. Construction ends
 * with invalidateAll, so the first pass binds everything.
 */
package com.selvelin.server.ctsair.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentAirMainBindingImpl extends FragmentAirMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2114519281, 2);
        sViewsWithIds.put(2114519249, 3);
        sViewsWithIds.put(2114519335, 4);
        sViewsWithIds.put(2114519318, 5);
        sViewsWithIds.put(2114519300, 6);
        sViewsWithIds.put(2114519091, 7);
        sViewsWithIds.put(2114519277, 8);
        sViewsWithIds.put(2114519110, 9);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Inner FrameLayout whose visibility follows vm.emptyVisibility; slot 1 has no id entry, so it
     * is kept privately instead of as a public handle.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    private long mDirtyFlags = -1L;

    public FragmentAirMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAirMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for the emptyVisibility LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[7]
            , (com.selvelin.server.ctsair.widget.NetworkStateView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (8388611 == variableId) {
            setVm((com.selvelin.server.ctsair.function.air.AirMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.selvelin.server.ctsair.function.air.AirMainViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Marks vm dirty so the next pass calls getEmptyVisibility on the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8388611);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; a change in any other slot is ignored.
        switch (localFieldId) {
        case 0 :
            return onChangeVmEmptyVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmEmptyVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmEmptyVisibility, int fieldId) {
        // fieldId 0 is the whole-object change reported for a LiveData; returning true tells the
        // library that a rebind is needed.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so changes that arrive during the
            // pass set fresh bits and cause another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmEmptyVisibility = null;
        int vmEmptyVisibilityGetValue = 0;
        com.selvelin.server.ctsair.function.air.AirMainViewModel vm = mVm;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.emptyVisibility
                    vmEmptyVisibility = vm.getEmptyVisibility();
                }
                // Registering null when vm or its LiveData is missing drops any earlier observer
                // from slot 0.
                updateLiveDataRegistration(0, vmEmptyVisibility);


                if (vmEmptyVisibility != null) {
                    // read vm.emptyVisibility.getValue()
                    vmEmptyVisibilityGetValue = ViewDataBinding.safeUnbox(vmEmptyVisibility.getValue());
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // When vm is null, the default 0 applies, so the view is shown.
            this.mboundView1.setVisibility(vmEmptyVisibilityGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.emptyVisibility
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
