/*
 * Reuses the shared time zone screen, giving it the more-settings view model class chosen by
 * AliDeviceManage and that model's iotId.
 */
package com.talsanor.smartlife.robot.ui.more;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.device.robot.timetactics.RobotTimeTacticsImpl;
import com.talsanor.smartlife.device.robot.timetactics.RobotTimeZoneSetActivity;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel;

public class AliRobotTimeZoneSetActivity extends RobotTimeZoneSetActivity {
    private AliRobotMoreViewModel viewModel;

    @Override
    protected RobotTimeTacticsImpl getViewModel() {
        viewModel = new ViewModelProvider(this).get(AliDeviceManage.of().getMoreViewModel());
        // When the protocol check fails, the method returns null, but the field still keeps the
        // instance.
        if (!viewModel.checkProtocol()) {
            return null;
        }
        return viewModel;
    }

    @Override
    protected String getDevId() {
        // Null only if getViewModel has not run yet, since that method assigns the field before
        // its check.
        if (viewModel != null) {
            return viewModel.iotId;
        }
        return null;
    }

    @Override
    protected void observe() {
        // Relies on getViewModel having assigned the field first.
        viewModel.registerObserve(this, binding);
    }
}
