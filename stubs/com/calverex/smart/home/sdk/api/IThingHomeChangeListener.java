/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.smart.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;

public interface IThingHomeChangeListener {
    void onHomeInfoChanged(long homeId);

    void onHomeInvite(long homeId, String homeName);

    void onHomeAdded(long homeId);

    void onHomeRemoved(long homeId);

    void onSharedDeviceList(List<DeviceBean> sharedDeviceList);

    void onSharedGroupList(List<GroupBean> sharedGroupList);

    void onServerConnectSuccess();
}
