/*
 * Concrete binding for the home screen that finds its views through a fixed key-to-slot table and
 * hands them to HomeFragmentBinding. It binds no variables and observes no fields, so the rebind
 * cycle only tracks a dirty flag. Construction and invalidateAll set the flag and request a
 * rebind, hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HomeFragmentBindingImpl extends HomeFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    public static final android.util.SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDES = null;
        // Each key maps to a slot from 1 to 16 in the array that mapBindings fills. Slot 0 holds
        // the root FrameLayout, which is why the constructor asks for 17 slots.
        VIEW_ID_MAP = new android.util.SparseIntArray();
        VIEW_ID_MAP.put(2114519300, 1);
        VIEW_ID_MAP.put(2114519091, 2);
        VIEW_ID_MAP.put(2114519114, 3);
        VIEW_ID_MAP.put(2114519291, 4);
        VIEW_ID_MAP.put(2114519233, 5);
        VIEW_ID_MAP.put(2114519135, 6);
        VIEW_ID_MAP.put(2114519137, 7);
        VIEW_ID_MAP.put(2114519116, 8);
        VIEW_ID_MAP.put(2114519100, 9);
        VIEW_ID_MAP.put(2114519104, 10);
        VIEW_ID_MAP.put(2114519102, 11);
        VIEW_ID_MAP.put(2114519117, 12);
        VIEW_ID_MAP.put(2114519101, 13);
        VIEW_ID_MAP.put(2114519496, 14);
        VIEW_ID_MAP.put(2114519115, 15);
        VIEW_ID_MAP.put(2114519261, 16);
    }

    @NonNull
    public final android.widget.FrameLayout rootLayout3;


    public HomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, INCLUDES, VIEW_ID_MAP));
    }

    public HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the order of the parent constructor's parameters, not in slot order.
        // For example, slot 2 becomes refreshHeader and slot 1 becomes refreshLayout. The
        // observed-field count is 0 because this binding watches nothing.
        super(bindingComponent, root, 0
                , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[2]
                , (com.selvelin.server.ctsair.function.home.widget.WeatherHomeAirView) bindings[9]
                , (com.selvelin.server.ctsair.function.home.widget.WeatherHome15DayView) bindings[13]
                , (com.selvelin.server.ctsair.function.home.widget.WeatherHomeLifeView) bindings[11]
                , (com.selvelin.server.ctsair.function.home.widget.WeatherHomeWind) bindings[10]
                , (com.selvelin.server.ctsair.function.air.NestedExpressLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[15]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.FrameLayout) bindings[12]
                , (com.selvelin.server.ctsair.function.home.widget.WeatherStateDisplayView) bindings[6]
                , (com.selvelin.server.ctsair.function.home.widget.WeatherHourStateDisplay) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (com.selvelin.server.ctsair.widget.NetworkStateView) bindings[16]
                , (androidx.core.widget.NestedScrollView) bindings[4]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
                , (android.view.View) bindings[14]
        );
        this.rootLayout3 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the root view was inflated with, then setRootTag records this binding on
        // the root so it can be looked up from that view.
        this.rootLayout3.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so a field change never triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no binding expressions, only the flag is reset. hasPendingBindings then returns
        // false until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // non-zero while a rebind is pending
    public long mDirtyFlags = 0xffffffffffffffffL;
}
