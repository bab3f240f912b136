/*
 * Keeps the app locale and a requested-permission string in the "common.sp" preferences file,
 * which is opened lazily through RMSPHelper at version 1 with no migration. The language and
 * country properties are caches that only saveAppLocale and getAppLocale set.
 */
package com.talsanor.common.utils

import android.content.SharedPreferences
import androidx.core.content.edit
import com.talsanor.smartlife.TalsanorApplication

object SpSaveUtil {
    private const val SP_NAME_APP = "common.sp"
    private const val VERSION = 1
    private val sharedPreferences: SharedPreferences? by lazy {
        val context = TalsanorApplication.getAppContext()
        RMSPHelper.create(context, SP_NAME_APP, VERSION)
    }

    private const val KEY_LANGUAGE = "language"
    private const val KEY_COUNTRY = "country"

    var language: String? = null
        private set
    var country: String? = null
        private set

    fun saveAppLocale(language: String = "", country: String = "") {
        sharedPreferences?.edit {
            putString(KEY_LANGUAGE, language)
            putString(KEY_COUNTRY, country)
            // The cache updates run inside the edit block, so they are skipped whenever the
            // preferences are unavailable.
            SpSaveUtil.language = language
            SpSaveUtil.country = country
        }
    }

    @JvmStatic
    fun getAppLocale(): String {
        sharedPreferences?.let {
            // Both parts are reloaded on every call, so stored "en" and "US" give "en-US".
            language = it.getString(KEY_LANGUAGE, "")
            country = it.getString(KEY_COUNTRY, "")
        }
        return "${language.orEmpty()}-${country.orEmpty()}"
    }


    @JvmStatic
    var requestedPermission: String?
        get() = sharedPreferences?.getString(KEY_REQUESTED_PERMISSION, null)
        set(permissions) {
            sharedPreferences?.edit {
                putString(KEY_REQUESTED_PERMISSION, permissions)
            }
        }
    private const val KEY_REQUESTED_PERMISSION = "requested.permission"
}
