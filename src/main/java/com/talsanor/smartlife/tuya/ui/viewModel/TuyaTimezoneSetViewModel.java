/*
 * Abstract robot view model that also takes the RobotTimeTacticsImpl contract and leaves
 * subclasses to bind their state to the time-zone screen binding in registerObserve.
 */
package com.talsanor.smartlife.tuya.ui.viewModel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.talsanor.smartlife.databinding.DeviceRobotTimeZoneBinding;
import com.talsanor.smartlife.device.robot.timetactics.RobotTimeTacticsImpl;
import com.talsanor.smartlife.device.robot.vm.RobotBaseViewModel;

public abstract class TuyaTimezoneSetViewModel extends RobotBaseViewModel implements RobotTimeTacticsImpl {
    public TuyaTimezoneSetViewModel(@NonNull SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public abstract void registerObserve(LifecycleOwner owner, DeviceRobotTimeZoneBinding binding);
}
