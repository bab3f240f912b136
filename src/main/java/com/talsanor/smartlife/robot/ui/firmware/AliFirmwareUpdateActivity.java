/*
 * Hosts the firmware update screen: it inflates the layout, takes the firmware view model class
 * from AliDeviceManage, and closes at once when no device protocol is available. Otherwise it
 * requests firmware info and binds the view model's observers to the layout. On each button press,
 * the view model decides whether the screen should close.
 */
package com.talsanor.smartlife.robot.ui.firmware;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotFirmwareUpdateBinding;
import com.talsanor.smartlife.robot.AliDeviceManage;

public class AliFirmwareUpdateActivity extends BaseTitleActivity {
    private DeviceRobotFirmwareUpdateBinding binding;
    private AliRobotFirmwareViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobotFirmwareUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.firmware_update_title);
        getTitleBar().setBackground(R.drawable.back_second);

        mViewModel = new ViewModelProvider(this).get(AliDeviceManage.of().getFirmwareViewModel());
        if (!mViewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        binding.updateLog.setMovementMethod(ScrollingMovementMethod.getInstance());

        binding.btnUpgrade.setOnClickListener(v -> {
            // action() returns true for the states in which the screen should close after the
            // press.
            if (mViewModel.action()) {
                finishOutRight();
            }
        });

        mViewModel.getFirmwareInfo();
        mViewModel.registerObserve(this, binding);
    }
}
