/*
 * Shows the current AQI as a dial. It picks the entry for now from the list and maps its AQI to an
 * angle. The ari_line drawable is sampled at that angle to fill the badge, and the badge is moved
 * onto the ring. Level name and description come from AqiLevelTable, and each bind that finds an
 * entry reports the local update time through onTimeCall. Taps on ll_aqi_desc, registered in init,
 * open the AQI description page.
 */
package com.selvelin.server.ctsair.function.air.content

import android.graphics.BitmapFactory
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.databinding.AirNowBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenralix.matrix.SystemInfo
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.function.air.AqiDescribeActivity
import com.selvelin.server.ctsair.util.AqiColorUtil
import com.selvelin.server.ctsair.util.AqiLevelTable
import com.selvelin.server.ctsair.util.DateFormatter
import nano.Weather
import y6.n_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

class AirNowProvider(
        private val onTimeCall: (String) -> Unit
) : AirContentProvider<List<Weather.LMAirQualityEntity>, AirNowBinding>() {

    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    init {
        addChildClickViewIds(R.id.ll_aqi_desc)
    }

    override val itemViewType: Int
        get() = AirContentAdapter.Type.NOW.ordinal

    override val layoutId: Int
        get() = R.layout.air_now


    override fun convert(helper: BaseViewHolder, container: AirContentAdapter.ContainerEntity, items: List<Weather.LMAirQualityEntity>) {
        var item: Weather.LMAirQualityEntity? = null
        // An empty list leaves item null, and the whole bind, onTimeCall included, is skipped.
        for (land in items) {
            // 获取当前时间点的aqi信息，找不到时使用最后一项
            item = land
            if (TextUtils.equals(DateFormatter.formatTime(land.dataTime), "现在")) {
                break
            }
        }
        if (item != null) {
            val binding = binding(helper)
            val aqi = item.aqi
            // The label caps at "300+", matching angleForAqi, which pins every value from 300 up
            // to 270 degrees.
            binding.tvAriGrade.text = if (aqi > 300) "300+" else "$aqi"
            val angle = angleForAqi(item.aqi)
            val ringColor = getRingColor(angle)
            applyCircleBackground(binding.tvAriGrade, ringColor)
            postPositionGrade(binding. tvAriGrade, binding.ivIcon, angle)
            val aqiLevel = AqiLevelTable.findLevel(item.aqi)
            if (aqiLevel != null) {
                binding.tvAriLevel.text = aqiLevel.levelName
                binding.tvAriDesc.text = aqiLevel.levelDesc
            }
            onTimeCall("已于${timeFormat.format(Date())} 更新")

        }


    }

    override fun onChildClick(holder: BaseViewHolder, view: View, data: AirContentAdapter.ContainerEntity, position: Int) {
        super.onChildClick(holder, view, data, position)
        when(view.id) {
            R.id.ll_aqi_desc -> {
                openAqiDescription()
            }
        }
    }

    private fun applyCircleBackground(view: View, color: Int) {
        val background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(AqiColorUtil.withAlpha(color, 255))
            setStroke(SystemInfo.b(BaseApp.t(), 2), 0xFFFFFFFF.toInt())
        }
        view.background = background
    }

    private fun openAqiDescription() {
        AqiDescribeActivity.start(context, "event_aqi_click", null, "event_aqi_page_show")
    }


    /**
     * Maps 0..300 linearly onto a full turn starting at -90 degrees, which with screen y pointing
     * down is the top of the circle, running clockwise. Example: aqi 75 gives 360*0.25 - 90 = 0,
     * the right side; aqi 150 gives 90, the bottom.
     */
    private fun angleForAqi(aqi: Int): Int {
        val sweep = 360f
        val angle = when {
            aqi >= 300 -> 270
            else -> (sweep * (aqi.toFloat() / 300f)).roundToInt() - 90
        }
        return angle
    }



    /**
     * Reads the ari_line pixel on a circle of radius p around the bitmap centre at the given
     * angle, so the badge takes the ring colour where it sits.
     */
    private fun getRingColor(angle: Int): Int {
        val bitmap = BitmapFactory.decodeResource(BaseApp.s().resources, R.drawable.ari_line)
        val r = bitmap.width / 2 - 2
        val rh = bitmap.height / 2 - 2

        val p = n_2.d(r, rh)
        val arc = angle * Math.PI / 180
        val x = r + p * cos(arc)
        val y = rh + p * sin(arc)

        val ringColorPixel = bitmap.getPixel(x.roundToInt(), y.roundToInt())
        return ringColorPixel
    }



    private fun positionGradeView(imageView: ImageView, tvAriGrade: View, angle: Int) {
        val centerX = imageView.width / 2 + imageView.x
        val centerY = imageView.height / 2 + imageView.y

        val halfStroke =  6

        // The radius is half the image width less a sixth of the badge width. For example, width
        // 200 and badge 60 give 100 - 10 = 90, so at angle 0 the badge centre sits 90 px right of
        // the image centre.
        val center = (imageView.width / 2  - tvAriGrade.width / halfStroke ).toDouble() // 对准环中心
        val arc = angle * Math.PI / 180
        val gradeX = centerX + center * cos(arc)
        val gradeY = centerY + center * sin(arc)
        tvAriGrade.x = (gradeX - tvAriGrade.width / 2).toFloat()
        tvAriGrade.y = (gradeY - tvAriGrade.height / 2).toFloat()
    }

    private fun postPositionGrade(tvAriGrade: View, imageView: ImageView, angle: Int) {

        // The delay lets layout run first; before that, width, height and x of both views are
        // still 0 and the computed position would be wrong.
        imageView.postDelayed({
            positionGradeView(imageView, tvAriGrade, angle)
        },100 )
    }


}
