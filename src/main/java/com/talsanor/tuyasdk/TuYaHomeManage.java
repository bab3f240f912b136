/*
 * Singleton front over the home SDK. Most forwarding methods fetch an SDK instance (home, device
 * share, message or request) and pass their arguments on. If that instance is null, they report
 * code "-999" through the callback instead. One final home-change listener is added to and removed
 * from the home manager, and it relays shared-device changes to the single OnShareChangeListener
 * kept in shareChangeListener. Call registerShareChangeListener before expecting notifications,
 * and unRegisterShareChangeListener to stop them and drop the stored listener.
 */
package com.talsanor.tuyasdk;

import com.talsanor.common.utils.BeanUtil;
import com.talsanor.tuyasdk.common.OnShareChangeListener;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.api.IThingHomeChangeListener;
import com.calverex.smart.home.sdk.api.IThingHomeDeviceShare;
import com.calverex.smart.home.sdk.api.IThingHomeManager;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingMessage;
import com.calverex.smart.sdk.api.IThingSmartRequest;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.ShareIdBean;
import com.calverex.smart.sdk.bean.message.MessageListBean;
import com.calverex.smart.sdk.bean.message.MessageType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class TuYaHomeManage {

    /**
     * Only one app listener is held, so a new registration replaces the previous one. The SDK
     * listener reads this field when each event arrives, so the field is null after unregistering.
     */
    private OnShareChangeListener shareChangeListener;

    /**
     * Holder idiom: INSTANCE is built when Inner is first initialized, which is the first of()
     * call, and JVM class initialization runs that creation only once.
     */
    private static class Inner {
        private static final TuYaHomeManage INSTANCE = new TuYaHomeManage();
    }

    /**
     * 获取对象
     */
    public static TuYaHomeManage of() {
        return Inner.INSTANCE;
    }

    /**
     * 获取家庭对象
     * @param homeId homeId
     */
    public void getHomeDetail(long homeId, IThingHomeResultCallback callback) {
        // A new home handle is made on every call. A null handle with a null callback makes the
        // call do nothing at all.
        IThingHome iThingHome = ThingHomeSdk.newHomeInstance(homeId);
        if (null != iThingHome) {
            iThingHome.getHomeDetail(callback);
        } else if (null != callback) {
            callback.onError("-999", "ThingHomeSdk.newHomeInstance(homeId) is null");
        }
    }

    /**
     * 注册家庭变化监听
     *
     * @param listener l
     */
    public boolean registerShareChangeListener(final OnShareChangeListener listener) {
        final IThingHomeManager mTuyaHomeManager = ThingHomeSdk.getHomeManagerInstance();
        if (null != mTuyaHomeManager) {
            // The app listener is stored before the SDK listener is added, so an event delivered
            // right after registration already finds it. When the manager is null, nothing is
            // stored and false is returned.
            this.shareChangeListener = listener;
            // The same field instance is passed here and in unRegisterShareChangeListener, so
            // unregistering removes exactly the object added here.
            mTuyaHomeManager.registerThingHomeChangeListener(iTuyaHomeChangeListener);
            return true;
        } else {
            return false;
        }
    }

    public void unRegisterShareChangeListener() {
        final IThingHomeManager mTuyaHomeManager = ThingHomeSdk.getHomeManagerInstance();
        if (null != mTuyaHomeManager) {
            // The stored listener is cleared below even when the manager is null, so no further
            // events reach the old listener.
            mTuyaHomeManager.unRegisterThingHomeChangeListener(iTuyaHomeChangeListener);
        }
        //置空
        this.shareChangeListener = null;
    }

    /**
     * 共享设备
     *
     * @param homeId       家庭ID
     * @param devId        设备ID
     * @param account      要共享的账号
     * @param shareIdBean  共享的设备信息
     * @param isSendNotice 是否发送通知
     * @param callback     t
     */
    public void shareDevice(final long homeId, final String devId, final String account, final ShareIdBean shareIdBean, final boolean isSendNotice, final IThingResultCallback<SharedUserInfoBean> callback) {
        final IThingHomeDeviceShare iDeviceShare = ThingHomeSdk.getDeviceShareInstance();
        // When the share instance is null, the callback is never invoked and the call returns with
        // no result.
        if (null != iDeviceShare) {
            iDeviceShare.addShare(homeId, devId, account, shareIdBean, isSendNotice, callback);
        }
    }

    /**
     * 添加共享
     *
     * @param countryCode  参考 {@link com.calverex.user.base.user.bean.CountryBean}
     * @param account      要共享的邮箱或者手机号
     * @param deviceIdList 要共享的设备id列表，扫描分享时设置为 null
     * @param callback
     */
    public void addShareWithHomeId(long homeId, String account, String countryCode, List<String> deviceIdList, IThingResultCallback<SharedUserInfoBean> callback) {
        final IThingHomeDeviceShare iDeviceShare = ThingHomeSdk.getDeviceShareInstance();
        if (null != iDeviceShare) {
            iDeviceShare.addShareWithHomeId(homeId, account, countryCode, deviceIdList, callback);
        } else if (null != callback) {
            callback.onError("-999", "ThingHomeSdk.getDeviceShareInstance() is null");
        }
    }

    /**
     * 删除共享设备
     *
     * @param shareId    共享id
     * @param callback
     */
    public void removeShareDevice(String shareId, IResultCallback callback) {
        final IThingHomeDeviceShare iDeviceShare = ThingHomeSdk.getDeviceShareInstance();
        if (null != iDeviceShare) {
            iDeviceShare.removeReceivedDevShare(shareId, callback);
        } else if (null != callback) {
            callback.onError("-999", "ThingHomeSdk.getDeviceShareInstance() is null");
        }
    }

    /**
     * 删除共享者
     *
     * @param deviceId 设备id
     * @param uid      共享用户uid
     * @param callback
     */
    public void removeShareUser(String deviceId, long uid, IResultCallback callback) {
        final IThingHomeDeviceShare iDeviceShare = ThingHomeSdk.getDeviceShareInstance();
        if (null != iDeviceShare) {
            iDeviceShare.disableDevShare(deviceId, uid, callback);
        } else if (null != callback) {
            callback.onError("-999", "ThingHomeSdk.getDeviceShareInstance() is null");
        }
    }

    /**
     * 查询设备的共享者列表
     *
     * @param deviceId 设备id
     * @param callback
     */
    public void queryDevShareUserList(String deviceId, IThingResultCallback<List<SharedUserInfoBean>> callback) {
        final IThingHomeDeviceShare iDeviceShare = ThingHomeSdk.getDeviceShareInstance();
        if (null != iDeviceShare) {
            iDeviceShare.queryDevShareUserList(deviceId, callback);
        } else if (null != callback) {
            callback.onError("-999", "ThingHomeSdk.getDeviceShareInstance() is null");
        }
    }

    /**
     * 获取设备的消息
     *
     * @param pageSize  每次查询的数量
     * @param devId 设备id
     * @param callback
     */
    public void getMessageListByDevId(int pageSize, String devId, IThingDataCallback<MessageListBean> callback) {
        IThingMessage messageInstance = ThingHomeSdk.getMessageInstance();
        if (null != messageInstance) {
            // Every call starts at offset 0 with type MSG_REPORT, so it returns at most pageSize
            // messages from the start of the list and never a later page.
            messageInstance.getMessageListByMsgSrcId(0, pageSize, MessageType.MSG_REPORT, devId, true, callback);
        } else if (null != callback) {
            callback.onError("-999", "ThingHomeSdk.getMessageInstance() is null");
        }
    }


    /**
     * 获取设备的dp点属性值
     *
     * @param devId   设备id
     * @param dpIds   获取指定的DP ID，多个DP ID使用半角逗号进行分割
     * @param callback
     */
    public void getProperty(String devId, String dpIds, IThingDataCallback<String> callback) {
        IThingSmartRequest iThingSmartRequest = ThingHomeSdk.getRequestInstance();
        if (null != iThingSmartRequest) {
            // Query parameters for the named server API. For example, devId "abc" and dpIds "1,2"
            // send devId=abc, dpIds=1,2, offset=0 and limit=1, which asks for one record from the
            // start of the result.
            Map<String,Object> params = new HashMap<>();
            params.put("devId", devId);
            params.put("dpIds", dpIds);
            params.put("offset", 0);
            params.put("limit", 1);
            // The result type is String.class, so the callback receives the response as text and
            // the caller must parse it.
            iThingSmartRequest.requestWithApiName("tuya.m.smart.operate.all.log", "1.0", params, String.class, callback);
        } else if (null != callback) {
            callback.onError("-999", "ThingHomeSdk.getRequestInstance() is null");
        }
    }

    /**
     * TUYA的家庭变化监听
     */
    public final IThingHomeChangeListener iTuyaHomeChangeListener = new IThingHomeChangeListener() {
        // The home info, invite, add, remove, shared-group and server-connect events all have
        // empty bodies. Only the shared-device list is acted on below.
        @Override
        public void onHomeInfoChanged(long homeId) {
        }

        @Override
        public void onHomeInvite(long homeId, String homeName) {
        }

        @Override
        public void onHomeAdded(long homeId) {
        }

        @Override
        public void onHomeRemoved(long homeId) {
        }

        @Override
        public void onSharedDeviceList(List<DeviceBean> sharedDeviceList) {
            // The received list is logged as JSON at error level under the tag
            // "onSharedDeviceList". The app listener is then notified with no arguments, so it
            // does not receive the list itself.
            Timber.tag("onSharedDeviceList").e(BeanUtil.toJson(sharedDeviceList));
            // This is checked on every event because unRegisterShareChangeListener sets the field
            // to null, and registration may never have happened.
            if (null != shareChangeListener) {
                shareChangeListener.onSharedDeviceList();
            }
        }

        @Override
        public void onSharedGroupList(List<GroupBean> sharedGroupList) {
        }

        @Override
        public void onServerConnectSuccess() {
        }
    };

}
