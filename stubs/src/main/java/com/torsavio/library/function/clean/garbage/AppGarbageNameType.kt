// Stand-in for the phone-tools library's (com.torsavio.library, not served) names of junk that
// belongs to no single app.
package com.torsavio.library.function.clean.garbage

object AppGarbageNameType {
    const val AD = "广告垃圾"
    const val OTHER = "其他垃圾"
}
