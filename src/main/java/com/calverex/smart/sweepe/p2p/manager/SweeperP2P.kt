/*
 * Keeps one P2P connection to a sweeper device open and pulls album files from it into a local
 * cache directory, then hands each finished file's parsed contents to a data callback. initP2PSDK
 * prepares the cache directory, the file-transfer interface and the P2P instance, and registers
 * for network events and process lifecycle. connectDeviceByP2P then attaches a transfer listener
 * and connects; the handle that comes back is kept in mHandle and given to the transfer interface
 * as its session id. startObserverSweeperDataByP2P queries the album, the listener's response
 * drives downSweeperFile, and finished files flow to mSweeperP2PDataCallback. Network loss, a
 * return to the foreground and session changes all funnel into reConnectP2P, while deInitP2PSDK
 * undoes the registrations and releases both SDK objects.
 */
package com.calverex.smart.sweepe.p2p.manager

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.alibaba.fastjson.JSON
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.base.event.NetWorkStatusEvent
import com.calverex.smart.android.base.event.NetWorkStatusEventModel
import com.calverex.smart.android.common.task.ThingExecutor
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.interior.api.IThingUserPlugin
import com.calverex.smart.p2p.ThingP2PSdk
import com.calverex.smart.p2p.api.IThingP2P
import com.calverex.smart.p2p.callback.IThingP2PCallback
import com.calverex.smart.p2pfiletrans.ThingP2pFileTransManager
import com.calverex.smart.p2pfiletrans.ThingP2pFileTransSDKManager
import com.calverex.smart.p2pfiletrans.api.ThingP2pFileTransInterface
import com.calverex.smart.p2pfiletrans.callback.ThingP2pFileTransListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sweepe.p2p.bean.DownloadAlbumFiledBean2
import com.calverex.smart.sweepe.p2p.bean.LocalAlbumData
import com.calverex.smart.sweepe.p2p.callback.SweeperP2PCallback
import com.calverex.smart.sweepe.p2p.callback.SweeperP2PDataCallback
import com.calverex.smart.sweepe.p2p.contact.P2PErrorCode
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements both observer types so that the same instance can be added to the process lifecycle
 * and to the event bus in initP2PSDK, and removed from both in deInitP2PSDK.
 */
class SweeperP2P : LifecycleObserver, NetWorkStatusEvent {

    var mIThingP2P : IThingP2P? = null
    var mThingP2pFileTransInterface : ThingP2pFileTransInterface? = null
    /**
     * Holds the non-negative result of the last successful connect. It is 0 before any connect and
     * is what disConnect and activeCheck act on.
     */
    var mHandle = 0
    private var isEnterForeground = false
    /**
     * Set by the session listener when a status change arrives while the app is in the background
     * or reconnects are stopped, so that no reconnect can run right then.
     */
    @Volatile private var isSessionChange = false
    /**
     * Stays true until the first ON_STOP, so the ON_START that follows registration does not
     * trigger a reconnect.
     */
    private var isFirstRegister = true
    /**
     * When true, the network, foreground and session-change paths all skip reconnecting.
     */
    private var isStopReconnect = false
    /**
     * Id returned by connect. It is kept so that a pending connect can be broken before a
     * reconnect or during deinit.
     */
    var traceId: String? = ""
    /**
     * Set on network loss and cleared just before reconnecting, so a run of "available" events
     * reconnects only once.
     */
    @Volatile private var isNeedReconnect = false
    /**
     * Guard for reConnectP2P. It is set under the instance lock and cleared in the connect result
     * callback, which may arrive on another thread.
     */
    @Volatile var isReconnecting = false

    internal val SWEEPER_P2P_TAG = "SweeperP2P"
    internal lateinit var mDevId : String
    /**
     * Ends with a separator, so device filenames are appended to it directly.
     */
    private lateinit var sweeperCacheFile : String
    var mSweeperP2PCallback : SweeperP2PCallback? = null
    var mSweeperP2PDataCallback : SweeperP2PDataCallback? = null
    /**
     * Its type value is passed to downSweeperFile, where 0 keeps non-.stream files and 1 keeps
     * .stream files.
     */
    var mDownloadType : DownloadType = DownloadType.P2PDownloadTypeOnce

    /**
     * Handles connectivity changes. Losing the network drops the current handle and records that a
     * reconnect is owed, and the next available event pays that debt unless reconnects are
     * stopped.
     */
    override fun onEvent(eventModel: NetWorkStatusEventModel) {
        if (eventModel.isAvailable) {
            L.i(SWEEPER_P2P_TAG, "onEvent network available")
            if (isNeedReconnect) {
                if (!TextUtils.isEmpty(mDevId) && !isStopReconnect) {
                    isNeedReconnect = false
                    reConnectP2P(mDevId, mSweeperP2PCallback)
                }
            }
        } else {
            mIThingP2P?.disConnect(mHandle)
            isNeedReconnect = true
            L.i(SWEEPER_P2P_TAG, "onEvent network not available")
        }
    }

    /**
     * On each return to the foreground, reconnects unless this is the start delivered right after
     * registration.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        L.i(SWEEPER_P2P_TAG, "OnLifecycleEvent onEnterForeground")
        if (!isFirstRegister) {
            if (!TextUtils.isEmpty(mDevId) && !isStopReconnect) {
                reConnectP2P(mDevId, mSweeperP2PCallback)
            }
        }

        // Set after the reconnect check. The session listener reads it to choose between
        // reconnecting and only flagging the change.
        isEnterForeground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        L.i(SWEEPER_P2P_TAG, "OnLifecycleEvent onEnterBackground")

        isEnterForeground = false
        // After the first background transition, every later ON_START reconnects.
        isFirstRegister = false
    }

    fun initP2PSDK(devId: String, context: Context) {
        L.i(SWEEPER_P2P_TAG, "current Version: 5.1.0-6")
        // Builds the cache path as the SD path followed by Sweeper/Cache/map/, with a trailing
        // separator.
        sweeperCacheFile = FileUtil.getSDPath(context) + File.separator +
                "Sweeper" + File.separator + "Cache" + File.separator + "map" + File.separator
        FileUtil.createDir(sweeperCacheFile)
        FileUtil.deleteFile(File(sweeperCacheFile))

        // Reset so that a guard left set by an earlier session cannot block reconnects in this
        // one.
        isReconnecting = false
        // With an empty devId nothing else is set up. The interfaces stay null, so
        // connectDeviceByP2P later reports ErrorIsNoIPC.
        if (!TextUtils.isEmpty(devId)) {
            this.mDevId = devId

            ThingP2pFileTransSDKManager.getBuilder()
                .build()

            mThingP2pFileTransInterface = ThingP2pFileTransManager.getP2pFileTransfer()
            val plugin = PluginManager.service(IThingUserPlugin::class.java)

            mIThingP2P = ThingP2PSdk.getP2P()
            mIThingP2P?.init(plugin?.userInstance?.user?.uid)
            ThingSmartSdk.getEventBus().register(this)
            // Lifecycle observers must be added on the main thread. isFirstRegister is reset first
            // because addObserver immediately replays ON_START when the process is already
            // started.
            GlobalScope.launch(Dispatchers.Main) {
                L.i(SWEEPER_P2P_TAG, "add lifecycle Observer, at " + Thread.currentThread().name)
                isFirstRegister = true
                ProcessLifecycleOwner.get().lifecycle.addObserver(this@SweeperP2P)
            }
        }
    }

    /**
     * Registers the transfer listener for devId first and only then connects, so session and file
     * events for this device have a receiver.
     */
    fun connectDeviceByP2P(devId: String, callback: SweeperP2PCallback?) {
        Thread.sleep(200)
        L.i(SWEEPER_P2P_TAG, "connectDeviceByP2P")
        if (mThingP2pFileTransInterface == null) {
            callback?.onFailure(P2PErrorCode.ErrorIsNoIPC.code)
            return
        }

        if (mThingP2pFileTransInterface != null) {

            //p2p回调
            if (TextUtils.isEmpty(devId)) {
                callback?.onFailure(P2PErrorCode.ErrorIsNoDevice.code)
            } else {
                mThingP2pFileTransInterface!!.createP2pFileTransfer(
                    devId,
                    object : ThingP2pFileTransListener() {
                        // Any status change, not only a negative one, triggers a reconnect while
                        // in the foreground. A negative status is also reported to the caller.
                        override fun onSessionStatusChanged(sessionId: Int, sessionStatus: Int) {
                            L.i(SWEEPER_P2P_TAG, "onSessionStatusChanged sessionId=" + sessionId + " sessionStatus=" + sessionStatus)
                            if (sessionStatus < 0) {
                                callback?.onFailure(P2PErrorCode.ErrorSessionStatus.code)
                            }

                            if (isEnterForeground && !isStopReconnect) {
                                reConnectP2P(mDevId, mSweeperP2PCallback)
                            } else {
                                isSessionChange = true
                            }
                        }
                        override fun onFileFinished(
                            event: Int,
                            filename: String,
                            index: Int,
                            errCode: Int
                        ) {
                            L.i(SWEEPER_P2P_TAG, "onFileFinished event="+event + " filename="+ filename +" index="+index+" errCode="+errCode)
                            // A negative errCode is reported as a failure and zero means success.
                            // Positive codes are only logged.
                            if (errCode < 0) {
                                mSweeperP2PDataCallback?.onFailure(errCode)
                            } else if (errCode == 0) {
                                // Device-supplied names are checked to resolve inside the cache
                                // directory before being joined to it.
                                if (!isInsideCacheDir(filename)) {
                                    L.w(SWEEPER_P2P_TAG, "onFileFinished filename outside cache dir, ignored")
                                    return
                                }
                                var currentfile = sweeperCacheFile + filename
                                val file = File(currentfile)
                                if (file.exists()) {
                                    var type = SweeperP2pUtil.fileType(filename)
                                    L.i(SWEEPER_P2P_TAG, "onFileFinished file exists, type="+type)
                                    // A fileType result of -1 marks an unrecognized file. Such a
                                    // file is deleted and never delivered.
                                    if  (type == -1) {
                                        file.delete()
                                        return
                                    }
                                    if (mSweeperP2PDataCallback != null) {
                                        L.i(SWEEPER_P2P_TAG, "onFileFinished sweeperP2PDataCallback not null, receiveData")
                                        // devId is the one captured from the connectDeviceByP2P
                                        // call that created this listener.
                                        var sweeperP2PBean = SweeperP2pUtil.fileToByte(devId, type, file)
                                        if (sweeperP2PBean != null) {
                                            mSweeperP2PDataCallback?.receiveData(type, sweeperP2PBean)
                                        } else {
                                            L.w(SWEEPER_P2P_TAG, "sweeperP2PBean is null, file:" + file)
                                        }
                                    }
                                }
                            }
                        }

                        override fun onFileProgress(event: Int, progress: Int, filename: String) {
                            // Logs only progress values divisible by 5. For example, 35 is logged
                            // and 37 is not.
                            if (progress % 5 != 0) return
                            L.i(SWEEPER_P2P_TAG, "onFileProgress event="+event + " progress="+ progress +" filename="+filename)
                        }

                        override fun onP2pResponse(event: Int, errCode: Int, data: String?) {
                            L.i(SWEEPER_P2P_TAG, "onP2pResponse event="+event + " errCode="+errCode)
                            val executor = ThingExecutor.getInstance()
                            // Parsing and starting the download are handed to the shared executor
                            // instead of running inside the SDK callback.
                            executor.submitCallerRunsPolicy {
                                try {
                                    // Every response is treated as an album listing. Null data
                                    // makes this non-null assignment throw, and malformed data
                                    // makes parsing throw; both land in the catch and are reported
                                    // as ErrorIsNoFile.
                                    val albumData: LocalAlbumData = JSON.parseObject<LocalAlbumData>(data, LocalAlbumData::class.java)
                                    var size = albumData.count
                                    if (size > 0) {
                                        L.i(SWEEPER_P2P_TAG, "data count > 0 continue downSweeperFile")
                                        downSweeperFile(devId, mDownloadType.type, albumData, mSweeperP2PDataCallback)
                                    } else {
                                        L.i(SWEEPER_P2P_TAG, "data <= 0 need requeryfile")
                                        mSweeperP2PDataCallback?.onFailure(P2PErrorCode.ErrorIsNoFile.code)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    L.i(SWEEPER_P2P_TAG, "data error need requeryfile")
                                    mSweeperP2PDataCallback?.onFailure(P2PErrorCode.ErrorIsNoFile.code)
                                }
                            }

                        }

                    })
            }
        }
        connectP2P(devId, callback)
    }

    /**
     * Opens the first connection. A negative result is passed to the caller as the error code, and
     * a non-negative result becomes the handle and session id.
     */
    private fun connectP2P(devId: String, callback: SweeperP2PCallback?) {
        L.i(SWEEPER_P2P_TAG, "start connect")
        traceId = mIThingP2P?.connect(devId, 1, 15 * 1000, object : IThingP2PCallback{
            override fun onResult(errCode: Int) {
                L.i(SWEEPER_P2P_TAG, "mIThingP2P connect="+errCode)
                if (errCode < 0) {
                    callback?.onFailure(errCode)
                } else {
                    mHandle = errCode
                    mThingP2pFileTransInterface?.setSessionId(errCode)
                    callback?.onSuccess()
                }
            }

        })
    }

    /**
     * The check-and-set runs under the lock, so only one reconnect can be in flight and concurrent
     * triggers return at once. The teardown and connect then run in a background coroutine.
     */
    private fun reConnectP2P(devId: String, callback: SweeperP2PCallback?) {
        synchronized(this) {
            if (isReconnecting) {
                L.i(SWEEPER_P2P_TAG, "isReconnecting do nothing " + mHandle)
                return
            }
            isReconnecting = true
        }
        GlobalScope.launch {
            // Breaks any connect still pending and drops the old handle before opening a new one.
            if (!TextUtils.isEmpty(traceId)) {
                L.i(SWEEPER_P2P_TAG, "connectBreak=" + traceId)
                mIThingP2P?.connectBreak(traceId)
            }
            L.i(SWEEPER_P2P_TAG, "disConnect=" + mHandle)
            mIThingP2P?.disConnect(mHandle)
            // traceId is overwritten with the new connect's id, so later breaks target this
            // attempt.
            traceId = mIThingP2P?.connect(devId, 1, 15 * 1000, object : IThingP2PCallback{
                override fun onResult(errCode: Int) {
                    L.i(SWEEPER_P2P_TAG, "mIThingP2P reConnectP2P="+errCode)
                    if (errCode < 0) {
                        callback?.onFailure(errCode)
                    } else {
                        mHandle = errCode
                        mThingP2pFileTransInterface?.setSessionId(errCode)
                        // Observation restarts only when both callbacks were stored earlier by
                        // startObserverSweeperDataByP2P. It runs after a 500 ms delay, reusing the
                        // stored device, type and callbacks.
                        if (mSweeperP2PCallback != null && mSweeperP2PDataCallback != null) {
                            GlobalScope.launch {
                                L.i(SWEEPER_P2P_TAG, "mIThingP2P  restartObserverSweeperDataByP2P=" + errCode + ", at thread:" +
                                        "" + Thread.currentThread().name)
                                delay(500)
                                startObserverSweeperDataByP2P(mDevId, mDownloadType, mSweeperP2PCallback, mSweeperP2PDataCallback)
                            }
                        }
                    }
                    // Cleared on success and on failure alike, so the next trigger can reconnect.
                    isReconnecting = false
                }

            })
            L.i(SWEEPER_P2P_TAG, "reconnecting, " + mHandle + "："+traceId)
        }
    }

    /**
     * Checks the device through the device plugin: a missing device gives ErrorIsNoDevice and an
     * offline one gives ErrorIsOffline. Null callbacks keep the ones stored earlier. onSuccess
     * only means the album query was sent, because the listing arrives later in onP2pResponse. If
     * the transfer interface is null, no callback is invoked.
     */
    fun startObserverSweeperDataByP2P(devId: String, downloadType: DownloadType, callback: SweeperP2PCallback?, dataCallback: SweeperP2PDataCallback?) {
        L.i(SWEEPER_P2P_TAG, "mIThingP2P startObserverSweeperDataByP2P, devId = $devId")
        if (mThingP2pFileTransInterface != null) {
            val devPlugin = PluginManager.service(IThingDevicePlugin::class.java)
            val dev: DeviceBean? = devPlugin?.thingSmartDeviceInstance?.getDev(devId)
            if (dev == null) {
                callback?.onFailure(P2PErrorCode.ErrorIsNoDevice.code)
                return
            }
            if (!dev.getIsOnline()) {
                callback?.onFailure(P2PErrorCode.ErrorIsOffline.code)
                return
            }
            if (callback != null) {
                mSweeperP2PCallback = callback
            }
            if (dataCallback != null) {
                mSweeperP2PDataCallback = dataCallback
            }
            mDownloadType = downloadType
            // The returned handler is only logged.
            val queryHandler: Int = mThingP2pFileTransInterface!!.queryAlbumFile(SweeperP2pUtil.ALBUM_NAME)
            L.i(SWEEPER_P2P_TAG, "mIThingP2P queryAlbumFile, queryHandler = $queryHandler")
            callback?.onSuccess()
        }
    }

    /**
     * Cancels running uploads and downloads only. The connection and the stored callbacks stay in
     * place.
     */
    fun stopObserverSweeperDataByP2P(callback: SweeperP2PCallback) {
        L.i(SWEEPER_P2P_TAG, "mITuyaP2P stopObserverSweeperDataByP2P")
        if (mThingP2pFileTransInterface == null) {
            callback.onFailure(P2PErrorCode.ErrorIsNoIPC.code)
            return
        }

        if (mThingP2pFileTransInterface != null) {
            mThingP2pFileTransInterface!!.cancelUpDownloadFile()
        }
        callback.onSuccess()
    }

    /**
     * Builds the download list from the album listing. Entries are skipped when they have an empty
     * name or a name that escapes the cache directory, and type then filters by the .stream
     * suffix. For example, items a.bin and b.stream give [a.bin] for type 0, [b.stream] for type
     * 1, and nothing for any other type. An empty list sends no request.
     */
    fun downSweeperFile(
        devId: String,
        type: Int,
        datas: LocalAlbumData,
        callback: SweeperP2PDataCallback?
    ) {
        if (mThingP2pFileTransInterface == null) {
            callback?.onFailure(P2PErrorCode.ErrorIsNoIPC.code)
            return
        }
        L.i(SWEEPER_P2P_TAG, "start down Sweeper File, devId=$devId")
        val list: MutableList<String> = ArrayList()
        val items: List<LocalAlbumData.LocalAlbumItemBean>? = datas.items
        if (items != null && items.size != 0) {
            for (filedBean in items) {
                if (TextUtils.isEmpty(filedBean.filename)) {
                    continue
                }
                if (!isInsideCacheDir(filedBean.filename!!)) {
                    L.w(SWEEPER_P2P_TAG, "filename outside cache dir, skipped")
                    continue
                }
                val file = File(sweeperCacheFile + filedBean.filename)
                // The local copy is removed before the type filter runs, so it is deleted even
                // when this call then skips that file.
                if (file.exists()) {
                    file.delete()
                }
                when(type) {
                    0 -> {
                        if (filedBean.filename?.endsWith(".stream") == true) {
                            continue
                        }
                        list.add(filedBean.filename!!)
                    }
                    1 -> {
                        if (filedBean.filename!!.endsWith(".stream") == false) {
                            continue
                        }
                        list.add(filedBean.filename!!)
                    }
                    else -> {
                        continue
                    }

                }
            }
            if (list.size <= 0) return
            // The kept names are serialized in a DownloadAlbumFiledBean2 and downloaded from the
            // album into the cache directory.
            val json: String = JSON.toJSONString(DownloadAlbumFiledBean2(list))
            mThingP2pFileTransInterface!!.startDownloadFiles(
                SweeperP2pUtil.ALBUM_NAME, sweeperCacheFile,
                json
            )
        }
    }

    /**
     * Returns early if the transfer interface was never created. Otherwise it unregisters events,
     * removes the observer on the main thread, breaks any pending connect, destroys the transfer,
     * disconnects and deinits P2P. After this, calls that need the transfer interface report
     * ErrorIsNoIPC.
     */
    fun deInitP2PSDK(devId: String) {

        if (mThingP2pFileTransInterface == null) return
        L.i(SWEEPER_P2P_TAG, "deInitP2PSDK")
        ThingSmartSdk.getEventBus().unregister(this)
        GlobalScope.launch(Dispatchers.Main) {
            L.i(SWEEPER_P2P_TAG, "remove lifecycle Observer, at " + Thread.currentThread().name)
            ProcessLifecycleOwner.get().lifecycle.removeObserver(this@SweeperP2P)
        }

        if (!TextUtils.isEmpty(traceId)) {
            L.i(SWEEPER_P2P_TAG, "deInitP2PSDK traceId="+traceId)
            mIThingP2P?.connectBreak(traceId)
        }
        mThingP2pFileTransInterface!!.destroyP2pFileTransfer()
        mIThingP2P?.disConnect(mHandle)
        mIThingP2P?.deInit()

        mThingP2pFileTransInterface = null
        mSweeperP2PCallback = null
        mSweeperP2PDataCallback = null
        // The file-transfer SDK is released last, after the references to it have been cleared.
        ThingP2pFileTransSDKManager.getP2pFileTransSDK().deInitP2pFileTransSDK()

    }

    /**
     * A non-negative activeCheck result on the current handle counts as active.
     */
    fun checkP2PActive() : Boolean {
        val ret = mIThingP2P?.activeCheck(mHandle)
        return ret!! >= 0
    }

    /**
     * Passing true blocks automatic reconnects from all three triggers. A reconnect that is
     * already running is not cancelled.
     */
    fun stopReconnect(isStopReconnect : Boolean) {
        this.isStopReconnect = isStopReconnect
    }

    /**
     * Canonicalizes the joined path, which resolves ".." and symbolic links, and then walks up its
     * parents looking for the canonical cache directory. For example, "sub/a.bin" has parent sub,
     * whose parent is the base, so the result is true; "../x.bin" never meets the base, so it is
     * false. Any exception also gives false.
     */
    private fun isInsideCacheDir(filename: String): Boolean {
        return try {
            val base = File(sweeperCacheFile).canonicalFile
            var parent = File(sweeperCacheFile + filename).canonicalFile.parentFile
            while (parent != null) {
                if (parent == base) return true
                parent = parent.parentFile
            }
            false
        } catch (e: Exception) {
            false
        }
    }
}
