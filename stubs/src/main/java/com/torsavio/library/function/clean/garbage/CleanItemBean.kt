// Stand-in for the phone-tools library's (com.torsavio.library, not served) junk group row.
package com.torsavio.library.function.clean.garbage

class CleanItemBean {
    var type: CleanItemType? = null
    var checkIcon: Int = 0
    /** 0 scanning, 1 junk found, 2 nothing found. */
    var state: Int = 0
    var totalSize: Long = 0L
    var selectedSize: Long = 0L
}
