/*
 * Concrete binding for that layout. The constructor maps 14 views, 12 of them through an id table,
 * and hands them to the superclass with no observable fields. Its only dynamic state is selectAll.
 * Setting it raises a dirty flag and requests a rebind, and executeBindings then loads one of two
 * drawables and shows it in ivSelect.
 */
package com.selvelin.server.ctsair.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityFmImageVideoBindingImpl extends ActivityFmImageVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts.
        sIncludes = null;
        // Maps view ids to slots 2 to 13 of the bindings array; slots 0 and 1, the root and
        // ivSelect, are not listed here and get their tags reset in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2114519212, 2);
        sViewsWithIds.put(2114519456, 3);
        sViewsWithIds.put(2114519312, 4);
        sViewsWithIds.put(2114519498, 5);
        sViewsWithIds.put(2114519489, 6);
        sViewsWithIds.put(2114519375, 7);
        sViewsWithIds.put(2114519248, 8);
        sViewsWithIds.put(2114519276, 9);
        sViewsWithIds.put(2114519495, 10);
        sViewsWithIds.put(2114519211, 11);
        sViewsWithIds.put(2114519365, 12);
        sViewsWithIds.put(2114519373, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityFmImageVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the highest slot used, 13, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityFmImageVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, which is why onFieldChange simply returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[5]
            );
        // Only ivSelect and the root take part in binding, so only their tags are reset.
        this.ivSelect.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the initial bit; mask 0x3 covers it, so one full pass runs even if
                // selectAll is never set.
                mDirtyFlags = 0x2L;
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
        if (8388609 == variableId) {
            // The variable must be a non-null Boolean, since the cast unboxes it.
            setSelectAll((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectAll(boolean SelectAll) {
        this.mSelectAll = SelectAll;
        synchronized(this) {
            // 0x1 joins 0x2 in mask 0x3, so a new value refreshes the image.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8388609);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen together under the lock, so flags set during this pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selectAll = mSelectAll;
        int ivSelectSelectedSelectIvSelectAndroidDrawableIcCheckboxSelectedIvSelectAndroidDrawableIcCheckboxNormal = 0;
        android.graphics.drawable.Drawable ivSelectSelectAllAppCompatResourcesGetDrawableIvSelectContextIvSelectSelectedAndroidDrawableIcCheckboxSelectedIvSelectAndroidDrawableIcCheckboxNormal = null;
        android.content.Context ivSelectContext = null;

        if ((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= selectAll ? 0x8L : 0x4L;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: selectAll true picks the first resource id and false picks the second; both
            // are resolved as drawables below.
            ivSelectSelectedSelectIvSelectAndroidDrawableIcCheckboxSelectedIvSelectAndroidDrawableIcCheckboxNormal = selectAll ? 2114453731 : 2114453735;
            ivSelectContext = ivSelect.getContext();
            // The drawable is loaded through the view's own context, so it resolves against the
            // view's theme, and AppCompatResources also handles vector drawables.
            ivSelectSelectAllAppCompatResourcesGetDrawableIvSelectContextIvSelectSelectedAndroidDrawableIcCheckboxSelectedIvSelectAndroidDrawableIcCheckboxNormal = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivSelectContext, ivSelectSelectedSelectIvSelectAndroidDrawableIcCheckboxSelectedIvSelectAndroidDrawableIcCheckboxNormal);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivSelect, ivSelectSelectAllAppCompatResourcesGetDrawableIvSelectContextIvSelectSelectedAndroidDrawableIcCheckboxSelectedIvSelectAndroidDrawableIcCheckboxNormal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectAll
        flag 1 (0x2L): null
    flag mapping end*/
}
