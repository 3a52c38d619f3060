// Stand-in for the CalendarView library (com.haibin.calendarview, not served): a week bar over one
// month grid drawn by the MonthView subclass that setMonthView names. Today is selected by
// scrollToCurrent(); a tapped day becomes the selected calendar and is reported to the listener.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        /** A day outside the allowed range was chosen (this grid sets no range). */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    int mItemHeight;
    private final int mCurYear;
    private final int mCurMonth;
    private final int mCurDay;
    private int mShowYear;
    private int mShowMonth;
    private Calendar mSelected;
    private MonthView mMonthView;
    private OnCalendarSelectListener mListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        // Unlike the library, which reads its own XML attributes, this stub passes attrs only to
        // LinearLayout, so the week always starts on Sunday and cells stay 56 dp until
        // setCalendarItemHeight changes them.
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        mCurYear = today.get(java.util.Calendar.YEAR);
        mCurMonth = today.get(java.util.Calendar.MONTH) + 1;
        mCurDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        mShowYear = mCurYear;
        mShowMonth = mCurMonth;
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        LinearLayout weekBar = new LinearLayout(context);
        for (String name : WEEK) {
            TextView text = new TextView(context);
            text.setText(name);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(Color.parseColor("#99000000"));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            text.setPadding(0, 12, 0, 12);
            weekBar.addView(text, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public int getCurYear() {
        return mCurYear;
    }

    public int getCurMonth() {
        return mCurMonth;
    }

    public int getCurDay() {
        return mCurDay;
    }

    /** The selected day, or null before any selection. */
    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    public void setCalendarItemHeight(int height) {
        mItemHeight = height;
        if (mMonthView != null) {
            mMonthView.requestLayout();
            mMonthView.invalidate();
        }
    }

    /** The MonthView subclass (with a (Context) constructor) that draws the grid. */
    public void setMonthView(Class<?> cls) {
        MonthView view;
        try {
            view = (MonthView) cls.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("MonthView needs a (Context) constructor: " + cls, e);
        }
        if (mMonthView != null) {
            removeView(mMonthView);
        }
        mMonthView = view;
        view.mParent = this;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showMonth(mShowYear, mShowMonth);
    }

    /** Shows the current month and selects today. */
    public void scrollToCurrent() {
        mSelected = create(mCurYear, mCurMonth, mCurDay);
        showMonth(mCurYear, mCurMonth);
        if (mListener != null) {
            mListener.onCalendarSelect(mSelected, false);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mListener = listener;
    }

    void onDayClick(Calendar calendar) {
        mSelected = calendar;
        if (!calendar.isCurrentMonth()) {
            // Tapping a day of a neighbouring month here redraws the single grid for that month at
            // once; the library instead pages its month pager there, and this stub offers no
            // swiping between months.
            showMonth(calendar.getYear(), calendar.getMonth());
        } else if (mMonthView != null) {
            mMonthView.invalidate();
        }
        if (mListener != null) {
            mListener.onCalendarSelect(mSelected, true);
        }
    }

    private void showMonth(int year, int month) {
        mShowYear = year;
        mShowMonth = month;
        if (mMonthView == null) return;
        GregorianCalendar day = new GregorianCalendar(year, month - 1, 1);
        day.add(java.util.Calendar.DAY_OF_MONTH, -(day.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        int daysInMonth = new GregorianCalendar(year, month - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int leading = new GregorianCalendar(year, month - 1, 1).get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int cells = (leading + daysInMonth + 6) / 7 * 7;
        List<Calendar> items = new ArrayList<>(cells);
        for (int i = 0; i < cells; i++) {
            Calendar calendar = create(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH) + 1,
                    day.get(java.util.Calendar.DAY_OF_MONTH));
            calendar.currentMonth = calendar.month == month && calendar.year == year;
            items.add(calendar);
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        mMonthView.setItems(items);
    }

    private Calendar create(int year, int month, int dayOfMonth) {
        Calendar calendar = new Calendar(year, month, dayOfMonth);
        int weekDay = new GregorianCalendar(year, month - 1, dayOfMonth).get(java.util.Calendar.DAY_OF_WEEK);
        calendar.weekend = weekDay == java.util.Calendar.SATURDAY || weekDay == java.util.Calendar.SUNDAY;
        calendar.currentDay = year == mCurYear && month == mCurMonth && dayOfMonth == mCurDay;
        calendar.currentMonth = true;
        LunarInfo.fill(calendar);
        return calendar;
    }
}
