/*
 * Lists hot scenic spots by name and handles a click in one of two ways: a spot that is already
 * saved is only made the selected one, while a new spot is saved on the IO dispatcher and the
 * finish callback then runs back on the main thread. Whether a spot is saved is judged against the
 * idCode set passed to bindChooseScenic, and before that call nothing counts as selected.
 */
package com.selvelin.server.ctsair.function.city

import com.selvelin.server.ctsair.bean.WeatherScenicBean
import com.selvelin.server.ctsair.util.WeatherUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nano.Weather.LMHotScenicEntity

class HotScenicChooseAdapter(finishCall: () -> Unit) :
    BaseChooseAdapter<LMHotScenicEntity>(finishCall) {
    private var mAddScenic: Set<String>? = null

    fun bindChooseScenic(choose: Set<String>) {
        mAddScenic = choose
    }

    override fun getContent(data: LMHotScenicEntity): String {
        return data.name
    }

    override fun isSelected(data: LMHotScenicEntity): Boolean {
        // Saved scenic spots are collected by idCode, so they are matched by idCode.
        return mAddScenic?.contains(data.idCode) ?: false
    }

    override fun onItemClick(data: LMHotScenicEntity) {
        // While isAdd() holds, further clicks are dropped.
        if (isAdd()) {
            return
        }
        // This runs before either branch, so a tap made while the background save is still running
        // is turned away.
        changeStateToTrue()
        if (isSelected(data)) {
            //显示选中城市页面
            WeatherUtil.saveSelectedCode(data.idCode)
            executeFinishCall()
        } else {
            // 添加的城市选中
            GlobalScope.launch(Dispatchers.IO) {
                // Unlike the selected branch, which stores only idCode, the saved bean also
                // carries areaCode, name and coordinates.
                val scenicBean = WeatherScenicBean(
                    data.areaCode, data.idCode, data.name, data.longitude, data.latitude
                )
                WeatherUtil.saveScenic(scenicBean)
                withContext(Dispatchers.Main) {
                    executeFinishCall()
                }
            }
        }
    }
}
