package com.selvelin.server.ctsair.bean

import android.os.Parcelable

/**
 * What a saved place (the located city, an added city or a scenic spot) tells the home title and the
 * weather requests.
 */
interface HomeTitleProvider : Parcelable {
    fun name(): String
    fun latitude(): Double
    fun longitude(): Double
    fun province(): String = ""
    fun city(): String = ""
    fun district(): String = ""
    fun street(): String = ""
    fun address(): String = ""

    /** The weather service's area code; "" when unknown (the place is then found by name or position). */
    fun areaCode(): String = ""
}
