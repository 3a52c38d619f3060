/*
 * Adapts a BaseViewModel.LocationInfo and an optional street into a HomeTitleProvider, passing its
 * province, city and district through and joining them into an address. writeToParcel writes seven
 * values in a fixed order and CREATOR reads them back in exactly that order, so the two must
 * always change together.
 */
package com.selvelin.server.ctsair.bean

import android.os.Parcel
import android.os.Parcelable
import com.selvelin.server.ctsair.common.base.BaseViewModel

/** The city the device was located in. */
class LocationProvider(private val info: BaseViewModel.LocationInfo, private val street: String = "") : HomeTitleProvider {

    fun locationInfo(): BaseViewModel.LocationInfo = info

    override fun name(): String = info.name
    override fun latitude(): Double = info.lat
    override fun longitude(): Double = info.lon
    override fun province(): String = info.province
    override fun city(): String = info.city
    override fun district(): String = info.district
    override fun street(): String = street
    /**
     * Joins the parts with no separators and leaves out empty ones, so "A", "B", "C" and "" give
     * "ABC".
     */
    override fun address(): String = info.province + info.city + info.district + street

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(info.name)
        // lon is written before lat. On reading, the first double goes to LocationInfo's second
        // argument.
        out.writeDouble(info.lon)
        out.writeDouble(info.lat)
        out.writeString(info.province)
        out.writeString(info.city)
        out.writeString(info.district)
        out.writeString(street)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationProvider> = object : Parcelable.Creator<LocationProvider> {
            override fun createFromParcel(parcel: Parcel): LocationProvider {
                // Kotlin evaluates the arguments left to right, so this reads the name, then lon,
                // then lat. A null string read back becomes "".
                val info = BaseViewModel.LocationInfo(parcel.readString() ?: "", parcel.readDouble(), parcel.readDouble())
                // These three fields are set after construction, in the same order they were
                // written.
                info.province = parcel.readString() ?: ""
                info.city = parcel.readString() ?: ""
                info.district = parcel.readString() ?: ""
                // The street is read last, matching its position in writeToParcel.
                return LocationProvider(info, parcel.readString() ?: "")
            }

            override fun newArray(size: Int): Array<LocationProvider?> = arrayOfNulls(size)
        }
    }
}
