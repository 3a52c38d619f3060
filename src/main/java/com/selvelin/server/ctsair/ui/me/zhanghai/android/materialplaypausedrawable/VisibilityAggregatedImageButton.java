/*
 * An AppCompat image button that calls onVisibilityAggregated whenever setVisibility is called. It
 * passes true only for VISIBLE, so the button and its drawable hear about the change straight
 * away.
 */
package com.selvelin.server.ctsair.ui.me.zhanghai.android.materialplaypausedrawable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

public class VisibilityAggregatedImageButton extends AppCompatImageButton {

    public VisibilityAggregatedImageButton(Context context) {
        super(context);
    }

    public VisibilityAggregatedImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VisibilityAggregatedImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVisibility(int visibility) {
        // super runs first, so the new visibility is already applied when the callback fires.
        // INVISIBLE and GONE both pass false, and only this view's own flag counts, not its
        // parents'.
        super.setVisibility(visibility);
        onVisibilityAggregated(visibility == View.VISIBLE);
    }
}
