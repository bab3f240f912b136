/*
 * Stand-in for JetpackMvvm's KtxAppLifeObserver (me.hgj.jetpackmvvm.ext.lifecycle): whether the app is in
 * the foreground, counted from the activities started and stopped.
 */
package me.hgj.jetpackmvvm.ext.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData

object KtxAppLifeObserver : Application.ActivityLifecycleCallbacks {
    /** Never null: false until the first activity starts. */
    class ForegroundLiveData : UnPeekLiveData<Boolean>() {
        override fun getValue(): Boolean = super.getValue() ?: false
    }

    private val foreground = ForegroundLiveData()
    private var started = 0

    @JvmStatic
    fun isForeground(): ForegroundLiveData = foreground

    fun register(app: Application) = app.registerActivityLifecycleCallbacks(this)

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) foreground.value = true
    }

    override fun onActivityStopped(activity: Activity) {
        if (--started == 0) foreground.value = false
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
