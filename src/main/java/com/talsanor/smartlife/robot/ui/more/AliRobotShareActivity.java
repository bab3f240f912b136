/*
 * Adapts the shared robot sharing screen with its own share view model, the current device id and
 * a different validity tip.
 */
package com.talsanor.smartlife.robot.ui.more;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.robot.share.RobotShareActivity;
import com.talsanor.smartlife.device.robot.vm.RobotShareViewModel;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.ui.viewModel.AliShareViewModel;

public class AliRobotShareActivity extends RobotShareActivity {
    @Override
    protected RobotShareViewModel getViewModel() {
        // Scoped to this activity through ViewModelProvider, so the same instance is returned
        // across configuration changes.
        return new ViewModelProvider(this).get(AliShareViewModel.class);
    }

    @Override
    protected String getOnlyId() {
        // The id of the device currently in use, as held by AliDeviceManage.
        return AliDeviceManage.of().getUseIotId();
    }

    @Override
    protected void initView() {
        super.initView();
        // The tip text is replaced only after super.initView has set up the binding.
        binding.scanCodeInvalidTip.setText(R.string.share_timelimit);
    }
}
