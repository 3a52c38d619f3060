// Stand-in for the phone-tools library's (com.torsavio.library, not served) junk remover.
package com.torsavio.library.function.clean.garbage

import android.content.Context
import com.torsavio.library.function.filemanager.extensions.deleteFromMediaStore
import java.io.File

object GarbageCleaner {

    /** Deletes every file and folder of [info] and drops their media-store records. */
    @JvmStatic
    fun clean(context: Context, info: GarbageInfoLevelOne) {
        info.paths.forEach { path ->
            val file = File(path)
            if (file.isFile) context.deleteFromMediaStore(path)
            file.deleteRecursively()
        }
    }
}
