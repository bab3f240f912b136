/*
 * Shows the detail screen for one robot consumable, passed in as the intent extra "data", and lets
 * the user reset it. onCreate inflates the layout into binding, which initView then fills.
 * initView leaves the screen when the bean is missing or the protocol is unsupported. Otherwise it
 * binds the bean and points the reset button at the view model.
 */
package com.talsanor.smartlife.robot.rm63;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotConsumablesRecordsV2Binding;
import com.talsanor.smartlife.device.bean.RMConsumableBean;
import com.talsanor.smartlife.device.robot.vm.RobotConsumableViewModel;
import com.talsanor.smartlife.robot.rm63.vm.RM63ConsumableViewModel;

public class RM63ConsumableActivity extends BaseTitleActivity {

    private DeviceRobotConsumablesRecordsV2Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobotConsumablesRecordsV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Protected so a subclass can return another RobotConsumableViewModel type. initView resolves
     * it through ViewModelProvider, which scopes the instance to this activity, so this screen
     * does not share a view model instance with the list screen.
     */
    protected Class<? extends RobotConsumableViewModel> getViewModel() {
        return RM63ConsumableViewModel.class;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        RMConsumableBean bean = (RMConsumableBean) intent.getSerializableExtra("data");
        if (bean == null) {
            showToast(R.string.missing_required_param);
            finishOutRight();
            return;
        }

        RobotConsumableViewModel viewModel = new ViewModelProvider(this).get(getViewModel());
        boolean support = viewModel.checkProtocol();
        if (!support) {
            finishOutRight();
            return;
        }

        getTitleBar().setTitleMain(R.string.consumables_records_title2);
        getTitleBar().setBackground(R.drawable.back_second);

        binding.setBean(bean);
        binding.title.setText(getString(R.string.remain_title2, getString(bean.titleRes)));

        // maxUseTime is divided by 60 before it fills the tip's format argument, so a value of
        // 9000 shows as 150.
        binding.message.setText(getString(bean.tip1Res, bean.maxUseTime / 60));

        binding.reset.setOnClickListener(v -> {
            viewModel.resetConsumables(bean.type);
        });
    }
}
