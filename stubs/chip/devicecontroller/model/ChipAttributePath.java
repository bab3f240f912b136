/*
 * Stand-in for the Matter SDK's chip.devicecontroller.model.ChipAttributePath (not served): endpoint, cluster and attribute of one attribute.
 */
package chip.devicecontroller.model;

/**
 * Unlike the SDK class, this stub has no equals, hashCode, or endpoint and cluster getters.
 */
public final class ChipAttributePath {
    private final ChipPathId endpointId;
    private final ChipPathId clusterId;
    private final ChipPathId attributeId;

    private ChipAttributePath(long endpointId, long clusterId, long attributeId) {
        this.endpointId = new ChipPathId(endpointId);
        this.clusterId = new ChipPathId(clusterId);
        this.attributeId = new ChipPathId(attributeId);
    }

    public static ChipAttributePath newInstance(long endpointId, long clusterId, long attributeId) {
        return new ChipAttributePath(endpointId, clusterId, attributeId);
    }

    public ChipPathId getAttributeId() {
        return attributeId;
    }

    @Override
    public String toString() {
        return "Endpoint " + endpointId + ", cluster " + clusterId + ", attribute " + attributeId;
    }
}
