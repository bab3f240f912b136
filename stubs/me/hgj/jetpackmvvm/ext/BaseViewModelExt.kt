/*
 * Stand-in for JetpackMvvm's ext functions (me.hgj.jetpackmvvm.ext), not served by a registry. request,
 * requestNoCheck, parseState and launch follow the library; requestLoop, requestMqttPublish and
 * requestMqttPublishLoop are the module's own additions: an MQTT command is published, and if no reply
 * cancels the returned job in time it is published again, up to retryCount times, after which the failure
 * block runs.
 */
package me.hgj.jetpackmvvm.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.activity.BaseVmActivity
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.BaseResponse
import me.hgj.jetpackmvvm.network.ExceptionHandle
import me.hgj.jetpackmvvm.state.ResultState
import me.hgj.jetpackmvvm.state.paresException
import me.hgj.jetpackmvvm.state.paresResult

fun <T> BaseVmActivity<*>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null,
    isShowDialog: Boolean = true
) {
    when (resultState) {
        is ResultState.Loading -> if (isShowDialog) { showLoading(); onLoading?.invoke() }
        is ResultState.Success -> { dismissLoading(); onSuccess(resultState.data) }
        is ResultState.Error -> { dismissLoading(); onError?.invoke(resultState.error) }
    }
}

fun <T> BaseVmDbFragment<*, *>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null,
    isShowDialog: Boolean = true
) {
    when (resultState) {
        is ResultState.Loading -> if (isShowDialog) { showLoading(); onLoading?.invoke() }
        is ResultState.Success -> { dismissLoading(); onSuccess(resultState.data) }
        is ResultState.Error -> { dismissLoading(); onError?.invoke(resultState.error) }
    }
}

/** Runs block on IO; the server's answer (or the failure) goes into resultState. */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job = viewModelScope.launch {
    runCatching {
        if (isShowDialog) resultState.postValue(ResultState.onAppLoading(loadingMessage))
        withContext(Dispatchers.IO) { block() }
    }.onSuccess { resultState.paresResult(it) }
        .onFailure { resultState.paresException(it) }
}

/** Runs block on IO; success gets the data of a successful answer, error every failure. */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job = viewModelScope.launch {
    runCatching {
        if (isShowDialog) loadingChange.showDialog.postValue(loadingMessage)
        withContext(Dispatchers.IO) { block() }
    }.onSuccess {
        loadingChange.dismissDialog.postValue(false)
        runCatching {
            if (it.isSucces()) success(it.getResponseData())
            else throw AppException(it.getResponseCode(), it.getResponseMsg())
        }.onFailure { e -> error(ExceptionHandle.handleException(e)) }
    }.onFailure {
        loadingChange.dismissDialog.postValue(false)
        error(ExceptionHandle.handleException(it))
    }
}

/** Like request, but hands on whatever block returns without looking at it. */
fun <T> BaseViewModel.requestNoCheck(
    block: suspend () -> T,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job = viewModelScope.launch {
    runCatching {
        if (isShowDialog) loadingChange.showDialog.postValue(loadingMessage)
        withContext(Dispatchers.IO) { block() }
    }.onSuccess {
        loadingChange.dismissDialog.postValue(false)
        success(it)
    }.onFailure {
        loadingChange.dismissDialog.postValue(false)
        error(ExceptionHandle.handleException(it))
    }
}

/** Runs block on IO, then success with its result on the main thread; failures go to error. */
fun <T> BaseViewModel.launch(
    block: suspend () -> T,
    success: (T) -> Unit = {},
    error: (Throwable) -> Unit = {}
): Job = viewModelScope.launch {
    runCatching { withContext(Dispatchers.IO) { block() } }
        .onSuccess { success(it) }
        .onFailure { error(it) }
}

/** Runs block every period ms, times times (until the job is cancelled); failure runs once if all failed. */
fun <T> BaseViewModel.requestLoop(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit,
    times: Int = Int.MAX_VALUE,
    period: Long = 1000L
): Job = viewModelScope.launch {
    repeat(times) {
        runCatching { withContext(Dispatchers.IO) { block() } }.onSuccess {
            if (it.isSucces()) success(it.getResponseData())
        }
        delay(period)
    }
}

/**
 * Publishes with block; while the returned job is not cancelled (the reply handler cancels it) the block is
 * run again every delayTime ms, retryCount times in all. Then the dialog is closed and noDataFailure runs.
 */
fun BaseViewModel.requestMqttPublish(
    block: suspend CoroutineScope.() -> Unit,
    noDataFailure: () -> Unit = {},
    isShowDialog: Boolean = false,
    retryCount: Int = 1,
    delayTime: Long = 5000L
): Job = viewModelScope.launch {
    if (isShowDialog) loadingChange.showDialog.postValue("")
    repeat(retryCount.coerceAtLeast(1)) {
        runCatching { block() }
        delay(delayTime)
    }
    if (isShowDialog) loadingChange.dismissDialog.postValue(true)
    noDataFailure()
}

/** Runs block loopCount times, delayTime ms apart, until the job is cancelled (polling). */
fun BaseViewModel.requestMqttPublishLoop(
    block: suspend CoroutineScope.() -> Unit,
    loopCount: Int = Int.MAX_VALUE,
    delayTime: Long = 1000L
): Job = viewModelScope.launch {
    repeat(loopCount) {
        runCatching { block() }
        delay(delayTime)
    }
}
