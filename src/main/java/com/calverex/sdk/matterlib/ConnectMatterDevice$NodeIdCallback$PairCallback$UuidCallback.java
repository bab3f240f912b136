/*
 * Handles the uuid and product id read from a Thread device after its secure session is up, then
 * moves on to the device check. On success it marks the discovery as a Thing Matter device. It
 * writes the uuid into the discovery info for the current transport and stores a non-empty product
 * id. On error it may clear that flag. Both paths write into the DiscoveryResult shared with the
 * enclosing callbacks, which checkDevice later copies into the connect result. Both do nothing
 * once the countdown has timed out.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;
import android.util.Pair;

import com.calverex.sdk.matter.util.CountdownUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.bean.BaseDiscoveryInfo;
import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.bean.UuidInfo;

public class ConnectMatterDevice$NodeIdCallback$PairCallback$UuidCallback implements IThingResultCallback<Pair<String, String>> {
    public final ConnectMatterDevice$NodeIdCallback$PairCallback pairCallback;

    public ConnectMatterDevice$NodeIdCallback$PairCallback$UuidCallback(final ConnectMatterDevice$NodeIdCallback$PairCallback pairCallback) {
        this.pairCallback = pairCallback;
    }

    @Override
    public void onSuccess(Pair<String, String> value) {
        if (CountdownUtil.INSTANCE.isTimeout()) {
            return;
        }
        // The pair is read as (uuid, product id). An empty half is skipped below and leaves the
        // earlier value in place.
        String uuid = value.first;
        String pid = value.second;
        this.pairCallback.nodeIdCallback.discoveryResult.isThingMatter = true;
        if (!TextUtils.isEmpty(uuid)) {
            BaseDiscoveryInfo baseDiscoveryInfo = null;
            if (this.pairCallback.nodeIdCallback.discoveryResult.discoveryType ==
                    DiscoveryResult.DiscoveryType.MDNS) {
                baseDiscoveryInfo = this.pairCallback.nodeIdCallback.discoveryResult.mdnsResult;
            } else if (this.pairCallback.nodeIdCallback.discoveryResult.discoveryType ==
                    DiscoveryResult.DiscoveryType.BLE) {
                baseDiscoveryInfo = this.pairCallback.nodeIdCallback.discoveryResult.bleResult;
            }
            // If the type is neither MDNS nor BLE, baseDiscoveryInfo stays null and the uuid is
            // dropped. An existing UuidInfo is reused, so only its uuid field changes.
            if (baseDiscoveryInfo != null && baseDiscoveryInfo.uuidInfo != null) {
                baseDiscoveryInfo.uuidInfo.uuid = uuid;
            } else if (baseDiscoveryInfo != null) {
                baseDiscoveryInfo.uuidInfo = new UuidInfo();
                baseDiscoveryInfo.uuidInfo.uuid = uuid;
            }
        }
        if (!TextUtils.isEmpty(pid)) {
            // 如果发现的时候读取到了productId就不再去云端获取了

            this.pairCallback.nodeIdCallback.discoveryResult.thingProductId = pid;
        }
        ConnectMatterDevice.callCheckDevice(this.pairCallback.nodeIdCallback.owner, this.pairCallback.nodeIdCallback.discoveryResult);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        if (CountdownUtil.INSTANCE.isTimeout()) {
            return;
        }
        // A failed read does not end pairing: the device check still runs, and the Thing flag is
        // cleared only when isMatterMdnsActive holds.
        if (MatterIdUtils.isMatterMdnsActive(this.pairCallback.nodeIdCallback.discoveryResult)) {
            this.pairCallback.nodeIdCallback.discoveryResult.isThingMatter = false;
            L.i("thing_matter ThingConnectMatterDevice", "share device set thingMatter false");
        }
        L.i("thing_matter_pair ", "readThingUuid error: " + errorMessage);
        ConnectMatterDevice.callCheckDevice(this.pairCallback.nodeIdCallback.owner, this.pairCallback.nodeIdCallback.discoveryResult);
    }
}
