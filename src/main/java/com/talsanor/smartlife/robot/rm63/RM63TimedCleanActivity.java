/*
 * Shows the timed-clean schedules from the view model's RegularClean data in a list. Tapping an
 * item opens the edit screen with that schedule passed as JSON in the "timed" extra. A long press
 * asks before deleting; the switch toggles the enabled flag and sends it; the add button opens an
 * empty edit screen, up to 10 entries. The map id from LaserMap is handed to the adapter.
 */
package com.talsanor.smartlife.robot.rm63;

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
import com.talsanor.smartlife.robot.rm63.adapter.RM63TimedCleanAdapter;
import com.talsanor.smartlife.robot.rm63.bean.TimedCleanModel;
import com.talsanor.smartlife.robot.rm63.vm.RM63TimeCleanViewModel;

import timber.log.Timber;

public class RM63TimedCleanActivity extends BaseTitleActivity {
    private RM63TimedCleanAdapter adapter;
    private DeviceRobotTimedCleanBinding binding;
    private RM63TimeCleanViewModel viewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobotTimedCleanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        viewModel = new ViewModelProvider(this).get(RM63TimeCleanViewModel.class);
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }

        getTitleBar().setTitleMain(R.string.timed_clean_title);
        getTitleBar().setBackground(R.drawable.back_second);
        binding.btnAddTimedClean.setOnClickListener(this::addTimedClean);
        // Pull-to-refresh is disabled; the list changes only through the RegularClean observer,
        // which also stops the refresh indicator.
        binding.refreshTimedClean.setEnabled(false);
        binding.listTimedClean.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RM63TimedCleanAdapter();
        binding.listTimedClean.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemLongClickListener(this::onItemLongClick);
        adapter.setOnSwitchChangeListener(this::onItemSwitchChange);

        viewModel.robot.RegularClean.observe(this, timedCleanModels -> {
            binding.refreshTimedClean.setRefreshing(false);
            adapter.setData(timedCleanModels);
        });

        viewModel.robot.LaserMap.observe(this, laserMap -> {
            // A null map or null data is ignored, so the adapter keeps its previous map id.
            if (laserMap == null) {
                return;
            }
            if (laserMap.data == null) {
                return;
            }
            adapter.setMapId(laserMap.data.mapId);
        });

    }

    private void onItemClick(View view, int pos) {
        TimedCleanModel timedClean = adapter.getItem(pos);
        // getItem can return null for a position with no data; a toast is shown instead of opening
        // the edit screen.
        if (timedClean == null) {
            showToast(R.string.tip_data_missing);
        } else {
            Intent intent = new Intent(this, RM63TimedCleanSetActivity.class);
            intent.putExtra("timed", BeanUtil.toJson(timedClean));
            startActivityInRight(intent);
        }
    }

    private void onItemLongClick(View view, int pos) {
        TimedCleanModel timedClean = adapter.getItem(pos);
        if (timedClean == null) {
            showToast(R.string.tip_data_missing);
        } else {
            // Delete passes a null callback, so the list only updates when RegularClean emits
            // again.
            new TalsanorDialog(this).setGravity(Gravity.CENTER)
                    .setTitleText(R.string.delete_tip)
                    .setRightListener((dialog, which) -> viewModel.deleteTimedClean(timedClean, null)).show();
        }
    }

    private void onItemSwitchChange(SwitchButton switchButton, final boolean isOn, int pos) {
        final TimedCleanModel item = adapter.getItem(pos);
        if (item == null) {
            showToast(R.string.tip_data_missing);
            return;
        }

        // The flag is set before the request. On failure it is flipped back and the switch
        // redrawn; e.g. turning on sets true, and a failed send restores false and turns the
        // switch off.
        item.Effectiveness = isOn;
        viewModel.setTimedClean(item, (action, data) -> {
            if (!action) {
                item.Effectiveness = !item.Effectiveness;
                switchButton.setSwitch(item.Effectiveness);
            }
        });
    }

    private void addTimedClean(View view) {
        // Any exception is logged with Timber and reported with the missing-data toast instead of
        // propagating.
        try {
            // The limit is counted from the adapter's items: at 10 schedules a toast is shown and
            // nothing opens.
            if (adapter.getItemCount() >= 10) {
                showToast(R.string.timed_clean_max);
                return;
            }
            startActivityInRight(new Intent(this, RM63TimedCleanSetActivity.class));
        } catch (Exception e) {
            Timber.w(e);
            showToast(R.string.tip_data_missing);
        }
    }
}
