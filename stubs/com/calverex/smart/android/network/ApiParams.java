/*
 * Stand-in for the vendor IoT SDK's cloud request com.calverex.smart.android.network.ApiParams: an API name and
 * version with its parameters.
 */
package com.calverex.smart.android.network;

import java.util.HashMap;
import java.util.Map;

public class ApiParams {
    final String apiName;
    final String version;
    final Map<String, Object> postData = new HashMap<>();

    public ApiParams(String apiName, String version) {
        this.apiName = apiName;
        this.version = version;
    }

    public void putPostData(String key, Object value) {
        postData.put(key, value);
    }
}
