/*
 * Stand-in for the vendor IoT SDK's Matter request com.calverex.smart.sdk.bean.ConnectDeviceBuilder: what to
 * find and connect (setup payload, space, gateway, time limit) and whom to tell.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.sdk.api.IThingConnectDeviceCallback;
import com.calverex.smart.sdk.api.MatterDiscoveryCallback;

/**
 * Chainable setters record a Matter connect request's payload, timeout, space and discovery
 * callback; gwId and connectCallback have no setters, so their getters always return null here.
 */
public class ConnectDeviceBuilder {
    private SetupPayload setupPayload;
    private long timeout;
    private long spaceId;
    private String gwId;
    private MatterDiscoveryCallback callback;
    private IThingConnectDeviceCallback connectCallback;

    public SetupPayload getSetupPayload() {
        return setupPayload;
    }

    public ConnectDeviceBuilder setSetupPayload(SetupPayload setupPayload) {
        this.setupPayload = setupPayload;
        return this;
    }

    public long getTimeout() {
        return timeout;
    }

    public ConnectDeviceBuilder setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public long getSpaceId() {
        return spaceId;
    }

    public ConnectDeviceBuilder setSpaceId(long spaceId) {
        this.spaceId = spaceId;
        return this;
    }

    public String getGwId() {
        return gwId;
    }

    public MatterDiscoveryCallback getCallback() {
        return callback;
    }

    public ConnectDeviceBuilder setCallback(MatterDiscoveryCallback callback) {
        this.callback = callback;
        return this;
    }

    public IThingConnectDeviceCallback getConnectCallback() {
        return connectCallback;
    }
}
