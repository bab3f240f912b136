/*
 * Stand-in for the Matter SDK's chip.platform.ServiceResolver (not served): resolves DNS-SD instances for the
 * Matter stack.
 */
package chip.platform;

public interface ServiceResolver {
}
