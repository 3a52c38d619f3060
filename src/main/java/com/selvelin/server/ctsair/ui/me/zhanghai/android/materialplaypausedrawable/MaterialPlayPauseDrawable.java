/*
 * Draws one filled path made of two closed four-corner halves. Each corner lies between its Play
 * and Pause coordinates according to mFraction and is scaled to the bounds. setPlayPauseState
 * animates mFraction from its current value with a ValueAnimator that redraws on every update,
 * while jumpToPlayPauseState sets it directly. mState holds the target state, not always the shape
 * on screen.
 */
package com.selvelin.server.ctsair.ui.me.zhanghai.android.materialplaypausedrawable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A play or pause icon: two bars for Pause, a triangle for Play. Changing the state morphs one
 * shape into the other; each half of the triangle comes from one bar.
 */
public class MaterialPlayPauseDrawable extends Drawable {

    public enum State {
        Play, Pause
    }

    // Corners of the two halves (x, y pairs, in units of the bounds), per state.
    private static final float[] PAUSE_LEFT = {0.25f, 0.2f, 0.42f, 0.2f, 0.42f, 0.8f, 0.25f, 0.8f};
    private static final float[] PAUSE_RIGHT = {0.58f, 0.2f, 0.75f, 0.2f, 0.75f, 0.8f, 0.58f, 0.8f};
    private static final float[] PLAY_LEFT = {0.3f, 0.2f, 0.55f, 0.35f, 0.55f, 0.65f, 0.3f, 0.8f};
    /**
     * The right half of Play repeats its tip (0.8, 0.5), so the triangle's half has four corners,
     * like the bar it morphs from.
     */
    private static final float[] PLAY_RIGHT = {0.55f, 0.35f, 0.8f, 0.5f, 0.8f, 0.5f, 0.55f, 0.65f};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private State mState = State.Play;
    /** 0 shows Play, 1 shows Pause. */
    private float mFraction;
    private long mAnimationDuration;
    private ValueAnimator mAnimator;

    public MaterialPlayPauseDrawable(Context context) {
        // The fill colour is the theme's textColorPrimary, or opaque black if the theme has none;
        // the TypedArray must be recycled after reading.
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.textColorPrimary});
        mPaint.setColor(a.getColor(0, 0xFF000000));
        a.recycle();
        mPaint.setStyle(Paint.Style.FILL);
        mAnimationDuration = context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
    }

    public State getPlayPauseState() {
        return mState;
    }

    public void setAnimationDuration(long animationDuration) {
        mAnimationDuration = animationDuration;
    }

    /** Shows the state at once, with no morph. */
    public void jumpToPlayPauseState(State state) {
        if (mAnimator != null) {
            // Cancelled so that a running morph does not overwrite the fraction set below.
            mAnimator.cancel();
        }
        mState = state;
        mFraction = state == State.Pause ? 1f : 0f;
        invalidateSelf();
    }

    /** Morphs from the shape shown now to the state's shape. */
    public void setPlayPauseState(State state) {
        // Asking again for the state a morph is already heading to leaves that morph running
        // instead of restarting it.
        if (mState == state) {
            return;
        }
        mState = state;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starting from the current mFraction lets a reversed morph turn back from the shape on
        // screen: at 0.4 on the way to Pause, choosing Play animates from 0.4 to 0 over the full
        // duration.
        mAnimator = ValueAnimator.ofFloat(mFraction, state == State.Pause ? 1f : 0f);
        mAnimator.setDuration(mAnimationDuration);
        mAnimator.addUpdateListener(animation -> {
            mFraction = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
        mAnimator.start();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        mPath.rewind();
        addHalf(bounds, PLAY_LEFT, PAUSE_LEFT);
        addHalf(bounds, PLAY_RIGHT, PAUSE_RIGHT);
        canvas.drawPath(mPath, mPaint);
    }

    private void addHalf(Rect bounds, float[] play, float[] pause) {
        for (int i = 0; i < play.length; i += 2) {
            // Example: at fraction 0.5 the first left corner has x = 0.3 + (0.25 - 0.3) * 0.5 =
            // 0.275, which is 27.5 px into bounds 100 px wide.
            float x = bounds.left + bounds.width() * (play[i] + (pause[i] - play[i]) * mFraction);
            float y = bounds.top + bounds.height() * (play[i + 1] + (pause[i + 1] - play[i + 1]) * mFraction);
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        mPath.close();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
