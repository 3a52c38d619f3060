/*
 * Holds an icon, two text views and a bold text view, so adapter code can set them directly. A
 * subclass finds the views, and this constructor only stores each one in the field of its name.
 */
package com.selvelin.server.ctsair.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvelin.server.ctsair.widget.MediumBoldTextView;

public abstract class AdapterToolManagerItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvDes;
    @NonNull
    public final MediumBoldTextView tvNext;
    @NonNull
    public final TextView tvTitle;

    /**
     * tvDes and tvTitle are both TextView, so passing them in swapped order would still
     * compile.
     */
    public AdapterToolManagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView ivIcon, TextView tvDes, MediumBoldTextView tvNext,
                              TextView tvTitle) {
        // The parent receives the binding component, the root view and the observed-field count
        // unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvDes = tvDes;
        this.tvNext = tvNext;
        this.tvTitle = tvTitle;
    }
}
