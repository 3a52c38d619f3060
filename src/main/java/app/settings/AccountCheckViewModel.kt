/*
 * Checks account and password input bound through ObservableFields and reports the result through
 * LiveData. A submit click schedules runSubmit on the main looper after 500 ms. runSubmit calls
 * validateInput, which writes the integer code of the first failed check to errorLive, and on
 * success runSubmit sets successLive to 1. stateLive is never written here.
 */
package app.settings

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.zenralix.matrix.SystemInfo
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.common.base.BaseViewModel

class AccountCheckViewModel : BaseViewModel() {

    val successLive = MutableLiveData<Int>()
    val stateLive = MutableLiveData<Int>()
    val errorLive = MutableLiveData<Int>()

    var accountField = ObservableField<String>()
    var passwordField = ObservableField<String>()
    val checkedField = ObservableField<Boolean>(false)

    //适配点击事件-----开始
    private var handler = Handler(Looper.getMainLooper())

    fun onSubmitClick(view: View) {
        // Each click queues its own delayed run, so clicks within the 500 ms window each validate,
        // and each can emit success separately.
        handler.postDelayed({
            runSubmit()
        }, 500L)
    }

    private fun runSubmit() {
        if (validateInput()) {
            successLive.value = 1
        }
    }
    //适配点击事件-----结束

    fun validateInput(): Boolean {
        val account = accountField.get()
        // The checks run in order: account, then password, then SystemInfo.a, so only the first
        // failure's code reaches errorLive; a null, empty or whitespace-only value fails.
        if (account.isNullOrEmpty() || account.isNullOrBlank()) {
            errorLive.value = 2114846815
            return false
        }
        val password = passwordField.get()
        if (password.isNullOrEmpty() || password.isNullOrBlank()) {
            errorLive.value = 2114846814
            return false
        }
        if (!SystemInfo.a(BaseApp.getApp())) {
            errorLive.value = 2114846851
            return false
        }
        return true
    }

}
