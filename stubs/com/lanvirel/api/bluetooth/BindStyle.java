/* Stand-in for the BLE SDK's bind style (renamed com.lanvirel.api.bluetooth). */
package com.lanvirel.api.bluetooth;

public enum BindStyle {
    WEAK, STRONG
}
