/*
 * Backs the RM60A robot's settings screens. Each registerObserve overload binds one screen's views
 * to LiveData fields on the shared RM60AProtocol, and the setters send one device property through
 * setProperties and then bring that LiveData in line. On/off setters write the new value first and
 * roll back to a saved previous value if the request fails, while mode and frequency setters write
 * only after the device confirms. getProtocol or checkProtocol has to run first, since most
 * methods read robot directly. Timed-clean schedules are one JSON string in RegularClean, parsed
 * into TimeTacticsModel arrays, edited by list position and sent back whole.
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
import com.talsanor.common.utils.LogUtil;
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
import com.talsanor.smartlife.map.MapUtil;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.adapter.TimedCleanAdapter;
import com.talsanor.smartlife.robot.bean.TimeTacticsModel;
import com.talsanor.smartlife.robot.oss.RM60AOssMgr;
import com.talsanor.smartlife.robot.protocol.RM60AProtocol;
import com.talsanor.smartlife.robot.ui.more.AliRobotTimeZoneSetActivity;
import com.talsanor.smartlife.robot.ui.remote.RM60ARemoteActivity;
import com.talsanor.smartlife.robot.ui.timeClean.AliRobotTimedCleanActivity;
import com.talsanor.smartlife.robot.ui.timeClean.AliRobotTimedCleanSetActivity;
import com.talsanor.smartlife.robot.ui.voice.RobotVoiceActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import timber.log.Timber;

public class RM60AMoreViewModel extends AliRobotMoreViewModel {
    /**
     * Protocol object for the device in use, filled by getProtocol; its LiveData fields feed the
     * observers below and take both optimistic and confirmed values from the setters.
     */
    public RM60AProtocol robot;
    /**
     * Built by initModeDialog and then used by showModeDialog and updateCustomize, which assume it
     * is already set.
     */
    RM60ACleanModelDialog cleanModelDialog;
    /**
     * These switch fields hold the value from before a toggle (1 when turning off, 0 when turning
     * on), so a failed request can post it back.
     */
    private int carpetAvoidSwitch;
    private int autoBoostSwitch;
    /**
     * Last dust frequency sent by setDustFrequency, stored before the device has answered.
     */
    public int dustCount;
    private int bumpSwitch;
    private int mopLift;
    /**
     * Class name of the last screen that registered an OSS key; onCleared reads it to choose which
     * key to remove, so only the most recent registration is undone.
     */
    private String nowActivity;

    public RM60AMoreViewModel(SavedStateHandle mState) {
        super(mState);
    }

    /**
     * Matches nowActivity against the three screens that call addOssKey and removes that same key
     * path, keeping each add paired with a remove when the view model goes away.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (AliRobotTimedCleanActivity.class.getName().equals(nowActivity)) {
            RM60AOssMgr.of().removeOssKey("/aiot/RegularClean");
        } else if (RobotVoiceActivity.class.getName().equals(nowActivity)) {
            RM60AOssMgr.of().removeOssKey("/aiot/Voice");
        } else if (AliRobotTimeZoneSetActivity.class.getName().equals(nowActivity)) {
            RM60AOssMgr.of().removeOssKey("/aiot/Timezone");
        }
    }

    /**
     * Looks the protocol up again only when there is none yet or its status LiveData has never
     * received a value, so a live protocol is kept across calls.
     */
    @Override
    public void getProtocol() {
        if (robot == null || robot.status.getValue() == null) {
            iotId = AliDeviceManage.of().getUseIotId();
            // A failed lookup or cast is caught and dropped, so after this robot may still be null
            // and callers have to test it, as checkProtocol does.
            try {
                robot = (RM60AProtocol) AliDeviceManage.of().getProtocol(iotId);
                isOwner = robot.isOwner;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Usable only when both the protocol and its status value exist, which is the same condition
     * getProtocol uses to decide whether to fetch again.
     */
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
     * A missing protocol reports offline rather than leaving isOnline unchanged.
     */
    private void updateOnlineState() {
        if (robot != null) {
            isOnline.postValue(robot.isOnline());
        } else {
            isOnline.postValue(false);
        }
    }

    /**
     * Nothing is bound when there is no protocol. Status and WorkMode changes both refresh
     * isOnline, so the online flag follows whichever of them arrives first.
     */
    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotMoreBinding binding) {
        if (robot == null) return;
        robot.status.observe(owner, integer -> updateOnlineState());
        robot.WorkMode.observe(owner, integer -> {
            updateOnlineState();
            // WorkMode 1 or 5 counts as running and 2 as returning to charge; every other value
            // clears both flags, so at most one of the two is ever true.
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
        });
        // hasTask is true when either SubMode or BreakPointState is non-zero. This observer and
        // the next one each read the other field's current value, so an update to either gives the
        // same answer; for example SubMode 0 with BreakPointState 3 gives true.
        robot.SubMode.observe(owner, integer -> {
            if (integer == 0) {
                if (robot.BreakPointState.getValue() != null && robot.BreakPointState.getValue() != 0) {
                    hasTask.postValue(true);
                } else {
                    hasTask.postValue(false);
                }
            } else {
                hasTask.postValue(true);
            }
        });
        robot.BreakPointState.observe(owner, integer -> {
            if (integer == 0) {
                if (robot.SubMode.getValue() != null && robot.SubMode.getValue() != 0) {
                    hasTask.postValue(true);
                } else {
                    hasTask.postValue(false);
                }
            } else {
                hasTask.postValue(true);
            }
        });
        robot.Nickname.observe(owner, s -> {
            if (StringUtil.isEmpty(s)) {
                binding.deviceName.setText(R.string.rm60A);
            } else {
                binding.deviceName.setText(s);
            }
        });
        // A null step and steps 0 and 4 hide the update tip; any other step shows it.
        robot.firmwareStep.observe(owner, integer -> {
            if (integer != null && (integer == 0 || integer == 4)) {
                binding.firmwareUpdateTip.setVisibility(View.GONE);
            } else if (integer == null) {
                binding.firmwareUpdateTip.setVisibility(View.GONE);
            } else {
                binding.firmwareUpdateTip.setVisibility(View.VISIBLE);
            }
        });
        robot.nowVersion.observe(owner, binding.deviceVersion::setText);
        // A map counts as valid only when it has data and neither side is 1, so a 1 by 1
        // placeholder map leaves isMapValid false. hasArea uses setValue, which is allowed because
        // observers run on the main thread.
        robot.LaserMap.observe(owner, aliMap -> {
            isMapValid.postValue(aliMap != null && aliMap.data != null
                    && aliMap.data.width != 1 && aliMap.data.height != 1);
            hasArea.setValue(MapUtil.hasAutoAreas(aliMap));
            LogUtil.e("测试是否有分区", String.valueOf(hasArea.getValue()));
        });
        // Mirrors the protocol's read flag into this view model, so readMsg below reaches the
        // screen through this observer.
        robot.isRead.observe(owner, isRead::postValue);
    }

    /**
     * Posts to the protocol rather than to isRead directly; the observer registered above copies
     * the value across.
     */
    @Override
    public void readMsg() {
        robot.isRead.postValue(1);
    }

    /**
     * Does nothing without a protocol or dialog, or while the dialog is already open, so repeated
     * taps do not reset text the user is typing.
     */
    @Override
    public void showRenameDialog(TalsanorDialog reNameDialog) {
        if (robot == null || robot.Nickname == null || reNameDialog == null || reNameDialog.isShowing()) {
            return;
        }
        // With no stored nickname the model's default name fills both the hint and the edit text.
        if (StringUtil.isEmpty(robot.Nickname.getValue())) {
            reNameDialog.setEditHint(R.string.rm60A);
            reNameDialog.setEdit(R.string.rm60A);
        } else {
            reNameDialog.setEditHint(robot.Nickname.getValue());
            reNameDialog.setEdit(robot.Nickname.getValue());
        }
        reNameDialog.show();
    }

    /**
     * Updates only the local Nickname LiveData; no device property is sent from this method.
     */
    @Override
    public void updateDeviceName(String nick) {
        if (robot != null)
            robot.Nickname.postValue(nick);
    }

    @Override
    public Class<?> getRemoteActivity() {
        return RM60ARemoteActivity.class;
    }

    /**
     * Shows the new CarpetVoid value at once and sends CarpetAvoidance as 1 or 0. Example: turning
     * on saves 0 in carpetAvoidSwitch and sets 1, and a failed reply posts 0 back.
     */
    public void setCarpetAvoid(boolean isOn) {
        // previous value, restored if the request fails
        carpetAvoidSwitch = !isOn ? 1 : 0;
        if (isOn) {
            robot.CarpetVoid.setValue(1);
        } else {
            robot.CarpetVoid.setValue(0);
        }
        // The bottom wait indicator is closed in the callback on both success and failure.
        AnalyticsManager.of().showBottomWait();
        setProperties(paramsStr("CarpetAvoidance", isOn ? 1 : 0), iotId, (b, data) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (b) {
                showToast(R.string.set_success);
            } else {
                robot.CarpetVoid.postValue(carpetAvoidSwitch);
                showToast(R.string.set_fail);
            }
        });
    }

    /**
     * Binds the carpet settings screen; it has no null check, so the protocol must exist before
     * this is called.
     */
    public void registerObserve(LifecycleOwner owner, ActivityCarpetSettingBinding binding) {
        robot.AutoBoost.observe(owner, integer -> binding.autoBoostState.setSwitch(integer == 1));
        // Mode 0 dims the carpet item to 40 percent opacity; any other mode shows it at full
        // opacity.
        robot.CarpetAvoidanceMode.observe(owner, integer -> {
            if (integer == 0) {
                binding.itemCarpet.setAlpha(0.4f);
            } else {
                binding.itemCarpet.setAlpha(1);
            }
            // Mode 1 checks the second arrow and mode 2 the first; 0 and any other value fall to
            // default and check the third.
            switch (integer) {
                case 1:
                    binding.carpetMode1Arrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    binding.carpetMode2Arrow.setBackgroundResource(R.drawable.icon_set_check);
                    binding.carpetMode3Arrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    break;
                case 2:
                    binding.carpetMode1Arrow.setBackgroundResource(R.drawable.icon_set_check);
                    binding.carpetMode2Arrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    binding.carpetMode3Arrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    break;
                default:
                    binding.carpetMode1Arrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    binding.carpetMode2Arrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    binding.carpetMode3Arrow.setBackgroundResource(R.drawable.icon_set_check);
                    break;
            }
        });
    }

    /**
     * Same optimistic pattern as setCarpetAvoid, using AutoBoost and the autoBoostSwitch field for
     * the rollback value.
     */
    public void setAutoBoost(boolean isOn) {
        autoBoostSwitch = !isOn ? 1 : 0;
        if (isOn) {
            robot.AutoBoost.setValue(1);
        } else {
            robot.AutoBoost.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        // Calls the device manager directly with the stored iotId rather than going through the
        // inherited setProperties.
        AliDeviceManage.of().setProperties(paramsStr("AutoBoost", isOn ? 1 : 0), iotId,
                (b, data) -> {
                    AnalyticsManager.of().dismissBottomWait();
                    if (b) {
                        showToast(R.string.set_success);
                    } else {
                        robot.AutoBoost.postValue(autoBoostSwitch);
                        showToast(R.string.set_fail);
                    }
                });
    }

    /**
     * Sends CarpetAvoidanceMode only when it differs from the current value or the current value
     * is unknown; asking for the mode already set does nothing, with no wait indicator and no
     * toast.
     */
    public void setCarpetMode(final int mode, boolean is_switch) {
        if (robot.CarpetAvoidanceMode.getValue() == null || robot.CarpetAvoidanceMode.getValue() != mode) {
            // An unknown current mode is treated as 2, so the blocking check below can only fire
            // when the device has actually reported 0.
            int now = robot.CarpetAvoidanceMode.getValue() == null ? 2 : robot.CarpetAvoidanceMode.getValue();
            // While the mode is 0, choices that do not come from the switch (is_switch false) are
            // refused with a tip, so the mode rows cannot leave mode 0; only setCarpetSwitch can.
            // Example: current 0, mode row 1 tapped, the tip is shown and nothing is sent.
            if (now == 0 && !is_switch) {
                showToast(R.string.function_ignore_carpet_tip3);
                return;
            }
            AnalyticsManager.of().showBottomWait();
            setProperties(paramsStr("CarpetAvoidanceMode", mode), iotId, (b, data) -> {
                AnalyticsManager.of().dismissBottomWait();
                if (b) {
                    // The LiveData changes only after the device confirms, so a failure needs no
                    // rollback.
                    robot.CarpetAvoidanceMode.postValue(mode);
                    showToast(R.string.set_success);
                } else {
                    showToast(R.string.set_fail);
                }
            });
        }
    }

    /**
     * WorkMode and WorkstationType both feed setWorkStationState, since the derived state depends
     * on the two together.
     */
    @Override
    public void registerObserve(LifecycleOwner owner, DeviceWorkStationBinding binding) {
        if (robot == null) return;
        robot.WorkMode.observe(owner, integer -> setWorkStationState());
        robot.WorkstationType.observe(owner, integer -> setWorkStationState());
        robot.WorkStationLed.observe(owner, integer -> binding.workstationLedState.setSwitch(integer == 1));
        robot.WorkStationKey.observe(owner, integer -> binding.workstationKeyState.setSwitch(integer == 1));
        // DustFreq 1 checks the huge arrow, 2 the mid arrow and 3 the small arrow; any other
        // value, including 0, checks the never arrow.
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
     * WorkStationState is true only when WorkstationType is 102 and WorkMode is 21 or 22; a
     * missing value on either gives false. Example: type 102 and mode 22 give true, while type 102
     * and mode 1 give false.
     */
    private void setWorkStationState() {
        try {
            if (robot.WorkstationType.getValue() == null || robot.WorkstationType.getValue() != 102
                    || robot.WorkMode.getValue() == null) {
                WorkStationState.setValue(false);
                return;
            }
            int now = robot.WorkMode.getValue();
            WorkStationState.setValue(now == 21 || now == 22);
        } catch (Exception e) {
            WorkStationState.setValue(false);
        }
    }

    /**
     * Uses the inherited wsKey field for the rollback value. A success shows no toast; it opens a
     * second wait indicator with a 3000 ms argument instead.
     */
    @Override
    public void setWorkStationKey(boolean isOn) {
        wsKey = !isOn ? 1 : 0;
        if (isOn) {
            robot.WorkStationKey.setValue(1);
        } else {
            robot.WorkStationKey.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        setProperties(paramsStr("WorkStationKey", isOn ? 1 : 0), iotId, (b, data) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (b) {
                // This runs after the first indicator has been dismissed, so the screen shows
                // waiting again once the write is confirmed.
                AnalyticsManager.of().showBottomWait(3000L);
            } else {
                robot.WorkStationKey.postValue(wsKey);
                showToast(R.string.set_fail);
            }
        });
    }

    /**
     * Mirrors setWorkStationKey for the LED, with wsLed holding the rollback value and the same
     * 3000 ms wait on success.
     */
    @Override
    public void setWorkStationLed(boolean isOn) {
        wsLed = !isOn ? 1 : 0;
        if (isOn) {
            robot.WorkStationLed.setValue(1);
        } else {
            robot.WorkStationLed.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        setProperties(paramsStr("WorkStationLed", isOn ? 1 : 0), iotId, (b, data) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (b) {
                AnalyticsManager.of().showBottomWait(3000L);
            } else {
                robot.WorkStationLed.postValue(wsLed);
                showToast(R.string.set_fail);
            }
        });
    }

    public void setWaterCloseTime(final int value) {
    }

    public void setWaterOpenTime(final int value) {

    }

    public void setMotor(int value) {

    }

    /**
     * Optimistic toggle of BumpState, with bumpSwitch holding the pre-change value for the
     * rollback.
     */
    public void setBump(boolean isOn) {
        bumpSwitch = !isOn ? 1 : 0;
        if (isOn) {
            robot.BumpState.setValue(1);
        } else {
            robot.BumpState.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        setProperties(paramsStr("BumpState", isOn ? 1 : 0), iotId, (b, data) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (b) {
                showToast(R.string.set_success);
            } else {
                robot.BumpState.postValue(bumpSwitch);
                showToast(R.string.set_fail);
            }
        });
    }

    /**
     * Switch on maps to carpet mode 0 and off to mode 2, and is_switch true lets both get past the
     * mode-0 check in setCarpetMode.
     */
    public void setCarpetSwitch(boolean isOn) {
        if (isOn) {
            setCarpetMode(0, true);
        } else {
            setCarpetMode(2, true);
        }
    }

    /**
     * The carpet switch is shown on only when the mode is 0, which matches the mapping in
     * setCarpetSwitch.
     */
    public void registerObserve(LifecycleOwner owner, DeviceRobotLibFuncBinding binding) {
        robot.BumpState.observe(owner, integer -> binding.bumpState.setSwitch(integer == 1));
        robot.CarpetAvoidanceMode.observe(owner, integer -> binding.carpetState.setSwitch(integer == 0));
    }

    @Override
    public int getMaxVoiceValue() {
        return 10;
    }

    /**
     * Sends DustFreq only when it differs from the current value or that value is unknown, and
     * posts it locally only after success.
     */
    @Override
    public void setDustFrequency(final int DustFreq) {
        if (robot.DustFreq.getValue() == null || robot.DustFreq.getValue() != DustFreq) {
            // Recorded before the request, so dustCount holds the requested value even when the
            // request fails.
            dustCount = DustFreq;
            AnalyticsManager.of().showBottomWait();
            setProperties(paramsStr("DustFreq", DustFreq), iotId, (b, data) -> {
                AnalyticsManager.of().dismissBottomWait();
                if (b) {
                    robot.DustFreq.postValue(DustFreq);
                    showToast(R.string.set_success);
                } else {
                    showToast(R.string.set_fail);
                }
            });
        }
    }

    /**
     * Each consumable binds its remaining text, progress bar and tip from its elapsed value
     * measured against that part's total. The filter, side brush, main brush and mop observers are
     * built the same way.
     */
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
        // Only the caster uses getRemainTip3 for its tip text.
        robot.CasterTime.observe(owner, integer -> {
            String remain = getRemain(binding.casterRemain, binding.casterRemainBar, integer, TOTAL_TIME_CASTER);
            binding.casterRemain.setText(remain);
            binding.casterRemainTip.setText(getRemainTip3(binding.casterRemainTip, integer, TOTAL_TIME_CASTER));
        });
    }

    /**
     * Sets the title, icon and tips for the detail screen of the chosen consumable; types 1, 2, 3
     * and 5 each have their own case.
     */
    @Override
    public void setConsumablesType(Resources res, int consumablesType) {
        this.consumablesType.setValue(consumablesType);
        switch (consumablesType) {
            // The default case covers type 1 and any value not listed below, so these get the
            // filter texts.
            default:
                consumablesIcon.setValue(R.drawable.ic_hc_rm60a_filter);
                consumablesRemainTitle.setValue(res.getString(R.string.remain_title2, res.getString(R.string.filter2)));
                consumablesRemainTip.setValue(res.getString(R.string.hc_tip_filter, 150));
                consumablesRemainTip2.setValue(R.string.hc_tip_filter2);
                break;
            case 2:
                consumablesIcon.setValue(R.drawable.ic_hc_rm60a_side_brush);
                consumablesRemainTitle.setValue(res.getString(R.string.remain_title2, res.getString(R.string.side_brush)));
                consumablesRemainTip.setValue(res.getString(R.string.hc_tip_side_brush, 200));
                // Cases 2 and 5 do not set consumablesRemainTip2, so it keeps whatever an earlier
                // call left in it.
                break;
            case 3:
                consumablesIcon.setValue(R.drawable.ic_hc_rm60a_main_brush);
                consumablesRemainTitle.setValue(res.getString(R.string.remain_title2, res.getString(R.string.main_brush)));
                consumablesRemainTip.setValue(res.getString(R.string.hc_tip_main_brush, 300));
                consumablesRemainTip2.setValue(R.string.hc_tip_main_brush2);
                break;
            case 5:
                consumablesIcon.setValue(R.drawable.ic_hc_rm60a_mop);
                consumablesRemainTitle.setValue(res.getString(R.string.remain_title2, res.getString(R.string.mop)));
                consumablesRemainTip.setValue(res.getString(R.string.hc_tip_mop, 150));
                break;
        }
    }

    /**
     * Resets the selected consumable by writing 0 to its time property. Example: type 3 sends
     * MainBrushTime 0, on success posts 0 to MainBrushTime, and passes -3 to
     * removeConsumableDialog.
     */
    @Override
    public void resetConsumables() {
        if (consumablesType.getValue() == null) {
            showToast(R.string.reset_fail);
            return;
        }
        String key;
        switch (consumablesType.getValue()) {
            case 1:
                key = "FilterTime";
                break;
            case 2:
                key = "SideBrushTime";
                break;
            case 3:
                key = "MainBrushTime";
                break;
            case 5:
                key = "MopTime";
                break;
            case 6:
                key = "CasterTime";
                break;
            default:
                key = "";
                break;
        }
        AnalyticsManager.of().showBottomWait(R.string.reset_ing);
        // The wait indicator shows the resetting text until the device answers.
        setProperties(paramsStr(key, 0), iotId, (b, data) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (b) {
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
                    case 5:
                        robot.MopTime.postValue(0);
                        break;
                    case 6:
                        robot.CasterTime.postValue(0);
                        break;
                }
                showToast(R.string.reset_success);
                // The consumable type is passed negated, so type 5 becomes -5.
                robot.removeConsumableDialog(-1 * consumablesType.getValue());
            } else {
                showToast(R.string.reset_fail);
            }
        });
    }

    /**
     * Binds the voice screen and registers the Voice OSS key, recording this screen in nowActivity
     * so onCleared can remove the key.
     */
    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotVoiceBinding binding) {
        if (robot == null) return;
        robot.Vol.observe(owner, integer -> volume.postValue(integer));
        robot.VoicePack.observe(owner, voicePack -> usedPack.setValue(voicePack));
        robot.DownloadVoicePack.observe(owner, downloadPack1 -> {
            // A fail value stops the downloading state and shows a toast, but it is still passed
            // on to downloadPack below.
            if ("fail".equals(downloadPack1)) {
                voiceDownloading.setValue(false);
                showToast(R.string.update_voice_fail);
            }
            downloadPack.setValue(downloadPack1);
        });
        robot.DownloadVoicePackProgress.observe(owner, integer -> downloadPackProgress.setValue(integer));
        // Set after the observers so that a missing protocol, which returns early, adds no key.
        nowActivity = RobotVoiceActivity.class.getName();
        RM60AOssMgr.of().addOssKey("/aiot/Voice");
    }

    /**
     * Shows the new volume in this view model at once, then sends Vol.
     */
    @Override
    public void setVolume(final int value) {
        volume.setValue(value);
        AnalyticsManager.of().showBottomWait(R.string.seting);
        Map<String, Object> p = new HashMap<>();
        p.put("Vol", value);
        setProperties(p, iotId, (b, data) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (b) {
                // On success the value that was just sent is copied into the protocol.
                robot.Vol.postValue(volume.getValue());
                showToast(R.string.set_success);
            } else {
                // On failure the slider goes back to the last value the protocol held.
                volume.postValue(robot.Vol.getValue());
                showToast(R.string.set_fail);
            }
        });
    }

    /**
     * Asks the device to run its UpdateVoicePack service with the pack name as the name argument;
     * the outcome goes only to the caller's callback.
     */
    @Override
    public void updateVoice(String objectName, IPanelCallback callback) {
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("UpdateVoicePack");
        Map<String, Object> map = new HashMap<>();
        map.put("name", objectName);
        request.setArgs(map);
        AliDeviceManage.of().invokeService(request, iotId, callback);
    }

    /**
     * Local only: posts the pack name and its progress to the protocol, and the voice observers
     * pass them on to the screen.
     */
    @Override
    public void setVoicePackProgress(String name, int progress) {
        robot.DownloadVoicePack.postValue(name);
        robot.DownloadVoicePackProgress.postValue(progress);
    }

    /**
     * Loads the voice list for this device's serial number from the RM60A voice config path.
     */
    @Override
    public void getVoiceList() {
        if (robot == null) return;
        getVoiceList(robot.sn, "60A/voice_config.json");
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotTimeZoneBinding binding) {
        if (robot == null) return;
        robot.Timezone.observe(owner, timeZone -> {
            if (timeZone != null)
                binding.timeZoneValue.setText(timeZone);
        });
        nowActivity = AliRobotTimeZoneSetActivity.class.getName();
        RM60AOssMgr.of().addOssKey("/aiot/Timezone");
    }

    /**
     * Sends the phone's default time-zone ID, for example Europe/Berlin, and stores it locally
     * only after the device confirms.
     */
    @Override
    public void setTimeZone() {
        // Captured once so that the logged, sent and stored IDs are the same even if the phone's
        // zone changes meanwhile.
        final TimeZone tz = TimeZone.getDefault();
        Timber.tag(TAG).e("同步时区：%s", tz.getID());
        AnalyticsManager.of().showBottomWait(R.string.synchronizing);
        setProperties(paramsStr("Timezone", tz.getID()), iotId, (b, data) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (b) {
                robot.Timezone.postValue(tz.getID());
                showToast(R.string.synchronize_success);
            } else {
                showToast(R.string.synchronize_fail);
            }
        });
    }

    /**
     * Rebuilds the schedule list whenever RegularClean changes and ends any pull-to-refresh first,
     * so the spinner stops even for an empty or unparsable value.
     */
    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotTimedCleanBinding binding, TimedCleanAdapter timedCleanAdapter) {
        if (robot == null) return;
        robot.RegularClean.observe(owner, s -> {
            binding.refreshTimedClean.setRefreshing(false);
            // A null value clears the adapter but leaves the empty-layout and list visibility as
            // they were.
            if (s == null) {
                timedCleanAdapter.setData(null);
                return;
            }
            TimeTacticsModel[] models = BeanUtil.toBean(s, TimeTacticsModel[].class);
            // An empty array or a value that does not parse shows the empty layout instead of the
            // list.
            if (models == null || models.length == 0) {
                timedCleanAdapter.setData(null);
                binding.layoutEmpty.setVisibility(View.VISIBLE);
                binding.listTimedClean.setVisibility(View.GONE);
                return;
            }
            binding.layoutEmpty.setVisibility(View.GONE);
            binding.listTimedClean.setVisibility(View.VISIBLE);
            // Only active entries are shown, but they are the same objects as in models, so the
            // positions set below reach them. Example: [A active, B inactive, C active] shows A
            // and C with positions 0 and 2.
            List<TimeTacticsModel> ttms = Stream.of(new ArrayList<>(Arrays.asList(models)))
                    .filter(TimeTacticsModel::isActive)
                    .toList();
            for (int i = 0; i < models.length; i++) {
                // Positions are indexes in the stored array, not in the filtered list of active
                // entries.
                models[i].setPosition(i);
            }
            timedCleanAdapter.setData(ttms);
        });
        nowActivity = AliRobotTimedCleanActivity.class.getName();
        RM60AOssMgr.of().addOssKey("/aiot/RegularClean");
    }

    /**
     * Draws the area regions and the point map on the timed-clean editor's map view.
     */
    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotTimedCleanSetBinding binding) {
        if (robot == null) return;
        robot.AreaInfoArray.observe(owner, binding.cleanAreaMap::setRegion);
        robot.LaserMap.observe(owner, binding.cleanAreaMap::addPointMap);
    }

    /**
     * Without a protocol, or when its data version is not 1, every property is fetched from the
     * device instead of reading the schedules from OSS.
     */
    @Override
    public void getTimedClean() {
        if (robot == null || robot.dataVer != 1) {
            AliDeviceManage.of().getProperties(iotId);
            return;
        }
        // Once the OSS read finishes the current value is posted again, so the timed-clean
        // observer runs and stops the refresh spinner.
        RM60AOssMgr.of().getInfo("/aiot/RegularClean", () -> {
            robot.RegularClean.postValue(robot.RegularClean.getValue());
        });
    }

    /**
     * Checks endModel against every stored schedule except the one at its own position. Example:
     * editing position 1 of three compares it with entries 0 and 2; a new entry at position -1 is
     * compared with all of them.
     */
    @Override
    public boolean checkTimeOverlap(TimeTacticsModel endModel) {
        if (robot.RegularClean.getValue() != null && !robot.RegularClean.getValue().isEmpty()) {
            TimeTacticsModel[] models = BeanUtil.toBean(robot.RegularClean.getValue(), TimeTacticsModel[].class);
            if (models == null) return false;
            boolean flag = false;
            for (int i = 0; i < models.length; i++) {
                // The overlap call comes before flag in the OR, so it still runs for each entry
                // after a match has been found.
                if (endModel.getPosition() != i) {
                    flag = models[i].checkTimeOverlap(endModel) || flag;
                }
            }
            return flag;
        }
        return false;
    }

    /**
     * Opens the editor for a new schedule unless five or more already exist.
     */
    @Override
    public void addTimedClean(BaseActivity activity) {
        try {
            TimeTacticsModel[] models = BeanUtil.toBean(robot.RegularClean.getValue(), TimeTacticsModel[].class);
            // An unparsable stored value leaves models null and lets the editor open; an exception
            // here shows the data-missing tip instead.
            if (models != null && models.length >= 5) {
                showToast(R.string.timed_clean_max);
                return;
            }
            activity.startActivityInRight(new Intent(activity, AliRobotTimedCleanSetActivity.class));
        } catch (Exception e) {
            Timber.w(e);
            showToast(R.string.tip_data_missing);
        }
    }

    /**
     * Removes the schedule at mModel's position and uploads the rest. The callback gets false when
     * nothing can be removed, and otherwise the device result before the toast.
     */
    @Override
    public void deleteTimedClean(TimeTacticsModel mModel, ICommonCallback callback) {
        TimeTacticsModel[] models = BeanUtil.toBean(robot.RegularClean.getValue(), TimeTacticsModel[].class);
        if (models == null || models.length == 0 || mModel == null) {
            showToast(R.string.delete_fail);
            if (callback != null) {
                callback.onComplete(false, null);
            }
            return;
        }
        List<TimeTacticsModel> ttms = new ArrayList<>(Arrays.asList(models));
        // Removes by index, since getPosition gives an int, so the position has to be the index in
        // the stored array.
        ttms.remove(mModel.getPosition());
        // The stripped JSON is what is sent, while the full JSON of the list is what is stored
        // locally on success.
        String reValue = RM60AProtocol.removeUnUseParams(BeanUtil.toJson(ttms));
        if (reValue == null) {
            showToast(R.string.delete_fail);
            if (callback != null) {
                callback.onComplete(false, null);
            }
            return;
        }
        Timber.tag(TAG).e("定时上传：%s", reValue);
        AnalyticsManager.of().showBottomWait(R.string.delete);
        setProperties(paramsStr("RegularClean", reValue), iotId, (b, data) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (callback != null) {
                callback.onComplete(b, data);
            }
            if (b) {
                // The local value is replaced only after the device confirms the upload.
                robot.RegularClean.postValue(BeanUtil.toJson(ttms));
                showToast(R.string.delete_success);
            } else {
                showToast(R.string.delete_fail);
            }
        });
    }

    /**
     * Adds or replaces one schedule and uploads the whole list as RegularClean, storing it locally
     * only after the device confirms.
     */
    @Override
    public void setTimedClean(TimeTacticsModel tt, ICommonCallback callback) {
        TimeTacticsModel[] models = BeanUtil.toBean(robot.RegularClean.getValue(), TimeTacticsModel[].class);
        List<TimeTacticsModel> ttms;
        if (models == null) {
            ttms = new ArrayList<>();
        } else {
            ttms = new ArrayList<>(Arrays.asList(models));
        }
        // With no stored schedules the entry is appended whatever its position.
        if (ttms.isEmpty()) {
            ttms.add(tt);
        } else {
            int i = tt.getPosition();
            // Position -1 appends a new entry; any other position replaces the entry there.
            // Example: with two entries, position 1 gives [old 0, tt].
            if (i == -1) {
                ttms.add(tt);
            } else {
                ttms.remove(i);
                ttms.add(i, tt);
            }
        }
        String reValue = RM60AProtocol.removeUnUseParams(BeanUtil.toJson(ttms));
        if (reValue == null) {
            showToast(R.string.set_fail);
            return;
        }
        Timber.tag(TAG).e("定时上传：%s", reValue);
        AnalyticsManager.of().showBottomWait(R.string.seting);
        setProperties(paramsStr("RegularClean", reValue), iotId, (b, data) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (callback != null) {
                callback.onComplete(b, data);
            }
            if (b) {
                // As in deleteTimedClean, the unstripped JSON is what is stored locally.
                robot.RegularClean.postValue(BeanUtil.toJson(ttms));
                showToast(R.string.set_success);
            } else {
                showToast(R.string.set_fail);
            }
        });
    }

    /**
     * Default suction level used by showModeDialog when a schedule has no clean mode yet; the
     * water level below serves the same purpose.
     */
    @Override
    public int getTimedCleanFanLv() {
        return 2;
    }

    @Override
    public int getTimedCleanWaterLv() {
        return 5;
    }

    /**
     * Both of these checks report false when there is no protocol.
     */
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
     * Must be called before showModeDialog or updateCustomize, since those use cleanModelDialog
     * without a null check.
     */
    @Override
    public void initModeDialog(AliRobotTimedCleanSetActivity activity, TimeTacticsModel tt, DeviceRobotTimedCleanSetBinding binding) {
        // The dialog and its listener are built again on each call, so they write to the tt and
        // binding passed by the current screen.
        cleanModelDialog = null;
        if (cleanModelDialog == null) {
            cleanModelDialog = new RM60ACleanModelDialog(activity);
            cleanModelDialog.showDzMode(true);
            // Writes the chosen fan and water levels into tt as SuctionLv and WaterPump, sets
            // CustomMode from the dialog's customize state, and refreshes the mode label.
            cleanModelDialog.setListener((fan, water, cleanTimes, yPath) -> {
                if (cleanModelDialog.getCustomize()) {
                    tt.setCustomMode(1);
                } else {
                    tt.setCustomMode(0);
                }
                tt.setSuctionLv(fan);
                tt.setWaterPump(water);
                binding.cleanModeValue.setText(tt.getCleanMode(isSelfDesign(), activity.getResources()));
            });
        }
    }

    /**
     * Opens the mode dialog using tt's levels, or the default levels when tt's clean mode is -1.
     */
    @Override
    public void showModeDialog(TimeTacticsModel tt) {
        // -1 marks a schedule with no clean mode set, so the defaults 2 and 5 from the getters
        // above are shown.
        if (tt.getCleanMode(isSelfDesign()) == -1) {
            cleanModelDialog.updateCleanMode(2, getTimedCleanFanLv(), getTimedCleanWaterLv());
        } else {
            cleanModelDialog.updateCleanMode(2, tt.getSuctionLv(), tt.getWaterPump());
        }
        cleanModelDialog.show();
    }

    /**
     * Safe to call before initModeDialog, when the dialog is still null.
     */
    @Override
    public boolean isShowingModeDialog() {
        if (cleanModelDialog == null) {
            return false;
        }
        return cleanModelDialog.isShowing();
    }

    /**
     * Passes the customize state to the dialog created by initModeDialog.
     */
    @Override
    public void updateCustomize(boolean isUsed, boolean isOn) {
        cleanModelDialog.updateCustomize(isUsed, isOn);
    }

    /**
     * Sends SuctionLv and MopLv together in one request, and the callback receives the raw result;
     * no local LiveData is changed here.
     */
    @Override
    public void setCleanMode(int fan, int water, IPanelCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("SuctionLv", fan);
        params.put("MopLv", water);
        setProperties(params, iotId, callback);
    }

    /**
     * Binds the mop-lift switch, which is on when MopLift is 1.
     */
    public void registerObserve(LifecycleOwner owner, ActivityMopTestBinding binding) {
        if (robot == null) return;
        robot.MopLift.observe(owner, integer -> binding.mopLiftState.setSwitch(integer == 1));
    }

    /**
     * The local MopLift LiveData is sent to the device under the property name MopHolderStatus,
     * with mopLift holding the rollback value.
     */
    public void setMopLift(boolean isOn) {
        mopLift = !isOn ? 1 : 0;
        if (isOn) {
            robot.MopLift.setValue(1);
        } else {
            robot.MopLift.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        // The wait indicator is closed on both outcomes before the result is handled.
        setProperties(paramsStr("MopHolderStatus", isOn ? 1 : 0), iotId, (b, data) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (b) {
                showToast(R.string.set_success);
            } else {
                robot.MopLift.postValue(mopLift);
                showToast(R.string.set_fail);
            }
        });
    }
}
