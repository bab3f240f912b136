/*
 * Empty abstract base type that the Bluetooth and WiFi protocol classes extend.
 */
package com.talsanor.common.device.protocol;

public abstract class BaseProtocol {
}
