/*
 * Static helpers for the phone's Bluetooth adapter and the MJSDKManager SDK. Product ids from
 * RMProductId map to two model strings: getRmModel gives a short model code and getXmModel gives
 * the SDK model id. When an id has no SDK model (null or empty), initializeMiot and
 * setBluetoothType skip the SDK call. initializeMiot always uses the DEVICE_VACUUM_18 model.
 */
package com.talsanor.smartlife.device.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ThreadPool;
import com.talsanor.mjsdk.MJSDKManager;
import com.talsanor.smartlife.device.RMProductId;

import timber.log.Timber;

public class BluetoothUtil {



    public static void initializeMiot(Context app){
        // Any exception during SDK setup is logged as a warning and swallowed, so the caller
        // carries on without the SDK.
        try {
            //米家蓝牙
            String xmModel = getXmModel(RMProductId.DEVICE_VACUUM_18);
            if (!StringUtil.isEmpty(xmModel)) {
                MJSDKManager.setDebug(false);
                if(!StringUtil.isEmpty(xmModel)){
                    MJSDKManager.initializeMiot(app, RMProductId.DEVICE_VACUUM_18, xmModel);
                    // open() runs on a ThreadPool thread instead of the caller's, and its result
                    // is only logged.
                    ThreadPool.execute(() -> LogUtil.e("绑定", "" + MJSDKManager.open()));
                }
            }
        }catch (Exception e){
            Timber.w(e);
        }

    }

    public static void setBluetoothType(int productId){
        String xmModel = getXmModel(productId);
        if (!StringUtil.isEmpty(xmModel)) {
            // Ids with no mapped model leave the SDK's Bluetooth type unchanged.
            MJSDKManager.setBluetoothType(productId, xmModel);
        }
    }

    public static boolean hasBluetooth() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }


    public static boolean isBtOpen() {

        // Any exception from the adapter is treated as Bluetooth being off.
        try {
            return BluetoothAdapter.getDefaultAdapter() != null &&
                    BluetoothAdapter.getDefaultAdapter().isEnabled();
        } catch (Exception ignore) {
        }

        return false;
    }

    public static void openBluetooth() {
        // enable() is called only when an adapter exists and it is not already on, and its return
        // value is ignored.
        if (BluetoothAdapter.getDefaultAdapter() != null && !isBtOpen()) {
            BluetoothAdapter.getDefaultAdapter().enable();
        }
    }

    public static void closeBluetooth() {
        // disable() is called only when the adapter exists and reports enabled.
        if (BluetoothAdapter.getDefaultAdapter() != null && isBtOpen()) {
            BluetoothAdapter.getDefaultAdapter().disable();
        }
    }


    public static String getRmModel(int productId) {
        // Several ids share one code. DEVICE_VACUUM_ONE and DEVICE_VACUUM_18 both give "18", and
        // DEVICE_NO and DEVICE_ROBOT_RM60 both give "R30". Unlisted ids give null.
        switch (productId) {
            case RMProductId.DEVICE_VACUUM_38_3:
                return "f8pro";
            case RMProductId.DEVICE_VACUUM_58:
                return "58";
            case RMProductId.DEVICE_VACUUM_38:
                return "38";
            case RMProductId.DEVICE_VACUUM_RS50:
                return "rs50";
            case RMProductId.DEVICE_VACUUM_RS60:
                return "rs60";
            case RMProductId.DEVICE_VACUUM_ONE:
            case RMProductId.DEVICE_VACUUM_18:
                return "18";
            case RMProductId.DEVICE_VACUUM_38_1:
                return "38_1";
            case RMProductId.DEVICE_VACUUM_38_2:
                return "38_2";
            case RMProductId.DEVICE_ROBOT_RM60A:
                return "60a";
            case RMProductId.DEVICE_NO:
            case RMProductId.DEVICE_ROBOT_RM60:
                return "R30";
            default:
                return null;
        }
    }


    /**
     * 米家设备型号
     */
    protected static String getXmModel(int productId) {
        // Unlike getRmModel, DEVICE_NO and DEVICE_ROBOT_RM60 have no case here and return null, so
        // callers never pass them to the SDK. Paired ids share one model, for example
        // DEVICE_VACUUM_38_1 and DEVICE_VACUUM_RS50 both give the v2 model.
        switch (productId) {
            case RMProductId.DEVICE_VACUUM_38:
                return "talsanor.cleaner.v1";
            case RMProductId.DEVICE_VACUUM_38_3:
                return "talsanor.cleaner.f8pro";
            case RMProductId.DEVICE_VACUUM_58:
                return "talsanor.cleaner.v58";
            case RMProductId.DEVICE_VACUUM_38_1:
            case RMProductId.DEVICE_VACUUM_RS50:
                return "talsanor.cleaner.v2";
            case RMProductId.DEVICE_VACUUM_38_2:
            case RMProductId.DEVICE_VACUUM_RS60:
                return "talsanor.cleaner.v382";
            case RMProductId.DEVICE_VACUUM_ONE:
            case RMProductId.DEVICE_VACUUM_18:
                return "talsanor.vacuum.v1";
            case RMProductId.DEVICE_ROBOT_RM60A:
                return "talsanor.vacuum.sdj60";
            default:
                return null;
        }
    }


}
