/*
 * Drives a cleaning robot's main screen by binding to the device protocol held by AliDeviceManage,
 * mirroring its LiveData (work mode, map, battery, Wi-Fi, consumable counters, events) into this
 * view model's LiveData and the view binding, and sending commands back as service calls or
 * property writes. registerObserve does nothing until getProtocol has set robot; it wires every
 * observer and then queries the latest message record. Each WorkMode or SubMode change runs
 * parseWorkMode, which picks the button labels and icons and sets cleanNextMode and
 * chargeNextMode, the values cleanAction and chargeAction later switch on. Those actions block
 * repeat taps with isExecute and isChargeExecute; the service-call callbacks clear these flags
 * before parseServiceResult turns the reply into a success or failure toast. One-off tips go
 * through msgTip with fixed tokens from 9990 to 9998, and XToastHandler's keyed removal takes them
 * down when their condition clears.
 */
package com.talsanor.smartlife.robot.ui.viewModel;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.aliyun.alink.linksdk.tmp.error.CommonError;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.annimon.stream.Stream;
import com.talsanor.alisdk.AliApiManage;
import com.talsanor.alisdk.InvokeServiceRequest;
import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.common.utils.toast.XToast;
import com.talsanor.common.utils.toast.XToastHandler;
import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobotMainV1Binding;
import com.talsanor.smartlife.device.robot.dialog.RM60ACleanModelDialog;
import com.talsanor.smartlife.map.AreaBean;
import com.talsanor.smartlife.map.LaserMapView;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.bean.RM61ErrorModel;
import com.talsanor.smartlife.robot.bean.RobotServiceResult;
import com.talsanor.smartlife.robot.protocol.RM61Protocol;
import com.talsanor.smartlife.robot.ui.message.MessageModel;
import com.talsanor.smartlife.robot.ui.remote.RM61RemoteActivity;
import com.talsanor.smartlife.utils.InfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import timber.log.Timber;

public class RM61MainViewModel extends AliRobotMainViewModel {

    /**
     * 显示的proErrorCode
     */
    private final List<Integer> showCode = new ArrayList<>();

    /**
     * One-shot flags for the maintenance, time-zone and forbid tips. An observer shows its tip
     * only while its slot is true and then clears the slot, so each tip appears once; only the
     * time-zone and forbid slots are set back to true, when their condition clears.
     */
    private final boolean[] isShowTip = new boolean[]{true, true, true, true, true, true, true, true, true};

    /**
     * Protocol for the bound device, filled in by getProtocol; most methods read its LiveData
     * directly.
     */
    public RM61Protocol robot;

    /**
     * Busy flag for clean commands: while it is set, cleanAction only shows execute_tip. Every
     * service-call callback in this class clears it.
     */
    private boolean isExecute = false;

    /**
     * Busy flag for the charge button, set by chargeAction before it dispatches. It is cleared by
     * the pauseClean, stopClean and startCharge callbacks, by the dialog branch and by the
     * no-action default.
     */
    private boolean isChargeExecute = false;

    /**
     * Action chargeAction takes next, chosen by parseWorkMode: 3 starts charging (possibly after
     * the confirm dialog), 4 pauses and 5 starts charging directly. Any other value, such as 6 or
     * the initial 0, does nothing.
     */
    private int chargeNextMode = 0;

    /**
     * Action cleanAction takes next: 0 start, 1 pause, 2 resume. The initial 3 falls to the
     * default branch, so the clean button does nothing until parseWorkMode has run.
     */
    private int cleanNextMode = 3;

    public MutableLiveData<Integer> waterLevel = new MutableLiveData<>(0);

    public TalsanorDialog chargeDialog;

    public RM61MainViewModel(SavedStateHandle mState) {
        super(mState);
    }

    @Override
    public void getProtocol() {
        // The lookup is repeated while there is no protocol or its status has not been reported
        // yet, so a later call can pick up a protocol that was not ready the first time. If the
        // lookup or the cast throws, the exception is swallowed, and checkProtocol reports false
        // while robot or its status is still missing.
        if (robot == null || robot.status.getValue() == null) {
            iotId = AliDeviceManage.of().getUseIotId();
            try {
                robot = (RM61Protocol) AliDeviceManage.of().getProtocol(iotId);
                isOwner = robot.isOwner;
            } catch (Exception e) {
            }

        }
    }

    @Override
    public boolean checkProtocol() {
        getProtocol();
        return robot != null && robot.status.getValue() != null;
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotMainV1Binding binding, LaserMapView mapView) {
        // This is reset before the early return, so the dust flag is false even when no protocol
        // is bound.
        isShowDust.postValue(false);

        if (robot == null) {
            return;
        }

        // firmwareStep 1 copies the device's newVersion into latestFirmwareVersion. The update tip
        // is raised only for steps 0 and 4 and cleared for every other step.
        robot.firmwareStep.observe(owner, integer -> {
            if (integer == 1) {
                latestFirmwareVersion.postValue(robot.newVersion.getValue());
            }
            firmwareTip.postValue(integer == 0 || integer == 4);
        });

        robot.Nickname.observe(owner, nickname -> {
            if (!StringUtil.isEmpty(nickname))
                binding.titleMain.setText(nickname);
            else
                binding.titleMain.setText(R.string.rm61);
        });

        // A status change only refreshes the subtitle and the online flag through setSubtitle.
        robot.status.observe(owner, integer -> setSubtitle(binding));

        //状态json
        robot.WorkMode.observe(owner, integer -> {
            Timber.e("workMode:%s", integer);

            // The battery icon depends on robot.isCharging(), which can change with the work mode,
            // so the last known power level is redrawn on every work-mode update.
            if (powerValue != null && powerValue.getValue() != null)
                updateBatteryView(Integer.parseInt(powerValue.getValue()), binding.batteryIcon);

            if (null != integer) {
                mapView.setWorkMode(integer);
                parseWorkMode(integer);
                workMode.postValue(integer);
                // Modes 1 and 5 count as running and 2 as returning to charge; every other mode
                // clears both flags.
                if (integer == 1 || integer == 5) {
                    isRunning.postValue(true);
                    isReturnCharging.postValue(false);
                } else if (integer == 2) {
                    isRunning.postValue(false);
                    isReturnCharging.postValue(true);
                } else {
                    isRunning.postValue(false);
                    isReturnCharging.postValue(false);
                }

                // The breakpoint tip is shown only when a breakpoint exists and the robot is
                // charging. For example, BreakPointState 2 while isCharging() is false removes the
                // tip.
                if (robot.BreakPointState.getValue() != null) {
                    setBreakPoint(robot.BreakPointState.getValue() != 0 && robot.isCharging());
                }
            }
            // This runs even for a null mode, so the subtitle and dust availability still refresh.
            setSubtitle(binding);
            updateShowDust();
        });

        //curMapData
        robot.LaserMap.observe(owner, bean -> {
            curMapData.postValue(bean);
            // A missing or invalid map forces clean type 1 and map action type 101. The bean, null
            // or not, is still passed to addPointMap.
            if (bean == null || !bean.isValid()) {
                setCleanType(1);
                mapView.setActionType(101);
            }
            mapView.addPointMap(bean);
        });

        // Regions and the path are forwarded unchanged to the map view.
        robot.AreaInfoArray.observe(owner, mapView::setRegion);

        robot.Path.observe(owner, mapView::setPath);

        robot.CustomMode.observe(owner, integer -> {
            if (integer != null) mapView.setUseAutoAreaValue(integer);
        });

        robot.SubMode.observe(owner, integer -> {
            subMode.postValue(integer);
            // hasTask is true when either SubMode or BreakPointState is non-zero. For example,
            // SubMode 0 with BreakPointState 3 still reports a task; the BreakPointState observer
            // below applies the same rule from its side.
            if (integer == 0) {
                if (robot.BreakPointState.getValue() != null && robot.BreakPointState.getValue() != 0)
                    hasTask.postValue(true);
                else
                    hasTask.postValue(false);
            } else {
                hasTask.postValue(true);
            }
            // The resume-or-start choice in parseWorkMode reads SubMode, so it is recomputed here
            // with the current work mode.
            parseWorkMode();
            setSubtitle(binding);
        });

        robot.Power.observe(owner, integer -> {
            if (integer != null) {
                powerValue.postValue(integer.toString());
                updateBatteryView(integer, binding.batteryIcon);
            }
        });

        robot.WiFI_RSSI.observe(owner, integer -> {
            // The signal icon has four steps, used only while status is 1. For example, -65 fails
            // the -50 and -60 checks and passes -70, giving icon_wifi1. Any other status shows
            // icon_wifi0, and nothing changes while status is unknown.
            if (robot.status.getValue() != null) {
                if (robot.status.getValue() == 1) {
                    if (integer >= -50) {
                        binding.wifiIcon.setImageResource(R.drawable.icon_wifi3);
                    } else if (integer >= -60) {
                        binding.wifiIcon.setImageResource(R.drawable.icon_wifi2);
                    } else if (integer >= -70) {
                        binding.wifiIcon.setImageResource(R.drawable.icon_wifi1);
                    } else {
                        binding.wifiIcon.setImageResource(R.drawable.icon_wifi0);
                    }
                } else {
                    binding.wifiIcon.setImageResource(R.drawable.icon_wifi0);
                }
            }
        });

        robot.CleanTime.observe(owner, integer -> {
            if (integer != null) {
                // The reported time is passed through TimeUtil.secondToMin before display; the
                // area is shown as reported.
                cleanTime.postValue(TimeUtil.secondToMin(integer));
            }
        });

        robot.CleanArea.observe(owner, integer -> {
            if (integer != null) {
                cleanArea.postValue(integer.toString());
            }
        });

        // A change to mop state, double-clean, path type, suction or mop level, or to the local
        // cleanType, posts a fresh timestamp. Observers of cleanModeUpdate therefore always get a
        // new value and can re-read all of them.
        robot.MopState.observe(owner, integer -> cleanModeUpdate.postValue(System.currentTimeMillis()));
        robot.DoubleClean.observe(owner, integer -> cleanModeUpdate.postValue(System.currentTimeMillis()));
        robot.PathType.observe(owner, integer -> cleanModeUpdate.postValue(System.currentTimeMillis()));
        robot.SuctionLv.observe(owner, integer -> cleanModeUpdate.postValue(System.currentTimeMillis()));
        robot.MopLv.observe(owner, integer -> cleanModeUpdate.postValue(System.currentTimeMillis()));
        cleanType.observe(owner, integer -> cleanModeUpdate.postValue(System.currentTimeMillis()));

        robot.WorkstationType.observe(owner, integer -> {
            updateShowDust();
        });

        //event
        robot.events.observe(owner, events -> {
            // First remove the toasts for codes shown last time that are no longer in
            // robot.eventList, for example after deleteTip has removed one event.
            if (!showCode.isEmpty()) {
                for (int errorCode : showCode) {//移除之前未处理的消息
                    boolean isClear = true;
                    for (RM61ErrorModel model : robot.eventList) {
                        if (errorCode == model.errorCode) {
                            isClear = false;
                            break;
                        }
                    }
                    if (isClear) {
                        XToastHandler.getInstance().remove(errorCode);
                    }
                }
            }

            // The list is rebuilt from robot.eventList, since events only signals a change.
            // setValue delivers each model to active observers in turn, whereas postValue could
            // merge several into the last one.
            showCode.clear();
            if (events != null) {
                for (RM61ErrorModel model : robot.eventList) {
                    showCode.add(model.errorCode);
                    msgTip.setValue(model);
                }
            }
        });

        // Maintenance tips: once a counter reaches its threshold, the tip is shown with a fixed
        // token. Its isShowTip slot then stays false, so later reports never repeat it.
        robot.FilterTime.observe(owner, integer -> {
            if (isShowTip[0] && integer >= 9000) {
                isShowTip[0] = false;
                msgTip.setValue(new RM61ErrorModel(9991, R.string.rm60a_device_error_3001, R.string.device_events_null));
            }
        });
        robot.SideBrushTime.observe(owner, integer -> {
            if (isShowTip[1] && integer >= 12000) {
                isShowTip[1] = false;
                msgTip.setValue(new RM61ErrorModel(9992, R.string.rm60a_device_error_3002, R.string.device_events_null));
            }
        });
        robot.MainBrushTime.observe(owner, integer -> {
            if (isShowTip[2] && integer >= 18000) {
                isShowTip[2] = false;
                msgTip.setValue(new RM61ErrorModel(9993, R.string.rm60a_device_error_3003, R.string.device_events_null));
            }
        });
        robot.MopTime.observe(owner, integer -> {
            if (isShowTip[4] && integer >= 9000) {
                isShowTip[4] = false;
                msgTip.setValue(new RM61ErrorModel(9995, R.string.rm60a_device_error_3005, R.string.device_events_null));
            }
        });
        robot.CasterTime.observe(owner, integer -> {
            if (isShowTip[5] && integer >= 1800) {
                isShowTip[5] = false;
                msgTip.setValue(new RM61ErrorModel(9990, R.string.rm60a_device_error_3004, R.string.device_events_null));
            }
        });
        robot.Timezone.observe(owner, timeZoneId -> {
            // The time-zone tip needs an armed slot, InfoUtil.isTimeZoneTip for this device, and a
            // device zone that is empty or differs from the phone's default. For example, a device
            // reporting "UTC" while the phone uses any other ID shows it.
            if (isShowTip[6] && InfoUtil.isTimeZoneTip(iotId)) {
                boolean isShow = StringUtil.isEmpty(timeZoneId) || !TimeZone.getDefault().getID().equals(timeZoneId);
                if (isShow) {
                    isShowTip[6] = false;
                    msgTip.setValue(new RM61ErrorModel(9996, R.string.time_zone_sync_tip, R.string.device_events_null));
                }
            } else if (!isShowTip[6]) {
                if (!StringUtil.isEmpty(timeZoneId) && TimeZone.getDefault().getID().equals(timeZoneId)) {
                    isShowTip[6] = true;
                    XToastHandler.getInstance().remove(9996L);
                }
            }
        });

        robot.ForbidState.observe(owner, integer -> {
            // ForbidState 1 shows the forbid tip once; 0 re-arms the slot and removes toast 9997.
            // Other values change nothing.
            if (isShowTip[7] && integer == 1) {
                isShowTip[7] = false;
                msgTip.setValue(new RM61ErrorModel(9997, R.string.rm60a_device_error_30081, R.string.rm60a_device_error_30082));
            } else if (!isShowTip[7] && integer == 0) {
                isShowTip[7] = true;
                XToastHandler.getInstance().remove(9997L);
            }
        });

        robot.BreakPointState.observe(owner, integer -> {
            // The value is mirrored and the breakpoint tip is kept in step with it (only while
            // charging). The same hasTask rule as the SubMode observer is then applied.
            BreakPointState.postValue(integer);
            setBreakPoint(integer != 0 && robot.isCharging());
            if (integer == 0) {
                if (robot.SubMode.getValue() != null && robot.SubMode.getValue() != 0)
                    hasTask.postValue(true);
                else
                    hasTask.postValue(false);
            } else {
                hasTask.postValue(true);
            }
        });

        // isRead is forwarded from the protocol, and getMessage posts into the protocol's copy,
        // which reaches the screen through this observer.
        robot.isRead.observe(owner, isRead::postValue);

        // The message read state is fetched only after all observers are in place.
        getMessage();
    }

    /**
     * The toast handler's key 9998 serves as the record of whether the breakpoint tip is up, so
     * repeated calls with the same flag neither duplicate the tip nor remove it twice. The method
     * is synchronized on this view model.
     */
    private synchronized void setBreakPoint(boolean open) {
        if (open && !XToastHandler.getInstance().containsKey(9998L)) {
            msgTip.setValue(new RM61ErrorModel(9998, R.string.rm60a_device_error_30091, R.string.rm60a_device_error_30092));
        } else if (!open && XToastHandler.getInstance().containsKey(9998L)) {
            XToastHandler.getInstance().remove(9998L);
        }

    }

    private void getMessage() {
        // Non-owners skip the query, and isRead keeps its previous value.
        if (robot != null && !robot.isOwner) return;
        // The query is scheduled through postDelayed with a delay of 500. On failure, or when no
        // record exists, isRead is set to 1; a reply with a code other than 200 posts nothing.
        postDelayed(() -> AliApiManage.of().lastRecordQuery(iotId, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                robot.isRead.postValue(1);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (ioTResponse.getCode() == 200) {
                    MessageModel model = BeanUtil.toBean(ioTResponse.getData().toString(), MessageModel.class);
                    if (model.getData() != null && !model.getData().isEmpty()) {
                        // Only the newest record (index 0) is checked. Its read flag counts only
                        // if its gmtCreate is later than Factoryflag times 1000; older records are
                        // treated as read. The 1000L literal makes the product a long, so a flag
                        // of 1,700,000,000 gives 1,700,000,000,000 instead of overflowing int.
                        if (model.getData().get(0).getGmtCreate() > (robot.Factoryflag * 1000L)) {
                            robot.isRead.postValue(model.getData().get(0).getIsRead());
                        } else {
                            robot.isRead.postValue(1);
                        }
                    } else {
                        robot.isRead.postValue(1);
                    }
                }
            }
        }), 500);
    }

    private void updateBatteryView(int value, AppCompatImageView batteryView) {
        // While charging, one fixed icon is used whatever the level. Otherwise each band is 20
        // wide with its lower bound excluded: 75 passes > 60 and gets battery4, 80 also gets
        // battery4, and 20 or less gets battery1.
        if (robot.isCharging()) {//充电中
            batteryView.setImageResource(R.drawable.icon_set_battery0);
        } else {
            if (value > 80) {//80
                batteryView.setImageResource(R.drawable.icon_set_battery5);
            } else if (value > 60) {
                batteryView.setImageResource(R.drawable.icon_set_battery4);
            } else if (value > 40) {
                batteryView.setImageResource(R.drawable.icon_set_battery3);
            } else if (value > 20) {
                batteryView.setImageResource(R.drawable.icon_set_battery2);
            } else {
                batteryView.setImageResource(R.drawable.icon_set_battery1);
            }
        }
    }

    @Override
    public void getFirmwareInfo() {
        if (robot != null)
            robot.getFirmwareInfo();
    }

    @Override
    protected void setSubtitle(DeviceRobotMainV1Binding binding) {
        if (robot != null) {
            // getDeviceStateDes yields a string resource id that is shown as the subtitle and also
            // passed to isOnline to derive the online flag.
            int value = robot.getDeviceStateDes();
            isOnline.postValue(robot.isOnline(value));
            binding.titleSubtitle.setText(value);
        } else {
            isOnline.postValue(false);
            binding.titleSubtitle.setText(R.string.empty_null);
        }
    }

    @Override
    public void deleteTip(XToast xToast) {
        if (robot != null) {
            // The dismissed toast's token is matched against the event error codes. Removing the
            // event and posting a timestamp to events reruns the events observer, which drops the
            // code from showCode.
            RM61ErrorModel model = Stream.of(robot.eventList).filter(value -> xToast.getToken() == value.errorCode).findFirst().orElse(null);
            if (model != null) {
                robot.eventList.remove(model);
                robot.events.postValue(System.currentTimeMillis());
            }
        }
    }

    /**
     * Decides whether the clean button should resume rather than start: the selected cleanType
     * must equal the device's SubMode or its BreakPointState. It returns false after a map change,
     * while any input is unknown, or when both device values are 0. For example, cleanType 2 with
     * SubMode 0 and BreakPointState 2 gives true, while cleanType 1 with SubMode 2 and
     * BreakPointState 0 gives false; clean types outside 1 to 5 also give false.
     */
    private boolean isRestartClean() {
        //任务类型未获取到，重启默认全屋
        if (isMapChange || cleanType.getValue() == null || (robot.SubMode.getValue() == null)
                || (robot.BreakPointState.getValue() == null)) {
            return false;
        }
        int subMode = robot.SubMode.getValue();
        int breakPointState = robot.BreakPointState.getValue();
        if (subMode == 0 && breakPointState == 0) {
            return false;
        }
        // Each case ends in a break after its block, so a mismatch goes to the final false instead
        // of falling into the next case.
        switch (cleanType.getValue()) {
            case 1: {//全屋，分区清扫
                if (subMode == 1 || breakPointState == 1) {
                    return true;
                }
            }
            break;
            case 2: {//选区清扫，分区清扫
                if (subMode == 2 || breakPointState == 2) {
                    return true;
                }
            }
            break;
            case 3: {//重点/指哪扫
                if (subMode == 3 || breakPointState == 3) {
                    return true;
                }
            }
            break;
            case 4: {//沿边
                if (subMode == 4 || breakPointState == 4) {
                    return true;
                }
            }
            break;
            case 5: {//自定义模式
                if (subMode == 5 || breakPointState == 5) {
                    return true;
                }
            }
            break;
        }
        return false;
    }

    @Override
    public void parseWorkMode() {
        // The button state is recomputed from the current WorkMode; nothing happens until a mode
        // has been reported.
        if (robot != null && robot.WorkMode.getValue() != null) {
            parseWorkMode(robot.WorkMode.getValue());
        }
    }

    @Override
    protected void parseWorkMode(int workMode) {
        {
            // The default button state is set first: resume (cleanNextMode 2) or start (0). The
            // running modes below overwrite it with pause. These are setValue calls, so callers
            // must be on the main thread.
            if (isRestartClean()) {
                cleanTxt.setValue(R.string.resume_clean);
                cleanNextMode = 2;
            } else {
                cleanTxt.setValue(R.string.start_clean);
                cleanNextMode = 0;
            }
        }

        // Each case sets chargeNextMode for chargeAction: 3 and 5 start charging, 4 pauses and 6
        // does nothing. Modes not listed, for example 7, leave the charge label, the icons and
        // chargeNextMode as they were.
        switch (workMode) {
            case 1:
            case 5: {
                // Running: the clean button becomes pause (cleanNextMode 1) and reStartClean is
                // cleared.
                reStartClean = false;
                cleanTxt.setValue(R.string.pause_clean);
                chargeTxt.setValue(R.string.recharge_start);

                cleanIcon.setValue(R.drawable.ic_clean_pause);
                chargeIcon.setValue(R.drawable.ic_charge_start);

                cleanNextMode = 1;
                chargeNextMode = 3;
            }
            break;
            case 0:
            case 4: {//任务取消  回充
                chargeTxt.setValue(R.string.recharge_start);

                chargeIcon.setValue(R.drawable.ic_charge_start);

                cleanIcon.setValue(R.drawable.ic_clean_start);

                chargeNextMode = 3;
            }
            break;
            case 3: {
                // Mode 3 only changes the charge label and disables the charge button; the icons
                // keep their previous state.
                chargeTxt.setValue(R.string.recharge_start);
                chargeNextMode = 6;
            }
            break;
            case 9: {
                //任务暂停
                chargeTxt.setValue(R.string.recharge_start);
                chargeIcon.setValue(R.drawable.ic_charge_start);
                cleanIcon.setValue(R.drawable.ic_clean_start);
                chargeNextMode = 6;
            }
            break;
            case 2: {
                //回充--充电暂停
                chargeTxt.setValue(R.string.recharge_pause);
                chargeIcon.setValue(R.drawable.ic_charge_pause);
                cleanIcon.setValue(R.drawable.ic_clean_start);
                chargeNextMode = 4;
            }
            break;
            case 20: {
                // Mode 20 uses chargeNextMode 5, which starts charging without the confirm dialog.
                chargeTxt.setValue(R.string.recharge_start);
                chargeIcon.setValue(R.drawable.ic_charge_start);
                cleanIcon.setValue(R.drawable.ic_clean_start);
                chargeNextMode = 5;
            }
            break;
            case 21: {
                // Modes 21 and 22 both disable the charge button with 6 and differ only in the
                // label.
                chargeTxt.setValue(R.string.charging);
                chargeIcon.setValue(R.drawable.ic_charging);
                cleanIcon.setValue(R.drawable.ic_clean_start);
                chargeNextMode = 6;
            }
            break;
            case 22: {
                chargeTxt.setValue(R.string.charge_complete);
                chargeIcon.setValue(R.drawable.ic_charging);
                cleanIcon.setValue(R.drawable.ic_clean_start);
                chargeNextMode = 6;
            }
            break;
            case 8:
            case 10: {//暂停
                chargeTxt.setValue(R.string.recharge_start);
                chargeIcon.setValue(R.drawable.ic_charge_start);

                cleanIcon.setValue(R.drawable.ic_clean_start);

                chargeNextMode = 3;
            }
        }
    }

    @Override
    public void pauseWorkMode() {
        if (robot != null) {
            // Mode 10 is set locally with setValue, so the WorkMode observer at once runs
            // parseWorkMode with the paused state. Callers must be on the main thread.
            robot.WorkMode.setValue(10);
        }
    }

    public void initChargeDialog(Context context) {
        // Builds the confirm dialog that chargeAction shows when a sub-task is active; confirming
        // calls startCharge. Until this has been called, chargeDialog is null and chargeAction
        // starts charging directly.
        chargeDialog = new TalsanorDialog(context);
        chargeDialog.setTitleText(R.string.charge_tip)
                .setGravity(Gravity.CENTER)
                .setLeft(R.string.btn_cancel)
                .setRight(R.string.btn_ok)
                .setRightListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startCharge();
                    }
                });
    }

    /**
     * 充电按钮事件
     */
    @Override
    public void chargeAction(Context context) {

        // A second tap while a charge command is pending only shows execute_tip.
        if (isChargeExecute) {
            showToast(R.string.execute_tip);
            return;
        }

        isChargeExecute = true;

        switch (chargeNextMode) {
            case 3: {//返回充电
                // With a sub-task in progress (subMode non-zero) and a dialog ready, the user must
                // confirm first. The busy flag is cleared because this path sends nothing until
                // startCharge runs.
                if (subMode.getValue() != null && subMode.getValue() != 0) {
                    if (chargeDialog != null) {
                        chargeDialog.show();
                        isChargeExecute = false;
                        return;
                    }
                }
                startCharge();
            }
            break;
            case 4: {//pause
                // pauseClean sets isExecute, and its callback clears both flags, so the charge
                // button is released too.
                pauseClean();
            }
            break;
            case 5: {
                startCharge();
            }
            break;
            // chargeNextMode 6, the initial 0 and any other value send nothing and release the
            // flag.
            default:
                isChargeExecute = false;
                break;
        }

    }

    /**
     * 清扫按钮事件
     *
     * @param mapView
     */
    @Override
    public void cleanAction(LaserMapView mapView) {

        if (isExecute) {
            showToast(R.string.execute_tip);
            return;
        }

        // cleanAction does not set isExecute itself: pauseClean and resumeClean set it at once,
        // while startClean sets it only after its argument checks pass.
        switch (cleanNextMode) {
            case 0: {//start
                startClean(mapView);
            }
            break;
            case 1: {//pause
                pauseClean();
            }
            break;
            case 2: {//resume
                resumeClean();
            }
            break;
            default:
                isExecute = false;
                break;
        }

    }

    /**
     * Turns a service-call reply into a toast. Success needs a successful call and either a JSON
     * String whose code is 200 and whose data.ExeResult is 0, or a CommonError whose code is 1.
     * Anything else, including a parse exception or a null data field, ends in send_fail.
     */
    private void parseServiceResult(boolean success, Object response) {
        // The wait sheet is dismissed first, so it closes on every outcome.
        AnalyticsManager.of().dismissBottomWait();
        if (success) {
            try {
                if (response instanceof String) {
                    RobotServiceResult result = BeanUtil.toBean((String) response, RobotServiceResult.class);
                    if (result.code == 200 && result.data.ExeResult == 0) {
                        showToast(R.string.send_success);
                        return;
                    }
                } else if (response instanceof CommonError) {
                    if (((CommonError) response).getCode() == 1) {
                        showToast(R.string.send_success);
                        return;
                    }
                }
            } catch (Exception ignore) {
            }
        }

        showToast(R.string.send_fail);
    }

    @Override
    public void pauseClean() {
        // Set before the call, so cleanAction blocks repeat taps until the callback runs.
        isExecute = true;

        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("PauseSwitch");

        AnalyticsManager.of().showBottomWait(R.string.sending);

        // The callback clears both busy flags, which covers calls that came from chargeAction case
        // 4.
        AliDeviceManage.of().invokeService(request, iotId, (isSuccess, response) -> {
            isExecute = false;
            isChargeExecute = false;

            parseServiceResult(isSuccess, response);
        });
    }

    @Override
    public void stopClean() {
        // Same flow as pauseClean, with the StopClean service.
        isExecute = true;

        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("StopClean");

        AnalyticsManager.of().showBottomWait(R.string.sending);

        AliDeviceManage.of().invokeService(request, iotId, (isSuccess, response) -> {
            isExecute = false;isChargeExecute = false;

            parseServiceResult(isSuccess, response);
        });
    }

    @Override
    public void startCharge() {
        // Sets neither busy flag itself. When reached through chargeAction, isChargeExecute is
        // already true and this callback clears it; from the confirm dialog, no flag is held.
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("StartCharge");

        AnalyticsManager.of().showBottomWait(R.string.sending);

        AliDeviceManage.of().invokeService(request, iotId, (isSuccess, response) -> {
            isChargeExecute = false;isExecute = false;

            parseServiceResult(isSuccess, response);
        });
    }

    @Override
    public void startClean(LaserMapView mapView) {
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("StartClean");
        //服务调用参数
        Map<String, Object> map = new HashMap<>();

        // cleanType must hold a value here, since it is unboxed for the switch. Each case fills
        // StartMode and the area arguments. A case that returns early does so before isExecute or
        // the wait sheet is set, so nothing needs undoing.
        switch (cleanType.getValue()) {
            case 1: {//全屋清扫
                map.put("StartMode", 1);
            }
            break;
            case 2: {//分区选区
                // Area cleaning needs a map with areas and at least one selected area. SegmentId
                // carries the selected areas' values as an array, with empty ExtraAreas and
                // CleanOrder 0.
                if (mapView.getArea().isEmpty()) {
                    showToast(R.string.area_not_exist);
                    return;
                }

                List<AreaBean> selectArea = mapView.getSelectArea();
                if (selectArea.isEmpty()) {//没有选中分区
                    showToast(R.string.area_clean_no_select_tip);
                    return;
                } else {
                    map.put("StartMode", 2);
                    //SegmentId:分区ID
                    map.put("SegmentId", Stream.of(selectArea).map(AreaBean::getValue).toArray());
                    //分区过程中额外的清扫区域. 默认为空!!!
                    map.put("ExtraAreas", new ArrayList<>());
                    map.put("CleanOrder", 0);

                }
            }
            break;
            case 5: {//自定义模式
                // Custom mode also needs per-area modes on the device (hasDzMode). With no
                // selection it sends every area of the map, otherwise only the selected ones.
                if (mapView.getArea().isEmpty()) {
                    showToast(R.string.area_not_exist);
                    return;
                }
                if (!robot.hasDzMode()) {
                    showToast("请先在定制模式设置各分区模式");
                    return;
                }

                List<AreaBean> selectArea = mapView.getSelectArea();
                if (selectArea.isEmpty()) {//没有选中分区
                    map.put("SegmentId", Stream.of(mapView.getArea()).map(AreaBean::getValue).toArray());
                } else {
                    map.put("SegmentId", Stream.of(selectArea).map(AreaBean::getValue).toArray());
                }
                map.put("StartMode", 5);
                //分区过程中额外的清扫区域. 默认为空!!!
                map.put("ExtraAreas", new ArrayList<String>());
                map.put("CleanOrder", 0);
            }
            break;
            case 3: {//点清扫
                // Point cleaning sends every region of type 4 in ExtraAreas, each serialised to
                // its own JSON string. If none is drawn, nothing is sent.
                map.put("StartMode", 3);
                List<AreaInfo> pointList = mapView.getRegion(Collections.singletonList(4));
                if (pointList.isEmpty()) {
                    showToast(R.string.clean_no_area);
                    return;
                } else {
                    String[] list = new String[pointList.size()];
                    for (int i = 0; i < pointList.size(); i++) {
                        list[i] = BeanUtil.toJson(pointList.get(i));
                    }
                    map.put("ExtraAreas", list);
                }
            }
            break;
            case 4: {//沿边
                map.put("StartMode", 4);
                // Edge cleaning takes regions of type 5, marks each active "normal" in "point"
                // mode and sends only the first one. If none is drawn, it returns without a toast.
                List<AreaInfo> pointList = mapView.getRegion(Collections.singletonList(5));
                if (pointList.isEmpty()) {
                    return;
                } else {
                    Stream.of(pointList).forEach(value -> {
                        value.setActive("normal");
                        value.setMode("point");
                    });
                    String[] list = new String[1];
                    list[0] = BeanUtil.toJson(pointList.get(0));
                    map.put("ExtraAreas", list);
                }
            }
            break;
            // Other clean types send only MapId, with no StartMode.
            default:
                break;
        }

        // MapId is added for every case that gets this far.
        map.put("MapId", mapView.getMapId());
        request.setArgs(map);

        isExecute = true;

        AnalyticsManager.of().showBottomWait(R.string.sending);

        AliDeviceManage.of().invokeService(request, iotId, (isSuccess, response) -> {
            isExecute = false;

            // The chosen cleanType is stored for this device through InfoUtil.setLastCleanType
            // whether or not the call succeeded.
            InfoUtil.setLastCleanType(iotId, cleanType.getValue());

            parseServiceResult(isSuccess, response);
        });
    }

    @Override
    public void resumeClean() {
        // Same busy-flag and reply handling as pauseClean, with the ResumeClean service.
        isExecute = true;

        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("ResumeClean");

        AnalyticsManager.of().showBottomWait(R.string.sending);

        AliDeviceManage.of().invokeService(request, iotId, (isSuccess, response) -> {
            isExecute = false;

            parseServiceResult(isSuccess, response);
        });
    }

    @Override
    public boolean isCleaning() {
        if (robot != null && robot.WorkMode.getValue() != null) {
            // Running means work mode 1 or 5, the same pair the WorkMode observer treats as
            // running.
            return robot.WorkMode.getValue() == 1 || robot.WorkMode.getValue() == 5;
        }
        return false;
    }

    @Override
    public boolean canAddPoint(LaserMapView mapView) {
        // Points can be added only while the robot is not running and the map has no region of
        // type 5.
        if (robot.WorkMode.getValue() != null) {
            return robot.WorkMode.getValue() != 1 && robot.WorkMode.getValue() != 5
                    && mapView.getRegionSize(5) == 0;
        }
        return false;
    }

    @Override
    public boolean canAddArea(LaserMapView mapView) {
        // Same rule as canAddPoint, applied to regions of type 4.
        if (robot.WorkMode.getValue() != null) {
            return robot.WorkMode.getValue() != 1 && robot.WorkMode.getValue() != 5
                    && mapView.getRegionSize(4) == 0;
        }
        return false;
    }

    @Override
    public void setCleanMode(int suctionLv, int mopLv, boolean doubleClean, boolean pathType) {
        Map<String, Object> map = new HashMap<>();
        // The three properties are written in one call, with double-clean sent as 1 or 0.
        map.put("SuctionLv", suctionLv);
        map.put("MopLv", mopLv);
        map.put("DoubleClean", doubleClean ? 1 : 0);

        AnalyticsManager.of().showBottomWait();
        AliDeviceManage.of().setProperties(map, iotId, (isSuccess, response) -> {
            AnalyticsManager.of().dismissBottomWait();
            // On success the same values are posted to the protocol's LiveData, which fires their
            // cleanModeUpdate observers. An exception there, or a failed write, ends in set_fail.
            if (isSuccess) {
                try {
                    robot.SuctionLv.postValue(suctionLv);
                    robot.MopLv.postValue(mopLv);
                    robot.DoubleClean.postValue(doubleClean ? 1 : 0);
                    showToast(R.string.set_success);
                    return;
                } catch (Exception e) {
                    Timber.w(e);
                }
            }

            showToast(R.string.set_fail);
        });
    }

    @Override
    public void closeDZMode(int suctionLv, int mopLv, boolean doubleClean, boolean pathType) {
        Map<String, Object> map = new HashMap<>();
        map.put("SuctionLv", suctionLv);
        map.put("MopLv", mopLv);
        // Leaving custom mode writes CustomMode 0 together with the levels, double-clean and path
        // type, and on success mirrors all five values locally.
        map.put("CustomMode", 0);
        map.put("DoubleClean", doubleClean ? 1 : 0);
        map.put("PathType", pathType ? 1 : 0);

        AnalyticsManager.of().showBottomWait();
        AliDeviceManage.of().setProperties(map, iotId, (isSuccess, response) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (isSuccess) {
                try {
                    robot.SuctionLv.postValue(suctionLv);
                    robot.MopLv.postValue(mopLv);
                    robot.CustomMode.postValue(0);
                    robot.DoubleClean.postValue(doubleClean ? 1 : 0);
                    robot.PathType.postValue(pathType ? 1 : 0);
                    showToast(R.string.set_success);
                    return;
                } catch (Exception e) {
                    Timber.w(e);
                }
            }
            showToast(R.string.set_fail);
        });
    }

    @Override
    public void openDZMode(boolean doubleClean, boolean pathType) {
        AnalyticsManager.of().showBottomWait();

        Map<String, Object> map = new HashMap<>();
        // Entering custom mode writes CustomMode 1 with double-clean and path type; suction and
        // mop levels are not included.
        map.put("CustomMode", 1);
        map.put("DoubleClean", doubleClean ? 1 : 0);
        map.put("PathType", pathType ? 1 : 0);

        AliDeviceManage.of().setProperties(map, iotId, (isSuccess, response) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (isSuccess) {
                try {
                    robot.CustomMode.postValue(1);
                    robot.DoubleClean.postValue(doubleClean ? 1 : 0);
                    robot.PathType.postValue(pathType ? 1 : 0);
                    showToast(R.string.set_success);
                    return;
                } catch (Exception e) {
                    Timber.w(e);
                }
            }
            showToast(R.string.set_fail);
        });
    }

    private void updateShowDust() {
        if (robot != null) {
            Integer workMode = robot.WorkMode.getValue();
            // Dust use is offered only in work modes 1, 21 and 22; with no robot or no mode it is
            // false.
            if (null != workMode && (workMode == 1 || workMode == 21 || workMode == 22)) {
                canUseDust.postValue(true);
                return;
            }
        }
        canUseDust.postValue(false);
    }

    @Override
    public void updateDeviceName(String nickname) {
        if (robot != null) {
            // Only the local nickname changes; the Nickname observer in registerObserve redraws
            // the title.
            robot.Nickname.postValue(nickname);
        }
    }

    @Override
    public Class<?> getRemoteActivity() {
        return RM61RemoteActivity.class;
    }

    @Override
    public void rotateMap(LaserMapView mapView) {
        mapView.rotateMap();
    }

    private RM60ACleanModelDialog cleanModelDialog;

    private BaseActivity cleanModelContext;

    @Override
    public void showModeDialog(BaseActivity context) {
        // The dialog is rebuilt when none exists or the activity has changed, and a showing one is
        // dismissed first. Its listener applies the chosen levels through setCleanMode, always
        // passing false for pathType, and turns any exception into set_fail.
        if (cleanModelDialog == null || cleanModelContext != context) {
            if (cleanModelDialog != null && cleanModelDialog.isShowing()) {
                cleanModelDialog.dismiss();
            }
            cleanModelContext = context;
            cleanModelDialog = new RM60ACleanModelDialog(context);
            cleanModelDialog.setListener((suctionLv, mopLv, doubleClean, pathType) -> {
                try {
                    setCleanMode(suctionLv, mopLv, doubleClean, false);
                } catch (Exception e) {
                    Timber.w(e);
                    showToast(R.string.set_fail);
                }
            });
        }

        // The dialog is filled and shown only once every value it reads has been reported;
        // otherwise the call changes nothing visible. The first argument to updateCleanMode is
        // fixed at 0, and MopState 1 and DoubleClean 1 map to the true states.
        if (cleanModelDialog != null && robot != null
                && robot.MopState != null && robot.MopState.getValue() != null
                && robot.SuctionLv != null && robot.SuctionLv.getValue() != null
                && robot.MopLv != null && robot.MopLv.getValue() != null
                && robot.DoubleClean != null && robot.DoubleClean.getValue() != null
                && cleanType != null && cleanType.getValue() != null
        ) {
            cleanModelDialog.updateCleanMode(0, robot.SuctionLv.getValue(), robot.MopLv.getValue());
            int mopState = robot.MopState.getValue();
            cleanModelDialog.updateMopState(mopState == 1);
            cleanModelDialog.showCleanDepth(true);
            int doubleClean = robot.DoubleClean.getValue();
            cleanModelDialog.setCleanDepth(doubleClean == 1);

            // show() is skipped when the dialog is already up, so a repeated call only refreshes
            // its contents.
            if (!isShowingModeDialog()) {
                cleanModelDialog.show();
            }
        }
    }

    @Override
    public boolean isShowingModeDialog() {
        if (cleanModelDialog == null) {
            return false;
        } else {
            return cleanModelDialog.isShowing();
        }
    }


    @Override
    public String getProductKey() {
        // A constant that does not depend on iotId or on the bound protocol.
        return "a1ILGDHn1fy";
    }

    @Override
    public boolean isSelfDesign() {
        return true;
    }
}
