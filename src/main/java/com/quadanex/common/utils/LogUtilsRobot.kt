package com.quadanex.common.utils

import android.util.Log
import me.hgj.jetpackmvvm.base.appContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 日志工具：输出到 logcat，打开 log2File 时同时写入 appLog/appLogcatLogFile 下按天的日志文件（保留 saveDays 天）。
 */
object LogUtilsRobot {

    class Config {
        var logSwitch = true
        var borderSwitch = true
        var log2FileSwitch = false
        var globalTag = "LogUtilsRobot"
        var saveDays = -1

        fun setLogSwitch(logSwitch: Boolean): Config = apply { this.logSwitch = logSwitch }
        fun setBorderSwitch(borderSwitch: Boolean): Config = apply { this.borderSwitch = borderSwitch }
        fun setLog2FileSwitch(log2FileSwitch: Boolean): Config = apply { this.log2FileSwitch = log2FileSwitch }
        fun setGlobalTag(globalTag: String): Config = apply { this.globalTag = globalTag }
        fun setSaveDays(saveDays: Int): Config = apply { this.saveDays = saveDays }
    }

    private val config = Config()
    private var cleanedDay = ""

    @JvmStatic
    fun getConfig(): Config = config

    @JvmStatic
    fun d(msg: Any?) = log(Log.DEBUG, config.globalTag, msg)

    @JvmStatic
    fun d(tag: String, msg: Any?) = log(Log.DEBUG, tag, msg)

    @JvmStatic
    fun i(msg: Any?) = log(Log.INFO, config.globalTag, msg)

    @JvmStatic
    fun i(tag: String, msg: Any?) = log(Log.INFO, tag, msg)

    @JvmStatic
    fun e(msg: Any?) = log(Log.ERROR, config.globalTag, msg)

    @JvmStatic
    fun e(tag: String, msg: Any?) = log(Log.ERROR, tag, msg)

    @JvmStatic
    fun e(t: Throwable, msg: Any?) = log(Log.ERROR, config.globalTag, "$msg\n${Log.getStackTraceString(t)}")

    private fun log(level: Int, tag: String, msg: Any?) {
        if (!config.logSwitch) return
        val text = msg.toString()
        Log.println(level, tag, if (config.borderSwitch) "│ $text" else text)
        if (config.log2FileSwitch) write(level, tag, text)
    }

    @Synchronized
    private fun write(level: Int, tag: String, text: String) {
        try {
            val dir = File(appContext.getDir(Constant.APP_LOG, android.content.Context.MODE_PRIVATE),
                Constant.LOG_APP_LOGCATE_FILE_NAME)
            dir.mkdirs()
            val now = Date()
            val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now)
            if (day != cleanedDay) {
                cleanedDay = day
                deleteOldFiles(dir, now.time)
            }
            val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now)
            val letter = "VVVDIWEA"[level.coerceIn(0, 7)]
            File(dir, "log_$day.txt").appendText("$time $letter/$tag: $text\n")
        } catch (ignored: Exception) {
        }
    }

    private fun deleteOldFiles(dir: File, now: Long) {
        if (config.saveDays <= 0) return
        val keepFrom = now - config.saveDays * 24L * 60 * 60 * 1000
        dir.listFiles()?.forEach { if (it.lastModified() < keepFrom) it.delete() }
    }
}
