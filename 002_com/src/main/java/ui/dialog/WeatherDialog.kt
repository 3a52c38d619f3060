/*
 * Shows a weather card dialog with a title, subtitle, temperature, detail text and icon. The
 * constructor removes the holder's container background and pads its parent. createView inflates
 * the layout and keeps the binding. displayContent fills the views through bindContent and then
 * shows the dialog only if it is not already up.
 */
package ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.DialogWeatherBinding
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseDialogHolder

class WeatherDialog(mContext: Context) : BaseDialogHolder(mContext) {

    private lateinit var binding: DialogWeatherBinding

    init {
        getDialogBinding().container.setBackground(null)
        // Pads all four sides of the container parent with the same dimension, so the card sits
        // inset from the window edges.
        getDialogBinding().containerParent.setPadding(
            mContext.resources.getDimensionPixelSize(R.dimen.dimen_sixty_five_dp),
            mContext.resources.getDimensionPixelSize(R.dimen.dimen_sixty_five_dp),
            mContext.resources.getDimensionPixelSize(R.dimen.dimen_sixty_five_dp),
            mContext.resources.getDimensionPixelSize(R.dimen.dimen_sixty_five_dp)
        )
    }

    override fun createView(parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent!!.context),
            R.layout.dialog_weather,
            parent,
            false
        )
        return binding.root
    }

    fun bindContent(
        title: String?,
        subtitle: String?,
        temperature: String?,
        detail: String?,
        weatherIcon: Int
    ) {
        // Reads binding, which is set only in createView, so the base holder must have created the
        // view before this runs.
        binding.tvTitle.text = title
        binding.tvSubtitle.text = subtitle
        binding.tvTemperature.text = temperature
        binding.tvDetail.text = detail
        binding.ivWeather.setImageResource(weatherIcon)
    }

    fun displayContent(
        title: String,
        subtitle: String?,
        temperature: String,
        detail: String?,
        weatherIcon: Int
    ) {
        bindContent(title, subtitle, temperature, detail, weatherIcon)
        // Calling this while the dialog is showing only refreshes the views in place; it does not
        // show the dialog a second time.
        if (!isDialogShowing) {
            this.showDialog()
        }
    }

}
