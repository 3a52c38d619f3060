/*
 * Settings screen that wires each row to a web page, an activity or a logout dialog, shows the app
 * version, and renders the first calendar entry from CalendarViewModel. initView registers the
 * listeners, logs a page-show event, hides the ad-setting row, then attaches the calendar observer
 * before asking the view model to load. In debug builds, the device-info row opens a dialog of
 * build, identifier, config and screen values, and also writes the same text to a file in the
 * public Downloads directory.
 */
package app.settings

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import analytics.Analytics
import com.zenralix.matrix.SystemInfo
import com.meet.module_base.AppConfig
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.common.base.BaseFragment
import com.selvelin.server.ctsair.function.calendar.CalendarViewModel
import com.selvelin.server.ctsair.function.calendar.LZCalendarActivity
import com.selvelin.server.ctsair.function.outside.LZNewsWebActivity
import com.selvelin.server.ctsair.function.setting.LZFeedBackActivity
import config.ConfigManager
import databinding.SettingsBinding
import ui.dialog.LogoutDialog
import install.InstallInfoHelper
import java.io.FileWriter
import nano.Weather
import prefs.PreferenceHelper
import utils.ViewUtils

class SettingsFragment : BaseFragment<CalendarViewModel, SettingsBinding>() {

    companion object {
        /**
         * The bundle becomes the fragment's arguments as is, so calling with no argument leaves
         * arguments null.
         */
        fun newInstance(bundle: Bundle? = null): SettingsFragment {
            val settingsFragment = SettingsFragment()
            settingsFragment.arguments = bundle
            return settingsFragment
        }
    }

    override fun getViewModelClass(): Class<CalendarViewModel> {
        return CalendarViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return 2114584598
    }

    override fun initView() {
        binding.privacyPolicy.setOnClickListener { onPrivacyPolicyClick(it) }
        binding.servicePolicy.setOnClickListener { onServicePolicyClick(it) }
        binding.personalInfo.setOnClickListener { onPersonalInfoClick(it) }
        binding.deviceInfo.setOnClickListener { onDeviceInfoClick(it) }
        binding.feedback.setOnClickListener { onFeedbackClick(it) }
        binding.calendarEntry.setOnClickListener { onCalendarClick(it) }
        binding.appPermission.setOnClickListener { onAppPermissionClick(it) }
        binding.thirdParty.setOnClickListener { onThirdPartyClick(it) }
        binding.extra.setOnClickListener { onExtraClick(it) }
        // The result can be null, or the fallback text when the package lookup throws.
        binding.versionName.text = getVersionName(requireContext())
        //页面展示
        Analytics.instance.logEvent("event_setting_page_show")
        //隐藏页面设置广告
        hideAdSetting()
        // The observer is attached before loadCalendar is called, so the loaded list goes through
        // onCalendarEntityChanged.
        observeCalendar()
    }

    /**
     * 隐藏页面设置广告
     */
    private fun hideAdSetting() {
        ViewUtils.hide(binding.tvAdSetting)
        ViewUtils.hide(binding.lineAdSetting)
    }

    private fun observeCalendar() {
        // The fragment is the lifecycle owner, so updates are delivered only while it is active
        // and stop when it is destroyed.
        viewModel.getCalendarLiveData().observe(this, Observer<List<Weather.LMLiveCalendarEntity>> { entities ->
            onCalendarEntityChanged(
                entities
            )
        })
        viewModel.loadCalendar()
    }

    /**
     * Returns -1 when the package lookup throws; it reads the integer versionCode field, not the
     * long version code.
     */
    fun getVersionCode(context: Context): Int {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * On any exception it returns "unknown_version_name" instead of throwing, so the version label
     * always gets a value.
     */
    fun getVersionName(context: Context): String? {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            "unknown_version_name"
        }
    }

    fun onPrivacyPolicyClick(view: View) {
        Analytics.instance.logEvent("event_privacy_policy_click")
        // Both the page title and the URL come from string resources resolved through the
        // application context.
        openWebPage(
            BaseApp.getApp(),
            BaseApp.getApp().getString(2114846874),
            BaseApp.getApp().getString(2114846875)
        )
    }

    fun onServicePolicyClick(view: View) {
        Analytics.instance.logEvent("event_service_policy_click")
        openWebPage(
            BaseApp.getApp(),
            BaseApp.getApp().getString(2114846922),
            BaseApp.getApp().getString(2114846914)
        )
    }

    fun onPersonalInfoClick(view: View) {
        Analytics.instance.logEvent("event_individual_information_click")
        // The title is a fixed literal, while the URL comes from the fragment's getString, which
        // needs the fragment to be attached.
        openWebPage(BaseApp.getApp(), "收集个人信息说明", getString(2114846884))
    }

    fun onDeviceInfoClick(view: View) {
        // Only debug builds respond; in other builds this click does nothing.
        if (AppConfig.isDebug()) {
            showDeviceInfo(requireContext())
        }
    }

    fun onFeedbackClick(view: View) {
        Analytics.instance.logEvent("event_setting_feedback_click")
        startActivity(Intent(context, LZFeedBackActivity::class.java))
    }

    fun onCalendarClick(view: View) {
        val intent = Intent(context, LZCalendarActivity::class.java).apply {
            // With FLAG_ACTIVITY_CLEAR_TOP, if the calendar activity is already in the task, the
            // activities above it are closed and it is brought forward rather than stacked again.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // The safe call means a detached fragment (null context) starts nothing.
        context?.startActivity(intent)
    }

    fun onAppPermissionClick(view: View) {
        Analytics.instance.logEvent("event_application_authority_click")
        openWebPage(BaseApp.getApp(), "应用权限", getString(2114846883))
    }

    fun onThirdPartyClick(view: View) {
        Analytics.instance.logEvent("event_third_party_service_click")
        openWebPage(BaseApp.getApp(), "第三方服务列表", getString(2114846885))
    }

    fun onExtraClick(view: View) {
        LogoutDialog(requireActivity()).showDialog()
    }

    /**
     * All web rows go through this method, so each row supplies only a title and a URL.
     */
    private fun openWebPage(context: Context, title: String, url: String) {
        LZNewsWebActivity.start(context, title, url)
    }

    /**
     * Expects a non-empty list, since it[0] throws on an empty one; it copies lunar date, date,
     * suitable and avoid into a fresh entity and passes null as update's second argument.
     */
    private fun onCalendarEntityChanged(it: List<Weather.LMLiveCalendarEntity>) {
        val entity = it[0]
        val date = entity.date
        val proto: Weather.LMLiveCalendarEntity = Weather.LMLiveCalendarEntity()
        proto.lunarDate = entity.lunarDate
        proto.date = entity.date
        proto.suitable = entity.suitable
        proto.avoid = entity.avoid
        binding.calendarView.update(proto, null)
    }

    private fun showDeviceInfo(context: Context) {
        // The same debug check as in onDeviceInfoClick, so this method does nothing in other
        // builds even if called directly.
        if (AppConfig.isDebug()) {
            val mContext = requireContext()
            val info = StringBuffer()
            val metrics = mContext.resources.displayMetrics
            val appName = mContext.getString(mContext.applicationInfo.labelRes)
            val attribution = com.zenralix.attribute.b.a(mContext)
            // The text is grouped by blank lines into app identity, identifiers, config flags,
            // device build and screen metrics; the two preference flags read true when their key
            // is missing.
            info.append("App: ").append(appName)
                .append("(").append(mContext.packageName).append(")")
                .append("\n\n")
                .append("VersionName: ").append(getVersionName(context)).append("\n")
                .append("VersionCode: ").append(getVersionCode(context)).append("\n")
                .append("Channel: ").append(AppConfig.getChannel()).append("\n")
                .append("UserDimen: ").append(com.zenralix.matrix.c.e(mContext)).append("\n")
                .append("CommitHash: ").append("0a320f3bf14dbcb9e8486817506709deb8305f30").append("\n")
                .append("\n")
                .append("OAID: ").append(SystemInfo.m(mContext)).append("\n")
                .append("AndroidID: ").append(SystemInfo.h(mContext)).append("\n")
                .append("GoogleADID: ").append(SystemInfo.h(mContext)).append("\n")
                .append("\n")
                .append("Policy: ").append(ConfigManager.getInstance().getPolicy()).append("\n")
                .append("AD Policy: ").append(com.zenralix.uniads.c.b().d()).append("\n")
                .append("审核模式: ").append(
                    PreferenceHelper.getInstance(mContext).getPreferences().getBoolean(
                        "key_is_verify",
                        true
                    )
                ).append("\n")
                .append("严格模式: ").append(com.zenralix.matrix.c.h(mContext)).append("\n")
                .append("DisableAndroidID: ").append(com.zenralix.matrix.c.g(mContext)).append("\n")
                .append("Pause_lazarus: ").append(
                    PreferenceHelper.getInstance(mContext).getPreferences().getBoolean(
                        "key_pause_lazarus",
                        true
                    )
                )
                .append("\n")
                .append("同意隐私协议: ").append(!InstallInfoHelper.instance.isPrivacyNotAgreed(mContext))
                .append("\n")
                .append("归因: ").append(if (attribution != null) attribution.a else "null")
                .append("\n")
                .append("\n")
                .append("Manufacturer: ").append(Build.MANUFACTURER).append("\n")
                .append("Model: ").append(Build.MODEL).append("\n")
                .append("Product: ").append(Build.PRODUCT).append("\n")
                .append("Version.RELEASE: ").append(Build.VERSION.RELEASE).append("\n")
                .append("Version.SDK_INT: ").append(Build.VERSION.SDK_INT).append("\n")
                .append("\n")
                .append("ScreenWidth: ").append(metrics.widthPixels).append("\n")
                .append("ScreenHeight: ").append(metrics.heightPixels).append("\n")
                .append("ScreenDensity: ").append(metrics.density).append("\n")
                .append("DensityDPI: ").append(metrics.densityDpi).append("\n")
            val ll = LinearLayout(mContext)
            val llp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The returned sizes set margins of 16 on the left, right and bottom and 24 on top,
            // and the third one is used as extra line spacing.
            val h = SystemInfo.b(mContext, 16)
            val t = SystemInfo.b(mContext, 24)
            val space = SystemInfo.b(mContext, 3)
            llp.setMargins(h, t, h, h)
            val tv = TextView(mContext)
            tv.text = info.toString()
            // Selectable text lets the values be copied out of the dialog.
            tv.setTextIsSelectable(true)
            tv.setLineSpacing(space.toFloat(), 1f)
            tv.layoutParams = llp
            ll.addView(tv)
            val builder = AlertDialog.Builder(mContext)
            // The dialog is shown before the file write, so a failed write does not stop the
            // display.
            builder.setView(ll).show()
            try {
                // The path is the Downloads directory plus the app name and version code, for
                // example "Name(120).txt"; FileWriter without an append flag replaces any existing
                // file of that name.
                val f = FileWriter(
                    (Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)?.absolutePath
                            + '/' + appName + '(' + getVersionCode(context) + ").txt")
                )
                f.flush()
                f.write(info.toString())
                f.close()
            } catch (e: Exception) {
                // Any exception, such as missing storage access, is printed and swallowed, so the
                // dialog stays up and nothing is reported to the user.
                e.printStackTrace()
            }
        }
    }

}
