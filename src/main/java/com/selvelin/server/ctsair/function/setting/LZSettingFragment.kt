/*
 * Builds the settings screen: initView gives each row a click listener that logs an analytics
 * event and then opens a web page, an activity or a dialog. It then fills in the version label and
 * calls initFeed and initGanZhiYear. initFeed either hides the ad-settings row or links it to its
 * setup activity, depending on AppConfig's ad-free flag. initGanZhiYear observes the view model's
 * calendar data before asking it to load, and hands a partial copy of the first entry to the
 * suggestion view. In debug builds a logo tap shows a selectable dialog of app, device and policy
 * details and also tries to save that text to the public Downloads folder.
 */
package com.selvelin.server.ctsair.function.setting

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import analytics.Analytics
import app.dialog.CancelPrivacyDialog
import com.zenralix.attribute.AttributionUtils
import com.zenralix.matrix.DeviceUtils
import com.zenralix.matrix.SystemInfo
import com.zenralix.uniads.AdPolicyManager
import com.meet.module_base.AppConfig
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseFragment
import com.selvelin.server.ctsair.databinding.ActivitySettingBinding
import com.selvelin.server.ctsair.function.calendar.CalendarViewModel
import com.selvelin.server.ctsair.function.calendar.LZCalendarActivity
import com.selvelin.server.ctsair.function.outside.LZNewsWebActivity
import nano.Weather.LMLiveCalendarEntity
import policy.PolicyManager
import prefs.PreferenceHelper
import privacy.PrivacyAgreementChecker
import extensions.invisible
import java.io.FileWriter

class LZSettingFragment : BaseFragment<CalendarViewModel, ActivitySettingBinding>() {

    companion object {
        private const val TAG = "Forecast15DayFragment"
        private const val adWidthMarginSingleDp = 12

        /**
         * The bundle is attached as given, so calling with no argument leaves the fragment's
         * arguments null.
         */
        fun newInstance(bundle: Bundle? = null): LZSettingFragment {
            val fragment = LZSettingFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * BaseFragment uses this layout and the view-model class below to create binding and
     * viewModel, so the layout must be the one ActivitySettingBinding was generated from.
     */
    override fun getBindLayout() = R.layout.activity_setting

    override fun getViewModelClass() = CalendarViewModel::class.java

    /**
     * Runs from initView after binding exists; in ad-free mode both the row and its divider line
     * are hidden, otherwise tapping the row opens LZAdSetUpActivity.
     */
    private fun initFeed() {
        if (!AppConfig.isAdFree()) {
            binding.tvAdSetting.setOnClickListener {
                Analytics.logEvent("event_ad_config_click")
                LZAdSetUpActivity.start(requireContext())
            }
        } else {
            binding.tvAdSetting.invisible()
            binding.lineAdSetting.invisible()
        }
    }


    private fun initGanZhiYear() {
        // The observer is registered with the fragment as lifecycle owner before loadCalendar
        // runs, so the load's result reaches it; only it[0] is read, so each emitted list must
        // hold at least one entry.
        viewModel.calendar.observe(this) {
            val result = it[0]
            val name = result.name
            //内部拷贝
            var copy = LMLiveCalendarEntity()
            copy.date = result.date
            copy.name = result.name
            copy.suit = result.suit
            copy.avoid = result.avoid
            copy.ganZhiYear = result.ganZhiYear
            binding.weatherSuggestion.bindData(copy, null)
        }
        viewModel.loadCalendar()
    }


    override fun initView() {
        // The two policy rows take title and URL from string resources and launch with the
        // application context from BaseApp rather than the fragment's context.
        binding.tvPrivacyPolicy.setOnClickListener {
            Analytics.logEvent("event_privacy_policy_click")
            openUrl(
                BaseApp.getApp(),
                BaseApp.getApp().getString(R.string.lizhi_privacy_policy),
                BaseApp.getApp().getString(R.string.lizhi_privacy_policy_page_url)
            )
        }
        binding.tvUserAgreement.setOnClickListener {
            Analytics.logEvent("event_service_policy_click")
            openUrl(
                BaseApp.getApp(),
                BaseApp.getApp().getString(R.string.lizhi_user_agreement),
                BaseApp.getApp().getString(R.string.lizhi_terms_of_service_page_url)
            )
        }
        binding.tvCollectionMsg.setOnClickListener {
            Analytics.logEvent("event_individual_information_click")
            openUrl(
                BaseApp.getApp(),
                "收集个人信息说明",
                getString(R.string.lizhi_ry_personal_phone_info)
            )
        }
        // Debug-only entry point to the device-info dialog; in release builds the tap does
        // nothing.
        binding.imgLogo.setOnClickListener {
            if (AppConfig.isDebug()) {
                printBasicDeviceInfo(requireContext())
            }
        }
        binding.tvUseFeedback.setOnClickListener {
            Analytics.logEvent("event_setting_feedback_click")
            startActivity(Intent(context, LZFeedBackActivity::class.java))
        }
        binding.tvDetail.setOnClickListener {
            val intent = Intent(context, LZCalendarActivity::class.java)
            // With FLAG_ACTIVITY_CLEAR_TOP, an existing LZCalendarActivity in the task is brought
            // forward and the activities above it are finished, instead of a new copy being
            // stacked; context?. skips the launch if the fragment is detached.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context?.startActivity(intent)
        }
        binding.tvAppPermission.setOnClickListener {
            Analytics.logEvent("event_application_authority_click")
            openUrl(
                BaseApp.getApp(),
                "应用权限",
                getString(R.string.lizhi_ry_app_permission)
            )
        }
        binding.tvThirdService.setOnClickListener {
            Analytics.logEvent("event_third_party_service_click")
            openUrl(
                BaseApp.getApp(),
                "第三方服务列表",
                getString(R.string.lizhi_ry_third_party_service)
            )
        }
        binding.tvCancelPrivacy.setOnClickListener {
            CancelPrivacyDialog(requireActivity()).show()
        }

        // Shows getVersionName's result, or its fallback text when the package lookup throws.
        binding.tvAppVersion.text = getVersionName(requireContext())
        Analytics.logEvent("event_setting_page_show")
        initFeed()
        initGanZhiYear()

    }

    private fun printBasicDeviceInfo(context: Context) {
        // Rechecks the debug flag so the method does nothing in release even if reached from
        // another caller.
        if (!AppConfig.isDebug()) return
        val resources = requireContext().resources
        val displayMetrics = resources.displayMetrics
        val appName = requireContext().getString(requireContext().applicationInfo.labelRes)
        val attributionInfo = AttributionUtils.getAttribution(requireContext())
        // The text is built in blank-line-separated groups: app identity, device identifiers,
        // policy and preference flags, build fields, then screen metrics.
        val alertDialogMessageText = StringBuffer().apply {
            append("App: ")
            append(appName)
            append("(")
            append(requireContext().packageName)
            append(")")
            append("\n\n")
            append("VersionName: ")
            append(getVersionName(context))
            append("\n")

            append("VersionCode: ")
            append(getVersionCode(context))
            append("\n")

            append("Channel: ")
            append(AppConfig.getChannel())
            append("\n")

            append("UserDimen: ")
            append(DeviceUtils.getUserDimen(requireContext()))
            append("\n")

            append("CommitHash: ")
            append("5a2cde25be6c0b64a7b778a0dcd3d6a0617a9f60")
            append("\n")
            append("\n")

            append("OAID: ")
            append(SystemInfo.getOaid(requireContext()))
            append("\n")
            append("AndroidID: ")
            append(SystemInfo.getAndroidId(requireContext()))
            append("\n")
            append("GoogleADID: ")
            append(SystemInfo.getAndroidId(requireContext()))
            append("\n")
            append("\n")

            append("Policy: ")
            append(PolicyManager.getInstance().getPolicy())
            append("\n")
            append("AD Policy: ")
            append(AdPolicyManager.getInstance().getAdPolicy())
            append("\n")
            append("审核模式: ")
            // Both preference flags read here and for Pause_lazarus default to true, so a key that
            // was never written is shown as true.
            append(PreferenceHelper.getInstance(requireContext()).getPreferences().getBoolean("key_is_verify", true))
            append("\n")

            append("严格模式: ")
            append(DeviceUtils.isStrictMode(requireContext()))
            append("\n")
            append("DisableAndroidID: ")
            append(DeviceUtils.isAndroidIdDisabled(requireContext()))
            append("\n")

            append("Pause_lazarus: ")
            append(PreferenceHelper.getInstance(requireContext()).getPreferences().getBoolean("key_pause_lazarus", true))
            append("\n")

            append("同意隐私协议: ")
            // Agreement counts as accepted exactly when the checker says it no longer needs to be
            // shown.
            append(!PrivacyAgreementChecker.shouldShowAgreement(requireContext()))
            append("\n")

            append("归因: ")
            // A null attribution result, or a null source, is printed as the text "null".
            append(attributionInfo?.source ?: "null")
            append("\n")
            append("\n")

            append("Manufacturer: ")
            append(Build.MANUFACTURER)
            append("\n")
            append("Model: ")
            append(Build.MODEL)
            append("\n")
            append("Product: ")
            append(Build.PRODUCT)
            append("\n")
            append("Version.RELEASE: ")
            append(Build.VERSION.RELEASE)
            append("\n")
            append("Version.SDK_INT: ")
            append(Build.VERSION.SDK_INT)
            append("\n")
            append("\n")

            append("ScreenWidth: ")
            append(displayMetrics.widthPixels)
            append("\n")
            append("ScreenHeight: ")
            append(displayMetrics.heightPixels)
            append("\n")
            append("ScreenDensity: ")
            append(displayMetrics.density)
            append("\n")
            append("DensityDPI: ")
            append(displayMetrics.densityDpi)
            append("\n")
        }

        // The text view sits inside a LinearLayout so its margins from textViewLayoutParam take
        // effect inside the dialog; the 16, 24 and 3 values passed to SystemInfo.b give its side
        // and top margins and extra line spacing.
        val container = LinearLayout(requireContext())

        val textViewLayoutParam =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val margin16 = SystemInfo.b(requireContext(), 16)
        val margin24 = SystemInfo.b(requireContext(), 24)
        val spacingAdd = SystemInfo.b(requireContext(), 3)
        textViewLayoutParam.setMargins(margin16, margin24, margin16, margin16)

        val msgTextView = TextView(requireContext())
        msgTextView.text = alertDialogMessageText.toString()
        // Selectable text lets the values be copied from the dialog; setLineSpacing adds
        // spacingAdd to each line with a multiplier of 1.0, so line height is not scaled.
        msgTextView.setTextIsSelectable(true)
        msgTextView.setLineSpacing(spacingAdd.toFloat(), 1.0f)
        msgTextView.layoutParams = textViewLayoutParam
        container.addView(msgTextView)

        AlertDialog.Builder(requireContext())
            .setView(container)
            .show()

        // The dialog is already showing before the write, so a failed write only prints a stack
        // trace. The path is the Downloads directory plus app name and version code, for example
        // "/storage/emulated/0/Download/MyApp(42).txt". A null directory turns the prefix into
        // "null", and FileWriter replaces any existing file with that name.
        try {
            // 写入到文件
            val downloadDirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)?.absolutePath
            val file =
                "$downloadDirPath/$appName(${getVersionCode(context)}).txt"
            val fileWriter = FileWriter(file)
            fileWriter.flush()
            fileWriter.write(alertDialogMessageText.toString())
            fileWriter.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every link row goes through here; title and URL are passed unchanged to
     * LZNewsWebActivity.launchAct.
     */
    private fun openUrl(context: Context, title: String, url: String) {
        LZNewsWebActivity.launchAct(context, title, url)
    }

    /**
     * Looks up this app's own package with flags 0 and returns its versionCode; any exception
     * during the lookup yields -1, which then appears in the dialog and in the file name.
     */
    fun getVersionCode(context: Context): Int {
        return try {
            context.packageManager.getPackageInfo(
                context.packageName,
                0
            ).versionCode
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * Same package lookup as getVersionCode, returning versionName, or "unknown_version_name" if
     * the lookup throws.
     */
    fun getVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(
                context.packageName,
                0
            ).versionName
        } catch (e: java.lang.Exception) {
            "unknown_version_name"
        }
    }
}
