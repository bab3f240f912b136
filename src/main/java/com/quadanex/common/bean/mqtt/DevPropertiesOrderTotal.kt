/*
 * Pairs a nullable order total with a nullable enable flag.
 */
package com.quadanex.common.bean.mqtt

data class DevPropertiesOrderTotal(var total :Int?= 0,var enable : Int?= 0)
