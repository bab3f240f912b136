/*
 * Wraps a server reply as code, msg and result and maps them onto BaseResponse; isSucces is true
 * only for code 0, so any other code counts as failure.
 */
package com.quadanex.common.app.model.base

import com.google.gson.annotations.SerializedName
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 服务器返回数据的基类：code 为 0 表示成功，result 为数据。
 */
data class ApiResponse<T>(
    @SerializedName("code")
    val code: Int,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("result")
    val result: T
) : BaseResponse<T>() {
    override fun isSucces() = code == 0
    override fun getResponseCode() = code
    override fun getResponseData() = result
    override fun getResponseMsg() = msg ?: ""
}
