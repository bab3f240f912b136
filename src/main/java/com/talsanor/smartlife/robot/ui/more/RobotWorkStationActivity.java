/*
 * Shows the robot workstation's state through the more view model chosen by AliDeviceManage,
 * closing at once if the protocol check fails. The LED and key switches only display values here.
 * When the model's showWorkStationGuide emits true, the screen opens GuideDialog in UI mode 3,
 * passing the LED switch's current value as isOpen.
 */
package com.talsanor.smartlife.robot.ui.more;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceWorkStationBinding;
import com.talsanor.smartlife.dialog.GuideDialog;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel;

public class RobotWorkStationActivity extends BaseTitleActivity {

    private DeviceWorkStationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceWorkStationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.workstation_title);
        getTitleBar().setBackground(R.drawable.back_second);
        AliRobotMoreViewModel viewModel = new ViewModelProvider(this).get(AliDeviceManage.of().getMoreViewModel());
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        // Not clickable, so taps cannot flip these switches locally away from the state the model
        // binds.
        binding.workstationLedState.setClickable(false);
        binding.workstationKeyState.setClickable(false);
        viewModel.registerObserve(this, binding);
        // The observer is tied to this activity's lifecycle, and a false emission is ignored.
        viewModel.showWorkStationGuide.observe(this, b -> {
            if (b) {
                // The UI mode is set statically on GuideDialog before the intent starts it.
                GuideDialog.setUIMode(3);
                Intent intent = new Intent(this, GuideDialog.class);
                // The value is read from the switch at emission time, so it reflects whatever the
                // binding last showed.
                intent.putExtra("isOpen", binding.workstationLedState.getSwitchValue());
                startActivity(intent);
            }
        });
    }
}
