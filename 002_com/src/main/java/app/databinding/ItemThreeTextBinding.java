package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * 布局包含三个展示文本
 */
public abstract class ItemThreeTextBinding extends ViewDataBinding {
    /**
     * In the shown subclass this rootLayout is the layout's own root view, not a child of it as in
     * the sibling bindings.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    /**
     * The three text views share one type, so argument order alone decides which field receives
     * which view.
     */
    public ItemThreeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ConstraintLayout rootLayout, TextView firstText,
                                   TextView secondText, TextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
