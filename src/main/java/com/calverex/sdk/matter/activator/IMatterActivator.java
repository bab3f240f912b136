/*
 * Pairing runs in steps: parseSetupCode turns the user's code into a SetupPayload, and
 * startDiscover then looks for that device within a timeout and space. After that come
 * connectDevice and commissionDevice, whose listener follows commissioning to the end.
 * cancelActivator abandons the pairing.
 */
package com.calverex.sdk.matter.activator;

import com.calverex.smart.sdk.api.MatterActivatorCallback;
import com.calverex.smart.sdk.api.MatterDiscoveryCallback;
import com.calverex.smart.sdk.bean.CommissioningParameters;
import com.calverex.smart.sdk.bean.ConnectDeviceBuilder;

/**
 * Pairing a Matter device: parse its setup code, find and connect it, commission it.
 */
public interface IMatterActivator {
    SetupPayload parseSetupCode(String matterInfo);

    void startDiscover(SetupPayload setupPayload, long discoveredTimeout, long spaceId, MatterDiscoveryCallback callback);

    void connectDevice(ConnectDeviceBuilder builder);

    void commissionDevice(CommissioningParameters parameters, MatterActivatorCallback listener);

    /**
     * Takes the same controller and device pointers that
     * ICompletionListener.onDeviceAttestationFailed reports; the flag says whether to go on
     * despite that failure.
     */
    void continueCommissioningDevice(long deviceControllerPtr, long devicePtr, boolean ignoreAttestationFailure);

    void cancelActivator();
}
