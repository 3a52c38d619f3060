// Stand-in for Simple Mobile Tools Commons (JitPack only, not served): the background-thread
// helper the app calls.
package com.simplemobiletools.commons.helpers

import android.os.Looper

/** Runs [callback] on a new thread when called on the main thread, else right here. */
fun ensureBackgroundThread(callback: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Thread { callback() }.start()
    } else {
        callback()
    }
}
