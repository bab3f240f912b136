/*
 * Stand-in for JetpackMvvm's AppException (me.hgj.jetpackmvvm.network), not served by a registry: an error
 * with the server's (or the app's own) code and message.
 */
package me.hgj.jetpackmvvm.network

class AppException(errorCode: Int, errorMsg: String?, errorLog: String? = "") : Exception(errorMsg) {
    var errCode: Int = errorCode
    var errorMsg: String = errorMsg ?: "请求失败，请稍后再试"
    var errorLog: String? = errorLog ?: this.errorMsg
}
