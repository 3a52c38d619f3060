package startup

import android.app.Application

/** The app's first start step, run by MainApplication before [setup.SetupManager]. */
object StartupManager {
    lateinit var application: Application
        private set

    fun init(context: Application) {
        application = context
    }
}
