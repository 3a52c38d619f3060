/*
 * Draws the current air-quality card. bindItem picks the entry for the present hour and maps its
 * AQI to an angle on a ring. It samples the ring image's color at that angle for the badge, then
 * places the badge on the ring once the icon is laid out. Tapping the container opens the AQI
 * description page, and each bind reports a refresh time through the constructor's callback.
 */
package com.selvelin.server.ctsair.function.air.content

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenralix.matrix.SystemInfo
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.AdapterAirContentNowBinding
import com.selvelin.server.ctsair.function.air.AqiDescribeActivity
import com.selvelin.server.ctsair.function.air.content.AirContentAdapter.ContainerEntity
import com.selvelin.server.ctsair.util.AirQualityUtils
import com.selvelin.server.ctsair.util.ColorUtils
import com.selvelin.server.ctsair.util.TimeFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import nano.Weather.LMAirQualityEntity

class NowAqiProvider(private val onTimeCallback: (String) -> Unit) :
    AirContentProvider<List<LMAirQualityEntity>, AdapterAirContentNowBinding>() {

    init {
        // Registers the container so that its click reaches onChildClick below.
        addChildClickViewIds(R.id.container)
    }

    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    override val itemViewType: Int
        get() = AirContentAdapter.Type.NOW.ordinal

    override val layoutId: Int
        get() = R.layout.adapter_air_content_now

    override fun bindItem(
        holder: BaseViewHolder,
        container: ContainerEntity,
        items: List<LMAirQualityEntity>
    ) {
        // Takes the first entry whose hour formats as "现在". If none matches, item is left as the
        // last entry, and an empty list leaves it null so nothing is bound.
        var item: LMAirQualityEntity? = null
        for (e in items) {
            item = e
            // 日期滤除
            val dataTime = e.dataTime
            if (TextUtils.equals(TimeFormatter.formatHour(dataTime), "现在")) {
                break
            }
        }
        if (item == null) {
            return
        }
        val binding = getBinding(holder)
        // Values above 300 show as "300+"; exactly 300 still shows as 300.
        binding.tvAriGrade.text = (if (item.aqi > 300) "300+" else item.aqi).toString()
        // 环形渐变色
        val angle = angleForAqi(item.aqi)
        val ringColor = getRingColor(angle)
        applyGradientBackground(binding.tvAriGrade, ringColor)

        positionLabelLater(binding.tvAriGrade, binding.ivIcon, angle)
        // If getLevel returns null, the quality and suggestion texts keep whatever a recycled
        // holder showed before.
        val level = AirQualityUtils.AirQualityLevels.getLevel(item.aqi)
        level?.let {
            binding.tvAirQuality.text = it.levelText
            binding.tvAirSuggest.text = it.advice
        }
        // The time comes from the device clock at bind time, not from the entry's dataTime.
        onTimeCallback.invoke("已于" + timeFormat.format(Date()) + " 更新")
    }

    override fun onChildClick(
        holder: BaseViewHolder,
        view: View,
        container: ContainerEntity,
        position: Int
    ) {
        super.onChildClick(holder, view, container, position)
        if (view.id == R.id.container) {
            openAqiDescribe()
        }
    }

    // 等图标布局完成后，把标签摆放到圆环上对应角度的位置
    private fun positionLabelLater(label: View, icon: ImageView, angle: Int) {
        // The 100 ms delay lets the icon and label finish layout so their positions and sizes can
        // be read. Example: an icon 300 px wide and a label 60 px wide give a radius of 150 - 10 =
        // 140, so the label's center sits 140 px from the icon's center.
        icon.postDelayed({
            val cx = icon.x + icon.width / 2
            val cy = icon.y + icon.height / 2
            val radius: Double = (icon.width / 2 - label.width / 6).toDouble()
            val rad: Double = Math.PI * angle / 180
            val x = cx + radius * cos(rad)
            val y = cy + radius * sin(rad)

            label.x = (x - label.width / 2).toFloat()
            label.y = (y - label.height / 2).toFloat()
        }, 100)
    }

    private fun applyGradientBackground(view: View, gradientColor: Int) {
        val bg = GradientDrawable()
        bg.shape = GradientDrawable.OVAL
        bg.setColor(ColorUtils.withAlpha(gradientColor, 255))
        bg.setStroke(SystemInfo.b(BaseApp.getApp(), 2), Color.WHITE)
        view.background = bg
    }

    private fun openAqiDescribe() {
        AqiDescribeActivity.launch(context, "event_aqi_click", null, "event_aqi_page_show")
    }

    /**
     * 空气质量角度
     * @param airQuality 空气质量
     */
    private fun angleForAqi(airQuality: Int): Int {
        // Maps 0..300 to a clockwise sweep starting at the top, since with screen y pointing down,
        // -90 is straight up. Example: AQI 75 gives 90 - 90 = 0 (right), 150 gives 90 (bottom),
        // and 300 or above gives 270, back at the top.
        if (airQuality >= 300) return 270
        // 角度 -90 => 270 度
        return (airQuality.toFloat() / 300 * 360).roundToInt() - 90
    }

    private fun getRingColor(angle: Int): Int {
        // Decodes the ring image on every bind and reads the pixel at the same angle on a circle
        // of radius min(centerX, centerY). For a 200 x 200 image the center is 98, so angle 0
        // samples (196, 98).
        val bitmap = BitmapFactory.decodeResource(
            BaseApp.getApp().resources,
            R.drawable.view_air_ring
        )
        val centerX = bitmap.width / 2 - 2
        val centerY = bitmap.height / 2 - 2
        val radius: Int = minOf(centerX, centerY)
        val rad = Math.PI * angle / 180
        val x: Double = centerX + radius * cos(rad)
        val y: Double = centerY + radius * sin(rad)
        return bitmap.getPixel(x.roundToInt(), y.roundToInt())
    }
}
