/*
 * Backs the settings and "more" screens of one robot model by binding the LiveData fields of its
 * device protocol object to view bindings and sending property changes to the cloud device
 * service. Call getProtocol or checkProtocol first so the robot for the current iotId is loaded;
 * every registerObserve overload skips observing while it is still null. Most setters update the
 * robot's LiveData at once, send one property through setProperties or setPropertiesApi, and on
 * failure post back a remembered earlier value. Timed-clean schedules travel as a JSON string in
 * RegularClean. They are parsed into TimeTacticsModel arrays, edited by position and passed
 * through removeUnUseParams before they are sent.
 */
package com.talsanor.smartlife.robot.ui.viewModel;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talsanor.alisdk.InvokeServiceRequest;
import com.talsanor.smartlife.BaseActivity;
import com.talsanor.common.bean.map.AreaInfoList;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.FileUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ThreadPool;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.database.RMDBHelper;
import com.talsanor.smartlife.databinding.ActivityMopTestBinding;
import com.talsanor.smartlife.databinding.DeviceRobotCleanRecordBinding;
import com.talsanor.smartlife.databinding.DeviceRobotConsumablesRecordsBinding;
import com.talsanor.smartlife.databinding.DeviceRobotInfoBinding;
import com.talsanor.smartlife.databinding.DeviceRobotMoreBinding;
import com.talsanor.smartlife.databinding.DeviceRobotSetBinding;
import com.talsanor.smartlife.databinding.DeviceRobotTimeZoneBinding;
import com.talsanor.smartlife.databinding.DeviceRobotTimedCleanBinding;
import com.talsanor.smartlife.databinding.DeviceRobotTimedCleanSetBinding;
import com.talsanor.smartlife.databinding.DeviceRobotVoiceBinding;
import com.talsanor.smartlife.databinding.DeviceWorkStationBinding;
import com.talsanor.smartlife.device.ICommonCallback;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.adapter.TimedCleanAdapter;
import com.talsanor.smartlife.robot.bean.TimeTacticsModel;
import com.talsanor.smartlife.robot.bean.VoiceConfig;
import com.talsanor.smartlife.robot.oss.OssConfig;
import com.talsanor.smartlife.robot.oss.OssManage;
import com.talsanor.smartlife.robot.oss.OssModel;
import com.talsanor.smartlife.robot.protocol.Z01Protocol;
import com.talsanor.smartlife.robot.ui.remote.Z01RemoteActivity;
import com.talsanor.smartlife.robot.ui.timeClean.AliRobotTimedCleanSetActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class Z01MoreViewModel extends AliRobotMoreViewModel {
    public Z01MoreViewModel(@NonNull SavedStateHandle handle) {
        super(handle);
    }
    /**
     * Holds the protocol object for the device in use. getProtocol sets it, and nearly every
     * method here reads it without a further null check.
     */
    public Z01Protocol robot;


    @Override
    public void getProtocol() {
        // Reloads only while no robot is held or its status has never received a value, so
        // repeated calls are cheap once the device has reported.
        if (robot == null || robot.status.getValue() == null) {
            iotId = AliDeviceManage.of().getUseIotId();
            try {
                // A failed cast leaves robot as it was. A null protocol is assigned, then fails on
                // the isOwner read, so robot stays null and isOwner keeps its old value. Both
                // exceptions are swallowed, and callers see the outcome only through
                // checkProtocol.
                robot = (Z01Protocol) AliDeviceManage.of().getProtocol(iotId);
                isOwner = robot.isOwner;
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean checkProtocol() {
        getProtocol();
        // True only when the robot exists and its status LiveData holds a value, which is the same
        // test that stops getProtocol from reloading.
        return robot != null && robot.status.getValue() != null;
    }

    @Override
    public void getFirmwareInfo() {
        if (robot != null) {
            robot.getFirmwareInfo();
            // Prepares the OSS manager with the robot's serial number, which getVoiceList and the
            // clean-note download use later.
            OssManage.of().init(robot.sn);
        }
    }

    private void updateOnlineState() {
        if (robot != null) {
            // postValue is used so this can run from any thread. A missing robot counts as
            // offline.
            isOnline.postValue(robot.isOnline());
        } else {
            isOnline.postValue(false);
        }
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotMoreBinding binding) {
        // These four views are hidden before the null check, so they stay hidden even when no
        // robot is loaded.
        binding.deviceInfoLine.setVisibility(View.GONE);
        binding.itemMoreInfo.setVisibility(View.GONE);
        binding.deviceMoreTitle.setVisibility(View.GONE);
        binding.deviceMoreArrow.setVisibility(View.GONE);
        if (robot == null) return;
        // Both status and work-mode changes recompute the online flag from robot.isOnline(), not
        // from the emitted value.
        robot.status.observe(owner, status -> updateOnlineState());
        robot.WorkMode.observe(owner, workMode -> updateOnlineState());
        robot.Nickname.observe(owner, nickName -> {
            // An empty or null nickname falls back to the model's default name resource.
            if (StringUtil.isEmpty(nickName)) {
                binding.deviceName.setText(R.string.z01);
            } else {
                binding.deviceName.setText(nickName);
            }
        });

        robot.firmwareStep.observe(owner, upgradeStep -> {
            // steps 0 and 4 mean there is no pending update
            if (upgradeStep == null || upgradeStep == 0 || upgradeStep == 4) {
                binding.firmwareUpdateTip.setVisibility(View.GONE);
            } else {
                binding.firmwareUpdateTip.setVisibility(View.VISIBLE);
            }
        });

        robot.nowVersion.observe(owner, nowVersion -> binding.deviceVersion.setText(nowVersion));
    }

    @Override
    public void showRenameDialog(TalsanorDialog dialog) {
        if (robot == null || robot.Nickname == null) return;
        // The dialog is filled only when it is not already visible, so a second tap cannot reset
        // text the user is editing.
        if (dialog != null && !dialog.isShowing()) {
            String nickname = robot.Nickname.getValue();
            if (StringUtil.isEmpty(nickname)) {
                dialog.setEditHint(R.string.z01);
                dialog.setEdit(R.string.z01);
            } else {
                dialog.setEditHint(robot.Nickname.getValue());
                dialog.setEdit(robot.Nickname.getValue());
            }
            dialog.show();
        }
    }

    @Override
    public void updateDeviceName(String name) {
        if (robot != null) {
            // Only the local LiveData is changed here; nothing is sent to the device by this
            // method.
            robot.Nickname.postValue(name);
        }
    }

    @Override
    public Class<?> getRemoteActivity() {
        return Z01RemoteActivity.class;
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotInfoBinding binding) {
        if (robot == null) return;
        // The serial number is set once; the Wi-Fi and MCU fields follow their LiveData as it
        // changes.
        binding.itemSnValue.setText(robot.sn);
        robot.WIFI_SSID.observe(owner, binding.itemWifiValue::setText);
        robot.WIFI_IP.observe(owner, binding.itemWifiIpValue::setText);
        robot.WIFI_MAC.observe(owner, binding.itemMacValue::setText);
        robot.McuVersion.observe(owner, binding.itemMcuValue::setText);
        binding.groupRobotMcu.setVisibility(View.VISIBLE);
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotSetBinding binding) {
        if (robot == null) return;
        robot.LidarAvoidCollision.observe(owner, value -> binding.ldState.setSwitch(value == 1));
        robot.LedSwitch.observe(owner, value -> binding.ledState.setSwitch(value == 1));
        robot.AutoBoost.observe(owner, value -> binding.autoBoostState.setSwitch(value == 1));
        robot.CarpetVoid.observe(owner, value -> binding.carpetAvoidState.setSwitch(value == 1));
        robot.Timezone.observe(owner, timeZone -> {
            if (timeZone != null) {
                binding.timeZoneValue.setText(timeZone);
            }
        });
        // The do-not-disturb fields feed view-model LiveData instead of the binding, so
        // setForbidModeState and setForbidModeTime can read and restore them.
        robot.ForbidMode.observe(owner, value -> forbidModeState.setValue(value == 1));
        robot.ForbidStart.observe(owner, startTime::setValue);
        robot.ForbidEnd.observe(owner, endTime::setValue);
        robot.ChildLock.observe(owner, value -> binding.childLockState.setSwitch(value == 1));
    }

    /**
     * Keeps the switch state that existed before the latest toggle so a failed request can put it
     * back.
     */
    private int ldSwitch;

    @Override
    public void setLidaCollision(boolean isChecked) {
        // Storing the inverse of the request assumes the user flipped the switch. Turning it on
        // records 0, which is posted back if the device rejects the change.
        ldSwitch = isChecked ? 0 : 1;
        if (isChecked) {
            // setValue updates the switch at once on the main thread, before the request
            // completes.
            robot.LidarAvoidCollision.setValue(1);
        } else {
            robot.LidarAvoidCollision.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        setProperties(paramsStr("LidarAvoidCollision", isChecked ? 1 : 0), iotId, (code, result) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (code) {
                showToast(R.string.set_success);
            } else {
                // postValue is used because the result callback may arrive off the main thread.
                robot.LidarAvoidCollision.postValue(ldSwitch);
                showToast(R.string.set_fail);
            }
        });
    }

    private int ledSwitch;

    @Override
    public void setLedSwitch(boolean isChecked) {
        // The same pattern of optimistic update and rollback as the lidar switch, applied to the
        // LedSwitch property.
        ledSwitch = isChecked ? 0 : 1;
        if (isChecked) {
            robot.LedSwitch.setValue(1);
        } else {
            robot.LedSwitch.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        setProperties(paramsStr("LedSwitch", isChecked ? 1 : 0), iotId, (code, result) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (code) {
                showToast(R.string.set_success);
            } else {
                robot.LedSwitch.postValue(ledSwitch);
                showToast(R.string.set_fail);
            }
        });
    }

    private int autoBoostSwitch;

    @Override
    public void setAutoBoost(boolean isChecked) {
        // Records the pre-toggle state for rollback, as in the other switch setters.
        autoBoostSwitch = isChecked ? 0 : 1;
        if (isChecked) {
            robot.AutoBoost.setValue(1);
        } else {
            robot.AutoBoost.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        setProperties(paramsStr("AutoBoost", isChecked ? 1 : 0), iotId, (code, result) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (code) {
                showToast(R.string.set_success);
            } else {
                robot.AutoBoost.postValue(autoBoostSwitch);
                showToast(R.string.set_fail);
            }
        });
    }

    private int carpetAvoidSwitch;

    @Override
    public void setCarpetAvoid(boolean isChecked) {
        // The local field is CarpetVoid while the property sent to the device is named
        // CarpetAvoidance; both must be kept in step when editing.
        carpetAvoidSwitch = isChecked ? 0 : 1;
        if (isChecked) {
            robot.CarpetVoid.setValue(1);
        } else {
            robot.CarpetVoid.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        // On success no value is posted, because the optimistic setValue above already shows the
        // new state.
        setProperties(paramsStr("CarpetAvoidance", isChecked ? 1 : 0), iotId, (code, result) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (code) {
                showToast(R.string.set_success);
            } else {
                robot.CarpetVoid.postValue(carpetAvoidSwitch);
                showToast(R.string.set_fail);
            }
        });
    }

    private int childLock;

    @Override
    public void setChildLockState(boolean isChecked) {
        // Records the pre-toggle child-lock state; for example, a request to unlock (false) stores
        // 1 to restore if the device refuses.
        childLock = isChecked ? 0 : 1;
        if (isChecked) {
            robot.ChildLock.setValue(1);
        } else {
            robot.ChildLock.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        setProperties(paramsStr("ChildLock", isChecked ? 1 : 0), iotId, (code, result) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (code) {
                showToast(R.string.set_success);
            } else {
                robot.ChildLock.postValue(childLock);
                showToast(R.string.set_fail);
            }
        });
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceWorkStationBinding binding) {
        if (robot == null) return;
        // Work mode and station type both recompute the same derived flag, so a change to either
        // one refreshes it.
        robot.WorkMode.observe(owner, workMode -> setWorkStationState());
        robot.WorkstationType.observe(owner, value -> setWorkStationState());
        robot.WorkStationLed.observe(owner, value -> binding.workstationLedState.setSwitch(value == 1));
        robot.WorkStationKey.observe(owner, value -> binding.workstationKeyState.setSwitch(value == 1));
        robot.DustFreq.observe(owner, dustFreq -> {
            // Exactly one arrow is shown for frequency values 0 to 3. Any other value hides all
            // four.
            binding.smallArrow.setVisibility(dustFreq == 3 ? View.VISIBLE : View.GONE);
            binding.midArrow.setVisibility(dustFreq == 2 ? View.VISIBLE : View.GONE);
            binding.hugeArrow.setVisibility(dustFreq == 1 ? View.VISIBLE : View.GONE);
            binding.neverArrow.setVisibility(dustFreq == 0 ? View.VISIBLE : View.GONE);
        });
    }

    private void setWorkStationState() {
        try {
            // Both LiveData values are null-checked before unboxing. The flag is true only when
            // WorkstationType is 102 and WorkMode is 21 or 22.
            if (robot.WorkstationType.getValue() != null && robot.WorkstationType.getValue() == 102 && robot.WorkMode.getValue() != null) {
                int workMode = robot.WorkMode.getValue();
                if (workMode == 21 || workMode == 22) {
                    WorkStationState.setValue(true);
                    return;
                }
            }
        } catch (Exception ignored) {
        }
        // Reached for every other case, including an exception such as a null robot, so the flag
        // defaults to false.
        WorkStationState.setValue(false);
    }

    @Override
    public void setWorkStationKey(boolean isChecked) {
        // wsKey holds the pre-toggle value for rollback. Unlike most setters here, the wait
        // indicator is dismissed after the toast.
        wsKey = isChecked ? 0 : 1;
        if (isChecked) {
            robot.WorkStationKey.setValue(1);
        } else {
            robot.WorkStationKey.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        setProperties(paramsStr("WorkStationKey", isChecked ? 1 : 0), iotId, (code, result) -> {
            if (code) {
                showToast(R.string.set_success);
            } else {
                robot.WorkStationKey.postValue(wsKey);
                showToast(R.string.set_fail);
            }
            AnalyticsManager.of().dismissBottomWait();
        });
    }

    @Override
    public void setWorkStationLed(boolean isChecked) {
        // wsLed holds the pre-toggle LED value, posted back if the request fails.
        wsLed = isChecked ? 0 : 1;
        if (isChecked) {
            robot.WorkStationLed.setValue(1);
        } else {
            robot.WorkStationLed.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        setProperties(paramsStr("WorkStationLed", isChecked ? 1 : 0), iotId, (code, result) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (code) {
                showToast(R.string.set_success);
            } else {
                robot.WorkStationLed.postValue(wsLed);
                showToast(R.string.set_fail);
            }
        });
    }

    /**
     * Holds the last requested dust frequency; it is written here but not read in this class.
     */
    public int dustCount;

    @Override
    public void setDustFrequency(int value) {
        // Returns without a request when the chosen frequency already matches the robot's value.
        // Because of this, tapping the current option does nothing.
        if (robot.DustFreq.getValue() != null && robot.DustFreq.getValue() == value) return;
        // Unlike the switch setters, DustFreq is not changed locally. The arrows move only when
        // the robot's DustFreq LiveData changes.
        dustCount = value;
        AnalyticsManager.of().showBottomWait();
        setProperties(paramsStr("DustFreq", value), iotId, (code, result) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (code) {
                showToast(R.string.set_success);
            } else {
                showToast(R.string.set_fail);
            }
        });
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotConsumablesRecordsBinding binding) {
        if (robot == null) return;
        // Any of the four consumable timers changing calls the one-argument overload with the same
        // background view.
        robot.FilterTime.observe(owner, value -> setConsumablesType(binding.topViewBg));
        robot.SideBrushTime.observe(owner, value -> setConsumablesType(binding.topViewBg));
        robot.MainBrushTime.observe(owner, value -> setConsumablesType(binding.topViewBg));
        robot.SensorTime.observe(owner, value -> setConsumablesType(binding.topViewBg));
    }

    // consumable types: 1 filter, 2 side brush, 3 main brush, 4 sensor
    @Override
    public void setConsumablesType(View view, int type) {
        consumablesType.setValue(type);
        int maxTime = 0;
        int nowTime = 0;
        try {
            // Every robot read is inside the try, so a null robot is only logged and leaves the
            // values at zero.
            switch (type) {
                default:
                    if (robot.FilterTime.getValue() != null) {
                        maxTime = robot.FilterTime.getValue();
                        nowTime = 9000;
                    }
                    consumablesIcon.setValue(R.drawable.icon_filter);
                    consumablesRemainTitle.setValue(view.getResources().getString(R.string.remain_title, view.getResources().getString(R.string.filter)));
                    break;
                case 3:
                    if (robot.MainBrushTime.getValue() != null) {
                        maxTime = robot.MainBrushTime.getValue();
                        nowTime = 18000;
                    }
                    consumablesIcon.setValue(R.drawable.icon_main_brush);
                    consumablesRemainTitle.setValue(view.getResources().getString(R.string.remain_title, view.getResources().getString(R.string.main_brush)));
                    break;
                case 2:
                    if (robot.SideBrushTime.getValue() != null) {
                        maxTime = robot.SideBrushTime.getValue();
                        nowTime = 12000;
                    }
                    consumablesIcon.setValue(R.drawable.icon_side_brush);
                    consumablesRemainTitle.setValue(view.getResources().getString(R.string.remain_title, view.getResources().getString(R.string.side_brush)));
                    break;
                case 4:
                    if (robot.SensorTime.getValue() != null) {
                        maxTime = robot.SensorTime.getValue();
                        nowTime = 1800;
                    }
                    consumablesIcon.setValue(R.drawable.icon_sensors);
                    // The sensor case clears the remaining-time title instead of formatting one.
                    consumablesRemainTitle.setValue("");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // nowTime stays 0 when the robot's timer is null. In that case neither the percentage nor
        // the tip is updated, and the screen keeps whatever it last showed.
        if (nowTime > 0) {
            // When the used time reaches or passes the full life, the remainder is shown as 0%.
            // For example, a main-brush time of 18000 or more gives "0%" and the third main-brush
            // tip.
            if (nowTime <= maxTime) {
                consumablesRemainValue.setValue("0%");
                switch (type) {
                    case 1:
                        consumablesRemainTip.setValue(R.string.remain_tip_filter3);
                        break;
                    case 3:
                        consumablesRemainTip.setValue(R.string.remain_tip_main_brush3);
                        break;
                    case 2:
                        consumablesRemainTip.setValue(R.string.remain_tip_side_brush3);
                        break;
                    case 4:
                        consumablesRemainTip.setValue(R.string.remain_tip_sensors2);
                        break;
                }
                return;
            }
            // Integer percentage of life left. For example, a filter with 4500 used gives (9000 -
            // 4500) * 100 / 9000 = 50, and a side brush with 11500 used gives 500 * 100 / 12000 =
            // 4.
            int progress = (nowTime - maxTime) * 100 / nowTime;
            consumablesRemainValue.setValue(progress + "%");
            // For a type outside 1 to 4, the percentage is set but no case matches, so the tip
            // keeps its previous value.
            switch (type) {
                case 1:
                    // Five percent or more shows the first tip, and less shows the second. For
                    // sensors the low tip is the same string as the exhausted case.
                    if (progress >= 5) {
                        consumablesRemainTip.setValue(R.string.remain_tip_filter1);
                    } else {
                        consumablesRemainTip.setValue(R.string.remain_tip_filter2);
                    }
                    break;
                case 3:
                    if (progress >= 5) {
                        consumablesRemainTip.setValue(R.string.remain_tip_main_brush1);
                    } else {
                        consumablesRemainTip.setValue(R.string.remain_tip_main_brush2);
                    }
                    break;
                case 2:
                    if (progress >= 5) {
                        consumablesRemainTip.setValue(R.string.remain_tip_side_brush1);
                    } else {
                        consumablesRemainTip.setValue(R.string.remain_tip_side_brush2);
                    }
                    break;
                case 4:
                    if (progress >= 5) {
                        consumablesRemainTip.setValue(R.string.remain_tip_sensors1);
                    } else {
                        consumablesRemainTip.setValue(R.string.remain_tip_sensors2);
                    }
                    break;
            }
        }
    }

    @Override
    public void resetConsumables() {
        String str = "";
        // Maps the currently shown consumable type to its device property name. An unmatched type
        // leaves the name empty.
        switch (consumablesType.getValue()) {
            case 1:
                str = "FilterTime";
                break;
            case 3:
                str = "MainBrushTime";
                break;
            case 2:
                str = "SideBrushTime";
                break;
            case 4:
                str = "SensorTime";
                break;
        }
        AnalyticsManager.of().showBottomWait(R.string.reset_ing);
        // Sends 0 as the new used time for the chosen consumable.
        setProperties(paramsStr(str, 0), iotId, (code, result) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (code) {
                // The type is read again inside the callback, so the value posted follows whatever
                // type is selected when the reply arrives.
                switch (consumablesType.getValue()) {
                    case 1:
                        robot.FilterTime.postValue(0);
                        break;
                    case 3:
                        robot.MainBrushTime.postValue(0);
                        break;
                    case 2:
                        robot.SideBrushTime.postValue(0);
                        break;
                    case 4:
                        robot.SensorTime.postValue(0);
                        break;
                }
                showToast(R.string.reset_success);
                // Passes the negated type, for example -3 for the main brush, to the protocol's
                // removeConsumableDialog.
                robot.removeConsumableDialog(consumablesType.getValue() * -1);
            } else {
                showToast(R.string.reset_fail);
            }
        });
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotVoiceBinding binding) {
        if (robot == null) return;
        robot.Vol.observe(owner, value -> volume.setValue(value));
        robot.VoicePack.observe(owner, value -> usedPack.setValue(value));
        robot.DownloadVoicePack.observe(owner, value -> {
            // A download state of "fail" raises a toast, but the value is still forwarded so the
            // UI can show the failed state.
            if ("fail".equals(value)) {
                showToast(R.string.update_voice_fail);
            }
            downloadPack.setValue(value);
        });
        robot.DownloadVoicePackProgress.observe(owner, value -> downloadPackProgress.setValue(value));
    }

    @Override
    public void setVolume(int value) {
        // The slider value is shown at once, and robot.Vol keeps the last confirmed volume until
        // the cloud replies.
        volume.setValue(value);
        AnalyticsManager.of().showBottomWait(R.string.seting);
        Map<String, Object> map = new HashMap<>();
        map.put("Vol", value);
        // Calls setPropertiesApi directly with an IoTCallback instead of the setProperties helper,
        // so success means HTTP-style code 200 in the response.
        AliDeviceManage.of().setPropertiesApi(map, iotId, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                AnalyticsManager.of().dismissBottomWait();
                volume.postValue(robot.Vol.getValue());
                showToast(R.string.set_fail);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                AnalyticsManager.of().dismissBottomWait();
                if (ioTResponse.getCode() == 200) {
                    // Only a 200 reply copies the new volume into robot.Vol. Any other code, or a
                    // transport failure, restores the slider from robot.Vol.
                    robot.Vol.postValue(volume.getValue());
                    showToast(R.string.set_success);
                } else {
                    volume.postValue(robot.Vol.getValue());
                    showToast(R.string.set_fail);
                }
            }
        });
    }

    @Override
    public void updateVoice(String pack, IPanelCallback callback) {
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        // Invokes the device service UpdateVoicePack with a single argument, name, set to the
        // chosen pack. The outcome goes to the caller's callback.
        request.setIdentifier("UpdateVoicePack");
        Map<String, String> params = new HashMap<>();
        params.put("name", pack);
        request.setArgs(params);
        AliDeviceManage.of().invokeService(request, iotId, callback);
    }

    @Override
    public void setVoicePackProgress(@NonNull String filePath, int progress) {
        // Writes into the robot's LiveData, which the voice-screen observer forwards to
        // downloadPack and downloadPackProgress.
        robot.DownloadVoicePack.postValue(filePath);
        robot.DownloadVoicePackProgress.postValue(progress);
    }

    @Override
    public void getVoiceList() {
        if (robot == null) return;
        // Runs on the thread pool because it reads the local database before starting the
        // download.
        ThreadPool.execute(() -> {
            // The stored OSS credentials are looked up by serial number and current area code.
            // When none are stored, the method ends with no toast and no list.
            OssModel model = RMDBHelper.Instance().getStsDao().findBySn(robot.sn, OssConfig.areaCode());
            if (model == null) return;
            OssManage.of().downLoadAsync(model.getVoiceBucketName(), "voice_config.json", new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                @Override
                public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                    // Parses the downloaded voice_config.json. A result that cannot be parsed
                    // gives a null config and is ignored without a message.
                    VoiceConfig config = BeanUtil.toBean(FileUtil.resolveInputStream(result.getObjectContent()), VoiceConfig.class);
                    if (config != null) {
                        voiceList.postValue(config.voiceConfig);
                    }
                }

                @Override
                public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    showToast(R.string.get_voice_fail);
                }
            });
        });
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotTimeZoneBinding binding) {
        if (robot != null) {
            robot.Timezone.observe(owner, timeZone -> {
                if (timeZone != null) {
                    binding.timeZoneValue.setText(timeZone);
                }
            });
        }
    }

    @Override
    public void setTimeZone() {
        // Sends the phone's current default zone ID, such as "Asia/Shanghai", as the device's
        // Timezone property.
        TimeZone timeZone = TimeZone.getDefault();
        LogUtil.e(TAG, "同步时区：" + timeZone.getID());
        AnalyticsManager.of().showBottomWait(R.string.synchronizing);
        setProperties(paramsStr("Timezone", timeZone.getID()), iotId, (code, result) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (code) {
                // The robot's Timezone is updated only after the device accepts it, so the label
                // on both the settings and time-zone screens changes on success.
                robot.Timezone.postValue(timeZone.getID());
                showToast(R.string.synchronize_success);
            } else {
                showToast(R.string.synchronize_fail);
            }
        });
    }

    @Override
    public void setForbidModeState(boolean isChecked) {
        // Remembers the opposite of the request as the earlier state, and converts it back to 1 or
        // 0 on failure.
        forbidModeSwitch = !isChecked;
        if (isChecked) {
            robot.ForbidMode.setValue(1);
        } else {
            robot.ForbidMode.setValue(0);
        }
        // ForbidMode is set before the array is built, so the new mode is the third element sent.
        int[] forbidTimes = getForbidParams();
        AnalyticsManager.of().showBottomWait();
        // ForbidTime goes as one JSON array of start, end and mode. For example, start 22, end 7
        // and mode 1 are sent as "[22,7,1]".
        setProperties(paramsStr("ForbidTime", new Gson().toJson(forbidTimes)), iotId, (code, result) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (code) {
                showToast(R.string.set_success);
            } else {
                robot.ForbidMode.postValue(forbidModeSwitch ? 1 : 0);
                showToast(R.string.set_fail);
            }
        });
    }

    @Override
    public void setForbidModeTime(boolean isStartTime, int value) {
        if (isStartTime) {
            // Keeps the previous start time, with null read as 0, so it can be restored if the
            // request fails.
            startTimeValue = startTime.getValue() == null ? 0 : startTime.getValue();
            // Set before getForbidParams so the new start time is included in the array.
            startTime.setValue(value);
            int[] forbidTimes = getForbidParams();
            LogUtil.e(TAG, "勿扰模式开始时间：" + value);
            AnalyticsManager.of().showBottomWait(R.string.seting);
            setProperties(paramsStr("ForbidTime", new Gson().toJson(forbidTimes)), iotId, (code, result) -> {
                AnalyticsManager.of().dismissBottomWait();
                if (code) {
                    // On success the robot's ForbidStart is updated, and through the settings
                    // observer it flows back into startTime.
                    robot.ForbidStart.postValue(value);
                    showToast(R.string.set_success);
                } else {
                    startTime.postValue(startTimeValue);
                    showToast(R.string.set_fail);
                }
            });
        } else {
            // The end-time branch mirrors the start-time branch, keeping the old end value for
            // rollback.
            endTimeValue = endTime.getValue() == null ? 0 : endTime.getValue();
            endTime.setValue(value);
            int[] forbidTimes = getForbidParams();
            LogUtil.e(TAG, "勿扰模式结束时间：" + value);
            AnalyticsManager.of().showBottomWait(R.string.seting);
            setProperties(paramsStr("ForbidTime", new Gson().toJson(forbidTimes)), iotId, (code, result) -> {
                AnalyticsManager.of().dismissBottomWait();
                if (code) {
                    robot.ForbidEnd.postValue(value);
                    showToast(R.string.set_success);
                } else {
                    endTime.postValue(endTimeValue);
                    showToast(R.string.set_fail);
                }
            });
        }
    }

    /**
     * All three values are unboxed into an int array, so startTime, endTime and ForbidMode must
     * each hold a value before any do-not-disturb request is built.
     */
    private int[] getForbidParams() {
        return new int[]{
                startTime.getValue(),
                endTime.getValue(),
                robot.ForbidMode.getValue(),
        };
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotTimedCleanBinding binding, TimedCleanAdapter adapter) {
        if (robot == null) return;
        robot.RegularClean.observe(owner, regularClean -> {
            // Each new RegularClean value ends the pull-to-refresh animation, whether or not it
            // holds any schedules.
            binding.refreshTimedClean.setRefreshing(false);
            if (regularClean == null) {
                adapter.setData(null);
            } else {
                // RegularClean is a JSON string. An empty or unparseable value clears the adapter.
                TimeTacticsModel[] models = BeanUtil.toBean(regularClean, TimeTacticsModel[].class);
                if (models == null || models.length == 0) {
                    adapter.setData(null);
                } else {
                    List<TimeTacticsModel> list = new ArrayList<>(Arrays.asList(models));
                    for (TimeTacticsModel model : list) {
                        // Each model records its index in the list. deleteTimedClean and
                        // setTimedClean later use that position to remove or replace the matching
                        // entry.
                        model.setPosition(list.indexOf(model));
                    }
                    adapter.setData(list);
                }
            }
        });
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotTimedCleanSetBinding binding) {
        if (robot != null) {
            robot.AreaInfoArray.observe(owner, areaInfoArray -> {
                if (areaInfoArray != null && areaInfoArray.size() > 0) {
                    // Only the first element of the area array is turned into regions for the map.
                    AreaInfoList bean = BeanUtil.toBean(areaInfoArray.get(0), AreaInfoList.class);
                    binding.cleanAreaMap.setRegion(bean);
                }
            });
            robot.LaserMap.observe(owner, laserMapBean -> {
                if (laserMapBean != null) {
                    binding.cleanAreaMap.addPointMap(laserMapBean);
                }
            });
        }
    }

    @Override
    public void getTimedClean() {
        // Asks for a fresh read of the device properties. Nothing is returned here, and no
        // callback is passed.
        AliDeviceManage.of().getProperties(iotId);
    }

    @Override
    public void addTimedClean(BaseActivity activity) {
        try {
            TimeTacticsModel[] models = BeanUtil.toBean(robot.RegularClean.getValue(), TimeTacticsModel[].class);
            // At most five schedules are allowed. A null or unparseable list counts as empty and
            // opens the editor.
            if (models != null && models.length >= 5) {
                showToast(R.string.timed_clean_max);
                return;
            }
            activity.startActivityInRight(new Intent(activity, AliRobotTimedCleanSetActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
            showToast(R.string.tip_data_missing);
        }
    }

    @Override
    public void deleteTimedClean(TimeTacticsModel model, ICommonCallback callback) {
        // Both early exits show a fail toast and complete the callback with false.
        TimeTacticsModel[] models = BeanUtil.toBean(robot.RegularClean.getValue(), TimeTacticsModel[].class);
        if (models == null || models.length == 0) {
            showToast(R.string.delete_fail);
            callback.onComplete(false, null);
            return;
        }
        if (model == null) {
            showToast(R.string.delete_fail);
            callback.onComplete(false, null);
            return;
        }
        List<TimeTacticsModel> list = new ArrayList<>(Arrays.asList(models));
        // Removes by index, not by object. For example, with positions 0, 1 and 2, deleting the
        // model at position 1 leaves the entries from 0 and 2.
        list.remove(model.getPosition());

        String regularClean = removeUnUseParams(BeanUtil.toJson(list));
        // This exit shows the toast but does not call the callback, unlike the two exits above.
        if (regularClean == null) {
            showToast(R.string.delete_fail);
            return;
        }
        LogUtil.e(TAG, "定时上传：" + regularClean);
        AnalyticsManager.of().showBottomWait(R.string.delete);
        setProperties(paramsStr("RegularClean", regularClean), iotId, (code, result) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (callback != null) {
                callback.onComplete(code, result);
            }
            if (code) {
                // The full JSON of the list, not the stripped string that was sent, is posted
                // locally. The timed-clean observer then gives the remaining entries new positions
                // starting from 0.
                robot.RegularClean.postValue(BeanUtil.toJson(list));
                showToast(R.string.delete_success);
            } else {
                showToast(R.string.delete_fail);
            }
        });
    }

    @Override
    public void setTimedClean(TimeTacticsModel model, ICommonCallback callback) {
        TimeTacticsModel[] models = BeanUtil.toBean(robot.RegularClean.getValue(), TimeTacticsModel[].class);
        List<TimeTacticsModel> list;
        if (models == null) {
            list = new ArrayList<>();
        } else {
            list = new ArrayList<>(Arrays.asList(models));
        }
        // With no existing schedules the model is always appended, whatever its position says.
        if (list.size() == 0) {
            list.add(model);
        } else {
            int position = model.getPosition();
            // Position -1 marks a new schedule to append. Any other value replaces the entry at
            // that index. For example, with three schedules, position 1 is overwritten in place
            // and the count stays three.
            if (position == -1) {
                list.add(model);
            } else {
                list.remove(position);
                list.add(position, model);
            }
        }
        String regularClean = removeUnUseParams(BeanUtil.toJson(list));
        if (regularClean == null) {
            showToast(R.string.set_fail);
            return;
        }
        LogUtil.e(TAG, "定时上传：" + regularClean);
        AnalyticsManager.of().showBottomWait(R.string.seting);
        // The lambda needs an effectively final reference, and list is assigned in two branches,
        // so it is copied here.
        List<TimeTacticsModel> finalList = list;
        setProperties(paramsStr("RegularClean", regularClean), iotId, (code, result) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (callback != null) {
                callback.onComplete(code, result);
            }
            if (code) {
                robot.RegularClean.postValue(BeanUtil.toJson(finalList));
                showToast(R.string.set_success);
            } else {
                showToast(R.string.set_fail);
            }
        });
    }

    @Override
    public String removeUnUseParams(String regularClean) {
        try {
            LogUtil.e(TAG, "定时原数据：" + regularClean);
            // Only a top-level array is processed. Other JSON is returned unchanged after
            // re-serialising.
            JsonElement jsonElement = JsonParser.parseString(regularClean);
            if (jsonElement.isJsonArray()) {
                JsonArray jsonArray = jsonElement.getAsJsonArray();
                Iterator<JsonElement> iterator = jsonArray.iterator();
                while (iterator.hasNext()) {
                    JsonElement element = iterator.next();
                    if (element.isJsonObject()) {
                        JsonObject object = element.getAsJsonObject();
                        // cleanMode is dropped from every object, whether it is active or not.
                        object.remove("cleanMode");
                        // Objects with no active field keep every other key.
                        JsonElement jsonActive = object.get("active");
                        if (jsonActive != null) {
                            boolean isActive = jsonActive.getAsBoolean();
                            if (isActive) {
                                JsonElement jsonVal = object.get("workNoisy");
                                JsonElement weekVal = object.get("waterPump");
                                String val = jsonVal != null ? jsonVal.getAsString() : null;
                                int val1 = weekVal != null ? weekVal.getAsInt() : -1;
                                if (val == null && val1 == -1) {
                                    object.remove("workNoisy");
                                    object.remove("waterPump");
                                }
                                if (object.get("segmentTagIds") == null) {
                                    object.remove("segmentTagIds");
                                }
                            } else {
                                // inactive entries only keep their schedule fields
                                List<String> list = new ArrayList<>();
                                Set<Map.Entry<String, JsonElement>> entries = object.entrySet();
                                for (Map.Entry<String, JsonElement> entry : entries) {
                                    if (!"active".equals(entry.getKey()) &&
                                            !"unlock".equals(entry.getKey()) &&
                                            !"startTime".equals(entry.getKey()) &&
                                            !"endTime".equals(entry.getKey()) &&
                                            !"period".equals(entry.getKey())) {
                                        list.add(entry.getKey());
                                    }
                                }
                                for (String key : list) {
                                    object.remove(key);
                                }
                            }
                        }
                    }
                }
            }
            LogUtil.e(TAG, "大小：" + jsonElement.toString().getBytes().length);
            return jsonElement.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean isOpenDzMode() {
        // Both mode checks report false when no robot is loaded.
        return robot != null && robot.isOpenDzMode();
    }

    @Override
    public boolean hasDzMode() {
        return robot != null && robot.hasDzMode();
    }

    @Override
    public int getTimedCleanFanLv() {
        // With no suction level reported yet, new timed cleans default to level 2.
        if (robot.SuctionLv.getValue() == null) {
            return 2;
        }
        return robot.SuctionLv.getValue();
    }

    @Override
    public int getTimedCleanWaterLv() {
        // With no mop level reported yet, new timed cleans default to 0.
        if (robot.MopLv.getValue() == null) {
            return 0;
        }
        return robot.MopLv.getValue();
    }

    @Override
    public void setCleanMode(int fan, int water, IPanelCallback callback) {
        // Suction and mop levels go to the device in one request. The result goes only to the
        // caller's callback, with no local update.
        Map<String, Object> params = new HashMap<>();
        params.put("SuctionLv", fan);
        params.put("MopLv", water);
        setProperties(params, iotId, callback);
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotCleanRecordBinding binding) {
        if (robot == null) return;
        robot.TotalCleanCounts.observe(owner, value -> {
            // Each total shows "0" while unknown. Clean time arrives in seconds and is shown
            // through TimeUtil.secondToMin.
            if (value == null) {
                binding.vAllCleanNum.setText("0");
            } else {
                binding.vAllCleanNum.setText(String.valueOf(value));
            }
        });
        robot.TotalCleanArea.observe(owner, cleanArea -> {
            if (cleanArea == null) {
                binding.vAllCleanArea.setText("0");
            } else {
                binding.vAllCleanArea.setText(String.valueOf(cleanArea));
            }
        });
        robot.TotalCleanTime.observe(owner, cleanTime -> {
            if (cleanTime == null) {
                binding.vAllCleanTime.setText("0");
            } else {
                binding.vAllCleanTime.setText(TimeUtil.secondToMin(cleanTime));
            }
        });
    }

    @Override
    public void ossGetCleanNoteList() {
        // Uses the robot's serial number, so the robot must already be loaded.
        ossGetCleanNoteList(robot.sn);
    }

    public void registerObserve(LifecycleOwner owner, ActivityMopTestBinding binding) {
        if (robot == null)return;
        robot.MopLift.observe(owner, val -> binding.mopLiftState.setSwitch(val == 1));
    }

    public void setWaterOpenTime(int value) {
        AnalyticsManager.of().showBottomWait(R.string.seting);
        Map<String, Object> map = new HashMap<>();
        map.put("WaterOpenTime", value);
        // No value is set before the reply. robot.WaterOpenTime changes only after a 200 response.
        AliDeviceManage.of().setPropertiesApi(map, iotId, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                AnalyticsManager.of().dismissBottomWait();
                if (ioTResponse.getCode() == 200) {
                    robot.WaterOpenTime.postValue(value);
                    showToast(R.string.set_success);
                } else {
                    showToast(R.string.set_fail);
                }
            }
        });
    }

    public void setWaterCloseTime(int value) {
        AnalyticsManager.of().showBottomWait(R.string.seting);
        Map<String, Object> map = new HashMap<>();
        map.put("WaterCloseTime", value);
        // Mirrors setWaterOpenTime for the WaterCloseTime property, again updating the robot only
        // on a 200 response.
        AliDeviceManage.of().setPropertiesApi(map, iotId, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                AnalyticsManager.of().dismissBottomWait();
                if (ioTResponse.getCode() == 200) {
                    robot.WaterCloseTime.postValue(value);
                    showToast(R.string.set_success);
                } else {
                    showToast(R.string.set_fail);
                }
            }
        });
    }

    private int mopLift;
    public void setMopLift(boolean isChecked) {
        // Keeps the pre-toggle mop-lift state for rollback. The LiveData is MopLift, but the
        // property sent is MopHolderStatus.
        mopLift = isChecked ? 0 : 1;
        if (isChecked) {
            robot.MopLift.setValue(1);
        } else {
            robot.MopLift.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        setProperties(paramsStr("MopHolderStatus", isChecked ? 1 : 0), iotId, (code, result) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (code) {
                showToast(R.string.set_success);
            } else {
                robot.MopLift.postValue(mopLift);
                showToast(R.string.set_fail);
            }
        });
    }
}
