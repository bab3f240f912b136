/*
 * Reuses the generic robot settings screen with the RM63 settings view model, and overrides the
 * time-zone and carpet navigation hooks with empty bodies so those entries lead nowhere.
 */
package com.talsanor.smartlife.robot.rm63;

import com.talsanor.smartlife.device.robot.more.RobotSetActivity;
import com.talsanor.smartlife.device.robot.vm.RobotSetViewModel;
import com.talsanor.smartlife.robot.rm63.vm.RM63SetViewModel;

public class RM63RobotSetActivity extends RobotSetActivity {

    @Override
    protected Class<? extends RobotSetViewModel> getViewModel() {
        return RM63SetViewModel.class;
    }

    @Override
    protected void gotoTimeZoneSet() {
    }
    @Override
    protected void gotoCarpetSet() {
    }
}
