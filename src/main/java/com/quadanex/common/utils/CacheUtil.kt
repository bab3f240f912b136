/*
 * Persists app settings, the signed-in user, that user's family and arbitrary typed values in
 * MMKV, opening every store in multi-process mode so separate processes see the same data. The
 * fixed getters and setters use the store with ID "app", except the server index, whose store ID
 * and key are both Constant.SDK_DOMIN_AddRESS. The generic setCacheData and getCache*Data calls
 * take the store ID as keyName. Objects are saved as Gson JSON with an empty string meaning
 * cleared, and readers turn empty or missing values back into null. setUser and setFamily also
 * write the login flag, and the family record is keyed by the stored user's userId, so a user must
 * be saved before a family is saved or read.
 */
package com.quadanex.common.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.quadanex.common.bean.TargetUrls
import com.quadanex.common.bean.UserInfo
import com.quadanex.common.bean.databean.FamilyDetail
import com.quadanex.common.device.IotBase
import com.tencent.mmkv.MMKV

/**
 * MMKV-backed storage helpers.
 */
object CacheUtil {
    val serverIndex: Int @JvmName("serverIndexValue") get() = getServerIndex()
    val currentCountryCode: String? @JvmName("currentCountryCodeValue") get() = getCurrentCountryCode()
    val baseUrl: TargetUrls? @JvmName("baseUrlValue") get() = getBaseUrl()
    /**
     * Assigning this property runs setUser, so it also updates the login flag.
     */
    var user: UserInfo? @JvmName("userValue") get() = getUser()
        @JvmName("userValue") set(v) = setUser(v)

    fun setBaseUrl(targetUrls: TargetUrls?) {
        val kv: MMKV = MMKV.mmkvWithID("app", MMKV.MULTI_PROCESS_MODE)
        if (targetUrls == null) {
            // A null argument clears the entry by writing an empty string, which getBaseUrl reads
            // back as null.
            kv.encode("targetUrls", "")
        } else {
            kv.encode("targetUrls", Gson().toJson(targetUrls))
        }
    }

    fun getBaseUrl(): TargetUrls? {
        val kv: MMKV = MMKV.mmkvWithID("app", MMKV.MULTI_PROCESS_MODE)
        val targetUrlsString = kv.decodeString("targetUrls")
        // TextUtils.isEmpty is true both for a missing key (null) and for the cleared value, so
        // either case returns null without calling Gson.
        return if (TextUtils.isEmpty(targetUrlsString)) null else Gson().fromJson(targetUrlsString, TargetUrls::class.java)
    }

    fun setServerIndex(serverUrl: Int) {
        val kv: MMKV = MMKV.mmkvWithID(Constant.SDK_DOMIN_AddRESS, MMKV.MULTI_PROCESS_MODE)
        kv.encode(Constant.SDK_DOMIN_AddRESS, serverUrl)
    }

    fun getServerIndex(): Int {
        // The key and the store ID are the same constant, matching setServerIndex; an index that
        // was never set reads as 0.
        return getCacheIntData(Constant.SDK_DOMIN_AddRESS, Constant.SDK_DOMIN_AddRESS)
    }

    fun setCleanTimeStream(time: Int) {
        val kv: MMKV = MMKV.mmkvWithID("app", MMKV.MULTI_PROCESS_MODE)
        kv.encode("CleanTimeStream", time)
    }

    fun getCleanTimeStream(): Int {
        val kv: MMKV = MMKV.mmkvWithID("app", MMKV.MULTI_PROCESS_MODE)
        return kv.decodeInt("CleanTimeStream", 0)
    }

    fun setTenantId(tenantId: String) {
        val kv: MMKV = MMKV.mmkvWithID("app", MMKV.MULTI_PROCESS_MODE)
        kv.encode("tenantId", tenantId)
    }

    fun getTenantId(): String {
        val mmkv: MMKV = MMKV.mmkvWithID("app", MMKV.MULTI_PROCESS_MODE)
        // IotBase.tenantId is returned when no tenant has been stored, both as the decode default
        // and through the elvis if the decode still gives null.
        return mmkv.decodeString("tenantId", IotBase.tenantId) ?: IotBase.tenantId
    }

    fun setDebugFlag(debugFlag: Boolean) {
        val kv: MMKV = MMKV.mmkvWithID("app", MMKV.MULTI_PROCESS_MODE)
        kv.encode("debugFlag", debugFlag)
    }

    fun getDebugFlag(): Boolean {
        val mmkv: MMKV = MMKV.mmkvWithID("app", MMKV.MULTI_PROCESS_MODE)
        return mmkv.decodeBool("debugFlag")
    }

    fun getUser(): UserInfo? {
        val kv: MMKV = MMKV.mmkvWithID("app", MMKV.MULTI_PROCESS_MODE)
        val userJosn = kv.decodeString("user")
        var userInfo: UserInfo? = null
        // Missing or cleared user JSON leaves userInfo null, so the method returns null.
        if (!TextUtils.isEmpty(userJosn)) {
            userInfo = Gson().fromJson(userJosn, UserInfo::class.java)
            val username = userInfo?.username
            // Strip the "86-" country prefix from the stored username
            if (username != null && username.startsWith("86-")) {
                // For example, a stored username "86-12345" is returned as "12345"; only the
                // returned object changes, and the stored JSON keeps the prefix.
                userInfo?.username = username.replace("86-", "")
            }
        }
        return userInfo
    }

    fun setUser(userResponse: UserInfo?) {
        val mmkv: MMKV? = MMKV.mmkvWithID("app", MMKV.MULTI_PROCESS_MODE)
        if (userResponse == null) {
            mmkv?.encode("user", "")
            // Clearing the user also marks the app as logged out, and saving a user marks it as
            // logged in.
            setIsLogin(false)
        } else {
            mmkv!!.encode("user", Gson().toJson(userResponse))
            setIsLogin(true)
        }
    }

    fun getFamily(): FamilyDetail? {
        val mmkv: MMKV = MMKV.mmkvWithID("app", MMKV.MULTI_PROCESS_MODE)
        val userInfo = getUser()
        // The family JSON is stored under the current user's userId, so each signed-in user reads
        // a separate entry, and getUser must return a user first.
        val familyData = mmkv.decodeString(userInfo?.userId)
        if (!TextUtils.isEmpty(familyData))
            return Gson().fromJson(familyData, FamilyDetail::class.java)
        else
            return null
    }

    fun setFamily(familyDetail: FamilyDetail?) {
        val mmkv: MMKV? = MMKV.mmkvWithID("app", MMKV.MULTI_PROCESS_MODE)
        if (familyDetail == null) {
            mmkv?.encode(getUser()?.userId?:null, "")
            // As in setUser, clearing the family sets the login flag to false, and saving one sets
            // it to true.
            setIsLogin(false)
        } else {
            mmkv!!.encode(getUser()?.userId?:null, Gson().toJson(familyDetail))
            setIsLogin(true)
        }
    }

    fun isLogin(): Boolean {
        val kv: MMKV = MMKV.mmkvWithID("app", MMKV.MULTI_PROCESS_MODE)
        return kv.decodeBool("login", false)
    }

    fun setIsLogin(isLogin: Boolean) {
        val kv: MMKV = MMKV.mmkvWithID("app", MMKV.MULTI_PROCESS_MODE)
        kv.encode("login", isLogin)
    }

    fun getCurrentCountryCode(): String? {
        val kv: MMKV = MMKV.mmkvWithID("app", MMKV.MULTI_PROCESS_MODE)
        return kv.decodeString("currentCountryCode", null)
    }

    fun setCurrentCountryCode(code: String) {
        val kv: MMKV = MMKV.mmkvWithID("app", MMKV.MULTI_PROCESS_MODE)
        kv.encode("currentCountryCode", code)
    }

    fun setCurrentCountryName(code: String) {
        val kv: MMKV = MMKV.mmkvWithID("app", MMKV.MULTI_PROCESS_MODE)
        kv.encode("currentCountryName", code)
    }

    /**
     * Stores [data] under [key] in the MMKV instance named [keyName].
     */
    fun setCacheData(data: String, key: String, keyName: String): Boolean {
        val kv: MMKV = MMKV.mmkvWithID(keyName, MMKV.MULTI_PROCESS_MODE)
        // The String, ByteArray, Double, Float and Long overloads return MMKV's encode result; the
        // Int and Boolean overloads below drop it.
        return kv.encode(key, data)
    }

    fun setCacheData(data: ByteArray, key: String, keyName: String): Boolean {
        val kv: MMKV = MMKV.mmkvWithID(keyName, MMKV.MULTI_PROCESS_MODE)
        return kv.encode(key, data)
    }

    fun setCacheData(data: Double, key: String, keyName: String): Boolean {
        val kv: MMKV = MMKV.mmkvWithID(keyName, MMKV.MULTI_PROCESS_MODE)
        return kv.encode(key, data)
    }

    fun setCacheData(data: Float, key: String, keyName: String): Boolean {
        val kv: MMKV = MMKV.mmkvWithID(keyName, MMKV.MULTI_PROCESS_MODE)
        return kv.encode(key, data)
    }

    fun setCacheData(data: Long, key: String, keyName: String): Boolean {
        val kv: MMKV = MMKV.mmkvWithID(keyName, MMKV.MULTI_PROCESS_MODE)
        return kv.encode(key, data)
    }

    fun setCacheData(data: Int, key: String, keyName: String) {
        val kv: MMKV = MMKV.mmkvWithID(keyName, MMKV.MULTI_PROCESS_MODE)
        kv.encode(key, data)
    }

    fun setCacheData(data: Boolean, key: String, keyName: String) {
        val kv: MMKV = MMKV.mmkvWithID(keyName, MMKV.MULTI_PROCESS_MODE)
        kv.encode(key, data)
    }

    /**
     * Reads the value stored under [key] in the MMKV instance named [keyName].
     */
    fun getCacheByteArrayData(key: String, keyName: String): ByteArray? {
        val kv: MMKV = MMKV.mmkvWithID(keyName, MMKV.MULTI_PROCESS_MODE)
        // Each reader opens the store named keyName and falls back on absence to null for bytes,
        // an empty string for strings, zero for numbers and false for booleans, so a stored zero
        // or empty string reads the same as nothing stored.
        return kv.decodeBytes(key, null)
    }

    fun getCacheStringData(key: String, keyName: String): String? {
        val kv: MMKV = MMKV.mmkvWithID(keyName, MMKV.MULTI_PROCESS_MODE)
        return kv.decodeString(key, "")
    }

    fun getCacheDoubleData(key: String, keyName: String): Double {
        val kv: MMKV = MMKV.mmkvWithID(keyName, MMKV.MULTI_PROCESS_MODE)
        return kv.decodeDouble(key, 0.0)
    }

    fun getCacheFloatData(key: String, keyName: String): Float {
        val kv: MMKV = MMKV.mmkvWithID(keyName, MMKV.MULTI_PROCESS_MODE)
        return kv.decodeFloat(key, 0.0f)
    }

    fun getCacheLongData(key: String, keyName: String): Long {
        val kv: MMKV = MMKV.mmkvWithID(keyName, MMKV.MULTI_PROCESS_MODE)
        return kv.decodeLong(key, 0)
    }

    fun getCacheIntData(key: String, keyName: String): Int {
        val kv: MMKV = MMKV.mmkvWithID(keyName, MMKV.MULTI_PROCESS_MODE)
        return kv.decodeInt(key, 0)
    }

    fun getCacheBoolData(key: String, keyName: String): Boolean {
        val kv: MMKV = MMKV.mmkvWithID(keyName, MMKV.MULTI_PROCESS_MODE)
        return kv.decodeBool(key, false)
    }

}
