/*
 * Declares what a Bluetooth device protocol implements: mapping between UUIDs and numeric info
 * types, reading and parsing device data, listing the UUIDs to receive notifications on, and
 * driving an MCU upgrade from an input stream while parsing its replies.
 */
package com.talsanor.common.device.protocol;

import com.talsanor.common.device.bluetooth.BtDeviceBean;

import java.io.InputStream;
import java.util.UUID;

/**
 * @Description: 蓝牙设备协议
 */

public abstract class BluetoothProtocol extends BaseProtocol{

    /**
     * UUID tied to the MCU upgrade, used alongside startMCUOTA and solveMCUOTA.
     */
    public abstract UUID getMcuOtaUUID();

    // 按类型读取设备信息
    public abstract void readByType(BtDeviceBean deviceBean, int typeCode);

    // 创建此设备的联机连接
    public abstract void connectDo(BtDeviceBean deviceBean);

    // 对传入的UUID进行解析，获取信息类型
    public abstract int UUIDtoType(UUID chaUUID);

    // 对传入的类型进行解析，获取UUID
    public abstract UUID TypeToUUID(int type);

    // 对获取到的数据进行解析
    public abstract void onDataGet(BtDeviceBean deviceBean, int code, byte[] data);

    // 单片机OTA数据解析
    public abstract void solveMCUOTA(byte[] readData);

    // 开始单片机升级
    public abstract void startMCUOTA(BtDeviceBean deviceBean, InputStream binFile);

    // 蓝牙数据接收的UUID列表
    public abstract UUID[] getNotifyUUID();
}
