/*
 * Abstract contract for a Bluetooth device protocol: subclasses handle incoming data by integer
 * type, map between UUIDs and those types, list the UUIDs to get notifications from, act on
 * connection, and run an MCU update from an input stream.
 */
package com.talsanor.smartlife.device.protocol;

import com.talsanor.smartlife.device.bean.BtDeviceBean;

import java.io.InputStream;
import java.util.UUID;

public abstract class BluetoothProtocol extends BaseProtocol {

    /**
     * Returns true by default; a subclass must override it to return false.
     */
    public boolean isNeedCheck(){
        return true;
    }

    public abstract void onDataGet(BtDeviceBean btBean, int type, byte[] data);

    public abstract void readByType(BtDeviceBean btBean, int type);

    public abstract int UUIDtoType(UUID uuid);

    public abstract UUID TypeToUUID(int type);

    public abstract UUID[] getNotifyUUID();

    public abstract void connectDo(BtDeviceBean btBean);

    public abstract UUID getMcuOtaUUID();

    public abstract void startMCUOTA(BtDeviceBean btBean, InputStream inputStream);

    public abstract void solveMCUOTA(byte[] values);
}
