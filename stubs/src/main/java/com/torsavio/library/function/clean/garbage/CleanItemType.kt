// Stand-in for the phone-tools library's (com.torsavio.library, not served) junk groups.
package com.torsavio.library.function.clean.garbage

enum class CleanItemType {
    CACHE_GARBAGE, AD_GARBAGE, UNLOAD_RESIDUE, INSTALL_PACKAGE, OTHER_GARBAGE
}
