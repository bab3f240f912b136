/*
 * Shows cumulative cleaning statistics for one product on the clean-record screen by observing the
 * RM60 protocol's run count, total area and total time. It also loads the clean-note list from
 * OSS, keyed by the robot's serial number. checkProtocol must succeed before getCleanNoteList is
 * called, because that call reads robot.sn directly.
 */
package com.talsanor.smartlife.robot.ui.viewModel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.talsanor.common.utils.TimeUtil;
import com.talsanor.smartlife.databinding.DeviceRobotCleanRecordBinding;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.protocol.RM60Protocol;

public class RM60CleanRecordViewModel extends AliCleanRecordViewModel {

    public RM60CleanRecordViewModel(@NonNull SavedStateHandle mState) {
        super(mState);
    }

    public RM60Protocol robot;

    @Override
    public String getProductKey() {
        return "a1D2MXj9tyB";
    }

    @Override
    public boolean isSelfDesign() {
        return false;
    }

    @Override
    public void getProtocol() {
        // The lookup repeats until a protocol with a status value is cached. Exceptions during the
        // lookup are swallowed, and checkProtocol reports the outcome.
        if (robot == null || robot.status.getValue() == null) {
            iotId = AliDeviceManage.of().getUseIotId();
            try {
                robot = (RM60Protocol) AliDeviceManage.of().getProtocol(iotId);
                isOwner = robot.isOwner;
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public boolean checkProtocol() {
        getProtocol();
        return robot != null && robot.status.getValue() != null;
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotCleanRecordBinding binding) {
        if (robot == null) return;

        // Each statistic shows "0" when its value is null instead of keeping old text.
        robot.RunTimes.observe(owner, value -> {
            if (value == null) {
                binding.vAllCleanNum.setText("0");
            } else {
                binding.vAllCleanNum.setText(String.valueOf(value));
            }
        });
        robot.TotalCleanAreas.observe(owner, value -> {
            if (value == null) {
                binding.vAllCleanArea.setText("0");
            } else {
                binding.vAllCleanArea.setText(String.valueOf(value));
            }
        });
        robot.TotalCleanTimes.observe(owner, value -> {
            if (value == null) {
                binding.vAllCleanTime.setText("0");
            } else {
                // Only the total time goes through TimeUtil.secondToMin before display; the other
                // two counters are shown as plain numbers.
                binding.vAllCleanTime.setText(TimeUtil.secondToMin(value));
            }
        });

    }

    @Override
    public void getCleanNoteList() {
        getCleanNoteListFromOss(robot.sn);
    }
}
