/*
 * Provisions a device with Wi-Fi credentials and server addresses over one of two transports, then
 * confirms the binding with the server. Over BLE, the flow runs initBle, then startScan. A
 * matching advertisement leads to connectDevice, then the MTU request, then sendBleData, which
 * writes numbered packets. After the final packet is written, a read poll reassembles the device's
 * encrypted reply into an SN. Over Wi-Fi, the flow runs initWifiSocket and connectWifiSocket, then
 * resends an encrypted frame each second until the device answers with its SN. Both paths carry
 * bindKey, which getSweeperInfo later polls with, and every failure or exhausted loop posts
 * bindDeviceTimeoutLiveData.
 */
package com.quadanex.device.vm

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleReadCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.google.gson.Gson
import com.quadanex.common.IotApp
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.bean.DeviceFlagInfo
import com.quadanex.common.bean.DeviceInfo
import com.quadanex.common.bean.TargetUrls
import com.quadanex.common.bean.databean.UploadAppLog
import com.quadanex.common.bean.databean.connectDevice.BleDataBean
import com.quadanex.common.bean.databean.connectDevice.DeviceWifiInfo
import com.quadanex.common.bean.databean.connectDevice.WifiDataBean
import com.quadanex.common.bean.databean.connectDevice.WifiHead
import com.quadanex.common.bean.databean.connectDevice.WifiHeadBean
import com.quadanex.common.device.IotBase
import com.quadanex.common.device.IotDev
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.ByteUtil
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.FileLogUtils
import com.quadanex.common.utils.FunctionUtils
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.BuildConfig
import com.quadanex.device.model.ApiService
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestLoop
import me.hgj.jetpackmvvm.ext.requestNoCheck

import me.hgj.jetpackmvvm.ext.util.getVersionName
import me.hgj.jetpackmvvm.network.NetworkUtil
import me.hgj.jetpackmvvm.state.ResultState
import moe.codeest.rxsocketclient.RxSocketClient
import moe.codeest.rxsocketclient.SocketClient
import moe.codeest.rxsocketclient.SocketSubscriber

/**
 * Shared mutable state (current device, buffers, counters and job handles) is written from BLE,
 * socket and coroutine callbacks, so LiveData is updated with postValue throughout.
 */
class ConnectVM : FileManagerVM() {
    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)
    // 设备wifi名称双向绑定
    val wifiName = StringObservableField()
    // 设备wifi密码双向绑定
    val wifiPwd = StringObservableField("")
    // 操作的步骤记录
    var configStep: StringBuffer = StringBuffer("")
        get() = field
        set(configStep) {
            // The custom accessors only read and assign the backing field; the buffer collects the
            // " #1", " #2" and " #3" markers from the socket and bind steps, and StringBuffer
            // keeps those appends synchronized.
            field = configStep
        }

    // 设备sn记录
    var configSN: StringObservableField = StringObservableField("")
        get() = field
        set(configSN) {
            // Set from the sn in the socket reply, alongside step " #2".
            field = configSN
        }

    // 配网失败记录
    var configError: StringObservableField = StringObservableField("配网失败")
        get() = field
        set(configError) {
            // Starts with the failure text shown by default; uploadConfigErrorLog sets it to an
            // empty string when its request returns.
            field = configError
        }

    // BLE全局
    //搜索到的蓝牙设备列表
    private val bleDeviceList: MutableList<BleDevice> = ArrayList()
    //设备mac列表
    private val deviceMacList: MutableList<String> = ArrayList()
    // 是否正在搜索
    private var isScanning = false
    // 是否已连接成功
    private var isConnectDeviceSuccess = false
    //当前连接的设备
    var currentBleDevice: BleDevice? = null
    //ble 接收到的合并数据
    private var bytesContent: ByteArray? = null
    //ble mtu包的数据
    private val PACK_COUNT = 100
    //ble提醒接收到多少次包的数据
    private var readMessageCount = 0
    // Wifi前全局
    // Wifi socket
    private var mWifiClient: SocketClient? = null
    /**
     * Subscription of the current socket connection; disposed before each reconnect attempt and by
     * discountWifiSocket.
     */
    private var refDisposable: Disposable? = null
    // Job
    // 设备绑定倒计时
    var waitCountDownJob: Job? = null
    // 获取sn信息的job
    var getSweeperInfoJob: Job? = null
    // 给设备发送data数据
    var sendWifiDataJob: Job? = null
    // 读取设备信息的job
    var readDeviceFlagInfoJob: Job? = null
    // WIfi Socket连接Job
    private var wifiSocketConnectJob: Job? = null
    // 绑定设备所需数据
    private var serviceUUID = UUID.fromString("00010203-0405-0607-0809-0A0B0C0D1910")
    /**
     * Read and notify use the same characteristic UUID, while writes go to a different one; all
     * three sit under serviceUUID.
     */
    private var readUUID = UUID.fromString("00010203-0405-0607-0809-0A0B0C0D2B10")
    private var writeUUID = UUID.fromString("00010203-0405-0607-0809-0A0B0C0D2F10")
    private var notifyUUID = UUID.fromString("00010203-0405-0607-0809-0A0B0C0D2B10")
    // 绑定设备状态稀疏
    val bleDeviceListLiveData: MutableLiveData<List<BleDevice>> = MutableLiveData<List<BleDevice>>()
    val uploadConfigStepLogLiveData: MutableLiveData<ResultState<String>> = MutableLiveData<ResultState<String>>()
    /**
     * Single failure signal shared by every step: connect, MTU, write and notify failures, plus
     * the countdown and each polling loop that runs out of attempts.
     */
    val bindDeviceTimeoutLiveData: UnPeekLiveData<Boolean> = UnPeekLiveData();
    // 获取到设备SN事件
    val deviceSnEvent: UnPeekLiveData<DeviceInfo> = UnPeekLiveData()
    // 连接上设备事件
    val connectDeviceEvent: UnPeekLiveData<Boolean> = UnPeekLiveData()
    // 请求接口数据
    // 绑定状态确认
    val bindConfirmDeviceEvent = MutableLiveData<ResultState<Boolean>>()

    // 绑定设备随机字符串 bindDeviceKey
    private var bindKey: String = ""


    // 初始化 BLE 连接数据
    @SuppressLint("MissingPermission")
    fun initBle() {
        // Must run before startScan or connectDevice, since those calls use the manager configured
        // here.
        BleManager.getInstance().init(appContext)
        // One automatic reconnect 5 s after a drop, a 20 s connect limit and a 5 s limit for each
        // read, write or MTU operation.
        BleManager.getInstance()
            .enableLog(BuildConfig.DEBUG)
            .setReConnectCount(1, 5000)
            .setConnectOverTime(20000)
            .setOperateTimeout(5000)
        // The scan timeout is 1000 * 60 * 5 = 300000 ms, so an unmatched scan runs five minutes
        // unless a match or stopScan cancels it.
        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setScanTimeOut(1000 * 60 * 5)
            .build()
        BleManager.getInstance().initScanRule(scanRuleConfig)
    }


    @SuppressLint("MissingPermission")
    /**
    开始搜索蓝牙设备
     */
    fun startScan() {
        BleManager.getInstance().scan(object : BleScanCallback() {

            override fun onScanStarted(success: Boolean) {
                LogUtilsRobot.d("onScanStarted: ")
                // The flag is raised even when success is false; onLeScan needs it true before it
                // will connect.
                isScanning = true
                bleDeviceList.clear()
            }

            @SuppressLint("MissingPermission")
            override fun onLeScan(bleDevice: BleDevice) {

                LogUtilsRobot.d(
                    "onLeScan: " + bleDevice.name + ", mac:" + bleDevice.mac + ",scanRecord:" + ByteUtil.toHexString(
                        bleDevice.scanRecord
                    )
                )
                // A record must exceed 30 bytes so that every index read below (up to 23) exists,
                // and bytes 5 and 6 must equal -104 and -1 as signed values.
                val scanRecord: ByteArray = bleDevice.scanRecord
                // 蓝牙的返回值：由于设备的id的16进制数的返回值是反着的，所以需要反过来，然后对应取值
                if (scanRecord.size > 30) {
                    if (scanRecord[5].toInt() == -104 && scanRecord[6].toInt() == -1) {
                        LogUtilsRobot.d("onScanningscanRecord20: " + ByteUtil.toHexString(scanRecord))
                        //截取蓝牙识别号
                        val dst1 = ByteArray(8)
                        // Bytes 9..16 are copied and reversed, so byte 16 becomes the most
                        // significant byte of the long; that value is only logged.
                        System.arraycopy(scanRecord, 9, dst1, 0, 8)
                        val reverseArrayDst = dst1.reversedArray()
                        LogUtilsRobot.d("onScanningscanRecord21: " + ByteUtil.toHexString(reverseArrayDst))
                        val l: Long = ByteUtil.byte2Long(reverseArrayDst)
                        LogUtilsRobot.d("onScanningscanRecord22: $l")
                        val dst = ByteArray(6)
                        // Bytes 18..23 are reversed and compared as hex text with the fixed 6-byte
                        // pattern. Only a match leads to connectDevice. The first match stops the
                        // scan, so one connection is attempted.
                        System.arraycopy(scanRecord, 18, dst, 0, 6)
                        val reverseArray = dst.reversedArray()
                        LogUtilsRobot.d("onScanningscanRecord23: " + ByteUtil.toHexString(reverseArray))
                        val byteArrayOf = byteArrayOf(
                            0xaf.toByte(),
                            0xfe.toByte(),
                            0x75,
                            0xcd.toByte(),
                            0x22,
                            0x22
                        );

                        LogUtilsRobot.d("onScanningscanRecord24: " + ByteUtil.toHexString(byteArrayOf))
                        // Checking isScanning before clearing it stops a second matching report,
                        // delivered before cancelScan takes effect, from starting another
                        // connection.
                        if (isScanning && ByteUtil.toHexString(byteArrayOf) == ByteUtil.toHexString(reverseArray)) {
                            isScanning = false
                            BleManager.getInstance().cancelScan()

                            LogUtilsRobot.d("onScanningscanRecord26: $bleDevice")
                            // 连接设备
                            connectDevice(bleDevice)
                        }

                    }
                }
            }

            @SuppressLint("MissingPermission")
            override fun onScanning(bleDevice: BleDevice) {
                LogUtilsRobot.d("onScanning: " + bleDevice.name + ", mac: " + bleDevice.mac + ", scanRecord: " + bleDevice.scanRecord)
                // Reports whose mac is in deviceMacList are skipped; every other report is
                // appended and the same list object is reposted, so observers see the growing list
                // each time.
                if (!deviceMacList.contains(bleDevice.mac)) {
                    bleDeviceList.add(bleDevice)
                    bleDeviceListLiveData.postValue(bleDeviceList)
                }
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
                LogUtilsRobot.d("onScanFinished: $scanResultList")
                // Only an empty result is posted here, which tells observers nothing was found;
                // non-empty results have already been posted from onScanning.
                if (scanResultList.isEmpty()) {
                    bleDeviceListLiveData.postValue(scanResultList)
                }
            }
        })
    }


    // 停止扫描设备
    fun stopScan() {
        // Clearing isScanning also makes onLeScan ignore any late match, so no connection starts
        // after a stop.
        BleManager.getInstance().cancelScan()
        isScanning = false
        bleDeviceList.clear()
        deviceMacList.clear()
    }

    /*
    倒计时方法
     */
    fun waiteCountDown() {
        // Nothing in this class cancels waitCountDownJob; holders of this public field must cancel
        // it on success, otherwise the timeout is posted after 120 s.
        waitCountDownJob = requestNoCheck(
            {
                // The countdown: as long as the longest SN wait (readDeviceFlagInfo, 120 x 1 s).
                delay(120_000)
            }, {
                bindDeviceTimeoutLiveData.postValue(true)
            }
        )
    }

    // 初始化Socket
    fun initWifiSocket() {
        // The casts to String and Int throw if the map lacks "host" or "port" or holds other
        // types.
        val devPortAndHost: Map<String, Any> = IotDev.getDeviceIPAndPort(0)
        LogUtilsRobot.d("连接设备的 IP " + devPortAndHost["host"] + "  port " + devPortAndHost["port"])
        // Thread strategy 0, a 30 s timeout and UTF-8 for text conversion.
        val builder = moe.codeest.rxsocketclient.meta.SocketConfig.Builder()
            .setIp(devPortAndHost["host"] as String)
            .setPort(devPortAndHost["port"] as Int)
            .setCharset(StandardCharsets.UTF_8)
            .setThreadStrategy(0)
            .setTimeout(30000)
            .build()
        // Each call replaces the previous client without disconnecting it; wifiSocketReconnect
        // disconnects first before calling here.
        mWifiClient = RxSocketClient.create(builder)
    }

    // 连接socket
    fun connectWifiSocket() {
        LogUtilsRobot.d("连接设备 开始  connectWifiSocket")
        FileLogUtils.writeDeviceConfigLog("开始 连接设备端口--> connectWifiSocket ,当前连接wifi:${NetworkUtil.getCurrentSsid(IotApp.appContext)}")
        // Needs initWifiSocket first; with no client the safe-call chain does nothing and
        // refDisposable stays null. Callbacks are observed on the io scheduler, off the main
        // thread.
        refDisposable = mWifiClient?.connect()?.observeOn(Schedulers.io())
            ?.subscribe(
                object : SocketSubscriber() {
                    override fun onConnected() {
                        // 退出循环 连接设备ip
                        exitWifiSocketReconnect()
                        // Stopping the reconnect loop first keeps its next tick from disposing and
                        // rebuilding the client that has just connected.
                        LogUtilsRobot.d("连接设备 连接上了设备IP onConnected")
                        FileLogUtils.writeDeviceConfigLog(" 连接上了设备IP--> onConnected")
                        configStep.append(" #1.连接上了设备")
                        // Starts the one-second send loop as soon as the link is up, so the first
                        // frame goes out without waiting for the device.
                        sendSocketData(WifiHead.WRITE_DATA_FROM_DEVICE.value);
                        connectDeviceEvent.postValue(true)
                    }

                    override fun onDisconnected() {
                        LogUtilsRobot.d("连接设备 onDisconnected")
                        // Every drop starts the reconnect loop; wifiSocketReconnect returns early
                        // if a loop is already running, so repeated drops do not stack loops.
                        FileLogUtils.writeDeviceConfigLog(" 连接上了设备IP--> onDisconnected")
                        //  断开连接重新连接
                        wifiSocketReconnect()
                    }

                    override fun onResponse(data: ByteArray) {
                        FileLogUtils.writeDeviceConfigLog(" 连接设备 收到设备回复--> ")
                        LogUtilsRobot.d("连接设备 收到设备回复 onResponseArrays0==" + data.size + " ," + data.contentToString())
                        if (data[8] == (WifiHead.RECEIEVE_DATA_FROM_DEVICE.value.toByte())) {
                            val dataSize: Int = data.size
                        }
                        // Any reply stops the resend loop, whatever its length or content.
                        sendWifiDataJob?.cancel()
                        sendWifiDataJob = null
                        // Replies of 20 bytes or fewer end the loop without yielding an SN. Longer
                        // replies are treated whole as UTF-8 ciphertext and decrypted to JSON.
                        if (data.size > 20) {
                            LogUtilsRobot.d("连接设备 onResponseArrays1==" + String(data))
                            val result = AesUtil.decrypt(String(data))
                            val deviceWifiInfo = Gson().fromJson(
                                result,
                                DeviceWifiInfo::class.java
                            )
                            LogUtilsRobot.d("连接设备 onResponseArrays2==" + String(data))
                            FileLogUtils.writeDeviceConfigLog(" 连接设备 收到设备回复-->$deviceWifiInfo ")
                            // Only a non-null sn completes the socket step: the socket is closed,
                            // configSN is set and deviceSnEvent carries sn, mac and productId with
                            // an empty first field.
                            deviceWifiInfo.sn?.let {
                                // 断开与设备的socket
                                discountWifiSocket()
                                LogUtilsRobot.d("连接设备 收到数据成功后断开socket==  ${deviceWifiInfo.sn}")
                                configStep.append(" #2.收到设备SN:${deviceWifiInfo.sn}")
                                configSN.set(deviceWifiInfo.sn)
                                deviceSnEvent.postValue(DeviceInfo("", deviceWifiInfo.sn, deviceWifiInfo.mac, deviceWifiInfo.productId))
                            }
                        }
                    }
                }, { throwable ->
                    LogUtilsRobot.d(throwable.toString())
                    // Errors are only logged; reconnection is driven by onDisconnected.
                    FileLogUtils.writeDeviceConfigLog("连接设备  异常-->" + throwable)
                }
            )
    }

    //  连接socket
    fun wifiSocketReconnect() {
        // 连接设备失败循环连接
        if (wifiSocketConnectJob != null) {
            // Allows at most one reconnect loop at a time.
            if (wifiSocketConnectJob!!.isActive) {
                return
            }
        }
        // Up to 20 attempts 5 s apart, about 100 s in all. Each attempt disposes the old
        // subscription, disconnects a client still marked connecting and builds a fresh client.
        // The completion block is empty, so running out of attempts posts nothing.
        wifiSocketConnectJob =
            requestLoop({
                refDisposable?.dispose()
                if (mWifiClient?.isConnecting == true) mWifiClient?.disconnect()
                initWifiSocket()
                connectWifiSocket()
            }, {
            }, times = 20, period = 5000
            )
    }

    //退出循环连接Socket
    fun exitWifiSocketReconnect() {
        // Called from onConnected; setting the field to null lets the next disconnect start a
        // fresh loop.
        wifiSocketConnectJob?.cancel()
        wifiSocketConnectJob = null
    }

    // 断开socket
    fun discountWifiSocket() {
        FileLogUtils.writeDeviceConfigLog(" 连接设备 收到设备回复-->discountWifiSocket ")
        // The disconnect and dispose happen only while the client reports isConnecting; otherwise
        // nothing is released.
        if (mWifiClient?.isConnecting == true) {
            mWifiClient?.disconnect()
            refDisposable?.let { it.dispose() }
        }
    }

    // 给设备发送data数据
    fun sendSocketData(dataType: Int) {
        loopWifiDevData(dataType)
    }

    // 循环间隔1秒按照一定时间发送数据到设备，数据为data数据。
    fun loopWifiDevData(dataType: Int) {
        val baseUrl: TargetUrls? = CacheUtil.baseUrl

        // CDN and MQTT_ga addresses are used only when serverIndex is non-zero and the country
        // code is "CHN". With serverIndex 0, DEV_api and MQTT are used whatever the country.
        val isChina: Boolean = CacheUtil.serverIndex != 0 && CacheUtil.currentCountryCode.equals("CHN")
        val dev_api = if (isChina) baseUrl?.DEV_api_CDN else baseUrl?.DEV_api
        // The list is read as [0] host and [1] port; the non-null assertion throws if the chosen
        // address is missing, and toInt below throws on a non-numeric port.
        val devApiList = FunctionUtils.getDevPortAndHost(dev_api!!)

        val mqttAddress = if (isChina) baseUrl?.MQTT_ga else baseUrl?.MQTT
        val devMqttList = FunctionUtils.getDevPortAndHost(mqttAddress!!)

        LogUtilsRobot.d("sendData==$devApiList")
        // The payload is rebuilt on every tick, so edits to wifiName, wifiPwd or bindKey between
        // ticks are sent. After 90 ticks, about 90 s without a reply, the completion block posts
        // the timeout; onResponse cancels the loop before that on any reply.
        sendWifiDataJob = requestLoop({
            val data = WifiDataBean(
                connectPwd = wifiPwd.get(),
                dev_api = devApiList[0],
                mqtt = devMqttList[0],
                mqttPort = devMqttList[1].toInt(),
                bindDeviceKey = bindKey,
                ssid = wifiName.get(),
                user_id = IotBase.userId,
                zone = IotBase.zone
            )
            val logString = "ssid:${wifiName.get()}, dev_api:${devApiList[0]}, mqtt:${devMqttList[0]}:${devMqttList[1]}"
            LogUtilsRobot.d("向设备发送Wifi信息 sendData0==$logString")
            FileLogUtils.writeDeviceConfigLog("向设备发送Wifi信息-->$logString")
            val dataString = Gson().toJson(data)
            val encryptString: String = AesUtil.encrypt(dataString)
            LogUtilsRobot.d("向设备发送Wifi信息 sendData1==$encryptString")
            val dataStringArray: ByteArray = encryptString.toByteArray(StandardCharsets.UTF_8)
            // The header's length field is the ciphertext byte count. For example, 152 encrypted
            // bytes give a header declaring 152 followed by those 152 bytes.
            val wifiHeadByte: ByteArray = ByteUtil.getWifiHeadByte(
                WifiHeadBean(
                    0, 0, dataType,
                    dataStringArray.size, 0
                )
            )
            val bytesData = wifiHeadByte + dataStringArray
            LogUtilsRobot.d("sendData2==" + bytesData.size)
            // Frames are sent only while the client reports isConnecting.
            if (mWifiClient?.isConnecting!!) {
                mWifiClient?.sendData(bytesData)
            }
        }, {
            sendWifiDataJob?.cancel()
            sendWifiDataJob = null
            bindDeviceTimeoutLiveData.postValue(true)
        }, times = 90, period = 1000)
    }


    //连接设备
    @SuppressLint("MissingPermission")
    fun connectDevice(bleDevice: BleDevice) {
        LogUtilsRobot.d("onStartConnect22: " + bleDevice.mac)
        BleManager.getInstance().connect(bleDevice, object : BleGattCallback() {
            override fun onStartConnect() {
                LogUtilsRobot.d("onStartConnect: " + bleDevice.mac)
                // Stored at connect start because setMtu, sendMessage and readMessage all address
                // currentBleDevice rather than a parameter.
                currentBleDevice = bleDevice
            }

            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                LogUtilsRobot.d("onConnectFail: $exception")
                // A connect failure ends the flow through the shared timeout signal, with no retry
                // from this class.
                bindDeviceTimeoutLiveData.postValue(true)
            }

            override fun onConnectSuccess(
                bleDevice: BleDevice, gatt: BluetoothGatt, status: Int
            ) {
                LogUtilsRobot.d("onConnectSuccess: ")
                // The flag is never reset in this class, so the connected event and the MTU
                // request happen at most once per ViewModel instance.
                if (!isConnectDeviceSuccess) {
                    connectDeviceEvent.postValue(true)
                    // MTU 200 leaves room for the 102-byte packets built in sendPackageData
                    // (PACK_COUNT 100 plus a 2-byte header).
                    setMtu(currentBleDevice!!, 200)
                    // 设置连接成功不在调用
                    isConnectDeviceSuccess = true
                }
            }

            override fun onDisConnected(
                isActiveDisConnected: Boolean,
                bleDevice: BleDevice, gatt: BluetoothGatt, status: Int
            ) {
                LogUtilsRobot.d("onDisConnected: ")
                // Later read and write calls then address a null device.
                currentBleDevice = null
            }
        })
    }

    @SuppressLint("MissingPermission")
    private fun startNotify() {
        BleManager.getInstance()
            .notify(currentBleDevice, serviceUUID.toString(), notifyUUID.toString(),
                object : BleNotifyCallback() {
                    override fun onNotifySuccess() {
                        LogUtilsRobot.d("onNotifySuccess: ")
                    }

                    override fun onNotifyFailure(exception: BleException) {
                        LogUtilsRobot.d("onNotifyFailure: ")
                        bindDeviceTimeoutLiveData.postValue(true)
                    }

                    override fun onCharacteristicChanged(data: ByteArray) {
                    }
                })
    }

    //设置MTU包
    @SuppressLint("MissingPermission")
    private fun setMtu(bleDevice: BleDevice, mtu: Int) {
        BleManager.getInstance().setMtu(bleDevice, mtu,
            object : BleMtuChangedCallback() {
                override fun onSetMTUFailure(exception: BleException) {
                    LogUtilsRobot.d("onsetMTUFailure$exception")
                    // An MTU failure ends the flow; no data is sent at the default MTU.
                    bindDeviceTimeoutLiveData.postValue(true)
                }

                // Sending starts only once the MTU change is confirmed, so full-size packets are
                // never written at the smaller default.
                override fun onMtuChanged(mtu: Int) {
                    LogUtilsRobot.d("onMtuChanged: $mtu")
                    //开始发送数据给设备
                    sendBleData()
                }
            })
    }

    @SuppressLint("MissingPermission")
    private fun sendMessage(data: ByteArray) {
        LogUtilsRobot.d("onWrite: $data")
        // The false argument turns off the library's own splitting, because sendPackageData has
        // already sized each packet.
        BleManager.getInstance().write(
            currentBleDevice,
            serviceUUID.toString(),
            writeUUID.toString(),
            data,
            false,
            object : BleWriteCallback() {
                override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                    LogUtilsRobot.d("onWriteSuccess: current: $current total:$total")
                    // Integer division gives 1 only when current equals total, that is, when the
                    // write is complete, and data[0] == data[1] marks the last packet. With 3
                    // packets, only the packet headed [3, 3] starts the read poll.
                    if (current / total == 1 && data[0] == data[1]) {
                        //开启定时获取数据
                        startReadMessage()
                    }

                }

                override fun onWriteFailure(exception: BleException) {
                    LogUtilsRobot.d("onWriteFailure:")
                    bindDeviceTimeoutLiveData.postValue(true)
                }
            }
        )
    }


    @SuppressLint("MissingPermission")
    private fun readMessage() {
        // The count is never reset here, so this branch fires only when it equals 2 exactly. Tick
        // 1 reads (count 1), tick 2 reads (count 2), and tick 3 cancels the poll and resends the
        // whole payload; the loop body still increments the count to 3. The poll started by the
        // resend then reads until its own 120 ticks run out.
        if (readMessageCount == 2) {
            readDeviceFlagInfoJob?.cancel()
            readDeviceFlagInfoJob = null
            sendBleData()
            return
        }
        BleManager.getInstance()
            .read(currentBleDevice, serviceUUID.toString(), readUUID.toString(),
                object : BleReadCallback() {
                    override fun onReadSuccess(data: ByteArray) {
                        // Empty reads are ignored and the poll simply tries again on its next
                        // tick.
                        if (data.isNotEmpty()) {
                            LogUtilsRobot.d("收到信息：" + ByteUtil.toHexString(data))
                            //   开始解析信息
                            receievePackageData(data)
                        }
                    }

                    // Read failures are only logged; the poll keeps running.
                    override fun onReadFailure(exception: BleException) {
                        LogUtilsRobot.d("onReadFailure: ")
                    }
                })

    }

    @SuppressLint("MissingPermission")
    private fun startReadMessage() {
        // Up to 120 reads 1 s apart; if reassembly never cancels the job, the completion block
        // posts the timeout. The field is overwritten without cancelling an earlier poll.
        readDeviceFlagInfoJob = requestLoop({
            readMessage()
            readMessageCount++
        }, {
            bindDeviceTimeoutLiveData.postValue(true)
        }, times = 120, period = 1000)
    }


    // 循环确认设备绑定状态
    fun getSweeperInfo(deviceInfo: DeviceInfo) {
        // Cancelling first keeps a single bind-state poll running when this is called again.
        getSweeperInfoJob?.cancel()
        getSweeperInfoJob = null

        LogUtilsRobot.d("showErrorshowErrorshowError1111: ")
        configStep.append(" #3.开始反绑设备:${bindKey}")
        FileLogUtils.writeDeviceConfigLog("开始反绑设备 -->  bindDeviceKey  $bindKey")
        val bodyMap: HashMap<String, Any> = HashMap()
        bodyMap["bindKey"] = bindKey

        // A null sn is sent as an empty string rather than omitted.
        bodyMap["sn"] = deviceInfo.sn ?: ""

        // Each 2 s tick fires one request whose ResultState lands in bindConfirmDeviceEvent. This
        // class does not stop the loop when the bind is confirmed: it ends when holders cancel
        // getSweeperInfoJob, or after 75 ticks (150 s), when the timeout is posted.
        getSweeperInfoJob = requestLoop({
            FileLogUtils.writeDeviceConfigLog("发送反绑设备请求 -->  " + "当前连接wifi:${NetworkUtil.getCurrentSsid(IotApp.appContext)} ")
            request({
                apiService.bindDeviceState(bodyMap)
            }, bindConfirmDeviceEvent)
        }, {
            bindDeviceTimeoutLiveData.postValue(true)
        }, times = 75, period = 2000)

    }

    // ble 发送数据
    private fun sendBleData() {
        val zone = CacheUtil.currentCountryCode ?: IotBase.zone
        val baseUrl: TargetUrls? = CacheUtil.baseUrl
        // Unlike loopWifiDevData, the BLE path takes the CDN and MQTT_ga addresses whenever they
        // are non-empty, whatever serverIndex or the country code.
        val dev_api = if (baseUrl?.DEV_api_CDN.isNullOrEmpty()) baseUrl?.DEV_api else baseUrl?.DEV_api_CDN
        val devApiList = FunctionUtils.getDevPortAndHost(dev_api!!)
        val mqttAddress = if (baseUrl?.MQTT_ga.isNullOrEmpty()) baseUrl?.MQTT else baseUrl?.MQTT_ga
        val devMqttList = FunctionUtils.getDevPortAndHost(mqttAddress!!)
        LogUtilsRobot.d("sendData==$devApiList")

        val data = WifiDataBean(
            connectPwd = wifiPwd.get(),
            dev_api = devApiList[0],
            mqtt = devMqttList[0],
            mqttPort = devMqttList[1].toInt(),
            bindDeviceKey = bindKey,
            ssid = wifiName.get(),
            user_id = IotBase.userId,
            zone = CacheUtil.currentCountryCode ?: IotBase.zone,
        )
        LogUtilsRobot.i("sendBleData==ssid:${wifiName.get()}, dev_api:${devApiList[0]}, mqtt:${devMqttList[0]}:${devMqttList[1]}")
        val dataString = Gson().toJson(data)
        val encryptString: String = AesUtil.encrypt(dataString)
        val bytesData = encryptString.toByteArray(StandardCharsets.UTF_8)
        // The encrypted UTF-8 bytes go out in numbered packets sized for the MTU set earlier.
        sendPackageData(bytesData)

    }

    //发送数据包到机器人 Byte数组  多数据包发送功能  MTU 102
    private fun sendPackageData(data: ByteArray) {
        LogUtilsRobot.i("sendPackageData==" + data.size)
        //计算总的包数
        val packageCount = ceil(data.size * 1.0 / PACK_COUNT).toInt()
        // A 250-byte payload gives ceil(2.5) = 3 packets. Packets 1 and 2 are 102 bytes each,
        // holding bytes 0..99 and 100..199; packet 3 is 250 - 200 + 2 = 52 bytes. An empty payload
        // gives 0 packets, so nothing is sent.
        for (i in 1..packageCount) {
            var packageData = if (i < packageCount) {
                //前面所有的包
                ByteArray(PACK_COUNT + 2)
            } else {
                //最后一个包
                ByteArray(data.size - PACK_COUNT * (i - 1) + 2)
            }
            //当前包号
            val currentIndex = i
            //包总数
            val length: Byte = packageCount.toByte()
            // Index and count are stored as single bytes, so counts above 127 appear as negative
            // values.
            packageData[0] = (currentIndex.toByte())
            packageData[1] = length
            System.arraycopy(data, PACK_COUNT * (i - 1), packageData, 2, packageData.size - 2)
            val bleData = ByteArray(packageData.size)
            System.arraycopy(packageData, 0, bleData, 0, packageData.size)
            // MTU优化 包数据的Byte数组 分包发送
            Thread.sleep(20)
            // Each write follows a 20 ms Thread.sleep on the calling thread, which spaces the
            // packets.
            sendMessage(packageData)
            if (i == packageCount) {
                return
            }
        }

    }

    //合并多包数据
    private fun receievePackageData(data: ByteArray) {
        // Rebuilds a message split the same way as sendPackageData. Packet 1 starts a new buffer,
        // later packets are appended, and the buffer is decrypted when index equals total. A
        // packet shorter than 2 bytes, a later packet arriving before packet 1, undecryptable text
        // or a null sn throws. The exception is caught and logged here, and a failure after the
        // poll has stopped is reported as a bind timeout.
        try {
            //原始数据长度 - 总数和包号
            val realDataLength = data.size - 2
            //存放真实数据的包
            var readData = ByteArray(realDataLength)
            //复制 包号到最后一位
            System.arraycopy(data, 2, readData, 0, realDataLength)
            when {
                //当前包号不为1
                data[0] != 1.toByte() -> {
                    // Packets after the first are appended in arrival order; the index is not
                    // checked against the previous one.
                    readData = byteMerger(bytesContent!!, readData)
                }
            }

            bytesContent = readData
            // Uses the same last-packet rule as the sender: index equals total.
            if (data[0] == data[1]) {
                //数据接收完成
                // 清除定时器
                readDeviceFlagInfoJob?.cancel()
                readDeviceFlagInfoJob = null
                // 开始解密
                val result = AesUtil.decrypt(String(bytesContent!!))
                LogUtilsRobot.d("收设备信息：$result")
                val deviceFalgInfo = Gson().fromJson(
                    result,
                    DeviceFlagInfo::class.java
                )
                // Carries sn, mac and productId with an empty first field, the same shape as the
                // socket path.
                deviceSnEvent.postValue(
                    DeviceInfo(
                        "",
                        deviceFalgInfo.sn!!,
                        deviceFalgInfo.mac,
                        deviceFalgInfo.productId,
                    )
                )
                bytesContent = null
                // Dropping the link after the SN arrives also clears currentBleDevice through
                // onDisConnected.
                BleManager.getInstance().disconnectAllDevice()
            }
        } catch (e: Exception) {
            LogUtilsRobot.d("receievePackageData: $e")
            if (readDeviceFlagInfoJob == null) {
                bindDeviceTimeoutLiveData.postValue(true)
            }
        }
    }

    /**
     * Concatenates with bt1 first; sizes 100 and 50 give a 150-byte array.
     */
    private fun byteMerger(bt1: ByteArray, bt2: ByteArray): ByteArray {
        val bt3 = ByteArray(bt1.size + bt2.size)
        System.arraycopy(bt1, 0, bt3, 0, bt1.size)
        System.arraycopy(bt2, 0, bt3, bt1.size, bt2.size)
        return bt3
    }

    /**
     * Must run before any payload is sent and before getSweeperInfo, since both read bindKey,
     * which otherwise keeps its empty initial value.
     */
    fun setBindKey() {
        bindKey = randomBindKey(4)
    }

    /**
     * SecureRandom picks each character from 62 letters and digits; a length of 4 gives 62^4 =
     * 14,776,336 possible keys.
     */
    private fun randomBindKey(length: Int): String {
        val chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val random = SecureRandom()
        return (1..length).map { chars[random.nextInt(chars.length)] }.joinToString("")
    }

    fun uploadConfigErrorLog(url: String?, content: String) {
        val phoneModel = "Android_" + Build.MODEL
        val name = Ref.ObjectRef<String>().apply {
            // The cached username is stored encrypted and is decrypted before upload.
            element = AesUtil.decrypt(CacheUtil.getUser()?.username)
        }
        // replace removes every occurrence of "86-", not just the leading one; for example
        // "86-1380" becomes "1380".
        if (name.element.startsWith("86-")) {
            name.element = name.element.replace("86-", "")
        }
        // Sent with type "3", and the url argument travels in version_code.
        request({
            apiService.uploadAppErrorLog(
                appLogReq = UploadAppLog(
                    app_version_id = appContext.getVersionName(),
                    content = content,
                    device_type = phoneModel,
                    system_version = android.os.Build.VERSION.RELEASE,
                    tenant_id = IotBase.tenantId,
                    timestamp = System.currentTimeMillis(),
                    type = "3",
                    version_code = url,
                    user_id = IotBase.userId,
                    user_name = name.element,
                    zone = CacheUtil.currentCountryCode ?: IotBase.zone,
                )
            )
        }, {
            LogUtilsRobot.d("uploadConfigErrorLog 上传日志结果$it")
            configStep.append("")
            // Only configError is cleared when the request returns; configStep and configSN keep
            // their values.
            configError.set("")
        })
    }


    // 上传日志
    fun uploadConfigStepLog(url: String?, content: String) {
        return
        val phoneModel = "Android_" + Build.MODEL
        val name = Ref.ObjectRef<String>().apply {
            element = AesUtil.decrypt(CacheUtil.getUser()?.username)
        }
        if (name.element.startsWith("86-")) {
            name.element = name.element.replace("86-", "")
        }
        request({
            apiService.uploadConfigStepLog(
                appLogReq = UploadAppLog(
                    app_version_id = appContext.getVersionName(),
                    content = content,
                    device_type = phoneModel,
                    device_sn = configSN.get(),
                    system_version = android.os.Build.VERSION.RELEASE,
                    tenant_id = IotBase.tenantId,
                    timestamp = System.currentTimeMillis(),
                    type = "0",
                    version_code = url,
                    user_id = IotBase.userId,
                    user_name = name.element,
                    zone = CacheUtil.currentCountryCode ?: IotBase.zone,
                )
            )
        }, {
            LogUtilsRobot.d("上传日志结果$it")
            configStep.append("")
            configError.set("")
            configSN.set("")
        })
    }
}
