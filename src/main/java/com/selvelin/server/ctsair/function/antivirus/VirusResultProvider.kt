/*
 * Describes the anti-virus result for the shared result screen: its type, its title, a view that
 * shows the risk count, and the status as its description. It travels between screens as a
 * Parcelable, written as count and then status, and ParcelCreator reads the fields back in that
 * same order. No icon is supplied, and the ad config is the default one.
 */
package com.selvelin.server.ctsair.function.antivirus

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.LayoutKillVirusResultProviderViewBinding
import com.selvelin.server.ctsair.function.result.OptResultAdConfig
import com.selvelin.server.ctsair.function.result.OptResultProvider
import com.selvelin.server.ctsair.function.result.OptResultType

class VirusResultProvider(private val count: String?, val status: String) : OptResultProvider {

    override fun describeContents(): Int {
        return 0
    }

    override fun type(): OptResultType {
        return OptResultType.KILL_VIRUS
    }

    override fun getIcon(context: Context): Drawable? {
        return null
    }

    override fun getTitle(context: Context): String {
        return context.getString(R.string.lizhi_anti_virus)
    }

    @SuppressLint("SetTextI18n")
    override fun createView(context: Context): View {
        val binding: LayoutKillVirusResultProviderViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_kill_virus_result_provider_view,
            null,
            false
        )
        // When count is null, tvContent keeps whatever text the layout defines.
        if (count != null) {
            binding.tvContent.text = "${count}个风险"
        }
        binding.tvDes.text = "本次解决手机安全"
        return binding.root
    }

    /**
     * The write order must match the read order in createFromParcel, because Parcel fields are
     * read back by position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(count)
        out.writeString(status)
    }

    override fun getDescription(): String {
        return status
    }

    override fun getAdConfig(): OptResultAdConfig {
        return OptResultAdConfig.defaultConfig()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VirusResultProvider> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<VirusResultProvider> {
        override fun createFromParcel(parcel: Parcel): VirusResultProvider {
            // status is non-null and always written by writeToParcel, so the non-null assertion
            // holds for parcels this class produced.
            return VirusResultProvider(parcel.readString(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<VirusResultProvider?> {
            return arrayOfNulls(size)
        }
    }

}
