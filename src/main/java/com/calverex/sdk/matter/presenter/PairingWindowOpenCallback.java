/*
 * Turns the controller's reply to an open-pairing-window request into the result of the device's
 * pending enhanced-commissioning callback. A success wraps the QR code and manual pairing code in
 * a SetupCodePayload, an error reports the numeric status, and in both cases the callback is
 * cleared afterwards.
 */
package com.calverex.sdk.matter.presenter;

import chip.devicecontroller.OpenCommissioningCallback;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;

public class PairingWindowOpenCallback implements OpenCommissioningCallback {
    /**
     * Gives access to the device whose callback receives the result and to the passcode whose
     * duration is copied into the payload.
     */
    final PairingWindowConnectCallback connectCallback;

    public PairingWindowOpenCallback(PairingWindowConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    @Override // chip.devicecontroller.OpenCommissioningCallback
    public void onError(int status, long deviceId) {
        L.e("ThingMatterMultipleFabricDevice", "sendEnhancedCommissioningCommand onError: " + status);
        if (connectCallback.device.mEnhancedCommissioningDataCallback != null) {
            connectCallback.device.mEnhancedCommissioningDataCallback.onError("3999", "open pairing window failed: " + status);
            connectCallback.device.mEnhancedCommissioningDataCallback = null;
        }
    }

    @Override // chip.devicecontroller.OpenCommissioningCallback
    public void onSuccess(long deviceId, String manualPairingCode, String qrCode) {
        L.i("ThingMatterMultipleFabricDevice", "sendEnhancedCommissioningCommand : qrCode=" + qrCode + " manualPairingCode=" + manualPairingCode);
        if (connectCallback.device.mEnhancedCommissioningDataCallback != null) {
            IThingMatterMultipleFabricDevice.SetupCodePayload payload = new IThingMatterMultipleFabricDevice.SetupCodePayload(qrCode, manualPairingCode);
            // The duration comes from the requested passcode, not from the controller's reply, so
            // it echoes what the caller asked for.
            payload.duration = connectCallback.passcode.duration;
            connectCallback.device.mEnhancedCommissioningDataCallback.onSuccess(payload);
            connectCallback.device.mEnhancedCommissioningDataCallback = null;
        }
    }
}
