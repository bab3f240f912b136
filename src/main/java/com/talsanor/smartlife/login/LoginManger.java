/*
 * Runs sign-in and sign-out. It posts phone/email or third-party credentials to the backend and
 * reads the response code. On success it stores the token, signs in to the TuYa and Aliyun IoT
 * helpers for the selected region, then moves to the main screen and finishes the login activity.
 * Failures dismiss the shared wait dialog and show a toast. One lazily created instance holds that
 * dialog, so initWaitProgress must run with a context before showWaitProgress shows anything.
 * Sign-out resets the stored state, logs out of both SDKs, clears devices and restarts at the
 * login screen.
 */
package com.talsanor.smartlife.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.login.ILoginCallback;
import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.dialog.WaitDialog;
import com.talsanor.common.net.BaseNetWorkHelper;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.FileUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.MD5Util;
import com.talsanor.common.utils.Rom;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.smartlife.BaseFragment;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.area.AreaBean;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.login.bean.LoginBean;
import com.talsanor.smartlife.login.bean.LoginThirdBean;
import com.talsanor.smartlife.login.ui.LoginActivity;
import com.talsanor.smartlife.net.NetWorkHelper;
import com.talsanor.smartlife.robot.AliSdkManage;
import com.talsanor.smartlife.tuya.TuYaSdkInitHelper;
import com.talsanor.smartlife.user.UserInfo;
import com.talsanor.smartlife.user.bean.ThirdUserBean;
import com.talsanor.smartlife.utils.InfoUtil;
import com.talsanor.smartlife.wxapi.WXManager;
import com.talsanor.smartlife.xiaomi.XiaomiAuth;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class LoginManger {

    /**
     * Keys for third-party login types; loginThird(String, ...) acts only on LOGIN_MI and
     * LOGIN_WX, and any other key does nothing.
     */
    public static final String LOGIN_WX = "WeChart";
    public static final String LOGIN_MI = "MI";
    public static final String LOGIN_GO = "Google";
    public static final String LOGIN_FB = "FaceBook";
    public static final String LOGIN_HW = "HuaWei";
    public static final String LOGIN_TW = "Twitter";

    /**
     * Shared by every login call; while it is null (before initWaitProgress or after clear), show
     * and dismiss do nothing.
     */
    private WaitDialog waitDialog;

    private static LoginManger manger;

    /**
     * Created on the first call and then reused, so the dialog field outlives the screen that
     * created it.
     */
    public static LoginManger getInstance() {
        if (manger == null) manger = new LoginManger();
        return manger;
    }

    /**
     * Drops the dialog reference; later show and dismiss calls do nothing until initWaitProgress
     * runs again.
     */
    public void clear() {
        waitDialog = null;
    }

    /**
     * Both conditions are needed: loginSuccess stores the token before the state becomes 1, and
     * loginOut sets the state to 0 and nulls the token.
     */
    public boolean isLogin() {
        return InfoUtil.getLoginState() == 1 && !StringUtil.isEmpty(InfoUtil.getLoginToken());
    }

    /**
     * The same name goes into both the phone and email fields. thirdId is sent only when isThird
     * is true, and isThird also makes go2Main leave from the verification-code screen.
     */
    public void login(final BaseFragment fragment, int type, String name, String code, int thirdId, boolean isThird) {
        JSONObject object = new JSONObject();
        try {
            object.put("appType", 0);
            object.put("type", type);
            object.put("phone", name);
            object.put("email", name);
            object.put("verificationCode", code);
            if (isThird) object.put("thirdId", thirdId);
        } catch (JSONException e) {
            Timber.w(e);
            // Returns before the wait dialog is shown, so nothing needs dismissing.
            showToast(R.string.login_fail);
            return;
        }
        showWaitProgress(R.string.logining);
        NetWorkHelper.postByHead("/app/login/phone_email", object.toString(), (ok, call, result) -> {
            if (ok) {
                NetResponseBean bean = NetWorkHelper.code(result.body);
                if (bean != null) {
                    // 2000 counts as success only when a non-empty token is also parsed; otherwise
                    // it falls through to the generic failure toast.
                    if (bean.getCode() == 2000) {
                        LoginBean loginBean = NetWorkHelper.getData(result.body, LoginBean.class);
                        if (loginBean != null && !StringUtil.isEmpty(loginBean.token)) {
                            // Returns early to skip dismissWaitProgress below, because go2Main or
                            // loginFail dismiss the dialog on this path.
                            loginSuccess(fragment, loginBean.token, loginBean.uid, isThird, loginBean.openid);
                            return;
                        } else {
                            showToast(R.string.login_fail);
                        }
                    } else {
                        // Known server codes get their own messages (2009 shows login_has_bind);
                        // any other code shows the generic failure.
                        switch (bean.getCode()) {
                            case 31:
                                showToast(R.string.error_code_31);
                                break;
                            case 32:
                                showToast(R.string.error_code_32);
                                break;
                            case 2009:
                                showToast(R.string.login_has_bind);
                                break;
                            default:
                                if (StringUtil.isEmpty(bean.getMessage())) {
                                    showToast(R.string.login_fail);
                                } else {
                                    LogUtil.e("login", bean.getMessage());
                                    // The server message is only logged; the user sees the generic
                                    // failure text tagged with the numeric code.
                                    ToastManager.getInstance().showMsgWithCode(R.string.login_fail,bean.getCode());
                                }
                                break;
                        }
                    }
                } else {
                    showToast(R.string.login_fail);
                }
                dismissWaitProgress();
            } else {
                // Transport failure: on a timeout the body text is shown, a nonzero code is
                // formatted into Net_error_code, and code 0 falls back to the generic message.
                if (result.code == BaseNetWorkHelper.CODE_TIME_OUT)
                    loginFail(result.body);
                else if (result.code != 0)
                    loginFail(fragment.getString(R.string.Net_error_code, String.valueOf(result.code)));
                else loginFail(null);
            }
        });
    }

    /**
     * Unlike login, this never shows the wait dialog itself, though its failure and success paths
     * still dismiss it.
     */
    public void loginThird(BaseFragment fragment, ThirdUserBean userBean) {
        JSONObject object = new JSONObject();
        try {
            object.put("thirdPartType", userBean.getThirdPartType());
            object.put("thirdPartId", userBean.getThirdPartId());
            object.put("nickName", userBean.getNickName());
            object.put("appType", 0);
        } catch (Exception e) {
            Timber.w(e);
            loginFail(null);
            return;
        }
        NetWorkHelper.postByHead("/app/login/third", object.toString(), (ok, call, result) -> {
            try {
                if (ok) {
                    LogUtil.e("loginThird", result.body);
                    NetResponseBean bean = NetWorkHelper.code(result.body);
                    if (bean != null) {
                        // 2000 and 2001 both carry a LoginThirdBean, and the profile fields and
                        // login type are saved before the two cases split.
                        if (bean.getCode() == 2000
                                || bean.getCode() == 2001) {
                            LoginThirdBean loginBean = NetWorkHelper.getData(result.body, LoginThirdBean.class);
                            if (loginBean != null) {
                                UserInfo.setNickName(userBean.getNickName());
                                UserInfo.setAvatar(userBean.getAvatar());
                                UserInfo.setSex(userBean.getSex());
                                InfoUtil.setLoginType(userBean.getThirdPartType());
                                // 2001 sends the user to the verification-code screen and passes
                                // the server id as the thirdPartId argument, without storing a
                                // token.
                                if (bean.getCode() == 2001) {
                                    dismissWaitProgress();
                                    Bundle bund = new Bundle();
                                    bund.putInt("thirdPartId", loginBean.id);
                                    fragment.getNavController().navigate(R.id.action_login_to_verCode, bund);
                                    return;
                                } else if (bean.getCode() == 2000) {
                                    if (!StringUtil.isEmpty(loginBean.token)) {
                                        // isThird is false because this fragment is still the
                                        // login screen, so go2Main uses action_login_to_main.
                                        loginSuccess(fragment, loginBean.token, loginBean.uid, false, loginBean.openid);
                                        return;
                                    }
                                }
                            }
                            // Reached when the data is missing or a 2000 reply has an empty token.
                            loginFail(null);
                        } else {
                            if (StringUtil.isEmpty(bean.getMessage())) {
                                loginFail(null);
                            } else {
                                LogUtil.e("loginThird", bean.getMessage());
                                // For example, code 4003 shows the login_fail text followed by
                                // "(4003)".
                                loginFail(fragment.getString(R.string.login_fail) + "(" + bean.getCode() + ")");
                            }
                        }
                    } else {
                        loginFail(null);
                    }
                } else {
                    if (result.code == BaseNetWorkHelper.CODE_TIME_OUT)
                        loginFail(result.body);
                    else if (result.code != 0)
                        loginFail(fragment.getString(R.string.Net_error_code, String.valueOf(result.code)));
                    else loginFail(null);
                }
            } catch (Exception e) {
                // Exceptions inside the callback are only logged, so no failure toast appears for
                // them.
                Timber.w(e);
            }
        });
    }

    /**
     * The token is stored at once, but login state and uid are set only after the region step, so
     * isLogin stays false until then.
     */
    private void loginSuccess(BaseFragment fragment, String token, int uid, boolean isThird, String openid) {
        InfoUtil.setLoginToken(token);
        UserInfo.setInitialize();
        // The test server skips the region check and TuYa login, and marks the user logged in
        // immediately.
        if (AreaUtils.isTestServer()) {
            InfoUtil.setLoginState(1);
            UserInfo.setUid(uid);
            AliSdkManage.of().homeGet();
            go2Main(fragment, isThird);
            return;
        }
        try {
            AreaBean bean = AreaUtils.getSelectArea();
            // Without a region that has a domain abbreviation, login stops here with "region not
            // assigned" shown through Net_error_code, even though the token is already saved.
            if (bean==null||StringUtil.isEmpty(bean.domainAbbreviation)){
                loginFail(fragment.getString(R.string.Net_error_code, "region not assigned"));
                return;
            }
            //涂鸦初始化
            TuYaSdkInitHelper.of().login(bean.code, openid, MD5Util.md5(uid + ""), null);
            // Everything after this runs in the country-set callback; needRestart is only logged
            // and changes nothing.
            IoTSmart.setCountry(bean.domainAbbreviation, needRestart -> {
                if (needRestart) {
                    LogUtil.e("设置地区", bean.domainAbbreviation + "需要重启APP");//需要重启APP
                } else {
                    LogUtil.e("设置地区", bean.domainAbbreviation + "不需要重启APP");//不需要重启APP
                }
                IoTSmart.Country country = IoTSmart.getCountry();
                if (country != null) {
                    LogUtil.e("设置地区", "当前地区" + BeanUtil.toJson(country));
                }
                InfoUtil.setLoginState(1);
                UserInfo.setUid(uid);
                // The Aliyun login result is ignored, and navigation does not wait for it.
                AliSdkManage.of().login(uid, new ILoginCallback() {
                    @Override
                    public void onLoginSuccess() {}
                    @Override
                    public void onLoginFailed(int errorCode, String message) {}
                });
                go2Main(fragment, isThird);
            });
        } catch (Exception e) {

        }
    }

    /**
     * Dismisses the dialog first. isThird picks the verCode-to-main or login-to-main action, and
     * the host activity is finished after navigating.
     */
    private void go2Main(BaseFragment fragment, boolean isThird) {
        try {
            dismissWaitProgress();
            if (fragment != null && fragment.isAdded()) {
                NavController controller = fragment.getNavController();
                if (isThird) controller.navigate(R.id.action_verCode_to_main);
                else controller.navigate(R.id.action_login_to_main);
                if (fragment.getActivity() != null) fragment.getActivity().finish();
            } else {
                // A detached fragment is reported as a failure, though the token and login state
                // may already be stored.
                loginFail(null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * A null or empty message falls back to the generic login_fail text.
     */
    private void loginFail(String msg) {
        dismissWaitProgress();
        if (StringUtil.isEmpty(msg)) showToast(R.string.login_fail);
        else showToast(msg);
    }

    /**
     * 退出登录
     *
     * @param activity 当前窗口
     */
    public void loginOut(Activity activity, boolean isSetArea) {

        // Local state is cleared before the SDK logouts and device cleanup; with a null activity,
        // only this cleanup happens.
        InfoUtil.setLoginState(0);//登录状态改为没有登录
        InfoUtil.setLoginToken(null);//登录的token置空
        InfoUtil.setLoginType(null);
        UserInfo.INSTANCE.clearAndDB();
        FileUtil.delete(FileUtil.PATH_AVATAR);
        //阿里云退出登录
        AliSdkManage.of().loginOut();
        //涂鸦退出登录
        TuYaSdkInitHelper.of().logout();
        //退出登录后清空设备列表
        if (isSetArea) {
            // When isSetArea is true, devices are deleted from the database; otherwise clearDevice
            // is used.
            DeviceManager.Instance().deleteDeviceFromDB();
        } else {
            DeviceManager.Instance().clearDevice();
        }
        if (activity == null) return;
        Intent intent = new Intent(activity, LoginActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK; both together empty the task so the
        // login screen starts with no back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
        activity.finish();
    }

    public void loginThird(String loginType, Activity activity, AuthCallBack callBack) {
        // Xiaomi auth needs the activity, while WeChat auth takes only the callback.
        switch (loginType) {
            case LOGIN_MI:
                XiaomiAuth.INSTANCE.login(activity, callBack);
                break;
            case LOGIN_WX:
                WXManager.getInstance().login(callBack);
                break;
        }
    }

    /**
     * In China both buttons are always shown, with no WeChat install check. Elsewhere Mi shows
     * only on MIUI and WeChat only when installed, and if neither shows, the container is hidden
     * too. vParent may be null, but mi and wx may not.
     */
    public void showThirdLogin(View vParent, View mi, View wx) {
        boolean clearParent = true;
        if (AreaUtils.isChina()) {
            if (vParent != null) vParent.setVisibility(View.VISIBLE);
            mi.setVisibility(View.VISIBLE);
            wx.setVisibility(View.VISIBLE);
        } else {
            //海外
            if (Rom.isMiui()) {
                mi.setVisibility(View.VISIBLE);
                clearParent = false;
            } else {
                mi.setVisibility(View.GONE);
            }
            boolean isWxInstall = WXManager.getInstance().isWXAppInstalled();
            if (isWxInstall) {
                wx.setVisibility(View.VISIBLE);
                clearParent = false;
            } else {
                wx.setVisibility(View.GONE);
            }
            if (clearParent) {
                mi.setVisibility(View.GONE);
                wx.setVisibility(View.GONE);
                if (vParent != null) vParent.setVisibility(View.GONE);
            } else {
                if (vParent != null) vParent.setVisibility(View.VISIBLE);
            }
        }
    }

    public void initWaitProgress(Context context) {
        // A null context leaves any existing dialog in place.
        if (context == null) return;
        waitDialog = new WaitDialog(context);
    }

    public void showWaitProgress(int msgId) {
        // Exceptions are swallowed so that a failure to show the dialog cannot stop the login
        // request that follows it.
        try {
            if (waitDialog != null) {
                waitDialog.setTipMag(msgId);
                waitDialog.show();
            }
        } catch (Exception e) {
        }
    }

    public void dismissWaitProgress() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    private void showToast(String msg) {
        ToastManager.getInstance().show(msg);
    }

    private void showToast(int msg) {
        ToastManager.getInstance().show(msg);
    }

}
