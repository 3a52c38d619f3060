/*
 * Pairs a distance with an air-quality station entity and makes the pair Parcelable. The parcel
 * holds the distance first, then the entity, and reading must follow the same order.
 */
package com.selvelin.server.ctsair.function.air

import android.os.Parcel
import android.os.Parcelable
import nano.Weather.LMAirAqiStationEntity

/**
 * 站点信息，距离信息
 *
 */
data class StationDistanceBean(
    val distance: Double,
    val entity: LMAirAqiStationEntity
) : Parcelable {
    /**
     * The companion is named CREATOR, so the class exposes the static CREATOR field that
     * Parcelable reading looks up.
     */
    companion object CREATOR : Parcelable.Creator<StationDistanceBean> {
        override fun createFromParcel(parcel: Parcel): StationDistanceBean {
            val distance = parcel.readDouble()
            val entity = parcel.readParcelable<LMAirAqiStationEntity>(StationDistanceBean::class.java.classLoader)
            // The !! throws if the parcel yields no entity.
            return StationDistanceBean(distance, entity!!)
        }

        override fun newArray(size: Int): Array<StationDistanceBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            //`= parcel.run {  } 运行parcel中的成员函数，即相当于，parcel.writeDouble
            writeDouble(distance)
            // The entity goes second, after the distance, matching the read order in
            // createFromParcel.
            writeParcelable(entity, flags)
        }
    }
}
