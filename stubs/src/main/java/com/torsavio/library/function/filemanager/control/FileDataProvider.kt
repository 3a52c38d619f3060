// Stand-in for the phone-tools library's (com.torsavio.library, not served) file scanner: finds the
// images, videos, audio, documents and big files on the device's shared storage (the media store
// and the file tree under the storage root) and groups files with the same content.
package com.torsavio.library.function.filemanager.control

import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.ContextHolder
import com.torsavio.library.function.filemanager.models.Medium
import model.DuplicateGroup
import model.MediaItem
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class FileDataProvider private constructor() {

    private val executor = Executors.newSingleThreadExecutor { Thread(it, "file-scan").apply { isDaemon = true } }

    private val images = MutableLiveData<List<Medium>>()
    private val videos = MutableLiveData<List<Medium>>()
    private val audios = MutableLiveData<List<Medium>>()
    private val docs = MutableLiveData<List<Medium>>()
    private val bigFiles = MutableLiveData<List<Medium>>()
    private val duplicates = MutableLiveData<List<DuplicateGroup>>()

    fun imageData(): LiveData<List<Medium>> = images
    fun videoData(): LiveData<List<Medium>> = videos
    fun audioData(): LiveData<List<Medium>> = audios
    fun docData(): LiveData<List<Medium>> = docs
    fun bigFileData(): LiveData<List<Medium>> = bigFiles
    fun duplicateData(): LiveData<List<DuplicateGroup>> = duplicates

    /** What each category list holds. */
    private val categories: Map<MutableLiveData<List<Medium>>, (Medium) -> Boolean> = mapOf(
        images to { it.isImage },
        videos to { it.isVideo },
        audios to { it.isAudio },
        docs to { it.isDoc },
        bigFiles to { it.size >= BIG_FILE_SIZE }
    )

    /** Each load scans the storage again and posts every list, so all of them stay true to it. */
    fun loadImages() = refresh()
    fun loadVideos() = refresh()
    fun loadAudios() = refresh()
    fun loadDocs() = refresh()
    fun loadBigFiles() = refresh()
    fun loadDuplicates() = refresh()

    /** A scan is queued and has not started yet. */
    private val scanQueued = AtomicBoolean(false)

    /**
     * Scans the storage once and posts every category. Loads asked for while a scan waits to start
     * share it (the overview asks for all six at once); one asked for after it started gets another.
     */
    fun refresh() {
        if (!scanQueued.compareAndSet(false, true)) return
        executor.execute {
            scanQueued.set(false)
            val all = scanFiles()
            categories.forEach { (target, filter) -> target.postValue(all.filter(filter)) }
            duplicates.postValue(groupDuplicates(all))
        }
    }

    /** Warms every category a little after start, so the tools open on ready data. */
    fun startUpDataRefreshDelay() {
        Handler(Looper.getMainLooper()).postDelayed({ refresh() }, START_UP_DELAY)
    }

    /** Every visible file under the storage root and in the media store, newest first. */
    private fun scanFiles(): List<Medium> {
        val files = LinkedHashMap<String, File>()
        walk(Environment.getExternalStorageDirectory(), files)
        queryMediaStore(files)
        return files.values.map { Medium.of(it) }.sortedByDescending { it.modified }
    }

    private fun walk(dir: File, out: MutableMap<String, File>) {
        val children = dir.listFiles() ?: return
        for (child in children) {
            if (child.name.startsWith(".")) continue
            if (child.isDirectory) walk(child, out) else out[child.absolutePath] = child
        }
    }

    private fun queryMediaStore(out: MutableMap<String, File>) {
        try {
            ContextHolder.getContext().contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                arrayOf(MediaStore.MediaColumns.DATA), null, null, null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val path = cursor.getString(0) ?: continue
                    val file = File(path)
                    if (file.isFile && !file.isHidden) out.putIfAbsent(file.absolutePath, file)
                }
            }
        } catch (e: Exception) {
            // no media store here (or no permission): the file tree is all there is
        }
    }

    /**
     * Files of equal size are hashed; files with equal md5 form a group, oldest copy first (the one
     * kept). Groups come biggest first.
     */
    private fun groupDuplicates(files: List<Medium>): List<DuplicateGroup> {
        val groups = ArrayList<DuplicateGroup>()
        files.filter { it.size > 0 }.groupBy { it.size }.values.filter { it.size > 1 }.forEach { sameSize ->
            sameSize.groupBy { md5(it.path) }.forEach { (md5, copies) ->
                if (md5 != null && copies.size > 1) {
                    val ordered = copies.sortedWith(compareBy<Medium>({ it.modified }, { it.path }))
                    groups.add(DuplicateGroup(md5, ordered.map { MediaItem(it) }.toMutableList()))
                }
            }
        }
        return groups.sortedByDescending { it.fileSize }
    }

    private fun md5(path: String): String? = try {
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(path).use { input ->
            val buffer = ByteArray(64 * 1024)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        digest.digest().joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        null
    }

    companion object {
        /** Files from this size on count as big files. */
        const val BIG_FILE_SIZE = 10L * 1024 * 1024
        private const val START_UP_DELAY = 2000L

        @Volatile
        private var instance: FileDataProvider? = null

        @JvmStatic
        fun getInstance(): FileDataProvider =
            instance ?: synchronized(this) { instance ?: FileDataProvider().also { instance = it } }
    }
}
