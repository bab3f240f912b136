/*
 * A single-method callback that gets a success flag, the originating call and its result.
 */
package com.talsanor.common.net

import okhttp3.Call

 fun interface OkHttpCallBack {
    fun onResponse(isSuccess: Boolean,call: Call?, result: NetResult)
}
