/*
 * Stand-in for the Matter SDK's chip.devicecontroller.model.ChipEventPath (not served): endpoint, cluster and event of one event.
 */
package chip.devicecontroller.model;

public final class ChipEventPath {
}
