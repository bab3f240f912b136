/*
 * Stand-in for the vendor IoT SDK's service com.calverex.smart.interior.api.IThingDeviceActivatorPlugin.
 */
package com.calverex.smart.interior.api;

import com.calverex.smart.home.sdk.api.IThingDeviceActivator;

public interface IThingDeviceActivatorPlugin {
    IThingDeviceActivator getActivatorInstance();
}
