/*
 * Abstract base for Bluetooth firmware-update (OTA) handlers. Subclasses start an update from a
 * controller, device and firmware stream, decode OTA response bytes, and say which service and
 * characteristic carry OTA data. Progress and failures for myDevice are reported through
 * LifecycleManager.
 */
package com.talsanor.smartlife.device.bluetooth;

import com.talsanor.smartlife.LifecycleManager;
import com.talsanor.smartlife.device.bean.BtDeviceBean;

import java.io.InputStream;
import java.util.UUID;

public abstract class BaseBtUpdate {


    protected String TAG;
    /**
     * Nothing here assigns this field, so it must be set before any callback below runs; each
     * callback passes it on, and onUpdateProgress writes to it directly.
     */
    protected BtDeviceBean myDevice;
    long waitMillis = 0;

    public void setWaitMillis(long waitMillis) {
        this.waitMillis = waitMillis;
    }

    public abstract void startOta(IXmBtManager bleController, BtDeviceBean device, InputStream stream);

    public abstract void processBtOtaCode(byte[] bytes);

    public abstract boolean isOtaData(UUID serviceUuid, UUID characterUuid);

    protected void onUpdateProgress(int progress) {
        // The progress is stored on the bean before notifying, so listeners read the new value
        // from it.
        myDevice.progress = progress;
        LifecycleManager.of().onOTAUpdate(myDevice);
    }

    protected void onOTAFail() {
        LifecycleManager.of().onOTAFail(myDevice);
    }

    protected void onOTAFail(int otaErrId) {
        LifecycleManager.of().onOTAFail(myDevice, otaErrId);
    }


}
