/*
 * Stand-in for the Matter SDK's chip.setuppayload.DiscoveryCapability (not served): the rendezvous bits of a
 * setup payload, bit 0 first.
 */
package chip.setuppayload;

public enum DiscoveryCapability {
    SOFT_AP, BLE, ON_NETWORK
}
