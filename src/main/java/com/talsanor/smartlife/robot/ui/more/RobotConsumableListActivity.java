/*
 * Lists a robot's consumables as read-only remaining-level bars and opens a detail screen for the
 * tapped item. initView gets the more view model class from AliDeviceManage and closes the screen
 * if its protocol check fails. Otherwise it binds the model, wires the six item rows to this
 * listener and lets the model register its observers. onClick picks the detail activity by
 * isSelfDesign and passes a ConsumablesType code from 1 to 5, except for the caster row, which
 * opens a separate parts screen.
 */
package com.talsanor.smartlife.robot.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotConsumablesListBinding;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel;

public class RobotConsumableListActivity extends BaseTitleActivity implements View.OnClickListener {

    private DeviceRobotConsumablesListBinding binding;

    private AliRobotMoreViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobotConsumablesListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        super.initView();
        getTitleBar().setBackground(R.drawable.back_second);
        // The view model class is chosen at runtime by AliDeviceManage and scoped to this
        // activity.
        viewModel = new ViewModelProvider(this).get(AliDeviceManage.of().getMoreViewModel());
        // On failure the method returns before binding, so no listeners or observers are ever set
        // up.
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        getTitleBar().setTitleMain(viewModel.isSelfDesign()
                ? R.string.consumables_records_title2
                : R.string.consumables_records_title);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        // The bars are disabled so they only show the level bound from the model and take no touch
        // input.
        binding.filterRemainBar.setEnabled(false);
        binding.sidBrushRemainBar.setEnabled(false);
        binding.mainBrushRemainBar.setEnabled(false);
        binding.sensorsRemainBar.setEnabled(false);
        binding.mopRemainBar.setEnabled(false);
        binding.casterRemainBar.setEnabled(false);
        binding.itemFilter.setOnClickListener(this);
        binding.itemSidBrush.setOnClickListener(this);
        binding.itemMainBrush.setOnClickListener(this);
        binding.itemSensors.setOnClickListener(this);
        binding.itemMop.setOnClickListener(this);
        binding.itemCaster.setOnClickListener(this);
        // This runs after setViewModel and setLifecycleOwner, so the model can rely on a bound,
        // lifecycle-aware layout.
        viewModel.registerObserve(this, binding);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this, RobotConsumableActivity.class);
        // A self-design device swaps the detail screen but keeps the same ConsumablesType codes.
        if (viewModel.isSelfDesign()) {
            intent = new Intent(this, RM60ARobotConsumableActivity.class);
        }
        if (view.getId() == binding.itemFilter.getId()) {
            intent.putExtra("ConsumablesType", 1);
        } else if (view.getId() == binding.itemSidBrush.getId()) {
            intent.putExtra("ConsumablesType", 2);
        } else if (view.getId() == binding.itemMainBrush.getId()) {
            intent.putExtra("ConsumablesType", 3);
        } else if (view.getId() == binding.itemSensors.getId()) {
            intent.putExtra("ConsumablesType", 4);
        } else if (view.getId() == binding.itemMop.getId()) {
            intent.putExtra("ConsumablesType", 5);
        } else if (view.getId() == binding.itemCaster.getId()) {
            // The caster row replaces the intent outright, so it opens the parts screen with no
            // ConsumablesType in both designs. A click from any other view starts the chosen
            // detail screen with no type extra.
            intent = new Intent(this, RM60ARobotConsumablePartsActivity.class);
        }
        startActivityInRight(intent);
    }
}
