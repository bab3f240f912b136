/*
 * Relays the result of opening a PIN commissioning window to the callback held by its
 * OpenPairingWindowTask, turning success into a setup code payload.
 */
package com.calverex.sdk.matterlib;

import chip.devicecontroller.OpenCommissioningCallback;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;

public class PairingWindowCallback implements OpenCommissioningCallback {

    public final OpenPairingWindowTask task;

    public PairingWindowCallback(OpenPairingWindowTask openPairingWindowTask) {
        this.task = openPairingWindowTask;
    }

    @Override
    public void onError(int status, long deviceId) {
        L.e("matter ThingPipeline", "open pairing window with PIN onError: " + status);
        if (this.task.dataCallback != null) {
            // A failure is reported with code 3999 and the numeric status appended to the message;
            // with no callback the failure is only logged.
            this.task.dataCallback.onError("3999", "open pairing window failed: " + status);
        }
    }

    @Override
    public void onSuccess(long deviceId, String manualPairingCode, String qrCode) {
        L.i("matter ThingPipeline", "open pairing window with PIN : qrCode=" + qrCode + " manualPairingCode=" + manualPairingCode);
        if (this.task.dataCallback != null) {
            IThingMatterMultipleFabricDevice.SetupCodePayload setupCodePayload = new IThingMatterMultipleFabricDevice.SetupCodePayload(qrCode, manualPairingCode);
            // The payload carries the QR code and manual pairing code from the controller, and the
            // duration is copied from the request because onSuccess receives no duration.
            setupCodePayload.duration = this.task.passcode.duration;
            this.task.dataCallback.onSuccess(setupCodePayload);
        }
    }
}
