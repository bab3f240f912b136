/*
 * Base screen for a device's time zone settings; subclasses supply the device id, the view model
 * and the observers. onCreate fetches the view model and builds the layout. initView binds the
 * model and shows a per-device time zone reminder switch whose value is stored through InfoUtil.
 * initView uses binding and timeImpl, so it must run only after onCreate has set them.
 */
package com.talsanor.smartlife.device.robot.timetactics;

import android.os.Bundle;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotTimeZoneBinding;
import com.talsanor.smartlife.utils.InfoUtil;

public abstract class RobotTimeZoneSetActivity extends BaseTitleActivity {

    protected DeviceRobotTimeZoneBinding binding;
    private RobotTimeTacticsImpl timeImpl;

    protected abstract String getDevId();

    protected abstract void observe();

    protected abstract RobotTimeTacticsImpl getViewModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeImpl = getViewModel();
        // Without a view model the screen closes and returns before the binding is created.
        if (timeImpl == null) {
            finishOutRight();
            return;
        }
        binding = DeviceRobotTimeZoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.robot_time_zone);
        getTitleBar().setBackground(R.drawable.back_second);
        binding.setViewModel(timeImpl);
        binding.setLifecycleOwner(this);
        binding.timeZoneTipState.setSwitch(InfoUtil.isTimeZoneTip(getDevId()));
        // The switch itself ignores taps; the surrounding button toggles the stored flag and then
        // redraws the switch.
        binding.timeZoneTipState.setClickable(false);
        binding.btnTime.setOnClickListener(v -> {
            // The new value is the inverse of the stored flag, not of the switch's current look.
            setTimeZoneTip(!InfoUtil.isTimeZoneTip(getDevId()));
        });

        // 添加监听
        observe();
    }

    private void setTimeZoneTip(boolean isOn) {
        InfoUtil.setTimeZoneTip(getDevId(), isOn);
        binding.timeZoneTipState.setSwitch(isOn);

    }

}
