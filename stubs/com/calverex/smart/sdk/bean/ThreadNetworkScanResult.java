/*
 * Stand-in for the vendor IoT SDK's Matter bean com.calverex.smart.sdk.bean.ThreadNetworkScanResult: the Thread
 * network to give a device, and the gateway that keeps its dataset.
 */
package com.calverex.smart.sdk.bean;

public class ThreadNetworkScanResult {
    public final String dataset;
    public final String gwId;

    public ThreadNetworkScanResult(String dataset, String gwId) {
        this.dataset = dataset;
        this.gwId = gwId;
    }
}
