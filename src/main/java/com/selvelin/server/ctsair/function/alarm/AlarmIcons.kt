/*
 * Maps an alert's color label to a card background and a placeholder icon, and loads remote alert
 * icons through Glide. Blue, yellow, orange and red labels each get their own resource, and a null
 * or unrecognized label falls back to the blue one.
 */
package com.selvelin.server.ctsair.function.alarm

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.selvelin.server.ctsair.R

object AlarmIcons {
    fun getBackgroundRes(color: String?): Int {
        return when (color) {
            "蓝" -> R.mipmap.bg_card_blue
            "黄" -> R.mipmap.bg_card_yellow
            "橙" -> R.mipmap.bg_card_orange
            "红" -> R.mipmap.bg_card_red
            else -> R.mipmap.bg_card_blue
        }
    }

    fun getPlaceholderRes(color: String?): Int {
        return when (color) {
            "蓝" -> R.mipmap.icon_alarm_info_blue
            "黄" -> R.mipmap.icon_alarm_info_yellow
            "橙" -> R.mipmap.icon_alarm_info_orange
            "红" -> R.mipmap.icon_alarm_info_red
            else -> R.mipmap.icon_alarm_info_blue
        }
    }

    /**
     * The placeholder comes from getPlaceholderRes, so it matches the card color while the URL
     * loads. The detail screen calls this only after checking that the URL is non-empty.
     */
    fun loadIcon(url: String, view: ImageView, color: String?) {
        Glide.with(view).load(url)
            .placeholder(getPlaceholderRes(color))
            .into(view)
    }
}
