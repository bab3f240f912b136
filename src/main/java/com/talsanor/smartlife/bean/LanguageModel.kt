/*
 * Pairs a string resource id with a locale; getDisplayName gives e.g. "en-US".
 */
package com.talsanor.smartlife.bean

import java.io.Serializable
import java.util.Locale

data class LanguageModel(
    val nameId: Int,
    val locale: Locale
) : Serializable {

    fun getDisplayName(): String = locale.language + "-" + locale.country
}
