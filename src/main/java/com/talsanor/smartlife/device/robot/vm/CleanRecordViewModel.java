/*
 * Base view model for a cleaning-record list. The list is held as live data that starts empty,
 * while loading records and wiring observers to the record layout are left to subclasses.
 */
package com.talsanor.smartlife.device.robot.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.databinding.DeviceRobotCleanRecordBinding;
import com.talsanor.smartlife.robot.bean.CleanRecordModel;

import java.util.ArrayList;
import java.util.List;

public abstract class CleanRecordViewModel extends RobotBaseViewModel {

    /**
     * Starts as an empty list rather than null.
     */
    public final BaseLiveData<List<CleanRecordModel>> cleanList;

    public CleanRecordViewModel(SavedStateHandle mState) {
        super(mState);
        cleanList = new BaseLiveData<>(new ArrayList<>());

    }

    public abstract void registerObserve(LifecycleOwner lifecycle, DeviceRobotCleanRecordBinding binding);

    public abstract void getCleanNoteList();
}
