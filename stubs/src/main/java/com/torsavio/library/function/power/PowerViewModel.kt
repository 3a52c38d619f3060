// Stand-in for the phone-tools library's (com.torsavio.library, not served) battery-saving run: the
// progress of the optimisation from 0 to 100.
package com.torsavio.library.function.power

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torsavio.library.common.base.BaseViewModel
import com.torsavio.library.common.utils.AnimationHelper

open class PowerViewModel : BaseViewModel() {

    private val progress = MutableLiveData<Int>()
    val progressLiveData: LiveData<Int> = progress

    /** Runs the optimisation, reporting 0..100 over [DURATION] ms; ends with exactly 100. */
    fun doSavePower() {
        AnimationHelper.createIntAnimator(0, 100) {
            progress.value = it.animatedValue as Int
        }?.setDuration(DURATION)?.start()
    }

    companion object {
        const val DURATION = 3000L
    }
}
