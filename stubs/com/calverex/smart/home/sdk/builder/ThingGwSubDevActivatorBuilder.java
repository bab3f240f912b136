/*
 * Stand-in for the vendor IoT SDK's com.calverex.smart.home.sdk.builder.ThingGwSubDevActivatorBuilder: which
 * gateway looks for sub-devices, for how long, and whom to tell.
 */
package com.calverex.smart.home.sdk.builder;

import com.calverex.smart.sdk.api.IThingSmartActivatorListener;

public class ThingGwSubDevActivatorBuilder {
    private String devId;
    private long timeOut;
    private IThingSmartActivatorListener listener;

    public ThingGwSubDevActivatorBuilder setDevId(String devId) {
        this.devId = devId;
        return this;
    }

    public ThingGwSubDevActivatorBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public ThingGwSubDevActivatorBuilder setListener(IThingSmartActivatorListener listener) {
        this.listener = listener;
        return this;
    }

    public String getDevId() {
        return devId;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public IThingSmartActivatorListener getListener() {
        return listener;
    }
}
