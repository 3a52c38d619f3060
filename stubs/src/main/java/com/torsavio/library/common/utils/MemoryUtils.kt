// Stand-in for the phone-tools library's (com.torsavio.library, not served) memory figures, read
// from /proc/meminfo.
package com.torsavio.library.common.utils

import java.io.File

object MemoryUtils {

    /** Bytes of RAM, 0 when /proc/meminfo can't be read. */
    @JvmStatic
    fun totalMemorySize(): Long = readKb("MemTotal") * 1024

    /** Bytes of RAM in use: total less what the kernel reports available. */
    @JvmStatic
    fun usedMemorySize(): Long = (readKb("MemTotal") - readKb("MemAvailable")) * 1024

    private fun readKb(name: String): Long = try {
        File("/proc/meminfo").readLines().firstOrNull { it.startsWith("$name:") }
            ?.substringAfter(':')?.trim()?.substringBefore(' ')?.toLong() ?: 0L
    } catch (e: Exception) {
        0L
    }
}
