/*
 * Shows the AQI description list with a back button. launch logs a click event, with JSON
 * properties when given or by name alone otherwise, then starts this activity with a show-event
 * name as an extra. initView attaches the adapter, makes back finish the activity, and logs that
 * show event.
 */
package com.selvelin.server.ctsair.function.air

import analytics.Analytics
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseActivity
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.databinding.ActivityAqiDescribeBinding
import org.json.JSONObject

open class AqiDescribeActivity:BaseActivity<BaseViewModel, ActivityAqiDescribeBinding>() {
  companion object {
    private const val KEY_SHOW_EVENT = "show_event_key"

    fun launch(context: Context, clickEvent: String, json: JSONObject?, showEvent: String) {
      json?.run {
        Analytics.trackEvent(clickEvent, this)
      } ?: run {
        Analytics.logEvent(clickEvent)
      }
      ContextCompat.startActivity(context, Intent(context, AqiDescribeActivity::class.java).apply {
        putExtra(KEY_SHOW_EVENT, showEvent)
        // If an instance already exists in the task, the activities above it are closed and that
        // instance receives the intent.
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
      }, null)
    }
  }

  /**
   * Called from initView, so the show event is logged once per creation and only when launch
   * supplied the extra.
   */
  private fun trackShowEvent() {
    intent.run {
      if (hasExtra(KEY_SHOW_EVENT)){
        Analytics.logEvent(getStringExtra(KEY_SHOW_EVENT)!!)
      }
    }
  }

  override fun getBindLayout(): Int  = R.layout.activity_aqi_describe

  override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

  override fun initView() {
    binding.recyclerView.adapter = AirDescribeAdapter()
    binding.ivBack.setOnClickListener {
      finish()
    }
    trackShowEvent()
  }
}
