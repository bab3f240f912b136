/*
 * Runs on Dispatchers.IO as one blocking OkHttp call, then copies the body in 8 KB chunks into a
 * file named after the last URL path segment. After each chunk it posts Progress when the length
 * is known. Before each read it checks the caller's scope, so a cancellation stops between reads,
 * posts Pause and leaves a partial file. Any exception, including a non-2xx status or a missing
 * body, ends in Error with its message; Success carries the path and the byte count.
 */
package com.quadanex.settings.vm

import androidx.lifecycle.MutableLiveData

import java.io.File
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.ext.download.DownloadResultState
import me.hgj.jetpackmvvm.ext.download.FileTool

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 下载说明书 pdf into the app's files folder, reporting Pending, Progress, then Success or Error to
 * [state]. Stops (Pause) when [scope] is cancelled.
 */
suspend fun downloadPdfTask(url: String, scope: CoroutineScope, state: MutableLiveData<DownloadResultState>) =
    withContext(Dispatchers.IO) {
        state.postValue(DownloadResultState.Pending)
        try {
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { resp ->
                if (!resp.isSuccessful) throw IOException("HTTP ${resp.code}")
                val body = resp.body ?: throw IOException("empty body")
                val total = body.contentLength()
                // The query string is dropped, so ".../guide.pdf?v=2" saves as guide.pdf, while a
                // URL ending in '/' falls back to manual.pdf. An existing file with that name is
                // overwritten.
                val name = url.substringAfterLast('/').substringBefore('?').ifEmpty { "manual.pdf" }
                val file = File(FileTool.getBasePath(), name)
                var read = 0L
                file.outputStream().use { out ->
                    val input = body.byteStream()
                    val buffer = ByteArray(8192)
                    while (true) {
                        if (!scope.isActive) {
                            state.postValue(DownloadResultState.Pause)
                            return@withContext
                        }
                        val n = input.read(buffer)
                        if (n < 0) break
                        out.write(buffer, 0, n)
                        read += n
                        if (total > 0) {
                            // contentLength is -1 when the length is unknown, and then no Progress
                            // is posted; 4096 of 16384 bytes reports 25.
                            state.postValue(DownloadResultState.Progress(read, total, (read * 100 / total).toInt()))
                        }
                    }
                }
                state.postValue(DownloadResultState.Success(file.absolutePath, read))
            }
        } catch (e: Exception) {
            state.postValue(DownloadResultState.Error(e.message))
        }
    }
