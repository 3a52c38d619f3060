/*
 * A URLSpan that draws its link with a fixed color and underline choice. On tap it opens the
 * in-app web activity, using the spanned text as the title.
 */
package com.selvelin.server.ctsair.function.home

import android.net.Uri
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.function.outside.LZNewsWebActivity

internal class LinkSpan(
    private val start: Int,
    private val end: Int,
    private val color: Int,
    private val underline: Boolean,
    url: String?
) : URLSpan(url) {
    override fun onClick(widget: View) {
        // start and end index into the TextView's text. When the widget is not a TextView, a fixed
        // label is used as the title instead.
        val name = if (widget is TextView) {
            widget.text.subSequence(start, end).toString()
        } else {
            "内置浏览器"
        }
        LZNewsWebActivity.start(widget.context, name, Uri.parse(url).toString())
    }

    override fun updateDrawState(paint: TextPaint) {
        // super applies the default link styling first, and the color and underline below then
        // override it.
        super.updateDrawState(paint)
        BaseApp.getApp()
        paint.setColor(color)
        paint.setUnderlineText(underline)
    }
}
