/*
 * Stores the app's logs in private app directories, with one subfolder per kind of log and file
 * names per day or per crash. Every writer builds its file with makeFilePath and then appends
 * through the synchronized writeLogToFile, which also applies the size limits.
 * getAppZipLogFilePath zips the whole app log directory for upload, and deleteExpiredMqttLog
 * removes MQTT logs whose file-name date is more than three days old. FileU keeps a file list
 * between calls, so it is cleared before each getFiles call.
 */
package com.quadanex.common.utils

import android.content.Context
import android.util.Log

import com.quadanex.common.IotApp
import com.quadanex.common.app.event.EventViewModel
import com.quadanex.common.device.IotBase
import com.quadanex.control.BuildConfig

import java.io.File
import java.io.RandomAccessFile

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.util.ZipUtils

object FileLogUtils {

    /**
     * Lazy, so the app's view model provider is only needed the first time a log grows past 10 MB.
     */
    private val eventViewModel: EventViewModel by lazy {
        IotApp.instance.appViewModelProvider.get(
            EventViewModel::class.java
        )
    }

    /**
     * All paths are resolved when the object is first used. Context.getDir creates the directory
     * if it is missing and adds the "app_" prefix to its name.
     */
    val appLogPath: String = appContext.getDir(Constant.APP_LOG, Context.MODE_PRIVATE).absolutePath
    val deviceLogPath : String = appContext.getDir(Constant.DEVICE_LOG, Context.MODE_PRIVATE).absolutePath
    val uploadAppLogPath : String = appContext.getDir(Constant.LOG_ZIP_APP_FILE_NAME, Context.MODE_PRIVATE).absolutePath
    val moveDevLogPath : String = appContext.getDir(Constant.LOG_MOVE_ZIP_DEV_FILE_NAME, Context.MODE_PRIVATE).absolutePath
    val uploadDevLogPath : String = appContext.getDir(Constant.LOG_UPLOAD_ZIP_DEV_FILE_NAME, Context.MODE_PRIVATE).absolutePath


    /**
     * An IOException from createNewFile is only printed, and the File is still returned. In that
     * case writeLogToFile creates it later with mkdirs.
     */
    fun makeFilePath(filePath: String, fileName: String): File {
        var file: File? = null
        makeRootDirectory(filePath)
        try {
            file = File("$filePath/$fileName")
            if (!file.exists()) {
                file.createNewFile()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return file!!
    }

    private fun makeRootDirectory(filePath: String) {
        try {
            val file = File(filePath)
            if (!file.exists()) {
                // mkdir creates only one level, so this needs the parent directory to exist
                // already.
                file.mkdir()
            }
        } catch (e: Exception) {
            Log.i("TestFile:", "" + e.message)
        }
    }

    /**
     * HTTP接口日志记录
     *
     * @param requestLogData
     */
    fun writeHttpData(requestLogData: String) {
        // The file name holds the day, so all HTTP log lines from one day go into one file. Type 0
        // gets a trailing ";".
        File(appLogPath, Constant.LOG_HTTP_FILE_NAME).mkdir()
        val httpLogPath = File(appLogPath, Constant.LOG_HTTP_FILE_NAME).path
        val httpLogName = "http_log_${DateUtils.getTimeOfMYD()}.log"
        writeLogToFile(requestLogData, makeFilePath(httpLogPath, httpLogName), 0)
    }

    /**
     * 崩溃时期日志记录
     *
     * @param exceptionStr
     */
    fun writeCrashLog(exceptionStr: String) {
        File(appLogPath, Constant.LOG_CRASH_FILE_NAME).mkdir()
        val crashLogPath = File(appLogPath, Constant.LOG_CRASH_FILE_NAME).path
        // Each crash gets its own file, named to the second. Type 1 leaves the text unchanged.
        val crashLogName = "crash_log_${DateUtils.getTime()}.log"
        writeLogToFile(exceptionStr, makeFilePath(crashLogPath, crashLogName), 1)
    }

    /**
     * App运行日志存储
     */
    fun writeAppRunLog(appRunStr: String) {
        File(appLogPath, Constant.LOG_APP_RUN_FILE_NAME).mkdir()
        val appRunPath = File(appLogPath, Constant.LOG_APP_RUN_FILE_NAME).path
        val appRunName = "app_run_log_${DateUtils.getTimeOfMYD()}.log"
        val appLogFile = makeFilePath(appRunPath, appRunName)
        // Each entry is prefixed with a millisecond timestamp and ends with a newline before the
        // ";" that writeLogToFile adds.
        val i = DateUtils.getTimeOfMill() + "--->App内执行操作<-->" + appRunStr + "\n"
        writeLogToFile(i, appLogFile, 2)
    }

    /**
     * App 配置 运行日志存储
     */
    fun writeDeviceConfigLog(appRunStr: String) {
        // Writes nothing unless this is a debug build or IotBase.isDebug() is true.
        if (BuildConfig.DEBUG || IotBase.isDebug()) {
            File(appLogPath, Constant.LOG_APP_CONFIG_FILE_NAME).mkdir()
            val appRunPath = File(appLogPath, Constant.LOG_APP_CONFIG_FILE_NAME).path
            val appRunName = "app_config_log_${DateUtils.getTimeOfMYD()}.log"
            LogUtilsRobot.d("writeDeviceConfigLog  $appRunPath")
            val appLogFile = makeFilePath(appRunPath, appRunName)
            val i = DateUtils.getTimeOfMill() + "--->" + appRunStr + "\n"
            writeLogToFile(i, appLogFile, 2)
        }
    }

    /**
     * 通用方法，写日志到文件
     *
     * @param strContent
     * @param logFile
     * @param type       为“0”时，表示http日志
     */
    @Synchronized
    fun writeLogToFile(strContent: String, logFile: File, type: Int) {
        var strContent = strContent
        // Every type except 1 gets ";" appended. All types up to 3 are subject to the size checks
        // below.
        if (type != 1) {
            strContent += ";"
        }
        try {
            if (logFile.exists()) {
                // Both checks run before the write. Above 10 MB it posts 1 to upLoadAppLog, which
                // postValue allows from any thread. Above 20 MB the file is deleted and recreated
                // empty, so its earlier contents are lost.
                if (logFile.length() > (10 * 1024 * 1024) && type <= 3) {
                    eventViewModel.upLoadAppLog.postValue(1)
                }
            }

            if (logFile.exists()) {
                if (logFile.length() > (20 * 1024 * 1024) && type <= 3) {
                    logFile.delete()
                }
            }



            if (!logFile.exists()) {
                logFile.parentFile.mkdirs()
                logFile.createNewFile()
            }
            // Seeking to the length turns the write into an append. The "rwd" mode writes content
            // to storage synchronously, and toByteArray encodes as UTF-8.
            RandomAccessFile(logFile, "rwd").use { raf ->
                raf.seek(logFile.length())
                raf.write(strContent.toByteArray())
            }
        } catch (e: java.lang.Exception) {
            Log.e("TestFile", "Error on write File:" + e.message)
        }
    }

    fun writeMqttLog(mqttStr: String, deviceId: String?) {
    }

    /**
     * The three lists only decide whether there is anything to zip. If the logcat, config and
     * crash folders are all empty, it returns "" and creates no zip. Otherwise the whole
     * appLogPath is zipped, HTTP and run logs included.
     */
    fun getAppZipLogFilePath(): String {

        File(appLogPath, Constant.LOG_APP_LOGCATE_FILE_NAME).mkdir()
        val logPath = File(appLogPath, Constant.LOG_APP_LOGCATE_FILE_NAME).path
        FileU.clearFileList()
        val logList = FileU.getFiles(logPath)

        File(appLogPath, Constant.LOG_APP_CONFIG_FILE_NAME).mkdir()
        val configPath = File(appLogPath, Constant.LOG_APP_CONFIG_FILE_NAME).path
        FileU.clearFileList()
        val configList = FileU.getFiles(configPath)

        File(appLogPath, Constant.LOG_CRASH_FILE_NAME).mkdir()
        val crashPath = File(appLogPath, Constant.LOG_CRASH_FILE_NAME).path
        FileU.clearFileList()
        val crashList = FileU.getFiles(crashPath)
        if (logList.size <= 0 && crashList.size <= 0 && configList.size <= 0) {
            return ""
        }

        // Uses 0 in place of the user id when no user is cached.
        val fileName = "acmebot_${CacheUtil.getUser()?.userId?:0}_${DateUtils.getTime()}.zip"
        val zipFilePath =
            appContext.getDir(Constant.LOG_ZIP_APP_FILE_NAME, Context.MODE_PRIVATE).absolutePath
        val zipAppLogFile = File(zipFilePath, fileName).path
        ZipUtils.zipFile(appLogPath, zipAppLogFile)
        return zipAppLogFile
    }

    fun deleteExpiredMqttLog() {

        // Files are expected to be named "mqtt_log_<yyyy-MM-dd>.log". If the prefix is missing,
        // substringAfter returns the whole name.
        File(appContext.getDir(Constant.DEVICE_LOG, Context.MODE_PRIVATE).absolutePath, Constant.LOG_MQTT_FILE_NAME).mkdir()
        val mqttPath = File(deviceLogPath, Constant.LOG_MQTT_FILE_NAME).path
        FileU.clearFileList()
        val mqttLogList = FileU.getFiles(mqttPath)
        if (mqttLogList.size > 0) {

            val deleteList = mutableListOf<File>()

            for (index in mqttLogList.indices) {
                val timeStr = mqttLogList[index].name.substringAfter("mqtt_log_", mqttLogList[index].name).substringBefore(".log")
                // A name that cannot be parsed gives 0, so its age is huge and the file is always
                // deleted.
                val convertTimeToLongForDay = DateUtils.convertTimeToLongForDay(timeStr)
                // The age is measured from local midnight of the file's date, so a file is deleted
                // once 72 hours have passed since the start of that day.
                if (System.currentTimeMillis() - convertTimeToLongForDay > 3L * 24 * 60 * 60 * 1000) {
                    deleteList.add(mqttLogList[index])
                }
            }

            if (deleteList.size > 0) {
                for (index in deleteList.indices) {
                    deleteList[index].delete()
                }
            }

        }
    }
}
