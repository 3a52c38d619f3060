// Stand-in for Simple Mobile Tools Commons (JitPack only, not served): the size formatter the app
// calls.
package com.simplemobiletools.commons.extensions

import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

/** Bytes as text in 1024 steps, e.g. 1536 → "1.5 KB"; 0 or less → "0 B". */
fun Long.formatSize(): String {
    if (this <= 0) return "0 B"
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    val group = minOf((log10(toDouble()) / log10(1024.0)).toInt(), units.size - 1)
    return "${DecimalFormat("#,##0.#").format(this / 1024.0.pow(group))} ${units[group]}"
}
