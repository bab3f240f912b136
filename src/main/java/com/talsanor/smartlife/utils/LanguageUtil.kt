/*
 * Builds the app's selectable language list, stores the user's choice through SpSaveUtil, and
 * turns it into a language tag. saveLanguage writes the chosen language and country. usedLanguage
 * matches the stored pair against the list. getUseLanguage maps the result to a tag from a fixed
 * set, using the system locale when the default entry is chosen.
 */
@file:JvmName("LanguageUtil")
@file:Suppress("SpellCheckingInspection")

package com.talsanor.smartlife.utils

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import com.talsanor.common.utils.SpSaveUtil
import com.talsanor.smartlife.R
import com.talsanor.smartlife.bean.LanguageModel
import java.util.Locale

fun getLanguageList(): List<LanguageModel> {
    // The lazy delegate is local, so the list is rebuilt on every call. The Locale.ROOT entry
    // stands for following the system language.
    val languageModelList by lazy {
        listOf(
            LanguageModel(R.string.language_default, Locale.ROOT),
            LanguageModel(R.string.language_zh_cn, Locale.SIMPLIFIED_CHINESE),
            LanguageModel(R.string.language_zh_tw, Locale.TRADITIONAL_CHINESE),
            LanguageModel(R.string.language_en, Locale.US),
            LanguageModel(R.string.language_da, Locale("da", "DK")),
            LanguageModel(R.string.language_de, Locale.GERMANY),
            LanguageModel(R.string.language_es, Locale("es", "ES")),
            LanguageModel(R.string.language_fi, Locale("fi", "FI")),
            LanguageModel(R.string.language_fr, Locale.FRANCE),
            LanguageModel(R.string.language_it, Locale.ITALY),
            LanguageModel(R.string.language_ja, Locale.JAPAN),
            LanguageModel(R.string.language_ko, Locale.KOREA),
            LanguageModel(R.string.language_nl, Locale("nl", "NL")),
            LanguageModel(R.string.language_no, Locale("no", "NO")),
            LanguageModel(R.string.language_pl, Locale("pl", "PL")),
            LanguageModel(R.string.language_pt, Locale("pt", "PT")),
            LanguageModel(R.string.language_ru, Locale("ru", "RU")),
            LanguageModel(R.string.language_se, Locale("sv", "SE")),
            LanguageModel(R.string.language_tr, Locale("tr", "TR"))
        )
    }
    return languageModelList
}

private fun getSystemLanguage(): Locale? {
    // Reads the device-wide configuration rather than the app's, and yields null when its locale
    // list is empty.
    return ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
}

fun usedLanguage(): LanguageModel {
    getLanguageList().forEach {
        // The call's result is discarded; the match below reads SpSaveUtil.language and country.
        SpSaveUtil.getAppLocale()
        if (it.locale.language == SpSaveUtil.language
            && it.locale.country == SpSaveUtil.country
        ) {
            return it
        }
    }
    // With no stored pair or no match, a fresh default entry is returned.
    return LanguageModel(R.string.language_default, Locale.ROOT)
}

fun getUseLanguage(model: LanguageModel): String {
    var useLan = model.getDisplayName()
    // Identity works because the list holds the Locale.ROOT constant itself.
    if (model.locale === Locale.ROOT) {
        val systemLan = getSystemLanguage()
        useLan = if (systemLan == null) "" else "${systemLan.language}-${systemLan.country}"
    }
    // Any Chinese tag, for example a system "zh-TW", becomes "zh-CN".
    if (useLan.contains("zh")) {
        useLan = "zh-CN"
    } else {
        // Unlisted tags fall back, so "nl-NL" or "sv-SE" become "en-US", and a null system
        // locale's "" does too.
        when (useLan) {
            "en-US", "fr-FR", "pl-PL", "de-DE", "ko-KR", "ru-RU", "es-ES", "it-IT", "ja-JP", "hi-IN",
            "pt-PT", "nl-BE", "zh-CN" -> {
                println(useLan)
            }

            else -> useLan = "en-US"
        }
    }
    return useLan
}

fun usedLocal(): String {
    return getUseLanguage(usedLanguage())
}

fun getUsedLocale(): Locale? {
    if(SpSaveUtil.getAppLocale() != "-"){
        // The non-null assertions assume language and country are set whenever the stored value
        // isn't "-".
        return Locale(SpSaveUtil.language!!, SpSaveUtil.country!!)
    }
    return getSystemLanguage()
}

fun saveLanguage(model: LanguageModel) {
    if (model.locale == Locale.ROOT) {
        SpSaveUtil.saveAppLocale()
    } else {
        SpSaveUtil.saveAppLocale(model.locale.language, model.locale.country)
    }
}
