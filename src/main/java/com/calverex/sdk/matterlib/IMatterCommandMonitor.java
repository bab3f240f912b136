package com.calverex.sdk.matterlib;

import com.calverex.smart.sdk.api.IThingDataCallback;

/**
 * Routes command responses (by sequence or device id) to the listeners waiting for them.
 */
public interface IMatterCommandMonitor {
    void registerCommandListener(String devId, IThingDataCallback<String> listener);

    void unRegisterCommandListener(String devId, IThingDataCallback<String> listener);
}
