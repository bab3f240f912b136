/*
 * Stand-in for JetpackMvvm's BaseViewModel (me.hgj.jetpackmvvm.base.viewmodel), not served by a registry:
 * the loading-dialog events, the network-error and set-success events the module's base activity observes,
 * and the hook that receives messages forwarded from the event view model.
 */
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

open class BaseViewModel : ViewModel() {

    @get:JvmName("loadingChangeValue")
    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    /** Posted when a request gets no answer or the network fails. */
    @get:JvmName("netWorkExceptionLiveDataValue")
    val netWorkExceptionLiveData = MutableLiveData<Boolean>()

    /** Posted when the device confirmed a setting. */
    @get:JvmName("setSuccessLiveDataValue")
    val setSuccessLiveData = MutableLiveData<Boolean>()

    // Callers use the getter forms too.
    fun getLoadingChange() = loadingChange
    fun getNetWorkExceptionLiveData() = netWorkExceptionLiveData
    fun getSetSuccessLiveData() = setSuccessLiveData

    inner class UiLoadingChange {
        val showDialog by lazy { EventLiveData<String>() }
        val dismissDialog by lazy { EventLiveData<Boolean>() }
    }

    /** A message (MQTT reply, push) forwarded to the view model of the screen on top. */
    open fun onTransmitMessage(msg: Any) {
    }
}
