/*
 * Base class for lock screen fragments that show a clock and a date title. Subclasses supply the
 * views through the abstract getters, and when the view is created the title gets today's date and
 * the padding view gets a top inset. A main-thread Handler drives the clock: onStart begins a
 * chain of one-second refresh messages, and onStop removes the pending message so the chain stops
 * while the fragment is not visible.
 */
package com.selvelin.server.ctsair.function.outside.screen

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.zenralix.matrix.SystemInfo
import com.selvelin.server.ctsair.common.base.BaseFragment
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.util.WeekdayUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class BaseLockScreenFragment<T : BaseViewModel, S : ViewDataBinding> :
    BaseFragment<T, S>() {

    private val mTimeSimpleFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    // Refreshes the clock every second while a refresh message is pending
    private val mHandler: Handler = Handler(Looper.getMainLooper(), Handler.Callback {
        if (it.what == MSG_REFRESH_TIME) {
            updateCurrentTime()
        }
        // Returning false lets the Handler fall through to its own handleMessage, which does
        // nothing for a plain Handler.
        false
    })

    abstract fun getTimeTv(): TextView?

    abstract fun getTitleTv(): TextView?

    abstract fun getTitleEnableWeek(): Boolean

    abstract fun getFitSystemTitleBarView(): View?

    private fun initBase() {
        initTitle()
        initStatusBarLayout()
    }

    private fun initStatusBarLayout() {
        // The value from SystemInfo.q becomes the top padding of the subclass's view, and nothing
        // happens when that view is null.
        val systemBarHeight = SystemInfo.q(context)
        getFitSystemTitleBarView()?.apply {
            setPadding(0, systemBarHeight, 0, 0)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initTitle() {
        val tv = getTitleTv() ?: return
        // The title is built only once, at view creation, so it does not change if the fragment
        // stays shown past midnight.
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.US)
        val strTime = simpleDateFormat.format(Date(System.currentTimeMillis()))
        if (getTitleEnableWeek()) {
            tv.text = strTime + " " + WeekdayUtils.getWeekdayName()
        } else {
            tv.text = strTime
        }
    }

    /**
     * Hook called on every clock tick and once in onViewCreated; it is empty by default.
     */
    open fun onUpdateTime() {

    }

    private fun updateCurrentTime() {
        val textTv = getTimeTv() ?: return
        if (isDetached) {
            return
        }
        // Clearing any pending message first keeps at most one refresh queued, so calling this
        // from onStart while a tick is already scheduled does not start a second chain.
        if (mHandler.hasMessages(MSG_REFRESH_TIME)) {
            mHandler.removeMessages(MSG_REFRESH_TIME)
        }
        val time = mTimeSimpleFormat.format(Date())
        textTv.text = time
        onUpdateTime()
        // Each refresh schedules the next one, so a change of minute shows up within about one
        // second.
        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_TIME, 1000L)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        initBase()
        return view
    }

    override fun onStart() {
        super.onStart()
        updateCurrentTime()
    }

    override fun onStop() {
        super.onStop()
        mHandler.removeMessages(MSG_REFRESH_TIME)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onUpdateTime()
    }

    companion object {
        private const val MSG_REFRESH_TIME = 0x402
    }
}
