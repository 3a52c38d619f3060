// Stand-in for the phone-tools library's (com.torsavio.library, not served) junk-scan callback.
package com.torsavio.library.function.clean.garbage

interface ScanListener {
    fun onScanFile(file: String)
    fun onSizeChanged(size: Long)
}
