// Stand-in for the phone-tools library's (com.torsavio.library, not served) hand-over of the list
// that the file browser opens in the preview pager.
package com.torsavio.library.function.filemanager.control

import androidx.lifecycle.MutableLiveData
import model.MediaItem

class FileManagerDataProvider private constructor() {

    private val previewData = MutableLiveData<List<MediaItem>>()

    fun getPreviewData(): MutableLiveData<List<MediaItem>> = previewData

    companion object {
        private val instance = FileManagerDataProvider()

        @JvmStatic
        fun getInstance(): FileManagerDataProvider = instance
    }
}
