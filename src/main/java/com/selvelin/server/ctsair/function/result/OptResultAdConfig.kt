/*
 * Holds the four ad placement names the result page reads, one per placement, each of which may be
 * null so that placement is skipped. It is Parcelable so it can travel through an Intent, and
 * writeToParcel and ParcelCreator must keep the same field order. equals and hashCode compare the
 * four names by value, and the companion hands out three lazily created shared instances: one with
 * all names null and fixed name sets for battery saving and antivirus.
 */
package com.selvelin.server.ctsair.function.result

import android.os.Parcel
import android.os.Parcelable

class OptResultAdConfig(
    val enterFullScreenAdName: String?,
    val backInterceptAdName: String?,
    val topNativeAdName: String?,
    val expressAdName: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads in this same order; swapping two lines would swap those names on the
     * receiving side, and null names survive the round trip because writeString and readString
     * both allow null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(enterFullScreenAdName)
        dest.writeString(backInterceptAdName)
        dest.writeString(topNativeAdName)
        dest.writeString(expressAdName)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Two configs are equal only when all four names match, with null equal to null.
        if (other is OptResultAdConfig)
            return if (enterFullScreenAdName != other.enterFullScreenAdName) false
            else if (backInterceptAdName != other.backInterceptAdName) false
            else if (topNativeAdName != other.topNativeAdName) false
            else if (expressAdName != other.expressAdName) false
            else true
        else
            return false
    }

    override fun hashCode(): Int {
        // Null names add 0; for example, with only expressAdName set to "x" the first three steps
        // stay 0 and the result is "x".hashCode(), which is 120.
        var result = enterFullScreenAdName?.hashCode() ?: 0
        result = 31 * result + (backInterceptAdName?.hashCode() ?: 0)
        result = 31 * result + (topNativeAdName?.hashCode() ?: 0)
        result = 31 * result + (expressAdName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OptResultAdConfig(" +
                "enterFullScreenAdName=$enterFullScreenAdName, " +
                "backInterceptAdName=$backInterceptAdName, " +
                "topNativeAdName=$topNativeAdName, " +
                "expressAdName=$expressAdName" +
                ")"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OptResultAdConfig> = ParcelCreator()

        /**
         * Created on first call and the same instance is returned afterwards, so callers share one
         * object.
         */
        private val nullConfig: Lazy<OptResultAdConfig> = lazy {
            OptResultAdConfig(
                enterFullScreenAdName = null,
                backInterceptAdName = null,
                topNativeAdName = null,
                expressAdName = null
            )
        }

        /** The providers' config: no ad names, so the result page loads no ad. */
        fun defaultConfig(): OptResultAdConfig = nullConfig.value

        private val savingConfig: Lazy<OptResultAdConfig> = lazy {
            OptResultAdConfig(
                enterFullScreenAdName = "battery_saving_after_standalone",
                backInterceptAdName = "battery_saving_return_standalone",
                topNativeAdName = "battery_saving_native_express",
                expressAdName = "battery_saving_bellow_content"
            )
        }

        /**
         * Returns the same shared instance on every call.
         */
        fun getSavingConfig(): OptResultAdConfig = savingConfig.value

        private val virusConfig: Lazy<OptResultAdConfig> = lazy {
            OptResultAdConfig(
                enterFullScreenAdName = "antivirus_after_standalone",
                backInterceptAdName = "antivirus_return_standalone",
                topNativeAdName = "antivirus_native_express",
                expressAdName = "antivirus_bellow_content"
            )
        }

        /**
         * Returns the same shared instance on every call.
         */
        fun getVirusConfig(): OptResultAdConfig = virusConfig.value
    }

    class ParcelCreator : Parcelable.Creator<OptResultAdConfig> {

        override fun createFromParcel(source: Parcel): OptResultAdConfig {
            return OptResultAdConfig(
                enterFullScreenAdName = source.readString(),
                backInterceptAdName = source.readString(),
                topNativeAdName = source.readString(),
                expressAdName = source.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<OptResultAdConfig?> {
            return arrayOfNulls(size)
        }
    }
}
