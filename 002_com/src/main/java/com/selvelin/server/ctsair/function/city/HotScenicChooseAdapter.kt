/*
 * Handles a tap on a hot scenic-spot entry. It uses the same tap gate and save-or-select flow as
 * the hot-city adapter, but matches on idCode instead of the area code and logs no analytics. A
 * spot already in chosenCodes is selected by its idCode. Any other spot is saved on the IO
 * dispatcher with both its area and id codes, and the callback then runs on the main thread.
 */
package com.selvelin.server.ctsair.function.city

import com.selvelin.server.ctsair.bean.WeatherScenicBean
import com.selvelin.server.ctsair.util.WeatherUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nano.Weather

class HotScenicChooseAdapter(finishCall: () -> Unit)
    : BaseChooseAdapter<Weather.LMHotScenicEntity>(finishCall) {

    /**
     * Holds id codes, not area codes, and is null until updated, which isItemSelected treats as
     * nothing chosen.
     */
    var chosenCodes: Set<String>? = null

    override fun onItemClick(entity: Weather.LMHotScenicEntity) {
        if (isChecked()) return
        setChecked()
        if (isItemSelected(entity)) {
            // Selection uses idCode, which is the same key isItemSelected checks.
            WeatherUtil.selectCity(entity.idCode)
            invokeCallback()
        } else {
            // The callback runs only after saveScenic returns, and it is switched back to the main
            // thread.
            GlobalScope.launch(Dispatchers.IO) {
                val scenicItem = WeatherScenicBean(entity.areaCode, entity.idCode, entity.name,
                        entity.latitude, entity.longitude)
                WeatherUtil.saveScenic(scenicItem)
                withContext(Dispatchers.Main) {
                    invokeCallback()
                }
            }
        }
    }

    fun updateChosenCodes(choose: Set<String>) {
        this.chosenCodes = choose
    }

    override fun getLabel(entity: Weather.LMHotScenicEntity): String = entity.name

    override fun isItemSelected(entity: Weather.LMHotScenicEntity): Boolean = chosenCodes?.contains(entity.idCode)
            ?: false
}
