/*
 * Finds a commissionable device in one of two ways: over BLE by its discriminator within a
 * timeout, or by browsing mDNS services through NsdManager.
 */
package com.calverex.sdk.matter.api;

import com.calverex.smart.sdk.api.IDiscoveryServiceListener;

/**
 * Finding commissionable devices over mDNS (and BLE).
 */
public interface IDiscoverBonjourService {
    /**
     * isShortDiscriminator marks the 4-bit manual-code form, as in SetupPayload.Discriminator.
     */
    void connectDeviceByBle(int discriminator, boolean isShortDiscriminator, long timeout, IDiscoveryServiceListener listener);

    void cancelDiscover();

    void startDiscoveryServicesByNsd(boolean onNetwork, long timeout, long callbackHandle, long contextHandle,
                                     IMatterNsdDiscoverListener matterNsdDiscoverListener);
}
