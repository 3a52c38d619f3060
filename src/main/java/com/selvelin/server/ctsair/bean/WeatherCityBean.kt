package com.selvelin.server.ctsair.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A city or district of the region data: [code] is its region code (e.g. "110000"), [areaCode] the
 * weather service's code for it.
 */
data class WeatherCityBean(
    val areaCode: String,
    val name: String,
    val lon: Double,
    val lat: Double,
    val code: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(areaCode)
        out.writeString(name)
        out.writeDouble(lon)
        out.writeDouble(lat)
        out.writeString(code)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeatherCityBean> = object : Parcelable.Creator<WeatherCityBean> {
            override fun createFromParcel(parcel: Parcel) = WeatherCityBean(
                parcel.readString() ?: "", parcel.readString() ?: "",
                parcel.readDouble(), parcel.readDouble(), parcel.readString() ?: ""
            )

            override fun newArray(size: Int): Array<WeatherCityBean?> = arrayOfNulls(size)
        }
    }
}
