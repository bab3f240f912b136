/*
 * Stand-in for the vendor IoT SDK's com.calverex.smart.sdk.api.IThingMatterFabricManager: opening the user's
 * fabric.
 */
package com.calverex.smart.sdk.api;

import android.content.Context;

import com.calverex.smart.sdk.bean.OpenFabricInfo;

public interface IThingMatterFabricManager {
    void initFabric(Context context, long spaceId, IThingDataCallback<OpenFabricInfo> callback);
}
