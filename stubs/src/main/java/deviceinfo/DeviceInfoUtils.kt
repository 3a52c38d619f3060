// Stand-in for the phone-tools library's (com.torsavio.library, not served) device-info helpers
// used by MobileDetectionViewModel.
package deviceinfo

import android.content.Context
import com.torsavio.library.function.mobiledetection.MobileDetectionViewModel
import java.util.Locale
import kotlin.math.sqrt

object DeviceInfoUtils {

    /** Screen diagonal in inches, one decimal, from the display's pixels and densities. */
    @JvmStatic
    fun screenSizeInches(context: Context): Double {
        val dm = context.resources.displayMetrics
        val w = dm.widthPixels / dm.xdpi.toDouble()
        val h = dm.heightPixels / dm.ydpi.toDouble()
        return Math.round(sqrt(w * w + h * h) * 10) / 10.0
    }

    /** The size with its text, e.g. 3221225472 → "3.0GB" (1024 steps). */
    @JvmStatic
    fun formatStorage(size: Long): MobileDetectionViewModel.Storage {
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var value = size.toDouble()
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return MobileDetectionViewModel.Storage(size, String.format(Locale.US, "%.1f%s", value, units[unit]))
    }

    /** A WifiInfo address (little-endian int) as dotted text. */
    @JvmStatic
    fun intToIp(ip: Int): String =
        "${ip and 0xff}.${ip shr 8 and 0xff}.${ip shr 16 and 0xff}.${ip shr 24 and 0xff}"
}
