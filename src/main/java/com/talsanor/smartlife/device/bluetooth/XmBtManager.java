/*
 * A single shared Bluetooth manager that starts connections, routes notifications and picks a
 * firmware updater for each device. connect checks the device state and whether Bluetooth is
 * available, marks the device CONNECTING and picks a secure or a general connection by product id.
 * processNotify marks the device CONNECTED on any data. It then passes the value to the device's
 * protocol, its MCU OTA handling or its active updater. startOtaUpdate creates the updater whose
 * processBtOtaCode later receives those replies.
 */
package com.talsanor.smartlife.device.bluetooth;

import com.talsanor.common.utils.ByteUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.smartlife.LifecycleManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.DeviceConstant;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.RMProductId;
import com.talsanor.smartlife.device.bean.BtDeviceBean;
import com.talsanor.smartlife.device.protocol.BluetoothProtocol;

import java.io.InputStream;
import java.util.UUID;

import timber.log.Timber;

public class XmBtManager extends IXmBtManager implements DeviceConstant {
    private XmBtManager() {
    }

    /**
     * INSTANCE is created on the first call to Instance, and JVM class initialisation makes that
     * creation happen once across threads.
     */
    private static class MyHolder {
        private static final XmBtManager INSTANCE = new XmBtManager();
    }

    public static XmBtManager Instance() {
        return MyHolder.INSTANCE;
    }

    public synchronized void connect(String mac) {
        BtDeviceBean btDeviceBean = (BtDeviceBean) DeviceManager.Instance().getDeviceByMac(mac);
        connect(btDeviceBean);
    }

    /**
     * Both connect overloads lock this one instance, so two callers cannot both pass the status
     * check before CONNECTING is set.
     */
    public synchronized void connect(BtDeviceBean myDevice) {
        // 已连接或正在连接时不再重复连接
        if (myDevice.getStatus() != CONNECTED && myDevice.getStatus() != CONNECTING) {
            // Each failed precondition sets DISCONNECTED and returns without starting a
            // connection.
            if (!isOpen()) {
                ToastManager.getInstance().show(R.string.bt_restart_app);
                setConnectSate(myDevice, DISCONNECTED);
                return;
            }

            if (StringUtil.isEmpty(myDevice.getMac())) {
                Timber.tag("BluetoothManager").e("mac为空");
                setConnectSate(myDevice, DISCONNECTED);
                return;
            }
            if(!BluetoothUtil.isBtOpen()) {
                setConnectSate(myDevice, DISCONNECTED);
                return;
            }
            setConnectSate(myDevice, CONNECTING);
            BluetoothUtil.setBluetoothType(myDevice.getProductId());
            // The listed vacuum product ids use secureConnect; any other id falls through to
            // generalConnect.
            switch (myDevice.getProductId()) {
                case RMProductId.DEVICE_VACUUM_18:
                case RMProductId.DEVICE_VACUUM_ONE:
                case RMProductId.DEVICE_VACUUM_38:
                case RMProductId.DEVICE_VACUUM_38_3:
                case RMProductId.DEVICE_VACUUM_38_1:
                case RMProductId.DEVICE_VACUUM_RS50:
                    secureConnect(myDevice);
                    //安全连接
                    break;
                default:
                    generalConnect(myDevice);
                    break;
            }
        }
    }

    @Override
    protected void processNotify(BtDeviceBean myDevice, UUID uuidService, UUID uuidCharacteristic, byte[] value) {
        // A notification missing either UUID is dropped before any state change.
        if (uuidService == null || uuidCharacteristic == null) {
            return;
        }
        LogUtil.i("BluetoothManager", "service:" + uuidService + "\ncharacter:" + uuidCharacteristic + "\nvalue:" + ByteUtil.toHexStringArray(value));
        //收到数据说明连接正常
        setConnectSate(myDevice, CONNECTED);
        BluetoothProtocol bluetoothProtocol = myDevice.getBluetoothProtocol();
        // A characteristic that maps to a protocol type never reaches the OTA handling below.
        int type = bluetoothProtocol.UUIDtoType(uuidCharacteristic);
        if (type != -1) {
            bluetoothProtocol.onDataGet(myDevice, type, value);
            LifecycleManager.of().onDeviceData(type, myDevice);
        } else if (uuidCharacteristic.equals(bluetoothProtocol.getMcuOtaUUID())) {
            // While an update runs, replies on the MCU OTA characteristic go to the updater and
            // are dropped if there is none; otherwise the protocol handles them as MCU OTA data.
            if (myDevice.isOtaUpdating()) {
                if (myDevice.mBtUpdate != null) {
                    myDevice.mBtUpdate.processBtOtaCode(value);
                }
            } else {
                bluetoothProtocol.solveMCUOTA(value);
            }
        } else if (myDevice.mBtUpdate != null && myDevice.mBtUpdate.isOtaData(uuidService, uuidCharacteristic)) {
            myDevice.mBtUpdate.processBtOtaCode(value);
        }
    }

    @Override
    public void startOtaUpdate(BtDeviceBean myDevice, InputStream inputStream) {
        // A null device does nothing, and each call replaces any earlier updater on the device.
        // For the 38_2 and RS60 ids, mBtUpdateType 2 selects TeLinkBtUpdate and any other type
        // selects RMBtUpdate; VACUUM_58 uses TeLinkBtUpdate and all other products use XmBtUpdate.
        if (myDevice != null) {
            if(myDevice.getProductId() == RMProductId.DEVICE_VACUUM_38_2 || myDevice.getProductId() == RMProductId.DEVICE_VACUUM_RS60){
                if(myDevice.mBtUpdateType == 2){
                    myDevice.mBtUpdate = new TeLinkBtUpdate();
                }else{
                    myDevice.mBtUpdate = new RMBtUpdate();
                }
            }else if (myDevice.getProductId() == RMProductId.DEVICE_VACUUM_58) {
                myDevice.mBtUpdate = new TeLinkBtUpdate();
            } else {
                myDevice.mBtUpdate = new XmBtUpdate();
            }
            myDevice.mBtUpdate.setWaitMillis(0L);
            myDevice.mBtUpdate.startOta(this, myDevice, inputStream);
        }
    }

    @Override
    protected boolean isSecureConnect(BtDeviceBean myDevice) {
        return true;
    }

}
