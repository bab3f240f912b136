/*
 * Abstract view model for robot settings. It holds live data for the forbid mode switch, which
 * starts off, and for that mode's start and end times as integers. Subclasses supply the commands
 * (find robot, forbid mode state and time, LED switch, setLidaCollision) and registerObserve,
 * which ties observers to a DeviceRobotSetBinding.
 */
package com.talsanor.smartlife.device.robot.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.databinding.DeviceRobotSetBinding;

public abstract class RobotSetViewModel extends RobotBaseViewModel {

    public final BaseLiveData<Boolean> forbidModeState = new BaseLiveData<>(false);
    public final BaseLiveData<Integer> startTime = new BaseLiveData<>(79200);
    public final BaseLiveData<Integer> endTime = new BaseLiveData<>(28800);

    public RobotSetViewModel(SavedStateHandle mState) {
        super(mState);
    }

    public abstract void findRobot();

    public abstract void setForbidModeState(boolean isOpen);

    public abstract void setForbidModeTime(boolean isStart, int timeInt);

    public abstract void setLedSwitch(boolean checked);

    public abstract void setLidaCollision(boolean checked);

    public abstract void registerObserve(LifecycleOwner lifecycleOwner, DeviceRobotSetBinding rs);

}
