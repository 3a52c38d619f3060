/*
 * Opens the calendar activity with the intent the settings card uses and waits for today's
 * almanac, which loads in the background. Taps in the month grid then check that an earlier day
 * hides the detail panel and shows a toast, and that today brings the panel back. The tapDay
 * extension turns a day number into the centre of its grid cell and sends a down and up touch
 * pair. settle then lets the selection callbacks run.
 */
package com.selvelin.server.ctsair.details

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.haibin.calendarview.CalendarView
import com.selvelin.server.ctsair.function.calendar.LZCalendarActivity
import com.zenralix.weather.data.ext.fetchCalendar
import com.zenralix.weather.data.ext.weatherRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.GregorianCalendar
import java.util.Calendar as JCalendar

/** The calendar (opened from the settings tab's calendar card and the lunar cards). */
@RunWith(RobolectricTestRunner::class)
class CalendarTest {

    /** Taps the day [dayOfMonth] of the shown (current) month in the month grid. */
    private fun CalendarView.tapDay(dayOfMonth: Int) {
        // Child 1 of the CalendarView is taken as the month grid that receives the touches.
        val grid = getChildAt(1)
        // Cells before day 1 in a Sunday-first week; a month starting on a Wednesday gives
        // DAY_OF_WEEK 4 minus 1, so 3 empty cells.
        val first = GregorianCalendar(curYear, curMonth - 1, 1).get(JCalendar.DAY_OF_WEEK) - JCalendar.SUNDAY
        // Example: with 3 leading cells, day 10 has index 12, that is column 5 of row 1.
        val index = first + dayOfMonth - 1
        val w = grid.width / 7f
        // This is the ceiling of the number of filled cells divided by 7; 3 leading cells plus 31
        // days gives 40 / 7, so 5 rows.
        val rows = (first + GregorianCalendar(curYear, curMonth - 1, 1).getActualMaximum(JCalendar.DAY_OF_MONTH) + 6) / 7
        val x = (index % 7 + 0.5f) * w
        // The touch lands at the cell's centre: for index 12, x is 5.5 column widths and y is 1.5
        // row heights.
        val y = (index / 7 + 0.5f) * grid.height / rows
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        }
        settle()
    }

    @Test
    fun dayInsideTheDataShowsItsAlmanacAndOneOutsideAToast() {
        // as the settings tab's calendar card starts it
        val intent = Intent(app, LZCalendarActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val a = Robolectric.buildActivity(LZCalendarActivity::class.java, intent).setup().get()
        val b = a.binding
        // The first entry of the repository's calendar list is taken as today's almanac.
        val today = app.weatherRepository().fetchCalendar()!![0]
        waitFor("today's almanac") { b.detail.visibility == View.VISIBLE }
        val cal = b.calendar
        assertEquals("%d年%02d月%d日详细信息".format(cal.curYear, cal.curMonth, cal.curDay), b.tvYangliDay.text.toString())
        assertEquals(today.suit, b.tvContentFitting.text.toString())
        assertEquals(today.avoid, b.tvContentTaboo.text.toString())
        assertTrue(b.tvGanzhi.text.toString().endsWith(today.ganZhi))

        // On the 1st of a month there is no earlier day to tap, so the test is skipped rather than
        // failed.
        assumeTrue("no day before today in this month's grid", cal.curDay > 1)
        cal.tapDay(cal.curDay - 1)
        assertEquals(cal.curDay - 1, cal.selectedCalendar.day)
        assertEquals(View.GONE, b.detail.visibility)
        assertEquals("%d年%02d月%d日详细信息".format(cal.curYear, cal.curMonth, cal.curDay - 1), b.tvYangliDay.text.toString())
        // Choosing the earlier day also updates the header date and shows the toast about the
        // limited range of viewable days.
        assertEquals("仅可查看最近15天信息", ShadowToast.getTextOfLatestToast())
        cal.tapDay(cal.curDay)
        assertEquals(View.VISIBLE, b.detail.visibility)
        assertEquals(today.suit, b.tvContentFitting.text.toString())
    }
}
