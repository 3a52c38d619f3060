/*
 * Carries a place's area code, id code, name, longitude and latitude, and implements Parcelable by
 * hand so it can be passed through Parcels; writeToParcel and ParcelCreator.createFromParcel must
 * handle the fields in the same order.
 */
package com.selvelin.server.ctsair.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class WeatherScenicBean(
    val areaCode: String = "", var idCode: String = "", var name: String,
    val lon: Double, val lat: Double) : Parcelable {

    class ParcelCreator : Parcelable.Creator<WeatherScenicBean> {
        override fun createFromParcel(parcel: Parcel): WeatherScenicBean {
            // Reads the fields in exactly the order writeToParcel writes them. The !! throws on a
            // null string, which writeToParcel never produces because all three strings are
            // non-null.
            return WeatherScenicBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<WeatherScenicBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeatherScenicBean> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(areaCode)
        out.writeString(idCode)
        out.writeString(name)
        out.writeDouble(lon)
        out.writeDouble(lat)
    }
}
