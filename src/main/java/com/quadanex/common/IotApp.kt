/*
 * Base Application class that sets up process-wide services at startup and exposes the context and
 * instance through static fields. onCreate first sets up work needed in every process: an MMKV
 * store, the SQLCipher native libraries and the crash handler. It then returns early unless the
 * package name matches getCurrentPidName(). Only in that matching process does it set up toasts,
 * Timber, the LogUtilsRobot config and, in release builds, a one-time WebView warm-up.
 */
package com.quadanex.common

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.webkit.WebView
import com.hjq.toast.ToastUtils
import com.hjq.toast.style.BlackToastStyle
import com.quadanex.common.utils.CrashHandler
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.BuildConfig
import com.tencent.mmkv.MMKV
import me.hgj.jetpackmvvm.base.BaseApp
import net.sqlcipher.database.SQLiteDatabase
import timber.log.Timber

abstract class IotApp : BaseApp() {
    companion object {
        /**
         * Assigned first in attachBaseContext with the base context, then overwritten in onCreate
         * with the application itself; reading it before attachBaseContext throws because it is
         * lateinit.
         */
        lateinit var appContext: Context
        lateinit var instance: IotApp
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = this
        // MMKV keeps its files in a subdirectory of the app's private files directory; this must
        // run before any MMKV read or write.
        MMKV.initialize(this,filesDir.absolutePath+"/tuyammkv")

        //加载数据库
        SQLiteDatabase.loadLibs(this)
        // 初始化全局异常崩溃
        val crashHandler = CrashHandler.getInstance()
        crashHandler.initCrashHandler(this)
        //以下初始化只在应用主进程中执行
        if (this.packageName != getCurrentPidName()) {
            Log.i("info", "不是应用进程，不初始化")
            return
        }
        Log.i("info", "App 启动了,初始化 "+getCurrentPidName()+ " ")
        ToastUtils.init(this)
        ToastUtils.setStyle(BlackToastStyle())
        ToastUtils.setGravity(Gravity.BOTTOM, 0, 300)
        // log 输出
        Timber.plant(Timber.DebugTree())

        LogUtilsRobot.getConfig()
            .setLogSwitch(true)// 设置 log 总开关
            .setBorderSwitch(true)// 设置 log 边框开关
            .setLog2FileSwitch(true)
            .setGlobalTag("LogUtilsRobot")// 设置 log 全局标签
            .setSaveDays(3)// 设置日志可保留天数
        // In release builds only, a WebView is created and destroyed at once, during startup.
        if(!BuildConfig.DEBUG) {
            // 预先创建并销毁一次 WebView
            WebView(this).destroy()
        }
        Log.i("info", "IotApp, 初始化完毕")
    }

    /**
     * Runs before onCreate, so appContext is already set for code called during attach.
     */
    override fun attachBaseContext(base: Context) {
        appContext = base
        super.attachBaseContext(base)
    }

}
