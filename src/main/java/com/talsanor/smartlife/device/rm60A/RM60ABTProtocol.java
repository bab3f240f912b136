/*
 * Runs the RM60A Bluetooth setup handshake through one shared protocol instance. connectDo
 * registers the device as the current Bluetooth robot and reads the product-key characteristic.
 * That reply arrives in onDataGet, which stores the decoded key and reads the device-name
 * characteristic; once the name reply is stored, the device's startConnecting is called.
 * Notifications come only from the network-setup characteristic and are handed to the device's
 * parseNotifyData, while reads by type and MCU firmware update do nothing here.
 */
package com.talsanor.smartlife.device.rm60A;

import com.talsanor.common.utils.ASCIIUtil;
import com.talsanor.common.utils.ByteUtil;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.RobotBTDevice;
import com.talsanor.smartlife.device.bean.BtDeviceBean;
import com.talsanor.smartlife.device.protocol.BluetoothProtocol;
import com.talsanor.smartlife.robot.blutooth.RxBtManager;

import java.io.InputStream;
import java.util.UUID;

public class RM60ABTProtocol extends BluetoothProtocol {
    private final static String TAG = "Protocol_RM60A";

    public static final UUID UUID_CONNECT_NET = UUID.fromString("0000f6a1-0000-1000-8000-00805f9b34fb"); // 配网
    public static final UUID UUID_PRODUCT_KEY = UUID.fromString("0000f6a2-0000-1000-8000-00805f9b34fb"); // 产品名称
    public static final UUID UUID_DEVICE_NAME = UUID.fromString("0000f6a3-0000-1000-8000-00805f9b34fb"); // 设备名称
    /**
     * Type ids that UUIDtoType and TypeToUUID pair with the three characteristics above.
     */
    int TYPE_CONNECT_NET = 1;
    int TYPE_PRODUCT_KEY = 2;
    int TYPE_DEVICE_NAME = 3;
    private final UUID[] UUID_NOTIFIES = {UUID_CONNECT_NET};

    /**
     * Lazy singleton: the holder class is initialized, and the instance created, on the first
     * call.
     */
    public static RM60ABTProtocol of() {
        return MyHolder.INSTANCE;
    }

    private static class MyHolder {
        private static final RM60ABTProtocol INSTANCE = new RM60ABTProtocol();
    }

    @Override
    public void connectDo(BtDeviceBean myDevice) {
        // The cast needs a RobotBTDevice, which DeviceRM60A is.
        DeviceManager.Instance().setBtRobot((RobotBTDevice) myDevice);
        readInfo(myDevice);
    }

    @Override
    public void readByType(BtDeviceBean myDevice, int type) {

    }

    private void readInfo(BtDeviceBean myDevice) {
        RxBtManager.Instance().read(myDevice, UUID_PRODUCT_KEY);
    }

    @Override
    public void onDataGet(BtDeviceBean myDevice, int type, byte[] data) {
        // Callers must pass a DeviceRM60A, or the cast throws ClassCastException.
        onDataGet((DeviceRM60A) myDevice, type, data);
    }

    private void onDataGet(DeviceRM60A myDevice, int type, byte[] data) {
        if (type == TYPE_CONNECT_NET) {
            myDevice.parseNotifyData(data);
        } else if (type == TYPE_PRODUCT_KEY) {
            // Bytes become a hex string and then text through ASCIIUtil; the name read is chained
            // here so it starts only after the key has arrived.
            myDevice.setProductKey(ASCIIUtil.asciiToString(ByteUtil.toHexString(data)));
            RxBtManager.Instance().read(myDevice, UUID_DEVICE_NAME);
        } else if (type == TYPE_DEVICE_NAME) {
            myDevice.setDeviceName(ASCIIUtil.asciiToString(ByteUtil.toHexString(data)));
            // Reached only after both the key and the name are stored.
            myDevice.startConnecting();
        }

    }

    @Override
    public UUID[] getNotifyUUID() {
        return UUID_NOTIFIES;
    }

    @Override
    public UUID getMcuOtaUUID() {
        return null;
    }

    @Override
    public int UUIDtoType(UUID charUu) {

        // Null and unknown characteristics both map to -1.
        if (charUu == null) {
            return -1;
        }

        if (UUID_CONNECT_NET.equals(charUu)) {
            return TYPE_CONNECT_NET;
        } else if (UUID_PRODUCT_KEY.equals(charUu)) {
            return TYPE_PRODUCT_KEY;
        } else if (UUID_DEVICE_NAME.equals(charUu)) {
            return TYPE_DEVICE_NAME;
        }
        return -1;
    }

    @Override
    public UUID TypeToUUID(int type) {
        if (type == TYPE_CONNECT_NET) {
            return UUID_CONNECT_NET;
        } else if (type == TYPE_PRODUCT_KEY) {
            return UUID_PRODUCT_KEY;
        } else if (type == TYPE_DEVICE_NAME) {
            return UUID_DEVICE_NAME;
        }
        // Unknown type ids give null.
        return null;
    }

    @Override
    public void startMCUOTA(BtDeviceBean myDevice, InputStream in) { }

    @Override
    public void solveMCUOTA(byte[] value) {

    }

    @Override
    public boolean isNeedCheck() {
        return false;
    }
}
