/*
 * Concrete binding for the editable city row. When constructed, it walks the inflated tree once,
 * puts each view with a known id into a fixed slot, and passes those slots to the parent's public
 * fields. The row has no bound variables and no observed fields, so the dirty flag is its only
 * state. The constructor marks the flag dirty and schedules a rebind, and the rebind pass only
 * clears it.
 */
package com.selvelin.server.ctsair.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvelin.server.ctsair.R;

public class AdapterAddCityEditItemBindingImpl extends AdapterAddCityEditItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is reserved for the
   * root layout, so the slots run from 1 to 5 and the array size passed below is 6.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_delete, 1);
    sViewsWithIds.put(R.id.tvName, 2);
    sViewsWithIds.put(R.id.iv_location, 3);
    sViewsWithIds.put(R.id.tvRemind, 4);
    sViewsWithIds.put(R.id.tv_setting_to_def, 5);
  }

  /**
   * A non-zero value means a rebind is pending. The constructor replaces this starting value with
   * 1 through invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public AdapterAddCityEditItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  /**
   * Slots are read by the numbers in sViewsWithIds, not by parameter order. For example,
   * ivLocation comes from slot 3 because iv_location maps to 3, while tvName comes from slot 2.
   */
  private AdapterAddCityEditItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (com.selvelin.server.ctsair.widget.MediumBoldTextView) bindings[2]
        , (com.selvelin.server.ctsair.widget.MediumBoldTextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag on the root before setRootTag stores this binding there, so a later bind call
    // on the root can find it.
    this.mboundView0.setTag(null);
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
    // Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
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
  public void executeBindings() {
    // There are no expressions to evaluate, so clearing the flag is the whole rebind, and
    // hasPendingBindings then reports false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
