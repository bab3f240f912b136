/*
 * Stand-in for JetpackMvvm's UnPeekLiveData (me.hgj.jetpackmvvm.callback.livedata): like EventLiveData,
 * observers registered after a value was set do not receive that old value.
 */
package me.hgj.jetpackmvvm.callback.livedata

import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

open class UnPeekLiveData<T> : EventLiveData<T>()
