package com.selvelin.server.ctsair.details

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.selvelin.server.ctsair.bean.WeatherCityBean
import com.selvelin.server.ctsair.util.ClickThrottle
import com.selvelin.server.ctsair.util.WeatherUtil
import com.zenralix.weather.data.ext.weatherRepository
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

/** Cities of the weather replacement (stubs/weather-data); 重庆 has no data there. */
val BEIJING = WeatherCityBean("101010100", "北京", 116.4074, 39.9042, "110000")
val SHANGHAI = WeatherCityBean("101020100", "上海", 121.4737, 31.2304, "310000")
val HANGZHOU = WeatherCityBean("101210101", "杭州", 120.1551, 30.2741, "330100")
val CHONGQING = WeatherCityBean("101040100", "重庆", 106.5516, 29.5630, "500000")

val app: Application get() = ApplicationProvider.getApplicationContext()

/** The detail answer of the weather replacement for a city, as the screens ask for it. */
fun detailOf(c: WeatherCityBean) =
    app.weatherRepository().getDetailWeather(c.lat, c.lon, c.areaCode, city = c.name)!!.dayWeathers

fun network(on: Boolean) {
    val info = if (on) ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
    ) else null
    shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(info)
}

fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

/** Lets the main looper and the app's background work run until [cond] holds (10 s at most). */
fun waitFor(what: String, cond: () -> Boolean) {
    repeat(500) {
        settle()
        if (cond()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out waiting for $what")
}

/** Runs the app's own start call from a screen and opens the activity from the intent it started. */
inline fun <reified A : Activity> openedBy(start: (Context) -> Unit): ActivityController<A> {
    val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
    start(caller)
    val intent: Intent = shadowOf(caller).nextStartedActivity
    assertEquals(A::class.java.name, intent.component?.className)
    return Robolectric.buildActivity(A::class.java, intent).setup()
}

fun saveCities(vararg cities: WeatherCityBean) = cities.forEach { WeatherUtil.saveCity(it) }

fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    settle()
    return findViewHolderForAdapterPosition(position)!!.itemView
}

fun View.tap() {
    ClickThrottle.lastTimeMillis = 0L
    performClick()
    settle()
}

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()
