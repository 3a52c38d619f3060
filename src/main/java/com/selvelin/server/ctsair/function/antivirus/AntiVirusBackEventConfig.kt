/*
 * Supplies the anti-virus screen's back-navigation event config, which reports a fixed source
 * string.
 */
package com.selvelin.server.ctsair.function.antivirus

import com.selvelin.server.ctsair.common.base.BaseTaskRunActivity.BackEventConfig

class AntiVirusBackEventConfig : BackEventConfig {
    override fun getSource(): String {
        return "antivirus_page"
    }
}
