/*
 * Answers device and locale questions from Android system services and resources: network
 * validation, GPS provider state, camera presence, the accessibility setting, the current locale
 * and its layout direction. The methods keep no state and read fresh values on every call;
 * getLanguage and isRTL build on getLocale, which falls back to the JVM default locale.
 */
package com.talsanor.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.core.text.TextUtilsCompat;

import com.talsanor.smartlife.R;

import java.io.IOException;
import java.util.Locale;

import timber.log.Timber;

/**
 * 网络状态
 */
public class PhoneState {

    /**
     * 监测网络在使用情况
     *
     * @param mContext context
     * @return true：网络在使用 false：网络未连接
     */
    public static boolean isNetworkUsed(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities actNetCap = connectivityManager.getNetworkCapabilities(network);
            if (actNetCap != null) {
                // VALIDATED means the system has checked that this network reaches the internet,
                // so a connected network without it still yields false.
                return actNetCap.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
        }
        return false;
    }

    /**
     * 监测是否能连接到网络 需要联网
     *
     * @return 是否已连接到互联网
     */
    private static boolean isNetworkOnline() {
        Runtime runtime = Runtime.getRuntime();

        try {
            // Blocks the calling thread until ping exits; an exit status of zero counts as online.
            Process process = runtime.exec("ping -c 3 www.baidu.com");
            return process.waitFor() == 0;
        } catch (IOException | InterruptedException e) {
            Timber.w(e);
        }
        return false;
    }

    public static boolean isGPSOpen(Context mContext) {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network-based location being on does not count.
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    public static boolean hasCamera(Context mContext) {
        if (mContext == null) return false;
        CameraManager cameraManager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager != null) {
            try {
                String[] cameraIds = cameraManager.getCameraIdList();
                // True once the system lists at least one camera id, whatever its facing.
                if (cameraIds.length > 0) {
                    return true;
                }
            } catch (CameraAccessException e) {
                Timber.w(e);
            }
        }
        return false;
    }

    public static boolean isAccessibilitySettingsOn(Context mContext) {
        int accessibilityEnabled = 0;
        final String TAG = "raymi";
        try {
            // Reads the global on/off flag, not whether a particular accessibility service is
            // enabled.
            accessibilityEnabled =
                    Settings.Secure.getInt(
                            mContext.getApplicationContext().getContentResolver(),
                            Settings.Secure.ACCESSIBILITY_ENABLED);
            LogUtil.v(TAG, "accessibilityEnabled = " + accessibilityEnabled);
        } catch (Settings.SettingNotFoundException e) {
            LogUtil.e(
                    TAG, "Error finding setting, default accessibility to not found: " + e.getMessage());
        }

        // A missing setting leaves the value at 0, so the result is false.
        return accessibilityEnabled == 1;
    }

    public static Locale getLocale(Resources mResources) {
        Locale result = null;
        // From API 24 the first entry of the locale list is the primary locale; older versions
        // expose a single field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = mResources.getConfiguration().getLocales().get(0);
        } else {
            result = mResources.getConfiguration().locale;
        }

        if (result != null) {
            return result;
        }

        // Reached only when the configuration carries no locale.
        return Locale.getDefault();
    }

    public static String getLanguage(Resources mResources) {
        return getLocale(mResources).getLanguage();
    }

    public static boolean isSimplifiedChinese(Resources mResources) {
        // Compares a language tag string from resources, so the answer follows which resource
        // variant was loaded, not getLocale.
        return "zh-CN".equals(mResources.getString(R.string.language_tag));
    }

    /**
     * @param mResources resource
     * @return is locale is RTL
     */
    public static boolean isRTL(Resources mResources) {
        final int directionality = TextUtilsCompat.getLayoutDirectionFromLocale(getLocale(mResources));
        switch (directionality) {
            case View.LAYOUT_DIRECTION_RTL:
                return true;
            case View.LAYOUT_DIRECTION_LTR:
            default:
                return false;
        }
    }
}
