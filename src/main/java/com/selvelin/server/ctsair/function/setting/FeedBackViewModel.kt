/*
 * Holds the feedback form's bound text fields and reports screen actions through LiveData.
 * submitFeedBack validates the fields after a delay. It posts 1 to submit only when all three
 * checks pass, and otherwise posts a string resource id to showToast.
 */
package com.selvelin.server.ctsair.function.setting

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.zenralix.matrix.SystemInfo
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseViewModel

class FeedBackViewModel : BaseViewModel() {

    private var handler = Handler(Looper.getMainLooper())
    val submit = MutableLiveData<Int>()
    val back = MutableLiveData<Int>()
    val showToast = MutableLiveData<Int>()
    var etContent: ObservableField<String> = ObservableField()
    var etContact: ObservableField<String> = ObservableField()
    val etEnable = ObservableField(false)


    //提交检查
    private fun validInputContent(): Boolean {

        // Checks run in order and stop at the first failure, so one tap posts at most one message;
        // blank covers null, empty and whitespace-only text.
        if (etContent.get().isNullOrBlank()) {
            showToast.value = R.string.feedback_empty
            return false
        }

        if (etContact.get().isNullOrBlank()) {
            showToast.value = R.string.feedback_no_contact
            return false
        }

        if (!SystemInfo.a(BaseApp.getApp())){
            showToast.value = R.string.network_error
            return false
        }


        return true

    }

    //返回
    fun goBack(view: View) {
        back.value = 1
    }

    //提交反馈
    fun submitFeedBack(view: View) {

        // Runs 500 ms later on the main looper, so value can be set directly rather than posted.
        handler.postDelayed({

            if (validInputContent()) {
                submit.value = 1
            }

        }, 500)

    }

}
