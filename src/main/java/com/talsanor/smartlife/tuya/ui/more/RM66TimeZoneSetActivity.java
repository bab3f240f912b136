/*
 * Shows the robot's time zone, parsed from the timed_tactics JSON of TuYaRobotMoreViewModel, with
 * a switch for a per-device time zone tip preference stored by InfoUtil. onCreate obtains the view
 * model through getViewModel and finishes if its protocol check fails. initView binds it, wires
 * the toggle and starts observing. The preference key is the view model's devId with a "ty."
 * prefix.
 */
package com.talsanor.smartlife.tuya.ui.more;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobot66TimeZoneBinding;
import com.talsanor.smartlife.device.robot.timetactics.RobotTimeTacticsImpl;
import com.talsanor.smartlife.tuya.bean.RM66TimeTacticsBean;
import com.talsanor.smartlife.tuya.ui.viewModel.TuYaRobotMoreViewModel;
import com.talsanor.smartlife.utils.InfoUtil;

public class RM66TimeZoneSetActivity extends BaseTitleActivity
{
    protected DeviceRobot66TimeZoneBinding binding;
    private TuYaRobotMoreViewModel viewModel;
    private RobotTimeTacticsImpl timeImpl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getViewModel also assigns viewModel, which getDevId and observe read later.
        timeImpl = getViewModel();
        if (timeImpl == null) {
            finishOutRight();
            return;
        }
        binding = DeviceRobot66TimeZoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.robot_time_zone);
        getTitleBar().setTitleBackground(R.color.white);

        binding.setViewModel(timeImpl);
        binding.setLifecycleOwner(this);
        binding.timeZoneTipState.setSwitch(InfoUtil.isTimeZoneTip(getDevId()));
        // The switch ignores taps itself. Taps on btnTime flip the stored value and the switch
        // together.
        binding.timeZoneTipState.setClickable(false);
        binding.btnTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored preference rather than the switch state, so the toggle always
                // inverts what is saved.
                setTimeZoneTip(!InfoUtil.isTimeZoneTip(getDevId()));
            }
        });
        observe();
    }

    private void setTimeZoneTip(boolean enable) {
        InfoUtil.setTimeZoneTip(getDevId(), enable);
        binding.timeZoneTipState.setSwitch(enable);
    }


    /**
     * Returns null when the protocol check fails. Subclasses may override it to supply another
     * time tactics implementation.
     */
    protected RobotTimeTacticsImpl getViewModel() {
        viewModel =  new ViewModelProvider(this).get(TuYaRobotMoreViewModel.class);
        if (!viewModel.checkProtocol()){
            return null;
        }
        return  viewModel;
    }

    protected String getDevId() {
        if(viewModel!=null){
            return "ty."+viewModel.devId;
        }
        return null;
    }

    protected void observe() {
        if(viewModel!=null&&viewModel.robot!=null) {
            if(viewModel.robot.timed_tactics!=null){
                viewModel.robot.timed_tactics.observe(this, timeTacticsJson -> {
                    RM66TimeTacticsBean tacticsBean = BeanUtil.toBean(timeTacticsJson, RM66TimeTacticsBean.class);
                    if (tacticsBean != null) {
                        // A negative offset is formatted from its absolute value and given a
                        // "GMT-" prefix. Zero or a positive offset gets "GMT+".
                        String timeZone = TimeUtil.secToClock(Math.abs(tacticsBean.timeZoneSec));
                        if (tacticsBean.timeZoneSec < 0) {
                            timeZone = "GMT-" + timeZone;
                        } else {
                            timeZone = "GMT+" + timeZone;
                        }
                        binding.timeZoneValue.setText(timeZone);
                    }
                });
            }
        }
    }


}
