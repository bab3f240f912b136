/*
 * Stand-in for the Matter SDK's chip.devicecontroller.NOCChainIssuer (not served): issues operational
 * certificates during commissioning. The built code only hands it to the controller.
 */
package chip.devicecontroller;

public interface NOCChainIssuer {
}
