/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.smart.sdk.enums;

public enum ActivatorModelEnum {
    THING_EZ, THING_AP
}
