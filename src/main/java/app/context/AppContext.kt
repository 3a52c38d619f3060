/*
 * Holds the application context, read from BaseApp when AppContext is first accessed.
 */
package app.context

import android.content.Context
import com.meet.module_base.BaseApp

object AppContext {
    val context: Context = BaseApp.getApp()
}
