/*
 * Turns a horizontal swipe on a RecyclerView row into sideways scrolling of that row, revealing an
 * action area instead of removing the row. ItemTouchHelper calls onChildDraw on every frame. That
 * method records the row's scroll offset when a gesture starts, follows the finger while it is
 * down, and after release either eases the row back toward 0 or holds it open at least actionWidth
 * wide. All rows share one callback, so last ensures only one row stays scrolled open at a time.
 */
package com.selvelin.server.ctsair.function.city;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeActionCallback extends ItemTouchHelper.Callback {
    /**
     * Width of the action area, -1 until measured; it is read from the first drawn row and then
     * reused for every row.
     */
    public int actionWidth = -1;
    /**
     * Item view most recently scrolled, reset when another row is touched or when resetScroll is
     * called.
     */
    public View last;
    /**
     * True from gesture start until the first frame after release, so sx and sdx are captured once
     * per release.
     */
    public boolean acc;
    /**
     * cx is the scroll offset at gesture start; sx is the offset at release.
     */
    public int sx, cx;
    public float sdx;

    /**
     * Expects the item view to have at least two children; a negative layout constant leaves
     * actionWidth negative, so it is re-read on the next draw.
     */
    public int getActionWidth(RecyclerView.ViewHolder holder) {
        ViewGroup vg = (ViewGroup) holder.itemView;
        return vg.getChildAt(1).getLayoutParams().width;
    }

    public void resetScroll() {
        if (last != null) {
            last.scrollTo(0, 0);
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        // Threshold is a fraction of the row width, and this value cannot be reached, so rows are
        // not dismissed and onChildDraw does all the movement.
        return 2.1474836E9F;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // Likewise no fling is fast enough to count as a swipe.
        return 2.1474836E9F;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Rows of view type 1 never scroll.
        if (viewHolder.getItemViewType() == 1) {
            return;
        }
        if (actionWidth < 0) {
            actionWidth = getActionWidth(viewHolder);
        }

        if (last != null && viewHolder.itemView != last) {//在别处点击了,调整自己本身,恢复滑动距离
            last.scrollTo(0, 0);
        }
        last = viewHolder.itemView;
        // The start of a gesture is marked by dX 0, so an open row continues from its offset: cx
        // 120 and dX -30 scroll it to 150.
        if (dX == 0) {//dX重置为0是重置滑动的开始
            cx = viewHolder.itemView.getScrollX();
            acc = true;
        }
        if (isCurrentlyActive) {
            viewHolder.itemView.scrollTo(cx + (int) -dX, 0);
        } else {//松手了,调整自己本身,回复滑动距离
            if (acc) {
                acc = false;
                sx = viewHolder.itemView.getScrollX();
                sdx = dX;
            }
            // While the release animation drives dX to 0, scroll shrinks in proportion: sx 80, sdx
            // -80, dX -40 gives 40, then 0.
            if (viewHolder.itemView.getScrollX() < actionWidth) {
                viewHolder.itemView.scrollTo((int) (sx * dX / sdx), 0);
            } else {
                // At or past the action width, the row stays at least actionWidth open.
                viewHolder.itemView.scrollTo(Math.max(cx + (int) -dX, actionWidth), 0);
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }
}
