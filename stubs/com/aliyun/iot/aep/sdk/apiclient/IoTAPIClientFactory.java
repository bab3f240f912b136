/* Stand-in for the Aliyun IoT API client factory (com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory). */
package com.aliyun.iot.aep.sdk.apiclient;

public class IoTAPIClientFactory {
    public IoTAPIClient getClient() {
        return IoTAPIClientImpl.getInstance();
    }
}
