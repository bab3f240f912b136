/*
 * Base view model for a robot's consumable parts; subclasses handle resetting one part by its id
 * and feeding updates to the list adapter.
 */
package com.talsanor.smartlife.device.robot.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.talsanor.smartlife.device.robot.RobotConsumableAdapter;

public abstract class RobotConsumableViewModel extends RobotBaseViewModel {
    public RobotConsumableViewModel(SavedStateHandle mState) {
        super(mState);

    }

    public abstract void resetConsumables(int consumablesId);

    public abstract void registerObserve(LifecycleOwner lifecycle, RobotConsumableAdapter adapter);
}
