/*
 * Specializes the shared robot settings screen by supplying its settings view model class and the
 * targets for the time zone and carpet settings screens.
 */
package com.talsanor.smartlife.robot.ui.more;

import android.content.Intent;

import com.talsanor.smartlife.device.robot.more.RobotSetActivity;
import com.talsanor.smartlife.device.robot.vm.RobotSetViewModel;
import com.talsanor.smartlife.robot.AliDeviceManage;

public class AliRobotSetActivity extends RobotSetActivity {

    @Override
    protected Class<? extends RobotSetViewModel> getViewModel() {
        // The view model class is chosen by AliDeviceManage rather than fixed here.
        return AliDeviceManage.of().getRobotSetViewModel();
    }

    @Override
    protected void gotoTimeZoneSet() {
        startActivityInRight(new Intent(this, AliRobotTimeZoneSetActivity.class));
    }

    @Override
    protected void gotoCarpetSet() {
        Intent intent = new Intent(this, CarpetSettingActivity.class);
        startActivityInRight(intent);
    }
}
