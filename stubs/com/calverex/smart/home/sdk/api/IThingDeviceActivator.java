/*
 * Stand-in for the vendor IoT SDK's com.calverex.smart.home.sdk.api.IThingDeviceActivator: makes activators.
 */
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.builder.ThingGwSubDevActivatorBuilder;
import com.calverex.smart.sdk.api.IThingActivator;

public interface IThingDeviceActivator {
    IThingActivator newGwThreadSubDevActivator(ThingGwSubDevActivatorBuilder builder);
}
