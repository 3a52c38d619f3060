/*
 * Keeps the list of calendar entities in LiveData and finds the entry for a chosen day.
 * loadCalendar fetches from the weather repository off the main thread and posts the result.
 * findCalendar searches only the value posted at call time, so it returns null until a load has
 * finished.
 */
package com.selvelin.server.ctsair.function.calendar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenralix.weather.data.ext.fetchCalendar
import com.zenralix.weather.data.ext.weatherRepository
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.common.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nano.Weather.LMLiveCalendarEntity
import util.UiUtils

class CalendarViewModel : BaseViewModel() {
    val calendar = MutableLiveData<List<LMLiveCalendarEntity>>()

    fun loadCalendar() {
        // The coroutine runs on Dispatchers.IO, so postValue is needed. A null fetch posts nothing
        // and leaves any earlier list in place.
        viewModelScope.launch(Dispatchers.IO) {
            val repository = BaseApp.getApp().weatherRepository()
            val value = repository.fetchCalendar()
            if (value != null) {
                calendar.postValue(value.toList())
            }

        }
    }

    fun findCalendar(calendar: com.haibin.calendarview.Calendar): LMLiveCalendarEntity? {
        val entities: List<LMLiveCalendarEntity>? = this.calendar.value
        // The entry is found by exact string equality with entity.date, with month and day passed
        // through UiUtils.padZero.
        val date = "" + calendar.year + "-" + UiUtils.padZero(calendar.month) + "-" + UiUtils.padZero(calendar.day)
        if (entities == null) return null
        for (e in entities) {
            if (date == e.date) {
                return e
            }
        }
        return null
    }
}
