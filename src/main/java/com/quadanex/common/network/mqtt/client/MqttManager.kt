/*
 * Owns one Paho Android MQTT client for the app: it builds the client id and TLS connect options,
 * connects, publishes, subscribes, and sends incoming messages to MqttMessageParser and to a file
 * log. mqttConnet stores the credentials, calls connect and then starts a periodic check task.
 * When the client id or server URL is missing, connect fills it from CacheUtil and re-enters
 * mqttConnet. doClientConnection makes a throttled connect attempt; its success handler and
 * connectComplete subscribe again to the stored mTopics/mQos, or call
 * MqttMessageParser.subscribeTopic when none are stored. State lives in this object's fields and
 * is read from Paho callbacks and the Timer thread.
 */
package com.quadanex.common.network.mqtt.client

import android.provider.Settings
import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.quadanex.common.bean.mqtt.MqttLog
import com.quadanex.common.device.IotBase

import com.quadanex.common.network.mqtt.bean.MQTTMessage
import com.quadanex.common.network.mqtt.bean.TraceIdData
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.Constant
import com.quadanex.common.utils.DateUtils
import com.quadanex.common.utils.FileLogUtils
import com.quadanex.common.utils.LogUtilsRobot

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.Timer
import java.util.TimerTask

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

import kotlin.text.Charsets

import me.hgj.jetpackmvvm.base.appContext

import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

object MqttManager {
    var TAG: String = "Robot/MqttManager"
    /**
     * The periodic connection check. detectCycleMqttState replaces it and disConnect cancels it.
     */
    var mqttTask: MqConnectTimeTask? = null
    /**
     * Runs mqttTask. detectCycleMqttState creates a new Timer on each call and cancels the old
     * one.
     */
    private var mTimer: Timer? = null
    var mUserName: String? = null
    var mToken: String? = null
    var mUserId: String? = null
    var mConnectOpt: MqttConnectOptions? = null//连接配置信息
    var mMqttClient: MqttAndroidClient? = null
    /**
     * Time in milliseconds of the last connect attempt, which doClientConnection uses to throttle
     * attempts.
     */
    var lastConnectTime: Long = 0
    /**
     * Evaluated once, when the object is first initialized.
     */
    var currentTime: String? = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Date())
    /**
     * Parallel to mTopics: the last requested subscription, kept so reconnects can subscribe
     * again. A successful unsubscribe clears it.
     */
    var mQos: IntArray?= null
    internal var mMqttListener: MqttStateListener ?= null
    var mTopics: Array<String>? = null
    var mCallback: MqttCallback? = null
    /**
     * Stamped by a successful subscribe and by each arriving message. 0 disables the
     * stale-subscription check in MqConnectTimeTask.
     */
    var lastReceieveSuccessTime: Long = 0
    var mClientId: String? = null
    /**
     * Renames the generated setter so it does not clash with the explicit setConfigDevice function
     * below.
     */
    @set:JvmName("setConfigDeviceValue")
    var isConfigDevice: Boolean = false// 是否正在配网，配网时不连接MQTT
    /**
     * While true, connect() returns at once.
     */
    fun setConfigDevice(configDevice: Boolean) { isConfigDevice = configDevice }
    var isDevicePage = false//当前是否处于设备页面
    /**
     * Set by unsubscribe and cleared by subscribe. While set, it stops subscribe retries and timer
     * resubscribes.
     */
    var isUnsubscribe = false//是否取消订阅标记
    var isAppForeground: Boolean = false //是否前台
    var mCurrentDevSn: String = ""
    /**
     * Counts publish failures since the last forced reconnect. A successful publish does not reset
     * it.
     */
    var mPublishFailed: Int = 0 //消息发送失败次数
    /**
     * Both accessors are renamed so they do not clash with the
     * isDeviceOffline()/setDeviceOffline() functions below.
     */
    @get:JvmName("isDeviceOfflineValue") @set:JvmName("setDeviceOfflineValue")
    var isDeviceOffline : Boolean=false
    fun isDeviceOffline() = isDeviceOffline
    fun setDeviceOffline(offline: Boolean) { isDeviceOffline = offline }
    val logPushBuilders = java.lang.StringBuilder()
    val logReceieveBuilders = java.lang.StringBuilder()

    /**
     * token becomes the password, uid the user name, and did the base of the client id. The
     * periodic check is started even if connect throws. A null did makes the !! throw, and the
     * exception is logged.
     */
    fun mqttConnet(token: String?, uid: String?, did: String?){
        mUserName = uid
        mToken = token
        mClientId = did
        LogUtilsRobot.d(TAG, "mqttCreateConnect: MQTT_SERVER_URL："+ Constant.MQTT_SERVER_URL+" ,mUserName ： ${mUserName} " +
                ",token ： ***")
        try {
            // For example, did "abc" on a device whose ANDROID_ID is "x1" gives "abc_x1".
            mClientId = createFormatClientId(mClientId!!)
            LogUtilsRobot.d(
                TAG,
                "MQTT 连接   mqttConnet: ---->>> clientId: " + MqttManager.mClientId
            )
            connect()
        } catch (e: Exception) {
           LogUtilsRobot.d("MqttManager","creatConnect : $e")
        }
        detectCycleMqttState()

    }



    /**
     * Appends "_" plus ANDROID_ID. When that is empty it appends the current time in milliseconds
     * instead, so the id then differs on each call.
     */
    fun createFormatClientId(clientId: String): String {
        val android_id =
            Settings.System.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)
        return "${clientId}_${if (TextUtils.isEmpty(android_id)) "${System.currentTimeMillis()}" else android_id}"
    }

    /**
     * Uses QoS 0.
     */
    fun publish(topicName: String, payload: String) {
        Log.d(TAG,"发布消息 topicName: $topicName  ,内容: $payload")
        publish(topicName.toString(), 0, payload)
    }

    var addCountId=0//消息计数器
    /**
     * The counter runs 1..99 and then wraps to 0. It is always written as two digits after
     * timesTamp: timesTamp 1700 with count 5 gives "170005", and with count 42 gives "170042".
     */
    fun getRandomTraceId(timesTamp: Int): String{
        if(++addCountId>99){
            addCountId=0
        }
        if(addCountId.toString().length==1){
            return "${timesTamp}0${addCountId}"
        }
        return "${timesTamp}${addCountId}"
    }

    /**
     * The file log is written before the connection check. When not connected, the payload is not
     * sent; only a reconnect attempt is made.
     */
    fun publish(topicName: String, qos: Int, payload: String) {
        LogUtilsRobot.d(TAG, "发布： publish: topicName：$topicName ,payload:  $payload")
        val mqttLog = MqttLog(topicName, payload)
        val mqLogs=Gson().toJson(mqttLog)
        FileLogUtils.writeMqttLog("${DateUtils.getTimeOfMill()}--->mqtt_publish数据:$mqLogs\n",
            IotBase.getCurrentRobotInfo()?.deviceSn)
        if (isAlreadyConnected()) {
            val message = MqttMessage(payload.toByteArray())
            message.payload = payload.toByteArray()
            message.qos = qos
            message.isRetained = false
            try {
                if (mMqttClient != null) {
                    mMqttClient?.publish(topicName, message, null, object : IMqttActionListener {
                        override fun onSuccess(asyncActionToken: IMqttToken) {
                        }

                        override fun onFailure(
                            asyncActionToken: IMqttToken,
                            exception: Throwable?
                        ) {
                            LogUtilsRobot.d(TAG, "publish onFailure: 发送失败******")
                            // The counter goes 0 to 6. The failure that finds it at 6 disconnects,
                            // reconnects and resets it, so that is the seventh failure since the
                            // last reset.
                            if(mPublishFailed>5){
                                mMqttClient?.disconnect()
                                Thread.sleep(500)
                                doClientConnection()
                                mPublishFailed=0
                            }else{
                                mPublishFailed++
                            }

                        }
                    })
                }
            } catch (e: MqttException) {
                LogUtilsRobot.d("MqttManager", "publish : $e")
            }
        }else{
            try {
                doClientConnection()
            } catch (e: MqttException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * topics and qos are stored before the null check. A null topicName therefore clears the
     * stored subscription, and later reconnects fall back to MqttMessageParser.subscribeTopic.
     */
    fun subscribe(topicName: Array<String>?, qos: IntArray?) {
        try {
            LogUtilsRobot.d(TAG, "subscribe: 订阅 topicName:${Arrays.toString(topicName)}")
            isUnsubscribe = false
            mTopics = topicName
            mQos = qos
            if (topicName == null) return
            LogUtilsRobot.d(TAG, "开始订阅  subscribe: topicName: $topicName")
            if (mMqttClient != null) {
                mMqttClient?.subscribe(topicName, qos, null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken) {
                        LogUtilsRobot.d(TAG,"subscribe  onSuccess: 订阅成功  ${Arrays.toString(topicName)}")
                        // Arms the 20 s stale-subscription check in MqConnectTimeTask.
                        lastReceieveSuccessTime=System.currentTimeMillis()
                        MqttMessageParser.subscribeState(1)
                        mMqttListener?.onSubscribe(200,"")
                    }

                    override fun onFailure(
                        asyncActionToken: IMqttToken,
                        exception: Throwable?
                    ) {
                       LogUtilsRobot.d(TAG,"subscribe  onFailure: 订阅失败 ${Arrays.toString(topicName)}")
                        // On failure the subscribe is retried immediately while connected, until
                        // unsubscribe() sets isUnsubscribe. While disconnected it is not retried:
                        // the reconnect (doClientConnection, connectComplete) subscribes the
                        // stored topics again.
                        if (mQos != null && mTopics != null) {
                            if (!isUnsubscribe && isAlreadyConnected()){
                                subscribe(topicName, qos)
                            }
                        }
                    }
                })
            }
        } catch (e: MqttException) {
            LogUtilsRobot.d("MqttManager","subscribe : $e")
        }
    }

    /**
     * Does nothing while disconnected. The flag is set before the asynchronous call so that
     * pending subscribe retries and timer resubscribes stop at once.
     */
    fun unsubscribe(topicName: Array<String>?) {
        LogUtilsRobot.d(TAG, "subscribe: 订阅 topicName:${Arrays.toString(topicName)}")
        if (isAlreadyConnected()) {
            isUnsubscribe = true
            try {
                LogUtilsRobot.d(TAG, "取消订阅  unsubscribe: topicName: $topicName")
                if (mMqttClient != null) {

                    mMqttClient?.unsubscribe(topicName, null, object : IMqttActionListener {
                        override fun onSuccess(asyncActionToken: IMqttToken) {
                            LogUtilsRobot.d(TAG,"unsubscribe  onSuccess: 取消订阅成功==${Arrays.toString(topicName)}")
                            // Clearing the stored subscription makes later reconnects use
                            // MqttMessageParser.subscribeTopic instead.
                            if (mQos != null) {
                                mQos = null
                            }
                            if (mTopics != null) {
                                mTopics = null
                            }
                            // 0 turns off the timer's resubscribe check.
                            lastReceieveSuccessTime=0
                            MqttMessageParser.subscribeState(2)
                        }

                        override fun onFailure(
                            asyncActionToken: IMqttToken,
                            exception: Throwable?
                        ) {
                            LogUtilsRobot.d(TAG,"unsubscribe  onFailure: 取消 订阅失败 $topicName")
                            // Retried until it succeeds or the connection drops, because the call
                            // first checks isAlreadyConnected.
                            unsubscribe(topicName)
                        }
                    })
                }
            } catch (e: MqttException) {
                LogUtilsRobot.d("MqttManager","unsubscribe : $e")
            }
        }
    }

    /**
     * Only acts while connected; otherwise nothing happens and the timer task keeps running. The
     * client is set to null, so the next connect() builds a new one.
     */
    fun disConnect() {
        if (isAlreadyConnected()){
            mqttTask?.cancel()
            try {
                mMqttClient?.unregisterResources()
                if (mMqttClient!=null)
                {
                    mMqttClient?.disconnect()
                    // disconnect is asynchronous; close follows after a 100 ms pause.
                    Thread.sleep(100)
                    mMqttClient?.close()
                    mMqttClient = null
                }
            }catch (exception: Exception){
                mMqttClient = null
                LogUtilsRobot.d("info","MqttDisConnectException==${exception}")
            }
        }
    }
    /**
     * 连接Mqtt
     */
    fun connect() {
        // Guards run in order. First, configuring a device blocks connecting. Next, a missing
        // client id re-enters mqttConnet with the cached user's mqToken. Then an empty server URL
        // is rebuilt from the cached base URL, followed by re-entry. Each re-entry also restarts
        // the timer task.
        LogUtilsRobot.d(TAG,"client no value and waiting....连接Mqtt" + Constant.MQTT_SERVER_URL)
        if (isConfigDevice) return
        if (mClientId == null) {
            LogUtilsRobot.i(TAG,"client   connect no value and waiting...." + CacheUtil.getUser())
            val user = CacheUtil.getUser()
            if (user?.mqToken != null) {
                mqttConnet(user.mqToken!!, IotBase.getUserId(), IotBase.getUserId())
            }
            return
        }

        if (TextUtils.isEmpty(Constant.MQTT_SERVER_URL)) {
            val currentCountryCode = CacheUtil.getCurrentCountryCode() ?: IotBase.getZone()
            LogUtilsRobot.i(TAG,"client connect MQTT_SERVER_URL 空空空...." + currentCountryCode)
            val baseUrl = CacheUtil.getBaseUrl()
            if (baseUrl != null) {
                // The server URL is MQTT_HEAD_PIN followed by the base URL's MQTT host.
                Constant.MQTT_SERVER_URL = Constant.MQTT_HEAD_PIN + baseUrl.MQTT
                val user = CacheUtil.getUser()
                if (user != null && user.auth != null && user.mqToken != null) {
                    mqttConnet(user.mqToken!!, IotBase.getUserId(), IotBase.getUserId())
                }
            }

            return
        }
        if (mCallback == null) mCallback = MqttCallback()
        // A client and options are built only when no client exists or the client id changed.
        // Otherwise the existing ones are reused and the code goes straight to doClientConnection.
        if (mMqttClient == null || mMqttClient?.clientId !=  mClientId) {

            mMqttClient = MqttAndroidClient(appContext, Constant.MQTT_SERVER_URL, mClientId, MemoryPersistence())
            // The same MqttCallback instance is shared by every client this object creates.
            mMqttClient?.setCallback(mCallback)
            mConnectOpt = MqttConnectOptions()
            try {
                mConnectOpt?.sslHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()//Mqtt的验证方式
                mConnectOpt?.socketFactory = SSLSocketFactory.getDefault()
            }catch (e: Exception){
                e.printStackTrace()
            }
            LogUtilsRobot.d(TAG, "publish onSuccess: mMqttClient: $mMqttClient")
            // With a clean session the broker keeps no subscriptions, so connectComplete and
            // doClientConnection subscribe again. Paho counts the timeout and keep-alive values in
            // seconds.
            mConnectOpt?.isAutomaticReconnect = true
            mConnectOpt?.isCleanSession = true
            mConnectOpt?.connectionTimeout = 10
            mConnectOpt?.keepAliveInterval = 60
            mConnectOpt?.userName = mUserName
            mConnectOpt?.mqttVersion = 3
            LogUtilsRobot.d(TAG, "client no value and waiting....连接Mqtt00${if (TextUtils.isEmpty(mToken)) "" else "***"}")
            // With no token it returns without connecting. The client and options built above stay
            // in place, so the next call with the same client id skips this block.
            if (TextUtils.isEmpty(mToken)) return
            mConnectOpt?.password = mToken?.toCharArray()
        }
        doClientConnection()

    }

    /**
     * Returns false when there is no client or when isConnected throws.
     */
    fun isAlreadyConnected(): Boolean {
        return try {
            if (mMqttClient != null) (if (mMqttClient != null) mMqttClient!!.isConnected else null)!!
            else false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The first check runs after 3 s and then every 8 s. A new TimerTask is needed because a
     * cancelled one cannot be scheduled again.
     */
    fun detectCycleMqttState(){
        if (mqttTask!=null){
            mqttTask!!.cancel()
            if (mqttTask != null)
                mqttTask = null
        }
        try {
            mqttTask = MqConnectTimeTask()
            mTimer?.cancel()
            val timer = Timer()
            mTimer = timer
            timer.schedule(mqttTask, 3000, 8000)
        }catch (e: Exception){

        }
    }

    /**
     * 定时检测MQTT连接状态，断开时重连；
     * 设备页面长时间未收到消息时重新订阅
     */
    class MqConnectTimeTask : TimerTask() {
        /**
         * Runs on the Timer thread. After the reconnect attempt, and only on the device page, a
         * subscription with no message for 20 s is renewed.
         */
        override fun run() {
            LogUtilsRobot.d(TAG,"MqConnectTimeTask 定时检测 MqttClient状态->" + isAlreadyConnected() + " ,isDevicePage " + isDevicePage)
            if (!isAlreadyConnected()) {
                try {
                    connect()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Example: with the last stamp at 100000 and a check at 121000, the gap of 21000 is at
            // least 20000, so it resubscribes. The stamp is then set to 0, and checks pause until
            // a message or subscribe success stamps it again.
            if ((isAlreadyConnected() && isDevicePage) && System.currentTimeMillis() - lastReceieveSuccessTime >= 20 * 1000 && lastReceieveSuccessTime != 0L) {
               if(mTopics!=null){
                   LogUtilsRobot.d(TAG,"MqConnectTimeTask---->>> topic=${mTopics}")
                   if (mTopics != null && mQos != null && !isUnsubscribe ) {
                      subscribe(mTopics,mQos)
                   }
                   lastReceieveSuccessTime = 0
               }

            }


        }

    }

    // 重连
    fun doClientConnection() {
        // Attempts are throttled to one per 1000 ms. lastConnectTime is stamped only when an
        // attempt is made.
        if (mMqttClient != null
            && !mMqttClient!!.isConnected
            && System.currentTimeMillis() - lastConnectTime > 1000
        ) {
            lastConnectTime = System.currentTimeMillis()
            try {
                // The password is shown as asterisks of the same length.
                LogUtilsRobot.d(TAG,"doClientConnection pwd: -->" + "*".repeat(mConnectOpt!!.password.size)+" username="+mConnectOpt!!.userName+" url="+mConnectOpt!!.serverURIs)
                // On success, the stored topics are subscribed again, or
                // MqttMessageParser.subscribeTopic is asked for its topics when none are stored.
                mMqttClient?.connect(mConnectOpt, null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken) {
                        LogUtilsRobot.d(TAG,"doClientConnection nSuccess: -->MQTT 连接成功==" + mMqttClient)
                        if (asyncActionToken.client !== mMqttClient) return // an earlier client's late answer (the new one may not be bound yet)
                        if (mTopics != null && mQos != null) {

                            subscribe(mTopics, mQos)
                        }else{
                            MqttMessageParser.subscribeTopic()
                        }

                    }

                    // Reports a failed connection to the listener as code 204.
                    override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable?) {
                        LogUtilsRobot.d(TAG,"doClientConnection onFailure: --连接失败, $exception")
                        mMqttListener?.onConnect(204,"")
                    }
                })
            } catch (e: Exception) {
                LogUtilsRobot.d(TAG,"doClientConnection onFailure: --连接失败11, $e")
                e.printStackTrace()
            }
        }

    }

    /**
     * Handles lost connections, incoming messages and completed reconnects for every client built
     * here.
     */
    class MqttCallback : MqttCallbackExtended {
        /**
         * 失去连接
         */
        override fun connectionLost(cause: Throwable?) {
            LogUtilsRobot.d(TAG, "连接失败，重连")
            // A client is rebuilt only if it was cleared or its id changed. Alongside Paho's
            // automatic reconnect this makes its own attempt, subject to doClientConnection's 1000
            // ms throttle.
            try {
                if (mMqttClient == null
                    || mMqttClient?.clientId != mClientId
                ) {
                    Timber.i("连接失败，重连111")
                    mMqttClient = MqttAndroidClient(
                        appContext,
                        Constant.MQTT_SERVER_URL,
                        mClientId,
                        MemoryPersistence()
                    )
                    mMqttClient?.setCallback(mCallback)
                }
                doClientConnection()
            } catch (e: Exception) {
            }
        }

        override fun deliveryComplete(token: IMqttDeliveryToken) {
        }

        //接收到消息
        override fun messageArrived(topic: String, message: MqttMessage) {
            // Restarts the 20 s staleness window used by MqConnectTimeTask.
            lastReceieveSuccessTime=System.currentTimeMillis()
            val info = "$topic;qos:${message.qos};retained:${message.isRetained};--->message==${String(message.payload)}"
            Log.d(TAG,"收到MQTT消息 主题："+info)
            Log.d(TAG,"收到MQTT消息 主题11："+isDevicePage.toString()+","+ mMqttListener.toString() )
            // The listener gets every message, before any device filtering below.
            mMqttListener?.onMassageArrive(topic,String(message.payload))
            val currentDeviceSn = IotBase.getCurrentRobotInfo()?.deviceSn
            // Only logs; a topic for another device is still handled below.
            if (currentDeviceSn == null || !topic.contains(currentDeviceSn)){
                LogUtilsRobot.e(TAG,"收到MQTT消息 主题： 非当前设备 ${IotBase.getCurrentRobotInfo()?.deviceSn}")
            }



            // On the device page, only topics containing mCurrentDevSn are parsed, and an empty
            // mCurrentDevSn parses nothing. Elsewhere every message is parsed.
            if (isDevicePage) {
                if (topic.contains(mCurrentDevSn) && !TextUtils.isEmpty(
                        mCurrentDevSn
                    )
                ) {//设备页面 根据当前设备sn 获取数据
                    parseData(message,topic)
                }
            } else {//Mqtt 后台数据
                parseData(message,topic)
            }
        }


        /**
         * Only automatic reconnects subscribe again here, because the clean session drops
         * subscriptions. The first connect subscribes in doClientConnection's success handler.
         */
        override fun connectComplete(reconnect: Boolean, serverURI: String) {
            LogUtilsRobot.d(TAG,"connectComplete: -->>reconnect: $reconnect , serverURI: $serverURI")
            if (reconnect) {
                val message = MQTTMessage()
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("connect", true)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                message.message = jsonObject.toString()
                if (mTopics != null && mQos != null) {
                    subscribe(mTopics, mQos)
                } else {
                    MqttMessageParser.subscribeTopic()
                }
            }
        }


    }
    val listTraceId: MutableList<TraceIdData> = ArrayList()
    /**
     * Decodes the payload as UTF-8 and parses it before the receive line is written to the file
     * log.
     */
    private fun parseData(message: MqttMessage,topic:String){
        val mqLogs=String(message.payload,Charsets.UTF_8)
        MqttMessageParser.parseMessage(topic, mqLogs)
        val mqttLog = MqttLog(topic, mqLogs)
        val mqttLogJson=Gson().toJson(mqttLog)
        FileLogUtils.writeMqttLog("${DateUtils.getTimeOfMill()}--->mqtt_receive数据:$mqttLogJson\n",
            IotBase.getCurrentRobotInfo()?.deviceSn)
    }

     interface MqttStateListener{
         /**
          * MQTT连接状态
          * 204 连接失败
          */
         fun onConnect(code:Int,data:String)

        /**
         * 消息到达
         */
        fun onMassageArrive(topic : String, data : String)

        /**
         * MQTT订阅状态
         * 200 订阅成功
         */
        fun onSubscribe(code:Int,data:String)

    }

    /**
     * Holds a single listener: a new one replaces the old, and null stops the callbacks.
     */
    fun setMqttStateListener(listener: MqttStateListener?) {
        mMqttListener = listener
    }

}
