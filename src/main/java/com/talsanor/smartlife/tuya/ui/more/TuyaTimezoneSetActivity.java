/*
 * Tuya variant of the time zone screen; TuyaDeviceManage chooses its view model class at runtime.
 */
package com.talsanor.smartlife.tuya.ui.more;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.device.robot.timetactics.RobotTimeTacticsImpl;
import com.talsanor.smartlife.device.robot.timetactics.RobotTimeZoneSetActivity;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.ui.viewModel.TuyaTimezoneSetViewModel;

public class TuyaTimezoneSetActivity extends RobotTimeZoneSetActivity {

    private TuyaTimezoneSetViewModel viewModel;

    @Override
    protected RobotTimeTacticsImpl getViewModel() {
        // Stores the view model in the field that getDevId and observe read; a failed protocol
        // check returns null instead.
        viewModel = new ViewModelProvider(this).get(TuyaDeviceManage.of().getTimezoneSetViewModel());
        if (!viewModel.checkProtocol()) {
            return null;
        }
        return viewModel;
    }

    @Override
    protected String getDevId() {
        // Device ids get a ty. prefix, and the result is null while no view model is stored.
        return viewModel != null ? "ty." + viewModel.iotId : null;
    }

    @Override
    protected void observe() {
        viewModel.registerObserve(this, binding);
    }
}
