package com.selvelin.server.ctsair.function.antivirus.manager

import androidx.annotation.StringRes

/**
 * One row of the scan result list: a format title (taking the name) and the risky item's name.
 */
data class ScanResultItem(@StringRes val title: Int, val name: String)
