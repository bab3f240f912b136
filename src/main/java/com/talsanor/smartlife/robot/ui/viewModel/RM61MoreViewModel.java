/*
 * Connects the RM61 robot protocol object's LiveData properties to several settings screens, and
 * writes user changes back to the device. getProtocol and checkProtocol look up the protocol for
 * the IoT id currently in use through AliDeviceManage and cache it in robot; most other methods
 * dereference robot, so a successful checkProtocol has to come first. Each registerObserve
 * overload attaches observers for one screen binding. Most setters follow one pattern: update a
 * local value, show the bottom wait indicator, call setProperties with a device property name,
 * then show a toast and roll back on failure. Timed-clean methods decode the RegularClean JSON
 * string into a TimeTacticsModel array, edit it by index and upload the whole list again.
 */
package com.talsanor.smartlife.robot.ui.viewModel;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.annimon.stream.Stream;
import com.talsanor.alisdk.InvokeServiceRequest;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.ActivityCarpetSettingBinding;
import com.talsanor.smartlife.databinding.ActivityMopTestBinding;
import com.talsanor.smartlife.databinding.DeviceRobotConsumablesListBinding;
import com.talsanor.smartlife.databinding.DeviceRobotLibFuncBinding;
import com.talsanor.smartlife.databinding.DeviceRobotMoreBinding;
import com.talsanor.smartlife.databinding.DeviceRobotTimeZoneBinding;
import com.talsanor.smartlife.databinding.DeviceRobotTimedCleanBinding;
import com.talsanor.smartlife.databinding.DeviceRobotTimedCleanSetBinding;
import com.talsanor.smartlife.databinding.DeviceRobotVoiceBinding;
import com.talsanor.smartlife.databinding.DeviceWorkStationBinding;
import com.talsanor.smartlife.device.ICommonCallback;
import com.talsanor.smartlife.device.robot.dialog.RM60ACleanModelDialog;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.adapter.TimedCleanAdapter;
import com.talsanor.smartlife.robot.bean.TimeTacticsModel;
import com.talsanor.smartlife.robot.protocol.RM61Protocol;
import com.talsanor.smartlife.robot.ui.remote.RM61RemoteActivity;
import com.talsanor.smartlife.robot.ui.timeClean.AliRobotTimedCleanSetActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * RM61 implementation of AliRobotMoreViewModel: it fills the inherited LiveData fields (isOnline,
 * isRunning, hasTask, volume, consumablesType and others) and uses the inherited setProperties,
 * paramsStr and showToast helpers.
 */
public class RM61MoreViewModel extends AliRobotMoreViewModel {
    private int mopLift;
    /**
     * Rollback value for setBump, holding the opposite of the requested state: 0 when switching
     * on, 1 when switching off. It is re-posted if the device write fails.
     */
    private int bumpSwitch;
    /**
     * Rollback value for setCarpetAvoid, set the same way as bumpSwitch: the opposite of the
     * requested state.
     */
    private int carpetAvoidSwitch;
    /**
     * Rebuilt by initModeDialog. showModeDialog and updateCustomize use it without a null check,
     * so initModeDialog must run before either of them.
     */
    RM60ACleanModelDialog cleanModelDialog;
    /**
     * Cached protocol for the device in use. It stays null until getProtocol finds one.
     */
    public RM61Protocol robot;

    public RM61MoreViewModel(SavedStateHandle mState) {
        super(mState);
    }

    @Override
    public void getProtocol() {
        if (robot != null && robot.status.getValue() != null) {
            return;
        }
        // iotId is refreshed on every lookup, and every later setProperties or invokeService call
        // targets this id.
        iotId = AliDeviceManage.of().getUseIotId();
        try {
            robot = (RM61Protocol) AliDeviceManage.of().getProtocol(iotId);
            boolean isOwner = robot.isOwner;
            this.isOwner = isOwner;
        } catch (Exception e) {
        }
    }

    @Override
    public boolean checkProtocol() {
        getProtocol();
        return robot != null && robot.status.getValue() != null;
    }

    @Override
    public void getFirmwareInfo() {
        if (robot != null) {
            robot.getFirmwareInfo();
        }
    }

    /**
     * Uses postValue, so it can be called from any thread. A missing protocol always counts as
     * offline.
     */
    private void updateOnlineState() {
        if (robot != null) {
            isOnline.postValue(robot.isOnline());
        } else {
            isOnline.postValue(false);
        }
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotMoreBinding binding) {
        // Nothing is observed without a protocol, so the more screen keeps its default values.
        if (robot == null) {
            return;
        }
        robot.status.observe(owner, integer -> updateOnlineState());
        // Maps the work mode to two flags. Modes 1 and 5 mean running, 2 means returning to
        // charge, and anything else clears both. For example, mode 5 gives isRunning true and
        // isReturnCharging false. The online state is also refreshed on each mode change.
        robot.WorkMode.observe(owner, mWorkMode -> {
            updateOnlineState();
            if (mWorkMode == 1 || mWorkMode == 5) {
                isRunning.postValue(true);
                isReturnCharging.postValue(false);
            } else if (mWorkMode == 2) {
                isRunning.postValue(false);
                isReturnCharging.postValue(true);
            } else {
                isRunning.postValue(false);
                isReturnCharging.postValue(false);
            }
        });
        // hasTask is true when either SubMode or BreakPointState is non-zero. Each observer reads
        // the other property's current value, so whichever changes last decides. For example,
        // SubMode 0 with BreakPointState 3 gives true.
        robot.SubMode.observe(owner, subMode -> {
            if (subMode == 0) {
                if (robot.BreakPointState.getValue() != null && robot.BreakPointState.getValue() != 0) {
                    hasTask.postValue(true);
                } else {
                    hasTask.postValue(false);
                }
            } else {
                hasTask.postValue(true);
            }
        });
        // Mirror of the SubMode rule. A null SubMode counts as zero here, just as a null
        // BreakPointState does above.
        robot.BreakPointState.observe(owner, breakPoint -> {
            if (breakPoint == 0) {
                if (robot.SubMode.getValue() != null && robot.SubMode.getValue() != 0) {
                    hasTask.postValue(true);
                } else {
                    hasTask.postValue(false);
                }
            } else {
                hasTask.postValue(true);
            }
        });
        // An empty or missing nickname falls back to the model name string resource.
        robot.Nickname.observe(owner, name -> {
            if (StringUtil.isEmpty(name)) {
                binding.deviceName.setText(R.string.rm61);
            } else {
                binding.deviceName.setText(name);
            }
        });

        // The update tip is hidden for step 0, step 4 or a null step, and shown for any other step
        // value.
        robot.firmwareStep.observe(owner, integer -> {
            if (integer != null) {
                if (integer == 0 || integer == 4)
                    binding.firmwareUpdateTip.setVisibility(View.GONE);
                else binding.firmwareUpdateTip.setVisibility(View.VISIBLE);
            } else binding.firmwareUpdateTip.setVisibility(View.GONE);
        });
        robot.nowVersion.observe(owner, binding.deviceVersion::setText);
        // Both conditions must hold for a valid map: a map whose width or height equals 1 is
        // invalid. For example, 1×200 gives false and 200×150 gives true. hasArea additionally
        // needs a non-empty area list.
        robot.LaserMap.observe(owner, mapBean -> {
            isMapValid.postValue(mapBean != null && mapBean.data != null && mapBean.data.width != 1 && mapBean.data.height != 1);
            hasArea.postValue(mapBean != null && mapBean.data != null && mapBean.data.area != null && !mapBean.data.area.isEmpty());
        });
        robot.isRead.observe(owner, isRead::postValue);

    }

    @Override
    public void readMsg() {
        robot.isRead.postValue(1);
    }

    @Override
    public void showRenameDialog(TalsanorDialog reNameDialog) {
        if (robot == null || robot.Nickname == null) return;
        if (reNameDialog != null && !reNameDialog.isShowing()) {
            if (StringUtil.isEmpty(robot.Nickname.getValue())) {
                reNameDialog.setEditHint(R.string.rm61);
                reNameDialog.setEdit(R.string.rm61);
            } else {
                reNameDialog.setEditHint(robot.Nickname.getValue());
                reNameDialog.setEdit(robot.Nickname.getValue());
            }
            reNameDialog.show();
        }
    }

    @Override
    public void updateDeviceName(String nick) {
        if (robot != null) {
            robot.Nickname.postValue(nick);
        }
    }

    @Override
    public Class<?> getRemoteActivity() {
        return RM61RemoteActivity.class;
    }

    /**
     * The local CarpetVoid value is set at once so the UI reflects the change, while the device
     * property sent is named CarpetAvoidance. setValue here requires the main thread, and the
     * callback uses postValue. Example: isOn true sets CarpetVoid to 1 and sends
     * CarpetAvoidance=1; on failure CarpetVoid is reposted as 0.
     */
    public void setCarpetAvoid(boolean isOn) {
        carpetAvoidSwitch = isOn ? 0 : 1;
        if (isOn) {
            robot.CarpetVoid.setValue(1);
        } else {
            robot.CarpetVoid.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        setProperties(paramsStr("CarpetAvoidance", isOn ? 1 : 0), iotId, (aBoolean, o) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (aBoolean) {
                showToast(R.string.set_success);
            } else {
                robot.CarpetVoid.postValue(carpetAvoidSwitch);
                showToast(R.string.set_fail);
            }
        });
    }

    /**
     * No null check on robot, so this screen relies on checkProtocol having passed.
     */
    public void registerObserve(LifecycleOwner owner, ActivityCarpetSettingBinding binding) {
        robot.AutoBoost.observe(owner, integer -> binding.autoBoostState.setSwitch(integer == 1));
        // Mode 0 dims the carpet item to 40% alpha. Selected arrow: mode 2 marks the first, 1 the
        // second, 3 the third. Because default sits just above case 3 and falls through into it,
        // any other value, including 0, also marks the third.
        robot.CarpetAvoidanceMode.observe(owner, integer -> {
            if (integer == 0) binding.itemCarpet.setAlpha(0.4f);
            else binding.itemCarpet.setAlpha(1);
            switch (integer) {
                case 2:
                    binding.carpetMode1Arrow.setBackgroundResource(R.drawable.icon_set_check);
                    binding.carpetMode2Arrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    binding.carpetMode3Arrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    break;
                case 1:
                    binding.carpetMode1Arrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    binding.carpetMode2Arrow.setBackgroundResource(R.drawable.icon_set_check);
                    binding.carpetMode3Arrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    break;
                default:
                case 3:
                    binding.carpetMode1Arrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    binding.carpetMode2Arrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    binding.carpetMode3Arrow.setBackgroundResource(R.drawable.icon_set_check);
                    break;
            }
        });
    }


    /**
     * Does nothing when the requested mode is already the current one. While the current mode is
     * 0, picks that are not from the switch (isSwitch false) are refused with a tip. An unknown
     * current mode is treated as 2 and so is allowed. Example: current 0, mode 1, isSwitch false
     * gives a toast and no write. Success does not update CarpetAvoidanceMode locally.
     */
    public void setCarpetMode(int mode, boolean isSwitch) {
        if (robot.CarpetAvoidanceMode.getValue() != null && robot.CarpetAvoidanceMode.getValue() == mode)
            return;
        if ((robot.CarpetAvoidanceMode.getValue() == null ? 2 : robot.CarpetAvoidanceMode.getValue()) == 0 && !isSwitch) {
            showToast(R.string.function_ignore_carpet_tip3);
            return;
        }
        AnalyticsManager.of().showBottomWait();
        setProperties(paramsStr("CarpetAvoidanceMode", mode), iotId, (aBoolean, o) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (aBoolean) {
                showToast(R.string.set_success);
            } else {
                showToast(R.string.set_fail);
            }
        });
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceWorkStationBinding binding) {
        if (robot == null) {
            return;
        }
        robot.WorkMode.observe(owner, integer -> setWorkStationState());
        robot.WorkstationType.observe(owner, integer -> setWorkStationState());
        robot.WorkStationLed.observe(owner, integer -> binding.workstationLedState.setSwitch(integer == 1));
        robot.WorkStationKey.observe(owner, integer -> binding.workstationKeyState.setSwitch(integer == 1));
        // DustFreq 1 marks the huge option, 2 the mid one and 3 the small one. Any other value,
        // such as 0, marks the never option.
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
     * WorkStationState is true only when the workstation type is 102 and the work mode is 21 or
     * 22. A null WorkMode fails the unboxing and is caught, giving false. It uses setValue, so it
     * must run on the main thread, where LiveData observers run.
     */
    private void setWorkStationState() {
        try {
            if (robot.WorkstationType.getValue() != null && robot.WorkstationType.getValue() == 102) {
                int workMode = robot.WorkMode.getValue();
                if (workMode == 21 || workMode == 22) {
                    WorkStationState.setValue(true);
                    return;
                }
            }
        } catch (Exception e) {
        }
        WorkStationState.setValue(false);
    }

    @Override
    public void setWorkStationKey(boolean isOn) {
        wsKey = isOn ? 0 : 1;
        if (isOn) {
            robot.WorkStationKey.setValue(1);
        } else {
            robot.WorkStationKey.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        setProperties(paramsStr("WorkStationKey", isOn ? 1 : 0), iotId, (aBoolean, o) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (aBoolean) {
                AnalyticsManager.of().showBottomWait(3000L);
            } else {
                robot.WorkStationKey.postValue(wsKey);
                showToast(R.string.set_fail);
            }
        });
    }

    @Override
    public void setWorkStationLed(boolean isOn) {
        wsLed = isOn ? 0 : 1;
        if (isOn) {
            robot.WorkStationLed.setValue(1);
        } else {
            robot.WorkStationLed.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        setProperties(paramsStr("WorkStationLed", isOn ? 1 : 0), iotId, (aBoolean, o) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (aBoolean) {
                AnalyticsManager.of().showBottomWait(3000L);
            } else {
                robot.WorkStationLed.postValue(wsLed);
                showToast(R.string.set_fail);
            }
        });
    }

    /**
     * Optimistic bump switch write. BumpState is 1 for on and 0 for off, and bumpSwitch restores
     * the opposite value on failure.
     */
    public void setBump(boolean isOn) {
        bumpSwitch = isOn ? 0 : 1;
        if (isOn) {
            robot.BumpState.setValue(1);
        } else {
            robot.BumpState.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        setProperties(paramsStr("BumpState", isOn ? 1 : 0), iotId, (aBoolean, o) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (aBoolean) {
                showToast(R.string.set_success);
            } else {
                robot.BumpState.postValue(bumpSwitch);
                showToast(R.string.set_fail);
            }
        });
    }

    /**
     * Maps the carpet switch to modes: on sends mode 0 and off sends mode 2. isSwitch true
     * bypasses the mode-0 guard in setCarpetMode. This matches the observer below, which shows the
     * switch as on when the mode is 0.
     */
    public void setCarpetSwitch(boolean b) {
        if (b) {
            setCarpetMode(0, true);
        } else {
            setCarpetMode(2, true);
        }
    }

    /**
     * No null check on robot. The bump switch is on at 1, and the carpet switch is on when
     * CarpetAvoidanceMode is 0.
     */
    public void registerObserve(LifecycleOwner owner, DeviceRobotLibFuncBinding binding) {
        robot.BumpState.observe(owner, integer -> binding.bumpState.setSwitch(integer == 1));
        robot.CarpetAvoidanceMode.observe(owner, integer -> binding.carpetState.setSwitch(integer == 0));
    }

    @Override
    public void setDustFrequency(int dustFreq) {
        if (robot.DustFreq.getValue() != null && robot.DustFreq.getValue() == dustFreq) {
            return;
        }
        dustCount = dustFreq;
        AnalyticsManager.of().showBottomWait();
        setProperties(paramsStr("DustFreq", dustFreq), iotId, (aBoolean, o) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (aBoolean) {
                showToast(R.string.set_success);
            } else {
                showToast(R.string.set_fail);
            }
        });
    }


    /**
     * Last requested dust frequency. It is set even if the write later fails.
     */
    public int dustCount;

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotConsumablesListBinding binding) {
        robot.FilterTime.observe(owner, integer -> {
            String filterRemain = getRemain(binding.filterRemain, binding.filterRemainBar, integer, TOTAL_TIME_FILTER);
            binding.filterRemain.setText(filterRemain);
            binding.filterRemainTip.setText(getRemainTip(binding.filterRemainTip, integer, TOTAL_TIME_FILTER));
        });
        robot.SideBrushTime.observe(owner, integer -> {
            String remain = getRemain(binding.sidBrushRemain, binding.sidBrushRemainBar, integer, TOTAL_TIME_SIDE_BRUSH);
            binding.sidBrushRemain.setText(remain);
            binding.sidBrushRemainTip.setText(getRemainTip(binding.sidBrushRemainTip, integer, TOTAL_TIME_SIDE_BRUSH));
        });
        robot.MainBrushTime.observe(owner, integer -> {
            String remain = getRemain(binding.mainBrushRemain, binding.mainBrushRemainBar, integer, TOTAL_TIME_MAIN_BRUSH);
            binding.mainBrushRemain.setText(remain);
            binding.mainBrushRemainTip.setText(getRemainTip(binding.mainBrushRemainTip, integer, TOTAL_TIME_MAIN_BRUSH));
        });
        robot.MopTime.observe(owner, integer -> {
            String remain = getRemain(binding.mopRemain, binding.mopRemainBar, integer, TOTAL_TIME_MOP);
            binding.mopRemain.setText(remain);
            binding.mopRemainTip.setText(getRemainTip(binding.mopRemainTip, integer, TOTAL_TIME_MOP));
        });
        robot.CasterTime.observe(owner, integer -> {
            String remain = getRemain(binding.casterRemain, binding.casterRemainBar, integer, TOTAL_TIME_CASTER);
            binding.casterRemain.setText(remain);
            binding.casterRemainTip.setText(getRemainTip3(binding.casterRemainTip, integer, TOTAL_TIME_CASTER));
        });
    }

    @Override
    public void setConsumablesType(Resources resources, int consumablesType) {
        this.consumablesType.setValue(consumablesType);
        switch (consumablesType) {
            case 2:
                this.consumablesIcon.setValue(R.drawable.ic_hc_rm60a_side_brush);
                this.consumablesRemainTitle.setValue(resources.getString(R.string.remain_title2, resources.getString(R.string.side_brush)));
                this.consumablesRemainTip.setValue(resources.getString(R.string.hc_tip_side_brush, 200));
                break;
            case 3:
                this.consumablesIcon.setValue(R.drawable.ic_hc_rm60a_main_brush);
                this.consumablesRemainTitle.setValue(resources.getString(R.string.remain_title2, resources.getString(R.string.main_brush2)));
                this.consumablesRemainTip.setValue(resources.getString(R.string.hc_tip_main_brush, 300));
                consumablesRemainTip2.setValue(R.string.hc_tip_main_brush2);
                break;
            case 5:
                this.consumablesIcon.setValue(R.drawable.ic_hc_rm60a_mop);
                this.consumablesRemainTitle.setValue(resources.getString(R.string.remain_title2, resources.getString(R.string.mop)));
                this.consumablesRemainTip.setValue(resources.getString(R.string.hc_tip_mop, 150));
                break;
            default:
                this.consumablesIcon.setValue(R.drawable.ic_hc_rm60a_filter);
                this.consumablesRemainTitle.setValue(resources.getString(R.string.remain_title2, resources.getString(R.string.filter2)));
                this.consumablesRemainTip.setValue(resources.getString(R.string.hc_tip_filter, 150));
                consumablesRemainTip2.setValue(R.string.hc_tip_filter2);
                break;
        }
    }

    @Override
    public void resetConsumables() {
        String attribute;
        switch (consumablesType.getValue()) {
            case 1:
                attribute = "FilterTime";
                break;
            case 2:
                attribute = "SideBrushTime";
                break;
            case 3:
                attribute = "MainBrushTime";
                break;
            case 5:
                attribute = "MopTime";
                break;
            case 6:
                attribute = "CasterTime";
                break;
            default:
                attribute = "";
                break;
        }
        AnalyticsManager.of().showBottomWait(R.string.reset_ing);
        setProperties(paramsStr(attribute, 0), iotId, (aBoolean, o) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (aBoolean) {
                // On success, the local value is zeroed only for types 1 to 4, then the warning
                // dialog is removed using the negated type. For example, main brush type 3 passes
                // -3.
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
                    default:
                }
                showToast(R.string.reset_success);
                // 删除警告弹窗
                robot.removeConsumableDialog(consumablesType.getValue() * -1);
            } else {
                showToast(R.string.reset_fail);
            }
        });
    }

    /**
     * 注册语音包同步结果监听
     *
     * @param owner       owner
     * @param binding     binding
     */
    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotVoiceBinding binding) {
        // Registers nothing without a protocol. Volume is forwarded with postValue and the other
        // properties with setValue. A DownloadVoicePack value of "fail" shows a toast and is still
        // forwarded to downloadPack.
        if (robot == null) {
            return;
        }
        robot.Vol.observe(owner, volume::postValue);
        robot.VoicePack.observe(owner, usedPack::setValue);
        robot.DownloadVoicePack.observe(owner, s -> {
            if ("fail".equals(s)) {
                showToast(R.string.update_voice_fail);
            }
            downloadPack.setValue(s);
        });
        robot.DownloadVoicePackProgress.observe(owner, downloadPackProgress::setValue);
    }

    @Override
    public void setVolume(final int value) {
        volume.setValue(value);
        AnalyticsManager.of().showBottomWait(R.string.seting);
        Map<String, Object> params = new HashMap<>();
        params.put("Vol", value);
        setProperties(params, iotId, (aBoolean, o) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (aBoolean) {
                robot.Vol.postValue(volume.getValue());
                showToast(R.string.set_success);
            } else {
                volume.postValue(robot.Vol.getValue());
                showToast(R.string.set_fail);
            }
        });
    }

    @Override
    public void updateVoice(String packName, IPanelCallback iPanelCallback) {
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("UpdateVoicePack");
        Map<String, Object> map = new HashMap<>();
        map.put("name", packName);
        request.setArgs(map);
        AliDeviceManage.of().invokeService(request, iotId, iPanelCallback);
    }

    @Override
    public void setVoicePackProgress(String name, int progress) {
        robot.DownloadVoicePack.postValue(name);
        robot.DownloadVoicePackProgress.postValue(progress);
    }

    @Override
    public void getVoiceList() {
        if (robot == null) return;
        getVoiceList(robot.sn, "61/voice_config.json");

    }


    /**
     * 注册时区属性同步结果监听
     *
     * @param owner    owner
     * @param binding binding
     */
    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotTimeZoneBinding binding) {
        // A null time zone is ignored, so the label keeps its previous text.
        if (robot == null) {
            return;
        }
        robot.Timezone.observe(owner, timezone -> {
            if (timezone != null) {
                binding.timeZoneValue.setText(timezone);
            }
        });
    }

    @Override
    public void setTimeZone() {
        TimeZone timeZone = TimeZone.getDefault();
        Timber.tag(TAG).e("同步时区：%s", timeZone.getID());
        Map<String, Object> params = paramsStr("Timezone", timeZone.getID());
        AnalyticsManager.of().showBottomWait(R.string.synchronizing);
        setProperties(params, iotId, (aBoolean, o) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (aBoolean) {
                robot.Timezone.postValue(timeZone.getID());
                showToast(R.string.synchronize_success);
            } else {
                showToast(R.string.synchronize_fail);
            }
        });
    }

    /**
     * 注册定时任务列表监听
     *
     * @param owner    owner
     * @param binding binding
     */
    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotTimedCleanBinding binding, TimedCleanAdapter timedCleanAdapter) {
        if (robot == null) {
            return;
        }
        // Only active entries are shown, and each gets its index within the stored list as its
        // position. For example, with entries [active, inactive, active], the two shown get
        // positions 0 and 2.
        robot.RegularClean.observe(owner, timeTactics -> {
            // The refresh spinner stops on every update, including a null one.
            binding.refreshTimedClean.setRefreshing(false);
            // A null JSON string clears the adapter but leaves the empty layout and the list
            // visibility as they were.
            if (timeTactics == null) {
                timedCleanAdapter.setData(null);
            } else {
                TimeTacticsModel[] timeTacticsModels = BeanUtil.toBean(timeTactics, TimeTacticsModel[].class);
                if (timeTacticsModels == null || timeTacticsModels.length == 0) {
                    timedCleanAdapter.setData(null);
                    binding.layoutEmpty.setVisibility(View.VISIBLE);
                    binding.listTimedClean.setVisibility(View.GONE);
                    return;
                }
                binding.layoutEmpty.setVisibility(View.GONE);
                binding.listTimedClean.setVisibility(View.VISIBLE);
                List<TimeTacticsModel> timesModelsFilter = Stream.of(new ArrayList<>(Arrays.asList(timeTacticsModels)))
                        .filter(TimeTacticsModel::isActive)
                        .toList();
                // Positions are assigned after filtering. They still reach the shown items,
                // because the filtered list holds the same objects as the array.
                for (int i = 0; i < timeTacticsModels.length; i++) {
                    timeTacticsModels[i].setPosition(i);
                }
                timedCleanAdapter.setData(timesModelsFilter);
            }
        });
    }

    /**
     * 注册监听定时任务参数变化
     *
     * @param owner                      owner
     * @param deviceRobotTimedCleanSetBinding deviceRobotTimedCleanSetBinding
     */
    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotTimedCleanSetBinding deviceRobotTimedCleanSetBinding) {
        if (robot == null) return;
        // Region data and the laser map go straight into the map view on the task-setting screen.
        robot.AreaInfoArray.observe(owner, deviceRobotTimedCleanSetBinding.cleanAreaMap::setRegion);
        robot.LaserMap.observe(owner, deviceRobotTimedCleanSetBinding.cleanAreaMap::addPointMap);
    }

    /**
     * 获取已设定的定时任务
     */
    @Override
    public void getTimedClean() {
        // Asks the device manager to fetch all properties. Nothing is returned or posted in this
        // method.
        AliDeviceManage.of().getProperties(iotId);
    }

    @Override
    public boolean checkTimeOverlap(TimeTacticsModel timeTactic) {
        if (robot.RegularClean.getValue() == null || robot.RegularClean.getValue().isEmpty())
            return false;
        TimeTacticsModel[] timeTacticsModels = BeanUtil.toBean(robot.RegularClean.getValue(), TimeTacticsModel[].class);
        if (timeTacticsModels == null) {
            return false;
        }
        boolean isOverlap = false;
        for (int i = 0; i < timeTacticsModels.length; i++) {
            if (timeTactic.getPosition() != i) {
                isOverlap |= timeTacticsModels[i].checkTimeOverlap(timeTactic);
            }
        }
        return isOverlap;
    }

    @Override
    public void addTimedClean(BaseActivity baseActivity) {
        try {
            TimeTacticsModel[] timeTacticsModels = BeanUtil.toBean(robot.RegularClean.getValue(), TimeTacticsModel[].class);
            if (timeTacticsModels != null && timeTacticsModels.length >= 5) {
                showToast(R.string.timed_clean_max);
                return;
            }
            baseActivity.startActivityInRight(new Intent(baseActivity, AliRobotTimedCleanSetActivity.class));
        } catch (Exception e) {
            Timber.w(e);
            showToast(R.string.tip_data_missing);
        }
    }

    @Override
    public void deleteTimedClean(TimeTacticsModel tacticsModel, ICommonCallback callback) {
        TimeTacticsModel[] timeTacticsModels = BeanUtil.toBean(robot.RegularClean.getValue(), TimeTacticsModel[].class);
        // A missing list, an empty list, a null model and a failed JSON cleanup all report failure
        // to the callback and never reach the device.
        if (timeTacticsModels == null || timeTacticsModels.length == 0) {
            showToast(R.string.delete_fail);
            if (callback != null) {
                callback.onComplete(false, null);
            }
            return;
        }
        if (tacticsModel == null) {
            showToast(R.string.delete_fail);
            if (callback != null) {
                callback.onComplete(false, null);
            }
            return;
        }
        List<TimeTacticsModel> tacticsModelList = new ArrayList<>(Arrays.asList(timeTacticsModels));
        tacticsModelList.remove(tacticsModel.getPosition());
        String json = RM61Protocol.removeUnUseParams(BeanUtil.toJson(tacticsModelList));
        if (json == null) {
            showToast(R.string.delete_fail);
            if (callback != null) {
                callback.onComplete(false, null);
            }
            return;
        }
        Timber.tag(TAG).e("定时上传：%s", json);
        AnalyticsManager.of().showBottomWait(R.string.delete);
        Map<String, Object> params = paramsStr("RegularClean", json);
        setProperties(params, iotId, (aBoolean, o) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (callback != null) {
                callback.onComplete(aBoolean, o);
            }
            if (aBoolean) {
                robot.RegularClean.postValue(BeanUtil.toJson(tacticsModelList));
                showToast(R.string.delete_success);
            } else {
                showToast(R.string.delete_fail);
            }
        });
    }

    @Override
    public void setTimedClean(TimeTacticsModel tacticsModel, ICommonCallback callback) {
        List<TimeTacticsModel> tacticsModelList;
        TimeTacticsModel[] timeTacticsModels = BeanUtil.toBean(robot.RegularClean.getValue(), TimeTacticsModel[].class);
        if (timeTacticsModels == null) {
            tacticsModelList = new ArrayList<>();
        } else {
            tacticsModelList = new ArrayList<>(Arrays.asList(timeTacticsModels));
        }
        if (tacticsModelList.isEmpty()) {
            tacticsModelList.add(tacticsModel);
        } else {
            int position = tacticsModel.getPosition();
            if (position == -1) {
                tacticsModelList.add(tacticsModel);
            } else {
                // Removing and then inserting at the same index keeps the order. Example: [A, B,
                // C] with B edited at position 1 gives [A, B', C].
                tacticsModelList.remove(position);
                tacticsModelList.add(position, tacticsModel);
            }
        }
        String json = RM61Protocol.removeUnUseParams(BeanUtil.toJson(tacticsModelList));
        if (json == null) {
            showToast(R.string.set_fail);
            return;
        }
        Timber.tag(TAG).e("定时上传：%s", json);
        AnalyticsManager.of().showBottomWait(R.string.seting);
        Map<String, Object> params = paramsStr("RegularClean", json);
        setProperties(params, iotId, (aBoolean, o) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (callback != null) {
                callback.onComplete(aBoolean, o);
            }
            if (aBoolean) {
                robot.RegularClean.postValue(BeanUtil.toJson(tacticsModelList));
                showToast(R.string.set_success);
            } else {
                showToast(R.string.set_fail);
            }
        });
    }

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

    @Override
    public void initModeDialog(AliRobotTimedCleanSetActivity baseActivity, TimeTacticsModel tacticsModel, DeviceRobotTimedCleanSetBinding binding) {
        // The dialog and its listener are built again on each call, so they write into the
        // tacticsModel and binding passed by the current screen.
        cleanModelDialog = null;
        if (cleanModelDialog == null) {
            cleanModelDialog = new RM60ACleanModelDialog(baseActivity);
            cleanModelDialog.showDzMode(true);
            // A customized choice sets customMode to 1, otherwise 0. Fan and water map to
            // suctionLv and waterPump, while cleanTimes and yPath are not used here. The label is
            // then refreshed from the model.
            cleanModelDialog.setListener((fan, water, cleanTimes, yPath) -> {
                if (cleanModelDialog.getCustomize()) {
                    tacticsModel.setCustomMode(1);
                } else {
                    tacticsModel.setCustomMode(0);
                }
                tacticsModel.setSuctionLv(fan);
                tacticsModel.setWaterPump(water);
                binding.cleanModeValue.setText(tacticsModel.getCleanMode(isSelfDesign(), baseActivity.getResources()));
            });
        }
    }

    @Override
    public void showModeDialog(TimeTacticsModel tacticsModel) {
        if (tacticsModel.getCleanMode(isSelfDesign()) == -1) {
            cleanModelDialog.updateCleanMode(2, getTimedCleanFanLv(), getTimedCleanWaterLv());
        } else {
            cleanModelDialog.updateCleanMode(2, tacticsModel.getSuctionLv(), tacticsModel.getWaterPump());
        }
        cleanModelDialog.show();
    }

    /**
     * 是否有弹窗打开
     */
    @Override
    public boolean isShowingModeDialog() {
        // Reports false before initModeDialog has ever created the dialog.
        if (cleanModelDialog == null) {
            return false;
        }
        return cleanModelDialog.isShowing();
    }

    @Override
    public void updateCustomize(boolean customize, boolean isDzMode) {
        // Forwards to the dialog, so initModeDialog must have run first.
        cleanModelDialog.updateCustomize(customize, isDzMode);
    }

    @Override
    public void setCleanMode(int fanLv, int waterLv, IPanelCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("SuctionLv", fanLv);
        params.put("MopLv", waterLv);
        setProperties(params, iotId, callback);
    }

    public void registerObserve(LifecycleOwner owner, ActivityMopTestBinding binding) {
        // Registers nothing without a protocol. The mop lift switch is on when MopLift is 1.
        if (robot == null) {
            return;
        }
        robot.MopLift.observe(owner, mopLift -> binding.mopLiftState.setSwitch(mopLift == 1));
    }

    @Override
    public int getMaxVoiceValue() {
        return 10;
    }

    @Override
    public int getTimedCleanFanLv() {
        return 2;
    }

    @Override
    public int getTimedCleanWaterLv() {
        return 5;
    }

}
