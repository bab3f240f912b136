/*
 * Lists the robot's consumables and opens the detail screen for the one tapped. initView first
 * checks the protocol through the view model and leaves the screen if it is not supported.
 * Otherwise it sets up a vertical list, its adapter and a click handler, and then registers the
 * view model to feed the adapter.
 */
package com.talsanor.smartlife.robot.rm63;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotConsumablesListV2Binding;
import com.talsanor.smartlife.device.bean.RMConsumableBean;
import com.talsanor.smartlife.device.robot.RobotConsumableAdapter;
import com.talsanor.smartlife.device.robot.vm.RobotConsumableViewModel;
import com.talsanor.smartlife.robot.rm63.vm.RM63ConsumableViewModel;

public class RM63ConsumableListActivity extends BaseTitleActivity {

    private DeviceRobotConsumablesListV2Binding binding;
    private RobotConsumableAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DeviceRobotConsumablesListV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        super.initView();

        RobotConsumableViewModel viewModel = new ViewModelProvider(this).get(getViewModel());
        boolean support = viewModel.checkProtocol();
        if (!support) {
            finishOutRight();
            return;
        }

        getTitleBar().setTitleMain(R.string.consumables_records_title2);
        getTitleBar().setBackground(R.drawable.back_second);

        binding.listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RobotConsumableAdapter(this);
        binding.listView.setAdapter(adapter);
        // Taps on positions where the adapter returns no bean are ignored. Otherwise the bean goes
        // under the "data" key, which RM63ConsumableActivity reads; a null there makes that screen
        // close at once.
        adapter.setOnItemClickListener((view, position) -> {
            RMConsumableBean bean = adapter.getData(position);
            if (bean != null) {
                Intent intent = new Intent(this, RM63ConsumableActivity.class);
                intent.putExtra("data", bean);
                startActivityInRight(intent);
            }
        });

        // This runs last, after the adapter exists and is attached to the list, so the observer
        // has a target for the data it delivers.
        viewModel.registerObserve(this, adapter);
    }

    protected Class<? extends RobotConsumableViewModel> getViewModel() {
        return RM63ConsumableViewModel.class;
    }
}
