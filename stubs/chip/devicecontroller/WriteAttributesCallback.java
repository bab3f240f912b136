/*
 * Stand-in for the Matter SDK's chip.devicecontroller.WriteAttributesCallback (not served): the outcome of writing attributes.
 */
package chip.devicecontroller;

import chip.devicecontroller.model.ChipAttributePath;

public interface WriteAttributesCallback {
    void onResponse(ChipAttributePath attributePath);

    void onError(ChipAttributePath attributePath, Exception e);
}
