/*
 * Chooses and applies the app's display language; in the choice list Locale.ROOT means follow the
 * device. changeLanguage saves a language and country through SpSaveUtil and applies them.
 * onActivityCreated, updateResourcesConfig and attachBaseContext later reapply the saved pair to
 * each Context or Resources. The first two fall back to the device's first locale when the pair is
 * incomplete, while attachBaseContext then does nothing. Applying a locale edits the live
 * Configuration, pushes it with updateConfiguration and sets the JVM default Locale. usedLanguage
 * and usedLocal turn the saved pair back into a list entry and a language-country tag.
 */
package com.talsanor.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.annimon.stream.Stream;
import com.talsanor.common.R;
import com.talsanor.common.bean.LanguageModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageUtil {

    /**
     * Order matters, because usedLanguage takes the first entry whose language and country equal
     * the saved pair. Locale.ROOT has empty language and country, so it matches when empty strings
     * are saved.
     */
    public static List<LanguageModel> getLanguageList() {
        List<LanguageModel> languageList = new ArrayList<>();
        languageList.add(new LanguageModel(R.string.language_default, Locale.ROOT));
        languageList.add(new LanguageModel(R.string.language_zh_cn, Locale.SIMPLIFIED_CHINESE));
        languageList.add(new LanguageModel(R.string.language_zh_tw, Locale.TRADITIONAL_CHINESE));
        languageList.add(new LanguageModel(R.string.language_en, Locale.US));
        languageList.add(new LanguageModel(R.string.language_da, new Locale("da", "DK")));
        languageList.add(new LanguageModel(R.string.language_de, Locale.GERMANY));
        languageList.add(new LanguageModel(R.string.language_es, new Locale("es", "ES")));
        languageList.add(new LanguageModel(R.string.language_fi, new Locale("fi", "FI")));
        languageList.add(new LanguageModel(R.string.language_fr, Locale.FRANCE));
        languageList.add(new LanguageModel(R.string.language_it, Locale.ITALY));
        languageList.add(new LanguageModel(R.string.language_ja, Locale.JAPAN));
        languageList.add(new LanguageModel(R.string.language_ko, Locale.KOREA));
        languageList.add(new LanguageModel(R.string.language_nl, new Locale("nl", "NL")));
        languageList.add(new LanguageModel(R.string.language_no, new Locale("no", "NO")));
        languageList.add(new LanguageModel(R.string.language_pl, new Locale("pl", "PL")));
        languageList.add(new LanguageModel(R.string.language_pt, new Locale("pt", "PT")));
        languageList.add(new LanguageModel(R.string.language_ru, new Locale("ru", "RU")));
        languageList.add(new LanguageModel(R.string.language_se, new Locale("sv", "SE")));
        languageList.add(new LanguageModel(R.string.language_tr, new Locale("tr", "TR")));
        return languageList;
    }

    /**
     * 是否阿里语言
     *
     * @param language language
     * @return 是否在支持列表中
     */
    public static boolean aliLanguage(String language) {
        // Matches the whole language-country tag exactly, so the region counts: "nl-BE" passes but
        // "nl-NL" and "en-GB" do not. A null argument throws from the string switch.
        switch (language) {
            case "en-US":
            case "de-DE":
            case "fr-FR":
            case "zh-CN":
            case "ja-JP":
            case "es-ES":
            case "it-IT":
            case "ko-KR":
            case "nl-BE":
            case "pt-PT":
            case "ru-RU":
            case "pl-PL":
            case "hi-IN":
                return true;
        }
        return false;
    }

    /**
     * Falls back to the follow-device entry when no entry equals the saved pair.
     */
    public static LanguageModel usedLanguage() {
        return Stream.of(getLanguageList())
                .filter(data -> isSameWithSetting(data.locale))
                .findFirst()
                .orElse(new LanguageModel(R.string.language_default, Locale.ROOT));
    }

    public static String usedLocal() {
        LanguageModel data = usedLanguage();
        StringBuilder local = new StringBuilder(data.locale.getLanguage() + "-" + data.locale.getCountry());
        try {
            // The follow-device entry has empty parts, so the device's first locale replaces it.
            // The identity check works because the list holds the Locale.ROOT constant itself.
            if (StringUtil.isEmpty(data.locale.getLanguage()) || data.locale == Locale.ROOT) {
                Locale appLocale = getSystemLanguage().get(0);
                local = new StringBuilder(appLocale.getLanguage() + "-" + appLocale.getCountry());
            }
            // Any tag containing "zh", including "zh-TW", becomes "zh-CN". Any other tag outside
            // aliLanguage becomes "en-US"; for example, saved da/DK ends as "en-US".
            if (local.toString().contains("zh")) {
                local = new StringBuilder("zh-CN");
            } else if (!aliLanguage(local.toString())) {
                local = new StringBuilder("en-US");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return local.toString();
    }

    public static void changeLanguage(Context context, String language, String country) {
        // Two empty values mean follow the device: the empties are saved and the device's first
        // locale is applied. If only one value is empty, the else branch still builds a Locale;
        // for example, ("en", "") applies plain English.
        if (StringUtil.isEmpty(language) && StringUtil.isEmpty(country)) {
            SpSaveUtil.setLanguage(language);
            SpSaveUtil.setCountry(country);
            Locale locale = getSystemLanguage().get(0);
            setAppLanguage(context, locale);
        } else {
            // Saving from the Locale stores its normalized form, since Locale lowercases the
            // language and uppercases the country, so ("EN", "us") is saved as en/US.
            Locale locale = new Locale(language, country);
            setAppLanguage(context, locale);
            SpSaveUtil.setLanguage(locale.getLanguage());
            SpSaveUtil.setCountry(locale.getCountry());
        }
    }

    public static void onActivityCreated(Activity activity) {
        String language = SpSaveUtil.getLanguage();
        String country = SpSaveUtil.getCountry();
        Locale appLocale;
        if (!StringUtil.isEmpty(language) && !StringUtil.isEmpty(country)) {
            appLocale = new Locale(language, country);
        } else {
            appLocale = getSystemLanguage().get(0);
        }
        // The activity, its application context and the application from ApplicationInstance each
        // go through setAppLanguage, so all three get the same locale.
        setAppLanguage(activity, appLocale);
        setAppLanguage(activity.getApplicationContext(), appLocale);
        setAppLanguage(ApplicationInstance.of().getApplication(), appLocale);
    }

    /**
     * Edits the Configuration from getResources in place and pushes it back with
     * updateConfiguration. The Context from createConfigurationContext is discarded, so the change
     * reaches callers only through these Resources and through Locale.setDefault, which also
     * shifts JVM-wide formatting.
     */
    private static void setAppLanguage(Context context, Locale locale) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale);
            config.setLocales(new LocaleList(locale));
            context.createConfigurationContext(config);
        } else {
            config.locale = locale;
        }
        resources.updateConfiguration(config, metrics);
        Locale.setDefault(locale);
    }

    /**
     * Resolves the locale the same way as onActivityCreated but applies it to the given Resources.
     * From JELLY_BEAN_MR1 up to below N it uses setLocale; before that it sets the public locale
     * field.
     */
    public static void updateResourcesConfig(Context context, Resources resources) {
        String language = SpSaveUtil.getLanguage();
        String country = SpSaveUtil.getCountry();
        Locale appLocale;
        if (!StringUtil.isEmpty(language) && !StringUtil.isEmpty(country)) {
            appLocale = new Locale(language, country);
        } else {
            appLocale = getSystemLanguage().get(0);
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(appLocale);
            config.setLocales(new LocaleList(appLocale));
            context.createConfigurationContext(config);
            resources.updateConfiguration(config, metrics);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(appLocale);
            resources.updateConfiguration(config, metrics);
        } else {
            config.locale = appLocale;
            resources.updateConfiguration(config, metrics);
        }

        Locale.setDefault(appLocale);
    }

    /**
     * Applies only a complete saved pair and otherwise leaves the context untouched. It returns
     * the same Context, not a wrapped one.
     */
    public static Context attachBaseContext(Context context) {
        String language = SpSaveUtil.getLanguage();
        String country = SpSaveUtil.getCountry();
        if (!StringUtil.isEmpty(language) && !StringUtil.isEmpty(country)) {
            Locale appLocale = new Locale(language, country);
            setAppLanguage(context, appLocale);
        }
        return context;
    }

    /**
     * 是否和当前程序使用的语言相同
     * @param locale locale
     * @return 语言与国家都相同为true
     */
    public static boolean isSameWithSetting(Locale locale) {
        // Returns a well-formed ISO 639 alpha-2 or alpha-3 language code.
        String language = locale.getLanguage();
        // Returns a well-formed ISO 3166 alpha-2 country code.
        String country = locale.getCountry();
        String settingLanguage = SpSaveUtil.getLanguage();
        String settingCountry = SpSaveUtil.getCountry();
        // A null saved value gives false, since equals(null) is false.
        return language.equals(settingLanguage) && country.equals(settingCountry);
    }

    /**
     * 根据手机版本判断当前语言是不是跟设置中的相同。
     *
     * @param resources 要检查配置的资源
     * @return 是为true，否为false
     */
    public static boolean isSameWithConfig(Resources resources) {
        Configuration config = resources.getConfiguration();
        String language;
        String country;
        // From N on the configuration holds a list, and only its first locale is compared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            language = config.getLocales().get(0).getLanguage();
            country = config.getLocales().get(0).getCountry();
        } else {
            language = config.locale.getLanguage();
            country = config.locale.getCountry();
        }
        String settingLanguage = SpSaveUtil.getLanguage();
        String settingCountry = SpSaveUtil.getCountry();
        return language.equals(settingLanguage) && country.equals(settingCountry);
    }

    public static Locale getAppLocale(Context mContext) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return mContext.getResources().getConfiguration().getLocales().get(0);
        } else {
            return mContext.getResources().getConfiguration().locale;
        }
    }

    public static LocaleListCompat getSystemLanguage() {
        // Reads the system Resources rather than the app's, so this device list is separate from
        // locales set through setAppLanguage.
        return ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
    }

    /**
     * Ignores a null context and updates only the application context's Resources, using
     * getSysPreferredLocale.
     */
    public static void setConfiguration(Context context) {
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext(); // 使用Application Context
        Locale locale = getSysPreferredLocale();
        Configuration config = appContext.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        Resources res = appContext.getResources();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /**
     * Both branches read process-wide defaults, and Locale.setDefault in setAppLanguage puts its
     * locale first. After a language change this therefore returns the app locale, not the
     * device's first choice.
     */
    public static Locale getSysPreferredLocale() {
        Locale systemLocal;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            systemLocal = Locale.getDefault();
        } else {
            systemLocal = LocaleList.getDefault().get(0);
        }
        return systemLocal;
    }

}
