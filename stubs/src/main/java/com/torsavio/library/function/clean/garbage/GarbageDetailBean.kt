// Stand-in for the phone-tools library's (com.torsavio.library, not served) junk list row.
package com.torsavio.library.function.clean.garbage

import android.graphics.drawable.Drawable

class GarbageDetailBean(
    val iconRes: Int,
    val name: String?,
    var isSelected: Boolean,
    val icon: Drawable?,
    val garbageInfo: GarbageInfoLevelOne,
) {
    val size: Long
        get() = garbageInfo.totalSize
}
