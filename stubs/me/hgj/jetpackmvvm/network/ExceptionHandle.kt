/*
 * Stand-in for JetpackMvvm's ExceptionHandle (me.hgj.jetpackmvvm.network): turns any failure of a request
 * into an AppException; network failures get code 1002 (ErrorCode.NETWORK_EXCEPTION of the module).
 */
package me.hgj.jetpackmvvm.network

import com.google.gson.JsonParseException
import java.io.IOException

object ExceptionHandle {
    fun handleException(e: Throwable?): AppException = when (e) {
        is AppException -> e
        is IOException -> AppException(1002, "网络连接异常", e.toString())
        is JsonParseException -> AppException(1001, "解析错误", e.toString())
        is retrofit2.HttpException -> AppException(e.code(), "网络连接错误", e.toString())
        else -> AppException(1000, e?.message ?: "未知错误", e.toString())
    }
}
