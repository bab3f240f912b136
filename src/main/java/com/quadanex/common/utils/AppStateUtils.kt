/*
 * Answers app and service state questions by querying the ActivityManager taken from appContext.
 * isForeground combines two separate checks, the package of the top task's activity and the
 * importance of the app's process. Every query is made fresh, with no cached state.
 */
package com.quadanex.common.utils

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context.ACTIVITY_SERVICE
import android.text.TextUtils
import me.hgj.jetpackmvvm.base.appContext

object AppStateUtils {
    /**
     * 判断App是否是前台
     */
    @Suppress("DEPRECATION")
    fun isForeground(): Boolean {
        val taskIsForeground = getRunningTask(appContext.packageName)
        val appIsForeground = getRunningAppProcesses(appContext.packageName)
        return taskIsForeground && appIsForeground
    }

    /**
     * 判断Task
     */
    @Suppress("DEPRECATION")
    fun getRunningTask(packageName: String): Boolean {
        var status = false
        try {
            val am: ActivityManager =
                appContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
            // Only the single top task is requested, and any exception leaves status false, so a
            // failed check reports the app as not in front.
            val runningTasks = am.getRunningTasks(1)
            if (runningTasks.size > 0) {
                val cn: ComponentName = runningTasks[0].topActivity as ComponentName
                if (!TextUtils.isEmpty(packageName) && packageName == cn.packageName) {
                    status = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return status
    }

    /**
     * app的运行状态
     */
    fun getRunningAppProcesses(packageName: String): Boolean {
        val activityManager = appContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val appProcesses = activityManager.runningAppProcesses
        for (appProcess in appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                // Only a process whose name equals the package name matches, so secondary
                // processes named like package:remote are not counted.
                if (appProcess.processName == packageName) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 判断指定类名的服务是否在运行
     */
    @Suppress("DEPRECATION")
    fun isServiceRunning(serviceName: String): Boolean {
        val activityManager =
            appContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // At most 30 running services are examined, and the full class name is compared, so
        // serviceName must include the package.
        val runningService = activityManager.getRunningServices(30)
        if (runningService.isEmpty()) {
            return false
        }
        return runningService.any {
            it.service.className == serviceName
        }
    }
}
