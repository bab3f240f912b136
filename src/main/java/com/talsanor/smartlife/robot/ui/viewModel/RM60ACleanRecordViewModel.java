/*
 * Clean-record view model for the RM60A. It looks up the device's RM60AProtocol through
 * AliDeviceManage and binds its total count, area and time to text views. The CleanRecordList
 * string is parsed into the inherited CleanNoteList, and then the record details are fetched from
 * OSS using the robot's serial number. getCleanNoteList refreshes by asking RM60AOssMgr for the
 * record list path and re-posting the current value, which re-runs the list observer.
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
import com.talsanor.smartlife.robot.oss.RM60AOssMgr;
import com.talsanor.smartlife.robot.protocol.RM60AProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * RM60A 清扫记录
 */
public class RM60ACleanRecordViewModel extends AliCleanRecordViewModel{
    public RM60AProtocol robot;

    public RM60ACleanRecordViewModel(SavedStateHandle mState) {
        super(mState);
    }

    @Override
    public void getProtocol() {
        // The lookup is repeated only while no protocol is held or its status is unset. Any
        // exception, such as a failed cast, is swallowed and leaves robot unchanged.
        if (robot == null || robot.status.getValue() == null) {
            iotId = AliDeviceManage.of().getUseIotId();
            try {
                robot = (RM60AProtocol) AliDeviceManage.of().getProtocol(iotId);
                isOwner = robot.isOwner;
            } catch (Exception ignore){
            }
        }
    }

    @Override
    public boolean checkProtocol() {
        // The lookup is refreshed first, so this reports true only once the protocol exists and
        // has a status value.
        getProtocol();
        if (robot == null) return false;
        return robot.status.getValue() != null;
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotCleanRecordBinding binding) {
        // Without a protocol, no observers are registered and the views keep whatever they already
        // show.
        if (robot == null) return;

        robot.TotalCleanCounts.observe(owner, data -> {
            if (data == null){
                binding.vAllCleanNum.setText("0");
            }else {
                binding.vAllCleanNum.setText(String.valueOf(data));
            }
        });

        robot.TotalCleanArea.observe(owner, data -> {
            if (data == null){
                binding.vAllCleanArea.setText("0");
            }else {
                binding.vAllCleanArea.setText(String.valueOf(data));
            }
        });

        robot.TotalCleanTime.observe(owner, data -> {
            if (data == null){
                binding.vAllCleanTime.setText("0");
            }else {
                // The time value is converted by TimeUtil.secondToMin before display; null is
                // shown as "0", like the other totals.
                binding.vAllCleanTime.setText(TimeUtil.secondToMin(data));
            }
        });

        robot.CleanRecordList.observe(owner, temp -> {
            // The list is cleared on every emission so that repeated updates replace the record
            // keys instead of appending to them.
            CleanNoteList.clear();
            if (StringUtil.isEmpty(temp)) {
                cleanList.postValue(new ArrayList<>());
            } else {
                // The JSON string is parsed as a list of strings; an empty result posts an empty
                // list instead of querying OSS.
                CleanNoteList.addAll(BeanUtil.toList(temp, new TypeToken<List<String>>() {}));
                if (CleanNoteList.isEmpty()){
                    cleanList.postValue(new ArrayList<>());
                }else {
                    getCleanNoteListFromOss(this.robot.sn);
                }
            }
        });
    }

    @Override
    public void getCleanNoteList() {
        RM60AOssMgr.of().getInfo("/aiot/CleanRecordList", () -> {
            // Re-posting the existing value triggers the CleanRecordList observer again. This
            // relies on robot already being set, because there is no null check here.
            robot.CleanRecordList.postValue(robot.CleanRecordList.getValue());
        });
    }

    @Override
    public String getProductKey() {
        // A fixed product key constant is returned for this model.
        return "a1efdwjvfdl";
    }

    @Override
    public boolean isSelfDesign() {
        // Always true for this model.
        return true;
    }
}
