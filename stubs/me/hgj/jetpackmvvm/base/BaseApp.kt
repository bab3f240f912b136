/*
 * Stand-in for JetpackMvvm's application base class (me.hgj.jetpackmvvm.base.BaseApp), which no registry
 * serves: the Application is the owner of app-wide view models, and appContext is set from it.
 */
package me.hgj.jetpackmvvm.base

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

lateinit var appContext: Context

open class BaseApp : Application(), ViewModelStoreOwner {
    private val appViewModelStore = ViewModelStore()

    override val viewModelStore: ViewModelStore
        get() = appViewModelStore

    /** Provider of view models that live as long as the application. */
    fun getAppViewModelProvider(): ViewModelProvider =
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(this))

    /** The same provider as a property (callers use both forms). */
    @get:JvmName("appViewModelProviderProperty")
    val appViewModelProvider: ViewModelProvider
        get() = getAppViewModelProvider()

    /** Name of the process this code runs in (the package name in the main process). */
    fun getCurrentPidName(): String? {
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return am.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    }

    override fun onCreate() {
        super.onCreate()
        appContext = this
        me.hgj.jetpackmvvm.ext.lifecycle.KtxAppLifeObserver.register(this)
    }
}
