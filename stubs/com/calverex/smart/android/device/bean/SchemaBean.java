/*
 * Stand-in for the vendor IoT SDK's data-point schema entry com.calverex.smart.android.device.bean.SchemaBean.
 */
package com.calverex.smart.android.device.bean;

public class SchemaBean {
}
