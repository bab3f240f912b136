/*
 * Feeds the RM63 more-options screen. Once the protocol is fetched, registerObserve turns protocol
 * LiveData into screen flags (online, running, returning to charge, task, map validity, areas,
 * read state) and writes name, firmware tip and version straight into the binding. The rename
 * dialog is filled from the current device name. updateDeviceName and readMsg write back into the
 * protocol's LiveData, and the observers carry those values to the screen.
 */
package com.talsanor.smartlife.robot.rm63.vm;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRm63MoreBinding;
import com.talsanor.smartlife.device.robot.vm.RobotBaseViewModel;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.protocol.RM63Protocol;

import java.util.List;

public class RM63MoreViewModel extends RobotBaseViewModel {

    public RM63Protocol robot;

    public final MutableLiveData<Boolean> isMapValid = new MutableLiveData<>(false);

    public final MutableLiveData<Boolean> hasArea = new MutableLiveData<>(false);

    public final MutableLiveData<Boolean> hasTask = new MutableLiveData<>(false);

    public final MutableLiveData<Boolean> isRunning = new MutableLiveData<>(false);

    public final MutableLiveData<Boolean> isReturnCharging = new MutableLiveData<>(false);

    /**
     * Starts at 1, the same value readMsg posts, and then mirrors robot.isRead.
     */
    public final MutableLiveData<Integer> isRead = new MutableLiveData<>(1);

    public RM63MoreViewModel(SavedStateHandle mState) {
        super(mState);
    }

    @Override
    public void getProtocol() {
        if (robot == null || robot.status.getValue() == null) {
            iotId = TuyaDeviceManage.of().getDevId();
            try {
                robot = (RM63Protocol) TuyaDeviceManage.of().getProtocol(iotId);
                isOwner = robot.isOwner;
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public boolean checkProtocol() {
        getProtocol();
        return robot != null && robot.status.getValue() != null;
    }

    /**
     * Posts false when no protocol is held, otherwise the protocol's own online answer. It runs on
     * both status and robot_state changes.
     */
    private void updateOnlineState() {
        if (robot != null) {
            isOnline.postValue(robot.isOnline());
        } else {
            isOnline.postValue(false);
        }
    }

    public void registerObserve(LifecycleOwner owner, DeviceRm63MoreBinding binding) {
        if (robot == null) {
            return;
        }
        robot.status.observe(owner, integer -> {
            updateOnlineState();
        });
        robot.robot_state.observe(owner, integer -> {
            updateOnlineState();
            // States 1 and 5 count as running and 2 as returning to charge. Any other state clears
            // both flags, so this observer never sets the two to true together.
            if (integer == 1 || integer == 5) {
                isRunning.postValue(true);
                isReturnCharging.postValue(false);
            } else if (integer == 2) {  //回充中
                isRunning.postValue(false);
                isReturnCharging.postValue(true);
            } else {
                isRunning.postValue(false);
                isReturnCharging.postValue(false);
            }
        });
        robot.SubMode.observe(owner, integer -> {
            // hasTask is false only for SubMode 0; any other value, negatives included, counts as
            // a task.
            if (integer == 0) {
                hasTask.postValue(false);
            } else {
                hasTask.postValue(true);
            }
        });
        robot.deviceName.observe(owner, s -> {
            // An empty name falls back to the rm63 string resource.
            if (StringUtil.isEmpty(s)) {
                binding.deviceName.setText(R.string.rm63);
            } else {
                binding.deviceName.setText(s);
            }
        });
        robot.isUpgrade.observe(owner, b -> {
            // A null upgrade flag hides the tip, the same as false.
            if (b != null && b) {
                binding.firmwareUpdateTip.setVisibility(View.VISIBLE);
            }else {
                binding.firmwareUpdateTip.setVisibility(View.GONE);
            }
        });
        robot.nowVersion.observe(owner, binding.deviceVersion::setText);
        robot.LaserMap.observe(owner, bean -> {
            // a width or height of 1 marks an empty map
            isMapValid.postValue(bean != null && bean.data != null
                    && bean.data.width != 1 && bean.data.height != 1);
        });
        robot.AreaInfoArray.observe(owner, autoAreaInfos -> {
            // A missing array posts false. Otherwise hasArea is set at once from whether
            // getAutoAreaValue returned a non-empty list, with null counting as empty.
            if (autoAreaInfos == null) {
                hasArea.postValue(false);
                return;
            }
            List<AreaInfo> areaInfos = autoAreaInfos.getAutoAreaValue();
            hasArea.setValue(areaInfos != null && !areaInfos.isEmpty());
        });
        robot.isRead.observe(owner, isRead::postValue);
        robot.requestMessageNew();
    }

    /**
     * 用于切换消息状态至已读
     */
    public void readMsg(){
        // Uses robot without a null check, so call it only after getProtocol has set robot. The
        // posted value returns through the robot.isRead observer into this view model's isRead.
        robot.isRead.postValue(1);
    }

    public void showRenameDialog(TalsanorDialog reNameDialog) {
        // Returns when anything needed is missing or the dialog is already showing, so repeated
        // taps don't open it twice.
        if (robot == null || robot.deviceName == null || reNameDialog == null || reNameDialog.isShowing()) {
            return;
        }
        if (StringUtil.isEmpty(robot.deviceName.getValue())) {
            reNameDialog.setEditHint(R.string.rm63);
            reNameDialog.setEdit(R.string.rm63);
        } else {
            reNameDialog.setEditHint(robot.deviceName.getValue());
            reNameDialog.setEdit(robot.deviceName.getValue());
        }
        reNameDialog.show();
    }

    public void updateDeviceName(String nick) {
        if (robot != null) {
            // Only posts the new name into the protocol LiveData; once registered, the deviceName
            // observer writes it to the binding.
            robot.deviceName.postValue(nick);
        }
    }

    @Override
    public String getProductKey() {
        return "ullgaaokaa8djf05";
    }

    @Override
    public boolean isSelfDesign() {
        return false;
    }
}
