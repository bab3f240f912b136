/*
 * Stand-in for the vendor IoT SDK's Matter cloud bean com.calverex.smart.sdk.bean.MatterProductInfoBean; the built code only
 * passes it on.
 */
package com.calverex.smart.sdk.bean;

public class MatterProductInfoBean {
}
