/*
 * Opens private SharedPreferences files that store an Int under "version", so callers can migrate
 * stored data when the version they request is higher than the stored one. create runs an optional
 * migration callback, while the builder only records the new version.
 */
package com.talsanor.common.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

object RMSPHelper {

    fun create(context: Context, name: String, version: Int, upAction: ((SharedPreferences, Int) -> Unit)? = null): SharedPreferences? {
        val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
        preferences?.let {
            // A new file gets the requested version first, so its localVersion equals version and
            // no migration runs.
            if (!it.contains(VERSION_KEY)) {
                setVersion(it, version)
            }
            val localVersion = it.getInt(VERSION_KEY, version)
            // With 1 stored and 3 requested, upAction gets (prefs, 1) and then 3 is stored. A
            // lower requested version changes nothing.
            if (upAction != null && version > localVersion) {
                upAction.invoke(it, localVersion)
                setVersion(it, version)
            }
        }
        return preferences
    }

    private const val VERSION_KEY: String = "version"
    private fun setVersion(preferences: SharedPreferences, version: Int) {
        preferences.edit {
            putInt(VERSION_KEY, version)
        }
    }

    @JvmStatic
    fun builder(
        context: Context, name: String?, version: Int
    ) = SharedPreferencesBuilder(context, name, version)

    class SharedPreferencesBuilder(private val context: Context, private val name: String?, private val version: Int) {

        fun build(): SharedPreferences? {
            val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
            preferences?.let {
                if (!it.contains(VERSION_KEY)) {
                    setVersion(it, version)
                }
                val localVersion = it.getInt(VERSION_KEY, version)
                // Raises the stored version without any migration step.
                if (version > localVersion) {
                    setVersion(it, version)
                }
            }
            return preferences
        }

        private fun setVersion(preferences: SharedPreferences, version: Int) {
            preferences.edit {
                putInt(VERSION_KEY, version)
                apply()
            }
        }
    }
}
