/*
 * Concrete binding for the GPS preview row. Its constructor collects the views with known ids from
 * the inflated tree into numbered slots and passes them up to the parent's public fields. No
 * variables or observed fields exist, so a single dirty flag is the only state. The constructor
 * sets the flag and requests a rebind, and executeBindings resets it to zero.
 */
package com.selvelin.server.ctsair.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvelin.server.ctsair.R;

public class AdapterAddCityGpsPreviewItemBindingImpl extends AdapterAddCityGpsPreviewItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Id-to-slot table for mapBindings. Slot 0 holds the root LinearLayout, and slots 1 to 5 hold
   * the listed views, so the array size is 6.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_icon, 1);
    sViewsWithIds.put(R.id.tvGps, 2);
    sViewsWithIds.put(R.id.tvName, 3);
    sViewsWithIds.put(R.id.tvTemperature, 4);
    sViewsWithIds.put(R.id.iv_delete, 5);
  }

  /**
   * Non-zero while a rebind is pending. The constructor overwrites this starting value with 1
   * through invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public AdapterAddCityGpsPreviewItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  /**
   * The parent's parameters come in a different order from the slot numbers. For example, ivDelete
   * is the first argument but reads slot 5, because iv_delete maps to 5, and ivIcon reads slot 1.
   */
  private AdapterAddCityGpsPreviewItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (com.selvelin.server.ctsair.widget.MediumBoldTextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (com.selvelin.server.ctsair.widget.MediumBoldTextView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Frees the root's tag slot before setRootTag attaches this binding to the root view.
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
    // The lock matches the writers in invalidateAll and executeBindings, so a reader on another
    // thread sees the latest flag value.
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
    // With nothing to bind, resetting the flag completes the pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
