/*
 * Stand-in for JetpackMvvm's DownLoadManager (me.hgj.jetpackmvvm.ext.download), not served by a registry:
 * downloads a URL to savePath/saveName on the IO dispatcher and reports to the listener under key.
 */
package me.hgj.jetpackmvvm.ext.download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * This stub has no pause or cancel, and it never calls onDownLoadPause. The library's manager can
 * pause a download and later resume it from the bytes already saved.
 */
object DownLoadManager {
    private val client by lazy {
        OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()
    }

    /** reDownload: replace a file already there; otherwise an existing file counts as downloaded. */
    suspend fun downLoad(
        key: String,
        url: String,
        savePath: String,
        saveName: String,
        reDownload: Boolean = false,
        loadListener: OnDownLoadListener
    ) = withContext(Dispatchers.IO) {
        val file = File(savePath, saveName)
        if (file.exists() && !reDownload) {
            loadListener.onDownLoadSuccess(key, file.path, file.length())
            return@withContext
        }
        loadListener.onDownLoadPrepare(key)
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) throw java.io.IOException("HTTP ${response.code}")
                file.parentFile?.mkdirs()
                val total = body.contentLength()
                var read = 0L
                body.byteStream().use { input ->
                    file.outputStream().use { out ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            out.write(buffer, 0, n)
                            read += n
                            val progress = if (total > 0) (read * 100 / total).toInt() else 0
                            loadListener.onUpdate(key, progress, read, total, false)
                        }
                    }
                }
                loadListener.onUpdate(key, 100, read, total, true)
                loadListener.onDownLoadSuccess(key, file.path, read)
            }
        } catch (e: Exception) {
            file.delete()
            loadListener.onDownLoadError(key, e)
        }
    }
}
