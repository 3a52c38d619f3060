package util

import android.content.Context
import android.util.TypedValue

/**
 * Unit conversions for views that draw themselves, and zero-padding for date parts.
 */
object UiUtils {

    /** dp → px (not rounded, so it can serve as a corner radius or stroke width). */
    @JvmStatic
    fun dp2px(dp: Int, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)

    /** sp → px. */
    @JvmStatic
    fun sp2px(sp: Int, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics)

    /** 5 → "05", 12 → "12". */
    @JvmStatic
    fun padZero(value: Int): String = if (value in 0..9) "0$value" else value.toString()
}
