package com.talsanor.smartlife;

import com.talsanor.smartlife.device.bean.BtDeviceBean;

/**
 * Holds the handheld vacuum whose screen is open: the main list sets it before starting VacuumActivity.
 */
public class VacuumDeviceManager {
    private static final VacuumDeviceManager INSTANCE = new VacuumDeviceManager();
    private BtDeviceBean currentDevice;

    public static VacuumDeviceManager of() {
        return INSTANCE;
    }

    public synchronized BtDeviceBean getCurrentDevice() {
        return currentDevice;
    }

    public synchronized void setCurrentDevice(BtDeviceBean device) {
        currentDevice = device;
    }
}
