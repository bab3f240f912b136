/*
 * Adds identity and signature headers to every outgoing request. It builds one timestamp and one
 * nonce and hashes them together with the sign key, the user's auth and the request parameters. It
 * then sends the same ts and nonce as headers so the server can rebuild the hash.
 */
package com.quadanex.common.network.http

import android.text.TextUtils
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.ByteUtil
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.FunctionUtils
import com.mivevo.utils.MD5Util
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import me.hgj.jetpackmvvm.base.appContext
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject

class MyHeadInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val builder = request.newBuilder()

        val user = CacheUtil.getUser()
        // With no cached user, the id header goes out as an empty string.
        var userId : String = ""
        if (user != null) {
            userId = user.userId ?: ""
        }
        // sign = md5(signKey + auth + ts + nonce + request params)
        val sb = StringBuilder(IotBase.signKey)
                .append(if (TextUtils.isEmpty(user?.auth)) "" else "Oauth2 " + user?.auth)
        // The timestamp is in whole seconds, truncated: 12345678 ms gives "12345".
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val nonce: String = ByteUtil.getRandomString(32)
        sb.append(timestamp)
        sb.append(nonce)
        sb.append(getRequestParam(chain))

        builder.addHeader(
            "User-Agent",
            (if (FunctionUtils.isPad(appContext)) {
                "Andipad_"
            } else "Android_") + IotBase.tenantId
        )
        builder.addHeader("id", userId)
        builder.addHeader("tenantId", IotBase.tenantId)
        // The signed string leaves out the prefix when auth is empty, but this header always
        // starts with "Oauth2 ".
        builder.addHeader("authorization", "Oauth2 " + (user?.auth ?: ""))
        builder.addHeader("ts", timestamp)
        builder.addHeader("nonce", nonce)
        builder.addHeader("sign", MD5Util.getMD5StringBit32(sb.toString()).trim())


        val newRequest: Request = builder.build()


        return chain.proceed(newRequest)
    }


    /**
     * For POST and PUT, the top-level keys and values of a JSON body are joined with no
     * separators, in the JSONObject's key order, so {"a":1,"b":"x"} gives "a1bx". Multipart or
     * missing bodies give "", GET gives the decoded query string, and other methods give "".
     */
    private fun getRequestParam(chain: Interceptor.Chain): String {
        val method: String = chain.request().method
        if (method == "PUT" || method == "POST") {
            if (chain.request().body is MultipartBody || chain.request().body == null) {
                return ""
            }
            val buffer = Buffer()
            chain.request().body!!.writeTo(buffer)
            val charset: Charset =
                chain.request().body!!.contentType()?.charset(StandardCharsets.UTF_8)
                    ?: StandardCharsets.UTF_8
            val bodyStr: String = buffer.readString(charset)
            if (bodyStr.isNotEmpty()) {
                // A non-empty body that is not a JSON object makes JSONObject throw, and the
                // exception propagates out of intercept.
                val jsonObject = JSONObject(bodyStr)
                val sb = StringBuffer()
                val keys: Iterator<String> = jsonObject.keys()
                while (keys.hasNext()) {
                    val key: String = keys.next()
                    sb.append(key).append(jsonObject[key])
                }
                return sb.toString()
            }

        } else if (method == "GET") {
            return chain.request().url.query ?: ""
        }
        return ""
    }

}
