/*
 * Drives requests for one robot. Each public entry point calls start with a type code, which
 * selects the server and then, on an IO coroutine, calls dominListOnIo when no base URL or auth is
 * cached, and isNeedGetDomin otherwise. getRequest sends list, delete and rename over HTTP; other
 * types take an MQTT token, subscribe to topics and connect. Every outcome returns through
 * callback, which picks the registered listener by type, so listeners must be set before the
 * result arrives. The object also holds shared state that the status checks and getMapDir read.
 */
package com.quadanex.common.device

import com.google.gson.Gson
import com.quadanex.common.app.model.CommonApiService
import com.quadanex.common.app.model.base.ApiResponse
import com.quadanex.common.bean.DeviceInfoThird
import com.quadanex.common.bean.GetOSSAccessUrlResp
import com.quadanex.common.bean.UserInfo
import com.quadanex.common.bean.databean.RoomBindDevice
import com.quadanex.common.bean.mqtt.DevProperties
import com.quadanex.common.bean.mqtt.DevPropertiesDefault
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttSubTopicUtil
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.network.ErrorCode
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.Constant
import com.quadanex.common.utils.LanguageHelper
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.appContext
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

/**
 * RM62 设备入口：当前设备与用户、HTTP 鉴权链（域名 → token → 请求）、MQTT 请求与各结果回调。
 * type：0 设备列表，1 修改名称，2 删除设备，3 订阅设备状态，4 清扫，5 回充。
 * 回调 code：200 成功，202 请求失败，203 超时，204 MQTT 连接失败。
 */
object IotBase {

    /**
     * Work mode numbers; cleanMode returns 4, 6 and 15 from these, and checkForAreaAndKeyClean
     * blocks switching for 4 and 6 while cleaning.
     */
    const val WORK_MODE_GO_POINT = 4
    const val WORK_MODE_TESTING_AREA = 6
    const val WORK_MODE_CUSTOM = 15
    const val WORK_MODE_NAVMAP = 8
    const val WORK_MODE_LIVEMAP = 9
    const val WORK_MODE_MANMAL = 10

    const val appId = "talsanor"
    const val appKey = "talsanor-app"
    const val appSecret = "talsanor-app-secret"
    const val signKey = "talsanor-sign"
    const val version = "1.0"

    /**
     * Result of a list, delete or rename request: code 200 on success, 202 on failure and 203 on
     * timeout; data is the list JSON, the server's msg, or empty on errors.
     */
    fun interface ResultListener {
        fun onResult(code: Int, data: String)
    }

    fun interface DeviceCleanListener {
        fun deviceClean(code: Int, data: String)
    }

    fun interface DeviceBackChargeListener {
        fun deviceBackCharge(code: Int, data: String)
    }

    /**
     * Also receives failures of state subscription (type 3) and of any type callback does not
     * match, plus the property JSON built by subMqttData.
     */
    fun interface SubDevPropListener {
        fun subDeviceProp(code: Int, data: String)
    }

    /**
     * JvmName renames these accessors so they do not clash on the JVM with the hand-written
     * getters below. The status checks and cleanMode all read this object, so replacing it changes
     * their answers at once.
     */
    @get:JvmName("currentDevPropertiesValue") @set:JvmName("currentDevPropertiesValue")
    var currentDevProperties = DevProperties()
    @get:JvmName("currentRobotInfoValue") @set:JvmName("currentRobotInfoValue")
    var currentRobotInfo = DeviceInfo()
    /**
     * What the robot cleans, numbered as the map's modes that the screens hand to setCurrentCleanMode
     * (GlobalRender: 1 edge, 4 spot, 6 area), 7 while it builds a map: from its build_map and sweep_type
     * (2 edge, 3 area, 4 spot, as its clean records number them; CleanRecordDetailActivity maps 3 to 6 too);
     * else the room mode (15), in which the control map picks rooms, as the home screen's full clean sets it.
     */
    @get:JvmName("cleanModeValue")
    val cleanMode: Int
        get() = if (currentDevProperties.build_map == 1) 7 else when (currentDevProperties.sweep_type) { 2 -> 1; 3 -> 6; 4 -> 4; else -> WORK_MODE_CUSTOM }
    /**
     * Sent with zone as the query of dominListOnIo, and used as the first segment of getMapDir's
     * path.
     */
    @get:JvmName("tenantIdValue") @set:JvmName("tenantIdValue")
    var tenantId = "talsanor"
    @get:JvmName("projectNameValue") @set:JvmName("projectNameValue")
    var projectName = "330L"
    @get:JvmName("projectTypeValue") @set:JvmName("projectTypeValue")
    var projectType = "Talsanor.330L"
    @get:JvmName("zoneValue") @set:JvmName("zoneValue")
    var zone = "CN"
    /**
     * Overwritten by every start with the caller's uid; getRequest copies it into the cached user
     * and passes it twice to mqttConnet.
     */
    @get:JvmName("userIdValue") @set:JvmName("userIdValue")
    var userId = ""
    @get:JvmName("isDebugValue") @set:JvmName("isDebugValue")
    var isDebug = false
    @get:JvmName("hasCheckDeviceUpgradeValue") @set:JvmName("hasCheckDeviceUpgradeValue")
    var hasCheckDeviceUpgrade = false
    var windLevel = 4
    var isSmallTextOfLanguage = false

    /** 首页当前选中的清扫方式（扫、扫拖、拖、定制，取值由首页定义）。 */
    class CurrentStatus {
        var modeType: Int = 0
    }

    val currentStatus = CurrentStatus()

    /**
     * 手动控制：y > 0 前进，y < 0 后退，x < 0 左转，x > 0 右转，都为 0 时停止；
     * 经 set_direction 发给设备（方向码 1 前进 2 左转 3 右转 4 后退 5 停止）。
     */
    class UserStatus {
        fun manmalMove(x: Int, y: Int) {
            // Checks run in order: (x=-3, y=2) gives 1 forward, but (x=-3, y=-2) gives 2 left,
            // since x < 0 is tested before y < 0; (0, 0) gives 5 stop.
            val direction = when {
                y > 0 -> 1
                x < 0 -> 2
                x > 0 -> 3
                y < 0 -> 4
                else -> 5
            }
            // Returns without sending when MqttTopicUtil has no instance or yields no topic.
            val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_direction") ?: return
            val params = hashMapOf<String, Any>("direction" to direction)
            MqttManager.publish(topic, Gson().toJson(MqttDevReq(method = "service.set_direction", params = params)))
        }
    }

    val currentUserStatus = UserStatus()

    var getMapAccessUrl: GetOSSAccessUrlResp? = null
    var getTempMapAccessUrl: GetOSSAccessUrlResp? = null
    var getPlanAccessUrl: GetOSSAccessUrlResp? = null

    /** 订阅状态的设备 sn 与本次订阅的 topic。 */
    var mSunSnList: List<String>? = null
    /**
     * Set by getRequest to the subscribed topics; destoryMqtt unsubscribes them and clears the
     * list, so a second destoryMqtt only disconnects.
     */
    var mTopicList: ArrayList<String>? = null

    var mDeviceCleanListener: DeviceCleanListener? = null
    var mDeviceBackChargeListener: DeviceBackChargeListener? = null
    var mSubDevPropListener: SubDevPropListener? = null
    /**
     * Each slot holds one listener: registering again replaces the previous one, and a null slot
     * drops its results.
     */
    private var mDeviceListListener: ResultListener? = null
    private var mDeleteListener: ResultListener? = null
    private var mModifyNameListener: ResultListener? = null
    private var mNewName = ""

    private val commonService: CommonApiService by lazy {
        HttpClient.INSTANCE.getApi(CommonApiService::class.java)
    }

    fun getCurrentDevProperties(): DevProperties = currentDevProperties
    fun getCurrentRobotInfo(): DeviceInfo = currentRobotInfo
    fun getCleanMode(): Int = cleanMode
    fun getTenantId(): String = tenantId
    fun getProjectName(): String = projectName
    fun getProjectType(): String = projectType
    fun getZone(): String = zone
    fun getUserId(): String = userId
    fun isDebug(): Boolean = isDebug
    fun setDebug(debug: Boolean) { isDebug = debug }
    fun getHasCheckDeviceUpgrade(): Boolean = hasCheckDeviceUpgrade
    fun getCurrentLanguage(): String = LanguageHelper.getCurrentLanguage(appContext)
    fun isEnglishTextOfLanguage(): Boolean = getCurrentLanguage().startsWith("en")

    // 设备状态（同 ControlMainActivity 的 tv_dev_status）：0休眠 1待命 2暂停 3回充中 4充电中 5..7清扫中 8升级中
    private fun status(): Int = currentDevProperties.status ?: -1
    /**
     * A null status maps to -1 and counts as idle, as do 0, 1 and 4, so a robot whose properties
     * have not arrived yet reads as idle.
     */
    fun isIdle(): Boolean = status() == -1 || status() == 0 || status() == 1 || status() == 4
    fun isPause(): Boolean = status() == 2
    /**
     * Only 5 to 7 count as cleaning; 8 is neither idle nor cleaning, and isWorkingAll adds 3
     * through isGoHome.
     */
    fun isCleaning(): Boolean = status() in 5..7
    fun isWorking(): Boolean = isCleaning()
    fun isWorkingAll(): Boolean = isWorking() || isGoHome()
    fun isGoHome(): Boolean = status() == 3
    fun isGoHome2(): Boolean = status() == 3

    /** 正在区域/定点清扫时不能切换（返回 true 表示拦截）。 */
    fun checkForAreaAndKeyClean(): Boolean =
        isCleaning() && (cleanMode == WORK_MODE_GO_POINT || cleanMode == WORK_MODE_TESTING_AREA)

    /** 地图类型对应的云存储目录：1 地图，2 临时地图，3 方案，4 清扫记录。 */
    /** The object key of the robot's file of this type (1 temporary map, 2 map, 3 plans), as PlansActivity.getOrderDir names it; FileManagerVM reads the "_2"/"_3" ends. */
    fun getMapDir(type: Int): String =
        "$tenantId/${currentRobotInfo.modeType}/01-01-2022/map/temp/0046690461_${currentRobotInfo.deviceSn}_$type"

    // ------------------------------------------------------------------ 回调注册
    fun setDeviceCleanListener(listener: DeviceCleanListener?) { mDeviceCleanListener = listener }
    fun setDeviceBackChargeListener(listener: DeviceBackChargeListener?) { mDeviceBackChargeListener = listener }
    fun subDevicePropListener(listener: SubDevPropListener?) { mSubDevPropListener = listener }
    fun getDevicePropListener(listener: ResultListener?) { mDeviceListListener = listener }
    fun deleteDeviceListener(listener: ResultListener?) { mDeleteListener = listener }
    fun modifyDeviceNameListener(listener: ResultListener?) { mModifyNameListener = listener }

    /**
     * Logs the failure and forwards its code with empty data to the listener chosen by type;
     * start's catch and getRequest's failed token request both end here.
     */
    fun returnErrorListener(type: Int, code: Int) {
        LogUtilsRobot.e("IotBase", "request type $type failed: $code")
        callback(type, code, "")
    }

    /**
     * Types not matched above, including 3, go to the property listener; a null listener makes the
     * result vanish without notice.
     */
    private fun callback(type: Int, code: Int, data: String) {
        when (type) {
            0 -> mDeviceListListener?.onResult(code, data)
            Constant.DEVICE_MODIFY_NAME -> mModifyNameListener?.onResult(code, data)
            Constant.DEVICE_DELETE -> mDeleteListener?.onResult(code, data)
            4 -> mDeviceCleanListener?.deviceClean(code, data)
            5 -> mDeviceBackChargeListener?.deviceBackCharge(code, data)
            else -> mSubDevPropListener?.subDeviceProp(code, data)
        }
    }

    // ------------------------------------------------------------------ 对外方法
    fun getDeviceList(uid: String, serverType: Int) = start(0, uid, serverType, "", "", 0)

    fun deleteDevice(uid: String, sn: String, serverType: Int) = start(Constant.DEVICE_DELETE, uid, serverType, sn, "", 0)

    fun modifyDeiviceName(uid: String, sn: String, name: String, serverType: Int) {
        mNewName = name
        start(Constant.DEVICE_MODIFY_NAME, uid, serverType, sn, name, 0)
    }

    /**
     * Stores snList for getRequest and for sendMqttMsg, which reads it again after subscribing; a
     * later call replaces it, so a pending subscription then queries the newer list.
     */
    fun startSubDevState(uid: String, snList: List<String>?, serverType: Int) {
        mSunSnList = snList
        start(3, uid, serverType, "", "", 0)
    }

    /** status：1 开始清扫，0 暂停。 */
    fun deviceClean(uid: String, sn: String, status: Int, serverType: Int) = start(4, uid, serverType, sn, "", status)

    /** status：1 开始回充，0 停止回充。 */
    fun deviceCharge(uid: String, sn: String, status: Int, serverType: Int) = start(5, uid, serverType, sn, "", status)

    fun destoryMqtt() {
        mTopicList?.let { MqttManager.unsubscribe(it.toTypedArray()) }
        mTopicList = null
        MqttManager.disConnect()
    }

    /**
     * Uses the same status numbers as isIdle and the other checks: 4 with quantity 100 reads
     * charged, 4 with 80 reads charging, and anything unlisted, including -1, reads offline.
     */
    fun getDeviceStateText(workMode: Int, quantity: Int): String {
        val res = when (workMode) {
            0, 1 -> R.string.sc_state_idle
            2 -> R.string.sc_state_pause
            3 -> R.string.sc_state_go_home
            4 -> if (quantity >= 100) R.string.sc_state_charged else R.string.sc_state_charging
            5, 6, 7 -> R.string.sc_state_cleaning
            8 -> R.string.control_home_status_upgrading
            else -> R.string.sc_state_offline
        }
        return appContext.getString(res)
    }

    fun getCleanText(workMode: Int): String =
        appContext.getString(if (workMode in 5..7) R.string.sc_action_pause else R.string.sc_action_clean)

    fun getChargeText(workMode: Int): String =
        appContext.getString(if (workMode == 3) R.string.sc_action_stop_charge else R.string.sc_action_charge)

    // ------------------------------------------------------------------ 鉴权链
    private val errorHandler = CoroutineExceptionHandler { _, e ->
        LogUtilsRobot.e("IotBase", "request failed: $e")
    }

    /**
     * Does its setup on the caller's thread: it records uid, points originalUrl at the chosen
     * server and applies any cached base URLs, then launches in GlobalScope. Overlapping calls run
     * in parallel and share this object's state.
     */
    private fun start(type: Int, uid: String, serverType: Int, sn: String, name: String, controlType: Int) {
        userId = uid
        CacheUtil.setServerIndex(serverType)
        RetrofitUrlManager.getInstance().putDomain("originalUrl", serverUrl(serverType))
        CacheUtil.getBaseUrl()?.let { resetAllBaseUrl(it) }
        GlobalScope.launch(Dispatchers.IO + errorHandler) {
            try {
                // With no cached base URL, or an empty auth on the cached user, this starts over
                // from dominListOnIo with tenantId and zone; otherwise isNeedGetDomin continues
                // from the cached values.
                if (CacheUtil.getBaseUrl() == null || CacheUtil.getUser()?.auth.isNullOrEmpty()) {
                    val queryMap = HashMap<String, Any>()
                    queryMap["tenantId"] = tenantId
                    queryMap["zone"] = zone
                    dominListOnIo(commonService, queryMap, uid, sn, type, name, controlType)
                } else {
                    isNeedGetDomin(type, commonService, uid, sn, name, controlType)
                }
            } catch (e: Exception) {
                LogUtilsRobot.e("IotBase", "request type $type: $e")
                // A socket timeout becomes 203 and any other exception 202, so the caller's
                // listener hears of the failure; errorHandler only logs what escapes this catch.
                returnErrorListener(type, if (e is java.net.SocketTimeoutException) 203 else 202)
            }
        }
    }

    /**
     * 1 Europe, 2 America, 4 test; any other value, including 0 and 3, falls back to the Asia
     * server.
     */
    private fun serverUrl(serverType: Int): String = when (serverType) {
        1 -> Constant.EUROPE_SERVER
        2 -> Constant.AMERICAN_SERVER
        4 -> Constant.TEST_SERVER
        else -> Constant.ASIA_SERVER
    }

    /** 切换服务器（serverType 同 start）：在取到租户域名之前，请求都发往该服务器。 */
    fun resetAllBaseUrl(serverType: Int) {
        CacheUtil.setServerIndex(serverType)
        RetrofitUrlManager.getInstance().putDomain("originalUrl", serverUrl(serverType))
        RetrofitUrlManager.getInstance().setGlobalDomain(serverUrl(serverType))
    }

    /** 按租户域名重置 HTTP 与 MQTT 地址。 */
    fun resetAllBaseUrl(targetUrls: com.quadanex.common.bean.TargetUrls) {
        // Each address is applied only when present: a missing APP_api keeps the current global
        // domain, and a missing MQTT keeps the current MQTT_SERVER_URL.
        targetUrls.APP_api?.let { RetrofitUrlManager.getInstance().setGlobalDomain(Constant.HTTP_HEAD_PIN + it) }
        targetUrls.MQTT?.let { Constant.MQTT_SERVER_URL = Constant.MQTT_HEAD_PIN + it }
    }

    /**
     * sdkTokenOnIo takes type before sn, the reverse of this method's order; controlType defaults
     * to 0.
     */
    suspend fun getSdkToken(uid: String, commonService: CommonApiService, sn: String, type: Int, name: String, controlType: Int = 0) =
        sdkTokenOnIo(uid, commonService, type, sn, name, controlType)

    /** 带 token 的请求：列表/删除/改名走 HTTP，其余走 MQTT。 */
    suspend fun getRequest(type: Int, commonService: CommonApiService, sn: String, name: String, controlType: Int) {
        when (type) {
            // Type 0 is not handled here but passed back to isNeedGetDomin with the stored userId.
            0 -> isNeedGetDomin(0, commonService, userId, sn, name, controlType)
            Constant.DEVICE_DELETE -> {
                // Fills deviceId, mac and productId from the user's device list; if the list fails
                // or lacks this sn, empty strings are sent.
                val info = findDevice(commonService, sn)
                val resp = commonService.deleteDevice(
                    com.quadanex.common.bean.DeviceInfo(info?.deviceId ?: "", sn, info?.mac ?: "", info?.productId ?: "")
                )
                // Code 0 maps to 200 and anything else to 202; data carries the server's msg in
                // both cases.
                callback(type, if (resp.code == 0) 200 else 202, resp.msg)
            }
            Constant.DEVICE_MODIFY_NAME -> {
                val info = findDevice(commonService, sn)
                val resp = commonService.modifyDevicename(RoomBindDevice(info?.deviceId ?: "", sn, name, ""))
                callback(type, if (resp.code == 0) 200 else 202, resp.msg)
            }
            else -> {
                val token = commonService.getMqttToken()
                if (token.code != 0) {
                    // A failed token request stops here: the request-timeout code becomes 203,
                    // others become 202, and no MQTT connection is made.
                    returnErrorListener(type, if (token.code == ErrorCode.REQUEST_TIMEOUT) 203 else 202)
                    return
                }
                // Saves the decrypted MQTT token and userId on the cached user, creating a
                // UserInfo if none is cached, and writes it back before connecting.
                val user = CacheUtil.getUser() ?: UserInfo()
                user.mqToken = com.quadanex.common.utils.AesUtil.decryptMqtt(token.result.mqttAuth)
                user.userId = userId
                CacheUtil.setUser(user)
                val topics = ArrayList<String>()
                // State subscription builds topics for every sn in mSunSnList through
                // MqttSubTopicUtil; other types use MqttTopicUtil for the one sn. A missing helper
                // instance leaves the topic list empty.
                if (type == 3) {
                    MqttSubTopicUtil.getInstance()?.setDeviceProductIdAndSn(Constant.PRODUCT_ID_330_L, mSunSnList)
                    topics.addAll(MqttSubTopicUtil.getInstance()?.subDevTopic() ?: arrayListOf())
                } else {
                    MqttTopicUtil.getInstance()?.setDeviceProductIdAndSn(Constant.PRODUCT_ID_330_L, sn)
                    topics.addAll(MqttTopicUtil.getInstance()?.subDevTopic() ?: arrayListOf())
                }
                mTopicList = topics
                // 清扫/回充请求收到应答后不再监听：否则之后每次订阅都重发该命令，之后的回充应答还会退订设备主题
                val request = GetRequestMqttListener(type, sn, controlType)
                // Replies that end the one-shot listener: type 4 waits for set_room_clean and type
                // 5 for either recharge reply; other types keep the listener, so state pushes keep
                // arriving.
                val replies = when (type) { 4 -> listOf("set_room_clean"); 5 -> listOf("start_recharge", "stop_recharge"); else -> emptyList() }
                MqttManager.setMqttStateListener(object : MqttManager.MqttStateListener by request {
                    override fun onMassageArrive(topic: String, data: String) {
                        // 先移除再回调：回调方可能随即订阅
                        if (MqttManager.mMqttListener === this && replies.any { MqttTopicUtil.getInstance()?.getDevServiceReplyTopic(it) == topic }) {
                            MqttManager.setMqttStateListener(null)
                        }
                        request.onMassageArrive(topic, data)
                    }
                })
                // Each topic gets QoS 1; mqttConnet receives the token stored just above.
                MqttManager.mTopics = topics.toTypedArray()
                MqttManager.mQos = IntArray(topics.size) { 1 }
                MqttManager.mqttConnet(user.mqToken!!, userId, userId)
            }
        }
    }

    /**
     * Fetches the user's whole device list on every call and returns the first entry whose sn
     * matches, or null when the code is not 0.
     */
    private suspend fun findDevice(commonService: CommonApiService, sn: String): DeviceInfoThird? {
        val list = commonService.getDeviceListByUser()
        return if (list.code == 0) list.result.firstOrNull { it.sn == sn } else null
    }

    /** 设备列表：记下 sn 列表，回调 JSON（sn、deviceName、status、quantity 等）。 */
    fun dealListData(response: ApiResponse<*>) {
        // A result that is not a List becomes an empty list, so the listener still gets 200 with
        // "[]"; missing properties give status and quantity 0.
        @Suppress("UNCHECKED_CAST")
        val list = (response.result as? List<DeviceInfoThird>) ?: emptyList()
        val out = list.map {
            mapOf(
                "sn" to it.sn, "deviceName" to it.nickname, "deviceId" to it.deviceId,
                "mac" to it.mac, "productId" to it.productId, "online" to it.onlineStatus,
                "status" to (it.properties?.status ?: 0), "quantity" to (it.properties?.quantity ?: 0),
                "photoUrl" to it.photoUrl
            )
        }
        callback(0, 200, Gson().toJson(out))
    }

    /** 订阅成功后发出对应 MQTT 消息。 */
    fun sendMqttMsg(type: Int, sn: String, controlType: Int) {
        when (type) {
            4 -> {
                // ctrl_value carries deviceClean's status (1 start, 0 pause), sent with clean_type
                // 0 and no room ids.
                val params = hashMapOf<String, Any?>("ctrl_value" to controlType, "clean_type" to 0, "room_ids" to emptyList<Int>())
                MqttManager.publish(MqttTopicUtil.getInstance()!!.getDevServiceTopic("set_room_clean"),
                    Gson().toJson(MqttDevReq("service.set_room_clean", params = params)))
            }
            5 -> {
                // Only controlType 1 starts recharging; 0 or any other value sends stop_recharge.
                val cmd = if (controlType == 1) "start_recharge" else "stop_recharge"
                MqttManager.publish(MqttTopicUtil.getInstance()!!.getDevServiceTopic(cmd),
                    Gson().toJson(MqttDevReq("service.$cmd", params = HashMap<String, Any>())))
            }
            else -> mSunSnList?.forEach {
                // Every other type sends an empty prop.get to each subscribed sn; a null
                // mSunSnList sends nothing.
                MqttManager.publish(MqttSubTopicUtil.getInstance()!!.getDevPropertyTopic(it),
                    Gson().toJson(MqttDevReq("prop.get", params = HashMap<String, Any>())))
            }
        }
    }

    /** 设备属性变化：回调 JSON（含 sn）。 */
    fun subMqttData(sn: String, properties: DevPropertiesDefault) {
        // addProperty replaces any field already named sn; only the property listener gets this
        // result, always with code 200.
        val json = Gson().toJsonTree(properties).asJsonObject
        json.addProperty("sn", sn)
        mSubDevPropListener?.subDeviceProp(200, json.toString())
    }
}
