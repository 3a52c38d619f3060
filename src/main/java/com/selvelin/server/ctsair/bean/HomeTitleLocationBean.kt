package com.selvelin.server.ctsair.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A saved place as the weather pages use it: its title ([provider]) and where it is.
 */
class HomeTitleLocationBean(private val mProvider: HomeTitleProvider) : Parcelable {

    fun provider(): HomeTitleProvider = mProvider

    fun isGps(): Boolean = mProvider is LocationProvider
    fun isCity(): Boolean = mProvider is CityProvider
    fun isScenic(): Boolean = mProvider is ScenicProvider

    val latitude: Double get() = mProvider.latitude()
    val longitude: Double get() = mProvider.longitude()
    val province: String get() = mProvider.province()
    val city: String get() = mProvider.city()
    val district: String get() = mProvider.district()
    val street: String get() = mProvider.street()
    val address: String get() = mProvider.address()

    /** The weather service's area code; "" when unknown. */
    val areaCode: String get() = mProvider.areaCode()

    /** Tells saved places apart (the kind, the code and the position). */
    fun getLocationKey(): String = "${mProvider.javaClass.simpleName}_${areaCode}_${mProvider.name()}_${latitude}_${longitude}"

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(mProvider, flags)
    }

    override fun toString(): String = "HomeTitleLocationBean(${getLocationKey()})"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeTitleLocationBean> = object : Parcelable.Creator<HomeTitleLocationBean> {
            override fun createFromParcel(parcel: Parcel): HomeTitleLocationBean {
                val provider = parcel.readParcelable<HomeTitleProvider>(HomeTitleProvider::class.java.classLoader)
                return HomeTitleLocationBean(provider!!)
            }

            override fun newArray(size: Int): Array<HomeTitleLocationBean?> = arrayOfNulls(size)
        }

        @Volatile
        private var defaultBean: HomeTitleLocationBean? = null

        /** The place used where none is saved or selected. */
        @JvmStatic
        fun setDefault(scenic: WeatherScenicBean) {
            defaultBean = HomeTitleLocationBean(ScenicProvider(scenic))
        }

        @JvmStatic
        fun getDefault(): HomeTitleLocationBean? = defaultBean
    }
}
