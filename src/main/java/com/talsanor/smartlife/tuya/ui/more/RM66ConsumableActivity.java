/*
 * Shows the remaining life of five consumables (filter, side brush, main brush, sensors, mop) and
 * opens a detail screen for the one tapped. initView checks the protocol, binds the view model,
 * disables the remain bars and asks the view model for the times with getHcTime. goDetail maps
 * each reset key to the robot's matching time value. It passes the key and the value to
 * RM66ConsumableDetailActivity as "hc.type" and "hc.time".
 */
package com.talsanor.smartlife.tuya.ui.more;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.Device66ConsumablesRecordsBinding;
import com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel;

public class RM66ConsumableActivity extends BaseTitleActivity {
    private Device66ConsumablesRecordsBinding binding;
    private RM66RobotMoreViewModel viewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = Device66ConsumablesRecordsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        viewModel = new ViewModelProvider(this).get(RM66RobotMoreViewModel.class);
        // If checkProtocol fails the screen closes before binding, and getHcTime is never called.
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        getTitleBar().setTitleMain(R.string.consumables_records_title2);
        getTitleBar().setTitleBackground(R.color.white);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        // Disabled so the bars only show values and cannot be changed by touch.
        binding.filterRemainBar.setEnabled(false);
        binding.sidBrushRemainBar.setEnabled(false);
        binding.mainBrushRemainBar.setEnabled(false);
        binding.sensorsRemainBar.setEnabled(false);
        binding.mopRemainBar.setEnabled(false);
        binding.itemFilter.setOnClickListener(v -> goDetail("resetfilter"));
        binding.itemSidBrush.setOnClickListener(v -> goDetail("resetsidebrush"));
        binding.itemMainBrush.setOnClickListener(v -> goDetail("resetmainbrush"));
        binding.itemSensors.setOnClickListener(v -> goDetail("resetsensor"));
        binding.itemMop.setOnClickListener(v -> goDetail("resetmop"));
        viewModel.getHcTime();
    }

    private void goDetail(String hcType) {
        // Stays -1 when the key has no case or the matching time has not been loaded, so the
        // detail screen receives -1 in those cases.
        int time = -1;
        switch (hcType) {
            case "resetfilter":
                if (viewModel.robot.filter_time.getValue() != null) {
                    // Each case reads the robot's live value and converts it with intValue.
                    time = viewModel.robot.filter_time.getValue().intValue();
                }
                break;
            case "resetmop":
                if (viewModel.robot.mop_time.getValue() != null) {
                    time = viewModel.robot.mop_time.getValue().intValue();
                }
                break;
            case "resetsidebrush":
                if (viewModel.robot.side_brush_time.getValue() != null) {
                    time = viewModel.robot.side_brush_time.getValue().intValue();
                }
                break;
            case "resetmainbrush":
                if (viewModel.robot.main_brush_time.getValue() != null) {
                    time = viewModel.robot.main_brush_time.getValue().intValue();
                }
                break;
            case "resetsensor":
                if (viewModel.robot.sensor_time.getValue() != null) {
                    time = viewModel.robot.sensor_time.getValue().intValue();
                }
                break;
            default:
                break;
        }
        // The key and the resolved time travel as extras to the detail screen, opened with the
        // right-side transition.
        Intent intent = new Intent(this, RM66ConsumableDetailActivity.class);
        intent.putExtra("hc.type", hcType);
        intent.putExtra("hc.time", time);
        startActivityInRight(intent);
    }
}
