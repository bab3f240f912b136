/*
 * Stand-in for the Matter SDK's chip.devicecontroller.model.AttributeState (not served): the value read for one attribute.
 */
package chip.devicecontroller.model;

import org.json.JSONObject;

public final class AttributeState {
    private final Object value;
    private final JSONObject json;

    public AttributeState(Object value, JSONObject json) {
        this.value = value;
        this.json = json;
    }

    public Object getValue() {
        return value;
    }

    public JSONObject getJson() {
        return json;
    }
}
