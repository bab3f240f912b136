/*
 * Retrofit endpoint that fetches a file from an absolute URL, limited to the byte range given in
 * the RANGE header.
 */
package com.quadanex.common.download

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

/** 文件下载：range 为 HTTP 范围，如 "bytes=0-" 表示整个文件。 */
interface DownLoadService {
    @Streaming
    @GET
    suspend fun downloadFile(@Header("RANGE") range: String, @Url url: String): Response<ResponseBody>
}
