/*
 * Shows the firmware screen for the current device's robot and dust station, using the shared
 * TuYaFirmwareViewModel for version data. initView runs the protocol check first and closes the
 * screen if no device status is known. onResume repeats that check and asks for fresh version info
 * each time the screen returns. Each of the two tiles opens TuYaFirmwareUpdateActivity with a
 * different otaType extra.
 */
package com.talsanor.smartlife.tuya.ui.firmware;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobot66FirmwareDeviceBinding;
import com.talsanor.tuyasdk.common.TuYaRobotConstant;

public class TuYaFirmwareDeviceActivity extends BaseTitleActivity {
    private DeviceRobot66FirmwareDeviceBinding binding;
    private TuYaFirmwareViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DeviceRobot66FirmwareDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mViewModel must already be assigned by initView here; version queries are sent only
        // while the protocol still reports a status.
        if (mViewModel.checkProtocol()) {
            mViewModel.getVersion();
        }
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.firmware_update_title);
        getTitleBar().setTitleBackground(R.color.white);
        mViewModel = new ViewModelProvider(this).get(TuYaFirmwareViewModel.class);
        // Exits before the binding or any click handlers are set up, so the layout never sees a
        // view model without a device status.
        if (!mViewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        binding.setViewModel(mViewModel);
        binding.setLifecycleOwner(this);
        binding.view1.setOnClickListener(view -> {
            Intent intent = new Intent(this, TuYaFirmwareUpdateActivity.class);
            // view1 targets the robot firmware and view2 the dust station; the update screen
            // learns its target only through this "otaType" extra.
            intent.putExtra("otaType", TuYaRobotConstant.OTA_ROBOT);
            startActivityInRight(intent);
        });
        binding.view2.setOnClickListener(view -> {
            Intent intent = new Intent(this, TuYaFirmwareUpdateActivity.class);
            intent.putExtra("otaType", TuYaRobotConstant.OTA_DUST_STATION);
            startActivityInRight(intent);
        });
    }
}
