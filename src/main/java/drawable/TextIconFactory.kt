/*
 * builder() returns a new factory, and build wraps the text and colour in a private drawable. The
 * drawable takes every size from its bounds at draw time, so nothing shows until the caller gives
 * it bounds.
 */
package drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Makes small badge drawables: a word in white on a rounded square of one colour (宜/忌 tags).
 */
class TextIconFactory private constructor() {

    fun build(text: String, color: Int): Drawable = TextIcon(text, color)

    private class TextIcon(private val text: String, color: Int) : Drawable() {
        private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = Color.WHITE
            textAlign = Paint.Align.CENTER
        }
        private val rect = RectF()

        override fun draw(canvas: Canvas) {
            rect.set(bounds)
            // The corner radius is a quarter of the height: a badge 40px high gets 10px corners.
            val radius = rect.height() / 4f
            canvas.drawRoundRect(rect, radius, radius, backgroundPaint)
            // The text is 70% of the badge height, so a 40px badge gets 28px text.
            textPaint.textSize = rect.height() * 0.7f
            // Ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down and centres the glyphs. With centre 20, ascent -26 and descent 7, the baseline
            // is 20 + 9.5 = 29.5.
            val baseline = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f
            canvas.drawText(text, rect.centerX(), baseline, textPaint)
        }

        override fun setAlpha(alpha: Int) {
            backgroundPaint.alpha = alpha
            textPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            // Only the background takes the filter; the text stays white.
            backgroundPaint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }

    companion object {
        @JvmStatic
        fun builder(): TextIconFactory = TextIconFactory()
    }
}
