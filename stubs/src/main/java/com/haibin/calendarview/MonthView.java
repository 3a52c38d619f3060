// Stand-in for the CalendarView library (com.haibin.calendarview, not served): the month grid. It lays
// the days out in rows of seven (Sunday first) and hands each cell to the subclass's drawing methods;
// a tap selects the day (a day of the next or previous month shows that month).
package com.haibin.calendarview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MonthView extends View {
    /** Height of one day cell in px. */
    protected int mItemHeight;
    /** Width of one day cell in px (the view's width / 7). */
    protected int mItemWidth;

    CalendarView mParent;
    final List<Calendar> mItems = new ArrayList<>();
    private int mHookedWidth = -1;
    private int mHookedHeight = -1;

    public MonthView(Context context) {
        super(context);
    }

    /** Called whenever the cell size changes, before the next drawing. */
    protected void onPreviewHook() {
    }

    /** Draws the selected cell's background; true if it did. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** Draws a marked day's mark (no day is marked in this grid). */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    void setItems(List<Calendar> items) {
        mItems.clear();
        mItems.addAll(items);
        requestLayout();
        invalidate();
    }

    private int lineCount() {
        return (mItems.size() + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int itemHeight = mParent == null ? 0 : mParent.mItemHeight;
        setMeasuredDimension(width, itemHeight * lineCount());
    }

    private void updateItemSize() {
        mItemWidth = getWidth() / 7;
        mItemHeight = mParent == null ? 0 : mParent.mItemHeight;
        if (mItemWidth != mHookedWidth || mItemHeight != mHookedHeight) {
            mHookedWidth = mItemWidth;
            mHookedHeight = mItemHeight;
            onPreviewHook();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateItemSize();
        Calendar selected = mParent == null ? null : mParent.getSelectedCalendar();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean isSelected = calendar.sameDay(selected);
            if (isSelected) {
                onDrawSelected(canvas, calendar, x, y, false);
            }
            onDrawText(canvas, calendar, x, y, false, isSelected);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            updateItemSize();
            if (mItemWidth > 0 && mItemHeight > 0) {
                int column = Math.min(6, (int) (event.getX() / mItemWidth));
                int index = (int) (event.getY() / mItemHeight) * 7 + column;
                if (index >= 0 && index < mItems.size() && mParent != null) {
                    mParent.onDayClick(mItems.get(index));
                }
            }
            performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
