/*
 * Turns a domains response into base URLs: the encrypted domain field is AES-decrypted, parsed by
 * Gson into TargetUrls, cached, applied to the owner and followed by an auth token request.
 */
package com.quadanex.control.ui

import com.google.gson.Gson
import com.quadanex.common.bean.DomainsReq
import com.quadanex.common.bean.TargetUrls
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.LogUtilsRobot

class DomainsSuccessCallback(private val owner: ControlMainActivity) : (DomainsReq?) -> Unit {
    override fun invoke(domainsReq: DomainsReq?) {
        domainsReq?.let { it ->
            val decrypt = AesUtil.decrypt(it.domain)
            LogUtilsRobot.d("请求TargetUrls成功01=${decrypt}")
            val gson = Gson()
            val urls = gson.fromJson(decrypt, TargetUrls::class.java)
            // Gson returns null for empty input, so then nothing is cached or requested; a null
            // response is skipped the same way.
            if (urls != null) {
                CacheUtil.setBaseUrl(urls)
                owner.resetAllBaseUrl(urls)
                owner.mViewModel.getAuthToken()
            }

        }

    }
}
