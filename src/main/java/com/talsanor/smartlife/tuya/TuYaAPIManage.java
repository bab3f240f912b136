/*
 * Builds device requests carried in data point "127". A JSON object with an infoType code,
 * optional data and sometimes a dInfo block is serialised, turned into a hex string, and handed to
 * TuyaDeviceManage for sending. One shared instance is reached through of(), and the holder class
 * creates it lazily on first use. The request methods are thin wrappers that pass a fixed infoType
 * with no payload and no callback.
 */
package com.talsanor.smartlife.tuya;

import com.calverex.smart.android.common.utils.HexUtil;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.HashMap;

import org.json.JSONObject;

public class TuYaAPIManage {

    public static TuYaAPIManage of() {
        return Inner.INSTANCE;
    }

    private static class Inner {
        private static final TuYaAPIManage INSTANCE = new TuYaAPIManage();
    }

    private static final String TAG = "TuyaApiManage";
    /******************************API Request***************************************/

    public void command127(int infoType, Object object, IResultCallback iResultCallback) {
        // Builds {"infoType": infoType, "data": object} and omits data when object is null, then
        // sends the hex form under key "127"; e.g. infoType 21002 with null data gives
        // {"infoType":21002}.
        HashMap<String, Object> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("infoType", infoType);
            if (object != null) {
                jsonObject.put("data", object);
            }
            // The JSON text is encoded with the platform default charset before hex conversion.
            map.put("127", HexUtil.bytesToHexString(jsonObject.toString().getBytes()));
        } catch (Exception e) {
            // Any JSON or encoding failure is reported as error code "127" with the exception
            // message, and nothing is sent; with a null callback the failure is silent.
            if (iResultCallback != null) {
                iResultCallback.onError("127", e.getLocalizedMessage());
            }
            return;
        }
        TuyaDeviceManage.of().deviceController(map, iResultCallback);
    }

    public void requestArea() {
        // Like the request methods below, this sends no data and no callback, so failures never
        // reach the caller.
        command127(21004, null, null);
    }

    /**
     * 清扫计划
     */
    public void requestCleanPlan() {
        command127(21002, null, null);
    }


    /**
     * 尘盒数据
     */
    public void requestHc() {
        command127(21015, null, null);
    }


    /**
     * 机器版本号
     */
    public void requestVersion() {
        command127(21018, null, null);
    }

    public void requestWifiInfo() {
        command127(21019, null, null);
    }

    /**
     * 链接上传路径
     */
    public void requestPath(String uuid, int startPos) {
        HashMap<String, Object> map = new HashMap<>();
        try {
            JSONObject data = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("infoType", 21011);
            data.put("startPos", startPos);
            jsonObject.put("data", data);
            JSONObject deviceInfo = new JSONObject();
            // ts is whole seconds since the epoch, sent as a string; e.g. 12345 ms becomes "12".
            deviceInfo.put("ts", "" + System.currentTimeMillis() / 1000);
            deviceInfo.put("userId", uuid);
            jsonObject.put("dInfo", deviceInfo);
            map.put("127", HexUtil.bytesToHexString(jsonObject.toString().getBytes()));
        } catch (Exception e) {
            return;
        }
        // Uses the deviceController overload without a callback, and an exception above returns
        // silently, so this request gives the caller no success or error feedback.
        TuyaDeviceManage.of().deviceController(map);
    }
}
