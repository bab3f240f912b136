/* Stand-in for the Aliyun device-center discovery kinds (com.aliyun.alink.business.devicecenter.api.discovery). */
package com.aliyun.alink.business.devicecenter.api.discovery;

public enum DiscoveryType {
    SOFT_AP_DEVICE, LOCAL_ONLINE_DEVICE
}
