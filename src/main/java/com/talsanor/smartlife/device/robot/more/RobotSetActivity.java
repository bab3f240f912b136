/*
 * Shows a robot's settings screen and sends the user's choices to a view model whose class each
 * subclass supplies. After the view model passes its protocol check, the screen binds it and shows
 * the device's time-zone short name. It then wires the forbid-mode start and end rows to 24-hour
 * time pickers. A picked time is turned into seconds since midnight and passed to
 * setForbidModeTime. Carpet and time-zone navigation are left to subclasses, and the view model's
 * observers are registered last.
 */
package com.talsanor.smartlife.device.robot.more;

import android.app.TimePickerDialog;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.common.utils.TimeUtil;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotSetBinding;
import com.talsanor.smartlife.device.robot.vm.RobotSetViewModel;

import java.util.Date;
import java.util.TimeZone;

public abstract class RobotSetActivity extends BaseTitleActivity {
    private RobotSetViewModel mViewModel;

    private DeviceRobotSetBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobotSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.robot_set_title);
        getTitleBar().setBackground(R.drawable.back_second);

        // The view model class comes from the subclass, and the provider keeps one instance per
        // activity for as long as the activity's ViewModelStore lives.
        mViewModel = new ViewModelProvider(this).get(getViewModel());
        // If the check fails, the screen closes before binding, so no listeners or observers are
        // attached.
        if (!mViewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        binding.setViewModel(mViewModel);
        binding.setLifecycleOwner(this);

        TimeZone timeZone = TimeZone.getDefault();
        // Gives the short name of the device's default zone, daylight-saving or standard as in
        // effect at the current date.
        binding.timeZoneValue.setText(timeZone.getDisplayName(timeZone.inDaylightTime(new Date()), TimeZone.SHORT));
        binding.itemTimeZone.setOnClickListener(v -> {
            gotoTimeZoneSet();
        });

        binding.startTimeBg.setOnClickListener(v -> {
            // 仅在模式开启且已有开始时间时可设置
            if (mViewModel.forbidModeState.getValue() == null ||
                    !mViewModel.forbidModeState.getValue() ||
                    mViewModel.startTime.getValue() == null) {
                return;
            }
            // The two leading elements of the converted array become the picker's starting hour
            // and minute.
            int time = mViewModel.startTime.getValue();
            final int[] start = TimeUtil.secToArray(time);
            TimePickerDialog startDialog = new TimePickerDialog(RobotSetActivity.this,
                    (view1, hourOfDay, minute) -> {
            // Seconds since midnight: 7:30 gives 7*3600 + 30*60 = 27000. The true flag marks this
            // as the start time.
            int interval = (hourOfDay * 3600) + (minute * 60);
            mViewModel.setForbidModeTime(true, interval);
        }, start[0], start[1], true);
            startDialog.show();
        });
        binding.endTimeBg.setOnClickListener(v -> {
            // 仅在模式开启且已有结束时间时可设置
            if (mViewModel.forbidModeState.getValue() == null ||
                    !mViewModel.forbidModeState.getValue() ||
                    mViewModel.endTime.getValue() == null) {
                return;
            }
            int time = mViewModel.endTime.getValue();
            final int[] end = TimeUtil.secToArray(time);

            TimePickerDialog endDialog = new TimePickerDialog(RobotSetActivity.this,
                    (view2, hourOfDay, minute) -> {
                int interval = (hourOfDay * 3600) + (minute * 60);
                // The same conversion as the start picker, with false marking the end time.
                mViewModel.setForbidModeTime(false, interval);
            }, end[0], end[1], true);
            endDialog.show();
        });

        binding.carpetSetting.setOnClickListener(v -> {
            gotoCarpetSet();
        });
        binding.btnFindDevice.setOnClickListener(v -> {
            mViewModel.findRobot();
        });


        // Called only after the protocol check passes and all click listeners are set.
        mViewModel.registerObserve(this, binding);
    }

    /**
     * Returns the class handed to ViewModelProvider in initView.
     */
    protected abstract Class<? extends RobotSetViewModel> getViewModel();
    /**
     * 地毯模式
     */
    protected abstract void gotoCarpetSet();
    /**
     * 时区
     */
    protected abstract void gotoTimeZoneSet();

}
