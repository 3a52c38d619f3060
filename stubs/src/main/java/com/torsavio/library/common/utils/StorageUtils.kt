// Stand-in for the phone-tools library's (com.torsavio.library, not served) disk figures of the
// data partition.
package com.torsavio.library.common.utils

import android.os.Environment
import android.os.StatFs

object StorageUtils {

    @JvmStatic
    fun totalDiskSize(): Long = StatFs(Environment.getDataDirectory().path).totalBytes

    @JvmStatic
    fun availableDiskSize(): Long = StatFs(Environment.getDataDirectory().path).availableBytes
}
