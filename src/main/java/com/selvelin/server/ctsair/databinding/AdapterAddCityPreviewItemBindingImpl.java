/*
 * Concrete binding for the city preview row. Its constructor gathers the views with known ids into
 * numbered slots and passes them to the parent's fields. No variables are bound, so the only state
 * is a dirty flag. The constructor sets the flag and schedules a rebind, and the rebind clears it.
 */
package com.selvelin.server.ctsair.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvelin.server.ctsair.R;

public class AdapterAddCityPreviewItemBindingImpl extends AdapterAddCityPreviewItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot table for mapBindings. Slot 0 is the root LinearLayout, and slots 1 to 4 hold the views,
   * giving the array size of 5.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_icon, 1);
    sViewsWithIds.put(R.id.tvName, 2);
    sViewsWithIds.put(R.id.tvTemperature, 3);
    sViewsWithIds.put(R.id.iv_delete, 4);
  }

  /**
   * Non-zero means a rebind is pending. invalidateAll in the constructor sets it to 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public AdapterAddCityPreviewItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  /**
   * Arguments follow the parent's parameter order, not the slot order. For example, ivDelete reads
   * slot 4 because iv_delete maps to 4, and tvTemperature reads slot 3.
   */
  private AdapterAddCityPreviewItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (com.selvelin.server.ctsair.widget.MediumBoldTextView) bindings[2]
        , (com.selvelin.server.ctsair.widget.MediumBoldTextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on it for later lookups.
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
    // The read uses the same lock as the writes in invalidateAll and executeBindings.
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
    // Nothing is bound, so zeroing the flag is the whole pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
