/*
 * Shows a month calendar drawn by CusMonthView, a title for the chosen date, a detail panel filled
 * from CalendarViewModel, and a bottom native ad. initView registers the back button, configures
 * the calendar and its selection listener, and registers the LiveData observer before starting the
 * load. Each selection rewrites the title and detail panel. When the data arrives, the observer
 * re-applies the detail for the current selection, because a selection made before loading finds
 * no entry.
 */
package com.selvelin.server.ctsair.function.calendar

import analytics.Analytics
import android.annotation.SuppressLint
import android.widget.Toast
import com.haibin.calendarview.CalendarView
import com.zenralix.matrix.SystemInfo
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseActivity
import com.selvelin.server.ctsair.databinding.ActivityCalendarBinding
import com.selvelin.server.ctsair.function.ads.nativead.AdNativeLifecycleLoader
import com.selvelin.server.ctsair.function.ads.nativead.NativeAdContainer
import com.selvelin.server.ctsair.function.ads.nativead.getContextCounter
import extensions.hide
import extensions.show
import toast.ToastUtils
import util.UiUtils

class LZCalendarActivity : BaseActivity<CalendarViewModel, ActivityCalendarBinding>() {
    override fun getBindLayout(): Int {
        return R.layout.activity_calendar
    }

    override fun getViewModelClass(): Class<CalendarViewModel> {
        return CalendarViewModel::class.java
    }

    override fun initView() {
        initListener()
        initCalendar()
        initObserver()
        viewModel.loadCalendar()
        Analytics.logEvent("event_calendar_page_show")
        loadBottomAd()
    }

    private fun initCalendar() {
        binding.calendar.apply {
            val padding = UiUtils.dp2px(5, this@LZCalendarActivity)
            val topPadding = UiUtils.dp2px(2, this@LZCalendarActivity)
            // The value from SystemInfo.p, minus eight paddings, is split into seven, and
            // topPadding is added to match CusMonthView's top gap. For example, 1080 with padding
            // 10 and topPadding 4 gives (1080-80)/7+4 ≈ 146.857, which truncates to 146.
            val itemHeight = (SystemInfo.p(this@LZCalendarActivity) - padding * 8) / 7f + topPadding
            setCalendarItemHeight(itemHeight.toInt())
            setMonthView(CusMonthView::class.java)
            resetTitle(curYear, curMonth, curDay)
            scrollToCurrent()
            setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
                override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {
                    // 超出范围，不作处理
                }

                // A null calendar is ignored. Otherwise both the title and the detail panel follow
                // the new selection.
                override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
                    calendar?.run {
                        resetTitle(year, month, day)
                        resetCalendarInfo(this)
                    }
                }
            })
        }
    }


    private fun loadBottomAd() {
        val container = NativeAdContainer(binding.flAdContainer)
        val contextCounter = getContextCounter()
        // The loader is added as a lifecycle observer before startLoad, so it receives this
        // activity's lifecycle events from the start.
        val loader = AdNativeLifecycleLoader("calendar_page_native_express", this, container, contextCounter)
        lifecycle.addObserver(loader)
        loader.startLoad()
    }

    private fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun resetTitle(year: Int, month: Int, day: Int) {
        // Only the month is padded to two digits, so month 3 shows as 03 and month 11 stays 11.
        // The day is written unpadded.
        binding.tvYangliDay.text = "${year}年${if (month < 10) "0$month" else "$month"}月${day}" + "日详细信息"
    }

    @SuppressLint("SetTextI18n")
    private fun resetCalendarInfo(calendar: com.haibin.calendarview.Calendar?) {
        calendar ?: return

        // When no entry matches, including before the data has loaded, the panel is hidden and a
        // toast is shown.
        val item = viewModel.findCalendar(calendar)
        if (item == null) {
            binding.detail.hide()
            ToastUtils.makeText(this, "仅可查看最近15天信息", Toast.LENGTH_SHORT).show()
        } else {
            binding.detail.show()
            binding.tvContentFitting.text = emptyDefault(item.suit)
            binding.tvContentTaboo.text = emptyDefault(item.avoid)
            // If ganZhiYear contains the year character anywhere, its last character is removed
            // before ganZhi is appended.
            val year = item.ganZhiYear.let {
                if (it.contains("年")) {
                    it.substring(0, it.length - 1)
                } else {
                    it
                }
            }
            binding.tvGanzhi.text = year + item.ganZhi
        }
    }

    private fun emptyDefault(string: String?): String {
        // Null and empty values both fall back to the same placeholder text.
        return if (string == null || string.isEmpty()) "暂无" else string
    }

    private fun initObserver() {
        viewModel.calendar.observe(this) { d ->
            // 重新刷新一下
            binding.calendar.run {
                // selectedCalendar may be null, in which case resetCalendarInfo returns without
                // changing anything.
                resetCalendarInfo(selectedCalendar)
            }
        }
    }
}
