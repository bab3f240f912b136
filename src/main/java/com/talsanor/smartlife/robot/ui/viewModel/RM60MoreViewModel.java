/*
 * Drives a robot vacuum's "more" settings screens (status, work station, consumables, voice, time
 * zone and timed cleaning). It reads device state from the RM60Protocol held in robot and changes
 * it through setProperties or service calls. Each registerObserve overload binds one screen's
 * views to the protocol's LiveData fields, so the views refresh whenever the device reports new
 * values. Most writes show the bottom wait, send one or two named properties, then toast the
 * result. Some writes first update local LiveData and roll it back on failure. The schedule lives
 * as one JSON string in TimeTactics, which is parsed, edited and written back whole.
 */
package com.talsanor.smartlife.robot.ui.viewModel;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.annimon.stream.Stream;
import com.talsanor.alisdk.InvokeServiceRequest;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.FileUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobotConsumablesListBinding;
import com.talsanor.smartlife.databinding.DeviceRobotMoreBinding;
import com.talsanor.smartlife.databinding.DeviceRobotTimeZoneBinding;
import com.talsanor.smartlife.databinding.DeviceRobotTimedCleanBinding;
import com.talsanor.smartlife.databinding.DeviceRobotTimedCleanSetBinding;
import com.talsanor.smartlife.databinding.DeviceRobotVoiceBinding;
import com.talsanor.smartlife.databinding.DeviceWorkStationBinding;
import com.talsanor.smartlife.device.ICommonCallback;
import com.talsanor.smartlife.device.robot.dialog.CleanModelDialog;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.adapter.TimedCleanAdapter;
import com.talsanor.smartlife.robot.bean.TimeTacticsBean;
import com.talsanor.smartlife.robot.bean.TimeTacticsModel;
import com.talsanor.smartlife.robot.bean.VoiceConfig;
import com.talsanor.smartlife.robot.bean.VoiceTask;
import com.talsanor.smartlife.robot.oss.OssManager;
import com.talsanor.smartlife.robot.protocol.RM60Protocol;
import com.talsanor.smartlife.robot.ui.remote.RM60Remote2267Activity;
import com.talsanor.smartlife.robot.ui.remote.RM60RemoteActivity;
import com.talsanor.smartlife.robot.ui.timeClean.AliRobotTimedCleanSetActivity;
import com.talsanor.smartlife.utils.InfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * Specializes the shared robot settings view model for this protocol. Almost every member goes
 * through robot, so callers should make checkProtocol succeed before using the rest.
 */
public class RM60MoreViewModel extends AliRobotMoreViewModel {

    public RM60MoreViewModel(SavedStateHandle SavedStateHandle) {
        super(SavedStateHandle);
    }

    /**
     * Looks the protocol up again only when none is held or it has no status yet. iotId is taken
     * from the manager's current device and the protocol is cast to RM60Protocol. Any exception
     * from the lookup, the cast or reading isOwner is swallowed, so robot can be left null or
     * unchanged.
     */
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

    /**
     * Reports true only when a protocol is held and it has a status value. It runs getProtocol
     * first, so one call both refreshes the reference and checks it.
     */
    @Override
    public boolean checkProtocol() {
        getProtocol();
        return robot != null && robot.status.getValue() != null;
    }

    /**
     * The protocol whose LiveData fields this class observes and writes. It is set only by
     * getProtocol.
     */
    public RM60Protocol robot;

    @Override
    public void getFirmwareInfo() {
        if (robot != null) {
            robot.getFirmwareInfo();
        }

    }

    /**
     * Uses postValue so it can run from any thread. With no protocol the device counts as offline.
     */
    private void updateOnlineState() {
        if (robot != null) {
            isOnline.postValue(robot.isOnline());
        } else {
            isOnline.postValue(false);
        }
    }

    /**
     * Binds the main settings screen. Nothing is registered when no protocol is held, so call
     * checkProtocol first. Status and workMode changes both refresh the online flag.
     */
    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotMoreBinding binding) {
        if (robot == null) {
            return;
        }
        robot.status.observe(owner, integer -> updateOnlineState());
        // Maps the work mode to two flags that never both hold. 1 means running, 2 means returning
        // to charge, and any other value clears both.
        robot.workMode.observe(owner, integer -> {
            updateOnlineState();
            if (integer == 1) {
                isRunning.postValue(true);
                isReturnCharging.postValue(false);
            } else if (integer == 2) {
                isRunning.postValue(false);
                isReturnCharging.postValue(true);
            } else {
                isRunning.postValue(false);
                isReturnCharging.postValue(false);
            }
        });
        // Any nonzero sub mode counts as a pending task. 0 clears it.
        robot.SubMode.observe(owner, integer -> {
            if (integer == 0) {
                hasTask.postValue(false);
            } else {
                hasTask.postValue(true);
            }
        });

        robot.Nickname.observe(owner, s -> {
            if (StringUtil.isEmpty(s)) {
                binding.deviceName.setText(R.string.rm60);
            } else {
                binding.deviceName.setText(s);
            }
        });
        // Hides the update tip for steps 0 and 4 and for a null step. Every other step shows it.
        robot.firmwareStep.observe(owner, integer -> {
            if (integer != null) {
                if (integer == 0 || integer == 4) {
                    binding.firmwareUpdateTip.setVisibility(View.GONE);
                } else {
                    binding.firmwareUpdateTip.setVisibility(View.VISIBLE);
                }
            } else {
                binding.firmwareUpdateTip.setVisibility(View.GONE);
            }
        });
        // The GitCnt number is shown as the version field's hint and nowVersion as its text, so
        // the count shows only while no version text is set.
        robot.GitCnt.observe(owner, integer -> binding.deviceVersion.setHint(integer.toString()));
        robot.nowVersion.observe(owner, binding.deviceVersion::setText);
        robot.isRead.observe(owner, isRead::postValue);

        // Treats the map as valid only when it has data and neither width nor height equals 1. For
        // example, a 1×300 map counts as invalid.
        robot.LaserMap.observe(owner, bean -> isMapValid.postValue(bean != null && bean.data != null && (bean.data.width != 1 && bean.data.height != 1)));
    }

    /**
     * Marks messages as read by posting 1 to the protocol. The observer registered above copies
     * that value into this model's isRead.
     */
    @Override
    public void readMsg() {
        robot.isRead.postValue(1);
    }

    /**
     * Returns early rather than reopening a dialog that is already showing. When the device has no
     * nickname, both the hint and the edit text fall back to the default model name.
     */
    @Override
    public void showRenameDialog(TalsanorDialog reNameDialog) {
        if (robot == null || robot.Nickname == null || reNameDialog == null || reNameDialog.isShowing()) {
            return;
        }
        if (StringUtil.isEmpty(robot.Nickname.getValue())) {
            reNameDialog.setEditHint(R.string.rm60);
            reNameDialog.setEdit(R.string.rm60);
        } else {
            reNameDialog.setEditHint(robot.Nickname.getValue());
            reNameDialog.setEdit(robot.Nickname.getValue());
        }
        reNameDialog.show();
    }

    /**
     * Only the local LiveData changes here. The Nickname observer then redraws the title.
     */
    @Override
    public void updateDeviceName(String nickName) {
        if (robot != null) {
            robot.Nickname.postValue(nickName);
        }
    }

    /**
     * Firmware counts of 2267 or more pick the newer remote screen, lower counts the older one. An
     * unknown count, or no protocol, also picks the newer one.
     */
    @Override
    public Class<?> getRemoteActivity() {
        if (robot != null && robot.GitCnt.getValue() != null) {
            if (robot.GitCnt.getValue() >= 2267) {
                return RM60Remote2267Activity.class;
            }else {
                return RM60RemoteActivity.class;
            }
        } else {
            return RM60Remote2267Activity.class;
        }
    }

    /**
     * Binds the work station screen. GitCnt, workMode, WorkstationType, the LED and key switches,
     * and the dust frequency each drive their own views.
     */
    @Override
    public void registerObserve(LifecycleOwner owner, DeviceWorkStationBinding binding) {
        if (robot == null) {
            return;
        }
        // From count 2342 the LED tip text changes. The guide is posted only while InfoUtil.getF6
        // is true, and closeF6 clears that flag first, so the guide is shown once.
        robot.GitCnt.observe(owner, integer -> {
            if (integer >= 2342) {
                binding.workstationLedTip.setText(R.string.workstation_led_tip);
                if (InfoUtil.getF6()) {
                    InfoUtil.closeF6();
                    showWorkStationGuide.postValue(true);
                }
            }
        });
        robot.workMode.observe(owner, integer -> setWorkStationState());
        robot.WorkstationType.observe(owner, integer -> setWorkStationState());
        robot.WorkStationLed.observe(owner, integer -> binding.workstationLedState.setSwitch(integer == 1));
        robot.WorkStationKey.observe(owner, integer -> binding.workstationKeyState.setSwitch(integer == 1));
        // Exactly one of the four indicators is checked. 1 checks huge, 2 mid, 3 small, and any
        // other value checks never.
        robot.DustFreq.observe(owner, integer -> {
            switch (integer) {
                case 1:
                    binding.smallArrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    binding.midArrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    binding.hugeArrow.setBackgroundResource(R.drawable.icon_set_check);
                    binding.neverArrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    break;
                case 2:
                    binding.smallArrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    binding.midArrow.setBackgroundResource(R.drawable.icon_set_check);
                    binding.hugeArrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    binding.neverArrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    break;
                case 3:
                    binding.smallArrow.setBackgroundResource(R.drawable.icon_set_check);
                    binding.midArrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    binding.hugeArrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    binding.neverArrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    break;
                default:
                    binding.smallArrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    binding.midArrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    binding.hugeArrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    binding.neverArrow.setBackgroundResource(R.drawable.icon_set_check);
                    break;

            }
        });
    }

    /**
     * True only when WorkstationType is 102 and workMode is 21 or 22. Any exception, such as a
     * null robot, sets false. It uses setValue, so it must run on the main thread.
     */
    private void setWorkStationState() {
        try {
            if (robot.WorkstationType.getValue() != null && robot.WorkstationType.getValue() == 102
                    && robot.workMode.getValue() != null && (robot.workMode.getValue() == 21
                    || robot.workMode.getValue() == 22)) {
                WorkStationState.setValue(true);
            } else {
                WorkStationState.setValue(false);
            }
        } catch (Exception e) {
            WorkStationState.setValue(false);
        }
    }

    /**
     * Updates the switch at once, before the request. wsKey holds the previous state so a failed
     * request can put it back: opening stores 0, closing stores 1.
     */
    @Override
    public void setWorkStationKey(boolean isOpen) {
        wsKey = isOpen ? 0 : 1;
        if (isOpen) {
            robot.WorkStationKey.setValue(1);
        } else {
            robot.WorkStationKey.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        // postValue is used for the rollback because it may be called from any thread. The bottom
        // wait is dismissed only after the toast here, while the LED method dismisses it first.
        setProperties(paramsStr("WorkStationKey", isOpen ? 1 : 0), iotId, (isSuccess, err) -> {
            if (isSuccess) {
                showToast(R.string.set_success);
            } else {
                robot.WorkStationKey.postValue(wsKey);
                showToast(R.string.set_fail);
            }
            AnalyticsManager.of().dismissBottomWait();
        });
    }

    /**
     * Works the same way as setWorkStationKey, with wsLed as the rollback value for the LED
     * switch.
     */
    @Override
    public void setWorkStationLed(boolean isOpen) {
        wsLed = isOpen ? 0 : 1;
        if (isOpen) {
            robot.WorkStationLed.setValue(1);
        } else {
            robot.WorkStationLed.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        setProperties(paramsStr("WorkStationLed", isOpen ? 1 : 0), iotId, (isSuccess, err) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (isSuccess) {
                showToast(R.string.set_success);
            } else {
                robot.WorkStationLed.postValue(wsLed);
                showToast(R.string.set_fail);
            }
        });
    }

    /**
     * The last dust frequency requested through setDustFrequency.
     */
    public int dustCount;

    /**
     * Sends a request only when the count differs from the device's current value or that value is
     * unknown. DustFreq itself is not changed here, so the indicators change only when the
     * protocol reports the new value.
     */
    @Override
    public void setDustFrequency(int count) {
        if (robot.DustFreq.getValue() == null || robot.DustFreq.getValue() != count) {
            this.dustCount = count;
            AnalyticsManager.of().showBottomWait();
            setProperties(paramsStr("DustFreq", count), iotId, (isSuccess, err) -> {
                AnalyticsManager.of().dismissBottomWait();
                if (isSuccess) {
                    showToast(R.string.set_success);
                } else {
                    showToast(R.string.set_fail);
                }
            });
        }
    }

    /**
     * Refreshes each consumable's text, bar and tip from the shared getRemain and getRemainTip
     * helpers, each with its own total. Unlike the other overloads, this one does not check robot
     * for null.
     */
    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotConsumablesListBinding binding) {
        robot.FilterTime.observe(owner, integer -> {
            int totalTime = TOTAL_TIME_FILTER;
            String remain = getRemain(binding.filterRemain, binding.filterRemainBar, integer, totalTime);
            binding.filterRemain.setText(remain);
            binding.filterRemainTip.setText(getRemainTip(binding.filterRemainTip, integer, totalTime));
        });
        robot.SideBrushTime.observe(owner, integer -> {
            int totalTime = TOTAL_TIME_SIDE_BRUSH;
            String remain = getRemain(binding.sidBrushRemain, binding.sidBrushRemainBar, integer, totalTime);
            binding.sidBrushRemain.setText(remain);
            binding.sidBrushRemainTip.setText(getRemainTip(binding.sidBrushRemainTip, integer, totalTime));
        });
        robot.MainBrushTime.observe(owner, integer -> {
            int totalTime = TOTAL_TIME_MAIN_BRUSH;
            String remain = getRemain(binding.mainBrushRemain, binding.mainBrushRemainBar, integer, totalTime);
            binding.mainBrushRemain.setText(remain);
            binding.mainBrushRemainTip.setText(getRemainTip(binding.mainBrushRemainTip, integer, totalTime));
        });
        robot.SensorTime.observe(owner, integer -> {
            int totalTime = TOTAL_TIME_SENSOR;
            String remain = getRemain(binding.sensorsRemain, binding.sensorsRemainBar, integer, totalTime);
            binding.sensorsRemain.setText(remain);
            binding.sensorsRemainTip.setText(getRemainTip(binding.sensorsRemainTip, integer, totalTime));
        });
    }

    /**
     * Selects which consumable the detail screen shows. It sets the icon and title, then works out
     * the percentage and tip from the wear counter and that part's total.
     */
    @Override
    public void setConsumablesType(Resources resources, int type) {
        consumablesType.setValue(type);
        // Both stay 0 when the counter is null. In that case the available > 0 check below skips
        // the value and the tip, so the previous ones stay on screen.
        int wear = 0;
        int available = 0;
        try {
            switch (type) {
                case 2:
                    if (robot.SideBrushTime.getValue() != null) {
                        wear = robot.SideBrushTime.getValue();
                        available = TOTAL_TIME_SIDE_BRUSH;
                    }
                    consumablesIcon.setValue(R.drawable.icon_side_brush);
                    consumablesRemainTitle.setValue(resources.getString(R.string.remain_title, resources.getString(R.string.side_brush)));
                    break;
                case 3:
                    if (robot.MainBrushTime.getValue() != null) {
                        wear = robot.MainBrushTime.getValue();
                        available = TOTAL_TIME_MAIN_BRUSH;
                    }
                    consumablesIcon.setValue(R.drawable.icon_main_brush);
                    consumablesRemainTitle.setValue(resources.getString(R.string.remain_title, resources.getString(R.string.main_brush)));
                    break;
                case 4:
                    if (robot.SensorTime.getValue() != null) {
                        wear = robot.SensorTime.getValue();
                        available = TOTAL_TIME_SENSOR;
                    }
                    consumablesIcon.setValue(R.drawable.icon_sensors);
                    consumablesRemainTitle.setValue("");
                    break;
                // Type 1 and any unknown type read the filter. The tip switches below handle only
                // 1 to 4, so an unknown type gets a value but no tip.
                case 1:
                default:
                    if (robot.FilterTime.getValue() != null) {
                        wear = robot.FilterTime.getValue();
                        available = TOTAL_TIME_FILTER;
                    }
                    consumablesIcon.setValue(R.drawable.icon_filter);
                    consumablesRemainTitle.setValue(resources.getString(R.string.remain_title, resources.getString(R.string.filter)));
                    break;
            }
        } catch (Exception e) {
            Timber.w(e);
        }
        if (available > 0) {
            // When wear has reached or passed the total, 0% and the worn-out tip are shown. The
            // sensors reuse their low tip here.
            if (available <= wear) {
                consumablesRemainValue.setValue("0%");
                switch (type) {
                    case 2:
                        consumablesRemainTip.setValue(resources.getString(R.string.remain_tip_side_brush3));
                        break;
                    case 3:
                        consumablesRemainTip.setValue(resources.getString(R.string.remain_tip_main_brush3));
                        break;
                    case 4:
                        consumablesRemainTip.setValue(resources.getString(R.string.remain_tip_sensors2));
                        break;
                    case 1:
                        consumablesRemainTip.setValue(resources.getString(R.string.remain_tip_filter3));
                        break;
                }
            } else {
                // Integer percent left, rounded down. With a total of 150 and wear 144:
                // (150−144)·100/150 = 4, so the low tip is chosen because 4 < 5.
                int remain = (available - wear) * 100 / (available);
                consumablesRemainValue.setValue(remain + "%");
                switch (type) {
                    case 2:
                        if (remain >= 5) {
                            consumablesRemainTip.setValue(resources.getString(R.string.remain_tip_side_brush1));
                        } else {
                            consumablesRemainTip.setValue(resources.getString(R.string.remain_tip_side_brush2));
                        }
                        break;
                    case 3:
                        if (remain >= 5) {
                            consumablesRemainTip.setValue(resources.getString(R.string.remain_tip_main_brush1));
                        } else {
                            consumablesRemainTip.setValue(resources.getString(R.string.remain_tip_main_brush2));
                        }
                        break;
                    case 4:
                        if (remain >= 5) {
                            consumablesRemainTip.setValue(resources.getString(R.string.remain_tip_sensors1));
                        } else {
                            consumablesRemainTip.setValue(resources.getString(R.string.remain_tip_sensors2));
                        }
                        break;
                    case 1:
                        if (remain >= 5) {
                            consumablesRemainTip.setValue(resources.getString(R.string.remain_tip_filter1));
                        } else {
                            consumablesRemainTip.setValue(resources.getString(R.string.remain_tip_filter2));
                        }
                        break;
                }
            }
        }
    }

    /**
     * Zeroes the wear counter of the selected consumable type (1 to 4) on the device. On success
     * the local counter is zeroed too.
     */
    @Override
    public void resetConsumables() {
        String prop = "";
        switch (consumablesType.getValue()) {
            case 1:
                prop = "FilterTime";
                break;
            case 2:
                prop = "SideBrushTime";
                break;
            case 3:
                prop = "MainBrushTime";
                break;
            case 4:
                prop = "SensorTime";
                break;
        }
        AnalyticsManager.of().showBottomWait(R.string.reset_ing);
        setProperties(paramsStr(prop, 0), iotId, (isSuccess, err) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (isSuccess) {
                switch (consumablesType.getValue()) {
                    case 1:
                        robot.FilterTime.postValue(0);
                        break;
                    case 2:
                        robot.SideBrushTime.postValue(0);
                        break;
                    case 3:
                        robot.MainBrushTime.postValue(0);
                        break;
                    case 4:
                        robot.SensorTime.postValue(0);

                        break;
                }
                showToast(R.string.reset_success);
                // The reminder is removed by the negated type. For example, type 2 removes entry
                // −2.
                robot.removeConsumableDialog(consumablesType.getValue() * -1);
            } else {
                showToast(R.string.reset_fail);
            }
        });
    }

    /**
     * Binds the voice screen. Volume mirrors the device's Vol, and the download progress feeds the
     * pack name and percentage.
     */
    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotVoiceBinding binding) {
        if (robot == null) {
            return;
        }
        robot.Vol.observe(owner, volume::setValue);
        robot.voicePackProgress.observe(owner, taskBean -> {
            LogUtil.e("语音包进度", BeanUtil.toJson(taskBean));
            // Negative progress is ignored. At 100 the current pack is queried with polling on,
            // instead of showing the progress.
            if (taskBean.getProgress() >= 0) {
                if (taskBean.getProgress() == 100) {
                    getNowVoice(true);
                } else {
                    downloadPack.setValue(taskBean.getName());
                    downloadPackProgress.setValue(taskBean.getProgress());
                }
            }
        });
    }

    /**
     * Upper end of the volume scale that setVolume accepts.
     */
    @Override
    public int getMaxVoiceValue() {
        return 100;
    }

    /**
     * Shows the new value before the request. On failure the value is reset from the device's last
     * known Vol.
     */
    @Override
    public void setVolume(int value) {
        volume.setValue(value);
        AnalyticsManager.of().showBottomWait(R.string.seting);
        Map<String, Object> props = new HashMap<>();
        // Zero is sent as Quiet=1 alone, with no Vol, so the stored Vol is not overwritten with 0.
        // Any other value clears Quiet and sets Vol.
        if (value == 0) {
            props.put("Quiet", 1);
        } else {
            props.put("Quiet", 0);
            props.put("Vol", value);
        }
        setProperties(props, iotId, (isSuccess, err) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (isSuccess) {
                robot.Vol.postValue(volume.getValue());
                if (value == 0) {
                    robot.Quiet.postValue(1);
                } else {
                    robot.Quiet.postValue(0);
                }
                showToast(R.string.set_success);
            } else {
                volume.postValue(robot.Vol.getValue());
                showToast(R.string.set_fail);
            }
        });
    }

    /**
     * Asks the device to load a voice pack. The path is sent as ObjectName to the UpdateVoicePack
     * service. The reply goes straight to the caller's callback.
     */
    @Override
    public void updateVoice(String path, IPanelCallback callback) {
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("UpdateVoicePack");
        Map<String, Object> mParamsMap = new HashMap<>();
        mParamsMap.put("ObjectName", path);
        request.setArgs(mParamsMap);
        AliDeviceManage.of().invokeService(request, iotId, callback);
    }

    /**
     * Asks the VoicePacket service for the pack in use and posts its name when the reply has data
     * and code 200. isDownload decides whether a "downloading" state triggers the next query.
     */
    private void getNowVoice(boolean isDownload) {
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("VoicePacket");
        Map<String, Object> mParamsMap = new HashMap<>();
        mParamsMap.put("Voice", 1);
        request.setArgs(mParamsMap);
        AliDeviceManage.of().invokeService(request, iotId, (isSuccess, data) -> {
            if (data != null) {
                VoiceTask voiceTask = BeanUtil.toBean(data.toString(), VoiceTask.class);
                LogUtil.e("语音包", BeanUtil.toJson(voiceTask));
                if (voiceTask != null && voiceTask.getData() != null && voiceTask.getCode() == 200) {
                    usedPack.postValue(voiceTask.getData().getName());
                    switch (voiceTask.getData().getState()) {
                        case "downloading":
                            // keep polling until the download finishes
                            if (isDownload) {
                                getNowVoice(true);
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Writes progress through the protocol's LiveData, so the observer in the voice binding reacts
     * as if the device had reported it. An existing TaskBean is reused and changed in place, with
     * its taskId set to 0.
     */
    @Override
    public void setVoicePackProgress(String name, int progress) {
        VoiceTask.TaskBean taskBean = robot.voicePackProgress.getValue();
        if (taskBean == null) {
            taskBean = new VoiceTask.TaskBean();
        }
        taskBean.setTaskId(0);
        taskBean.setName(name);
        taskBean.setProgress(progress);
        robot.voicePackProgress.postValue(taskBean);
    }


    /**
     * Reads voice_config.json for this device's serial through OssManager. On success it posts the
     * pack list, then queries the current pack once without polling. A failure only logs and
     * toasts.
     */
    @Override
    public void getVoiceList() {
        if (robot == null) {
            return;
        }
        OssManager.of().getVoiceConfig(robot.sn, "voice_config.json", new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                String json = FileUtil.resolveInputStream(result.getObjectContent());
                VoiceConfig config = BeanUtil.toBean(json, VoiceConfig.class);
                if (config != null) {
                    voiceList.postValue(config.voiceConfig);
                    getNowVoice(false);
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                LogUtil.e("语音包", "语音配置失败");
                showToast(R.string.get_voice_fail);
            }
        });
    }

    /**
     * Shows the device's time zone as a GMT offset. secToClock gets the absolute seconds and the
     * sign becomes the prefix, so −12600 s is shown with "GMT-".
     */
    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotTimeZoneBinding binding) {
        if (robot != null) {
            robot.TimeTactics.observe(owner, timeTactics -> {
                TimeTacticsBean bean = BeanUtil.toBean(timeTactics, TimeTacticsBean.class);
                if (bean != null) {
                    String value = TimeUtil.secToClock(Math.abs(bean.timeZoneSec));
                    if (bean.timeZoneSec < 0) {
                        value = "GMT-" + value;
                    } else {
                        value = "GMT+" + value;
                    }
                    binding.timeZoneValue.setText(value);
                }
            });
        }
    }

    /**
     * Stops the refresh spinner on every update. It shows the list only when the schedule parses
     * and has entries, and otherwise clears the adapter and shows the empty view.
     */
    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotTimedCleanBinding binding, TimedCleanAdapter adapter) {
        if (robot != null) {
            robot.TimeTactics.observe(owner, timeTactics -> {
                binding.refreshTimedClean.setRefreshing(false);
                TimeTacticsBean timeTacticsBean = BeanUtil.toBean(timeTactics, TimeTacticsBean.class);
                if (timeTacticsBean != null && timeTacticsBean.value != null && !timeTacticsBean.value.isEmpty()) {
                    binding.layoutEmpty.setVisibility(View.GONE);
                    binding.listTimedClean.setVisibility(View.VISIBLE);
                    // Only active entries are listed. Each one's position is set to its index in
                    // the full list, so later edits and deletes address the full stored list and
                    // not the filtered one.
                    List<TimeTacticsModel> models = Stream.of(timeTacticsBean.value).filter(TimeTacticsModel::isActive).toList();
                    for (TimeTacticsModel model : models) {
                        model.setPosition(timeTacticsBean.value.indexOf(model));
                    }
                    adapter.setData(models);
                } else {
                    adapter.setData(null);
                    binding.layoutEmpty.setVisibility(View.VISIBLE);
                    binding.listTimedClean.setVisibility(View.GONE);
                }

            });
        }
    }

    /**
     * Feeds the area regions and the map into the map view on the timed-clean editor.
     */
    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotTimedCleanSetBinding binding) {
        if (robot != null) {
            robot.AreaInfoArray.observe(owner, s -> binding.cleanAreaMap.setRegion(s));
            robot.LaserMap.observe(owner, laserMapBean -> binding.cleanAreaMap.addPointMap(laserMapBean));
        }
    }

    /**
     * Writes the phone's current zone offset into the stored schedule, or into a new empty
     * schedule when none parses, and uploads the whole schedule.
     */
    @Override
    public void setTimeZone() {
        TimeTacticsBean timeTactics = BeanUtil.toBean(robot.TimeTactics.getValue(), TimeTacticsBean.class);
        if (timeTactics == null) {
            timeTactics = new TimeTacticsBean();
            timeTactics.value = new ArrayList<>();
        }
        int mill = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        // Integer division truncates. An offset of 19,800,000 ms gives timeZone 5 and timeZoneSec
        // 19800. Only timeZoneSec keeps the half hour.
        timeTactics.timeZone = mill / 3600000;
        timeTactics.timeZoneSec = mill / 1000;
        // The stripped JSON is what gets uploaded. A null result aborts with the failure toast
        // before any request is sent.
        String value = robot.removeUnUseParams(BeanUtil.toJson(timeTactics));
        if (value == null) {
            showToast(R.string.synchronize_fail);
            return;
        }
        Timber.tag(TAG).e("预约上传：%s", value);
        AnalyticsManager.of().showBottomWait(R.string.synchronizing);
        TimeTacticsBean finalTimeTactics = timeTactics;
        setProperties(paramsStr( "TimeTactics", value), iotId, (isSuccess, err) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (isSuccess) {
                // The unstripped JSON of the edited bean is posted locally, and the time-zone and
                // timed-clean observers redraw from it.
                robot.TimeTactics.postValue(BeanUtil.toJson(finalTimeTactics));
                showToast(R.string.synchronize_success);
            } else {
                showToast(R.string.synchronize_fail);
            }
        });
    }

    /**
     * Only requests a property refresh from the manager. New TimeTactics values reach the screens
     * through the observers.
     */
    @Override
    public void getTimedClean() {
        AliDeviceManage.of().getProperties(iotId);
    }

    /**
     * Opens the schedule editor unless the limit is reached. A missing or unparseable schedule
     * opens it directly.
     */
    @Override
    public void addTimedClean(BaseActivity activity) {
        String tactics = robot == null ? null : robot.TimeTactics.getValue();
        if (StringUtil.isEmpty(tactics)) {
            activity.startActivityInRight(new Intent(activity, AliRobotTimedCleanSetActivity.class));
        } else {
            String value = robot.removeUnUseParams(tactics);
            try {
                TimeTacticsBean timeTacticsBean = BeanUtil.toBean(value, TimeTacticsBean.class);
                if (timeTacticsBean == null) {
                    activity.startActivityInRight(new Intent(activity, AliRobotTimedCleanSetActivity.class));
                } else if (timeTacticsBean.value == null || timeTacticsBean.value.size() < 6) {
                    int size = 0;
                    if (timeTacticsBean.value != null) {
                        for (TimeTacticsModel model : timeTacticsBean.value) {
                            if (model.isActive()) {
                                size++;
                            }
                        }
                    }
                    if (size < 5) {
                        activity.startActivityInRight(new Intent(activity, AliRobotTimedCleanSetActivity.class));
                    } else {
                        showToast(R.string.timed_clean_max);
                    }
                } else {
                    showToast(R.string.timed_clean_max);
                }
            } catch (Exception e) {
                Timber.w(e);
                showToast(R.string.tip_data_missing);
            }
        }
    }

    /**
     * Removes one entry, found by the position set in the list observer, and uploads the whole
     * schedule again.
     */
    @Override
    public void deleteTimedClean(TimeTacticsModel mModel, ICommonCallback callback) {
        TimeTacticsBean timeTactics = BeanUtil.toBean(robot.TimeTactics.getValue(), TimeTacticsBean.class);
        // Every early failure completes the callback with false, as a failed request does.
        if (timeTactics == null) {
            showToast(R.string.delete_fail);
            if (callback != null) {
                callback.onComplete(false, null);
            }
        } else if (timeTactics.value == null || timeTactics.value.isEmpty()) {
            showToast(R.string.delete_fail);
            if (callback != null) {
                callback.onComplete(false, null);
            }
        } else {
            if (mModel == null) {
                showToast(R.string.delete_fail);
                if (callback != null) {
                    callback.onComplete(false, null);
                }
                return;
            }
            // This removes by index into the full stored list, using the position the list
            // observer gave the model.
            timeTactics.value.remove(mModel.getPosition());
            String value = robot.removeUnUseParams(BeanUtil.toJson(timeTactics));
            if (value == null) {
                showToast(R.string.delete_fail);
                if (callback != null) {
                    callback.onComplete(false, null);
                }
                return;
            }
            Timber.tag(TAG).e("预约上传：%s", value);
            AnalyticsManager.of().showBottomWait(R.string.delete);
            setProperties(paramsStr( "TimeTactics", value), iotId, (isSuccess, err) -> {
                AnalyticsManager.of().dismissBottomWait();
                // The caller is completed before the toast and the local update, with the
                // request's own result and error.
                if (callback != null) {
                    callback.onComplete(isSuccess, err);
                }
                if (isSuccess) {
                    robot.TimeTactics.postValue(BeanUtil.toJson(timeTactics));
                    showToast(R.string.delete_success);
                } else {
                    showToast(R.string.delete_fail);
                }
            });
        }
    }

    /**
     * Adds or replaces one entry and uploads the whole schedule. A new schedule gets the phone's
     * zone offset, computed the same way as in setTimeZone.
     */
    @Override
    public void setTimedClean(TimeTacticsModel cleanModel, ICommonCallback callback) {
        TimeTacticsBean timeTactics = BeanUtil.toBean(robot.TimeTactics.getValue(), TimeTacticsBean.class);
        if (timeTactics == null) {
            timeTactics = new TimeTacticsBean();
            int mill = TimeZone.getDefault().getOffset(System.currentTimeMillis());
            timeTactics.timeZone = mill / 3600000;
            timeTactics.timeZoneSec = mill / 1000;
            timeTactics.value = new ArrayList<>();
        }
        if (timeTactics.value == null) {
            timeTactics.value = new ArrayList<>();
        }
        // On an empty list the entry is appended whatever its position. Otherwise a position of −1
        // appends, and any other position replaces the entry at that index.
        if (timeTactics.value.isEmpty()) {
            timeTactics.value.add(cleanModel);
        } else {
            int index = cleanModel.getPosition();
            if (index == -1) {
                timeTactics.value.add(cleanModel);
            } else {
                timeTactics.value.remove(index);
                timeTactics.value.add(index, cleanModel);
            }
        }
        String value = robot.removeUnUseParams(BeanUtil.toJson(timeTactics));
        if (value == null) {
            showToast(R.string.set_fail);
            return;
        }
        // Rejects any upload leaving less than 110 bytes of the 2048 budget. A 1950-byte JSON (98
        // left) gets the max toast. The byte count uses the platform default charset.
        int maxSize = 2048;
        if (maxSize - value.getBytes().length < 110) {
            showToast(R.string.timed_clean_max);
            return;
        }
        Timber.tag(TAG).e("预约上传：%s", value);
        AnalyticsManager.of().showBottomWait(R.string.seting);
        TimeTacticsBean finalTimeTactics = timeTactics;
        setProperties(paramsStr( "TimeTactics", value), iotId, (isSuccess, err) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (callback != null) {
                callback.onComplete(isSuccess, err);
            }
            if (isSuccess) {
                robot.TimeTactics.postValue(BeanUtil.toJson(finalTimeTactics));
                showToast(R.string.set_success);
            } else {
                showToast(R.string.set_fail);
            }
        });
    }

    /**
     * Built by initModeDialog. showModeDialog and updateCustomize use it without a null check, so
     * initModeDialog must run first.
     */
    CleanModelDialog cleanModelDialog;

    @Override
    public boolean isOpenDzMode() {
        if (robot != null) {
            return robot.isOpenDzMode();
        }
        return false;
    }

    @Override
    public boolean hasDzMode() {
        if (robot != null) {
            return robot.hasDzMode();
        }
        return false;
    }

    /**
     * Default values for a timed clean come from the device's current suction and water levels. If
     * those are unknown, the defaults are 2 and 0.
     */
    @Override
    public int getTimedCleanFanLv() {
        return robot.WindPower.getValue() == null ? 2 : robot.WindPower.getValue();
    }

    @Override
    public int getTimedCleanWaterLv() {
        return robot.Water.getValue() == null ? 0 : robot.Water.getValue();
    }

    /**
     * Builds a new dialog each time with the mode option enabled. Choosing a mode writes the
     * customize flag and the levels into the model, then redraws the mode label.
     */
    @Override
    public void initModeDialog(AliRobotTimedCleanSetActivity activity, TimeTacticsModel timeTactics, DeviceRobotTimedCleanSetBinding binding) {
        cleanModelDialog = null;
        if (cleanModelDialog == null) {
            cleanModelDialog = new CleanModelDialog(activity, getProductKey());
            cleanModelDialog.showDzMode(true);
            // The dialog and this listener are created again on each call, so they write into
            // the timeTactics and binding passed by the current screen.
            cleanModelDialog.setListener((fanLevel, waterLevel, cleanTimes, yPath) -> {
                if (cleanModelDialog.getCustomize()) {
                    timeTactics.setTimeWorkUseAutoAreaValue(1);
                } else {
                    timeTactics.setTimeWorkUseAutoAreaValue(0);
                }
                timeTactics.setCleanMode(fanLevel, waterLevel);
                binding.cleanModeValue.setText(timeTactics.getCleanMode(isSelfDesign(), activity.getResources()));
            });
        }
    }

    /**
     * A model with no clean mode (−1) opens the dialog on the device's current levels, otherwise
     * on the model's own noise and pump values.
     */
    @Override
    public void showModeDialog(TimeTacticsModel timeTactics) {
        if (timeTactics.getCleanMode(isSelfDesign()) == -1) {
            cleanModelDialog.updateCleanMode(2, getTimedCleanFanLv(), getTimedCleanWaterLv());
        } else {
            cleanModelDialog.updateCleanMode(2, timeTactics.getWorkNoisy(), timeTactics.getWaterPump());
        }
        cleanModelDialog.show();
    }

    /**
     * Null-safe, unlike the other dialog methods, so it can be called before initModeDialog.
     */
    @Override
    public boolean isShowingModeDialog() {
        if (cleanModelDialog == null) {
            return false;
        }
        return cleanModelDialog.isShowing();
    }

    @Override
    public void updateCustomize(boolean hasCustomize, boolean selfDesign) {
        cleanModelDialog.updateCustomize(hasCustomize, selfDesign);
    }

    /**
     * Sends suction and water together in one property write and passes the result straight to the
     * caller's callback.
     */
    @Override
    public void setCleanMode(int fanLv, int waterLv, IPanelCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("WindPower", fanLv);
        params.put("Water", waterLv);
        setProperties(params, iotId, callback);
    }

    /**
     * Returns false for every model, so no schedule entry is rejected as overlapping.
     */
    @Override
    public boolean checkTimeOverlap(TimeTacticsModel timeTactic) {
        return false;
    }
}
