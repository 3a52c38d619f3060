// Stand-in for the phone-tools library's (com.torsavio.library, not served) junk entry: the files
// or folders of one kind of junk, of one app when appPackageName is set.
package com.torsavio.library.function.clean.garbage

class GarbageInfoLevelOne(
    val appPackageName: String?,
    val appGarbageName: String,
    val paths: List<String>,
    val totalSize: Long,
)
