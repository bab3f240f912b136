package com.talsanor.alisdk;

import java.util.Map;

/**
 * One service call on a device: the device, the service identifier of its thing model and the
 * service's input arguments. Sent as JSON through the panel or the API gateway.
 */
public class InvokeServiceRequest {
    private String iotId;
    private String identifier;
    private Map<String, Object> args;

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public Map<String, Object> getArgs() {
        return args;
    }

    public void setArgs(Map<String, Object> args) {
        this.args = args;
    }
}
