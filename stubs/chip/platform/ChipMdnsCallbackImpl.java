/*
 * Stand-in for the Matter SDK's chip.platform.ChipMdnsCallbackImpl (JNI in the real SDK, not served).
 */
package chip.platform;

public class ChipMdnsCallbackImpl implements ChipMdnsCallback {
}
