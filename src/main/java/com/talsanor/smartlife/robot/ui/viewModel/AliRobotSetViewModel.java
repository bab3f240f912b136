/*
 * Abstract settings view model for Alibaba-connected robots: it adds mode-switch and start/end
 * time fields and implements findRobot as a property write.
 */
package com.talsanor.smartlife.robot.ui.viewModel;

import androidx.lifecycle.SavedStateHandle;

import com.talsanor.smartlife.device.robot.vm.RobotSetViewModel;
import com.talsanor.smartlife.robot.AliDeviceManage;

public abstract class AliRobotSetViewModel extends RobotSetViewModel {
    boolean forbidModeSwitch;
    int startTimeValue = 0;
    int endTimeValue = 0;

    public AliRobotSetViewModel(SavedStateHandle mState) {
        super(mState);
    }
    @Override
    public void findRobot(){
        int args = 0;
        // Writes FindRobot = 0 to the device, and the empty callback ignores the result.
        AliDeviceManage.of().setProperties(paramsStr("FindRobot",args),iotId,(value1, value2) -> {});
    }

}
