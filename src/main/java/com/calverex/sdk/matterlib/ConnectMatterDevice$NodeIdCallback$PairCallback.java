/*
 * Receives the outcome of the PASE session started for one cloud-assigned node id and picks the
 * next step. On success it stores the EstablishResult on the discovery info for the current
 * transport. Thread devices then read the uuid through this node's commissioning pointer,
 * continuing in UuidCallback. Other types go straight to the device check. Commissioning info read
 * during pairing overwrites vendor and product id in the shared SetupPayload, and a pairing error
 * is reported, which ends the flow.
 */
package com.calverex.sdk.matterlib;

import com.calverex.sdk.matter.util.CountdownUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.MatterDevicePairCallback;
import com.calverex.smart.sdk.bean.EstablishResult;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

public class ConnectMatterDevice$NodeIdCallback$PairCallback implements MatterDevicePairCallback {
    public final ConnectMatterDevice$NodeIdCallback nodeIdCallback;
    /**
     * Used after the session is up to look up this device's commissioning pointer.
     */
    public final long nodeId;

    public ConnectMatterDevice$NodeIdCallback$PairCallback(final ConnectMatterDevice$NodeIdCallback nodeIdCallback, final long nodeId) {
        this.nodeIdCallback = nodeIdCallback;
        this.nodeId = nodeId;
    }

    @Override
    public void matterPairSuccess(EstablishResult establishResult) {
        if (CountdownUtil.INSTANCE.isTimeout()) {
            return;
        }
        // checkDevice later reads establishResult.typeEnum from bleResult or mdnsResult. If it is
        // missing there, its catch turns the failure into error 3036.
        switch (this.nodeIdCallback.discoveryResult.discoveryType) {
            case MDNS:
                this.nodeIdCallback.discoveryResult.mdnsResult.establishResult = establishResult;
                break;
            case BLE:
                this.nodeIdCallback.discoveryResult.bleResult.establishResult = establishResult;
                break;
            default:
        }
        long commissioningPointer =
                MatterControllerManager.getInstance().getCommissioningPointer(this.nodeId);
        if (establishResult.typeEnum == MatterDeviceTypeEnum.THREAD) {
            MatterClustersOperate.readThingUuid(commissioningPointer,
                    new ConnectMatterDevice$NodeIdCallback$PairCallback$UuidCallback(this));
        } else {
            ConnectMatterDevice.callCheckDevice(this.nodeIdCallback.owner, this.nodeIdCallback.discoveryResult);
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        L.i("thing_matter ThingConnectMatterDevice", "[establishPASEConnection ] pair device fail " + errorMsg);
        ConnectMatterDevice.reportError(this.nodeIdCallback.owner, errorCode, errorMsg);
    }

    @Override
    public void onReadCommissioningInfo(int vendorId, int productId, int wifiEndpointId, int threadEndpointId) {
        // Only vendor and product ids are kept. The Wi-Fi and Thread endpoint ids are not stored.
        this.nodeIdCallback.payload.vendorId = vendorId;
        this.nodeIdCallback.payload.productId = productId;
    }
}
