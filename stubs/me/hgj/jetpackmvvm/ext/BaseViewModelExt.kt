/*
 * Stand-in for JetpackMvvm's ext functions (me.hgj.jetpackmvvm.ext), not served by a registry. request,
 * requestNoCheck, parseState and launch follow the library; requestLoop, requestMqttPublish and
 * requestMqttPublishLoop are the module's own additions: an MQTT command is published, and if no reply
 * cancels the returned job in time it is published again, up to retryCount times, after which the failure
 * block runs.
 */
package me.hgj.jetpackmvvm.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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
    block: suspend () -> BaseResponse<out T>,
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
    block: suspend () -> BaseResponse<out T>,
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

/** Runs task in the view model's scope; a failure goes to error. */
fun BaseViewModel.launch(
    task: suspend CoroutineScope.() -> Unit,
    error: (Throwable) -> Unit = {}
): Job = viewModelScope.launch {
    runCatching { task() }.onFailure { error(it) }
}

/**
 * Runs block every period ms, times times in all, unless the returned job is cancelled first (the caller
 * cancels it once the awaited answer came); then end runs. A failing round is skipped.
 */
fun BaseViewModel.requestLoop(
    block: suspend CoroutineScope.() -> Any?,
    end: () -> Unit = {},
    times: Int = Int.MAX_VALUE,
    period: Long = 1000L
): Job = viewModelScope.launch {
    repeat(times) {
        runCatching { block() }
        delay(period)
    }
    end()
}

/**
 * Publishes with block; while the returned job is not cancelled (the reply handler cancels it) the block is
 * run again every delayTime ms, retryCount times in all. Then the dialog is closed and noDataFailure runs.
 * The module's view models call it under several sets of parameter names (the overloads below); all do this.
 */
fun BaseViewModel.requestMqttPublish(
    block: suspend CoroutineScope.() -> Unit,
    noDataFailure: () -> Unit = {},
    isShowDialog: Boolean = false,
    retryCount: Int = 1,
    delayTime: Long = 5000L
): Job = mqttPublish(block, noDataFailure, isShowDialog, retryCount, delayTime)

private fun Any?.mqttPublish(
    block: suspend CoroutineScope.() -> Unit, fail: () -> Unit, showDialog: Boolean, times: Int, interval: Long,
    timeout: () -> Unit = {}
): Job = (this as BaseViewModel).viewModelScope.launch {
    if (showDialog) loadingChange.showDialog.postValue("")
    repeat(times.coerceAtLeast(1)) {
        runCatching { block() }
        delay(interval)
    }
    if (showDialog) loadingChange.dismissDialog.postValue(true)
    timeout()
    fail()
}

@JvmName("requestMqttPublishRetrySize")
fun ViewModel.requestMqttPublish(block: suspend CoroutineScope.() -> Unit, fail: () -> Unit, retrySize: Int, timeout: Long,
    isShowDialog: Boolean = false): Job = mqttPublish(block, fail, isShowDialog, retrySize, timeout)

@JvmName("requestMqttPublishRepeat")
fun ViewModel.requestMqttPublish(sendTaskRequest: suspend CoroutineScope.() -> Unit, fail: () -> Unit, repeatCount: Int,
    delayTime: Long): Job = mqttPublish(sendTaskRequest, fail, false, repeatCount, delayTime)

@JvmName("requestMqttPublishLoadingFlag")
fun Any.requestMqttPublish(block: suspend CoroutineScope.() -> Unit, fail: () -> Unit, retry: Int = 1, delayMills: Long = 5000L,
    loadingFlag: Boolean): Job = mqttPublish(block, fail, loadingFlag, retry, delayMills)

@JvmName("requestMqttPublishAutoLoading")
fun ViewModel.requestMqttPublish(block: suspend CoroutineScope.() -> Unit, fail: () -> Unit, autoLoading: Boolean): Job =
    mqttPublish(block, fail, autoLoading, 1, 5000L)

@JvmName("requestMqttPublishReturnLoading")
fun BaseViewModel?.requestMqttPublish(block: suspend CoroutineScope.() -> Unit, fail: () -> Unit, retryCount: Int = 1,
    retryDelay: Long = 5000L, returnLoading: Boolean): Job = mqttPublish(block, fail, returnLoading, retryCount, retryDelay)

/** finish runs when the retries ran out (before fail). */
@JvmName("requestMqttPublishFinish")
fun ViewModel.requestMqttPublish(block: suspend CoroutineScope.() -> Unit, finish: () -> Unit, fail: () -> Unit, retryCount: Int = 1,
    retryDelay: Long = 5000L, returnLoading: Boolean): Job = mqttPublish(block, fail, returnLoading, retryCount, retryDelay, finish)

/** isSetSuccess: a set command, whose confirmation the reply handler reports. */
@JvmName("requestMqttPublishSet")
fun BaseViewModel?.requestMqttPublish(block: suspend CoroutineScope.() -> Unit, netWorkExceptionBlock: () -> Unit = {},
    isSetSuccess: Boolean): Job = mqttPublish(block, netWorkExceptionBlock, isSetSuccess, 1, 5000L)

@JvmName("requestMqttPublishOnError")
fun ViewModel?.requestMqttPublish(block: suspend CoroutineScope.() -> Unit, onError: () -> Unit, retryCount: Int = 1,
    requestTimeout: Long = 5000L, isShowDialog: Boolean = false): Job = mqttPublish(block, onError, isShowDialog, retryCount, requestTimeout)

@JvmName("requestMqttPublishTimeouts")
fun ViewModel.requestMqttPublish(block: suspend CoroutineScope.() -> Unit, timeouts: Int, sendFrequency: Long,
    isShowDialog: Boolean = false): Job = mqttPublish(block, {}, isShowDialog, timeouts, sendFrequency)

@JvmName("requestMqttPublishNum")
fun Any?.requestMqttPublish(block: suspend CoroutineScope.() -> Unit, fail: () -> Unit, num: Int, delayTime: Long,
    isShowDialog: Boolean = false): Job = mqttPublish(block, fail, isShowDialog, num, delayTime)

@JvmName("requestMqttPublishTimeMillis")
fun <V : ViewModel> V.requestMqttPublish(block: suspend CoroutineScope.() -> Unit, fail: () -> Unit, retryCount: Int, timeMillis: Long,
    isShowDialog: Boolean = false): Job = mqttPublish(block, fail, isShowDialog, retryCount, timeMillis)

@JvmName("requestMqttPublishShowLoading")
fun Any.requestMqttPublish(block: suspend CoroutineScope.() -> Unit, fail: () -> Unit, showLoading: Boolean): Job =
    mqttPublish(block, fail, showLoading, 1, 5000L)

@JvmName("requestMqttPublishFlow")
fun Any.requestMqttPublish(block: suspend CoroutineScope.() -> Unit, flowInterval: Int, interval: Long, showLoading: Boolean): Job =
    mqttPublish(block, {}, showLoading, flowInterval, interval)

@JvmName("requestMqttPublishFailBlock")
fun ViewModel.requestMqttPublish(block: suspend CoroutineScope.() -> Unit, isShowDialog: Boolean, failBlock: () -> Unit): Job =
    mqttPublish(block, failBlock, isShowDialog, 1, 5000L)

@JvmName("requestMqttPublishInterval")
fun ViewModel.requestMqttPublish(block: suspend CoroutineScope.() -> Unit, isShowDialog: Boolean, timeout: Int, interval: Long): Job =
    mqttPublish(block, {}, isShowDialog, (timeout / interval.coerceAtLeast(1)).toInt(), interval)

@JvmName("requestMqttPublishCmd")
fun ViewModel.requestMqttPublish(requestCmd: suspend CoroutineScope.() -> Unit, requestTimeOut: Long, retryCount: Int,
    autoLoading: Boolean, requestFailed: (String) -> Unit, requestTimeoutCallback: () -> Unit): Job =
    mqttPublish(requestCmd, { requestFailed("timeout") }, autoLoading, retryCount, requestTimeOut, requestTimeoutCallback)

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

@JvmName("requestMqttPublishLoopSize")
fun ViewModel.requestMqttPublishLoop(block: suspend CoroutineScope.() -> Unit, loopSize: Int, time: Long): Job =
    (this as BaseViewModel).requestMqttPublishLoop(block = block, loopCount = loopSize, delayTime = time)

@JvmName("requestMqttPublishLoopTask")
fun Any.requestMqttPublishLoop(task: suspend CoroutineScope.() -> Unit, loopCount: Int, delayTime: Long): Job =
    (this as BaseViewModel).requestMqttPublishLoop(block = task, loopCount = loopCount, delayTime = delayTime)
