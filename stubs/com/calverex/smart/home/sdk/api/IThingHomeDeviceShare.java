/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.smart.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.ShareIdBean;

import java.util.List;

public interface IThingHomeDeviceShare {
    void addShare(long homeId, String devId, String account, ShareIdBean shareIdBean, boolean autoSharing, IThingResultCallback<SharedUserInfoBean> callback);

    void addShareWithHomeId(long homeId, String account, String countryCode, List<String> devIds, IThingResultCallback<SharedUserInfoBean> callback);

    void removeReceivedDevShare(String devId, IResultCallback callback);

    void disableDevShare(String devId, long memberId, IResultCallback callback);

    void queryDevShareUserList(String devId, IThingResultCallback<List<SharedUserInfoBean>> callback);
}
