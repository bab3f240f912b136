/*
 * Stand-in for the vendor IoT SDK's cloud connection state (what IThingDevicePlugin.getServerInstance() gives).
 */
package com.calverex.smart.interior.api;

public interface IThingServer {
    boolean isServerConnect();
}
