/*
 * Keeps the user's selected area and server addresses in a preferences store, and derives from
 * them the backend host, server region and login style. getSelectArea deserializes the stored
 * AreaBean on every call, and the derived properties such as selectDA, urlHost, isTestServer and
 * serviceType all go through it. The country requests build a JSON body and post it to
 * getServiceUrl plus a fixed path through NetWorkHelper. When building the body fails, the request
 * is not sent; the callback gets a false result with an empty NetResult instead.
 */
package com.talsanor.smartlife.area

import android.content.SharedPreferences
import android.content.res.Resources
import androidx.core.content.edit
import com.talsanor.common.net.NetResult
import com.talsanor.common.net.OkHttpCallBack
import com.talsanor.common.utils.BeanUtil
import com.talsanor.common.utils.PhoneState
import com.talsanor.common.utils.RMSPHelper
import com.talsanor.common.utils.StringUtil
import com.talsanor.smartlife.R
import com.talsanor.smartlife.TalsanorApplication
import com.talsanor.smartlife.net.NetWorkHelper
import com.talsanor.smartlife.utils.InfoUtil
import org.json.JSONObject
import timber.log.Timber

object AreaUtils {
    private const val SP_NAME = "6C1408DF4BE21ADA"
    private const val KEY_SERVICE_URL = "aG9zdA=="
    private const val KEY_SERVICE_URL_TEST = "dGVzdC5ob3N0"
    private const val KEY_USER_AREA = "YXJlYQ=="
    private const val DEF_SERVICE_URL = "https://gateway.store.example"
    private const val DEF_SERVICE_URL_TEST = "http://192.168.0.55:8085"
    private const val URL_COUNTRY_IP = "/r1/lz/country/ip"
    private const val URL_COUNTRY_LIST = "/r1/lz/country/list"
    private const val URL_COUNTRY_GET = "/r1/lz/country/get"
    private const val URL_DEVICE_CHECK = "/r1/lz/device/check"
    private const val VERSION = 1

    /**
     * Built on first access from the application context and treated as nullable. While it is
     * null, getters return their defaults and setters store nothing.
     */
    private val mSharedPreferences by lazy {
        RMSPHelper.create(
            TalsanorApplication.getAppContext(),
            SP_NAME, VERSION
        )
    }
    /**
     * Passing null removes the key, so getServiceUrl falls back to DEF_SERVICE_URL. The edit is
     * applied asynchronously, not committed.
     */
    @JvmStatic
    fun setServiceUrl(url: String?) {
        mSharedPreferences?.apply {
            edit {
                this.putString(KEY_SERVICE_URL, url)
            }
        }
    }

    @JvmStatic
    fun getServiceUrl(): String {
        return mSharedPreferences?.getString(KEY_SERVICE_URL, DEF_SERVICE_URL) ?: DEF_SERVICE_URL
    }

    @JvmStatic
    fun getCountryByIP(callBack: OkHttpCallBack) {
        NetWorkHelper.get(getServiceUrl() + URL_COUNTRY_IP, callBack)
    }

    @JvmStatic
    fun getCountryList(resources: Resources, callBack: OkHttpCallBack) {
        val json = JSONObject()
        try {
            // For the zh-TW language tag the server is sent zh-Hant. Every other locale sends
            // whatever PhoneState.getLanguage returns.
            val lang: String = if (resources.getString(R.string.language_tag) == "zh-TW") {
                "zh-Hant"
            } else {
                PhoneState.getLanguage(resources)
            }
            json.put("lang", lang)
        } catch (e: Exception) {
            Timber.w(e)
            callBack.onResponse(false, null, NetResult())
            return
        }
        NetWorkHelper.postJson(
            getServiceUrl() + URL_COUNTRY_LIST,
            json.toString(),
            callBack
        )
    }

    @JvmStatic
    fun getCountry(
        resources: Resources,
        da: String?,
        callBack: OkHttpCallBack
    ) {
        val json = JSONObject()
        try {
            val lang: String = if (resources.getString(R.string.language_tag) == "zh-TW") {
                "zh-Hant"
            } else {
                PhoneState.getLanguage(resources)
            }
            json.put("lang", lang)
            // With a null da, put removes the key, so the body carries only lang.
            json.put("da", da)
        } catch (e: Exception) {
            Timber.w(e)
            callBack.onResponse(false, null, NetResult())
            return
        }
        NetWorkHelper.postJson(getServiceUrl() + URL_COUNTRY_GET, json.toString(), callBack)
    }

    @JvmStatic
    fun checkCountry(deviceName: String?, productKey: String?, callBack: OkHttpCallBack) {
        val json = JSONObject()
        try {
            // The abbreviation comes from the stored area, not from the caller. It is an empty
            // string when no area is selected.
            json.put("da", selectDA)
            json.put("deviceName", deviceName)
            json.put("productKey", productKey)
        } catch (e: Exception) {
            Timber.w(e)
            callBack.onResponse(false, null, NetResult())
            return
        }
        NetWorkHelper.postJson(getServiceUrl() + URL_DEVICE_CHECK, json.toString(), callBack)
    }

    @JvmStatic
    fun setSelectArea(area: AreaBean?) {
        mSharedPreferences?.apply {
            edit {
                // The area is saved as JSON text, so later changes to the passed object have no
                // effect until it is set again.
                this.putString(KEY_USER_AREA, BeanUtil.toJson(area))
            }
        }
    }

    @JvmStatic
    fun getSelectArea(): AreaBean? {
        mSharedPreferences?.apply {
            // A missing key gives null at once. Otherwise the stored text is turned back into an
            // AreaBean.
            val user = getString(KEY_USER_AREA, null) ?: return null
            return BeanUtil.toBean(user, AreaBean::class.java)
        }
        // Reached only when the preferences store is null.
        return null
    }

   /**
    * Used by urlHost when the selected area's appHost is TEST. It falls back to
    * DEF_SERVICE_URL_TEST when nothing is stored.
    */
   @JvmStatic
   val serviceUrlTest: String
        get() = mSharedPreferences?.getString(
            KEY_SERVICE_URL_TEST,
            DEF_SERVICE_URL_TEST
        ) ?: DEF_SERVICE_URL_TEST

    @JvmStatic
    fun setServiceUrlTest(url: String?) {
        mSharedPreferences?.apply {
            edit {
                this.putString(KEY_SERVICE_URL_TEST, url)
            }
        }
    }

    @JvmStatic
    val isEmpty: Boolean
        get() = getSelectArea() == null

    @JvmStatic
    val selectDA: String
        get() {
            // Gives an empty string rather than null when there is no area or no abbreviation, so
            // callers can compare it directly.
            val da = getSelectArea()?.domainAbbreviation
            return da ?: ""
        }

    @JvmStatic
    val selectName: String?
        get() {
            val selectArea = getSelectArea()
            return selectArea?.areaName
        }
    @JvmStatic
    fun urlHost(): String? {
        val area = getSelectArea()
        if (area != null) {
            if ("TEST" == area.appHost) {
                return serviceUrlTest
            } else if (!StringUtil.isEmpty(area.appHost)) {
                return area.appHost
            }
        }
        return "https://sgpapp.vendor.example"
    }

    @JvmStatic
    fun isTestServer(): Boolean {
        return "TEST" == getSelectArea()?.appHost //不为空同时相等才返回true
    }

    @JvmStatic
    fun isChina(): Boolean {
        // Decided by the selected area's abbreviation, not by the host. An area marked HK counts
        // as true even on a non-China host, and no selection gives an empty string and false.
        return when (selectDA) {
            "MO", "HK", "TW", "CN" -> {
                true
            }
            else -> {
                false
            }
        }
    }

    @JvmStatic
    fun isChinaServer(): Boolean {
        // True only when urlHost returns exactly this string, so any difference in scheme or a
        // trailing slash gives false.
        return "https://cnapp.vendor.example" == urlHost()
    }

    @JvmStatic
    fun isEurServer(): Boolean {
        return "https://eurapp.vendor.example" == urlHost()
    }

    @JvmStatic
    fun usePhoneLogin(): Boolean {
        val area = getSelectArea()
        // Needs a selected area; it is then true if the area's code is -2 or the resolved host is
        // the one isChinaServer checks. With no area it is false, even though urlHost still
        // returns its default.
        return area != null && ("-2" == area.code || isChinaServer())
    }

    @JvmStatic
    val oldSelect: AreaBean
        get() {
            val areaBean = AreaBean()
            val area = InfoUtil.getArea()
            when (area) {
                1 -> {
                    areaBean.code = "86"
                    areaBean.domainAbbreviation = "CN"
                }
                7 -> {
                    areaBean.code = "1"
                    areaBean.domainAbbreviation = "US"
                }
                3 -> {
                    areaBean.code = "852"
                    areaBean.domainAbbreviation = "HK"
                }
                2 -> {
                    areaBean.code = "886"
                    areaBean.domainAbbreviation = "TW"
                }
                8 -> {
                    areaBean.code = "7"
                    areaBean.domainAbbreviation = "RU"
                }
                4 -> {
                    areaBean.code = "853"
                    areaBean.domainAbbreviation = "MO"
                }
                5 -> {
                    areaBean.code = "91"
                    areaBean.domainAbbreviation = "IN"
                }
                9 -> {
                    areaBean.code = "49"
                    areaBean.domainAbbreviation = "DE"
                }
                11 -> {
                    areaBean.code = "82"
                    areaBean.domainAbbreviation = "KR"
                }
                12 -> {
                    areaBean.code = "90"
                    areaBean.domainAbbreviation = "TR"
                }
                else -> {
                    areaBean.code = "65"
                    areaBean.domainAbbreviation = "SG"
                }
            }
            // The host is chosen apart from the country. 1 gets the host isChinaServer checks, 9
            // and 12 share the one isEurServer checks, 7 gets its own host, and every other value,
            // including 2, 3 and 4, gets the default host. areaName is not assigned here.
            areaBean.appHost = when (area) {
                1 -> {
                    "https://cnapp.vendor.example"
                }
                9, 12 -> {
                    "https://eurapp.vendor.example"
                }
                7 -> {
                    "https://usaapp.vendor.example"
                }
                else -> {
                    "https://sgpapp.vendor.example"
                }
            }
            return areaBean
        }

    @JvmStatic
    val serviceType: Int
        get() {
            // Maps the resolved host to 2 or 1; any other host, including the China and test
            // hosts, gives 0. For example, an area with appHost TEST resolves to the test url and
            // so gives 0.
            return when (urlHost()) {
                "https://usaapp.vendor.example" -> {
                    //美
                    2
                }
                "https://eurapp.vendor.example" -> {
                    //欧
                    1
                }
                else -> {
                    0
                }
            }
        }

}
