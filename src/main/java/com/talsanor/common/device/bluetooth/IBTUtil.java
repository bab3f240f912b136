/*
 * Groups Bluetooth adapter helpers with setup for the MJSDKManager library. Subclasses supply the
 * mapping between int model ids and model strings, and setBluetoothType passes a model to
 * MJSDKManager only when the mapping yields a non-empty name. Each static helper checks that a
 * default adapter exists before reading or changing its enabled state.
 */
package com.talsanor.common.device.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ThreadPool;
import com.talsanor.mjsdk.MJSDKManager;

public abstract class IBTUtil {

    /**
     * 初始化小米设备
     * @param context context
     * @param productId productId 产品id
     * @param productKey 产品key
     * @param debug 打印log
     */
    protected void initializeMiot(Context context, int productId, String productKey, boolean debug) {
        // Initialization is skipped when productKey is empty, and open runs on a pool thread with
        // its result only logged. Any exception thrown in this block is printed and swallowed.
        try {
            MJSDKManager.setDebug(debug);
            if (!StringUtil.isEmpty(productKey)) {
                MJSDKManager.initializeMiot(context, productId, productKey);
                ThreadPool.execute(() -> LogUtil.e("绑定", "" + MJSDKManager.open()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract String getXmModel(int rmModel);

    public abstract String getRmModel(int xiaomiModel);

    public void setBluetoothType(int miModel) {
        String model = getXmModel(miModel);
        if (!StringUtil.isEmpty(model)) {
            MJSDKManager.setBluetoothType(miModel, model);
        }
    }

    public static boolean hasBluetooth() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public static boolean isBtOpen() {
        boolean isBtOpen = false;
        try {
            isBtOpen = (BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled());
        } catch (Exception e) {
            // any failure is reported as not open
        }
        return isBtOpen;
    }

    public static void openBluetooth() {
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            // Enables the adapter only when it is not already on, which avoids a redundant adapter
            // call; closeBluetooth mirrors this.
            if (!isBtOpen()) {
                BluetoothAdapter.getDefaultAdapter().enable();
            }
        }
    }

    public static void closeBluetooth() {
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            if (isBtOpen()) {
                BluetoothAdapter.getDefaultAdapter().disable();
            }
        }
    }

}
