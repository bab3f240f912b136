/*
 * Stand-in for the vendor IoT SDK's Matter bean com.calverex.smart.sdk.bean.OperationalFabricInfo (one fabric a
 * device has joined); the built Matter code only carries it.
 */
package com.calverex.smart.sdk.bean;

public class OperationalFabricInfo {
}
