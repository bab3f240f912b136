/*
 * Stand-in for the vendor IoT SDK's device model com.calverex.smart.home.sdk.api.IDevModel.
 */
package com.calverex.smart.home.sdk.api;

public interface IDevModel {
}
