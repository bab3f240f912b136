/*
 * Times each request through the rest of the chain, then logs its method, URL, status code and
 * elapsed milliseconds through FileLogUtils.writeHttpData.
 */
package com.quadanex.common.network.http

import com.quadanex.common.utils.FileLogUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 记录每个 HTTP 请求的地址、状态码与耗时到 http 日志。
 */
class ResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.currentTimeMillis()
        // If proceed throws, nothing is logged and the exception reaches the caller.
        val response = chain.proceed(request)
        FileLogUtils.writeHttpData("${request.method} ${request.url} -> ${response.code} (${System.currentTimeMillis() - start} ms)")
        return response
    }
}
