/*
 * Drives the main screen of a robot cleaner by binding a Z01Protocol's LiveData fields to the map
 * view, title bar and screen-level LiveData, and by sending control commands back to the device.
 * After a fragment calls registerObserve, each device report flows through an observer into posted
 * values, and work-mode changes run through parseWorkMode. That method fills the shared
 * chargeNextMode and cleanNextMode fields. chargeAction and cleanAction later read those fields to
 * choose which service to invoke. The isExecute and isChargeExecute flags block repeat taps until
 * a service callback clears them, and parseServiceResult turns each reply into a toast.
 */
package com.talsanor.smartlife.robot.ui.viewModel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.linksdk.tmp.error.CommonError;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.annimon.stream.Stream;
import com.talsanor.alisdk.AliApiManage;
import com.talsanor.alisdk.InvokeServiceRequest;
import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.common.bean.map.AreaInfoList;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.common.utils.toast.XToast;
import com.talsanor.common.utils.toast.XToastHandler;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.databinding.DeviceRobotFragmentBinding;
import com.talsanor.smartlife.device.robot.dialog.CleanModelDialog;
import com.talsanor.smartlife.map.AreaBean;
import com.talsanor.smartlife.map.LaserMapView;
import com.talsanor.smartlife.map.MapUtil;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.bean.RobotServiceResult;
import com.talsanor.smartlife.robot.bean.Z01ErrorModel;
import com.talsanor.smartlife.robot.oss.OssManage;
import com.talsanor.smartlife.robot.protocol.Z01Protocol;
import com.talsanor.smartlife.robot.ui.message.MessageModel;
import com.talsanor.smartlife.utils.InfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class Z01MainViewModel extends AliRobotMainViewModel {
    /**
     * Device protocol whose LiveData this view model observes and reads; it stays null until
     * getProtocol resolves one, and most methods check it before use.
     */
    public Z01Protocol robot;

    /**
     * Error codes that were posted as tips on the previous events update, kept so the next update
     * can remove toasts whose code has left robot.eventList.
     */
    private final List<Integer> showCode = new ArrayList<>();
    //            滤网0 边刷1  滚刷2  感应器3  时区4
    private final boolean[] isShowTip = new boolean[]{true, true, true, true, true};

    public Z01MainViewModel(SavedStateHandle handle) {
        super(handle);
    }

    @Override
    public void getProtocol() {
        // The protocol is looked up again only while there is none or it has no status yet, so
        // once a status arrives, repeated calls do nothing.
        if (robot == null || robot.status.getValue() == null) {
            iotId = AliDeviceManage.of().getUseIotId();
            try {
                // Any exception during the lookup or the cast is caught here, which leaves isOwner
                // unchanged.
                robot = (Z01Protocol) AliDeviceManage.of().getProtocol(iotId);
                isOwner = robot.isOwner;
            } catch (Exception exception) {
            }
        }
    }

    @Override
    public boolean checkProtocol() {
        getProtocol();
        // getProtocol runs first so that a protocol which has only just become available is picked
        // up before the check.
        return robot != null && robot.status.getValue() != null;
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotFragmentBinding binding) {
        // This is posted before the null check, so isShowDust is true even when no protocol is
        // available and no observers get registered.
        isShowDust.postValue(true);
        if (robot == null) {
            return;
        }
        // Step 1 publishes the device's newVersion as the latest firmware, and the firmware tip is
        // visible only for steps 0 and 4.
        robot.firmwareStep.observe(owner, step -> {
            if (step == 1) {
                latestFirmwareVersion.postValue(robot.newVersion.getValue());
            }
            firmwareTip.postValue(step == 0 || step == 4);
        });
        // An empty or null nickname falls back to the model name string.
        robot.Nickname.observe(owner, s -> {
            if (!StringUtil.isEmpty(s)) {
                binding.titleMain.setText(s);
            } else {
                binding.titleMain.setText(R.string.z01);
            }
        });
        robot.status.observe(owner, status -> setSubtitle(binding));
        // A non-null mode updates the map's mode, recomputes the button state and republishes it.
        // The subtitle and the dust flag are refreshed even for a null mode.
        robot.WorkMode.observe(owner, workMode -> {
            LogUtil.e("workMode:", workMode + "");
            if (workMode != null) {
                binding.mapView.setWorkMode(MapUtil.getZ01WorkMode(workMode));
                parseWorkMode(workMode);
                this.workMode.postValue(workMode);
            }
            setSubtitle(binding);
            updateShowDust();
        });

        robot.LaserMap.observe(owner, mapPointBean -> {
            if (mapPointBean != null && mapPointBean.data != null) {
                binding.mapView.addPointMap(mapPointBean);
            }
        });
        // Only the first element of the array is converted to an AreaInfoList and drawn; an empty
        // or null array leaves the map regions as they were.
        robot.AreaInfoArray.observe(owner, areaInfoLists -> {
            if (areaInfoLists != null && areaInfoLists.size() > 0) {
                AreaInfoList areaInfoList = BeanUtil.toBean(areaInfoLists.get(0), AreaInfoList.class);
                binding.mapView.setRegion(areaInfoList);
            }
        });
        robot.Path.observe(owner, pathDto -> {
            if (pathDto != null) {
                binding.mapView.setPath(pathDto);
            }
        });
        robot.CustomMode.observe(owner, customMode -> {
            if (customMode != null) {
                binding.mapView.setUseAutoAreaValue(customMode);
            }
        });

        robot.SubMode.observe(owner, z01SubMode -> this.subMode.postValue(z01SubMode));
        robot.Power.observe(owner, power -> {
            if (power != null) {
                this.powerValue.postValue(power.toString());
            }
        });
        robot.CleanTime.observe(owner, time -> {
            if (time != null) {
                cleanTime.postValue(TimeUtil.secondToMin(time));
            }
        });
        robot.CleanArea.observe(owner, area -> {
            if (area != null) {
                cleanArea.postValue(area.toString());
            }
        });
        // These observers ignore the value they receive and post the current time as a change
        // signal, so one cleanModeUpdate observer reacts to any of the six settings changing.
        robot.MopState.observe(owner, mopState -> cleanModeUpdate.postValue(System.currentTimeMillis()));
        robot.DoubleClean.observe(owner, doubleState -> cleanModeUpdate.postValue(System.currentTimeMillis()));
        robot.PathType.observe(owner, type -> cleanModeUpdate.postValue(System.currentTimeMillis()));
        robot.SuctionLv.observe(owner, lv -> cleanModeUpdate.postValue(System.currentTimeMillis()));
        robot.MopLv.observe(owner, lv -> cleanModeUpdate.postValue(System.currentTimeMillis()));
        cleanType.observe(owner, type -> cleanModeUpdate.postValue(System.currentTimeMillis()));
        robot.WorkstationType.observe(owner, type -> updateShowDust());
        // The message read state is refreshed first. Then any code shown last time that no longer
        // appears in robot.eventList has its toast removed. For example, if showCode is {5, 7} and
        // eventList holds only code 7, toast 5 is removed and showCode becomes {7} after the
        // rebuild below.
        robot.events.observe(owner, e -> {
            getMessage();
            if (showCode.size() > 0) {
                for (int code : showCode) {
                    boolean b = true;
                    for (Z01ErrorModel model : robot.eventList) {
                        if (code == model.errorCode) {
                            b = false;
                            break;
                        }
                    }
                    if (b) {
                        XToastHandler.getInstance().remove(code);
                    }
                }
            }
            // showCode is cleared even when e is null, so a null update removes stale toasts and
            // then tracks nothing.
            showCode.clear();
            if (e != null) {
                // The tips come from robot.eventList, not from e; e only decides whether they are
                // posted. Every event is posted again on each update.
                for (Z01ErrorModel model : robot.eventList) {
                    showCode.add(model.errorCode);
                    msgTip.postValue(model);
                }
            }
        });

        // Each local reminder uses its own negative code, from -1 to -5, which deleteTip later
        // matches against a toast's token.
        robot.FilterTime.observe(owner, time -> {
            // For example, a first value of 8600 clears the flag and posts the lower-level filter
            // tip because 8600 is below 9000. A later value of 9100 posts nothing, because the
            // flag is already false.
            if (isShowTip[0] && time >= 8550) {
                isShowTip[0] = false;
                if (time >= 9000) {
                    msgTip.postValue(new Z01ErrorModel(-1, R.string.remain_tip_filter3, R.string.device_events_null));
                } else {
                    msgTip.postValue(new Z01ErrorModel(-1, R.string.remain_tip_filter2, R.string.device_events_null));
                }
            }
        });
        // This follows the filter pattern with thresholds 11400 and 12000: a first value in
        // between posts the lower-level tip, and a first value of 12000 or more posts the
        // higher-level one.
        robot.SideBrushTime.observe(owner, integer -> {
            if (isShowTip[1] && integer >= 11400) {
                isShowTip[1] = false;
                if (integer >= 12000) {
                    msgTip.postValue(new Z01ErrorModel(-2, R.string.remain_tip_side_brush3, R.string.device_events_null));
                } else {
                    msgTip.postValue(new Z01ErrorModel(-2, R.string.remain_tip_side_brush2, R.string.device_events_null));
                }
            }
        });
        // The thresholds here are 17100 and 18000, used the same way as the side brush ones.
        robot.MainBrushTime.observe(owner, integer -> {
            if (isShowTip[2] && integer >= 17100) {
                isShowTip[2] = false;
                if (integer >= 18000) {
                    msgTip.postValue(new Z01ErrorModel(-3, R.string.remain_tip_main_brush3, R.string.device_events_null));
                } else {
                    msgTip.postValue(new Z01ErrorModel(-3, R.string.remain_tip_main_brush2, R.string.device_events_null));
                }
            }
        });
        // Only one tip level exists here, posted once when the value first reaches 1710.
        robot.SensorTime.observe(owner, integer -> {
            if (isShowTip[3] && integer >= 1710) {
                isShowTip[3] = false;
                msgTip.postValue(new Z01ErrorModel(-4, R.string.remain_tip_sensors2, R.string.device_events_null));
            }
        });

        robot.Timezone.observe(owner, zoneId -> {
            // The tip needs InfoUtil to allow it for this device, a non-empty device zone, and a
            // zone that differs from the phone's default zone ID. For example, a device at
            // "Asia/Tokyo" and a phone at "Europe/Paris" post it once.
            if (isShowTip[4] && InfoUtil.isTimeZoneTip(iotId) && !StringUtil.isEmpty(zoneId) && !TimeZone.getDefault().getID().equals(zoneId)) {
                isShowTip[4] = false;
                msgTip.postValue(new Z01ErrorModel(-5, R.string.time_zone_sync_tip, R.string.device_events_null));
            }
        });

    }

    @Override
    public void getFirmwareInfo() {
        if (robot != null) {
            // Both the firmware query and the OssManage initialisation with the device serial
            // number are skipped when there is no protocol.
            robot.getFirmwareInfo();
            OssManage.of().init(robot.sn);
        }
    }

    @Override
    protected void setSubtitle(DeviceRobotFragmentBinding binding) {
        if (robot != null) {
            // The returned string resource id serves twice: as input to the online test and as the
            // subtitle text.
            int state = robot.getDeviceStateDes();
            isOnline.postValue(robot.isOnline(state));
            binding.titleSubtitle.setText(state);
        } else {
            isOnline.postValue(false);
            binding.titleSubtitle.setText(R.string.empty_null);
        }
    }

    @Override
    public void deleteTip(XToast toast) {
        if (robot != null) {
            // Only the first event whose errorCode equals the toast's token is removed; other
            // events with the same code stay in the list.
            Z01ErrorModel model = Stream.of(robot.eventList).filter(value -> toast.getToken() == value.errorCode).findFirst().orElse(null);
            if (model != null) {
                robot.eventList.remove(model);
            }
        }
    }

    @Override
    public boolean isCanEditMap() {
        // Map editing is allowed once the protocol has reported a SubMode value.
        return robot != null && robot.SubMode != null && robot.SubMode.getValue() != null;
    }

    @Override
    public void cleanRest() {
        // These values put the buttons into the idle state, where the next clean tap starts a
        // clean (0) and the next charge tap starts charging (3).
        reStartClean = true;
        chargeNextMode = 3;
        cleanNextMode = 0;
        cleanTxt.setValue(R.string.start_clean);
        chargeTxt.setValue(R.string.recharge_start);
        chargeIcon.setValue(R.drawable.icon_robot_charge_start);
        cleanIcon.setValue(R.drawable.icon_robot_clean_start);
    }

    /**
     * Returns true only when the map is unchanged and the selected cleanType equals the device's
     * non-zero SubMode within 1 to 4. For example, cleanType 2 with SubMode 2 gives true, and
     * cleanType 2 with SubMode 3 gives false. Both callers reach this only with robot set.
     */
    private boolean isRestartClean() {
        if (!isMapChange && cleanType.getValue() != null && robot.SubMode.getValue() != null && robot.SubMode.getValue() != 0) {
            switch (cleanType.getValue()) {
                case 1:
                    if (robot.SubMode.getValue() == 1) {
                        return true;
                    }
                    break;
                case 2:
                    if (robot.SubMode.getValue() == 2) {
                        return true;
                    }
                    break;
                case 3:
                    if (robot.SubMode.getValue() == 3) {
                        return true;
                    }
                    break;
                case 4:
                    if (robot.SubMode.getValue() == 4) {
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public void parseWorkMode() {
        // Re-applies the last reported mode, for callers that need the buttons recomputed without
        // a new device report.
        if (robot != null && robot.WorkMode.getValue() != null) {
            parseWorkMode(robot.WorkMode.getValue());
        }
    }

    /**
     * 根据工作模式更新清扫/回充按钮的文字、图标及下一步动作
     */
    @Override
    void parseWorkMode(int mode) {
        // The clean button is set here for every mode, and cases 1 and 5 below then override it
        // with the pause state.
        if (isRestartClean()) {
            cleanTxt.setValue(R.string.resume_clean);
            cleanNextMode = 2;
        } else {
            cleanTxt.setValue(R.string.start_clean);
            cleanNextMode = 0;
        }
        // chargeNextMode is consumed by chargeAction: 3 and 5 start charging, 4 pauses, and 6 does
        // nothing. For example, mode 2 sets it to 4, so the next charge tap calls pauseClean.
        switch (mode) {
            case 9:
                chargeTxt.setValue(R.string.recharge_start);
                chargeIcon.setValue(R.drawable.icon_robot_charge_start);
                cleanIcon.setValue(R.drawable.icon_robot_clean_start);
                chargeNextMode = 6;
                break;
            case 1:
            case 5:
                // A running clean drops the reStartClean flag that cleanRest set.
                reStartClean = false;
                cleanTxt.setValue(R.string.pause_clean);
                chargeTxt.setValue(R.string.recharge_start);
                cleanIcon.setValue(R.drawable.icon_robot_clean_stop);
                chargeIcon.setValue(R.drawable.icon_robot_charge_start);
                cleanNextMode = 1;
                chargeNextMode = 3;
                break;
            case 2:
                chargeTxt.setValue(R.string.recharge_pause);
                chargeIcon.setValue(R.drawable.icon_robot_charge_stop);
                cleanIcon.setValue(R.drawable.icon_robot_clean_start);
                chargeNextMode = 4;
                break;
            // Mode 3 changes only the charge text and next action, so both icons keep their values
            // from the previous mode.
            case 3:
                chargeTxt.setValue(R.string.recharge_start);
                chargeNextMode = 6;
                break;
            case 0:
            case 4:
            case 8:
            case 10:
                chargeTxt.setValue(R.string.recharge_start);
                chargeIcon.setValue(R.drawable.icon_robot_charge_start);
                cleanIcon.setValue(R.drawable.icon_robot_clean_start);
                chargeNextMode = 3;
                break;
            case 20:
                chargeTxt.setValue(R.string.recharge_resume);
                chargeIcon.setValue(R.drawable.icon_robot_charge_start);
                cleanIcon.setValue(R.drawable.icon_robot_clean_start);
                chargeNextMode = 5;
                break;
            case 21:
                chargeTxt.setValue(R.string.charging);
                chargeIcon.setValue(R.drawable.icon_robot_charging);
                cleanIcon.setValue(R.drawable.icon_robot_clean_start);
                chargeNextMode = 6;
                break;
            case 22:
                chargeTxt.setValue(R.string.charge_complete);
                chargeIcon.setValue(R.drawable.icon_robot_charging);
                cleanIcon.setValue(R.drawable.icon_robot_clean_start);
                chargeNextMode = 6;
                break;
            // An unlisted mode leaves the charge button and its next action as they were; only the
            // clean text set above changes.
            default:
                break;
        }
    }

    @Override
    public void pauseWorkMode() {
        if (robot != null) {
            // Setting 10 triggers the WorkMode observer, which parses it as an idle mode with
            // start icons and chargeNextMode 3. setValue requires the main thread.
            robot.WorkMode.setValue(10);
        }
    }

    /**
     * These flags are set while a command is in flight and cleared in its service callback; taps
     * arriving in between are refused with a toast.
     */
    private boolean isExecute = false;
    private boolean isChargeExecute = false;

    private int chargeNextMode = 0;
    /**
     * Until the first parseWorkMode or cleanRest call, a clean tap sends nothing, because 3 falls
     * to cleanAction's default branch.
     */
    private int cleanNextMode = 3;

    @Override
    public void chargeAction() {
        // A second tap while a charge or pause request is still pending only shows the toast.
        if (isChargeExecute) {
            showToast(R.string.execute_tip);
            return;
        }
        isChargeExecute = true;
        switch (chargeNextMode) {
            case 3:
            case 5:
                startCharge();
                break;
            case 4://暂停回充
                pauseClean();
                break;
            default:
                // Nothing is sent for any other value, so the flag is released at once; otherwise
                // later charge taps would be refused.
                isChargeExecute = false;
                break;
        }
    }

    @Override
    public void cleanAction(LaserMapView mapView) {
        if (isExecute) {
            showToast(R.string.execute_tip);
            return;
        }
        // isExecute is not set here. Each target method sets it itself, and startClean sets it
        // only after its arguments pass validation.
        switch (cleanNextMode) {
            case 0://开始清扫
                startClean(mapView);
                break;
            case 1://暂停清扫
                pauseClean();
                break;
            case 2://继续清扫
                resumeClean();
                break;
            default:
                isExecute = false;
                break;
        }
    }

    private void parseServiceResult(boolean isSuccess, Object o) {
        // The wait dialog is dismissed first, whatever the outcome.
        AnalyticsManager.of().dismissBottomWait();
        // Success requires either a JSON string that parses with code 200 and ExeResult 0, or a
        // CommonError with code 1. Anything else, including a parse exception, ends in send_fail.
        if (isSuccess) {
            try {
                if (o instanceof String) {
                    RobotServiceResult result = BeanUtil.toBean((String) o, RobotServiceResult.class);
                    if (result.code == 200 && result.data.ExeResult == 0) {
                        showToast(R.string.send_success);
                        return;
                    }
                } else if (o instanceof CommonError) {
                    if (((CommonError) o).getCode() == 1) {
                        showToast(R.string.send_success);
                        return;
                    }
                }
            } catch (Exception exception) {
            }
        }
        showToast(R.string.send_fail);
    }

    @Override
    public void pauseClean() {//暂停清扫
        isExecute = true;
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("PauseSwitch");
        AnalyticsManager.of().showBottomWait(R.string.sending);
        invokeService(request, iotId, (isSuccess, o) -> {
            // Both flags are cleared because pauseClean is reached from both cleanAction and
            // chargeAction.
            isExecute = isChargeExecute = false;
            parseServiceResult(isSuccess, o);
        });
    }

    @Override
    public void stopClean() {
        isExecute = true;
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("StopClean");
        AnalyticsManager.of().showBottomWait(R.string.sending);
        invokeService(request, iotId, (isSuccess, o) -> {
            isExecute = isChargeExecute = false;
            parseServiceResult(isSuccess, o);
        });

    }

    @Override
    public void startCharge() {
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("StartCharge");
        AnalyticsManager.of().showBottomWait(R.string.sending);
        invokeService(request, iotId, (isSuccess, o) -> {
            isChargeExecute = isExecute = false;
            parseServiceResult(isSuccess, o);
        });
    }

    @Override
    public void startClean(LaserMapView mapView) {
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("StartClean");
        Map<String, Object> args = new HashMap<>();
        // StartMode follows cleanType. Any other cleanType value sends only MapId, without a
        // StartMode key.
        switch (cleanType.getValue()) {
            case 1:
                args.put("StartMode", 1);
                break;
            case 2:
                // Selected-area cleaning needs the map to have areas and at least one area
                // selected; each check returns with its own toast before any request or wait
                // dialog.
                if (mapView.getArea().size() == 0) {
                    showToast(R.string.area_not_exist);
                    return;
                }
                List<AreaBean> areas = mapView.getSelectArea();
                if (areas.size() == 0) {
                    showToast(R.string.area_clean_no_select_tip);
                    return;
                }
                args.put("StartMode", 2);
                // The values of the selected areas are sent as the SegmentId array, with no extra
                // areas and order 0.
                args.put("SegmentId", Stream.of(areas).map(AreaBean::getValue).toArray());
                args.put("ExtraAreas", new ArrayList<String>());
                args.put("CleanOrder", 0);
                break;
            case 3:
                args.put("StartMode", 3);
                // Every region of type 4 on the map is serialized to its own JSON string in
                // ExtraAreas.
                List<AreaInfo> infos = mapView.getRegion(Collections.singletonList(4));
                int size = infos.size();
                if (size == 0) {
                    showToast(R.string.clean_no_area);
                    return;
                }
                String[] group = new String[size];
                for (int i = 0; i < size; i++) {
                    group[i] = JSON.toJSONString(infos.get(i));
                }
                args.put("ExtraAreas", group);
                break;
            case 4:
                args.put("StartMode", 4);
                // Type 5 regions are marked as an active point. Only the first is sent, and when
                // there are none the method returns without a toast.
                List<AreaInfo> infoList = mapView.getRegion(Collections.singletonList(5));
                if (infoList.size() == 0) {
                    return;
                }
                Stream.of(infoList).forEach(info -> {
                    info.setActive("normal");
                    info.setMode("point");
                });
                args.put("ExtraAreas", new String[]{JSON.toJSONString(infoList.get(0))});
                break;
        }
        // MapId is added in every mode.
        args.put("MapId", mapView.getMapId());
        request.setArgs(args);
        LogUtil.e(TAG, "开始清扫:" + JSON.toJSONString(request));
        // Setting the flag only here means that the validation returns above never leave the clean
        // button blocked.
        isExecute = true;
        AnalyticsManager.of().showBottomWait(R.string.sending);
        invokeService(request, iotId, (isSuccess, o) -> {
            isExecute = false;
            LogUtil.e(TAG, "开始清扫:" + BeanUtil.toJson(o));
            parseServiceResult(isSuccess, o);
        });

    }

    private void resumeClean() {//继续清扫
        isExecute = true;
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("ResumeClean");
        AnalyticsManager.of().showBottomWait(R.string.sending);
        invokeService(request, iotId, (isSuccess, o) -> {
            isExecute = false;
            parseServiceResult(isSuccess, o);
        });

    }

    @Override
    public boolean isCleaning() {
        // True only for a reported WorkMode of 1.
        return robot != null && robot.WorkMode.getValue() != null && robot.WorkMode.getValue() == 1;
    }

    @Override
    public boolean canAddPoint(LaserMapView mapView) {
        // A point can be added only when the mode is known, is not 1, and the map has no type 5
        // region yet. robot must be non-null here.
        return robot.WorkMode.getValue() != null && robot.WorkMode.getValue() != 1 && mapView.getRegionSize(5) == 0;
    }

    @Override
    public boolean canAddArea(LaserMapView mapView) {
        // This is the same rule as canAddPoint, applied to type 4 regions.
        return robot.WorkMode.getValue() != null && robot.WorkMode.getValue() != 1 && mapView.getRegionSize(4) == 0;
    }

    @Override
    public void updateCleanModeDialog(CleanModelDialog modelDialog) {
        // If any needed value is missing, the method returns without showing the dialog.
        if (modelDialog == null || robot == null || robot.MopState == null || robot.MopState.getValue() == null ||
                robot.SuctionLv == null || robot.SuctionLv.getValue() == null ||
                robot.MopLv == null || robot.MopLv.getValue() == null ||
                robot.DoubleClean == null || robot.DoubleClean.getValue() == null ||
                robot.PathType == null || robot.PathType.getValue() == null ||
                this.cleanType == null || this.cleanType.getValue() == null)
            return;
        int mopState = robot.MopState.getValue();
        modelDialog.updateMopState(mopState == 1);
        int type = 0;
        // Whole-house (1) and selected-area (2) keep type 0, and every other cleanType gives 3.
        // Type only decides how the customize option is shown.
        switch (cleanType.getValue()) {
            case 2://选区
            case 1://全屋
                break;
            default://划区、定点
                type = 3;
                break;
        }
        // The first argument is always 0, and suction and mop levels come straight from the
        // device.
        modelDialog.updateCleanMode(0,
                robot.SuctionLv.getValue(),
                robot.MopLv.getValue());
        if (type == 0) {
            modelDialog.updateCustomize(robot.hasDzMode(), robot.isOpenDzMode());
            modelDialog.showDzMode(true);
        } else {
            modelDialog.updateCustomize(robot.hasDzMode(), false);
            modelDialog.showDzMode(false);
        }
        modelDialog.showCleanDepth(true);
        // The Y-path option is hidden when the selected region code is "US".
        modelDialog.showYPath(!"US".equals(AreaUtils.getSelectDA()));
        modelDialog.setCleanDepth(robot.DoubleClean.getValue() == 1);
        modelDialog.setYPath(robot.PathType.getValue() == 1);
        modelDialog.show();
    }

    @Override
    public void setCleanMode(int suctionLv, int mopLv, boolean isDouble, boolean isPath) {
        // Four properties are written in one call. On success they are mirrored into the
        // protocol's LiveData with postValue, so observers update without waiting for a device
        // report. An exception during that step gives set_fail.
        Map<String, Object> params = new HashMap<>();
        params.put("SuctionLv", suctionLv);
        params.put("MopLv", mopLv);
        params.put("DoubleClean", isDouble ? 1 : 0);
        params.put("PathType", isPath ? 1 : 0);
        AnalyticsManager.of().showBottomWait();
        setProperties(params, iotId, (isSuccess, o) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (isSuccess) {
                try {
                    robot.SuctionLv.postValue(suctionLv);
                    robot.MopLv.postValue(mopLv);
                    robot.DoubleClean.postValue(isDouble ? 1 : 0);
                    robot.PathType.postValue(isPath ? 1 : 0);
                    showToast(R.string.set_success);
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            showToast(R.string.set_fail);

        });
    }

    @Override
    public void closeDZMode(int suctionLv, int mopLv, boolean isDouble, boolean isPath) {
        // This matches setCleanMode but also writes CustomMode 0 and mirrors it locally.
        Map<String, Object> params = new HashMap<>();
        params.put("SuctionLv", suctionLv);
        params.put("MopLv", mopLv);
        params.put("CustomMode", 0);
        params.put("DoubleClean", isDouble ? 1 : 0);
        params.put("PathType", isPath ? 1 : 0);
        AnalyticsManager.of().showBottomWait();
        setProperties(params, iotId, (isSuccess, o) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (isSuccess) {
                try {
                    robot.SuctionLv.postValue(suctionLv);
                    robot.MopLv.postValue(mopLv);
                    robot.CustomMode.postValue(0);
                    robot.DoubleClean.postValue(isDouble ? 1 : 0);
                    robot.PathType.postValue(isPath ? 1 : 0);
                    showToast(R.string.set_success);
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            showToast(R.string.set_fail);
        });
    }

    @Override
    public void openDZMode(boolean isDouble, boolean isPath) {
        AnalyticsManager.of().showBottomWait();
        // Only CustomMode, DoubleClean and PathType are written, so the suction and mop levels
        // stay as the device has them.
        Map<String, Object> params = new HashMap<>();
        params.put("CustomMode", 1);
        params.put("DoubleClean", isDouble ? 1 : 0);
        params.put("PathType", isPath ? 1 : 0);
        setProperties(params, iotId, (isSuccess, o) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (isSuccess) {
                try {
                    robot.CustomMode.postValue(1);
                    robot.DoubleClean.postValue(isDouble ? 1 : 0);
                    robot.PathType.postValue(isPath ? 1 : 0);
                    showToast(R.string.set_success);
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            showToast(R.string.set_fail);
        });
    }

    private void getMessage() {
        // Returns for a robot this user does not own. When robot is null it carries on with the
        // query.
        if (robot != null && !robot.isOwner) {
            return;
        }
        // The query runs after a 500 ms delay. A failed request marks messages as read (1), and a
        // non-200 response posts nothing.
        postDelayed(() -> AliApiManage.of().lastRecordQuery(iotId, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                isRead.postValue(1);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (ioTResponse.getCode() == 200) {
                    MessageModel model = BeanUtil.toBean(ioTResponse.getData().toString(), MessageModel.class);
                    LogUtil.e("用户消息", BeanUtil.toJson(model));
                    if (model.getData() != null && model.getData().size() > 0) {
                        // Factoryflag is multiplied by 1000 to compare with gmtCreate. For
                        // example, a Factoryflag of 5000 sets the cut-off at 5000000, and only a
                        // newer record's isRead value is used; older or missing records post 1.
                        if (model.getData().get(0).getGmtCreate() > robot.Factoryflag * 1000L) {
                            isRead.postValue(model.getData().get(0).getIsRead());
                        } else {
                            isRead.postValue(1);
                        }
                    } else {
                        isRead.postValue(1);
                    }
                }
            }
        }), 500);

    }

    private void updateShowDust() {
        // The dust option shows while cleaning (mode 1) on a device that has a workstation per
        // InfoUtil or reports type 102. In modes 21 and 22 it shows only for type 102. An unknown
        // type counts as 101, so with InfoUtil true and mode 21 it stays hidden.
        boolean isShow = false;
        if (robot != null) {
            Integer isType = robot.WorkstationType.getValue();
            if (isType == null) {
                isType = 101;
            }
            if (InfoUtil.isHasWorkstation(iotId) || isType == 102) {
                Integer state = robot.WorkMode.getValue();
                if (state != null) {
                    if (state == 1) {//清扫中
                        isShow = true;
                    } else if (state == 21 || state == 22) {
                        isShow = isType == 102;
                    }
                }
            }
        }
        canUseDust.postValue(isShow);
    }
}
