package com.selvelin.server.ctsair.util

import android.os.Handler
import android.os.Looper
import com.meet.module_base.BaseApp
import java.io.File
import java.net.URL
import java.util.concurrent.Executors
import java.util.zip.ZipInputStream

/**
 * Fetches the weather background animation bundles. The base address comes from the system
 * property [ADDRESS_PROPERTY] (e.g. "http://host/anim" or "file:///data/anim"); with none set
 * nothing is fetched and the home page keeps its plain background.
 * A bundle "<address>/<animType>.zip" holds data.json (+ images/) or data.png; an optional
 * "<address>/<animType>_overlay.zip" holds the overlay's data.json (+ images/).
 */
object WeatherNetResManager {

    const val ADDRESS_PROPERTY = "weather.anim.url"

    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Calls back on the main thread with the unpacked bundle folders (null when not available).
     */
    fun loadAnimFiles(animType: String, callback: (dataDir: File?, overlayDir: File?) -> Unit) {
        val address = System.getProperty(ADDRESS_PROPERTY)?.trimEnd('/')
        if (address.isNullOrEmpty()) {
            mainHandler.post { callback(null, null) }
            return
        }
        val root = File(BaseApp.getApp().filesDir, "weather_anim/$animType")
        executor.execute {
            val dataDir = fetch("$address/$animType.zip", File(root, "data"))
            val overlayDir = fetch("$address/${animType}_overlay.zip", File(root, "overlay"))
            mainHandler.post { callback(dataDir, overlayDir) }
        }
    }

    /** The folder once it holds a bundle, downloading and unpacking it the first time. */
    private fun fetch(url: String, dir: File): File? {
        if (isReady(dir)) return dir
        return try {
            dir.deleteRecursively()
            ZipInputStream(URL(url).openStream()).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    val out = File(dir, entry.name)
                    if (!out.canonicalPath.startsWith(dir.canonicalPath)) throw IllegalStateException(entry.name)
                    if (entry.isDirectory) {
                        out.mkdirs()
                    } else {
                        out.parentFile?.mkdirs()
                        out.outputStream().use { zip.copyTo(it) }
                    }
                    entry = zip.nextEntry
                }
            }
            if (isReady(dir)) dir else null
        } catch (e: Exception) {
            dir.deleteRecursively()
            null
        }
    }

    private fun isReady(dir: File) = File(dir, "data.json").exists() || File(dir, "data.png").exists()
}
