/*
 * Tuya variant of the robot sharing screen: it supplies a TuYaShareViewModel and the current Tuya
 * device id to the shared RobotShareActivity flow.
 */
package com.talsanor.smartlife.tuya.ui.more;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.robot.share.RobotShareActivity;
import com.talsanor.smartlife.device.robot.vm.RobotShareViewModel;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.ui.viewModel.TuYaShareViewModel;

public class TuYaRobotShareActivity extends RobotShareActivity {

    @Override
    protected RobotShareViewModel getViewModel() {
        return new ViewModelProvider(this).get(TuYaShareViewModel.class);
    }

    @Override
    protected String getOnlyId() {
        return TuyaDeviceManage.of().getDevId();
    }

    @Override
    protected void initView() {
        // Set after super.initView so this text replaces whatever the parent's setup put there.
        super.initView();
        binding.scanCodeInvalidTip.setText(R.string.share_timelimit);
    }
}
