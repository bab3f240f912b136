/*
 * Fetches product info for the given product ids through the device ApiService and publishes the
 * outcome to observers as a ResultState in getProductInfoLiveData.
 */
package com.quadanex.device.vm

import androidx.lifecycle.MutableLiveData
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.bean.ProductInfo
import com.quadanex.common.network.http.HttpClient
import com.quadanex.device.model.ApiService
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class ConfigNetWorkVM : FileManagerVM() {

    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)

    val getProductInfoLiveData = MutableLiveData<ResultState<ProductInfo>>()
    /**
     * Each call starts its own request, and its result or failure is posted to the same shared
     * LiveData.
     */
    fun getProductInfo(productIds: String) {
        request(
            {
                apiService.getProductInfo(productIds)
            }, getProductInfoLiveData, true
        )
    }

}
