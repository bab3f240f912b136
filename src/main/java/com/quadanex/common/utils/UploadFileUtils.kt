package com.quadanex.common.utils

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.quadanex.common.bean.GetOSSAccessUrlResp
import me.hgj.jetpackmvvm.base.appContext

/**
 * 用服务器下发的访问信息（host、accessid、secret）创建 OSS 客户端。
 */
object UploadFileUtils {
    @JvmStatic
    fun initializeOSSClient(resp: GetOSSAccessUrlResp): OSSClient {
        val endpoint = if (resp.host.startsWith("http")) resp.host else "https://${resp.host}"
        val conf = ClientConfiguration().apply {
            connectionTimeout = 15 * 1000
            socketTimeout = 15 * 1000
            maxErrorRetry = 2
        }
        return OSSClient(appContext, endpoint, OSSPlainTextAKSKCredentialProvider(resp.accessid, resp.secret), conf)
    }
}
