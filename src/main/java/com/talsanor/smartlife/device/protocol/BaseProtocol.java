/*
 * Empty abstract root for the Bluetooth and Wi-Fi protocol classes; it declares no members.
 */
package com.talsanor.smartlife.device.protocol;

public abstract class BaseProtocol {
}
