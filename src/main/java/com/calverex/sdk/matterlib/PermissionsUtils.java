/*
 * Checks whether the app holds the given Android runtime permissions; the BLE variant reports
 * nothing missing before Android 12, when the Bluetooth permissions named here were introduced.
 */
package com.calverex.sdk.matterlib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.calverex.smart.android.common.utils.L;

public class PermissionsUtils {

    private static final String TAG = "PermissionsUtils";

    public static final String PERMISSION_BLUETOOTH_CONNECT = "android.permission.BLUETOOTH_CONNECT";
    public static final String PERMISSION_BLUETOOTH_SCAN = "android.permission.BLUETOOTH_SCAN";
    public static final String PERMISSION_BLUETOOTH_ADVERTISE = "android.permission.BLUETOOTH_ADVERTISE";

    public static boolean hasAllPermissions(final Context context, String... permissions) {
        // A null or empty list counts as all granted; otherwise the first denied permission is
        // logged and ends the check.
        if (permissions != null && permissions.length > 0) {
            for (String permission: permissions) {
                if (ContextCompat.checkSelfPermission(context,permission) != PackageManager.PERMISSION_GRANTED) {
                    L.i(TAG, "no Permission :" + permission);
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isMissingBlePermissions(final Context context, String... permissions) {
        // Below API level S these Bluetooth permissions are not runtime permissions, so nothing is
        // reported missing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        }
        return !hasAllPermissions(context, permissions);
    }

}
