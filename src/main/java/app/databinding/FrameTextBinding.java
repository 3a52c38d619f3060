/*
 * Abstract data-binding holder for a layout made of a FrameLayout and two TextViews. A subclass
 * passes in the views it has found, and the constructor stores them in final fields after the base
 * class records the binding component, root and observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameTextBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout containerLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    public FrameTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               FrameLayout containerLayout, TextView firstText, TextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
