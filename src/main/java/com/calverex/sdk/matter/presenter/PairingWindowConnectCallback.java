/*
 * Opens a commissioning window on a connected device. Once the connection manager supplies a
 * device pointer, the controller for the stored fabric opens a pairing window with the stored
 * passcode settings, and PairingWindowOpenCallback handles the reply. Each failure here goes to
 * the device's pending enhanced-commissioning callback, which is then cleared so it fires at most
 * once.
 */
package com.calverex.sdk.matter.presenter;

import chip.devicecontroller.ChipDeviceController;

import com.calverex.sdk.matter.api.ConnectedDeviceCallback;
import com.calverex.sdk.matterlib.MatterControllerManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;

public class PairingWindowConnectCallback implements ConnectedDeviceCallback {
    /**
     * Owner of the pending result callback; its mEnhancedCommissioningDataCallback field is read
     * and cleared both here and in the open-window callback.
     */
    final ThingMatterMultipleFabricDevice device;
    final long fabricId;
    final IThingMatterMultipleFabricDevice.MultipleFabricPasscode passcode;

    public PairingWindowConnectCallback(ThingMatterMultipleFabricDevice device,long fabricId,IThingMatterMultipleFabricDevice.MultipleFabricPasscode passcode) {
        this.device = device;
        this.fabricId = fabricId;
        this.passcode = passcode;
    }

    @Override // com.calverex.sdk.matter.api.ConnectedDeviceCallback
    public void onConnectionFailure(long devicePointer, String errorMsg) {
        L.e("ThingMatterMultipleFabricDevice", "sendEnhancedCommissioningCommand onConnectionFailure: " + errorMsg);
        // Reports only while a caller is still waiting, and clears the field afterwards so a later
        // event cannot answer the same request twice.
        if (device.mEnhancedCommissioningDataCallback != null) {
            device.mEnhancedCommissioningDataCallback.onError("3036", errorMsg);
            device.mEnhancedCommissioningDataCallback = null;
        }
    }

    @Override // com.calverex.sdk.matter.api.ConnectedDeviceCallback
    public void onDeviceConnected(long devicePointer) {
        // The controller is looked up by the fabric id captured at construction, so the window
        // opens on that fabric.
        ChipDeviceController controller = MatterControllerManager.getInstance().getController(fabricId);
        if (controller != null) {
            controller.openPairingWindowWithPINCallback(devicePointer, passcode.duration, passcode.iteration, passcode.discriminator, passcode.passcode, new PairingWindowOpenCallback(this));
        } else if (device.mEnhancedCommissioningDataCallback != null) {
            device.mEnhancedCommissioningDataCallback.onError("3028", "Matter device controller uninitialized.");
            device.mEnhancedCommissioningDataCallback = null;
        }
    }
}
