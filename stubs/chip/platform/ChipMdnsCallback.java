/*
 * Stand-in for the Matter SDK's chip.platform.ChipMdnsCallback (JNI in the real SDK, not served): the native
 * side that receives mDNS results. The built Matter code only carries it.
 */
package chip.platform;

public interface ChipMdnsCallback {
}
