/*
 * Listens to the device search and turns the first discovered device into a pairing attempt. The
 * shared AtomicBoolean lets only the first discovery act. That discovery stops the search,
 * unregisters this listener, and tells the discovery and connect callbacks what was found. BLE
 * results go to BleServiceConnectManager, which reports back through a BleConnectListener. mDNS
 * results become a DiscoveryResult, copy advertised ids into the shared payload, and go on to
 * node-id application. Search errors stop discovery and are reported.
 */
package com.calverex.sdk.matterlib;

import com.calverex.sdk.blescan.ScanLeBean;
import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.sdk.matter.discover.DiscoveryDeviceManager;
import com.calverex.sdk.matter.discover.bean.DiscoveryBean;
import com.calverex.sdk.matter.discover.ble.BleServiceConnectManager;
import com.calverex.sdk.matter.util.CountdownUtil;
import com.calverex.sdk.matter.util.RecordPairLog;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.bean.MatterDiscoveryInfo;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ConnectMatterDevice$SearchListener implements DiscoverListener {

    public final ConnectMatterDevice owner;
    /**
     * Created fresh by each startDiscover call and set to true by the first accepted discovery.
     */
    public final AtomicBoolean discovered;
    public final DiscoveryDeviceManager discoveryDevice;
    /**
     * The setup payload's discriminator, later written onto BLE results.
     */
    public final int discriminator;
    public final long spaceId;
    public final SetupPayload payload;

    public ConnectMatterDevice$SearchListener(final ConnectMatterDevice owner,
                                              final AtomicBoolean discoverService,
                                              final DiscoveryDeviceManager discoveryDevice,
                                              final int discriminator,
                                              final long spaceId,
                                              final SetupPayload payload) {
        this.owner = owner;
        this.discovered = discoverService;
        this.discoveryDevice = discoveryDevice;
        this.discriminator = discriminator;
        this.spaceId = spaceId;
        this.payload = payload;

    }


    @Override
    public void onDiscovered(DiscoveryBean discoveryBean) {
        if (CountdownUtil.INSTANCE.isTimeout()) {
            return;
        }
        // 广播收到多个设备，这里避免重复处理
        if (!this.discovered.compareAndSet(false, true)) {
            L.w("thing_matter ThingConnectMatterDevice", "**扫描到相同的广播只处理第一个**");
            return;
        }

        // The search is stopped and the listener removed before any callback runs, so no further
        // devices are delivered.
        this.discoveryDevice.stopDiscovery(1001);
        this.discoveryDevice.unregisterSearchListener(this);

        MatterLogger.logStep("thing_matter ThingConnectMatterDevice"
                , "onFound");

        boolean isOldDevice = (discoveryBean.getDeviceType() == null); // 只有老的旧设备才会为空
        L.i("thing_matter_pair ", "Current device " + (isOldDevice ? "is" : "is not") + " a old device");

        L.i("thing_matter_pair ", "found matter device....");

        // onFound is called only when MethodScanner reports no unimplemented methods on the
        // callback's class. Otherwise a warning is logged for each reported name containing
        // onFound, and the callback is skipped.
        if (ConnectMatterDevice.getDiscoveryCallback(this.owner) != null) {
            List<String> list = MethodScanner.findUnimplementedMethods(ConnectMatterDevice.getDiscoveryCallback(this.owner).getClass());
            L.i("thing_matter_pair ", "Current device " + (discoveryBean.isThingMatter() ? "is" : "is not") + " a thing matter device");
            if (list.size() == 0) {
                L.w("thing_matter_pair ", "The onFound method is implemented");
                // The first argument is true only for a device that is not old and is flagged as
                // Thing Matter.
                ConnectMatterDevice.getDiscoveryCallback(this.owner).onFound(!isOldDevice && discoveryBean.isThingMatter(), discoveryBean.getDeviceType());
            }
            for (String methodName : list) {
                if (methodName.contains("onFound")) {
                    L.w("thing_matter_pair ", "The onFound method is not implemented");
                }
            }
        }

        if (ConnectMatterDevice.getConnectCallback(this.owner) != null) {
            ConnectMatterDevice.getConnectCallback(this.owner).onFound(!isOldDevice && discoveryBean.isThingMatter(), discoveryBean.getDeviceType());
        }

        // A discovery type other than BLE or MDNS gets no further handling here.
        if (discoveryBean.getDiscoveryType() == DiscoveryResult.DiscoveryType.BLE) {
            L.i("thing_matter_pair ", "founded device by ble ");
            ScanLeBean leDevice = (ScanLeBean) discoveryBean.getParseObject();
            // The connect listener is registered before the scan result is handed over, so the
            // connect outcome has a receiver.
            BleServiceConnectManager.INSTANCE.registerConnectServiceListener(new ConnectMatterDevice$SearchListener$BleConnectListener(this, discoveryBean, isOldDevice));
            // A pin code of 0 selects the auto path, which also receives the payload. Any other
            // pin passes only the Bluetooth device.
            if (this.payload.setupPinCode == 0L) {
                BleServiceConnectManager.INSTANCE.dealWithAutoScanResult(leDevice, this.payload);
            } else {
                BleServiceConnectManager.INSTANCE.dealWithScanResult(leDevice.device);
            }
        } else if (discoveryBean.getDiscoveryType() == DiscoveryResult.DiscoveryType.MDNS) {
            L.i("thing_matter_pair ", "founded device by mdns ");
            MatterDiscoveryInfo mdnsResult = (MatterDiscoveryInfo) discoveryBean.getParseObject();
            L.i("thing_matter_pair ", "Nsd discover success " + mdnsResult);

            RecordPairLog.INSTANCE.deviceKind = "ON_NETWORK";

            L.i("thing_matter_pair ", "commissioning mode " + mdnsResult.commissioningMode);

            DiscoveryResult result = new DiscoveryResult();
            result.discoveryType = DiscoveryResult.DiscoveryType.MDNS;
            result.isThingMatter = discoveryBean.isThingMatter();
            result.thingActive = mdnsResult.thingActive;
            result.deviceType = MatterDeviceTypeEnum.UN_KNOW;
            result.mdnsResult = mdnsResult;
            // The shared payload is changed in place, so later steps see the advertised vendor id,
            // product id and discriminator.
            this.payload.vendorId = mdnsResult.vendorId;
            this.payload.productId = mdnsResult.productId;
            this.payload.discriminator.value = mdnsResult.discriminator;
            // Recorded as "1" when the advertisement uses the enhanced commissioning method,
            // otherwise "0".
            RecordPairLog.INSTANCE.multipleFabric = mdnsResult.isEnhanceCommissioningMethod() ?
                    "1" : "0";

            // A reused node id ends the mDNS path with error 3060 before any node id is requested.
            if (MatterIdUtils.isNodeIdReused(result)) {
                ConnectMatterDevice.reportError(this.owner, "3060", "Multiple fabric not support gateway");
            } else {
                ConnectMatterDevice.callApplyNodeId(this.owner, result, this.spaceId, this.payload);
            }
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        L.e("thing_matter ThingConnectMatterDevice", "searchDevice error: " + errorMsg);
        // Discovery is stopped before the error is reported, and the listener is removed
        // afterwards.
        this.discoveryDevice.stopDiscovery(1001);
        ConnectMatterDevice.reportError(this.owner, errorCode, errorMsg);
        this.discoveryDevice.unregisterSearchListener(this);
    }
}
