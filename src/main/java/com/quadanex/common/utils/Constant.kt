/*
 * Holds shared constants: storage and preference key names, integer action codes with their reply
 * keys, URL scheme prefixes, server base URLs, a product ID, and log file and folder names. Most
 * are const or @JvmField, so Java code reads them as static fields. MQTT_SERVER_URL and
 * UPLOAD_OSS_ACCESS_URL are var and can be reassigned at runtime. CacheUtil uses SDK_DOMIN_AddRESS
 * as both an MMKV store ID and a key.
 */
package com.quadanex.common.utils

object Constant {

    // 参数配置相关Key值。
    const val SDK_DOMIN_AddRESS = "sdk_domin_address"
    const val RUN_LOG_MESSAGE = "run_log_message"
    const val DEVICE_LANGUAGE = "device_language"
    const val DEVICE_SN = "device_sn"
    const val DEVICE_SERVER = "device_server"

    /**
     * The integer codes in this group (3, 2 and 1) are distinct from one another, and
     * DEVICE_DELETE and DEVICE_MODIFY_NAME each have a matching reply key string.
     */
    const val START_ACTIVITY_DEVICE_LIST = 3

    const val DEVICE_DELETE = 2
    const val DEVICE_DELETE_REPLY = "device_delete_reply"

    const val DEVICE_MODIFY_NAME = 1
    const val DEVICE_MODIFY_NAME_REPLY = "device_modify_name_reply"

    @JvmField
    val EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS"
    //域名与MQTT固定格式URL
    @JvmField
    val HTTP_HEAD_PIN = "https://"
    @JvmField
    val MQTT_HEAD_PIN = "ssl://"
    //wifi相关：wifi名称、密码，SP相关键值
    @JvmField
    val WIFI_CACHE = "wifi_cache"
    @JvmField
    val WIFI_SSID = "wifi_ssid"
    @JvmField
    val WIFI_PASSWORD = "wifi_password"
    //家庭相关：家庭Id，是否创建过家庭，SP存储键值
    @JvmField
    val FAMILY_ID = "family_id"
    val FAMILY_CREATED_ID = "family_created_id"
    /**
     * The value is computed once, when Constant is first initialized, so this timestamp query
     * suffix stays the same for the life of the process.
     */
    @JvmField
    val ImagePath = "?t=" + System.currentTimeMillis()
    //手机配网时返回设备信息
    const val CODE = "code"
    const val SN = "sn"
    const val DEVICE_CONFIG_NETWORk_SUCCESS = 0
    const val deviceName = "deviceName"

    //服务器相关：服务器地址
    const val ASIA_SERVER = "https://cn-api-aiot.cloud.example/"
    const val TEST_SERVER = "https://test-api-aiot.cloud.example/"
    const val EUROPE_SERVER = "https://eu-api-aiot.cloud.example/"
    const val AMERICAN_SERVER = "https://us-api-aiot.cloud.example/"
    /**
     * Same address as ASIA_SERVER.
     */
    const val DEVELOP_SERVER = "https://cn-api-aiot.cloud.example/"

    //服务器MQTT链接地址
    @JvmField
    var MQTT_SERVER_URL: String = ""
    //产品ID
    const val PRODUCT_ID_330_L = "1559102631358074880" // 330L
    //Sp缓存的产品信息
    @JvmField
    val PRODUCT = "product"
    @JvmField
    val PRODUCT_LIST_DATA = "product_list_data"
    val PRODUCT_ALl_LIST = "product_all_list"
    //家庭/网络相关的Sp存储
    @JvmField
    val FAMILY = "family"
    @JvmField
    val FAMILY_LOCATION = "famiy_location"
    //网络状态时正常、弱
    @JvmField
    val NETWORK_NORMAL = "network_normal"
    @JvmField
    val NETWORK_DISCOUNT = "network_discount"
    //下载上传日志地址
    @JvmField
    val APP_LOG = "appLog"
    //HTTP报文日志名称;闪退日志名称
    @JvmField
    val LOG_HTTP_FILE_NAME = "httpLogFile"
    @JvmField
    val LOG_CRASH_FILE_NAME = "crashLogFile"
    //app运行时日志名称;app输入日志名称;app配置日志名称;打包的app日志名称
    @JvmField
    val LOG_APP_RUN_FILE_NAME = "appRunLogFile"
    @JvmField
    val LOG_APP_LOGCATE_FILE_NAME = "appLogcatLogFile"
    @JvmField
    val LOG_APP_CONFIG_FILE_NAME = "appConfigLogFile"
    @JvmField
    val LOG_ZIP_APP_FILE_NAME = "zipAppLogFile"
    //上传到OSS相关配置
    @JvmField
    var UPLOAD_OSS_ACCESS_URL: String = "android/appLog.zip"
    @JvmField
    val ENDPOINT = ""
    @JvmField
    val BUCKET = ""
    @JvmField
    val ACCESSID = ""
    @JvmField
    val SECRET = ""
    @JvmField
    val PRE_PATH = ""

    @JvmField
    val AMAZON_S3_KEY  = ""
    @JvmField
    val AMAZON_S3_KEY_PWD = ""
    //mqtt日志
    @JvmField
    val DEVICE_LOG = "devLog"
    @JvmField
    val LOG_MQTT_FILE_NAME = "mqttLogFile"
    //设备上传的库前视视频/图片zip日志名称
    @JvmField
    val DEV_IMG_OR_VIDEO_NAME = "imgOrVideoFile"
    //拉取文件夹名称/压缩日志路径
    @JvmField
    val DEV_UPLOAD_MQTT_FILE_NAME = "devLogFile"
    @JvmField
    val LOG_MOVE_ZIP_DEV_FILE_NAME = "zipMoveDevLogFile"
    @JvmField
    val LOG_UPLOAD_ZIP_DEV_FILE_NAME = "zipUploadDevLogFile"
}
