/*
 * Static helpers that turn numeric Matter ids into uppercase hex strings and classify a
 * DiscoveryResult by its discovery type, activity flags and node-id reuse flag.
 */
package com.calverex.sdk.matterlib;

import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.bean.UuidInfo;

public class MatterIdUtils {

    public static String formatCompressedKey(long compressedFabricId, long nodeId) {
        // %16x pads with spaces, which are then turned into zeros; e.g. fabric 0xAB and node 1
        // give 00000000000000AB-0000000000000001, and a negative id prints as its 16-digit two's
        // complement.
        return String.format("%16x-%16x", Long.valueOf(compressedFabricId), Long.valueOf(nodeId)).replace(" ", "0").toUpperCase();
    }

    public static String formatHexId(long id) {
        return String.format("%016x", Long.valueOf(id)).toUpperCase();
    }

    public static boolean isMatterMdnsActive(DiscoveryResult discoveryResult) {
        return discoveryResult.discoveryType == DiscoveryResult.DiscoveryType.MDNS && discoveryResult.thingActive && discoveryResult.isThingMatter;
    }

    public static boolean isNodeIdReused(DiscoveryResult discoveryResult) {
        if (discoveryResult.isThingMatter && discoveryResult.thingActive) {
            UuidInfo uuidInfo = discoveryResult.mdnsResult.uuidInfo;
            return uuidInfo != null && uuidInfo.nodeIdReuseFlag;
        }
        return false;
    }

    public static boolean isBleGatewayOrNodeIdReused(DiscoveryResult discoveryResult) {
        boolean isBleGatewayDevice = discoveryResult.bleResult != null
                && discoveryResult.bleResult.establishResult != null
                && discoveryResult.isBLEGateway;
        boolean isOperationNodeId = false;
        // Here the reuse flag counts only for MDNS results with uuid info, whatever the thing
        // flags that isNodeIdReused checks.
        if (discoveryResult.discoveryType == DiscoveryResult.DiscoveryType.MDNS && discoveryResult.mdnsResult.uuidInfo != null) {
            isOperationNodeId = discoveryResult.mdnsResult.uuidInfo.nodeIdReuseFlag;
        }
        return isBleGatewayDevice || isOperationNodeId;
    }

}
