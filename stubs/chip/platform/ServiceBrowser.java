/*
 * Stand-in for the Matter SDK's chip.platform.ServiceBrowser (not served): browses DNS-SD types for the Matter
 * stack.
 */
package chip.platform;

public interface ServiceBrowser {
}
