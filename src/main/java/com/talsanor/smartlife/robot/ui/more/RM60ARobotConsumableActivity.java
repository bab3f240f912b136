/*
 * Shows the consumables record page for one consumable type. It takes the more-settings view model
 * class from AliDeviceManage and closes if the protocol check fails. Otherwise it binds the model
 * and passes the type from the ConsumablesType intent extra to setConsumablesType along with the
 * app resources.
 */
package com.talsanor.smartlife.robot.ui.more;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRm60aRobotConsumablesRecordsBinding;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel;

public class RM60ARobotConsumableActivity extends BaseTitleActivity {
    private DeviceRm60aRobotConsumablesRecordsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRm60aRobotConsumablesRecordsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.consumables_records_title2);
        getTitleBar().setBackground(R.drawable.back_second);
        AliRobotMoreViewModel viewModel = new ViewModelProvider(this).get(AliDeviceManage.of().getMoreViewModel());
        // A failed check closes the page and returns before the binding is attached.
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        if (getIntent() != null) {
            // An intent without the ConsumablesType extra yields 1, the same type used when there
            // is no intent.
            viewModel.setConsumablesType(getResources(), getIntent().getIntExtra("ConsumablesType", 1));
        } else {
            viewModel.setConsumablesType(getResources(), 1);
        }
    }
}
