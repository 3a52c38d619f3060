/*
 * A play/pause button whose image is a MaterialPlayPauseDrawable created in init. Its public
 * methods read or change the icon's state by passing the call straight to that drawable. Each
 * constructor calls init after super, so the drawable exists before any of these methods can run.
 */
package com.selvelin.server.ctsair.ui.me.zhanghai.android.materialplaypausedrawable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MaterialPlayPauseButton extends VisibilityAggregatedImageButton {

    private MaterialPlayPauseDrawable mDrawable;

    public MaterialPlayPauseButton(Context context) {
        super(context);
        init();
    }

    public MaterialPlayPauseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaterialPlayPauseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs only after the superclass constructor, so getContext() is ready. FIT_XY stretches the
     * drawable to fill the button's bounds instead of keeping its own size.
     */
    private void init() {
        mDrawable = new MaterialPlayPauseDrawable(getContext());
        setImageDrawable(mDrawable);
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public MaterialPlayPauseDrawable.State getState() {
        return mDrawable.getPlayPauseState();
    }

    /**
     * Calls jumpToPlayPauseState, where setState calls setPlayPauseState; the drawable decides how
     * the two differ.
     */
    public void jumpToState(MaterialPlayPauseDrawable.State state) {
        mDrawable.jumpToPlayPauseState(state);
    }

    public void setAnimationDuration(long animationDuration) {
        mDrawable.setAnimationDuration(animationDuration);
    }

    public void setState(MaterialPlayPauseDrawable.State state) {
        mDrawable.setPlayPauseState(state);
    }
}
