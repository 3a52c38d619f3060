/*
 * Wraps a WeatherCityBean as a HomeTitleProvider and reads its name, position and area code from
 * the bean. Parceling hands off to the bean's own parcel format, and CREATOR rebuilds the bean
 * through WeatherCityBean.CREATOR.
 */
package com.selvelin.server.ctsair.bean

import android.os.Parcel
import android.os.Parcelable

/** A city the user added. */
class CityProvider(private val city: WeatherCityBean) : HomeTitleProvider {

    fun cityInfo(): WeatherCityBean = city

    override fun name(): String = city.name
    override fun latitude(): Double = city.lat
    override fun longitude(): Double = city.lon
    /**
     * Returns the same value as name(), because the bean has no separate city field.
     */
    override fun city(): String = city.name
    override fun areaCode(): String = city.areaCode

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nothing is written before the bean's fields, so createFromParcel can read them directly
        // at the current parcel position.
        city.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CityProvider> = object : Parcelable.Creator<CityProvider> {
            override fun createFromParcel(parcel: Parcel) = CityProvider(WeatherCityBean.CREATOR.createFromParcel(parcel))
            override fun newArray(size: Int): Array<CityProvider?> = arrayOfNulls(size)
        }
    }
}
