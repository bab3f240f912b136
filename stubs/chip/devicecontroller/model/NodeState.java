/*
 * Stand-in for the Matter SDK's chip.devicecontroller.model.NodeState (not served): what one read of a device returned, by endpoint.
 */
package chip.devicecontroller.model;

import java.util.HashMap;
import java.util.Map;

public final class NodeState {
    private final Map<Integer, EndpointState> endpoints = new HashMap<>();

    public EndpointState getEndpointState(int endpointId) {
        return endpoints.get(endpointId);
    }

    public Map<Integer, EndpointState> getEndpointStates() {
        return endpoints;
    }
}
