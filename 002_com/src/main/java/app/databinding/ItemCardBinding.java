package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvelin.server.ctsair.widget.MediumBoldTextView;

/**
 * Holds the four views of one card. A subclass supplies them in constructor order, and they never
 * change afterwards.
 */
public abstract class ItemCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final MediumBoldTextView valueText;
    @NonNull
    public final TextView subtitleText;

    /**
     * titleText and subtitleText are both TextView, so passing them in swapped order would still
     * compile.
     */
    public ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView iconImage, TextView titleText, MediumBoldTextView valueText,
                              TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
    }
}
