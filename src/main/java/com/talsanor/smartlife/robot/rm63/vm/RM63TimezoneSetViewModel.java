/*
 * Backs the RM63 time zone screen by finding the device protocol and showing its time zone text;
 * setting the time zone does nothing for this model. getProtocol or checkProtocol has to run
 * before registerObserve can show anything.
 */
package com.talsanor.smartlife.robot.rm63.vm;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.talsanor.smartlife.databinding.DeviceRobotTimeZoneBinding;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.protocol.RM63Protocol;
import com.talsanor.smartlife.tuya.ui.viewModel.TuyaTimezoneSetViewModel;

public class RM63TimezoneSetViewModel extends TuyaTimezoneSetViewModel {


    public RM63Protocol robot;

    public RM63TimezoneSetViewModel(@NonNull SavedStateHandle mState) {
        super(mState);
    }


    @Override
    public void getProtocol() {
        // The lookup runs again while no protocol is held or its status is still null.
        if (robot == null || robot.status.getValue() == null) {
            iotId = TuyaDeviceManage.of().getDevId();
            robot = (RM63Protocol) TuyaDeviceManage.of().getProtocol(iotId);
        }
    }

    @Override
    public boolean checkProtocol() {
        getProtocol();
        if (robot != null) {
            return robot.status.getValue() != null;
        }
        return false;
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotTimeZoneBinding binding) {
        // With no protocol, nothing is bound. A null time zone value leaves the label unchanged.
        if (robot != null) {
            robot.Timezone.observe(owner, s -> {
                if (s != null) {
                    binding.timeZoneValue.setText(s);
                }
            });
        }
    }

    @SuppressWarnings("all")
    @Override
    public void setTimeZone() {

    }


    @Override
    public String getProductKey() {
        return "ullgaaokaa8djf05";
    }

    @Override
    public boolean isSelfDesign() {
        return false;
    }
}
