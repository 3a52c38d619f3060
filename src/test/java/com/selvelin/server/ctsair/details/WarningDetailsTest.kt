/*
 * Opens the weather alarm detail activity with an alert passed through its start call and checks
 * the text and icon card built from it. The first test uses a repository alert that has a level
 * and measures. The second uses a hand-built alert with only a title, time, colour and
 * description, which falls back to the plain card. Expected text comes straight from the alert's
 * fields.
 */
package com.selvelin.server.ctsair.details

import android.view.View
import android.widget.ImageView
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.function.alarm.LZWeatherAlarmDetailActivity
import com.zenralix.weather.data.ext.weatherRepository
import nano.Weather
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Warning details (opened from the home warning badge). */
@RunWith(RobolectricTestRunner::class)
class WarningDetailsTest {

    private fun open(alert: Weather.WeatherAlert): LZWeatherAlarmDetailActivity =
        openedBy<LZWeatherAlarmDetailActivity> { LZWeatherAlarmDetailActivity.start(it, alert) }.get()

    @Test
    fun warningShowsItsTextUpToTheMeasures() {
        // The first alert the repository returns for Beijing.
        val alert = app.weatherRepository()
            .getWeatherAlert(BEIJING.lat, BEIJING.lon, BEIJING.name, areaCode = BEIJING.areaCode)!!.alerts[0]
        val b = open(alert).binding
        assertEquals(alert.title, b.alarmTitle.text.toString())
        assertEquals(alert.time, b.alarmTime.text.toString())
        // The title must already be laid out and wider than the icon container beside it.
        assertTrue(b.alarmTitle.width > 0 && b.alarmTitle.width > b.alarmIconLayoutContainer.width)
        // substringBefore returns the whole text when the heading is absent, so a description
        // without measures is shown in full.
        assertEquals(alert.desc.substringBefore("防御措施"), b.alarmDetail.text.toString())
        val icon = b.alarmIconLayoutContainer.getChildAt(0)
        assertEquals(alert.color, icon.text(R.id.alarm_level))
        assertEquals(alert.level, icon.text(R.id.alarm_degree))
        // Example: a name ABC is shown as A, a line break, then BC.
        assertEquals(alert.alertName.substring(0, 1) + "\n" + alert.alertName.substring(1), icon.text(R.id.alarm_text))
        // The shadow records the resource id the background was created from.
        assertEquals(R.mipmap.bg_card_blue, shadowOf(icon.findViewById<View>(R.id.view_shadow).background).createdFromResId)
    }

    @Test
    fun warningWithoutLevelOrMeasuresShowsAllOnThePlainCard() {
        // No level and no alert name are set, which leads to the plain card.
        val alert = Weather.WeatherAlert().apply {
            title = "暴雨红色预警"; time = "2026-07-01 08:00"; color = "红"; desc = "预计今天有大暴雨。"
        }
        val b = open(alert).binding
        assertEquals(alert.desc, b.alarmDetail.text.toString())
        val icon = b.alarmIconLayoutContainer.getChildAt(0)
        // The plain card has no level view at all.
        assertNull(icon.findViewById<View>(R.id.alarm_level))
        // With the colour 红 the plain card uses the red info icon.
        assertEquals(R.mipmap.icon_alarm_info_red,
            shadowOf(icon.findViewById<ImageView>(R.id.alarm_icon).drawable).createdFromResId)
        assertNotNull(icon.findViewById<View>(R.id.view_shadow).background)
    }
}
