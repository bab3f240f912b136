/*
 * Routes device-sharing operations to one of two SDK branches by SharedBean.pfType. pfType 2 goes
 * to the TuYa-named managers, and other values mostly go to the Ali-named ones. Unbind and query
 * calls are asynchronous and report only through messages, built from the MSG_ constants, that are
 * sent to a caller-supplied Handler; with a null Handler the results are dropped. getShareState
 * walks a device list one request at a time, each SDK callback starting the next index, and then
 * posts the whole list as JSON. The single instance is reached through of().
 */
package com.talsanor.smartlife.share;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.talsanor.alisdk.AliApiManage;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.ui.more.AliRobotShareActivity;
import com.talsanor.smartlife.share.bean.AliSharedBean;
import com.talsanor.smartlife.share.bean.SharedBean;
import com.talsanor.smartlife.share.bean.SharedUserBean;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.ui.more.TuYaRobotShareActivity;
import com.talsanor.tuyasdk.TuYaHomeManage;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ShareManager {
    public static final int MSG_UNBINDING = 1000;
    public static final int MSG_UNBIND_SUCCESS = 1001;
    public static final int MSG_UNBIND_FAIL = 1002;

    public static final int MSG_GET_SHARE_STATE = 2000;
    public static final int MSG_GET_SHARED_USER_SUCCESS = 3001;
    public static final int MSG_GET_SHARED_USER_FAIL = 3002;

    /**
     * Holder idiom: INSTANCE is created when of() first loads this class, and JVM class
     * initialization makes that creation happen once across threads.
     */
    private static class MyHolder {
        private static final ShareManager INSTANCE = new ShareManager();
    }

    public static ShareManager of() {
        return MyHolder.INSTANCE;
    }

    /**
     * The device id is handed over through the per-SDK manager, not as an Intent extra.
     */
    public void goSharePage(ShareManagerActivity activity, SharedBean shareDevice) {
        if (shareDevice.pfType == 2) {
            TuyaDeviceManage.of().setDevId(shareDevice.iotId);
            activity.startActivityInRight(new Intent(activity, TuYaRobotShareActivity.class));
        } else {
            AliDeviceManage.of().setUseIotId(shareDevice.iotId);
            activity.startActivityInRight(new Intent(activity, AliRobotShareActivity.class));
        }
    }

    public void unBindDevice(Handler mHandler, SharedBean shareDevice) {
        // MSG_UNBINDING is sent before the SDK call so the caller can show progress; success or
        // failure follows from the callback.
        if (mHandler != null) mHandler.sendEmptyMessage(MSG_UNBINDING);
        if (shareDevice.pfType == 2) {
            unBindTuYaDevice(mHandler, shareDevice.iotId);
        } else {
            unBindAliDevice(mHandler, shareDevice.iotId);
        }
    }

    private void unBindAliDevice(Handler mHandler, String iotId) {
        AliApiManage.of().unbindAccountAndDev(iotId, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                if (mHandler != null) mHandler.sendEmptyMessage(MSG_UNBIND_FAIL);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (mHandler == null) return;
                // Only code 200 counts as success; the success message carries the device id so
                // the receiver can remove that device.
                if (ioTResponse.getCode() == 200) {
                    Message message = mHandler.obtainMessage(MSG_UNBIND_SUCCESS);
                    message.obj = iotId;
                    mHandler.sendMessage(message);
                } else mHandler.sendEmptyMessage(MSG_UNBIND_FAIL);
            }
        });
    }

    private void unBindTuYaDevice(Handler mHandler, String iotId) {
        TuyaDeviceManage.of().removeDevice(true, iotId, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                if (mHandler != null) mHandler.sendEmptyMessage(MSG_UNBIND_FAIL);
            }

            @Override
            public void onSuccess() {
                // Same success message shape as the other branch: obj is the device id.
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(MSG_UNBIND_SUCCESS);
                    message.obj = iotId;
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Revokes one user's access to one device. The pfType 2 call identifies the user by memberId;
     * the other call identifies them by thirdPartyId and takes a list of device ids, so the single
     * id is wrapped.
     */
    public void unBindUser(Handler mHandler, SharedBean shareDevice, SharedUserBean sharedUser) {
        if (shareDevice.pfType == 2) {
            unBindTuYaUser(mHandler, shareDevice.iotId, sharedUser);
        } else {
            List<String> iotIds = new ArrayList<>();
            iotIds.add(shareDevice.iotId);
            unBindAliUser(mHandler, sharedUser, iotIds);
        }
    }

    private void unBindAliUser(Handler mHandler, SharedUserBean sharedUser, List<String> iotIds) {
        // Only this branch posts MSG_UNBINDING; unBindTuYaUser goes straight to the SDK call.
        if (mHandler != null) mHandler.sendEmptyMessage(MSG_UNBINDING);
        AliApiManage.of().unbindByManager(sharedUser.thirdPartyId, iotIds, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                if (mHandler != null) mHandler.sendEmptyMessage(MSG_UNBIND_FAIL);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (mHandler == null) return;
                if (ioTResponse.getCode() == 200) {
                    // Unlike device unbind, this success message carries no obj.
                    mHandler.sendEmptyMessage(MSG_UNBIND_SUCCESS);
                } else {
                    mHandler.sendEmptyMessage(MSG_UNBIND_FAIL);
                }
            }
        });
    }

    private void unBindTuYaUser(Handler mHandler, String iotId, SharedUserBean sharedUser) {
        TuYaHomeManage.of().removeShareUser(iotId, sharedUser.memberId, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                if (mHandler != null) mHandler.sendEmptyMessage(MSG_UNBIND_FAIL);
            }

            @Override
            public void onSuccess() {
                if (mHandler != null) mHandler.sendEmptyMessage(MSG_UNBIND_SUCCESS);
            }
        });
    }

    /**
     * Starts the chain at index 0; with an empty list the result is posted at once.
     */
    public void getShareState(Handler mHandler, List<SharedBean> sharedDevices) {
        getShareState(mHandler, sharedDevices, 0);
    }

    // Queries the devices one after another; once all are done the list is posted as JSON.
    public void getShareState(Handler mHandler, List<SharedBean> sharedDevices, int number) {
        // Terminal step, reached after the last device is handled: the same list objects, with any
        // updated state, are serialized and sent. Example: devices with pfType 1, 2, 0 make two
        // SDK calls; index 2 is skipped by direct recursion and index 3 posts the list.
        if (number >= sharedDevices.size()) {
            if (mHandler != null) {
                Message message = mHandler.obtainMessage(MSG_GET_SHARE_STATE);
                message.obj = BeanUtil.toJson(sharedDevices);
                mHandler.sendMessage(message);
            }
        } else {
            SharedBean shareDevice = sharedDevices.get(number);
            if (shareDevice.pfType == 1) {
                getAliShareState(mHandler, sharedDevices, number);
            } else if (shareDevice.pfType == 2) {
                getTuYaShareState(mHandler, sharedDevices, number);
            } else {
                // Devices of other pfType values are skipped without a request; ++number advances
                // the local copy before recursing.
                getShareState(mHandler, sharedDevices, ++number);
            }
        }
    }

    /**
     * Both callbacks continue with number + 1 inside finally, so a failed or malformed reply does
     * not stall the chain; that device's state is then left unchanged.
     */
    public void getAliShareState(Handler mHandler, List<SharedBean> sharedDevices, int number) {
        AliApiManage.of().listBindingByDev(sharedDevices.get(number).iotId, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                try {
                    LogUtil.e("获取阿里分享状态失败", e.getMessage());
                } catch (Exception ee) {
                    Timber.w(ee);
                } finally {
                    getShareState(mHandler, sharedDevices, number + 1);
                }
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                try {
                    if (ioTResponse.getCode() == 200) {
                        LogUtil.e("获取阿里分享状态成功", ioTResponse.getData().toString());
                        AliSharedBean aliSharedBean = BeanUtil.toBean(ioTResponse.getData().toString(), AliSharedBean.class);
                        // A positive binding total marks the device shared out as state 2;
                        // otherwise state keeps the value copied from isShare.
                        if (aliSharedBean.total > 0) sharedDevices.get(number).state = 2;
                    } else {
                        LogUtil.e("获取阿里分享状态失败", ioTResponse.getCode() + "");
                        LogUtil.e("获取阿里分享状态失败", ioTResponse.getMessage());
                        LogUtil.e("获取阿里分享状态失败", ioTResponse.getLocalizedMsg());
                    }
                } catch (Exception e) {
                    Timber.w(e);
                } finally {
                    getShareState(mHandler, sharedDevices, number + 1);
                }
            }
        });
    }

    public void getTuYaShareState(Handler mHandler, List<SharedBean> sharedDevices, int number) {
        // A non-empty share-user list marks the device state 2; on error it stays unchanged.
        // Either outcome moves on to the next index in finally.
        TuYaHomeManage.of().queryDevShareUserList(sharedDevices.get(number).iotId, new IThingResultCallback<List<SharedUserInfoBean>>() {
            @Override
            public void onSuccess(List<SharedUserInfoBean> result) {
                try {
                    LogUtil.e("获取涂鸦分享状态成功", BeanUtil.toJson(result));
                    if (!result.isEmpty()) {
                        sharedDevices.get(number).state = 2;
                    }
                } catch (Exception e) {
                    Timber.w(e);
                } finally {
                    getShareState(mHandler, sharedDevices, number + 1);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                try {
                    LogUtil.e("获取涂鸦分享状态失败", "errorCode:" + errorCode + "\nerrorMessage:" + errorMessage);
                } catch (Exception e) {
                    Timber.w(e);
                } finally {
                    getShareState(mHandler, sharedDevices, number + 1);
                }
            }
        });
    }

    /**
     * Posts MSG_GET_SHARED_USER_SUCCESS with a JSON list of SharedUserBean, or
     * MSG_GET_SHARED_USER_FAIL.
     */
    public void getSharedUser(Handler mHandler, SharedBean sharedDevice) {
        if (sharedDevice.pfType == 2) {
            getTuYaSharedUser(mHandler, sharedDevice);
        } else {
            getAliSharedUser(mHandler, sharedDevice);
        }
    }

    public void getAliSharedUser(Handler mHandler, SharedBean sharedDevice) {
        AliApiManage.of().listBindingByDev(sharedDevice.iotId, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                try {
                    LogUtil.e("获取阿里设备分享的用户失败", e.getMessage());
                } catch (Exception ee) {
                    Timber.w(ee);
                } finally {
                    if (mHandler != null) mHandler.sendEmptyMessage(MSG_GET_SHARED_USER_FAIL);
                }
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                try {
                    if (ioTResponse.getCode() == 200) {
                        LogUtil.e("获取阿里设备分享的用户成功", ioTResponse.getData().toString());
                        AliSharedBean aliSharedBean = BeanUtil.toBean(ioTResponse.getData().toString(), AliSharedBean.class);
                        List<SharedUserBean> users = new ArrayList<>();
                        if (aliSharedBean.total > 0) {
                            // Each binding record becomes one user: identityId fills thirdPartyId,
                            // which unBindAliUser later sends, and identityAlias fills both userId
                            // and nickname.
                            for (AliSharedBean.DeviceDetail device : aliSharedBean.data) {
                                SharedUserBean user = new SharedUserBean();
                                user.thirdPartyId = device.identityId;
                                user.userId = device.identityAlias;
                                user.nickname = device.identityAlias;
                                user.bindTime = device.bindTime;
                                users.add(user);
                            }
                        }
                        if (mHandler != null) {
                            Message message = mHandler.obtainMessage(MSG_GET_SHARED_USER_SUCCESS);
                            message.obj = BeanUtil.toJson(users);
                            mHandler.sendMessage(message);
                        }
                        // Returning here skips the failure message below, which is reached on a
                        // non-200 code or on any exception while parsing.
                        return;
                    } else {
                        LogUtil.e("获取阿里设备分享的用户失败", ioTResponse.getCode() + "");
                        LogUtil.e("获取阿里设备分享的用户失败", ioTResponse.getMessage());
                        LogUtil.e("获取阿里设备分享的用户失败", ioTResponse.getLocalizedMsg());
                    }
                } catch (Exception e) {
                    Timber.w(e);
                }
                if (mHandler != null) mHandler.sendEmptyMessage(MSG_GET_SHARED_USER_FAIL);
            }
        });
    }

    public void getTuYaSharedUser(Handler mHandler, SharedBean sharedDevice) {
        TuYaHomeManage.of().queryDevShareUserList(sharedDevice.iotId, new IThingResultCallback<List<SharedUserInfoBean>>() {
            @Override
            public void onSuccess(List<SharedUserInfoBean> result) {
                try {
                    LogUtil.e("获取涂鸦设备分享的用户成功", BeanUtil.toJson(result));
                    List<SharedUserBean> users = new ArrayList<>();
                    if (!result.isEmpty()) {
                        for (SharedUserInfoBean user : result) {
                            SharedUserBean sharedUser = new SharedUserBean();
                            // memberId is kept because unBindTuYaUser removes the share by it.
                            sharedUser.memberId = user.getMemeberId();
                            sharedUser.nickname = user.getRemarkName();
                            // replaceFirst removes only the first occurrence of ty, wherever it
                            // sits; for example ty138 becomes 138.
                            sharedUser.userId = user.getUserName().replaceFirst("ty", "");
                            users.add(sharedUser);
                        }
                    }
                    if (mHandler != null) {
                        Message message = mHandler.obtainMessage(MSG_GET_SHARED_USER_SUCCESS);
                        message.obj = BeanUtil.toJson(users);
                        mHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    // Any exception while mapping, such as a null user name, becomes a failure
                    // message, so the caller still gets a reply.
                    Timber.w(e);
                    if (mHandler != null) mHandler.sendEmptyMessage(MSG_GET_SHARED_USER_FAIL);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                try {
                    LogUtil.e("获取涂鸦设备分享的用户失败", "errorCode:" + errorCode + "\nerrorMessage:" + errorMessage);
                } catch (Exception e) {
                    Timber.w(e);
                } finally {
                    if (mHandler != null) mHandler.sendEmptyMessage(MSG_GET_SHARED_USER_FAIL);
                }
            }
        });
    }
}
