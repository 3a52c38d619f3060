/*
 * Shows a share card with the date, air quality level and temperature range for today or tomorrow,
 * taken from the day entities passed in the launch intent, plus a user-written introduction.
 * initView fills the list from the intent and starts loading the location name on a background
 * coroutine, then wires the tab, introduction and share clicks. Both share buttons go through
 * doGeneratePictureAction, which hides the editing chrome, captures the content view, writes it to
 * a PNG in the cache directory, restores the chrome on the main thread and hands the file to the
 * chosen share call.
 */
package com.selvelin.server.ctsair.function.share

import analytics.Analytics
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.zenralix.matrix.SystemInfo
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseActivity
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.databinding.ActivityShareBinding
import com.selvelin.server.ctsair.util.AirQualityUtils
import com.selvelin.server.ctsair.util.BitmapUtil
import com.selvelin.server.ctsair.util.ClickThrottle
import com.selvelin.server.ctsair.util.ShareUtil
import com.selvelin.server.ctsair.util.WeatherUtil
import extensions.hide
import extensions.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nano.Weather.LMWeatherDayEntity
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max

class LZShareActivity : BaseActivity<BaseViewModel, ActivityShareBinding>() {

    /**
     * Filled once from the intent: index 0 is shown as today and index 1 as tomorrow. With fewer
     * than two entries, the tomorrow tab keeps whatever day was last shown.
     */
    private val mWeathersList: MutableList<LMWeatherDayEntity> = mutableListOf()

    private var mIntroductionDialog: ShareIntroDialog? = null

    /**
     * Raw dialog text without the trailing spaces, passed back in so that reopening the dialog
     * starts from the last entry.
     */
    private var cacheIntroduction: String? = null


    companion object {

        private const val EXTRA_WEATHERS_DATA = "extra_weathers_data"

        private const val DEFAULT_SPACE_COUNT = 4

        private const val SHARE_PICTURE_FILE_NAME = "share_weather.png"

        /**
         * 打开分享页面
         * @param cxt: 调用的Activity
         * @param weathers: 天气的数据
         */
        fun start(cxt: Context, weathers: ArrayList<LMWeatherDayEntity>) {
            val intent = Intent(cxt, LZShareActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // Stored as a parcelable array list so that resolveIntentData can read it back with
            // getParcelableArrayListExtra under the same key.
            intent.putExtra(EXTRA_WEATHERS_DATA, weathers)
            cxt.startActivity(intent)
        }
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun getBindLayout(): Int {
        return R.layout.activity_share
    }

    override fun initView() {
        // initLayout runs before the list is filled, so its switchTabDisplay(true) only sets the
        // tab styling. resolveIntentData then fills today's data itself.
        initLayout()
        resolveIntentData()
        initLayoutListener()

        // 事件统计
        Analytics.logEvent("event_share_weather_page_show")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed here so that the dialog does not outlive the activity window.
        mIntroductionDialog?.dismissSafely()
        mIntroductionDialog = null
    }

    /**
     * 初始化布局
     */
    private fun initLayout() {
        SystemInfo.d(binding.ivBackBut, true)

        switchTabDisplay(true)
    }

    /**
     * 初始化布局监听
     */
    private fun initLayoutListener() {
        binding.tvTodayTitle.setOnClickListener { switchTabDisplay(true) }

        binding.tvTomorrowTitle.setOnClickListener { switchTabDisplay(false) }

        binding.ivBackBut.setOnClickListener { onBackPressed() }

        binding.tvIntroduction.setOnClickListener {
            // When ClickThrottle refuses a rapid repeat tap, it is dropped, so a burst of taps
            // does not open several dialogs.
            if (!ClickThrottle.isClickAllowed()) return@setOnClickListener
            showIntroductionDialog()
        }

        binding.tvShareWechat.setOnClickListener {
            if (!ClickThrottle.isClickAllowed()) return@setOnClickListener
            // Logged before the capture starts, so a click is counted even when saving the image
            // fails.
            trackShareClick()
            doShareWechatAction()
        }

        binding.tvMoments.setOnClickListener {
            if (!ClickThrottle.isClickAllowed()) return@setOnClickListener
            trackShareClick()
            doShareMomentsAction()
        }
    }

    /**
     * 处理Intent中传递的数据
     */
    private fun resolveIntentData() {
        intent?.let {
            // Null when the extra is missing. Then nothing is filled and the views keep their
            // layout defaults.
            val weathersList = it.getParcelableArrayListExtra<LMWeatherDayEntity>(EXTRA_WEATHERS_DATA)
            weathersList?.apply {
                mWeathersList.addAll(this)

                fillLocationInfo()

                if (mWeathersList.isNotEmpty()) {
                    fillWeatherInfo(mWeathersList.first())
                }
            }
        }
    }

    private fun fillLocationInfo() {
        lifecycleScope.launch(Dispatchers.IO) {
            val cityList = WeatherUtil.getCityList()
            if (cityList.isEmpty()) {
                return@launch
            }

            val selectedIndex = WeatherUtil.getCurrentCityIndex()
            // A negative stored index falls back to the first city; for example, -1 becomes 0.
            val index = max(selectedIndex, 0)
            val locationBean = cityList[index]

            // View updates are switched back to the main thread; the city lookup stays on IO.
            withContext(Dispatchers.Main) {
                binding.tvLocationName.text = locationBean.provider().name()
            }
        }
    }

    /**
     * 展示写简介Dialog
     */
    private fun showIntroductionDialog() {
        // Any earlier dialog is dismissed first, so the activity holds at most one.
        mIntroductionDialog?.dismissSafely()
        mIntroductionDialog = null
        mIntroductionDialog = ShareIntroDialog(this, cacheIntroduction).apply {
            setDialogListener(object : ShareCallback {
                @SuppressLint("SetTextI18n")
                override fun onShare(content: String) {
                    // Only the displayed text gets the padding. For example, "Hi" shows as "Hi"
                    // followed by four spaces, while cacheIntroduction keeps "Hi".
                    val newMsg = content + getSpaces(DEFAULT_SPACE_COUNT)

                    // 设置背景字符串
                    cacheIntroduction = content
                    binding.tvIntroduction.text = newMsg
                }
            })
        }
        mIntroductionDialog?.showDialog()
    }

    /**
     * 获取空格
     * @param spaceCount: 空格数量
     */
    private fun getSpaces(spaceCount: Int): String {
        val resultStr = StringBuilder()
        repeat(spaceCount) {
            resultStr.append(" ")
        }
        return resultStr.toString()
    }

    /**
     * 切换("今天","明天")的Tab展示
     * @param isToday: 是否是今日天气
     */
    private fun switchTabDisplay(isToday: Boolean) {
        // The cast requires the indicator to be a direct child of a ConstraintLayout.
        val indicatorParams = binding.titleIndicator.layoutParams as ConstraintLayout.LayoutParams
        if (isToday) {
            // 第一个主页的Tab展示
            binding.tvTodayTitle.isSelected = true
            binding.tvTodayTitle.typeface = android.graphics.Typeface.DEFAULT_BOLD

            // 第二个主页的Tab展示
            binding.tvTomorrowTitle.isSelected = false
            binding.tvTomorrowTitle.typeface = null

            // 指定Indicator指定
            indicatorParams.startToStart = R.id.tv_today_title
            // Constraining both edges to the title's edges aligns the indicator horizontally under
            // the selected title.
            indicatorParams.endToEnd = R.id.tv_today_title

            // 填充今天的数据
            if (mWeathersList.isNotEmpty()) {
                fillWeatherInfo(mWeathersList.first())
            }
        } else {
            // 第一个主页的Tab展示
            binding.tvTomorrowTitle.isSelected = true
            binding.tvTomorrowTitle.typeface = android.graphics.Typeface.DEFAULT_BOLD

            // 第二个主页的Tab展示
            binding.tvTodayTitle.isSelected = false
            binding.tvTodayTitle.typeface = null

            // 指定Indicator指定
            indicatorParams.startToStart = R.id.tv_tomorrow_title
            indicatorParams.endToEnd = R.id.tv_tomorrow_title

            // 填充明天的数据
            if (mWeathersList.isNotEmpty() && mWeathersList.size >= 2) {
                fillWeatherInfo(mWeathersList[1])
            }
        }
        // The params are set again so that the changed constraints are applied in the next layout
        // pass.
        binding.titleIndicator.layoutParams = indicatorParams
    }

    /**
     * 填充天气日期，天气数量和天气状态
     * @param weatherDataEntity: 天气Entity
     */
    @SuppressLint("SetTextI18n")
    private fun fillWeatherInfo(weatherDataEntity: LMWeatherDayEntity) {
        // 天气日期
        binding.tvDate.text = "${weatherDataEntity.date} ${weatherDataEntity.week}"

        // 天气状态
        val state = AirQualityUtils.AirQualityLevels.getLevel(weatherDataEntity.aqi)
        binding.tvWeatherState.text = "空气${state?.levelText}"

        // 气温
        binding.tvTemperature.text = "${weatherDataEntity.highTemperature.toInt()}-${weatherDataEntity.lowTemperature.toInt()}°"
    }

    /**
     * 点击分享朋友圈
     */
    private fun doShareMomentsAction() {
        doGeneratePictureAction { shareFile ->
            if (shareFile != null && shareFile.exists()) {
                ShareUtil.shareToMoments(this, shareFile)
            }
        }
    }

    /**
     * 点击分享微信
     */
    private fun doShareWechatAction() {
        doGeneratePictureAction { shareFile ->
            if (shareFile != null && shareFile.exists()) {
                ShareUtil.shareToWechat(this, shareFile, true)
            }
        }
    }

    /**
     * 生成图片的操作
     *
     * @param callBack: 回调
     */
    private fun doGeneratePictureAction(callBack: (File?) -> Unit) {
        // The introduction background and the edit icon are removed so they do not appear in the
        // captured image. Both are restored after the save.
        binding.flIntroduction.background = null

       // The bitmap is captured on the main thread, right after hiding these views. Only the
       // compression and the file write run on IO.
       val ivEdit = binding.ivEdit
        ivEdit.hide()

        // 截图的Bitmap
        val viewBitmap = BitmapUtil.captureView(binding.shareContent)

        // 保存到本地
        lifecycleScope.launch(Dispatchers.IO) {
            var isSaveSuccess = false

            // 保存图片
            var shareFile: File? = null
            try {
                // The file name is fixed, so each share overwrites the previous image.
                // externalCacheDir is used when available, and filesDir otherwise.
                val sharePath = getShareWeatherPicturePath()
                shareFile = File(sharePath)

                // PNG is lossless, so the quality value 100 does not change the output.
                FileOutputStream(shareFile).use { fos ->
                    viewBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                }
                isSaveSuccess = true
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // If the lifecycle scope was cancelled, for example after the activity was destroyed,
            // the views are not touched and no share is started.
            if (!isActive) return@launch

            withContext(Dispatchers.Main) {
                ivEdit.show()
                binding.flIntroduction.setBackgroundResource(R.drawable.shape_7_corner_white)
                // After a failed save, the chrome is still restored, but no callback runs and
                // nothing is shared.
                if (isSaveSuccess) {
                    callBack(shareFile)
                }
            }
        }
    }

    /**
     * 图片存储路径
     */
    private fun getShareWeatherPicturePath() =
        File(externalCacheDir ?: filesDir, SHARE_PICTURE_FILE_NAME).absolutePath

    private fun trackShareClick() {
        Analytics.logEvent("event_share_weather_click")
    }

}
