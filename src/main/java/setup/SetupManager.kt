package setup

import android.app.Application

/** The app's second start step, run by MainApplication after [startup.StartupManager]. */
object SetupManager {
    fun init(context: Application) {
    }
}
