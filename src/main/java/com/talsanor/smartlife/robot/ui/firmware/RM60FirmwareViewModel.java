/*
 * Drives the RM60 firmware update screen. It shows the raw firmwareStep unchanged and tracks
 * progress by invoking the device's OTAProgress service. registerObserve attaches observers when a
 * protocol is held and then calls ota(true) to start polling. Each poll sleeps 500 ms on a
 * ThreadPool thread, sends the request and parses the reply into OtaDto. The reply's curMode
 * updates firmwareStep and firmwareProgress. Only modes 1, 3 and 5 schedule another poll, so any
 * other mode, an unparsed reply or no reply ends the loop.
 */
package com.talsanor.smartlife.robot.ui.firmware;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.talsanor.alisdk.InvokeServiceRequest;
import com.talsanor.common.utils.ThreadPool;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotFirmwareUpdateBinding;
import com.talsanor.smartlife.net.NetWorkHelper;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.bean.OtaDto;
import com.talsanor.smartlife.robot.protocol.RM60Protocol;

import java.util.HashMap;

import timber.log.Timber;

public class RM60FirmwareViewModel extends AliRobotFirmwareViewModel {
    public RM60Protocol robot;

    public RM60FirmwareViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    public void getProtocol() {
       // Reloads when no protocol is held or its status is still empty, using the selected
       // device's iotId. That iotId also addresses the OTAProgress requests.
       if (robot == null || robot.status.getValue() == null) {
           iotId = AliDeviceManage.of().getUseIotId();
           robot = (RM60Protocol) AliDeviceManage.of().getProtocol(iotId);
       }
    }

    @Override
    public boolean checkProtocol() {
        getProtocol();
        return !(robot == null || robot.status.getValue() == null);
    }

    @Override
    public void getFirmwareInfo() {
        if (robot != null) {
            robot.getFirmwareInfo();
        }
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotFirmwareUpdateBinding view) {
        if (robot != null) {
            robot.updateLog.observe(owner, view.updateLog::setText);
            robot.firmwareStep.observe(owner, integer -> {
                if (integer == null) return;
                String oldVer = robot.nowVersion.getValue();
                String newVer = robot.newVersion.getValue();

                // The raw step goes to update unchanged; there is no separate screen step here.
                update(view, integer, oldVer, newVer);
            });
            robot.firmwareProgress.observe(owner, integer -> {
                if (robot == null || robot.firmwareStep == null) return;
                if (robot.firmwareStep.getValue() == null) return;
                int step = robot.firmwareStep.getValue();
                // Progress is drawn only while the raw step is known and is neither 0 nor 1. Null
                // progress is skipped, and the bar is never reset here.
                if (integer == null || step == 0 || step == 1) return;
                view.btnUpgrade.setProgress(integer);
            });
        }
        // Starts the OTAProgress poll once the observers are attached.
        ota(true);
    }

    @Override
    public void startUpgrade() {
        if (robot != null && robot.firmwareStep.getValue() != null) {
            int step = robot.firmwareStep.getValue();
            // An upgrade can start only from raw step 1 or 3; otherwise the call does nothing.
            if (step == 1 || step == 3) {
                if (robot.isCanUpgrade()) {
                    Upgrade();
                } else {
                    showToast(R.string.firmware_upgrade_tip);
                }
            }
        }
    }

    @Override
    public boolean action() {
        // With no protocol or no step yet, a tap is treated like steps 1–3 and returns false.
        if (robot == null || robot.firmwareStep.getValue() == null) {
            return false;
        }
        int step = robot.firmwareStep.getValue();
        // There is no default branch, so any other step falls through to false.
        switch (step) {
            case 0: // 初始化
                return true;
            case 1: // 显示右上角更新按钮
            case 3: //显示右上角更新按钮
                startUpgrade();
                break;
            case 4: // 返回
                return true;
            case 2: // 正在更新，暂无操作
                break;
        }
        return false;
    }

    @Override
    public void ota(boolean isOta) {
        // Cancelling only posts 3. A poll already in flight still runs and can post 2 again if the
        // device reports mode 1, 3 or 5.
        if (!isOta) {
            // 取消OTA
            robot.firmwareStep.postValue(3);
        } else {
            ThreadPool.execute(()->{
                try {
                    // The 500 ms sleep spaces out the requests, because each in-progress reply
                    // calls ota(true) again.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Timber.w(e);
                }
                InvokeServiceRequest request = new InvokeServiceRequest();
                request.setIotId(iotId);
                request.setIdentifier("OTAProgress");
                request.setArgs(new HashMap<>());
                AliDeviceManage.of().invokeService(request, iotId, (code, body) -> {
                    Timber.tag(TAG).e("body:%s", body);
                    // The body is turned into a string and parsed. If parsing gives null, the loop
                    // ends without another request.
                    OtaDto dto = NetWorkHelper.getData(String.valueOf(body), OtaDto.class);
                    if (dto == null) {
                        return;
                    }
                    switch (dto.getCurMode()) {
                        // 加载中（下载中、更新中）
                        case 1:
                        case 5:
                        case 3:
                            // Moves the step to 2 only when it is known. A null step is left as it
                            // is.
                            if (robot.firmwareStep.getValue() != null
                                && robot.firmwareStep.getValue() != 2) {
                                robot.firmwareStep.postValue(2);
                            }
                            // A reply of 100 schedules the next request without posting progress,
                            // so the success reply is still read.
                            if (dto.getProgress() == 100){
                                ota(true);
                                return;
                            }
                            // Posts only when stored progress is known and either the reply is 0
                            // or stored progress is below 100. Example: stored 100 with reply 40
                            // is skipped, while reply 0 resets the bar to 0.
                            if (robot != null && robot.firmwareProgress.getValue() != null &&
                                (dto.getProgress() == 0 || robot.firmwareProgress.getValue() < 100)) {
                                robot.firmwareProgress.postValue(dto.getProgress());
                            }
                            ota(true);
                            break;
                        case -3: // 失败
                            // Posting 3 lets startUpgrade accept another attempt, and the loop
                            // ends here.
                            robot.firmwareStep.postValue(3);
                            break;
                        case 6: // 成功
                            if (robot.firmwareStep.getValue() == null) return;
                            // Completes only from step 2, setting the bar to 100 and the step to
                            // 4, so action then returns true. Any other step is left unchanged.
                            if (robot.firmwareStep.getValue() == 2) {
                                robot.firmwareProgress.postValue(100);
                                robot.firmwareStep.postValue(4);
                            }
                            break;
                        case 0:
                            // Mode 0 resets a step that is not 0 or 1 back to 0 and fetches
                            // firmware info again. A step that is null, 0 or 1 is left as it is.
                            if (robot.firmwareStep.getValue() != null &&
                                robot.firmwareStep.getValue() != 1 &&
                                robot.firmwareStep.getValue() != 0) {
                                // 固件更新完成
                                robot.firmwareStep.postValue(0);
                                robot.getFirmwareInfo();
                            }
                            break;
                    }
                });
            });
        }
    }

    @Override
    protected void updateNowVersion(String nowVer) {
        if (robot != null) {
            // Only the version is posted; the step is left unchanged here.
            robot.nowVersion.postValue(nowVer);
        }
    }
}
