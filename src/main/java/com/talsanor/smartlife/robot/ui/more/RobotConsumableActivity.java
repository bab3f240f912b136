/*
 * Follows the same flow as the RM60A consumable record page but with its own layout binding and
 * title. The more-settings view model from AliDeviceManage is checked, bound, and given the
 * consumable type from the ConsumablesType extra.
 */
package com.talsanor.smartlife.robot.ui.more;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotConsumablesRecordsBinding;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel;

public class RobotConsumableActivity extends BaseTitleActivity {
    private DeviceRobotConsumablesRecordsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobotConsumablesRecordsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        // This page uses consumables_records_title, where the RM60A page uses
        // consumables_records_title2.
        getTitleBar().setTitleMain(R.string.consumables_records_title);
        getTitleBar().setBackground(R.drawable.back_second);
        AliRobotMoreViewModel viewModel = new ViewModelProvider(this).get(AliDeviceManage.of().getMoreViewModel());
        // A failed protocol check closes the page before anything is bound.
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        // Falls back to type 1 both when the extra is missing and when there is no intent.
        if (getIntent() != null) {
            viewModel.setConsumablesType(getResources(), getIntent().getIntExtra("ConsumablesType", 1));
        } else {
            viewModel.setConsumablesType(getResources(), 1);
        }
    }
}
