/*
 * Stand-in for JetpackMvvm's download helpers (me.hgj.jetpackmvvm.ext.download), not served by a registry:
 * the listener of a download, its state for a LiveData, and the folder downloads go to.
 */
package me.hgj.jetpackmvvm.ext.download

import me.hgj.jetpackmvvm.base.appContext

interface OnDownLoadListener {
    fun onDownLoadPrepare(key: String)
    fun onDownLoadError(key: String, throwable: Throwable)
    fun onDownLoadSuccess(key: String, path: String, size: Long)
    fun onDownLoadPause(key: String)
    fun onUpdate(key: String, progress: Int, read: Long, count: Long, done: Boolean)
}

sealed class DownloadResultState {
    object Pending : DownloadResultState()
    data class Progress(val soFarBytes: Long, val totalBytes: Long, val progress: Int) : DownloadResultState()
    data class Success(val filePath: String, val totalBytes: Long) : DownloadResultState()
    object Pause : DownloadResultState()
    data class Error(val errorMsg: String?) : DownloadResultState()
}

object FileTool {
    /** The app's own files folder (external if there is one). */
    @JvmStatic
    fun getBasePath(): String =
        (appContext.getExternalFilesDir(null) ?: appContext.filesDir).absolutePath

    @get:JvmName("basePath")
    val basePath: String
        get() = getBasePath()
}
