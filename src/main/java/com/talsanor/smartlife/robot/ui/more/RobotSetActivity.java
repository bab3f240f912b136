/*
 * Shows the robot settings screen. It binds a view model whose class AliDeviceManage supplies,
 * shows the current time-zone short name, and lets the user open the time-zone screen or pick
 * start and end times for the forbid mode. Those times are held in the view model as seconds since
 * midnight and edited through TimePickerDialog.
 */
package com.talsanor.smartlife.robot.ui.more;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotSetBinding;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotSetViewModel;

import java.util.Date;
import java.util.TimeZone;

public class RobotSetActivity extends BaseTitleActivity {
    private DeviceRobotSetBinding binding;
    private AliRobotSetViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobotSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.robot_set_title);
        getTitleBar().setTitleBackground(R.color.white);

        // The view model class comes from AliDeviceManage, so this screen serves whichever set-up
        // model the manager returns.
        mViewModel = new ViewModelProvider(this).get(AliDeviceManage.of().getRobotSetViewModel());
        // Without a usable protocol the screen closes at once and nothing is bound.
        if (!mViewModel.checkProtocol()) {
            finishOutRight();
            return;
        }

        binding.setViewModel(mViewModel);
        binding.setLifecycleOwner(this);

        TimeZone timeZone = TimeZone.getDefault();
        // The first argument gives the daylight-saving short name only when daylight time is
        // in effect now.
        binding.timeZoneValue.setText(timeZone.getDisplayName(timeZone.inDaylightTime(new Date()), TimeZone.SHORT));

        binding.itemTimeZone.setOnClickListener(v -> startActivityInRight(new Intent(this, AliRobotTimeZoneSetActivity.class)));
        binding.startTimeBg.setOnClickListener(v -> {
            // The picker opens only when forbid mode is on and a start time is known; a null state
            // counts as off.
            if (mViewModel.forbidModeState.getValue() != null && mViewModel.forbidModeState.getValue()) {
                if (mViewModel.startTime.getValue() != null) {
                    // clock[0] and clock[1] are passed as the picker's hour and minute.
                    int[] clock = TimeUtil.secToArray(mViewModel.startTime.getValue());
                    TimePickerDialog timePickerDialog = new TimePickerDialog(this, (timePicker, hourOfDay, minute) -> {
                        // Converts the picked time back to seconds, so 07:30 gives 7*3600 + 30*60
                        // = 27000; true marks it as the start time.
                        mViewModel.setForbidModeTime(true, hourOfDay * 3600 + minute * 60);
                    }, clock[0], clock[1], true);
                    timePickerDialog.show();
                }
            }
        });
        binding.endTimeBg.setOnClickListener(v -> {
            if (mViewModel.forbidModeState.getValue() != null && mViewModel.forbidModeState.getValue()) {
                if (mViewModel.endTime.getValue() != null) {
                    int[] clock = TimeUtil.secToArray(mViewModel.endTime.getValue());
                    TimePickerDialog timePickerDialog = new TimePickerDialog(this, (timePicker, hourOfDay, minute) -> {
                        // Converted the same way as the start time; false marks it as the end
                        // time.
                        mViewModel.setForbidModeTime(false, hourOfDay * 3600 + minute * 60);
                    }, clock[0], clock[1], true);
                    timePickerDialog.show();
                }
            }
        });

        mViewModel.registerObserve(this, binding);
    }
}
