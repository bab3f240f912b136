package com.talsanor.alisdk;

/**
 * An event a device posts ("/thing/events"): identifier "Event" for information and "Error" for
 * faults, with the codes in value.
 */
public class AliDeviceEvent {
    private String iotId;
    private String identifier;
    private String type;
    private ValueBean value;

    public String getIotId() {
        return iotId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getType() {
        return type;
    }

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private int eventCode;
        private int errorCode;

        public int getEventCode() {
            return eventCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }
}
