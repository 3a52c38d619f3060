// Stand-in for the maker's app framework (com.meet.module_base, not served): the config that a
// plug-in hands to the framework; the companion answers for the running plug-in.
package com.meet.module_base

import com.zenralix.mpsp.nano.PreferenceProto

abstract class AppConfig {
    abstract fun getAppKey(): String
    abstract fun getModuleName(): String
    abstract fun getAppId(): String
    abstract fun getChannel(): String
    abstract fun isDebug(): Boolean
    abstract fun isEnabled(): Boolean
    abstract fun getPreferenceStorage(): PreferenceProto.PreferenceStorage

    companion object {
        fun isDebug(): Boolean = BaseApp.config()?.isDebug() ?: false

        fun getChannel(): String = BaseApp.config()?.getChannel() ?: ""

        /** Ad-free when the storage that the config allows turns ads off. */
        fun isAdFree(): Boolean = BaseApp.config()?.getPreferenceStorage()?.adsAllowed != true
    }
}
