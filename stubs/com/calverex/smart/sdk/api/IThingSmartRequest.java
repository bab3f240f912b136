/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.smart.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.smart.sdk.api;

import java.util.Map;

public interface IThingSmartRequest {
    <T> void requestWithApiName(String apiName, String version, Map<String, Object> params, Class<T> clazz, IThingDataCallback<T> callback);
}
