/*
 * Shows the robot's timed-clean schedules in a pull-to-refresh list and lets the user add, edit,
 * delete or switch each one on or off. Loading, adding, deleting and saving all go through the
 * shared more-view-model, which is also handed the binding and the adapter to observe. Tapping an
 * entry opens the editor with that entry serialized to JSON. If the protocol check fails, the
 * screen closes before any view is wired.
 */
package com.talsanor.smartlife.robot.ui.timeClean;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotTimedCleanBinding;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.adapter.TimedCleanAdapter;
import com.talsanor.smartlife.robot.bean.TimeTacticsModel;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel;

public class AliRobotTimedCleanActivity extends BaseTitleActivity {
    private DeviceRobotTimedCleanBinding binding;
    private AliRobotMoreViewModel viewModel;
    private TimedCleanAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobotTimedCleanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        AliDeviceManage manage = AliDeviceManage.of();
        // The view model class comes from AliDeviceManage at runtime and is scoped to this
        // activity, so every handler below talks to the same instance.
        viewModel = new ViewModelProvider(this).get(manage.getMoreViewModel());
        // The early return skips all wiring, so every later listener can assume the protocol check
        // passed.
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        getTitleBar().setTitleMain(R.string.timed_clean_title);
        getTitleBar().setBackground(R.drawable.back_second);
        binding.refreshTimedClean.setColorSchemeResources(R.color.blue_base);
        binding.refreshTimedClean.setOnRefreshListener(this::getTimedClean);
        binding.listTimedClean.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is told which device family is in use so it can render entries accordingly.
        adapter = new TimedCleanAdapter(viewModel.isSelfDesign());
        binding.listTimedClean.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemLongClickListener(this::onItemLongClick);
        adapter.setOnSwitchChangeListener(this::onItemSwitchChange);
        binding.btnAddTimedClean.setOnClickListener(v -> viewModel.addTimedClean(this));
        viewModel.registerObserve(this, binding, adapter);
        getTimedClean();
    }

    /**
     * Both the first load and the pull gesture come here; the spinner is switched on before the
     * request, and nothing in this class switches it off.
     */
    private void getTimedClean() {
        binding.refreshTimedClean.setRefreshing(true);
        viewModel.getTimedClean();
    }

    private void onItemClick(View view, int position) {
        TimeTacticsModel model = adapter.getItem(position);
        if (model == null) {
            showToast(R.string.tip_data_missing);
            return;
        }
        Intent intent = new Intent(this, AliRobotTimedCleanSetActivity.class);
        // The entry crosses the Intent as a JSON string, so the editor works on its own parsed
        // copy and edits there do not change this list's object.
        intent.putExtra(AliRobotTimedCleanSetActivity.TIMED, BeanUtil.toJson(model));
        startActivityInRight(intent);
    }

    private void onItemLongClick(View view, int position) {
        TimeTacticsModel model = adapter.getItem(position);
        if (model == null) {
            showToast(R.string.tip_data_missing);
        } else {
            new TalsanorDialog(this)
                    .setGravity(Gravity.CENTER)
                    .setTitleText(R.string.delete_tip)
                    .setRightListener((dialog, which) -> viewModel.deleteTimedClean(model, null))
                    .show();
        }
    }

    private void onItemSwitchChange(SwitchButton view, boolean checked, int position) {
        TimeTacticsModel model = adapter.getItem(position);
        if (model == null) {
            showToast(R.string.tip_data_missing);
        } else {
            // The change is optimistic: the model is updated before the request and flipped back
            // on failure. For example, switching on sets unlock to true; if the save fails, unlock
            // becomes false again and the switch is redrawn off.
            model.setUnlock(checked);
            viewModel.setTimedClean(model, (success, bean) -> {
                if (!success) {
                    model.setUnlock(!model.isUnlock());
                    view.setSwitch(model.isUnlock());
                }
            });
        }
    }
}
