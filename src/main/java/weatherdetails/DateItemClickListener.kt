package weatherdetails

import nano.Weather.DayWeather

/**
 * A tap on a day of the details page's date strip.
 */
interface DateItemClickListener {
    fun onDateItemClick(position: Int, itemData: DayWeather)
}
