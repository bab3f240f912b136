/*
 * Opens another app by package name, or sends the user somewhere to get it. show tries these steps
 * in order: the app's own launch intent, the store package from the build config, each store in a
 * fixed list, and finally a web store URL opened with a browsable VIEW intent. The first step that
 * starts an activity ends the search. toMarket builds a market details URI for the package,
 * limited to one store package.
 */
package com.talsanor.smartlife.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.BuildConfig;

import java.util.Objects;

public class LearnApp {

    private static final String[] marketPkgArray = new String[]{
            "com.xiaomi.market",
            "com.huawei.appmarket",
            "com.baidu.appsearch",
            "com.android.vending"
    };

    public static void show(Activity activity, String pkg) {

        if (activity != null) {

            PackageManager packageManager = activity.getPackageManager();

            Intent intent = packageManager.getLaunchIntentForPackage(pkg);
            // Checking resolveActivity first means a missing app falls through to the store steps
            // instead of failing to start.
            if (intent != null && intent.resolveActivity(packageManager) != null) {
                activity.startActivity(intent);
                return;
            }

            if (!StringUtil.isEmpty(BuildConfig.MARKET_PKG)) {
                if (toMarket(activity, packageManager, pkg, BuildConfig.MARKET_PKG)) return;
            }
            for (String marketPkg : marketPkgArray) {
                if (toMarket(activity, packageManager, pkg, marketPkg)) return;
            }
        }

        // Reached with a null activity, or when nothing above started. With a null activity,
        // requireNonNull below throws NullPointerException.
        String marketUrl = BuildConfig.MARKET_URL;
        if (StringUtil.isEmpty(marketUrl)) {
            marketUrl = "http://app.mi.com/details?id=com.raymi.mifm";
        }
        Intent intent = new Intent();
        Uri uri = Uri.parse(marketUrl);
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.setData(uri);
        Objects.requireNonNull(activity).startActivity(intent);
    }

    private static boolean toMarket(Context context, PackageManager packageManager, String pkgName, String marketPkg) {
        // When Build.BRAND is "samsung", "com.android.vending" is skipped and the next store in
        // the list is tried.
        if ("com.android.vending".equals(marketPkg) && "samsung".equals(Build.BRAND)) return false;
        Uri uri = Uri.parse("market://details?id=" + pkgName);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        it.setPackage(marketPkg);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With a PackageManager the intent is checked before starting. Without one, the start is
        // attempted and any exception counts as failure.
        if (packageManager != null) {
            if (it.resolveActivity(packageManager) != null) {
                context.startActivity(it);
                return true;
            } else {
                return false;
            }
        } else {
            try {
                context.startActivity(it);
                return true;
            } catch (Exception e) {
                return false;
            }
        }


    }


}
