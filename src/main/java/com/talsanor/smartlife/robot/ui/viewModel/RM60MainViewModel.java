/*
 * Connects one robot's live protocol state to the main device screen and turns the screen's
 * buttons into cloud property writes and service calls. getProtocol loads the protocol for the
 * device currently in use, and registerObserve then subscribes to its LiveData fields. Those
 * observers update the binding and map view directly, or republish values into the inherited
 * LiveData the screen watches. parseWorkMode turns each reported work mode into button labels,
 * icons and the next clean or charge action. cleanAction and chargeAction run those actions
 * through busy flags that the request callbacks clear. The clean-mode dialog is built once per
 * activity and writes its choices back through setCleanMode, openDZMode or closeDZMode.
 */
package com.talsanor.smartlife.robot.ui.viewModel;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.aliyun.alink.linksdk.tmp.error.CommonError;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.annimon.stream.Stream;
import com.talsanor.alisdk.AliApiManage;
import com.talsanor.alisdk.InvokeServiceRequest;
import com.talsanor.alisdk.model.AliModelBase;
import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.common.utils.toast.XToast;
import com.talsanor.common.utils.toast.XToastHandler;
import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.databinding.DeviceRobotMainV1Binding;
import com.talsanor.smartlife.device.robot.dialog.CleanModelDialog;
import com.talsanor.smartlife.map.AreaBean;
import com.talsanor.smartlife.map.LaserMapView;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.bean.RM60ErrorModel;
import com.talsanor.smartlife.robot.bean.RobotServiceResult;
import com.talsanor.smartlife.robot.bean.TimeTacticsBean;
import com.talsanor.smartlife.robot.protocol.RM60Protocol;
import com.talsanor.smartlife.robot.ui.message.MessageModel;
import com.talsanor.smartlife.robot.ui.remote.RM60Remote2267Activity;
import com.talsanor.smartlife.robot.ui.remote.RM60RemoteActivity;
import com.talsanor.smartlife.utils.InfoUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import timber.log.Timber;

public class RM60MainViewModel extends AliRobotMainViewModel {


    /**
     * Filled by getProtocol. Most methods check it for null before use, because loading the
     * protocol can fail silently.
     */
    public RM60Protocol robot;

    /**
     * Error codes whose tips were raised by the latest events update. The next update compares
     * against this list to remove toasts for faults that have cleared.
     */
    private final List<Integer> showCode = new ArrayList<>();
    /**
     * 为每个没有结束的故障弹出提示一次
     */
    private final boolean[] isShowTip = new boolean[]{true, true, true, true,true};
    /**
     * Busy flag for clean-side commands. While it is true, cleanAction only shows the execute tip.
     * Request callbacks reset it.
     */
    private boolean isExecute = false;
    /**
     * Busy flag for charge-side commands. It is set by chargeAction and cleared by the pauseClean
     * and startCharge callbacks.
     */
    private boolean isChargeExecute = false;


    public RM60MainViewModel(SavedStateHandle mState) {
        super(mState);
    }

    @Override
    public void getProtocol() {
        if (robot == null || robot.status.getValue() == null) {
            iotId = AliDeviceManage.of().getUseIotId();
            try {
                robot = (RM60Protocol) AliDeviceManage.of().getProtocol(iotId);
                isOwner = robot.isOwner;
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public boolean checkProtocol() {
        // Gives a pending load another attempt before reporting readiness. Callers get true only
        // when a protocol exists and has already reported a status.
        getProtocol();
        return robot != null && robot.status.getValue() != null;
    }


    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotMainV1Binding mainBinding, LaserMapView mapView) {
        // Without a protocol no observers are attached, and getMessage is skipped because it is
        // called at the end of this method.
        if (robot == null) return;
        robot.WiFI_RSSI.observe(owner, integer -> {
            LogUtil.e("WiFI_RSSI", integer + "");
            // The signal icon is left unchanged until a status has arrived. Any status other than
            // 1 shows the empty icon whatever the signal value is.
            if (robot.status.getValue() != null) {
                if (robot.status.getValue() == 1) {
                    // Thresholds are checked from strongest down. For example, -55 fails the -50
                    // test but passes -60, which gives icon_wifi2, while -75 falls through to
                    // icon_wifi0.
                    if (integer >= -50) {
                        mainBinding.wifiIcon.setImageResource(R.drawable.icon_wifi3);
                    } else if (integer >= -60) {
                        mainBinding.wifiIcon.setImageResource(R.drawable.icon_wifi2);
                    } else if (integer >= -70) {
                        mainBinding.wifiIcon.setImageResource(R.drawable.icon_wifi1);
                    } else {
                        mainBinding.wifiIcon.setImageResource(R.drawable.icon_wifi0);
                    }
                } else {
                    mainBinding.wifiIcon.setImageResource(R.drawable.icon_wifi0);
                }
            }
        });
        robot.firmwareStep.observe(owner, integer -> {
            // Step 1 publishes the version held in newVersion. The firmware tip shows only for
            // steps 0 and 4.
            if (integer == 1) {
                latestFirmwareVersion.postValue(robot.newVersion.getValue());
            }
            firmwareTip.postValue(integer == 0 || integer == 4);
        });
        robot.Nickname.observe(owner, s -> {
            // An empty nickname falls back to the model name string resource.
            if (!StringUtil.isEmpty(s)) {
                mainBinding.titleMain.setText(s);
            } else {
                mainBinding.titleMain.setText(R.string.rm60);
            }
        });
        robot.status.observe(owner, status -> {
            setSubtitle(mainBinding);
        });
        robot.workMode.observe(owner, workMode -> {
            LogUtil.e("workMode:", "" + workMode);
            // The battery icon is redrawn here as well, because updateBatteryView shows the
            // charging icon based on robot.isCharging(). batteryState holds a string, so it must
            // parse as an integer.
            if (robot.batteryState != null && robot.batteryState.getValue() != null)
                updateBatteryView(Integer.parseInt(robot.batteryState.getValue()), mainBinding.batteryIcon);
            if (workMode != null) {
                mapView.setWorkMode(workMode);
                // parseWorkMode refreshes the button texts and next actions before the mode is
                // mirrored into this ViewModel's workMode. Mode 1 counts as running, mode 2 as
                // returning to charge, and every other mode clears both.
                parseWorkMode(workMode);
                RM60MainViewModel.this.workMode.postValue(workMode);
                if (workMode == 1) {
                    isRunning.postValue(true);
                    isReturnCharging.postValue(false);
                } else if (workMode == 2) {
                    isRunning.postValue(false);
                    isReturnCharging.postValue(true);
                } else {
                    isRunning.postValue(false);
                    isReturnCharging.postValue(false);
                }
            }
            setSubtitle(mainBinding);
            // Dust availability depends on the work mode, so it is recomputed on each mode change.
            updateShowDust();
        });
        robot.LaserMap.observe(owner, laserMapBean -> {
            // The map is stored for the screen and also drawn onto the map view.
            curMapData.postValue(laserMapBean);
            mapView.addPointMap(laserMapBean);
        });
        robot.AreaInfoArray.observe(owner, mapView::setRegion);

        robot.Path.observe(owner, mapView::setPath);
        // A null value is ignored, so the map view keeps its last setting.
        robot.UseAutoAreaValue.observe(owner, useAutoAreaValue -> {
            if (useAutoAreaValue != null) {
                mapView.setUseAutoAreaValue(useAutoAreaValue);
            }
        });
        robot.SubMode.observe(owner, subMode -> {
            RM60MainViewModel.this.subMode.postValue(subMode);
            // Sub mode 0 means no task is in progress. Any other value marks a task, which
            // isRestartClean uses to offer resume.
            if (subMode == 0) {
                hasTask.postValue(false);
            } else {
                hasTask.postValue(true);
            }

        });
        robot.batteryState.observe(owner, battery -> {
            // The raw string is forwarded as the power value, and Integer.parseInt needs it to be
            // numeric to pick an icon.
            powerValue.postValue(battery);
            updateBatteryView(Integer.parseInt(battery), mainBinding.batteryIcon);
        });
        robot.CleanRunTime.observe(owner, time -> {
            if (time != null)
                cleanTime.postValue(TimeUtil.secondToMin(time));
        });
        robot.CleanAreas.observe(owner, area -> {
            if (area != null) {
                cleanArea.postValue(area.toString());
            }
        });
        // Each of these clean-setting fields, and the local cleanType, posts a fresh timestamp
        // into one change signal. The screen can then refresh the clean-mode display from a single
        // observer.
        robot.Mop.observe(owner, integer -> cleanModeUpdate.postValue(System.currentTimeMillis()));
        robot.DoubleClean.observe(owner, integer -> cleanModeUpdate.postValue(System.currentTimeMillis()));
        robot.PathType.observe(owner, integer -> cleanModeUpdate.postValue(System.currentTimeMillis()));
        robot.WindPower.observe(owner, integer -> cleanModeUpdate.postValue(System.currentTimeMillis()));
        robot.Water.observe(owner, integer -> cleanModeUpdate.postValue(System.currentTimeMillis()));
        cleanType.observe(owner, integer -> cleanModeUpdate.postValue(System.currentTimeMillis()));

        robot.GitCnt.observe(owner,integer -> {
            // updateShowDust reads GitCnt, so it runs on each report. A value of 2267 or more also
            // sets isShowDust.
            updateShowDust();
            if(integer != null) {
                isShowDust.postValue(integer >= 2267);
                // When InfoUtil.getF6() is true and the value is 2342 or more, every report raises
                // the workstation LED tip with code 99910.
                if(InfoUtil.getF6()&&integer>=2342) {
                    msgTip.setValue(new RM60ErrorModel(99910, R.string.event_workstation_led_tip, R.string.toast_tip_click));
                }
            }
        });
        robot.WorkstationType.observe(owner, workstationType -> updateShowDust());
        robot.events.observe(owner, m -> {
            // Each code from the previous update that is no longer in eventList has its toast
            // removed by code. For example, if codes 5 and 7 were shown and eventList now holds
            // only 7, toast 5 is removed.
            if (!showCode.isEmpty()) {
                for (int item : showCode) {
                    boolean remove = true;
                    for (RM60ErrorModel model : robot.eventList) {
                        if (item == model.errorCode) {
                            remove = false;
                            break;
                        }
                    }
                    if (remove) {
                        XToastHandler.getInstance().remove(item);
                    }
                }
            }
            // The list is rebuilt from the current eventList, and each event goes to msgTip. When
            // the update value is null, the list stays empty and no tip is raised.
            showCode.clear();
            if (m != null) {
                for (RM60ErrorModel model : robot.eventList) {
                    showCode.add(model.errorCode);
                    // LiveData.setValue dispatches to active observers right away, so each event
                    // in the loop reaches the observer in turn. It runs on the main thread, as
                    // every observer callback here does.
                    msgTip.setValue(model);
                }
            }
        });
        robot.FilterTime.observe(owner, filterTime -> {
            // The first tip fires at 8550, which is 95% of 9000. Reaching 9000 selects the
            // stronger wording. For example, 8600 gives remain_tip_filter2 and 9100 gives
            // remain_tip_filter3. The flag in slot 0 then blocks later tips for the life of this
            // ViewModel.
            if (isShowTip[0] && filterTime >= 8550) {
                isShowTip[0] = false;
                if (filterTime >= 9000) {
                    msgTip.setValue(new RM60ErrorModel(9991, R.string.remain_tip_filter3,R.string.device_events_null));
                } else {
                    msgTip.setValue(new RM60ErrorModel(9991, R.string.remain_tip_filter2,R.string.device_events_null));
                }
            }
        });
        robot.SideBrushTime.observe(owner, sideBrushTime -> {
            // This follows the same pattern with slot 1. The first tip fires at 11400, which is
            // 95% of 12000, and 12000 or more selects the stronger wording.
            if (isShowTip[1] && sideBrushTime >= 11400) {
                isShowTip[1] = false;
                if (sideBrushTime >= 12000) {
                    msgTip.setValue(new RM60ErrorModel(9992, R.string.remain_tip_side_brush3,R.string.device_events_null));
                } else {
                    msgTip.setValue(new RM60ErrorModel(9992, R.string.remain_tip_side_brush2,R.string.device_events_null));
                }
            }
        });
        robot.MainBrushTime.observe(owner, mainBrushTime -> {

            // This follows the same pattern with slot 2. The first tip fires at 17100, which is
            // 95% of 18000, and 18000 or more selects the stronger wording.
            if (isShowTip[2] && mainBrushTime >= 17100) {
                isShowTip[2] = false;
                if (mainBrushTime >= 18000) {
                    msgTip.setValue(new RM60ErrorModel(9993, R.string.remain_tip_main_brush3,R.string.device_events_null));
                } else {
                    msgTip.setValue(new RM60ErrorModel(9993, R.string.remain_tip_main_brush2,R.string.device_events_null));
                }
            }

        });
        robot.SensorTime.observe(owner, sensorTime -> {
            // The sensor check has only one threshold and one wording, and uses slot 3.
            if (isShowTip[3] && sensorTime >= 1710) {
                isShowTip[3] = false;

                msgTip.setValue(new RM60ErrorModel(9994, R.string.remain_tip_sensors2,R.string.device_events_null));

            }
        });
        robot.TimeTactics.observe(owner,s -> {
            // Slot 4 limits the time-zone warning to one per ViewModel. It only runs when
            // InfoUtil.isTimeZoneTip allows it for this device.
            if (isShowTip[4] && InfoUtil.isTimeZoneTip(iotId)) {
                TimeTacticsBean tacticsBean = BeanUtil.toBean(s,TimeTacticsBean.class);
                if(tacticsBean!=null) {
                    TimeZone timeZone = TimeZone.getDefault();
                    // getOffset returns milliseconds, including any daylight saving in effect now,
                    // so dividing by 1000 gives seconds to compare with timeZoneSec. For example,
                    // a phone at UTC+8 gives 28800000 / 1000 = 28800, so a device reporting 0
                    // triggers the tip.
                    int timezoneValue = (timeZone.getOffset(System.currentTimeMillis())) / 1000;
                    if (tacticsBean.timeZoneSec != timezoneValue) {
                        isShowTip[4] = false;
                        msgTip.setValue(new RM60ErrorModel(9996, R.string.time_zone_sync_tip,R.string.device_events_null));
                    }
                }
            }
        });
        robot.isRead.observe(owner,integer -> {
            isRead.postValue(integer);
        });
        // The message query starts last, after the observer on robot.isRead is attached. That
        // observer then receives whatever the query posts.
        getMessage();
    }

    private void getMessage(){
        // Only owners query the message record. Non-owners never get an isRead value from here.
        if(robot!=null&&!robot.isOwner)return;
        // The query runs after a 500 ms delay. A failure marks messages as read (1), and a non-200
        // response posts nothing.
        postDelayed(() -> AliApiManage.of().lastRecordQuery(iotId, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                robot.isRead.postValue(1);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (ioTResponse.getCode() == 200) {
                    MessageModel messageModel = BeanUtil.toBean(ioTResponse.getData().toString(),MessageModel.class);
                    LogUtil.e("用户消息",BeanUtil.toJson(messageModel));
                    if(messageModel.getData()!=null&&!messageModel.getData().isEmpty()) {
                       // Only the newest record, at index 0, is checked. Factoryflag is scaled by
                       // 1000 before it is compared with gmtCreate, and the long literal keeps
                       // that product from overflowing int. A record no newer than that point
                       // counts as read.
                       if(messageModel.getData().get(0).getGmtCreate() > robot.Factoryflag * 1000L ) {
                           robot.isRead.postValue(messageModel.getData().get(0).getIsRead());
                       }else{
                           robot.isRead.postValue(1);
                       }
                    }else{
                        robot.isRead.postValue(1);
                    }
                }
            }
        }),500);
    }


    private void updateBatteryView(int battery, AppCompatImageView batteryView) {
        // While the robot is charging, the charging icon replaces the level icon. Otherwise the
        // level is checked with strict greater-than: 81 gives battery5, 80 gives battery4, and 20
        // or less gives battery1.
        if (robot.isCharging()) {
            batteryView.setImageResource(R.drawable.icon_set_battery0);
        } else {
            if (battery>80) {
                batteryView.setImageResource(R.drawable.icon_set_battery5);
            } else if (battery > 60) {
                batteryView.setImageResource(R.drawable.icon_set_battery4);
            } else if (battery > 40) {
                batteryView.setImageResource(R.drawable.icon_set_battery3);
            } else if (battery > 20) {
                batteryView.setImageResource(R.drawable.icon_set_battery2);
            } else {
                batteryView.setImageResource(R.drawable.icon_set_battery1);
            }
        }
    }

    @Override
    public void getFirmwareInfo() {
        if (robot != null) {
            robot.getFirmwareInfo();
        }
    }


    @Override
    protected void setSubtitle(DeviceRobotMainV1Binding mainBinding) {
        if (robot != null) {
            // The same state value gives the online flag and is passed to setText as a string
            // resource id, so getDeviceStateDes must return a valid resource.
            int value = robot.getDeviceStateDes();
            isOnline.postValue(robot.isOnline(value));
            mainBinding.titleSubtitle.setText(robot.getDeviceStateDes());
        } else {
            isOnline.postValue(false);
            mainBinding.titleSubtitle.setText(R.string.empty_null);
        }
    }

    @Override
    public void deleteTip(XToast xToast) {
        if (robot != null) {
            RM60ErrorModel model = Stream.of(robot.eventList).filter(value -> xToast.getToken() == value.errorCode).findFirst().orElse(null);
            if (model != null) {
                robot.eventList.remove(model);
                robot.events.postValue(System.currentTimeMillis());
            }
        }
    }


    /**
     * Returns true only when the map has not changed, cleanType and SubMode are both known,
     * SubMode is nonzero, and SubMode equals the chosen clean type in the range 1 to 4. For
     * example, cleanType 2 with SubMode 2 gives true, and SubMode 3 gives false. The
     * do/while(false) lets break skip the switch.
     */
    private boolean isRestartClean() {
        boolean isResume;
        do {
            if (isMapChange || cleanType.getValue() == null || robot.SubMode.getValue() == null || robot.SubMode.getValue() == 0) {
                isResume = false;
                break;
            }
            switch (cleanType.getValue()) {
                case 1:
                    isResume = robot.SubMode.getValue() == 1;
                    break;
                case 2:
                    isResume = robot.SubMode.getValue() == 2;
                    break;
                case 3:
                    isResume = robot.SubMode.getValue() == 3;
                    break;
                case 4:
                    isResume = robot.SubMode.getValue() == 4;
                    break;
                default:
                    isResume = false;
            }
        } while (false);
        return isResume;
    }

    @Override
    public void parseWorkMode() {
        // Does nothing until both a protocol and a work mode are known.
        if (robot != null && robot.workMode.getValue() != null)
            parseWorkMode(robot.workMode.getValue());
    }

    @Override
    protected void parseWorkMode(int val) {
        // This step sets only the default clean button: resume (next action 2) when an interrupted
        // task of the chosen type exists, otherwise start (next action 0). The switch below
        // replaces it only for mode 1.
        if (isRestartClean()) {
            cleanTxt.setValue(R.string.resume_clean);
            cleanNextMode = 2;
        } else {
            cleanTxt.setValue(R.string.start_clean);
            cleanNextMode = 0;
        }
        // Modes not listed here leave chargeNextMode and the icons as they were. Mode 3 changes
        // only the charge text and next action.
        switch (val) {
            case 1:
                reStartClean = false;
                // 清扫中,点击切换为暂停状态
                cleanTxt.setValue(R.string.pause_clean);
                chargeTxt.setValue(R.string.recharge_start);
                cleanIcon.setValue(R.drawable.ic_clean_pause);
                chargeIcon.setValue(R.drawable.ic_charge_start);
                cleanNextMode = 1;
                chargeNextMode = 3;
                break;
            case 0:
            case 4:
            case 8:
            case 10:
                //休息中,点击切换到充电中
                //暂停
                chargeTxt.setValue(R.string.recharge_start);
                chargeIcon.setValue(R.drawable.ic_charge_start);
                cleanIcon.setValue(R.drawable.ic_clean_start);
                chargeNextMode = 3;
                break;
            case 2:
                //充电中 点击为暂停充电
                chargeTxt.setValue(R.string.recharge_pause);
                chargeIcon.setValue(R.drawable.ic_charge_pause);
                cleanIcon.setValue(R.drawable.ic_clean_start);
                chargeNextMode = 4;
                break;
            case 3:
                // 回冲,点击返回清扫休息
                chargeTxt.setValue(R.string.recharge_start);
                // Next action 6, used by modes 3, 9, 21 and 22, is not handled in chargeAction.
                // Pressing the charge button in those modes only clears the busy flag.
                chargeNextMode = 6;
                break;
            case 9:
                chargeTxt.setValue(R.string.recharge_start);
                chargeIcon.setValue(R.drawable.ic_charge_start);
                cleanIcon.setValue(R.drawable.ic_clean_start);
                chargeNextMode = 6;
                break;
            case 22:
                //充电完成
                chargeTxt.setValue(R.string.charge_complete);
                chargeIcon.setValue(R.drawable.ic_charging);
                cleanIcon.setValue(R.drawable.ic_clean_start);
                chargeNextMode = 6;
                break;
            case 21:
                //充电中
                chargeTxt.setValue(R.string.charging);
                chargeIcon.setValue(R.drawable.ic_charging);
                cleanIcon.setValue(R.drawable.ic_clean_start);
                chargeNextMode = 6;
                break;
            case 20:
                chargeTxt.setValue(R.string.recharge_resume);
                chargeIcon.setValue(R.drawable.ic_charge_start);
                cleanIcon.setValue(R.drawable.ic_clean_start);
                chargeNextMode = 5;
                break;
        }
    }

    @Override
    public void pauseWorkMode() {
        if (robot != null) {
            // Only the local LiveData is set, and no command is sent. Mode 10 belongs to the rest
            // and pause group in parseWorkMode, so observers show the start icons.
            robot.workMode.setValue(10);
        }
    }

    /**
     * Starts at 0, which chargeAction treats as no action until parseWorkMode sets it.
     */
    private int chargeNextMode = 0;

    @Override
    public void chargeAction(Context mContext) {
        // The flag is set before the dispatch. Actions 3 and 5 send the charge command, and action
        // 4 sends the pause switch. Their callbacks clear the flag, and any other action clears it
        // at once.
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
            case 4:
                pauseClean();
                break;
            default:
                isChargeExecute = false;
                break;
        }
    }

    /**
     * Starts at 3, which cleanAction treats as no action until parseWorkMode sets it to 0, 1 or 2.
     */
    private int cleanNextMode = 3;

    @Override
    public void cleanAction(LaserMapView mapView) {
        if (isExecute) {
            showToast(R.string.execute_tip);
            return;
        }
        // Action 0 starts a new clean, 1 pauses and 2 resumes, following the values parseWorkMode
        // assigns.
        switch (cleanNextMode) {
            case 0:
                startClean(mapView);
                break;
            case 1:
                pauseClean();
                break;
            case 2:
                resumeClean();
                break;
            default:
                isExecute = false;
                break;
        }
    }


    @Override
    public void pauseClean() {
        // The flag is set before the write. The callback clears both busy flags, because
        // chargeAction also routes action 4 here.
        isExecute = true;
        AliDeviceManage.of().setProperties(paramsStr("PauseSwitch", 1), iotId, (success, data) -> {
            isExecute = false;
            isChargeExecute = false;
            if (data != null) {
                AliModelBase base = BeanUtil.toBean(data.toString(), AliModelBase.class);
                // A toast appears only when the response parses, has a code other than 200 and
                // carries a localized message. Success and silent failures show nothing.
                if (base != null && base.getCode() != 200 && !StringUtil.isEmpty(base.getLocalizedMsg())) {
                    ToastManager.getInstance().show(base.getLocalizedMsg());
                }
            }
        });
    }

    @Override
    public void stopClean() {
        pauseClean();
    }

    @Override
    public void startCharge() {
        // Charging is requested by writing WorkMode 13 instead of invoking a service. The callback
        // clears both busy flags.
        AliDeviceManage.of().setProperties(paramsStr("WorkMode", 13), iotId, (success, data) -> {
            isChargeExecute = false;
            isExecute = false;
            if (data != null) {
                AliModelBase base = BeanUtil.toBean(data.toString(), AliModelBase.class);
                if (base != null && base.getCode() != 200 && !StringUtil.isEmpty(base.getLocalizedMsg())) {
                    ToastManager.getInstance().show(base.getLocalizedMsg());
                }
            }
        });
    }


    @Override
    public void startClean(LaserMapView mapView) {

        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("StartClean");

        Map<String, Object> map = new HashMap<>();
        // The request arguments depend on cleanType. Type 1 is a whole clean with StartMode 0.
        // Types 2 to 4 use StartMode 3 with selected segments, type-4 regions or a type-5 point.
        // Validation failures return before isExecute is set, so the button stays usable.
        switch (cleanType.getValue()) {
            case 1:
                map.put("StartMode", 0);
                break;
            case 2:
                List<AreaBean> areaList = mapView.getArea();
                if (areaList.isEmpty()) {
                    showToast(R.string.area_not_exist);
                    return;
                }
                List<AreaBean> selectList = mapView.getSelectArea();
                if (selectList.isEmpty()) {
                    showToast(R.string.area_clean_no_select_tip);
                    return;
                }
                map.put("StartMode", 3);
                // The selected areas are sent as an array of their values, together with fixed
                // RegionId, empty ExtraAreas and CleanOrder 0.
                map.put("SegmentId", Stream.of(selectList).map(AreaBean::getValue).toArray());
                map.put("RegionId", Arrays.asList(0, -3));
                map.put("ExtraAreas", new ArrayList<>());
                map.put("CleanOrder", 0);
                break;
            case 3:
                map.put("StartMode", 3);
                List<AreaInfo> wallList = mapView.getRegion(Collections.singletonList(4));
                if (wallList.isEmpty()) {
                    showToast(R.string.clean_no_area);
                    return;
                }
                String[] wallIds = new String[wallList.size()];
                for (int i = 0; i < wallList.size(); i++) {
                    // Each type-4 region is sent as its own JSON string in ExtraAreas.
                    wallIds[i] = BeanUtil.toJson(wallList.get(i));
                }
                map.put("ExtraAreas", wallIds);
                map.put("RegionId", Collections.singletonList(-3));
                break;
            case 4:
                map.put("StartMode", 3);
                List<AreaInfo> list = mapView.getRegion(Collections.singletonList(5));
                if (list.isEmpty()) {
                    // An empty point list returns without any toast, unlike the other clean types.
                    return;
                }
                // Every point is marked active "normal" in "point" mode, but only the first one is
                // serialized and sent.
                Stream.of(list).forEach(item -> {
                    item.setActive("normal");
                    item.setMode("point");
                });
                map.put("ExtraAreas", new String[]{BeanUtil.toJson(list.get(0))});
                map.put("RegionId", Collections.singletonList(-3));
        }
        // MapId is added for every clean type, so the device can check the request against the map
        // the user sees.
        map.put("MapId", mapView.getMapId());

        request.setArgs(map);
        isExecute = true;
        AliDeviceManage.of().invokeService(request, iotId, (success, data) -> {
            isExecute = false;
            if (data != null) {
                AliModelBase base = BeanUtil.toBean(data.toString(), AliModelBase.class);
                if (base != null && base.getCode() != 200 && !StringUtil.isEmpty(base.getLocalizedMsg())) {
                    ToastManager.getInstance().show(base.getLocalizedMsg());
                }
            }
            try {
                if (success) {

                    if (data instanceof String) {
                        RobotServiceResult result = BeanUtil.toBean((String) data, RobotServiceResult.class);
                        if (result.code == 200) {
                            switch (result.data.ExeResult) {

                            }
                        }
                    } else if (data instanceof CommonError) {
                        switch (((CommonError) data).getCode()) {

                        }
                    }
                }
            } catch (Exception ignored) {

            }
        });
    }

    @Override
    public void resumeClean() {
        // Resume sends no arguments beyond the device id and service name. The callback clears
        // isExecute and shows any localized failure message.
        isExecute = true;
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("ResumeClean");
        AliDeviceManage.of().invokeService(request, iotId, (success, data) -> {
            isExecute = false;
            if (data != null) {
                AliModelBase base = BeanUtil.toBean(data.toString(), AliModelBase.class);
                if (base != null && base.getCode() != 200 && !StringUtil.isEmpty(base.getLocalizedMsg())) {
                    ToastManager.getInstance().show(base.getLocalizedMsg());
                }
            }
        });
    }

    @Override
    public boolean isCleaning() {
        // Only work mode 1 counts as cleaning. An unknown mode gives false.
        if (robot != null && robot.workMode.getValue() != null) {
            switch (robot.workMode.getValue()) {
                case 1:
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean canAddPoint(LaserMapView mapView) {
        // A point can be added only when the mode is known and is not 1, and no type-5 region
        // exists yet. That matches how startClean sends just one point.
        if (robot.workMode.getValue() != null) {
            switch (robot.workMode.getValue()) {
                case 1:
                    break;
                default:
                    return mapView.getRegionSize(5) == 0;
            }
        }
        return false;
    }

    @Override
    public boolean canAddArea(LaserMapView mapView) {
        // Works like canAddPoint, but for type-4 regions, which startClean sends in clean type 3.
        if (robot.workMode.getValue() != null) {
            switch (robot.workMode.getValue()) {
                case 1:
                    break;
                default:
                    return mapView.getRegionSize(4) == 0;
            }
        }
        return false;
    }

    @Override
    public void setCleanMode(int fanLv, int waterLv,boolean isDeeClean,boolean yPath) {
        // The four settings go out in one property write with a wait indicator shown. On success
        // they are copied into the protocol LiveData, so the clean-mode observers update without
        // waiting for the device to report.
        Map<String, Object> map = new HashMap<>();
        map.put("WindPower", fanLv);
        map.put("Water", waterLv);
        map.put("DoubleClean", isDeeClean ? 1 : 0);// 深度清洁
        map.put("PathType", yPath ? 1 : 0);// y字清洁
        AnalyticsManager.of().showBottomWait();
        AliDeviceManage.of().setProperties(map, iotId, (success, data) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (success) {
                try {
                    robot.WindPower.postValue(fanLv);
                    robot.Water.postValue(waterLv);
                    robot.DoubleClean.postValue(isDeeClean ? 1 : 0);// 深度清洁
                    robot.PathType.postValue(yPath ? 1 : 0);// y字清洁
                    showToast(R.string.set_success);
                    return;
                }catch (Exception e) {
                    Timber.w(e);
                }
            }
            showToast(R.string.set_fail);
        });
    }

    @Override
    public void closeDZMode(int fanLv, int waterLv,boolean isDeeClean,boolean yPath) {
        // Same as setCleanMode, except that UseAutoAreaValue 0 is also written and mirrored, which
        // turns customized mode off.
        Map<String, Object> map = new HashMap<>();
        map.put("WindPower", fanLv);
        map.put("Water", waterLv);
        map.put("UseAutoAreaValue", 0);
        map.put("DoubleClean", isDeeClean ? 1 : 0);// 深度清洁
        map.put("PathType", yPath ? 1 : 0);// y字清洁
        AnalyticsManager.of().showBottomWait();
        AliDeviceManage.of().setProperties(map, iotId, (success, data) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (success) {
                try {
                    robot.WindPower.postValue(fanLv);
                    robot.Water.postValue(waterLv);
                    robot.UseAutoAreaValue.postValue(0);
                    robot.DoubleClean.postValue(isDeeClean ? 1 : 0);// 深度清洁
                    robot.PathType.postValue(yPath ? 1 : 0);// y字清洁
                    showToast(R.string.set_success);
                    return;
                }catch (Exception e) {
                    Timber.w(e);
                }
            }
            showToast(R.string.set_fail);
        });
    }

    @Override
    public void openDZMode(boolean isDeeClean,boolean yPath) {
        AnalyticsManager.of().showBottomWait();
        // Turning customized mode on writes UseAutoAreaValue 1 with only depth and path. Wind
        // power and water are left as they are.
        Map<String, Object> map = new HashMap<>();
        map.put("UseAutoAreaValue", 1);
        map.put("DoubleClean", isDeeClean ? 1 : 0);// 深度清洁
        map.put("PathType", yPath ? 1 : 0);// y字清洁
        AliDeviceManage.of().setProperties(map, iotId, (success, data) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (success) {
                try {
                    robot.UseAutoAreaValue.postValue(1);
                    robot.DoubleClean.postValue(isDeeClean ? 1 : 0);// 深度清洁
                    robot.PathType.postValue(yPath ? 1 : 0);// y字清洁
                    showToast(R.string.set_success);
                    return;
                }catch (Exception e) {
                    Timber.w(e);
                }
            }
            showToast(R.string.set_fail);
        });
    }

    private void updateShowDust() {
        if (robot != null) {
            boolean isShow = false;
            Integer workstationType = robot.WorkstationType.getValue();
            if (workstationType == null) {
                // An unknown workstation type is treated as 101.
                workstationType = 101;
            }
            // Dust is offered only with a workstation (from InfoUtil or type 102) and a GitCnt of
            // 2267 or more. Even then it needs mode 1, or mode 21 or 22 with type 102. For
            // example, type 101 with a workstation in mode 22 gives false, while type 102 gives
            // true.
            if ((InfoUtil.isHasWorkstation(iotId) || workstationType == 102)
                    &&robot.GitCnt.getValue() != null&&robot.GitCnt.getValue() >= 2267) {
                Integer workMode = robot.workMode.getValue();
                if (workMode != null) {
                    if (workMode == 1) {
                        isShow = true;
                    } else if (workMode == 21 || workMode == 22) {
                        isShow = workstationType == 102;
                    }
                }
            }
            canUseDust.postValue(isShow);
        } else {
            canUseDust.postValue(false);
        }
    }

    @Override
    public void updateDeviceName(String name) {
        if (robot != null) {
            // Only the local nickname is updated, which retitles the screen through the Nickname
            // observer.
            robot.Nickname.postValue(name);
        }
    }

    @Override
    public Class<?> getRemoteActivity() {
        // A GitCnt of 2267 or more, or an unknown count, selects the 2267 remote screen. A known
        // lower count selects the other one.
        if(robot!=null&&robot.GitCnt.getValue()!=null) {
            if (robot.GitCnt.getValue() >= 2267) {
                return RM60Remote2267Activity.class;
            } else {
                return RM60RemoteActivity.class;
            }
        }
        return RM60Remote2267Activity.class;
    }

    @Override
    public void rotateMap(LaserMapView mapView) {
        mapView.rotateMap();
    }

    /**
     * This dialog is reused for as long as the activity stays the same.
     */
    CleanModelDialog cleanModelDialog;

    /**
     * The activity the dialog was built with. A different activity forces a rebuild so the dialog
     * is never attached to a stale context.
     */
    private BaseActivity cleanModelContext;

    @Override
    public void showModeDialog(BaseActivity activity) {
        // The dialog is built once per activity; its listener reads cleanType when the user
        // confirms, not when the dialog was built.
        if (cleanModelDialog == null || cleanModelContext != activity) {
            // The old dialog is dismissed before it is replaced, so it is not left on screen
            // without a reference.
            if (cleanModelDialog != null && cleanModelDialog.isShowing()) {
                cleanModelDialog.dismiss();
            }
            cleanModelContext = activity;
            cleanModelDialog = new CleanModelDialog(activity, "YOUR_PRODUCT_KEY");
            cleanModelDialog.setListener((fanLv, waterLv, isDeeClean,yPath) -> {
                Integer value = cleanType.getValue();
                if (value != null && (value == 1 || value == 2)) {
                    // The listener reads getCustomize from the dialog field when the user
                    // confirms, so it uses the dialog current at that moment.
                    if (cleanModelDialog.getCustomize()) {
                        openDZMode(isDeeClean,yPath);
                    } else {
                        closeDZMode(fanLv, waterLv, isDeeClean,yPath);
                    }
                } else {
                    setCleanMode(fanLv, waterLv, isDeeClean,yPath);
                }
            });
        }
        // The dialog is filled and shown only when mop, wind, water, depth, path and cleanType are
        // all known. Otherwise nothing appears.
        if (cleanModelDialog != null && robot != null && robot.Mop != null && robot.Mop.getValue() != null
                && robot.WindPower != null && robot.WindPower.getValue() != null
                 && robot.Water != null && robot.Water.getValue() != null
                 && robot.DoubleClean != null && robot.DoubleClean.getValue() != null
                 && robot.PathType != null && robot.PathType.getValue() != null
                 && cleanType != null && cleanType.getValue() != null) {
            cleanModelDialog.updateMopState(robot.Mop.getValue() == 1);
            // Clean types 1 and 2 map to 0 and all others to 3. This value only chooses the
            // customize branch below.
            int cleanType = this.cleanType.getValue() == 1 || this.cleanType.getValue() == 2 ? 0 : 3;
            cleanModelDialog.updateCleanMode(0, robot.WindPower.getValue(),  robot.Water.getValue());
            // customized mode is only offered for whole-house and area cleaning
            if (cleanType == 0) {
                cleanModelDialog.updateCustomize(robot.hasDzMode(),robot.isOpenDzMode());
                cleanModelDialog.showDzMode(true);
            } else {
                cleanModelDialog.updateCustomize(robot.hasDzMode(), false);
                cleanModelDialog.showDzMode(false);
            }
            cleanModelDialog.showCleanDepth(true);
            // The Y-path option is hidden when AreaUtils.getSelectDA() returns "US".
            cleanModelDialog.showYPath(!"US".equals(AreaUtils.getSelectDA()));
            int deepClean = robot.DoubleClean.getValue();
            cleanModelDialog.setCleanDepth(deepClean == 1);
            int yPath = robot.PathType.getValue();
            cleanModelDialog.setYPath(yPath == 1);
            // Calling this while the dialog is open only refreshes its values and does not show it
            // a second time.
            if (!isShowingModeDialog()) {
                cleanModelDialog.show();
            }
        }
    }

    @Override
    public boolean isShowingModeDialog() {
        if (cleanModelDialog == null) return false;
        return cleanModelDialog.isShowing();
    }

    @Override
    public String getProductKey() {
        // Returns the same key used to build the clean-mode dialog.
        return "YOUR_PRODUCT_KEY";
    }

    @Override
    public boolean isSelfDesign() {
        return false;
    }

}
