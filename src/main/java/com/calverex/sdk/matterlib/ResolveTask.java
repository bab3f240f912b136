/*
 * Bundles one pending mDNS resolve request: the service name and type to resolve, two long handles
 * and the ChipMdnsCallback to report to. All fields are public and mutable.
 */
package com.calverex.sdk.matterlib;

import chip.platform.ChipMdnsCallback;

/**
 * @description: Matter mdns resolve internally use task bean
 */
public class ResolveTask {

    public String serviceName;
    public String serviceType;
    public long callbackHandle;
    public long contextHandle;
    public ChipMdnsCallback chipMdnsCallback;

    public ResolveTask(String serviceName, String serviceType,
                       long callbackHandle, long contextHandle, ChipMdnsCallback chipMdnsCallback) {
        this.serviceName = serviceName;
        this.serviceType = serviceType;
        this.callbackHandle = callbackHandle;
        this.contextHandle = contextHandle;
        this.chipMdnsCallback = chipMdnsCallback;
    }

    /**
     * Labels the object ResolveTaskBean and prints the names and both handles, leaving out the
     * callback object.
     */
    @Override
    public String toString() {
        return "ResolveTaskBean{" +
                "serviceName='" + serviceName + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", callbackHandle=" + callbackHandle +
                ", contextHandle=" + contextHandle +
                '}';
    }
}
