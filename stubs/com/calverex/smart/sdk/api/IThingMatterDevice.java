/*
 * Stand-in for the vendor IoT SDK's Matter device API com.calverex.smart.sdk.api.IThingMatterDevice.
 */
package com.calverex.smart.sdk.api;

public interface IThingMatterDevice {
}
