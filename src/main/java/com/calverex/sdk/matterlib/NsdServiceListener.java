package com.calverex.sdk.matterlib;

import java.util.Map;

/**
 * Receives DNS-SD results: the instance names a browse found, one resolved service with its TXT
 * record, or a failed resolve. The two handles are carried back unchanged from the request.
 */
public interface NsdServiceListener {
    void handleServiceBrowse(String[] instanceName, String serviceType, long callbackHandle, long contextHandle);

    void handleServiceResolve(String instanceName, String serviceType, String hostName, String address, int port,
                              Map<String, byte[]> txtRecords, long callbackHandle, long contextHandle);

    void onResolveFailed(String instanceName, String serviceType);
}
