/*
 * Continues pairing once the cloud returns a node id for the discovered device. It stores the node
 * id in the shared DiscoveryResult. It switches the NOC chain issuer to use CATs for BLE gateways
 * or reused node ids, and off otherwise. It then builds PASE parameters from the setup pin, the
 * discovery result and a gateway id. Last, it registers a PairCallback bound to that node id and
 * starts the PASE connection. Cloud errors are remapped where needed and reported, ending the
 * flow.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.sdk.matter.model.bean.MatterNodeId;
import com.calverex.sdk.matter.presenter.MatterNocChainIssuer;
import com.calverex.sdk.matter.util.CountdownUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.bean.PASEParameters;

import java.util.Arrays;

public class ConnectMatterDevice$NodeIdCallback implements IThingDataCallback<MatterNodeId> {
    public final ConnectMatterDevice owner;
    public final DiscoveryResult discoveryResult;
    public final SetupPayload payload;

    public ConnectMatterDevice$NodeIdCallback(final ConnectMatterDevice owner,
                                              final DiscoveryResult discoveryResult,
                                              final SetupPayload payload) {
        this.owner = owner;
        this.discoveryResult = discoveryResult;
        this.payload = payload;
    }

    @Override
    public void onSuccess(MatterNodeId matterNodeId) {
        // Logged before the timeout check, so it appears even for late replies.
        L.d("thing_matter_pair ", "matterNodeId " + matterNodeId.nodeId + " cats " + Arrays.toString(matterNodeId.cats));

        if (CountdownUtil.INSTANCE.isTimeout()) {
            return;
        }
        MatterLogger.logStep("thing_matter ThingConnectMatterDevice", "apply node id success");
        if (MatterIdUtils.isBleGatewayOrNodeIdReused(this.discoveryResult)) {
            // 需要使用cats
            L.d("thing_matter_pair ", "gateway device use CATs");
            MatterNocChainIssuer.INSTANCE.shouldUseCat();
        } else {
            L.d("thing_matter_pair ", "not gateway device not use CATs");
            MatterNocChainIssuer.INSTANCE.shouldNotUseCat();
        }
        // The returned cats are passed on in both branches, after the use/not-use choice has been
        // made.
        MatterNocChainIssuer.INSTANCE.setCats(matterNodeId.cats);

        long deviceId = matterNodeId.nodeId;
        this.discoveryResult.nodeId = matterNodeId.nodeId;
        String gwId = this.payload.gwId;
        // A non-empty gwId in the payload wins; the builder's gwId is used only when the payload
        // has none.
        if (TextUtils.isEmpty(gwId)) {
            gwId = ConnectMatterDevice.getConnectBuilder(this.owner).getGwId();
        }
        PASEParameters paseParameters = new PASEParameters.PASEParametersBuilder()
                .setupPinCode(this.payload.setupPinCode)
                .discoveryResult(this.discoveryResult)
                .gwId(gwId).build();

        // The pair callback is registered before the connection is started, so PaseConnector has a
        // receiver for the result.
        PaseConnector.getInstance().startPairing(new ConnectMatterDevice$NodeIdCallback$PairCallback(this, deviceId));
        PaseConnector.getInstance().establishPaseConnection(paseParameters);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        L.w("thing_matter ThingConnectMatterDevice", "[applyNodeId mNSD] Cloud distribution node id fail " + errorMessage);
        // Example: code "PERMISSION_DENIED", or a message containing the given marker text, is
        // reported as "3063". Any other code, such as "500", is passed through unchanged.
        String newCode = TextUtils.equals("PERMISSION_DENIED", errorCode) || errorMessage.contains("没权限") ? "3063" : errorCode;
        ConnectMatterDevice.reportError(this.owner, newCode, errorMessage);
    }
}
