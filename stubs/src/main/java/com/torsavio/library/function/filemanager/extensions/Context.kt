// Stand-in for the phone-tools library's (com.torsavio.library, not served) file-manager
// extensions: the media store is told about deleted files and changed folders.
package com.torsavio.library.function.filemanager.extensions

import android.content.Context
import android.media.MediaScannerConnection
import android.provider.MediaStore

val Context.config: Config
    get() = Config(this)

/** Drops the media-store record of [path]; true when a record was removed. */
fun Context.deleteFromMediaStore(path: String): Boolean = try {
    contentResolver.delete(MediaStore.Files.getContentUri("external"), "${MediaStore.MediaColumns.DATA} = ?", arrayOf(path)) > 0
} catch (e: Exception) {
    false
}

/** Asks the media scanner to look at [path] again (a file or a folder). */
fun Context.rescanPath(path: String?) {
    if (path.isNullOrEmpty()) return
    MediaScannerConnection.scanFile(applicationContext ?: this, arrayOf(path), null, null)
}
