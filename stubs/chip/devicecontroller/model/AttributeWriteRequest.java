/*
 * Stand-in for the Matter SDK's chip.devicecontroller.model.AttributeWriteRequest (not served): one attribute value to write.
 */
package chip.devicecontroller.model;

public final class AttributeWriteRequest {
}
