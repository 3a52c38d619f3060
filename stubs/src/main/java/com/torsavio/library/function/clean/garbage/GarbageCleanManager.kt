// Stand-in for the phone-tools library's (com.torsavio.library, not served) junk scanner. It looks
// at the shared storage: app cache folders (Android/data/<app>/cache), folders of uninstalled apps
// (Android/data|obb/<app>), ad-cache folders, installer packages (.apk) and temporary files.
package com.torsavio.library.function.clean.garbage

import android.content.pm.PackageManager
import android.os.Environment
import base.ContextHolder
import java.io.File
import java.util.Locale

class GarbageCleanManager private constructor() {

    private val cacheGarbage = ArrayList<GarbageInfoLevelOne>()
    private val adGarbage = ArrayList<GarbageInfoLevelOne>()
    private val uninstallResidue = ArrayList<GarbageInfoLevelOne>()
    private val installPackages = ArrayList<GarbageInfoLevelOne>()
    private val otherGarbage = ArrayList<GarbageInfoLevelOne>()

    @Volatile
    private var stopped = false
    private var totalSize = 0L
    private var listener: ScanListener? = null

    fun setScanListener(listener: ScanListener?) {
        this.listener = listener
    }

    fun getTotalSize(): Long = totalSize
    fun getCacheGarbageList(): List<GarbageInfoLevelOne> = ArrayList(cacheGarbage)
    fun getAdGarbageList(): List<GarbageInfoLevelOne> = ArrayList(adGarbage)
    fun getUninstallResidueList(): List<GarbageInfoLevelOne> = ArrayList(uninstallResidue)
    fun getInstallPackageList(): List<GarbageInfoLevelOne> = ArrayList(installPackages)
    fun getOtherGarbageList(): List<GarbageInfoLevelOne> = ArrayList(otherGarbage)

    fun stopScan() {
        stopped = true
    }

    /** Scans on the calling thread and fills the five lists; stopScan ends it early. */
    fun startScan() {
        stopped = false
        totalSize = 0L
        listOf(cacheGarbage, adGarbage, uninstallResidue, installPackages, otherGarbage).forEach { it.clear() }
        val root = Environment.getExternalStorageDirectory()
        val packageManager = ContextHolder.getContext().packageManager
        for (area in listOf("Android/data", "Android/obb")) {
            File(root, area).listFiles()?.filter { it.isDirectory }?.forEach { appDir ->
                if (stopped) return
                val pkg = appDir.name
                if (!isInstalled(packageManager, pkg)) {
                    add(uninstallResidue, pkg, pkg, listOf(appDir))
                } else if (area == "Android/data") {
                    val cache = File(appDir, "cache")
                    if (cache.isDirectory) add(cacheGarbage, pkg, appName(packageManager, pkg), listOf(cache))
                }
            }
        }
        val ads = ArrayList<File>()
        val apks = ArrayList<File>()
        val others = ArrayList<File>()
        walk(root, ads, apks, others)
        if (ads.isNotEmpty()) add(adGarbage, null, AppGarbageNameType.AD, ads)
        apks.forEach { add(installPackages, null, it.name, listOf(it)) }
        if (others.isNotEmpty()) add(otherGarbage, null, AppGarbageNameType.OTHER, others)
    }

    private fun walk(dir: File, ads: MutableList<File>, apks: MutableList<File>, others: MutableList<File>) {
        if (stopped) return
        val children = dir.listFiles() ?: return
        for (child in children) {
            val name = child.name.lowercase(Locale.ROOT)
            if (child.isDirectory) {
                if (dir.name == "Android" && (name == "data" || name == "obb")) continue
                if (name in AD_FOLDERS) ads.add(child) else walk(child, ads, apks, others)
            } else {
                listener?.onScanFile(child.absolutePath)
                when (name.substringAfterLast('.', "")) {
                    "apk" -> apks.add(child)
                    "tmp", "temp", "log" -> others.add(child)
                }
            }
        }
    }

    private fun add(target: MutableList<GarbageInfoLevelOne>, pkg: String?, name: String, files: List<File>) {
        val size = files.sumOf { sizeOf(it) }
        if (size <= 0L) return
        target.add(GarbageInfoLevelOne(pkg, name, files.map { it.absolutePath }, size))
        totalSize += size
        listener?.onSizeChanged(totalSize)
    }

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()

    private fun isInstalled(pm: PackageManager, pkg: String): Boolean = try {
        pm.getApplicationInfo(pkg, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    private fun appName(pm: PackageManager, pkg: String): String = try {
        pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString()
    } catch (e: PackageManager.NameNotFoundException) {
        pkg
    }

    companion object {
        private val AD_FOLDERS = setOf("ad", "ads", "adcache", "ad_cache", "splashad", "splash_ad")

        @Volatile
        private var instance: GarbageCleanManager? = null

        @JvmStatic
        fun getInstance(): GarbageCleanManager =
            instance ?: synchronized(this) { instance ?: GarbageCleanManager().also { instance = it } }

        @JvmStatic
        fun release() {
            instance?.stopScan()
            instance = null
        }
    }
}
