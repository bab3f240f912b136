/*
 * Stand-in for the Aliyun IoT API client's wrapped request (com.aliyun.iot.aep.sdk.apiclient.request):
 * the request with the payload (id, version, params) that goes on the wire.
 */
package com.aliyun.iot.aep.sdk.apiclient.request;

import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;

import java.util.Map;

public class IoTRequestWrapper {
    public IoTRequest request;
    public Payload payload;

    public IoTRequestWrapper(IoTRequest request, String id) {
        this.request = request;
        this.payload = new Payload();
        payload.id = id;
        payload.version = "1.0";
        payload.params = request.getParams();
    }

    public static class Payload {
        public String id;
        public String version;
        public Map<String, Object> params;

        public String getId() {
            return id;
        }
    }

    public Scheme getScheme() { return request.getScheme(); }
    public String getHost() { return request.getHost(); }
    public String getPath() { return request.getPath(); }
    public String getAPIVersion() { return request.getAPIVersion(); }
    public Map<String, Object> getParams() { return request.getParams(); }
}
