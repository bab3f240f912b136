/*
 * Stand-in for the Matter SDK's chip.devicecontroller.model.ClusterState (not served): the attributes read from one cluster.
 */
package chip.devicecontroller.model;

import java.util.HashMap;
import java.util.Map;

public final class ClusterState {
    private final Map<Long, AttributeState> attributes = new HashMap<>();

    public Map<Long, AttributeState> getAttributeStates() {
        return attributes;
    }

    public AttributeState getAttributeState(long attributeId) {
        return attributes.get(attributeId);
    }
}
