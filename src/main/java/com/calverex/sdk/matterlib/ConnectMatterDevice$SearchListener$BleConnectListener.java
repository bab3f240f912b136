/*
 * Receives the outcome of connecting to the BLE service of a device found by scan. On connection
 * it builds a BLE-type DiscoveryResult from the scanned DiscoveryBean. It attaches the returned
 * BLE result, stamped with the setup payload's discriminator. It tells the controller whether a
 * Thing device is being paired, then applies for a node id with the search listener's space id and
 * payload. A connection error is reported and ends the flow.
 */
package com.calverex.sdk.matterlib;

import com.calverex.sdk.matter.control.ThingMatterController;
import com.calverex.sdk.matter.discover.bean.DiscoveryBean;
import com.calverex.sdk.matter.util.CountdownUtil;
import com.calverex.sdk.matter.util.RecordPairLog;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.IDiscoveryServiceListener;
import com.calverex.smart.sdk.bean.DiscoveryResult;

public class ConnectMatterDevice$SearchListener$BleConnectListener implements IDiscoveryServiceListener {
    public final ConnectMatterDevice$SearchListener searchListener;
    public final DiscoveryBean discoveryBean;
    /**
     * True when the scanned device reported no device type; such a device is never paired as a
     * Thing device.
     */
    public final boolean oldDevice;

    public ConnectMatterDevice$SearchListener$BleConnectListener(final ConnectMatterDevice$SearchListener searchListener,
                                                                 final DiscoveryBean discoveryBean,
                                                                 final boolean oldDevice) {
        this.searchListener = searchListener;
        this.discoveryBean = discoveryBean;
        this.oldDevice = oldDevice;

    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        L.i("thing_matter_pair ", "Ble service connect error");
        ConnectMatterDevice.reportError(this.searchListener.owner, errorCode, errorMsg);
    }

    @Override
    public void onServiceConnected(DiscoveryResult.BleDiscoveryResult bleDiscoveryResult) {
        if (CountdownUtil.INSTANCE.isTimeout()) {
            return;
        }
        L.i("thing_matter_pair ", "Ble service connected ");
        RecordPairLog.INSTANCE.deviceKind = "Scan_BLE";
        DiscoveryResult result = new DiscoveryResult();
        result.discoveryType = DiscoveryResult.DiscoveryType.BLE;
        result.isThingMatter = this.discoveryBean.isThingMatter();
        result.isBLEGateway = this.discoveryBean.isBLEGateway;
        result.deviceType = this.discoveryBean.getDeviceType();

        // The returned object itself is stored in the result, so its discriminator field is
        // overwritten in place.
        DiscoveryResult.BleDiscoveryResult bleResult = bleDiscoveryResult;
        bleResult.discriminator = this.searchListener.discriminator;
        result.bleResult = bleResult;
        // Example: a non-old device with isThingMatter true sets true. An old device sets false
        // whatever its Thing flag.
        ThingMatterController.INSTANCE.setPairThingDevice(!this.oldDevice && this.discoveryBean.isThingMatter());
        ConnectMatterDevice.callApplyNodeId(this.searchListener.owner, result, this.searchListener.spaceId, this.searchListener.payload);
    }
}
