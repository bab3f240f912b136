/* Stand-in for the Aliyun IoT API client response (com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse). */
package com.aliyun.iot.aep.sdk.apiclient.callback;

public class IoTResponse {
    private final String id;
    private final int code;
    private final String message;
    private final Object data;

    public IoTResponse(String id, int code, String message, Object data) {
        this.id = id;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns getMessage's text here; the real response keeps a separate localized message.
     */
    public String getLocalizedMsg() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
