/*
 * Stand-in for the vendor IoT SDK's Matter bean com.calverex.smart.sdk.bean.EstablishResult: the outcome of a
 * PASE session set up with a discovered device.
 */
package com.calverex.smart.sdk.bean;

public class EstablishResult {
    public boolean success;
}
