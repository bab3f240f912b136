package com.talsanor.common.net

import okhttp3.Call

 interface OkHttpCallBack {
    fun onResponse(isSuccess: Boolean,call: Call, result: NetResult)
}
