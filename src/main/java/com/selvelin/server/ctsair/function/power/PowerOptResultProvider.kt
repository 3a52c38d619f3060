/*
 * Supplies the battery-saving result page with a title string, a white icon, the default ad
 * config, the BROWNOUT type and a view inflated from a layout with no bindings set. It is
 * Parcelable so it can travel in an Intent. status is the only state written and read back, and it
 * is also returned as the description.
 */
package com.selvelin.server.ctsair.function.power

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.LayoutSavingBatteryResultProviderBinding
import com.selvelin.server.ctsair.function.result.OptResultAdConfig
import com.selvelin.server.ctsair.function.result.OptResultProvider
import com.selvelin.server.ctsair.function.result.OptResultType

class PowerOptResultProvider(internal val status: String) :
    OptResultProvider {
    override fun getDescription(): String = status

    override fun getAdConfig(): OptResultAdConfig = OptResultAdConfig.defaultConfig()

    override fun getTitle(context: Context): String = context.getString(R.string.lizhi_save_power_title)

    /**
     * With no parent given, the root's layout_ attributes are not turned into LayoutParams until
     * the caller adds the view somewhere.
     */
    override fun createView(context: Context): View {
        val binding =
            DataBindingUtil.inflate<LayoutSavingBatteryResultProviderBinding>(
                LayoutInflater.from(context),
                R.layout.layout_saving_battery_result_provider,
                null, false
            )
        return binding.root
    }

    override fun getIcon(context: Context): Drawable {
        return ColorDrawable(Color.WHITE)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only status is written, and createFromParcel reads back exactly that one string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
    }

    override fun type(): OptResultType = OptResultType.BROWNOUT
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PowerOptResultProvider> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<PowerOptResultProvider> {
        override fun createFromParcel(parcel: Parcel): PowerOptResultProvider {
            // A null string read from the parcel throws here through the non-null assertion.
            return PowerOptResultProvider(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PowerOptResultProvider?> {
            return arrayOfNulls(size)
        }

    }
}
