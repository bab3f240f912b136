/*
 * Switches and reads app locales. The switch methods all go through languageCompat, which on
 * Android N and later returns a new Context built from the changed configuration, and on older
 * versions updates the given context's resources in place and returns that same context, so
 * callers must use the returned Context. The read methods report the device's system language or
 * the locale of a given context, and the int constants name language types checked by
 * LanguageStatus.
 */
package com.quadanex.common.utils

import android.content.Context
import android.content.res.Resources
import android.os.Build
import androidx.annotation.IntDef
import java.util.Locale
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object LanguageHelper {
    const val LANGUAGE_TYPE_CHINESE = 1
    const val LANGUAGE_TYPE_ENGLISH = 2
    const val LANGUAGE_TYPE_SPANISH = 3
    const val LANGUAGE_TYPE_GERMAN = 4
    const val LANGUAGE_TYPE_FRENCH = 5
    const val LANGUAGE_TYPE_PORTUGUESE = 6
    const val LANGUAGE_TYPE_ITALIAN = 7
    const val LANGUAGE_TYPE_RUSSIAN = 8
    const val LANGUAGE_TYPE_CHINESE_TW = 9
    const val LANGUAGE_TYPE_THAI = 10
    const val LANGUAGE_TYPE_KOREAN = 11
    const val LANGUAGE_TYPE_TURKISH = 12
    const val LANGUAGE_TYPE_BR_PORTUGUES = 13
    const val LANGUAGE_TYPE_CHINESE_HK = 14
    const val LANGUAGE_TYPE_CZECH = 15
    const val LANGUAGE_TYPE_DUTCH = 16
    const val LANGUAGE_TYPE_SWEDISH = 17
    const val LANGUAGE_TYPE_SLOVAK = 18
    const val LANGUAGE_TYPE_HUNGARIAN = 19
    const val LANGUAGE_TYPE_HEBREW = 21
    const val LANGUAGE_TYPE_ARABIC = 30
    const val LANGUAGE_TYPE_PORTUGUES = 22
    /**
     * Source-only IntDef: lint flags Int values outside this list wherever LanguageStatus
     * annotates a parameter or return, with no runtime effect.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(value = [LANGUAGE_TYPE_CHINESE,
        LANGUAGE_TYPE_ENGLISH,
        LANGUAGE_TYPE_SPANISH,
        LANGUAGE_TYPE_GERMAN,
        LANGUAGE_TYPE_FRENCH,
        LANGUAGE_TYPE_PORTUGUESE,
        LANGUAGE_TYPE_ITALIAN,
        LANGUAGE_TYPE_RUSSIAN,
        LANGUAGE_TYPE_CHINESE_TW,
        LANGUAGE_TYPE_THAI,
        LANGUAGE_TYPE_KOREAN,
        LANGUAGE_TYPE_TURKISH,
        LANGUAGE_TYPE_BR_PORTUGUES,
        LANGUAGE_TYPE_CHINESE_HK,
        LANGUAGE_TYPE_CZECH,
        LANGUAGE_TYPE_DUTCH,
        LANGUAGE_TYPE_SWEDISH,
        LANGUAGE_TYPE_SLOVAK,
        LANGUAGE_TYPE_HUNGARIAN,
        LANGUAGE_TYPE_HEBREW,
        LANGUAGE_TYPE_ARABIC,
        LANGUAGE_TYPE_PORTUGUES])
    annotation class LanguageStatus
    const val ENGLISH = "en"
    const val SIMPLIFIED_CHINESE = "zh"
    const val GALLEGO = "gl"
    private val ENGLISH_TYPE = Locale.ENGLISH
    private val SPANISH_TYPE = Locale.forLanguageTag("es")

    fun switchLanguages(context: Context, language: String): Context {
        LogUtilsRobot.d("语言是："+language)
        return languageCompat(context, Locale.forLanguageTag(language))
    }
    /**
     * Same path as the String overload, for an already built Locale.
     */
    fun switchLanguages(context: Context, locale: Locale): Context {
        LogUtilsRobot.d("语言是："+locale)
        return languageCompat(context, locale)
    }

    /**
     * Only "en", "zh" and "gl" are recognised; "gl" maps to the Spanish locale, and any other code
     * returns the context with its configuration untouched.
     */
    fun switchLanguage(context: Context, language: String): Context {
        LogUtilsRobot.d("语言是："+language)
        var context = context
        context = when (language) {
            ENGLISH -> languageCompat(context, ENGLISH_TYPE)
            SIMPLIFIED_CHINESE -> languageCompat(context, Locale.CHINESE)
            GALLEGO -> languageCompat(context, SPANISH_TYPE)
            else -> {
                context
            }
        }
        return context
    }


    /**
     * Changes the context's resources in place on every API level and returns nothing, unlike
     * languageCompat, which on N and later leaves the change on a new context.
     */
    fun setAppLanguage(context: Context, locale: Locale) {
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    private fun languageCompat(context: Context, language: Locale): Context {
        // Null resources or configuration return the original context unchanged.
        val resources = context.resources ?: return context

        val config = resources.configuration ?: return context

        config.setLocale(language)
        // On N and later only the returned context carries the locale; below N the passed
        // context's resources are changed.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.createConfigurationContext(config)
        } else {
            val dm = resources.displayMetrics ?: return context
            resources.updateConfiguration(config, dm)
            context
        }
    }

    /**
     * On N and later takes the first entry of the system locale list, independent of any locale
     * set on the app's resources; earlier versions use the default Locale.
     */
    fun systemLanguage(): Locale {
        var locale =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Resources.getSystem().configuration.locales[0]
            else Locale.getDefault()
        return locale
    }

    fun getLanguage():String{
        LogUtilsRobot.d("getLanguageName: "+systemLanguage().language)
        var systemLanguage = systemLanguage().language
        // Collapses to two values: "zh" and "en" pass through, and every other system language,
        // e.g. "fr", becomes "en".
        if (systemLanguage == SIMPLIFIED_CHINESE || systemLanguage == ENGLISH){
            systemLanguage = systemLanguage
        }else {
            systemLanguage = ENGLISH
        }
        return systemLanguage
    }

    fun getCurrentLanguage(context: Context):String{
        val currentLocale: Locale
        // Reads the single locale field of this context's configuration, so it shows a locale
        // applied through setAppLanguage or carried by a context from languageCompat.
        currentLocale = context.getResources().configuration.locale
        LogUtilsRobot.d("getLanguageNamecurLocale: "+currentLocale.language)
        return currentLocale.language
    }

    fun getLanguageType(): Int {
        // Every system language, Chinese included, yields LANGUAGE_TYPE_ENGLISH; the Chinese
        // branch has no body.
        if (systemLanguage().language == SIMPLIFIED_CHINESE){
            //中文同样返回英文类型
        }
        return LANGUAGE_TYPE_ENGLISH
    }
}
