/*
 * Keeps the app's small persistent settings in one SharedPreferences file, covering login data,
 * guide and tip flags, Wi-Fi credentials, share codes, map and device options. The file is opened
 * lazily through RMSPHelper, and every accessor reaches it through a nullable reference. When that
 * reference is null, writes do nothing and most reads return a fixed fallback. Setters write a
 * single key through the androidx edit extension, which applies the change asynchronously unless
 * commit is requested. Many keys are built per device, user or area by joining an id with a fixed
 * prefix or suffix, so the same setting is stored separately for each id.
 */
package com.talsanor.smartlife.utils

import android.content.SharedPreferences
import androidx.core.content.edit
import com.talsanor.common.utils.AesEncryptUtils
import com.talsanor.common.utils.BeanUtil
import com.talsanor.common.utils.RMSPHelper
import com.talsanor.common.utils.StringUtil
import com.talsanor.smartlife.TalsanorApplication
import com.talsanor.smartlife.area.AreaUtils
import com.talsanor.smartlife.bean.LaunchPic
import com.talsanor.smartlife.user.UserInfo
import java.util.UUID
import timber.log.Timber

object InfoUtil {
    private const val VERSION = 1
    private const val SP_NAME_APP = "talsanor.sp.app"
    private const val KEY_GUID = "app.id"
    private const val KEY_LAUNCH_PIC_INFO: String = "launch.pic.info"
    private const val PRIVACY_VERSION_KEY = "version.privacy"
    /**
     * Public, so callers can compare it with getPrivacyVersion(); a device that never stored a
     * version reads PRIVACY_VERSION - 1, which is 4 here, one below the current value.
     */
    const val PRIVACY_VERSION = 5
    private const val KEY_USER_AREA = "area"
    private const val KEY_LOGIN_STATE = "U2FsdGVkX1.ver"
    private const val KEY_LOGIN_TYPE = "U2FsdGVkX1.type"
    private const val KEY_LOGIN_TOKEN = "user.token"
    private const val KEY_IGNORE_UPDATE = "update.ignore.version"

    private const val KEY_FFFFFF_60WS_TIP = ".FFFFFF.60WS" //f6提示
    private const val KEY_GUIDE_LOGIN = "guide.login" //引导-登录
    private const val KEY_GUIDE_USE = "guide.use" //引导-使用
    private const val KEY_GUIDE_SHOW = ".guide.show" //引导-用户详情
    private const val KEY_GUIDE_FEEDBACK = "guide.feedback" //引导-反馈
    private const val KEY_GUIDE_ADD_DEVICES = "guide.device.add" //引导-添加设备

    private const val KEY_IS_GRID: String = "main.grid" //设备列表类型
    private const val KEY_DEVICE_TYPE: String = "device.type"
    private const val KEY_FIRMWARE_INFO: String = "firmware.info"
    private const val KEY_GUIDE_MY_DEVICES = "guide.device.my" //引导-我的设备
    private const val KEY_MODE_INFO = "mode.info" //升级模式

    private const val KEY_USER_WIFI: String = "user.wifi.ssid"
    private const val KEY_REMEMBER_WIFI: String = "user.remember_wifi"
    /**
     * Used as a suffix after the SSID, so SSID "Home" is stored under "Homeaes.wifi.pass" and each
     * network keeps its own password.
     */
    private const val KEY_USER_WIFI_PASS: String = "aes.wifi.pass" //设备配网wifi密码(前缀为ssid)
    private const val KEY_HOME = "user.home"
    private const val PASS_KEY = "YOUR_PASS_KEY_16"
    /**
     * Created on first access by any accessor, so TalsanorApplication.getAppContext() must already
     * return a context by then. The listener lambda given to RMSPHelper ignores both of its
     * arguments.
     */
    private val mSharedPreferences: SharedPreferences? by lazy {
        RMSPHelper.create(TalsanorApplication.getAppContext(), SP_NAME_APP, VERSION) { _, _ -> }
    }
    private const val KEY_CARPET_STYLE = "elyts.teprac" //地毯风格
    fun getArea(): Int {
        // Read-only here; 0 is returned both when no area is stored and when the preferences are
        // unavailable.
        return mSharedPreferences?.getInt(KEY_USER_AREA, 0) ?: 0
    }

    @JvmStatic
    fun closeF6() {
        mSharedPreferences?.edit {
            putBoolean(KEY_FFFFFF_60WS_TIP, false)
        }
    }

    @JvmStatic
    fun getF6(): Boolean {
        // An absent key reads as true, meaning the tip has not been closed, and closeF6 flips it
        // to false; if the preferences are unavailable the result is false.
        return mSharedPreferences?.getBoolean(KEY_FFFFFF_60WS_TIP, true) ?: false
    }

    /**
     * 未保存时返回新生成的随机id
     */
    @JvmStatic
    fun getGUID(): String {
        // Nothing is stored here, so until setGUID saves a value, each call returns a different
        // random UUID; a stable id requires passing the result to setGUID.
        return mSharedPreferences?.getString(KEY_GUID, null) ?: UUID.randomUUID().toString()
    }

    /**
     * 设置引导-登录
     */
    @JvmStatic
    fun setGuideLogin() {
        mSharedPreferences?.edit { putBoolean(KEY_GUIDE_LOGIN, true) }
    }

    /**
     * 获取是否已经引导-登录
     * @return false 未引导过
     */
    @JvmStatic
    fun getGuideLogin(): Boolean {
        return mSharedPreferences?.getBoolean(KEY_GUIDE_LOGIN, false) ?: false
    }

    @JvmStatic
    fun setGuideUse() {
        // Stores false, which getGuideUse treats as already shown; this is the opposite of the
        // login guide, where true means shown.
        mSharedPreferences?.edit { putBoolean(KEY_GUIDE_USE, false) }
    }


    /**
     * 获取是否已经引导-使用
     * @return true 未引导过
     */
    @JvmStatic
    fun getGuideUse(): Boolean {
        // true means the usage guide has not been shown yet, because the key defaults to true.
        return mSharedPreferences?.getBoolean(KEY_GUIDE_USE, true) ?: false
    }


    /**
     * 设置引导-用户详情
     */
    @JvmStatic
    fun setGuideUse(devType: String) {
        // The key is per device type: devType "X" gives "X.guide.show", so each type tracks its
        // own detail guide.
        mSharedPreferences?.edit { putBoolean(devType + KEY_GUIDE_SHOW, false) }
    }

    /**
     * 获取是否已经引导-用户详情
     * @return true 未引导过
     */
    @JvmStatic
    fun getGuideUse(devType: String): Boolean {
        // Defaults to true for a type never marked, meaning its detail guide is still due.
        return mSharedPreferences?.getBoolean(devType + KEY_GUIDE_SHOW, true) ?: false
    }

    /**
     * 设置引导-添加设备
     */
    fun setGuideAddDevices() {
        mSharedPreferences?.edit { putBoolean(KEY_GUIDE_ADD_DEVICES, true) }
    }

    /**
     * 获取是否已经引导-添加设备
     * @return false 未引导过
     */
    fun getGuideAddDevices(): Boolean {
        return mSharedPreferences?.getBoolean(KEY_GUIDE_ADD_DEVICES, false) ?: false
    }


    /**
     * 设置引导-我的设备
     */
    fun setGuideMyDevices() {
        mSharedPreferences?.edit { putBoolean(KEY_GUIDE_MY_DEVICES, true) }
    }

    /**
     * 获取是否已经引导-我的设备
     * @return false 未引导过
     */
    fun getGuideMyDevices(): Boolean {
        return mSharedPreferences?.getBoolean(KEY_GUIDE_MY_DEVICES, false) ?: false
    }


    /**
     * 设置引导-反馈
     */
    @JvmStatic
    fun setGuideFeedback() {
        mSharedPreferences?.edit { putBoolean(KEY_GUIDE_FEEDBACK, true) }
    }

    /**
     * 获取是否已经引导-反馈
     * @return false 未引导过
     */
    @JvmStatic
    fun getGuideFeedback(): Boolean {
        return mSharedPreferences?.getBoolean(KEY_GUIDE_FEEDBACK, false) ?: false
    }

    /**
     * 获取模式
     */
    fun getUpdateMode(): Int {
        // Falls back to mode 1 when nothing has been saved.
        return mSharedPreferences?.getInt(KEY_MODE_INFO, 1) ?: 1
    }


    /**
     * 设置模式
     */
    fun setUpdateMode(mode: Int) {
        mSharedPreferences?.edit { putInt(KEY_MODE_INFO, mode) }
    }


    /**
     * 获取设备类型
     */
    fun getDeviceType(): Int {
        // -1 signals that no device type was stored.
        return mSharedPreferences?.getInt(KEY_DEVICE_TYPE, -1) ?: -1
    }


    /**
     * 设置设备类型
     */
    fun setDeviceType(type: Int) {
        mSharedPreferences?.edit { putInt(KEY_DEVICE_TYPE, type) }
    }

    /**
     * 获取固件升级信息
     */
    fun getFirmwareInfo(): String? {
        return mSharedPreferences?.getString(KEY_FIRMWARE_INFO, null)
    }


    /**
     * 设置固件升级信息
     */
    fun setFirmwareInfo(info: String?) {
        mSharedPreferences?.edit { putString(KEY_FIRMWARE_INFO, info) }
    }


    @JvmStatic
    fun setGUID(guid: String?) {
        mSharedPreferences?.edit { putString(KEY_GUID, guid) }
    }

    @JvmStatic
    fun getPrivacyVersion(): Int {
        // With PRIVACY_VERSION at 5, a fresh install reads 4; once setPrivacyVersion(5) is called,
        // reads return 5.
        return mSharedPreferences?.getInt(PRIVACY_VERSION_KEY, PRIVACY_VERSION - 1)
            ?: (PRIVACY_VERSION - 1)
    }

    @JvmStatic
    fun setPrivacyVersion(version: Int) {
        mSharedPreferences?.edit { putInt(PRIVACY_VERSION_KEY, version) }
    }

    //记住wifi
    @JvmStatic
    fun getRememberWifi(): Int {
        return mSharedPreferences?.getInt(KEY_REMEMBER_WIFI, 0) ?: 0
    }

    //记住wifi
    @JvmStatic
    fun setRememberWifi(remember: Int) {
        mSharedPreferences?.edit { putInt(KEY_REMEMBER_WIFI, remember) }
    }


    @JvmStatic
    fun getWifiSsid(): String? {
        // An absent key gives "", but the result is null when the preferences are unavailable.
        return mSharedPreferences?.getString(KEY_USER_WIFI, "")
    }

    @JvmStatic
    fun setWifiSsid(name: String?) {
        mSharedPreferences?.edit { putString(KEY_USER_WIFI, name) }
    }


    @JvmStatic
    fun setLaunchPicInfo(da: String, launchPic: String?) {
        // The key gets a dot and the region id appended, e.g. "launch.pic.info.cn"; writing null
        // with putString removes that entry.
        mSharedPreferences?.edit { putString("$KEY_LAUNCH_PIC_INFO.$da", launchPic) }
    }

    @JvmStatic
    fun getLaunchPicInfo(da: String): LaunchPic? {
        mSharedPreferences?.let {
            val str = it.getString("$KEY_LAUNCH_PIC_INFO.$da", null)
            // Null or empty stored text returns null without calling BeanUtil; otherwise the
            // JSON-like string is turned into a LaunchPic.
            return if (!StringUtil.isEmpty(str)) BeanUtil.toBean(str, LaunchPic::class.java) else null
        }
        return null
    }

    @JvmStatic
    fun setWifiPass(ssid: String, password: String?) {
        var ps: String? = null
        // If encryption throws, the warning is logged and ps stays null, as it does for a null
        // password, so null is written and the stored entry is removed.
        try {
            if (password != null) ps = AesEncryptUtils.encrypt(password, PASS_KEY)
        } catch (e: Exception) {
            Timber.w(e)
        }
        mSharedPreferences?.edit { putString("$ssid$KEY_USER_WIFI_PASS", ps) }
    }

    @JvmStatic
    fun getWifiPass(ssid: String): String {
        try {
            mSharedPreferences?.let {
                val ps = it.getString("$ssid$KEY_USER_WIFI_PASS", "")
                // A missing entry passes "" to decrypt; a null result becomes "", and any
                // exception falls through to the catch and returns "".
                return AesEncryptUtils.decrypt(ps, PASS_KEY) ?: ""
            }
        } catch (e: Exception) {
            Timber.w(e)
        }
        return ""
    }

    @JvmStatic
    fun getLoginState(): Int {
        // 0 is the value when no login state has been stored.
        return mSharedPreferences?.getInt(KEY_LOGIN_STATE, 0) ?: 0
    }

    @JvmStatic
    fun setLoginState(state: Int) {
        mSharedPreferences?.edit { putInt(KEY_LOGIN_STATE, state) }
    }

    @JvmStatic
    fun getLoginType(): String? {
        return mSharedPreferences?.getString(KEY_LOGIN_TYPE, null)
    }

    @JvmStatic
    fun setLoginType(type: String?) {
        mSharedPreferences?.edit { putString(KEY_LOGIN_TYPE, type) }
    }

    @JvmStatic
    fun getLoginToken(): String? {
        return mSharedPreferences?.getString(KEY_LOGIN_TOKEN, null)
    }

    @JvmStatic
    fun setLoginToken(token: String?) {
        mSharedPreferences?.edit { putString(KEY_LOGIN_TOKEN, token) }
    }

    @JvmStatic
    fun getIgnoreUpdate(): Int {
        return mSharedPreferences?.getInt(KEY_IGNORE_UPDATE, 0) ?: 0
    }

    @JvmStatic
    fun setIgnoreUpdate(version: Int) {
        mSharedPreferences?.edit { putInt(KEY_IGNORE_UPDATE, version) }
    }

    /**
     * These suffixes are joined after an iotId, e.g. "abc" + ".sqc" gives "abc.sqc", giving
     * per-device share code and time entries.
     */
    private const val KEY_SHARE_QR_CODE: String = ".sqc"
    private const val KEY_SHARE_QR_CODE_TIME: String = ".sqct"
    private const val KEY_SHARE_QR_CLIPBOARD: String = ".sqc.text"
    /**
     * Despite the leading dot it is used alone as one global key, not joined with an id.
     */
    private const val KEY_SHARE_TY_LAST_TIME: String = ".TY.last.time"

    @JvmStatic
    fun setShareQrCode(iotId: String, code: String?) {
        mSharedPreferences?.edit { putString(iotId + KEY_SHARE_QR_CODE, code) }
    }

    @JvmStatic
    fun getShareQrCode(iotId: String): String? {
        return mSharedPreferences?.getString(iotId + KEY_SHARE_QR_CODE, null)
    }

    fun setMapSave(type: Int) {
        // Written and read by getMapSve through the same key; unset reads return 0.
        mSharedPreferences?.edit { putInt(KEY_USER_MAP_SAVE, type) }
    }

    @JvmStatic
    fun getMapSve(): Int {
        return mSharedPreferences?.getInt(KEY_USER_MAP_SAVE, 0) ?: 0
    }




    /**
     * A plain val rather than const, but object properties are initialised when InfoUtil is first
     * loaded, so it is set before any method above reads it.
     */
    private val KEY_USER_MAP_SAVE = "user.map.save"
    @JvmStatic
    fun setShareQrCodeTime(iotId: String, time: Long) {
        mSharedPreferences?.edit { putLong(iotId + KEY_SHARE_QR_CODE_TIME, time) }
    }

    @JvmStatic
    fun getShareQrCodeTime(iotId: String): Long {
        // 0 is returned when no time was saved for this iotId.
        return mSharedPreferences?.getLong(iotId + KEY_SHARE_QR_CODE_TIME, 0) ?: 0
    }

    @JvmStatic
    fun setShareQrCodeLastTime(time: Long) {
        mSharedPreferences?.edit { putLong(KEY_SHARE_TY_LAST_TIME, time) }
    }

    @JvmStatic
    fun getShareQrCodeLastTime(): Long {
        return mSharedPreferences?.getLong(KEY_SHARE_TY_LAST_TIME, 0) ?: 0
    }

    @JvmStatic
    fun getShareQrCodeClipboard(): String? {
        // Defaults to "" when unset, or null when the preferences are unavailable.
        return mSharedPreferences?.getString(KEY_SHARE_QR_CLIPBOARD, "")
    }

    @JvmStatic
    fun setShareQrCodeClipboard(text: String?) {
        mSharedPreferences?.edit { putString(KEY_SHARE_QR_CLIPBOARD, text) }
    }

    @JvmStatic
    fun getHomeId(): String? {
        // The key is rebuilt on each call from the current UserInfo.uid and AreaUtils.selectDA, so
        // each user and area pair has its own home id; after either changes, a different entry is
        // read.
        return mSharedPreferences?.getString(
            (UserInfo.uid + AreaUtils.selectDA) + KEY_HOME, ""
        )
    }

    @JvmStatic
    fun setHomeId(homeId: String?) {
        mSharedPreferences?.edit {
            putString(
                (UserInfo.uid + AreaUtils.selectDA) + KEY_HOME, homeId
            )
        }
    }

    private const val KEY_FIRMWARE_UPDATE_TIP = "firmware.update.tip."

    @JvmStatic
    fun setIgnoreFirmwareVersion(devId: String, version: String) {
        // The key is the prefix followed by the device id, e.g. "firmware.update.tip.d1", so each
        // device stores its own skipped firmware version.
        mSharedPreferences?.edit { putString(KEY_FIRMWARE_UPDATE_TIP + devId, version) }
    }

    @JvmStatic
    fun getIgnoreFirmwareVersion(devId: String): String? {
        return mSharedPreferences?.getString(KEY_FIRMWARE_UPDATE_TIP + devId, null)
    }

    private const val KEY_HAS_WORKSTATION = ".has.workstation"

    @JvmStatic
    fun setHasWorkstation(oitId: String, isHas: Boolean) {
        // Stored per device id as id + ".has.workstation"; devices never set read false.
        mSharedPreferences?.edit { putBoolean(oitId + KEY_HAS_WORKSTATION, isHas) }
    }

    @JvmStatic
    fun isHasWorkstation(oitId: String): Boolean {
        return mSharedPreferences?.getBoolean(oitId + KEY_HAS_WORKSTATION, false) ?: false
    }

    private const val KEY_DUST_TIP = ".dust.tip"

    @JvmStatic
    fun setDustTip(oitId: String) {
        // Only sets true; no method here resets it, so once a device's dust tip is marked,
        // isDustTip keeps returning true.
        mSharedPreferences?.edit { putBoolean(oitId + KEY_DUST_TIP, true) }
    }

    @JvmStatic
    fun isDustTip(oitId: String): Boolean {
        return mSharedPreferences?.getBoolean(oitId + KEY_DUST_TIP, false) ?: false
    }

    private const val KEY_TIMEZONE_TIP = ".tz.tip"

    @JvmStatic
    fun setTimeZoneTip(oitId: String, state: Boolean) {
        mSharedPreferences?.edit { putBoolean(oitId + KEY_TIMEZONE_TIP, state) }
    }

    @JvmStatic
    fun isTimeZoneTip(oitId: String): Boolean {
        // Defaults to true both for an unset key and when the preferences are unavailable, unlike
        // the other per-device flags, which fall back to false.
        return mSharedPreferences?.getBoolean(oitId + KEY_TIMEZONE_TIP, true) ?: true
    }

    private const val KEY_MAP_DEGREES = ".degrees"

    @JvmStatic
    fun getMapDegrees(devId: String, mapId: Int): Int {
        // The key combines device and map, e.g. devId "d1" and mapId 3 give "d1.3.degrees"; an
        // unset rotation reads 0.
        return mSharedPreferences?.getInt("$devId.$mapId$KEY_MAP_DEGREES", 0) ?: 0
    }

    @JvmStatic
    fun setMapDegrees(devId: String, mapId: Int, degrees: Int) {
        mSharedPreferences?.edit { putInt("$devId.$mapId$KEY_MAP_DEGREES", degrees) }
    }

    @JvmStatic
    fun getCarpetStyle(): Int {
        // Holds an index; 0 is used when none is saved.
        return mSharedPreferences?.getInt(KEY_CARPET_STYLE, 0) ?: 0
    }

    @JvmStatic
    fun setCarpetStyle(index: Int) {
        mSharedPreferences?.edit { putInt(KEY_CARPET_STYLE, index) }
    }

    @JvmStatic
    fun isGrid(): Boolean {
        // false when unset, i.e. the list view is used unless setGrid(true) was called.
        return mSharedPreferences?.getBoolean(KEY_IS_GRID, false) ?: false
    }

    @JvmStatic
    fun setGrid(isGrid: Boolean) {
        mSharedPreferences?.edit { putBoolean(KEY_IS_GRID, isGrid) }
    }

    private const val KEY_RM60A_FUNCTION = "rm60a.function."

    @JvmStatic
    fun setRM60AFunction(deviceId: String, function: String?) {
        // Keyed as "rm60a.function." + deviceId; a null function removes the entry, like
        // removeRM60AFunction.
        mSharedPreferences?.edit { putString(KEY_RM60A_FUNCTION + deviceId, function) }
    }

    @JvmStatic
    fun getRM60AFunction(deviceId: String): String? {
        return mSharedPreferences?.getString(KEY_RM60A_FUNCTION + deviceId, null)
    }

    @JvmStatic
    fun removeRM60AFunction(deviceId: String) {
        // After removal getRM60AFunction returns null for that device again.
        mSharedPreferences?.edit { remove(KEY_RM60A_FUNCTION + deviceId) }
    }


    private const val KEY_LAST_TYPE = "last.type."
    @JvmStatic
    fun getLastCleanType(deviceId: String): Int {
        // Per device; 1 is returned when no clean type was stored.
        return mSharedPreferences?.getInt(KEY_LAST_TYPE + deviceId, 1) ?: 1
    }

    @JvmStatic
    fun setLastCleanType(deviceId: String, type: Int) {
        mSharedPreferences?.edit { putInt(KEY_LAST_TYPE + deviceId, type) }
    }

    private const val KEY_RM60A_REMOTE = "re60a.remote"

    @JvmStatic
    fun getRM60ARemoteTip(): Boolean {
        // A single global flag, not per device; false until setRM60ARemoteTip(true) is called.
        return mSharedPreferences?.getBoolean(KEY_RM60A_REMOTE, false) ?: false
    }

    @JvmStatic
    fun setRM60ARemoteTip(tip: Boolean) {
        mSharedPreferences?.edit { putBoolean(KEY_RM60A_REMOTE, tip) }
    }
}
