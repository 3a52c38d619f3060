/*
 * Shows a single weather alert passed in through the launching intent, with a native ad below it.
 * start puts the alert into the intent as a parcelable extra, and initView reads it back. initView
 * then logs a page-show event, fills in the alert text and icon card, and starts the ad loader.
 * Binding runs inside a catch-all, so a malformed alert leaves the screen partly filled instead of
 * crashing it. The ad loader watches this activity's lifecycle and shows or clears its container
 * through callbacks.
 */
package com.selvelin.server.ctsair.function.alarm

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import analytics.Analytics
import com.zenralix.matrix.SystemInfo
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseActivity
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.databinding.ActivityWeatherAlarmDetailBinding
import com.selvelin.server.ctsair.function.ads.nativead.AdLifecycleCallbacks
import com.selvelin.server.ctsair.function.ads.nativead.AdNativeLifecycleLoader
import com.selvelin.server.ctsair.function.ads.nativead.ContextDiffFunction
import com.selvelin.server.ctsair.function.city.AddWeatherFragment
import extensions.hide
import extensions.show
import nano.Weather
import p3.b

open class LZWeatherAlarmDetailActivity :
    BaseActivity<BaseViewModel, ActivityWeatherAlarmDetailBinding>(),
    AddWeatherFragment.OnChooseCityResultListener {

    companion object {
        private const val EXTRA_ALERT = "extra_alert"

        /**
         * The alert goes in under EXTRA_ALERT and is read back in initView with
         * getParcelableExtra. That is the only way this screen receives data.
         */
        fun start(context: Context, alert: Weather.WeatherAlert) {
            context.startActivity(Intent(context, LZWeatherAlarmDetailActivity::class.java).also {
                it.putExtra(EXTRA_ALERT, alert)
            })
        }
    }

    /**
     * Kept in a field so the loader stays reachable after initNativeAd returns. It is also
     * registered as a lifecycle observer.
     */
    private var mNativeOne: AdNativeLifecycleLoader? = null
    /**
     * Stays null if the activity is started without the extra. In that case bindData changes no
     * views.
     */
    private var weatherAlert: Weather.WeatherAlert? = null

    override fun getBindLayout(): Int = R.layout.activity_weather_alarm_detail

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initView() {
        SystemInfo.d(binding.toolbar, true)
        binding.ivBack.setOnClickListener {
            finish()
        }

        // The extra must be read before bindDataSafely runs, because binding reads only this
        // field.
        intent?.also {
            weatherAlert = it.getParcelableExtra(EXTRA_ALERT)
        }

        Analytics.logEvent("event_extreme_weather_warning_page_show")

        bindDataSafely()

        loadNativeAd()
    }

    // 加载广告
    private fun loadNativeAd() {
        mNativeOne = initNativeAd("extreme_weather_warning_page_native_express", binding.flAdsContainerOne)
        mNativeOne?.startLoad()
    }

    private fun initNativeAd(key: String, intoView: ViewGroup): AdNativeLifecycleLoader {
        // Uses the ad only when the loaded wrapper yields a view. Old children are removed first,
        // so repeated loads replace the ad instead of stacking ads.
        val addAdView: (com.zenralix.uniads.a<b>?) -> Unit = {
            if (it != null) {
                it.get()?.getAdsView()?.also { view ->
                    intoView.removeAllViews()
                    intoView.show()
                    intoView.addView(view)
                }
            }
        }
        // Shared by the error, destroy and click callbacks. The container is therefore hidden and
        // emptied after an ad is clicked, as well as when loading fails.
        val cleanAdView: () -> Unit = {
            intoView.hide()
            intoView.removeAllViews()
        }
        val loader = AdNativeLifecycleLoader(
            key, this, AdLifecycleCallbacks(
                onAdLoaded = addAdView,
                onAdErrorReturn = { cleanAdView() },
                onDestroy = { cleanAdView() },
                onAdClicked = { cleanAdView() }
            ), ContextDiffFunction(0)
        )
        // Registering the loader lets it receive this activity's lifecycle events without further
        // calls from this class.
        lifecycle.addObserver(loader)
        return loader
    }

    @SuppressLint("SetTextI18n")
    private fun bindDataSafely() {
        // Any Throwable from binding is only printed. Views not yet set keep their layout
        // defaults.
        try {
            bindData()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindData() {
        weatherAlert?.also { alert ->
            binding.alarmTitle.text = alert.title.toString()
            binding.alarmTime.text = alert.time.toString()

            val description = alert.desc
            // A null or empty description leaves alarmDetail untouched.
            if (!description.isNullOrEmpty()) {
                // 仅显示防御措施之前的内容
                val separator = getString(R.string.lizhi_defensive_measures)
                // For "A" + separator + "B", split gives ["A", "B"] and only "A" is shown. The
                // same happens for "A" + separator, which gives ["A", ""]. If the separator
                // appears twice there are three parts, so the full text is shown instead.
                if (description.indexOf(separator) >= 0) {
                    val split = description.split(separator)
                    if (split.size == 2) {
                        binding.alarmDetail.text = split[0]
                    } else {
                        binding.alarmDetail.text = alert.desc
                    }
                } else {
                    binding.alarmDetail.text = alert.desc
                }
            }

            val level = alert.level
            // A missing level selects the simpler card. A present level selects the v2 card, which
            // also shows the color, the name and the level text.
            if (level.isNullOrEmpty()) {
                val itemView = View.inflate(applicationContext, R.layout.list_item_weather_alarm, null)
                // Clearing the container first keeps exactly one card in it.
                binding.alarmIconLayoutContainer.removeAllViews()
                binding.alarmIconLayoutContainer.addView(itemView)
                val alarmIcon = itemView.findViewById<ImageView>(R.id.alarm_icon)
                if (alert.iconUrl.isNullOrEmpty()) {
                    alarmIcon.setImageResource(AlarmIcons.getPlaceholderRes(alert.color))
                } else {
                    AlarmIcons.loadIcon(alert.iconUrl!!, alarmIcon, alert.color)
                }
                itemView.findViewById<View>(R.id.view_shadow).setBackgroundResource(AlarmIcons.getBackgroundRes(alert.color))
            } else {
                val itemView = View.inflate(applicationContext, R.layout.list_item_weather_alarm_v2, null)
                binding.alarmIconLayoutContainer.removeAllViews()
                binding.alarmIconLayoutContainer.addView(itemView)
                val alarmIcon = itemView.findViewById<ImageView>(R.id.alarm_icon)
                itemView.findViewById<TextView>(R.id.alarm_level).text = alert.color
                itemView.findViewById<View>(R.id.view_shadow).setBackgroundResource(AlarmIcons.getBackgroundRes(alert.color))
                itemView.findViewById<TextView>(R.id.alarm_text).text = alert.alertName
                itemView.findViewById<TextView>(R.id.alarm_degree).text = alert.level
                // 预警名称分两行显示，最多四个字
                alert.alertName?.also {
                    if (it.isNotEmpty()) {
                        if (it.length > 2) {
                            val endIndex = minOf(4, it.length)
                            itemView.findViewById<TextView>(R.id.alarm_text).text = it.substring(0, 2) + "\n" + it.substring(2, endIndex)
                        } else {
                            itemView.findViewById<TextView>(R.id.alarm_text).text = it.substring(0, 1) + "\n" + it.substring(1, it.length)
                        }
                    }
                }
                // With no icon URL, the color-matched placeholder is shown directly and no Glide
                // request is made.
                if (alert.iconUrl.isNullOrEmpty()) {
                    alarmIcon.setImageResource(AlarmIcons.getPlaceholderRes(alert.color))
                } else {
                    AlarmIcons.loadIcon(alert.iconUrl!!, alarmIcon, alert.color)
                }
            }
        }
    }

    /**
     * Does nothing here. It is open so subclasses can react to a close click.
     */
    open fun onCloseViewClick(position: Int) {
    }

    /**
     * Required by OnChooseCityResultListener. This screen takes no action when a city is chosen.
     */
    override fun onChooseCityResult() {
    }

}
