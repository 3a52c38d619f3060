package dateselect

import nano.Weather.DayWeather

/**
 * A tap on a day of the 15-day tab's date strip.
 */
interface DateSelectListener {
    fun onDateSelected(position: Int, dayWeather: DayWeather)
}
