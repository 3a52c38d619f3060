package powerdata

import android.content.Context
import android.provider.Settings
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.R

/**
 * What can save power on this device, read from its settings and battery state each time it is
 * asked. System settings (brightness, screen-off time, auto-rotate, touch vibration) are pending
 * while they are above their saving value and can be set to it when the app may write settings;
 * battery saver and Bluetooth are only reported.
 */
object PowerManager {

    private class SystemSetting(val title: String, val icon: Int, val key: String, val default: Int, val saving: Int)

    private val systemSettings = listOf(
        SystemSetting("屏幕亮度", R.drawable.power_ic_brightness, Settings.System.SCREEN_BRIGHTNESS, 102, 77),
        SystemSetting("锁屏时间", R.drawable.power_ic_lock_time, Settings.System.SCREEN_OFF_TIMEOUT, 60_000, 30_000),
        SystemSetting("自动旋转", R.drawable.power_ic_rotation, Settings.System.ACCELEROMETER_ROTATION, 0, 0),
        SystemSetting("触摸振动", R.drawable.power_ic_haptic, Settings.System.HAPTIC_FEEDBACK_ENABLED, 1, 0),
    )

    private val context: Context
        get() = BaseApp.getApp()

    fun getItems(): List<PowerItem> {
        val resolver = context.contentResolver
        val items = systemSettings.mapTo(ArrayList()) {
            val value = Settings.System.getInt(resolver, it.key, it.default)
            PowerItem(it.title, it.icon, value > it.saving, it.key, it.saving)
        }
        val power = context.getSystemService(Context.POWER_SERVICE) as? android.os.PowerManager
        items.add(PowerItem("省电模式", R.drawable.power_ic_battery_saver, power?.isPowerSaveMode == false, null, 0))
        val bluetoothOn = Settings.Global.getInt(resolver, Settings.Global.BLUETOOTH_ON, 0) == 1
        items.add(PowerItem("蓝牙", R.drawable.power_ic_bluetooth, bluetoothOn, null, 0))
        return items
    }

    /** The pending items that optimising changes (system settings). */
    fun getOptimizeList(): List<PowerItem> = getItems().filter { it.isPending && it.isSystemSetting }

    fun needOptimize(): Boolean = getOptimizeList().isNotEmpty()

    /** How many items still use more power than needed. */
    fun getPowerNumber(): Int = getItems().count { it.isPending }

    /** The current screen-off time as text ("30秒", "2分钟"), or null when the device has none. */
    fun getSelectedText(): String? {
        val millis = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, -1)
        if (millis <= 0) return null
        val seconds = millis / 1000
        return if (seconds < 60) "${seconds}秒" else "${seconds / 60}分钟"
    }

    /** Sets a pending system setting to its saving value, when the app may write system settings. */
    fun optimizeItem(item: PowerItem) {
        val key = item.settingKey ?: return
        if (item.isPending && Settings.System.canWrite(context)) {
            Settings.System.putInt(context.contentResolver, key, item.savingValue)
        }
    }

    /** Ends an optimising run: every item still pending is optimised. */
    fun finishOptimize() {
        getOptimizeList().forEach { optimizeItem(it) }
    }
}
