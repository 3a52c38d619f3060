/*
 * Wraps a WeatherScenicBean as a HomeTitleProvider and returns its name, lat, lon and areaCode
 * unchanged. Parceling goes through the bean: writeToParcel writes just the bean, and CREATOR
 * reads one back with WeatherScenicBean.CREATOR and wraps it.
 */
package com.selvelin.server.ctsair.bean

import android.os.Parcel
import android.os.Parcelable

/** A scenic spot the user added. */
class ScenicProvider(private val scenic: WeatherScenicBean) : HomeTitleProvider {

    fun scenicInfo(): WeatherScenicBean = scenic

    override fun name(): String = scenic.name
    override fun latitude(): Double = scenic.lat
    override fun longitude(): Double = scenic.lon
    override fun areaCode(): String = scenic.areaCode

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        scenic.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScenicProvider> = object : Parcelable.Creator<ScenicProvider> {
            // This must read the same layout that the bean's writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel) = ScenicProvider(WeatherScenicBean.CREATOR.createFromParcel(parcel))
            override fun newArray(size: Int): Array<ScenicProvider?> = arrayOfNulls(size)
        }
    }
}
