/*
 * Abstract application base over AApplication; its onCreate only calls the parent's.
 */
package com.talsanor.smartlife;

import com.aliyun.iot.aep.sdk.framework.AApplication;

public abstract class BaseApplication extends AApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
