/*
 * Stand-in for the Matter SDK's chip.platform.AndroidBleManager (not served): the BLE transport of the Matter
 * stack.
 */
package chip.platform;

public class AndroidBleManager {
}
