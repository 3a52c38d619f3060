// Stand-in for Simple Mobile Tools Commons (JitPack only, not served): the storage paths the app
// calls.
package com.simplemobiletools.commons.extensions

import android.content.Context
import android.os.Environment

/** The primary shared storage root, without a trailing slash. */
val Context.internalStoragePath: String
    get() = Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')

/** The first removable storage root, or "" when there is none. */
val Context.sdCardPath: String
    get() = getStorageDirectories().firstOrNull { it != internalStoragePath } ?: ""

/** The roots of all mounted shared storages (primary first), from the app's external dirs. */
fun Context.getStorageDirectories(): Array<String> {
    val roots = LinkedHashSet<String>()
    roots.add(internalStoragePath)
    getExternalFilesDirs(null).filterNotNull().forEach {
        val path = it.absolutePath
        val index = path.indexOf("/Android/data/")
        if (index > 0) roots.add(path.substring(0, index))
    }
    return roots.toTypedArray()
}
