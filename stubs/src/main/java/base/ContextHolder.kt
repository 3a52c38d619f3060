// Stand-in for the phone-tools library's (com.torsavio.library, not served) context holder: the
// library's code asks it for the application context, which is the host's application.
package base

import android.content.Context
import com.meet.module_base.BaseApp

object ContextHolder {

    @JvmStatic
    fun getContext(): Context = BaseApp.getApp()
}
