/*
 * Stand-in for JetpackMvvm's EventLiveData (me.hgj.jetpackmvvm.callback.livedata.event): a LiveData for
 * one-off events; an observer that registers later does not get the last event again.
 */
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicInteger

open class EventLiveData<T> : MutableLiveData<T>() {
    private val version = AtomicInteger(0)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val seen = AtomicInteger(version.get())
        super.observe(owner) { value ->
            if (seen.get() < version.get()) {
                seen.set(version.get())
                observer.onChanged(value)
            }
        }
    }

    override fun observeForever(observer: Observer<in T>) {
        val seen = AtomicInteger(version.get())
        super.observeForever { value ->
            if (seen.get() < version.get()) {
                seen.set(version.get())
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        version.incrementAndGet()
        super.setValue(value)
    }
}
