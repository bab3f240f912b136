/*
 * Runnable that opens a commissioning window with a PIN on a connected device. It holds the
 * controller, device pointer, passcode settings and caller callback that
 * MatterPipeline.openCommissioningWindow gathered, and PairingWindowCallback reads the passcode
 * and callback back from it to report the outcome.
 */
package com.calverex.sdk.matterlib;

import chip.devicecontroller.ChipDeviceController;

import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;

public class OpenPairingWindowTask implements Runnable {
    public final ChipDeviceController controller;
    public final long devicePointer;
    public final IThingDataCallback dataCallback;
    public final IThingMatterMultipleFabricDevice.MultipleFabricPasscode passcode;

    public final MatterPipeline pipeline;

    public OpenPairingWindowTask(MatterPipeline matterPipeline, ChipDeviceController chipDeviceController, long devicePointer, IThingMatterMultipleFabricDevice.MultipleFabricPasscode multipleFabricPasscode, IThingDataCallback dataCallback) {
        this.pipeline = matterPipeline;
        this.controller = chipDeviceController;
        this.devicePointer = devicePointer;
        this.passcode = multipleFabricPasscode;
        this.dataCallback = dataCallback;
    }

    @Override
    public void run() {
        // Duration, iteration count, discriminator and passcode come from the passcode object, and
        // the result arrives on a PairingWindowCallback tied to this task.
        this.controller.openPairingWindowWithPINCallback(this.devicePointer, this.passcode.duration, this.passcode.iteration, this.passcode.discriminator, this.passcode.passcode, new PairingWindowCallback(this));
    }
}
