/*
 * Drives the RM61 cleaning-record screen: it gets the device protocol from AliDeviceManage and
 * binds its totals and record list to the layout. The three totals show "0" when null, and the
 * cleaning time is passed through TimeUtil.secondToMin. The record list arrives as a JSON array of
 * strings and is parsed into the inherited CleanNoteList. An empty result posts an empty
 * cleanList; otherwise getCleanNoteListFromOss loads the records using the device serial number.
 */
package com.talsanor.smartlife.robot.ui.viewModel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.google.gson.reflect.TypeToken;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.smartlife.databinding.DeviceRobotCleanRecordBinding;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.protocol.RM61Protocol;

import java.util.ArrayList;
import java.util.List;

public class RM61CleanRecordViewModel extends AliCleanRecordViewModel {
    public RM61Protocol robot;

    public RM61CleanRecordViewModel(SavedStateHandle mState) {
        super(mState);
    }

    @Override
    public String getProductKey() {
        return "a1ILGDHn1fy";
    }

    @Override
    public void getProtocol() {
        // Fetches the protocol only when none is held or no status has arrived yet; a failed
        // lookup is swallowed and leaves checkProtocol returning false.
        if (robot == null || robot.status.getValue() == null) {
            iotId = AliDeviceManage.of().getUseIotId();
            try {
                robot = (RM61Protocol) AliDeviceManage.of().getProtocol(iotId);
                isOwner = robot.isOwner;
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public boolean checkProtocol() {
        getProtocol();
        return robot != null && robot.status.getValue() != null;
    }

    @Override
    public boolean isSelfDesign() {
        return true;
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotCleanRecordBinding binding) {
        if (robot == null) {
            return;
        }
        robot.TotalCleanCounts.observe(owner, integer -> {
            if (integer == null) {
                binding.vAllCleanNum.setText("0");
            } else {
                binding.vAllCleanNum.setText(String.valueOf(integer));
            }
        });
        robot.TotalCleanArea.observe(owner, integer -> {
            if (integer == null) {
                binding.vAllCleanArea.setText("0");
            } else {
                binding.vAllCleanArea.setText(String.valueOf(integer));
            }
        });
        robot.TotalCleanTime.observe(owner, integer -> {
            if (integer == null) {
                binding.vAllCleanTime.setText("0");
            } else {
                binding.vAllCleanTime.setText(TimeUtil.secondToMin(integer));
            }
        });
        robot.CleanRecordList.observe(owner, s -> {
            // The list is cleared on every emission so that each update replaces the previous
            // entries instead of adding to them.
            CleanNoteList.clear();
            if (StringUtil.isEmpty(s)) {
                cleanList.postValue(new ArrayList<>());
            } else {
                CleanNoteList.addAll(BeanUtil.toList(s, new TypeToken<List<String>>() {
                }));
                // A string that parses to no entries also posts an empty list and skips the remote
                // load.
                if (CleanNoteList.isEmpty()) {
                    cleanList.postValue(new ArrayList<>());
                } else {
                    getCleanNoteListFromOss(robot.sn);
                }
            }
        });
    }

    @Override
    public void getCleanNoteList() {
        // Needs robot to be set first; it reloads the records with the same serial number the
        // observer uses.
        getCleanNoteListFromOss(robot.sn);
    }
}
