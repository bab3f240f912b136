/*
 * Stand-in for the Aliyun IoT SDK's application base class (com.aliyun.iot.aep.sdk.framework.AApplication),
 * which no registry serves. It extends the RM62 module's IotApp (and so JetpackMvvm's BaseApp), so that the
 * one Application of the app is an AApplication, an IotApp and a BaseApp at once.
 */
package com.aliyun.iot.aep.sdk.framework;

import com.quadanex.common.IotApp;

public abstract class AApplication extends IotApp {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
