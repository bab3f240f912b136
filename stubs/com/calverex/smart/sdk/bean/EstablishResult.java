/*
 * Stand-in for the vendor IoT SDK's Matter bean com.calverex.smart.sdk.bean.EstablishResult: what a PASE session
 * with a device found out: its network kind, node id, the Wi-Fi networks it sees and the Thread network to use.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.util.List;

public class EstablishResult {
    public final MatterDeviceTypeEnum typeEnum;
    public final long nodeId;
    public final List<WiFiScanResult> wiFiScanResults;
    public final ThreadNetworkScanResult threadNetworkScanResult;

    public EstablishResult(MatterDeviceTypeEnum typeEnum, long nodeId, List<WiFiScanResult> wiFiScanResults,
                           ThreadNetworkScanResult threadNetworkScanResult) {
        this.typeEnum = typeEnum;
        this.nodeId = nodeId;
        this.wiFiScanResults = wiFiScanResults;
        this.threadNetworkScanResult = threadNetworkScanResult;
    }
}
