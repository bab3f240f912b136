/*
 * Holds the state of the map editing screen for an RM66 robot and sends its map commands. The
 * constructor looks up the protocol, so devId is set before any command is sent. setMapActionType
 * and hideMapActionView drive the action panel through showMapAction, actionT and mapActionTip.
 * Area updates and auto partition are JSON commands, hex encoded and sent as data point "127".
 * Custom mode and auto boost are plain booleans on data points "144" and "137".
 * updateAreaInfoArray sends two commands together inside one infoType 30000 wrapper.
 */
package com.talsanor.smartlife.tuya.ui.viewModel;

import androidx.lifecycle.SavedStateHandle;

import com.talsanor.common.bean.map.AreaInfoList;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.BaseViewModel;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.map.MapActionType;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.protocol.RM66Protocol;
import com.talsanor.smartlife.utils.InfoUtil;
import com.calverex.smart.android.common.utils.HexUtil;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TuYaMapViewModel extends BaseViewModel {

    //显示地图动作面板
    public final BaseLiveData<Boolean> showMapAction = new BaseLiveData<>(false);
    /**
     * Title of the action panel; setMapActionType updates it together with mapActionTip.
     */
    public final BaseLiveData<Integer> actionT = new BaseLiveData<>(R.string.room_merge);
    //动作面板顶部tip
    public final BaseLiveData<Integer> mapActionTip = new BaseLiveData<>(R.string.room_merge_tip);
    //地图保存历史记录
    public BaseLiveData<Integer> mapSaveSwitch = new BaseLiveData<>(InfoUtil.getMapSve());
    /**
     * Keeps whatever type was last given to setMapActionType, including types the switch does not
     * handle, which leave both texts unchanged.
     */
    public int actionType = 0;
    public RM66Protocol robot;
    public String devId;

    public TuYaMapViewModel(SavedStateHandle mState) {
        super(mState);
        // Looking up the device here sets devId before any command method runs.
        protocolGet();
    }

    public void protocolGet() {
        if (null == robot || null == robot.status.getValue()) {
            devId = TuyaDeviceManage.of().getDevId();
            robot = (RM66Protocol) TuyaDeviceManage.of().getProtocol(devId);
        }
    }

    /**
     * 检查数据是否可用
     */
    public boolean checkProtocol() {
        protocolGet();
        return null != robot && null != robot.status.getValue();
    }


    /**
     * 更新分区信息
     * "21003&21023"
     *
     * @param areaInfo      分区信息
     * @param iResultCallback cb
     */
    public void updateAreaInfoArray(AreaInfoList areaInfo, IResultCallback iResultCallback) {
        try {
            JSONArray cmds = new JSONArray();
            JSONObject infoType21003 = new JSONObject();
            infoType21003.put("infoType", 21003);
            // The area list is serialized with BeanUtil and parsed back, so its JSON shape follows
            // the bean's fields.
            JSONObject data = new JSONObject(BeanUtil.toJson(areaInfo));
            infoType21003.put("data", data);
            cmds.put(infoType21003);
            Map<String, Object> forbidMap = new HashMap<>();
            forbidMap.put("mapId", areaInfo.getMapId());
            // The second command uses the same mapId as the area info and a cleanId list holding
            // the single value -3.
            forbidMap.put("cleanId", Collections.singletonList(-3));

            Map<String, Object> forbidProhibitCO = new HashMap<>();
            forbidProhibitCO.put("infoType", 21023);
            forbidProhibitCO.put("data", forbidMap);
            JSONObject forbidProhibitO = new JSONObject(BeanUtil.toJson(forbidProhibitCO));
            cmds.put(forbidProhibitO);

            // The final payload is {"infoType":30000,"data":{"cmds":[the 21003 command, the 21023
            // command],"mainCmds":{}}}.
            JSONObject infoType30000 = new JSONObject();
            JSONObject data30000 = new JSONObject();
            data30000.put("cmds", cmds);
            data30000.put("mainCmds", new JSONObject());
            infoType30000.put("infoType", 30000);
            infoType30000.put("data", data30000);
            HashMap<String, Object> dps = new HashMap<>();
            dps.put("127", HexUtil.bytesToHexString(infoType30000.toString().getBytes()));
            // If building any part throws, nothing is sent and iResultCallback is never called.
            TuyaDeviceManage.of().deviceController(devId, dps, iResultCallback);
        } catch (Exception ignored) {

        }
    }

    /**
     * Operate is sent as given. Only the value "reset" selects its own failure message in onError.
     */
    public void autoPartition(String Operate, int MapId, int AutoAreaId, JSONObject extra) {
        final HashMap<String, Object> dps = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonData = new JSONObject();
            jsonData.put("operate", Operate);
            jsonData.put("mapId", MapId);
            jsonData.put("autoAreaId", AutoAreaId);
            if (null != extra)
                jsonData.put("extra", extra);
            jsonObject.put("infoType", 21030);
            jsonObject.put("data", jsonData);
            dps.put("127", HexUtil.bytesToHexString(jsonObject.toString().getBytes()));
        } catch (Exception e) {
            // Returning before showLoading is set means a payload that fails to build leaves no
            // spinner behind and reports nothing.
            return;
        }
        // Both callbacks clear the spinner, so it is shown only while the request is pending.
        showLoading.postValue(true);
        TuyaDeviceManage.of().deviceController(devId, dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                showLoading.postValue(false);
                if ("reset".equals(Operate))
                    showToast(R.string.rm66_area_reset_fail_7);
                else
                    showToast(R.string.operation_failed);
            }

            @Override
            public void onSuccess() {
                showLoading.postValue(false);
            }
        });
    }

    public void setMapActionType(int type) {
        showMapAction.setValue(true);
        this.actionType = type;
        // Every handled type sets the tip and the title together, so the two texts always match.
        switch (type) {
            case MapActionType.AREA_MERGE:
                mapActionTip.setValue(R.string.room_merge_tip);
                actionT.setValue(R.string.room_merge);
                break;
            case MapActionType.AREA_SPIT:
                mapActionTip.setValue(R.string.room_split_tip);
                actionT.setValue(R.string.room_split);
                break;
            case MapActionType.AREA_RESET:
                mapActionTip.setValue(R.string.room_reset_tip);
                actionT.setValue(R.string.room_reset);
                break;
            case MapActionType.AREA_CLEAN:
                mapActionTip.setValue(R.string.room_clean_tip);
                actionT.setValue(R.string.room_clean);
                break;
        }
    }

    public void hideMapActionView() {
        showMapAction.setValue(false);
    }

    /**
     * 进入、退出定制模式
     */
    public void openCustom(boolean enter, IResultCallback iResultCallback) {
        HashMap<String, Object> dps = new HashMap<>();
        // The result goes only to the caller's callback; no state here is changed.
        dps.put("144", enter);
        TuyaDeviceManage.of().deviceController(devId, dps, iResultCallback);
    }


    /**
     * 保存主动吸拾地图设置
     */
    public void setAutoBoost(boolean on) {
        AnalyticsManager.of().showBottomWait(R.string.seting);
        HashMap<String, Object> dps = new HashMap<>();
        dps.put("137", on);
        TuyaDeviceManage.of().deviceController(devId, dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                // auto_boost changes only after the device accepts the change, so a failed request
                // leaves the old value showing.
                robot.auto_boost.postValue(on);
                showToast(R.string.set_success);
            }
        });
    }

}
