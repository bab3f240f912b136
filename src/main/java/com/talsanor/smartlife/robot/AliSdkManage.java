/*
 * Wraps the Aliyun IoT SDK behind one shared instance: it signs users in, fetches or creates their
 * home, and handles local device discovery and provisioning. Login swaps the app uid for an auth
 * code from the backend, then passes that code to LoginBusiness. The token-invalid listener points
 * at reLogin. A successful re-login refreshes the home list and the devices. homeGet creates a
 * default home when the list is empty, and calls reLogin again when the home request returns a
 * non-200 code. The isReLogin flag is shared by reLogin, cleaLoginCache and loginOut.
 */
package com.talsanor.smartlife.robot;

import android.app.Application;

import com.aliyun.alink.business.devicecenter.api.add.AddDeviceBiz;
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.add.IAddDeviceListener;
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;
import com.aliyun.alink.business.devicecenter.api.discovery.GetTokenParams;
import com.aliyun.alink.business.devicecenter.api.discovery.IDeviceDiscoveryListener;
import com.aliyun.alink.business.devicecenter.api.discovery.IOnTokenGetListerner;
import com.aliyun.alink.business.devicecenter.api.discovery.LocalDeviceMgr;
import com.aliyun.alink.linksdk.tmp.api.DeviceManager;
import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;
import com.aliyun.iot.aep.sdk.credential.listener.IoTTokenInvalidListener;
import com.aliyun.iot.aep.sdk.login.ILoginCallback;
import com.aliyun.iot.aep.sdk.login.ILogoutCallback;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.talsanor.alisdk.AliApiManage;
import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.utils.ApplicationInstance;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.net.NetWorkHelper;
import com.talsanor.smartlife.robot.bean.HomeModel;
import com.talsanor.smartlife.user.UserInfo;
import com.talsanor.smartlife.user.bean.HomeBean;
import com.talsanor.smartlife.utils.InfoUtil;

import java.util.EnumSet;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class AliSdkManage {

    /**
     * Holder-class idiom: the JVM creates INSTANCE only when of() first loads Inner, and class
     * initialisation makes that creation thread-safe without explicit locking.
     */
    public static AliSdkManage of() {
        return Inner.INSTANCE;
    }

    private static class Inner {
        private static final AliSdkManage INSTANCE = new AliSdkManage();
    }

    public void setIotTokenInvalidListener(Application application) {
        IoTCredentialManageImpl impl = IoTCredentialManageImpl.getInstance(application);
        // Each token-invalid event from the credential manager now runs reLogin.
        impl.setIotTokenInvalidListener(this::reLogin);
    }

    public void getCountry(IoTSmart.ICountryListGetCallBack iLoginCallback) {
        IoTSmart.getCountryList(iLoginCallback);
    }

    /**
     * Set when a re-login starts and kept true after it succeeds. A failed login, an exception
     * while starting, or cleaLoginCache sets it back to false; volatile makes these writes visible
     * across threads.
     */
    private volatile boolean isReLogin;


    public void reLogin() {
        // The class lock makes concurrent token-invalid callbacks start login one at a time; the
        // login callbacks run later, outside the lock.
        synchronized (AliSdkManage.class) {
            if (LoginBusiness.isLogin()) {
                // loginOut goes through cleaLoginCache, which resets isReLogin, so the guard below
                // only blocks a repeat attempt when the SDK has no session.
                loginOut();
            }
            if (isReLogin) {
                return;
            }
            try {
                isReLogin = true;
                DeviceManager.getInstance().clearAccessTokenCache();
                // Integer.parseInt throws on a null or non-numeric uid; the catch below then
                // clears the flag and no callback fires.
                login(Integer.parseInt(UserInfo.getUid()), new ILoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        LogUtil.e("登陆状态", "重新登录成功");
                        isReLogin = true;
                        // Once logged in again, the home id and the device list are reloaded.
                        of().homeGet();
                        com.talsanor.smartlife.device.DeviceManager.Instance().getAliDevice();
                    }

                    @Override
                    public void onLoginFailed(int i, String s) {
                        LogUtil.e("登陆状态", "重新登录失败");
                        isReLogin = false;
                    }
                });
            } catch (Exception e) {
                isReLogin = false;
            }

        }
    }

    public void cleaLoginCache() {
        DeviceManager.getInstance().clearAccessTokenCache();
        isReLogin = false;
    }

    /**
     * Any existing session is dropped, then the uid is exchanged for an auth code on the backend
     * and used for SDK login. onLoginFailed fires when the request fails, the body is null or the
     * code is not 200.
     */
    public void login(int uid, ILoginCallback iLoginCallback) {
        if (LoginBusiness.isLogin()) { //如果已经登录，强制退出登录
            loginOut();
        }
        JSONObject object = new JSONObject();
        try {
            object.put("uid", uid);
        } catch (JSONException e) {
            // Returns without calling either callback, so the caller hears nothing on this path.
            Timber.w(e);
            return;
        }
        LogUtil.e("param", object.toString());
        NetWorkHelper.postByHead("/rmsl/api/authorize/authcode",
                object, (isSuccess, call, result) -> {
                    if (isSuccess) {
                        // A null bean means the body could not be read as a response, and it is
                        // reported like a network failure with code -1.
                        NetResponseBean responseBean = NetWorkHelper.code(result.body);
                        if (responseBean == null) {
                            iLoginCallback.onLoginFailed(-1, "获取authCode失败");
                            return;
                        }
                        if (responseBean.getCode() == 200) {
                            // The response data field is read as a plain String and used directly
                            // as the SDK auth code.
                            String authCode = NetWorkHelper.getData(result.body, String.class);
                            LogUtil.e("authCode", authCode);
                            LoginBusiness.authCodeLogin(authCode, iLoginCallback);
                        } else {
                            iLoginCallback.onLoginFailed(responseBean.getCode(), "获取authCode失败");
                        }
                    } else {
                        iLoginCallback.onLoginFailed(-1, "获取authCode失败");
                    }
                });
    }


    /**
     * Fetches the user's homes. An empty or unparsable list creates a default home; otherwise each
     * home gets the current uid and the first home's id is stored. A non-200 reply triggers
     * reLogin, whose success path calls homeGet again.
     */
    public void homeGet() {
        AliApiManage.of().homeGet(new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                Timber.e("获取家列表失败");
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                Timber.e("获取家列表成功 %s", BeanUtil.toJson(ioTResponse));
                if (ioTResponse.getCode() == 200) {
                    HomeModel model = BeanUtil.toBean(ioTResponse.getData().toString(), HomeModel.class);
                    if (model == null || model.data == null || model.data.isEmpty()) {
                        homeCreate();
                    } else {
                        Timber.e("homeData %s", ioTResponse.getData().toString());
                        for (HomeBean datum : model.data) {
                            datum.setUid(UserInfo.getUid());
                        }
                        // The first home in the returned order becomes the active home id.
                        InfoUtil.setHomeId(model.data.get(0).getHomeId());
                    }
                } else { //重新登录并获取家列表
                    // If the re-login keeps succeeding while the home request keeps returning
                    // non-200, the two calls can repeat.
                    AliSdkManage.of().reLogin();
                }
            }
        });
    }

    /**
     * Creates a home named "MY HOME" and stores the returned data string as the home id; a non-200
     * reply is only ignored, with no log.
     */
    private void homeCreate() {
        AliApiManage.of().homeCreate("MY HOME", new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                Timber.e("家创建失败");
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (ioTResponse.getCode() == 200) { //创建家成功
                    Timber.e("homeid %s", ioTResponse.getData().toString());
                    InfoUtil.setHomeId(ioTResponse.getData().toString());
                }
            }
        });
    }

    public void loginOut() {
        // The token cache and the flag are reset even when no SDK session exists, so loginOut also
        // works as a local reset.
        cleaLoginCache();
        if (LoginBusiness.isLogin()) {
            LoginBusiness.logout(new ILogoutCallback() {
                @Override
                public void onLogoutSuccess() {
                    Timber.e("登出成功");
                }

                @Override
                public void onLogoutFailed(int i, String s) {
                    Timber.e("登出失败");
                }
            });
        }
    }

    /**
     * Lets a caller register its own token-invalid handler in place of reLogin.
     */
    public void iotCredentialListener(IoTTokenInvalidListener tokenInvalidListener) {
        IoTCredentialManageImpl impl = IoTCredentialManageImpl.getInstance(ApplicationInstance.of().getApplication());
        impl.setIotTokenInvalidListener(tokenInvalidListener);
    }

    public void search(EnumSet<DiscoveryType> discoveryTypeEnumSet,
                       IDeviceDiscoveryListener iDeviceDiscoveryListener) {
        LocalDeviceMgr.getInstance().startDiscovery(ApplicationInstance.of().getApplication(),
                discoveryTypeEnumSet, null, iDeviceDiscoveryListener);
    }

    public void stopDiscovery() {
        LocalDeviceMgr.getInstance().stopDiscovery();
    }

    public void setDevice(DeviceInfo deviceInfo) {
        AddDeviceBiz.getInstance().setDevice(deviceInfo);
    }

    public void startAddDevice(IAddDeviceListener iAddDeviceListener) {
        AddDeviceBiz.getInstance().startAddDevice(ApplicationInstance.of().getApplication(), iAddDeviceListener);
    }


    public void getDeviceToken(String productKey, String deviceName,
                               IOnTokenGetListerner iOnDeviceTokenGetListener) {
        GetTokenParams getTokenParams = new GetTokenParams();
        getTokenParams.deviceName = deviceName;
        getTokenParams.productKey = productKey;
        // With an 80000 timeout and a 5000 interval, the token request can poll up to 16 times
        // before it gives up.
        getTokenParams.timeout = 80000;
        getTokenParams.interval = 5000;
        LocalDeviceMgr.getInstance().getDeviceToken(ApplicationInstance.of().getApplication(),
                getTokenParams
                , iOnDeviceTokenGetListener);
    }

    public void stopAddDevice() {
        AddDeviceBiz.getInstance().stopAddDevice();
    }

    /**
     * Empty: calling it releases nothing and has no effect.
     */
    public void close() {
    }


}
