// Stand-in for the phone-tools library's (com.torsavio.library, not served) battery monitor: the
// system's battery broadcasts as LiveData.
package com.torsavio.library.function.locker.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.lifecycle.LiveData
import base.ContextHolder

class BatteryMonitor private constructor() {

    private val liveData = object : LiveData<BatteryInfo>() {
        private val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                value = toInfo(context, intent)
            }
        }

        override fun onActive() {
            // The battery broadcast is sticky: registering hands back the last state at once.
            val sticky = ContextHolder.getContext().registerReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            if (sticky != null) value = toInfo(ContextHolder.getContext(), sticky)
        }

        override fun onInactive() {
            ContextHolder.getContext().unregisterReceiver(receiver)
        }
    }

    fun batteryLiveData(): LiveData<BatteryInfo> = liveData

    private fun toInfo(context: Context, intent: Intent): BatteryInfo {
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        return BatteryInfo(capacityOf(context, level, scale))
    }

    /** Full charge in mAh: the charge counter (µAh) scaled from the current level to 100%. */
    private fun capacityOf(context: Context, level: Int, scale: Int): Int {
        val manager = context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager ?: return 0
        val counter = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)
        if (counter <= 0 || level <= 0 || scale <= 0) return 0
        return (counter.toLong() * scale / level / 1000).toInt()
    }

    companion object {
        private val instance = BatteryMonitor()

        @JvmStatic
        fun getInstance(): BatteryMonitor = instance
    }
}
