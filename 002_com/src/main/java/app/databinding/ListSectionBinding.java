package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvelin.server.ctsair.widget.BaseRecyclerView;

/**
 * Holds a section's title, icon, list and summary views. Each is assigned once here and stays
 * fixed.
 */
public abstract class ListSectionBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final BaseRecyclerView recyclerView;
    @NonNull
    public final TextView summaryText;

    /**
     * titleText and summaryText share a type, so the compiler will not catch them arriving in
     * swapped order.
     */
    public ListSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView titleText, ImageView iconImage, BaseRecyclerView recyclerView,
                                 TextView summaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.recyclerView = recyclerView;
        this.summaryText = summaryText;
    }
}
