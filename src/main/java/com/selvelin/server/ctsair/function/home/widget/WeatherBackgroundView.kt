package com.selvelin.server.ctsair.function.home.widget

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/**
 * The home page's weather background (a Lottie animation or a plain image). For sunny scenes
 * ([setIsSun] 1) [addGyRoscope] lets the picture drift a little as the phone tilts.
 */
class WeatherBackgroundView(context: Context, attrs: AttributeSet?) : LottieAnimationView(context, attrs),
    SensorEventListener {

    private var isSun = 0
    private var sensorManager: SensorManager? = null
    private val maxShift = 12 * resources.displayMetrics.density

    fun setIsSun(isSun: Int) {
        this.isSun = isSun
        if (isSun != 1) {
            translationX = 0f
            translationY = 0f
        }
    }

    fun addGyRoscope() {
        if (sensorManager != null) return
        val manager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return
        val gyroscope = manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) ?: return
        manager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_UI)
        sensorManager = manager
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (isSun != 1) return
        // Angular speed (rad/s) nudges the picture, kept within maxShift of its place.
        translationX = (translationX + event.values[1] * 2).coerceIn(-maxShift, maxShift)
        translationY = (translationY + event.values[0] * 2).coerceIn(-maxShift, maxShift)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        sensorManager?.unregisterListener(this)
        sensorManager = null
    }
}
