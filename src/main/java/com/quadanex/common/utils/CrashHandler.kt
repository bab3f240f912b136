package com.quadanex.common.utils

import android.content.Context
import android.os.Build
import android.util.Log
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 全局异常崩溃处理：把崩溃信息写入 appLog/crashLogFile 下的日志文件，再交给原来的默认处理器。
 */
class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {

    private var context: Context? = null
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    companion object {
        private val INSTANCE by lazy { CrashHandler() }

        @JvmStatic
        fun getInstance(): CrashHandler = INSTANCE
    }

    fun initCrashHandler(context: Context) {
        this.context = context.applicationContext ?: context
        // Installed once: a second call would otherwise make this handler its own previous one.
        if (Thread.getDefaultUncaughtExceptionHandler() !== this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(this)
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        try {
            saveCrashLog(t, e)
        } catch (ignored: Exception) {
        }
        defaultHandler?.uncaughtException(t, e)
    }

    private fun saveCrashLog(t: Thread, e: Throwable) {
        val ctx = context ?: return
        val writer = StringWriter()
        e.printStackTrace(PrintWriter(writer, true))
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
        val text = "time: $time\nthread: ${t.name}\nmodel: ${Build.MANUFACTURER} ${Build.MODEL}, " +
                "Android ${Build.VERSION.RELEASE}\n$writer"
        Log.e("CrashHandler", text)
        val dir = File(ctx.getDir(Constant.APP_LOG, Context.MODE_PRIVATE), Constant.LOG_CRASH_FILE_NAME)
        dir.mkdirs()
        val name = "crash_log_" + SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(Date()) + ".log"
        File(dir, name).writeText(text)
    }
}
