/*
 * Base for Bluetooth OTA update routines. Subclasses recognize OTA data by service UUID, process
 * OTA response bytes and start an update from a firmware stream. The protected helpers report
 * progress and failure for myDevice to the LifecycleManager singleton, so myDevice must be set
 * before any of them runs.
 */
package com.talsanor.common.device.bluetooth;

import androidx.annotation.Keep;

import com.talsanor.smartlife.LifecycleManager;

import java.io.InputStream;
import java.util.UUID;

@Keep
public abstract class BaseBtUpdate {
    protected BtDeviceBean myDevice;
    protected String TAG;
    //协议间隔
    long waitMillis = 0;

    public void setWaitMillis(long waitMillis) {
        this.waitMillis = waitMillis;
    }

    @Keep
    public abstract boolean isOtaData(UUID serviceUUID, UUID mUUID_UPDATE_FFF1);

    @Keep
    public abstract void processBtOtaCode(byte[] code);

    @Keep
    public abstract void startOta(IXmBtManager packet, BtDeviceBean bluetoothDevice, InputStream mFirmwareStream);

    @Keep
    protected void onUpdateProgress(int process) {
        myDevice.progress = process;
        LifecycleManager.of().onOTAUpdate(myDevice);
    }

    @Keep
    protected void onOTAFail() {
        LifecycleManager.of().onOTAFail(myDevice);
    }

    @Keep
    protected void onOTAFail(int state) {
        LifecycleManager.of().onOTAFail(myDevice, state);
    }
}
