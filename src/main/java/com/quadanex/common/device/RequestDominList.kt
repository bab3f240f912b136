/*
 * Fetches the domain list, decrypts it into TargetUrls and, on success, caches and applies those
 * URLs before asking for an SDK token. Failures end the chain through IotBase.returnErrorListener
 * with 203 for a timeout and 202 otherwise.
 */
package com.quadanex.common.device

import com.google.gson.Gson
import com.quadanex.common.app.model.CommonApiService
import com.quadanex.common.bean.DomainsReq
import com.quadanex.common.bean.TargetUrls
import com.quadanex.common.network.ErrorCode
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.LogUtilsRobot

internal suspend fun requestDominList(
    commonService: CommonApiService,
    queryMap: HashMap<String, Any>,
    uid: String,
    sn: String,
    type: Int,
    name: String,
    controlType: Int
) {
    val result = commonService.getDominName(queryMap)
    if (result.code == 0) {
        // 解密
        val domainsReq: DomainsReq? = result.result
        val domina = AesUtil.decrypt(domainsReq?.domain)
        LogUtilsRobot.d("请求TargetUrls成功01=${domina}")
        // A null parse result is reported as 202, and nothing is cached.
        val targetUrls = Gson().fromJson(domina, TargetUrls::class.java)
        if (targetUrls != null) {
            // The URLs are saved and applied before the token request, so that request starts only
            // after routing has been reset.
            CacheUtil.setBaseUrl(targetUrls)// 保存租户域名
            IotBase.resetAllBaseUrl(targetUrls)// 重置所有的接口路由
            IotBase.getSdkToken(uid, commonService, sn, type, name, controlType)// 获取鉴权token
        } else {
            IotBase.returnErrorListener(type, 202)
        }

    } else {
        if (result.code == ErrorCode.REQUEST_TIMEOUT) {
            IotBase.returnErrorListener(type, 203)

        } else {
            IotBase.returnErrorListener(type, 202)
        }
    }
}
