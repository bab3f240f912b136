/*
 * Collects relative server paths and static helpers that send requests to the host chosen by
 * AreaUtils, plus a parser that turns a response body into a NetResponseBean and acts on its
 * status code. The post helpers attach the stored login token and, for JSON objects, an appType
 * field before handing off to the inherited postParam. code() logs known codes, raises a re-login
 * event through one static listener for token failures and missing-ID responses, and shows a toast
 * for codes it does not list.
 */
package com.talsanor.smartlife.net;

import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.net.BaseNetWorkHelper;
import com.talsanor.common.net.OkHttpCallBack;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.utils.InfoUtil;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * @Description: 网络Helper类
 */
public class NetWorkHelper extends BaseNetWorkHelper {

    /**
     * Paths here are relative; getByHead and postByHead prefix them with URL_HEAD().
     */
    public final static String URL_AUTH_CODE = "/rmsl/api/authorize/authcode";
    /**
     * Resolved on every call, so a change of area takes effect on the next request.
     */
    public static String URL_HEAD() {
        return AreaUtils.urlHost();
    }


    /* 登陆、登出、注册、修改用户信息等 */
    public static final String URL_LOGIN = "/app/login/phone_email";
    public static final String URL_LOGIN_THIRD = "/app/login/third";
    public static final String URL_GET_VERCODE = "/app/login/VerificationCode";
    public static final String URL_USER_VERIFY = "/app/user/account_verification";
    public static final String URL_USER_UPLOAD = "/app/user/save";
    public static final String URL_USER_INFO = "/app/user/userInfo";
    public static final String URL_SIMPLE_GET = "/app/user/userInfo/simpleGet";
    public static final String URL_USER_RIGHT_EXE = "/app/user/power/execute";
    public static final String URL_USER_RIGHT_LOG = "/app/user/power/execute_note";

    /* 绑定/解绑第三方登录 */
    public static final String URL_USER_AUTH_GET = "/app/user/authList";// 某用户的三方登录授权列表；
    public static final String URL_USER_AUTH_BIND = "/app/user/bindLoginAuth";// 为某用户添加三方登录授权；
    public static final String URL_USER_AUTH_UNBIND = "/app/user/unbindLoginAuth";// 为某用户删除三方登录授权；

    /* APP升级接口 */
    public static final String URL_APP_UPDATE = "/app/apk/latest";

    /* 设备列表 */
    public static final String URL_DEVICE_SAVE = "/app/device/save";
    public static final String URL_DEVICE_LIST = "/app/device/list";
    public static final String URL_DEVICE_DELETE = "/app/device/delete";
    public static final String URL_DEVICE_FIRMWARE = "/app/device/firmware/latest";

    /* 设备控制，状态上传 */
    public static final String URL_VACUUM_SAVE = "/app/vacuum/save";
    public static final String URL_VACUUM_ERROR = "/app/vacuum/error";

    /* STS临时授权 */
    public static final String URL_STS = "/xclea/api/sts/security_auth_app";

    /* 涂鸦设备 */
    public static final String URL_TUYA_SHARE_KEY = "/rmsl/api/app/device/tuya/createShareKey";// 生成设备分享密钥
    public static final String URL_TUYA_SHARE_TASK_EXECUTE = "/rmsl/api/app/device/tuya/executeTask";// 运行分享任务
    public static final String URL_TUYA_SHARE_TASK = "/rmsl/api/app/device/tuya/getShareTask";// 询问分享任务
    public static final String URL_TUYA_SHARE_TASK_CALLBACK = "/rmsl/api/app/device/tuya/executeTaskCallBack";// 任务结束接口

    /**
     * Only one listener is kept; setting another replaces it.
     */
    private static OnReLoginListener reLoginListener;
    /**
     * Stands for a body that could not be parsed into a NetResponseBean.
     */
    private static final int UNKNOWN = -1;
    private static final int TOKEN_NONE = 7101;
    private static final int TOKEN_ERROR = 7102;
    private static final int NO_ID_DATA = 7103;
    private static final int TOO_MUCH = 7104;
    private static final int ILLEGAL_IP = 7105;

    /**
     * No login token is passed here, unlike the post helpers.
     */
    public static void getByHead(String url, OkHttpCallBack okHttpCallBack) {
        get(URL_HEAD() + url, okHttpCallBack);
    }

    public static void postByHead(String url, String jsonString, OkHttpCallBack okHttpCallBack) {
        postParam(URL_HEAD() + url, InfoUtil.getLoginToken(), jsonString, okHttpCallBack);
    }

    public static void postByHead(String url, JSONObject jsonObject, OkHttpCallBack okHttpCallBack) {
        try {
            // Mutates the caller's object: appType 0 is added, or overwrites an existing value,
            // before serialising.
            jsonObject.put("appType", 0);
        } catch (JSONException e) {
            Timber.w(e);
        }
        postParam(URL_HEAD() + url, InfoUtil.getLoginToken(), jsonObject.toString(),
                okHttpCallBack);
    }

    /**
     * Returns the parsed bean, or null when the body does not parse; then the code is taken as
     * UNKNOWN and only logged.
     */
    public static NetResponseBean code(String data) {
        NetResponseBean netResponseBean = BeanUtil.toBean(data, NetResponseBean.class);
        int code = netResponseBean != null ? netResponseBean.getCode() : UNKNOWN;
        switch (code) {
            // 200, 2000 and 2001 all count as success.
            case 200:
            case 2001:
            case 2000:
                Timber.tag("Talsanor.Net").e("成功");
                break;
            case 2004:
                Timber.tag("Talsanor.Net").e("邮箱/手机格式不正确");
                break;
            case 2005:
                Timber.tag("Talsanor.Net").e("手机格式不正确");
                break;
            // NO_ID_DATA logs its own message and then falls into the token branch, so it also
            // triggers re-login; its second log line is the token-mismatch one because the code is
            // not TOKEN_NONE.
            case NO_ID_DATA:
                Timber.tag("Talsanor.Net").e("没有该ID的数据");
                // falls through to the re-login handling
            case TOKEN_ERROR:
            case TOKEN_NONE:
                if (code == TOKEN_NONE) {
                    Timber.tag("Talsanor.Net").e("没带token");
                } else {
                    Timber.tag("Talsanor.Net").e("token不匹配");
                }
                if (reLoginListener != null)
                    reLoginListener.onReLogin();
                break;
            case TOO_MUCH:
                Timber.tag("Talsanor.Net").e("短時間内接口请求次数过多");
                break;
            case ILLEGAL_IP:
                Timber.tag("Talsanor.Net").e("非法IP，处以封禁");
                break;
            case 500:
                Timber.tag("Talsanor.Net").e("参数错误");
                break;
            case 5001:
                Timber.tag("Talsanor.Net").e("重复操作");
                break;
            case UNKNOWN:
                Timber.tag("Talsanor.Net").e("-1 未知错误");
                break;
            // Any unlisted code, for example 404, shows a toast with the code filled into the
            // generic network-error string.
            default:
                ToastManager.getInstance().showMsgAndCode(R.string.Net_error_code, code);
                break;
        }
        return netResponseBean;
    }

    /**
     * @param reLoginListener 登陆过期-重新登陆事件
     */
    public static void setReLoginListener(OnReLoginListener reLoginListener) {
        // A null argument is ignored rather than clearing the listener; removeReLoginListener does
        // the clearing.
        if (reLoginListener != null)
            NetWorkHelper.reLoginListener = reLoginListener;
    }

    public static void removeReLoginListener() {
        NetWorkHelper.reLoginListener = null;
    }
}
