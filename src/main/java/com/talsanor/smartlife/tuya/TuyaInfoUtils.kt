/*
 * Keeps per-device values in SharedPreferences, under keys made from the device id plus a fixed
 * suffix such as ".event". RMSPHelper creates the store lazily on first access, from a name and a
 * version. If the store is null, every getter returns its default and every setter does nothing.
 * Getters and setters are paired by suffix, so a value saved by one setter is read back only by
 * its matching getter for the same device id.
 */
package com.talsanor.smartlife.tuya

import android.content.SharedPreferences
import com.talsanor.common.utils.RMSPHelper
import com.talsanor.smartlife.TalsanorApplication

object TuyaInfoUtils {

    private const val SP_NAME = "talsanor.sp.tuya"
    private const val VERSION = 1
    private const val KEY_NEW_MSG = ".msg.id"
    private const val KEY_EVENT = ".event"
    private const val KEY_ERROR = ".error"
    private const val KEY_CLEAR_TANK = ".clearTank"
    private const val KEY_SEWAGE_BOX = ".sewageBox"

    private val pref: SharedPreferences? by lazy {
        RMSPHelper.create(
            TalsanorApplication.getAppContext(),
            SP_NAME,
            VERSION
        )
    }

    @JvmStatic
    fun getNewMsg(devId: String): String? {
        // Returns null when nothing has been stored for this device.
        return pref?.getString(devId + KEY_NEW_MSG, null)
    }

    @JvmStatic
    fun setNewMsg(devId: String, id: String?) {
        pref?.edit()?.apply {
            // A null id removes the key, so getNewMsg returns null again.
            putString(devId + KEY_NEW_MSG, id)
            // apply() updates memory at once and writes to disk in the background, so an immediate
            // read sees the new value.
            apply()
        }
    }

    @JvmStatic
    fun getEventCode(devId: String): Int {
        // Returns 0 both when the key is unset and when the store is null, so a stored 0 can't be
        // told apart from no value.
        return pref?.getInt(devId + KEY_EVENT, 0) ?: 0
    }

    @JvmStatic
    fun setEventCode(devId: String, code: Int) {
        pref?.edit()?.apply {
            putInt(devId + KEY_EVENT, code)
            apply()
        }
    }

    @JvmStatic
    fun getErrorCode(devId: String): Int {
        return pref?.getInt(devId + KEY_ERROR, 0) ?: 0
    }

    @JvmStatic
    fun setErrorCode(devId: String, code: Int) {
        pref?.edit()?.apply {
            putInt(devId + KEY_ERROR, code)
            apply()
        }
    }

    /**
     * 获取二保桶安装状态
     * @param devId 设备ID
     * @return Bool 是否安装
     */
    fun getClearTankState(devId: String): Boolean {
        // Defaults to true, so a device with nothing saved counts as installed.
        return pref?.getBoolean(devId + KEY_CLEAR_TANK, true) ?: true
    }


    /**
     * 保存二保桶安装状态
     * @param devId 设备ID
     * @param state 是否安装
     */
    fun setClearTankState(devId: String, state: Boolean) {
        pref?.edit()?.apply {
            putBoolean(devId + KEY_CLEAR_TANK, state)
            apply()
        }
    }

    /**
     * 获取污水箱安装状态
     * @param devId 设备ID
     * @return Bool 是否安装
     */
    fun getSewageBoxState(devId: String) : Boolean {
        return pref?.getBoolean(devId + KEY_SEWAGE_BOX, true) ?: true
    }

    /**
     * 保存污水箱安装状态
     * @param devId 设备ID
     * @param state 是否安装
     */
    fun setSewageBoxState(devId: String, state: Boolean) {
        pref?.edit()?.apply {
            putBoolean(devId + KEY_SEWAGE_BOX, state)
            apply()
        }
    }
}
