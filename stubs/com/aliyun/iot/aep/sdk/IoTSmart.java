/*
 * Stand-in for the Aliyun IoT SDK entry point (com.aliyun.iot.aep.sdk.IoTSmart): keeps the init
 * configuration, the language and the country the app chose, in this process.
 */
package com.aliyun.iot.aep.sdk;

import android.app.Application;

import com.aliyun.alink.linksdk.securesigner.ISecuritySource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IoTSmart {
    private static Application application;
    private static InitConfig initConfig;
    private static String productScope;
    private static String language = Locale.getDefault().toLanguageTag();
    private static Country country;

    public static class InitConfig {
        public int regionType;
        public boolean debug;
        public ISecuritySource customSecurity;
        public PushConfig pushConfig;

        public InitConfig setRegionType(int regionType) {
            this.regionType = regionType;
            return this;
        }

        public InitConfig setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public InitConfig setCustomSecurity(ISecuritySource customSecurity) {
            this.customSecurity = customSecurity;
            return this;
        }

        public InitConfig setPushConfig(PushConfig pushConfig) {
            this.pushConfig = pushConfig;
            return this;
        }
    }

    public static class PushConfig {
        public String xiaomiAppId;
        public String xiaomiAppkey;
    }

    public static class Country {
        public String areaName;
        public String code;
        public String domainAbbreviation;
        public String isoCode;
    }

    public interface ICountrySetCallBack {
        void onCountrySet(boolean needRestartApp);
    }

    public interface ICountryListGetCallBack {
        void onSucess(List<Country> countries);

        void onFail(String message, int code, String localizedMsg);
    }

    /**
     * Here init only stores the application and config, and isInit reports whether an application
     * was given; the real IoTSmart.init also starts the SDK's services from this configuration.
     */
    public static void init(Application app, InitConfig config) {
        application = app;
        initConfig = config;
    }

    public static boolean isInit() {
        return application != null;
    }

    public static InitConfig getInitConfig() {
        return initConfig;
    }

    public static void setProductScope(String scope) {
        productScope = scope;
    }

    public static void setLanguage(String lang) {
        language = lang;
    }

    public static String getLanguage() {
        return language;
    }

    /** A changed country after the first one means the SDK would need a restart of the app. */
    public static void setCountry(String domainAbbreviation, ICountrySetCallBack callBack) {
        boolean changed = country != null && !country.domainAbbreviation.equals(domainAbbreviation);
        Country c = new Country();
        c.domainAbbreviation = domainAbbreviation;
        c.isoCode = domainAbbreviation;
        c.code = domainAbbreviation;
        c.areaName = new Locale("", domainAbbreviation).getDisplayCountry(Locale.ENGLISH);
        country = c;
        if (callBack != null) callBack.onCountrySet(changed);
    }

    public static Country getCountry() {
        return country;
    }

    /**
     * The list is built from the JDK's ISO country codes and handed to the callback at once,
     * whereas the real SDK fetches the country list from its cloud service.
     */
    public static void getCountryList(ICountryListGetCallBack callBack) {
        List<Country> list = new ArrayList<>();
        for (String iso : Locale.getISOCountries()) {
            Country c = new Country();
            c.isoCode = iso;
            c.domainAbbreviation = iso;
            c.code = iso;
            c.areaName = new Locale("", iso).getDisplayCountry(Locale.ENGLISH);
            list.add(c);
        }
        callBack.onSucess(list);
    }
}
