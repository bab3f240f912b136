/*
 * Holds the network state for feedback and FAQ screens, with each result exposed as a LiveData of
 * ResultState. uploadFeedBack sends a FeedbackRes through ApiService and posts the outcome to
 * uploadFeebBackLiveData, with the request's show-dialog flag set.
 */
package com.quadanex.settings.vm

import androidx.lifecycle.MutableLiveData

import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.bean.FaqProduct
import com.quadanex.common.bean.FaqResData
import com.quadanex.common.bean.databean.FeedbackIssue
import com.quadanex.common.bean.databean.FeedbackRes
import com.quadanex.common.network.http.HttpClient
import com.quadanex.settings.model.ApiService

import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class FeedbackVM : FileManagerVM() {
    /**
     * The API is looked up once per ViewModel from the shared HttpClient instance.
     */
    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)

    val getAllFeebBackListLiveData = MutableLiveData<ResultState<FeedbackIssue?>>()
    val uploadFeebBackLiveData = MutableLiveData<ResultState<String>>()
    val getProductFaqLiveData = MutableLiveData<ResultState<List<FaqProduct>?>>()
    val getFaqDataLiveData = MutableLiveData<ResultState<FaqResData?>>()
    val userListDeviceEvent = MutableLiveData<ResultState<MutableList<DeviceInfoResp>>>()
    val deleteFeedBackLiveData = MutableLiveData<ResultState<Boolean?>>()
    private var isZipCompress = false

    /**
     * typeDevice, typeSence and typeAccount are fixed category codes 1, 2 and 3, exposed for
     * callers to compare against.
     */
    val typeDevice = 1
    val typeSence = 2
    val typeAccount = 3
    /**
     * Observable string holder that views can bind to.
     */
    val tempFile = StringObservableField()

    fun uploadFeedBack(feedback: FeedbackRes) {
        request(
            { apiService.uploadFeedBack(feedback) },
            uploadFeebBackLiveData, true
        )
    }

}
