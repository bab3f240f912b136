/*
 * Keeps the screen state for one robot vacuum reached through the Tuya device layer, and turns
 * button presses into device commands. On construction it looks up the current device's protocol
 * object. It maps the reported robot state and clean mode into LiveData for button texts, icons
 * and flags, then fires a batch of data requests. While mapping state it records cleanNextMode and
 * chargeNextMode, which the action methods read later to choose the data point and value to send.
 * Commands are maps of data-point ids to values; region cleaning goes out as a JSON command tree,
 * hex-encoded onto data point 127. The remaining methods style views from battery, dust-station
 * and tank values.
 */
package com.talsanor.smartlife.tuya.ui.viewModel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.SavedStateHandle;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.annimon.stream.Stream;
import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.common.utils.AnimationUtils;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.BaseViewModel;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.map.AreaBean;
import com.talsanor.smartlife.map.LaserMapView;
import com.talsanor.smartlife.robot.dialog.CommonTipDialog;
import com.talsanor.smartlife.tuya.TuYaAPIManage;
import com.talsanor.smartlife.tuya.TuYaDeviceManage;
import com.talsanor.smartlife.tuya.TuYaRobotProtocol;
import com.talsanor.smartlife.utils.InfoUtil;
import com.talsanor.tuyasdk.common.TuYaRobotConstant;
import com.tuya.smart.android.common.utils.HexUtil;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TuYaRobotViewModel extends BaseViewModel implements TuYaRobotConstant {

    /**
     * Protocol object for devId, null until protocolGet finds one. Most methods read it without a
     * null check, so it must be set before they run; checkProtocol reports whether it is.
     */
    public TuYaRobotProtocol robot;

    public final BaseLiveData<Integer> WorkModeTxt=new BaseLiveData<>(R.string.status_0);
    public final BaseLiveData<Integer> chargeIcon=new BaseLiveData<>(R.drawable.ic_66_charge_start);
    public final BaseLiveData<Integer> cleanIcon=new BaseLiveData<>(R.drawable.ic_66_clean_start);
    public final BaseLiveData<Integer> chargeTxt=new BaseLiveData<>(R.string.recharge_start);
    public final BaseLiveData<Integer> cleanTxt=new BaseLiveData<>(R.string.rm66_start_clean);
    /**
     * Selects the branch in startClean: 1 sends only the map with cleanId [-1,-3]; 2 the selected
     * areas; 3 all map regions of kind 4; 4 the first region of kind 5 as a point. Any other value
     * sends nothing.
     */
    public final BaseLiveData<Integer> cleanType=new BaseLiveData<>(1);
    /**
     * Written by cleanMode: 1 for depthclean or smart, 2 for selectroom, 3 for zone, 4 for pose or
     * curpointing, 0 for anything else.
     */
    public final BaseLiveData<Integer> subMode=new BaseLiveData<>(0);
    public final BaseLiveData<Boolean> isRunning=new BaseLiveData<>(false);//清扫或回充中
    public final BaseLiveData<Boolean> canInMap=new BaseLiveData<>(false);//是否可进入地图
    public final BaseLiveData<Boolean> canInVir=new BaseLiveData<>(false);//是否可创建虚拟墙
    public final BaseLiveData<Boolean> isTaskStop=new BaseLiveData<>(false);//是否空闲
    public final BaseLiveData<Boolean> canEditMap=new BaseLiveData<>(false);//是否可编辑地图
    /**
     * Cleared by robotState for each cleaning or mopping state.
     */
    public boolean reStartClean=false;
    /**
     * Remembers whether the last pauseAction paused a clean (true) or stopped a return to the dock
     * (false), so resumeAction knows which to restart. It is reset after every resume.
     */
    private boolean resumeClean=false;

    /**
     * Decides what chargeAction does: 3 or 5 send 103=true, 4 sends 103=false, and 6 sends
     * nothing. It is set by robotState and by the backcharge case of cleanMode.
     */
    private int chargeNextMode=0;
    /**
     * Decides what cleanAction does: 0 starts a new clean through startClean, 1 pauses with
     * 102=true, 2 resumes with 102=false. It is recomputed at the top of every robotState call.
     */
    public int cleanNextMode=0;

    public boolean isMapChange=false;
    public final BaseLiveData<Integer> isRead=new BaseLiveData<>(1);

    /**
     * Filled in by protocolGet. It keys the protocol lookup, the voice file request and the stored
     * dust-tip flag.
     */
    public String devId;

    /**
     * Looks the device up at once, so the LiveData reflect the robot as soon as the model exists.
     * If no device is ready yet, robot stays null.
     */
    public TuYaRobotViewModel(SavedStateHandle handle) {
        super(handle);
        protocolGet();
    }

    /**
     * Does work only while robot is missing or has no status value, so calls after a successful
     * lookup cost nothing. Once found, it replays the current robot_state and clean_mode through
     * robotState and cleanMode before requesting data, so the buttons start in the right state.
     */
    public void protocolGet(){
        if(robot==null||robot.status.getValue()==null){
            TuYaDeviceManage.of().initDevice();
            devId=TuYaDeviceManage.of().getDevId();
            robot=TuYaDeviceManage.of().getProtocol(devId);
            if(robot!=null){
                robotState(robot.robot_state.getValue());
                cleanMode(robot.clean_mode.getValue());
                requestData();
            }
        }
    }

    /**
     * Retries the lookup, then reports true only when a protocol exists and already has a status
     * value. Callers use it as the gate before touching robot.
     */
    public boolean checkProtocol(){
        protocolGet();
        return robot!=null&&robot.status.getValue()!=null;
    }

    /**
     * Sends a fixed batch of queries. Two raw 127 commands go out with info types 20001 and 21035.
     * Area, plan, version and wifi requests go through the API manager, and path, OTA,
     * dust-station, voice-file and station-firmware requests go through the protocol. It needs a
     * non-null robot, which protocolGet guarantees before calling it.
     */
    public void requestData(){
        TuYaAPIManage.of().command127(20001,null,null);
        TuYaAPIManage.of().requestArea();
        TuYaAPIManage.of().requestCleanPlan();
        TuYaAPIManage.of().requestVersion();
        TuYaAPIManage.of().requestWifiInfo();
        robot.requestPath();
        robot.getOtaInfo();
        robot.getDustStationInfo();
        robot.getVoiceFileList(devId);
        robot.getDustStationFirmware();
        TuYaAPIManage.of().command127(21035,null,null);
    }

    public void setCleanType(int type){
        LogUtil.e(TAG,"setCleanType->"+type);
        cleanType.setValue(type);
    }

    /**
     * True when clean_mode holds any value other than null or the literal string "null".
     * robotState then offers resume instead of start.
     */
    private boolean isRestartClean(){
        return robot.clean_mode.getValue()!=null&&!"null".equals(robot.clean_mode.getValue());
    }

    /**
     * Sets the clean button default first: resume (cleanNextMode 2) if a clean mode is reported,
     * otherwise start (0). Cleaning states in the switch then override it to pause (1). States not
     * listed leave every other value as it was. Example: "sweep" with clean_mode "smart" sets
     * cleanTxt to resume and then pause, cleanNextMode 1 and chargeNextMode 3, so the charge
     * button next sends 103=true.
     */
    public void robotState(String state){
        LogUtil.e(TAG,"扫地机状态"+state);
        if(isRestartClean()){
            LogUtil.e(TAG,"继续清扫");
            cleanTxt.setValue(R.string.rm66_resume_clean);
            cleanNextMode=2;
        }else {
            LogUtil.e(TAG,"开始清扫");
            cleanTxt.setValue(R.string.rm66_start_clean);
            cleanNextMode=0;
        }
        // setValue applies now, while the charging cases use postValue(true), which is delivered
        // later on the main thread. Observers therefore end on true only in charging states.
        robot.isCharge.setValue(false);
        switch (state){
            case "areaing":{
                reStartClean=false;
                isRunning.postValue(true);
                canInMap.postValue(false);
                WorkModeTxt.postValue(R.string.rm66_clean_type_spec_area_sub);
                cleanTxt.setValue(R.string.rm66_pause_clean);
                chargeTxt.setValue(R.string.recharge_start);
                setCleanIcon(R.drawable.ic_66_clean_pause);
                setChargeIcon(R.drawable.ic_66_charge_start);
                cleanNextMode=1;
                chargeNextMode=3;
                break;
            }
            case "sweep":{
                reStartClean=false;
                isRunning.postValue(true);
                canInMap.postValue(false);
                WorkModeTxt.postValue(R.string.rm66_clean_type_full_sub);
                cleanTxt.setValue(R.string.rm66_pause_clean);
                chargeTxt.setValue(R.string.recharge_start);
                setCleanIcon(R.drawable.ic_66_clean_pause);
                setChargeIcon(R.drawable.ic_66_charge_start);
                cleanNextMode=1;
                chargeNextMode=3;
                break;
            }
            case "selectroom":{//选区
                reStartClean=false;
                isRunning.postValue(true);
                canInMap.postValue(false);
                WorkModeTxt.postValue(R.string.rm66_clean_type_zone_sub);
                cleanTxt.setValue(R.string.rm66_pause_clean);
                chargeTxt.setValue(R.string.recharge_start);
                setCleanIcon(R.drawable.ic_66_clean_pause);
                setChargeIcon(R.drawable.ic_66_charge_start);
                cleanNextMode=1;
                chargeNextMode=3;
                break;
            }
            // chargeNextMode 6 makes chargeAction ignore taps while the robot sits charging.
            case "chargring":{
                robot.isCharge.postValue(true);
                isRunning.postValue(false);
                canInMap.postValue(true);
                WorkModeTxt.setValue(R.string.status_3);
                chargeTxt.setValue(R.string.charging);
                setChargeIcon(R.drawable.ic_66_charging);
                setCleanIcon(R.drawable.ic_66_clean_start);
                chargeNextMode=6;
                break;
            }
            case "idle":{
                isRunning.postValue(false);
                canInMap.postValue(true);
                WorkModeTxt.setValue(R.string.status_0);
                chargeTxt.setValue(R.string.recharge_start);
                setChargeIcon(R.drawable.ic_66_charge_start);
                setCleanIcon(R.drawable.ic_66_clean_start);
                chargeNextMode=3;
                break;
            }
            case "dormant":{
                isRunning.postValue(false);
                canInMap.postValue(true);
                WorkModeTxt.setValue(R.string.status_12);
                chargeTxt.setValue(R.string.recharge_start);
                setChargeIcon(R.drawable.ic_66_charge_start);
                setCleanIcon(R.drawable.ic_66_clean_start);
                chargeNextMode=3;
                break;
            }
            case "pause":{
                isRunning.postValue(false);
                canInMap.postValue(false);
                WorkModeTxt.setValue(R.string.status_10);
                chargeTxt.setValue(R.string.recharge_start);
                setChargeIcon(R.drawable.ic_66_charge_start);
                setCleanIcon(R.drawable.ic_66_clean_start);
                chargeNextMode=3;
                break;
            }
            case "totaling":{
                reStartClean=false;
                isRunning.postValue(true);
                canInMap.postValue(false);
                WorkModeTxt.postValue(R.string.rm66_clean_type_full_sub);
                cleanTxt.setValue(R.string.rm66_pause_clean);
                chargeTxt.setValue(R.string.recharge_start);
                setCleanIcon(R.drawable.ic_66_clean_pause);
                setChargeIcon(R.drawable.ic_66_charge_start);
                cleanNextMode=1;
                chargeNextMode=3;
                break;
            }
            case "fullcharge":{
                robot.isCharge.postValue(true);
                isRunning.postValue(false);
                canInMap.postValue(true);
                WorkModeTxt.setValue(R.string.status_14);
                chargeTxt.setValue(R.string.charge_complete);
                setChargeIcon(R.drawable.ic_66_charging);
                setCleanIcon(R.drawable.ic_66_clean_start);
                chargeNextMode=6;
                break;
            }
            case "pointing":
            case "curpointing":{//指哪扫这
                reStartClean=false;
                isRunning.postValue(true);
                canInMap.postValue(false);
                WorkModeTxt.postValue(R.string.rm66_clean_type_spec_point_sub);
                cleanTxt.setValue(R.string.rm66_pause_clean);
                chargeTxt.setValue(R.string.recharge_start);
                setCleanIcon(R.drawable.ic_66_clean_pause);
                setChargeIcon(R.drawable.ic_66_charge_start);
                cleanNextMode=1;
                chargeNextMode=3;
                break;
            }
            // chargeNextMode 4 makes both the charge button and pauseAction send 103=false while
            // the robot heads back.
            case "tocharge":{
                isRunning.postValue(true);
                canInMap.postValue(false);
                WorkModeTxt.setValue(R.string.status_13);
                chargeTxt.setValue(R.string.recharge_pause);
                setChargeIcon(R.drawable.ic_66_charge_pause);
                setCleanIcon(R.drawable.ic_66_clean_start);
                chargeNextMode=4;
                break;
            }
            case "FindChargerAndWash":{
                isRunning.postValue(true);
                canInMap.postValue(false);
                WorkModeTxt.setValue(R.string.state_back_wash);
                chargeTxt.setValue(R.string.recharge_pause);
                setChargeIcon(R.drawable.ic_66_charge_pause);
                setCleanIcon(R.drawable.ic_66_clean_start);
                chargeNextMode=4;
                break;
            }
            // Only the running and map flags change here; texts and icons keep their previous
            // values.
            case "GENERAL":{
                isRunning.postValue(true);
                canInMap.postValue(false);
                reStartClean=false;
                break;
            }
            case "mop":{
                reStartClean=false;
                canInMap.postValue(false);
                isRunning.postValue(true);
                break;
            }
            // canInMap is left as it was in a fault.
            case "fault":{
                isRunning.postValue(false);
                WorkModeTxt.setValue(R.string.status_11);
                chargeTxt.setValue(R.string.recharge_start);
                setChargeIcon(R.drawable.ic_66_charge_start);
                setCleanIcon(R.drawable.ic_66_clean_start);
                chargeNextMode=3;
                break;
            }
            // isRunning and both icons keep their previous values during remote control.
            case "remotectl":{
                canInMap.postValue(false);
                WorkModeTxt.setValue(R.string.status_17);
                chargeTxt.setValue(R.string.recharge_start);
                chargeNextMode=6;
                break;
            }
        }
    }

    /**
     * The Integer is unboxed, so values are compared, and observers are notified only when the
     * icon really changes.
     */
    private void setCleanIcon(int icon){
        if (cleanIcon.getValue()==null||cleanIcon.getValue()!=icon){
            cleanIcon.setValue(icon);
        }
    }

    private void setChargeIcon(int icon){
        if (chargeIcon.getValue()==null||chargeIcon.getValue()!=icon){
            chargeIcon.setValue(icon);
        }
    }

    public void waterMode(String mode){
        switch (mode){
            case "low":
                break;
            case "mid":
                break;
            case "high":
                break;
            case "dry":
                break;
        }
    }

    /**
     * isStop stays true for backcharge and unknown modes, so isTaskStop reports a stopped task for
     * them. backcharge sets the charge button as "tocharge" does, but marks isRunning false.
     * Example: "zone" gives subMode 3, isTaskStop false, and then canEditMap false.
     */
    public void cleanMode(String mode){
        boolean isStop=true;
        switch (mode){
            case "depthclean"://深度清扫
            case "smart"://智能
                subMode.postValue(1);
                isStop =false;
                break;
            case "zone"://定区
                subMode.postValue(3);
                isStop =false;
                break;
            case "pose"://定点
            case "curpointing":
                subMode.postValue(4);
                isStop =false;
                break;
            case "selectroom"://选区
                subMode.postValue(2);
                isStop =false;
                break;
            case "backcharge"://回充中
                isRunning.postValue(false);
                chargeTxt.setValue(R.string.recharge_pause);
                setChargeIcon(R.drawable.ic_66_charge_pause);
                setCleanIcon(R.drawable.ic_66_clean_start);
                chargeNextMode=4;
                break;
            default:
                subMode.postValue(0);
                break;
        }
        isTaskStop.setValue(isStop);
        // The map is editable only when no clean task runs and no map is being built. A null
        // build_map_state leaves canEditMap unchanged.
        setCanEditMap(isStop,robot.build_map_state.getValue());
    }

    /**
     * Posts true only when the task is stopped and no map is being built. Either argument being
     * null changes nothing.
     */
    public void setCanEditMap(Boolean aBoolean, Boolean local) {
        if (aBoolean!=null&&local!=null){
            if(aBoolean&&!local){
                canEditMap.postValue(true);
            }else {
                canEditMap.postValue(false);
            }
        }
    }

    /**
     * After a paused clean it sends 102=false to continue cleaning; otherwise it sends 103=true to
     * restart the return to the dock. Clearing the flag makes the next resume default to charging.
     */
    public void resumeAction(){
        if (resumeClean){
            pauseClean(false);
        }else {
            startCharge(true);
        }
        resumeClean=false;
    }

    /**
     * Cleaning takes priority: cleanNextMode 1 pauses the clean and remembers it. Otherwise
     * chargeNextMode 4 stops the return to the dock. In any other case nothing is sent.
     */
    public void pauseAction(){
        if (cleanNextMode==1){
            resumeClean=true;
            pauseClean(true);
        } else if (chargeNextMode==4){
            resumeClean=false;
            startCharge(false);
        }
    }

    /**
     * Driven only by the value robotState or cleanMode stored last, not by a fresh read of the
     * robot.
     */
    public void chargeAction(){
        switch (chargeNextMode){
            case 6:
                break;
            case 3:
            case 5:
                startCharge(true);
                break;
            case 4:
                startCharge(false);
                break;
        }
    }

    /**
     * The case taken depends on the last robotState call. Case 0 needs the map view, because
     * startClean reads the map id and selections from it.
     */
    public void cleanAction(LaserMapView mapView){
        switch (cleanNextMode){
            case 1:{
                LogUtil.e(TAG,"暂停清扫");
                pauseClean(true);
                break;
            }
            case 2:{
                LogUtil.e(TAG,"继续清扫");
                pauseClean(false);
                break;
            }
            case 0:{
                LogUtil.e(TAG,"开始清扫");
                startClean(mapView);
            }
        }
    }

    /**
     * Data point 103. chargeAction sends true to start a return and false while a return is under
     * way.
     */
    public void startCharge(boolean type) {
        Map<String, Object> dps = new HashMap<>();
        dps.put("103", type);
        TuYaDeviceManage.of().deviceController(dps);
    }

    /**
     * Sends data point 101 as false.
     */
    public void finishClean() {
        Map<String, Object> dps = new HashMap<>();
        dps.put("101", false);
        TuYaDeviceManage.of().deviceController(dps);
    }

    /**
     * Data point 102. cleanAction sends true to pause and false to continue.
     */
    public void pauseClean(boolean type) {
        Map<String, Object> dps = new HashMap<>();
        dps.put("102", type);
        TuYaDeviceManage.of().deviceController(dps);
    }

    /**
     * Every branch sends two commands through assembleOrder: an area command (21023) carrying the
     * map id and target, then a clean order (21005) with mode "reAppointClean". A missing
     * selection shows a toast and sends nothing. Example: type 2 with rooms of value 3 and 5 sends
     * data {mapId, segmentId [3,5], cleanId [0,-3], extraAreas [], cleanOrder 0}.
     */
    public void startClean(LaserMapView mapView) {
        if (cleanType.getValue()==null){
            return;
        }
        JSONArray array = new JSONArray();
        JSONObject area = new JSONObject();
        area.put("mapId",mapView.getMapId());
        switch (cleanType.getValue()) {
            case 1: {
                area.put("cleanId", Arrays.asList(-1, -3));
                area.put("cleanOrder", 0);
                array.add(buildActiveArea(area));
                array.add(buildCleanOrder("reAppointClean"));
                assembleOrder(array);
                break;
            }
            case 2: {
                // Checks for any areas on the map first, so an empty map gets a different message
                // than an empty selection.
                if (mapView.getArea().size()==0){
                    showToast(R.string.area_not_exist);
                    return;
                }
                List<AreaBean> select = mapView.getSelectArea();
                if (select.size()==0){
                    showToast(R.string.rm66_area_clean_no_select_tip);
                    return;
                }
                // segmentId carries the value of each selected area, in selection order.
                area.put("segmentId", Stream.of(select).map(AreaBean::getValue).toArray());
                area.put("cleanId", Arrays.asList(0, -3));
                area.put("extraAreas", new ArrayList<>());
                area.put("cleanOrder", 0);
                array.add(buildActiveArea(area));
                array.add(buildCleanOrder("reAppointClean"));
                assembleOrder(array);
                break;
            }
            case 3: {
                List<AreaInfo> area1 = mapView.getRegion(Collections.singletonList(4));
                if (area1.size()==0){
                    showToast(R.string.rm66_clean_no_area);
                    return;
                }
                area.put("cleanId", Arrays.asList(0, -3));
                area.put("extraAreas", area1);
                array.add(buildActiveArea(area));
                array.add(buildCleanOrder("reAppointClean"));
                assembleOrder(array);
                break;
            }
            case 4: {
                List<AreaInfo> area1 = mapView.getRegion(Collections.singletonList(5));
                if (area1.size()==0){
                    showToast(R.string.rm66_clean_no_area);
                    return;
                }
                // Only the first kind-5 region is sent, with its active and mode fields
                // overwritten to "normal" and "point".
                AreaInfo info = area1.get(0);
                info.setActive("normal");
                info.setMode("point");
                area.put("cleanId", Arrays.asList(0, -3));
                area.put("extraAreas", Collections.singletonList(info));
                array.add(buildActiveArea(area));
                array.add(buildCleanOrder("reAppointClean"));
                assembleOrder(array);
                break;
            }
        }
    }

    /**
     * Wraps any payload as an infoType 21023 command for the cmds list.
     */
    public JSONObject buildActiveArea(Object o){
        JSONObject object=new JSONObject();
        object.put("infoType",21023);
        object.put("data",o);
        return object;
    }

    /**
     * Wraps the mode string as {mode} under infoType 21005.
     */
    public JSONObject buildCleanOrder(String mode){
        JSONObject object=new JSONObject();
        JSONObject order=new JSONObject();
        order.put("mode",mode);
        object.put("infoType",21005);
        object.put("data",order);
        return object;
    }

    /**
     * Builds the envelope {infoType 30000, data {cmds, mainCmds {}}, dInfo {ts, userId}}. ts is
     * whole seconds as a string, so 12345678 ms becomes "12345". The JSON text is turned into
     * bytes with the platform default charset and hex-encoded onto data point 127.
     */
    public void assembleOrder(Object data){
        JSONObject rootJson = new JSONObject();
        JSONObject payload = new JSONObject();
        JSONObject mainCmds = new JSONObject();
        payload.put("cmds",data);
        payload.put("mainCmds",mainCmds);
        rootJson.put("infoType",30000);
        rootJson.put("data",payload);
        JSONObject dInfo = new JSONObject();
        dInfo.put("ts", "" + System.currentTimeMillis() / 1000);
        dInfo.put("userId", robot.uuid.getValue());
        rootJson.put("dInfo",dInfo);
        Map<String, Object> dps = new HashMap<>();
        dps.put("127", HexUtil.bytesToHexString(rootJson.toJSONString().getBytes()));
        TuYaDeviceManage.of().deviceController(dps);
    }

    /**
     * Picks a theme style in 20-point bands: above 80 is LV5, above 60 LV4, above 40 LV3, above 20
     * LV2, else LV1. Exactly 0, or no value, gives LV0, and the two charging states use the
     * _CHARGE variants. Example: 61 gives LV4 and 60 gives LV3.
     */
    public void setBatteryShow(ImageView imageView){
        String state=robot.robot_state.getValue();
        int battery=robot.battery.getValue()==null?0:robot.battery.getValue();
        int style;
        if (battery==0){
            style= R.style.Battery_LV0;
        } else if ("chargring".equals(state)||"fullcharge".equals(state)){
            if (battery>80){
                style= R.style.Battery_LV5_CHARGE;
            }else if (battery>60){
                style= R.style.Battery_LV4_CHARGE;
            }else if (battery>40){
                style= R.style.Battery_LV3_CHARGE;
            }else if (battery>20){
                style= R.style.Battery_LV2_CHARGE;
            }else {
                style= R.style.Battery_LV1_CHARGE;
            }
        }else {
            if (battery>80){
                style= R.style.Battery_LV5;
            }else if (battery>60){
                style= R.style.Battery_LV4;
            }else if (battery>40){
                style= R.style.Battery_LV3;
            }else if (battery>20){
                style= R.style.Battery_LV2;
            }else {
                style= R.style.Battery_LV1;
            }
        }
        ContextThemeWrapper context = new ContextThemeWrapper(imageView.getContext(), style);
        Drawable drawable= ContextCompat.getDrawable(imageView.getContext(), R.drawable.icon_battery);
        if (drawable!=null){
            // mutate() gives this view its own drawable state, so theming it does not recolour
            // other views that use icon_battery.
            final VectorDrawable mutate = (VectorDrawable) drawable.mutate();
            if (mutate.canApplyTheme()) {
                mutate.applyTheme(context.getTheme());
            }
            imageView.setImageDrawable(mutate);
        }
    }

    /**
     * On hide, the animation is cancelled and its progress reset to 0, so the next open plays from
     * the start.
     */
    public void setMoreViewState(View view, LottieAnimationView lav_more) {
        if (view.getVisibility()==View.VISIBLE){
            lav_more.cancelAnimation();
            lav_more.setProgress(0);
            view.setVisibility(View.GONE);
        }else {
            lav_more.playAnimation();
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * mode must be a valid FAN_ENUM index. The wait indicator is shown here, but only the caller's
     * callback can dismiss it.
     */
    public void setCleanMode(int mode, IResultCallback resultCallback) {
        Map<String, Object> dps = new HashMap<>();
        dps.put("109", FAN_ENUM[mode]);
        AnalyticsManager.of().showBottomWait();
        TuYaDeviceManage.of().deviceController(dps,resultCallback);
    }

    /**
     * Sends water on 164 and fan on 109 in one command. Both outcomes dismiss the wait indicator
     * and toast the result.
     */
    public void setCleanMode(int water, int fan) {
        Map<String, Object> dps = new HashMap<>();
        dps.put("164", water);
        dps.put("109", FAN_ENUM[fan]);
        AnalyticsManager.of().showBottomWait();
        TuYaDeviceManage.of().deviceController(dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e(TAG, "setCleanMode error->" + code + ":" + error);
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_success);
            }
        });
    }

    /**
     * Same as the two-value setCleanMode, but also sends 144=false in the same command.
     */
    public void closeDZMode(int water, int fan) {
        Map<String, Object> dps = new HashMap<>();
        dps.put("109", FAN_ENUM[fan]);
        dps.put("164", water);
        dps.put("144", false);
        AnalyticsManager.of().showBottomWait();
        TuYaDeviceManage.of().deviceController(dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e(TAG, "setCleanMode error->" + code + ":" + error);
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_success);
            }
        });
    }

    /**
     * Sends 144=true with the fan and water values. The wait indicator is shown before the map is
     * built.
     */
    public void openDZMode(int water, int fan) {
        AnalyticsManager.of().showBottomWait();
        Map<String, Object> dps = new HashMap<>();
        dps.put("109", FAN_ENUM[fan]);
        dps.put("164", water);
        dps.put("144", true);
        TuYaDeviceManage.of().deviceController(dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_success);
            }
        });
    }

    /**
     * Sends 142 as the opposite of the reported switch value. With no robot, or no known value, it
     * only toasts a failure and sends nothing.
     */
    public void setDepthClean() {
        if (robot!=null&&robot.depth_clean_switch.getValue()!=null){
            Map<String, Object> dps = new HashMap<>();
            dps.put("142", !robot.depth_clean_switch.getValue());
            AnalyticsManager.of().showBottomWait();
            TuYaDeviceManage.of().deviceController(dps, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    AnalyticsManager.of().dismissBottomWait();
                    showToast(R.string.set_fail);
                }

                @Override
                public void onSuccess() {
                    AnalyticsManager.of().dismissBottomWait();
                    showToast(R.string.set_success);
                }
            });
        }else {
            showToast(R.string.set_fail);
        }
    }

    /**
     * A null isDust, or a station_state other than 0, hides the dust button. Otherwise it shows
     * when isDust is true or the robot is charging. Example: isDust false, state "fullcharge",
     * station_state 0 returns true.
     */
    public boolean isShowDust(Boolean isDust,String state){
        if (isDust==null){
            return false;
        }
        int station_state=robot.station_state.getValue();
        if (station_state!=0){
            return false;
        }
        return isDust||"chargring".equals(state)||"fullcharge".equals(state);
    }

    /**
     * The first call for a device shows a confirmation dialog and records the tip at once, so
     * later calls skip the dialog even if it was closed without pressing OK.
     */
    public void showDustTip(LottieAnimationView btnDust) {
        if (InfoUtil.isDustTip(devId)){
            startDustCenter(btnDust);
        }else {
            CommonTipDialog dialog=new CommonTipDialog(btnDust.getContext());
            dialog.setMsg(R.string.rm66_auto_dust_resume_clean);
            dialog.setOkText(R.string.auto_dust_now);
            dialog.ok(v -> {
                dialog.dismiss();
                startDustCenter(btnDust);
            });
            dialog.show();
            InfoUtil.setDustTip(devId);
        }
    }

    /**
     * The listener removes itself when the animation ends and resets progress, so repeated calls
     * do not stack listeners. The animation plays only after the device accepts 135=true.
     */
    public void startDustCenter(LottieAnimationView btnDust) {
        btnDust.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                btnDust.removeAnimatorListener(this);
                btnDust.setProgress(0);
            }
        });
        AnalyticsManager.of().showBottomWait(R.string.sending);
        Map<String, Object> dps = new HashMap<>();
        dps.put("135",true);
        TuYaDeviceManage.of().deviceController(dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_success);
                btnDust.playAnimation();
            }
        });
    }

    /**
     * Counter cycling through 0, 1 and 2.
     */
    int i=0;
    /**
     * Writes the counter, then advances it, so successive calls set station_state to 0, 1, 2, 0
     * and so on.
     */
    public void stationStateClick(){
        robot.station_state.setValue(i);
        i++;
        if (i>2){
            i=0;
        }
    }

    /**
     * Null is treated as 0. Values outside 0 to 2 leave the current image in place.
     */
    public void setStationSignalShow(ImageView signal, Integer value){
        switch (value!=null?value:0){
            case 2:{
                signal.setImageResource(R.drawable.ic_66_station_signal2);
                break;
            }
            case 1:{
                signal.setImageResource(R.drawable.ic_66_station_signal1);
                break;
            }
            case 0:{
                signal.setImageResource(R.drawable.ic_66_station_signal0);
                break;
            }
        }
    }

    /**
     * A null or true value clears any blinking. false repeats the fade 7 more times in REVERSE
     * mode, so it alternates direction over 8 passes.
     */
    public void setClearTankShow(ImageView clearTankWarn, Boolean value) {
        if (value!=null?value:true){
            clearTankWarn.clearAnimation();
        }else {
            AlphaAnimation anim=AnimationUtils.createAlpha(1,0,500,0);
            anim.setRepeatCount(7);
            anim.setRepeatMode(Animation.REVERSE);
            clearTankWarn.startAnimation(anim);
        }
    }

    /**
     * Same rule as setClearTankShow: null or true stops the blinking, false starts the 8-pass
     * reversing fade.
     */
    public void setSewageBoxShow(ImageView sewageBoxWarn, Boolean value) {
        if (value!=null?value:true){
            sewageBoxWarn.clearAnimation();
        }else {
            AlphaAnimation anim=AnimationUtils.createAlpha(1,0,500,0);
            anim.setRepeatCount(7);
            anim.setRepeatMode(Animation.REVERSE);
            sewageBoxWarn.startAnimation(anim);
        }
    }

    public void nullClick() {

    }
}
