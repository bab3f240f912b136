/*
 * Stand-in for JetpackMvvm's ResultState (me.hgj.jetpackmvvm.state): the state of a request kept in a
 * LiveData, and paresResult that turns a server answer into it.
 */
package me.hgj.jetpackmvvm.state

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.BaseResponse
import me.hgj.jetpackmvvm.network.ExceptionHandle

sealed class ResultState<out T> {
    companion object {
        fun <T> onAppSuccess(data: T): ResultState<T> = Success(data)
        fun <T> onAppLoading(loadingMessage: String): ResultState<T> = Loading(loadingMessage)
        fun <T> onAppError(error: AppException): ResultState<T> = Error(error)
    }

    data class Loading(val loadingMessage: String) : ResultState<Nothing>()
    data class Success<out T>(val data: T) : ResultState<T>()
    data class Error(val error: AppException) : ResultState<Nothing>()
}

fun <T> MutableLiveData<ResultState<T>>.paresResult(result: BaseResponse<out T>) {
    // Here and in paresException this stub uses postValue, so the value arrives later; JetpackMvvm
    // sets value directly.
    postValue(if (result.isSucces()) ResultState.onAppSuccess(result.getResponseData())
    else ResultState.onAppError(AppException(result.getResponseCode(), result.getResponseMsg())))
}

fun <T> MutableLiveData<ResultState<T>>.paresException(e: Throwable) {
    postValue(ResultState.onAppError(ExceptionHandle.handleException(e)))
}
